/*
 * Collects one direct relative's details for a worker and posts them to the server as a new family
 * entry. The worker id comes from the launching intent. The relation is picked on
 * ChoiceFamilyRelativesActivity, which is started for a result with request code 1, and its index
 * and label come back through onActivityResult. Sex is tracked from radio-button clicks and the
 * birthday from a date picker, both routed through myclick. Submitting runs loadData, which checks
 * the fields in a fixed order, sends them in an AsyncTask and closes the screen when the server
 * reports code 1.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.FamilyRelativesData;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @func 添加直属亲属关系的条目
 */
public class AddFamilyRelativesActivty extends BaseActivity {

    /**
     * Empty until initData reads the "workerId" extra; if that extra is absent, getStringExtra
     * makes it null and null is what gets sent.
     */
    private String workerId = "";
    /**
     * Sex code sent to the server: "1" after a tap on the boy button and "0" after a tap on the
     * girl button. It starts at "1", so a form where neither button was tapped submits "1".
     */
    private String sex = "1";
    private String familyId = "";
    /**
     * Index of the chosen relation as text, e.g. "1" for the second list row. It stays empty until
     * a choice comes back, and loadData refuses to submit while it is empty.
     */
    private String relation = "";

    private FamilyRelativesData fimilyRelatData;
    //控件
    private RadioButton rb_nature_boy;//  性别
    private RadioButton rb_nature_girl;

    private EditText et_name;
    private EditText et_phone;
    private TextView tv_relation;//  关系
    private EditText et_idnumber;//  身份证号
    private EditText et_mirro;//  民族

    private TextView tv_birthday; //出生日期
    private EditText et_address; //地址

    private TextView tv_submit;//提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_family_relatives);
        buildTitleBar();
        initView();
        initData();
    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
    }

    private void initView() {
        rb_nature_boy = (RadioButton) findViewById(R.id.rb_nature_boy);
        rb_nature_girl = (RadioButton) findViewById(R.id.rb_nature_girl);
        et_name = (EditText) findViewById(R.id.et_name);
        et_idnumber = (EditText) findViewById(R.id.et_idnumber);
        et_mirro = (EditText) findViewById(R.id.et_mirro);
        et_address = (EditText) findViewById(R.id.et_address);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_relation = (TextView) findViewById(R.id.tv_relation);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        et_phone = (EditText) findViewById(R.id.et_phone);
    }

    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("信息详情");

        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks run in this order: name, relation, phone present, phone format via CheckUtils, ID
     * number present, ID format via IdcardValidator, ethnicity, address, birthday. Only the first
     * failing check is reported, and nothing is sent.
     */
    protected void loadData() {

        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            showToastMsgShort("请输入姓名");
            return;
        } else if (TextUtils.isEmpty(tv_relation.getText().toString().trim()) || TextUtils.isEmpty(relation)) {
            showToastMsgShort("请选择与工人的关系");
            return;
        } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            showToastMsgShort("请输入电话");
            return;
        } else if (!CheckUtils.checkMobileNumber(et_phone.getText().toString().trim())) {
            showToastMsgShort("输入的电话格式有问题");
            return;
        } else if (et_idnumber.getText().toString().trim() == null || "".equals(et_idnumber.getText().toString().trim())) {
            showToastMsgShort("请输入身份证号码");
            return;
        } else if (!IdcardValidator.isValidatedAllIdcard(et_idnumber.getText().toString().trim())) {
            showToastMsgShort("身份证格式不合格");
            return;
        } else if (TextUtils.isEmpty(et_mirro.getText().toString().trim())) {
            showToastMsgShort("请输入民族");
            return;
        } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            showToastMsgShort("请输入地址");
            return;
        } else if (TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
            showToastMsgShort("请选择出生日期");
            return;
        }

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(AddFamilyRelativesActivty.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
                // Makes the submit button unclickable while the request runs, so repeated taps
                // cannot post the same relative twice.
                tv_submit.setClickable(false);

            }

            @Override
            protected String doInBackground(Void... params) {
                try {

                    // The server gets one form field, "json", whose value is the Gson-serialized
                    // map below, e.g. {"workerId":"…","relation":"1",…}.
                    Map<String, String> map = new HashMap<String, String>();
                    HashMap<String, String> workerMap = new HashMap<>();
                    workerMap.put("workerId", workerId);
                    workerMap.put("relation", relation);
                    workerMap.put("familyName", et_name.getText().toString().trim());
                    workerMap.put("telephone", et_phone.getText().toString().trim());
                    workerMap.put("idNumber", et_idnumber.getText().toString().trim());
                    workerMap.put("birthday", tv_birthday.getText().toString().trim());
                    // The key "minor" carries the ethnicity field.
                    workerMap.put("minor", et_mirro.getText().toString().trim());
                    workerMap.put("sex", sex);
                    workerMap.put("address", et_address.getText().toString().trim());
                    String json = new Gson().toJson(workerMap);
                    map.put("json", json);

                    return WebUtil.doPost("worker/family/addFamily", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached only after a protocol or IO failure; the null result makes onPostExecute
                // show the network error toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // The button is made clickable again before anything else, so every outcome,
                // including a parse error, leaves it usable.
                tv_submit.setClickable(true);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // Read before respCode is tested; if "entry" is missing, JSONException is
                        // thrown and only logged, so the screen stays open.
                        JSONObject entry = object.getJSONObject("entry");


                        // Code 1 closes the screen without setting a result; any other code shows
                        // the server's respMsg and keeps the form for another try.
                        if (respCode == 1) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the reply from ChoiceFamilyRelativesActivity: request code 1 from myclick
        // and result code 2 set by that screen. Any other reply, such as leaving with the back
        // key, keeps the previous choice.
        if (resultCode == 2 && requestCode == 1) {
            // The row index becomes text; the -1 fallback appears only if the extra is missing.
            relation = "" + data.getIntExtra("relationInt", -1);
            tv_relation.setText(data.getStringExtra("relationStr"));
        }
    }

    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // The chosen date string is shown as it is and is later sent unchanged as "birthday".
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String result) {
                // 处理返回来的结果
                tv_birthday.setText(result);
            }
        });
    }

    /**
     * Dispatches clicks by view id. The analytics event is logged on every submit tap before
     * validation runs, so rejected forms are counted too.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.rb_nature_boy:
                sex = "1";
                break;

            case R.id.rb_nature_girl:
                sex = "0";
                break;

            case R.id.tv_relation://关系

                Intent intent = new Intent(AddFamilyRelativesActivty.this, ChoiceFamilyRelativesActivity.class);
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_birthday://出生日期
                showDatePicker();
                break;

            case R.id.tv_submit://提交
                MobclickAgent.onEvent(this, "family_relatives", "家庭直属亲属关系");
                loadData();
                break;
        }
    }
}
