/*
 * Binds each warning model to one inflated warning_item row, showing the project name, the message
 * and a shortened creation date. The list is held by reference, and update swaps in a new list and
 * redraws every row.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.fragment.companyfragment.WarningDataModel;

import java.util.List;

class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.MyHolder> {
    Context context;
    List<WarningDataModel> list;

    public WarningAdapter(Context context, List<WarningDataModel> list) {
        this.context = context;
        this.list = list;
    }
    public void update(List<WarningDataModel> list){
        // The reference is replaced, not copied, so later changes to the passed list show up on
        // the next bind.
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.warning_item,viewGroup,false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        myHolder.projectName.setText(list.get(i).getProjectName());
        myHolder.projectValue.setText(list.get(i).getWarningMessageContent());
        // A 19-character value in the form yyyy-MM-dd HH:mm:ss is cut to its first 16 characters,
        // and strings of 16 or fewer pass through; a null createDate would throw here.
        String createDate = list.get(i).getCreateDate();
        // Show date and time up to minutes
        myHolder.projectDate.setText(createDate.length() > 16 ? createDate.substring(0,16) : createDate);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView projectName, projectDate, projectValue;
        /**
         * Looks up the three text views once per inflated row, so binding does not search the
         * layout again.
         */
        public MyHolder(View itemView) {
            super(itemView);
            projectName = (TextView) itemView.findViewById(R.id.projectName);
            projectDate = (TextView) itemView.findViewById(R.id.projectDate);
            projectValue = (TextView) itemView.findViewById(R.id.projectValue);
        }
    }
}
