/*
 * Shows the workers returned by the not-assigned-worker query, lets the user filter them by name,
 * and opens a worker's detail screen on tap. onCreate reads the intent extras, then builds the
 * title bar, list, search listener and add-button popup in that order. Depending on the user's
 * guide step, it may also show one guide overlay. Every onResume and every swipe-to-refresh calls
 * loadData, which posts the request in an AsyncTask and refills dataList from the JSON result.
 * dataList is shared with the adapter and the name filter: filterData hands the adapter a subset,
 * and each reload points the adapter back at the full dataList.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.WorkerApproachProjectListActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class NoTeamWorkersActivityNew extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mListView;
    private EditText mNameSearch;
    private LinearLayout lin_hint_nomessage, lin_hint_nomessage_search;
    private WorkerListAdapter workerListAdapter;
    /**
     * Full result of the last load. The adapter starts out holding this same list object, so
     * clearing it also empties what the adapter shows.
     */
    private List<Worker> dataList = new ArrayList<Worker>();
    /**
     * Result of the current name filter. For an empty keyword it is the very same object as
     * dataList, not a copy.
     */
    private List<Worker> filterDateList = new ArrayList<Worker>();
    private ImageButton ibtn_add;
    private PopupWindow mPopup;
    private String subcontractorId;
    private String projectId;
    private String projectName = "";
    private View viewpop;
    private TextView tvbtn_workerApproach, tvbtn_newTeam, tvbtn_multApro, tvbtn_inPhoto;
    private QBadgeView qBadgeViewJiaHao;
    private int wokerType = -1;
    private GuideUtils guideUtils = null;
    /**
     * Both audit flags stay at "0" in this class and are forwarded unchanged to the worker detail
     * screen.
     */
    private String isAuditing = "0";
    private String isOpenAuditing = "0";
    private boolean hasAudit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workersall_new_noteam);

        // initData must run before initPopWindow, which calls equals on the subcontractorId read
        // here.
        initData();
        buildTitlebar();
        initView();
        setListener();
        initPopWindow();

        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NoTeamWorkersActivityNew.this, MyWorkerNoRuleActivity.class);
                startActivity(i);
            }
        });

        // Guide step 14 shows the first overlay and at once advances the step to 15. At step 15
        // onKeyDown swallows Back until the overlay's button sets the step to 10001 and closes the
        // screen.
        if (User.getInstance().getGuideStep() == 14) {
            (guideUtils = new GuideUtils(mContext, R.layout.layout_lead_subworkerslist) {
                @Override
                public void setListener() {
                    // guideUtils is assigned by the enclosing expression before setListener()
                    // runs, so the field is already non-null here.
                    NoTeamWorkersActivityNew.this.guideUtils.getViewGuide().findViewById(R.id.tvbtn_Iknow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            User.getInstance().setGuideStep(10001);
                            NoTeamWorkersActivityNew.this.finish();
                        }
                    });

                }
            }).setListener();
            User.getInstance().setGuideStep(15);
        }

        // This check runs after the step-14 block, which only moves the step to 15, so at most one
        // overlay is shown per launch.
        if (User.getInstance().getGuideStep() == 18) {
            (guideUtils = new GuideUtils(mContext, R.layout.layout_lead_subworkerslist_noproject) {
                @Override
                public void setListener() {
                    NoTeamWorkersActivityNew.this.guideUtils.getViewGuide().findViewById(R.id.lin_showworkerdetail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Workers load asynchronously from onResume, so the list may still be
                            // empty at tap time. The tap then does nothing; otherwise the first
                            // worker is opened and this screen finishes.
                            if (NoTeamWorkersActivityNew.this.dataList.size() <= 0) {
                                return;
                            } else {
                                Intent intent = new Intent(NoTeamWorkersActivityNew.this.mContext, NewWorkerDetailWithoutProjectActivity.class);
                                intent.putExtra("subId", NoTeamWorkersActivityNew.this.subcontractorId);
                                intent.putExtra("workerId", NoTeamWorkersActivityNew.this.dataList.get(0).getWorkerId());
                                NoTeamWorkersActivityNew.this.startActivity(intent);
                                NoTeamWorkersActivityNew.this.finish();
                            }
                        }
                    });

                }
            }).setListener();
            // Step 19 is also one of the values for which onKeyDown blocks Back.
            User.getInstance().setGuideStep(19);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only on first creation.
        loadData();
    }

    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(R.layout.popwindow_workers_opean_layout, null);

        tvbtn_multApro = (TextView) viewpop.findViewById(R.id.tvbtn_multApro);
        tvbtn_multApro.setVisibility(View.GONE);

        tvbtn_inPhoto = (TextView) viewpop.findViewById(R.id.tvbtn_inPhoto);
        tvbtn_inPhoto.setVisibility(View.GONE);

        tvbtn_newTeam = (TextView) viewpop.findViewById(R.id.tvbtn_newTeam);
        tvbtn_newTeam.setVisibility(View.GONE);

        tvbtn_workerApproach = (TextView) viewpop.findViewById(R.id.tvbtn_workerApproach);//单工人进场
        // Only this popup entry can ever be visible. It shows for role id "3" or "6" when the
        // screen's subcontractorId equals the user's own; subcontractorId must be non-null here.
        tvbtn_workerApproach.setVisibility(("3".equals(User.getInstance().getRoleId()) || "6".equals(User.getInstance().getRoleId())) && subcontractorId.equals(User.getInstance().getSubcontractorid()) ? View.VISIBLE : View.GONE);


        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While either guide overlay is up (steps 15 and 19), Back is consumed, so the
            // overlay's own button is the only way out.
            if (User.getInstance().getGuideStep() == 15 || User.getInstance().getGuideStep() == 19) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        Intent intent = getIntent();
        subcontractorId = intent.getStringExtra("subcontractorId");
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        wokerType = intent.getIntExtra("WORKER_TYPE_KEY", -1);
    }

    private void initView() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
        lin_hint_nomessage_search = (LinearLayout) findViewById(R.id.lin_hint_nomessage_search);

        mListView = findViewById(R.id.lv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        // The adapter is given dataList itself, so later changes to dataList show up after
        // notifyDataSetChanged.
        workerListAdapter = new NoTeamWorkersActivityNew.WorkerListAdapter(dataList);
        mListView.setAdapter(workerListAdapter);


        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Swipe-to-refresh is enabled only while the first visible child's top is at or
                // below the list's top edge: top 0 enables it, top -12 disables it. An empty list
                // counts as 0, so refresh stays possible.
                int topRowVerticalPosition = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });


    }

    private void buildTitlebar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("未分配工人");

        ibtn_add = (ImageButton) findViewById(R.id.right_view);
        // Starts INVISIBLE, keeping its space in the title bar; showBtnAdd decides its visibility
        // after a successful load.
        ibtn_add.setVisibility(View.INVISIBLE);
        qBadgeViewJiaHao = new QBadgeView(this);
        qBadgeViewJiaHao.bindTarget(ibtn_add).setBadgeNumber(0).setGravityOffset(3, true);
        ibtn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewpop.measure(0, 0);
                int[] location = new int[2];
                ibtn_add.getLocationOnScreen(location);
                // Shows the popup offset from the button's on-screen top-left by
                // PopUtils.dip2px(40), to the left and downward.
                mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, location[0] - PopUtils.dip2px(mContext, 40), location[1] + PopUtils.dip2px(mContext, 40));

            }
        });
    }


    private void setListener() {
        mNameSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters on every change, including deletion down to an empty string, which
                // restores the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    protected void filterData(String keyWord) {
        // Before any worker is loaded, typing changes no view.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // A new list on each call keeps an earlier filter result, which the adapter may still
        // hold, from being modified. The clear below acts on this new, empty list.
        filterDateList = new ArrayList<Worker>();
        if (TextUtils.isEmpty(keyWord)) {
            filterDateList = dataList;
        } else {
            filterDateList.clear();
            for (Worker worker : dataList) {
                // Case-sensitive substring match on the name: keyword "Li" matches "Li Ming" but
                // not "li ming".
                if (worker.getName().contains(keyWord.toString())) {
                    filterDateList.add(worker);
                }
            }
        }
        if (dataList.size() != 0) {
            // The no-search-result hint shows only when the keyword matched nobody.
            lin_hint_nomessage_search.setVisibility(filterDateList.size() > 0 ? View.GONE : View.VISIBLE);
        }
        workerListAdapter.upData(filterDateList);
    }

    /**
     * 初始化数据源
     */
    private void loadData() {
        // The loading dialog is created in onPreExecute and dismissed in onPostExecute, both on
        // the main thread; only the HTTP call runs in the background.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params1 = new HashMap<>();
                // The query is keyed by the user's child subcontractor id, not by the
                // subcontractorId extra this screen received.
                params1.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                // Returns the response body as a string; a null result is treated below as a
                // network failure.
                return WebOkHttpApi.doPostJson("worker/subcontract/queryNotAssignedWorker/v2", params1);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Cleared before any result check, so a failed or rejected request leaves dataList
                // empty. The adapter is told to rebind right after the clear.
                dataList.clear();
                // This also replaces any filtered list the adapter held with dataList, so a search
                // typed before the reload is not re-applied to the new data.
                workerListAdapter.upData(dataList);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int respCode = getRespCode(jsonObject);
                    // entry is read before the code is checked, so a response without it throws a
                    // JSONException that is only logged, leaving the list empty.
                    JSONObject entryJson = jsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // A missing result array yields an empty list but still counts as success.
                        JSONArray array = JsonUtils.getJSONArray(entryJson, "result");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject workerJson = array.getJSONObject(i);
                                Worker worker = new Worker();
                                // Only these four fields are filled; missing keys fall back to
                                // empty strings. The other Worker fields the adapter reads keep
                                // Worker's own initial values.
                                worker.workerId = JsonUtils.getJsonValue(workerJson, "workerId", "");
                                worker.subcontractorId = JsonUtils.getJsonValue(workerJson, "subcontractorId", "");
                                worker.name = JsonUtils.getJsonValue(workerJson, "name", "");
                                worker.publicTreasuryStatus = JsonUtils.getJsonValue(workerJson, "publicTreasuryStatus", "");
                                dataList.add(worker);
                            }
                        }
                        workerListAdapter.upData(dataList);
                        // The add button is re-evaluated only after a successful load.
                        showBtnAdd();
                    } else if (respCode != -99) {
                        showToastMsgShort(entryJson.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
        // Runs as soon as the task is queued, not when it finishes, so the pull-down spinner stops
        // at once and the dialog shows progress instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showBtnAdd() {
        // The other three popup entries are always GONE after initPopWindow, so the button follows
        // tvbtn_workerApproach: VISIBLE when it is, INVISIBLE otherwise.
        ibtn_add.setVisibility(tvbtn_multApro.getVisibility() != View.VISIBLE
                && tvbtn_inPhoto.getVisibility() != View.VISIBLE
                && tvbtn_newTeam.getVisibility() != View.VISIBLE
                && tvbtn_workerApproach.getVisibility() != View.VISIBLE ? View.INVISIBLE : View.VISIBLE);

    }


    /**
     * Dispatches by view id: the title bar's back view closes the screen, and the popup entry
     * dismisses the popup before opening the project list.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.tvbtn_workerApproach://进场
            {
                mPopup.dismiss();
                Intent intent = new Intent(this, WorkerApproachProjectListActivity.class);
                startActivity(intent);

                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * Binds whichever list it was last given without copying it, so the activity's lists and the
     * adapter share the same objects.
     */
    class WorkerListAdapter extends RecyclerView.Adapter<NoTeamWorkersActivityNew.WorkerListAdapter.MyHolder> {

        List<Worker> adapterList;

        WorkerListAdapter(List<Worker> list) {
            adapterList = list;
        }

        /**
         * Swaps the reference and rebinds every row, with no per-item diffing.
         */
        public void upData(List<Worker> list) {
            this.adapterList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_worker_item_new, parent, false);
            MyHolder holder = new MyHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(NoTeamWorkersActivityNew.WorkerListAdapter.MyHolder holder, final int position) {
            Worker worker = adapterList.get(position);
            // The first label shows when isAllInfo is "1"; the second needs isSZ "1" and
            // isSZAllInfo "0".
            holder.tv_noworkermessage.setVisibility(worker.getIsAllInfo().equals("1") ? View.VISIBLE : View.GONE);
            holder.tv_nomessagesz.setVisibility(worker.isSZAllInfo.equals("0") && worker.isSZ.equals("1") ? View.VISIBLE : View.GONE);

            holder.tvTitle.setText(worker.name);
            String headImgUrl = worker.getHeadImage();
            // The audit icon is always hidden on this screen.
            holder.iv_audit.setVisibility(View.GONE);
            // recycled holders may have hidden the badge for a previous item
            holder.tvAvalidate.setVisibility(View.VISIBLE);
            // Status "01", "02" and "03" pick the refuse, pass and unverified badges. Any other
            // value, including the empty default from loadData, hides the badge.
            if ("01".equals(worker.getPublicTreasuryStatus())) {
                holder.tvAvalidate.setImageResource(R.drawable.verify_refuse);
            } else if ("02".equals(worker.getPublicTreasuryStatus())) {
                holder.tvAvalidate.setImageResource(R.drawable.verify_pass);
            } else if ("03".equals(worker.getPublicTreasuryStatus())) {
                holder.tvAvalidate.setImageResource(R.drawable.un_verify);
            } else {
                holder.tvAvalidate.setVisibility(View.GONE);
            }
            // A null or empty URL falls back to the default portrait, which also overwrites an
            // image left from a recycled row.
            if (headImgUrl != null && !"".equals(headImgUrl)) {
                ImageUtils.setViewCircleImage(mContext, headImgUrl, holder.face);
            } else {
                holder.face.setImageResource(R.drawable.portrait);
            }
            holder.tvLeader.setImageResource(R.drawable.role_worker);
            // A new listener is set on each bind. position is fixed at bind time, and the worker
            // is looked up in adapterList when the click happens.
            holder.worker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(NoTeamWorkersActivityNew.this, NewWorkerDetailActivity.class);
                        intent.putExtra("subcontractorRole", true);
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("isAuditing", isAuditing);
                        intent.putExtra("isOpenAuditing", isOpenAuditing);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("workerId", adapterList.get(position).getWorkerId());
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout worker;
            TextView tvTeam, tvTitle, tv_nomessagesz, tv_noworkermessage;
            ImageView tvLeader, face, iv_audit;
            ImageView tvAvalidate;


            public MyHolder(View itemView) {
                super(itemView);
                worker = (LinearLayout) itemView.findViewById(R.id.worker);
                tvTeam = (TextView) itemView.findViewById(R.id.tv_team);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvLeader = (ImageView) itemView.findViewById(R.id.tv_leader);
                tv_nomessagesz = (TextView) itemView.findViewById(R.id.tv_nomessagesz);
                face = (ImageView) itemView.findViewById(R.id.iv_worker_face);
                iv_audit = (ImageView) itemView.findViewById(R.id.iv_audit);
                tvAvalidate = (ImageView) itemView.findViewById(R.id.tv_avalidate);
                tv_noworkermessage = (TextView) itemView.findViewById(R.id.tv_noworkermessage);
            }
        }
    }

}
