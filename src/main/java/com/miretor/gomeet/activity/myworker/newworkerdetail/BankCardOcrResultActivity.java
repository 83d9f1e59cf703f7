/*
 * Shows a bank card photo from the file path passed as the imageByte extra, uploads the file's
 * bytes for recognition, and fills the bank name and card number from the reply, deleting the file
 * once the reply arrives. bankCode gates the branch lookup and comes either from matching the
 * recognized name against the local BANK_TYPE dictionary or from the bank picked in
 * ChoiceItemActivity under request code 2. Typing in the branch field queries matching branches
 * for that bankCode and fills a dropdown backed by chooseData, and picking a suggestion fills the
 * associate bank number. Saving requires a card number and bank name, posts every field with
 * workerId and projectId, and on code 1 finishes with result 102.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardOcrResultActivity extends BaseActivity {

    /**
     * Read from the intent extras in initData and sent only with the save request in bindBankCard.
     */
    public String workerId;
    public String projectId;

    public ImageView bankCardPhoto;
    public TextView bankName;
    /**
     * Branch name field. Each edit may start a branch lookup, and its text is sent as accOpen when
     * saving.
     */
    public AutoCompleteTextView accOpen;
    public EditText bankCardNo;
    /**
     * Filled from chooseData when a branch suggestion is picked and cleared when the chosen bank's
     * code changes; it can still be typed by hand.
     */
    public EditText associateBankNumber;

    public TextView saveBandCard;
    /**
     * Bank code used as the search key for branches. While it is null or empty, afterTextChanged
     * returns before any request is made.
     */
    public String bankCode;
    /**
     * True while accOpen holds text. It is set in onTextChanged, which runs before
     * afterTextChanged, and lookup replies check it so that a reply arriving after the field was
     * cleared is dropped.
     */
    public boolean hasChar = true;

    /**
     * Counts the branch lookups started. Each task keeps the value it bumped the counter to and
     * ignores its reply unless that value is still the latest: typing "A" then "AB" starts tasks 1
     * and 2, so if task 1 answers after task 2 began, 1 != 2 and its list is thrown away.
     */
    private int branchQuerySeq;

    /**
     * Holds a file path: it is decoded for the preview, read as bytes for the upload, and deleted
     * after the upload reply.
     */
    public String imageByte;

    /**
     * Index i here matches position i in the branch dropdown adapter. onItemClick looks up the
     * associate bank number by the picked branch name.
     */
    public ArrayList<BranchData> chooseData = new ArrayList<>();


    /**
     * initData must run first because initView decodes the imageByte path and
     * queryBankCardWithPhoto reads it. initView must run before the query because the query's
     * reply writes into the views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_ocr_result);
        initData();
        initTitle();
        initView();
        queryBankCardWithPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the title text and hides the right-hand title button, also removing its click listener.
     */
    public void initTitle() {
        TextView textView = (TextView) findViewById(R.id.center_view);
        textView.setText("银行卡信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.right_view).setOnClickListener(null);
    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        imageByte = getIntent().getStringExtra("imageByte");
    }

    public void initView() {
        bankCardPhoto = (ImageView) findViewById(R.id.bankCardPhoto);
        // decodeFile returns null when the path cannot be decoded, which leaves the preview empty
        // without failing.
        Bitmap image = BitmapFactory.decodeFile(imageByte);
        bankCardPhoto.setImageBitmap(image);
        bankName = (TextView) findViewById(R.id.bankName);
        bankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current bank name is passed as the checked value, and request code 2 is the
                // one onActivityResult handles.
                Intent intent = new Intent(BankCardOcrResultActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "选择银行");
                intent.putExtra("JSON_KEY", LocalParseJsonUtils.BANK_TYPE);
                intent.putExtra("CHECKED_VALUE_KEY", bankName.getText().toString().trim());
                startActivityForResult(intent, 2);
            }
        });
        accOpen = findViewById(R.id.accOpen);
        accOpen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches the picked item, taken from the possibly filtered list, by name in
                // chooseData.
                String picked = String.valueOf(parent.getItemAtPosition(position));
                // Duplicate branch names resolve to the first entry. If nothing matches,
                // associateBankNumber keeps its old text.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChar = !TextUtils.isEmpty(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a bank code the server has nothing to search by, so no lookup is sent
                // until the recognition reply or the picker supplies one.
                if (TextUtils.isEmpty(bankCode)) {
                    return;
                }
                // Picking a suggestion sets the field to that exact name, which fires this watcher
                // again. Returning here keeps that pick from starting a new lookup and replacing
                // the list.
                for (BranchData data : chooseData) {
                    if (data.branchName.equals(s.toString())) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    new AsyncTask<Void, Void, String>() {
                        // Initialized on the main thread when the task is created, so the counter
                        // is changed only there.
                        private final int seq = ++branchQuerySeq;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            Map<String, Object> paramsContainer = new HashMap<String, Object>();
                            paramsContainer.put("bankCode", bankCode);
                            paramsContainer.put("branchName", accOpen.getText().toString().trim());
                            return WebOkHttpApi.doPostJson("bank/project/subcontractor/queryBankBranchName/v1", paramsContainer);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Drop the reply if the field was emptied or a newer lookup started
                            // while the request was in flight.
                            if (!hasChar || seq != branchQuerySeq) {
                                return;
                            }
                            // An empty or null reply is dropped with no message, and the current
                            // suggestions stay.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject resultJson = new JSONObject(result);
                                    int code = getRespCode(resultJson);
                                    // getJSONObject throws when "entry" is missing, which ends in
                                    // the catch below even for a failing code.
                                    JSONObject resJson = resultJson.getJSONObject("entry");
                                    if (code == 1) {
                                        JSONArray result1 = JsonUtils.getJSONArray(resJson, "result");
                                        // A missing or empty result list leaves the previous
                                        // suggestions and chooseData untouched.
                                        if (result1 != null && result1.length() > 0) {
                                            // keep chooseData aligned with the positions of the new dropdown list
                                            chooseData.clear();
                                            List<String> giveList = new ArrayList<>();
                                            // at most 10 suggestions are shown
                                            for (int i = 0; i < result1.length(); i++) {
                                                JSONObject item = result1.getJSONObject(i);
                                                // With 25 results, indices 0 to 9 become suggestions
                                                // and the loop breaks at index 10.
                                                if (i < 10) {
                                                    BranchData data = new BranchData();
                                                    // Missing keys become empty strings instead of
                                                    // failing the parse.
                                                    data.branchName = JsonUtils.getJsonValue(item, "branchName", "");
                                                    data.associateBankNumber = JsonUtils.getJsonValue(item, "associateBankNumber", "");
                                                    chooseData.add(data);
                                                    giveList.add(data.branchName);
                                                } else {
                                                    break;
                                                }
                                            }
                                            // A fresh adapter replaces the old one, so positions
                                            // in the dropdown line up with chooseData as just
                                            // rebuilt.
                                            ArrayAdapter adapter = new ArrayAdapter(BankCardOcrResultActivity.this, android.R.layout.simple_dropdown_item_1line, giveList);
                                            accOpen.setAdapter(adapter);
                                            accOpen.showDropDown();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Parse failures are only printed; the user sees no message
                                    // here.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // An emptied field gets an empty adapter and a closed dropdown; chooseData is not
                // cleared.
                if (TextUtils.isEmpty(s)) {
                    ArrayAdapter adapter = new ArrayAdapter(BankCardOcrResultActivity.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
                    accOpen.setAdapter(adapter);
                    accOpen.dismissDropDown();
                }
            }
        });
        bankCardNo = (EditText) findViewById(R.id.bankCardNo);
        associateBankNumber = (EditText) findViewById(R.id.associateBankNumber);
        saveBandCard = (TextView) findViewById(R.id.saveBandCard);
        // The background is built by DrawCorner.drawCorner from 100 and the orange text color.
        saveBandCard.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.text_orange)));
        saveBandCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the card number and bank name are required; the branch and associate bank
                // number may be saved empty.
                if (TextUtils.isEmpty(bankCardNo.getText().toString().trim())) {
                    showToastMsgShort("未填写银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bankName.getText().toString().trim())) {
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
        // 52 is the result code returned by ChoiceItemActivity on selection
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK) {

            switch (requestCode) {
                case 2:
                    bankName.setText(data.getStringExtra("RESULT_NAME_KEY"));
                    // The branch and associate number belong to the previous bank, so they are
                    // cleared when a known code changes: old "A" to new "B" clears both, while a
                    // null old code (no dictionary match yet) keeps them. Setting accOpen to ""
                    // also sets hasChar to false, so any pending lookup reply is dropped.
                    String oldCode = bankCode;
                    bankCode = data.getStringExtra("RESULT_REMARK_KEY");
                    if (oldCode != null && !oldCode.equals(bankCode)) {
                        accOpen.setText("");
                        associateBankNumber.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Shows a loading dialog and uploads the image file's bytes in the background. Then, on the
     * main thread, it fills the bank name and card number, and also bankCode when the dictionary
     * matches.
     */
    public void queryBankCardWithPhoto() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardOcrResultActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据获取中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                byte[] buffer = null;
                Map<String, Object> paramsContainer = new HashMap<String, Object>();
                try {
                    // available() gives the buffer size and a single read fills it. If opening or
                    // reading fails, the error is printed and the request is still sent without an
                    // imageByte entry.
                    FileInputStream fin = new FileInputStream(imageByte);
                    int length = fin.available();
                    buffer = new byte[length];
                    fin.read(buffer, 0, buffer.length);
                    fin.close();
                    paramsContainer.put("imageByte", buffer);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return WebOkHttpApi.doPostJson("worker/bankCardIdentification/v1", paramsContainer);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // The file is deleted whatever the outcome, before the reply is parsed. The
                // preview bitmap was already decoded and stays shown.
                SDCardUtils.deleteFile(imageByte);
                // A null or empty reply keeps the screen open, so the user can enter the fields by
                // hand.
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int code = getRespCode(resultJson);
                        JSONObject resJson = resultJson.getJSONObject("entry");
                        if (code == 1) {
                            // A missing "result" object throws and ends in the "出现异常" toast.
                            JSONObject result1 = resJson.getJSONObject("result");
                            String bankCardNumber = JsonUtils.getJsonValue(result1, "bankCardNumber", "");
                            String name = JsonUtils.getJsonValue(result1, "bankName", "");
                            // A missing bankCardType defaults to "0", so both a missing value and
                            // an explicit "0" mean unrecognized and close the screen.
                            String bankCardType = JsonUtils.getJsonValue(result1, "bankCardType", "0");
                            if (bankCardType.equals("0")) {
                                showToastMsgShort("无法识别");
                                finish();
                            } else {
                                bankName.setText(name);
                                bankCardNo.setText(bankCardNumber);
                                // Takes the first dictionary entry whose dictValue contains the
                                // recognized name. With no match, bankCode is left unchanged, so
                                // if it was null the branch lookup stays off until a bank is
                                // picked.
                                if (!TextUtils.isEmpty(name)) {
                                    List<LocalParseJsonUtils.Dist> distCommon = LocalParseJsonUtils.getInstance().getDistCommon(LocalParseJsonUtils.BANK_TYPE);
                                    for (LocalParseJsonUtils.Dist dist : distCommon) {
                                        if (dist.dictValue.contains(name)) {
                                            bankCode = dist.remark;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any code other than 1 shows the server's respMsg and closes the
                            // screen.
                            showToastMsgShort(resJson.getString("respMsg"));
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();

    }

    /**
     * Posts the form from the views to the add-card endpoint behind a loading dialog. The dialog
     * is dismissed before the reply is checked.
     */
    public void bindBankCard() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardOcrResultActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramsContainer = new HashMap<String, Object>();
                paramsContainer.put("projectId", projectId);
                paramsContainer.put("workerId", workerId);
                // Spaces inside the card number are removed too, so "1234 5678" is sent as
                // "12345678".
                paramsContainer.put("cardNo", bankCardNo.getText().toString().trim().replace(" ", ""));
                paramsContainer.put("bankName", bankName.getText().toString().trim());
                paramsContainer.put("accOpen", accOpen.getText().toString().trim());
                paramsContainer.put("associateBankNumber", associateBankNumber.getText().toString().trim());
                return WebOkHttpApi.doPostJson("worker/addWorkerBankCardInfo/v1", paramsContainer);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int code = getRespCode(resultJson);
                        JSONObject resJson = resultJson.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort(resJson.getString("respMsg"));
                            // Result 102 tells the calling screen the card was saved. On other
                            // codes the screen stays open with the server's message so the user
                            // can retry.
                            setResult(102);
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
    }
}
