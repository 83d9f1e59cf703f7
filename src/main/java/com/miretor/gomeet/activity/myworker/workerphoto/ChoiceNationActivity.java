/*
 * Lists the nation names split from a comma-separated string, narrows them by substring as the
 * user types, and returns the tapped name under "nation" with result code 3. listAll keeps the
 * full list, and filterDateList is the list the adapter displays; filterData rewrites it in place
 * and then notifies the adapter. showDialog separately collects free text and returns it under
 * "projectScope" with the same code 3.
 */
package com.miretor.gomeet.activity.myworker.workerphoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceNationActivity extends BaseActivity {
	private EditText mNameSearch;// 搜索框

	private ArrayAdapter<String> adapter;
	private ListView listView;

	private List<String> listAll;
	private List<String> filterDateList;
	/**
	 * Each comma-separated entry becomes one list row, in the order written here.
	 */
	private String nationArrayStr="汉,壮,满,回,苗,维吾尔,土家,彝,蒙古,藏,布依,侗,瑶,朝鲜,白,哈尼,哈萨克,黎,傣,畲,傈僳,仡佬,东乡,高山,拉祜,水,佤,纳西,羌,土,仫佬,锡伯,柯尔克孜,达斡尔,景颇,毛南,撒拉,布朗,塔吉克,阿昌,普米,鄂温克,怒,京,基诺,德昂,保安,俄罗斯,裕固,乌孜别克,门巴,鄂伦春,独龙,塔塔尔,赫哲,珞巴,穿青人";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choice_nation);

		buildTitlbar();
		initView();
	}

	private void buildTitlbar() {
		((TextView) findViewById(R.id.center_view)).setText("选择民族");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {

		listAll = new ArrayList<String>();
		filterDateList = new ArrayList<String>();
		
		// Arrays.asList returns a fixed-size list, so the entries are copied into ArrayLists that
		// filterData can clear and refill.
		List<String> nationList=Arrays.asList(nationArrayStr.split(","));
		
		listAll.addAll(nationList);
		filterDateList.addAll(nationList);
		
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		listView = (ListView) findViewById(R.id.lv_listview);

		// The adapter keeps a reference to filterDateList itself, which is why in-place changes
		// appear after notifyDataSetChanged.
		adapter = new ArrayAdapter<String>(this, R.layout.list_text_item_choicecity, filterDateList);

		setAdapterData();

		listView.setAdapter(adapter);

		setListViewListener();

	}

	public void showDialog() {
		View text_project_scope_view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_projectscope, null);
		final EditText et = (EditText) text_project_scope_view.findViewById(R.id.et_edit);
		new AlertDialog.Builder(this).setTitle("编辑").setView(text_project_scope_view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				String projectScopeStirng = et.getText().toString();
				// Empty input shows a toast and returns nothing, and the dialog still closes
				// because the builder's button dismisses it.
				if (projectScopeStirng.equals("")) {
					showToastMsgShort("工程范围不能为空！");
				} else {
					Intent intent = new Intent();
					intent.putExtra("projectScope", projectScopeStirng);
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				// getItem reads the filtered list, so the position maps to the row actually
				// visible after a search.
				intent.putExtra("nation", adapter.getItem(position));
				setResult(3, intent);
				finish();
			}
		});
		
	}

	protected void filterData(String filterStr) {

		filterDateList.clear();
		// Empty text restores every name. Otherwise the match is a plain substring test; for
		// example, typing 克 keeps 哈萨克, 柯尔克孜, 塔吉克, 鄂温克 and 乌孜别克.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList.addAll(listAll);
		} else {
			filterDateList.clear();
			for (String userFriend : listAll) {
				if (userFriend.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(userFriend);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

}
