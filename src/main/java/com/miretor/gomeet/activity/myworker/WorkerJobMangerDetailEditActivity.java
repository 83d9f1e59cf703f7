/*
 * Shows the job types passed in through the intent as a list and lets the user pick one for a
 * worker. The tap handler chooses what to do from isNeedCode, the item's remark and the "type"
 * extra. It may open a deeper list, hand the choice back to WorkerJobTypeEditActivity's static
 * instance, ask for a photo first, or submit through loadData. loadData posts the worker, project
 * and job type with any photo bytes, and on success finishes the open edit screens and this one.
 * onCreate reads the extras before building the title and list, since both depend on them.
 */
package com.miretor.gomeet.activity.myworker;

import android.annotation.SuppressLint;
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

/**
 * 
 * 工人工种管理 二级界面的编辑
 */
@SuppressWarnings("deprecation")
public class WorkerJobMangerDetailEditActivity extends BaseActivity {

	private String dictCode;
	private String dictValue;
	private String mworkerId = "";
	private ListView listView;
	private ArrayAdapter<String> adapter;
	/**
	 * Value that gets submitted or handed back; starts from the "jobType" extra when that is
	 * non-empty, then is replaced by the tapped item or the dialog text.
	 */
	private String jobType = "";
	private int position = -1;
	/**
	 * Kept in the same order as the adapter's strings, so a clicked position indexes both.
	 */
	private List<LocalParseJsonUtils.Dist> list = new ArrayList<>();
	/**
	 * From the "type" extra, default 0; 1 means hand the job type back to
	 * WorkerJobTypeEditActivity instead of posting it to the server.
	 */
	private int type;
	/**
	 * Remark of the last tapped item; "1" marks a special job type that needs a photo before
	 * submitting.
	 */
	private String remarkAll = "-1";
	private boolean isNeedCode = false;
	private String addPhotosList = ""; // 添加图片
	/**
	 * Path the camera writes to; stays null until takePhotoStorySDCard runs, and loadData sends
	 * the bytes of this file.
	 */
	private String photoImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_workermanagerdetail_updata);
		type = getIntent().getIntExtra("type", 0);
		initData();
		buildTitleBar();
		// initView must run before loadDataJobs because it creates the adapter that loadDataJobs
		// fills.
		initView();
		loadDataJobs();
	}

	private void buildTitleBar() {
		TextView titleView = (TextView) this.findViewById(R.id.center_view);
		titleView.setText(dictValue);
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.lv_listview);
		adapter = new ArrayAdapter<String>(this, R.layout.list_text_item_workerjob);
		listView.setAdapter(adapter);

		setListViewListener();
	}

	private void setListViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only under this package name does an item with a non-empty sub-list open the
				// next level; request code 17 is matched in onActivityResult.
				if (getPackageName().equals("com.luxun.work")) {
					if (list.get(position).managerJobBoDetailList != null
							&& list.get(position).managerJobBoDetailList.size() != 0) {
						Intent intent = new Intent(mContext, WorkerJobMangerDetailMoreActivity.class);
						intent.putExtra("dictCode",list.get(position).dictCode);
						intent.putExtra("dictValue", list.get(position).dictValue);
						intent.putExtra("isNeedCode", isNeedCode);
						intent.putExtra("workerId", mworkerId);
						intent.putExtra("type", getIntent().getIntExtra("type", 0));
						intent.putExtra("luxunList", (Serializable)list.get(position).managerJobBoDetailList);

						startActivityForResult(intent,17);
						return;
					}
				}
				// Picker mode: the value and its code go back to WorkerJobTypeEditActivity, and
				// the closes run without any submit.
				if (isNeedCode) {
					if (WorkerJobMangerEditActivity.instance != null) {
						WorkerJobMangerEditActivity.instance.finish();
					}
					if (WorkerJobTypeEditActivity.instance != null) {
						String dictCode = list.get(position).dictCode;
						System.out.println("放进~~~~"+dictCode);
						WorkerJobTypeEditActivity.instance.finishWithIntentData(list.get(position).dictValue, dictCode);
					}
					WorkerJobMangerDetailEditActivity.this.finish();
				} else {
					remarkAll = list.get(position).remark;
					// For a special job with type other than 1, the user must confirm; OK starts
					// the camera with request code 0, and a successful result leads to loadData.
					if ("1".equals(remarkAll)) {
						jobType = adapter.getItem(position);
						if (type == 1) {
							if (WorkerJobMangerEditActivity.instance != null) {
								WorkerJobMangerEditActivity.instance.finish();
							}
							if (WorkerJobTypeEditActivity.instance != null) {
								WorkerJobTypeEditActivity.instance.finishWithJobTypeData(jobType);
							}
							WorkerJobMangerDetailEditActivity.this.finish();
						} else {
							showCustomAlertDialog("所选工种为特殊工种需要拍照存底点击确定前往下一页", "确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											// 点击确认之后执行的操作
											takePhotoStorySDCard();
										}
									}, "取消", null);
						}
					} else {
						// Ordinary job type: type 1 returns it to the caller, any other type
						// submits it right away.
						jobType = adapter.getItem(position);
						if (type == 1) {
							if (WorkerJobMangerEditActivity.instance != null) {
								WorkerJobMangerEditActivity.instance.finish();
							}
							if (WorkerJobTypeEditActivity.instance != null) {
								WorkerJobTypeEditActivity.instance.finishWithJobTypeData(jobType);
							}
							WorkerJobMangerDetailEditActivity.this.finish();
						} else {
							loadData();
						}

					}
				}
			}
		});
	}

	/**
	 * 弹出输入框
	 */
	public void showDialog() {
		showEditDialog("请输入工种", null, new EditDialogListener() {

			@Override
			public void doDialogClick(String content) {
				// Empty input falls back to "其他" so a job type is always sent.
				if (TextUtils.isEmpty(content)) {
					jobType  = "其他";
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
					WorkerJobMangerDetailEditActivity.this.finish();
				} else {
					loadData();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The deeper list finished with 17, so this screen passes 17 up and closes, letting the
		// whole chain of screens unwind.
		if (requestCode == 17 && resultCode==17) {
				setResult(17);
				finish();
				return;
		}
		// Camera result for request 0; the photo now exists at photoImageUrl, so the submit runs,
		// posted back onto the UI thread where loadData starts its task.
		if (requestCode == 0 && resultCode==RESULT_OK) {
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

	//存底
	public void takePhotoStorySDCard(){
		// The path is saved before the camera starts because the result arrives later in
		// onActivityResult and loadData reads it from the field.
		String imagePath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "", "jpg");
		photoImageUrl = imagePath;
		TackPhotoUtils.takePhotoStorySDCard(this,imagePath, 0);
	}

	public void initData() {
		isNeedCode = getIntent().getBooleanExtra("isNeedCode", false);
		dictCode = getIntent().getStringExtra("dictCode");
		dictValue = getIntent().getStringExtra("dictValue");
		mworkerId = getIntent().getStringExtra("workerId");
		// An empty or missing extra keeps the default "".
		if (getIntent().getStringExtra("jobType") != null && !"".equals(getIntent().getStringExtra("jobType"))) {
			jobType = getIntent().getStringExtra("jobType");
		}
	}

	@SuppressWarnings("unchecked")
	private void loadDataJobs() {
		// Replaces the initial empty list with the entries passed by the caller; their order sets
		// adapter positions.
		list = (List<LocalParseJsonUtils.Dist>) getIntent().getSerializableExtra("luxunList");
		for (LocalParseJsonUtils.Dist dist : list) { // 用传递过来的数据填充列表
			adapter.add(dist.dictValue);
			System.out.println(dist.dictCode);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 提交修改后的工种
	 */
	private void loadData() {
		@SuppressLint("StaticFieldLeak")
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(WorkerJobMangerDetailEditActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... payms) {
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("workerId", mworkerId);
				// Needs WorkerJobTypeEditActivity.instance to be set, since projectId is read from
				// it directly.
				param.put("projectId", WorkerJobTypeEditActivity.instance.projectId);
				param.put("jobType", jobType);
				param.put("jobTypePhoto", ImageUtils.getImageBytes(WorkerJobMangerDetailEditActivity.this, photoImageUrl));
				return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", param);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// A null reply is taken as a network failure and nothing else is done.
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject resultJson = new JSONObject(result);
					// A code of 1 means success; on failure the message shown is "respMsg" from
					// the "entry" object, which is read before the code is checked.
					int respond = getRespCode(resultJson);
					JSONObject jsonObject = resultJson.getJSONObject("entry");
					if (respond == 1) {
						if (WorkerJobTypeEditActivity.instance != null) {
							WorkerJobTypeEditActivity.instance.finish();
						}
						if (WorkerJobMangerEditActivity.instance != null) {
							WorkerJobMangerEditActivity.instance.finish();
						}
						finish();
					} else {
						showToastMsgShort(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		task.execute();
	}
}
