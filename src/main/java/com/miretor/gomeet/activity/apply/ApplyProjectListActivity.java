/*
 * Shows the current user's projects in a pull-to-refresh list, fetched from the server for one
 * status ("01" or "03") chosen from a popup under the title, and narrowed locally by a name search
 * box. Every load path (onResume, pull-down, popup choice) goes through loadData, which parses the
 * response into list, applies a role-based permission filter, then calls filterData with the
 * current search text so the adapter always shows the filtered view of the latest data. Tapping a
 * row opens MoreSubActivity when the row has no subcontractorId, otherwise ProjectWorkersActivity.
 * A guide overlay appears at guide step 17 and moves the user to step 18, during which the back
 * key is swallowed.
 */
package com.miretor.gomeet.activity.apply;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.moresubproject.MoreSubActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myworker.NoTeamWorkersActivityNew;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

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
 * 申请班组的工程列表
 */
public class ApplyProjectListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Pull-to-refresh list; item clicks read the adapter at position-1, so the first clickable
     * position is taken as a header row rather than data.
     */
    private PullToRefreshListView listView;
    private TextView tv_nosignworker,tv_title;
    private ArrayAdapter<String> adapterPop;
    private List<String> listPop;
    private PopupWindow mPopup;
    private ListView listviewPop;
    private View viewpop;
    private LinearLayout lin_search;
    private EditText mNameSearch;
    /**
     * 列表数据
     */
    private List<MyData> list;
    /**
     * Either a freshly built match list or, when the search key is empty, the very same reference
     * as list.
     */
    private List<MyData> filterDateList;
    /**
     * 使用框架的adapter
     */
    private QuickAdapter<MyData> mAdapater;
    /**
     * Sent as the "subProjectStatus" request parameter; only the popup changes it, to "01" for
     * index 0 and "03" otherwise.
     */
    private String subProjectStatus = "01";//1:在建工程；3：结束工程
    /**
     * Holds the guide overlay created in showLeadView; stays null when the guide step is not 17.
     */
    private GuideUtils guideUtils = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: buildTitleBar sets tv_title, which initView then decorates; initView
        // finds listView before setListener and initAdapter use it. No data is loaded here because
        // onResume, which follows, calls loadData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_applyproject);
        buildTitleBar();
        initPopWindow();
        initView();
        setListener();
        initData();
        
        showLeadView();
    }
    
    private void showLeadView() {
        // Only at guide step 17: builds an anonymous GuideUtils for the project-list overlay,
        // wires its button immediately via setListener, then advances the step to 18, so this
        // overlay is not rebuilt on a later onCreate at the same step.
        if(User.getInstance().getGuideStep() == 17){
            (guideUtils = new GuideUtils(mContext, R.layout.layout_lead_projectlist) {
                
                @Override
                public void setListener() {
                    // Returns without wiring anything if the overlay or its view was not created.
                    if(guideUtils==null || guideUtils.getViewGuide()==null){
                        return;
                    }
                    guideUtils.getViewGuide().findViewById(R.id.tv_nosignworkerlead).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转
                            Intent intent = new Intent(ApplyProjectListActivity.this.mContext, NoTeamWorkersActivityNew.class);
                            // Same navigation as the tv_nosignworker case in onClick: the
                            // mine-type worker list for the user's subcontractor id. Here the
                            // overlay is also removed and this screen finished.
                            intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_MINE);
                            intent.putExtra("subcontractorId", User.getInstance().getSubcontractorid());
                            startActivity(intent);
                            guideUtils.removeGuideView();
                            finish();
                        }
                    });
                    
                }
            }).setListener();
            //切换
            User.getInstance().setGuideStep(18);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the guide is at step 18, back is consumed and returns true so the user cannot
        // leave this screen with it; every other key, and back at any other step, goes to the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(User.getInstance().getGuideStep() == 18){
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    
    private void initPopWindow() {
        // The option order must match the index check in the item click below: position 0 maps to
        // "01", every other position to "03".
        listPop = new ArrayList<String>();
        listPop.add("在建工程");
        listPop.add("结束工程");
        adapterPop = new ArrayAdapter<String>(this, R.layout.layout_historyrw_bill_pop_item, listPop);
        viewpop = LayoutInflater.from(this)
                .inflate(R.layout.layout_historyrw_bill_pop_layout, null);
        viewpop.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        viewpop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        
        listviewPop = (ListView) viewpop.findViewById(R.id.lv_listview);
        listviewPop.setAdapter(adapterPop);
        // The popup covers the whole screen; a background drawable is set together with
        // outside-touchable so touches outside its content can dismiss it.
        mPopup = new PopupWindow(viewpop, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,false);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        // Restores the down arrow on the title whenever the popup closes, undoing the up arrow set
        // in onClick when it opened; the arrow is 13x8 dp with 2 dp padding to the text.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() { 
            @Override 
            public void onDismiss() { 
                Drawable drawable= getResources().getDrawable(R.drawable.icon_arrow_bottom_new);
                drawable.setBounds(0, 0, PopUtils.dip2px(mContext, 13), PopUtils.dip2px(mContext, 8)); 
                //画在右边，第一个是显示图的四个位置之一，第二个是与文字的间隔
                tv_title.setCompoundDrawables(null, null, drawable, null);
                tv_title.setCompoundDrawablePadding(PopUtils.dip2px(mContext, 2));
            } 
        }); 
        listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Dismisses first, then switches the status and title and reloads, so the list
                // refetches for the chosen status while keeping any search text.
                mPopup.dismiss();
                if(position == 0){
                    subProjectStatus = "01";
                    tv_title.setText("在建工程");
                }else{
                    subProjectStatus = "03";
                    tv_title.setText("结束工程");
                }
                loadData();
            }
        });
    }

    private void buildTitleBar() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("在建工程");
        tv_title.setOnClickListener(this);
    }

    /**
     * Relies on tv_title already being found by buildTitleBar; calling this first would hit a null
     * view.
     */
    private void initView() {
        listView = (PullToRefreshListView)findViewById(R.id.lv_listview);
        tv_nosignworker = (TextView)findViewById(R.id.tv_nosignworker);
        
        Drawable drawable= getResources().getDrawable(R.drawable.icon_arrow_bottom_new);
        drawable.setBounds(0, 0, PopUtils.dip2px(this, 13), PopUtils.dip2px(this, 8)); 
        //画在右边，第一个是显示图的四个位置之一，第二个是与文字的间隔
        tv_title.setCompoundDrawables(null, null, drawable, null);
        tv_title.setCompoundDrawablePadding(PopUtils.dip2px(this, 2));
    }

    private void initData() {
        tv_nosignworker.setOnClickListener(this);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, so returning from a detail screen
        // shows fresh counts.
        loadData();
    }
    
    /**
     * 列表数据
     */
    class MyData{
        public String subProjectId;
        public String projectId;
        public String projectName;
        public String contractName;
        public String subcontractorId;
        public String lowNum;
        public String workerNum;
        public String projectScope;
    }
    
    
    //本地搜索
    private void setListener() {
        // Wires the finish button, the search bar show/hide buttons, live filtering on each text
        // change, pull-down refresh and row clicks.
        findViewById(R.id.btn_finish).setOnClickListener(this);
        
        //搜索
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        lin_search = (LinearLayout) findViewById(R.id.lin_search);
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                lin_search.setVisibility(View.VISIBLE);
                
            }
        });
        findViewById(R.id.tvbtn_seachcancle).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Hiding the bar and clearing the text fires onTextChanged with an empty key,
                // which puts the full list back in the adapter.
                lin_search.setVisibility(View.GONE);
                mNameSearch.setText("");
            }
        });
        //搜索的监听
        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                filterData(sequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Only pulling down from the top is enabled, and it reloads the list rather than paging.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // Reads from the adapter's current data, which may be the filtered subset, so
                // position-1 indexes what is shown on screen and not necessarily list.
                List<MyData> ddd = mAdapater.getData();
                // An empty subcontractorId routes to MoreSubActivity with a companyId; a set one
                // routes to ProjectWorkersActivity with that id and the project scope.
                if(TextUtils.isEmpty(ddd.get(position-1).subcontractorId)){
                    Intent intent=new Intent(mContext, MoreSubActivity.class);
                    intent.putExtra("subProjectId",mAdapater.getData().get(position-1).subProjectId);
                    intent.putExtra("projectId",mAdapater.getData().get(position-1).projectId);
                    intent.putExtra("projectName",mAdapater.getData().get(position-1).projectName);
                    intent.putExtra("contraName",mAdapater.getData().get(position-1).contractName);
                	String companyId = "";
                	// Role "7" sends the child subcontractor id as companyId; any other role sends
                	// the user's own subcontractor id.
                	if(User.getInstance().getRoleId().equals("7")){
                		companyId = User.getInstance().getSubcontractoridOfChild();
                	}else {
                		companyId = User.getInstance().getSubcontractorid();
                	}
                    intent.putExtra("companyId",companyId);
                    intent.putExtra("tpye",1);
                    startActivity(intent);
                }else{
                    //工人管理下工程
                    Intent intent = new Intent(mContext, ProjectWorkersActivity.class);
                    // Resets the shared static title list before opening ProjectWorkersActivity so
                    // that screen starts with an empty title history.
                    TemporaryValueUtils.listTitlesProjectWorkersActivity = new ArrayList<>();
                    intent.putExtra("subProjectId",mAdapater.getData().get(position-1).subProjectId);
                    intent.putExtra("projectId",mAdapater.getData().get(position-1).projectId);
                    intent.putExtra("projectName",mAdapater.getData().get(position-1).projectName);
                    intent.putExtra("contraName",mAdapater.getData().get(position-1).contractName);
                    intent.putExtra("subcontractorId", mAdapater.getData().get(position-1).subcontractorId);
                    intent.putExtra("projectScope", mAdapater.getData().get(position-1).projectScope);
                    startActivity(intent);
                }
            }
        });
    }
    
    /**
     * Builds what the adapter shows: an empty key shows list itself; otherwise each project whose
     * projectName contains the key as an exact, case-sensitive substring is kept in order, e.g.
     * key "2" keeps "Block 2" and "B12" but not "Block 1".
     */
    protected void filterData(String key) {
          filterDateList = new ArrayList<MyData>();
          if(TextUtils.isEmpty(key)){
               filterDateList=list;
          }else{
               filterDateList.clear();
               for(MyData data : list){
                    String name=data.projectName;
                    if(name.indexOf(key.toString()) != -1 ){
                         filterDateList.add(data);
                    }
               }
          }
          // Swaps the adapter's rows for the result; with an empty key this hands the adapter the
          // list reference itself.
          mAdapater.replaceAll(filterDateList);
     }

    private void initAdapter() {
        // Starts empty so a search typed before the first load filters nothing instead of failing;
        // the null check creates the adapter only once.
        list = new ArrayList<MyData>();
        if(mAdapater == null){
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_apply_projectlist_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Binds one row: name, a prefixed contract name, on-site worker count and
                    // sub-company count, e.g. workerNum "12" shows as "在场人员：12人".
                    helper.setText(R.id.tv_projectName, item.projectName)
                    .setText(R.id.tv_contractName, getString(R.string.first_string) + item.contractName)
                    .setText(R.id.tv_workerCount, "在场人员：" + item.workerNum + "人");
                    helper.setText(R.id.tv_sonCount, getString(R.string.add_company) + "：" + item.lowNum + "个");
                    
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    /**
     * 函数功能说明 ：载入工程列表
     * 
     */
    private void loadData() {
        // Shows a non-cancellable loading dialog, posts the status plus role and current-user
        // parameters off the main thread, then rebuilds list on the main thread; a null result
        // means the request threw a client-protocol or I/O exception.
        new AsyncTask<Void, Void, String>() {
            MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                //点击外部不取消
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                String url = "worker/all/queryRosterApplicationList/v1";
                
                try {
                    Map<String, String> hs = new HashMap<String, String>();
                    hs.put("subProjectStatus", subProjectStatus);
                    putRoleIdAndCurrId(hs);
                    String resp = WebUtil.doPost(url, hs);
                    return resp;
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
                mDialog.dismiss();
                // No response body: only a network-error toast is shown and the rows on screen are
                // left unchanged.
                if(result==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject resp = new JSONObject(result);
                        // entry is read before respCode is checked, so both branches use it; if it
                        // is missing, a JSONException is thrown and only logged. On success its
                        // workerCount above 0 shows the unsigned-workers banner.
                        int respCode = resp.getInt("respCode");
                        JSONObject entry = resp.getJSONObject("entry");
                        if (respCode == 1) {
                            // A new list object replaces the old one, so the adapter, which may
                            // still hold the old reference, is only updated by the filterData call
                            // below.
                            list = new ArrayList<MyData>();
                            //有待签收的工人
                            tv_nosignworker.setVisibility(entry.getInt("workerCount")>0?View.VISIBLE:View.GONE);
                            JSONArray projectArr = entry.getJSONArray("result");
                            int size = projectArr.length();
                            for (int i = 0; i < size; i++) {
                                MyData mData = new MyData();
                                JSONObject project = projectArr.getJSONObject(i);
                                mData.projectId = JsonUtils.getJsonValue(project, "projectId", null);
                                mData.projectName = JsonUtils.getJsonValue(project, "projectName", null);
                                mData.subProjectId = JsonUtils.getJsonValue(project, "subProjectId", null);
                                mData.subcontractorId = JsonUtils.getJsonValue(project, "subcontractorId", null);
                                mData.contractName = JsonUtils.getJsonValue(project, "contractName", null);
                                mData.workerNum = JsonUtils.getJsonValue(project, "workerNum", "0");
                                mData.lowNum = JsonUtils.getJsonValue(project, "lowNum", "0");
                                mData.projectScope = JsonUtils.getJsonValue(project, "projectScope", "综合组");
                                list.add(mData);
                            }
                            //按权限筛选工程
                            if(User.getInstance().getRoleId().equals("6")){
                                // Role "6" keeps only projects whose projectId appears in the
                                // stored permission list for the code "20000"; other roles keep
                                // every project returned.
                                List<String> storedName = AuthProjectPermission.getPermissionList("20000");
                                List<MyData> changedData = new ArrayList<MyData>();
                                for(int in = 0 ; in < list.size(); in++){
                                    if(storedName.contains(list.get(in).projectId)){
                                        changedData.add(list.get(in));
                                    }
                                }
                                list = changedData;
                            }
                            // Re-applies the text still in the search box so an active search
                            // survives a refresh or status switch.
                            filterData(mNameSearch.getText().toString());
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }  
                }
                // Runs after every outcome, including network and JSON failures, so the pull-down
                // spinner always stops.
                listView.onRefreshComplete();
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // The title click swaps in the up arrow (same 13x8 dp size and 2 dp padding as the down
        // arrow) and drops the status popup below it; tv_nosignworker opens the mine-type worker
        // list for the user's subcontractor id; btn_finish closes the screen.
        switch (v.getId()) {
            case R.id.tv_title:
                Drawable drawable= getResources().getDrawable(R.drawable.icon_arrow_top_new);
                drawable.setBounds(0, 0, PopUtils.dip2px(this, 13), PopUtils.dip2px(this, 8)); 
                //画在右边，第一个是显示图的四个位置之一，第二个是与文字的间隔
                tv_title.setCompoundDrawables(null, null, drawable, null);
                tv_title.setCompoundDrawablePadding(PopUtils.dip2px(this, 2));
                mPopup.showAsDropDown(v);
                break;
            case R.id.lin_back:
                mPopup.dismiss();
                break;
            case R.id.tv_back:
                mPopup.dismiss();
                break;
        	case R.id.tv_nosignworker:
                //跳转
                Intent intent = new Intent(this, NoTeamWorkersActivityNew.class);
                intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_MINE);
                intent.putExtra("subcontractorId", User.getInstance().getSubcontractorid());
                startActivity(intent);
        		break;
        	case R.id.btn_finish:
        	    finish();
        	    break;
            default:
                break;
        }
    }

}
