/*
 * Lists worker records for display. Each row shows a BadWorker's name, the time it was added, its
 * count of bad reviews and its portrait, and recycled rows are reused through a ViewHolder stored
 * in the row tag.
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
import com.miretor.gomeet.domain.BadWorker;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.List;

public class RewardWorkerListAdapter extends BaseAdapter {

    private Context context;
    private List<BadWorker> list;

    public RewardWorkerListAdapter(Context context, List<BadWorker> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BadWorker item = (BadWorker) getItem(i);
        ViewHolder viewHolder;
        // Inflation and view lookup happen only when the list view offers no row to recycle.
        if (view == null) {
            view = View.inflate(context, R.layout.list_rewardworker_item,null);
            viewHolder = new ViewHolder();
            viewHolder.iv_idimage = (ImageView) view.findViewById(R.id.iv_idimage);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_sacnnerTime = (TextView) view.findViewById(R.id.tv_sacnnerTime);
            viewHolder.tv_badCount = (TextView) view.findViewById(R.id.tv_badCount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_sacnnerTime.setText(item.getSacnnerTime()+"添加");
        // The count is joined to a suffix label, so a count of 3 shows as "3" followed by that
        // label.
        viewHolder.tv_badCount.setText(item.getBadCount()+"条差评记录");
        String idimage = item.getIdimage();
        // When the image string is null or empty, the fixed portrait drawable is set instead. This
        // branch is needed because a recycled row would otherwise keep the previous worker's
        // picture.
        if (!TextUtils.isEmpty(idimage)) {
            ImageUtils.setViewCircleImage(context, "" + idimage, viewHolder.iv_idimage);
        } else {
            viewHolder.iv_idimage .setImageResource(R.drawable.portrait);
        }
        return view;
    }
    static class ViewHolder {
        public ImageView iv_idimage;
        public TextView tv_name;
        public TextView tv_sacnnerTime;
        public TextView tv_badCount;
    }
}
