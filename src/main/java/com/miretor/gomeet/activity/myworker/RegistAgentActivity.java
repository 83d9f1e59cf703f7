/*
 * Registers an agent worker. The screen collects name, sex, ID number, bank, card number, phone, a
 * text verification code and a settlement mode, then posts them to the server. On creation it
 * binds views and listeners, then fetches a default settlement mode; the reply preselects the mode
 * spinner and pre-fills the amount fields. The send button posts the phone number to request a
 * code. The submit button runs checkInfo, then posts the whole form on a background task.
 * Listeners write the chosen bank, mode and sex into fields that the submit task reads later.
 */
package com.miretor.gomeet.activity.myworker;

import android.accounts.NetworkErrorException;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.IDCard;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.TimeButton;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代工人注册界面
 */
public class RegistAgentActivity extends BaseActivity {
    /**
     * Rows holding the per-time, half-time and amount inputs; the show methods toggle their
     * visibility to match the selected settlement mode.
     */
    private LinearLayout layout_pertime, layout_halftime, layout_money;
    private EditText et_pertime, et_halftime, et_moneyp;// 结算时间和结算金额
    private ClearEditText mName, mIdeNum, mCCNum, mPhone;// 姓名，身份证，银行卡，电话
    private Spinner spinnerBank, spinnerSign;
    private EditText mVerificaCode;
    private TimeButton mSendBtn;
    private RadioGroup mSex;
    private TextView mRegistBtn;
    /**
     * Kept in step with the bank spinner by its selection listener; this starting value stands
     * until the spinner reports a selection.
     */
    private String bankName = "中国工商银行";
    /**
     * Settlement mode code sent to the server, one of "01", "02" or "03", matching mode spinner
     * positions 0, 1 and 2; checkInfo and the submit task both branch on it to decide which amount
     * fields are required and read.
     */
    private String signMode = "02";
    /**
     * Filled in by the submit task just before the request, from the edit texts that signMode
     * selects, and sent as decimal strings such as "0.0".
     */
    private double payPerWork = 0;
    private double workHours = 0;
    private double halfWorkHours = 0;
    /**
     * Sex code sent with the form: 1 after the male button is checked, 0 after the female one; as
     * an int field it starts at 0, so with no button checked "0" is sent.
     */
    private int radionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs before netGetSignType because the fetch's result handler writes into the
        // spinner and edit texts that init looks up; without it those views would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_agent);
        buildTitlbar();
        init();
        netGetSignType();

    }

    private void buildTitlbar() {
        ((TextView) findViewById(R.id.center_view)).setText("代工人注册");
        findViewById(R.id.right_view).setVisibility(View.GONE);
    }

    private void init() {
        layout_pertime = (LinearLayout) findViewById(R.id.rg_lin_payhours);
        layout_halftime = (LinearLayout) findViewById(R.id.rg_lin_payhalf);
        layout_money = (LinearLayout) findViewById(R.id.rg_lin_pay);
        et_pertime = (EditText) findViewById(R.id.et_confirm_wageshours);
        et_halftime = (EditText) findViewById(R.id.et_confirm_wageshalfhours);
        et_moneyp = (EditText) findViewById(R.id.et_confirm_wages);
        mName = (ClearEditText) findViewById(R.id.ce_name);
        mIdeNum = (ClearEditText) findViewById(R.id.ce_ide_num);
        spinnerBank = (Spinner) findViewById(R.id.spinner_banks);
        spinnerSign = (Spinner) findViewById(R.id.spinner_signtypes);
        mCCNum = (ClearEditText) findViewById(R.id.ce_ccnum);
        mPhone = (ClearEditText) findViewById(R.id.ce_phone);
        mSex = (RadioGroup) findViewById(R.id.rg_sex);
        mVerificaCode = (EditText) findViewById(R.id.et_receive_call);
        mSendBtn = (TimeButton) findViewById(R.id.tb_rece_call);
        mRegistBtn = (TextView) findViewById(R.id.tv_submit);
        // Maps radio button ids to the numeric sex code; a check of any other id leaves the
        // previous value in place.
        mSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        radionId = 1;
                        break;
                    case R.id.rb_female:
                        radionId = 0;
                        break;
                }
            }
        });
        mSendBtn.setOnClickListener(mSendListener);
        mRegistBtn.setOnClickListener(mRegistListener);
        // Both spinners take their entries from string array resources, and the bank listener
        // indexes the same array by position, so the stored name is the entry at the selected
        // position.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.banks, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                this, R.array.signtypes, android.R.layout.simple_spinner_item);
        spinnerBank.setAdapter(adapter);
        spinnerSign.setAdapter(adapter1);

        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i) {
                bankName = getResources().getStringArray(R.array.banks)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerSign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i) {
                // The position decides both the mode code and which amount rows show; any position
                // past 2 falls back to "01" with no amount rows.
                if (position == 0) {
                    signMode = "01";
                    showMoney();
                } else if (position == 1) {
                    signMode = "02";
                    showSign();
                } else if (position == 2) {
                    signMode = "03";
                    showSignInAndOUt();
                } else {
                    signMode = "01";
                    showMoney();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Hides all three amount rows; two of the mode-specific show methods start from this.
     */
    private void hideAll() {
        layout_pertime.setVisibility(View.GONE);
        layout_halftime.setVisibility(View.GONE);
        layout_money.setVisibility(View.GONE);
    }

    /**
     * Mode "01" needs no amount input, so every amount row stays hidden.
     */
    private void showMoney() {
        hideAll();
    }

    /**
     * Mode "02" shows only the amount row.
     */
    private void showSign() {
        hideAll();
        layout_money.setVisibility(View.VISIBLE);
    }

    /**
     * Mode "03" shows the per-time and amount rows while the half-time row stays hidden; it sets
     * each row directly instead of calling hideAll.
     */
    private void showSignInAndOUt() {
        layout_pertime.setVisibility(View.VISIBLE);
        layout_halftime.setVisibility(View.GONE);
        layout_money.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener mRegistListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation stops the click before any dialog or request when a field is missing or
            // malformed.
            if (!checkInfo()) {
                return;
            }
            // The progress dialog created here stays up from before the request until
            // onPostExecute dismisses it.
            new AsyncTask<Void, Void, String>() {
                private ProgressDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new ProgressDialog(RegistAgentActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在获取数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    // Reads amounts per mode. For "02" and "03" the parse relies on checkInfo
                    // having confirmed these fields hold numbers. For example, mode "03" with "80"
                    // and "8" yields payPerWork 80.0 and workHours 8.0, sent as "80.0" and "8.0".
                    // halfWorkHours is 0 in every branch.
                    if (signMode.equals("01")) {
                        payPerWork = 0;
                        workHours = 0;
                        halfWorkHours = 0;
                    } else if (signMode.equals("02")) {
                        payPerWork = Double.parseDouble(et_moneyp.getText().toString().trim());
                        workHours = 0;
                        halfWorkHours = 0;
                    } else {
                        payPerWork = Double.parseDouble(et_moneyp.getText().toString().trim());
                        workHours = Double.parseDouble(et_pertime.getText().toString().trim());
                        halfWorkHours = 0;
                    }
                    String result;
                    try {
                        Map<String, String> pars = new HashMap<String, String>();
                        pars.put("name", mName.getText().toString().trim());
                        pars.put("sex", radionId + "");
                        pars.put("idNumber", mIdeNum.getText().toString());
                        pars.put("bankName", bankName);
                        pars.put("bankCardid", mCCNum.getText().toString());
                        // Spaces are stripped from the phone in the same way checkInfo strips them
                        // before validating, so the number sent is the one that passed the
                        // mobile-number check.
                        pars.put("phone", mPhone.getText().toString().replace(" ", ""));
                        pars.put("verifyCode", mVerificaCode.getText().toString());
                        pars.put("signMode", signMode);
                        pars.put("payPerWork", payPerWork + "");
                        pars.put("workHours", workHours + "");
                        pars.put("halfWorkHours", halfWorkHours + "");
                        // ClientProtocolException and IOException fall through to return null,
                        // which onPostExecute reports as a failed registration.
                        result = WebUtil.doPost("worker/proxy/register", pars);
                        return result;
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The dialog is dismissed before parsing, so it closes even when the reply is
                    // malformed JSON; in that case the JSONException is only logged and no toast
                    // appears.
                    mDialog.dismiss();
                    if (result == null) {
                        Toast.makeText(RegistAgentActivity.this, "注册失败，请重新尝试", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // respCode "1" means success and closes the screen; any other code
                            // shows the server message from entry.respMsg.
                            if (jsonObject.getString("respCode").equals("1")) {
                                Toast.makeText(RegistAgentActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                String respMsg = jsonObject.getJSONObject("entry").getString("respMsg");
                                Toast.makeText(RegistAgentActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }
    };
    /**
     * 发送验证码
     */
    private View.OnClickListener mSendListener = new View.OnClickListener() {
        private MyLoadingDialog mDialog;
        @Override
        public void onClick(View view) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    mDialog = new MyLoadingDialog(RegistAgentActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在获取数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    String result;
                    try {
                        Map<String, String> pars = new HashMap<String, String>();
                        // Only the phone number is posted, with spaces removed as in checkInfo.
                        pars.put("phone", mPhone.getText().toString().replace(" ", ""));
                        result = WebUtil.doPost("worker/proxy/register/getVerCode", pars);
                        return result;
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();
                    if (result == null) {
                        Toast.makeText(RegistAgentActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // startTiming on the send button is called only after the server
                            // answers with respCode "1"; a null reply or any other code leaves the
                            // button untouched.
                            if (jsonObject.getString("respCode").equals("1")) {
                                Toast.makeText(RegistAgentActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                mSendBtn.startTiming();
                            } else {
                                String respMsg = jsonObject.getJSONObject("entry").getString("respMsg");
                                Toast.makeText(RegistAgentActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }.execute();
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows per
     * attempt. The amount fields must parse as numbers for sign modes "02" and "03".
     */
    protected boolean checkInfo() {
        // Each value is normalized before checking. Spaces are removed anywhere in the phone, and
        // the other fields are trimmed at the ends, so a field of only spaces counts as empty.
        String phone = mPhone.getText().toString().replace(" ", "");
        String verCode = mVerificaCode.getText().toString().trim();
        String idCard = mIdeNum.getText().toString().trim();
        String name = mName.getText().toString().trim();
        String bcNum = mCCNum.getText().toString().trim();
        if (verCode == null || "".equals(verCode)) {
            Toast.makeText(RegistAgentActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (name == null || "".equals(name)) {
            Toast.makeText(RegistAgentActivity.this, "工人姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (bankName == null || "".equals(bankName)) {
            Toast.makeText(RegistAgentActivity.this, "银行卡信息不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (bcNum == null || "".equals(bcNum)) {
            Toast.makeText(RegistAgentActivity.this, "银行卡信息不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!CheckUtils.checkMobileNumber(phone)) {
            Toast.makeText(RegistAgentActivity.this, "您填写的手机号码有问题，请检查", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // IDCard.IDCardValidate yields an empty string for an accepted number; any other
            // string is the message shown to the user. A ParseException is only logged, and
            // validation continues to the amount checks.
            String IdCard = IDCard.IDCardValidate(idCard);
            if (!"".equals(IdCard)) {
                Toast.makeText(RegistAgentActivity.this, IdCard, Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: in mode "02", an amount of "12.5" passes, while "" or "12,5" throws
        // NumberFormatException and shows the amount toast. The half-time field is never checked.
        if (!"01".equals(signMode)) {
            try {
                Double.parseDouble(et_moneyp.getText().toString().trim());
                if ("03".equals(signMode)) {
                    Double.parseDouble(et_pertime.getText().toString().trim());
                }
            } catch (NumberFormatException e) {
                Toast.makeText(RegistAgentActivity.this, "请填写正确的结算金额", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * 获取默认的结算方式
     */
    public void netGetSignType() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String result;
                try {
                    // GET with no parameters; each caught exception falls through to null, which
                    // is shown as a network error toast.
                    result = WebUtil.doGet("subcontractor/myinfo/defaultSignMode", null);
                    return result;
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    Toast.makeText(RegistAgentActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // respCode is read as an int here, while the other handlers compare it as
                        // the string "1". The entry object is fetched before the code is tested,
                        // so a reply without entry throws JSONException, which is only logged.
                        int code = jsonObject.getInt("respCode");
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        // Any code other than 1 leaves the mode, spinner and fields as they are,
                        // with no message.
                        if (code == 1) {
                            String respMsg = entryObject.getString("respMsg");
                            Toast.makeText(RegistAgentActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                            // All four entry values are read before anything is applied; if any is
                            // missing, getString or getDouble throws and the screen keeps its
                            // current mode and fields.
                            String signMode_get = entryObject.getString("signMode");
                            double payPerWork_get = entryObject.getDouble("payPerWork");
                            double workHours_get = entryObject.getDouble("workHours");
                            double halfWorkHours_get = entryObject.getDouble("halfWorkHours");

                            // Each branch sets signMode, moves the spinner to the matching
                            // position, fills the fields and shows the matching rows. setSelection
                            // may also fire the spinner listener, which sets the same mode and
                            // rows again. Unknown modes are treated as "01". Doubles are written
                            // by string concatenation, so 150 becomes "150.0".
                            if (signMode_get.equals("01")) {
                                signMode = "01";
                                spinnerSign.setSelection(0, true);
                                et_pertime.setText("");
                                et_halftime.setText("");
                                et_moneyp.setText("");
                                showMoney();
                            } else if (signMode_get.equals("02")) {
                                signMode = "02";
                                spinnerSign.setSelection(1, true);
                                et_pertime.setText("");
                                et_halftime.setText("");
                                et_moneyp.setText(payPerWork_get + "");
                                showSign();
                            } else if (signMode_get.equals("03")) {
                                signMode = "03";
                                spinnerSign.setSelection(2, true);
                                // In mode "03" the half-time value is written even though
                                // showSignInAndOUt keeps that row hidden.
                                et_pertime.setText(workHours_get + "");
                                et_halftime.setText(halfWorkHours_get + "");
                                et_moneyp.setText(payPerWork_get + "");
                                showSignInAndOUt();
                            } else {
                                signMode = "01";
                                spinnerSign.setSelection(0, true);
                                et_pertime.setText("");
                                et_halftime.setText("");
                                et_moneyp.setText("");
                                showMoney();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
}
