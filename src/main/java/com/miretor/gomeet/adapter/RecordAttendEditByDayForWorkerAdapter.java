/*
 * Binds a list of per-day attendance records into rows on an editing screen, showing the date, the
 * earliest and latest sign-in as hour and minute, and an editable sign count that minus and plus
 * buttons step by 0.1 between 0 and 10. The inner click listener writes the new count string back
 * into the same list item and calls notifyDataSetChanged, and getView then redraws the row from
 * the model. Each row view keeps one listener, and getView resets that listener's target position
 * every time the view is bound.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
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
 * 
 * @description：逐日考勤设置中的 列表项目适配器（处于考勤编辑界面）
 */
public class RecordAttendEditByDayForWorkerAdapter extends BaseAdapter {

	private Context context;
	private List<RecordWorkAttEditDayData> list;
	/**
	 * Shared by every row's bind; the pattern keeps only hour and minute, so the date part of each
	 * timestamp is not shown.
	 */
	private SimpleDateFormat simpleDateFormat;
	/**
	 * One-decimal formatter for the sign count; US symbols force '.' as the separator so the
	 * string it writes can be read back by Float.parseFloat in the listener, while a comma locale
	 * would produce text that parse rejects.
	 */
	DecimalFormat fnum;

	/**
	 * @description：构造函数
	 * @param context
	 * @param list
	 */
	public RecordAttendEditByDayForWorkerAdapter(Context context,
			List<RecordWorkAttEditDayData> list) {
		super();
		this.context = context;
		this.list = list;
		simpleDateFormat = new SimpleDateFormat("HH:mm");
		fnum = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view does not call getItem or getView for it.
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final RecordWorkAttEditDayData data = (RecordWorkAttEditDayData) getItem(position);

		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag, including its listener.
		if (convertView == null) {
			convertView = View.inflate(context,	R.layout.list_item_recordattendedit_byday, null);

			holder = new ViewHolder();
			holder.tv_signdate = (TextView) convertView.findViewById(R.id.tv_signdate);
			holder.tv_signearlytime = (TextView) convertView.findViewById(R.id.tv_signearlytime);
			holder.tv_signlatertime = (TextView) convertView.findViewById(R.id.tv_signlatertime);
			holder.tv_totalpay = (TextView) convertView.findViewById(R.id.tv_totalpay);
			holder.tv_nulldata = (TextView) convertView.findViewById(R.id.tv_nulldata);
			holder.iv_minus = (ImageView) convertView.findViewById(R.id.iv_minus);
			holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
			holder.et_days = (EditText) convertView.findViewById(R.id.et_days);

			// One listener per row view, shared by both buttons, which onClick tells apart by view
			// id.
			holder.myImageviewOnclickListener = new MyImageViewOnclickListener();

			holder.iv_minus.setOnClickListener(holder.myImageviewOnclickListener);
			holder.iv_add.setOnClickListener(holder.myImageviewOnclickListener);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Must run on every bind, not only on inflation: a recycled view may now show another
		// item, and without this its buttons would change the item it showed before.
		holder.updatePositionOnClick(position);

		holder.tv_signdate.setText(data.getDate());

		if (data.isAttend()) {

			// Times are stored as epoch-millisecond strings; a non-numeric value makes
			// Long.parseLong throw NumberFormatException.
			long signearliestTime = Long.parseLong(data.getEarlyTime());
			Date d1 = new Date(signearliestTime);
			holder.tv_signearlytime.setText("最早签到：" + simpleDateFormat.format(d1));

			long signlatestTime = Long.parseLong(data.getLaterTime());
			Date d2 = new Date(signlatestTime);
			holder.tv_signlatertime.setText("最晚签到：" + simpleDateFormat.format(d2));

			// All three visibilities are set in both branches because a recycled row may still
			// carry the other branch's state.
			holder.tv_signearlytime.setVisibility(View.VISIBLE);
			holder.tv_signlatertime.setVisibility(View.VISIBLE);
			holder.tv_nulldata.setVisibility(View.GONE);
		} else {
			// 当天并没有考勤
			holder.tv_signearlytime.setVisibility(View.GONE);
			holder.tv_signlatertime.setVisibility(View.GONE);
			holder.tv_nulldata.setVisibility(View.VISIBLE);
		}

		// Dimmed rows get faded text and disabled buttons so clicks on them do nothing; the else
		// branch restores each of these properties for reused rows.
		if (data.isDarker()) {
			// 改成半透明 0x4c ( 30% )
			holder.tv_signdate.setTextColor(android.graphics.Color.parseColor("#4c3c3f44"));
			holder.tv_signearlytime.setTextColor(android.graphics.Color.parseColor("#4c3c3f44"));
			holder.tv_signlatertime.setTextColor(android.graphics.Color.parseColor("#4c3c3f44"));
			holder.tv_nulldata.setTextColor(android.graphics.Color.parseColor("#4c3c3f44"));
			holder.tv_totalpay.setTextColor(android.graphics.Color.parseColor("#4c3c3f44"));
			
			holder.iv_minus.setSelected(false);
			holder.iv_add.setSelected(false);
			holder.iv_minus.setEnabled(false);
			holder.iv_add.setEnabled(false);
		} else {
			// 改回原色
			holder.tv_signdate.setTextColor(android.graphics.Color.parseColor("#3c3f44"));
			holder.tv_signearlytime.setTextColor(android.graphics.Color.parseColor("#3c3f44"));
			holder.tv_signlatertime.setTextColor(android.graphics.Color.parseColor("#3c3f44"));
			holder.tv_nulldata.setTextColor(android.graphics.Color.parseColor("#3c3f44"));
			holder.tv_totalpay.setTextColor(android.graphics.Color.parseColor("#3c3f44"));
			
			holder.iv_minus.setSelected(true);
			holder.iv_add.setSelected(true);
			holder.iv_minus.setEnabled(true);
			holder.iv_add.setEnabled(true);
		}

		// The count text comes from the model, so after a button click and notifyDataSetChanged
		// this line shows the new value.
		holder.et_days.setText(data.getRealSignCount());

		return convertView;

	}

	/**
	 * Caches a row's child views and its click listener so recycled rows skip findViewById.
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

	/**
	 * Non-static so it can reach the adapter's list, formatter, context and notifyDataSetChanged;
	 * mPosition is the row last bound to this view.
	 */
	class MyImageViewOnclickListener implements View.OnClickListener {

		private int mPosition;

		public void updatePositionOnClick(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			// The count is reparsed from the stored string on each click; for example "1.2"
			// becomes 1.2f, a plus click formats 1.3f as "1.3" and a minus click formats 1.1f as
			// "1.1".
			float x = Float.parseFloat(
					list.get(mPosition).getRealSignCount());
			switch (v.getId()) {
			case R.id.iv_minus:
				// Lower bound: at 0 the click only shows a toast and the value stays.
				if (x > 0) {
					list.get(mPosition).setRealSignCount(
							fnum.format(x - 0.1f));
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "不能小于0", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_add:
				// Upper bound: "9.9" steps to "10.0", and the next plus click shows a toast
				// instead.
				if (x < 10.0) {
					list.get(mPosition).setRealSignCount(
							fnum.format(x + 0.1f));
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "不能大于10", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

}
