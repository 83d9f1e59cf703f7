/*
 * Shows editable rows for confirming pay by total amount, each with a worker name, a pay field, a
 * remarks field and a check box. Edits and check changes are written straight back into the shared
 * WorkComfListData entries, and every pay edit or check change re-sums the pay of checked entries
 * into the tvmoneytotal view supplied by the caller. Per-row listeners live in a ViewHolder and
 * are re-pointed to the current position at the start of each bind. Touch listeners record which
 * row and which field was last tapped in mIndex and type, so getView can restore focus and cursor
 * after the list rebinds its views.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkComfListData;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 考勤按总额确认列表
 *
 */
public class WorkComfBySumAdapter extends BaseAdapter {
	private List<WorkComfListData> list = null;
	private Context context = null;
	/**
	 * Keyed by row index and filled by configCheckMap; getView takes the box state from each
	 * entry's isCheck, not from this map.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	/**
	 * Pattern "0" prints whole numbers only, rounding half to even, so 150.6 shows as 151.
	 */
	DecimalFormat dlf;
	private TextView tvmoneytotal;
	/**
	 * Row of the field last released by touch, or -1 when none has been; paired with type.
	 */
	private int mIndex = -1;
	/**
	 * Which field of row mIndex was last touched: 1 for pay, 2 for remarks, 0 before any touch.
	 */
	private int type = 0;

	public WorkComfBySumAdapter(Context context,
			List<WorkComfListData> list, TextView tvmoneytotal) {
		this.list = list;
		this.context = context;
		this.tvmoneytotal = tvmoneytotal;
		dlf = new DecimalFormat("0");
		// Calls list.size(), so the list must be non-null when the adapter is built.
		configCheckMap(false);
	}

	/**
	 * Only writes indices 0 to size minus 1; keys beyond the current size, if any, are left as
	 * they were.
	 */
	public void configCheckMap(boolean checkState) {
		for (int i = 0; i < list.size(); i++) {
			isCheckMap.put(i, checkState);
		}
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final WorkComfListData item = list.get(position);
		ViewHolder holder;

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_work_comf_bysum, parent, false);
			holder = new ViewHolder();
			holder.et_mPay = (EditText) convertView
					.findViewById(R.id.et_list_workcomf_mpay);
			holder.et_Remarks = (EditText) convertView
					.findViewById(R.id.et_list_workcomf_remarks);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_list_workcomf_name);
			holder.cbCheck = (CheckBox) convertView
					.findViewById(R.id.cb_list_workcomf_check);
			holder.mTextWatcherPay = new MYwatchTextPay();
			holder.mOntouchEdittext = new MyOnTouchListener();
			holder.mOntouchEdittextRemark = new MyOnTouchListenerRemark();
			holder.et_mPay.addTextChangedListener(holder.mTextWatcherPay);
			holder.et_mPay.setOnTouchListener(holder.mOntouchEdittext);
			holder.mTextWatcherRemarks = new MYwatchTextRemarks();
			holder.et_Remarks.addTextChangedListener(holder.mTextWatcherRemarks);
			holder.et_Remarks.setOnTouchListener(holder.mOntouchEdittextRemark);
			holder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
			holder.cbCheck.setOnCheckedChangeListener(holder.myOnCheckedChangeListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// These must come before the setText and setChecked calls below: setting text fires the
		// watchers and changing the box fires the check listener, so with stale positions a view
		// recycled from row 2 to row 9 would write row 9's values into row 2's entry.
		holder.updatePositionPay(position);
		holder.updatePositionRemarks(position);
		holder.updatePositionCheck(position);
		holder.updatePositionTouch(position);
		holder.updatePositionTouchRemark(position);

		// This triggers MYwatchTextPay, which stores the same value back and recomputes the total.
		holder.et_mPay.setText(item.getPayconfirm());
		holder.tv_name.setText(item.getWorkername());
		holder.et_Remarks.setText(item.getConfirmmark());

		// Fires onCheckedChanged only if the state actually changes, which also recomputes the
		// total.
		holder.cbCheck.setChecked(item.isCheck());

		// A recycled view may still hold focus from the row it showed before, so both fields are
		// cleared before focus is restored below.
		holder.et_mPay.clearFocus();
		holder.et_Remarks.clearFocus();

		// Restore focus to the field last touched in this row
		if (mIndex != -1 && mIndex == position&&type==1) {
			holder.et_mPay.requestFocus();
			// Moves the cursor to the end of the existing text instead of its start.
			holder.et_mPay.setSelection(holder.et_mPay.getText().length());
		}
		if (mIndex != -1 && mIndex == position&&type==2) {
			holder.et_Remarks.requestFocus();
			holder.et_Remarks.setSelection(holder.et_Remarks.getText().length());
		}

		return convertView;
	}

	class MyOnCheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {

		private int mPosition;

		public void updatePositionCheck(int mPositionCheck) {
			mPosition = mPositionCheck;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The entry is updated before summing, so the new check state is already counted.
			list.get(mPosition).setCheck(isChecked);
			int mSize = list.size();
			double num = 0;
			// Example: checked rows holding "40" and "abc" and an unchecked row holding "100" add
			// up to 40.
			for (int i = 0; i < mSize; i++) {
				WorkComfListData mData = list.get(i);
				if (mData.isCheck()) {
					String num_pay = mData.getPayconfirm();
					// Missing, empty or non-numeric amounts count as 0.
					// For example, checked rows "120.5" and "30" give
					// 150.5, shown as "总共应付150元".
					if (num_pay != null && !"".equals(num_pay)) {
						try {
							double m = Double.parseDouble(num_pay);
							num += m;
						} catch (NumberFormatException e) {
							// Non-numeric text counts as 0.
						}
					}
				}
			}

			// Replaces the whole text of the total view on each change.
			tvmoneytotal.setText("总共应付" + dlf.format(num) + "元");

		}

	}

	/**
	 * Writes the remarks field back to the entry's confirmmark at the stored position; remarks do
	 * not affect the total.
	 */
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
			// Null or empty text stores ""; otherwise the trimmed text is stored, so "  ok "
			// becomes "ok".
			if (null != s) {
				if ("".equals(s.toString())) {
					list.get(mPosition).setConfirmmark("");
				} else {
					list.get(mPosition).setConfirmmark(s.toString().trim());
				}
			} else {
				list.get(mPosition).setConfirmmark("");
			}
		}
	}

	class MYwatchTextPay implements TextWatcher {
		private int mPosition;

		public void updatePositionPay(int position) {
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
			// The entry's pay is stored before the sum below, so the sum uses the text just typed.
			if (null != s) {
				if ("".equals(s.toString())) {
					list.get(mPosition).setPayconfirm("");
				} else {
					list.get(mPosition).setPayconfirm(s.toString().trim());
				}
			} else {
				list.get(mPosition).setPayconfirm("");
			}

			int mSize = list.size();
			double num = 0;
			// Same sum as in onCheckedChanged; amounts of unchecked rows are kept but left out.
			// Example: checked rows "50" and, while typing, "12" give 62.
			for (int i = 0; i < mSize; i++) {
				WorkComfListData mData = list.get(i);
				if (mData.isCheck()) {
					String num_pay = mData.getPayconfirm();
					if (num_pay != null && !"".equals(num_pay)) {
						try {
							double m = Double.parseDouble(num_pay);
							num += m;
						} catch (NumberFormatException e) {
							// Non-numeric text counts as 0.
						}
					}
				}
			}

			tvmoneytotal.setText("总共应付" + dlf.format(num) + "元");

		}
	}

	public static class ViewHolder {
		MYwatchTextPay mTextWatcherPay;
		MYwatchTextRemarks mTextWatcherRemarks;
		MyOnCheckedChangeListener myOnCheckedChangeListener;
		MyOnTouchListener mOntouchEdittext;
		MyOnTouchListenerRemark mOntouchEdittextRemark;

		EditText et_mPay;
		EditText et_Remarks;
		TextView tv_name;
		CheckBox cbCheck;

		public void updatePositionPay(int position) {
			mTextWatcherPay.updatePositionPay(position);
		}

		public void updatePositionRemarks(int position) {
			mTextWatcherRemarks.updatePositionRemarks(position);
		}

		public void updatePositionCheck(int position) {
			myOnCheckedChangeListener.updatePositionCheck(position);
		}

		public void updatePositionTouch(int position) {
			mOntouchEdittext.updatePositionTouch(position);
		}

		public void updatePositionTouchRemark(int position) {
			mOntouchEdittextRemark.updatePositionTouch(position);
		}

	}

	/**
	 * Returns the live map, not a copy; changes made through it are seen by configCheckMap and by
	 * getIsCheckMap.
	 */
	public Map<Integer, Boolean> getIsCheckMap() {
		return isCheckMap;
	}

	/**
	 * Replaces the map outright; later configCheckMap calls write into the new map.
	 */
	public void setIsCheckMap(Map<Integer, Boolean> isCheckMap) {
		this.isCheckMap = isCheckMap;
	}

	class MyOnTouchListener implements View.OnTouchListener {

		private int mPosition;
		private int mPositionChild;

		public void updatePositionTouch(int position) {
			mPosition = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Records the row only when the finger lifts; returning false lets the field still
			// take focus and place its cursor.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mIndex = mPosition;
				type=1;
			}
			return false;
		}

	}

	class MyOnTouchListenerRemark implements View.OnTouchListener {

		private int mPosition;
		private int mPositionChild;

		public void updatePositionTouch(int position) {
			mPosition = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Same as for the pay field but marks type 2, so getView restores focus to the remarks
			// field of that row.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mIndex = mPosition;
				type=2;
			}
			return false;
		}

	}
}
