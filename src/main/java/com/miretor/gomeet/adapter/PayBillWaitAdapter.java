/*
 * Shows each worker who is still waiting for payment as a list row with the worker's name and the
 * amount to pay. getView inflates the row only when no recycled view is given, and it keeps the
 * row's two text views in a ViewHolder tag so later binds skip the lookups. getCount returns 0 for
 * a null list.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkerPayWaitData;

import java.text.DecimalFormat;
import java.util.List;

public class PayBillWaitAdapter extends BaseAdapter {
    private Context context;
    private List<WorkerPayWaitData> list;
    private DecimalFormat dft;

    public PayBillWaitAdapter(Context context, List<WorkerPayWaitData> list) {
        this.context = context;
        this.list = list;
        // The pattern "0" prints no fraction digits and rounds with DecimalFormat's default
        // half-even mode, so 12.5 shows as 12 and 13.5 as 14.
        dft = new DecimalFormat("0");
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkerPayWaitData data = (WorkerPayWaitData) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_pay_bill_wait_item, null);
            holder = new ViewHolder();
            holder.tv_workerName = (TextView) convertView.findViewById(R.id.tv_workername);
            holder.tv_mayPay = (TextView) convertView.findViewById(R.id.tv_maypay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_workerName.setText(data.getWorkerName());
        // The amount sits inside the 付款…元 label, so an mpay of 99.6 shows as 付款100元.
        holder.tv_mayPay.setText("付款" + dft.format(data.getMpay()) + "元");

        return convertView;
    }

    static class ViewHolder {
        public TextView tv_workerName;
        public TextView tv_mayPay;
    }
}
