/*
 * Shows the members of one team leader's group and, for roles other than "2", lets the user add or
 * remove members. loadData fetches the members with a GET to worker/team/list on every onStart and
 * on pull-to-refresh, so the list reloads whenever the screen returns to view, for example after
 * NewMemberActivity. Removal works through shared state: a row's button queues the worker's id in
 * list and the Worker in removeList, and removeWorker posts the queued ids. On a success code,
 * refresh drops the queued Workers from mMemberList and redraws. For role "2" the screen is
 * read-only: the add icon and every remove button are hidden, and the subcontractor id comes from
 * the intent.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班组成员
 */
public class MemberActivity extends BaseActivity {
    /**
     * Pull-to-refresh list backed by mMemberAdapter; only pulling from the top is enabled.
     */
    private PullToRefreshListView mListView;

    private TextView mHeader;
    private MemberAdapter mMemberAdapter;

    /**
     * Leader whose team is shown; sent as teamLeaderId in the list request and forwarded to
     * NewMemberActivity.
     */
    private String mTeamLeaderId;
    private String mName;

    /**
     * Current user's role, read once in getIntentData; the value "2" makes the screen read-only.
     */
    private String roleId;

    /**
     * Activity's copy of the members, replaced by a new LinkedList on every loadData result and
     * handed to the adapter, which keeps its own reference.
     */
    private LinkedList<Worker> mMemberList;
    private Worker worker;

    private ImageView ivAction;
    /**
     * Worker ids queued for removal. removeWorker takes them and clears the list, so each request
     * carries only the ids queued since the previous one.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Workers whose removal was requested; after a successful reply, refresh removes each of them
     * from mMemberList.
     */
    private List<Worker> removeList = new ArrayList<Worker>();
    /**
     * Subcontractor sent with the list request: the intent extra for role "2", otherwise the
     * logged-in user's own id.
     */
    private String subId;

    @Override
    protected void onCreate(Bundle taskInfo) {
        super.onCreate(taskInfo);
        setContentView(R.layout.act_member);

        buildTitleBar();

        // Must run after buildTitleBar, since it hides ivAction, and before initView, which
        // displays mName and passes mTeamLeaderId on.
        getIntentData();

        initView();
    }

    private void buildTitleBar(){

        ((TextView) findViewById(R.id.center_view)).setText("班组成员");
        ivAction = (ImageView) findViewById(R.id.right_view);
    }

    private void getIntentData() {
        roleId = User.getInstance().getRoleId();

        if ("2".equals(roleId)) {
            subId = getIntent().getStringExtra("subId");
            ivAction.setVisibility(View.GONE);
        } else {
            subId = User.getInstance().getSubcontractorid();
        }

        mTeamLeaderId = getIntent().getStringExtra("teamLeaderId");

        mName = getIntent().getStringExtra("name");

    }

    private void initData() {
        loadData();
    }

    private void initView() {
        mListView = (PullToRefreshListView) findViewById(R.id.lv_list_member);
        mHeader = (TextView) findViewById(R.id.tv_header);

        mHeader.setText(mName);

        mMemberAdapter = new MemberAdapter();
        mListView.setAdapter(mMemberAdapter);
        mListView.setMode(Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both branches call loadData, and its onPostExecute builds a fresh member list
                // from the reply.
                if (mMemberList != null && mMemberList.size() != 0) {
                    mMemberList = new LinkedList<Worker>();
                    loadData();
                } else {
                    loadData();
                }
            }

        });

        // Opens NewMemberActivity for the same leader; the new member appears because onStart
        // reloads the list on return.
        ivAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MemberActivity.this, NewMemberActivity.class);
                intent.putExtra("teamLeaderId", mTeamLeaderId);
                startActivity(intent);
            }
        });
    }

    /**
     * Applies a confirmed removal locally without another request. List.remove drops the first
     * element equal to each queued Worker, so matching depends on Worker's equals.
     */
    private void refresh() {
        Iterator<Worker> iterator = removeList.iterator();

        while (iterator.hasNext()) {
            Worker item = iterator.next();
            mMemberList.remove(item);
        }

        mMemberAdapter.updateListView(mMemberList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    private void removeWorker() {
        // Takes a snapshot and then clears, so ids queued by later taps go into the next request
        // instead of being sent twice. For example, quick taps on workers A and B send ["A"] and
        // then ["B"].
        final List<String> ids = new ArrayList<String>(list);
        list.clear();
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    Gson gson = new Gson();
                    // The ids travel as one form field holding a JSON array string, such as
                    // ["A","B"].
                    map.put("workerIds", gson.toJson(ids));
                    return WebUtil.doPost("worker/team/relieveWorker", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only protocol and I/O failures are caught; both end as null, which onPostExecute
                // reports as a network error.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    Toast.makeText(MemberActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // Here respCode is read as a string; any code other than "1" or "899"
                        // shows no message and leaves the list unchanged.
                        String respCode = object.getString("respCode");

                        if (respCode.equals("1")) {
                            Toast.makeText(MemberActivity.this, "成功", Toast.LENGTH_SHORT).show();
                            refresh();

                        } else if (respCode.equals("899")) {
                            Toast.makeText(MemberActivity.this, "参数异常", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(MemberActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> map = new HashMap<String, String>();

                    map.put("subcontractorId", subId);
                    map.put("teamLeaderId", mTeamLeaderId);
                    map.put("yn", "1");

                    return WebUtil.doGet("worker/team/list", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                mListView.onRefreshComplete();
                // The new list is created before the result is checked, but the adapter only
                // receives it on a successful parse. After a failure the screen keeps showing the
                // previous members.
                mMemberList = new LinkedList<Worker>();
                if (result == null) {
                    Toast.makeText(MemberActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int err = object.getInt("respCode");
                        JSONObject entry = object.getJSONObject("entry");
                        if (err == 1) {
                            JSONArray array = entry.getJSONArray("list");

                            // Each element must have name and workerId, because getString throws
                            // otherwise and ends the loop. The adapter is updated inside the loop,
                            // so members parsed before the bad element stay shown.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object2 = array.getJSONObject(i);
                                String name = object2.getString("name");
                                String workerId = object2.getString("workerId");
                                worker = new Worker();
                                worker.setWorkerId(workerId);
                                worker.setName(name);
                                mMemberList.add(worker);
                                mMemberAdapter.updateListView(mMemberList);
                            }
                            mMemberAdapter.updateListView(mMemberList);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Renders whichever list was last passed to updateListView; until the first load that is null,
     * and it reports zero rows.
     */
    class MemberAdapter extends BaseAdapter {
        private List<Worker> mMemberList;

        @Override
        public int getCount() {
            return mMemberList == null ? 0 : mMemberList.size();
        }

        public void updateListView(List<Worker> mMemberList) {
            this.mMemberList = mMemberList;
            notifyDataSetChanged();
        }

        @Override
        public Worker getItem(int position) {
            return mMemberList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(MemberActivity.this, R.layout.list_member_item, null);
                holder = new ViewHolder();
                holder.tvMemberName = (TextView) convertView.findViewById(R.id.tv_member_name);
                holder.btnRemove = (Button) convertView.findViewById(R.id.btn_remove);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Worker worker = getItem(position);

            holder.tvMemberName.setText(worker.name);
            // The button is only ever hidden, never shown again. This stays consistent across
            // recycled rows because roleId is fixed for the activity.
            if ("2".equals(roleId)) {
                holder.btnRemove.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled row removes the worker it now
            // shows, not the one it was created for. Each tap sends its removal request straight
            // away.
            holder.btnRemove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.add(worker.getWorkerId());
                    removeList.add(worker);
                    removeWorker();
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's views in the convertView tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        public Button btnRemove;
        public TextView tvMemberName;

    }

}
