/*
 * Shows a fixed list of marital-status labels. Tapping one posts its list index as the "marriage"
 * code to worker/updateWorkerOtherInfo, along with the worker id from the launching intent. A
 * server code of 1 closes the screen; otherwise a toast shows the server's message or a network
 * error. onCreate runs initView, which fills the list and attaches the tap listener, and then
 * initData, which supplies workerId.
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

public class EditMarriageActivity extends BaseActivity {

	private ListView listView;

	private ArrayAdapter<String> adapter;
	/**
	 * Overwritten in initData by the "workerId" intent extra. getStringExtra yields null when that
	 * extra is absent, so the empty default does not survive in that case.
	 */
	private String workerId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_marriage_update);
		buildTitleBar();
		initView();
		initData();
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("选择婚姻状况");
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
	 * The order of these adds defines the codes sent to the server: the first label sends "0" and
	 * the eighth sends "7". Reordering or inserting labels changes what every row submits.
	 */
	private void setAdapterData() {
		adapter.add("未婚");
		adapter.add("已婚");
		adapter.add("初婚");
		adapter.add("再婚");
		adapter.add("复婚");
		adapter.add("丧偶");
		adapter.add("离婚");
		adapter.add("未说明婚姻状况");
	}

	private void setListViewListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Maps position n to the string n, e.g. tapping the third row sends "2". Positions
				// outside 0 to 7 send nothing.
				switch (position) {
				case 0:
					loadData("0");
					break;
				case 1:
					loadData("1");
					break;
				case 2:
					loadData("2");
					break;
				case 3:
					loadData("3");
					break;
				case 4:
					loadData("4");
					break;
				case 5:
					loadData("5");
					break;
				case 6:
					loadData("6");
					break;
				case 7:
					loadData("7");
					break;
				default:
					break;
				}

			}
		});
	}

	public void initData() {
		workerId = getIntent().getStringExtra("workerId");

	}

	/**
	 * The post runs in doInBackground off the UI thread, while the loading dialog is created in
	 * onPreExecute and dismissed in onPostExecute, both on the UI thread. Each tap starts its own
	 * task.
	 */
	private void loadData(final String marriage) {

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {

				super.onPreExecute();
				mDialog = new MyLoadingDialog(EditMarriageActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("workerId", workerId);
				paramsMap.put("marriage", marriage);
				// This endpoint is shared with the politics screen; here the political status is
				// sent empty and only marriage carries a value.
				paramsMap.put("politicalStatus", "");
				
				try {
					String res = WebUtil.doPost("worker/updateWorkerOtherInfo", paramsMap);
					return res;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception from the post, including a network failure, ends here with null,
				// which onPostExecute reports as a network error.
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
						// getJSONObject throws when "entry" is missing, before the code is
						// examined. Control then lands in the catch, so neither finish nor a toast
						// happens.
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
