/*
 * Renders a list of projects, each with an on/off switch image, and sends each switch flip to the
 * server as it happens. Binding sets the name and the switch picture from each entry's openStatus.
 * A tap flips that status in the list and posts it through upDateData. Replies come back on the
 * main thread and only surface as toasts; the list entry and image stay as the tap set them.
 * upDate swaps in a new list and redraws every row.
 */
package com.miretor.gomeet.fragment;

import android.content.Context;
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
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EntryProcessSetAdapter extends RecyclerView.Adapter<EntryProcessSetAdapter.MyHolder> {

    /**
     * Context for the toasts shown from upDateData; inflation uses the parent's context instead.
     */
    Context context;
    /**
     * Backing rows; upDate replaces the whole list, and the switch listener changes each row's
     * openStatus in place.
     */
    List<EntryProcessData> list;
    String type;


    public EntryProcessSetAdapter(Context context, List<EntryProcessData> list) {
        this.context = context;
        this.list = list;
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
        // Only the exact string "1" shows the on image, so any other value, such as "2", shows
        // off; a null openStatus throws NullPointerException here.
        holder.projectOpen.setImageResource(list.get(position).openStatus.equals("1") ? R.drawable.ios_switch_on : R.drawable.ios_switch_off);
        holder.projectOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "0" counts as off here; any other value is treated as on, so a tap on "2"
                // writes "0" and sends "0".
                if (list.get(position).openStatus.equals("0")) {
                    // The image and list entry change before the request starts, so the row shows
                    // the new state even if the server later rejects it.
                    holder.projectOpen.setImageResource(R.drawable.ios_switch_on);
                    list.get(position).openStatus = "1";
                    upDateData(list.get(position).projectId, "1");
                } else {
                    holder.projectOpen.setImageResource(R.drawable.ios_switch_off);
                    list.get(position).openStatus = "0";
                    upDateData(list.get(position).projectId, "0");
                }
            }
        });
    }

    /**
     * Posts one switch change with type fixed to "2" and the current user's subcontractor id;
     * operate is the new status, "1" or "0", passed by the listener.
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
                map.put("subcontractorId", User.getInstance().getSubcontractorid());
                map.put("projectId", projectId);
                map.put("type", "2");
                map.put("operaStatus", operate);

                return WebOkHttpApi.doPostJson("module/subcontractor/modifySubcontractorOpenFunc/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null body from doPostJson is reported as a network error, and no retry is
                // made.
                if (s == null) {
                    Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int respCode = JsonUtils.getRespCode(obj, context);
                        JSONObject entry = obj.getJSONObject("entry");
                        // Only respCode 1 passes silently; any other code shows the server's
                        // respMsg. A missing "entry" or "respMsg" throws JSONException, which is
                        // printed and shown as a toast.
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

    public void upDate(List<EntryProcessData> list) {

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
