/*
 * Lets the user tick which workers of one subcontractor join a training. It starts from two lists
 * read from the launching Intent: the subcontractor's full worker list and the workers already
 * chosen for it. The search filter and the adapter hold the same WorkerData objects as the full
 * list, so a tick made while a search is active is stored on the item in the full list. Each row's
 * checkbox writes into its item's isChecked through a per-row listener whose position is reset on
 * every bind, and the header checkbox sets every row currently shown. On submit, the checked items
 * of the full list go back with result code 102 and the subcontractor id.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.fragment.WorkerData;
import com.miretor.gomeet.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewNoticeTrainWorkerListActivity extends BaseActivity {

    private PullToRefreshListView listview;
    /**
     * Full worker list of the subcontractor. initView replaces it with the "list" extra, and
     * getIsCheck reads its isChecked flags.
     */
    private List<WorkerData> list = new ArrayList<WorkerData>();
    /**
     * Workers already chosen for this subcontractor, from the "listWorkerdata" extra. Here they
     * only preset ticks in the full list by workerId.
     */
    private List<WorkerData> listcontractordata = new ArrayList<WorkerData>();
    /**
     * Raised by one for each pair of chosen and listed workers with equal workerId during the
     * preset in initView.
     */
    private int count = 0;
    private CheckBox cbAll;
    private String projectId = "";
    private String subcontractorId = "";
    private String subcontractorName = "";
    /**
     * When true, doNext returns a result even if no worker is checked.
     */
    private boolean isWorkerNull = false;
    private NoticeTrainWorkerAdapter adapter;

    /**
     * Select-all handler: copies the header's state onto every item the adapter currently holds.
     * With a search active, only the matching workers change, and unchecking the header clears
     * them the same way.
     */
    private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<WorkerData> list2 = adapter.getList();
            if (list2 == null || list2.size() == 0)
                return;
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                list2.get(i).isChecked = isChecked;// 然后改变 状态
                adapter.notifyDataSetChanged(); // 通知系统重新绘制 View
            }
        }
    };
    /**
     * Checked workers gathered by the last getIsCheck call; this is the list doNext sends back.
     */
    private List<WorkerData> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_train_worker_list);
        buildTitleBar();
        initView();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("参与培训的工人");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private EditText mNameSearch;

    private void initView() {
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        mNameSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
        listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
        Intent intent = getIntent();
        listcontractordata = (List<WorkerData>) intent.getSerializableExtra("listWorkerdata");
        list = (List<WorkerData>) intent.getSerializableExtra("list");
        // Presets ticks: every item of the full list whose workerId equals a chosen worker's id is
        // checked. Example: chosen ids {w2} and listed ids {w1, w2, w3} leave only w2 ticked and
        // count at 1.
        for (int j = 0; j < listcontractordata.size(); j++) {
            for (int i = 0; i < list.size(); i++) {
                if(listcontractordata.get(j).workerId.equals(list.get(i).workerId)  ){
                    list.get(i).isChecked = true;
                    count += 1;
                }
            }
        }
        projectId = intent.getStringExtra("projectId");
        subcontractorId = intent.getStringExtra("subcontractorId");
        subcontractorName = intent.getStringExtra("subcontractorName");
        isWorkerNull = intent.getBooleanExtra("isWorkerNull", false);
        for (WorkerData workerData : listcontractordata) {
            workerData.isChecked = true;
        }
        // The adapter starts on the same list object as the field, so before any search, row ticks
        // land directly in list.
        adapter = new NoticeTrainWorkerAdapter(this, list);
        listview.setAdapter(adapter);
    }

    /**
     * Runs on every text change and rebuilds the shown rows from the full list by a case-sensitive
     * substring match on name. For example, "王" keeps every worker whose name contains that
     * character. The kept items are the same objects, so ticks carry over to the full list.
     */
    protected void filterData(String s1) {
        filterDateList = new ArrayList<WorkerData>();

        // Empty text drops the fresh list made above and shares the full list with the adapter
        // again.
        if (TextUtils.isEmpty(s1)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (WorkerData WorkerData : list) {
                String name2 = WorkerData.name;
                if (name2.indexOf(s1.toString()) != -1) {
                    filterDateList.add(WorkerData);
                }
            }
        }
        adapter.updateListView(filterDateList);
    }

    private List<WorkerData> filterDateList;

    /**
     * Adapter over whichever list it was last given. Its own list field hides the activity's, so
     * row listeners and getList work on the rows currently shown.
     */
    class NoticeTrainWorkerAdapter extends BaseAdapter {

        private Context context;
        private List<WorkerData> list;

        public NoticeTrainWorkerAdapter(Context context, List<WorkerData> list) {
            super();
            this.context = context;
            this.list = list;
        }

        public void updateListView(List<WorkerData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public WorkerData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final WorkerData workerData = getItem(position);
            // A new row view gets its own holder and listener. Recycled rows keep both, and only
            // the position is retargeted.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_notice_train_worker, null);
                holder = new ViewHolder();
                holder.tv_workername = (TextView) convertView.findViewById(R.id.tv_workername);
                holder.tv_contractorname = (TextView) convertView.findViewById(R.id.tv_contractorname);
                holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
                holder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
                holder.cb_check.setOnCheckedChangeListener(holder.myOnCheckedChangeListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // This must run before setChecked below, because setChecked fires the row listener.
            // With a stale position, a recycled row would write this worker's state into the item
            // it showed before.
            holder.updatePositionCheck(position);
            holder.tv_workername.setText(workerData.name);
            holder.tv_contractorname.setText(workerData.subcontractorName + "班组");
            // This fires the listener, which writes the same value back into this item, so the
            // bind does not change any data.
            holder.cb_check.setChecked(workerData.isChecked);

            return convertView;
        }

        public List<WorkerData> getList() {
            return list;
        }

        class ViewHolder {
            public TextView tv_workername;
            public TextView tv_contractorname;
            public CheckBox cb_check;
            MyOnCheckedChangeListener myOnCheckedChangeListener;

            public void updatePositionCheck(int position) {
                myOnCheckedChangeListener.updatePositionCheck(position);
            }
        }

        /**
         * One instance per row view. The position stored by updatePositionCheck selects which item
         * of the adapter's current list a tick updates.
         */
        class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
            private int mPosition;

            public void updatePositionCheck(int position) {
                mPosition = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 更新list中的实体类的isChecked
                list.get(mPosition).isChecked = isChecked;
            }
        }

    }

    /**
     * Only the submit button is handled; any other view id does nothing.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                doNext();
                break;
        }

    }

    private void doNext() {
        // Blocks submission when nothing is checked, unless isWorkerNull is set. In that case
        // listdata is the empty list made by getIsCheck, so an empty selection is returned.
        if (getIsCheck() == null && !isWorkerNull) {
            showToastMsgShort("请选择工人");
        } else {
            Intent intent = new Intent();
            intent.putExtra("subcontractorId", subcontractorId);
            intent.putExtra("listWorkerdata", (Serializable) listdata);
            // 102 is the result code the subcontractor list screen's onActivityResult accepts.
            setResult(102, intent);
            finish();
        }
    }

    /**
     * Collects checked workers from the full list, in list order, into a new listdata. Returns
     * null when the list is empty or nothing is checked, but listdata is still replaced first.
     */
    private List<WorkerData> getIsCheck() {
        listdata = new ArrayList<WorkerData>();

        // The whole list counts, so checked workers hidden by an active search stay in the result.
        List<WorkerData> list2 = list;
        if (list2 == null || list2.size() == 0)
            return null;
        int size = list2.size();
        for (int i = 0; i < size; i++) {
            if (list2.get(i).isChecked) {
                listdata.add(list2.get(i));
            }
        }
        if (null != listdata && listdata.size() != 0)
            return listdata;
        else
            return null;
    }

}
