/*
 * Shows an account page for company-type users: a header with company name, contact phone and an
 * email-status flag, plus rows that open the profile, name card, supplier, contractor-binding and
 * authorization screens. The inflated view is cached in rootView, so initView runs only once,
 * while onResume reapplies login- and role-based visibility each time the page comes back. When
 * the user is logged in, onResume also runs initData, whose AsyncTask posts to the company-info
 * endpoint off the main thread and writes the reply into the header views on the main thread. Each
 * row click checks login first and sends logged-out users to GuideNewActivity.
 */
package com.miretor.gomeet.fragment.homefragment;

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
import com.miretor.gomeet.activity.mine.CompanyAuthorizitionActivity;
import com.miretor.gomeet.activity.mine.ContractorBindActivity;
import com.miretor.gomeet.activity.mine.MyCompanyInfoActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.mine.MyNameCardActivity;
import com.miretor.gomeet.activity.mine.SupplierActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.ShowPhone;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoCompanyFragement extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_myCard,rl_contrbind,rl_authorization_info;
    private ImageView iv_userInfo;
    private TextView mPhone, mVersi;
    private TextView tvName;
    private TextView tvPhone, tv_validate_flag ,tv_login;
    private View rootView ;
    private Context context;
    RelativeLayout rl_supplier ;
    /**
     * Starts as "3" and is replaced with the current user's role id on every onCreateView.
     */
    private String roleId = "3";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        roleId = User.getInstance().getRoleId();
        // The view is inflated and wired only on the first call; later calls reuse it, so
        // listeners and the role-based title colour are set once. context is assigned before
        // initView because initView reads it.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_base_info_company, null);
            context = getActivity();
            initView(rootView);
        }
        // A view can have only one parent, and the cached rootView may still hang in the old
        // container, so it is detached before being handed back to the fragment manager.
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

    public void showView(){
        // The authorization row is visible only for role "2". The AppUtils check below must run
        // after this line because it overrides that result with GONE.
        rl_authorization_info.setVisibility(User.getInstance().getRoleId().equals("2") ? View.VISIBLE : View.GONE);
        if(AppUtils.isGongCehngzhiKong(getActivity())){
        	rl_authorization_info.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Logged in: the header shows name and phone and starts the company-info request. The
        // flag's final visibility is set later by initData's reply.
        if(User.getInstance().getLogin()){
            showView();
            initData();
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        }else{
            tv_login.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tv_validate_flag.setVisibility(View.GONE);
            showView();
        }
        // These role checks run after both branches so they win over them. For roles "8" and "9"
        // the supplier row and the flag are hidden, and role "9" also loses the contractor-binding
        // row.
        if(User.getInstance().getRoleId().equals("8")){
        	rl_supplier.setVisibility(View.GONE);
        	tv_validate_flag.setVisibility(View.GONE);
        }
        if(User.getInstance().getRoleId().equals("9")){
            rl_supplier.setVisibility(View.GONE);
            tv_validate_flag.setVisibility(View.GONE);
            rl_contrbind.setVisibility(View.GONE);
        }
        ((MainActivityHome) getActivity()).setStatusBarColor(1);
    }

    private void initView(View view) {
    	// Recolours the title bar only for roles "8" and "9". Because initView runs once per
    	// cached view, a role change later does not recolour it.
    	if(User.getInstance().getRoleId().equals("8") || User.getInstance().getRoleId().equals("9")){
             rootView.findViewById(R.id.title).setBackgroundColor(context.getResources().getColor(R.color.text_orange_com));
             ((TextView)rootView.findViewById(R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.white));
         }
        mPhone = (TextView) view.findViewById(R.id.tv_phone);
        mVersi = (TextView) view.findViewById(R.id.tv_version) ;
        String verName = AppUtils.getVersionName(getActivity());
        // The version label keeps its layout text when the version name is null or empty.
        if(verName != null && !"".equals(verName)){
            mVersi.setText("宁勤通  版本："+verName);
        }
        tv_validate_flag = (TextView)view.findViewById(R.id.tv_validate_flag);
        tv_login = (TextView)view.findViewById(R.id.tv_login);
        tvName = (TextView) view.findViewById(R.id.fragment_mine_iv_user_info_name);
        tvPhone = (TextView) view.findViewById(R.id.fragment_mine_iv_user_info_phone);
        iv_userInfo = (ImageView) view.findViewById(R.id.iv_user_info);
        rl_myCard = (RelativeLayout) view.findViewById(R.id.rl_info_card);
        rl_supplier = (RelativeLayout) view.findViewById(R.id.rl_info_supplier);
        rl_contrbind = (RelativeLayout) view.findViewById(R.id.rl_contractor_bind);
        rl_authorization_info = (RelativeLayout) view.findViewById(R.id.rl_authorization_info);
        // Every clickable view shares this fragment as its listener, and onClick dispatches on the
        // view id.
        tv_login.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        iv_userInfo.setOnClickListener(this);
        rl_myCard.setOnClickListener(this);
        rl_supplier.setOnClickListener(this);
        rl_contrbind.setOnClickListener(this);
        rl_authorization_info.setOnClickListener(this);
        ShowPhone.showPhone(context,mPhone,mVersi);
    }
    private void call(){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_info:
               if(User.getInstance().getLogin()){
                   Intent intent = null;
                   // Role "3" opens the personal profile screen; any other role opens the company
                   // profile screen.
                   if(User.getInstance().getRoleId().equals("3")){ // 个人资料
                       intent = new Intent(getActivity(), MyInfoActivity.class);
                   }else{// 公司资料
                       intent = new Intent(getActivity(), MyCompanyInfoActivity.class);
                   }
                   startActivity(intent);
               }else{
                   startActivity(new Intent(getActivity(), GuideNewActivity.class));
               }
                break;
            case R.id.rl_info_card:
                if(User.getInstance().getLogin()){
                    startActivity(new Intent(getActivity(), MyNameCardActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            case R.id.rl_contractor_bind: // 集团级我的绑定
                if(User.getInstance().getLogin()){
                    // The analytics event is sent before the screen opens and only for logged-in
                    // users.
                    MobclickAgent.onEvent(getActivity(), "ContractorBind","集团项目经理列表");
                    startActivity(new Intent(getActivity(), ContractorBindActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            case R.id.rl_info_supplier: // 材料供应商
                if(User.getInstance().getLogin()){
                    startActivity(new Intent(getActivity(), SupplierActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            case R.id.rl_authorization_info: // 公司授权信息
                if(User.getInstance().getLogin()){
                    startActivity(new Intent(getActivity(), CompanyAuthorizitionActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            // The login text opens the guide screen without any login check.
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), GuideNewActivity.class));
                break;
            case R.id.tv_phone:
                call();
                break;
        }
    }


    private void initData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // putRoleIdAndCurrId fills the request parameters before the post.
                HashMap<String, String> map = new HashMap<String, String>();
                putRoleIdAndCurrId(map);
                // Network errors are logged and turn into a null result, which onPostExecute shows
                // as a network-error toast.
                try {
                    return WebUtil.doPost("subcontractor/company/queryCompanyInfo/v2", map);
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
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // entry is read before respCode is tested, so a reply without "entry"
                        // throws JSONException. The catch below logs it and leaves the header
                        // unchanged.
                        int respCode = JsonUtils.getRespCode(jsonObj,getActivity());
                        JSONObject entryObj = jsonObj.getJSONObject("entry");
                        // Only respCode 1 updates the header; any other code leaves the previous
                        // values in place.
                        if (respCode == 1 ) {
                            JSONObject comobj = entryObj.getJSONObject("companyInfo");
                            tvName.setText(JsonUtils.getJsonValue(comobj, "companyName", null));
                            tvPhone.setText(JsonUtils.getJsonValue(comobj, "contractPhone", null));

                            // Example: an empty contractEmail shows "email not filled". A
                            // non-empty email with companyState "02" sets the verified text but
                            // hides the flag. Any other state shows "not verified".
                            if("".equals(JsonUtils.getJsonValue(comobj, "contractEmail", null))){
                                tv_validate_flag.setText("邮箱未填写");
                                tv_validate_flag.setVisibility(View.VISIBLE);
                            }else{
                                if("02".equals(JsonUtils.getJsonValue(comobj, "companyState", null))){
                                    tv_validate_flag.setText("邮箱已验证");
                                    tv_validate_flag.setVisibility(View.GONE);
                                }else{
                                    tv_validate_flag.setText("邮箱未验证");
                                    tv_validate_flag.setVisibility(View.VISIBLE);
                                }
                            }

                            // Roles "8" and "9" never see the flag, even after a successful reply.
                            if(User.getInstance().getRoleId().equals("8") || User.getInstance().getRoleId().equals("9")){
                                tv_validate_flag.setVisibility(View.GONE);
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
