/*
 * Shows the signed-in user's profile card (name, phone, avatar and email state) on a home-screen
 * tab, and sends taps on its rows to other screens. The view tree is inflated once and reused
 * across onCreateView calls. onResume checks the User singleton's login flag on each resume. It
 * either fetches profile data with a background POST, or shows the login prompt and a default
 * avatar. The JSON reply is parsed on the main thread in onPostExecute and written straight into
 * the cached views, so initView must have bound them before any request finishes. Several rows
 * show a no-permission toast to signed-in users and open GuideNewActivity for everyone else.
 */
package com.miretor.gomeet.fragment;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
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
import com.miretor.gomeet.activity.mine.MyInfoAuthorityActivity;
import com.miretor.gomeet.activity.mine.SupplierActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
@SuppressWarnings("unused")
public class BaseInfoFraAuthority extends BaseFragment implements View.OnClickListener
{

    private RelativeLayout rl_user_info;

    private RelativeLayout rl_myCard;

    private RelativeLayout rl_companyBind;

    private RelativeLayout rl_authorization_info;

    private TextView mPhone,mVersi;

    /**
     * Inflated once and kept across view recreations, so the widgets and listeners bound in
     * initView are reused rather than rebuilt.
     */
    private View rootView;

    private ImageView iv_face;

    private TextView tvEmailState, tvEmailNull, tv_login;

    private TextView tvName;

    private TextView tvPhone;

    /**
     * Set to the host activity only when the root view is first inflated, and kept after that.
     */
    public Context context;

    /**
     * Starts as "3" and is replaced with the User singleton's role id on every onCreateView.
     */
    private String roleId = "3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        roleId = User.getInstance().getRoleId();
        // Only the first call inflates and binds widgets; later calls return the same tree after
        // detaching it below.
        if (rootView == null) {
            // 将布局文件转化为View对象
            rootView = inflater.inflate(R.layout.fragment_base_info_authority, null);
            // Assigned before initView because initView passes context to ShowPhone.showPhone.
            context = getActivity();

            initView(rootView);

        }

        // 缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        // 要不然会发生这个rootView已经有parent原来的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        // After the base call, the host is cast to MainActivityHome, so this fragment works only
        // inside that activity.
        super.onResume();

        // 用户登录信息 头像姓名 电话，
        ((MainActivityHome) getActivity()).setStatusBarColor(0);
        // Login state is read again on every resume, so signing in or out on another screen shows
        // up when this tab returns.
        if (User.getInstance().getLogin()) {

            // Starts an asynchronous fetch. The name and phone views become visible now and are
            // filled in when the response arrives; the email labels are left as they were until
            // then.
            initData();

            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);

        }
        else {
            // Signed-out state: only the login prompt stays visible, both email labels are hidden
            // and the avatar falls back to portrait_big.
            tv_login.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvEmailNull.setVisibility(View.GONE);
            tvEmailState.setVisibility(View.GONE);

            iv_face.setImageResource(R.drawable.portrait_big);
        }

    }

    private void initView(View root) {
        mPhone = (TextView)root.findViewById(R.id.tv_phone);
        mVersi = (TextView)root.findViewById(R.id.tv_version);
        String versionName = AppUtils.getVersionName(getActivity());
        // The version label keeps its layout text unless AppUtils returns a non-null, non-empty
        // version name.
        if (versionName != null && !"".equals(versionName)) {
            mVersi.setText("宁勤通  版本："+versionName);
        }
        tvEmailState = (TextView) root.findViewById(R.id.activity_natural_emailstate);
        tvEmailNull = (TextView) root.findViewById(R.id.activity_natural_emailnull);

        tv_login = (TextView) root.findViewById(R.id.tv_login);
        tvName = (TextView) root.findViewById(R.id.fragment_mine_iv_user_info_name);
        iv_face = (ImageView) root.findViewById(R.id.fragment_mine_iv_user_info_face);
        tvPhone = (TextView) root.findViewById(R.id.fragment_mine_iv_user_info_phone);

        rl_user_info = (RelativeLayout) root.findViewById(R.id.rl_user_info);
        rl_myCard = (RelativeLayout) root.findViewById(R.id.rl_info_card);
        rl_companyBind = (RelativeLayout) root.findViewById(R.id.rl_company_info);
        rl_authorization_info = (RelativeLayout) root.findViewById(R.id.rl_authorization_info);

        // This fragment receives all six clicks and dispatches them by view id in onClick.
        tv_login.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        rl_user_info.setOnClickListener(this);
        rl_myCard.setOnClickListener(this);
        rl_companyBind.setOnClickListener(this);
        rl_authorization_info.setOnClickListener(this);

        // Runs after mPhone and mVersi are looked up, because it receives both views along with
        // context.
        ShowPhone.showPhone(context,mPhone,mVersi);

    }

    @SuppressWarnings("unused")
    @Override
    public void onClick(View v) {
        // Each case is keyed by view id; an id with no matching case does nothing.
        switch (v.getId()) {
            // 退出
            case R.id.btn_exit:
                exit();
                break;
            // 头像 用户信息
            case R.id.rl_user_info:
                // Signed-in users open their own info screen, and signed-out users are sent to
                // GuideNewActivity.
                if (User.getInstance().getLogin()) {
                    startActivity(new Intent(getActivity(), MyInfoAuthorityActivity.class));
                }
                else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;

            case R.id.rl_authorization_info:
                // Signed-in users get a no-permission toast while signed-out users go to
                // GuideNewActivity; the next three cases follow the same rule.
                if (User.getInstance().getLogin()) {
                    showToastMsgShort("对不起，您无权操作此功能！！");
                }
                else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }

                break;

            // 我的电子证件
            case R.id.rl_info_card:
                if (User.getInstance().getLogin()) {
                    showToastMsgShort("对不起，您无权操作此功能！！");
                }
                else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;

            // 合同绑定
            case R.id.rl_contractor_bind:
                if (User.getInstance().getLogin()) {
                    showToastMsgShort("对不起，您无权操作此功能！！");
                }
                else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;

            // 我的企业基础资料
            case R.id.rl_company_info:
                if (User.getInstance().getLogin()) {
                    showToastMsgShort("对不起，您无权操作此功能！！");

                }
                else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            case R.id.tv_phone:
                call();
                break;
            case R.id.tv_login:
                // The login prompt always opens GuideNewActivity, whatever the login flag says.
                startActivity(new Intent(getActivity(), GuideNewActivity.class));
                break;
            // 供应商信息列表
            case R.id.rl_info_supplier:
                // Same split as the user-info row, but signed-in users open the supplier list.
                if (User.getInstance().getLogin()) {
                    startActivity(new Intent(getActivity(), SupplierActivity.class));
                }
                else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
        }
    }

    /**
     * 电话
     */
    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:400-000-0000"));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 加载数据
     */
    @SuppressLint("StaticFieldLeak")
    private void initData() {
        // The POST runs off the main thread in doInBackground, and the result is applied to the
        // views in onPostExecute on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The only field sent is accountId, set to the User singleton's subcontractor id.
                Map<String, String> params1 = new HashMap<String, String>();
                // 供应商id
                params1.put("accountId", User.getInstance().getSubcontractorid());
                try {

                    String jsonStr = WebUtil.doPost("subAccount/myInfo/queryAccountInfo", params1);
                    return jsonStr;
                }
                catch (ClientProtocolException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // Either caught exception falls through to null, which onPostExecute reports as a
                // network error.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                }
                else {
                    try {
                        // 请求返回状态码1成功
                        JSONObject jsonObj = new JSONObject(result);

                        // 获取服务端数据请求正确状态码 1 请求正确数据，其他请求返回错误信息
                        int respCode = JsonUtils.getRespCode(jsonObj, getActivity());
                        // entry is read before the code is checked, so a reply without entry ends
                        // in the JSONException handler whatever its code.
                        JSONObject entry = jsonObj.getJSONObject("entry");

                        // Only code 1 updates the views; any other code leaves them as they were.
                        if (respCode == 1) {
                            JSONObject jsonobject = entry.getJSONObject("subcontractorInfo");

                            // 姓名
                            tvName.setText(JsonUtils.getJsonValue(jsonobject, "name", null));

                            // 电话
                            tvPhone.setText(JsonUtils.getJsonValue(jsonobject, "phone", null));

                            // 邮箱
                            String emailStrContract = JsonUtils.getJsonValue(jsonobject, "email", null);

                            // 个人头像
                            String idImage = JsonUtils.getJsonValue(jsonobject, "idimage", null);

                            // A non-empty idimage is loaded into the avatar as a circular image; a
                            // null or empty value uses icon_portrait_big_new instead.
                            if (idImage != null && !"".equals(idImage)) {
                                ImageUtils.setViewCircleImage(getActivity(), "" + idImage, iv_face);
                            }
                            else {

                                iv_face.setImageResource(R.drawable.icon_portrait_big_new);

                            }

                            // Only an email that is exactly the empty string shows the no-email
                            // label; any other value, null included, goes on to the status check.
                            if ("".equals(emailStrContract)) {
                                tvEmailState.setVisibility(View.GONE);
                                tvEmailNull.setVisibility(View.VISIBLE);
                            }
                            else {

                                // An emailStatus of "02" hides both labels. Any other status, or a
                                // missing or null one (read as ""), shows tvEmailState. For
                                // example, a non-empty email with status "01" shows tvEmailState.
                                if ("02".equals(!jsonobject.isNull("emailStatus") ? jsonobject.getString("emailStatus") : "")) {
                                    tvEmailState.setVisibility(View.GONE);
                                    tvEmailNull.setVisibility(View.GONE);
                                }
                                else {
                                    tvEmailState.setVisibility(View.VISIBLE);
                                    tvEmailNull.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                    catch (JSONException e) {
                        // Malformed JSON is only logged, and the views keep their earlier content.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 加载公司信息数据
     */
    @SuppressLint("StaticFieldLeak")
    private void initDataCompany() {
        // Same flow as initData, but it uses a GET with no parameters and fills the name and phone
        // views from companyInfo. The avatar is left untouched.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {

                    String jsonStr = WebUtil.doGet("subcontractor/company/queryCompanyInfo/v2", null);
                    return jsonStr;
                }
                catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                catch (ClientProtocolException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // NetworkErrorException, ClientProtocolException and IOException all end here as
                // null, which is shown as a network error.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                }
                else {
                    try {
                        // 请求返回状态码1成功
                        JSONObject jsonObj = new JSONObject(result);

                        // 获取服务端数据请求正确状态码 1 请求正确数据，其他请求返回错误信息
                        int respCode = JsonUtils.getRespCode(jsonObj, getActivity());
                        // As in initData, a reply without entry goes to the JSONException handler
                        // before the code is checked.
                        JSONObject entry = jsonObj.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONObject jsonobject = entry.getJSONObject("companyInfo");

                            // 公司名称
                            tvName.setText(JsonUtils.getJsonValue(jsonobject, "companyName", null));

                            // 电话
                            tvPhone.setText(JsonUtils.getJsonValue(jsonobject, "contractPhone", null));

                            // 邮箱
                            String emailStrContract = JsonUtils.getJsonValue(jsonobject, "contractEmail", null);

                            // Only an exactly empty contractEmail shows the no-email label.
                            if ("".equals(emailStrContract)) {
                                tvEmailState.setVisibility(View.GONE);
                                tvEmailNull.setVisibility(View.VISIBLE);
                            }
                            else {

                                // A companyState of "02" hides both labels; any other or missing
                                // state shows tvEmailState.
                                if ("02".equals(!jsonobject.isNull("companyState") ? jsonobject.getString("companyState") : "")) {
                                    tvEmailState.setVisibility(View.GONE);
                                    tvEmailNull.setVisibility(View.GONE);
                                }
                                else {
                                    tvEmailState.setVisibility(View.VISIBLE);
                                    tvEmailNull.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Passes the host activity to User.clearAll, then finishes that same activity.
     */
    private void exit()
    {
        User.getInstance().clearAll(getActivity());
        getActivity().finish();
    }

}
