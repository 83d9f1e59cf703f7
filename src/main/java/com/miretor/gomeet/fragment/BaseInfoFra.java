/*
 * Shows the account page of the home screen: one cached view whose rows are shown or hidden by the
 * user's role and login state, and whose header is filled from the server. onCreateView inflates
 * and wires the layout once through initView. Each onResume then re-reads the role, picks
 * showCompanyView or showContractorView, and for a logged-in user starts initDataCompany (role
 * "2") or initData (any other role). Those methods fetch JSON in AsyncTask background work and
 * update the header views in onPostExecute on the main thread. Taps on rows in onClick open other
 * screens, and most rows send a logged-out user to the guide screen instead.
 */
package com.miretor.gomeet.fragment;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.help.HelpActivity;
import com.miretor.gomeet.activity.mine.AuthorizitionActivity;
import com.miretor.gomeet.activity.mine.Compony;
import com.miretor.gomeet.activity.mine.ContractorBindActivity;
import com.miretor.gomeet.activity.mine.MyCompanyInfoActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.mine.MyNameCardActivity;
import com.miretor.gomeet.activity.mine.SupplierActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on context being the hosting activity, which onCreateView sets the first time the view is
 * built; onResume casts it to MainActivityHome and exit casts it to Activity.
 */
public class BaseInfoFra extends BaseFragment implements View.OnClickListener {

    private TextView mPhone;

    private TextView mVersi;

    private TextView tv_login;

    private TextView tvName;

    private TextView tv_validate_flag;

    private ImageView iv_face;

    private TextView tvPhone;

    private RelativeLayout rl_companyBind;

    private RelativeLayout rl_contrbind;

    private RelativeLayout rl_authorization_info;

    private RelativeLayout rl_help;

    private RelativeLayout rl_myCard;

    RelativeLayout rl_supplier;

    private RelativeLayout special_setting_open;

    /**
     * Assigned only when rootView is first inflated, so it keeps pointing at the activity that was
     * current at that moment.
     */
    public Context context;

    /**
     * Kept across view recreation so the views, listeners and loaded texts survive; see the parent
     * check in onCreateView.
     */
    private View rootView;

    /**
     * Overwritten from User in onCreateView and onResume before any role check reads it.
     */
    private String roleId = "3";

    private RelativeLayout user_manage_lin;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 获取当前用户角色
        roleId = User.getInstance().getRoleId();
        // initView also runs only inside this branch, so the web-login row's visibility is decided
        // from the role at first creation and is not re-evaluated on later resumes.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_info, null);
            // Must be set before initView, which reads the version name through context.
            context = getActivity();
            initView(rootView);
        }
        // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view may still be a child of the previous container, and the new container
        // would throw IllegalStateException when adding a view that already has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // 我的名片 和 特殊权限显示
    public void showContractorView() {
        // Each show method hides the other role's items; rl_help is left to onResume and the
        // permission task may hide items afterwards.
        if (!AppUtils.isGongCehngzhiKong(context)) {
            // The authorization row is only ever made visible here, never hidden, so when
            // isGongCehngzhiKong is true it keeps whatever visibility it already had.
            rl_authorization_info.setVisibility(View.VISIBLE);
        }
        rl_myCard.setVisibility(View.VISIBLE);
        rl_companyBind.setVisibility(View.VISIBLE);
        iv_face.setVisibility(View.VISIBLE);
        rl_help.setVisibility(View.VISIBLE);
        special_setting_open.setVisibility(View.VISIBLE);
        user_manage_lin.setVisibility(View.VISIBLE);
        // Hiding the supplier-side rows keeps them from staying visible when the role changes
        // between resumes.
        rl_supplier.setVisibility(View.GONE);
        rl_contrbind.setVisibility(View.GONE);
    }

    // 我的名片 供应商管理显示
    public void showCompanyView() {
        // Same rule for the authorization row as in showContractorView.
        if(!AppUtils.isGongCehngzhiKong(context)) {
            rl_authorization_info.setVisibility(View.VISIBLE);
        }
        rl_myCard.setVisibility(View.VISIBLE);
        rl_supplier.setVisibility(View.VISIBLE);
        rl_contrbind.setVisibility(View.VISIBLE);
        // Contractor-only rows are hidden; rl_help is not touched here, so onResume hides it
        // before calling this method.
        rl_companyBind.setVisibility(View.GONE);
        special_setting_open.setVisibility(View.GONE);
        user_manage_lin.setVisibility(View.GONE);
        iv_face.setVisibility(View.VISIBLE);
    }

    public void showCtractorChildView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivityHome) context).setStatusBarColor(0);
        // Re-read on every resume so that a login or role change made on another screen takes
        // effect when the user comes back.
        roleId = User.getInstance().getRoleId();
        if (User.getInstance().getLogin()) {
            // Only role "2" gets the company layout and company data; any other value, null
            // included, gets the contractor layout.
            if ("2".equals(roleId)) {
                rl_help.setVisibility(View.GONE);
                showCompanyView();
                initDataCompany();
            } else {
                rl_help.setVisibility(View.VISIBLE);
                showContractorView();
                initData();
            }
            // Name and phone keep their previous text until the started task's onPostExecute
            // replaces it.
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        } else {
            // Logged out: the header's name and phone are hidden rather than cleared, and the
            // portrait is reset to the default icon.
            rl_help.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tv_validate_flag.setVisibility(View.GONE);
            iv_face.setImageResource(R.drawable.icon_portrait_big_new);

            // 供应商登录 显示不同的界面
            if ("2".equals(roleId)) {
                showCompanyView();
            } else {
                showContractorView();
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView(View v) {
        mPhone = (TextView) v.findViewById(R.id.tv_phone);
        mVersi = (TextView) v.findViewById(R.id.tv_version);
        String versionName = AppUtils.getVersionName(context);
        // With a null or empty version name the label keeps the text from the layout.
        if (versionName != null && !"".equals(versionName)) {
            mVersi.setText("宁勤通  版本：" + versionName);
        }
        tv_validate_flag = (TextView) v.findViewById(R.id.tv_validate_flag);
        tv_login = (TextView) v.findViewById(R.id.tv_login);
        tvName = (TextView) v.findViewById(R.id.fragment_mine_iv_user_info_name);
        iv_face = (ImageView) v.findViewById(R.id.fragment_mine_iv_user_info_face);
        tvPhone = (TextView) v.findViewById(R.id.fragment_mine_iv_user_info_phone);
        rl_myCard = (RelativeLayout) v.findViewById(R.id.rl_info_card);
        rl_supplier = (RelativeLayout) v.findViewById(R.id.rl_info_supplier);
        rl_contrbind = (RelativeLayout) v.findViewById(R.id.rl_contractor_bind);
        rl_companyBind = (RelativeLayout) v.findViewById(R.id.rl_company_info);
        special_setting_open = (RelativeLayout) v.findViewById(R.id.special_setting_open);
        rl_help = (RelativeLayout) v.findViewById(R.id.rl_help);
        rl_authorization_info = (RelativeLayout) v.findViewById(R.id.rl_authorization_info);
        user_manage_lin = (RelativeLayout) v.findViewById(R.id.user_manage_lin);
        tv_login.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        v.findViewById(R.id.rl_user_info).setOnClickListener(this);
        rl_myCard.setOnClickListener(this);
        rl_supplier.setOnClickListener(this);
        rl_contrbind.setOnClickListener(this);
        rl_companyBind.setOnClickListener(this);
        special_setting_open.setOnClickListener(this);
        rl_authorization_info.setOnClickListener(this);
        rl_help.setOnClickListener(this);
        user_manage_lin.setOnClickListener(this);

        ShowPhone.showPhone(context, mPhone, mVersi);

        //网页登录
        if(User.getInstance().getRoleId().equals("3")||User.getInstance().getRoleId().equals("6")){

            rootView.findViewById(R.id.pcLogin).setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.pcLogin).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Records an analytics event before opening the scanner.
                    MobclickAgent.onEvent(context, "web_login","网页登录");
                    Intent intentpc =new Intent(context,CaptureActivity.class);
                    intentpc.putExtra("from_where_activity", CodeContants.PC_LOGIN);
                    startActivity(intentpc);
                }
            });
        }else {
            rootView.findViewById(R.id.pcLogin).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows that need an account send a logged-out user to GuideNewActivity; the help row and
        // the login label open without checking login.
        switch (v.getId()) {
            case R.id.tv_login: // 登录
                Intent bb = new Intent(context, GuideNewActivity.class);
                startActivity(bb);
                break;
            case R.id.tv_phone: // 拨打客服电话
                call();
                break;
            case R.id.btn_exit:
                exit();
                break;
            case R.id.rl_user_info: // 个人信息
                if (User.getInstance().getLogin()) {
                    Intent i;
                    // Only role "3" opens the personal info screen; every other role, "6"
                    // included, opens the company info screen.
                    if (User.getInstance().getRoleId().equals("3"))
                        i = new Intent(context, MyInfoActivity.class);
                    else
                        i = new Intent(context, MyCompanyInfoActivity.class);
                    startActivity(i);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;

            case R.id.rl_info_card: // 我的名片
                if (User.getInstance().getLogin()) {
                    Intent ncd = new Intent(context, MyNameCardActivity.class);
                    startActivity(ncd);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            case R.id.rl_info_supplier: // 供应商管理
                if (User.getInstance().getLogin()) {
                    Intent ncd = new Intent(context, SupplierActivity.class);
                    startActivity(ncd);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            case R.id.rl_contractor_bind: // 承包商绑定
                if (User.getInstance().getLogin()) {
                    Intent ntrBd = new Intent(context, ContractorBindActivity.class);
                    startActivity(ntrBd);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            case R.id.rl_company_info: // 公司信息
                if (User.getInstance().getLogin()) {
                    Intent cpyIn = new Intent(context, Compony.class);
                    startActivity(cpyIn);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            case R.id.special_setting_open: // 特殊权限开通
                if (User.getInstance().getLogin()) {
                    Intent intent = new Intent(context, SpecialSettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            case R.id.rl_authorization_info: // 授权
                if (User.getInstance().getLogin()) {
                    Intent intent = new Intent(context, AuthorizitionActivity.class);
                    startActivity(intent);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            case R.id.rl_help: // 帮助
                Intent helpIntent = new Intent(context, HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.user_manage_lin: // 账号管理
                if (User.getInstance().getLogin()) {
                    Intent intent = new Intent(context, ChoiceItemActivity.class);
                    // ChoiceItemActivity is set up entirely through extras: a screen title and the
                    // listener key "accountManage".
                    intent.putExtra("TITILE_KEY", "账号安全");
                    intent.putExtra("CHOICE_LISTENER_KEY", "accountManage");
                    startActivity(intent);
                } else {
                    Intent unLogin = new Intent(context, GuideNewActivity.class);
                    startActivity(unLogin);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拨打客服电话
     */
    private void call() {
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed and
        // the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 网络获取用户信息
     */
    private void initData() {
        // First task loads the contractor profile; its onPostExecute runs on the main thread, so
        // it may set views directly.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected String doInBackground(Void... params) {
                // Stays null when any of the caught exceptions is thrown, and onPostExecute turns
                // null into a network-error toast.
                String jsonBack = null;
                try {
                    jsonBack = WebUtil.doGet("subcontractor/myinfo/querySubcontractorV1", null);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return jsonBack;

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // 解析json
                    String name = "";
                    String phone = "";
                    String email = "";
                    String imageUrl = "";
                    try {
                        JSONObject jsb = new JSONObject(result);
                        int flag = JsonUtils.getRespCode(jsb, context);
                        // entry is read before the response code is checked, so a response without
                        // entry throws JSONException, which is caught and only logged, leaving the
                        // header unchanged.
                        JSONObject entry = jsb.getJSONObject("entry");
                        // Any code other than 1 leaves the header as it was, apart from whatever
                        // getRespCode itself does with the code.
                        if (flag == 1) {
                            JSONObject body = entry.getJSONObject("subcontractorInfo");
                            name = JsonUtils.getJsonValue(body, "contractName", null);// 姓名
                            tvName.setText(name);
                            phone = JsonUtils.getJsonValue(body, "contractPhone", null);
                            tvPhone.setText(phone);
                            email = JsonUtils.getJsonValue(body, "contractEmail", null);
                            imageUrl = JsonUtils.getJsonValue(body, "idimage", null);
                            // 头像
                            if (imageUrl != null && !"".equals(imageUrl)) {
                                // A null context ends onPostExecute here, before the validation
                                // flag below is updated.
                                if(context == null){
                                    return;
                                }
                                ImageUtils.setViewCircleImage(context, imageUrl + "",
                                        iv_face);
                            } else {
                                iv_face.setImageResource(R.drawable.icon_portrait_big_new);
                            }
                            // 身份验证信息不通过：03不通过
                            String auth = JsonUtils.getJsonValue(body, "vailStatus", "01");
                            String companyState = JsonUtils.getJsonValue(body, "companyState", "01");
                            String emaila = "";
                            String authVerf = "";
                            StringBuffer sb = new StringBuffer();
                            // Worked example: email "", auth "03" gives " 身份信息未通过  邮箱未填写 "; email
                            // filled, auth "01", companyState "01" gives " 身份信息未验证  邮箱未验证 ".
                            if ("".equals(email)) {
                                emaila = " 邮箱未填写 ";
                            } else if ("02".equals(companyState)) {
                                emaila = "";
                            } else {
                                emaila = " 邮箱未验证 ";
                            }
                            if ("02".equals(auth)) {
                                authVerf = "";
                            } else if ("01".equals(auth)) {
                                authVerf = " 身份信息未验证 ";
                            } else if ("03".equals(auth)) {
                                authVerf = " 身份信息未通过 ";
                            }
                            sb.append(authVerf).append(emaila);
                            tv_validate_flag.setText(sb.toString());
                            // Visibility follows its own rule. An auth value other than 01, 02 or
                            // 03 adds no text but still shows the flag, while email filled with
                            // auth and companyState both "02" leaves the text empty and hides the
                            // flag.
                            if ("".equals(email) || !"02".equals(companyState) || !"02".equals(auth)) {
                                tv_validate_flag.setVisibility(View.VISIBLE);
                            } else {
                                tv_validate_flag.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // The two tasks may finish in either order; they update different views, so neither result
        // overwrites the other.
        asyncTask.execute();

        // The permission check runs only for role "3", after showContractorView has made the rows
        // visible, so it can only hide rows.
        if (User.getInstance().getRoleId().equals("3")) {
            AsyncTask<Void, Void, String> asyncTask2 = new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                protected String doInBackground(Void... params) {
                    String jsonBack = null;
                    // Posts an empty map as the JSON body; a null result is reported below as a
                    // network error.
                    jsonBack = WebOkHttpApi.doPostJson(
                            "authorization/all/querySubcontractorOrCompanyResCode/v1",
                            new HashMap<>());
                    return jsonBack;

                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        // 解析json
                        try {
                            JSONObject jsb = new JSONObject(result);
                            int flag = JsonUtils.getRespCode(jsb, context);
                            JSONObject entry = jsb.getJSONObject("entry");
                            // respMsg is read before the code check, so a response that lacks it
                            // aborts through the caught JSONException even when the code is 1.
                            String respMsg = entry.getString("respMsg");
                            if (flag == 1) {
                                // 权限
                                List<String> mResult = new ArrayList<String>();
                                JSONArray jsonArray = entry.getJSONArray("result");
                                // The array is copied into a list of strings so that contains can
                                // test for each permission code.
                                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                    mResult.add(jsonArray.getString(i));
                                }
                                // Each code that is missing hides one row. For example, result
                                // ["11221"] keeps the card row and hides the special-setting row,
                                // and an empty array hides both.
                                if (!mResult.contains("11221")) {
                                    rl_myCard.setVisibility(View.GONE);
                                }
                                if (!mResult.contains("11222")) {
                                    special_setting_open.setVisibility(View.GONE);
                                }
                            } else {
                                // On a non-success code the server's message is shown as is, and
                                // the rows keep the visibility showContractorView gave them.
                                showToastMsgShort(respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
            asyncTask2.execute();
        }
    }

    /**
     * 网络获取供应商信息
     */
    private void initDataCompany() {
        // Loads the company profile for role "2" and fills the same header views the contractor
        // path uses.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected String doInBackground(Void... params) {
                String jsonBack = null;
                try {
                    jsonBack = WebUtil.doGet("subcontractor/company/queryCompanyInfo/v2", null);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return jsonBack;

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // 解析json
                    String name = "";
                    String phone = "";
                    String email = "";
                    try {
                        JSONObject jsb = new JSONObject(result);
                        int flag = JsonUtils.getRespCode(jsb, context);
                        JSONObject entry = jsb.getJSONObject("entry");
                        // Any code other than 1 leaves the header and the flag unchanged.
                        if (flag == 1) {
                            JSONObject body = entry.getJSONObject("companyInfo");
                            name = JsonUtils.getJsonValue(body, "companyName", null);// 公司名称
                            phone = JsonUtils.getJsonValue(body, "contractPhone", null);
                            tvName.setText(name);
                            tvPhone.setText(phone);
                            email = JsonUtils.getJsonValue(body, "contractEmail", null);
                            // Only an empty string counts as no email. With an email present,
                            // companyState "02" hides the flag and any other value, null included,
                            // shows "邮箱未验证".
                            if (!"".equals(email)) {
                                // 邮箱验证
                                String en = JsonUtils.getJsonValue(body, "companyState", null);
                                if ("02".equals(en)) {
                                    // The text is still set even though the flag is hidden, so
                                    // showing the flag elsewhere would show this text.
                                    tv_validate_flag.setText("邮箱已验证");
                                    tv_validate_flag.setVisibility(View.GONE);
                                } else {
                                    tv_validate_flag.setText("邮箱未验证");
                                    tv_validate_flag.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tv_validate_flag.setText("邮箱未填写");
                                tv_validate_flag.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        asyncTask.execute();
    }





    /**
     * Clears the stored user through User.clearAll, then finishes the host, which must be an
     * Activity for the cast to succeed.
     */
    private void exit() {
        User.getInstance().clearAll(context);
        ((Activity) context).finish();
    }
}
