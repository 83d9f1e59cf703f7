/*
 * Edits one worker bank card that arrives as a serialized BankCardInfoData extra. The user can
 * pick a bank on a choice screen, search branch names by typing, and then save, delete or unbind
 * the card through server posts. initData works out bankCode from the bank name before initView
 * fills the fields, so onCreate has to call it first. Typing in the branch field sends the text
 * plus bankCode to a query endpoint and fills both the dropdown and chooseData from the first ten
 * results. Picking an item copies its associate bank number into its field. Delete and unbind set
 * result 102 so the detail screen closes as well.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfoEditActivity extends BaseActivity {
    public EditText bankCardNo, associateBankNumber;
    public TextView bankName, deleteBankCard, saveBandCard;
    /**
     * Code of the chosen bank, taken from a bank dictionary entry's remark or from the choice
     * screen's result. While it is empty, the branch watcher sends no query.
     */
    public String bankCode;
    public AutoCompleteTextView accOpen;

    /**
     * Replaced in initData by the bankCardInfo extra. Its cardId names the card in every save,
     * delete and unbind request.
     */
    public BankCardInfoData infoData = new BankCardInfoData();
    /**
     * Sent only by unbindBankCard.
     */
    public String projectId = "";
    /**
     * Picks both the button label and the action: true deletes the card, false unbinds it from the
     * project.
     */
    public boolean isDelete = false;
    /**
     * Set on every text change of the branch field. It becomes false as soon as the field is
     * emptied, so a branch reply that arrives afterwards is dropped.
     */
    public boolean hasChar = true;

    /**
     * Entries stay in the same order as the dropdown adapter built from them. onItemClick looks
     * up the picked entry by its branch name.
     */
    public ArrayList<BranchData> chooseData = new ArrayList<>();

    /**
     * Sets the header title, then hides the right header view and removes its click listener.
     */
    public void initTitle() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("银行卡信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.right_view).setOnClickListener(null);
    }

    /**
     * Reads the intent extras. If the card already has a bank name, it looks that name up in the
     * bank dictionary to recover bankCode for branch searches.
     */
    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        infoData = (BankCardInfoData) getIntent().getSerializableExtra("bankCardInfo");

        if (infoData != null) {
            if (!TextUtils.isEmpty(infoData.getBankName())) {
                List<LocalParseJsonUtils.Dist> data = LocalParseJsonUtils.getInstance().getDistCommon(LocalParseJsonUtils.BANK_TYPE);
                for (LocalParseJsonUtils.Dist dist : data) {
                    // contains is a substring test, so a dictionary value that merely includes the
                    // card's bank name also matches. The first match in dictionary order wins.
                    if (dist.dictValue.contains(infoData.getBankName())) {
                        bankCode = dist.remark;
                        break;
                    }
                }
            }
        }
    }

    public void initView() {
        bankName = (TextView) findViewById(R.id.bankName);
        // Opens the bank choice screen with request code 2 and the current name marked as checked.
        // The reply is handled in onActivityResult.
        bankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCardInfoEditActivity.this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "选择银行");
                intent.putExtra("JSON_KEY", LocalParseJsonUtils.BANK_TYPE);
                intent.putExtra("CHECKED_VALUE_KEY", bankName.getText().toString().trim());
                startActivityForResult(intent, 2);
            }
        });


        accOpen = (AutoCompleteTextView) findViewById(R.id.accOpen);

        accOpen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the adapter's filtered list, so the picked branch name is
                // matched against chooseData instead.
                String name = String.valueOf(parent.getItemAtPosition(position));
                for (BranchData data : chooseData) {
                    if (data.branchName.equals(name)) {
                        // Only the associate number is written here. The dropdown itself puts the
                        // picked name into the branch field.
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
                // This runs before afterTextChanged for the same edit, so hasChar already matches
                // the new text when a reply is checked.
                hasChar = !TextUtils.isEmpty(s.toString());
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Without a bank code there is nothing to search, so typing a branch sends no
                // request.
                if (TextUtils.isEmpty(bankCode)) {
                    return;
                }

                // Text that equals a listed branch name comes from a dropdown pick. Skipping the
                // query here keeps chooseData intact for onItemClick and avoids re-querying the
                // chosen name.
                for (BranchData data : chooseData) {
                    if (data.branchName.equals(s.toString())) {
                        return;
                    }
                }

                // Each non-empty edit starts its own task on the thread pool, so requests can
                // overlap and finish out of order.
                if (!TextUtils.isEmpty(s.toString())) {
                    new AsyncTask<Void, Void, String>() {
                        // Captured on the UI thread when the task is created; it is later compared
                        // with the live text to spot stale replies.
                        private final String query = accOpen.getText().toString().trim();

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("bankCode", bankCode);
                            param.put("branchName", query);
                            return WebOkHttpApi.doPostJson("bank/project/subcontractor/queryBankBranchName/v1", param);
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            // ignore results once the input has been cleared
                            if (!hasChar) {
                                return;
                            }
                            // Drops replies for older text. For example, if the user types "AB"
                            // then "ABC", a reply for "AB" that arrives after the second edit is
                            // ignored.
                            if (!query.equals(accOpen.getText().toString().trim())) {
                                return;
                            }

                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int respCode = getRespCode(jsonObject);
                                    // entry is read before the code check, so a reply without
                                    // entry throws JSONException and lands in the catch.
                                    JSONObject entry = jsonObject.getJSONObject("entry");
                                    if (respCode == 1) {
                                        JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            List<String> adressList = new ArrayList<>();
                                            // keep dropdown positions aligned with chooseData
                                            chooseData.clear();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                // Caps the list at ten. With 25 results, indices 0
                                                // to 9 are added and the loop stops at index 10.
                                                if (i >= 10) {
                                                    break;
                                                }
                                                BranchData branchData = new BranchData();
                                                branchData.branchName = JsonUtils.getJsonValue(obj, "branchName", "");
                                                branchData.associateBankNumber = JsonUtils.getJsonValue(obj, "associateBankNumber", "");

                                                chooseData.add(branchData);

                                                adressList.add(branchData.branchName);
                                            }

                                            // The adapter is built from adressList, which is in
                                            // the same order as chooseData.
                                            ArrayAdapter<String> adapter = new ArrayAdapter<>(BankCardInfoEditActivity.this, android.R.layout.simple_dropdown_item_1line, adressList);
                                            accOpen.setAdapter(adapter);
                                            accOpen.showDropDown();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                // Clearing the field swaps in an empty adapter and closes the dropdown, so old
                // suggestions do not linger.
                if (TextUtils.isEmpty(s)) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(BankCardInfoEditActivity.this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                    accOpen.setAdapter(adapter);
                    accOpen.dismissDropDown();
                }
            }
        });
        bankCardNo = (EditText) findViewById(R.id.bankCardNo);
        associateBankNumber = (EditText) findViewById(R.id.associateBankNumber);

        // The branch watcher is already attached at this point. If bankCode was resolved and the
        // stored branch is not empty, setting accOpen here starts a branch query straight away.
        bankName.setText(infoData.getBankName());
        accOpen.setText(infoData.getAccOpen());
        bankCardNo.setText(infoData.getCardNo());
        associateBankNumber.setText(infoData.getAssociateBankNumber());

        //删除或者解绑定
        deleteBankCard = (TextView) findViewById(R.id.deleteBankCard);
        //保存按钮
        saveBandCard = (TextView) findViewById(R.id.saveBandCard);

        // The same isDelete flag also picks the endpoint in the confirm handler below.
        deleteBankCard.setText(isDelete ? "删除" : "解除绑定");

        // A rounded grey background for delete; the save button gets the same shape in
        // text_orange.
        deleteBankCard.setBackground(DrawCorner.drawCorner(100, Color.parseColor("#E6E6E6")));//设置背景 ,填充色
        saveBandCard.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.text_orange)));//设置背景 ,填充色

        deleteBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomAlertDialog("确定" + (isDelete ? "删除" : "解除绑定") + "此银行卡信息？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms. The choice mirrors the label set
                        // above.
                        if (isDelete) {
                            deleteBankCard();
                        } else {
                            unbindBankCard();
                        }
                    }
                }, "取消", null);
            }
        });

        saveBandCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card number and bank are required. The branch and associate number may be sent
                // empty.
                if (TextUtils.isEmpty(bankCardNo.getText().toString().trim())) {
                    showToastMsgShort("未填写银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bankName.getText().toString().trim())) {
                    showToastMsgShort("未选择银行");
                    return;
                }
                showCustomAlertDialog("确定修改此银行卡信息？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upDateBankCard();
                    }
                }, "取消", null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a bank replaces bankCode, so later typing queries branches of the new bank. A
        // different bank clears the current branch text and associate number.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            bankName.setText(data.getStringExtra("RESULT_NAME_KEY"));
            String oldCode = bankCode;
            bankCode = data.getStringExtra("RESULT_REMARK_KEY");
            // A null oldCode means no bank code was known before, so the branch fields are kept.
            // The fields are cleared only when a known code changes.
            if (oldCode != null && !oldCode.equals(bankCode)) {
                accOpen.setText("");
                associateBankNumber.setText("");
            }
        }
        if (resultCode == 102 && requestCode == 22) {
            finish();
        }
    }

    /**
     * 删除银行卡
     */
    public void deleteBankCard() {
        // Posts cardId as a form. On respCode 1 it shows the server message, sets result 102 and
        // finishes. Any other code shows the message and keeps the screen open.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardInfoEditActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> param = new HashMap<>();
                param.put("cardId", infoData.getCardId());
                return WebOkHttpApi.doPost("worker/deleteWorkerBankCard/v1", param);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loading dialog is dismissed before parsing, so it closes on every outcome.
                mDialog.dismiss();
                // A null or empty reply is treated as a failed request.
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort(obj.getString("respMsg"));
                            setResult(102);
                            finish();
                        } else {
                            showToastMsgShort(obj.getString("respMsg"));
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

    /**
     * 解绑银行卡
     */
    public void unbindBankCard() {
        // Like deleteBankCard, but it sends cardId and projectId as JSON to the unbind endpoint.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardInfoEditActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> param = new HashMap<>();
                param.put("cardId", infoData.getCardId());
                param.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("worker/unbindWorkerBankCard/v1", param);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort(obj.getString("respMsg"));
                            // Result 102 tells the detail screen to finish too, since the card no
                            // longer belongs to this project.
                            setResult(102);
                            finish();
                        } else {
                            showToastMsgShort(obj.getString("respMsg"));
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

    /**
     * 更新银行卡信息
     */
    public void upDateBankCard() {
        // Sends the trimmed current text of all four fields with the card's id as JSON.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardInfoEditActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> param = new HashMap<>();
                param.put("cardId", infoData.getCardId());
                param.put("cardNo", bankCardNo.getText().toString().trim());
                param.put("bankName", bankName.getText().toString().trim());
                param.put("accOpen", accOpen.getText().toString().trim());
                param.put("associateBankNumber", associateBankNumber.getText().toString().trim());

                return WebOkHttpApi.doPostJson("worker/updateWorkerBankCardInfo/v1", param);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort(obj.getString("respMsg"));
                            // Finishes without setting a result, so the detail screen stays open
                            // and reloads the card in its onResume.
                            finish();
                        } else {
                            showToastMsgShort(obj.getString("respMsg"));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info_edit);
        // initData must run before initView, because initView reads infoData and isDelete.
        initData();
        initTitle();
        initView();
    }
}
