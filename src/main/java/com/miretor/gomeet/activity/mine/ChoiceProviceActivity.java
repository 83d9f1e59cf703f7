/*
 * Lets the user pick a province from a list fetched from the server, narrow the list by typing in
 * a search box, and then hand off to the city picker, relaying its final choice back to this
 * screen's caller. onCreate sets up the title bar, reads the isNeedArea extra, wires the list and
 * search box, and only then starts the background load. listAll keeps every fetched place, while
 * filterDateList is the adapter's backing list and is refilled from listAll on each load or
 * keystroke. A tapped row opens ChoiceCityActivity with request code 0, and a result code of 3
 * from it is forwarded to the caller with RESULT_CODE_OK.
 */
package com.miretor.gomeet.activity.mine;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.PlaceData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceProviceActivity extends BaseActivity {

	/**
	 * filterDateList is cleared and refilled in place rather than replaced, because the adapter
	 * holds this exact list instance.
	 */
	private List<PlaceData> listAll;
	private List<PlaceData> filterDateList;

	private ArrayAdapter<PlaceData> adapter;

	private EditText mNameSearch;

	private ListView listView;

	/**
	 * Taken from the launching intent and passed on unchanged to the city picker.
	 */
	private boolean isNeedArea = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choice_provice);
		buildTitlbar();
		initData();
		initView();
		// loadData must come after initView, because onPostExecute writes into the lists and
		// adapter created there.
		loadData();
	}

	/**
	 * Result code this screen returns to its caller once the city picker has reported a selection.
	 */
	public static final int RESULT_CODE_OK = 0x23;

	private void initData() {
		isNeedArea = getIntent().getBooleanExtra("isNeedArea", false);
	}

	private void buildTitlbar() {
		TextView tv = (TextView) findViewById(R.id.center_view);
		tv.setText("选择省份");

		View rightView = findViewById(R.id.right_view);
		rightView.setVisibility(View.INVISIBLE);
	}

	private void initView() {

		listAll = new ArrayList<PlaceData>();
		filterDateList = new ArrayList<PlaceData>();
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		listView = (ListView) findViewById(R.id.lv_listview);

		// The adapter wraps filterDateList directly, so changing that list and calling
		// notifyDataSetChanged is enough to refresh the rows.
		adapter = new MyAdapter(this,
				R.layout.list_text_item_choiceprovice, filterDateList);

		setAdapterData();
		listView.setAdapter(adapter);

		setListViewListener();

	}

	public void showDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogView = factory.inflate(
				R.layout.layout_dialog_edit_projectscope, null);
		final EditText et = (EditText) dialogView.findViewById(R.id.et_edit);
		new AlertDialog.Builder(this).setTitle("编辑").setView(dialogView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String string = et.getText().toString();
						// Empty input only shows a toast and leaves the dialog's activity open;
						// any other text is returned under projectScope with result code 3.
						if (string.equals("")) {
							showToastMsgShort("工程范围不能为空！");
						} else {

							Intent intent = new Intent();
							intent.putExtra("projectScope", string);
							setResult(3, intent);
							finish();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	private void setAdapterData() {
	}

	private void setListViewListener() {
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Refilters on every keystroke, so the list tracks the current search text.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent2 = new Intent(ChoiceProviceActivity.this,
						ChoiceCityActivity.class);
				// adapter.getItem reads the filtered list, so position refers to the visible row
				// and not to an index in listAll.
				intent2.putExtra("proviceName", adapter.getItem(position).name);
				intent2.putExtra("proviceCode", adapter.getItem(position).code);
				intent2.putExtra("isNeedArea",isNeedArea);
				// Request code 0 is the value onActivityResult checks for.
				startActivityForResult(intent2, 0x00);
			}
		});
	}

	class MyAdapter extends ArrayAdapter<PlaceData> {
		private int mResourceId;

		public MyAdapter(Context context, int resource,
				List<PlaceData> objects) {
			super(context, resource, objects);
			mResourceId = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlaceData placeData = getItem(position);
			View view = getLayoutInflater()
					.inflate(mResourceId, parent, false);
			((TextView) view).setText(placeData.name);
			return view;
		}
	}

	protected void filterData(String filterStr) {
		filterDateList.clear();
		// TextUtils.isEmpty covers both null and "", and either case restores the full list.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList.addAll(listAll);
		} else {
			filterDateList.clear();
			for (PlaceData placeData : listAll) {
				// Case-sensitive substring match, so a filter of "an" keeps any name containing
				// "an" anywhere.
				if (placeData.name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(placeData);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍后");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {

					Map<String, String> map = new HashMap<String, String>();
					map.put("provinceCode", "0");
					map.put("cityCode", "0");

					return WebUtil.doGet(
							"common/all/queryCityCode/v1", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before any parsing, so the loading dialog closes whether the response
				// succeeds, fails or is malformed.
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {

					try {
						JSONObject jsonObject = new JSONObject(result);
						// "entry" is read before respCode is checked, so failure responses also
						// need that object; a missing key throws JSONException and ends in the
						// data-error toast.
						int respCode = jsonObject.getInt("respCode");
						JSONObject entryJson = jsonObject
								.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray workgroupArray = entryJson
									.getJSONArray("result");

							int size = workgroupArray.length();
							for (int i = 0; i < size; i++) {
								PlaceData placeData = new PlaceData();
								JSONObject workgroupJson = workgroupArray
										.getJSONObject(i);
								// JsonUtils is given null as the fallback, so a missing name or
								// code leaves that field null.
								placeData.name = JsonUtils.getJsonValue(
										workgroupJson, "name", null);
								placeData.code = JsonUtils.getJsonValue(
										workgroupJson, "code", null);
								listAll.add(placeData);
							}
							// Shows the whole list once loading completes, without applying any
							// text already typed in the search box.
							filterDateList.clear();
							filterDateList.addAll(listAll);
							adapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(entryJson.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("数据异常，请稍后重试");
					}
				}
			}

		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// City picker returned a selection: pass it on to our caller
		if (resultCode == 3 && requestCode == 0) {
			// The city picker's intent is expected to be present here; any extra it did not set
			// comes back from getStringExtra as null and is forwarded as null.
			Intent intent = new Intent();
			intent.putExtra("proviceName", data.getStringExtra("proviceName"));
			intent.putExtra("proviceCode", data.getStringExtra("proviceCode"));

			intent.putExtra("cityName", data.getStringExtra("cityName"));
			intent.putExtra("cityCode", data.getStringExtra("cityCode"));

			intent.putExtra("areaName", data.getStringExtra("areaName"));
			intent.putExtra("areaCode", data.getStringExtra("areaCode"));

			setResult(RESULT_CODE_OK, intent);
			// Finishing right after setResult returns control straight to the caller, skipping
			// this province list.
			finish();
		}

	}
}
