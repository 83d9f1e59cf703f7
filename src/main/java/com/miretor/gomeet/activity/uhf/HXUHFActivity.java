/*
 * Connects to a UHF reader, reads tags for up to about ten seconds, and returns at most five
 * distinct tag strings to the calling activity. onResume shows a progress dialog and opens the
 * reader on a background thread. The outcome, each tag read and each one-second countdown tick all
 * reach the main thread as messages on hMsg. A successful open starts an auto-read task on the
 * inherited pool; that task resubmits itself after each round until isStop is set. The screen
 * finishes with an OK result at five tags or when the countdown ends, with FAILE when opening
 * fails, and with BACK on the return button or back key.
 */
package com.miretor.gomeet.activity.uhf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import android_serialport_api.UHFHXAPI;

import com.miretor.gomeet.R;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DataUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HXUHFActivity extends BaseUHFActivity {
	private TextView tv_time;
	private Handler mhandler;
	UHFHXAPI api;
	private volatile boolean isOnPause;
	/**
	 * Read by the auto-read end() callback off the main thread, hence volatile; once true, the
	 * read loop stops resubmitting itself.
	 */
	private volatile boolean isStop;
	/**
	 * Every cross-thread event reaches the UI through this handler: what 2 carries the open
	 * result, 1 a tag string, and 1200 a countdown tick.
	 */
	private Handler hMsg = new StartHander(this);
	
	
	/**
	 * Displayed and then decremented on each tick, so the screen shows 10 down to 1 and finishes
	 * right after the tick that shows 1.
	 */
	private int timecount = 10;// 十秒自动返回
	private int times = 5000;

	private int code = 1;
	private int sa = 0;
	private int dl = 5;
	private String pwd = "00000000";

	/**
	 * Keeps ThreadShow's loop alive until onDestroy clears it.
	 */
	private volatile boolean isTimeWhiling = true;
	/**
	 * Becomes true only after a successful open, so the countdown does not start while the device
	 * is still connecting.
	 */
	private volatile boolean isTimeing = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hxuhf);
		initview();
		mhandler = new Handler();
		api = new UHFHXAPI();
		new Thread(new ThreadShow()).start();
	}
	
	private void initview(){
		tv_time = (TextView) findViewById(R.id.tv_time);
	}
	
	@SuppressLint("HandlerLeak")
	class StartHander extends Handler {
		WeakReference<Activity> mActivityRef;

		StartHander(Activity activity) {
			mActivityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			// If the activity has already been collected, the message is dropped.
			Activity activity = mActivityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case 2:
				// What 2 comes from the startHandler thread, and obj is the Boolean returned by
				// api.open(), so the connecting dialog is closed either way.
				prgDlg.dismiss();
				if((Boolean)msg.obj){
					Toast.makeText(activity, activity.getText(R.string.info_connect_success), Toast.LENGTH_SHORT)
					.show();
					byte[] region=api.getRegion().data;
				    Inv();
					isTimeing = true;
				}else{
					Intent data = new Intent();
					setResult(CodeContants.HXUHF_RESULTCODE_FAILE, data); 
					finish();
				}
				break;
				
			case 1:
				ShowEPC((String)msg.obj);
				break;
			// Ticks arrive on the main thread, so the countdown check and finish() do not race
			// with ShowEPC.
			case 1200:// 倒计时
				tv_time.setText(Integer.toString(timecount--));

				if (timecount <= 0) {
					if (activity == null || activity.isFinishing()) {
						break;
					}
					Intent data = new Intent();
					data.putStringArrayListExtra("HXUHF_STR_ARRAY_KEY", ((ArrayList<String>) tagInfoList));
					setResult(CodeContants.HXUHF_RESULTCODE_OK, data); 
					finish();	
				}
			default:
				break;
			}
		}
	}

	/**
	 * Runs on the main thread for each read. It restarts the beep, counts repeats of a known tag
	 * in number, and records a new tag in tagInfoList while fewer than five are held. At five it
	 * returns the list and finishes; the isFinishing() check keeps reads already queued from
	 * setting the result again.
	 */
	public void ShowEPC(String str) {
		if (mediaPlayer == null) {
			return;
		}
		if(mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(0);
		} else {
			mediaPlayer.start();
		}
		if (!tagInfoList.contains(str)) {
			number.put(str, 1);
			tagCount++;
			if (tagInfoList.size() < 5) {
				tagInfoList.add(str);
			}
		} else {
			// A tag already in the list has an entry in number, so its count is bumped. For
			// example, a third read of the same tag stores 3.
			int flagID = number.get(str) + 1;
			number.put(str, flagID);
			Log.i("whw", "flagID="+str+"   num="+flagID);
		}
		// 扫到5个标签后返回结果
		if (tagInfoList.size() >= 5 && !isFinishing()) {
			Intent data = new Intent();
			data.putStringArrayListExtra("HXUHF_STR_ARRAY_KEY", ((ArrayList<String>) tagInfoList));
			setResult(CodeContants.HXUHF_RESULTCODE_OK, data); 
			finish();
		}
		tagTimes++;
	}
	
	private Runnable task = new Runnable() {
		
		@Override
		public void run() {
			// Each round's callbacks come from the API. processing forwards every read as a what-1
			// message, and end either starts another round or, once isStop is set, sends what 3,
			// which the handler passes to its default branch.
			api.startAutoRead2A(34, new byte[]{0, 1}, new UHFHXAPI.AutoRead() {
				
				@Override
				public void timeout() {
					Log.i("zzd", "timeout");
				}
				
				@Override
				public void start() {
					Log.i("zzd", "start");
				}
				
				@Override
				public void processing(byte[] data) {
					// The hex string drops its first four characters, that is, the first two bytes
					// of the read data.
					String result = DataUtils.toHexString(data).substring(4);
					hMsg.obtainMessage(1, result).sendToTarget();
					Log.i("zzd", "data=" + result);
				}
				
				@Override
				public void end() {
					Log.i("whw", "end");
					Log.i("whw", "isStop="+isStop);
					if (!isStop) {
						pool.execute(task);
					} else {
				        hMsg.sendEmptyMessage(3);
					}
				}
				
			});
		}
	};
	
	/**
	 * Inv is called from handleMessage on the main thread, and ShowEPC only runs from later
	 * messages, so clearing after submitting the task still happens before any read is recorded.
	 */
	public void Inv() {
		pool.execute(task);
		tagInfoList.clear();
		tagCount = 0;
		tagTimes = 0;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isOnPause = false;
		// Each resume reopens the device and shows the dialog again.
		isStop = false;
		startHandler();
	}
	
	@Override
	protected void onPause() {
		isOnPause = true;
		// The flag is set before close so that the end() of the current round does not resubmit
		// the task.
		isStop = true;
		api.close();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isTimeWhiling = false;
	}
	
	class ThreadShow implements Runnable { 
		 
        public void run() { 

            // The thread sleeps only while isTimeing is true; each pass sends one tick about a
            // second after the previous one.
            while (isTimeWhiling) { 

             if (isTimeing) {

                   try { 

                      //该线程每秒刷新一次UI 

                      Thread.sleep(1000); 

                      Message message = new Message(); 

                      message.what = 1200; 

                      hMsg.sendMessage(message); 

                    } catch (Exception e) { 
                       e.printStackTrace(); 

                     } 
                } 

            } 
        } 

    } 
	
	/**
	 * The dialog is reused if it already exists. The open call runs off the main thread, and its
	 * Boolean result is posted as what 2.
	 */
	public void startHandler() {
		if(prgDlg!=null){
			prgDlg.show();
		}else{
			prgDlg=ProgressDialog.show(this, "连接设备", "正在连接设备，请稍后...", true, false);
		}
			
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.obj = api.open();
				msg.what = 2;
				hMsg.sendMessage(msg);
			}
		}.start();
	}

	public void stopHandler() {
		isTimeing = false;
		// Resetting to 10 lets a later countdown start from the full ten seconds.
		timecount = 10;
		isOnPause = true;
		isStop = true;
		api.close();
		
	}
	
	public void myclick(View view) throws InterruptedException{
		switch (view.getId()) {
		case R.id.btn_return:
			Intent data = new Intent();
			setResult(CodeContants.HXUHF_RESULTCODE_BACK, data); 
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent data = new Intent();
			setResult(CodeContants.HXUHF_RESULTCODE_BACK, data); 
			finish();
			// The activity is already finishing with the BACK result; returning false leaves the
			// key to no other handler here.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each row shows a tag string and its read count from number; a null list counts as zero rows.
	 */
	class MyAdapter extends BaseAdapter{
		private Context content;
		private List<String> list;
		
		public MyAdapter(Context content,List<String> list){
			this.content=content;
			this.list=list;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object obj=null;
			if(convertView==null){
				obj=new ViewHolder();
				convertView=LayoutInflater.from(content).inflate(R.layout.hahahhahahahhahahahha, null);
				((ViewHolder)obj).epc=(TextView)convertView.findViewById(R.id.epcId);
				((ViewHolder)obj).time=(TextView)convertView.findViewById(R.id.readNum);
				convertView.setTag(obj);
			}else{
				// A recycled row carries its ViewHolder as its tag, so no new lookups are needed.
				obj=(ViewHolder) convertView.getTag();
			}
			String epc = list.get(position);
			((ViewHolder)obj).epc.setText(epc);
			((ViewHolder)obj).time.setText(number.get(epc)+"");
			return convertView;
		}
		class ViewHolder{
			public TextView epc,time;
		}
	}
	
}
