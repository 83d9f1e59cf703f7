/*
 * Draws one cell per day of a calendar month, with the day number and an attendance flag. Each
 * cell compares its date with today, worked out from Calendar when the cell is bound, and picks a
 * text color from whether that date is before, after or on today. Only past days show the flag,
 * whose icon depends on the record's status. Cells whose date is not a full ten-character value
 * only show the day text.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.MyDateData;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.Calendar;
import java.util.List;

public class MyDateAdapter extends BaseAdapter {
    private Context context;
    private List<MyDateData> list;

    public MyDateAdapter(Context context, List<MyDateData> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_date_data_item, parent, false);
            holder = new ViewHolder();
            holder.iv_flag = convertView.findViewById(R.id.iv_flag);
            holder.tv_day = convertView.findViewById(R.id.tv_day);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Today is built as yyyy-MM-dd with zero padding, so it has the same form as a full record
        // date; MONTH is zero-based, hence the +1.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String dayString = (day < 10 ? "0" + day : "" + day);
        String todayString = year + "-" + (month < 10 ? "0" + month : "" + month) + "-" + dayString;
        String tempDay = list.get(position).getDay();
        // Only one leading zero is dropped: "05" is shown as "5", while "15" is left as it is.
        if (tempDay.startsWith("0")) {
            tempDay = tempDay.substring(1, tempDay.length());
        }
        holder.tv_day.setText(tempDay);
        String status = list.get(position).status;

        // Only a ten-character date, the yyyy-MM-dd form, is compared with today; other values
        // keep only the day text and a hidden flag.
        if (list.get(position).getDate().length() == 10) { // 日期完整数据
            // Removing the dashes gives an eight-digit yyyyMMdd number, whose numeric order is the
            // same as calendar order, so a plain int comparison tells past from future.
            int datePosition = Integer.parseInt(list.get(position).getDate().replace("-", ""));
            int todayPosition = Integer.parseInt(todayString.replace("-", ""));
            // The first color is for today; later dates get the grey and earlier dates the
            // near-white color.
            int color = Color.parseColor("#27293B");
            if (datePosition > todayPosition) {
                color = Color.parseColor("#BBBBBB");
            } else if (datePosition < todayPosition) {
                color = Color.parseColor("#FEFEFE");
            }
            holder.tv_day.setTextColor(color);
            // INVISIBLE keeps the flag's space in the layout, so the day text stays in the same
            // place in every cell.
            holder.iv_flag.setVisibility(datePosition < todayPosition ? View.VISIBLE : View.INVISIBLE);
            // Status "1" gives the full attendance icon, "2" the half icon and any other value the
            // no-attendance icon; it is loaded even when the flag is hidden.
            ImageUtils.setViewImage(context, status.equals("1") ? R.drawable.icon_attend_all : (status.equals("2") ? R.drawable.icon_attend_half : R.drawable.icon_attend_no), holder.iv_flag);
        } else {
            // Resets the flag on a recycled cell that showed it for an earlier full date.
            holder.iv_flag.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    class ViewHolder {
        ImageView iv_flag;
        TextView tv_day;
    }
}
