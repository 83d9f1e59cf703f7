/*
 * Binds join-city entries to rows labelled with a platform name and, on tap, opens the matching
 * upload-record screen. The code-to-name map built in the constructor and the switch in the click
 * handler cover the same three codes: "01", "02" and "05". "02" opens GovUpLoadRecordListActivity,
 * while "01" and "05" open GovUpLoadRecordListSecondActivity with that code as the "type" extra.
 * Every target receives projectId and the joinCityList given by the activity.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QueryProjectJoinCityListAdapter extends RecyclerView.Adapter<QueryProjectJoinCityListAdapter.MyHolder> {
    Context context;
    List<MyData> list;
    /**
     * Maps a join-city code to its row label; a code not in the map makes get return null, so the
     * row's text is set to null.
     */
    Map<String, String> map;
    String projectId;
    List<String> joinCityList;

    QueryProjectJoinCityListAdapter(Context context, List<MyData> data, String projectId,
            List<String> joinCityList) {
        this.context = context;
        this.list = data;
        this.projectId = projectId;
        this.joinCityList = joinCityList;
        map = new HashMap<>();
        map.put("01", "广州市劳务实名制平台");
        map.put("02", "深圳市建筑业实名制和分账制管理平台");
        map.put("05", "全国建筑工人实名制平台");
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.choose_item, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        myHolder.itemName.setText(map.get(list.get(position).joinCity));
        myHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (list.get(position).joinCity) {
                    case "01":
                        intent = new Intent(context, GovUpLoadRecordListSecondActivity.class);
                        intent.putExtra("type", "01");
                        break;
                    case "02":
                        intent = new Intent(context, GovUpLoadRecordListActivity.class);
                        break;
                    case "05":
                        intent = new Intent(context, GovUpLoadRecordListSecondActivity.class);
                        intent.putExtra("type", "05");
                        break;
                }
                intent.putExtra("projectId", projectId);
                // The cast needs joinCityList to be an ArrayList; the activity supplies the list
                // it got from getStringArrayListExtra.
                intent.putStringArrayListExtra("joinCityList", (ArrayList) joinCityList);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the reference and redraws all rows; the activity passes its own list here, so both
     * keep pointing at the same object.
     */
    public void upDate(List<MyData> data) {
        list = data;
        this.notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView itemName;

        public MyHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.item);
            itemName = (TextView) view.findViewById(R.id.item_name);
        }
    }
}
