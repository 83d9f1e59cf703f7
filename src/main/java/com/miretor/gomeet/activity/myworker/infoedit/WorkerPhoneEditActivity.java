/*
 * Edits one worker's phone number. The field is prefilled from the "phone" extra, and the
 * "workerId" extra identifies the worker. A click checks the trimmed number with
 * CheckUtils.checkMobileNumber, then posts workerId and the number on a background task. On
 * success it writes the number into the static WorkerOtherInfoActivity.phone and finishes.
 * Otherwise it shows the server's respMsg.
 */
package com.miretor.gomeet.activity.myworker.infoedit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.workerotherinfo.WorkerOtherInfoActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人手机修改
 */
public class WorkerPhoneEditActivity extends BaseActivity {

    private TextView tvBtnEdit;
    private EditText tvPhone;
    private String workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_phone_edit);
        buildTitleBar();
        initView();

    }

    private void buildTitleBar() {
        TextView center_view = findViewById(R.id.center_view);
        center_view.setText("修改手机");
        View right_view = findViewById(R.id.right_view);
        right_view.setVisibility(View.GONE);
    }

    private void initView() {
        workerId = getIntent().getStringExtra("workerId");
        tvPhone = findViewById(R.id.activity_worker_phone);
        // The extra is applied only when it is non-null and non-empty, so the field otherwise
        // keeps its layout content.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            tvPhone.setText(getIntent().getStringExtra("phone"));
        }
    }

    /**
     * Every click routed here submits, with no check on the view id.
     */
    public void myclick(View view) {
        updatePhone();
    }

    private void updatePhone() {
        String phone = tvPhone.getText().toString().trim();
        // Failing numbers stop here with a toast, and no request is sent.
        if (!CheckUtils.checkMobileNumber(phone)) {
            showToastMsgShort("手机号码有问题，请检查");
            return;
        }
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();
                map.put("workerId", workerId);
                map.put("workerPhone", tvPhone.getText().toString().trim());

                try {
                    return WebUtil.doPost("worker/updateWorkerPhone", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null result tells onPostExecute that the POST threw, and it then shows the
                // network-error toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        // entry is read before respCode is checked, so a response without entry
                        // throws JSONException even on success. That exception is only printed,
                        // and no toast is shown.
                        JSONObject jsonObject = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            showToastMsgShort("工人手机号码修改成功");
                            // The static field is written before finish, so the new number is
                            // already stored when this screen closes.
                            WorkerOtherInfoActivity.phone = tvPhone.getText().toString().trim();
                            finish();

                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.execute();
    }

}
