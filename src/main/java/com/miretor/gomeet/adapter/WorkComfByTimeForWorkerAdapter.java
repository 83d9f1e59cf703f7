/*
 * Binds WorkComfListData items to rows for a worker, each showing the item's date, earliest and
 * latest sign-in times, work time, an editable pay amount and an editable remark, and writes edits
 * straight back into the items. Each row view keeps one text watcher and one touch listener per
 * edit field, and getView points them at the current position before filling the fields, so
 * callbacks reach the item shown. Each pay edit recomputes a total over every row into the
 * TextView passed in. Touches record the row and field in mIndex and type so getView can return
 * focus to that field when the row is rebound.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkComfListData;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkComfByTimeForWorkerAdapter extends BaseAdapter{

    private Context context = null;		  		//运行上下文
    private List<WorkComfListData> list = null;
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    /**
     * Label owned by the caller; the pay watcher replaces its text with the new total after each
     * edit.
     */
    private TextView tvmoneytotal;
    /**
     * Row of the edit field touched last, or -1 before any touch; read in getView to restore
     * focus.
     */
    private int mIndex=-1;
    /**
     * Which field of row mIndex was touched: 1 for pay, 2 for remarks, 0 before any touch.
     */
    private int type=0;
    /**
     * Pattern 0.## keeps at least one integer digit and at most two fraction digits, so 0.456
     * prints as 0.46.
     */
    private DecimalFormat   dlf   =   new DecimalFormat( "0.##");


    /**
     * 构造函数
     * @param context
     * @param list
     */

    public WorkComfByTimeForWorkerAdapter(Context context, List<WorkComfListData> list,TextView tvmoneytotal) {
        super();
        this.list = list;
        this.context = context;
        this.tvmoneytotal = tvmoneytotal;

        // The list must be non-null here, because configCheckMap calls list.size(); only getCount
        // tolerates a null list.
        configCheckMap(false);

    }

    /**
     * Puts the given value for every index from 0 to size-1; keys at or beyond the current size
     * are left as they are.
     */
    public void configCheckMap(boolean bool) {

        for (int i = 0; i < list.size(); i++) {
            isCheckMap.put(i, bool);

        }

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final WorkComfListData workComfListData =list.get(position);


        // A newly inflated row gets its own watchers and touch listeners, attached once; recycled
        // rows keep them and only their positions change below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_work_comf_bytime_for_worker, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.et_mPay = (EditText) convertView .findViewById(R.id.et_list_workcomf_mpay);
            viewHolder.et_Remarks = (EditText) convertView .findViewById(R.id.et_list_workcomf_remarks);
            viewHolder.tv_name = (TextView) convertView .findViewById(R.id.tv_list_workcomf_name);
            viewHolder.tv_starttime = (TextView) convertView .findViewById(R.id.tv_list_workcomf_starttime);
            viewHolder.tv_endtime = (TextView) convertView .findViewById(R.id.tv_list_workcomf_endtime);
            viewHolder.tv_worktime = (TextView) convertView .findViewById(R.id.tv_list_workcomf_worktime);

            viewHolder.mOntouchEdittext = new MyOnTouchListener();
            viewHolder.mOntouchEdittextRemark = new MyOnTouchListenerRemark();
            viewHolder.mTextWatcherPay= new MYwatchTextPay();
            viewHolder.et_mPay.addTextChangedListener(viewHolder.mTextWatcherPay);
            viewHolder.et_mPay.setOnTouchListener(viewHolder.mOntouchEdittext);

            viewHolder.mTextWatcherRemarks= new MYwatchTextRemarks();
            viewHolder.et_Remarks.addTextChangedListener(viewHolder.mTextWatcherRemarks);
            viewHolder.et_Remarks.setOnTouchListener(viewHolder.mOntouchEdittextRemark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions must be updated before the setText calls below, because those calls fire the
        // watchers; with old positions, a recycled row would write this item's pay and remarks
        // into the item it showed before.
        viewHolder.updatePositionPay(position);
        viewHolder.updatePositionRemarks(position);
        viewHolder.updatePositionTouch(position);
        viewHolder.updatePositionTouchRemark(position);

            // Setting the text runs MYwatchTextPay.afterTextChanged, which stores the trimmed text
            // back into this item and recomputes the total.
            viewHolder.et_mPay.setText(workComfListData.getPayconfirm());
        // In this layout the name slot shows the item's date.
        viewHolder.tv_name.setText(workComfListData.getDate());
        viewHolder.et_Remarks.setText(workComfListData.getConfirmmark());
        // HH:mm is rendered in the device's default time zone; for example 3600000 ms shows as
        // 01:00 when that zone is UTC.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String starttime = workComfListData.getStartTime();
        // The start time must be a decimal count of milliseconds; null or any other text makes
        // parseLong throw NumberFormatException out of getView.
        long millionSeconds = Long.parseLong(starttime);//毫秒
        Date date= new Date(millionSeconds);
        viewHolder.tv_starttime.setText("最早签到："+format.format(date));
        String endtime = workComfListData.getEndTime();
        long millionSeconds2 = Long.parseLong(endtime);//毫秒
        Date date2 = new Date(millionSeconds2);
        viewHolder.tv_endtime.setText("最晚签到："+format.format(date2));
        viewHolder.tv_worktime.setText(workComfListData.getWorkTime());

        // Focus is cleared on every bind so a recycled view does not keep the cursor of the row it
        // showed before; only the row and field named by mIndex and type get it back below.
        viewHolder.et_mPay.clearFocus();
        viewHolder.et_Remarks.clearFocus();

        // Example: after the user taps the remarks field of row 2, mIndex is 2 and type is 2, so
        // the second block gives that field focus when row 2 is rebound, with the cursor after the
        // last character.
        if(mIndex!=-1&&mIndex==position&&type==1){
            viewHolder.et_mPay.requestFocus();
            viewHolder.et_mPay.setSelection(viewHolder.et_mPay.getText().length());

        }
        if(mIndex!=-1&&mIndex==position&&type==2){
            viewHolder.et_Remarks.requestFocus();
            viewHolder.et_Remarks.setSelection(viewHolder.et_Remarks.getText().length());

        }
        return convertView;
        
    }

    /**
     * Records a tap on the pay field; mPosition is kept current through
     * ViewHolder.updatePositionTouch.
     */
    class MyOnTouchListener implements View.OnTouchListener{

        private int mPosition;
        private int mPositionChild;

        public void updatePositionTouch(int position) {
            mPosition = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mIndex = mPosition;
                type=1;
            }
            // Returning false leaves the event to the EditText, which still moves the cursor and
            // takes focus as usual.
            return false;
        }}

    /**
     * Same as MyOnTouchListener but for the remarks field, marking type 2.
     */
    class MyOnTouchListenerRemark implements View.OnTouchListener{

        private int mPosition;
        private int mPositionChild;

        public void updatePositionTouch(int position) {
            mPosition = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mIndex = mPosition;
                type=2;
            }
            return false;
        }}

    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

        private int mPosition;

        public void updatePositionCheck(int position) {
            mPosition = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //用作计算总计
            list.get(mPosition).setCheck(isChecked);
            // Sums the pay of checked rows, as the pay watcher does: text that is not a number
            // counts as 0; dlf prints "12.5" as such and "150" without decimals.
            double countpay = 0;
            for(int i=0;i<list.size();i++){
                WorkComfListData data =list.get(i);
                if(data.isCheck()){
                    String confirmpay = data.getPayconfirm();
                    if(confirmpay!=null&&!"".equals(confirmpay)){
                        try {
                            countpay+=Double.parseDouble(confirmpay);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
            tvmoneytotal.setText("总共应付"+dlf.format(countpay)+"元");
        }}

    /**
     * Watches the pay field; mPosition is the row it is bound to at the moment.
     */
    class MYwatchTextPay implements TextWatcher{
        private int mPosition;

        public void updatePositionPay(int position) {
            mPosition = position;
        }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored value is trimmed, so " 12 " is kept as "12" and a blank-only entry as
                // an empty string, which the sum then skips.
                if(s!=null&&!"".equals(s.toString())){
                    list.get(mPosition).setPayconfirm(s.toString().trim());
                }else{
                    list.get(mPosition).setPayconfirm("");
                }
                //计算应付
                double countpay = 0;
                // Every row's pay is added here with no isCheck test; for example rows "100", "50"
                // and "abc" sum to 150.0.
                for(int i=0;i<list.size();i++){
                    WorkComfListData data =list.get(i);
                    String confirmpay = data.getPayconfirm();
                    if(confirmpay!=null&&!"".equals(confirmpay)){
                        try {
                            countpay+=Double.parseDouble(confirmpay);
                        } catch (NumberFormatException e) {
                            // Non-numeric text counts as 0.
                        }
                    }
                }
                // The double is concatenated as is, so a total of 150 shows as "150.0" and an
                // empty list as "0.0".
                tvmoneytotal.setText("总共应付"+countpay+"元");
            }

    }

    /**
     * Stores the trimmed remarks of the bound row; no total depends on them.
     */
    class MYwatchTextRemarks implements TextWatcher{
        private int mPosition;

        public void updatePositionRemarks(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if(s!=null&&!"".equals(s.toString())){
                list.get(mPosition).setConfirmmark(s.toString().trim());
            }else{
                list.get(mPosition).setConfirmmark("");
            }
        }

    }


    /**
     * Holds a row's widgets together with that row's own listener instances; each update method
     * forwards the position to one listener.
     */
    public static class ViewHolder {
        EditText et_mPay;
        EditText et_Remarks;
        CheckBox cbCheck;
        TextView tv_name;
        TextView tv_starttime;
        TextView tv_endtime;
        TextView tv_worktime;
        MyOnTouchListener mOntouchEdittext;
        MyOnTouchListenerRemark mOntouchEdittextRemark;
        MYwatchTextPay mTextWatcherPay;
        MYwatchTextRemarks mTextWatcherRemarks;
        MyOnCheckedChangeListener myOnCheckedChangeListener;
        public void updatePositionPay(int position){
            mTextWatcherPay.updatePositionPay(position);
        }
        public void updatePositionRemarks(int position){
            mTextWatcherRemarks.updatePositionRemarks(position);
        }
        public void updatePositionCheck(int position){
            myOnCheckedChangeListener.updatePositionCheck(position);
        }

        public void updatePositionTouch(int position){
            mOntouchEdittext.updatePositionTouch(position);
        }
        public void updatePositionTouchRemark(int position){
            mOntouchEdittextRemark.updatePositionTouch(position);
        }

    }


}
