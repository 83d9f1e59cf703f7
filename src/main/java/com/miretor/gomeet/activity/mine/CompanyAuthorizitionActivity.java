/*
 * Shows the sub-accounts of the current user's subcontractor in a list, and lets each one be
 * deleted after a confirmation. onResume calls loadData each time the screen comes back to the
 * foreground, so the list is fetched again after the add screen opened from myclick closes.
 * loadData posts the subcontractor id, refills the shared list in place and notifies the adapter,
 * which holds that same list object. A tap on a row's delete icon goes through showDialogDelete to
 * deleteAppSubAccount, which reloads the list through loadData only when the server reports code
 * 1.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权
 * 接口1：
 * <br/>
 * 参数：{@link subcontractor/appSubAccount/queryAPPAccountBySubId}
 * <br/>
 * 注释：查询APP子账号列表
 * <br/><br/>
 * 接口2：
 * <br/>
 * 参数：{@link subcontractor/appSubAccount/deleteSubAccountV2}
 * <br/>
 * 注释：删除APP子账号
 */
public class CompanyAuthorizitionActivity extends BaseActivity {

    private ListView lv_listview;
    private TextView tv_divider_listview_bottom;

    /**
     * Backing list shared by reference with MyAdapter. It is cleared and refilled in place, never
     * reassigned, so the adapter always sees the rows loadData wrote.
     */
    private List<MyAdapterData> list;
    private MyAdapter adapter;

    private String roldIdSub = "6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_authorization);

        buildTitleBar();
        // initView runs here, before onResume starts loadData, because the load's result handler
        // writes into list, adapter and tv_divider_listview_bottom, which are only created in
        // initView.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume keeps the list current after returning from
        // CompanyAddAuthorizitionActivity. Each resume starts a new request with its own loading
        // dialog.
        loadData();
    }

    /**
     * 构建导航条
     */
    private void buildTitleBar() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("授权劳资员");

        View right_view = findViewById(R.id.right_view);
        right_view.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        tv_divider_listview_bottom = (TextView) findViewById(R.id.tv_divider_listview_bottom);

        list = new ArrayList<MyAdapterData>();
        adapter = new MyAdapter(list, CompanyAuthorizitionActivity.this);
        lv_listview.setAdapter(adapter);
    }

    /**
     * Switches on the clicked view's id. Only the add button is handled; any other id falls to
     * default and does nothing.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.ib_btn_add: //添加用户
                openActivity(CompanyAddAuthorizitionActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * 查询APP子账号列表
     */
    private void loadData() {
        // onPreExecute and onPostExecute run on the main thread, so the dialog, the list and the
        // adapter are only touched there. Only doInBackground runs off it.
        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CompanyAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                // The subcontractor id comes from the User singleton and is the only key in the
                // request body.
                map.put("subcontractorId", User.getInstance().getSubcontractorid());

                try {
                    return WebUtil.doPost("subcontractor/appSubAccount/queryAPPAccountBySubId", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Null and empty bodies are both treated as an unreachable server. Anything else
                // is parsed as JSON.
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        int code = getRespCode(resultObject);

                        // entry is read before code is checked. A response without an entry object
                        // therefore throws JSONException and shows the generic error toast,
                        // whatever the code.
                        JSONObject entry = resultObject.getJSONObject("entry");

                        if (code == 1) {
                            // Rows are cleared only after a code of 1, so the old rows stay
                            // visible when the server returns an error code.
                            list.clear();

                            JSONArray jsonArray = entry.getJSONArray("result");
                            int length = jsonArray.length();

                            String name = null;
                            String accountId = null;
                            String accountName = null;
                            String accountPhone = null;
                            String jobName = null;

                            MyAdapterData data = null;

                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // A missing name shows the placeholder text. The other fields
                                // default to null and stay null in the row.
                                name = JsonUtils.getJsonValue(jsonObject, "name", "暂无");
                                accountId = JsonUtils.getJsonValue(jsonObject, "accountId", null);
                                accountName = JsonUtils.getJsonValue(jsonObject, "accountName", null);
                                accountPhone = JsonUtils.getJsonValue(jsonObject, "accountPhone", null);
                                jobName = JsonUtils.getJsonValue(jsonObject, "jobName", null);

                                data = new MyAdapterData();
                                data.setName(name);
                                data.setAccountId(accountId);
                                data.setAccountName(accountName);
                                data.setAccountPhone(accountPhone);
                                data.setJobName(jobName);

                                list.add(data);
                            }

                            // The bottom divider shows only when at least one row exists. An empty
                            // result array hides it and leaves the list empty.
                            tv_divider_listview_bottom.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            // For a code other than 1, the server's respMsg inside entry is shown.
                            // If entry has no respMsg, getString throws and the generic exception
                            // toast appears instead.
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
                else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }

    /**
     * 删除APP子账号
     */
    private void deleteAppSubAccount(final String accountId){

        new AsyncTask<Void, Void, String>(){
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The list view is made non-clickable and disabled while the delete request runs.
                // onPostExecute turns both back on before it looks at the result, so every outcome
                // restores them.
                lv_listview.setClickable(false);
                lv_listview.setEnabled(false);

                mDialog = new MyLoadingDialog(CompanyAuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("accountId", accountId);

                try {
                    return WebUtil.doPost("subcontractor/appSubAccount/deleteSubAccountV2", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                lv_listview.setClickable(true);
                lv_listview.setEnabled(true);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        int code = getRespCode(resultObject);

                        JSONObject entry = resultObject.getJSONObject("entry");

                        if (code == 1) {
                            // Success is confirmed by fetching the whole list again rather than
                            // removing the row locally, so the view shows what the server now
                            // holds.
                            loadData();
                        }
                        else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
                else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }

    /**
     * 显示删除确认框
     */
    private void showDialogDelete(String accountName, final String accountId) {
        // accountName is concatenated as is. A null name appears as the text null in the title.
        String title = "确认删除账号" + accountName + "?";

        // Only the confirm button gets a listener, and that listener is the only path to
        // deleteAppSubAccount. Choosing cancel therefore sends no request.
        showCustomAlertDialog(title, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAppSubAccount(accountId);
            }
        }, "取消", null);
    }

    /**
     * Adapter over the activity's list. It shows name, phone and job for each row and routes each
     * row's delete icon to showDialogDelete.
     */
    class MyAdapter extends BaseAdapter {

        private Context context;
        private List<MyAdapterData> list;

        public MyAdapter(List<MyAdapterData> list, Context context) {
            super();
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids shift when rows are removed or reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new view and holder, with one click listener, are built only
            // when convertView is null; otherwise the holder is read back from the view's tag.
            ViewHolder holder = null;

            MyAdapterData data = (MyAdapterData) getItem(position);

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_authorization_mine, null);
                holder = new ViewHolder();

                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.tv_position = (TextView) convertView
                        .findViewById(R.id.tv_position);
                holder.tv_phone = (TextView) convertView
                        .findViewById(R.id.tv_phone);

                holder.iv_worker_face = (ImageView) convertView
                        .findViewById(R.id.iv_worker_face);
                holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
                holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.myOnclickListener = new MyOnclickListener();
                holder.iv_del.setOnClickListener(holder.myOnclickListener);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A recycled view keeps its listener, so the listener's position must be refreshed on
            // every bind. Example: a view first bound at position 0 and reused for position 7 must
            // make a delete tap act on row 7, not row 0.
            holder.updateClickPosition(position);

            // The edit icon is hidden on every bind. This screen never sets a listener on it.
            holder.iv_edit.setVisibility(View.GONE);

            holder.tv_name.setText(data.getName());
            holder.tv_phone.setText(data.getAccountPhone());
            holder.tv_position.setText(data.getJobName());

            return convertView;
        }

        class ViewHolder {
            public TextView tv_name;
            public TextView tv_position;
            public TextView tv_phone;

            public ImageView iv_worker_face;
            public ImageView iv_edit;
            public ImageView iv_del;
            public MyOnclickListener myOnclickListener;

            public void updateClickPosition(int position) {
                myOnclickListener.updateposition(position);
            }
        }

        /**
         * One listener per row view. It reads position only at click time, so it acts on the row
         * that view currently shows.
         */
        class MyOnclickListener implements View.OnClickListener {

            public int position;

            public void updateposition(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_del:
                        // list here is the adapter's list, which is the same object the activity
                        // fills, so position indexes the rows now shown.
                        MyAdapterData data = list.get(position);
                        String accountId = data.getAccountId();
                        String accountName = data.getAccountName();

                        showDialogDelete(accountName, accountId);
                        break;
                }
            }
        }
    }

    /**
     * Row data filled from each element of the JSON result. accountId and accountName feed the
     * delete dialog, and name, accountPhone and jobName feed the row text.
     */
    class MyAdapterData {
        private String name;
        private String accountId;
        private String accountName;
        private String accountPhone;
        private String jobName;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountPhone() {
            return accountPhone;
        }

        public void setAccountPhone(String accountPhone) {
            this.accountPhone = accountPhone;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }
    }
}
