/*
 * Edits a worker's bank card details, including the bank, branch, card number, bank associate
 * number and card collection photo, and submits them. The bank is picked in ChoiceItemActivity
 * with request 2, and the dictionary remark becomes bankCode. Typing a branch name sends a search
 * with bankCode, and the first ten matches fill both chooseData and the dropdown. Picking a match
 * copies its associate number from chooseData. The photo comes from GetBankPhotoActivity with
 * request 4. On submit, validate runs and then every field is posted, and the screen closes on
 * response code 1.
 */
package com.miretor.gomeet.activity.myworker.infoedit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BranchData;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QinZhuWorkerBankCardEditActivity extends BaseActivity {
    private EditText etBankNum; // 银行卡号
    private AutoCompleteTextView etBankPlace; // 开户网点
    private TextView tv_bank;// 银行
    private String workerId;
    private Worker worker;
    private String projectId;
    private EditText et_bankUnNumber; // 开户银行联号
    private TextView photo;//取卡照片
    /**
     * Holds the remote photo address. It is overwritten from the Intent in initData and from the
     * photo screen's result, and it can become null when either one has no value.
     */
    private String photoUrl = "";//取卡照片地址
    private String subcontractorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_workerinfo_blankcard_edit);
        buildTitleBar();
        // initView must run before initData, because initData writes into the views that initView
        // finds. Also, when initData sets the branch text, bankCode is still null, so the watcher
        // returns early and no search starts on opening.
        initView();
        initData();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("银行卡信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化view
     */
    private void initView() {
        etBankNum = (EditText) findViewById(R.id.et_banknum);

        etBankPlace = (AutoCompleteTextView) findViewById(R.id.et_bankplace);
        etBankPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered list, so the entry is matched in chooseData by name.
                Object picked = parent.getItemAtPosition(position);
                // The first entry whose name equals the picked text wins. If two branches share a
                // name, the first one's number is used.
                for (BranchData choice : chooseData) {
                    if (choice.branchName.equals(picked)) {
                        et_bankUnNumber.setText(choice.associateBankNumber);
                        break;
                    }
                }
            }
        });

        etBankPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasChar records whether the field has any text. onPostExecute reads it to drop
                // replies that arrive after the field was cleared.
                hasChar = !TextUtils.isEmpty(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Branch search depends on a bank code. Until a bank is known, typing only edits
                // the text.
                if (TextUtils.isEmpty(bankCode)){return;}

                // Text that exactly equals a name already in the list starts no search. Picking
                // from the dropdown sets such a text, so the list does not reopen after a pick.
                for (BranchData choice : chooseData) {
                    if (choice.branchName.equals(s.toString())) {
                        return;
                    }
                }

                if (!TextUtils.isEmpty(s.toString())) {
                    // Each edit with text starts its own request on the thread pool. Several can
                    // be in flight at once, and only a reply whose text still matches the field
                    // sets the list.
                    new AsyncTask<Void, Void, String>() {
                        // The field text is captured on the main thread when the task is created.
                        // onPostExecute compares the field against it.
                        private final String query = etBankPlace.getText().toString().trim();

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... arg0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("bankCode", bankCode);
                            // The branch name sent is read from the field again when the
                            // background work runs.
                            map.put("branchName", etBankPlace.getText().toString().trim());
                            return WebOkHttpApi.doPostJson("bank/project/subcontractor/queryBankBranchName/v1", map);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // A reply is used only while the field is non-empty and still holds
                            // this request's text.
                            if (!hasChar || !query.equals(etBankPlace.getText().toString().trim()))
                                return;
                            // A null or empty reply leaves the current list and dropdown as they
                            // are.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject job = new JSONObject(result);
                                    int respCode = getRespCode(job);
                                    JSONObject entry = job.getJSONObject("entry");
                                    // The list is replaced only when the response code is 1 and
                                    // the result array is not empty. Otherwise the old suggestions
                                    // stay.
                                    if (respCode == 1) {


                                        JSONArray array = JsonUtils.getJSONArray(entry, "result");
                                        if (array != null && array.length() > 0) {
                                            List<String> stringList = new ArrayList<String>();
                                            // 保持与下拉列表的位置一一对应
                                            chooseData.clear();
                                            for (int i = 0; i < array.length(); i++) {

                                                JSONObject job1 = array.getJSONObject(i);
                                                // This caps the list at ten branches. Indexes 0 to 9
                                                // are added, and the loop stops at 10.
                                                if (i >= 10) {
                                                    break;
                                                }

                                                BranchData choice = new BranchData();
                                                choice.branchName = JsonUtils.getJsonValue(job1, "branchName", "");
                                                choice.associateBankNumber = JsonUtils.getJsonValue(job1, "associateBankNumber", "");
                                                chooseData.add(choice);
                                                stringList.add(choice.branchName);
                                            }


                                            // Each accepted reply gets a new adapter built from
                                            // stringList, and the dropdown is opened explicitly.
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(QinZhuWorkerBankCardEditActivity.this, android.R.layout.simple_dropdown_item_1line, stringList);
                                            etBankPlace.setAdapter(adapter);
                                            etBankPlace.showDropDown();
                                            return;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                // Clearing the field empties the adapter and hides the dropdown. chooseData keeps
                // the last reply.
                if (TextUtils.isEmpty(s)) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(QinZhuWorkerBankCardEditActivity.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                    etBankPlace.setAdapter(adapter);
                    etBankPlace.dismissDropDown();
                }

            }
        });

        et_bankUnNumber = (EditText) findViewById(R.id.et_bankUnNumber);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        findViewById(R.id.lin_photo).setVisibility(View.VISIBLE);
        photo = (TextView) findViewById(R.id.photo);

    }

    /**
     * hasChar starts as true, so a reply is not dropped before the first edit has set it.
     */
    public boolean hasChar = true;

    /**
     * Holds the branches from the latest accepted reply in dropdown order. The item click handler
     * and the watcher's exact-name check both read it.
     */
    public ArrayList<BranchData> chooseData = new ArrayList<>();

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        ArrayAdapter.createFromResource(this, R.array.bankschoice, android.R.layout.simple_spinner_item);

        // Each field is filled only when its extra is present and not empty.
        if (null != getIntent().getStringExtra("branchname") && !"".equals(getIntent().getStringExtra("branchname"))) {
            etBankPlace.setText(getIntent().getStringExtra("branchname"));
        }
        if (null != getIntent().getStringExtra("ccnum") && !"".equals(getIntent().getStringExtra("ccnum"))) {
            etBankNum.setText(getIntent().getStringExtra("ccnum"));
        }
        if (null != getIntent().getStringExtra("ccname") && !"".equals(getIntent().getStringExtra("ccname"))) {
            tv_bank.setText(getIntent().getStringExtra("ccname"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bankUnNumber"))) {
            et_bankUnNumber.setText(getIntent().getStringExtra("bankUnNumber"));
        }

        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        // A missing photoUrl extra makes photoUrl null. The hint then asks the user to take a
        // photo.
        photoUrl = getIntent().getStringExtra("photoUrl");
        if (null != photoUrl && !photoUrl.equals("")) {
            photo.setHint("查看取卡照片");
        } else {
            photo.setHint("请拍摄取卡照片");
        }

        // Finds bankCode from the bank name shown. It takes the remark of the first dictionary
        // entry whose dictValue contains that name. If the name is empty or has no match, bankCode
        // stays null.
        String code = tv_bank.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            List<LocalParseJsonUtils.Dist> list = LocalParseJsonUtils.getInstance().getDistCommon(LocalParseJsonUtils.BANK_TYPE);
            for (LocalParseJsonUtils.Dist dist : list) {
                if (dist.dictValue.contains(code)) {
                    bankCode = dist.remark;
                    return;
                }
            }
        }
    }

    /**
     * Holds the bank's dictionary remark, which is sent as bankCode in branch searches. It is null
     * until initData or a bank choice sets it.
     */
    private String bankCode;
    private void updataBankInfo() {
        if (!validate())
            return;

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> map = new HashMap<>();
                // The subcontractor id sent here comes from User.getInstance().
                map.put("subcontractorId", User.getInstance().getSubcontractorid());
                map.put("workerId", workerId);
                map.put("bankName", tv_bank.getText().toString().trim());   //银行名字
                map.put("bankCardId", etBankNum.getText().toString().trim());  //卡号
                map.put("branchName", etBankPlace.getText().toString().trim());
                map.put("bankUnNumber", et_bankUnNumber.getText().toString().trim());
                // A null projectId is sent as an empty string. photoUrl, on the next line, is sent
                // as it is, even when null or empty.
                map.put("projectId", TextUtils.isEmpty(projectId) ? "" : projectId);  //项目id
                map.put("certifiedPhoto", photoUrl);  //取卡照片
                return WebOkHttpApi.doPostJson("module/subcontractor/workerBank/insertWorkerBank/v1", map);

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络有问题，请检查");
                } else {
                    JSONObject jsonResult;
                    try {
                        jsonResult = new JSONObject(result);
                        int respCode = getRespCode(jsonResult);
                        // Success closes the screen without a toast. A failing code shows
                        // entry.respMsg, and an unparsable reply shows the network message.
                        if (respCode == 1) {
                            finish();
                        } else {
                            JSONObject entry = jsonResult.getJSONObject("entry");
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("网络有问题，请检查");
                    }
                }
            }
        }.execute();
    }

    public void myclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_bank:
                intent = new Intent(this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "选择银行");
                intent.putExtra("JSON_KEY", LocalParseJsonUtils.BANK_TYPE);
                intent.putExtra("CHECKED_VALUE_KEY", tv_bank.getText().toString());
                // Request code 2 is the code that onActivityResult expects for the bank choice.
                startActivityForResult(intent, 2);
                break;
            case R.id.photo:
                intent = new Intent(this, GetBankPhotoActivity.class);
                intent.putExtra("photoUrl", photoUrl);
                // The current photoUrl is passed so the photo screen can show or delete the photo.
                // A missing one makes that screen open the camera directly.
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_submit:
                // The analytics event is logged on every submit tap, even when validation then
                // fails.
                MobclickAgent.onEvent(this, "rel_edit_cccardinfo", "银行信息");
                updataBankInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 对输入的银行卡信息验证
     */
    public boolean validate() {
        // The checks run in the order bank, branch, card number, and only the first empty one is
        // reported. The associate number and the photo are not required.
        if ("".equals(tv_bank.getText().toString().trim())) {
            Toast.makeText(this, "请选择收款银行", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(etBankPlace.getText().toString().trim())) {
            Toast.makeText(this, "请填写银行卡开户网点", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(etBankNum.getText().toString().trim())) {
            Toast.makeText(this, "请填写银行卡号码", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bank choice is accepted only with result code 52, and its remark becomes bankCode for
        // later branch searches. A different bank clears the branch field and its associate number.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            tv_bank.setText(data.getStringExtra("RESULT_NAME_KEY"));
            String oldCode = bankCode;
            bankCode = data.getStringExtra("RESULT_REMARK_KEY");
            // A change of bank clears only when there was an earlier code. For example, when
            // initData found no match, oldCode is null and the first bank chosen keeps the branch
            // text.
            if (oldCode != null && !oldCode.equals(bankCode)) {
                etBankPlace.setText("");
                et_bankUnNumber.setText("");
            }
        } else if (requestCode == 4 && data != null) {//取卡照片
            // The result code is not checked; without data the photo address is kept. An empty
            // address switches the hint back to taking a photo.
            photoUrl = data.getStringExtra("photoUrl");
            if (null != photoUrl && !photoUrl.equals("")) {
                // The hint switches between viewing and taking a photo depending on whether an
                // address came back.
                photo.setHint("查看取卡照片");
            } else {
                photo.setHint("请拍摄取卡照片");
            }
        }
    }

}
