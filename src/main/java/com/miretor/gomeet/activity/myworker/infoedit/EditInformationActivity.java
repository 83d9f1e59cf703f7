/*
 * Lets the user edit a worker's daily wage and send it to the server. The four ids and the current
 * wage come in through the launching Intent in initView, and a text watcher keeps the typed value
 * to at most two decimals, one dot, and the range 0 to 10000000. Tapping the submit control calls
 * myclick, which checks for an empty field and then posts the ids and the wage together on an
 * AsyncTask. The screen closes only when the server reports response code 1.
 */
package com.miretor.gomeet.activity.myworker.infoedit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 修改日工资
 */
public class EditInformationActivity extends BaseActivity {


    private TextView tvBtnEdit;
    /**
     * Holds the daily wage being edited. The text watcher rewrites it and updatePhone reads it
     * when submitting.
     */
    private EditText tvPhone;
    //日工资id
    private String dailyWageId;
    //项目id
    private String projectId;
    //班组id
    private String subcontractorId;
    //工人id
    private String workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_information);
        buildTitleBar();
        initView();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("修改日工资");
        findViewById(R.id.right_view).setVisibility(View.GONE);
    }

    private void initView() {
        // The ids are read once here and are sent unchanged in the update request. Any missing
        // extra is stored as null.
        dailyWageId = getIntent().getStringExtra("dailyWageId");
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        workerId = getIntent().getStringExtra("workerId");

        tvPhone = (EditText) findViewById(R.id.activity_worker_phone);//获得控件
        // A missing or empty dailyWage extra leaves the field blank, so the user must type a value
        // before submitting.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("dailyWage"))) {
            tvPhone.setText(getIntent().getStringExtra("dailyWage"));
        }

        // Each setText inside afterTextChanged fires this watcher again with the corrected text,
        // so every correction is checked again by the rules below.
        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    int posDot = s.toString().trim().indexOf(".");
                    // posLastDot is the index just after the first dot. When there is no dot,
                    // indexOf gives -1 and posLastDot is 0, but the dot branch below is then
                    // skipped.
                    int posLastDot = posDot+1;
                    int lastChar = s.toString().trim().length() - 1;
                    if (s.toString().trim().contains(".")) {
                        // Cuts the text to two decimals. For "12.345", posDot is 2 and the part
                        // after the dot is "345", which is longer than 2, so the field becomes
                        // substring(0, 5), which is "12.34".
                        if (s.toString().trim().substring(posLastDot,s.toString().trim().length()).length() > 2) {
                            tvPhone.setText(s.toString().trim().substring(0, posDot + 3));
                            showToastMsgShort("最多只能输入小数点后两位");
                            tvPhone.setSelection(tvPhone.getText().length());
                        }
                        // Drops a second dot typed at the end. For "1.2.", the last character is
                        // '.', the first dot is at 1 and the last at 3, so the field becomes
                        // "1.2".
                        if (s.toString().trim().charAt(lastChar) == '.'&& posDot !=s.toString().trim().lastIndexOf(".")){
                            tvPhone.setText(s.toString().trim().substring(0, lastChar));
                            showToastMsgShort("只能输入一个小数点");
                            tvPhone.setSelection(tvPhone.getText().length());
                        }

                    }
                    try {
                        // Any value below 0 or above 10000000 resets the field to "0". For
                        // example, "10000001" parses above the limit and is replaced, and the
                        // cursor is placed after the single character.
                        if(!((Float.parseFloat(s.toString().trim()) >= 0.0f))||!(Float.parseFloat(s.toString().trim()) <= 10000000)){
                            tvPhone.setText("0");
                            showToastMsgShort("日工资不能大于10000000");
                            tvPhone.setSelection(1);
                        }
                    } catch (NumberFormatException e) {
                        // 文本还不是完整的数字（如单独的"."），不做范围校验
                    }
                }
            }
        });

    }

    /**
     * 修改
     */
    public void myclick(View tv) {
        // This method has the public void (View) signature that Android needs for a layout onClick
        // handler. It submits without any further check.
        updatePhone();
    }

    /**
     * 更新日工资
     */
    private void updatePhone() {

        // Only emptiness is checked here. The format was already limited by the watcher while
        // typing.
        final String mPhone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            showToastMsgShort("请输入日工资");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // The wage is sent as the trimmed text from the field, not as a parsed number.
                Map<String, Object> map = new HashMap<>();
                map.put("dailyWageId", dailyWageId);
                map.put("projectId", projectId);
                map.put("subcontractorId", subcontractorId);
                map.put("workerId", workerId);
                map.put("dailyWage", mPhone);
                return WebOkHttpApi.doPostJson("worker/subcontractor/insertOrUpdateWorkerDailyWage/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result from doPostJson is treated as a network failure.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonResult;
                    try {
                        jsonResult = new JSONObject(result);
                        int respCode = getRespCode(jsonResult);
                        JSONObject entry = jsonResult.getJSONObject("entry");
                        // Response code 1 means the update succeeded, so the screen closes. Any
                        // other code shows the respMsg from the entry object instead.
                        if (respCode == 1) {
                            showToastMsgShort("日工资修改成功");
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
}
