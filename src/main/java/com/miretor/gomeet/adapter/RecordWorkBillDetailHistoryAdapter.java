/*
 * Shows a read-only history list of record-work bill entries. Each row shows a prefixed remark,
 * worker name, date, time range, work days, pay and a confirmation-state label. The label is
 * coloured by whether the state code is "02". Row views are inflated once and cached in a
 * ViewHolder kept in the view's tag. Alongside getView sit a remarks text watcher, a click
 * listener that opens a dialog with a row's remark, and listeners that hide the soft keyboard.
 */
package com.miretor.gomeet.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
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
import com.miretor.gomeet.domain.RecordWorkListData;

import java.util.List;

/**
 * 记工单历史详情列表适配器
 */
public class RecordWorkBillDetailHistoryAdapter extends BaseAdapter {

	/** 上下文 **/
	private Context context = null;
	/** 数据源 **/
	private List<RecordWorkListData> list = null;
	

	/**
	 * 构造器
	 * 
	 * @param mContext
	 *            上下文
	 * @param mList
	 *            数据源
	 */
	public RecordWorkBillDetailHistoryAdapter(Context mContext,
			List<RecordWorkListData> mList) {
		// The list is kept by reference, so its contents decide what getView shows.
		this.list = mList;
		this.context = mContext;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return null == list ? 0 : list.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		
		RecordWorkListData data = list.get(position);
		
		ViewHolder mViewHolder = null;
		ViewGroup layout = null;
		// Inflation and lookups happen only for new rows; recycled rows take their holder from the
		// tag.
		if (view == null) {
			// 如果缓存没被利用将对缓存进行初始化
			layout = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.list_record_work_billdetail_history, parent, false);
			
			mViewHolder = new ViewHolder();
			mViewHolder.et_Remarks = (TextView) layout.findViewById(R.id.et_list_workcomf_remarks);
			mViewHolder.tv_Name = (TextView) layout.findViewById(R.id.tv_list_workcomf_name);
			mViewHolder.tv_Data = (TextView) layout.findViewById(R.id.tv_list_workcomf_data);
			mViewHolder.tv_Time = (TextView) layout.findViewById(R.id.tv_list_workcomf_time);
			mViewHolder.tv_WorkDay = (TextView) layout.findViewById(R.id.tv_list_workcomf_workday);
			mViewHolder.tv_mPay = (TextView) layout.findViewById(R.id.tv_list_workcomf_mpay);
			mViewHolder.et_WorkComfState = (TextView) layout.findViewById(R.id.tv_list_workcomf_workcomfstate);
			
			
			layout.setTag(mViewHolder);
			view = layout;
		} else {
			layout = (ViewGroup) view ;
			mViewHolder = (ViewHolder) layout.getTag();
		}
		
		// String concatenation turns a null remark into the text "null" after the prefix.
		mViewHolder.et_Remarks.setText("备注：" + data.getReMarksInfo());
		mViewHolder.tv_Name.setText(data.getWorkername());
		mViewHolder.tv_Time.setText(data.getStartToEndTime());
		mViewHolder.tv_Data.setText(data.getDate());
		mViewHolder.tv_WorkDay.setText(data.getWorkDay());
		mViewHolder.tv_mPay.setText(data.getmPay());
		mViewHolder.et_WorkComfState.setText(data.getWorkComfStateName());
		
		// Only the exact code "02" gets the first colour. Any other value, null included, gets the
		// second, and a null code cannot throw here.
		if("02".equals(data.getWorkComfState())){
			mViewHolder.et_WorkComfState.setTextColor(Color.parseColor("#52adff"));
		}else{
			mViewHolder.et_WorkComfState.setTextColor(Color.parseColor("#ff7158"));
		}
		return view;
	}
	
	/**
	 * Holds the looked-up row views plus optional per-row listeners.
	 */
	public static class ViewHolder{
		
		TextView tv_Name, tv_Data, tv_Time, tv_WorkDay, et_Remarks, tv_mPay, et_WorkComfState;
		
		MyOnClickListener mOnClickListenerRemarks;
		
		MYwatchTextRemarks mTextWatcherRemarks;
		
		/**
		 * Forwards the position to the holder's remark watcher.
		 */
		public void updatePositionRemarks(int position){
			mTextWatcherRemarks.updatePositionRemarks(position);
		}
		
		public void updatePositionOnClickRemarks(int position){
			mOnClickListenerRemarks.updatePositionOnClickRemarks(position);
		}
	}
	
	/**
	 * 备注监听
	 */
	class MYwatchTextRemarks implements TextWatcher{
		
		/**
		 * Index of the list item whose remark this watcher updates.
		 */
		private int mPosition = 0;
		
		public void updatePositionRemarks(int position){
			mPosition = position;
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			// Stores the trimmed text, or "" when the field is empty.
			if(s != null && !"".equals(s.toString())){
				list.get(mPosition).setReMarksInfo(s.toString().trim());
			}else{
				list.get(mPosition).setReMarksInfo("");
			}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
	
	/**
	 * 点击监听器，用于显示备注的详细信息
	 */
	class MyOnClickListener implements View.OnClickListener{
		
		private int mPosition = 0;
		
		/**更新位置*/
		public void updatePositionOnClickRemarks(int position){
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			// The title joins the worker's name with a suffix, and the message is the remark.
			// builder.show() both creates and displays the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(list.get(mPosition).getWorkername() + "的备注详情");
			builder.setMessage(list.get(mPosition).getReMarksInfo());
			builder.show();
			
		}
		
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param view
	 */
	private void hideIM(final View view) {
		// Looks up the input method service and hides the keyboard for the view's window. Failures
		// are logged rather than thrown.
		try {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			final IBinder binder = view.getWindowToken();
			if (binder != null) {
				imm.hideSoftInputFromWindow(binder, 0);
			}
		} catch (Exception e) {
			Log.e("HideInputMethod", "failed:" + e.getMessage());
		}
	}

	// 无输入法模式的焦点监听
	private View.OnFocusChangeListener focus_listener_noIM = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Hides the keyboard when the view gains focus.
			if (hasFocus) {
				hideIM(v);
			}
		}
	};

	// 无输入法模式的触摸监听
	private View.OnTouchListener touch_listener_noIM = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On press, hides the keyboard and returns false so the touch is not consumed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hideIM(v);
			}
			return false;
		}
	};
}
