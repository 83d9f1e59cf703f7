/*
 * Lists suppliers with a selection CheckBox and an optional rating. Each recycled row keeps one
 * MyOnCheckedChangeListener in its ViewHolder. getView first points that listener at the row's
 * current position and then binds the data, so toggling the box writes the check flag into the
 * matching SupplierData. updateListView swaps in a new list and redraws.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.SupplierData;
import com.miretor.gomeet.domain.User;

import java.util.List;

public class SupplierAdapter extends BaseAdapter {

    private Context context;
    private List<SupplierData> list;

    public SupplierAdapter(Context context, List<SupplierData> list){
        this.context = context;
        this.list = list;
    }
    /**
     * Replaces the list reference and redraws; the listeners read the list when they fire, so they
     * follow the new one.
     */
    public void updateListView(List<SupplierData> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Returns SupplierData directly, so getView needs no cast.
     */
    @Override
    public SupplierData getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        SupplierData item = getItem(i);

        ViewHolder viewHolder;

        if (view == null) {
            view = View.inflate(context, R.layout.list_item_mine_supplier,null);

            viewHolder = new ViewHolder();

            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_mine_supplier_name);
            viewHolder.tv_company = (TextView) view.findViewById(R.id.tv_mine_supplier_company);
            viewHolder.tv_revscop = (TextView) view.findViewById(R.id.tv_mine_supplier_revcopitem);
            viewHolder.tv_complItem = (TextView) view.findViewById(R.id.tv_mine_supplier_comitem);
            viewHolder.cb_supplier = (CheckBox) view.findViewById(R.id.cb_mine_item_supplier);
            viewHolder.rt_bar=(RatingBar)view.findViewById(R.id.ratingBar_pro_detai);

            /* 为checkBox添加listener */
            viewHolder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
            // One listener is made per inflated row and stays with it through recycling; only its
            // position changes.
            viewHolder.cb_supplier
                    .setOnCheckedChangeListener(viewHolder.myOnCheckedChangeListener);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // This must run before setChecked below. setChecked can fire the listener, and with a
        // stale position it would write this row's state into the item the recycled row showed
        // before.
        viewHolder.updatePositionCheck(i);

        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_company.setText(item.getCompany());
        viewHolder.tv_revscop.setText("承接范围："+item.getRevScope());
        viewHolder.tv_complItem.setText("完成项目："+item.getComplItem());
        viewHolder.cb_supplier.setChecked(item.isCheck());
        // For role id "7" the CheckBox is made invisible but keeps its space in the layout.
        if(User.getInstance().getRoleId().equals("7")){
            viewHolder.cb_supplier.setVisibility(View.INVISIBLE);
        }

        // A rating above zero shows the bar with that value; zero or less hides the bar with GONE
        // so it takes no room.
        if (item.getCommenta()>0){
            viewHolder.rt_bar.setVisibility(View.VISIBLE);
            viewHolder.rt_bar.setRating(item.getCommenta());

        }else {
            viewHolder.rt_bar.setVisibility(View.GONE);
        }

        return view;
    }

    class MyOnCheckedChangeListener implements
            CheckBox.OnCheckedChangeListener {
        /**
         * The position of the item this listener writes to, updated through updatePositionCheck on
         * every bind.
         */
        private int mPosition;

        public void updatePositionCheck(int position) {
            mPosition = position;
        }

        /* 存储CheckBox的选中状态 */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
            // Stores the box state in the item at the listener's position, so the selection
            // survives scrolling when the row is bound again.
            SupplierData data = list.get(mPosition);
            data.setCheck(bool);
        }
    }

    static class ViewHolder {
        public TextView tv_name;
        public TextView tv_company;
        public TextView tv_revscop;
        public TextView tv_complItem;
        public CheckBox cb_supplier;
        public RatingBar rt_bar;

        MyOnCheckedChangeListener myOnCheckedChangeListener;

        public void updatePositionCheck(int i) {
            myOnCheckedChangeListener.updatePositionCheck(i);
        }
    }
}
