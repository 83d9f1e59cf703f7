/*
 * Lists the wage records passed to the constructor and filters them by worker name from a
 * SearchView. initView sets up the RecyclerView, restyles the SearchView's inner text field and
 * registers the fragment as its query listener. Both query callbacks rebuild searchList from the
 * full list with a substring match on workerName and hand it to the adapter; an empty query in
 * onQueryTextChange switches the adapter back to the full list. Tapping a row opens
 * WagesDetailInformationActivity with that row's record as the detailData extra. Filtering only
 * reads list, so clearing a search brings every record back.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.utils.DrawCorner;

import java.util.ArrayList;
import java.util.List;

public class WorkerWagesListFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    /** 当前activity的上下文 */
    public Context context;
    /** fragment加载的视图 */
    public View rootView;
    /** 申请工资的数据 */
    public List<WagesDetailData> list = new ArrayList<>();
    /** 申请工资列表展示控件 */
    public RecyclerView recyclerView;
    /** 申请工资列表展示适配器 */
    public WorkerWagesListAdapter adapter;
    /** 搜索框 */
    public SearchView searchView;
    /** 搜索列表数据集 */
    public List<WagesDetailData> searchList = new ArrayList<>();

    /**
     * Keeps list as the empty ArrayList from its field initializer, so the list and every search
     * stay empty.
     */
    public WorkerWagesListFragment() {
    }

    /**
     * A null argument becomes a new empty list; a non-null list is stored by reference, not
     * copied.
     */
    public WorkerWagesListFragment(List<WagesDetailData> list) {
        this.list = list == null ? new ArrayList<WagesDetailData>() : list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_worker_wages_list, container, false);

        context = getActivity();

        initView();

        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // searchView was set by initView during onCreateView, which runs before onResume; clearing
        // focus keeps the search box unfocused each time the fragment resumes.
        searchView.clearFocus();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkerWagesListAdapter(list);
        recyclerView.setAdapter(adapter);

        searchView = rootView.findViewById(R.id.searchView);

        // The SearchView's inner query field is found by resource name at runtime, then restyled:
        // centred vertically, 12sp text and a #7B7B7B hint.
        int queryId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView queryEdit = searchView.findViewById(queryId);
        // The cast requires the query field's layout params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) queryEdit.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        queryEdit.setLayoutParams(layoutParams);
        queryEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        queryEdit.setHintTextColor(Color.parseColor("#7B7B7B"));
        // Registering last means no query callback can run before list and adapter are ready.
        searchView.setOnQueryTextListener(this);
    }

    /**
     * 搜索回调，列表中搜索条目
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // searchList is one reused list: clearing it in place also changes the adapter's rows
        // while searchList is its current data, until upData redraws.
        searchList.clear();
        for (WagesDetailData wagesDetailData : list) {
            // contains is a case-sensitive substring test, e.g. query "Li" matches "Li Wei" but
            // not "li wei".
            if (wagesDetailData.workerName.contains(query)) {
                searchList.add(wagesDetailData);
            }
        }
        adapter.upData(searchList);
        // Returning false lets the SearchView run its default submit action; onQueryTextChange
        // returns true to mark the change as handled.
        return false;
    }

    /**
     * 搜索回调，列表中搜索条目
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();
        // Only this callback has an empty-text branch; onQueryTextSubmit filters with whatever
        // text it gets, and an empty string matches every name.
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            for (WagesDetailData wagesDetailData : list) {
                if (wagesDetailData.workerName.contains(newText)) {
                    searchList.add(wagesDetailData);
                }
            }
            adapter.upData(searchList);
        }
        return true;
    }

    /**
     * 申请工资列表展示适配器
     */
    class WorkerWagesListAdapter extends RecyclerView.Adapter<WorkerWagesListAdapter.MyHolder> {

        List<WagesDetailData> dataList;

        public WorkerWagesListAdapter(List<WagesDetailData> dataList) {
            this.dataList = dataList;
        }

        /**
         * 更新数据
         *
         * @param dataList 新的数据
         */
        public void upData(List<WagesDetailData> dataList) {
            // Swaps the adapter's list reference and rebinds every row, whether it is the full
            // list or searchList.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_wages_list_item, parent, false);
            MyHolder holder = new MyHolder(itemView);
            return holder;
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.item.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.white)));

            holder.name.setText(dataList.get(position).workerName);
            // The salary is joined after the ￥ sign with plain string concatenation, with no
            // number formatting here.
            holder.wagesNum.setText("￥" + dataList.get(position).workerSalary);
            holder.phoneNumber.setText(dataList.get(position).workerPhone);
            holder.idNumber.setText(dataList.get(position).idNumber);
            holder.bankNumber.setText(dataList.get(position).bankCardNumber);
            holder.branchName.setText(dataList.get(position).branchName);

            // Each tap passes the bound record itself as the detailData extra, so WagesDetailData
            // must be a type Intent.putExtra accepts; position is the one captured at bind time.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WagesDetailInformationActivity.class);
                    intent.putExtra("detailData", dataList.get(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * 适配器辅助类
         */
        class MyHolder extends RecyclerView.ViewHolder {

            public LinearLayout item;
            public TextView name;
            public TextView wagesNum;
            public TextView phoneNumber;
            public TextView idNumber;
            public TextView bankNumber;
            public TextView branchName;
            public TextView memo;
            public TextView wagesStatus;

            /**
             * Resolves each row view once per inflated item; an id missing from
             * worker_wages_list_item leaves its field null.
             */
            public MyHolder(@NonNull View itemView) {
                super(itemView);

                item = itemView.findViewById(R.id.item);
                name = itemView.findViewById(R.id.name);
                wagesNum = itemView.findViewById(R.id.wagesNum);
                phoneNumber = itemView.findViewById(R.id.phoneNumber);
                idNumber = itemView.findViewById(R.id.idNumber);
                bankNumber = itemView.findViewById(R.id.bankNumber);
                branchName = itemView.findViewById(R.id.branchName);
                memo = itemView.findViewById(R.id.memo);
                wagesStatus = itemView.findViewById(R.id.wagesStatus);
            }
        }
    }
}
