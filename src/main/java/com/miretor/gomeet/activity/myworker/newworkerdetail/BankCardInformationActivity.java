/*
 * Shows one worker bank card read-only and reloads it from the server each time the screen
 * resumes. loadData posts cardId, workerId and projectId, then fills infoData and four text views
 * from the reply's entry.result. The edit button passes infoData, isDelete and projectId to
 * BankCardInfoEditActivity with request 22. A 102 result after a delete or unbind closes this
 * screen as well, while a plain return just triggers the onResume reload.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInformationActivity extends BaseActivity {
    public TextView bankName, bankCardNo,accOpen,associateBankNumber;
    /**
     * Replaced by each successful load. If edit is tapped before the first load finishes, an empty
     * instance is passed.
     */
    public BankCardInfoData infoData = new BankCardInfoData();

    public TextView editBankCard;
    public String workerId,projectId,cardId;
    public boolean isDelete = false;

    public void initTitle() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("银行卡信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.right_view).setOnClickListener(null);
    }

    /**
     * Missing extras leave the ids null and isDelete false; the ids are sent as they are in
     * loadData.
     */
    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        cardId = getIntent().getStringExtra("cardId");
        isDelete = getIntent().getBooleanExtra("isDelete",false);
    }

    public void initView() {
        bankName = (TextView) findViewById(R.id.bankName);
        accOpen = (TextView) findViewById(R.id.accOpen);
        bankCardNo = (TextView) findViewById(R.id.bankCardNo);
        associateBankNumber = (TextView) findViewById(R.id.associateBankNumber);

        editBankCard = (TextView) findViewById(R.id.editBankCard);
        editBankCard.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.text_orange)));//设置背景 ,填充色
        editBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCardInformationActivity.this,BankCardInfoEditActivity.class);
                intent.putExtra("isDelete",isDelete);
                intent.putExtra("bankCardInfo",infoData);
                intent.putExtra("projectId",projectId);

                // Request 22 is paired with result 102 in onActivityResult.
                startActivityForResult(intent,22);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102 && requestCode == 22) {
            //删除成功，返上一页面
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(BankCardInformationActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> param = new HashMap<>();
                param.put("cardId",cardId);
                param.put("workerId",workerId);
                param.put("projectId",projectId);
                return WebOkHttpApi.doPostJson("worker/queryWorkerBankCardDetail/v1", param);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null or empty reply is treated as a failed request, and the old field values
                // stay.
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONObject result = obj.getJSONObject("result");

                            // A fresh instance means fields missing from the reply become empty
                            // strings, not old values.
                            infoData = new BankCardInfoData();
                            infoData.setCardId(JsonUtils.getJsonValue(result,"cardId",""));
                            infoData.setCardNo(JsonUtils.getJsonValue(result,"cardNo",""));
                            infoData.setBankName(JsonUtils.getJsonValue(result,"bankName",""));
                            infoData.setAccOpen(JsonUtils.getJsonValue(result,"accOpen",""));
                            infoData.setAssociateBankNumber(JsonUtils.getJsonValue(result,"associateBankNumber",""));

                            bankName.setText(infoData.getBankName());
                            accOpen.setText(infoData.getAccOpen());
                            bankCardNo.setText(infoData.getCardNo());
                            associateBankNumber.setText(infoData.getAssociateBankNumber());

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
        // onCreate sets up ids and views first; onResume runs after it, so loadData sees the
        // extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_information);
        initTitle();
        initData();
        initView();
    }
}
