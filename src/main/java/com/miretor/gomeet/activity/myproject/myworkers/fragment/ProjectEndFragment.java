/*
 * Shows the finished subcontracts of a project inside the host ProjectWorkersActivity. The
 * fragment reads project ids from the host when it is attached, and it builds its cached view,
 * listeners and adapter once. On every resume or pull-down it posts a query that fills a header
 * with the main contractor's details and fills the list with child subcontracts. A search box
 * narrows the loaded rows by contract name. Tapping a row opens either a nested project screen or
 * a worker list, depending on the row's click value.
 */
package com.miretor.gomeet.activity.myproject.myworkers.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.ProContraDetailActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.ProjectDetailListData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.RatingBarLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完工
 *
 */
public class ProjectEndFragment extends BaseFragment {

    /**
     * Set from getContext() on the first onCreateView; initView relies on it for the dp-to-pixel
     * conversion, so it must be assigned before initView runs.
     */
    public Context context;
    /**
     * The inflated layout is cached here so that later onCreateView calls reuse the same views and
     * listeners rather than inflating again.
     */
    private View rootView;
    private PullToRefreshListView listView;
    private QuickAdapter<ProjectDetailListData> mAdapater;
    private int count = 0;
    /**
     * Holds the rows from the latest successful load. initData replaces it with a new list, and
     * filterData reads it as the source for searches.
     */
    private List<ProjectDetailListData> list;
    /**
     * Holds the rows currently passed to the adapter. When the search text is empty it is the same
     * object as list.
     */
    private List<ProjectDetailListData> filterDateList;
    private View viewHeader;
    private LinearLayout lin_contractor, lin_downtitle, lin_hint_nomessage;
    private TextView tv_conctractorName, tv_contractPhone, tv_sonCount, tv_projectPay, tv_projectScope, tv_workerCount, tv_workertotal;
    private EditText mNameSearch;
    private String subProjectId = "";
    private String projectId = "";
    private String projectName = "";
    /**
     * Stays empty until a load succeeds, then holds the header contractor's id. The two header
     * click handlers send it to the screens they open.
     */
    private String subcontractorId = "";
    private ImageView iv_faceHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring run only for the first call. The cached view already carries its
        // listeners and adapter, so repeating them would stack duplicate text watchers.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_projectdetail_end, null);
            context = getContext();
            initView(rootView);
            setListener();
            initAdapter();
        }
        // A cached view may still be attached to the container from an earlier view creation, and
        // a view with a parent cannot be returned again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a screen opened by a click shows fresh
        // counts.
        initData();
    }

    /**
     * 初始化View控件
     *
     * @param view
     */
    private void initView(View view) {
        listView = view.findViewById(R.id.lv_listview);
        // The header is inflated separately and added to the inner ListView, so it scrolls with
        // the rows and takes list positions before the data rows.
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_projectdetail_doing_header_item, null);
        listView.getRefreshableView().addHeaderView(viewHeader);
        TextView changeView = viewHeader.findViewById(R.id.changeView);
        changeView.setText("查看在建分包");
        // Gives the toggle button a rounded white background with a 1dp border; the dp value is
        // converted to pixels through context.
        changeView.setBackground(DrawCorner.drawCorner(100,getResources().getColor(R.color.white),DensityUtil.dip2px(context, 1),getResources().getColor(R.color.black_alpha_70)));
        lin_contractor = viewHeader.findViewById(R.id.lin_contractor);
        lin_downtitle = viewHeader.findViewById(R.id.lin_downtitle);
        tv_workertotal = viewHeader.findViewById(R.id.tv_workertotal);
        tv_conctractorName = viewHeader.findViewById(R.id.tv_conctractorName);
        tv_projectPay = viewHeader.findViewById(R.id.tv_projectPay);
        tv_projectScope = viewHeader.findViewById(R.id.tv_projectScope);
        tv_workerCount = viewHeader.findViewById(R.id.tv_workerCount);
        tv_sonCount = viewHeader.findViewById(R.id.tv_sonCount);
        tv_contractPhone = viewHeader.findViewById(R.id.tv_contractPhone);
        iv_faceHeader = viewHeader.findViewById(R.id.iv_faceHeader);
        lin_hint_nomessage = view.findViewById(R.id.lin_hint_nomessage);
        mNameSearch = view.findViewById(R.id.et_name_serach);
    }

    /**
     * 模糊查询
     *
     * @param filterStr
     */
    public void filterData(String filterStr) {
        // Filtering is a case-sensitive substring match on contractName over the last loaded list.
        // For example, with rows named "abc" and "xbc", the text "bc" keeps both, "ab" keeps only
        // "abc", and "AB" keeps neither.
        filterDateList = new ArrayList<ProjectDetailListData>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty text restores the full loaded list without copying it.
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (ProjectDetailListData projectListData : list) {
                if (projectListData.contractName.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(projectListData);
                }
            }
        }
        // The adapter's data becomes the filtered rows, so the list positions used by the item
        // click handler map into this filtered data.
        mAdapater.replaceAll(filterDateList);
    }

    private void initAdapter() {
        // The adapter starts over an empty list; the rows arrive later through replaceAll in
        // initData or filterData.
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<ProjectDetailListData>(getActivity(), R.layout.layout_projectdetail_end_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, ProjectDetailListData item) {
                    // The avatar id is concatenated with "" so that a null idImage becomes the
                    // text "null" rather than a null argument.
                    ImageUtils.setViewCircleImage(getActivity(), item.idImage+"", (ImageView) helper.retrieveView(R.id.iv_face));
                    // isTeam "1" appends a red "(劳务队)" and "2" appends a red "(班组)" to the name
                    // through HTML markup; any other value shows the plain name. The call expects
                    // isTeam to be non-null.
                    if (item.isTeam.equals("1") || item.isTeam.equals("2")){
                        helper.setText(R.id.tv_conctractorName, AppResReadUtils.getFromHtmlString(getActivity() ,item.contractName + "<font color=\"#FF0000\">(" + ("1".equals(item.isTeam) ? "劳务队" : "班组") + ")"+"</font>"));
                    }else {
                        helper.setText(R.id.tv_conctractorName, item.contractName);
                    }
                    // For these two application package names, or when AppUtils.isIWorker is true,
                    // the name is rewritten without the team suffix, overriding the branch above.
                    if (getActivity().getApplicationContext().getPackageName().equals("com.projectControl.work")
                            ||getActivity().getApplicationContext().getPackageName().equals("com.aiworksite.work")
                            ||AppUtils.isIWorker(context)){
                        helper.setText(R.id.tv_conctractorName, item.contractName);
                    }
                    // The on-site count on rows is a fixed "0人"; only the header shows a count
                    // from the server.
                    helper
                            .setText(R.id.tv_projectPay, getString(R.string.project_money) + item.projectPay + "元")
                            .setText(R.id.tv_projectScope, "工程范围：" + item.projectScope)
                            .setText(R.id.tv_workerCount, "在场人员：0人")
                            .setText(R.id.tv_sonCount, getString(R.string.add_company) + "：" + item.endCount + "个")
                            .setText(R.id.tv_contractPhone, "手机号：" + item.contractPhone);
                    RatingBarLinearLayout lin_RatingBarLinearLayout = (RatingBarLinearLayout) helper.retrieveView(R.id.lin_RatingBarLinearLayout);
                    // commenta is parsed as a float for the star rating. The parser fills a
                    // missing value with "0", which gives zero stars.
                    lin_RatingBarLinearLayout.setRatingBarValue(Float.parseFloat(item.commenta));
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ProjectWorkersActivity; any other host throws
        // ClassCastException. The ids are copied here, before onCreateView, because initData sends
        // them.
        ProjectWorkersActivity mActivity = (ProjectWorkersActivity) context;
        projectId = mActivity.getProjectId();
        subProjectId = mActivity.getSubProjectId();
        projectName = mActivity.getProjectName();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke against the rows already loaded; it makes no new
                // request.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the full worker list for the header contractor, marked with WORKERTYPE_MINE. The
        // subcontractorId is the one stored by the most recent successful initData.
        lin_contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WorkersAllActivityNew.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_MINE);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Opens the detail screen for the header contractor. Before the first successful load it
        // passes the empty initial subcontractorId.
        viewHeader.findViewById(R.id.tv_conctractor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProContraDetailActivity.class);
                intent.putExtra("subcontractorId", subcontractorId);
                startActivity(intent);

            }
        });

        viewHeader.findViewById(R.id.changeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host to its in-progress view through the static instance. The null
                // check makes the tap do nothing when no instance is registered.
                if (ProjectWorkersActivity.instance != null) {
                    ProjectWorkersActivity.instance.translateDoing();
                }
            }
        });

        // Only pulling down from the top triggers a refresh, and the refresh reruns the same full
        // query used on resume.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshBase) {
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats the first two list positions as non-data rows, so taps there are
                // ignored. A data row's index is position minus 2; for example, position 2 maps to
                // row 0.
                if (position < 2) {
                    return;
                }

                // Rows are read from the adapter's current data, not from list, so the index stays
                // correct while a search filter is active.
                ProjectDetailListData sonData = mAdapater.getData().get(position - 2);
                // A click value above zero opens a nested ProjectWorkersActivity for that child
                // subproject. Zero or a negative value opens that subcontractor's worker list with
                // WORKERTYPE_SUB.
                if (Integer.parseInt(sonData.click) > 0) {

                    Intent intent = new Intent(getActivity(), ProjectWorkersActivity.class);
                    intent.putExtra("subProjectId", sonData.subProjectId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("contraName", sonData.contractName);
                    intent.putExtra("subcontractorId", sonData.subcontractorId);
                    intent.putExtra("projectScope", sonData.projectScope);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), WorkersAllActivityNew.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("subcontractorId", sonData.subcontractorId);
                    intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_SUB);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * 获取数据
     */
    private void initData() {
        // Each call starts a new AsyncTask with its own loading dialog. Resuming and pulling down
        // both call this method, so several requests can be in flight at the same time.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(getActivity());
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                // The dialog cannot be dismissed by touching outside it, so it stays up until
                // onPostExecute dismisses it.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> paramMap = new HashMap<String, String>();
                    paramMap.put("subProjectId", subProjectId);
                    paramMap.put("projectId", projectId);
                    // Besides the project ids, the request always sends the fixed status code "03"
                    // and the role and current ids added by putRoleIdAndCurrId.
                    paramMap.put("subProjectStatus", "03");
                    putRoleIdAndCurrId(paramMap);
                    return WebUtil.doPost("subproject/all/queryRosterGroupSubcontractor/v4", paramMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A protocol or I/O failure is only logged. It returns null, which onPostExecute
                // reports as a network error.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before any result check, so it closes on failure paths
                // as well.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else if (getActivity() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(jsonObject, getActivity());
                        // The code reads entry before checking respCode, so the failure branch can
                        // show the server's respMsg from entry.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject resultJsonObject = entry.getJSONObject("result");
                            String subProjectState = JsonUtils.getJsonValue(resultJsonObject,"subProjectState",null);

                            // isTeam comes from the outer entry object, not from result; the
                            // header applies the same "1" and "2" suffix rule as the rows.
                            String  isTeam = JsonUtils.getJsonValue(entry,"isTeam",null);

                            if (isTeam.equals("1") || isTeam.equals("2")){
                                tv_conctractorName.setText(AppResReadUtils.getFromHtmlString(getActivity() ,JsonUtils.getJsonValue(resultJsonObject, "contractName", null) + "<font color=\"#FF0000\">(" + ("1".equals(isTeam) ? "劳务队" : "班组") + ")"+"</font>"));
                            }else {
                                tv_conctractorName.setText(JsonUtils.getJsonValue(resultJsonObject, "contractName", null));
                            }
                            // This override repeats the row rule for the two package names only;
                            // unlike the rows, it does not check isIWorker.
                            if (getActivity().getApplicationContext().getPackageName().equals("com.projectControl.work")
                                    ||getActivity().getApplicationContext().getPackageName().equals("com.aiworksite.work")){
                                tv_conctractorName.setText(JsonUtils.getJsonValue(resultJsonObject, "contractName", null));
                            }
                            // tv_workertotal uses entry.total, while tv_workerCount below uses
                            // result.workerCount. Both fall back to "0" when the field is missing.
                            tv_workertotal.setText("在场人员：" + JsonUtils.getJsonValue(entry, "total", "0") + "人");
                            tv_projectPay.setText(getString(R.string.project_money) + JsonUtils.getJsonValue(resultJsonObject, "projectPay", "0") + "元");
                            tv_projectScope.setText("工程范围：" + JsonUtils.getJsonValue(resultJsonObject, "projectScope", null));
                            tv_workerCount.setText("在场人员：" + JsonUtils.getJsonValue(resultJsonObject, "workerCount", "0") + "人");
                            tv_sonCount.setText(getString(R.string.add_company) + "：" + JsonUtils.getJsonValue(resultJsonObject, "sonCount", "0") + "个");
                            tv_contractPhone.setText("手机号：" + JsonUtils.getJsonValue(resultJsonObject, "contractPhone", null));
                            // The id is stored for the two header click handlers, so it always
                            // matches the last header that was displayed.
                            subcontractorId = JsonUtils.getJsonValue(resultJsonObject, "subcontractorId", null);
                            ImageUtils.setViewCircleImage(getActivity(), JsonUtils.getJsonValue(resultJsonObject, "idImage", null)+"" ,iv_faceHeader);


                            // A fresh list replaces the old one on each successful load, so
                            // filterData searches the new rows from then on.
                            list = new ArrayList<>();
                            if (!resultJsonObject.isNull("sonList")) {
                                JSONArray sonListArray = resultJsonObject.getJSONArray("sonList");
                                int length = sonListArray.length();
                                for (int i = 0; i < length; i++) {
                                    ProjectDetailListData projectListData = new ProjectDetailListData();
                                    JSONObject itemObject = sonListArray.getJSONObject(i);
                                    projectListData.parentProjectId = JsonUtils.getJsonValue(itemObject, "parentProjectId", null);
                                    projectListData.commenta = JsonUtils.getJsonValue(itemObject, "commenta", "0");
                                    projectListData.contractName = JsonUtils.getJsonValue(itemObject, "contractName", null);
                                    projectListData.contractPhone = JsonUtils.getJsonValue(itemObject, "contractPhone", null);
                                    projectListData.projectScope = JsonUtils.getJsonValue(itemObject, "projectScope", null);
                                    projectListData.click = JsonUtils.getJsonValue(itemObject, "click", null);
                                    projectListData.projectPay = JsonUtils.getJsonValue(itemObject, "projectPay", null);
                                    projectListData.subcontractorId = JsonUtils.getJsonValue(itemObject, "subcontractorId", null);
                                    projectListData.subProjectId = JsonUtils.getJsonValue(itemObject, "subProjectId", null);
                                    projectListData.endCount = JsonUtils.getJsonValue(itemObject, "endCount", "0");
                                    projectListData.idImage = JsonUtils.getJsonValue(itemObject,"idImage",null);
                                    projectListData.isTeam = JsonUtils.getJsonValue(itemObject,"isTeam",null);
                                    list.add(projectListData);
                                }
                                // Tells the host whether this tab has child rows. The flag is
                                // updated only when sonList is present; when sonList is missing,
                                // the previous value remains.
                                ProjectWorkersActivity.canChange = !list.isEmpty();
                            }
                            // When subProjectState is "01", an empty list hides the whole header
                            // and shows the empty hint. A non-empty list shows the header but
                            // hides the contractor block. Any other state always shows the header
                            // and the contractor block, even with no rows.
                            if ("01".equals(subProjectState)) {
                                if (list.size() == 0) {
                                    if (viewHeader.getVisibility() != View.GONE) {
                                        viewHeader.setVisibility(View.GONE);
                                    }
                                    lin_hint_nomessage.setVisibility(View.VISIBLE);
                                } else {
                                    if (viewHeader.getVisibility() != View.VISIBLE) {
                                        viewHeader.setVisibility(View.VISIBLE);
                                    }
                                    lin_contractor.setVisibility(View.GONE);
                                    lin_hint_nomessage.setVisibility(View.GONE);
                                }

                            } else {
                                if (viewHeader.getVisibility() != View.VISIBLE) {
                                    viewHeader.setVisibility(View.VISIBLE);
                                }
                                lin_contractor.setVisibility(View.VISIBLE);
                                lin_hint_nomessage.setVisibility(View.GONE);
                            }
                            // The title above the rows is shown only when at least one child row
                            // exists.
                            lin_downtitle.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            // The full new list is shown, and any text still in the search box is
                            // not applied to it again.
                            mAdapater.replaceAll(list);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs on every path, including network, server and JSON failures, so the
                // pull-to-refresh indicator always stops.
                listView.onRefreshComplete();
            }
        }.execute();
    }

}
