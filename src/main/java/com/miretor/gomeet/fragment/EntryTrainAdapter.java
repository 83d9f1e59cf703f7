/*
 * Binds project rows whose behaviour depends on one function type fixed at construction. For types
 * "11" and "26", a row tap opens WorkerEntryAgeActivity with the project's id, type, open flag and
 * remark JSON. For any other type, the row shows a switch whose tap flips the row's open value and
 * posts it with upDateData. Server replies only produce toasts. EntryTrainActivity owns the list
 * and calls upDate after each reload.
 */
package com.miretor.gomeet.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EntryTrainAdapter extends RecyclerView.Adapter<EntryTrainAdapter.MyHolder> {

    Context context;
    List<MyData> list;
    /**
     * Set only in the constructor, so every row of one adapter takes the same branch in
     * onBindViewHolder, and views hidden for "11" or "26" never need showing again when a holder
     * is recycled.
     */
    String type;


    public EntryTrainAdapter(Context context, List<MyData> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.entry_train_item, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.projectName.setText(list.get(position).projectName);
        // Switching on a null String throws NullPointerException, so type must be non-null.
        switch (type) {
            // these types open a detail page instead of showing a switch
            case "11":
            case "26":
                holder.projectOpen.setVisibility(View.GONE);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WorkerEntryAgeActivity.class);
                        intent.putExtra("projectId",list.get(position).projectId);
                        intent.putExtra("type",type);
                        intent.putExtra("isOpen",list.get(position).open);
                        intent.putExtra("remarkJson",list.get(position).remarkJson);
                        context.startActivity(intent);
                    }
                });
                // Returning skips the switch setup below, so these rows get no switch listener.
                return;
        }

        // Only "1" shows on; a null open would throw NullPointerException, though
        // EntryTrainActivity defaults it to "0".
        holder.projectOpen.setImageResource(list.get(position).open.equals("1") ? R.drawable.ios_switch_on : R.drawable.ios_switch_off);
        holder.projectOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "0" counts as off; any other value is treated as on, so a tap writes "0"
                // and sends "0".
                if (list.get(position).open.equals("0")) {
                    holder.projectOpen.setImageResource(R.drawable.ios_switch_on);
                    // The list and image change before the request, so a rejected update still
                    // leaves the row showing the new state until the next reload.
                    list.get(position).open = "1";
                    upDateData(list.get(position).projectId, "1");
                } else {
                    holder.projectOpen.setImageResource(R.drawable.ios_switch_off);
                    list.get(position).open = "0";
                    upDateData(list.get(position).projectId, "0");
                }
            }
        });
    }

    /**
     * Sends projectId, the adapter's type and the new state as operate; unlike
     * EntryProcessSetAdapter, it sends no subcontractor id. SetAttendanceScoreActivity posts to
     * the same endpoint with operate "1" plus a detail value.
     */
    public void upDateData(String projectId, String operate) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("type", type);
                map.put("operate", operate);

                return WebOkHttpApi.doPostJson("module/subcontractor/modifyProjectFunc/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null body is treated as a network failure and only toasted.
                if (s == null) {
                    Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int respCode = JsonUtils.getRespCode(obj, context);
                        JSONObject entry = obj.getJSONObject("entry");
                        // Non-1 codes show respMsg. A missing key throws JSONException, which is
                        // printed and reported with a toast.
                        if (respCode != 1) {
                            Toast.makeText(context, entry.getString("respMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "出现异常", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }.execute();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and redraws all rows; with the activity's shared list, this acts
     * as a pure refresh.
     */
    public void upDate(List<MyData> list) {

        this.list = list;
        notifyDataSetChanged();

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView projectName;
        ImageView projectOpen;
        RelativeLayout item;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.projectName);
            projectOpen = itemView.findViewById(R.id.projectOpen);
            item = itemView.findViewById(R.id.item);
        }
    }

}
