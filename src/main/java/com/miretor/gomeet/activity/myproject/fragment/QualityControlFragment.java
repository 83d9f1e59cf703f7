/*
 * Shows which of two fixed auth codes the host project grants, as a tappable list, and opens an
 * external app's login deep link for the chosen project group. onAttach reads the project ID and
 * detail info from the host ProjectDetailActivity. onCreateView builds the view, list and adapter
 * once, then refreshUI filters the project's auth codes into the list. Tapping an item runs
 * loadData, which fetches the group ID and shows it in an edit dialog. Confirming an unchanged ID
 * launches the deep link; an edited one is first sent to the server by updateGroupId, which
 * launches the link on success.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.adapter.baserecycleradapter.BaseRecyclerViewHolder;
import com.miretor.gomeet.adapter.baserecycleradapter.CommonRecyclerAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.interfaces.OnItemClickListener;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 质量管控界面 </p>
 */
public class QualityControlFragment extends BaseFragment {

    /**
     * Inflated once and reused across later onCreateView calls; refreshUI does nothing while it is
     * still null.
     */
    private View rootView;
    private Context context;
    private String projectId = "";
    private ProjectDetailActivity.ProjectDetailInfo projectDetailInfo;

    private RecyclerView recyclerView;
    private LinearLayout lin_hint_nomessage;
    /**
     * Created in initData before initAdapter passes it to the adapter; refreshUI clears and
     * refills this same instance instead of assigning a new one.
     */
    private List<String> list;
    private CommonRecyclerAdapter<String> myAdapter;

    private SwipeRefreshLayout swipe_refresh_layout;

    /**
     * The host must be a ProjectDetailActivity, or the cast throws ClassCastException. projectId
     * and projectDetailInfo are read here, before any view exists, and are used later by refreshUI
     * and the requests.
     */
    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        ProjectDetailActivity activity = (ProjectDetailActivity) mcontext;
        this.projectId = activity.getProjectId();
        this.projectDetailInfo = activity.getProjectDetailInfo();
    }

    /**
     * refreshUI clears this flag only once rootView exists, so a call that arrives before the view
     * is built leaves the first fill to onCreateView.
     */
    private boolean isFirstRefreshUI = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = this.getActivity();
        // Setup runs only on the first call, in this order: views are found, the list exists
        // before the adapter takes it, and the adapter exists before listeners are attached to it.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(
                    R.layout.fragment_layout_qualitycontrol, container, false);

            initView(rootView);
            initData();
            initAdapter();
            setListener();
            if (isFirstRefreshUI) {
                refreshUI();
            }
        }
        // A reused rootView may still be attached to its old container, and Android throws
        // IllegalStateException when a view that has a parent is added again, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // The position indexes list, so the item passed on is the code shown in that row.
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //业务处理方法
                doItemClick(list.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //刷新监听
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull only asks the activity to reload; the spinner is switched off by refreshUI,
            // not here.
            @Override
            public void onRefresh() {
                ((ProjectDetailActivity) context).initData();
            }
        });
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        myAdapter = new CommonRecyclerAdapter<String>(context, new int[]{R.layout.fragment_layout_qualitycontrol_procheck_item}, list) {

            // Every position maps to view type 0, which matches the single item layout given to
            // the constructor.
            @Override
            public int getItemViewType(int i) {
                String authCode = list.get(i);
                if ("10608".equals(authCode)) {
                } else if ("20014".equals(authCode)) {
                }
                return 0;
            }

            @Override
            protected void convert(BaseRecyclerViewHolder holder, String item, int position) {

            }
        };
        recyclerView.setAdapter(myAdapter);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        list = new ArrayList<>();
        // The layout manager is set before the divider is built because the divider takes its
        // orientation from the manager; vertical gives one divider under each row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        lin_hint_nomessage = (LinearLayout) view.findViewById(R.id.lin_hint_nomessage);
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * Cleared in onPreExecute of both requests and set again in onPostExecute, so taps made while
     * a request is running are ignored.
     */
    private boolean canClick = true; //默认可以点击

    /**
     * 条目点击
     *
     * @param authCode
     */
    private void doItemClick(String authCode) {
        // Both accepted codes open the same group ID flow; any other code does nothing.
        if ("10608".equals(authCode)) {
            if (canClick) {
                loadData();
            }
        } else if ("20014".equals(authCode)) {
            if (canClick) {
                loadData();
            }
        }
    }


    /**
     * 获取集团ID信息
     */
    public void loadData() {
        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
        // thread. Any exception in the request is printed and leaves result null, which
        // onPostExecute reports as a failed server access.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
                canClick = false;
            }

            @Override
            protected String doInBackground(Void... voids) {
                String result = null;
                try {
                    // 组装参数并访问
                    Map<String, String> params = new HashMap<>();
                    putRoleIdAndCurrId(params);
                    params.put("projectId", projectId);

                    result = WebUtil.doPost("module/project/subcontractor/queryProjectEngineeringInspection/v1", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                canClick = true;
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(json, context);
                        // entry is read before respCode is checked, so replies of both kinds need
                        // it; a reply without it raises JSONException, which is only printed, so
                        // no dialog or toast appears.
                        JSONObject jObj = json.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject jResult = jObj.getJSONObject("result");
                            // A missing key yields null, so a project with no group ID shows an
                            // empty field.
                            final String modAuthId = JsonUtils.getJsonValue(jResult, "modAuthId", null);
                            final String groupId = JsonUtils.getJsonValue(jResult, "groupId", null);


                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_custom, null);
                            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                            tv_title.setText("集团ID号");
                            final EditText etEditPrice = (EditText) inflate.findViewById(R.id.et_input);
                            // Unless the activity's isAllowModify is "1", the field is read-only
                            // and the user can only confirm the fetched ID.
                            final boolean allowModify = "1".equals(((ProjectDetailActivity) context).isAllowModify);
                            if (!allowModify) {
                                etEditPrice.setEnabled(false);
                            }
                            etEditPrice.setText(groupId);
                            // Confirming runs one of three paths. A blank or whitespace-only field
                            // shows a toast asking to contact the general contractor's project
                            // manager. Text equal to the fetched groupId launches the deep link at
                            // once. Any other text goes to updateGroupId.
                            EditDialog.getDialog(context, inflate, "进入智建云", (DialogInterface dialog, int which) -> {
                                if (TextUtils.isEmpty(etEditPrice.getText().toString().trim())) {
                                    showToastMsgShort("请联系总包项目经理填写集团ID");
                                    return;
                                }
                                // Unlike the emptiness check above, this compares the untrimmed
                                // text: with fetched "123" and input "123 ", the two differ, so
                                // "123 " is sent as an update.
                                if (etEditPrice.getText().toString().equals(groupId)) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // The URI carries the current user's subcontractor ID as uuid,
                                    // a fixed group_code and the group ID. It is started only if
                                    // isAvaliteActivityIntent accepts it; otherwise a toast says
                                    // the app is not installed.
                                    intent.setData(Uri.parse("zhijiancloud://buildingqm/login?uuid=" + User.getInstance().getSubcontractorid() + "&group_code=jgw" + "&group_id=" + groupId));
                                    boolean avaliteActivityIntent = LivenessIntentUtils.isAvaliteActivityIntent(context, intent);
                                    if (avaliteActivityIntent) {
                                        startActivity(intent);
                                    } else {
                                        showToastMsgShort("未安装相应app应用");
                                    }
                                } else {
                                    updateGroupId(etEditPrice.getText().toString(), modAuthId);
                                }
                            }).show();
                        } else {
                            showToastMsgShort(jObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }

            }
        }.execute();
    }

    public void updateGroupId(final String groupId, final String modAuthId) {
        // Sends the edited group ID with the modAuthId from loadData, using the same dialog, click
        // lock and error handling as loadData.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
                canClick = false;
            }

            @Override
            protected String doInBackground(Void... voids) {
                String result = null;
                try {
                    // 组装参数并访问
                    Map<String, String> params = new HashMap<>();
                    putRoleIdAndCurrId(params);
                    params.put("projectId", projectId);
                    params.put("groupId", groupId);
                    params.put("modAuthId", modAuthId);

                    result = WebUtil.doPost("module/project/subcontractor/updateEngineeringInspectionGroupId/v1", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                canClick = true;
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(json, context);
                        JSONObject jObj = json.getJSONObject("entry");
                        // On success the link is built from the groupId argument, so the app opens
                        // with the newly saved ID rather than the one fetched earlier.
                        if (respCode == 1) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("zhijiancloud://buildingqm/login?uuid=" + User.getInstance().getSubcontractorid() + "&group_code=jgw" + "&group_id=" + groupId));
                            boolean avaliteActivityIntent = LivenessIntentUtils.isAvaliteActivityIntent(context, intent);
                            if (avaliteActivityIntent) {
                                startActivity(intent);
                            } else {
                                showToastMsgShort("未安装相应app应用");
                            }
                        } else {
                            showToastMsgShort(jObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }

            }
        }.execute();
    }

    /**
     * 刷新UI
     */
    public void refreshUI() {
        // Called before onCreateView has run, this returns without touching the flag, list or
        // views.
        if (rootView == null) {
            return;
        }
        isFirstRefreshUI = false;
        List<String> authCodeList = new ArrayList<>();
        authCodeList.add("10608");
        authCodeList.add("20014");
        list.clear();
        // Keeps only the two accepted codes, in the order listAuthCodes gives them, and drops
        // duplicates. For example, ["20014", "x", "10608", "20014"] becomes ["20014", "10608"].
        int size = projectDetailInfo.listAuthCodes.size();
        for (int i = 0; i < size; i++) {
            String authCode = projectDetailInfo.listAuthCodes.get(i);
            if (authCodeList.contains(authCode) && !list.contains(authCode)) {
                list.add(authCode);
            }
        }
        // An empty result hides the list area's content behind the no-message hint; one or more
        // codes hide the hint.
        lin_hint_nomessage.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        myAdapter.notifyDataSetChanged();
        // Ends any pull-to-refresh spinner started by the listener in setListener.
        swipe_refresh_layout.setRefreshing(false);
    }
}
