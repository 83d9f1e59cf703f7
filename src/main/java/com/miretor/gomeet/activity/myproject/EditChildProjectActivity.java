/*
 * Edits one subcontract of a project: the pay and scope shown come from the intent, are changed in
 * two child screens, and are sent to the server together by the submit button. Ending a
 * subcontract is a chain of steps: checkPhoto asks the server whether it may end, success opens a
 * confirm dialog, endSubNet ends it on the server, and an evaluation dialog then posts a star
 * rating through commentSubProject, which closes the screen on success. Each request runs in an
 * AsyncTask whose background step posts a form through WebUtil and returns the raw reply, or null
 * after an I/O error. Its UI step toasts a network error on null, otherwise reads the "entry"
 * object and a code from getRespCode, where 1 means success.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EvaluateProDialog;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对分包单位的编辑
 *
 */
public class EditChildProjectActivity extends BaseActivity {

    private TextView tvContractorName;
    private TextView tvProjectName;
    private TextView tvPay;
    private TextView tvScope;


    /**
     * These ids and names are copied from the launching intent in initData and passed unchanged to
     * the requests and child screens.
     */
    private String contraName;
    private String proName;
    private String projectId;
    private String subcontractorId;
    private String subProjectId;
    private String commenta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_editchildproject);
        buildTitleBar();
        initView();
        initData();

    }
    private RatingBar eva_ratingBar;
    private View view_eva_dialog;
    private TextView tv_dialog_submit;
    private TextView view_eva_dialog_proname;
    private TextView view_eva_dialog_contraname;
    private void initView() {
        tvContractorName = (TextView) findViewById(R.id.tv_contractorname);
        tvProjectName = (TextView) findViewById(R.id.tv_projectname);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvScope = (TextView) findViewById(R.id.tv_scope);

    }

    private void initData() {
        Intent intent = getIntent();
        subProjectId = intent.getStringExtra("subProjectId");
        contraName = intent.getStringExtra("contraName");
        proName = intent.getStringExtra("projectName");
        projectId = intent.getStringExtra("projectId");
        subcontractorId = intent.getStringExtra("subcontractorId");

        tvContractorName.setText(contraName);
        tvProjectName.setText(proName);
        String pay = intent.getStringExtra("projectPay");
        // A missing or empty pay is replaced by "0" so the formatter is never given null or an
        // empty string.
        String pay2 = TextUtils.isEmpty(pay) ? "0" : pay;
        tvPay.setText(NumberUtils.formatNoPoint(pay2));

        tvScope.setText(intent.getStringExtra("projectScope"));

    }

    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("编辑分包");
        // INVISIBLE hides the right title button but keeps its space, so the centered title does
        // not shift.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    /********
     *
     * 点击结束分包工程
     * @param subProjectId
     * @param contraName
     */
    public void showEndSubProDialog(final String subProjectId,final String contraName) {
        // Only the confirm button starts endSubNet; the cancel button gets no listener, so nothing
        // further runs.
        showCustomAlertDialog("分包工程一旦结束无法恢复，您确定要结束此工程吗？", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endSubNet(subProjectId,contraName);
                    }
                }, "取消", null);

    }


    /**********
     * 请求服务器结束分包工程
     */
    private void endSubNet(final String subProjectId,final String contraName) {
        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(EditChildProjectActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                // Touches outside do not close the loading dialog, so it stays up until
                // onPostExecute dismisses it.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("subProjectId", subProjectId);
                    String result = WebUtil.doPost("subproject/project/endSubProjectBySubProjectId", map);

                    return result;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This null is what onPostExecute treats as a network failure.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if(result == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // "entry" is read before the code is checked, so a reply without it goes
                        // to the JSONException branch, which only logs and shows no toast.
                        JSONObject json = jsonObject.getJSONObject("entry");
                        if(respCode == 1){
                            showToastMsgShort("结束分包工程成功");
                            // On success the evaluation dialog opens at once; the screen stays
                            // open until the rating is accepted.
                            showEvaluateDialog(subProjectId,contraName);

                        }else{
                            showToastMsgShort(json.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.execute();

    }

    /**
     * Opens the rating dialog labeled with the stored project and contractor names; its confirm
     * button posts the current star rating for the given subcontract.
     */
    public void showEvaluateDialog(final String subProjectId, String contractorName) {
        EvaluateProDialog.getDialog(EditChildProjectActivity.this, proName, contraName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface evaDialog, int which) {
                EvaluateProDialog realEvaDialog = (EvaluateProDialog) evaDialog;
                // The float rating becomes text by string concatenation, e.g. 3.5 stars is sent as
                // "3.5" in the commenta field.
                commentSubProject(subProjectId,realEvaDialog.getEva_ratingBar().getRating() + "");
            }
        }).show();
    }
    /********
     * 请求服务器评价此分包工程
     * @param subProjectId
     * @param commenta
     */
    public void commentSubProject(final String subProjectId, final String commenta) {
        // Posts the rating and closes the screen when the server accepts it; this request shows no
        // loading dialog.
        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("commenta", commenta);
                map.put("subProjectId", subProjectId);
                try {
                    String result = WebUtil.doPost("subproject/project/commentSubProject", map);

                    return result;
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
                if(result == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject json = jsonObject.getJSONObject("entry");
                        // respMsg is read before the code check, so even a success reply must
                        // contain it, or the JSONException branch runs and the screen stays open.
                        String respMsg = json.getString("respMsg");
                        if(respCode == 1){
                            showToastMsgShort("评价成功");
                            finish();
                        }else{
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.execute();

    }

    /**********
     * 请求服务器编辑分包信息
     */
    private void updateProjectPayAndScope() {
        // Both checks read the displayed text, which the child screens set; the wording of each
        // prompt depends on AppUtils.isGongCehngzhiKong, and the first empty field stops the
        // request.
        if(TextUtils.isEmpty(tvPay.getText().toString().trim())){
            if(AppUtils.isGongCehngzhiKong(this)){
                showToastMsgShort("请填写合同金额");
            }else{
                showToastMsgShort("请填写工程款");
            }
            return;
        }
        if(TextUtils.isEmpty(tvScope.getText().toString().trim())){
            if(AppUtils.isGongCehngzhiKong(this)){
                showToastMsgShort("请填写工程类型");
            }else{
                showToastMsgShort("请填写工程范围");
            }
            return;
        }
        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(EditChildProjectActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> map = new HashMap<String, String>();
                    // The four fields are packed into one JSON string sent under the single form
                    // key "params", unlike the other requests, which post plain form fields.
                    Map<String,String> map2 = new HashMap<String, String>();
                    map2.put("projectId", projectId);
                    map2.put("subcontractorId", subcontractorId);
                    map2.put("projectSocpe", tvScope.getText().toString().trim());
                    map2.put("projectPay", tvPay.getText().toString().trim());
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(map2);
                    map.put("params", jsonStr);
                    String result = WebUtil.doPost("subproject/subcontract/updateProjectScopeOrMoney", map);

                    return result;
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
                if(result == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject json = jsonObject.getJSONObject("entry");
                        // On success the screen closes without setting a result for its caller.
                        if(respCode == 1){
                            showToastMsgShort("修改成功");
                            finish();
                        }else{
                            showToastMsgShort(json.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scope screen and 2 is the pay screen; each must reply with its own
        // result code (2 and 3) for the shown text to be replaced.
        if(resultCode == 2 && requestCode == 1 ){
            tvScope.setText(data.getStringExtra("projectSocpe"));
        }else if(resultCode == 3 && requestCode == 2 ){
            tvPay.setText(data.getStringExtra("projectPay"));
        }
    }

    /**
     * Routes clicks by view id: end starts the photo check, pay and scope open their edit screens,
     * and submit sends both values.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_endproject:
                // Ending begins with the server-side exit-photo check rather than the confirm
                // dialog.
                checkPhoto();
                break;
            case R.id.tv_pay:
                Intent intent = new Intent(this,EditChildProjectPayActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("subcontractorId", subcontractorId);
                // The currently shown pay is passed so the pay screen starts from the value the
                // user already sees, including one edited earlier.
                intent.putExtra("projectPay", tvPay.getText().toString().trim());
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_scope:
                Intent intent1 = new Intent(this,EditChildProjectScopeActivity.class);
                intent1.putExtra("projectId", projectId);
                intent1.putExtra("subcontractorId", subcontractorId);
                // The scope screen likewise starts from the currently displayed scope text.
                intent1.putExtra("projectScope", tvScope.getText().toString().trim());
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_submit:
                updateProjectPayAndScope();
                break;
            default:
                break;
        }
    }
    private void checkPhoto(){
        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("projectId", projectId);
                    // Asks the server with the subcontractor and project ids whether this
                    // subcontract may be ended.
                    String result = WebUtil.doPost("module/subcontractor/querySubcontractorExitPhoto/v2", map);

                    return result;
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
                if(result == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject json = jsonObject.getJSONObject("entry");
                        // Only code 1 leads to the end confirmation; 60002, 60003 and 60004 show
                        // the server message in a dialog the user must acknowledge, and any other
                        // code shows it as a short toast.
                        if(respCode == 1){
                            showEndSubProDialog(subProjectId, contraName);
                        }else if(respCode == 60002){

                            showAlertDialogMessage(json.getString("respMsg"),
                                    "知道了", null);
                        }else if(respCode == 60003){

                            showAlertDialogMessage(json.getString("respMsg"),
                                    "知道了", null);
                        }else if(respCode == 60004){

                            showAlertDialogMessage(json.getString("respMsg"),
                                    "知道了", null);
                        }else {
                            showToastMsgShort(json.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }

}
