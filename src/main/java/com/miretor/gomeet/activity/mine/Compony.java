/*
 * Shows the user's current company/platform binding and lets them bind, unbind, or withdraw an
 * unbind request. Each onResume calls loadData, which fetches the binding on a background
 * AsyncTask, stores companyName, mountStat and the other reply values in fields, then sets the
 * title, status line and button label. myclick reads companyName and mountStat from the last load
 * to choose an action. With no company, it opens ComponyList in type "0". Otherwise it asks for
 * confirmation and runs one of three request tasks, chosen by mountStat. Each task calls loadData
 * again on success, so the fields and screen follow the server state.
 */
package com.miretor.gomeet.activity.mine;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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
 * @describet 公司平台绑定
 */
public class Compony extends BaseActivity {
    private String companyId;
    private String companyName;
    /**
     * Binding state from the last successful load. Values "0", "1" and "2" drive both the screen
     * and the click action. It is "" when the reply has no value, and null until the first load
     * completes.
     */
    private String mountStat;
    private String hasBind;
    private String respMsg;
    private Intent intent;
    private TextView btn_bind;
    private TextView tv_company_title;
    private TextView tv_company_title_down;
    private String from_where;
    private String c_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_act_compony);

        buildTitleBar();//设置标题

        initView();
    }

    /**
     * Loading here rather than in onCreate refreshes the screen each time the user comes back,
     * including after binding through ComponyList and its submit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void buildTitleBar() {

        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("公司/平台绑定");

        View right = findViewById(R.id.right_view);//保留标题布局的占位

        right.setVisibility(View.INVISIBLE);

    }

    private void initView() {
        btn_bind = (TextView) findViewById(R.id.btn_compony_bind);
        tv_company_title = (TextView) findViewById(R.id.tv_company_title);
        tv_company_title_down = (TextView) findViewById(R.id.tv_company_title_down);
    }

    /**
     * Click handler for the bind button, the only view id it handles. Its behaviour depends on the
     * fields filled by the most recent loadData.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_compony_bind:
                // A non-empty companyName means a binding or request already exists, so the button
                // acts on it. An empty or null name means nothing is bound, and the button starts
                // a new binding. Before any load finishes, companyName is null, so this check
                // keeps mountStat from being switched on.
                if (companyName != null && !"".equals(companyName)) {
                    // "0" (waiting approval) and "1" (bound) both confirm an unbind but call
                    // different endpoints: netUnBindCompany and netUnBindCompanyNew. "2" withdraws
                    // a pending unbind. Any other value, including "", matches no case and the
                    // click does nothing.
                    switch (mountStat) {
                        case "0":
                            showCustomAlertDialog("您确定要解除绑定的公司/平台吗？", "确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    netUnBindCompany();
                                }
                            }, "取消", null);
                            break;
                        case "1":
                            showCustomAlertDialog("您确定要解除绑定的公司/平台吗？", "确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    netUnBindCompanyNew();
                                }
                            }, "取消", null);
                            break;
                        case "2":
                            showCustomAlertDialog("您确定要取消解绑吗？", "确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelUnBind();
                                }
                            }, "取消", null);
                            break;
                    }
                } else {
                    // Type "0" makes ComponyList open the submit screen for the picked company
                    // instead of returning the pick as a result.
                    Intent intent = new Intent(this, ComponyList.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fetches the binding in doInBackground and applies it in onPostExecute, which runs on the
     * main thread where the views may be changed. It is called on every resume and after each
     * successful request below.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                // Network, protocol and IO exceptions are only logged. The task then returns null,
                // which onPostExecute reports as a network-error toast.
                try {
                    String result = WebUtil.doGet("subcontractor/mount/myCompanyV1", null);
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
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before respCode is checked. A reply without an entry
                        // object throws JSONException, which is only logged, and the screen stays
                        // unchanged.
                        JSONObject jo = jsonObject.getJSONObject("entry");
                        // When respCode is not 1, every field and view keeps its value from the
                        // previous load.
                        if (respCode == 1) {
                            // isNull is true for a missing key and for JSON null alike. Either
                            // case stores "" so later checks can use empty-string tests.
                            if (!jo.isNull("companyId")) {
                                companyId = jo.getString("companyId");
                            } else {
                                companyId = "";
                            }
                            if (!jo.isNull("companyName")) {
                                companyName = jo.getString("companyName");
                            } else {
                                companyName = "";
                            }
                            if (!jo.isNull("mountStat")) {
                                mountStat = jo.getString("mountStat");
                            } else {
                                mountStat = "";
                            }
                            if (!jo.isNull("hasBind")) {
                                hasBind = jo.getString("hasBind");
                            } else {
                                hasBind = "";
                            }
                            if (!jo.isNull("respMsg")) {
                                respMsg = jo.getString("respMsg");
                            } else {
                                respMsg = "";
                            }

                            // An unrecognised non-empty mountStat matches none of the branches.
                            // The views then keep whatever the previous load showed.
                            if (companyName != null && !"".equals(companyName)) {
                                if ("0".equals(mountStat)) {//等待批准状态
                                    tv_company_title.setText(companyName);
                                    tv_company_title_down.setVisibility(View.VISIBLE);
                                    tv_company_title_down.setText("等待批准");
                                    btn_bind.setText("解除绑定");
                                } else if ("1".equals(mountStat)) {//已绑定状态
                                    tv_company_title.setText(companyName);
                                    tv_company_title_down.setVisibility(View.GONE);
                                    btn_bind.setText("解除绑定");
                                } else if ("2".equals(mountStat)) {//解绑审批中状态
                                    tv_company_title.setText(companyName);
                                    tv_company_title_down.setVisibility(View.VISIBLE);
                                    tv_company_title_down.setText("解绑审批中");
                                    btn_bind.setText("取消解绑");
                                }
                            } else {
                                // No binding: clears the name, hides the status line and turns the
                                // button into the bind entry point that myclick routes to
                                // ComponyList.
                                tv_company_title.setText("");
                                tv_company_title_down.setVisibility(View.GONE);
                                btn_bind.setText("绑定公司");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.execute();
    }

    /**
     * Runs after confirmation when mountStat is "2". It posts the current subcontractor id as
     * userId. On respCode 1 it shows a success toast and reloads, so the button and status reflect
     * the server's new state.
     */
    public void cancelUnBind() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> Keyvalue = new HashMap<String, String>();
                Keyvalue.put("userId", User.getInstance().getSubcontractorid());  //userid
                // No exception is caught here. The reply reaches onPostExecute exactly as doPost
                // returns it, and a null reply produces the network-error toast.
                return WebOkHttpApi.doPost("subcontractor/mount/cancelUnbindCompany/v1", Keyvalue);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject jo = jsonObject.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort("取消解绑成功");
                            loadData();
                        } else {
                            // On a non-1 code, the server's respMsg inside entry is shown. If that
                            // key is missing, JSONException is thrown and only logged, so no toast
                            // appears.
                            showToastMsgShort(jo.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }

    /**
     * Runs after confirmation when mountStat is "1". It sends userId to the v2 unbind endpoint
     * through WebOkHttpApi and handles the reply the same way as cancelUnBind.
     */
    public void netUnBindCompanyNew() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> Keyvalue = new HashMap<String, String>();
                Keyvalue.put("userId", User.getInstance().getSubcontractorid());  //userid
                return WebOkHttpApi.doPost("subcontractor/mount/unbindCompany/v2", Keyvalue);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject jo = jsonObject.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort("操作成功");
                            loadData();
                        } else {
                            showToastMsgShort(jo.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }


    /**
     * 解绑公司
     */
    public void netUnBindCompany() {
        // Runs after confirmation when mountStat is "0". Unlike the other two requests, it posts
        // through WebUtil with no parameters, so no userId is added here.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                // Protocol and IO failures are logged and turned into a null result, which shows
                // the network-error toast.
                try {
                    String result = WebUtil.doPost("subcontractor/mount/unbindCompanyV1", null);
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
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject jo = jsonObject.getJSONObject("entry");

                        // Success reloads the binding, so the screen moves to whatever state the
                        // server now reports.
                        if (respCode == 1) {
                            showToastMsgShort("操作成功");
                            loadData();
                        } else {
                            showToastMsgShort(jo.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }

}
