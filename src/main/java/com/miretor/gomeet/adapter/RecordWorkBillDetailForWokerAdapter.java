/*
 * Drives a list of per-worker record-work bill rows, each showing name, date range, days, base
 * pay, final confirmed salary, an adjustment amount, a remark and its character count. Each row's
 * holder keeps one click listener, re-pointed at the row's position on every bind. That listener
 * sends clicks on the amount or remark fields to edit dialogs, and clicks on the two radio buttons
 * to initRbtnChange. The dialog and radio paths write the edited values back into the shared list
 * items. They then add up every row's salary into the total TextView supplied by the caller and
 * call notifyDataSetChanged so getView redraws the rows from the updated data.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkWorkerData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Items are edited in place, so changes are visible to whoever passed the list in.
 */
public class RecordWorkBillDetailForWokerAdapter extends BaseAdapter{

	/** 上下文 **/
	private Context context = null;
	/** 数据源 **/
	private List<RecordWorkWorkerData> list = null;
	/** 点击位置记录 */
	private int Index = -1;
	/** 哪个视图被点击 */
	private int type = 0;

	/**
	 * Owned by the caller; this adapter only overwrites its text with the recomputed grand total.
	 */
	private TextView tvTotalPay;
    /**
     * Pattern "0" prints no fraction digits and rounds half-even by default, e.g. 2500.6 becomes
     * "2501" and 1234.5 becomes "1234".
     */
    private DecimalFormat dlf = null;

	/**
	 * 构造器
	 *
	 * @param mContext
	 *            上下文
	 * @param mList
	 *            数据源
	 * @param tvsalary
	 *            显示总工资的控件
	 */
	public RecordWorkBillDetailForWokerAdapter(Context mContext,
											   List<RecordWorkWorkerData> mList, TextView tvsalary) {
		this.list = mList;
		this.context = mContext;
		this.tvTotalPay = tvsalary;
		this.dlf = new DecimalFormat("0");
	}

	@Override
	public int getCount() {
		// A null list behaves as an empty one rather than throwing.
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RecordWorkWorkerData data = list
				.get(position);
		ViewHolder mViewHolder = null;
		ViewGroup layout = null;
		// Views are inflated, looked up and wired to listeners only when no recycled row is
		// offered; recycled rows reuse the holder stored in their tag.
		if (view == null) {
			// 如果缓存没被利用将对缓存进行初始化
			layout = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.list_recordwork_billdetail, parent, false);
			mViewHolder = new ViewHolder();
			//初始化ViewHolder
			mViewHolder.tv_Name = (TextView) layout.findViewById(R.id.tv_list_recordwork_workername);
			
			mViewHolder.tv_Time = (TextView) layout.findViewById(R.id.tv_list_recordwork_time);
			
			mViewHolder.tv_WorkDay = (TextView) layout.findViewById(R.id.tv_list_recordwork_workday);
			
			mViewHolder.tv_mPay = (TextView) layout.findViewById(R.id.tv_list_recordwork_mpay);
			
			mViewHolder.tv_mfinalpay = (TextView) layout.findViewById(R.id.tv_list_recordwork_finalpay);
			
			mViewHolder.et_opper = (TextView) layout.findViewById(R.id.et_opper);
			
			mViewHolder.et_Remarks = (TextView) layout.findViewById(R.id.et_list_recordwork_remarks);
			
			mViewHolder.tv_textcount = (TextView) layout.findViewById(R.id.tv_textcount);
			
			mViewHolder.rbtn_left_opper = (RadioButton) layout.findViewById(R.id.rbtn_left);
			
			mViewHolder.rbtn_right_opper = (RadioButton) layout.findViewById(R.id.rbtn_right);
			
			//设置对应的监听器
			mViewHolder.myOnClickListener = new MyOnClickListener();
			
			// The single per-row listener serves all four clickable views and tells them apart by
			// view id in onClick.
			mViewHolder.et_opper.setOnClickListener(mViewHolder.myOnClickListener);
			
			mViewHolder.et_Remarks.setOnClickListener(mViewHolder.myOnClickListener);
			
			mViewHolder.rbtn_left_opper.setOnClickListener(mViewHolder.myOnClickListener);
			
			mViewHolder.rbtn_right_opper.setOnClickListener(mViewHolder.myOnClickListener);
	
			layout.setTag(mViewHolder);
			view = layout;
		} else {
			layout = (ViewGroup) view ;
			mViewHolder = (ViewHolder) layout.getTag();
		}
			
		// Must run on every bind, because a recycled row's listener still holds the position of
		// the row it last showed.
		mViewHolder.updatePositionClick(position);
		
		//初始化数据
		mViewHolder.et_Remarks.setText(data.getConfirmMark());
		mViewHolder.et_opper.setText(data.getOpperMoney());
		// The counter shows the remark's length, with a null remark counted as "0".
		String mstr = data.getConfirmMark();
		if(null == mstr)
			mstr = "0";
		else
			mstr = mstr.length() + "";
		mViewHolder.tv_textcount.setText(mstr);
		//根据radiobutton的状态设置选中状态
		if(data.isIsopper()){
			// Both buttons are set explicitly in each branch, because a recycled row would
			// otherwise keep the checked state of its previous item.
			mViewHolder.rbtn_left_opper.setChecked(true);
			mViewHolder.rbtn_right_opper.setChecked(false);
			
		}else{
			mViewHolder.rbtn_left_opper.setChecked(false);
			mViewHolder.rbtn_right_opper.setChecked(true);
		}
		
		
		mViewHolder.tv_Name.setText(data.getName());
		mViewHolder.tv_Time.setText(data.getStartDate()+"~"+data.getEndDate());
		mViewHolder.tv_WorkDay.setText(data.getDays()+"天");
		//工资
		if("".equals(data.getPay())){
			// An empty pay shows "0元". Otherwise the value must parse as a number, e.g. "1500.75"
			// is shown as "1501元".
			mViewHolder.tv_mPay.setText("0元");
		}else{
			mViewHolder.tv_mPay.setText(dlf.format(Double.parseDouble(data.getPay())) +"元");
		}
		
		//最终确认工资
		if("".equals(data.getSalary())){
			// Uses the same empty and format rule as pay, applied to the final confirmed salary.
			mViewHolder.tv_mfinalpay.setText("最终确认0元");
		}else{
			mViewHolder.tv_mfinalpay.setText("最终确认" + dlf.format(Double.parseDouble(data.getSalary())) +"元");
		}
		
		return view;
	}
	
	/**
	 * 修改记录点击监听器
	 */
	class MyOnClickListener implements View.OnClickListener{
		
		/**
		 * Set from getView through the holder, and read only when a click arrives.
		 */
		private int mPosition = 0;
		/**
		 * 更新点击监听器被点击的位置，用来更改点击位置
		 */
		public void updatePositionClick(int position){
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			
			// Ids decide the action. The remark and amount views open dialogs, while the left and
			// right radio buttons switch the row to add (true) or deduct (false).
			switch (v.getId()) {
			case R.id.et_list_recordwork_remarks:
				
				showEditReMarkerDialog(mPosition);
				break;

			case R.id.et_opper:
				showEditPriceDialog(mPosition);
				break;
			case R.id.rbtn_left:
				initRbtnChange(mPosition, true);
				break;
			case R.id.rbtn_right:
				initRbtnChange(mPosition, false);
				break;
			default:
				break;
			}

		}
	
	}
	
	/**
	 * 触摸监听，抬起时记录点击位置
	 */
	class MyOnTouchListener implements View.OnTouchListener{
		/** 类中的点击位置变量 */
		private int mPosition = 0;
		
		/**
		 * 更新点击位置
		 * @param position
		 */
		public void updatePositionTouch(int position){
			mPosition = position;
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		
			// On finger lift this writes the adapter-wide Index and type fields, with type 2.
			if(event.getAction() == MotionEvent.ACTION_UP){
				Index = mPosition;
				type = 2;
			}
			
			// Returning false leaves the event unconsumed, so normal click handling still runs.
			return false;
		}
		
	}
	
	  // 无输入法模式的焦点监听
    private View.OnFocusChangeListener focus_listener_noIM = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Hides the soft keyboard as soon as the view gains focus.
            if (hasFocus) {
                hideIM(v);
            }
        }
    };

    // 无输入法模式的触摸监听
    private View.OnTouchListener touch_listener_noIM = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Hides the keyboard on press; returning false lets the view still react to the touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideIM(v);
            }
            return false;
        }
    };
	
	/**
	 * 显示修改的对话框
	 */
	public void showEditPriceDialog(final int position){
		LayoutInflater mInflater = LayoutInflater.from(context);
		// The dialog gets its own freshly inflated layout, and its EditText is read only when the
		// confirm button fires.
		View view = mInflater.inflate(R.layout.layout_dialog_edit_price_forworkdetail, null);
			final EditText etEditPrice = (EditText) view.findViewById(R.id.et_price);
			EditDialog.getDialog(context, view, "确定"
					, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					double salaryId = 0;
					double opMoney = 0;

					//修改salary属性
					String opper = etEditPrice.getText().toString();
					// 输入为空时恢复原工资并清空补扣款
					if (opper == null || "".equals(etEditPrice.getText().toString().trim())) {
						// Blank or whitespace-only input resets the salary to the pay and clears
						// the stored amount.
						list.get(position).setSalary(list.get(position).getPay());
						list.get(position).setOpperMoney("");
					} else {
						String opperMoney = etEditPrice.getText().toString().trim();
						// 获取原来的工资
						if(!list.get(position).getPay().equals("")){
							// An empty pay counts as 0; any other pay must parse as a number.
							salaryId = Double.parseDouble(list.get(position).getPay());
						}
						// 设置最新的补扣款
						list.get(position).setOpperMoney(opperMoney);
						opMoney = Double.parseDouble(opperMoney);
						// 如果是加钱则直接相加
						if (list.get(position).isIsopper()) {
							// Adding stores the double as text, e.g. pay "300" plus "50" becomes
							// salary "350.0".
							list.get(position).setSalary((salaryId + opMoney) + "");
						} else {

							// 如果是从最后工资里减钱
							opMoney = salaryId - opMoney;
							// A deduction may not exceed the pay. Pay 300 with 500 entered stores
							// salary "0" and rewrites the amount to the pay, so pay minus amount
							// still equals salary.
							if (opMoney < 0) {
								list.get(position).setSalary("0");
								list.get(position).setOpperMoney(salaryId + "");
							} else {
								list.get(position).setSalary(opMoney + "");
							}
						}
					}

					// The total is rebuilt from every row and skips empty salaries. For example,
					// "350.0" and "0" sum to 350 and display as "350元".
					int size = list.size();
					double sum = 0;
					for(int i = 0; i < size; i++) {
						if (!"".equals(list.get(i).getSalary())) {
							sum = sum + Double.parseDouble(list.get(i).getSalary());
						}
					}

					tvTotalPay.setText(dlf.format(sum) + "元");

					// Makes getView rebind rows so the changed amount and final salary appear.
					notifyDataSetChanged();
				}
			}).show();
	}
	
	
	/**
	 * 修改备注
	 * @param position
	 */
	public void showEditReMarkerDialog(final int position){
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.layout_dialog_edit_bill_remarker, null);
		final EditText etEdit = (EditText) view.findViewById(R.id.et_edit);
		// Prefills the current remark and puts the cursor at its end.
		etEdit.setText(list.get(position).getConfirmMark());
		etEdit.setSelection(etEdit.getText().toString().length());
		EditDialog.getDialog(context, view, "确定"
				, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty entry leaves the stored remark unchanged. Whitespace-only text passes
				// this check and is stored trimmed.
				if(!TextUtils.isEmpty(etEdit.getText().toString())){
					list.get(position).setConfirmMark(etEdit.getText().toString().trim());
					notifyDataSetChanged();
				}
				
			}
		}).show();
		// Runs after show(), so the edit field is focused once the dialog is up.
		etEdit.requestFocus();
	}
	
	
	/**
	 * 点击监听
	 * @param position
	 */
	public void initRbtnChange(int position, boolean isOppper){
		double salaryId = 0;
		double opMoney = 0;
		// Stores both the boolean mode and a code, "01" for add and "02" for deduct.
		list.get(position).setIsopper(isOppper);
		//设置radiobutton属性
		if(isOppper){
			list.get(position).setOpperType("01");
		}else{
			list.get(position).setOpperType("02");
		}
		// With no amount entered, salary equals pay in either mode.
		if(list.get(position).getOpperMoney() == null || list.get(position).getOpperMoney().equals("")) {
			list.get(position).setSalary(list.get(position).getPay());
		}else{
			// 获取原来的工资
			if(list.get(position).isIsopper()){
				// isIsopper() was set just above, so this branch follows the isOppper argument.
				// For example, pay "200" plus amount "30" gives "230.0".
				if(!"".equals(list.get(position).getPay())){
					salaryId = Double.parseDouble(list.get(position).getPay());
				}
				opMoney = Double.parseDouble(list.get(position).getOpperMoney());
				list.get(position).setSalary((salaryId + opMoney) + "");
			}else{
				// 获取原来的工资
				if("".equals(list.get(position).getPay())){
					salaryId = 0;
				}else{
					salaryId = Double.parseDouble(list.get(position).getPay());
				}

				if("".equals(list.get(position).getOpperMoney())) {
					opMoney = 0;
				}else{
					// 如果是从最后工资里减钱
					opMoney = Double.parseDouble(list.get(position).getOpperMoney());
				}

				opMoney = salaryId - opMoney;

				// Example: pay 200 switched to deduct with amount 250 stores salary "0" and amount
				// "200.0".
				if (opMoney < 0) {
					list.get(position).setSalary("0");
					list.get(position).setOpperMoney(salaryId + "");
				} else {
					list.get(position).setSalary(opMoney + "");
				}
			}
		}

		// Recomputes the grand total the same way as the amount dialog.
		int size = list.size();
		double sum = 0;
		for(int i = 0; i < size; i++) {
			if (!"".equals(list.get(i).getSalary())) {
				sum = sum + Double.parseDouble(list.get(i).getSalary());
			}
		}

		tvTotalPay.setText(dlf.format(sum) + "元");

		notifyDataSetChanged();
	}
	
    /**
     * 隐藏输入法
     *
     * @param view
     */
    private void hideIM(final View view) {
        // Any exception from looking up or calling the input method service is logged and
        // swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            final IBinder binder = view.getWindowToken();
            // The token is null while the view is not attached to a window; hiding is skipped
            // then.
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, 0);
            }
        } catch (Exception e) {
            Log.e("HideInputMethod", "failed:" + e.getMessage());
        }
    }
	
	/**
	 * 文字改变监听
	 */
	class MYwatchTextListenerOpper implements TextWatcher{
		
		/**
		 * The row this watcher writes to; it must be within the list's bounds when text changes.
		 */
		private int mPosition = 0;
		
		/**更新位置*/
		public void updatePositionWatchTextOpper(int position){
			mPosition = position;
		}

		@Override
		public void afterTextChanged(Editable s) {
			double salaryId = 0;
			double opMoney = 0;
			
			// Non-empty text becomes the new amount and must parse as a number. Empty text
			// restores salary to pay and clears the amount.
			if(s != null && !"".equals(s.toString())){
				
				//获取原来的工资
				if(!list.get(mPosition).getPay().equals("")){
					salaryId = Double.parseDouble(list.get(mPosition).getPay());
				}
				//设置最新的补扣款
				list.get(mPosition).setOpperMoney(s.toString().trim());
				opMoney = Double.parseDouble(s.toString().trim());
				//如果是加钱则直接相加
				if(list.get(mPosition).isIsopper()){
					// Here deduction is not clamped: pay 100 with amount 150 stores salary
					// "-50.0".
					list.get(mPosition).setSalary((salaryId + opMoney) + "");
				}else{
					//如果是从最后工资里减钱
					list.get(mPosition).setSalary((salaryId - opMoney) + "");
				}
			}else{
				list.get(mPosition).setSalary(list.get(mPosition).getPay());
				list.get(mPosition).setOpperMoney("");
			}
			
			 int size = list.size();
				double sum = 0;
				for(int i = 0; i < size; i++) {
					if (!"".equals(list.get(i).getSalary())) {
						sum = sum + Double.parseDouble(list.get(i).getSalary());
					}
				}

				tvTotalPay.setText(dlf.format(sum) + "元");

				// Refreshes the total and the rows after each text change.
				notifyDataSetChanged();
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

	}
	


	/**
	 * 出勤记录详情备注监听
	 */
	class MyWatchTextListenerRemarker implements TextWatcher{
		
		/**
		 * The row whose remark this watcher writes.
		 */
		private int mPosition = 0;
		/**设置位置*/
		public void updatePositionWatchTextRemarker(int position){
			mPosition = position;
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			// Non-empty text is stored trimmed, and empty text stores "".
			if(s != null && !"".equals(s.toString())){
				list.get(mPosition).setConfirmMark(s.toString().trim());
			}else{
				list.get(mPosition).setConfirmMark("");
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
	 * Cached in each row view's tag so getView skips repeated findViewById lookups.
	 */
	public static class ViewHolder{
		
		TextView tv_Name, tv_Time, tv_WorkDay, tv_mPay, tv_mfinalpay;
		
		TextView et_opper, et_Remarks, tv_textcount;
		
		public RadioButton rbtn_left_opper, rbtn_right_opper;
		
		MyOnClickListener myOnClickListener;
		
		MyWatchTextListenerRemarker mWatchTextListenerRemarker;
		
		/**
		 * Forwards the position to the remark watcher held in this holder.
		 */
		public void updatePositionWatchTextRemarker(int position) {
			mWatchTextListenerRemarker.updatePositionWatchTextRemarker(position);
		}
		
		/**
		 * Forwards the position to the shared row click listener, which getView does on every
		 * bind.
		 */
		public void updatePositionClick(int position){
			myOnClickListener.updatePositionClick(position);
		}
		
	}
	
}
