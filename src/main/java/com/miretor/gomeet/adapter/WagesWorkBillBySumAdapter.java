/*
 * Shows piece-work wage rows with the worker name, total workload and pay, and lets the user edit
 * a row's pay or quantity in dialogs. After each edit, the pay of every row is summed into the
 * caller's tvTotalMoney and the list is redrawn. Tapping the workload cell opens
 * RecordAttendEditByDayActivity for that worker's date range. Each row view owns one
 * MyOnClickListener, and getView refreshes its position on every bind.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordwork.RecordAttendEditByDayActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.domain.RecordWorkWorkerData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 企业考勤工资单(计件工)
 */
public class WagesWorkBillBySumAdapter extends BaseAdapter {

	private List<RecordWorkWorkerData> list;
	private Context context;
	private int Index = -1;
	private int type = 0;
	private int count = 0;
	/**
	 * This view belongs to the hosting screen; the adapter writes the whole-yuan total there after
	 * each edit.
	 */
	private TextView tvTotalMoney;
	private DecimalFormat dlf;
	private String mprojectId;
	private String mprojectName;

	public WagesWorkBillBySumAdapter(Context context, List<RecordWorkWorkerData> list, String projectId,
			TextView tvTotalMoney, String projectName) {
		this.context = context;
		this.list = list;
		this.mprojectId = projectId;
		this.mprojectName = projectName;
		this.tvTotalMoney = tvTotalMoney;
		// The "0" pattern shows whole numbers with half-even rounding, so 47.5 becomes "48".
		dlf = new DecimalFormat("0");
	}

	@Override
	public int getCount() {
		if (null == list) {
			return 0;
		}
		return list.size();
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

		RecordWorkWorkerData object = (RecordWorkWorkerData) getItem(position);

		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_recordwork_billbysum_wages, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_workername);
			holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			holder.tv_totalpay = (TextView) convertView.findViewById(R.id.tv_totalpay);

			// One listener is created per inflated row view and reused when the view is recycled;
			// the position it acts on is set on each bind below.
			holder.myOnClickListener = new MyOnClickListener();

			holder.tv_days.setOnClickListener(holder.myOnClickListener);
			holder.tv_totalpay.setOnClickListener(holder.myOnClickListener);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This must run on every bind, or clicks on a recycled row would act on the item it showed
		// before.
		holder.updatePositionClick(position);

		holder.tv_name.setText(object.getName());
		holder.tv_days.setText(object.getDays());// 总工作量
		// An empty pay leaves the cell blank; otherwise pay must parse as a number, so "1234.5"
		// shows as "1234".
		if (!("".equals(object.getPay()))) {
			holder.tv_totalpay.setText(dlf.format(Double.parseDouble(object.getPay())) + "");
		} else {
			holder.tv_totalpay.setText("");
		}

		return convertView;
	}

	// 需要获得点击的位置
	class MyOnClickListener implements View.OnClickListener {
		/**
		 * This is the position of the row the view currently shows, written by getView through the
		 * ViewHolder.
		 */
		private int mPosition;

		public void updatePositionClick(int position) {
			this.mPosition = position;
		}

		@Override
		public void onClick(View v) {
			int i = v.getId();
			// 领取金额
			if (i == R.id.tv_totalpay) {
				// A tap on the pay cell opens a number dialog that overwrites both pay and salary.
				showEditDialog(mPosition);
			} else if (i == R.id.tv_sum) {
				showEditSumDialog(mPosition);
			} else if (i == R.id.tv_days) {
				// 跳转至考勤编辑
				Intent intent = new Intent(context, RecordAttendEditByDayActivity.class);
				intent.putExtra("projectId", mprojectId);
				// Values are read from the list when the tap happens, so edits made since the row
				// was drawn are included.
				intent.putExtra("workerId", list.get(mPosition).getWorkerId());
				intent.putExtra("startTime", list.get(mPosition).getStartDate());
				intent.putExtra("endTime", list.get(mPosition).getEndDate());
				intent.putExtra("workerName", list.get(mPosition).getName());
				intent.putExtra("projectName", mprojectName);
				intent.putExtra("loadType", "02");
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 显示编辑数量Dialog
	 * 
	 * @param position
	 */
	public void showEditSumDialog(final int position) {
		View viewLayout = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_sum_forworker, null);
		final EditText etEditSum = (EditText) viewLayout.findViewById(R.id.et_sum);
		DialogInterface.OnClickListener editSum = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				double total = 0.00;
				// An empty or blank entry resets quantity, pay and salary to "0".
				if (etEditSum.getText().toString() != null && !("".equals(etEditSum.getText().toString().trim()))) {
					String sSum = etEditSum.getText().toString().trim();
					list.get(position).setSum(sSum);
					if (!("".equals(list.get(position).getPrice()))) {
						// Pay is quantity times price stored as a double string; for example,
						// quantity "3" with price "12.5" gives "37.5".
						double dSum = Double.parseDouble(sSum);
						double dPrice = Double.parseDouble(list.get(position).getPrice());
						list.get(position).setPay(dSum * dPrice + "");
						list.get(position).setSalary(dSum * dPrice + "");
					} else {
						// Without a price no pay can be derived, so pay and salary are set to "0".
						list.get(position).setPay("0");
						list.get(position).setSalary("0");
					}
				} else {
					list.get(position).setSum("0");
					list.get(position).setPay("0");
					list.get(position).setSalary("0");
				}

				// The total is rebuilt from every row rather than adjusted, and empty pays are
				// skipped; for example, pays "37.5", "" and "10" give 47.5, shown as "48元".
				int size = list.size();
				for (int i = 0; i < size; i++) {
					if (!("".equals(list.get(i).getPay()))) {
						total += Double.parseDouble(list.get(i).getPay());
					}
				}
				tvTotalMoney.setText(dlf.format(total) + "元");
				// Redrawing makes the edited row show its new pay.
				notifyDataSetChanged();
			}
		};

		// editSum is passed together with the 确定 label, and the quantity is read from etEditSum
		// when it runs.
		EditDialog.getDialog(context, viewLayout, "确定", editSum).show();
	}

	/**
	 * 显示编辑金额Dialog
	 * 
	 * @param position
	 */
	public void showEditDialog(final int position) {

		DialogUtils.showEditNumberDialog(context, "编辑金额", "确定", new EditDialogListener() {

			@Override
			public void doDialogClick(String result) {

				// An empty result changes nothing; any other result is stored as typed, and the
				// sum below parses it, so it must be numeric.
				if (!TextUtils.isEmpty(result)) {
					list.get(position).setPay(result);
					list.get(position).setSalary(result);

					double total = 0.00;
					int size = list.size();
					for (int i = 0; i < size; i++) {
						if (!("".equals(list.get(i).getPay()))) {
							total += Double.parseDouble(list.get(i).getPay());
						}
					}
					tvTotalMoney.setText(dlf.format(total) + "元");
					notifyDataSetChanged();
				}

			}
		});

	}

	/**
	 * Being static, the holder reaches the adapter only through the listener it stores.
	 */
	static class ViewHolder {
		public TextView tv_name, tv_days, tv_totalpay;
		MyOnClickListener myOnClickListener;

		public void updatePositionClick(int position) {
			// myOnClickListener is set when the row is inflated, so it exists for every holder
			// that getView reads from a tag.
			myOnClickListener.updatePositionClick(position);
		}
	}
}
