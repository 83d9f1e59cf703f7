/*
 * Handles a marriage-status pick made in ChoiceItemActivity. getData supplies the fixed options.
 * When one is chosen, doItemChoicedListener passes its dictCode to loadData. loadData posts the
 * code with the worker id to worker/updateWorkerOtherInfo on a background thread, with a loading
 * dialog shown meanwhile. It then closes the activity on a response code of 1, or shows the
 * server's message as a toast.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity.IResultItemChoicedListener;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils.Dist;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMarriageImpl implements IResultItemChoicedListener {
   /**
    * Host activity, used to build the dialog, show toasts, parse the response code and finish the
    * screen.
    */
   private ChoiceItemActivity mContext;
   private String workerId;
   public EditMarriageImpl(ChoiceItemActivity mContext,String workerId) {
	   this.mContext=mContext;
	   this.workerId=workerId;
   }
	@Override
	public void doItemChoicedListener(Dist o) {
		loadData(o.dictCode);
	}
	private void loadData(final String marriage) {
		new AsyncTask<Void, Void, String>(){
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog=new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map=new HashMap<String,String>();
				map.put("workerId", workerId);
				// Only marriage carries a value; politicalStatus is sent as an empty string on
				// this shared endpoint.
				map.put("marriage", marriage);
				map.put("politicalStatus", "");
				try {
					String result = WebUtil.doPost("worker/updateWorkerOtherInfo",map);
					return result;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception from the post ends up here as null, which onPostExecute turns into
				// a network-error toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result==null) {
					mContext.showToastMsgShort("网络异常，请检查网络");
				}else {
					try {
						JSONObject json=new JSONObject(result);
						int respCode = mContext.getRespCode(json);
						// entry is read before respCode is tested, so a reply without it raises
						// JSONException; the activity then neither finishes nor shows a toast.
						JSONObject j=json.getJSONObject("entry");
						if (respCode==1) {
							mContext.finish();
						}else {
							mContext.showToastMsgShort(j.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}}.execute();
	}
	@Override
	public List<Dist> getData() {
		List<Dist> list = new ArrayList<Dist>();
		LocalParseJsonUtils instance = LocalParseJsonUtils.getInstance();
		// Codes run "0" through "7" in list order, eight options in all, and the chosen code is
		// posted as-is.
		list.add(instance.new Dist("未婚","0"));
		list.add(instance.new Dist("已婚","1"));
		list.add(instance.new Dist("初婚","2"));
		list.add(instance.new Dist("再婚","3"));
		list.add(instance.new Dist("复婚","4"));
		list.add(instance.new Dist("丧偶","5"));
		list.add(instance.new Dist("离婚","6"));
		list.add(instance.new Dist("未说明婚姻状况","7"));
		return list;
	}

}
