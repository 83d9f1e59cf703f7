/*
 * Lists the cities of one province fetched from the server, filters them as the user types, and
 * either returns the tapped city with result code 3 or, when the caller set isNeedArea, opens
 * ChoiceAreaActivity and forwards its result. onCreate must read isNeedArea before initView,
 * because both the row layout and the click behaviour depend on it. As in the area screen, listAll
 * keeps the full server list and filterDateList, which backs the adapter, is rebuilt from it on
 * each edit. When an area is picked, onActivityResult merges the child's city and area extras with
 * this activity's province extras into one result.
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

public class ChoiceCityActivity extends BaseActivity {

	private EditText mNameSearch;

	private ListView listView;

	private ArrayAdapter<PlaceData> adapter;

	private List<PlaceData> listAll;// 用来接收服务器传过来的所有数据
	private List<PlaceData> filterDateList;// 用来展示过滤后的数据

	private String proviceName;
	private String proviceCode;

	/**
	 * Defaults to false when the extra is absent, which makes a tap finish with the city alone.
	 */
	private boolean isNeedArea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choice_city);

		buildTitlbar();
		// Runs before initView, since the adapter's layout choice reads isNeedArea.
		initData();
		initView();
		loadData();
	}

	private void initData() {

		isNeedArea = getIntent().getBooleanExtra("isNeedArea", false);

	}

	private void buildTitlbar() {
		TextView tv_center = (TextView) findViewById(R.id.center_view);
		tv_center.setText("选择城市");
		View tv_right = findViewById(R.id.right_view);
		tv_right.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		proviceName = getIntent().getStringExtra("proviceName");
		proviceCode = getIntent().getStringExtra("proviceCode");

		listAll = new ArrayList<PlaceData>();
		filterDateList = new ArrayList<PlaceData>();

		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		listView = (ListView) findViewById(R.id.lv_listview);

		// The arrow row layout is used when a tap leads on to the area screen.
		adapter = new MyAdapter(this,
				isNeedArea ? R.layout.list_text_item_defualt_arrowright
						: R.layout.list_text_item_choicecity, filterDateList);
		setAdapterData();
		listView.setAdapter(adapter);
		setListViewListener();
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
					Map<String, String> reqPara = new HashMap<String, String>();
					reqPara.put("provinceCode", proviceCode);// 省code
					// Uses the same endpoint as ChoiceAreaActivity, but with city code "0", and
					// the rows it returns are shown as cities.
					reqPara.put("cityCode", "0");
					return WebUtil.doGet("common/all/queryCityCode/v1", reqPara);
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
			protected void onPostExecute(String ret) {
				super.onPostExecute(ret);
				// Dismissed first so the dialog closes on every later path, including the early
				// return.
				mDialog.dismiss();
				if (ret == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject obj = new JSONObject(ret);
					int code = obj.getInt("respCode");
					// Read before respCode is checked, so a reply without "entry" lands in the
					// JSONException handler.
					JSONObject resultObj = obj.getJSONObject("entry");
					if (code == 1) {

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
							// listAll is not cleared first; loadData runs once from onCreate, so
							// the list starts empty.
							listAll.add(toCheckInData);
						}

						filterDateList.clear();
						filterDateList.addAll(listAll);
						adapter.notifyDataSetChanged();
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
	 * Returns non-empty text as "projectScope" with result code 3; empty input only shows a toast.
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

			// Fires on every change, so clearing the field restores the full list through
			// filterData's empty branch.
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

				if (isNeedArea) {// 这个页面要返回选择的区域，所以进入ChoiceAreaActivity页面再处理

					// Request code 0 is the value onActivityResult checks; proviceCode is passed
					// so the area screen can query the server with it.
					Intent intent = new Intent(mContext,
							ChoiceAreaActivity.class);
					intent.putExtra("cityName", adapter.getItem(position).name);
					intent.putExtra("cityCode", adapter.getItem(position).code);
					intent.putExtra("proviceCode", proviceCode);
					startActivityForResult(intent, 0);
				} else {// 选择城市完成了，直接返回

					// position indexes the filtered list, so the city sent back is the visible
					// row; the province extras are the ones this activity was launched with.
					Intent intent = new Intent();
					intent.putExtra("cityName", adapter.getItem(position).name);
					intent.putExtra("cityCode", adapter.getItem(position).code);
					intent.putExtra("proviceName", proviceName);
					intent.putExtra("proviceCode", proviceCode);
					setResult(3, intent);
					finish();
				}
			}

		});
	}

	/**
	 * Case-sensitive substring match on name; an empty filter copies all of listAll back.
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
	 * Acts only on result code 3 for request 0; if the area screen is left without a result, this
	 * list stays open. A city with no areas arrives with an empty areaName and areaCode equal to
	 * cityCode, and both are forwarded unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 3 && requestCode == 0) {

			Intent intent = new Intent();
			intent.putExtra("areaName", data.getStringExtra("areaName"));
			intent.putExtra("areaCode", data.getStringExtra("areaCode"));
			intent.putExtra("cityName", data.getStringExtra("cityName"));
			intent.putExtra("cityCode", data.getStringExtra("cityCode"));
			intent.putExtra("proviceName", proviceName);
			intent.putExtra("proviceCode", proviceCode);
			setResult(3, intent);
			finish();
		}
	}

	/**
	 * getView casts the inflated root to TextView, so both row layouts passed in initView must
	 * have a TextView as their root.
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
