/*
 * Edits the user's contract name. The field is prefilled from the mName intent extra. Any click
 * routed to myclick calls updateEmail, which rejects blank input with a toast and otherwise posts
 * the trimmed text as contractName in the background. A response code of 1 shows a success toast
 * and closes the screen; other codes show the server's respMsg.
 */
package com.miretor.gomeet.activity.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class NameEditActivity extends BaseActivity {
    private TextView tvBtnEdit;//确认
    /**
     * Holds the contract name being edited; initView prefills it from the intent.
     */
    private EditText tvEmail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_nameedit);
        buildTitleBar();
        initView();
    }

    private void buildTitleBar() {
        ((TextView) this.findViewById(R.id.center_view)).setText("修改姓名");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        tvEmail = (EditText) findViewById(R.id.activity_natural_email);
        tvEmail.setText(getIntent().getStringExtra("mName"));
    }

    /**
     * Every view bound to this handler triggers the save, because the view id is never checked.
     */
    public void myclick(View v) {
        updateEmail();
    }
    private void updateEmail() {
        // Input made only of spaces trims to empty and is rejected with the fill-in toast instead
        // of being sent.
        if (tvEmail.getText().toString().trim() != null && !tvEmail.getText().toString().trim().equals("")) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... arg0) {
                    String ret = null;
                    Map<String, String> params = new HashMap<String, String>();
                    // The field is read and trimmed again on the background thread, so the value
                    // sent is whatever the field holds when the task runs.
                    params.put("contractName",tvEmail.getText().toString().trim());
                    try {
                        ret = WebUtil.doPost("subcontractor/myinfo/updateContractNameV1", params);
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
                            // "entry" is read before the code check; a reply without it throws and
                            // is only logged, leaving the screen open with no message.
                            JSONObject entry = jo.getJSONObject("entry");
                            if (respCode == 1) {
                                showToastMsgShort("修改成功");
                                NameEditActivity.this.finish();
                            } else {
                                showToastMsgShort(entry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }else {
            showToastMsgShort("请填写姓名");
        }
    }
}
