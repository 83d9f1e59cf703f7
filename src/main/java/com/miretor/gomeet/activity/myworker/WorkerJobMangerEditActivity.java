/*
 * Shows the top-level list of manager job types from LocalParseJsonUtils, with a second list
 * appended under the package "com.luxun.work". Tapping a row opens
 * WorkerJobMangerDetailEditActivity with that entry's code, name and sub-list, plus the caller's
 * isNeedCode, workerId and type. The activity publishes itself in a static field so that deeper
 * screens can finish it once a job type is chosen.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UI-管理人员工种
 */
public class WorkerJobMangerEditActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy only when it still points at this object, so
	 * destroying an older screen does not clear a newer one.
	 */
	public static WorkerJobMangerEditActivity instance = null;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	// 人员id
	private String mworkerId = "";
	// 工种
	private String jobType = "";
	private int position = -1;
	private List<LocalParseJsonUtils.Dist> list = new ArrayList<LocalParseJsonUtils.Dist>();
	private String remarkAll = "-1";
	private boolean isNeedCode = false;// 是否需要代码
	private String photoImageUrl;
	private String addPhotosList = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_workermanager_updata);
		buildTitleBar();
		// Published before the list is built, so any screen opened from a tap can already reach
		// it.
		instance = this;
		initView();
		initData();
		loadDataJobs();
		
	}
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void buildTitleBar() {
		TextView center_view = (TextView) findViewById(R.id.center_view);
		if (getPackageName().equals("com.luxun.work")) {
			center_view.setText("管理人员职位（工种）");
		} else {
			center_view.setText("管理人员工种");
		}
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}


	public void initView() {
		listView = (ListView) findViewById(R.id.lv_listview);
		adapter = new ArrayAdapter<String>(this,
				R.layout.list_text_item_defualt_arrowright);
		listView.setAdapter(adapter);
		setListViewListener();
	}

	/**
	 * 设置listview的监听
	 */
	private void setListViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,
						WorkerJobMangerDetailEditActivity.class);
				intent.putExtra("dictCode", list.get(position).dictCode);
				intent.putExtra("dictValue", list.get(position).dictValue);
				intent.putExtra("isNeedCode", isNeedCode);
				intent.putExtra("workerId", mworkerId);
				intent.putExtra("type", getIntent().getIntExtra("type", 0));
				intent.putExtra("luxunList",
						(Serializable) list.get(position).managerJobBoDetailList);
				// Started without a request code, so this screen gets no result back and is closed
				// only through instance.finish() from later screens.
				startActivity(intent);
			}
		});
	}

	public void initData() {
		isNeedCode = getIntent().getBooleanExtra("isNeedCode", false);
		mworkerId = getIntent().getStringExtra("workerId");
		if ((getIntent().getStringExtra("jobType") != null)
				&& (!"".equals(getIntent().getStringExtra("jobType")))) {
			jobType = getIntent().getStringExtra("jobType");
		}
	}

	/**
	 * 工种
	 */
	private void loadDataJobs() {
		// Rows are added in list order, with the luxun entries after the base ones, so a tap
		// position also indexes list.
		list = LocalParseJsonUtils.getInstance().getDistMangerJob();
		if (getPackageName().equals("com.luxun.work")) {
			List<LocalParseJsonUtils.Dist> lxList = LocalParseJsonUtils
					.getInstance().getLuXunDistMangerJob();
			list.addAll(lxList);
		}
		for (LocalParseJsonUtils.Dist dist : list) {
			adapter.add(dist.dictValue);
		}
		adapter.notifyDataSetChanged();
	}

}
