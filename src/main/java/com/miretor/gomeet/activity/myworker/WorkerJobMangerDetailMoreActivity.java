/*
 * Shows one level of a job-type list passed in through the "luxunList" extra and lets the user
 * pick an entry. Under the package "com.luxun.work", an entry with its own sub-list opens another
 * instance of this activity on that sub-list with request code 17. A result of 17 coming back
 * makes each level set 17 and finish, so the whole chain closes. A pick is either handed straight
 * back through the static instances of WorkerJobTypeEditActivity and WorkerJobMangerEditActivity,
 * or posted to the server by loadData, after a camera shot for entries whose remark is "1". A
 * successful post also finishes those static instances.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerJobMangerDetailMoreActivity extends BaseActivity {
	private ListView listView;
	private ArrayAdapter<String> adapter;
	private String dictCode, dictValue;
	// 人员id
	private String mworkerId = "";
	// 工种
	private String jobType = "";
	private int position = -1;
	private List<LocalParseJsonUtils.Dist> list = new ArrayList<LocalParseJsonUtils.Dist>();
	/**
	 * Overwritten with the tapped entry's remark before branching, and only the value "1" leads to
	 * the photo step.
	 */
	private String remarkAll = "-1";// "1" 为特殊工种
	private boolean isNeedCode = false;// 是否需要代码
	// 需要拍照
	private String photoImageUrl;
	private String addPhotosList = "";
	/** 1:直接返回所选工种 其他:提交到服务器 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_workermanagerdetail_updata);
		// A missing extra gives 0, so by default a pick is submitted to the server rather than
		// returned.
		type = getIntent().getIntExtra("type", 0);
		// initData must run before buildTitleBar, which shows dictValue; initView must run before
		// loadDataJobs, which fills the adapter it creates.
		initData();
		buildTitleBar();
		initView();
		loadDataJobs();
	}

	private void buildTitleBar() {
		TextView center_view = (TextView) findViewById(R.id.center_view);
		center_view.setText(dictValue);
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.lv_listview);
		adapter = new ArrayAdapter<String>(this,
				R.layout.list_text_item_workerjob);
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
				// Sub-levels are only followed under this package name; elsewhere every tap is
				// treated as a final pick, even on an entry that has children.
				if (getPackageName().equals("com.luxun.work")) {
					// 有下级工种时进入下一级
					if (list.get(position).managerJobBoDetailList != null
							&& list.get(position).managerJobBoDetailList.size() != 0) {
						Intent intent = new Intent(mContext,
								WorkerJobMangerDetailMoreActivity.class);
						intent.putExtra("dictCode", list.get(position).dictCode);
						intent.putExtra("dictValue",
								list.get(position).dictValue);
						intent.putExtra("isNeedCode", isNeedCode);
						intent.putExtra("workerId", mworkerId);
						// The type is forwarded so nested levels keep the same return-or-submit
						// mode, and request code 17 pairs with the check in onActivityResult.
						intent.putExtra("type",
								getIntent().getIntExtra("type", 0));
						intent.putExtra("luxunList",
								(Serializable) list.get(position).managerJobBoDetailList);
						startActivityForResult(intent, 17);
						return;
					}
				}

				// In code mode the name and dictCode go back through WorkerJobTypeEditActivity's
				// static instance rather than in a result intent, and the manager list screen is
				// closed first.
				if (isNeedCode) { // 不需要编辑 点击工种直接返回
					if (WorkerJobMangerEditActivity.instance != null) {
						WorkerJobMangerEditActivity.instance.finish();
					}
					if (WorkerJobTypeEditActivity.instance != null) {
						String code = list.get(position).dictCode;
						System.out.println("放进~~~~"+code);
						WorkerJobTypeEditActivity.instance.finishWithIntentData(
								list.get(position).dictValue,code);
					}
					setResult(17);
					finish();
				} else {
					remarkAll = list.get(position).remark;
					if ("1".equals(remarkAll)) {
						jobType = adapter.getItem(position);
						// With type 1 the chosen name is returned without a photo, even for a
						// special entry.
						if (type == 1) {
							if (WorkerJobMangerEditActivity.instance != null) {
								WorkerJobMangerEditActivity.instance.finish();
							}
							if (WorkerJobTypeEditActivity.instance != null) {
								WorkerJobTypeEditActivity.instance.finishWithJobTypeData(jobType);
							}
							
							setResult(17);
							finish();
						} else {
							// Confirming opens the camera, and onActivityResult with request 0 and
							// RESULT_OK then submits; cancelling leaves the screen as it was.
							showCustomAlertDialog("所选工种为特殊工种需要拍照存底点击确定前往下一页", "确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											takePhotoStorySDCard();
										}
									}, "取消", null);
						}
					} else {
						jobType = adapter.getItem(position);
						if (type == 1) {
							if (WorkerJobMangerEditActivity.instance != null) {
								WorkerJobMangerEditActivity.instance.finish();
							}
							if (WorkerJobTypeEditActivity.instance != null) {
								WorkerJobTypeEditActivity.instance.finishWithJobTypeData(jobType);
							}
							
							setResult(17);
							finish();
						} else {
							// Cleared so that the path of an earlier special pick's photo is not
							// sent with an ordinary job type.
							photoImageUrl = null;
							loadData();	
						}
						
					}
				}
			}
		});
	}

	/**
	 * Lets the user type a job name instead of picking one; empty input becomes "其他", then it
	 * takes the same return-or-submit path as a list tap.
	 */
	public void showDialog() {
		showEditDialog("请输入工种", null, new EditDialogListener() {

			@Override
			public void doDialogClick(String content) {
				if (TextUtils.isEmpty(content)) {
					jobType = "其他";
				} else {
					jobType = content;
				}
				if (type == 1) {
					if (WorkerJobMangerEditActivity.instance != null) {
						WorkerJobMangerEditActivity.instance.finish();
					}
					if (WorkerJobTypeEditActivity.instance != null) {
						WorkerJobTypeEditActivity.instance.finishWithJobTypeData(jobType);
					}
					
					setResult(17);
					finish();
				} else {
					photoImageUrl = null;
					loadData();			
				}	
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Propagates the close up the chain: each nested level that finishes with 17 makes its
		// parent finish with 17 too.
		if (requestCode == 17 && resultCode == 17) {
			setResult(17);
			finish();
			return;
		}
		if (requestCode == 0
				&& resultCode == RESULT_OK) {
			// The worker thread only posts loadData back onto the UI thread, so the submit starts
			// after this callback has returned.
			new Thread(new Runnable() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadData();
						}
					});
				}
			}).start();
		}
	}

	/**
	 * 拍照 存sd卡
	 */
	public void takePhotoStorySDCard() {
		// A new file path is made for each shot and kept in photoImageUrl, where loadData reads
		// it; request code 0 matches the check in onActivityResult.
		photoImageUrl = SDCardUtils.getNewFilePath(
				CodeContants.IMAGE_PATH_DIR, "", "jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, photoImageUrl,
				0);
	}

	public void initData() {
		// Every value comes from the launching intent, and jobType keeps its "" default unless a
		// non-empty extra is given.
		isNeedCode = getIntent().getBooleanExtra("isNeedCode", false);
		dictCode = getIntent().getStringExtra("dictCode");
		dictValue = getIntent().getStringExtra("dictValue");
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
		// The caller must supply "luxunList", since the loop walks it directly. The rows are added
		// in list order, so a tap position indexes both the adapter and list.
		list = (List<LocalParseJsonUtils.Dist>) getIntent()
				.getSerializableExtra("luxunList");
		for (LocalParseJsonUtils.Dist dist : list) {
			adapter.add(dist.dictValue);
			System.out.println(dist.dictCode);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 上传图片和工种 jobPhoto
	 */
	private void loadData() {

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(
						WorkerJobMangerDetailMoreActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				// projectId is read from WorkerJobTypeEditActivity's static instance, so that
				// screen must still be alive. jobPhoto is built from photoImageUrl, which is null
				// for non-special picks and for typed names.
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("workerId", mworkerId);
				paramsMap.put("projectId",
						WorkerJobTypeEditActivity.instance.projectId);
				paramsMap.put("jobType", jobType);
				paramsMap.put("jobPhoto",
						ImageUtils.getImageBytes(
								WorkerJobMangerDetailMoreActivity.this,
								photoImageUrl));
				return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", paramsMap);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// A null reply is taken as a network failure and leaves this screen open.
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject obj = new JSONObject(result);
					int codeMsg = getRespCode(obj);
					// "entry" is read before the code is checked, so a reply lacking it lands in
					// the JSONException branch.
					JSONObject entity = obj.getJSONObject("entry");
					// Code 1 means success, which closes both edit screens and this level; any
					// other code shows the server's respMsg and stays.
					if (codeMsg == 1) {
						
						if (WorkerJobTypeEditActivity.instance != null) {
							WorkerJobTypeEditActivity.instance.finish();
						}
						if (WorkerJobMangerEditActivity.instance != null) {
							WorkerJobMangerEditActivity.instance.finish();
						}
						setResult(17);	
						finish();
					} else {
						showToastMsgShort(entity.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToastMsgShort("数据解析异常");
				}
			}
		}.execute();
	}
}
