/*
 * Collects a rating for one subproject and posts it to the server. On start, the subprojects of
 * the subcontractor are loaded into projectList. The chooser screen receives their names in the
 * same order and returns an index, which is mapped back to a subProjectId. A rating dialog sets
 * commenta and draws it as small star icons. Submit checks that both a project and a rating are
 * set before posting, and the screen closes when the server returns code 1.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EvaluateProDialog;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完工评价
 */
public class CompletionEvaluationActivity extends BaseActivity {
    /**
     * Starts from the intent extra and is replaced by the chosen subProjectId; upload refuses to
     * run while it is empty.
     */
    public String projectId;
    public String subcontractorId;
    /**
     * Rating taken from the dialog; 0 means no rating yet and blocks upload.
     */
    public double commenta = 0.0;
    public LinearLayout starLin;
    public TextView projectName;
    /**
     * The index returned by the chooser is looked up here, so this order must match the names list
     * sent in processClick.
     */
    public List<ProjectData> projectList = new ArrayList<ProjectData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completion_evaluation);
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("新增完工评价");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        starLin = (LinearLayout) findViewById(R.id.starLin);
        projectName = (TextView) findViewById(R.id.projectName);


        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CompletionEvaluationActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                String response = null;
                try {

                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("subcontractorId", subcontractorId);
                    paramsMap.put("type", "2");
                    // Any exception leaves response null, which onPostExecute reports as a network
                    // error.
                    response = WebOkHttpApi.doPostJson("teamLibrary/queryProjectList/v1", paramsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                mDialog.dismiss();
                if (response == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response);

                    int respCode = JsonUtils.getRespCode(jsonObject, CompletionEvaluationActivity.this);

                    // entry is read before respCode is checked; if it is missing, a JSONException
                    // is thrown and only logged, so no message is shown.
                    JSONObject jobj = jsonObject.getJSONObject("entry");

                    if (respCode == 1) {

                        // Cleared before refilling so a repeated load does not duplicate entries.
                        projectList.clear();
                        JSONArray jsonArray = JsonUtils.getJSONArray(jobj, "result");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject temp = jsonArray.getJSONObject(i);
                                ProjectData pg = new ProjectData();
                                // The server's subProjectId is stored as projectId; a missing key
                                // gives "".
                                pg.projectId = JsonUtils.getJsonValue(temp, "subProjectId", "");
                                pg.projectName = JsonUtils.getJsonValue(temp, "projectName", "");
                                projectList.add(pg);
                            }
                        }

                    } else {
                        showToastMsgShort(jobj.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }.execute();
    }

    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                upLoadData();
                break;
            case R.id.getStarLin:
                showEvaluateDialog();
                break;
            case R.id.chooseProject:
                // Names are added in projectList order, so the chooser's index maps directly back.
                List<String> itemList = new ArrayList<>();
                for(ProjectData pd : projectList){
                    itemList.add(pd.projectName);
                }
                Intent intent = new Intent(mContext, ChooseItemActivity.class);
                intent.putExtra("title", "请选择项目");
                intent.putExtra("list", (Serializable) itemList);
                // Request code 18 is matched in onActivityResult.
                startActivityForResult(intent, 18);
                break;

        }
    }

    public void upLoadData() {
        if (TextUtils.isEmpty(projectId)) {
            showToastMsgShort("未选择工程");
            return;
        }
        // The project check runs first, so a user with neither set sees only the project message.
        if (commenta == 0) {
            showToastMsgShort("未评分");
            return;
        }

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(CompletionEvaluationActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, String> paramsMap = new HashMap<String, String>();
                // The double becomes text such as "3.5" for 3.5 or "4.0" for 4.
                paramsMap.put("commenta", String.valueOf(commenta));
                paramsMap.put("subProjectId", projectId);
                try {
                    return WebUtil.doPost(
                            "subproject/project/commentSubProject", paramsMap);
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
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Uses BaseActivity's getRespCode, while loadData uses JsonUtils.getRespCode.
                    int respCode = getRespCode(jsonObject);
                    JSONObject jobj = jsonObject.getJSONObject("entry");
                    String respMsg = jobj.getString("respMsg");
                    if (respCode == 1) {
                        showToastMsgShort("评价成功");
                        finish();
                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }.execute();

    }

    public void showEvaluateDialog() {
        EvaluateProDialog epd = EvaluateProDialog.getDialog(this, "评价结果", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EvaluateProDialog edd = (EvaluateProDialog) dialog;
                // The dialog's float rating is widened to double and becomes the value that
                // upLoadData checks and sends.
                commenta = edd.getEva_ratingBar().getRating();
                // Old stars are removed so that rating again replaces them instead of adding more.
                starLin.removeAllViews();
                // Runs once for each started unit of the rating: 3.5 gives i = 0..3, so four
                // icons. A remainder under half, such as 3.2, leaves the last view with no
                // background.
                for (int i = 0; i < commenta; i++) {
                    ImageView starIv = new ImageView(CompletionEvaluationActivity.this);

                    // Each star is 11dp square with 1dp margins on the left and right.
                    LinearLayout.LayoutParams starLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(CompletionEvaluationActivity.this, 11), DensityUtil.dip2px(CompletionEvaluationActivity.this, 11));

                    starLp.setMargins(DensityUtil.dip2px(CompletionEvaluationActivity.this, 1), 0, DensityUtil.dip2px(CompletionEvaluationActivity.this, 1), 0);

                    starIv.setLayoutParams(starLp);

                    // A full star is shown when the rating reaches i+1. Otherwise the partial star
                    // is used for a remainder of at least half a step.
                    if (commenta - (i + 1) >= 0) {
                        starIv.setBackgroundResource(R.drawable.ic_rating_star_small_on);
                    } else if (commenta - (i + 1) >= -0.5) {
                        starIv.setBackgroundResource(R.drawable.ic_rating_star_small_on1);
                    }
                    starLin.addView(starIv);

                }
            }
        });
        epd.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser reports a selection with result code 3 and puts the chosen index in
        // "result".
        if (requestCode == 18 && resultCode == 3) {
            if (data.hasExtra("result")) {
                // The index is resolved against projectList; if "result" is missing it defaults to
                // 0, but the hasExtra check already guards this.
                projectId = projectList.get(data.getIntExtra("result", 0)).projectId;
                projectName.setText(projectList.get(data.getIntExtra("result", 0)).projectName);
            }
        }
    }
}
