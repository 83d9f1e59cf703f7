/*
 * Lets the user view and edit a business card: affiliation, receive scope, province and city,
 * free-text card info and a company address. onCreate hides the save button and disables the
 * inputs for role ids 7 and 9, then loadData fetches the card from an endpoint chosen by role and
 * fills the views. Province and city come back from ChoiceProviceActivity through onActivityResult
 * and are kept in the provice and city fields. saveNameCardInfo sends those two fields, not the
 * label text, together with the other trimmed inputs as JSON. A TextWatcher keeps a live character
 * count on the card info field and cuts input beyond 50 characters.
 */
package com.miretor.gomeet.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片信息
 */
public class MyNameCardActivity extends BaseActivity {

    private EditText etReceivescope;
    private EditText etCardinfo;
    private TextView tvSubord;
    private TextView tv_textcount;
    private TextView tv_mine_cardname_place;
    /**
     * Choices loaded from the subord string array; selectSubord lists them and writes the picked
     * one into tvSubord.
     */
    private String[] subordItems;
    /**
     * Starts as "3", but initView replaces it with the user's role id.
     */
    private String rodeId = "3";
    /**
     * Province and city names, set by loadData or by the picker result. Both start as empty
     * strings, so a save before any load or pick sends empty names.
     */
    private String provice = "";
    private String city = "";
    private EditText companyAddress;
    /**
     * Holds the company address, which is read from the reply only for role id 2.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_act_mynamecard);
        buildTitleBar();
        initView();
        setListerner();
        // loadData runs only in onCreate, so the card is fetched from the server once each time
        // the activity is created.
        loadData();
    }

    private void setListerner() {
        etCardinfo.addTextChangedListener(mTextWatcher);
        // Role ids 7 and 9 get a read-only card: the affiliation, scope, place and card info views
        // are disabled here and the save button is hidden in buildTitleBar. The company address
        // field is not disabled by this code.
        if (User.getInstance().getRoleId().equals("7")
                || User.getInstance().getRoleId().equals("9")) {
            findViewById(R.id.tv_mine_namecard_subord).setEnabled(false);
            findViewById(R.id.et_mine_namecard_receivescope).setEnabled(false);
            findViewById(R.id.tv_mine_cardname_place).setEnabled(false);
            findViewById(R.id.et_mine_namecard_cardinfo).setEnabled(false);
        }
    }

    private void buildTitleBar() {
        if (User.getInstance().getRoleId().equals("7")
                || User.getInstance().getRoleId().equals("9")) {
            findViewById(R.id.btn_mine_namecard_save).setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        rodeId = User.getInstance().getRoleId();
        subordItems = getResources().getStringArray(R.array.subord);
        tv_textcount = (TextView) this.findViewById(R.id.tv_textcount);
        tv_mine_cardname_place = (TextView) this.findViewById(R.id.tv_mine_cardname_place);
        tvSubord = (TextView) findViewById(R.id.tv_mine_namecard_subord);
        etReceivescope = (EditText) findViewById(R.id.et_mine_namecard_receivescope);
        etCardinfo = (EditText) findViewById(R.id.et_mine_namecard_cardinfo);
        companyAddress = (EditText) findViewById(R.id.company_address);
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_mine_namecard_save:// 保存名片信息
                saveNameCardInfo();
                break;
            case R.id.btn_return:// 返回
                finish();
                break;
            case R.id.tv_mine_namecard_subord:// 隶属
                selectSubord();
                break;
            case R.id.tv_mine_cardname_place:// 选择省市
                // Request code 0 is the one onActivityResult checks before taking the province and
                // city.
                startActivityForResult(new Intent(this, ChoiceProviceActivity.class), 0);
                break;
        }
    }

    /**
     * 更新隶属
     */
    public void selectSubord() {
        new AlertDialog.Builder(this).setItems(subordItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row, so it maps directly into subordItems.
                tvSubord.setText(subordItems[which]);
            }
        }).show();
    }

    /**
     * 加载服务器中信息
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                String ret = null;
                Map<String, String> params = new HashMap<String, String>();
                try {
                    // roleId is put into the map before putRoleIdAndCurrId adds its own entries to
                    // the same map.
                    params.put("roleId", User.getInstance().getRoleId());
                    putRoleIdAndCurrId(params);
                    // Role id 9 reads from the groups endpoint; every other role uses the
                    // subcontractor v2 endpoint.
                    ret = WebUtil.doPost(User.getInstance().getRoleId().equals("9") ?
                            "groups/account/queryCardInfo/v1" : "subcontractor/all/queryCardinfo/v2", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return ret;
            }

            @Override
            protected void onPostExecute(String ret) {
                super.onPostExecute(ret);
                if (ret == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(ret);
                        int respCode = getRespCode(jo);
                        // "entry" is fetched before the code check, so a reply without it throws
                        // and is only logged, with no toast.
                        JSONObject entry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            // A successful reply with a null or missing subCardinfo shows the "not
                            // filled" toast and leaves the fields untouched.
                            if (!entry.isNull("subCardinfo")) {
                                JSONObject object = entry.getJSONObject("subCardinfo");
                                provice = JsonUtils.getJsonValue(object, "provincename", null);
                                city = JsonUtils.getJsonValue(object, "cityname", null);
                                // Province and city are shown joined with no separator, so "A" and
                                // "B" display as "AB"; the separate values stay in the fields for
                                // saving.
                                tv_mine_cardname_place.setText(provice + city);
                                tvSubord.setText(JsonUtils.getJsonValue(object, "subord", null));
                                etReceivescope.setText(JsonUtils.getJsonValue(object, "receivescope", null));
                                etCardinfo.setText(JsonUtils.getJsonValue(object, "cardinfo", null));

                                // Only role id 2 gets its company address filled from the reply;
                                // for other roles the address field keeps whatever it already
                                // held.
                                if (User.getInstance().getRoleId().equals("2")) {
                                    address = JsonUtils.getJsonValue(object, "companyAddress", "");
                                    companyAddress.setText(address);
                                }
                            } else {
                                showToastMsgShort("资料未填写");
                            }
                        } else {
                            showToastMsgShort("失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 提交名片信息
     */

    public void saveNameCardInfo() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                String ret = null;
                Map<String, Object> params = new HashMap<String, Object>();
                // Every text field is trimmed before sending, while province and city come from
                // the stored fields rather than from the place label.
                params.put("subordinate", tvSubord.getText().toString().trim());
                params.put("receiveScope", etReceivescope.getText().toString().trim());
                params.put("provinceName", provice);
                params.put("cityName", city);
                params.put("cardInfo", etCardinfo.getText().toString().trim());
                params.put("roleId", User.getInstance().getRoleId());
                // The company address is sent for every role, although loadData fills it only for
                // role id 2.
                params.put("companyAddress", companyAddress.getText().toString().trim());

                // Unlike the WebUtil calls, this call sits outside any try block; a null result is
                // handled in onPostExecute.
                ret = WebOkHttpApi.doPostJson("subcontractor/cardInfo/updateCardInfo/v2", params);
                return ret;
            }

            @Override
            protected void onPostExecute(String ret) {
                super.onPostExecute(ret);
                if (ret == null) {
                    Toast.makeText(MyNameCardActivity.this, "网络异常，请检查网络",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jo = new JSONObject(ret);
                        // The code is read directly with getInt, which throws on a missing or
                        // non-numeric value and lands in the catch block.
                        int respCode = jo.getInt("respCode");
                        JSONObject entry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            Toast.makeText(MyNameCardActivity.this, "修改名片信息成功",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }  else {
                            //失败
                            Toast.makeText(MyNameCardActivity.this, entry.getString("respMsg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged; the screen stays open and shows no
                        // message.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and request code 0 must match; the extras proviceName and
        // cityName then replace both stored names and the label.
        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK) {
            //把 省 和 市  加起来显示
            if (requestCode == 0) {
                provice = data.getStringExtra("proviceName");
                city = data.getStringExtra("cityName");
                tv_mine_cardname_place.setText(provice + city);
            }
        }
    }

    /**
     * 监听内容变化计数
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the text from the latest onTextChanged call so that afterTextChanged can measure
        // it.
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etCardinfo.getSelectionStart();
            editEnd = etCardinfo.getSelectionEnd();
            // The counter shows the length of the changed text, including any excess, before any
            // characters are cut.
            tv_textcount.setText("" + temp.length());
            // 监听文字输入
            if (temp.length() > 50) {
                showToastMsgShort("你输入的字数已经超过了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                etCardinfo.setText(s);
                etCardinfo.setSelection(tempSelection);
            }
        }
    };
}
