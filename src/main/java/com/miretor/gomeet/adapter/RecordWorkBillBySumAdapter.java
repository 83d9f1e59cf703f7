/*
 * Shows one row per worker for billing by quantity: name, days, quantity, unit price and pay, all
 * read from a shared RecordWorkWorkerData list. Tapping a row's quantity or price opens an edit
 * dialog. Confirming it writes the value into that list item, sets pay and salary to quantity
 * times price, sums every row's pay into the supplied total TextView and refreshes the list.
 * Tapping days opens the per-day attendance editor for that worker. Recycled rows keep one click
 * listener whose position is reset on every getView; the text-watcher classes hold similar
 * recalculation logic keyed by a stored position.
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

public class RecordWorkBillBySumAdapter extends BaseAdapter {
	private Context context;
	private List<RecordWorkWorkerData> list;
	/** 定义输入框当前所在的位置 */
	private int Index = -1;
	private String mprojectId;
	private String mprojectName;
	private int type = 0;
    private int count = 0;
	private TextView tvTotalMoney;
    private DecimalFormat dlf;
	/**
	 * The list is kept as the same reference the caller passes, so every edit below changes the
	 * caller's items directly; projectId and projectName are only forwarded to the attendance
	 * screen.
	 */
	public RecordWorkBillBySumAdapter(Context context,
			List<RecordWorkWorkerData> list, String projectId, TextView tvTotalMoney, String projectName) {
		super();
		this.context = context;
		this.list = list;
		this.mprojectId = projectId;
		this.mprojectName = projectName;
		this.tvTotalMoney = tvTotalMoney;
		// Pattern "0" prints whole numbers only, so a pay of 37.6 is shown as "38".
		dlf = new DecimalFormat("0");
	}

	public int getCount() {
		// A null list is treated as empty rather than failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Accepts anything Double.parseDouble accepts, such as "12", "12.5" or "1e3", with surrounding
	 * whitespace allowed.
	 */
	private boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final RecordWorkWorkerData rec = (RecordWorkWorkerData) getItem(position);
		
		ViewHolder holder = null;
		// A new row is inflated and its views looked up only when no recycled view is passed in;
		// otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_recordwork_billbysum, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_workername);
			holder.tv_days = (TextView) convertView
					.findViewById(R.id.tv_days);
			holder.tv_sum = (TextView) convertView
					.findViewById(R.id.tv_sum);
			holder.tv_totalpay = (TextView) convertView
					.findViewById(R.id.tv_totalpay);
			holder.et_price = (TextView) convertView
					.findViewById(R.id.et_price);
			
			// One listener per row view is shared by the days, quantity and price fields, which is
			// why it tracks a position instead of capturing one.
			holder.myOnClickListener = new MyOnClickListener();
			
            holder.tv_days.setOnClickListener(holder.myOnClickListener);
            holder.tv_sum.setOnClickListener(holder.myOnClickListener);
            holder.et_price.setOnClickListener(holder.myOnClickListener);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置position
		holder.updatePositionClick(position);

        // Every field is rewritten on each call because a recycled view may still show another
        // worker's values.
        holder.tv_name.setText(rec.getName());
        holder.tv_days.setText(rec.getDays());
        holder.tv_sum.setText(""+rec.getSum());
        // An empty pay shows "0元"; otherwise the stored string is parsed and rounded, so "37.5"
        // becomes "38元" with the default half-even rounding.
        if (!"".equals(rec.getPay())) {
            holder.tv_totalpay.setText(dlf.format(Double.parseDouble(rec.getPay())) + "元");
        } else {
            holder.tv_totalpay.setText("0元");
        }
        holder.et_price.setText(""+rec.getPrice());

		return convertView;
	}
	
	/**
	 * On finger lift it records the touched row in Index and marks which field it was, 2 for price
	 * and 1 for quantity. Returning false lets the event continue to normal click handling.
	 */
	class MyOnTouchListener implements View.OnTouchListener {
        private int mPosition;

        public void updatePositionTouch(int position) {
            mPosition = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            if (event.getAction() ==  MotionEvent.ACTION_UP) {
                Index = mPosition;
                switch (v.getId()) {
                    case R.id.et_price:
                        //记录价格
                        type = 2;
                        break;
                    case R.id.tv_sum:
                        //记录工量
                        type = 1;
                        break;
                }
            }
            return false;
        }
    }
	
	class MyTextWatcherChangeListener implements TextWatcher {
        private int mPosition;

        public void updatePositionTextChanged(int position) {
            mPosition = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && !"".equals(s.toString())) {
                list.get(mPosition).setPrice(s.toString().trim());
                if (!"".equals(list.get(mPosition).getSum())) {
                	list.get(mPosition).setPay("" + (Double.parseDouble(s.toString().trim()))
                            * (Double.parseDouble(list.get(mPosition).getSum())));
                	list.get(mPosition).setSalary("" + (Double.parseDouble(s.toString().trim()))
                            * (Double.parseDouble(list.get(mPosition).getSum())));
                } else {
                	list.get(mPosition).setPay("0");
                	list.get(mPosition).setSalary("0");
                }
            } else {
            	list.get(mPosition).setPrice("");
            	list.get(mPosition).setPay("0");
            	list.get(mPosition).setSalary("0");
            }

            // Rows with an empty pay are skipped, so the total is the sum of the pays that are
            // filled in, recomputed from scratch on every change.
            double total = 0;
            int length = list.size();
            for (int i = 0; i < length; i++) {
                if (!"".equals(list.get(i).getPay())) {
                    total += Double.parseDouble(list.get(i).getPay());
                }
            }

            tvTotalMoney.setText(dlf.format(total)+"元");
            // Re-runs getView so the visible rows pick up the new pay values.
            notifyDataSetChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
	
	class MyTextWatcherChangeListenerSum implements TextWatcher {
        private int mPosition;

        public void updatePositionTextChangedSum(int position) {
            mPosition = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && !"".equals(s.toString())) {
                list.get(mPosition).setSum(s.toString().trim());
                if (!"".equals(list.get(mPosition).getPrice())) {
                	list.get(mPosition).setPay("" + (Double.parseDouble(s.toString().trim()))
                            * (Double.parseDouble(list.get(mPosition).getPrice())));
                	list.get(mPosition).setSalary("" + (Double.parseDouble(s.toString().trim()))
                            * (Double.parseDouble(list.get(mPosition).getPrice())));
                } else {
                	list.get(mPosition).setPay("0");
                	list.get(mPosition).setSalary("0");
                }
            } else {
            	list.get(mPosition).setSum("");
            	list.get(mPosition).setPay("0");
            	list.get(mPosition).setSalary("0");
            }

            double total = 0;
            int length = list.size();
            for (int i = 0; i < length; i++) {
                if (!"".equals(list.get(i).getPay())) {
                    total += Double.parseDouble(list.get(i).getPay());
                }
            }

            tvTotalMoney.setText(dlf.format(total)+"元");
            notifyDataSetChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

	/**
	 * Holds the looked-up child views and the row's click listener so that a recycled row needs no
	 * further findViewById calls.
	 */
	static class ViewHolder {
        MyOnClickListener myOnClickListener;
		public TextView tv_name;
		public TextView tv_days;
		public TextView tv_sum;
		public TextView et_price;
		public TextView tv_totalpay;

		/**
		 * Called from getView so that a click on a reused row acts on the position currently
		 * shown, not the one it was first built for.
		 */
		public void updatePositionClick(int position) {
            myOnClickListener.updatePositionClick(position);
        }
    }
	
	class MyOnClickListener implements View.OnClickListener {
        private int mPosition;

        public void updatePositionClick(int position) {
            mPosition = position;
        }

        /**
         * The view id decides the action. Price and quantity open their edit dialogs for
         * mPosition, and days launches the attendance editor.
         */
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.et_price:
                    showEditPriceDialog(mPosition);
                    break;
                case R.id.tv_sum:
                    showEditSumDialog(mPosition);
                    break;
                case R.id.tv_days:
                    // The extras pass the project, worker and date range of the clicked row, so
                    // the target screen edits that worker's days over the same period.
                    Intent intent = new Intent(context,RecordAttendEditByDayActivity.class);
                    intent.putExtra("projectId",mprojectId);
                    intent.putExtra("workerId",list.get(mPosition).getWorkerId());
                    intent.putExtra("startTime",list.get(mPosition).getStartDate());
                    intent.putExtra("endTime",list.get(mPosition).getEndDate());
                    intent.putExtra("workerName",list.get(mPosition).getName());
                    intent.putExtra("projectName",mprojectName);
                    intent.putExtra("loadType","02");
                    context.startActivity(intent);
                    break;
            }

        }
    }
	
	/**
	 * Builds the quantity dialog from its own layout; the EditText is captured by the confirm
	 * handler and read only when the button is pressed.
	 */
	public void showEditSumDialog(final int position) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_sum_forworker, null);
        final EditText etEditSum = (EditText)view1.findViewById(R.id.et_sum);
        EditDialog dialog =  EditDialog.getDialog(context, view1, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Blank input resets quantity, pay and salary to "0". Input that isNumber rejects
				// returns at once, leaving the row and the total as they were.
				if(etEditSum.getText().toString()!=null&&!"".equals(etEditSum.getText().toString().trim())){
					String sum = etEditSum.getText().toString().trim();
					if(!isNumber(sum)){
						return;
					}
					list.get(position).setSum(sum);
					if(!"".equals(list.get(position).getPrice())){
						// Pay is the quantity times the price, formatted by string concatenation
						// of a double; for example, "4" and "25.5" give "102.0".
						list.get(position).setPay(""+(Double.parseDouble(sum))*(Double.parseDouble(list.get(position).getPrice())));
						list.get(position).setSalary(""+(Double.parseDouble(sum))*(Double.parseDouble(list.get(position).getPrice())));
					}else{
						list.get(position).setPay("0");
						list.get(position).setSalary("0");
					}
					
				}else{
					list.get(position).setSum("0");
					list.get(position).setPay("0");
					list.get(position).setSalary("0");
				}
				
				//计算合计
				double total = 0;
                int length = list.size();
                for(int i=0;i<length;i++){
                    if(!"".equals(list.get(i).getPay())){
                        total += Double.parseDouble(list.get(i).getPay());
                    }
                }
                //设置到相应的控件
                tvTotalMoney.setText(dlf.format(total)+"元");
                notifyDataSetChanged();
			}
		});
        dialog.show();
    }
	
	/**
	 * Same flow as the quantity dialog, but the typed value is stored as the price and multiplied
	 * by the row's existing quantity.
	 */
	public void showEditPriceDialog(final int position) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_price_foworker, null);
        final EditText etEditPrice = (EditText)view1.findViewById(R.id.et_price);
        EditDialog dialog =  EditDialog.getDialog(context, view1, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty price field zeroes price, pay and salary. A non-numeric price leaves
				// everything unchanged because of the early return.
				if(etEditPrice.getText().toString()!=null&&!"".equals(etEditPrice.getText().toString().trim())){
					String price = etEditPrice.getText().toString().trim();
					if(!isNumber(price)){
						return;
					}
					list.get(position).setPrice(price);
					if(!"".equals(list.get(position).getSum())){
						// Pay is only computed when a quantity is present; an empty quantity
						// leaves pay and salary at "0" regardless of the price.
						list.get(position).setPay(""+(Double.parseDouble(price))*(Double.parseDouble(list.get(position).getSum())));
						list.get(position).setSalary(""+(Double.parseDouble(price))*(Double.parseDouble(list.get(position).getSum())));
					}else{
						list.get(position).setPay("0");
						list.get(position).setSalary("0");
					}
				}else{
					list.get(position).setPrice("0");
					list.get(position).setPay("0");
					list.get(position).setSalary("0");
				}
				
				//计算合计
				double total = 0;
				// The total loop runs after the row is updated, so the new pay is part of the sum
				// written to the footer.
				int length = list.size();
				for(int i=0;i<length;i++){
					if(!"".equals(list.get(i).getPay())){
						total += Double.parseDouble(list.get(i).getPay());
					}
				}
				//设置到相应的控件
				tvTotalMoney.setText(dlf.format(total)+"元");
				notifyDataSetChanged();
			}
		});
        dialog.show();
    }
	
}
