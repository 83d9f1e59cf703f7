/*
 * Shows a list of WorkComfListData records as read-only history rows with worker name, time span,
 * date, pay, remarks and confirmation state, plus a work-day column controlled by byType. getView
 * inflates the row layout when no recycled view is given, stores its TextViews and one click
 * listener in a ViewHolder kept as the view's tag, and re-targets that listener to the current
 * position on every bind. Tapping the remarks field opens a dialog whose text is read from the
 * shared list when the tap happens. hideIM and the two listener fields near the end hide the soft
 * keyboard for a view.
 */
package com.miretor.gomeet.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkComfListData;

import java.util.List;

/**
 * 
 * 考勤账单明细历史列表
 *
 */
public class WorkComfBillDetailHistoryAdapter extends BaseAdapter {
	/**
	 * Kept by reference rather than copied; a null list yields zero rows via getCount.
	 */
	private List<WorkComfListData> list = null;
	private Context context = null;
	/**
	 * Only "01" and "02" change the work-day column; other values, including null, keep whatever
	 * visibility the recycled view had.
	 */
	private String byType;

	public WorkComfBillDetailHistoryAdapter(Context context,
			List<WorkComfListData> list, String byType) {
		this.list = list;
		this.context = context;
		this.byType = byType;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final WorkComfListData item = list.get(position);
		ViewHolder holder;

		// The holder and click listener are built once per inflated view; recycled views reuse
		// them, so per-row data is set after this branch on every call.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_work_comf_billdetail_history, parent, false);
			holder = new ViewHolder();
			holder.et_Remarks = (TextView) convertView
					.findViewById(R.id.et_list_workcomf_remarks);
			holder.tv_Name = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_name);
			holder.tv_Data = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_data);
			holder.tv_Time = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_time);
			holder.tv_WorkDay = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_workday);
			holder.tv_mPay = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_mpay);
			holder.et_WorkComfState = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_workcomfstate);

			holder.mOnClickListenerRemarks = new MyOnClickListener();
			holder.et_Remarks.setOnClickListener(holder.mOnClickListenerRemarks);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Required on each bind so a recycled view's tap reports the row it now shows, not the one
		// it showed before.
		holder.updatePositionOnClickRemarks(position);
		holder.et_Remarks.setText(item.getReMarksInfo());
		holder.tv_Name.setText(item.getWorkername());
		holder.tv_Time.setText(item.getStartToEndTime());
		holder.tv_Data.setText(item.getDate());
		// In the "02" case the old text is left in place but hidden; switching to "01" refreshes
		// it.
		if (byType != null && byType.equals("02")) {
			holder.tv_WorkDay.setVisibility(View.GONE);
		} else if (byType != null
				&& byType.equals("01")) {
			holder.tv_WorkDay.setText(item.getWorkDay());
			holder.tv_WorkDay.setVisibility(View.VISIBLE);
		}
		holder.tv_mPay.setText(item.getmPay());
		// Unlike the per-worker list, this list shows the state column, with the entry's state
		// text.
		holder.et_WorkComfState.setText(item.getWorkComfState());

		return convertView;
	}

	class MyOnClickListener implements View.OnClickListener {
		private int mPosition;

		public void updatePositionOnClickRemarks(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			// Builds the dialog from the entry at the stored position: worker name plus a fixed
			// suffix as title, remarks as message.
			new AlertDialog.Builder(context)
					.setTitle(list.get(mPosition).getWorkername() + "的备注详情")
					.setMessage(list.get(mPosition).getReMarksInfo()).show();
		}

	}

	class MYwatchTextRemarks implements TextWatcher {
		private int mPosition;

		public void updatePositionRemarks(int position) {
			mPosition = position;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Null and empty input both store ""; other text is trimmed first, so "  ok " is saved
			// as "ok".
			if (null != s) {
				if ("".equals(s.toString())) {
					list.get(mPosition).setReMarksInfo("");
				} else {
					list.get(mPosition).setReMarksInfo(s.toString().trim());
				}
			} else {
				list.get(mPosition).setReMarksInfo("");
			}
		}
	}

	/**
	 * Static nested holder; it keeps the row's views and listeners so findViewById runs only on
	 * inflation.
	 */
	public static class ViewHolder {
		MYwatchTextRemarks mTextWatcherRemarks;
		MyOnClickListener mOnClickListenerRemarks;

		TextView et_Remarks;
		TextView tv_Name;
		TextView tv_Data;
		TextView tv_Time;
		TextView tv_WorkDay;
		TextView tv_mPay;
		TextView et_WorkComfState;

		public void updatePositionRemarks(int position) {
			mTextWatcherRemarks.updatePositionRemarks(position);
		}

		public void updatePositionOnClickRemarks(int position) {
			mOnClickListenerRemarks.updatePositionOnClickRemarks(position);
		}

	}

	/**
	 * Hides the soft keyboard whenever the view it is set on gains focus.
	 */
	private View.OnFocusChangeListener focus_listener_noIM = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				hideIM(v);
			}
		}

	};
	private View.OnTouchListener touch_listener_noIM = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Acts on the first press only and returns false, so the view still receives the touch
			// for its own handling.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hideIM(v);
			}

			return false;
		}
	};

	/**
	 * Uses the view's window token; a detached view has none and nothing happens, and any failure
	 * is only logged.
	 */
	private void hideIM(View edt) {
		try {
			InputMethodManager im = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}

		} catch (Exception e) {
			Log.e("HideInputMethod", "failed:" + e.getMessage());
		}

	}
}
