/*
 * Shows one row per day of attendance for editing: the date, the earliest and latest sign-in times
 * when the day has attendance, and a day count with minus and plus buttons. The count lives as a
 * string in each RecordWorkAttEditDayData. A listener held by each row changes the count in list
 * by 0.1, within 0 to 10, and calls notifyDataSetChanged so getView redraws the field from the
 * list. Rows marked darker are greyed out and their buttons are disabled.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.RecordWorkAttEditDayData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工长考勤 编辑Adapter
 *
 */
public class RecordAttendEditByDayAdapter extends BaseAdapter {
    private List<RecordWorkAttEditDayData> list;
    private Context context;
    /**
     * Formats sign-in timestamps as hour and minute in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Keeps one decimal place with US symbols, so the stored count always uses a dot separator and
     * Float.parseFloat can read it back on the next click. For example, 1.0f + 0.1f is formatted
     * as "1.1".
     */
    DecimalFormat fnum;

    //构造方法注入
    public RecordAttendEditByDayAdapter(Context context, List<RecordWorkAttEditDayData> list) {
        this.context = context;
        this.list = list;
        this.simpleDateFormat = new SimpleDateFormat("HH:mm");
        this.fnum = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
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
        ViewHolder holder;
        RecordWorkAttEditDayData projectWorkerListBean = (RecordWorkAttEditDayData) getItem(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_recordattendedit_byday, null);
            holder = new ViewHolder();
            holder.tv_signdate = (TextView) convertView.findViewById(R.id.tv_signdate);
            holder.tv_signearlytime = (TextView) convertView.findViewById(R.id.tv_signearlytime);
            holder.tv_signlatertime = (TextView) convertView.findViewById(R.id.tv_signlatertime);
            holder.tv_totalpay = (TextView) convertView.findViewById(R.id.tv_totalpay);
            holder.tv_nulldata = (TextView) convertView.findViewById(R.id.tv_nulldata);
            holder.iv_minus = (ImageView) convertView.findViewById(R.id.iv_minus);
            holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.et_days = (EditText) convertView.findViewById(R.id.et_days);
            holder.myImageviewOnclickListener = new MyImageViewOnclickListener();
            holder.iv_minus.setOnClickListener(holder.myImageviewOnclickListener);
            holder.iv_add.setOnClickListener(holder.myImageviewOnclickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Points the row's listener at this position on every bind, because a recycled row keeps
        // the position of its previous item.
        holder.updatePositionOnClick(position);
        holder.tv_signdate.setText(projectWorkerListBean.getDate());
        // The early and late times are epoch milliseconds stored as strings. They are parsed only
        // for attended days, and a non-numeric value throws NumberFormatException.
        if (projectWorkerListBean.isAttend()) {
            long time = Long.parseLong(projectWorkerListBean.getEarlyTime());
            Date date = new Date(time);
            holder.tv_signearlytime.setText("最早签到：" + simpleDateFormat.format(date));
            time = Long.parseLong(projectWorkerListBean.getLaterTime());
            date = new Date(time);
            holder.tv_signlatertime.setText("最晚签到：" + simpleDateFormat.format(date));

            holder.tv_signearlytime.setVisibility(View.VISIBLE);
            holder.tv_signlatertime.setVisibility(View.VISIBLE);
            holder.tv_nulldata.setVisibility(View.GONE);
        } else {
            holder.tv_signearlytime.setVisibility(View.GONE);
            holder.tv_signlatertime.setVisibility(View.GONE);
            holder.tv_nulldata.setVisibility(View.VISIBLE);
        }

        // Darker rows use the same colour with an alpha prefix, so their text is drawn
        // translucent. Both buttons are unselected and disabled so they take no clicks. The else
        // branch restores every one of these because the row may be recycled from a darker day.
        if (projectWorkerListBean.isDarker()) {
            int mColor = Color.parseColor("#4c3c3f44");
            holder.tv_signdate.setTextColor(mColor);
            holder.tv_signearlytime.setTextColor(mColor);
            holder.tv_signlatertime.setTextColor(mColor);
            holder.tv_nulldata.setTextColor(mColor);
            holder.tv_totalpay.setTextColor(mColor);
            holder.iv_minus.setSelected(false);
            holder.iv_add.setSelected(false);
            holder.iv_minus.setEnabled(false);
            holder.iv_add.setEnabled(false);
        } else {
            int mColor = Color.parseColor("#3c3f44");
            holder.tv_signdate.setTextColor(mColor);
            holder.tv_signearlytime.setTextColor(mColor);
            holder.tv_signlatertime.setTextColor(mColor);
            holder.tv_nulldata.setTextColor(mColor);
            holder.tv_totalpay.setTextColor(mColor);
            holder.iv_minus.setSelected(true);
            holder.iv_add.setSelected(true);
            holder.iv_minus.setEnabled(true);
            holder.iv_add.setEnabled(true);
        }

        // The count is redrawn from the list on every bind, so the field reflects the latest
        // button change.
        holder.et_days.setText(projectWorkerListBean.getRealSignCount());
        return convertView;
    }

    class MyImageViewOnclickListener implements View.OnClickListener {
        private int mPosition;

        public void updatePositionOnClick(int mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        public void onClick(View v) {
            // The count is parsed from the list entry at the stored position, so a value that is
            // not a number throws NumberFormatException.
            float mFloat = Float.parseFloat(list.get(mPosition).getRealSignCount());
            switch (v.getId()) {
                case R.id.iv_minus: {
                    // Minus steps only while the count is above 0. For example, "0.1" becomes
                    // "0.0", and a further press shows a toast instead.
                    if (mFloat > 0) {
                        list.get(mPosition).setRealSignCount(fnum.format(mFloat - 0.1f));
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "不能小于0", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
                case R.id.iv_add: {
                    // Plus steps only while the count is below 10. For example, "9.9" becomes
                    // "10.0", after which presses show a toast.
                    if (mFloat < 10) {
                        list.get(mPosition).setRealSignCount(fnum.format(mFloat + 0.1f));
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "不能大于10", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
        }
    }

    /**
     * Created once per inflated row and kept as its tag, together with that row's own click
     * listener.
     */
    static class ViewHolder {
        public TextView tv_signdate;
        public TextView tv_signearlytime;
        public TextView tv_signlatertime;
        public TextView tv_totalpay;
        public TextView tv_nulldata;
        public ImageView iv_minus;
        public ImageView iv_add;
        public EditText et_days;

        MyImageViewOnclickListener myImageviewOnclickListener;

        public void updatePositionOnClick(int position) {
            myImageviewOnclickListener.updatePositionOnClick(position);
        }
    }

}
