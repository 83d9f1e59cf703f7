/*
 * Lists twelve political-status labels. Tapping one posts its list position as the
 * "politicalStatus" code to worker/updateWorkerOtherInfo, with the worker id from the intent and
 * an empty marriage value. A server code of 1 closes the screen; otherwise a toast shows the
 * server's message or a network error.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPoliticsActivity extends BaseActivity {

	private ListView listView;

	private ArrayAdapter<String> adapter;
	/**
	 * Replaced by the "workerId" intent extra in initData, and becomes null if that extra is
	 * absent.
	 */
	private String workerId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_politics_update);
		buildTitleBar();
		initView();
		initData();
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("选择政治面貌");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.lv_listview);
		adapter = new ArrayAdapter<String>(this, R.layout.list_text_item_defualt);
		setAdapterData();
		listView.setAdapter(adapter);
		setListViewListener();
	}

	/**
	 * The list order defines the codes: the first label sends "0" and the twelfth sends "11".
	 * Reordering changes what each row submits.
	 */
	private void setAdapterData() {
		adapter.add("群众");
		adapter.add("中国共产主义青年团团员");
		adapter.add("中国共产党党员");
		adapter.add("中国共产党预备党员");
		adapter.add("中国国明党革命委员会会员");
		adapter.add("中国民主党派成员");
		adapter.add("中国民主建国会会员");
		adapter.add("中共农工民主党党员");
		adapter.add("中国致公党党员");
		adapter.add("九三学社社员");
		adapter.add("台湾民主自治同盟盟员");
		adapter.add("无党派民主人士");
	}

	private void setListViewListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position is turned straight into a string, e.g. the seventh row sends "6".
				// Every row therefore submits, with no range check.
				loadData(position + "");
			}
		});
	}

	public void initData() {
		workerId = getIntent().getStringExtra("workerId");
	}

	private void loadData(final String politicalStatus) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(EditPoliticsActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("workerId", workerId);
				// Marriage is sent empty, the mirror image of the marriage screen's request to the
				// same endpoint.
				paramsMap.put("marriage", "");
				paramsMap.put("politicalStatus", politicalStatus);
				
				try {
					String res = WebUtil.doPost("worker/updateWorkerOtherInfo", paramsMap);
					return res;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after any exception from the post. The null result is shown as a network
				// error.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject responseObject = new JSONObject(result);
						int code = getRespCode(responseObject);
						// A response without "entry" throws here, before the code is checked, so
						// the screen neither closes nor shows a message.
						JSONObject entryJsonObject = responseObject.getJSONObject("entry");
						if (code == 1) {
							finish();
						} else {
							showToastMsgShort(entryJsonObject.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}

}
