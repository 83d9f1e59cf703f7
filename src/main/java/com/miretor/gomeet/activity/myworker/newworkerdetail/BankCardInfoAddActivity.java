/*
 * Collects a worker's bank card details and posts them to the server. The bank is picked on a
 * separate choice screen, which sets bankCode. Typing in the branch field then queries the server
 * for matching branch names under that bank. The matches fill a dropdown, and picking one copies
 * its associated bank number into the form. The title's right button starts a camera capture whose
 * photo path goes to an OCR result screen; if that screen returns 102, this screen closes too.
 * Saving checks the card number and bank name, submits every field, and closes when the response
 * code is 1.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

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
import android.widget.ImageButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.workerphoto.CameraForAddIdCard;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfoAddActivity extends BaseActivity {

    /**
     * bankName shows the bank picked on the choice screen and opens that screen on click;
     * saveBandCard is the submit button.
     */
    public TextView bankName,
    saveBandCard,getBankCard;
    public EditText associateBankNumber,bankCardNo;//关联号，卡号
    public AutoCompleteTextView accOpen;//开户行

    /**
     * canChoose comes from the intent with a default of false. hasChar records whether the branch
     * field holds text, so a branch reply that arrives after the field was emptied is dropped.
     */
    public boolean canChoose = false,hasChar = true;
    /**
     * bankCode stays null until a bank is picked, and while it is empty no branch search runs.
     */
    public String projectId,workerId,bankCode;//银行代码
    /**
     * Holds the suggestions from the latest accepted branch reply, in the same order as the
     * dropdown items, so a picked name can be mapped back to its associated bank number.
     */
    public ArrayList<BranchData> chooseData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initView look up their views by id.
        setContentView(R.layout.activity_bank_card_info_add);
        initTitle();
        initData();
        initView();
    }

    public void initTitle() {
        TextView centerName = (TextView) findViewById(R.id.center_view);
        centerName.setText("银行卡信息");


        ImageButton rightView = (ImageButton) findViewById(R.id.right_view);
        rightView.setImageResource(R.drawable.bank_card_ocr);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BankCardInfoAddActivity.this,CameraForAddIdCard.class);
                // Request code 38 is matched in onActivityResult, which forwards the captured
                // photo path to the OCR result screen.
                startActivityForResult(intent,38);
            }
        });

    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        // Missing extras leave workerId and projectId null; they are passed unchanged to the OCR
        // screen and the save request.
        canChoose = getIntent().getBooleanExtra("canChoose",false);
    }

    public void initView() {
        bankName = (TextView) findViewById(R.id.bankName);
        bankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BankCardInfoAddActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "选择银行");
                intent.putExtra("JSON_KEY", LocalParseJsonUtils.BANK_TYPE);
                // The current bank name is sent so the choice screen can mark it as checked;
                // request code 2 brings back the picked name and its code.
                intent.putExtra("CHECKED_VALUE_KEY",bankName.getText().toString().trim());
                startActivityForResult(intent, 2);
            }
        });
        accOpen = (AutoCompleteTextView) findViewById(R.id.accOpen);
        accOpen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked text is matched against chooseData by branch name, since position i
                // refers to the filtered dropdown list.
                String picked = String.valueOf(adapterView.getItemAtPosition(i));
                // If no entry matches the picked text, the associated number field keeps whatever
                // it already held.
                for (BranchData data : chooseData) {
                    if (data.branchName.equals(picked)) {
                        associateBankNumber.setText(data.associateBankNumber);
                        break;
                    }
                }
            }
        });
        accOpen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs before afterTextChanged for the same edit, so hasChar is up to date by
                // the time any reply to an earlier query reaches onPostExecute.
                hasChar = !TextUtils.isEmpty(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Without a bank code there is nothing to scope the search, so typing only changes
                // the text.
                if (TextUtils.isEmpty(bankCode)) {
                    return;
                } else {

                    // When the text equals a current suggestion, as right after a dropdown pick
                    // sets it, no new query is sent, so the dropdown does not reopen on the picked
                    // value.
                    for (BranchData data : chooseData) {
                        if (data.branchName.equals(editable.toString())) {
                            return;
                        }
                    }


                    // Each non-empty edit starts its own request on the thread pool, so several
                    // may run at once and finish in any order.
                    if (!TextUtils.isEmpty(editable.toString())) {
                        final String query = editable.toString().trim();
                        new AsyncTask<Void, Void, String>() {

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                            }

                            @Override
                            protected String doInBackground(Void... voids) {
                                Map<String, Object> params = new HashMap<String, Object>();
                                params.put("bankCode", bankCode);
                                // This sends the field's text as it was at the edit that started it.
                                params.put("branchName", query);
                                String result = WebOkHttpApi.doPostJson("bank/project/subcontractor/queryBankBranchName/v1", params);
                                return result;
                            }

                            @Override
                            protected void onPostExecute(String value) {
                                super.onPostExecute(value);
                                // A reply is dropped if the field has since been cleared.
                                if (!hasChar) {
                                    return;
                                }
                                // Stale replies are dropped: typing "ab" then "abc" sends two
                                // requests, and only the "abc" reply is shown, even if the "ab"
                                // reply arrives last.
                                if (!query.equals(accOpen.getText().toString().trim())) {
                                    return;
                                }
                                if (!TextUtils.isEmpty(value)) {

                                    try {
                                        JSONObject json = new JSONObject(value);
                                        int respCode = getRespCode(json);
                                        // getJSONObject throws when entry is absent; the catch
                                        // below then leaves the current suggestions as they are.
                                        JSONObject entry = json.getJSONObject("entry");
                                        if (respCode == 1) {
                                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                                            // An empty or missing result list leaves the previous
                                            // suggestions and dropdown in place.
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                // keep positions in line with the new dropdown list
                                                chooseData.clear();
                                                ArrayList<String> name = new ArrayList<String>();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jb = jsonArray.getJSONObject(i);
                                                    // The check comes after item i is read but before it
                                                    // is stored, so only indices 0 to 9 are kept, at
                                                    // most ten suggestions.
                                                    if(i >= 10){
                                                        break;
                                                    }
                                                    BranchData data = new BranchData();
                                                    data.branchName = JsonUtils.getJsonValue(jb, "branchName", "");
                                                    data.associateBankNumber = JsonUtils.getJsonValue(jb, "associateBankNumber", "");
                                                    chooseData.add(data);
                                                    name.add(data.branchName);
                                                }
                                                // A fresh adapter is set on each accepted reply, and
                                                // showDropDown opens the list right away with the
                                                // new names.
                                                ArrayAdapter adapter = new ArrayAdapter(BankCardInfoAddActivity.this, android.R.layout.simple_dropdown_item_1line, name);
                                                accOpen.setAdapter(adapter);
                                                accOpen.showDropDown();
                                            }

                                        }
                                    } catch (JSONException e) {
                                        // Parse errors are only logged; the user sees no message
                                        // and the old suggestions stay.
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    // Clearing the field starts no query above; instead the suggestions are
                    // replaced with an empty list and the dropdown closes.
                    if(TextUtils.isEmpty(editable)){
                        chooseData = new ArrayList<BranchData>();
                        ArrayAdapter adapter = new ArrayAdapter(BankCardInfoAddActivity.this, android.R.layout.simple_dropdown_item_1line, new ArrayList());
                        accOpen.setAdapter(adapter);
                        accOpen.dismissDropDown();
                    }

                }
            }
        });


        bankCardNo = (EditText) findViewById(R.id.bankCardNo);
        associateBankNumber = (EditText) findViewById(R.id.associateBankNumber);

        saveBandCard = (TextView) findViewById(R.id.saveBandCard);

        saveBandCard.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.text_orange)));
        saveBandCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the card number and the bank name are required; an empty branch or
                // associated number is sent as an empty string.
                if(TextUtils.isEmpty(bankCardNo.getText().toString().trim())){
                    showToastMsgShort("未填写银行卡号");
                    return;
                }
                if(TextUtils.isEmpty(bankName.getText().toString().trim())){
                    showToastMsgShort("未选择银行");
                    return;
                }
                bindBankCard();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the bank choice screen, which returns the display name and the bank
        // code.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            bankName.setText(data.getStringExtra("RESULT_NAME_KEY"));
            String oldCode = bankCode;
            bankCode = data.getStringExtra("RESULT_REMARK_KEY");
            // Switching to a different bank clears the branch and associated number, because they
            // belonged to the old bank. The first pick, when oldCode is null, clears nothing.
            // Setting accOpen to empty text fires the watcher's empty branch, which resets the
            // suggestions.
            if (oldCode != null && !oldCode.equals(bankCode)) {
                accOpen.setText("");
                associateBankNumber.setText("");
            }

        }

        // When the OCR result screen (request 22) returns 102, this screen closes as well.
        if (resultCode == 102 && requestCode == 22) {
            finish();
        }

        if (resultCode == CameraForAddIdCard.PHOTO_RESULT_OK_CODE && requestCode == 38) {
            // The photo path from the camera screen is passed on under the "imageByte" key.
            String str = data.getStringExtra("photo_path_key");
            Intent intent = new Intent(this, BankCardOcrResultActivity.class);
            intent.putExtra("workerId", workerId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("imageByte", str);
            startActivityForResult(intent,22);
        }
    }

    public void bindBankCard(){
        // The loading dialog opened in onPreExecute is dismissed in onPostExecute before the reply
        // is examined, so it closes on every outcome.
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardInfoAddActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("projectId", projectId);
                params.put("workerId", workerId);

                // The field values are read when doInBackground runs, so edits made after the tap
                // but before the task starts are included.
                params.put("cardNo", bankCardNo.getText().toString().trim());
                params.put("bankName", bankName.getText().toString().trim());
                params.put("accOpen", accOpen.getText().toString().trim());//开户行
                params.put("associateBankNumber", associateBankNumber.getText().toString().trim());//关联号


                String value = WebOkHttpApi.doPostJson("worker/addWorkerBankCardInfo/v1", params);
                return value;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null or empty reply is reported as a failure to reach the server.
                if (s != null && !"".equals(s)) {

                    try {
                        JSONObject json = new JSONObject(s);
                        int respCode = getRespCode(json);
                        // respMsg is read from entry in both branches; if entry or respMsg is
                        // missing, getJSONObject or getString throws and the generic error toast
                        // is shown instead.
                        JSONObject jsonObject = json.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                            // On success the screen shows the server message and then closes.
                            finish();
                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }



}
