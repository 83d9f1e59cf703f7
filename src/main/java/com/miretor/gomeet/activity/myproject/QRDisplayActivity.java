/*
 * Shows a confirmation screen for a scanned project QR code and sends the user's request to take
 * on or supervise the sub-project it names. onCreate reads the entry mode from the intent.
 * initView then parses the scan result, as JSON or else as three '#'-separated fields, into
 * projectName, subProjectId and subcontractorId, which every later request reads. On each resume,
 * loadData may turn on an agreement checkbox that gates the submit button through needAgreeBool.
 * Submit runs checkZZ, which can first offer team-library registration or real-name verification
 * before subdata posts the request, while role "2" must also pick a child subcontractor, returned
 * through onActivityResult.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.mine.SensetimeScanIdNumberFrontContraAvaluActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.CtractorListActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class QRDisplayActivity extends BaseActivity {
    /**
     * Set by initView from the scanned code and read by loadData, checkZZ and subdata, so they
     * stay unset when the code cannot be parsed.
     */
    String subProjectId;
    String subcontractorId;
    private ImageButton btnReturn;
    private TextView tv_message;
    private TextView tv_submit;
    private TextView tv_cancle;
    private String roleId;
    private LinearLayout needAgree;
    private CheckBox agree;
    private TextView agreeText;



    /**
     * For role "2" this stays empty until onActivityResult stores the picked id; for other roles
     * subdata replaces it with the user's own subcontractor id just before sending.
     */
    private String childSubcontractorId = "";//公司或者班组长自己的babyid
    private int where_from;//1001是申请承接，1002是申请监工
    private String projectName = "";
    //是否需要阅读了《班组入库须知》
    private boolean needAgreeBool = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_2_code_project);
        // Falls back to -1 when the extra is absent, and the mode is read only once for the
        // screen's lifetime.
        where_from = getIntent().getIntExtra("from_where_activity", -1);
        roleId = User.getInstance().getRoleId();
        initData();
        // initView may show the bad-code dialog and return early, but onCreate still goes on to
        // build the title bar and the guide-step hook.
        initView();
        buildTitleBar();

        //入口
        if (User.getInstance().getGuideStep() == 9) {
            findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("from_where_activity", CodeContants.INTENT_ACCOUNT_SCAN_PRO);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the agreement page or from verification
        // repeats the server check.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            protected String doInBackground(Void... params) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("subProjectId", subProjectId);

                return WebOkHttpApi.doPostJson("agreement/zzjs/queryProjectBindZZCompany/v1", paramsMap);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // An empty result, or any code other than 20001, leaves the agreement row and
                // needAgreeBool as they were; this branch only turns them on and never off.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        // getJSONObject throws when "entry" is absent, and the catch below then
                        // skips the 20001 branch as well.
                        JSONObject entry = json.getJSONObject("entry");
                        //20001  弹出协议提示
                        if (respCode == 20001) {
                            needAgreeBool = true;
                            needAgree.setVisibility(View.VISIBLE);
                            // The grey background only signals the state; taps still reach
                            // myclick, which rejects them while the box is unchecked.
                            tv_submit.setBackgroundColor(Color.parseColor("#D1D1D1"));
                            agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    // Switches the submit colour to orange when checked and back
                                    // to grey when unchecked.
                                    tv_submit.setBackgroundColor(isChecked ? getResources().getColor(R.color.text_orange) : Color.parseColor("#D1D1D1"));

                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    private void initView() {


        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_message = (TextView) findViewById(R.id.tv_message);
        needAgree = (LinearLayout) findViewById(R.id.needAgree);
        agree = (CheckBox) findViewById(R.id.agree);
        agreeText = (TextView) findViewById(R.id.agreeText);




        // The clickable range 4 to 12 (end exclusive) covers the bracketed title, from character 4
        // through character 11, so the indices must move if this text changes.
        SpannableString spanner = new SpannableString("我已阅读《班组入库须知》并同意按要求执行");


        spanner.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app web view with the agreement title.
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY , "https://files.example/agreement/team.html");
                intent.putExtra(CommonWebViewActivity.TITLE_KEY , "班组入库须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link style, drawing the title in blue with no underline.
                ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        }, 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanner.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue)), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setText(spanner);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());


        // INVISIBLE keeps the row's space in the layout until loadData reveals it.
        needAgree.setVisibility(View.INVISIBLE);

        // JSON is tried first; a string that is not JSON lands in the catch and leaves all three
        // fields unset for the fallback below.
        String qrCodeStr = getIntent().getStringExtra("result_qrcode");
        try {
            final JSONObject json = new JSONObject(qrCodeStr);
            projectName = JsonUtils.getJsonValue(json, "projectName", null);
            subProjectId = JsonUtils.getJsonValue(json, "subProjectId", null);
            subcontractorId = JsonUtils.getJsonValue(json, "subcontractorId", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fallback format needs exactly three '#'-separated parts, e.g. "A#12#34" gives
        // projectName "A", subProjectId "12", subcontractorId "34"; any other count keeps the JSON
        // values.
        if (TextUtils.isEmpty(projectName) || TextUtils.isEmpty(subProjectId) || TextUtils.isEmpty(subcontractorId)) {
            String[] data = qrCodeStr.split("#");
            if (data.length == 3) {
                projectName = data[0];
                subProjectId = data[1];
                subcontractorId = data[2];
            }
        }
        // The dialog closes the screen only when the user presses it. The rest of the setup is
        // skipped while the values are empty.
        if (TextUtils.isEmpty(projectName) || TextUtils.isEmpty(subProjectId) || TextUtils.isEmpty(subcontractorId)) {

            showAlertDialogMessage("二维码不正确,请扫描正确的二维码", "知道了", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });
            return;
        }
        // Any where_from other than the two scan modes keeps the layout's own message text.
        switch (where_from) {
            case CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT:
                tv_message.setText(Html.fromHtml("确定承接<font color=\"#FFB512\">" + projectName + "</font>工程？"));
                break;
            case CodeContants.INTENT_ACCOUNT_SCAN_PROMODIFY:
                tv_message.setText(Html.fromHtml("确定监督<font color=\"#FFB512\">" + projectName + "</font>工程？"));
                break;
            default:
                break;
        }
        // A company account (role "2") is sent straight to the picker; its choice returns through
        // onActivityResult with request code 1.
        if (User.getInstance().getRoleId().equals("2")) {

            startActivityForResult(new Intent(mContext, CtractorListActivity.class), 1);
        }

    }

    private void buildTitleBar() {

        TextView center_view = (TextView) findViewById(R.id.center_view);//标题
        // Picks the title by mode; any other mode keeps the layout's title.
        switch (where_from) {
            case CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT:
                center_view.setText("承接工程");
                break;
            case CodeContants.INTENT_ACCOUNT_SCAN_PROMODIFY:
                center_view.setText("监督工程");
                break;
            default:
                break;
        }
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the take-on or supervise request. Every call comes from checkZZ's paths, after any
     * library prompt has been answered.
     */
    public void subdata(final String subProjectId, final String subcontractorId) {
        if (TextUtils.isEmpty(subProjectId) || TextUtils.isEmpty(subcontractorId)) {
            showToastMsgShort("请扫描正确的二维码");
            return;
        }
        // Only take-on mode needs a chosen child subcontractor for role "2", and supervising skips
        // this check. The dialog reopens the picker, and the user must press submit again
        // afterwards.
        if (where_from == CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT && (User.getInstance().getRoleId().equals("2")) && TextUtils.isEmpty(childSubcontractorId)) {

            showAlertDialogMessage("对不起，公司端需选择" + getString(R.string.normal_change_string) + "后才能承接工程", "去选择", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForResult(new Intent(QRDisplayActivity.this, CtractorListActivity.class), 1);
                }
            });
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                // Blocks repeated taps on submit while the request runs; onPostExecute makes it
                // clickable again.
                tv_submit.setClickable(false);
            }

            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("subProjectId", subProjectId);
                    paramsMap.put("subcontractorId", subcontractorId);
                    //公司端提交信息的角色信息
                    putRoleIdAndCurrId(paramsMap);
                    // Non-company roles submit for themselves, so their own id is written here on
                    // the background thread before the switch reads it.
                    if (!User.getInstance().getRoleId().equals("2")) {

                        childSubcontractorId = User.getInstance().getSubcontractorid();//由于没有选择班组长,所以设置为班组长自己提交

                    }
                    // A mode matching neither case falls out of the switch to return null, the
                    // same value an I/O failure gives.
                    switch (where_from) {
                        case CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT:
                            paramsMap.put("childSubcontractorId", childSubcontractorId);

                            return WebUtil.doPost("subproject/subcontractor/insertContract/v3", paramsMap);

                        case CodeContants.INTENT_ACCOUNT_SCAN_PROMODIFY:
                            return WebUtil.doPost("subproject/subcontractor/insertMonitor/v2", paramsMap);

                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                // null covers both a caught network exception and an unmatched mode, and both show
                // the network-error toast.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        // Code 1 is success; any other code shows the server's respMsg and keeps
                        // the screen open.
                        if (respCode == 1) {
                            showToastMsgShort("成功");
                            //引导页面
                            if (User.getInstance().getGuideStep() == 9) {
                                Intent intent = new Intent(mContext, SubscribeActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_bottom_in, 0);
                            }
                            // Only take-on continues to worker selection, carrying the three
                            // scanned values; supervising just closes the screen.
                            if (where_from == CodeContants.INTENT_ACCOUNT_SCAN_PROACCEPT) {
                                Intent intent = new Intent(QRDisplayActivity.this, UndertakeProjectChooseWorkerActivity.class);
                                intent.putExtra("projectName", projectName);
                                intent.putExtra("subProjectId", subProjectId);
                                intent.putExtra("subcontractorId", subcontractorId);
                                startActivity(intent);
                            }

                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.execute();
    }

    //判断是否要提醒入库
    public void checkZZ() {
        // Asks the server whether this sub-project's team should be offered library registration,
        // and every successful path ends in subdata or a redirect.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();

            }

            protected String doInBackground(Void... params) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("subProjectId", subProjectId);

                return WebOkHttpApi.doPostJson("project/queryProjectBindCompanyShowZZ/v1", paramsMap);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {

                            // A true "result" shows the registration prompt; false or a missing
                            // key skips it and submits at once, and companyId defaults to an empty
                            // string.
                            final boolean result1 = JsonUtils.getBooleanValue(entry, "result", false);
                            final String companyId = JsonUtils.getJsonValue(entry, "companyId", "");
                            //false  不弹出
                            if (result1) {

                                // Both choices still reach subdata: confirm first posts the team
                                // to the library, and cancel submits directly.
                                showCustomAlertDialog("未入库，是否发送班组信息到集团报名管理？", "确定", (dialog, which) -> {

                                    new AsyncTask<Void, Void, String>() {
                                        private MyLoadingDialog mDialog;

                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();

                                            mDialog = new MyLoadingDialog(mContext);
                                            mDialog.setTitle("请稍等");
                                            mDialog.setMessage("正在刷新");
                                            mDialog.setCanceledOnTouchOutside(false);
                                            mDialog.show();

                                        }

                                        protected String doInBackground(Void... params) {
                                            Map<String, Object> paramsMap = new HashMap<>();
                                            paramsMap.put("subProjectId", subProjectId);
                                            paramsMap.put("companyId", companyId);

                                            return WebOkHttpApi.doPostJson("teamLibrary/insertTeamLibrary/v1", paramsMap);
                                        }

                                        protected void onPostExecute(String result) {
                                            super.onPostExecute(result);
                                            mDialog.dismiss();
                                            if (!TextUtils.isEmpty(result)) {
                                                try {
                                                    JSONObject json = new JSONObject(result);
                                                    int respCode = getRespCode(json);
                                                    JSONObject entry = json.getJSONObject("entry");
                                                    if (respCode == 1) {

                                                        // The request is submitted only after registration
                                                        // returns 1; a failure shows respMsg and stops
                                                        // there.
                                                        subdata(subProjectId, subcontractorId);
                                                    } else {
                                                        showToastMsgShort(entry.getString("respMsg"));
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }.execute();
                                }, "取消", (dialog, which) -> {

                                    subdata(subProjectId, subcontractorId);

                                });
                            } else {
                                subdata(subProjectId, subcontractorId);
                            }

                        } else if (respCode == 15005) { // 15005  跳转实名制
                            // No submission happens on this path: the user can go to ID scanning
                            // with scanType 1, or cancel, which closes this screen.
                            showCustomAlertDialog("项目经理未实名", "去实名", (dialog, which) -> {

                                Intent intent = new Intent(mContext, SensetimeScanIdNumberFrontContraAvaluActivity.class);
                                intent.putExtra("scanType", 1);
                                startActivity(intent);//跳转

                            }, "取消", (dialog, which) -> {
                                finish();
                            });
                        } else {
                            // Any other code shows respMsg, and the user can press submit again.
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Submit is blocked only when loadData has required the agreement and the box is
                // still unchecked.
                if (needAgreeBool && !agree.isChecked()) {
                    showToastMsgShort("请先阅读并同意《班组入库须知》");
                    return;
                }
                checkZZ();
                break;
            case R.id.tv_cancle:
                // Leaving during guide step 9 still moves the user on to SubscribeActivity before
                // this screen closes.
                if (User.getInstance().getGuideStep() == 9) {
                    startActivity(new Intent(mContext, SubscribeActivity.class));
                    overridePendingTransition(R.anim.push_bottom_in, 0);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports a choice with result code 3 and the id in extra "id"; result code 153
        // closes this screen instead.
        if (resultCode == 3 && requestCode == 1) {

            childSubcontractorId = data.getStringExtra("id");

            String name = data.getStringExtra("name");
        }
        if (resultCode == 153 && requestCode == 1) {
            finish();
        }
    }

    private void initData() {

    }
}
