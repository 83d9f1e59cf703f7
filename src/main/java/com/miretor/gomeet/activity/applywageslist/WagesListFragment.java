/*
 * Shows a read-only vertical list of wage records handed in through the constructor. onCreateView
 * inflates the layout, stores the host activity as context and then calls initView, which sets up
 * a LinearLayoutManager and an adapter holding the same list object the fragment keeps. Each row
 * shows name, salary after a ￥ sign, phone, ID number, bank card number, branch name and remark,
 * and rows have no click handling. A fragment built with the no-argument constructor shows no
 * rows.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.utils.DrawCorner;

import java.util.ArrayList;
import java.util.List;

public class WagesListFragment extends BaseFragment {

    /** 当前activity的上下文 */
    public Context context;
    /** fragment加载的视图 */
    public View rootView;
    /** 申请工资的数据 */
    public List<WagesDetailData> list = new ArrayList<>();
    /** 申请工资列表展示控件 */
    public RecyclerView recyclerView;
    /** 申请工资列表展示适配器 */
    public WagesListAdapter adapter;

    /**
     * A null argument becomes a new empty list, so the adapter never gets null from this path; a
     * non-null list is stored by reference, not copied.
     */
    public WagesListFragment(List<WagesDetailData> list) {
        this.list = list == null ? new ArrayList<WagesDetailData>() : list;
    }

    /**
     * Keeps list as the empty ArrayList from its field initializer.
     */
    public WagesListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wages_list, container, false);

        // context must be set before initView runs, because the layout manager and every row bind
        // use it.
        context = getActivity();

        initView();

        return rootView;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Must run only after rootView is inflated; the adapter gets the fragment's own list, so
        // both refer to one list object.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WagesListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 申请工资列表展示适配器
     */
    class WagesListAdapter extends RecyclerView.Adapter<WagesListAdapter.MyHolder> {

        List<WagesDetailData> dataList;

        public WagesListAdapter(List<WagesDetailData> dataList) {
            this.dataList = dataList;
        }

        /**
         * 更新数据
         *
         * @param dataList 新的数据
         */
        public void upData(List<WagesDetailData> dataList) {
            // Swaps the adapter's list reference and rebinds every row; nothing is diffed, so
            // passing the same list still redraws all items.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wages_list_item, parent, false);
            MyHolder holder = new MyHolder(itemView);
            return holder;
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // The white background is rebuilt by DrawCorner with 20 on every bind, not once per
            // holder.
            holder.item.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.white)));

            holder.name.setText(dataList.get(position).workerName);
            // The salary is joined after the ￥ sign with plain string concatenation; no number
            // formatting is applied here.
            holder.wagesNum.setText("￥" + dataList.get(position).workerSalary);
            holder.phoneNumber.setText(dataList.get(position).workerPhone);
            holder.idNumber.setText(dataList.get(position).idNumber);
            holder.bankNumber.setText(dataList.get(position).bankCardNumber);
            holder.branchName.setText(dataList.get(position).branchName);
            holder.memo.setText(dataList.get(position).remark);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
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
             * Looks up every row view once per inflated item so binding only sets values; an id
             * missing from wages_list_item leaves its field null.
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
