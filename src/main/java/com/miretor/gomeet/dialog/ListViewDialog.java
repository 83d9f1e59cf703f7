/*
 * A centred dialog that shows a title over a list of strings and passes item clicks to a
 * caller-supplied AdapterView.OnItemClickListener. Both getDialog overloads wrap the items in an
 * ArrayAdapter with dialog_item_list_view_text rows, set the title, attach the listener and turn
 * off cancel-on-outside-touch. The second overload also sets the content container's height first.
 * The dialog does not dismiss itself on an item click, so the listener must do that when needed.
 */
package com.miretor.gomeet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

public class ListViewDialog extends Dialog {

	private TextView tv_title;
	private ListView lv_listview;
	private LinearLayout lin_content;
		
	
	
	private Context mContext;
	@SuppressWarnings("deprecation")
	public ListViewDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		mContext = context;

        // setContentView comes first so initViews can find the title, the list and the container.
        setContentView(R.layout.dialog_view_listview_layout);
        initViews();
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.y = -PopUtils.dip2px(context, 50);
	}

	 private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		lin_content = (LinearLayout) findViewById(R.id.lin_content);
		lv_listview = (ListView) findViewById(R.id.lv_listview);
	 }

	 private void initEvents(AdapterView.OnItemClickListener onItemClickListener) {
		 lv_listview.setOnItemClickListener(onItemClickListener);
	 }
	 
	 private void setAdapter(ArrayAdapter<String> adapter) {
		 lv_listview.setAdapter(adapter);
	 }
	 
	 public static ListViewDialog getDialog(Context context,String message , String[] items,AdapterView.OnItemClickListener onItemClickListener) {
		 ListViewDialog mCustomDialog = new ListViewDialog(context);
		 // With only a layout id, ArrayAdapter needs each row layout to be a single TextView, and
		 // it shows the given array in order.
		 ArrayAdapter<String> listAdapter =  new ArrayAdapter<>(context,R.layout.dialog_item_list_view_text,items);
		 mCustomDialog.setMessage(message);
		 mCustomDialog.initEvents(onItemClickListener);
		 mCustomDialog.setAdapter(listAdapter);
		 mCustomDialog.setCanceledOnTouchOutside(false);
		 return mCustomDialog;
	 }
	 
	 /**
	  * height is in pixels, since it is written straight into the container's LayoutParams.
	  */
	 public static ListViewDialog getDialog(Context context,String message , String[] items,AdapterView.OnItemClickListener onItemClickListener,int height) {
		 ListViewDialog mCustomDialog = new ListViewDialog(context);
		 mCustomDialog.setlinContentHeight(height);
		 ArrayAdapter<String> listAdapter =  new ArrayAdapter<>(context,R.layout.dialog_item_list_view_text,items);
		 mCustomDialog.setMessage(message);
		 mCustomDialog.initEvents(onItemClickListener);
		 mCustomDialog.setAdapter(listAdapter);
		 mCustomDialog.setCanceledOnTouchOutside(false);
		 return mCustomDialog;
	 }
	 
	 /**
	  * Reuses the container's LayoutParams, which exist once the content view is set, and
	  * reapplies them so the new height takes effect.
	  */
	 public void setlinContentHeight(int height) {
		 ViewGroup.LayoutParams params = lin_content.getLayoutParams();
		 params.height = height;
		 lin_content.setLayoutParams(params);
	 }

	 public void setMessage(CharSequence message) {  
	     if (message != null) { 
	    	 tv_title.setText(message);  
	     }  
	 }

}
