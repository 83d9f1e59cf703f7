/*
 * Lets the user pick a start and end date for the project passed in the launching intent, then
 * asks the server whether any workload records fall in that range. myclick records which date
 * field the shared picker should fill, and showDatePicker's callback writes the chosen date there.
 * Submitting runs validate, then loadDataNext, which posts the dates and project id in the
 * background. Only when the response code is 1 and its workloadListTime array is non-empty does it
 * open WagesPutBIllListActivity, passing along the project and the same trimmed dates.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WagesPutByBillActivity extends BaseActivity {
    /**
     * Holds the most recently created instance. It is assigned in onCreate and cleared in
     * onDestroy.
     */
    public static WagesPutByBillActivity Instance;


    /**
     * DATE_START and DATE_END pick which text view the date picker fills; being final fields with
     * constant initialisers, they can serve as switch labels.
     */
    public final int DATE_START = 0;
    public final int DATE_END = 1;
    /**
     * Set by myclick just before each picker opens and read only when the picker's result arrives,
     * so it always targets the field that was tapped.
     */
    private int DATE_TYPE = DATE_START;

    private TextView tv_submit;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private String projectName;
    private String projectId;
    private TextView tv_projectname;
    private EditText et_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wages_put_by_bill);
        Instance = this;
        buildTitleBar();
        // initView must run before initData, because initData writes into tv_projectname.
        initView();
        initData();
    }

    private void showDatePicker() {
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {

            @Override
            public void doResult(String date) {
                // DATE_TYPE is read when the result arrives, not when the picker opens.
                switch (DATE_TYPE) {
                    case DATE_START:
                        tv_starttime.setText(date);
                        break;
                    case DATE_END:
                        tv_endtime.setText(date);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key; projectId is then sent to the server
        // as-is.
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getStringExtra("projectId");

        tv_projectname.setText(projectName);
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime:
                DATE_TYPE = DATE_START;
                showDatePicker();
                break;
            case R.id.tv_endtime:
                DATE_TYPE = DATE_END;
                showDatePicker();
                break;
            case R.id.tv_submit:
                // Nothing is sent unless both dates are set and the start is not after the end.
                if (validate()) {
                    loadDataNext();
                }
                break;
            default:
                break;
        }

    }

    private void loadDataNext() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Submit stays unclickable until onPostExecute, so repeated taps cannot start
                // overlapping requests.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("startTime", tv_starttime.getText().toString().trim());
                    map.put("endTime", tv_endtime.getText().toString().trim());
                    map.put("projectId", projectId);


                    return WebUtil.doPost("workload/subcontractor/queryworkerloadAndTimeV2", map);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a network error, becomes null, which onPostExecute
                    // reports as a network problem.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject rootObj = new JSONObject(result);
                        int respCode = getRespCode(rootObj);
                        // "entry" is read before respCode is checked. A response without it throws
                        // JSONException, which shows a generic error toast.
                        JSONObject entryObj = rootObj.getJSONObject("entry");
                        if (respCode == 1) {
                            // Only the array's length is used here; the next screen receives the
                            // query parameters, not the records themselves.
                            JSONArray workloadListArr = entryObj.getJSONArray("workloadListTime");
                            if (workloadListArr.length() > 0) {
                                Intent intent = new Intent(WagesPutByBillActivity.this, WagesPutBIllListActivity.class);
                                intent.putExtra("projectName", projectName);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("startTime", tv_starttime.getText().toString().trim());
                                intent.putExtra("endTime", tv_endtime.getText().toString().trim());


                                startActivity(intent);
                            } else {
                                showToastMsgShort("无数据");

                            }
                        } else {
                            // For any code other than 1, the message shown comes from entry's
                            // respMsg; if that key is missing, the catch below shows the generic
                            // error instead.
                            showToastMsgShort(entryObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }

                }
            }

        }.execute();
    }


    // Returns 1 if date1 is before date2, -1 if after, 0 if equal (dates as yyyy-MM-dd)
    private int compareDate(String date1, String date2) {
        // Removing the dashes from zero-padded year-month-day text gives an eight-digit number
        // whose numeric order matches calendar order, so a start after the end yields -1. Text
        // with other non-digit characters makes parseInt throw NumberFormatException.
        int date1_i = Integer.parseInt(date1.replace("-", ""));
        int date2_i = Integer.parseInt(date2.replace("-", ""));

        if (date1_i < date2_i) {
            return 1;
        } else if (date1_i > date2_i) {
            return -1;
        } else {
            return 0;
        }
    }

    private boolean validate() {
        if (tv_starttime.getText().toString().trim() == null || "".equals(tv_starttime.getText().toString().trim())) {
            Toast.makeText(WagesPutByBillActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_endtime.getText().toString().trim() == null || "".equals(tv_endtime.getText().toString().trim())) {
            Toast.makeText(WagesPutByBillActivity.this, "请选择截止时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only -1 is rejected, so equal start and end dates pass.
        if (compareDate(tv_starttime.getText().toString().trim(), tv_endtime.getText().toString().trim()) == -1) {

            Toast.makeText(WagesPutByBillActivity.this, "选择日期有误", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance being destroyed from clearing a reference
        // that a newer instance has already taken over.
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }


    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("按记工单发工资");

        // INVISIBLE hides the right title slot but keeps its space, so the centred title does not
        // shift.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname);
        tv_submit = (TextView) findViewById(R.id.tv_submit);


        et_pay = (EditText) findViewById(R.id.et_pay);


    }
}
