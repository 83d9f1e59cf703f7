/*
 * Builds one reward, penalty or normal record for a worker and posts it to the server. The worker
 * id, worker name and subcontractor id come in as Intent extras. The user first picks a date,
 * which clears any chosen project. The user then fetches that worker's projects for the date and
 * picks one from a list dialog, and types a remark in a separate edit dialog. A nature choice
 * picks which extra field group is shown and sent. On submit the date, project and remark are
 * checked, the fields are posted, and the screen closes when respCode is 1.
 */
package com.miretor.gomeet.activity.myworker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加奖惩记录界面
 *
 */
public class RewardOrPunishmentActivity extends BaseActivity {
    /**
     * Visible only while nature is "1"; rewardLin is visible only while nature is "2". Both are
     * toggled in myclick.
     */
    public LinearLayout badLin;
    public LinearLayout rewardLin;
    /**
     * Id of the project picked in the list dialog and sent as projectId. It is empty until a pick
     * is made and is reset to empty each time a new date is chosen.
     */
    private String projectId = "";
    private String projectName = "";
    private TextView tv_time;
    private TextView tv_submit;
    private TextView tv_project;
    private TextView tv_workername;
    private TextView tv_textcount;
    /**
     * Declared as a TextView rather than an editable field. Its text is set only by
     * showEditReMarkerDialog, and it is what upData checks and sends as remark.
     */
    private TextView et_remarker;

    public EditText actionType;
    public EditText actionCode;
    public EditText actionDescribe;
    public EditText actionContent;
    public EditText rewardDescribe;

    /**
     * Filled by QueryProjects in server order. Index i here matches StringProItem[i], so the list
     * dialog's position maps straight back to a ProjectInfo.
     */
    private List<ProjectInfo> projectListData;

    /**
     * Changed only by the three nature cases in myclick. The default "0" means no behaviour fields
     * are added to the request.
     */
    private String nature = "0";
    private String workerId, workerName, subcontractorId;
    public EditText rewardContent;
    /**
     * Project names copied from projectListData by initProject in the same order. These are the
     * labels of the project dialog.
     */
    private String[] StringProItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reward_or_punishment);
        // initView must run before initData, because initData writes to tv_workername, which is
        // only looked up in initView.
        initView();
        initData();
        setListerner();
    }

    /**
     * If the workerName extra is absent, getStringExtra yields null and the header reads
     * "工人：null", since string concatenation turns null into "null".
     */
    private void initData() {
        projectListData = new ArrayList<>();
        Intent intent = getIntent();
        workerId = intent.getStringExtra("workerId");
        workerName = intent.getStringExtra("workerName");
        subcontractorId = intent.getStringExtra("subcontractorId");
        tv_workername.setText("工人：" + workerName);
    }

    private void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_project = (TextView) findViewById(R.id.tv_project);
        tv_workername = (TextView) findViewById(R.id.tv_workername);
        tv_textcount = (TextView) findViewById(R.id.tv_textcount);
        et_remarker = (TextView) findViewById(R.id.et_remarker);
        //不良行为
        badLin = (LinearLayout) findViewById(R.id.bad_lin);
        //奖励行为
        rewardLin = (LinearLayout) findViewById(R.id.reward_lin);

        actionType = (EditText) findViewById(R.id.action_type);
        actionCode = (EditText) findViewById(R.id.action_code);
        actionDescribe = (EditText) findViewById(R.id.action_describe);
        actionContent = (EditText) findViewById(R.id.action_content);
        rewardDescribe = (EditText) findViewById(R.id.reward_describe);
        rewardContent = (EditText) findViewById(R.id.reward_content);
    }

    /**
     * 选择时间
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(RewardOrPunishmentActivity.this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String result) {
                // The project list depends on the date, because QueryProjects sends it as
                // chooseDate. A project picked for an earlier date is therefore dropped here, and
                // the user must query again.
                tv_time.setText(result);
                //清空工程
                projectId = "";
                projectName = "";
                tv_project.setText("");
            }
        });
    }

    /**
     * Checks time, then project, then remark, stopping at the first empty one with a toast. Only
     * when all three are present does it start the background post.
     */
    private void upData() {
        String timeStr = tv_time.getText().toString().trim();
        if (TextUtils.isEmpty(timeStr)) {
            showToastMsgShort("请选择时间");
            return;
        }
        String proStr = tv_project.getText().toString().trim();
        if (TextUtils.isEmpty(proStr)) {
            showToastMsgShort("请选择工程");
            return;
        }
        if (TextUtils.isEmpty(et_remarker.getText().toString().trim())) {
            showToastMsgShort("请填写备注");
            return;
        }

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(RewardOrPunishmentActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                // Submit is made unclickable while the request is in flight so a second tap cannot
                // post twice. onPostExecute makes it clickable again whatever the outcome.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The base fields are always sent. projectId is the id stored by
                // clickChooseProItem, not the project name shown in tv_project.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("workerId", workerId);
                params.put("subcontractorId", subcontractorId);
                params.put("recordTime", tv_time.getText().toString().trim());
                params.put("projectId", projectId);
                params.put("remark", et_remarker.getText().toString().trim());
                params.put("nature", nature);//性质:0正常 1为不良行为 2为奖励行为

                // Example: with nature "2", behaviourDescribe and behaviourContent come from
                // rewardDescribe and rewardContent. Anything typed in the bad-behaviour fields is
                // left out, and behaviourType and behaviourCode are not sent at all.
                if (!nature.equals("0")) {
                    if (nature.equals("1")) {//不良行为
                        params.put("behaviourType", actionType.getText().toString().trim());
                        params.put("behaviourCode", actionCode.getText().toString().trim());
                        params.put("behaviourDescribe", actionDescribe.getText().toString().trim());
                        params.put("behaviourContent", actionContent.getText().toString().trim());
                    } else if (nature.equals("2")) {//奖励行为
                        params.put("behaviourDescribe", rewardDescribe.getText().toString().trim());
                        params.put("behaviourContent", rewardContent.getText().toString().trim());
                    }
                }
                return WebOkHttpApi.doPostJson("rewardsPenalties/modifyRewardsPenalties/v2", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                // A null reply is treated as a network failure. The dialog and the submit button
                // were already restored above.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject o = new JSONObject(result);
                        int respCode = getRespCode(o);
                        // entry is read before the code check. A reply without entry throws
                        // JSONException, which is only logged, so no toast is shown.
                        JSONObject data = o.getJSONObject("entry");
                        // On respCode 1 the code records the analytics event, shows a success
                        // toast and closes the screen. Any other code shows the respMsg held
                        // inside entry.
                        if (respCode == 1) {
                            //更新成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MobclickAgent.onEvent(RewardOrPunishmentActivity.this, "lin_reward", "添加奖惩记录");
                                }
                            });
                            showToastMsgShort("奖惩记录发送成功");
                            finish();
                        } else {
                            showToastMsgShort(data.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 查询工程
     */
    private void QueryProjects() {
        // A date is required first because the project query is keyed on chooseDate. Without it no
        // request is sent.
        String timeStr = tv_time.getText().toString().trim();
        if (TextUtils.isEmpty(timeStr)) {
            showToastMsgShort("请先选择时间");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                //对话框展示
                mDialog = new MyLoadingDialog(RewardOrPunishmentActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> childParams = new HashMap<String, String>();
                    childParams.put("workerId", workerId);
                    childParams.put("chooseDate", tv_time.getText().toString().trim());
                    // More keys are added by putRoleIdAndCurrId before the form post, so the
                    // request carries more than workerId and chooseDate.
                    putRoleIdAndCurrId(childParams);
                    String response = WebUtil.doPost("rewardsPenalties/project/workerInprojectByDateV2", childParams);
                    return response;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject o = new JSONObject(result);
                        int respCode = getRespCode(o);
                        JSONObject data = o.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared before refilling so that opening the picker again replaces
                            // the old list instead of appending to it.
                            projectListData.clear();
                            JSONArray array = data.getJSONArray("result");
                            for (int i = 0, size = array.length(); i < size; i++) {
                                JSONObject childData = array.getJSONObject(i);
                                ProjectInfo info = new ProjectInfo();
                                // Each entry's id and name are read with a null default passed to
                                // getJsonValue.
                                info.setProjectId(JsonUtils.getJsonValue(childData, "projectId", (String) (null)));
                                info.setProjectName(JsonUtils.getJsonValue(childData, "projectName", (String) (null)));
                                projectListData.add(info);
                            }
                            // initProject must run before proItemChooseShow, because the dialog
                            // reads the StringProItem array that initProject rebuilds from the
                            // fresh list.
                            initProject();
                            proItemChooseShow();
                        } else {
                            showToastMsgShort(data.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    private void initProject() {
        StringProItem = new String[projectListData.size()];
        for (int i = 0; i < projectListData.size(); i++) {
            StringProItem[i] = projectListData.get(i).getProjectName();
        }
    }

    /**
     * 选择工程对话框
     */
    private void proItemChooseShow() {
        // An empty list shows the 暂无工程 toast and opens no dialog. Otherwise the title carries the
        // count; for example, 3 projects give "请选择项目(3)".
        int size = StringProItem.length;
        String proTitle = "";
        if (size > 0) {
            proTitle = "请选择项目(" + size + ")";
            new AlertDialog.Builder(RewardOrPunishmentActivity.this)
                    .setTitle(proTitle)
                    .setItems(StringProItem, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clickChooseProItem(which);
                        }
                    }).show();
        } else {
            showToastMsgShort("暂无工程");
        }

    }

    /**
     * which is the tapped row of the dialog. It indexes projectListData directly because
     * StringProItem was built from it in the same order.
     */
    private void clickChooseProItem(int which) {
        projectId = projectListData.get(which).getProjectId();
        projectName = projectListData.get(which).getProjectName();
        tv_project.setText(projectName);
    }

    /**
     * Opens the remark editor pre-filled with the current remark, with the cursor at the end. On
     * 确定 the trimmed text is stored and its length is shown; for example, "  abc " becomes "abc"
     * and the count shows "3".
     */
    public void showEditReMarkerDialog() {
        View dialogView = LayoutInflater.from(RewardOrPunishmentActivity.this).inflate(R.layout.layout_dialog_edit_bill_remarker, null);
        final EditText etEdit = (EditText) dialogView.findViewById(R.id.et_edit);
        etEdit.setText(et_remarker.getText().toString());
        etEdit.setSelection(etEdit.getText().toString().length());
        EditDialog.getDialog(this, dialogView, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                et_remarker.setText(etEdit.getText().toString().trim());
                tv_textcount.setText("" + etEdit.getText().toString().trim().length());
            }
        }).show();
    }

    /**
     * Dispatches clicks by view id. The three nature cases set nature and show at most one of the
     * two extra field groups.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.lin_time:
                showDatePicker();
                break;
            case R.id.lin_project:
                QueryProjects();
                break;
            case R.id.tv_submit:
                upData();
                break;
            case R.id.lin_remarker://备注
                showEditReMarkerDialog();
                break;
            // Normal: both extra groups are hidden. Their EditTexts keep any text, but upData does
            // not send it while nature is "0".
            case R.id.rb_nature_nomal://正常
                nature = "0";
                badLin.setVisibility(View.GONE);
                rewardLin.setVisibility(View.GONE);
                break;
            case R.id.rb_nature_bad://不良行为
                nature = "1";
                badLin.setVisibility(View.VISIBLE);
                rewardLin.setVisibility(View.GONE);
                break;
            case R.id.rb_nature_reward://奖励行为
                nature = "2";
                badLin.setVisibility(View.GONE);
                rewardLin.setVisibility(View.VISIBLE);
                break;
            case R.id.left_view:
                finish();
                break;
            default:
                break;
        }
    }

    private void setListerner() {
    }
}
