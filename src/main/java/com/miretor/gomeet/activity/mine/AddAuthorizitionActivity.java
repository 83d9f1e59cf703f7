/*
 * Lets the user either fill in one account form (name, phone-number account, password, optional ID
 * number, a unit and post pair, and project roles) or tick several pending accounts from a server
 * list and submit them together. onCreate builds the views, reads the intent extras, wires the
 * listeners, then starts AsyncTasks that load the pending accounts, the unit/post catalogue, the
 * role list and, when editing, the account's details. Each task shows a loading dialog, parses a
 * JSON reply whose "entry" holds "result" or "respMsg", and writes shared fields on the UI thread.
 * Role ticks live in roleList, and originalRoleList keeps the as-loaded state, so only changed
 * roles are sent. The two tab buttons set isLeft, which decides what tv_submit sends.
 */
package com.miretor.gomeet.activity.mine;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.AccountInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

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
 * @Description:授权劳资员
 */
public class AddAuthorizitionActivity extends BaseActivity {
    /**
     * isNewAdd comes from the intent in initData and picks between create and edit. isLeft records
     * which tab is showing and starts true, matching initData hiding the list panel.
     */
    private boolean isNewAdd = true, isLeft = true;
    /**
     * Rebuilt by getCheckData on each batch submit and then read by addAppSubAccountList's
     * background task. Each map holds one ticked account's fields.
     */
    private List<Map<String, String>> listUpData;
    private PullToRefreshListView listview;
    private QuickAdapter<AccountInfo> mAdapter;
    /**
     * list holds every pending account from the last successful loadData. filterDateList is the
     * subset whose names contain the search text, or list itself when the search box is empty.
     */
    private List<AccountInfo> list, filterDateList;
    private EditText mNameSearch;
    private EditText et_name, et_account, et_password, et_idnum;
    private LinearLayout lin_addaccount, lin_listaccount;
    private CheckBox cbAll;
    private TextView tv_submit, tv_check, clear_submit;
    private TextView project_name;//工程名称
    private String projectId;//工程Id
    private String projectName;//工程名称
    private TextView choose_units;//选择施工单位
    private TextView choose_job;//选择职位
    /**
     * Holds the post's jobType code, not its display text, and is sent as rolePost. Choosing a new
     * unit resets it to "".
     */
    private String choosedJob;
    /**
     * Holds the unit's jobType code, sent as roleUnit. It is set by the unit picker or by
     * getAuthDetail when editing.
     */
    private String choosedJobUnit;
    /**
     * Present only when editing (isNewAdd false). Otherwise accountId stays null, and getRoleData
     * and the clear action post it as such.
     */
    private String accountId, accountName;
    /**
     * Kept in a field so the item-click listener built in myclick can dismiss the same dialog it
     * belongs to.
     */
    private Dialog listViewDialog;
    private RecyclerView choose_role_list;
    private Adapter adapter;

    /**
     * Shows roleList as a vertical list of name-plus-checkbox rows. It reads the roleList field on
     * every call, so the new list assigned by getRoleData shows after notifyDataSetChanged.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {

        class MyHolder extends RecyclerView.ViewHolder {
            TextView textView;
            CheckBox check;

            MyHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_name);
                check = (CheckBox) itemView.findViewById(R.id.check);
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_choose_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.textView.setText(roleList.get(position).roleName);
            holder.check.setChecked(roleList.get(position).checked);
            // Tapping the name flips the model's checked flag and the box together. That flag is
            // what editAppSubAccount and addAppSubAccount later read.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roleList.get(position).checked) {
                        roleList.get(position).checked = false;
                        holder.check.setChecked(false);
                    } else {
                        roleList.get(position).checked = true;
                        holder.check.setChecked(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current roleList, so the list is empty until getRoleData succeeds.
            return roleList.size();
        }
    }

    /**
     * One project role. checked starts from the server's "checked" value and is changed by row
     * clicks and the clear action.
     */
    class RoleDataModel {
        String roleId;
        String roleName;
        boolean checked = false;
    }

    /**
     * Working copy whose checked flags follow the user's taps.
     */
    private List<RoleDataModel> roleList = new ArrayList<>();
    /**
     * Snapshot of each role's checked state as loaded. It is built in the same loop as roleList,
     * so index i refers to the same role in both lists, which the diff loops rely on.
     */
    private List<RoleDataModel> originalRoleList = new ArrayList<>();

    /**
     * Sent as appAccountRoleId when creating an account and as each row's roleId in a batch
     * submit.
     */
    private String roldIdSub = "6";//默认的角色Id
    private LinearLayout password; //密码强度自定义控件
    private ImageView password_image;
    private TextView password_type;

    /**
     * Inflated in initView and handed to the pull-to-refresh list, which shows it while the
     * adapter has no rows.
     */
    private View emptyView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_authorization_add);
        initView();
        initData();
        setliserner();
        loadData();
        getJobData();
        // Account details exist only for an account being edited.
        if (!isNewAdd) {
            getAuthDetail();
        }
        getRoleData();
    }

    /**
     * Fetches the edited account's name, ID number, unit and post codes, and fills the form. The
     * password is not filled, so avalidate makes the user type one before an edit can be saved.
     */
    private void getAuthDetail() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramMap = new HashMap<>();
                // accountId was set from the intent in initData, which runs before this in
                // onCreate.
                paramMap.put("accountId", accountId);
                return WebOkHttpApi.doPostJson("subAccount/subcontractor/queryAccountDetail/v1", paramMap);
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                mDialog.dismiss();
                if (null != jsonStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // getRespCode comes from BaseActivity; 1 means success. "entry" is read
                        // before the check so either branch can use it, and a reply without it
                        // ends in the JSONException catch.
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONObject result = entry.getJSONObject("result");
                            et_name.setText(JsonUtils.getJsonValue(result, "name", ""));
                            et_idnum.setText(JsonUtils.getJsonValue(result, "idNumber", ""));
                            // The server returns codes here, so the codes go straight into the
                            // fields that are sent on save, and the labels are looked up below.
                            choosedJobUnit = JsonUtils.getJsonValue(result, "roleUnit", "");
                            choosedJob = JsonUtils.getJsonValue(result, "rolePost", "");
                            // Matches the unit code against jobList, shows its jobValue, then
                            // looks up the post inside that unit's detailList. If jobList is still
                            // empty, or no code matches, the labels keep their layout text.
                            // choosedJobList is not set here, so the post picker stays empty until
                            // a unit is picked again.
                            if (!TextUtils.isEmpty(choosedJobUnit)) {
                                for (JobDataModel jdm : jobList) {
                                    if (jdm.jobType.equals(choosedJobUnit)) {
                                        choose_units.setText(jdm.jobValue);
                                        for (JobDataModel jdm2 : jdm.detailList) {
                                            if (jdm2.jobType.equals(choosedJob)) {
                                                choose_job.setText(jdm2.jobValue);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
            }
        }.execute();
    }

    /**
     * Units from getJobData, each carrying its posts in detailList. The unit picker lists these in
     * order, so a dialog position indexes straight into jobList.
     */
    private List<JobDataModel> jobList = new ArrayList<>();
    /**
     * Posts of the unit picked last. It starts empty, so the post picker shows a toast until a
     * unit has been chosen.
     */
    private List<JobDataModel> choosedJobList = new ArrayList<>();

    /**
     * Used at two levels: a unit with its posts in detailList, and each post, whose own detailList
     * stays empty. jobType is the code sent to the server; jobValue is the text shown.
     */
    class JobDataModel {
        String jobType;
        String jobValue;
        List<JobDataModel> detailList = new ArrayList<>();
    }

    /**
     * Loads the unit/post catalogue with a GET that has no parameters. On success it replaces
     * jobList with a fresh two-level list.
     */
    private void getJobData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramMap = new HashMap<>();
                String jsonStr = null;
                try {
                    // A network or IO exception leaves jsonStr null, which onPostExecute reports
                    // as a network error.
                    jsonStr = WebUtil.doGet("common/all/queryAuthAccountJob/v1", paramMap);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                mDialog.dismiss();
                if (null != jsonStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            // jobList is replaced before parsing. If a unit lacks "detailList",
                            // getJSONArray throws, the catch ends parsing, and jobList keeps only
                            // the units read before that one.
                            jobList = new ArrayList<>();
                            JSONArray jArray = entry.getJSONArray("result");
                            int len = jArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject subJObj = jArray.getJSONObject(i);
                                JobDataModel jobDataModel = new JobDataModel();
                                jobDataModel.jobType = (JsonUtils.getJsonValue(subJObj, "jobType", ""));
                                jobDataModel.jobValue = (JsonUtils.getJsonValue(subJObj, "jobValue", ""));
                                JSONArray jsonArray = subJObj.getJSONArray("detailList");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jObj = jsonArray.getJSONObject(j);
                                    JobDataModel dm = new JobDataModel();
                                    dm.jobType = JsonUtils.getJsonValue(jObj, "jobType", "");
                                    dm.jobValue = JsonUtils.getJsonValue(jObj, "jobValue", "");
                                    jobDataModel.detailList.add(dm);
                                }
                                jobList.add(jobDataModel);
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
            }
        }.execute();
    }

    /**
     * Loads the project's roles, with each one's checked state for accountId. It rebuilds roleList
     * and the originalRoleList snapshot together, then redraws the list. It runs on create and
     * again after a successful clear.
     */
    private void getRoleData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("projectId", projectId);
                paramMap.put("accountId", accountId);//添加的时候为空
                return WebOkHttpApi.doPostJson("subAccount/subcontractor/queryProjectRole/v1", paramMap);
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                mDialog.dismiss();
                if (null != jsonStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            // Both lists start over, so earlier ticks are discarded and the two
                            // lists stay the same length.
                            roleList = new ArrayList<>();
                            originalRoleList = new ArrayList<>();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                RoleDataModel roleDataModel = new RoleDataModel();
                                roleDataModel.roleId = JsonUtils.getJsonValue(jsonObject2, "roleId", "");
                                roleDataModel.roleName = JsonUtils.getJsonValue(jsonObject2, "roleName", "");
                                // Only the string "1" counts as checked; a missing field defaults
                                // to "0", which is unchecked.
                                roleDataModel.checked = (JsonUtils.getJsonValue(jsonObject2, "checked", "0")).equals("1");//是否被选中
                                roleList.add(roleDataModel);
                                // originalRoleList keeps its own copy of each entry as loaded, so
                                // a later change to checked on a roleList entry leaves it as it was.
                                RoleDataModel originalDataModel = new RoleDataModel();
                                originalDataModel.roleId = roleDataModel.roleId;
                                originalDataModel.roleName = roleDataModel.roleName;
                                originalDataModel.checked = roleDataModel.checked;
                                originalRoleList.add(originalDataModel);
                            }
                            // Redraws the role rows from the new roleList.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
            }
        }.execute();
    }

    /**
     * Sets up the form from the intent: project id and name, and whether this is an edit. In edit
     * mode it fills the account and locks it.
     */
    private void initData() {
        // The ID-number row is shown only when AppUtils.isHuiGongApp is true. avalidate and both
        // submit tasks use the same test.
        if (AppUtils.isHuiGongApp(this)) {// 该应用版本需要加入身份证信息
            findViewById(R.id.lin_idnum).setVisibility(View.VISIBLE);
        }
        // initAdaper calls listview.setAdapter, so it relies on initView having found listview.
        initAdaper();
        // The screen opens on the form tab; the rbtn_right click shows this panel.
        lin_listaccount.setVisibility(View.GONE);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        project_name.setText(projectName);
        // Defaults to true, so an intent without the extra opens in create mode.
        isNewAdd = intent.getBooleanExtra("isNewAdd", true);
        if (!isNewAdd) {
            accountId = intent.getStringExtra("accountId");
            accountName = intent.getStringExtra("accountName");
            et_account.setText(accountName);
            // Removing the key listener stops typing in the account field, so the account being
            // edited can't be changed.
            et_account.setKeyListener(null);
        }
    }

    /**
     * Creates the pending-account adapter once, guarded by the null check. list is reset to an
     * empty list on every call.
     */
    private void initAdaper() {
        list = new ArrayList<AccountInfo>();
        if (null == mAdapter) {
            mAdapter = new QuickAdapter<AccountInfo>(this, R.layout.list_subaccount_info, list) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final AccountInfo item) {
                    // Binds name and login id, the tick from the model, a grey background for
                    // accounts with a proCount above zero, and listeners that stop those accounts
                    // from being ticked.
                    helper.setText(R.id.tv_workername, item.getName())
                            .setText(R.id.tv_phone, item.getLoginId())
                            .setChecked(R.id.cb_check, item.isCheck())
                            .setBackgroundColor(R.id.lin_bg, Integer.parseInt(item.getProCount()) > 0 ? Color.parseColor("#F6F5F5") : Color.parseColor("#FFFFFF"))
                            .setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // An account with projects can't stay ticked: the model is
                                    // forced back to false and the adapter redraws the box
                                    // unchecked. Other rows copy the new state into the model.
                                    if (Integer.parseInt(item.getProCount()) > 0) {
                                        mAdapter.getData().get(helper.getPosition()).setCheck(false);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.getData().get(helper.getPosition()).setCheck(isChecked);
                                    }
                                }
                            }).setOnClickListener(R.id.cb_check, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click listener only explains why the tick was refused; the
                            // change listener above does the unchecking.
                            if (Integer.parseInt(item.getProCount()) > 0)
                                showAlertDialogMessage("该员工名下有在建工程或已结束工程数据，暂不能授权请联系示例平台工作人员核实", "返回", null);
                        }
                    });
                }
            };
            // The list stays empty until loadData calls replaceAll with the server's rows.
            listview.setAdapter(mAdapter);
        }
    }

    /**
     * Looks up every view, attaches the empty view and the role RecyclerView, and installs the
     * password-strength watcher. All later methods assume these fields are set.
     */
    private void initView() {
        mNameSearch = (EditText) this.findViewById(R.id.et_name_serach);
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);
        tv_check = (TextView) this.findViewById(R.id.tv_check);
        et_name = (EditText) this.findViewById(R.id.et_name);
        et_idnum = (EditText) this.findViewById(R.id.et_idnum);
        et_account = (EditText) this.findViewById(R.id.et_account);
        et_password = (EditText) this.findViewById(R.id.et_password);
        lin_addaccount = (LinearLayout) this.findViewById(R.id.lin_addaccount);
        lin_listaccount = (LinearLayout) this.findViewById(R.id.lin_listaccount);
        listview = (PullToRefreshListView) this.findViewById(R.id.lv_listview);

        //添加无数据时显示
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
        listview.setEmptyView(emptyView);

        cbAll = (CheckBox) this.findViewById(R.id.cb_all);
        project_name = (TextView) findViewById(R.id.project_name);
        choose_units = (TextView) findViewById(R.id.choose_units);
        choose_job = (TextView) findViewById(R.id.choose_job);
        clear_submit = (TextView) findViewById(R.id.clear_submit);
        choose_role_list = (RecyclerView) findViewById(R.id.choose_role_list);
        // The role adapter is attached before any data arrives, so it starts with no rows and
        // fills after getRoleData.
        adapter = new Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        choose_role_list.setLayoutManager(manager);
        choose_role_list.setAdapter(adapter);

        password = (LinearLayout) this.findViewById(R.id.password);
        password_image = (ImageView) this.findViewById(R.id.password_image);
        password_type = (TextView) this.findViewById(R.id.password_type);

        //密码强度
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = et_password.getText().toString();
                // An empty value also falls through to the else branch below, which hides the
                // meter again.
                if (TextUtils.isEmpty(value)) {
                    password.setVisibility(View.GONE);
                }
                // One class alone rates weak: "123456" matches digits-only.
                if (value.matches("^[0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                } else if (value.matches("^[a-z]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                } else if (value.matches("^[A-Z]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                } else if (value.matches("^[A-Z0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                } else if (value.matches("^[a-z0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                } else if (value.matches("^[A-Za-z]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                } else if (value.matches("^[A-Za-z0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_strong);
                    password_type.setText("强");
                    password_type.setTextColor(Color.parseColor("#44C006"));
                }else{
                    password.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the accounts whose name contains strSeach as a case-sensitive substring, or all of
     * list when the text is empty. It searches list, the last full load, not the rows currently
     * shown.
     */
    protected void filterData(String strSeach) {
        filterDateList = new ArrayList<AccountInfo>();
        // With no text, filterDateList is list itself, so all loaded rows come back.
        if (TextUtils.isEmpty(strSeach)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (AccountInfo acountinfo : list) {
                String listname = acountinfo.getName();
                // For example, the search "Li" keeps "Li Ming" and "Ali" but not "li".
                if (listname.indexOf(strSeach.toString()) != -1) {
                    filterDateList.add(acountinfo);
                }
            }
        }
        // The adapter now shows only the filtered rows, so select-all and getCheckData work on
        // what is shown.
        mAdapter.replaceAll(filterDateList);
    }

    /**
     * Connects search-as-you-type, the select-all box and pull-down refresh, which calls loadData
     * again.
     */
    private void setliserner() {
        mNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each change, so deleting the text brings back the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Select-all is wired through a shared field so its listener can reach mAdapter.
        cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
        // Only pulling down from the top starts a refresh.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    /**
     * Sets every row with a proCount of 0 to the select-all box's state. Rows with projects are
     * left alone, keeping the same rule as the per-row listener.
     */
    private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<AccountInfo> dataList = mAdapter.getData();
            if (null != dataList && dataList.size() != 0) {
                int len = dataList.size();
                for (int i = 0; i < len; i++) {
                    // Rows are skipped, not unticked, because their own listener already keeps
                    // them false.
                    if (Integer.parseInt(dataList.get(i).getProCount()) == 0)
                        dataList.get(i).setCheck(isChecked);
                }
                mAdapter.notifyDataSetChanged();//在此处更新list数据集
            }
        }
    };

    /**
     * Collects the ticked rows into listUpData, with the fields the batch endpoint expects. It
     * returns false after a toast when nothing is ticked, so addAppSubAccountList stops before any
     * request.
     */
    private boolean getCheckData() {
        listUpData = new ArrayList<>();
        List<AccountInfo> dataList = mAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isCheck()) {
                Map<String, String> map = new HashMap<>();
                AccountInfo info = dataList.get(i);
                map.put("phoneNum", info.getPhoneNum());
                map.put("zjUserId", info.getZjUserId());
                map.put("name", info.getName());
                map.put("accountName", info.getLoginId());
                map.put("jobName", "");
                // Every row carries the logged-in user's subcontractor id from the User singleton,
                // an empty jobName and the default role id.
                map.put("subcontractorId", User.getInstance().getSubcontractorid());
                map.put("roleId", roldIdSub);
                listUpData.add(map);
            }
        }
        // An empty selection stops here, so the batch request is never sent with no accounts.
        if (listUpData.size() == 0) {
            showToastMsgShort("请选择信息");
            return false;
        } else return true;
    }

    /**
     * Handles clicks by the clicked view's id: tab switching, submit, the unit and post pickers,
     * and clearing all roles.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            // Form tab: shows the form and the clear button, and hides the list panel and both
            // tick boxes. isLeft sends tv_submit to the single-account path.
            case R.id.rbtn_left:
                isLeft = true;
                lin_addaccount.setVisibility(View.VISIBLE);
                lin_listaccount.setVisibility(View.GONE);
                tv_check.setVisibility(View.GONE);
                clear_submit.setVisibility(View.VISIBLE);
                cbAll.setVisibility(View.GONE);
                break;
            // List tab: the reverse of the form tab, and isLeft false makes tv_submit do the batch
            // submit.
            case R.id.rbtn_right:
                isLeft = false;
                lin_listaccount.setVisibility(View.VISIBLE);
                lin_addaccount.setVisibility(View.GONE);
                tv_check.setVisibility(View.VISIBLE);
                clear_submit.setVisibility(View.GONE);
                cbAll.setVisibility(View.VISIBLE);
                break;
            // Create or edit on the form tab depends on isNewAdd; the list tab always does the
            // batch submit.
            case R.id.tv_submit:
                if (isLeft) {
                    if (isNewAdd) {
                        addAppSubAccount();
                    } else {
                        editAppSubAccount();
                    }
                } else {
                    addAppSubAccountList();
                }
                break;
            // Lists unit names in jobList order, so the clicked position picks the matching
            // JobDataModel. An empty jobList, for example after a failed load, gives a toast
            // instead.
            case R.id.choose_units:
                if (jobList.size() == 0) {
                    showToastMsgShort("没有可供选择的施工单位");
                    break;
                }
                final String[] jobUnitList = new String[jobList.size()];
                for (int i = 0; i < jobList.size(); i++) {
                    jobUnitList[i] = jobList.get(i).jobValue;
                }
                listViewDialog = ListViewDialog.getDialog(this, "选择施工单位", jobUnitList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        listViewDialog.dismiss();
                        choose_units.setText(jobUnitList[position]);
                        // The code, not the label, is stored. The post is cleared because it
                        // belonged to the previous unit.
                        choosedJobUnit = jobList.get(position).jobType;
                        choosedJob = "";
                        choose_job.setText("请选择岗位");
                        // Gives the post picker this unit's posts.
                        choosedJobList = jobList.get(position).detailList;
                    }
                }, PopUtils.dip2px(this, 300));
                listViewDialog.show();

                break;
            case R.id.choose_job:
                // Empty until a unit with posts has been chosen.
                if (choosedJobList.size() == 0) {
                    showToastMsgShort("没有可供选择的岗位");
                    break;
                }
                final String[] jobPostList = new String[choosedJobList.size()];
                for (int i = 0; i < choosedJobList.size(); i++) {
                    jobPostList[i] = choosedJobList.get(i).jobValue;
                }
                listViewDialog = ListViewDialog.getDialog(this, "选择职位", jobPostList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        listViewDialog.dismiss();
                        choose_job.setText(jobPostList[position]);
                        // Stores the post's code; the dialog position matches choosedJobList
                        // because jobPostList was built from it in order.
                        choosedJob = choosedJobList.get(position).jobType;
                    }
                }, PopUtils.dip2px(this, 300));
                listViewDialog.show();
                break;
            // Unticks every role, then sends the change set to the auth endpoint. The boxes on
            // screen are redrawn only when getRoleData reloads after a success.
            case R.id.clear_submit:
                for (RoleDataModel rdm : roleList) {
                    rdm.checked = false;
                }
                // Built the same way as in editAppSubAccount. Since every role is now unticked,
                // each one gets an entry with status "1".
                final List<Map<String, Object>> wantsList = new ArrayList<>();
                for (int i = 0; i < roleList.size(); i++) {
                    RoleDataModel dataModel = roleList.get(i);
                    RoleDataModel originalDataModel = originalRoleList.get(i);
                    // A role is left out only when it is ticked both now and originally; status
                    // "0" means ticked now and "1" means unticked now.
                    if (!dataModel.checked || !originalDataModel.checked) {
                        Map<String, Object> tempMap = new HashMap<>();
                        tempMap.put("roleId", dataModel.roleId);
                        tempMap.put("status", dataModel.checked ? "0" : "1");
                        wantsList.add(tempMap);
                    }
                }
                // With every role unticked, this list is empty only when roleList itself is empty.
                // The return leaves myclick.
                if (wantsList.size() == 0) {
                    showToastMsgShort("没有可清除的权限");
                    return;
                }
                //清除之前选择的权限
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("正在获取数据");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        Map<String, Object> paramMap = new HashMap<>();
                        // The request carries the list of roleId/status maps plus the account;
                        // accountId is null on a new account.
                        paramMap.put("roleList", wantsList);
                        paramMap.put("accountId", accountId);
                        return WebOkHttpApi.doPostJson("subAccount/subcontractor/authAccountProjectAuth/v1", paramMap);
                    }

                    @Override
                    protected void onPostExecute(String jsonStr) {
                        super.onPostExecute(jsonStr);
                        mDialog.dismiss();
                        if (null != jsonStr) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                int code = getRespCode(jsonObject);
                                JSONObject entry = jsonObject.getJSONObject("entry");
                                if (code == 1) {
                                    showToastMsgShort("清除授权成功");
                                    // Reloads roles so that both lists and the boxes match the
                                    // server again.
                                    getRoleData();
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToastMsgShort("网络异常，请检查网络");
                        }
                    }
                }.execute();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in order and toasts the first problem found: name, account, password, phone
     * format, length, strength, then the ID number on apps where that row is shown.
     */
    private boolean avalidate() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToastMsgShort("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            showToastMsgShort("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(et_password.getText().toString())) {
            showToastMsgShort("请输入密码");
            return false;
        }
        // Spaces are stripped for this check, and the account is sent without them.
        if (!CheckUtils.checkMobileNumber(et_account.getText().toString().replace(" ", ""))) {
            showToastMsgShort("账号手机号格式不合格");
            return false;
        }
        String passWord = et_password.getText().toString();
        // A length of 6 passes; 5 or fewer fails.
        if (TextUtils.isEmpty(passWord) || passWord.length() < 6) {
            showToastMsgLong("密码必须大于6位");
            return false;
        }
        // Uses the same patterns the strength meter rates weak or medium, so any
        // letters-and-digits password must be "strong" to pass. A password with other characters
        // matches none of them and is not rejected here.
        if (passWord.matches("^[0-9]+$") || passWord.matches("^[a-z]+$") || passWord.matches("^[A-Z]+$") || passWord.matches("^[A-Z0-9]+$") || passWord.matches("^[a-z0-9]+$") || passWord.matches("^[A-Za-z]+$")) {
            showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }
        //该应用版本中多加一个判断,是否填写身份证
        if (AppUtils.isHuiGongApp(mContext)) {
            if (TextUtils.isEmpty(et_idnum.getText().toString())) {
                showToastMsgShort("请输入身份证号");
                return false;
            }
            if (!IdcardValidator.isValidatedAllIdcard(et_idnum.getText().toString())) {
                showToastMsgShort("身份证号格式不合格");
                return false;
            }
        }
        return true;
    }

    /**
     * Validates, sends role changes when there are any, then always sends the account update. The
     * two requests run as separate tasks; only the account update's reply closes the screen.
     */
    private void editAppSubAccount() {
        if (!avalidate()) return;

        // Example: roles A (ticked before and now) is skipped; B (ticked before, now unticked)
        // gets "1"; C (unticked before, now ticked) gets "0"; D (unticked in both) gets "1".
        final List<Map<String, Object>> wantsList = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            RoleDataModel dataModel = roleList.get(i);
            RoleDataModel originalDataModel = originalRoleList.get(i);
            if (!dataModel.checked || !originalDataModel.checked) {
                Map<String, Object> tempMap = new HashMap<>();
                tempMap.put("roleId", dataModel.roleId);
                tempMap.put("status", dataModel.checked ? "0" : "1");
                wantsList.add(tempMap);
            }
        }
        // No role request is made when every role is ticked both before and now, including when
        // the role list is empty.
        if (wantsList.size() != 0) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在获取数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("roleList", wantsList);
                    paramMap.put("accountId", accountId);
                    return WebOkHttpApi.doPostJson("subAccount/subcontractor/authAccountProjectAuth/v1", paramMap);
                }

                @Override
                protected void onPostExecute(String jsonStr) {
                    super.onPostExecute(jsonStr);
                    mDialog.dismiss();
                    if (null != jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            int code = getRespCode(jsonObject);
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            // A successful role update is silent; only a failure shows its
                            // respMsg.
                            if (code != 1) {
                                showToastMsgShort(entry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToastMsgShort("网络异常，请检查网络");
                    }
                }
            }.execute();
        }
        // Posts name, password, unit and post codes and, where shown, the ID number for accountId.
        // A success returns result 102 and closes the screen.
        new AsyncTask<Void, Void, String>() {
            private String idNum;
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Blocks repeat taps on submit until onPostExecute turns it back on.
                tv_submit.setClickable(false);
                mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
                // The ID number is read here on the UI thread; the other field values are read in
                // doInBackground.
                if (AppUtils.isHuiGongApp(mContext)) {
                    idNum = et_idnum.getText().toString().trim();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("roleUnit", choosedJobUnit);
                paramMap.put("rolePost", choosedJob);
                paramMap.put("accountId", accountId);
                if (AppUtils.isHuiGongApp(mContext)) {
                    paramMap.put("idNumber", idNum);
                }
                // Password and name are sent as typed, with no trimming.
                paramMap.put("accountPassword", et_password.getText().toString());
                paramMap.put("name", et_name.getText().toString());
                try {
                    String jsonStr = WebOkHttpApi.doPostJson("subAccount/subcontractor/updateAccountInfo/v1", paramMap);
                    return jsonStr;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                mDialog.dismiss();
                if (null == result || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(result);
                        int code = getRespCode(jObj);
                        JSONObject entry = jObj.getJSONObject("entry");
                        if (code == 1) {
                            // 102 is the result code this screen returns after a save, on both
                            // create and edit.
                            setResult(102);
                            finish();
                        } else {
                            String msg = entry.getString("respMsg");
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Validates the form and posts a new account with its ticked roles. A success logs an
     * analytics event, returns 102 and closes the screen.
     */
    private void addAppSubAccount() {
        if (!avalidate()) return;

        new AsyncTask<Void, Void, String>() {
            private String idNum;
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tv_submit.setClickable(false);
                mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
                if (AppUtils.isHuiGongApp(mContext)) {
                    idNum = et_idnum.getText().toString().trim();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("name", et_name.getText().toString());
                // Spaces are removed to match the phone check in avalidate.
                paramMap.put("accountName", et_account.getText().toString().replace(" ", ""));
                paramMap.put("accountPassword", et_password.getText().toString());
                paramMap.put("subcontractorId", User.getInstance().getSubcontractorid());
                if (AppUtils.isHuiGongApp(mContext)) {
                    paramMap.put("idNumber", idNum);
                }
                // The account's role is the default id, while the project roles go in roleList
                // below.
                paramMap.put("appAccountRoleId", roldIdSub);
                paramMap.put("roleUnit", choosedJobUnit);
                paramMap.put("rolePost", choosedJob);
                // Only ticked roles are sent, as a list of ids; with none ticked the list is
                // empty.
                List<String> roleIdList = new ArrayList<>();
                for (RoleDataModel rdm : roleList) {
                    if (rdm.checked) {
                        roleIdList.add(rdm.roleId);
                    }
                }
                paramMap.put("roleList", roleIdList);
                try {
                    String jsonStr = WebOkHttpApi.doPostJson("subAccount/authorization/authAccount/v3", paramMap);
                    return jsonStr;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                mDialog.dismiss();
                if (null == result || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(result);
                        int code = getRespCode(jObj);
                        JSONObject entry = jObj.getJSONObject("entry");
                        if (code == 1) {
                            // MobclickAgent.onEvent records a named analytics event for a
                            // successful authorisation.
                            MobclickAgent.onEvent(AddAuthorizitionActivity.this, "AddAuthorizition", "授权劳资员");
                            setResult(102);
                            finish();
                        } else {
                            String msg = entry.getString("respMsg");
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Submits the ticked pending accounts in one request, after getCheckData has filled
     * listUpData.
     */
    private void addAppSubAccountList() {
        if (!getCheckData()) return;

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tv_submit.setClickable(false);
                mDialog = new MyLoadingDialog(AddAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramMap = new HashMap<String, String>();
                // The whole selection goes as one form field holding the Gson JSON of listUpData.
                paramMap.put("jsonParams", new Gson().toJson(listUpData));
                try {
                    String jsonStr = WebUtil.doPost("subcontractor/appSubAccount/barchInsertZjSunaccount", paramMap);
                    return jsonStr;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                mDialog.dismiss();
                if (null == result || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                } else {
                    try {
                        JSONObject jObj = new JSONObject(result);
                        int code = getRespCode(jObj);
                        JSONObject entry = jObj.getJSONObject("entry");
                        if (code == 1) {
                            // Unlike the form paths, success here closes the screen without
                            // setting a result code.
                            finish();
                        } else {
                            String msg = entry.getString("respMsg");
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Loads the pending accounts, replaces list and the adapter's rows, and ends any
     * pull-to-refresh in progress. It runs on create and on each pull-down.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // putRoleIdAndCurrId is inherited and fills the request parameters; this
                    // method adds none of its own.
                    putRoleIdAndCurrId(map);
                    String str = WebUtil.doPost("subcontractor/appSubAccount/queryZjWaitSubaccountV1", map);
                    return str;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String str) {
                super.onPostExecute(str);
                if (null != str) {
                    try {
                        JSONObject jsobj = new JSONObject(str);
                        int code = getRespCode(jsobj);
                        JSONObject map = jsobj.getJSONObject("entry");
                        if (code == 1) {
                            list = new ArrayList<AccountInfo>();
                            JSONArray jArray = map.getJSONArray("result");
                            int len = jArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject subJObj = jArray.getJSONObject(i);
                                AccountInfo info = new AccountInfo();
                                info.setLoginId(JsonUtils.getJsonValue(subJObj, "loginId", null));
                                info.setName(JsonUtils.getJsonValue(subJObj, "name", null));
                                info.setZjUserId(JsonUtils.getJsonValue(subJObj, "zjUserId", null));
                                info.setPhoneNum(JsonUtils.getJsonValue(subJObj, "phoneNum", null));
                                // proCount defaults to "0" so the Integer.parseInt calls in the
                                // adapter and select-all still get a number; the other fields
                                // default to null.
                                info.setProCount(JsonUtils.getJsonValue(subJObj, "proCount", "0"));
                                list.add(info);
                            }
                            // The full list is shown again even if the search box has text; typing
                            // again applies the filter.
                            mAdapter.replaceAll(list);
                        } else {
                            showToastMsgShort(map.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
                // Runs on every outcome, including network and parse failures, so the refresh
                // indicator always stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

}
