/*
 * Lets the user set a daily wage for a set of workers in one project and send it to the server.
 * The project ID, worker ID list, display name and any existing standard arrive as intent extras.
 * buildTitleBar reads them, fills the views and wires the submit button. A click checks the input
 * and then runs an AsyncTask: doInBackground posts the request off the UI thread, and
 * onPostExecute parses the reply on the UI thread to show a message and, on success, close the
 * page.
 */
package com.miretor.gomeet.activity.newwages;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工资标准页面
 */
public class SetWagesStandardActivity extends BaseActivity {

    public TextView nextStap;
    public EditText wages_value;
    public String salaryStandards;
    public String projectId = "";
    public int payType = 0;
    public String month = "";
    public String name;
    public List<String> selectedWorker = new ArrayList<>();

    public TextView workerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wages_standard);
        buildTitleBar();
    }

    public void buildTitleBar() {
        projectId = getIntent().getStringExtra("projectId");
        payType = getIntent().getIntExtra("payType", 0);
        month = getIntent().getStringExtra("month");
        name = getIntent().getStringExtra("name");
        salaryStandards = getIntent().getStringExtra("salaryStandards");
        // The worker list arrives as a Serializable extra and is sent unchanged as the workerIds
        // value of the request.
        selectedWorker = (List<String>) getIntent().getSerializableExtra("selectedWorker");

        ((TextView) findViewById(R.id.center_view)).setText("设定工资标准");
        nextStap = (TextView) findViewById(R.id.btn_submit);
        wages_value = (EditText) findViewById(R.id.wages_value);
        workerName = (TextView) findViewById(R.id.workerName);
        // The leading full-width spaces indent the name visually, and a missing name extra shows
        // as the text "null".
        workerName.setText("　　" + name);
        // The field is pre-filled only when an existing standard was passed in, so opening the
        // page to edit shows the current value.
        if (!TextUtils.isEmpty(salaryStandards)) {
            wages_value.setText(salaryStandards);
        }
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        nextStap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input of only spaces counts as empty: a toast is
                // shown and no request is sent.
                if (TextUtils.isEmpty(wages_value.getText().toString().trim())) {
                    showToastMsgLong("请输入工资标准");
                } else {
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            Map<String, Object> doPostJson = new HashMap<>();
                            // The subcontractor ID depends on the role: with role "3" it comes
                            // from getSubcontractorid, and any other role uses
                            // getSubcontractoridOfChild.
                            doPostJson.put("subcontractorId", User.getInstance().getRoleId().equals("3") ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());
                            doPostJson.put("projectId", projectId);
                            doPostJson.put("workerIds", selectedWorker);
                            // This is the same trimmed text that passed the empty check, so it is
                            // never blank here.
                            doPostJson.put("wageDaily", wages_value.getText().toString().trim());
                            doPostJson.put("valuationType", "0");
                            return WebOkHttpApi.doPostJson("settlement/worker/subcontractor/modifyWorkerValuationType/v1", doPostJson);
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            // A null response is treated as a network failure, and the page stays
                            // open so the user can retry.
                            if (s == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int respCode = getRespCode(jsonObject);
                                    // "entry" must be present even on success, or getJSONObject
                                    // throws and the page stays open with an error message shown.
                                    JSONObject entry = jsonObject.getJSONObject("entry");
                                    if (respCode == 1) {
                                        showToastMsgShort("修改成功");
                                        // Result code 21 lets the calling screen tell a saved
                                        // change apart from a back press, which returns
                                        // RESULT_CANCELED.
                                        setResult(21);
                                        finish();
                                    } else {
                                        // For any response code other than 1, the server's respMsg
                                        // inside entry is shown as the error.
                                        showToastMsgShort(entry.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastMsgShort("出现异常");
                                }
                            }
                        }
                    }.execute();

                }
            }
        });
    }
}
