/*
 * Shows a list of attendance records in which each row displays worker name, date, start-to-end
 * time, pay, remark and, depending on byType, a work-day figure. Rows are reused through a holder
 * whose click listener is given the current position on each bind; tapping the remark opens a
 * dialog with that record's full remark. The remaining members are a remark text watcher and two
 * listeners that hide the soft keyboard through hideIM.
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

public class WorkComfBillDetailAdapter extends BaseAdapter {
	private Context context = null;
	private List<WorkComfListData> list = null;
	private String byType;
	
	
	public WorkComfBillDetailAdapter(Context context,
			List<WorkComfListData> list, String byType) {
		this.list = list;
		this.context = context;
		this.byType = byType;
	}

	@Override
	public int getCount() {
		// A null list gives an empty view instead of an exception.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final WorkComfListData data = list.get(position);
		
		ViewGroup layout=null;
		ViewHolder viewholder=null;
		
		if (convertView == null) {
			// Passing parent with false gives the row the parent's layout parameters without
			// attaching it; the list attaches the row itself.
			layout= (ViewGroup) LayoutInflater.from(context).inflate(R.layout.list_work_comf_billdetail, parent, false);
			viewholder = new ViewHolder();
			viewholder.et_Remarks = (TextView)layout.findViewById(R.id.et_list_workcomf_remarks);
			viewholder.tv_Name = (TextView)layout.findViewById(R.id.tv_list_workcomf_name);
			viewholder.tv_Time = (TextView)layout.findViewById(R.id.tv_list_workcomf_time);
			viewholder.tv_Data = (TextView)layout.findViewById(R.id.tv_list_workcomf_data);
			viewholder.tv_WorkDay = (TextView) layout.findViewById(R.id.tv_list_workcomf_workday);
			viewholder.tv_mPay=(TextView) layout.findViewById(R.id.tv_list_workcomf_mpay);
			viewholder.et_WorkComfState=(TextView) layout.findViewById(R.id.tv_list_workcomf_workcomfstate);
			
			viewholder.mOnClickListenerRemarks=new MyOnClickListener();
			viewholder.et_Remarks.setOnClickListener(viewholder.mOnClickListenerRemarks);
			
			layout.setTag(viewholder);
		}else{
			layout=(ViewGroup) convertView;
			viewholder=(ViewHolder) layout.getTag();
		}
		
		// The listener is given the position before the texts are set, so a click on a recycled
		// row opens the record now shown.
		viewholder.updatePositionOnClickRemarks(position);
		
		viewholder.et_Remarks.setText(data.getReMarksInfo());
		viewholder.tv_Name.setText(data.getWorkername());
		viewholder.tv_Data.setText(data.getDate());
		viewholder.tv_Time.setText(data.getStartToEndTime());
		// "02" hides the work-day field and "01" fills and shows it; any other value, including
		// null, leaves the field as the recycled row last had it.
		if(byType!=null&&byType.equals("02")){
			viewholder.tv_WorkDay.setVisibility(View.GONE);
		}else if(byType!=null&&byType.equals("01")){
			viewholder.tv_WorkDay.setText(data.getWorkDay());
			viewholder.tv_WorkDay.setVisibility(View.VISIBLE);
		}
		viewholder.tv_mPay.setText(data.getmPay());
		// The confirmation-state label is hidden on every row.
		viewholder.et_WorkComfState.setVisibility(View.GONE);
		return layout;
	}
	
	
	public static class ViewHolder{
		TextView et_Remarks; //备注信息
		TextView tv_Name; //姓名
		TextView tv_Time; //签到签退时间
		TextView tv_Data; //日期
		TextView tv_WorkDay;  //工日
		TextView tv_mPay;  //工数据和工钱
		MYwatchTextRemarks mTextWatcherRemarks; //Texxt改变监听器
		MyOnClickListener mOnClickListenerRemarks;  //点击监听器
		TextView et_WorkComfState;  //工友确认状态
		
		public void updatePositionRemarks(int position){
			mTextWatcherRemarks.updatePositionRemarks(position);
		};  //更新适配器中的position
		
		public void updatePositionOnClickRemarks(int position){
			mOnClickListenerRemarks.updatePositionOnClickRemarks(position);
		}
		
		
	}

	/**
	 * Reads the record at click time through the last bound position, so the dialog shows the
	 * current remark with the worker's name in the title.
	 */
	class MyOnClickListener implements View.OnClickListener{
		private int mPosition;
		public void updatePositionOnClickRemarks(int position){
			this.mPosition=position;
		}
		
		@Override
		public void onClick(View v) {
			AlertDialog.Builder dialog=new AlertDialog.Builder(context);
				dialog.setTitle(list.get(mPosition).getWorkername()+"的备注详情")
					  .setMessage(list.get(mPosition).getReMarksInfo())
					  .show();
		}
	}
	
	//备注文本改变监听器
	class MYwatchTextRemarks implements TextWatcher{
		/**
		 * Position from the last bind; afterTextChanged stores a trimmed remark there, or an empty
		 * string for empty input.
		 */
		private int mPosition; //Listadapter的Item的position
		public void updatePositionRemarks(int position) {
			this.mPosition=position;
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
			if(s!=null&&!"".equals(s.toString())){//获取editText当前字符串
				list.get(mPosition).setReMarksInfo(s.toString().trim());
			}else{
				list.get(mPosition).setReMarksInfo("");
			}
		}   
	}
	
	/**
	 * Hides the soft keyboard when a view gains focus.
	 */
	private View.OnFocusChangeListener focus_listener_noIM = new View.OnFocusChangeListener() {
		public void onFocusChange(View arg0, boolean arg1) {
			if (arg1) {
				hideIM(arg0);
			}
		}
	};
	/**
	 * Hides the keyboard when a touch starts; returning false lets the view still handle the
	 * touch.
	 */
	private View.OnTouchListener touch_listener_noIM = new View.OnTouchListener() {
		public boolean onTouch(View arg0, MotionEvent arg1) {
			if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
				hideIM(arg0);
			}
			return false;
		}
	};
	
	/**
	 * When the view has no window token, the keyboard is left alone; failures are logged and not
	 * thrown.
	 */
	private void hideIM(View view) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = view.getWindowToken();
			if (windowToken != null) {
				imm.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception e) {
			Log.e("HideInputMethod", "failed:"+e.getMessage());
		}
	}

}
