/*
 * Shows the signed-in user a list of pending-item rows, each with an icon, a title and a count
 * badge, or a login prompt when no one is signed in. On every resume, initData builds an ordered
 * list of permission codes from the role id and the AppUtils build checks. Except for role "8", it
 * then keeps only the codes that the role-resource endpoint returns. It then fetches the remind
 * counts and refills the list behind the RecyclerView adapter. Permissions maps each code to a
 * title, an icon, a JSON count key and a type tag. That tag routes row taps through doItemClick
 * and badge taps through clickPaoPao, which clears the count on the server and then calls initData
 * again.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.accountbook.EvaluateActivity;
import com.miretor.gomeet.activity.accountbook.InterviewTeamLeaderListActivity;
import com.miretor.gomeet.activity.applywageslist.WagesListActivity;
import com.miretor.gomeet.activity.contract.ChooseSignContractTypeActivity;
import com.miretor.gomeet.activity.mine.ContractorBindActivity;
import com.miretor.gomeet.activity.myproject.approve.ProjectApproveListActivity;
import com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningNoticeActivity;
import com.miretor.gomeet.activity.myworker.SignComfireActivity;
import com.miretor.gomeet.activity.newwages.WaitAuditSettlementListActivity;
import com.miretor.gomeet.activity.notice.NewNoticeListActivity;
import com.miretor.gomeet.activity.recordandwagesbill.MessageNewApproval;
import com.miretor.gomeet.activity.recordandwagesbill.RecordAndWagesBillListActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardWorkerListActivity;
import com.miretor.gomeet.activity.supplier.SupplierEvaluateListActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutActivity;
import com.miretor.gomeet.adapter.baserecycleradapter.BaseRecyclerViewHolder;
import com.miretor.gomeet.adapter.baserecycleradapter.CommonRecyclerAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.interfaces.OnItemClickListener;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.widget.LengthDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面的Fragment
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Reassigned from getActivity() on every onCreateView. The adapter, the analytics calls, the
     * AppUtils build checks and Permissions.getPermissions all use it.
     */
    private Context context;

    /**
     * Inflated only once per fragment instance and kept across view re-creation, so initView and
     * its listeners are bound a single time.
     */
    private View rootView;// 缓存Fragment view
    /**
     * Shown in place of the list when no user is signed in. Its tv_nologin child opens the guide
     * screen.
     */
    private LinearLayout lin_hint_nologin;
    private RecyclerView rcv_recyclerview;
    /**
     * Bound to the list below. Each refresh refills that same list object and then calls
     * notifyDataSetChanged.
     */
    private CommonRecyclerAdapter<MyData> mAdapter;
    /**
     * The same instance is handed to the adapter in initView. The callbacks clear and refill it in
     * place, so assigning a new list here would leave the adapter showing stale rows.
     */
    private List<MyData> list;
    private TextView tv_warning;

    /**
     * Ordered permission codes; their order becomes the row order. initData clears and refills it,
     * the resource callback prunes it in place, and the count callbacks read it, each one whatever
     * it holds when that callback runs.
     */
    private List<String> permissions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // Only the first call inflates and binds the views. Later calls reuse the cached tree, so
        // the adapter and the click listeners survive the view being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_msm, null);
            initView(rootView);
        }

        // A View can have only one parent, and adding a view that is still attached throws
        // IllegalStateException. Detaching the cached view from its old container lets it be
        // returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Checked on every resume so that a sign-in or sign-out done on another screen shows up as
        // soon as this page returns. Counts are fetched again each time.
        if (User.getInstance().getLogin()) {
            showLogin();
            initData();
        } else {
            showNoLogin();
        }

        super.onResume();
        ((MainActivityHome) getActivity()).setStatusBarColor(1);
        // Paired with onPageEnd in onPause, so the analytics page time covers the span from resume
        // to pause.
        MobclickAgent.onPageStart("MessageFragment");
    }

    private void showLogin() {
        // The warning line is hidden when AppUtils.isZhiWei is true and shown otherwise, matching
        // the rule applied in initView.
        tv_warning.setVisibility(AppUtils.isZhiWei(context) ? View.GONE : View.VISIBLE);
        rcv_recyclerview.setVisibility(View.VISIBLE);
        lin_hint_nologin.setVisibility(View.GONE);
    }

    private void showNoLogin() {
        // When signed out, both the warning and the list are hidden and only the login prompt is
        // shown.
        tv_warning.setVisibility(View.GONE);
        rcv_recyclerview.setVisibility(View.GONE);
        lin_hint_nologin.setVisibility(View.VISIBLE);
    }

    private void initView(View v) {

        // Roles "8" and "9" get an orange title bar with white title text. Other roles keep the
        // layout's default colours. rootView and v are the same object here, because onCreateView
        // passes rootView in.
        if (User.getInstance().getRoleId().equals("8")
                || User.getInstance().getRoleId().equals("9")) {
            rootView.findViewById(R.id.title).setBackgroundColor(context.getResources().getColor(R.color.text_orange_com));
            ((TextView) rootView.findViewById(R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.white));
        }

        lin_hint_nologin = (LinearLayout) v.findViewById(R.id.lin_hint_nologin);
        tv_warning = (TextView) v.findViewById(R.id.tv_warning);
        rcv_recyclerview = (RecyclerView) v.findViewById(R.id.rcv_recyclerview);

        // Created once. Every later refresh clears and refills this exact list, which the adapter
        // holds.
        list = new ArrayList<>();
        (mAdapter = new CommonRecyclerAdapter<MyData>(context, R.layout.list_fragment_msm_item, list) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, final MyData item, int position) {
                // The badge text is capped. A count of 7 shows "7", 150 shows "99+", and 0 hides
                // the badge entirely. Tapping the badge calls clickPaoPao with the row's type tag,
                // which clears the count; tapping elsewhere on the row opens a screen through
                // doItemClick.
                holder.setImageResource(R.id.iv_icon, item.resIconId)
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_count, (item.count > 99 ? "99+" : item.count + ""))
                        .setVisible(R.id.tv_count, item.count > 0)
                        .setOnClickListener(R.id.tv_count, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                clickPaoPao(item.type);
                            }
                        });
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared list, so the row's type tag decides which screen
                // doItemClick opens.
                doItemClick(list.get(position).type);
            }

            @Override
            public void onItemLongClick(View holder, int position) {

            }
        });
        rcv_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The divider inset is 12dp, converted to pixels with PopUtils.dip2px for the current
        // screen density.
        rcv_recyclerview.addItemDecoration(new LengthDividerItemDecoration(context, LengthDividerItemDecoration.VERTICAL, PopUtils.dip2px(context, 12.0F), 0));
        rcv_recyclerview.setAdapter(mAdapter);

        // The only view registered with this fragment's onClick; it leads to the guide screen.
        v.findViewById(R.id.tv_nologin).setOnClickListener(this);

        // ZhiWei builds hide the warning line at first. showLogin keeps it hidden for them on
        // every resume, and showNoLogin hides it.
        TextView tv_warning = (TextView) rootView.findViewById(R.id.tv_warning);
        if (AppUtils.isZhiWei(context)) {
            tv_warning.setVisibility(View.GONE);
        } else {
            tv_warning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume started.
        MobclickAgent.onPageEnd("MessageFragment");
    }

    /**
     * Maps a row's type tag, taken from Permissions.Data.deleteTag, to a screen, and most branches
     * also log an analytics event. A tag with no matching branch does nothing. The "wages_list"
     * branch opens its screen without logging any event.
     */
    private void doItemClick(String type) {
        // Tag "a" is shared by NEW_PROJECT and NEW_SUB_CONTRACTOR_MOUNT, so the role decides the
        // target. Roles "2" and "8" open ContractorBindActivity and every other role opens
        // ProjectApproveListActivity.
        if ("a".equals(type)) {
            if (User.getInstance().getRoleId().equals("2")
                    || User.getInstance().getRoleId().equals("8")) {
                MobclickAgent.onEvent(context, "NeedMangerApply", "集团通知，新的项目经理申请");
                openActivity(ContractorBindActivity.class);
            } else {
                MobclickAgent.onEvent(context, "icon_msm_project_new", "新的承包请求");
                openActivity(ProjectApproveListActivity.class);
            }
        } else if ("b".equals(type)) {
            MobclickAgent.onEvent(context, "icon_msm_pay_new", "新的工资支付请求");
            openActivity(WagesPutActivity.class);
        } else if ("c".equals(type)) {
            MobclickAgent.onEvent(context, "btn_check_worker", "新的签到审核");
            openActivity(SignComfireActivity.class);
        } else if ("d".equals(type)) {
            // Tag "d" is shared by NEW_EVALUATE and COMPANY_EVALUATE. Role "2" opens the supplier
            // evaluation list, and other roles open EvaluateActivity.
            if (User.getInstance().getRoleId().equals("2")) {
                // 供应商端是我的评价
                openActivity(SupplierEvaluateListActivity.class);
            } else {
                MobclickAgent.onEvent(context, "icon_msm_avaluate_new", "新的评价请求");
                openActivity(EvaluateActivity.class);
            }
        } else if ("e".equals(type)) {
            MobclickAgent.onEvent(context, "icon_msm_recordbill_new", "待处理签字单");
            openActivity(RecordAndWagesBillListActivity.class);
        } else if ("f".equals(type)) {
            MobclickAgent.onEvent(context, "icon_msm_notice_new", "新的通知");
            openActivity(NewNoticeListActivity.class);
        } else if ("g".equals(type)) {
            MobclickAgent.onEvent(context, "icon_msm_nightblack_new", "问题工人");
            openActivity(RewardWorkerListActivity.class);
        } else if ("h".equals(type)) {
            MobclickAgent.onEvent(context, "NeedGuestApply", "新的来访审批");
            openActivity(MessageNewApproval.class);
        } else if ("i".equals(type)) {
            MobclickAgent.onEvent(context, "NeedTeamContract", "待签订班组合同");
            startActivity(new Intent(context, ChooseSignContractTypeActivity.class));
        } else if ("j".equals(type)) {
            MobclickAgent.onEvent(context, "NeedTemperatureWarnign", "考勤测温预警通知");
            startActivity(new Intent(context, TemperatureWarningNoticeActivity.class));
        } else if ("MSG_001".equals(type)) {
            MobclickAgent.onEvent(context, "SubcontractorUnbundlingApply", "项目经理解绑申请");
            startActivity(new Intent(context, SubcontractorUnbundlingApplyActivity.class));
        } else if ("k".equals(type)) {
            MobclickAgent.onEvent(context, "WaitAuditSettlementy", "通知待审批结算");
            startActivity(new Intent(context, WaitAuditSettlementListActivity.class));
        } else if ("interview".equals(type)) {
            MobclickAgent.onEvent(context, "InterviewTeamLeader", "通知班组长面试");
            startActivity(new Intent(context, InterviewTeamLeaderListActivity.class));
        } else if ("wages_list".equals(type)) {
            startActivity(new Intent(context, WagesListActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_nologin is registered with this listener, so every other id falls through to
        // default.
        switch (v.getId()) {
            case R.id.tv_nologin:
                Intent intent = new Intent(context, GuideNewActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 查询各权限的消息提醒数量
     */
    @SuppressLint("StaticFieldLeak")
    private void initData() {
        // Role "9" returns before permissions is cleared or any request is sent, so its list keeps
        // whatever rows it already has; none are ever loaded for it.
        if (User.getInstance().getRoleId().equals("9")) return;

        // initData runs on every resume. Without this clear, the codes would pile up and each row
        // would be shown several times.
        permissions.clear();

        //判断权限，哪些功能显示
        if (User.getInstance().getRoleId().equals("3")) {
            // For role "3", an AppUtils.isZhiWei build gets only three rows: new project, notice
            // and guest approval, in that order.
            if (AppUtils.isZhiWei(context)) {
                // 智为
                permissions.add(Permissions.NEW_PROJECT);
                permissions.add(Permissions.NOTICE);
                permissions.add(Permissions.GUEST_APPROVAL);
            } else {
                // The order of these add calls is the row order. A role "3" build where
                // isGongCehngzhiKong and isIWorker are both false gets 12 codes. When
                // isGongCehngzhiKong is true, NEW_PAY, NEW_SIGN_BILL and GUEST_APPROVAL drop out,
                // leaving 9.
                permissions.add(Permissions.NEW_PROJECT);
                // Objects.requireNonNull throws NullPointerException if context is null, instead
                // of passing null into AppUtils.
                if (!AppUtils.isGongCehngzhiKong(Objects.requireNonNull(context))) {
                    permissions.add(Permissions.NEW_PAY);
                }
                permissions.add(Permissions.AUDIT_SETTLEMENT);//新的结算审批申请
                permissions.add(Permissions.NEW_EVALUATE);
                if (!AppUtils.isGongCehngzhiKong(context)) {
                    permissions.add(Permissions.NEW_SIGN_BILL);
                }
                permissions.add(Permissions.NOTICE);
                permissions.add(Permissions.NIGHT_BLACK);
                if (!AppUtils.isGongCehngzhiKong(context)) {
                    permissions.add(Permissions.GUEST_APPROVAL);
                }
                if (!AppUtils.isIWorker(context)) {
                    permissions.add(Permissions.WAIT_SIGN_TEAM_CONTRACT);
                }
                permissions.add(Permissions.TEMPERATURE_WARNING_NOTICE);//测温提醒
                permissions.add(Permissions.GROUP_LEADER_INTERVIEW);
                permissions.add(Permissions.WAGES_COUNT);
            }
        } else if (User.getInstance().getRoleId().equals("2")) {
            //供应商
            if (!AppUtils.isGongCehngzhiKong(Objects.requireNonNull(context))) {
                // In the role "2" list, SUPPLIER_NEW_PAY has the same title, icon, count key and
                // tag "b" as NEW_PAY; only the code checked against the granted resources is
                // different.
                permissions.add(Permissions.SUPPLIER_NEW_PAY);
            }
            permissions.add(Permissions.AUDIT_SETTLEMENT);//新的结算审批申请
            permissions.add(Permissions.NEW_SUB_CONTRACTOR_MOUNT);
            permissions.add(Permissions.SUPPLIER_NOTICE);
            permissions.add(Permissions.COMPANY_EVALUATE);
        } else if (User.getInstance().getRoleId().equals("6")) {
            // Role "6" gets a subset of the role "3" rows. A ZhiWei build keeps only notice and
            // guest approval, and other builds apply the same isGongCehngzhiKong and isIWorker
            // gates.
            if (AppUtils.isZhiWei(context)) {
                permissions.add(Permissions.NOTICE);
                permissions.add(Permissions.GUEST_APPROVAL);
            } else {
                permissions.add(Permissions.NOTICE);
                permissions.add(Permissions.NIGHT_BLACK);
                if (!AppUtils.isGongCehngzhiKong(context)) {
                    permissions.add(Permissions.GUEST_APPROVAL);
                }
                if (!AppUtils.isIWorker(context)) {
                    permissions.add(Permissions.WAIT_SIGN_TEAM_CONTRACT);
                }
                permissions.add(Permissions.AUDIT_SETTLEMENT);//新的结算审批申请
                permissions.add(Permissions.GROUP_LEADER_INTERVIEW);
            }
        } else if (User.getInstance().getRoleId().equals("7")) {
            // Role "7" gets a single notice row.
            permissions.add(Permissions.SUPPLIER_NOTICE);
        } else if (User.getInstance().getRoleId().equals("8")) {
            //集团
            permissions.add(Permissions.NEW_SUB_CONTRACTOR_MOUNT);
            // Role "8" gets three codes. A role that matches none of these branches leaves
            // permissions empty, so its requests still run but the list ends up empty.
            permissions.add(Permissions.UNBIND_APPROVE);
            permissions.add(Permissions.AUDIT_SETTLEMENT);//新的结算审批申请
        }

        // Role "8" skips the role-resource filter and asks for counts directly. Every other role
        // makes two requests in sequence: first the granted codes, then the counts.
        if (User.getInstance().getRoleId().equals("8")) {
            // doInBackground runs off the main thread, while onPostExecute runs on the main
            // thread, where touching list and mAdapter is allowed.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("roleId", User.getInstance().getRoleId());
                    // Posts the role id to the remind endpoint. The result is the response text,
                    // or null, which onPostExecute treats as a network error.
                    return WebOkHttpApi.doPostJson("home/all/queryRemind/v9", map);
                }

                @SuppressLint("SetTextI18n")
                @Override
                protected void onPostExecute(String recieveMsg) {
                    super.onPostExecute(recieveMsg);
                    if (recieveMsg == null) {
                        showToastMsgShort("网络异常，请检查网络");
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(recieveMsg);
                        // "entry" is read before respCode is checked, so a response without
                        // "entry" throws JSONException. That exception is caught below and no
                        // message is shown.
                        int respCode = JsonUtils.getRespCode(jsonObject, context);
                        JSONObject entity = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // When "result" is null or absent, every row is still built, with a
                            // count of 0.
                            boolean resultIsNull = entity.isNull("result");
                            list.clear();

                            JSONObject jo = null;
                            if (!resultIsNull)
                                jo = entity.getJSONObject("result");
                            Log.d("message", String.valueOf(jo));

                            String key;
                            // On this path, jo.getInt throws JSONException if a count key is
                            // absent or not numeric. The catch then ends the loop, and
                            // notifyDataSetChanged is never reached.
                            for (int i = 0; i < permissions.size(); i++) {
                                key = permissions.get(i);
                                // getPermissions returns a fresh map holding only the entry for
                                // key. Every code that initData adds has a case there, so get(key)
                                // finds it.
                                Map<String, Permissions.Data> permissionsData = Permissions.getInstance().getPermissions(key, Objects.requireNonNull(context));
                                list.add(new MyData(permissionsData.get(key).name,
                                        permissionsData.get(key).image,
                                        resultIsNull ? 0 : jo.getInt(permissionsData.get(key).serviceKey),
                                        permissionsData.get(key).deleteTag));
                            }
                            // A full refresh is needed because the list was cleared and rebuilt
                            // rather than changed item by item.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // When respCode is not 1, the server's respMsg is shown and the rows
                            // already on screen stay unchanged.
                            showToastMsgShort(entity.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        } else {
            //查询角色权限资源列表
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String recieveMsg = null;
                    try {
                        Map<String, Object> map = new HashMap<>();
                        // Sends an empty JSON body. The reply's "result" array is read as the list
                        // of permission codes granted to this user.
                        recieveMsg = WebOkHttpApi.doPostJson("authorization/all/queryRoleResourcesByCurrId/v1", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return recieveMsg;
                }

                @Override
                protected void onPostExecute(String recieveMsg) {
                    super.onPostExecute(recieveMsg);
                    if (recieveMsg == null) {
                        showToastMsgShort("网络异常，请检查网络");
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(recieveMsg);
                        int respCode = JsonUtils.getRespCode(jsonObject, context);
                        JSONObject entity = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            List<String> rlist = new ArrayList<>();
                            // Each array element is read as a string so it can be compared with
                            // the string codes in permissions.
                            JSONArray jsonArray = entity.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                rlist.add(jsonArray.getString(i));
                            }


                            // Prunes permissions in place down to the granted codes. After a
                            // removal, i-- makes the loop check again the element that has shifted
                            // into slot i. With [A,B,C] and granted [A,C], B is removed at i=1 and
                            // C then moves into slot 1 and is checked next. Without the i--, C
                            // would be skipped. remove(Object) drops the first equal entry, and no
                            // role list adds the same code twice.
                            for (int i = 0; i < permissions.size(); i++) {
                                String bbbbb = permissions.get(i);
                                if (!rlist.contains(bbbbb + "")) {
                                    permissions.remove(bbbbb);
                                    i--;
                                }
                            }


                            //查询各权限的消息提醒数量
                            new AsyncTask<Void, Void, String>() {
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("roleId", User.getInstance().getRoleId());
                                    return WebOkHttpApi.doPostJson("home/all/queryRemind/v9", map);
                                }

                                @SuppressLint("SetTextI18n")
                                @Override
                                protected void onPostExecute(String recieveMsg) {
                                    super.onPostExecute(recieveMsg);
                                    if (recieveMsg == null) {
                                        showToastMsgShort("网络异常，请检查网络");
                                        return;
                                    }

                                    try {
                                        JSONObject jsonObject = new JSONObject(recieveMsg);
                                        int respCode = JsonUtils.getRespCode(jsonObject, context);
                                        JSONObject entity = jsonObject.getJSONObject("entry");
                                        if (respCode == 1) {
                                            boolean resultIsNull = entity.isNull("result");
                                            list.clear();

                                            JSONObject jo = null;
                                            if (!resultIsNull)
                                                jo = entity.getJSONObject("result");
                                            Log.d("message", String.valueOf(jo));

                                            String key;
                                            for (int i = 0; i < permissions.size(); i++) {
                                                key = permissions.get(i);
                                                // The team contract row adds two counts,
                                                // teamContractSigned and workerContractSigned. With
                                                // 2 and 3 the badge shows 5. A key that is absent
                                                // counts as 0.
                                                if (key.equals(Permissions.WAIT_SIGN_TEAM_CONTRACT)) {
                                                    Map<String, Permissions.Data> permissionsData = Permissions.getInstance().getPermissions(key, Objects.requireNonNull(context));
                                                    list.add(new MyData(
                                                            permissionsData.get(key).name,
                                                            permissionsData.get(key).image,
                                                            (resultIsNull ? 0 : JsonUtils.getIntegerValue(jo, permissionsData.get(key).serviceKey, 0))
                                                                    + (resultIsNull ? 0 : JsonUtils.getIntegerValue(jo, "workerContractSigned", 0)),
                                                            permissionsData.get(key).deleteTag));
                                                } else {
                                                    // getIntegerValue falls back to 0, so a count key
                                                    // missing from "result" gives a 0 count instead of
                                                    // throwing as jo.getInt does on the role "8" path.
                                                    Map<String, Permissions.Data> permissionsData = Permissions.getInstance().getPermissions(key, Objects.requireNonNull(context));
                                                    list.add(new MyData(
                                                            permissionsData.get(key).name,
                                                            permissionsData.get(key).image,
                                                            resultIsNull ? 0 : JsonUtils.getIntegerValue(jo, permissionsData.get(key).serviceKey, 0),
                                                            permissionsData.get(key).deleteTag));
                                                }
                                            }
                                            // Called once, after every row has been rebuilt from
                                            // the pruned code list.
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            showToastMsgShort(entity.getString("respMsg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.execute();

                        } else {
                            // When the resource query fails, no count request is sent and the
                            // current rows stay.
                            showToastMsgShort(entity.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }

    }

    /**
     * 点击消息数
     */
    @SuppressLint("StaticFieldLeak")
    public void clickPaoPao(final String type) {
        // Badges on "wages_list" rows are never cleared by a tap; they change only when a later
        // count fetch returns a new number.
        if (type.equals("wages_list")) return;
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    // Unlike the count requests, this one sends a form map through WebUtil.doPost,
                    // with the row's tag as "type".
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("type", type);
                    return WebUtil.doPost("home/all/updateHomeRemind/v1", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String recieveMsg) {
                super.onPostExecute(recieveMsg);
                if (recieveMsg == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(recieveMsg);

                    // respMsg is read before respCode is checked, so a success reply without
                    // "respMsg" throws. In that case neither the follow-up clear nor initData
                    // runs.
                    int respCode = jsonObject.getInt("respCode");
                    JSONObject entity = jsonObject.getJSONObject("entry");
                    String respMsg = entity.getString("respMsg");

                    // On success the rows reload through initData, so the badge disappears only
                    // after a fresh count fetch. Tag "i" first chains a clear of "u". That call
                    // does not match "i", so it reloads the rows, and the chain stops after two
                    // clear requests.
                    if (respCode == 1) {
                        // 成功
                        if (type.equals("i")) {
                            // 待签订班组合同，再清除类型u的提醒
                            clickPaoPao("u");
                        } else {
                            // 重新查一下
                            initData();
                        }
                    } else {
                        showToastMsgShort(respMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * One list row. count drives the badge, and type is the Permissions tag that both click routes
     * and the clear request use.
     */
    class MyData {
        public String title;
        public int resIconId;
        public int count;
        public String type;

        public MyData(String title, int resIconId, int count, String type) {
            this.title = title;
            this.resIconId = resIconId;
            this.count = count;
            this.type = type;
        }
    }

    /**
     * A lookup table from permission codes to row details. It holds only constants, so each
     * getPermissions call builds new objects.
     */
    static class Permissions {
        static Permissions instance;

        /**
         * Lazily created without locking. Its only callers run in onPostExecute, which is always
         * on the main thread.
         */
        static Permissions getInstance() {
            if (instance == null)
                instance = new Permissions();
            return instance;
        }

        /**
         * 承包请求
         */
        final static String NEW_PROJECT = "10059";
        /**
         * 支付请求
         */
        final static String NEW_PAY = "10060";
        /**
         * 供应商付款
         */
        final static String SUPPLIER_NEW_PAY = "10066";
        /**
         * 新的签到审核
         */
        final static String NEW_CHECK = "10061";
        /**
         * 新的评价请求
         */
        final static String NEW_EVALUATE = "10062";
        /**
         * 待处理签字单
         */
        final static String NEW_SIGN_BILL = "10063";
        /**
         * 待评价供应商
         */
        final static String COMPANY_EVALUATE = "10069";
        /**
         * 新的通知
         */
        final static String NOTICE = "10064";
        /**
         * 新的通知
         */
        final static String SUPPLIER_NOTICE = "10068";
        /**
         * 问题工人
         */
        final static String NIGHT_BLACK = "10065";
        /**
         * 新的来访审批
         */
        final static String GUEST_APPROVAL = "10142";
        /**
         * 新的绑定请求
         */
        final static String NEW_SUB_CONTRACTOR_MOUNT = "10067";
        /**
         * 待签订班组合同
         */
        final static String WAIT_SIGN_TEAM_CONTRACT = "10143";
        /**
         * 考勤测温预警通知
         */
        final static String TEMPERATURE_WARNING_NOTICE = "10141";
        /**
         * 新的结算审核申请
         */
        final static String AUDIT_SETTLEMENT = "10146";
        /**
         * 班组长面试
         */
        final static String GROUP_LEADER_INTERVIEW = "10156";

        /**
         * 待确认工资表的数量
         */
        final static String WAGES_COUNT = "10170";
        /**
         * 项目经理解绑申请数量
         */
        final static String UNBIND_APPROVE = "10145";


        /**
         * Returns a new map holding at most one entry, keyed by the given code. A code with no
         * case yields an empty map. context is used only to choose or build some titles.
         */
        Map<String, Data> getPermissions(String permission, Context context) {
            Map<String, Data> dataMap = new HashMap<>();
            switch (permission) {
                case NEW_PROJECT: {
                    Data data = new Data();
                    data.name = "新的承包请求";
                    data.image = R.drawable.icon_msm_project_new;
                    data.deleteTag = "a";
                    data.serviceKey = "newSubprojects";
                    data.serviceAuth = NEW_PROJECT;
                    dataMap.put(NEW_PROJECT, data);
                    break;
                }
                case NEW_PAY: {
                    Data data = new Data();
                    data.name = "新的工资支付请求";
                    data.image = R.drawable.icon_msm_pay_new;
                    data.deleteTag = "b";
                    data.serviceKey = "newPays";
                    data.serviceAuth = NEW_PAY;
                    dataMap.put(NEW_PAY, data);
                    break;
                }
                // Same title, icon, count key and tag as NEW_PAY, so both codes show and behave as
                // one kind of row.
                case SUPPLIER_NEW_PAY: {
                    Data data = new Data();
                    data.name = "新的工资支付请求";
                    data.image = R.drawable.icon_msm_pay_new;
                    data.deleteTag = "b";
                    data.serviceKey = "newPays";
                    data.serviceAuth = SUPPLIER_NEW_PAY;
                    dataMap.put(SUPPLIER_NEW_PAY, data);
                    break;
                }
                case NEW_CHECK: {
                    Data data = new Data();
                    data.name = "新的签到审核";
                    data.image = R.drawable.btn_check_worker;
                    data.deleteTag = "c";
                    data.serviceKey = "newSigns";
                    data.serviceAuth = NEW_CHECK;
                    dataMap.put(NEW_CHECK, data);
                    break;
                }
                case NEW_EVALUATE: {
                    Data data = new Data();
                    data.name = "新的评价请求";
                    data.image = R.drawable.icon_msm_avaluate_new;
                    data.deleteTag = "d";
                    data.serviceKey = "newProCommentCount";
                    data.serviceAuth = NEW_EVALUATE;
                    dataMap.put(NEW_EVALUATE, data);
                    break;
                }
                case NEW_SIGN_BILL: {
                    Data data = new Data();
                    data.name = "待处理签字单";
                    data.image = R.drawable.icon_msm_recordbill_new;
                    data.deleteTag = "e";
                    data.serviceKey = "newSignature";
                    data.serviceAuth = NEW_SIGN_BILL;
                    dataMap.put(NEW_SIGN_BILL, data);
                    break;
                }
                // Shares tag "d" with NEW_EVALUATE. doItemClick tells them apart by role, not by
                // tag.
                case COMPANY_EVALUATE: {
                    Data data = new Data();
                    data.name = "待评价供应商";
                    data.image = R.drawable.icon_msm_avaluate_new;
                    data.deleteTag = "d";
                    data.serviceKey = "companyCommentCount";
                    data.serviceAuth = COMPANY_EVALUATE;
                    dataMap.put(COMPANY_EVALUATE, data);
                    break;
                }
                case NOTICE: {
                    Data data = new Data();
                    data.name = "新的通知";
                    data.image = R.drawable.icon_msm_notice_new;
                    data.deleteTag = "f";
                    data.serviceKey = "notificationCount";
                    data.serviceAuth = NOTICE;
                    dataMap.put(NOTICE, data);
                    break;
                }
                // A copy of the NOTICE entry, apart from the code it is stored under.
                case SUPPLIER_NOTICE: {
                    Data data = new Data();
                    data.name = "新的通知";
                    data.image = R.drawable.icon_msm_notice_new;
                    data.deleteTag = "f";
                    data.serviceKey = "notificationCount";
                    data.serviceAuth = SUPPLIER_NOTICE;
                    dataMap.put(SUPPLIER_NOTICE, data);
                    break;
                }
                case NIGHT_BLACK: {
                    Data data = new Data();
                    // The title depends on whether the app's package name equals one fixed string.
                    data.name = context.getPackageName().equals("com.projectControl.work") ?
                            "问题工人" : "问题人员";
                    data.image = R.drawable.icon_msm_nightblack_new;
                    data.deleteTag = "g";
                    data.serviceKey = "nightBlackListCount";
                    data.serviceAuth = NIGHT_BLACK;
                    dataMap.put(NIGHT_BLACK, data);
                    break;
                }
                case GUEST_APPROVAL: {
                    Data data = new Data();
                    data.name = AppUtils.isZhiWei(context) ? "访客审批" : "新的来访审批";
                    data.image = R.drawable.icon_approval_new;
                    data.deleteTag = "h";
                    data.serviceKey = "guestApply";
                    data.serviceAuth = GUEST_APPROVAL;
                    dataMap.put(GUEST_APPROVAL, data);
                    break;
                }
                case NEW_SUB_CONTRACTOR_MOUNT: {
                    Data data = new Data();
                    // The title embeds the normal_change_string resource, so it follows the
                    // current locale's value for that string.
                    data.name = "新的(" + context.getString(R.string.normal_change_string) + ")绑定请求";
                    data.image = R.drawable.icon_msm_project_new;
                    data.deleteTag = "a";
                    data.serviceKey = "newSubContractorMount";
                    data.serviceAuth = NEW_SUB_CONTRACTOR_MOUNT;
                    dataMap.put(NEW_SUB_CONTRACTOR_MOUNT, data);
                    break;
                }
                case WAIT_SIGN_TEAM_CONTRACT: {
                    Data data = new Data();
                    data.name = "待签订合同";
                    data.image = R.drawable.wait_sign_team_contract;
                    data.deleteTag = "i";
                    // The count callback for non-"8" roles adds workerContractSigned to this key's
                    // count. A clear of tag "i" is followed by a clear of "u".
                    data.serviceKey = "teamContractSigned";
                    data.serviceAuth = WAIT_SIGN_TEAM_CONTRACT;
                    dataMap.put(WAIT_SIGN_TEAM_CONTRACT, data);
                    break;
                }
                case TEMPERATURE_WARNING_NOTICE: {
                    Data data = new Data();
                    data.name = "考勤测温预警通知";
                    data.image = R.drawable.temperature_warning_notice;
                    data.deleteTag = "j";
                    data.serviceKey = "temperatureEarlyWarningNotice";
                    data.serviceAuth = TEMPERATURE_WARNING_NOTICE;
                    dataMap.put(TEMPERATURE_WARNING_NOTICE, data);
                    break;
                }
                case UNBIND_APPROVE: {
                    Data data = new Data();
                    data.name = "项目经理解绑申请";
                    data.image = R.drawable.subcontractor_unbind;
                    // This tag has no remind-count handling apart from the generic clear in
                    // clickPaoPao and the branch in doItemClick.
                    data.deleteTag = "MSG_001";
                    data.serviceKey = "unBindApprovalNumber";
                    data.serviceAuth = UNBIND_APPROVE;
                    dataMap.put(UNBIND_APPROVE, data);
                    break;
                }
                case AUDIT_SETTLEMENT: {
                    Data data = new Data();
                    data.name = "新的结算审批请求";
                    data.image = R.drawable.apply_settlement;
                    data.deleteTag = "k";
                    data.serviceKey = "auditingSettlement";
                    data.serviceAuth = AUDIT_SETTLEMENT;
                    dataMap.put(AUDIT_SETTLEMENT, data);
                    break;
                }
                case GROUP_LEADER_INTERVIEW: {
                    Data data = new Data();
                    data.name = "班组长面试";
                    data.image = R.drawable.team_leader_interview;
                    data.deleteTag = "interview";
                    data.serviceKey = "groupLeaderInterview";
                    data.serviceAuth = GROUP_LEADER_INTERVIEW;
                    dataMap.put(GROUP_LEADER_INTERVIEW, data);
                    break;
                }
                case WAGES_COUNT: {
                    Data data = new Data();
                    data.name = "待确认工资表";
                    data.image = R.drawable.message_wages_list;
                    // clickPaoPao returns at once for this tag, so this badge is never cleared on
                    // the server by a tap.
                    data.deleteTag = "wages_list";
                    data.serviceKey = "wagesCount";
                    data.serviceAuth = WAGES_COUNT;
                    dataMap.put(WAGES_COUNT, data);
                    break;
                }
            }
            return dataMap;
        }

        /**
         * deleteTag routes clicks and is sent as "type" to the clear endpoint, and serviceKey
         * names the field read from the remind "result" object.
         */
        class Data {
            String name;
            int image;
            String deleteTag;
            String serviceKey;
            String serviceAuth;
        }
    }
}
