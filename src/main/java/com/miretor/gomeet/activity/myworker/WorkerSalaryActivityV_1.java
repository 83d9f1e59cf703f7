/*
 * Shows a worker's salary summary per project: a background POST sends the worker and sub ids,
 * each returned project becomes a row of amounts owed, amounts paid and percentage paid, and three
 * header totals are filled in. Rows flow from the response into the shared list, then into
 * MyAdapter through updateListView. Tapping a row's owed or paid figure opens a detail screen for
 * that project. Pull-to-refresh clears the rows and repeats the same load.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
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

public class WorkerSalaryActivityV_1 extends BaseActivity {
    /**
     * Rows currently shown. It is cleared at the start of every load result and may be replaced by
     * a filtered copy for role 6.
     */
    private List<MyData> list;
    private PullToRefreshListView mLvSalary;
    private MyAdapter myAdapter;
    /**
     * Worker id from the launching intent. It is sent to the server and passed on to both detail
     * screens.
     */
    private String mWorkId;
    /**
     * Sub id from the launching intent. It is sent and forwarded in the same way as mWorkId.
     */
    private String subId;
    private TextView tvTotalNeedPay, tvTotalAlreadyPay, tvTotalAlredayPer;
    private String roleId;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_salary_v1);
        mName = getIntent().getStringExtra("name");
        buildTitlbar();
        initView();
        initData();
    }

    /**
     * Reads the ids from the intent before loadData, because the background request puts both
     * values into its parameter map.
     */
    private void initData() {
        roleId = User.getInstance().getRoleId();
        subId = getIntent().getStringExtra("subId");
        mWorkId = getIntent().getStringExtra("workerId");
        loadData();
    }

    /**
     * Creates the list and the adapter before any load result arrives, since onPostExecute clears
     * the list and notifies the adapter.
     */
    private void initView() {
        list = new ArrayList<>();
        mLvSalary = (PullToRefreshListView) findViewById(R.id.lv_salary);
        View.inflate(this, R.layout.list_worker_salary_footerview_v1, null);
        tvTotalNeedPay = (TextView) findViewById(R.id.tv_needpay);
        tvTotalAlreadyPay = (TextView) findViewById(R.id.tv_alreaypay);
        tvTotalAlredayPer = (TextView) findViewById(R.id.tv_alreadypayper);
        myAdapter = new MyAdapter();
        mLvSalary.setAdapter(myAdapter);
        mLvSalary.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvSalary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both branches end in loadData. The else branch empties the list and redraws it
                // first, so old rows disappear while the request runs.
                if (list == null || list.size() == 0) {
                    loadData();
                } else {
                    list.clear();
                    myAdapter.notifyDataSetChanged();
                    loadData();
                }
            }
        });
        mLvSalary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Runs one request per call. Every call shows its own loading dialog, and the refresh spinner
     * and dialog are closed at the end of onPostExecute.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerSalaryActivityV_1.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread. A ClientProtocolException or IOException is printed
                // and turned into a null result, which onPostExecute reports as a network error.
                try {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("workerId", mWorkId);
                    param.put("subId", subId);
                    return WebUtil.doPost("payoff/querySalarySummarize", param);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Clears rows before handling the result, so a failed or non-success response
                // leaves the list empty rather than showing stale data.
                list.clear();
                myAdapter.notifyDataSetChanged();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        int code = getRespCode(jobj);
                        // entry is read before the code is checked, so a response without it goes
                        // to the JSONException catch whatever its code.
                        JSONObject entry = jobj.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray jsonArray = entry.getJSONArray("result");
                            double totalNeedPay = 0;
                            double totalAlreadyPay = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MyData data = new MyData();
                                data.setProjectId(JsonUtils.getJsonValue(jsonObject, "projectId", null));
                                data.setProjectName(JsonUtils.getJsonValue(jsonObject, "projectName", null));
                                // A missing amount defaults to "0", so absent fields count as zero
                                // in the totals and the percentage checks below.
                                double needPay = Double.parseDouble(JsonUtils.getJsonValue(jsonObject, "needPay", "0"));
                                double alreadyPay = Double
                                        .parseDouble(JsonUtils.getJsonValue(jsonObject, "alreadyPay", "0"));
                                data.setNeedPay(NumberUtils.formatNoPoint(needPay));
                                data.setAlreadyPay(NumberUtils.formatNoPoint(alreadyPay));
                                // Totals are summed before the role filter, so the header reflects
                                // every returned project, even ones later dropped from the list.
                                totalNeedPay += needPay;
                                totalAlreadyPay += alreadyPay;
                                // Projects with nothing owed and nothing paid are left out.
                                // needPay 0 with alreadyPay 300 keeps the row but shows "--".
                                // needPay 2000 with alreadyPay 500 gives 500*100/2000 = 25 before
                                // formatting and the "%" suffix.
                                if (needPay != 0 || alreadyPay != 0) {
                                    if (needPay == 0) {
                                        data.setAlreadyPayPer("--");
                                    } else {
                                        data.setAlreadyPayPer(NumberUtils.formatNoPoint(alreadyPay * 100 / needPay)
                                                + "%");
                                    }
                                    list.add(data);
                                }
                            }
                            // 角色 6 只保留有权限的项目
                            if (User.getInstance().getRoleId().equals("6")) {
                                // A row is kept only if its projectId appears in the permission
                                // list fetched for this key. The list field is then pointed at the
                                // filtered copy.
                                List<String> permissionList = AuthProjectPermission.getPermissionList("20003");
                                List<MyData> newList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (permissionList.contains(list.get(i).projectId)) {
                                        newList.add(list.get(i));
                                    }
                                }
                                list = newList;
                            }

                            tvTotalNeedPay.setText(NumberUtils.formatNoPoint(totalNeedPay));
                            tvTotalAlreadyPay.setText(NumberUtils.formatNoPoint(totalAlreadyPay));
                            // Same rule as the row percentage. A zero owed total shows "--"
                            // instead of dividing by zero.
                            if (totalNeedPay == 0) {
                                tvTotalAlredayPer.setText("--");
                            } else {
                                tvTotalAlredayPer.setText(NumberUtils.formatNoPoint(totalAlreadyPay * 100 / totalNeedPay)
                                        + "%");
                            }
                            // Hands the final list to the adapter. For role 6 this is the new
                            // filtered list, so the adapter must receive it here rather than keep
                            // the old reference.
                            myAdapter.updateListView(list);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                mLvSalary.onRefreshComplete();
                mDialog.dismiss();
            }
        }.execute();
    }

    /**
     * Sets the title text and hides the right-hand title bar view. The view stays INVISIBLE, so it
     * still keeps its layout space.
     */
    private void buildTitlbar() {
        ((TextView) findViewById(R.id.center_view)).setText("工资查询");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * One instance is attached to each recycled row view. Its position is rewritten on every bind,
     * so a tap always refers to the row currently shown.
     */
    class MyOnclickListener implements View.OnClickListener {
        public int position;

        public void updateposition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_needpay:
                    // The owed amount is stored as a formatted string and parsed back here. Only a
                    // positive value opens the total screen; otherwise a short toast is shown.
                    if (Double.parseDouble(list.get(position).getNeedPay()) > 0) {
                        Intent intent = new Intent(WorkerSalaryActivityV_1.this, WorkerSalaryTotalActivityV_1.class);
                        intent.putExtra("workerId", mWorkId);
                        intent.putExtra("projectId", list.get(position).getProjectId());
                        intent.putExtra("projectName", list.get(position).getProjectName());
                        intent.putExtra("subId", subId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(WorkerSalaryActivityV_1.this, "无记工单数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_alreadypay:
                    // Same pattern for the paid amount. A positive value opens the detail screen
                    // with the same four extras.
                    if (Double.parseDouble(list.get(position).getAlreadyPay()) > 0) {
                        Intent intent = new Intent(WorkerSalaryActivityV_1.this, WorkerSalaryDetailActivityV_1.class);
                        intent.putExtra("workerId", mWorkId);
                        intent.putExtra("projectId", list.get(position).getProjectId());
                        intent.putExtra("projectName", list.get(position).getProjectName());
                        intent.putExtra("subId", subId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(WorkerSalaryActivityV_1.this, "无工资单数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Caches a row's text views and its click listener, so findViewById and listener creation
     * happen once per inflated view.
     */
    static class ViewHolder {
        public TextView tvProjectName, tvNeedPay, tvAlreadyPay, alreadyPayPer;
        public MyOnclickListener myOnclickListener;

        /**
         * Must be called on every bind, because a recycled view keeps the listener from its
         * earlier position.
         */
        public void updateClickPosition(int position) {
            myOnclickListener.updateposition(position);
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count and getItem read the activity's list, while getView reads mPList. After
            // each load both refer to the same list, and list is empty before the first load, so
            // getView is not reached with mPList unset.
            return list == null ? 0 : list.size();
        }

        private List<MyData> mPList;

        /**
         * Stores the given list and redraws. The adapter keeps the reference rather than its own
         * copy.
         */
        public void updateListView(List<MyData> pList) {
            mPList = pList;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Inflates and wires a row only when there is no view to recycle. Only the owed and
            // paid cells get the click listener; the name and percentage cells do not.
            if (convertView == null) {
                convertView = View.inflate(WorkerSalaryActivityV_1.this, R.layout.list_worker_salary_v1, null);
                mHolder = new ViewHolder();
                mHolder.tvProjectName = (TextView) convertView.findViewById(R.id.tv_projectname);
                mHolder.tvNeedPay = (TextView) convertView.findViewById(R.id.tv_needpay);
                mHolder.tvAlreadyPay = (TextView) convertView.findViewById(R.id.tv_alreadypay);
                mHolder.alreadyPayPer = (TextView) convertView.findViewById(R.id.tv_alreadypayper);
                mHolder.myOnclickListener = new MyOnclickListener();
                mHolder.tvNeedPay.setOnClickListener(mHolder.myOnclickListener);
                mHolder.tvAlreadyPay.setOnClickListener(mHolder.myOnclickListener);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            mHolder.updateClickPosition(position);
            // Reads the row from mPList, the list most recently passed to updateListView.
            MyData data = mPList.get(position);
            mHolder.tvProjectName.setText(data.getProjectName());
            mHolder.tvNeedPay.setText(data.getNeedPay());
            mHolder.tvAlreadyPay.setText(data.getAlreadyPay());
            mHolder.alreadyPayPer.setText(data.getAlreadyPayPer());
            return convertView;
        }
    }

    /**
     * One display row. The amounts and percentage are held as ready-to-show strings, and the click
     * handler parses the amount strings back into numbers.
     */
    class MyData {
        private String projectId;
        private String projectName;
        private String needPay;
        private String alreadyPay;
        /**
         * Either a formatted percentage ending in "%" or "--" when nothing is owed.
         */
        private String alreadyPayPer;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getNeedPay() {
            return needPay;
        }

        public void setNeedPay(String needPay) {
            this.needPay = needPay;
        }

        public String getAlreadyPay() {
            return alreadyPay;
        }

        public void setAlreadyPay(String alreadyPay) {
            this.alreadyPay = alreadyPay;
        }

        public String getAlreadyPayPer() {
            return alreadyPayPer;
        }

        public void setAlreadyPayPer(String alreadyPayPer) {
            this.alreadyPayPer = alreadyPayPer;
        }
    }
}
