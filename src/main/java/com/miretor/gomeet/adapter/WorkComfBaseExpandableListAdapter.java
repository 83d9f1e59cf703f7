/*
 * Backs an expandable list in which each group shows a name, a date, a payable total and a check
 * box, and each child is one attendance record whose pay and remark can be edited in place. Row
 * views are reused through holder objects. Each holder owns its listeners, and before every bind
 * the adapter gives those listeners the current group and child positions, so edits are written
 * straight back into the shared list. A pay edit recomputes that group's total, rebinds the list
 * and recomputes the grand total of checked groups into the supplied TextView. Toggling a group's
 * check box recomputes the same grand total. The touch listeners record which field was last
 * touched so that the next bind can give it focus again.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkComfListData;
import com.miretor.gomeet.domain.WorkComfListFathData;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkComfBaseExpandableListAdapter extends BaseExpandableListAdapter {

	// 上下文件
	private Context context;
	// 总数据
	private List<WorkComfListFathData> list;
	//总数据类，用来判断选择状态
	private List<CheckData> list_check=new ArrayList<CheckData>();
	
	//工钱合计textview
	private TextView tvmoneytotal;
	//float点，用来判断哪个Item的EditText有焦点
	private int groupIndex=-1;
	/**
	 * groupIndex and childIndex stay at -1 until a touch listener stores a row's position; they
	 * are always set together with type on finger up.
	 */
	private int childIndex=-1;
	//Float的类型，1是工钱，2是备注
	private int type=0;
	//数据格式化,去掉小数点
	DecimalFormat dlf;

	public WorkComfBaseExpandableListAdapter(Context context,List<WorkComfListFathData> list,TextView tvmoneytotal) {
		this.context = context;
		// The list reference is kept as given, so every edit made by the listeners changes the
		// caller's own objects.
		this.list = list;
		this.tvmoneytotal=tvmoneytotal;
		// The pattern "0" prints whole numbers with no decimal point, so 12.6 is shown as 13, and
		// 12.5 is shown as 12 because DecimalFormat rounds half-even by default.
		dlf = new DecimalFormat("0");
	}
	
	
	public List<CheckData> getList_check() {
		return list_check;
	}
	
	public void setList_check(List<CheckData> list_check) {
		this.list_check = list_check;
	}

	//设置数据
	public void configCheckMap(boolean bln){
		// Clearing first stops repeated calls from appending a second set of entries. Afterwards
		// there is one CheckData per group and one flag per child, all equal to bln, but the sizes
		// match list only as it was at this call.
		list_check.clear();
		int Group_count=list.size();
		for(int i=0;i<Group_count;i++){
			CheckData data=new CheckData();
			data.setFath_check(bln);
			List<Boolean> child=new ArrayList<Boolean>();
			int child_length=list.get(i).getList_fath().size();
			for(int j=0;j<child_length;j++){
				child.add(bln);
			}
			data.setChild_check(child);
			list_check.add(data);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getList_fath().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions themselves, and hasStableIds reports them as stable.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The cast assumes every child item is a WorkComfListData.
		WorkComfListData data=(WorkComfListData) getChild(groupPosition, childPosition);
		// 1、为ConvertView赋值
		ViewHolder viewholder=null;
		// Views and listeners are created only when a row is first inflated; recycled rows keep
		// their listeners, which are pointed at new positions below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_work_comf_bytime_exchild, null);
			viewholder=new ViewHolder();
			viewholder.et_mPay=(EditText) convertView.findViewById(R.id.et_list_workcomf_mpay);
			viewholder.et_Remarks=(EditText) convertView.findViewById(R.id.et_list_workcomf_remarks);
			viewholder.tv_data=(TextView) convertView.findViewById(R.id.tv_list_workcomf_data);
			viewholder.tv_starttime=(TextView) convertView.findViewById(R.id.tv_list_workcomf_starttime);
			viewholder.tv_endtime=(TextView)convertView.findViewById(R.id.tv_list_workcomf_endtime);
			viewholder.tv_worktime=(TextView)convertView.findViewById(R.id.tv_list_workcomf_worktime);
			
			viewholder.mTextWatcherPay=new MYwatchTextPay();
			viewholder.mOntouchEdittext=new MyOnTouchListener();
			viewholder.mOntouchEdittextRemark=new MyOnTouchListenerRemark();
			
			viewholder.et_mPay.addTextChangedListener(viewholder.mTextWatcherPay);
			viewholder.et_mPay.setOnTouchListener(viewholder.mOntouchEdittext);
			
			viewholder.mTextWatcherRemarks=new MYwatchTextRemarks();
			viewholder.et_Remarks.addTextChangedListener(viewholder.mTextWatcherRemarks);
			viewholder.et_Remarks.setOnTouchListener(viewholder.mOntouchEdittextRemark);
			
			convertView.setTag(viewholder);
		}else{
			viewholder=(ViewHolder) convertView.getTag();
		}
		
		//传递数据给监听器，来确定你要修改Item的哪个元素
		viewholder.updatePositionPay(groupPosition, childPosition);
		viewholder.updatePositionRemarks(groupPosition, childPosition);
		viewholder.updatePositionTouch(groupPosition, childPosition);
		viewholder.updatePositionTouchRemark(groupPosition, childPosition);
		
		//2、赋值
		viewholder.et_mPay.removeTextChangedListener(viewholder.mTextWatcherPay);
		// The pay watcher is detached during setText so that binding a recycled row does not run
		// afterTextChanged, which would store the value again and recompute totals. The remarks
		// field is not detached, so its watcher, already given the new positions, writes the same
		// remark back trimmed.
		viewholder.et_mPay.setText(data.getmPay());
		viewholder.et_mPay.addTextChangedListener(viewholder.mTextWatcherPay);
		viewholder.et_Remarks.setText(data.getReMarksInfo());
		viewholder.tv_data.setText(data.getDate());
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Start and end times are parsed as epoch milliseconds and shown as HH:mm in the default
        // time zone; text that is not numeric throws NumberFormatException, which is not caught
        // here.
        long time = Long.parseLong(data.getStartTime()); 
	    Date d = new Date(time); 
		viewholder.tv_starttime.setText("最早签到："+format.format(d));
		time = Long.parseLong(data.getEndTime()); 
	    d = new Date(time); 
		viewholder.tv_endtime.setText("最晚签到："+format.format(d));
		viewholder.tv_worktime.setText(data.getWorkTime());
		
		// Both fields lose focus first because a recycled view may still hold focus from another
		// record. Because afterTextChanged calls notifyDataSetChanged on every pay keystroke,
		// visible rows are rebound while the user types. Only the field recorded by the touch
		// listeners gets focus back, with the cursor at the end. For example, after touching the
		// pay field of group 0, child 2, type is 1, so only that row's pay EditText is refocused.
		viewholder.et_mPay.clearFocus();
		viewholder.et_Remarks.clearFocus();
		//确定焦点
		if(groupIndex!=-1&&childIndex!=-1&&(groupIndex==groupPosition)&&(childIndex==childPosition)&&type==1){
			viewholder.et_mPay.requestFocus();
    		viewholder.et_mPay.setSelection(viewholder.et_mPay.getText().length());
		}
		if(groupIndex!=-1&&childIndex!=-1&&(groupIndex==groupPosition)&&(childIndex==childPosition)&&type==2){
			viewholder.et_Remarks.requestFocus();
			viewholder.et_Remarks.setSelection(viewholder.et_Remarks.getText().length());
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getList_fath().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 1、为ConvertView赋值
		WorkComfListFathData data=(WorkComfListFathData) getGroup(groupPosition);
		ViewHolderFath viewholderFath=null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_work_comf_bytime_exfath, null);
			viewholderFath=new ViewHolderFath();
			viewholderFath.tvName=(TextView) convertView.findViewById(R.id.tv_list_workcomf_name);
			viewholderFath.tvmPayMoney=(TextView) convertView.findViewById(R.id.tv_list_workcomf_mpaymoney);
			viewholderFath.tvDate=(TextView) convertView.findViewById(R.id.tv_list_workcomf_date);
			viewholderFath.cbCheck=(CheckBox) convertView.findViewById(R.id.cb_list_workcomf_check);			
			viewholderFath.myOnCheckedChangeListener=new MyOnCheckedChangeListener();
			
			viewholderFath.cbCheck.setOnCheckedChangeListener(viewholderFath.myOnCheckedChangeListener);
			
			convertView.setTag(viewholderFath);
		}else{
			viewholderFath=(ViewHolderFath) convertView.getTag();
		}
		
		//为监听器传递position
		viewholderFath.updatePositionCheck(groupPosition);	
		
		//2、赋值
		viewholderFath.tvName.setText(data.getName());
		// The total is shown exactly as stored; the pay watcher stores it as a whole number.
		viewholderFath.tvmPayMoney.setText("应付"+data.getTotalMoney()+"元");
		viewholderFath.tvDate.setText(data.getmDate());
		viewholderFath.cbCheck.setChecked(data.isCheck());
		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
	/**
	 * Holds one child row's views and its four listeners; each update method passes the bound
	 * positions on to one listener.
	 */
	public class ViewHolder{
		EditText et_mPay;
		EditText et_Remarks;
		TextView tv_data;
		TextView tv_starttime;
		TextView tv_endtime;
		TextView tv_worktime;
		MYwatchTextPay mTextWatcherPay;
		MYwatchTextRemarks mTextWatcherRemarks;
		MyOnTouchListener mOntouchEdittext;
		MyOnTouchListenerRemark mOntouchEdittextRemark;
		
		public void updatePositionPay(int groupPosition, int childPosition){
			mTextWatcherPay.updatePositionPay(groupPosition, childPosition);
		}; //更新适配器中的position
		
		public void updatePositionRemarks(int groupPosition, int childPosition){
			mTextWatcherRemarks.updatePositionRemarks(groupPosition, childPosition);
		}
		
		public void updatePositionTouch(int groupPosition,int childPosition){
			mOntouchEdittext.updatePositionTouch(groupPosition, childPosition);
		}
		
		public void updatePositionTouchRemark(int groupPosition,int childPosition){
			mOntouchEdittextRemark.updatePositionTouch(groupPosition, childPosition);
		}
	} 

	/**
	 * Stores the group and child positions from the last bind, which decide which record a
	 * keystroke updates.
	 */
	class MYwatchTextPay implements TextWatcher{
		private int mPositionGroup;  //Listadapter的Item的position
		private int mPositionChild;
		public void updatePositionPay(int groupPosition, int childPosition) {
			this.mPositionGroup=groupPosition;
			this.mPositionChild=childPosition;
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
			// Non-empty text is stored trimmed, so input of only spaces is stored as an empty
			// string, the same as cleared input.
			if(s!=null&&!"".equals(s.toString())){//获取editText当前字符串
				list.get(mPositionGroup).getList_fath().get(mPositionChild).setmPay(s.toString().trim());
			}else{
				list.get(mPositionGroup).getList_fath().get(mPositionChild).setmPay("");
			}
			
			//计算当天合计工钱
			List<WorkComfListData> data=list.get(mPositionGroup).getList_fath();
			// Sums the pay of every child in the edited group, counting empty or non-numeric
			// entries as zero. For example, "100", "abc", "" and "50" give 150, which is stored as
			// the group total through dlf.
			int lengh=data.size();
			double totalTime=0;
			for(int i=0;i<lengh;i++){
				if(data.get(i).getmPay()==null||data.get(i).getmPay().equals("")){
					totalTime+=0;
				}else{
					try{
						totalTime+=Double.parseDouble(data.get(i).getmPay());
					}catch(NumberFormatException e){
						totalTime+=0;
					}
				}
			}
			//改变总钱数
			list.get(mPositionGroup).setTotalMoney("" + dlf.format(totalTime));
			//重新刷新适配器
			notifyDataSetChanged();
			//刷新合计
			int list_length=list.size();
			// Adds the totals of checked groups only, skipping null or empty totals. The check box
			// listener runs the same loop.
			double toataPay=0;
			for(int i=0;i<list_length;i++){
				WorkComfListFathData workComfListFathData=list.get(i);
				if(workComfListFathData.isCheck()){
					String mPay=workComfListFathData.getTotalMoney();
					if(mPay!=null&&!"".equals(mPay))
						toataPay+=Double.parseDouble(mPay);
				}
			}
			tvmoneytotal.setText("总共应付"+dlf.format(toataPay)+ "元");
		}   
	}
	
	/**
	 * On finger up, records this row as the place of the pay field (type 1). Returning false lets
	 * the EditText still handle the touch, including focus and cursor placement.
	 */
	class MyOnTouchListener implements View.OnTouchListener{
		private int mPositionGroup;  //Listadapter的Item的position
		private int mPositionChild;
		public void updatePositionTouch(int groupPosition, int childPosition) {
			this.mPositionGroup=groupPosition;
			this.mPositionChild=childPosition;
		}
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_UP){
				groupIndex=mPositionGroup;
				childIndex=mPositionChild;
				type=1;
			}
			return false;
		}
	}
	
	/**
	 * Same as the pay touch listener, but it records type 2 so that the remarks field gets focus
	 * back on the next bind.
	 */
	class MyOnTouchListenerRemark implements View.OnTouchListener{
		private int mPositionGroup;  //Listadapter的Item的position
		private int mPositionChild;
		public void updatePositionTouch(int groupPosition, int childPosition) {
			this.mPositionGroup=groupPosition;
			this.mPositionChild=childPosition;
		}
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_UP){
				groupIndex=mPositionGroup;
				childIndex=mPositionChild;
				type=2;
			}
			return false;
		}
	}
	
	/**
	 * Writes the trimmed remark into the bound record; unlike pay, it changes no totals.
	 */
	class MYwatchTextRemarks implements TextWatcher{
		private int mPositionGroup; //Listadapter的Item的position
		private int mPositionChild;
		public void updatePositionRemarks(int groupPosition, int childPosition) {
			this.mPositionGroup=groupPosition;
			this.mPositionChild=childPosition;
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
				list.get(mPositionGroup).getList_fath().get(mPositionChild).setReMarksInfo(s.toString().trim());
			}else{
				list.get(mPositionGroup).getList_fath().get(mPositionChild).setReMarksInfo("");
			}
		}   
	}
	

	//选中状态改变监听事件
	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		private int mPosition;
		
		public void updatePositionCheck(int groupPosition){
			this.mPosition =groupPosition;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//修改数据
			list.get(mPosition).setCheck(isChecked);
			// The grand total is rebuilt from scratch after the new state is stored, so unchecking
			// a group removes its total. For example, with checked totals 100 and 50 the label
			// shows 150, and after unchecking the first group it shows 50.
			int list_length=list.size();
			double toataPay=0;
			for(int i=0;i<list_length;i++){
				WorkComfListFathData workComfListFathData=list.get(i);
				if(workComfListFathData.isCheck()){
					String mPay=workComfListFathData.getTotalMoney();
					if(mPay!=null&&!"".equals(mPay))
						toataPay+=Double.parseDouble(mPay);
				}
			}
			tvmoneytotal.setText("总共应付"+dlf.format(toataPay)+ "元");
		}
	}
	
	/**
	 * Holds one group's check flag and one flag per child, as filled by configCheckMap.
	 */
	public class CheckData{
		private boolean fath_check;
		private List<Boolean> child_check=new ArrayList<Boolean>();
		
		public boolean isFath_check() {
			return fath_check;
		}
		public void setFath_check(boolean fath_check) {
			this.fath_check = fath_check;
		}
		public List<Boolean> getChild_check() {
			return child_check;
		}
		public void setChild_check(List<Boolean> child_check) {
			this.child_check = child_check;
		}
	}
	
	/**
	 * Holds a group row's views and the check box listener, which is pointed at the current group
	 * on each bind.
	 */
	public class ViewHolderFath{
		TextView tvName;  //姓名
		TextView tvmPayMoney;  //总工钱
		TextView tvDate;  //日期
		CheckBox cbCheck;  //Item的选择框
		MyOnCheckedChangeListener myOnCheckedChangeListener; //选择框改变监听器
		
		public void updatePositionCheck(int groupPosition){
			myOnCheckedChangeListener.updatePositionCheck(groupPosition);
		}
	}
}
