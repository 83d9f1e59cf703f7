/*
 * Shows the sub-accounts of the current user's subcontractor in a list and lets the user add, edit
 * or delete them. loadData posts the subcontractor id from User, rebuilds the shared list from the
 * reply and refreshes MyAdapter, which holds the same list instance. Each row's edit and delete
 * icons go through one MyOnclickListener, which either opens AuthorizitionProjectListActivity or
 * asks for confirmation and then calls deleteAppSubAccount. A successful delete reloads the list.
 * onResume also reloads it, so the rows are refreshed whenever the user comes back from the add or
 * edit screens.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class AuthorizitionActivity extends BaseActivity {
    private ListView lv_listview;
    private TextView tv_divider_listview_bottom;
    /**
     * Backing rows for the list view; the same instance is handed to MyAdapter, so clearing and
     * refilling it here followed by notifyDataSetChanged is enough to update the screen.
     */
    private List<MyAdapterData> list;
    private MyAdapter adapter;

    private String roldIdSub = "6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_authorization);
        buildTitleBar();
        initView();
    }


    /**
     * Reloading here rather than only in onCreate means the list is fetched on first show and
     * again after returning from any screen opened from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void buildTitleBar() {
        TextView tv_center = findViewById(R.id.center_view);
        tv_center.setText("授权劳资员");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * list must be created before the adapter, because MyAdapter keeps the reference passed in
     * rather than a copy.
     */
    private void initView() {
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        tv_divider_listview_bottom = findViewById(R.id.tv_divider_listview_bottom);
        list = new ArrayList<>();

        adapter = new MyAdapter(list, this);
        lv_listview.setAdapter(adapter);
    }

    /**
     * Click handler for the add button; isNewAdd true tells the next screen that no accountId or
     * accountName will follow.
     */
    public void myclick(View v) {
        if (v.getId() == R.id.ib_btn_add) {
            Intent intent = new Intent(this, AuthorizitionProjectListActivity.class);
            intent.putExtra("isNewAdd", true);
            startActivity(intent);
        }
    }

    /**
     * One row of sub-account data filled from a JSON object in loadData; name is what the row
     * shows as its title, and accountId and accountName are what the edit and delete actions pass
     * on.
     */
    class MyAdapterData {
        private String name;
        private String accountId;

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

        private String accountName;
        private String accountPhone;
        private String jobName;
    }

    /**
     * List adapter over the activity's shared list; getCount treats a null list as empty.
     */
    class MyAdapter extends BaseAdapter {
        private List<MyAdapterData> list;
        private Context context;

        public MyAdapter(List<MyAdapterData> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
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
            return position;
        }

        /**
         * One listener per inflated row view, shared by its edit and delete icons; because
         * ListView recycles row views, the row index is not fixed at creation but rewritten by
         * getView on every bind.
         */
        class MyOnclickListener implements View.OnClickListener {
            public int position;

            public void updateposition(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Both branches read list.get(position), so position must be the index last set by
                // updateposition for this recycled view.
                switch (v.getId()) {
                    case R.id.iv_edit:
                        Intent intent = new Intent(AuthorizitionActivity.this, AuthorizitionProjectListActivity.class);
                        // Edit mode: besides isNewAdd false, the target screen receives the
                        // account's id and name so it can pass them on.
                        intent.putExtra("isNewAdd", false);
                        intent.putExtra("accountId", list.get(position).getAccountId());
                        intent.putExtra("accountName", list.get(position).getAccountName());
                        startActivity(intent);
                        break;
                    case R.id.iv_del:
                        MyAdapterData myAdapterData = list.get(position);
                        String accountId = myAdapterData.getAccountId();
                        String accountName = myAdapterData.getAccountName();
                        // Deletion is not sent directly; it first asks the user to confirm with
                        // the account name shown.
                        showDialogDelete(accountName, accountId);
                        break;

                }
            }
        }

        /**
         * Uses the view-holder pattern: a new row is inflated, its views are looked up once and a
         * listener is attached only when convertView is null; recycled rows reuse the tagged
         * holder.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            MyAdapterData myAdapterData = (MyAdapterData) getItem(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_authorization_mine, null);


                viewHolder = new ViewHolder();
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
                viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                viewHolder.iv_worker_face = (ImageView) convertView.findViewById(R.id.iv_worker_face);
                viewHolder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
                viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
                viewHolder.myOnclickListener = new MyOnclickListener();
                viewHolder.iv_edit.setOnClickListener(viewHolder.myOnclickListener);
                viewHolder.iv_del.setOnClickListener(viewHolder.myOnclickListener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Must run on both paths, otherwise a recycled row would still act on the index of the
            // item it showed before.
            viewHolder.updateClickPosition(position);

            viewHolder.tv_name.setText(myAdapterData.getName());
            viewHolder.tv_phone.setText(myAdapterData.getAccountPhone());
            viewHolder.tv_position.setText(myAdapterData.getJobName());

            return convertView;
        }

        /**
         * Cached views of one row plus the listener bound to its edit and delete icons.
         */
        class ViewHolder {
            public TextView tv_name;
            public TextView tv_position;
            public TextView tv_phone;
            public ImageView iv_worker_face;

            public ImageView iv_edit, iv_del;
            public MyOnclickListener myOnclickListener;

            public void updateClickPosition(int position) {
                myOnclickListener.updateposition(position);
            }
        }
    }

    /**
     * Fetches the sub-accounts on a background thread while a loading dialog is shown, then
     * rebuilds the list on the UI thread.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();

                // The only request parameter is the subcontractor id of the user singleton.
                map.put("subcontractorId", User.getInstance().getSubcontractorid());

                try {
                    String result = WebUtil.doPost("subcontractor/appSubAccount/queryAPPAccountBySubId", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null body, which doInBackground returns after any exception, and an empty body
                // both end here with a failure toast and leave the current rows untouched.
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                    return;
                }
                JSONObject entry;
                int respCode = 0;
                try {
                    JSONObject resultObject = new JSONObject(result);
                    respCode = getRespCode(resultObject);
                    // entry is read before respCode is checked because both branches need it; if
                    // it is missing the JSONException is caught below and a generic error toast is
                    // shown.
                    entry = resultObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // Clearing only after a success code keeps the old rows on screen when the
                        // server reports an error.
                        list.clear();
                        JSONArray subArray = entry.getJSONArray("result");
                        int length = subArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject subObject = subArray.getJSONObject(i);
                            MyAdapterData myAdapterData = new MyAdapterData();
                            // name gets a placeholder default, whereas the other fields fall back
                            // to null.
                            String name = JsonUtils.getJsonValue(subObject, "name", "暂无");
                            String accountId = JsonUtils.getJsonValue(subObject, "accountId", null);
                            String accountName = JsonUtils.getJsonValue(subObject, "accountName", null);
                            String accountPhone = JsonUtils.getJsonValue(subObject, "accountPhone", null);
                            String jobName = JsonUtils.getJsonValue(subObject, "jobName", null);

                            myAdapterData.setName(name);
                            myAdapterData.setAccountId(accountId);
                            myAdapterData.setAccountName(accountName);
                            myAdapterData.setAccountPhone(accountPhone);
                            myAdapterData.setJobName(jobName);

                            list.add(myAdapterData);
                        }

                        // The bottom divider follows the row count: with 0 rows it is GONE, with 1
                        // or more it is VISIBLE.
                        tv_divider_listview_bottom.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

                        adapter.notifyDataSetChanged();

                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");

                }

            }
        }.execute();
    }






    /**
     * Sends the delete request for one account on a background thread; the list is disabled while
     * the request runs so no second row action can start meanwhile.
     */
    private void deleteAppSubAccount(final String accountId) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                lv_listview.setClickable(false);
                lv_listview.setEnabled(false);
                mDialog = new MyLoadingDialog(AuthorizitionActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();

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
                // The list is re-enabled before any result check, so it becomes usable again on
                // failure as well as on success.
                lv_listview.setClickable(true);
                lv_listview.setEnabled(true);
                mDialog.dismiss();
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                    return;
                }
                JSONObject entry;


                try {
                    JSONObject resultObject = new JSONObject(result);
                    int respCode = getRespCode(resultObject);
                    entry = resultObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // On success the rows are not edited locally; the whole list is fetched
                        // again so it matches the server.
                        loadData();
                    } else {

                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");

                }

            }
        }.execute();
    }

    /**
     * Only the positive button triggers deletion; the negative button has no listener and just
     * closes the dialog.
     */
    private void showDialogDelete(String name, final String accountId) {
        showCustomAlertDialog("确认删除账号" + name + "?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAppSubAccount(accountId);
            }
        }, "取消", null);
    }


}
