/*
 * Adapts a list of CheckWorkerData records into list rows, each showing one record's name, sign
 * mode and sign state as text. getView inflates list_home_check_item only when no recycled view is
 * supplied, caches its three TextViews in a ViewHolder stored as the view's tag, and refills them
 * from the record at that position on every call.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.CheckWorkerData;

import java.util.List;

public class CheckWorkerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read without a null check by getCount and getView, so the list passed in must not be null.
     */
    private List<CheckWorkerData> list;

    public CheckWorkerListAdapter(Context context, List<CheckWorkerData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it is not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent, which the list widget does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_home_check_item, parent, false);
            holder = new ViewHolder();
            holder.itemTvname = convertView.findViewById(R.id.tv_home_check_name);
            holder.itemTvsignmode = convertView.findViewById(R.id.tv_home_check_signmode);
            holder.itemTvstate = convertView.findViewById(R.id.tv_home_check_state);
            // The holder travels with the view, so a recycled row skips the three findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on every call, so a recycled row never shows text left over from the
        // record it held before.
        holder.itemTvname.setText(list.get(position).getName());
        holder.itemTvsignmode.setText(list.get(position).getSignModeType());
        holder.itemTvstate.setText(list.get(position).getSignStateType());

        return convertView;
    }

    class ViewHolder {
        TextView itemTvname;
        TextView itemTvsignmode;
        TextView itemTvstate;
    }
}
