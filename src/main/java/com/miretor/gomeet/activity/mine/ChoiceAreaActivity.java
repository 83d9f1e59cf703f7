/*
 * Shows the areas under one city, fetched from the server by province and city code, lets the user
 * narrow them by typing, and returns the tapped area to the caller with result code 3. onCreate
 * reads the city extras, binds an adapter backed by filterDateList, then starts an AsyncTask that
 * fills listAll and copies it into filterDateList. Each edit of the search field rebuilds
 * filterDateList from listAll, so listAll always keeps the full server list. If the server returns
 * no areas, the activity finishes at once and hands back the city itself as the area.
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

public class ChoiceAreaActivity extends BaseActivity {

	private EditText mNameSearch;

	private ListView listView;

	/**
	 * Holds filterDateList by reference, so the rows change only when that list is mutated in
	 * place and notifyDataSetChanged is called.
	 */
	private ArrayAdapter<PlaceData> adapter;

	private List<PlaceData> listAll;// 用来接收服务器传过来的所有数据
	private List<PlaceData> filterDateList;// 用来展示过滤后的数据

	private String cityName;
	/**
	 * cityCode and proviceCode come from the launching intent and become query parameters;
	 * cityName is only passed back in the result.
	 */
	private String cityCode;
	private String proviceCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choice_city);

		buildTitlbar();
		initView();
		loadData();
	}

	private void buildTitlbar() {
		TextView tv_center = (TextView) findViewById(R.id.center_view);
		tv_center.setText("选择区域");
		View tv_right = findViewById(R.id.right_view);
		tv_right.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		cityName = getIntent().getStringExtra("cityName");
		cityCode = getIntent().getStringExtra("cityCode");
		proviceCode = getIntent().getStringExtra("proviceCode");

		listAll = new ArrayList<PlaceData>();
		filterDateList = new ArrayList<PlaceData>();

		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		listView = (ListView) findViewById(R.id.lv_listview);

		// filterDateList is given to the adapter here and later only cleared and refilled, never
		// reassigned, or the adapter would keep showing the old list.
		adapter = new MyAdapter(this, R.layout.list_text_item_choicecity,
				filterDateList);
		setAdapterData();
		listView.setAdapter(adapter);
		setListViewListener();
	}

	/**
	 * Any non-empty text is returned under "projectScope" with result code 3; empty text only
	 * shows a toast and sets no result.
	 */
	public void showDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View textEntryView = inflater.inflate(
				R.layout.layout_dialog_edit_projectscope, null);
		final EditText et = (EditText) textEntryView.findViewById(R.id.et_edit);
		new AlertDialog.Builder(this)
				.setTitle("编辑")
				.setView(textEntryView)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String projectScope = et.getText().toString();
								if (projectScope.equals("")) {
									showToastMsgShort("工程范围不能为空！");
								} else {
									Intent intent = new Intent();
									intent.putExtra("projectScope", projectScope);
									setResult(3, intent);
									finish();
								}
							}
						}).setNegativeButton("取消", null).show();
	}

	private void setListViewListener() {
		mNameSearch.addTextChangedListener(new TextWatcher() {

			// Runs on every edit, deletions included, so clearing the field takes filterData's
			// empty branch and restores the full list.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当edittext的内容变化是时,会回掉这个函数
				// 先获取用户输入的内容

				// 每次都过滤原始数据.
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

				// position indexes the adapter, which is the filtered list, so getItem returns the
				// row the user actually sees.
				Intent intent = new Intent();
				intent.putExtra("cityName", cityName);
				intent.putExtra("cityCode", cityCode);
				intent.putExtra("areaName", adapter.getItem(position).name);
				intent.putExtra("areaCode", adapter.getItem(position).code);
				setResult(3, intent);
				finish();

			}

		});
	}

	/**
	 * The loading dialog is shown in onPreExecute and the list is filled in onPostExecute, both on
	 * the UI thread; only the HTTP request runs in the background.
	 */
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
					Map<String, String> reqPara = new HashMap<String, String>();
					reqPara.put("provinceCode", proviceCode);// 省code
					reqPara.put("cityCode", cityCode);// 市code
					return WebUtil.doGet("common/all/queryCityCode/v1", reqPara);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				}
				// Any of the three caught exceptions falls through to null, which onPostExecute
				// reports as a network error.
				return null;
			}

			@Override
			protected void onPostExecute(String ret) {
				super.onPostExecute(ret);
				// Dismissed before any branch, so the dialog also closes on the null and
				// JSON-error paths.
				mDialog.dismiss();
				if (ret == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject obj = new JSONObject(ret);
					int code = obj.getInt("respCode");
					// "entry" is read before respCode is checked, so a reply without it throws
					// JSONException and shows the network toast whatever the code.
					JSONObject resultObj = obj.getJSONObject("entry");
					if (code == 1) {

						// 获取数据
						listAll.clear();
						// 获取列表
						JSONArray listArry = resultObj.getJSONArray("result");
						int size = listArry.length();
						for (int i = 0; i < size; i++) {
							PlaceData toCheckInData = new PlaceData();
							JSONObject eachObj = listArry.getJSONObject(i);
							toCheckInData.name = JsonUtils.getJsonValue(
									eachObj, "name", null);
							toCheckInData.code = JsonUtils.getJsonValue(
									eachObj, "code", null);
							listAll.add(toCheckInData);
						}

						// The displayed list is replaced only after listAll is fully built.
						filterDateList.clear();
						filterDateList.addAll(listAll);
						adapter.notifyDataSetChanged();

						if (listAll.size() == 0) {// 该城市下面没有对应的区域，不用再进行这一步了。
							Intent intent = new Intent();
							intent.putExtra("cityName", cityName);
							intent.putExtra("cityCode", cityCode);
							// For a city with no areas, the caller gets an empty areaName and an
							// areaCode equal to cityCode.
							intent.putExtra("areaName", "");
							intent.putExtra("areaCode", cityCode);
							setResult(3, intent);
							finish();
						}
					} else {
						showToastMsgShort(resultObj.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToastMsgShort("网络异常，请检查网络");
				}

			}
		}.execute();
	}

	private void setAdapterData() {

	}

	/**
	 * Keeps rows whose name contains filterStr as a case-sensitive substring; with names "East"
	 * and "West", "st" keeps both and "Ea" keeps one.
	 */
	protected void filterData(String filterStr) {

		filterDateList.clear();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList.addAll(listAll);
		} else {
			filterDateList.clear();
			for (PlaceData sortModel : listAll) {
				String name = sortModel.name;
				if (name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(sortModel);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * The row layout's root view must be a TextView, because getView casts the inflated view to
	 * one.
	 */
	class MyAdapter extends ArrayAdapter<PlaceData> {

		private int mResourceId;

		public MyAdapter(Context context, int resourceId, List<PlaceData> objects) {
			super(context, resourceId, objects);
			this.mResourceId = resourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlaceData item = getItem(position);
			TextView tv = (TextView) getLayoutInflater().inflate(mResourceId,
					parent, false);
			tv.setText(item.name);
			return tv;
		}

	}
}
