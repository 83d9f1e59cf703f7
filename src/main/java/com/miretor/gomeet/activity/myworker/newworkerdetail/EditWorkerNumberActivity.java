/*
 * Lets the user change one worker's number within a project and post it to the server. The project
 * id, worker id and current number arrive as intent extras, and the current number fills an
 * editable field. Tapping the title bar's "完成" text sends the trimmed field value in a background
 * task. On success a toast appears and the screen closes; otherwise the server's message is shown.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑工人工号
 */
public class EditWorkerNumberActivity extends BaseActivity {
    /**
     * Filled from intent extras in initData; a missing extra leaves its field null.
     */
    public String projectId;
    public String workerId;
    public String workerNumber;
    public EditText workerNumberText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_worker_number);
        // initData must run before initView, because initView copies workerNumber into the text
        // field.
        initData();
        initTitle();
        initView();
    }

    public void initView() {
        workerNumberText = (EditText) findViewById(R.id.workerNumber);
        workerNumberText.setText(workerNumber);
    }

    public void initTitle(){
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("编辑工号");

        TextView submitText = (TextView) findViewById(R.id.tv_submit);
        submitText.setTextColor(getResources().getColor(R.color.black_bg));
        submitText.setText("完成");
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editData();
            }
        });
    }

    public void initData(){
        projectId = getIntent().getStringExtra("projectId");
        workerId = getIntent().getStringExtra("workerId");
        workerNumber = getIntent().getStringExtra("workerNumber");
    }

    public void editData() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The body carries both ids unchanged and the number with surrounding whitespace
                // removed, e.g. " A12 " is sent as "A12".
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("workerId", workerId);
                params.put("workerNumber", workerNumberText.getText().toString().trim());
                return WebOkHttpApi.doPostJson("workerProject/all/modifyWorkerProjectInfo/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null result is treated as a network failure; nothing is parsed.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = getRespCode(object);
                        // entry is read before the code is checked, so a response without an entry
                        // object throws JSONException, which is only logged: no toast appears and
                        // the screen stays open.
                        JSONObject entry = object.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort("修改成功");
                            // On code 1 the activity closes right after the toast, returning to
                            // the previous screen.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }.execute();
    }
}
