/*
 * Shows each worker record as a row with name, days, unit price and pay, and keeps a grand total
 * of pay in a TextView owned by the caller. Every row view carries one click listener in its
 * ViewHolder, and getView updates that listener's position on each bind. A price tap opens a
 * dialog that rewrites the record's price, pay and salary, then sums pay over every record and
 * refreshes the list. A days tap opens RecordAttendEditByDayForWorkerActivity for that record's
 * worker and date range.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordworkforworker.RecordAttendEditByDayForWorkerActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkWorkerData;

import java.text.DecimalFormat;
import java.util.List;

public class RecordWorkBillByTimeForWorkerAdapter extends BaseAdapter{

	/**
	 * The caller's list itself, not a copy: dialog edits mutate these records, and
	 * notifyDataSetChanged makes the rows show them.
	 */
	private List<RecordWorkWorkerData> list;
	/**
	 * Written on ACTION_UP by MyOnTouchListener with the position it was given.
	 */
	private int Index = -1;
	private Context context;
	private int type = 0;
	private String mprojectId;
	private String mprojectName;
	private TextView tvTotalMoney;
	/**
	 * Formats with no decimals and half-even rounding, e.g. 249.5 shows as "250元" and 248.5 as
	 * "248元".
	 */
	private DecimalFormat dlf;

	public RecordWorkBillByTimeForWorkerAdapter(Context context, List<RecordWorkWorkerData> list2,String mprojectId, TextView tvTotalMoney,String mprojectName) {

		this.context = context;
		this.list = list2;
		this.mprojectId = mprojectId;
		this.mprojectName = mprojectName;
		this.tvTotalMoney = tvTotalMoney;
		dlf = new DecimalFormat("0");
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list, so the view stays empty instead of failing.
		return list == null ? 0 : list.size();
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
		RecordWorkWorkerData itemInfo = (RecordWorkWorkerData) getItem(position);
		ViewHolder holder = null;
		// Views are found and the listener is attached only when a row is first inflated; recycled
		// rows take the cached holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_recordwork_billbytime, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_workername);
			holder.tv_hours = (TextView) convertView.findViewById(R.id.tv_hours);
			holder.tv_totalpay = (TextView) convertView.findViewById(R.id.tv_totalpay);
			holder.et_price = (TextView) convertView.findViewById(R.id.et_price);
			holder.myOnClickListener = new MyOnClickListener();
			holder.tv_hours.setOnClickListener(holder.myOnClickListener);
			holder.et_price.setOnClickListener(holder.myOnClickListener);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Has to run on every bind, because a recycled row's listener otherwise keeps the position
		// it had before and would open the wrong record.
		holder.updatePositionClick(position);
		holder.tv_name.setText(itemInfo.getName());
		// Days are kept as a string and displayed unchanged.
		holder.tv_hours.setText(itemInfo.getDays());
		holder.et_price.setText(itemInfo.getPrice()+"");
		// An empty pay string displays "0元"; otherwise the stored text is parsed and rounded to
		// whole units.
		if(!"".equals(itemInfo.getPay())){
			holder.tv_totalpay.setText(dlf.format(Double.parseDouble(itemInfo.getPay()))+"元");
		}else{
			holder.tv_totalpay.setText("0元");
		}
		return convertView;
	}

	/**
	 * Holds the row views plus the row's listener so that rebinding needs no lookups.
	 */
	static class ViewHolder {
		public TextView tv_name;
		public TextView tv_hours;
		public TextView tv_totalpay;
		public TextView et_price;
		MyOnClickListener myOnClickListener;

		public void updatePositionClick(int position) {
			myOnClickListener.updatePositionClick(position);
		}
	}

	class MyOnTouchListener implements View.OnTouchListener {

		private int mPosition;

		public void updatePositionTouch(int position) {
			mPosition = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
				Index = mPosition;
				break;

			default:
				break;
			}

			return false;
		}

	}

	/**
	 * Created once per row view; its mPosition is refreshed through the holder on each bind.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.et_price:// 输入单价
				showEditPriceDialog(mPosition);
				break;

			case R.id.tv_hours:
				// Passes project, worker, start and end dates and names to the per-day editor,
				// with loadType fixed at "01".
				Intent intent = new Intent(context, RecordAttendEditByDayForWorkerActivity.class);
				intent.putExtra("projectId",mprojectId);
				intent.putExtra("workerId",list.get(mPosition).getWorkerId());
				intent.putExtra("startTime",list.get(mPosition).getStartDate());
				intent.putExtra("endTime",list.get(mPosition).getEndDate());
				intent.putExtra("workerName",list.get(mPosition).getName());
				intent.putExtra("projectName",mprojectName);
				intent.putExtra("loadType", "01");
				context.startActivity(intent);
				break;
			default:
				break;
			}

		}

		private int mPosition;

		public void updatePositionClick(int position) {
			mPosition = position;
		}
	}

	class MyTextWatcherChangeListener  implements TextWatcher{

		private int mPosition;

		public void updatePositionTextChanged(int position) {
			mPosition = position;
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s!=null && !"".equals(s.toString())) {
				list.get(mPosition).setPrice(s.toString().trim());
				if(!"".equals(list.get(mPosition).getDays())){
					list.get(mPosition).setPay(Double.parseDouble(s.toString().trim())*Double.parseDouble(list.get(mPosition).getDays())+"");
					list.get(mPosition).setSalary(Double.parseDouble(s.toString().trim())*Double.parseDouble(list.get(mPosition).getDays())+"");
				}else{
					list.get(mPosition).setPay("0");
					list.get(mPosition).setSalary("0");
				}
			} else {
				list.get(mPosition).setPrice("");
				list.get(mPosition).setPay("0");
				list.get(mPosition).setSalary("0");
			}
			double dtotalPayRoll = 0.0;
			int length = list.size();
			for(int i = 0;i < length;i++){
				if(!"".equals(list.get(i).getPay())){
					dtotalPayRoll = dtotalPayRoll+Double.parseDouble(list.get(i).getPay());
				}
			}
			tvTotalMoney.setText(dlf.format(dtotalPayRoll)+"元");
			notifyDataSetChanged();
		}

	}
	/**
	 * Inflates the price editor layout; the list changes only in the confirm handler.
	 */
	public void showEditPriceDialog(final int position){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_dialog_edit_price_foworker, null);
		final EditText etEditPrice = (EditText) view.findViewById(R.id.et_price);
		EditDialog.getDialog(context, view, "确定", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Confirming an empty field sets price, pay and salary to "0".
				if(etEditPrice.getText().toString()==null||"".equals(etEditPrice.getText().toString().trim())){

					list.get(position).setPrice("0");
					list.get(position).setPay("0");
					list.get(position).setSalary("0");
				}else{
					String price = etEditPrice.getText().toString().trim();
					// Only checks that the entry parses; a non-numeric entry makes the handler
					// return with the list and total unchanged.
					try {
						Double.parseDouble(price);
					} catch (NumberFormatException e) {
						return;
					}
					list.get(position).setPrice(price);
					// Price times days gives both pay and salary, e.g. "80" and "2" give "160.0";
					// when days is empty both are "0".
					if(!"".equals(list.get(position).getDays())){
						list.get(position).setPay(Double.parseDouble(price)*Double.parseDouble(list.get(position).getDays())+"");
						list.get(position).setSalary(Double.parseDouble(price)*Double.parseDouble(list.get(position).getDays())+"");
					}else{
						list.get(position).setPay("0");
						list.get(position).setSalary("0");
					}
				}
				// Sums pay over every record, skipping empty strings, so the total covers all rows
				// and not just the edited one.
				double dtotalPayRoll = 0.0;
				int length = list.size();
				for(int i = 0;i < length;i++){
					if(!"".equals(list.get(i).getPay())){
						dtotalPayRoll = dtotalPayRoll+Double.parseDouble(list.get(i).getPay());
					}
				}
				tvTotalMoney.setText(dlf.format(dtotalPayRoll)+"元");
				// Makes getView rebind the rows so the new price and pay appear.
				notifyDataSetChanged();
			}
		}).show();
	}

}
