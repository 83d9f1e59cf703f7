/*
 * Shows worker pay records as list rows and lets the user change each record's final salary and
 * remark in place. getView binds a record to a recycled row and points that row's one click
 * listener at the current position. Clicks open an amount dialog or a remark dialog, or flip the
 * add/subtract choice. Each amount or mode change rewrites the record's salary from its pay and
 * amount, sums the salary of every record into the external total view, then calls
 * notifyDataSetChanged so rows redraw from the changed list. The records live in the caller's
 * list, so the caller sees every edit.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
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

public class RecordWorkBillDetailAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * The caller's list, kept by reference; the dialogs, radio handlers and watchers write salary,
	 * amount, mode and remark straight back into its records.
	 */
	private List<RecordWorkWorkerData> list = null;
	/**
	 * Total label supplied by the caller; overwritten with the summed salaries after every
	 * recalculation.
	 */
	private TextView tvTotalPay;
	/**
	 * Pattern "0" prints no fraction digits, so a salary of 1234.6 shows as 1235.
	 */
	private DecimalFormat dlf;
	/**
	 * Index and type are written only by MyOnTouchListener: Index holds the touched row after a
	 * finger lift and -1 after any other action.
	 */
	private int Index = -1;
	private int type = 0;

	public RecordWorkBillDetailAdapter(Context context, List<RecordWorkWorkerData> list, TextView tvTotalPay)
	{
		this.list = list;
		this.context = context;
		this.tvTotalPay = tvTotalPay;
		dlf = new DecimalFormat("0");
	}

	@Override
	public int getCount()
	{
		// A null list gives an empty list view instead of a crash.
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup)
	{
		ViewHolder viewHolder;
		View view;

		RecordWorkWorkerData data = list.get(position);

		if (convertView == null)
		{
			// New row: child views are looked up once and kept in the holder, and a single
			// MyOnClickListener is shared by the amount field, both radio buttons and the remark
			// field.
			view = LayoutInflater.from(context).inflate(R.layout.list_recordwork_billdetail, viewGroup, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_Name = (TextView) view.findViewById(R.id.tv_list_recordwork_workername);
			viewHolder.tv_Time = (TextView) view.findViewById(R.id.tv_list_recordwork_time);
			viewHolder.tv_WorkDay = (TextView) view.findViewById(R.id.tv_list_recordwork_workday);
			viewHolder.tv_mPay = (TextView) view.findViewById(R.id.tv_list_recordwork_mpay);
			viewHolder.tv_mfinalpay = (TextView) view.findViewById(R.id.tv_list_recordwork_finalpay);
			viewHolder.et_opper = (TextView) view.findViewById(R.id.et_opper);
			viewHolder.et_Remarks = (TextView) view.findViewById(R.id.et_list_recordwork_remarks);
			viewHolder.tv_textcount = (TextView) view.findViewById(R.id.tv_textcount);
			viewHolder.rbtn_left_opper = (RadioButton) view.findViewById(R.id.rbtn_left);
			viewHolder.rbtn_right_opper = (RadioButton) view.findViewById(R.id.rbtn_right);

			viewHolder.myOnClickListener = new MyOnClickListener();
			viewHolder.et_opper.setOnClickListener(viewHolder.myOnClickListener);

			viewHolder.rbtn_left_opper.setOnClickListener(viewHolder.myOnClickListener);
			viewHolder.rbtn_right_opper.setOnClickListener(viewHolder.myOnClickListener);

			viewHolder.et_Remarks.setOnClickListener(viewHolder.myOnClickListener);

			view.setTag(viewHolder);
		}
		else
		{
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// A recycled row keeps its old listener, so its position must be reset on every bind;
		// otherwise a click would edit the record the row showed before.
		viewHolder.updatePositionClick(position);
		viewHolder.et_Remarks.setText(data.getConfirmMark());
		// Counter shows the remark length, or "0" when the remark is null.
		viewHolder.tv_textcount.setText((data.getConfirmMark() == null) ? "0" : data.getConfirmMark().length() + "");
		viewHolder.et_opper.setText(data.getOpperMoney());

		// Both buttons are set explicitly because a recycled row may still hold another record's
		// checked state.
		if (data.isIsopper())
		{
			viewHolder.rbtn_left_opper.setChecked(true);
			viewHolder.rbtn_right_opper.setChecked(false);
		}
		else
		{
			viewHolder.rbtn_left_opper.setChecked(false);
			viewHolder.rbtn_right_opper.setChecked(true);
		}

		viewHolder.tv_Name.setText(data.getName());
		viewHolder.tv_Time.setText(data.getStartDate() + "至" + data.getEndDate());
		viewHolder.tv_WorkDay.setText(data.getDays() + "天");
		// Pay and salary are numeric strings: empty shows 0, and any other value must parse as a
		// double or parseDouble throws.
		if ("".equals(data.getPay()))
		{
			viewHolder.tv_mPay.setText("0元");
		}
		else
		{
			viewHolder.tv_mPay.setText(dlf.format(Double.parseDouble(data.getPay())) + "元");
		}
		if ("".equals(data.getSalary()))
		{
			viewHolder.tv_mfinalpay.setText("最终确认" + "0" + "元");
		}
		else
		{
			// A stored salary of "350.0" is shown as 最终确认350元.
			viewHolder.tv_mfinalpay.setText("最终确认" + dlf.format(Double.parseDouble(data.getSalary())) + "元");
		}
		return view;
	}

	/*
	 * 输入项获得焦点时隐藏输入法************************
	 */
	private OnFocusChangeListener focus_listener_noIM = new OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View view, boolean focus_bool)
		{
			if (focus_bool == true)
			{
				hideIM(view);
			}
		}
	};

	/*
	 * 隐藏手机输入法************************
	 */
	private void hideIM(View edt)
	{
		try
		{
			// Any failure while getting the service or hiding the keyboard is logged and
			// swallowed, so focus and touch handling carry on.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			// A view that is not attached to a window has no token, so there is no keyboard to
			// hide and the call is skipped.
			if (null != (windowToken))
			{
				imm.hideSoftInputFromWindow(windowToken, 0);
			}
		}
		catch (Exception e)
		{
			Log.e("HideInputMethod", "failed:" + e.getMessage());
		}
	}

	/*
	 * 输入项点击隐藏输入法************************
	 */
	private OnTouchListener touch_listener_noIM = new OnTouchListener()
	{
		public boolean onTouch(View v, MotionEvent event)
		{

			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				hideIM(v);
			}
			// Returning false leaves the touch unconsumed, so the view still gets its normal click
			// and focus handling.
			return false;
		}
	};

	/**
	 * Caches one row's child views and its click listener; it is stored on the row view with
	 * setTag.
	 */
	public static class ViewHolder
	{
		TextView tv_Name;
		TextView tv_Time;
		TextView tv_WorkDay;
		TextView tv_mPay;
		TextView tv_mfinalpay;
		TextView et_opper;
		TextView et_Remarks;
		TextView tv_textcount;
		MyOnClickListener myOnClickListener;
		public RadioButton rbtn_left_opper, rbtn_right_opper;
		MyWatchTextListenerRemarker mWatchTextListenerRemarker;

		public void updatePositionClick(int position)
		{
			this.myOnClickListener.updatePositionClick(position);
		}

		public void updatePositionWatchTextRemarker(int position)
		{
			this.mWatchTextListenerRemarker.updatePositionWatchTextRemarker(position);
		}
	}

	/**
	 * Opens a dialog for one record's adjustment amount; confirming recomputes that record's
	 * salary and then the total.
	 */
	public void showEditPriceDialog(final int position)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_price_forworkdetail, null);
		final EditText etEditPrice = (EditText) view.findViewById(R.id.et_price);

		EditDialog.getDialog(context, view, "确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Blank or whitespace-only input clears the amount and resets salary to pay, so
				// pay "300" gives salary "300".
				if (etEditPrice.getText().toString() != null && !"".equals(etEditPrice.getText().toString().trim()))
				{
					final String editPrice = etEditPrice.getText().toString().trim();

					double editPoor;
					double editPay;

					if (!list.get(position).getPay().equals(""))
					{
						editPay = Double.parseDouble(list.get(position).getPay());
					}
					else
					{
						editPay = 0;
					}

					list.get(position).setOpperMoney(editPrice);

					editPoor = Double.parseDouble(editPrice);

					// In add mode, salary = pay + amount. In subtract mode, salary = pay - amount,
					// floored at 0. Example: pay 300 and amount 500 give salary "0", and the
					// amount is reset to "300.0".
					if (list.get(position).isIsopper())
					{
						// Salary is stored by concatenating a double, so pay 300 plus amount 50
						// stores "350.0".
						list.get(position).setSalary((editPay + editPoor) + "");
					}
					else
					{
						double lastMoney = editPay - editPoor;
						if (lastMoney < 0)
						{
							list.get(position).setSalary("0");
							list.get(position).setOpperMoney(editPay + "");

						}
						else
						{
							list.get(position).setSalary(lastMoney + "");
						}
					}
				}
				else
				{
					list.get(position).setSalary(list.get(position).getPay());
					list.get(position).setOpperMoney("");
				}
				// Sums every record whose salary is non-empty; salaries "350.0", "0" and "" give
				// 350, shown as 350元.
				double total = 0;

				for (int i = 0, size = list.size(); i < size; i++)
				{
					if (!"".equals(list.get(i).getSalary()))
					{
						total = total + Double.parseDouble(list.get(i).getSalary());
					}
				}
				tvTotalPay.setText(dlf.format(total) + "元");
				// Redraws the rows so the new amount and final pay appear.
				RecordWorkBillDetailAdapter.this.notifyDataSetChanged();
			}
		}).show();
	}

	/**
	 * Routes clicks from a row's views by view id to the handler for the record at mPosition,
	 * which getView refreshes on every bind.
	 */
	class MyOnClickListener implements OnClickListener
	{
		private int mPosition;

		public void updatePositionClick(int clickPosition)
		{
			mPosition = clickPosition;

		}

		public void onClick(View v)
		{
			switch (v.getId())
			{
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

			}
		}
	}

	/**
	 * On finger lift, records mPosition in Index and sets type to 2; any other action resets Index
	 * to -1. Returning false lets the touch continue to other handlers.
	 */
	class MyOnTouchListener implements OnTouchListener
	{
		private int mPosition;

		public void updatePositionTouch(int clickPosition)
		{
			mPosition = clickPosition;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				Index = mPosition;
				type = 2;
			}
			else
			{
				Index = -1;
			}
			return false;
		}
	};

	/**
	 * Dialog is pre-filled with the current remark; confirming stores the trimmed text, so
	 * whitespace-only input becomes "".
	 */
	public void showEditReMarkerDialog(final int position)
	{
		View viewDialog = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_bill_remarker, null);

		final EditText et_edit = (EditText) viewDialog.findViewById(R.id.et_edit);
		et_edit.setText(list.get(position).getConfirmMark());
		// 设置光标位置
		et_edit.setSelection(et_edit.getText().toString().length());
		EditDialog.getDialog(context, viewDialog, "确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				list.get(position).setConfirmMark(et_edit.getText().toString().trim());
				RecordWorkBillDetailAdapter.this.notifyDataSetChanged();
			}
		}).show();
	}

	/**
	 * Keeps the remark of the record at mPosition in step with the typed text, trimmed, or "" when
	 * empty.
	 */
	class MyWatchTextListenerRemarker implements TextWatcher
	{
		private int mPosition;

		public void updatePositionWatchTextRemarker(int clickPosition)
		{
			mPosition = clickPosition;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (s != null && !"".equals(s.toString()))
			{
				list.get(mPosition).setConfirmMark(s.toString().trim());
			}
			else
			{
				list.get(mPosition).setConfirmMark("");
			}
		}
	};

	/**
	 * Recomputes salary and total as the amount text changes, like the amount dialog but with no
	 * floor: subtract mode with pay 200 and amount 250 stores "-50.0".
	 */
	class MYwatchTextListenerOpper implements TextWatcher
	{
		private int mPosition;

		public void updatePositionWatchTextOpper(int clickPosition)
		{
			mPosition = clickPosition;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (s != null && !"".equals(s.toString()))
			{
				double editPoor;
				double editPay;

				if (!list.get(mPosition).getPay().equals(""))
				{
					editPay = Double.parseDouble(list.get(mPosition).getPay());
				}
				else
				{
					editPay = 0;
				}

				list.get(mPosition).setOpperMoney(s.toString().trim());

				editPoor = Double.parseDouble(s.toString().trim());

				if (list.get(mPosition).isIsopper())
				{
					list.get(mPosition).setSalary((editPay + editPoor) + "");
				}
				else
				{
					list.get(mPosition).setSalary((editPay - editPoor) + "");
				}
			}
			else
			{
				list.get(mPosition).setSalary(list.get(mPosition).getPay());
				list.get(mPosition).setOpperMoney("");
			}
			double total = 0;

			for (int i = 0, size = list.size(); i < size; i++)
			{
				if (!"".equals(list.get(i).getSalary()))
				{
					total = total + Double.parseDouble(list.get(i).getSalary());
				}
			}
			tvTotalPay.setText(dlf.format(total) + "元");
			RecordWorkBillDetailAdapter.this.notifyDataSetChanged();
		}
	};

	/**
	 * Switches a record between add and subtract mode, stores type code "01" or "02", then
	 * recomputes its salary and the total.
	 */
	public void initRbtnChange(final int position, boolean isopper)
	{
		list.get(position).setIsopper(isopper);

		if (isopper)
		{
			list.get(position).setOpperType("01");
		}
		else
		{
			list.get(position).setOpperType("02");
		}
		double editPoor;
		double editPay;

		// With no amount set, salary falls back to pay in either mode.
		if (list.get(position).getOpperMoney() == null || list.get(position).getOpperMoney().equals(""))
		{
			list.get(position).setSalary(list.get(position).getPay());
		}
		else
		{
			// Here editPoor holds the pay and editPay the amount; add mode with pay 200 and amount
			// 30 stores "230.0".
			if (list.get(position).isIsopper())
			{
				editPoor = "".equals(list.get(position).getPay()) ? 0 : Double.parseDouble(list.get(position).getPay());
				editPay = Double.parseDouble(list.get(position).getOpperMoney());
				list.get(position).setSalary((editPoor + editPay) + "");
			}
			else
			{
				if (!"".equals(list.get(position).getPay()))
				{
					editPoor = Double.parseDouble(list.get(position).getPay());
				}
				else
				{
					editPoor = 0;
				}

				if (!"".equals(list.get(position).getOpperMoney()))
				{
					editPay = Double.parseDouble(list.get(position).getOpperMoney());
				}
				else
				{
					editPay = 0;
				}

				double lastMoney = editPoor - editPay;

				// Switching to subtract with an amount above pay floors the result. Example: pay
				// 200 and amount 250 give salary "0" and amount "200.0".
				if (lastMoney < 0)
				{
					list.get(position).setSalary("0");
					list.get(position).setOpperMoney(editPoor + "");
				}
				else
				{
					list.get(position).setSalary(lastMoney + "");
				}
			}
		}
		double total = 0;

		for (int i = 0, size = list.size(); i < size; i++)
		{
			if (!"".equals(list.get(i).getSalary()))
			{
				total = total + Double.parseDouble(list.get(i).getSalary());
			}
		}
		tvTotalPay.setText(dlf.format(total) + "元");
		// Redraws so the radio buttons and final pay show the new mode.
		RecordWorkBillDetailAdapter.this.notifyDataSetChanged();
	}
}
