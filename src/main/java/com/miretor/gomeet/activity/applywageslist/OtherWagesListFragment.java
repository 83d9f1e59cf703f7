/*
 * Lists other-wage records in a vertical RecyclerView, and tapping a row opens
 * OtherWagesImformationActivity with that record. The constructor supplies the list, and initView,
 * run from onCreateView, hands it to the adapter by reference, so the fragment and the adapter
 * hold the same list object. The adapter is a non-static inner class because it uses the
 * fragment's context and startActivity.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.utils.DrawCorner;

import java.util.ArrayList;
import java.util.List;

public class OtherWagesListFragment extends BaseFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public OtherWagesListAdapter adapter;
    public Context context;
    public List<OtherWageData> list = new ArrayList<>();

    /**
     * When the fragment is built through this constructor, list stays the empty list from its
     * initializer, so no rows are shown.
     */
    public OtherWagesListFragment(){
    }

    public OtherWagesListFragment(List<OtherWageData> list){
        // A null argument becomes an empty list, so getItemCount returns 0 instead of failing on
        // the first bind.
        this.list = list == null? new ArrayList<>() : list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_other_wages_list, container, false);
        // context is used by the layout manager and by the adapter for row backgrounds and for the
        // click intent, so it must be set before initView.
        context = getActivity();
        initView();
        return rootView;
    }

    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new OtherWagesListAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    class OtherWagesListAdapter extends RecyclerView.Adapter<OtherWagesListAdapter.MyHolder> {
        List<OtherWageData> dataList;

        public OtherWagesListAdapter(List<OtherWageData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Replaces the adapter's list reference and redraws every row; the fragment's own list
         * field keeps pointing at the old list.
         */
        public void upData(List<OtherWageData> dataList){
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_wages_list_item, parent, false);
            MyHolder viewHolder = new MyHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // A new rounded white background with corner value 20 is built on every bind,
            // including rows that are being recycled.
            holder.item.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.white)));
            holder.name.setText(dataList.get(position).workerName);
            holder.wagesNum.setText("￥"+dataList.get(position).amount);
            holder.wagesName.setText(dataList.get(position).expensesName);
            holder.bankNumber.setText(dataList.get(position).bankCardNumber);
            holder.branchName.setText(dataList.get(position).branchName);
            // The listener uses the position captured at bind time, so a tap sends whichever
            // record is at that index in dataList when the tap happens.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,OtherWagesImformationActivity.class);
                    intent.putExtra("detailData", dataList.get(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // dataList can be null only after upData(null), and then zero rows are shown.
            return dataList==null? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            public LinearLayout item;
            public TextView name,wagesNum,wagesName,bankNumber, branchName;

            public MyHolder(View view) {
                super(view);
                // Each lookup needs the item layout to contain these ids, and the cast needs the
                // view with id item to be a LinearLayout.
                item = (LinearLayout) view.findViewById(R.id.item);
                name = (TextView) view.findViewById(R.id.name);
                wagesNum = (TextView) view.findViewById(R.id.wagesNum);
                wagesName = (TextView) view.findViewById(R.id.wagesName);
                bankNumber = (TextView) view.findViewById(R.id.bankNumber);
                branchName = (TextView) view.findViewById(R.id.branchName);

            }
        }
    }

}
