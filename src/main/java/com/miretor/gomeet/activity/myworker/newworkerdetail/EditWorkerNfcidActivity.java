/*
 * Edits a worker's card number, stored as nfcId. The current value from the intent pre-fills the
 * field, and submit posts workerId with the trimmed number to the update endpoint. A code of 1
 * shows a success toast and closes the screen, while any other code shows the server's respMsg and
 * keeps the screen open for another try.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityEditWorkerNfcidBinding;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditWorkerNfcidActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate. initView and initTitle read views through it, so it must
     * be set first.
     */
    ActivityEditWorkerNfcidBinding binding;

    String workerId;
    private String nfcId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditWorkerNfcidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // workerId and nfcId must be read before initView, which puts nfcId into the field.
        workerId = getIntent().getStringExtra("workerId");
        nfcId = getIntent().getStringExtra("nfcId");
        initTitle();
        initView();
    }

    public void initView() {
        binding.workerNfcid.setText(nfcId);
        binding.submit.setOnClickListener(view -> {
            // A blank or spaces-only number is rejected before any request starts.
            if (TextUtils.isEmpty(binding.workerNfcid.getText().toString().trim())) {
                showToastMsgShort("请输入卡号");
                return;
            }
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, Object> paramsContainer = new HashMap<String, Object>();
                    paramsContainer.put("workerId", workerId);
                    // The field is read again when the task runs, so the value sent is the trimmed
                    // text at that moment.
                    paramsContainer.put("nfcId", binding.workerNfcid.getText().toString().trim());
                    return WebOkHttpApi.doPostJson("worker/updateWorkerNfc/v1", paramsContainer);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Only null counts as a network failure. An empty string reaches the
                    // JSONObject constructor, which throws, so the user sees "出现异常" instead.
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            int code = getRespCode(resultJson);
                            JSONObject resJson = resultJson.getJSONObject("entry");
                            if (code == 1) {
                                showToastMsgShort("修改成功");
                                // The screen closes without setting a result, so a caller waiting
                                // for one receives RESULT_CANCELED.
                                finish();
                            } else {
                                showToastMsgShort(resJson.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastMsgShort("出现异常");
                        }
                    }
                }
            }.execute();
        });
    }

    /**
     * Hides the title bar's submit button and removes its listener, leaving binding.submit as the
     * only submit action.
     */
    public void initTitle() {
        binding.title.tvTitle.setText("修改卡号");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.title.tvSubmit.setOnClickListener(null);
    }
}
