/*
 * Lists sign-in records still awaiting audit and lets the user select them. Each AuditInfo row
 * shows the bound photo and the sign photo, loaded with Glide or replaced by a portrait, and
 * tapping either one opens ShowSignPhotoActivity with that photo's URL. A CheckBox writes the
 * selection into the item's check state, which getList exposes and setList replaces along with the
 * data. Dates and check-in times are epoch-millisecond strings formatted in the default time zone.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.ShowSignPhotoActivity;
import com.miretor.gomeet.domain.AuditInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignComfireStillAdapter extends BaseAdapter {

    private Context context;
    /**
     * The row listeners read this field when they fire, not when the row is bound.
     */
    private List<AuditInfo> list;

    public SignComfireStillAdapter(Context context, List<AuditInfo> list) {
        super();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AuditInfo auditInfo = (AuditInfo) getItem(position);
        ViewHolder holder = null;
        // A new row is inflated against the parent without being attached, and all its views are
        // found once and kept in the holder stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_signcomf_item_modify_still, parent, false);
            holder = new ViewHolder();
            holder.tvProName_onlysign = (TextView) convertView.findViewById(R.id.tv_project_name_onlysign);
            holder.tvworkerName_onlysign = (TextView) convertView.findViewById(R.id.tv_worker_name_onlysign);
            holder.time_onlysign = (TextView) convertView.findViewById(R.id.tv_time_onlysign);
            holder.signtime_onlysign = (TextView) convertView.findViewById(R.id.tv_sign_checkin);
            holder.tvworkerleader1_onlysign = (TextView) convertView.findViewById(R.id.tv_workerleader_name1_onlysign);
            holder.tvworkerleader_onlysign = (TextView) convertView.findViewById(R.id.tv_workerleader_name_onlysign);
            holder.cbCheck_onlysign = (CheckBox) convertView.findViewById(R.id.cb_item_onlysign);

            holder.iv_realphoto_onlysign = (ImageView) convertView.findViewById(R.id.image_realphoto_onlysign);
            holder.iv_signphoto_onlysign = (ImageView) convertView.findViewById(R.id.image_signphoto_onlysign);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty image URL shows the portrait drawable instead; without this branch a
        // recycled row would keep the previous record's photo.
        if (auditInfo.getBindimg() != null && !"".equals(auditInfo.getBindimg())) {
            Glide.with(context).load(auditInfo.getBindimg())
                    .into(holder.iv_realphoto_onlysign);
        } else {
            holder.iv_realphoto_onlysign.setImageResource(R.drawable.portrait);
        }
        // The listener is replaced on every bind, so a recycled row opens the photo for the
        // position it now shows. The URL is read from the list at click time and passed under the
        // "photoURL" extra.
        holder.iv_realphoto_onlysign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowSignPhotoActivity.class);
                intent.putExtra("photoURL", list.get(position).getBindimg());
                context.startActivity(intent);
            }
        });

        if (auditInfo.getSignimg() != null && !"".equals(auditInfo.getSignimg())) {
            Glide.with(context).load(auditInfo.getSignimg()).into(holder.iv_signphoto_onlysign);
        } else {
            holder.iv_signphoto_onlysign.setImageResource(R.drawable.portrait);
        }
        // Opens the sign photo the same way, also reading from the list when tapped.
        holder.iv_signphoto_onlysign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowSignPhotoActivity.class);
                intent.putExtra("photoURL", list.get(position).getSignimg());
                context.startActivity(intent);
            }
        });

        holder.tvProName_onlysign.setText(auditInfo.getProjectName());
        holder.tvworkerName_onlysign.setText(auditInfo.getName());
        String time = auditInfo.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A null or non-numeric date string makes Long.valueOf throw; "86400000" formats as
        // 1970-01-02 in a UTC zone.
        long lcc_time = Long.valueOf(time);
        Date birtyDate = new Date(lcc_time);
        String times = sdf.format(birtyDate);
        holder.time_onlysign.setText(times);
        String signtime = auditInfo.getCheckinTime();//显示签到时间
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        // The check-in time shows only the hour and minute, so "3600000" becomes 01:00 in a UTC
        // zone.
        long lcc_time2 = Long.valueOf(signtime);
        Date birtyDate2 = new Date(lcc_time2);
        String times2 = sdf2.format(birtyDate2);
        holder.signtime_onlysign.setText("签到时间：" + times2);

        String teamLeaderName = auditInfo.getTeamLeaderName();
        // Both leader views are hidden for a null, empty or literal "null" name and shown again
        // otherwise, since the row may be recycled from a record that hid them.
        if (teamLeaderName == null || "".equals(teamLeaderName) || "null".equals(teamLeaderName)) {
            holder.tvworkerleader1_onlysign.setVisibility(View.GONE);
            holder.tvworkerleader_onlysign.setVisibility(View.GONE);
        } else {
            holder.tvworkerleader1_onlysign.setVisibility(View.VISIBLE);
            holder.tvworkerleader_onlysign.setVisibility(View.VISIBLE);
            holder.tvworkerleader_onlysign.setText(teamLeaderName);
        }
        // The listener is set before setChecked below, so any change event that setChecked fires
        // writes into the current position's item, not the item the recycled row showed before.
        holder.cbCheck_onlysign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    list.get(position).setCheckState(1);
                } else {
                    list.get(position).setCheckState(0);
                }
            }
        });
        // Check state 1 checks the box and 0 clears it; any other value leaves the box as it was.
        if (list.get(position).getCheckState() == 1) {
            holder.cbCheck_onlysign.setChecked(true);
        } else if (list.get(position).getCheckState() == 0) {
            holder.cbCheck_onlysign.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvProName_onlysign, tvworkerName_onlysign, time_onlysign, tvworkerleader_onlysign, tvworkerleader1_onlysign,
                signtime_onlysign;

        ImageView iv_realphoto_onlysign, iv_signphoto_onlysign;

        CheckBox cbCheck_onlysign;
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    private void keyboardDown(View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Returns the list the adapter reads from, so a caller can inspect each item's check state to
     * find the selected rows.
     */
    public List<AuditInfo> getList() {
        return list;
    }

    /**
     * Replaces the data and redraws. Listeners already attached read the list field when they
     * fire, so they use the new list.
     */
    public void setList(List<AuditInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
