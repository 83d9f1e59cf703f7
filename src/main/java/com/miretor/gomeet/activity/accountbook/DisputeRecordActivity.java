/*
 * Lets the user add a dispute record for a subcontractor whose id, and optionally a project id,
 * arrive in the intent. On create it fetches the subcontractor's projects into projectList.
 * Tapping the project field opens ChooseItemActivity (request 18), and the returned index is
 * mapped back into projectList. Tapping the time field opens a date picker that fills
 * dissensionDate. Submit checks four fields and posts them; a success code closes the screen. A
 * projectId passed in the intent already passes the project check, though the name label is filled
 * only after a pick.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.utils.DateUtil;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisputeRecordActivity extends BaseActivity {

    /**
     * Sent with both requests; it is the only parameter that scopes the project list query.
     */
    public String subcontractorId;
    /**
     * Comes from the intent or from the project picker, and must be non-empty before upLoadData
     * will post.
     */
    public String projectId;
    /**
     * Holds the picker's result string exactly as returned, and that string is what gets posted.
     */
    public String dissensionDate;

    public TextView projectName;
    public TextView time;
    public EditText reason;
    public EditText result;

    /**
     * Filled by loadData in server order. The names handed to the chooser are copied in the same
     * order, so a returned index points straight back into this list.
     */
    public List<ProjectData> projectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_record);
        ((TextView) findViewById(R.id.center_view)).setText("新增纠纷记录");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        subcontractorId = getIntent().getStringExtra("subcontractorId");
        projectId = getIntent().getStringExtra("projectId");

        projectName = findViewById(R.id.projectName);
        time = findViewById(R.id.time);
        reason = findViewById(R.id.reason);
        reason.setBackground(DrawCorner.drawCorner(20,getResources().getColor(R.color.white),1,getResources().getColor(R.color.textcolor_alpha_60)));
        result = findViewById(R.id.result);
        result.setBackground(DrawCorner.drawCorner(20,getResources().getColor(R.color.white),1,getResources().getColor(R.color.textcolor_alpha_60)));
        // Called only from onCreate, so the project list is not reloaded when the screen resumes.
        loadData();
    }

    /**
     * Posts subcontractorId with type "3". A success code replaces projectList with the returned
     * projects. Any other code shows the server's respMsg and leaves the previous list in place.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(DisputeRecordActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("type", "3");
                    // Any exception from the request is swallowed, and the null return becomes the
                    // network error toast in onPostExecute.
                    String result = WebOkHttpApi.doPostJson("teamLibrary/queryProjectList/v1", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any checks, so the dialog closes on the null path, the error
                // path and when parsing fails.
                mDialog.dismiss();
                if (result == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = JsonUtils.getRespCode(object, DisputeRecordActivity.this);
                        // Read before the code check, so a reply without an entry object ends in
                        // the JSONException catch and shows no toast at all.
                        JSONObject entryObject = object.getJSONObject("entry");
                        if (code == 1) {
                            projectList.clear();
                            JSONArray array = JsonUtils.getJSONArray(entryObject, "result");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    ProjectData data = new ProjectData();
                                    // Missing keys become empty strings, so a project without a
                                    // name still takes a row in the chooser.
                                    data.projectId = JsonUtils.getJsonValue(item,"projectId", "");
                                    data.projectName = JsonUtils.getJsonValue(item,"projectName", "");
                                    projectList.add(data);
                                }
                            }
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Checks run in the order project, date, reason, result, and the first one that fails shows
     * its toast and returns. The user therefore sees one message per tap. Text is trimmed, so
     * input made only of spaces counts as empty.
     */
    public void upLoadData() {
        if (TextUtils.isEmpty(projectId)){
            showToastMsgShort("未选择工程");
            return;
        }
        if (TextUtils.isEmpty(dissensionDate)){
            showToastMsgShort("未选择纠纷发生时间");
            return;
        }
        if (TextUtils.isEmpty(reason.getText().toString().trim())){
            showToastMsgShort("未填写纠纷发生原因");
            return;
        }
        if (TextUtils.isEmpty(result.getText().toString().trim())){
            showToastMsgShort("未填写纠纷处理结果");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(DisputeRecordActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("subcontractorId", subcontractorId);
                    map.put("projectId", projectId);
                    map.put("dissensionDate", dissensionDate);
                    // The text fields are read again at send time rather than reusing the strings
                    // checked above.
                    map.put("reason", reason.getText().toString().trim());
                    // Here `result` still refers to the EditText field. The local String of the
                    // same name declared on the next line shadows it only from that point on.
                    map.put("result", result.getText().toString().trim());
                    String result = WebOkHttpApi.doPostJson("dissensionRecord/addDissensionRecord/v1", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = JsonUtils.getRespCode(object, DisputeRecordActivity.this);
                        JSONObject entryObject = object.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort("新增成功");
                            // Closes the screen on success without setting a result for the
                            // caller.
                            finish();
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    public void processClick(View view) {
        switch (view.getId()){
            case R.id.chooseProject:
                // Copies only the names, in projectList order. If loading has not finished or has
                // failed, the chooser receives an empty list.
                List<String> list = new ArrayList();
                for (ProjectData info : projectList) {
                    list.add(info.projectName);
                }
                Intent intent = new Intent(mContext, ChooseItemActivity.class);
                intent.putExtra("title", "请选择项目");
                intent.putExtra("list", (Serializable) list);
                // Request code 18 is the one onActivityResult checks for.
                startActivityForResult(intent, 18);
                break;
            case R.id.chooseTime:
                // The picker opens on today's date, and whatever string it reports is stored and
                // shown unchanged.
                TimePickerUtil.showYearMonthDay(DisputeRecordActivity.this,DateUtil.getToday(),new TimePickerUtil.DatePickerDialogResultListener(){

                    @Override
                    public void doResult(String result) {
                        dissensionDate = result;
                        time.setText(dissensionDate);

                    }
                });
                break;
            case R.id.submit:
                upLoadData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser is expected to finish with result code 3 and the chosen index under
        // "result"; any other pair is ignored.
        if (resultCode == 3 && requestCode == 18) {
            if (data.hasExtra("result")) {
                // For example, picking the second name returns 1, so both the id and the label
                // come from projectList.get(1).
                projectId = projectList.get(data.getIntExtra("result", 0)).projectId;
                projectName.setText(projectList.get(data.getIntExtra("result", 0)).projectName);
            }
        }
    }

}
