/*
 * Lists sign-in records that have already been audited. Each AuditInfo row shows the project, the
 * worker, the date, the check-in time, the audit state and, when present, the team leader. Date
 * and check-in time arrive as strings of epoch milliseconds and are formatted in the device's
 * default time zone. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.AuditInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignComfireAlreadyAdapter extends BaseAdapter {

    private Context context;
    private List<AuditInfo> list;

    public SignComfireAlreadyAdapter(Context context, List<AuditInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        AuditInfo auditInfo = (AuditInfo) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false lets the row use the layout
            // parameters from its XML without adding it to the parent, which the list view does
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_signcomf_item_modify_already, parent, false);
            holder = new ViewHolder();
            holder.tvProName_onlysign = (TextView) convertView.findViewById(R.id.tv_project_name_onlysign);
            holder.tvworkerName_onlysign = (TextView) convertView.findViewById(R.id.tv_worker_name_onlysign);
            holder.time_onlysign = (TextView) convertView.findViewById(R.id.tv_time_onlysign);
            holder.signtime_onlysign = (TextView) convertView.findViewById(R.id.tv_signtime_onlysign);
            holder.tvworkerleader1_onlysign = (TextView) convertView.findViewById(R.id.tv_workerleader_name1_onlysign);
            holder.tvworkerleader_onlysign = (TextView) convertView.findViewById(R.id.tv_workerleader_name_onlysign);
            holder.statename_onlysign = (TextView) convertView.findViewById(R.id.tv_statename_onlysign);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProName_onlysign.setText(auditInfo.getProjectName());
        holder.tvworkerName_onlysign.setText(auditInfo.getName());
        String time = auditInfo.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // getDate must hold epoch milliseconds as digits; a null or non-numeric string makes
        // Long.valueOf throw. For example, "86400000" is one day after the epoch and prints as
        // 1970-01-02 when the default zone is UTC.
        long lcc_time = Long.valueOf(time);
        Date birtyDate = new Date(lcc_time);
        String times = sdf.format(birtyDate);
        holder.time_onlysign.setText(times);
        String signtime = auditInfo.getCheckinTime();
        // Only the hour and minute are kept: "3600000" prints as 01:00 in a UTC zone.
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        long lcc_time2 = Long.valueOf(signtime);
        Date birtyDate2 = new Date(lcc_time2);
        String times2 = sdf2.format(birtyDate2);
        holder.signtime_onlysign.setText(times2);

        holder.statename_onlysign.setText("审核状态："+auditInfo.getSignState());

        String teamLeaderName = auditInfo.getTeamLeaderName();
        // The literal string "null" counts as a missing name, so both the label view and the name
        // view are hidden. Otherwise both are shown again, which a recycled row needs.
        if (teamLeaderName == null || "".equals(teamLeaderName) || "null".equals(teamLeaderName)) {
            holder.tvworkerleader1_onlysign.setVisibility(View.GONE);
            holder.tvworkerleader_onlysign.setVisibility(View.GONE);
        } else {
            holder.tvworkerleader1_onlysign.setVisibility(View.VISIBLE);
            holder.tvworkerleader_onlysign.setVisibility(View.VISIBLE);
            holder.tvworkerleader_onlysign.setText(teamLeaderName);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvProName_onlysign, tvworkerName_onlysign, time_onlysign, tvworkerleader_onlysign, tvworkerleader1_onlysign, signtime_onlysign,statename_onlysign;

    }

}
