/*
 * Binds a list of worker records to rows that show name, days worked, unit price and pay, and
 * keeps the running pay total in a TextView the caller supplies. Each row's click listener is
 * stored in its ViewHolder and is pointed at the current position on every bind. A tap on the
 * price opens an edit dialog for that record, and a tap on the days launches
 * RecordAttendEditByDayActivity with the record's worker and date range. On confirm, the dialog
 * writes price, pay and salary back into the shared list, recomputes the total over every record
 * and calls notifyDataSetChanged so the rows redraw from the changed list.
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
import com.miretor.gomeet.activity.recordwork.RecordAttendEditByDayActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkWorkerData;

import java.text.DecimalFormat;
import java.util.List;

public class RecordWorkBillByTimeAdapter extends BaseAdapter{

	/**
	 * Held by reference from the caller, so edits made here change the caller's records;
	 * notifyDataSetChanged is what makes the rows show them.
	 */
	private List<RecordWorkWorkerData> list;
	/**
	 * Set by MyOnTouchListener on ACTION_UP to the position that listener holds.
	 */
	private int Index = -1;
	private Context context;
	private int type = 0;
	private String mprojectId;
	private String mprojectName;
	private TextView tvTotalMoney;
	/**
	 * The pattern "0" drops the fraction with half-even rounding, so a pay of "150.6" shows as
	 * "151元" in both the rows and the total.
	 */
	private DecimalFormat dlf;
	public RecordWorkBillByTimeAdapter(Context context, List<RecordWorkWorkerData> list2,String mprojectId, TextView tvTotalMoney,String mprojectName) {

		this.context = context;
		this.list = list2;
		this.mprojectId = mprojectId;
		this.mprojectName = mprojectName;
		this.tvTotalMoney = tvTotalMoney;
		dlf = new DecimalFormat("0");
	}

	@Override
	public int getCount() {
		// A null list gives an empty view instead of throwing.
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
	public View getView(final int position, View convertView,  ViewGroup parent) {
		RecordWorkWorkerData itemInfo = (RecordWorkWorkerData) getItem(position);
		ViewHolder holder = null;
		// Only a freshly inflated row builds its holder and listener; a recycled row reuses both
		// from its tag.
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
		// Must run on every bind, recycled or not, because a recycled row's listener still holds
		// the position it last showed, and a tap would then act on that other record.
		holder.updatePositionClick(position);
		holder.tv_name.setText(itemInfo.getName());
		// The days string is shown unchanged in the hours view.
		holder.tv_hours.setText(itemInfo.getDays());
		holder.et_price.setText(itemInfo.getPrice()+"");
		// Pay is stored as text; an empty string shows "0元", and anything else is parsed and
		// rounded, e.g. "300.0" shows "300元".
		if(!"".equals(itemInfo.getPay())){
			holder.tv_totalpay.setText(dlf.format(Double.parseDouble(itemInfo.getPay()))+"元");
		}else{
			holder.tv_totalpay.setText("0元");
		}
		return convertView;
	}

	/**
	 * Caches the row's views and its click listener so that reuse skips findViewById and listener
	 * setup.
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
	 * One instance per row view; mPosition decides which record a tap acts on.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.et_price:// 输入单价
				showEditPriceDialog(mPosition);
				break;

			case R.id.tv_hours:
				// The extras give the per-day attendance editor the project, worker and date
				// range; loadType is always the fixed code "01".
				Intent intent = new Intent(context, RecordAttendEditByDayActivity.class);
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
	 * Inflates the price dialog from its own layout; nothing is written until the confirm button
	 * is pressed.
	 */
	public void showEditPriceDialog(final int position){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_dialog_edit_price_foworker, null);
		final EditText etEditPrice = (EditText) view.findViewById(R.id.et_price);
		EditDialog.getDialog(context, view, "确定", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// A blank entry resets price, pay and salary to "0" instead of keeping the old
				// values.
				if(etEditPrice.getText().toString()==null||"".equals(etEditPrice.getText().toString().trim())){

					list.get(position).setPrice("0");
					list.get(position).setPay("0");
					list.get(position).setSalary("0");
				}else{
					String price = etEditPrice.getText().toString().trim();
					// The parse only validates; on a non-numeric entry the handler returns before
					// it touches the list or the total.
					try {
						Double.parseDouble(price);
					} catch (NumberFormatException e) {
						return;
					}
					list.get(position).setPrice(price);
					// Pay and salary both equal price times days, e.g. price "200" and days "1.5"
					// give "300.0"; with empty days both become "0".
					if(!"".equals(list.get(position).getDays())){
						list.get(position).setPay(Double.parseDouble(price)*Double.parseDouble(list.get(position).getDays())+"");
						list.get(position).setSalary(Double.parseDouble(price)*Double.parseDouble(list.get(position).getDays())+"");
					}else{
						list.get(position).setPay("0");
						list.get(position).setSalary("0");
					}
				}
				// The total is rebuilt from every record and skips empty pay strings, so it also
				// includes earlier edits to other rows.
				double dtotalPayRoll = 0.0;
				int length = list.size();
				for(int i = 0;i < length;i++){
					if(!"".equals(list.get(i).getPay())){
						dtotalPayRoll = dtotalPayRoll+Double.parseDouble(list.get(i).getPay());
					}
				}
				tvTotalMoney.setText(dlf.format(dtotalPayRoll)+"元");
				// Redraws the rows so the edited price and pay appear.
				notifyDataSetChanged();
			}
		}).show();
	}

}
