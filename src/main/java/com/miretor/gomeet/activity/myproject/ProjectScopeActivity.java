/*
 * Lets the user pick a project scope from a fixed list of work-group names and returns it to the
 * caller with result code 3 under "projectScope". Tapping any item except the last returns that
 * item's text. The last item opens a text dialog, and non-empty input is returned the same way.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialogListener;

public class ProjectScopeActivity extends BaseActivity {

	private ListView listView;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_scope);
		buildTitlbar();
		initView();
	}

	private void buildTitlbar() {
		TextView title = (TextView) findViewById(R.id.center_view);
		title.setText("工程范围");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.lv_listview);
		// simple_list_item_1 shows each string in a single text row; the items are added before
		// the adapter is attached.
		adapter = new ArrayAdapter<String>(ProjectScopeActivity.this, android.R.layout.simple_list_item_1);
		setAdapterData();
		listView.setAdapter(adapter);
		setListViewListener();
	}

	private void setAdapterData() {
		adapter.add("综合组");
		adapter.add("木工组");
		adapter.add("钢筋工组");
		adapter.add("架子工组");
		adapter.add("泥工组");
		adapter.add("装饰抹灰工组");
		// This entry must stay last, because the click listener opens the custom-input dialog by
		// position count - 1; fixed groups belong above it.
		adapter.add("其他工组点击即可维护");
	}
	
	
	public void showDialog(){
		showEditDialog("请输入工程范围", null, new EditDialogListener() {
			
			@Override
			public void doDialogClick(String content) {
				// Empty input shows a toast and does not finish, so the picker stays open.
				if(TextUtils.isEmpty(content)){
					showToastMsgShort("工程范围不能为空！");
				}else{
					Intent intent = new Intent();
					intent.putExtra("projectScope", content);
					// Result code 3 is the value EditChildProjectScopeActivity checks before
					// relaying the scope.
					ProjectScopeActivity.this.setResult(3, intent);
					ProjectScopeActivity.this.finish();
				}
			}
		});
	}

	private void setListViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the last item lets the user type a custom scope
				if (position == (adapter.getCount() - 1)) {
					showDialog();
				} else {
					Intent intent = new Intent();
					// Returns the tapped entry's text, e.g. position 1 returns "木工组".
					intent.putExtra("projectScope", adapter.getItem(position));
					ProjectScopeActivity.this.setResult(3, intent);
					ProjectScopeActivity.this.finish();
				}
			}
		});
	}
}
