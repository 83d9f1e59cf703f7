/*
 * Shows workers as list rows, each with a name and a round face image or a default portrait.
 * updateListView swaps the backing list and refreshes the rows. getList hands back whatever list
 * the adapter currently holds. Rows are inflated from list_item_hxuhf_worker only when no recycled
 * view is supplied, and their views are cached in a tagged ViewHolder.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.List;

public class HXUHFWorkerAdapter extends BaseAdapter {

    private Context context;
    private List<WorkerInfo> list;

    public HXUHFWorkerAdapter(Context context, List<WorkerInfo> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference instead of copying it; notifyDataSetChanged makes the list
     * widget call getCount and getView again with the new data.
     */
    public void updateListView(List<WorkerInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so updateListView may be passed null to clear the rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public WorkerInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkerInfo data = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_hxuhf_worker, null);

            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_face = convertView.findViewById(R.id.iv_face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(data.getName());
        // An image is loaded through ImageUtils only when idImage is non-empty; null and "" both
        // fall to the default portrait.
        if (!TextUtils.isEmpty(data.getIdImage())) {
            ImageUtils.setViewCircleImage(context, data.getIdImage(), holder.iv_face);
        } else {
            // Setting the default explicitly matters for recycled rows, which would otherwise keep
            // the face of the worker shown before.
            holder.iv_face.setImageResource(R.drawable.portrait);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_name;
        public ImageView iv_face;
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the rows shown after the
     * next refresh.
     */
    public List<WorkerInfo> getList() {
        return list;
    }

}
