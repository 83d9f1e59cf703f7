/*
 * Binds per-worker attendance records into editable rows showing the worker name, earliest and
 * latest sign-in text, and a sign count that minus and plus buttons step by 0.1 between 0 and 10.
 * The inner click listener rewrites the count string in the shared list item and calls
 * notifyDataSetChanged, after which getView redraws the row from the model. Each row view owns one
 * listener, and getView refreshes its target position every time the view is bound.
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
import java.util.List;
import java.util.Locale;

/**
 * 
 * @description：逐日考勤设置列表适配器（考勤编辑中）
 */
public class RecordAttendStoryEditAdapter extends BaseAdapter {

	private Context context;
	private List<RecordWorkAttEditDayData> list;
	private SimpleDateFormat simpleDateFormat;
	/**
	 * US symbols keep '.' as the decimal separator so the formatted count can be read back by
	 * Float.parseFloat on the next click.
	 */
	DecimalFormat fnum;

	/**
	 * @description：构造函数
	 * @param context
	 * @param list
	 */
	public RecordAttendStoryEditAdapter(Context context, List<RecordWorkAttEditDayData> list) {
		super();
		this.context = context;
		this.list = list;
		simpleDateFormat = new SimpleDateFormat("HH:mm");
		fnum = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return (list == null) ? 0 : list.size();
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
		final RecordWorkAttEditDayData data = (RecordWorkAttEditDayData) getItem(position);

		// Lookups and listener wiring happen only when a row is first inflated; recycled rows
		// reuse the holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(context,	R.layout.list_item_recordattendedit_story, null);

			holder = new ViewHolder();
			holder.tv_workername = (TextView) convertView.findViewById(R.id.tv_workername);
			holder.tv_signearlytime = (TextView) convertView.findViewById(R.id.tv_signearlytime);
			holder.tv_signlatertime = (TextView) convertView.findViewById(R.id.tv_signlatertime);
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
		// Needed on each bind because recycled views are reused for other positions; without it a
		// click would edit the item the view last showed.
		holder.updatePositionOnClick(position);

		holder.tv_workername.setText(data.getWorkerName());

		if (data.isAttend()) {

			// The stored times are shown as given, with no parsing or formatting.
			holder.tv_signearlytime.setText("最早签到：" + data.getEarlyTime());
			holder.tv_signlatertime.setText("最晚签到：" + data.getLaterTime());

			// Every visibility is set in both branches so a recycled row does not keep the
			// previous item's state.
			holder.tv_signearlytime.setVisibility(View.VISIBLE);
			holder.tv_signlatertime.setVisibility(View.VISIBLE);
			holder.tv_nulldata.setVisibility(View.GONE);
		} else {
			// 当天并没有考勤
			holder.tv_signearlytime.setVisibility(View.GONE);
			holder.tv_signlatertime.setVisibility(View.GONE);
			holder.tv_nulldata.setVisibility(View.VISIBLE);
		}

		// Read from the model, so the value written by a click appears after notifyDataSetChanged.
		holder.et_days.setText(data.getRealSignCount());

		return convertView;

	}

	static class ViewHolder {
		public TextView tv_workername;
		public TextView tv_signearlytime;
		public TextView tv_signlatertime;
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
	 * Non-static so it can use the adapter's list, formatter, context and notifyDataSetChanged;
	 * mPosition is set by getView through the holder.
	 */
	class MyImageViewOnclickListener implements View.OnClickListener {

		private int mPosition;

		public void updatePositionOnClick(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			// Example: a stored "0.1" parses to 0.1f, a minus click formats 0.0f as "0.0", and the
			// next minus click only shows the toast.
			float x = Float.parseFloat(
					list.get(mPosition).getRealSignCount());
			switch (v.getId()) {
			case R.id.iv_minus:
				if (x > 0) {
					list.get(mPosition).setRealSignCount(
							fnum.format(x - 0.1f));
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "不能小于0", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_add:
				// At "10.0" a plus click shows a toast and leaves the value unchanged.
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
