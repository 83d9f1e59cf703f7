/*
 * Backs a list of per-worker bill rows showing name, days, count, unit price and total pay.
 * Tapping the count or price field opens an edit dialog; an accepted value updates that row's sum
 * or price, sets pay and salary to sum times price, re-adds every row's pay into the caller's
 * total label and refreshes the list. Tapping the days field starts the per-day attendance editor
 * for that row's worker, date range and project. The touch listener and the two text watchers do
 * the same row-and-total recomputation per keystroke, or record the touched row and field in
 * shared fields.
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

public class RecordWorkBillBySumForWorkerAdapter extends BaseAdapter {

	private Context context;
	private List<RecordWorkWorkerData> list;
	/**
	 * Pattern "0" prints no fraction digits, rounding half-even, so 1499.6 shows as "1500".
	 */
	private DecimalFormat dlf;
	/**
	 * Label owned by the caller; each edit path rewrites it with the sum of all rows' pay.
	 */
	private TextView tvTotalMoney;
	private String mprojectId;
	/**
	 * Row last touched, written only by MyOnTouchListener; stays -1 until a touch ends.
	 */
	private int Index = -1;
	/**
	 * Field last touched: 1 for the count field, 2 for the price field, 0 before any touch.
	 */
	private int type = 0;
	private String mprojectName;

	public RecordWorkBillBySumForWorkerAdapter(Context context,
			List<RecordWorkWorkerData> list, String projectId,
			TextView tvTotalMoney,String projectName) {
		super();
		this.context = context;
		this.list = list;
		this.mprojectId = projectId;
		this.mprojectName=projectName;
		this.tvTotalMoney = tvTotalMoney;
		dlf = new DecimalFormat("0");
	}

	public int getCount() {
		// A null list is shown as zero rows rather than failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		// No bounds check; callers must pass a position below getCount.
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final RecordWorkWorkerData data = (RecordWorkWorkerData) getItem(position);
		ViewHolder holder;
		// Inflate and bind listeners only for a new row view; recycled views reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_recordwork_billbysum, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_workername);
			holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			holder.tv_sum = (TextView) convertView.findViewById(R.id.tv_sum);
			holder.tv_totalpay = (TextView) convertView
					.findViewById(R.id.tv_totalpay);
			holder.et_price = (TextView) convertView
					.findViewById(R.id.et_price);
			holder.myOnClickListener = new MyOnClickListener();
			holder.tv_days.setOnClickListener(holder.myOnClickListener);
			holder.et_price.setOnClickListener(holder.myOnClickListener);
			holder.tv_sum.setOnClickListener(holder.myOnClickListener);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Must run on every call, since a recycled view's listener still holds the position of the
		// row it showed before.
		holder.updatePositionClick(position);

		holder.tv_name.setText(data.getName());
		holder.tv_days.setText(data.getDays());
		// Appending "" turns the value into text, so a null sum would show as "null".
		holder.tv_sum.setText(data.getSum() + "");
		// Empty pay shows "0元"; otherwise pay must be numeric text, e.g. "1499.6" becomes "1500元".
		if (!"".equals(data.getPay())) {
			holder.tv_totalpay.setText(dlf.format(Double.parseDouble(data
					.getPay()))
					+ "元");
		} else {
			holder.tv_totalpay.setText("0"+"元");
		}
		holder.et_price.setText(data.getPrice() + "");

		return convertView;
	}

	/**
	 * 修改人数的对话框
	 * 
	 * @param position
	 */
	public void showEditSumDialog(final int position) {
		// Dialog is built fresh per call; the position is captured final so the OK handler edits
		// the row that was tapped.
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_dialog_edit_sum_forworker, null);
		final EditText etEditSum = (EditText) view.findViewById(R.id.et_sum);

		EditDialog
				.getDialog(context, view, "确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Blank input resets the row's sum, pay and salary to "0" instead of
						// leaving old values.
						if (etEditSum.getText().toString() != null
								&& !("").equals(etEditSum.getText().toString()
										.trim())) {
							String sum = etEditSum.getText().toString().trim();
							// Non-numeric input returns early, so neither the row nor the total
							// label changes.
							try {
								Double.parseDouble(sum);
							} catch (NumberFormatException e) {
								return;
							}
							list.get(position).setSum(sum);
							// 如果单价不为空，就更改条目的总工资和salary
							if (!"".equals(list.get(position).getPrice())) {
								// Pay and salary both become sum × price as Double text, e.g. sum
								// "3" and price "200" give "600.0".
								list.get(position)
										.setPay(
												""
														+ (Double
																.parseDouble(sum) * Double
																.parseDouble(list
																		.get(position)
																		.getPrice())));
								list.get(position)
										.setSalary(
												""
														+ (Double
																.parseDouble(sum) * Double
																.parseDouble(list
																		.get(position)
																		.getPrice())));
							} else {
								// With no price set, the row's pay cannot be computed and is
								// zeroed.
								list.get(position).setPay("0");
								list.get(position).setSalary("0");
							}
						} else {
							list.get(position).setSum("0");
							list.get(position).setPay("0");
							list.get(position).setSalary("0");
						}
						// Total is rebuilt from every row, not adjusted by difference; rows with
						// empty pay are skipped.
						double totalPay = 0;
						int size = list.size();
						for (int i = 0; i < size; i++) {
							if (!("").equals(list.get(i).getPay())) {
								totalPay += Double.parseDouble(list.get(i)
										.getPay());
							}
						}
						tvTotalMoney.setText(dlf.format(totalPay)
								+ "元");
						// Redraws rows so the new sum and pay appear in the list.
						RecordWorkBillBySumForWorkerAdapter.this
								.notifyDataSetChanged();
					}
				}).show();
	}

	/**
	 * 修改价格的对话框
	 * 
	 * @param position
	 */
	public void showEditPriceDialog(final int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_dialog_edit_price_foworker, null);
		final EditText etEditPrice = (EditText) view
				.findViewById(R.id.et_price);

		EditDialog
				.getDialog(context, view, "确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Blank input sets price to "0", while the price text watcher stores ""
						// for the same case.
						if (etEditPrice.getText().toString() != null
								&& !("").equals(etEditPrice.getText()
										.toString().trim())) {
							String price = etEditPrice.getText().toString()
									.trim();
							try {
								Double.parseDouble(price);
							} catch (NumberFormatException e) {
								return;
							}
							// Price text is validated above, but the stored sum is parsed below
							// without a guard and must be numeric.
							list.get(position).setPrice(price);
							// 如果人数不为空，就更改条目的总工资和salary
							if (!"".equals(list.get(position).getSum())) {
								// E.g. price "150.5" with sum "4" stores pay and salary "602.0".
								list.get(position)
										.setPay(
												""
														+ (Double
																.parseDouble(price) * Double
																.parseDouble(list
																		.get(position)
																		.getSum())));
								list.get(position)
										.setSalary(
												""
														+ (Double
																.parseDouble(price) * Double
																.parseDouble(list
																		.get(position)
																		.getSum())));
							} else {
								list.get(position).setPay("0");
								list.get(position).setSalary("0");
							}
						} else {
							list.get(position).setPrice("0");
							list.get(position).setPay("0");
							list.get(position).setSalary("0");
						}
						// Same full re-summing as the count dialog, so both dialogs leave the
						// label matching the list.
						double totalPay = 0;
						int size = list.size();
						for (int i = 0; i < size; i++) {
							if (!("").equals(list.get(i).getPay())) {
								totalPay += Double.parseDouble(list.get(i)
										.getPay());
							}
						}
						tvTotalMoney.setText(dlf.format(totalPay)+ "元");
								
						RecordWorkBillBySumForWorkerAdapter.this
								.notifyDataSetChanged();
					}
				}).show();
	}

	/**
	 * Caches a row view's fields plus the single click listener shared by its three tappable
	 * fields.
	 */
	static class ViewHolder {
		public TextView tv_name;
		public TextView tv_days;
		public TextView tv_sum;
		public TextView tv_totalpay;
		public TextView et_price;

		MyOnClickListener myOnClickListener;

		/**
		 * Forwards the bound position so the next tap acts on the row currently shown.
		 */
		public void updatePositionClick(int position) {
			myOnClickListener.updatePositionClick(position);
		}

	}

	/**
	 * Dispatches on the tapped view's id; mPosition is the row set by the last getView for that
	 * view.
	 */
	class MyOnClickListener implements View.OnClickListener {

		private int mPosition;

		public void updatePositionClick(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			switch (v.getId()) {
			// Count and price share the dialog pattern; only the edited field differs.
			case R.id.tv_sum:
				showEditSumDialog(mPosition);
				break;
			case R.id.et_price:
				showEditPriceDialog(mPosition);
				break;
			// Passes the row's worker id, dates and name plus this adapter's project id and name
			// to the attendance screen, with load type "02".
			case R.id.tv_days:
				Intent intent = new Intent(context,
						RecordAttendEditByDayForWorkerActivity.class);
				intent.putExtra("projectId", mprojectId);
				intent.putExtra("workerId", list.get(mPosition).getWorkerId());
				intent.putExtra("startTime", list.get(mPosition).getStartDate());
				intent.putExtra("endTime", list.get(mPosition).getEndDate());
				intent.putExtra("workerName", list.get(mPosition).getName());
				intent.putExtra("projectName", mprojectName);
				intent.putExtra("loadType", "02");
				context.startActivity(intent);
				break;
			}
		}

	}

	/**
	 * On finger lift stores the row and field kind in the adapter's Index and type fields.
	 */
	class MyOnTouchListener implements View.OnTouchListener {

		private int mPosition;

		public void updatePositionTouch(int position) {
			mPosition = position;
		}

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Index = mPosition;
				switch (v.getId()) {
				case R.id.et_price:
					type = 2;
					break;
				case R.id.tv_sum:
					type = 1;
					break;
				}
			}
			// Returning false leaves the event unconsumed, so the view still gets its normal click
			// and focus handling.
			return false;
		}
	}

	/**
	 * Recomputes on every keystroke in a price field for row mPosition, which must be set before
	 * text changes.
	 */
	class MyTextWatcherChangeListener implements TextWatcher {

		private int mPosition;

		public void updatePositionTextChanged(int position) {
			mPosition = position;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Empty text clears the price to "" and zeroes pay and salary; non-empty text is
			// parsed unguarded, so it must be numeric.
			if (s != null && !"".equals(s.toString())) {
				list.get(mPosition).setPrice(s.toString().trim());
				// 如果人数不为空，就更改条目的总工资和salary
				if (!"".equals(list.get(mPosition).getSum())) {
					list.get(mPosition).setPay(
							""
									+ (Double.parseDouble(s.toString().trim()) * Double
											.parseDouble(list.get(mPosition)
													.getSum())));
					list.get(mPosition).setSalary(
							""
									+ (Double.parseDouble(s.toString().trim()) * Double
											.parseDouble(list.get(mPosition)
													.getSum())));
				} else {
					list.get(mPosition).setPay("0");
					list.get(mPosition).setSalary("0");
				}

			} else {
				list.get(mPosition).setPrice("");
				list.get(mPosition).setPay("0");
				list.get(mPosition).setSalary("0");
			}

			// Total uses every row's pay, as in the dialogs.
			double totalPay = 0;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if (!("").equals(list.get(i).getPay())) {
					totalPay += Double.parseDouble(list.get(i).getPay());
				}
			}
			tvTotalMoney.setText(dlf.format(totalPay)
					+ "元");
			// Refresh rebinds rows; pay shown in the list follows each keystroke.
			RecordWorkBillBySumForWorkerAdapter.this.notifyDataSetChanged();
		}

		/**
		 * Only onTextChanged acts; the other two callbacks are required by TextWatcher and do
		 * nothing.
		 */
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}

	}

	/**
	 * Count counterpart of the price watcher: stores sum and multiplies by the row's stored price.
	 */
	class MyTextWatcherChangeListenerSum implements TextWatcher {

		private int mPosition;

		public void updatePositionTextChangedSum(int position) {
			mPosition = position;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Empty text stores sum "" and zeroes pay and salary, so the row adds nothing to the
			// total.
			if (s != null && !"".equals(s.toString())) {
				list.get(mPosition).setSum(s.toString().trim());
				// 如果单价不为空，就更改条目的总工资和salary
				if (!"".equals(list.get(mPosition).getPrice())) {
					// E.g. typing "5" with price "120" stores pay and salary "600.0".
					list.get(mPosition).setPay(
							""
									+ (Double.parseDouble(s.toString().trim()) * Double
											.parseDouble(list.get(mPosition)
													.getPrice())));
					list.get(mPosition)
							.setSalary(
									""
											+ (Double.parseDouble(s.toString()
													.trim()) * Double
													.parseDouble(list.get(
															mPosition)
															.getPrice())));
				} else {
					list.get(mPosition).setPay("0");
					list.get(mPosition).setSalary("0");
				}
			} else {
				list.get(mPosition).setSum("");
				list.get(mPosition).setPay("0");
				list.get(mPosition).setSalary("0");
			}
			// Re-summing here keeps the total label in step after each keystroke.
			double totalPay = 0;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if (!("").equals(list.get(i).getPay())) {
					totalPay += Double.parseDouble(list.get(i).getPay());
				}
			}
			tvTotalMoney.setText(dlf.format(totalPay)
					+ "元");
			RecordWorkBillBySumForWorkerAdapter.this.notifyDataSetChanged();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}

	}

}
