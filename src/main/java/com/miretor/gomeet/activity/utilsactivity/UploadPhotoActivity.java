/*
 * Lets the user collect up to nine photos for one document type, upload them and hand the changes
 * to a caller-specific handler. initData picks an IUploadPhotoListener implementation from the
 * SOURCE_KEY extra and gives it netLoadPhotoListener, through which the handler pushes loaded
 * photos into the grid and reads the paths to insert and the attachment IDs to delete. New photos
 * come from the camera (request 3) or the picker (request 4), are uploaded one by one in an
 * AsyncTask, and are appended to list and pathsList on the UI thread. The Done button then asks
 * the handler to save.
 */
package com.miretor.gomeet.activity.utilsactivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.impl.GovTeamImpl;
import com.miretor.gomeet.activity.myworker.appcontract.impl.WorkerContractAppImpl;
import com.miretor.gomeet.activity.myworker.impl.WorkerExitFileImpl;
import com.miretor.gomeet.activity.myworker.impl.WorkerInFileImpl;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片
 */
public class UploadPhotoActivity extends BaseActivity {

	// 调用者，标记
	public final static String SOURCE_KEY = "SOURCE_KEY";
	/**
	 * Holds list plus, when there are fewer than nine photos, one trailing empty item that is
	 * drawn as the add button.
	 */
	private QuickAdapter<UploadPhotoData> mAdapater;
	private Drawable drawableAddImage;
	/**
	 * Photos currently shown, without the add placeholder; AppWorkerContract callers seed it from
	 * the photoList extra.
	 */
	private List<UploadPhotoData> list = new ArrayList<UploadPhotoData>();
	private GridView gridview;
	/**
	 * Set just before the camera is launched and read back when request code 3 returns, since the
	 * camera result carries no path.
	 */
	private String tackPhotoUrl = ""; // 拍照地址
	/**
	 * Server paths of photos uploaded in this session; for funcType "5" it instead holds the
	 * picked local paths. The handler reads this same list through getInsertList.
	 */
	private List<String> pathsList = new ArrayList<String>(); // 上传到服务器的路径
	/**
	 * Attachment IDs of already-saved photos the user removed, exposed to the handler through
	 * getDeleteList.
	 */
	private List<String> deleteIdsList = new ArrayList<String>(); // 需要删除的img ID；

	private BottomPopupOption bottomPopupOption; // 底部弹出菜单(拍照、照片)
	
	/**
	 * Stays null when SOURCE_KEY matches none of the known callers; loading and saving then do
	 * nothing.
	 */
	private IUploadPhotoListener uploadPhotoListener = null;
	/**
	 * Replaced in initData by the funcType extra; it selects the title, the upload code and the
	 * "5" special case.
	 */
	private String funcType = "10001"; // 功能模块码

	/**
	 * initData must run before initAdapter because it may replace list, and initView must run
	 * before initAdapter and setListener because both use gridview.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_upload_photo);
		initData();
		initBottomPopupOption();
		buildTitlebar();
		initView();
		initAdapter();
		setListener();
		loadData();
	}

	/**
	 * True only for funcType "5", whose picked files go straight to the handler instead of being
	 * uploaded here.
	 */
	private boolean needFile(){
		List<String> needList = new ArrayList<String>();
		needList.add("5");
		return needList.contains(funcType);
	}
	
	/**
	 * Any funcType not listed leaves the title empty.
	 */
	private void buildTitlebar() {
		String title = "";
		if (funcType.equals("10001")) {
			title = "合同照片";
		} else if (funcType.equals("10002")) {
			title = "班组入场承诺书";
		} else if (funcType.equals("10003")) {
			title = "班组工资结算清单";
		} else if (funcType.equals("10004")) {
			title = "班组退场承诺书";
		} else if (funcType.equals("10005")) {
			title = "人员入场知情反馈书";
		} else if (funcType.equals("10006")) {
			title = "人员工资结算确认书";
		} else if (funcType.equals("5")) {
			title = "工人退场确认书";
		}
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setText("完成");
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// For "5", pathsList is filled only in onActivityResult, so an empty list means
				// nothing has been picked yet.
				if(funcType.equals("5") && (pathsList == null || pathsList.isEmpty())){
					showToastMsgShort("请选择图片");
					return;
				}
				if (uploadPhotoListener != null) {
					uploadPhotoListener.upDataPhotos();
				}
			}
		});
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 删除图片
	 * 
	 * @param position
	 */
	private void deletePhoto(int position) {
		// Example: with photos A, B, C and position 1, B's attachId (if any) is queued for
		// deletion, its path is dropped from pathsList, and the grid shows A, C plus the add tile.
		UploadPhotoData uploadPhotoData = list.get(position);
		// 判断是否本地图片
		if (!TextUtils.isEmpty(uploadPhotoData.attachId)) {
			deleteIdsList.add(uploadPhotoData.attachId); // 需要删除的图片ID；
		}

		// pahtsList 删除一个元素
		int pathsSize = pathsList.size();
		// Only the first matching path is removed; the break right after remove keeps the loop
		// from reading past the shortened list.
		for (int i = 0; i < pathsSize; i++) {
			String path = pathsList.get(i);
			if (path.equals(uploadPhotoData.attachPath)) {
				pathsList.remove(i);
				break;
			}
		}
		list.remove(position);
		// Rebuilding through initGridView puts the add placeholder back at the new end.
		initGridView(list);
	}

	/**
	 * 对GridView设置是否支持长按和点击监听
	 */
	private void setListener() {

		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
				// The add tile sits at index list.size(), so a long press on it is ignored;
				// returning true consumes the event either way.
				if (position != getDataSize()) { // 添加图片item不能删除
					showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							deletePhoto(position);
						}
					}, "取消", null, null, null);
				}
				return true;
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the add tile opens the camera/album menu, unless nine photos are
				// already shown.
				if (position == getDataSize()) {
					if (list.size() >= 9) {// 最多9张
						showToastMsgShort("不可超过9张图片");
					} else {
						bottomPopupOption.showPopupWindow();
					}
				} else {
					// 预览全部图片
					imageUrlStrArray.clear(); // 清空，避免每次点击图片堆积
					for (UploadPhotoData singlePhotoData : list) {
						imageUrlStrArray.add(singlePhotoData.showImage + "");
					}
					Intent intent = new Intent(mContext, ImagesShowActivity.class);
					intent.putExtra("position", position);
					intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) imageUrlStrArray);
					startActivity(intent);
				}
			}
		});
	}

	private int getDataSize() {
		return list == null ? 0 : list.size();
	}

	private void initBottomPopupOption() {
		bottomPopupOption = new BottomPopupOption(this);
		bottomPopupOption.setItemText("拍照", "相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				bottomPopupOption.dismiss();
				switch (position) {
				case 0:
					takePhotoStorySDCard();
					break;
				case 1:
					Intent intent = new Intent(mContext, ImagePickerActivity.class);
					int imagecount = 9;
					// Example: with 4 photos the picker may return up to 5 more, keeping the total
					// at nine.
					if (list.size() <= 9) {
						imagecount = 9 - list.size();
					}
					intent.putExtra("imagecount", imagecount);
					// Request code 4 is matched in onActivityResult together with
					// CodeContants.IMAGE_PICK_RESULTCODE.
					startActivityForResult(intent, 4);
					break;
				default:
					break;
				}
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		// netLoadPhotoListener is already set here because field initializers run before onCreate.
		drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);
		String sourceTag = intent.getStringExtra(SOURCE_KEY);
		funcType = intent.getStringExtra("funcType");
		
		if(sourceTag.equals("GovTeam")){
			uploadPhotoListener = new GovTeamImpl(UploadPhotoActivity.this, 
					intent.getStringExtra("funcType"),
					intent.getStringExtra("subcontractorId"), 
					intent.getStringExtra("projectId"),
					netLoadPhotoListener);
		}else if(sourceTag.equals("workerInFile")){
			uploadPhotoListener = new WorkerInFileImpl(UploadPhotoActivity.this, 
					intent.getStringExtra("funcType"),
					intent.getStringExtra("workerId"), 
					intent.getStringExtra("projectId"),
					intent.getStringExtra("subcontractorId"), 
					netLoadPhotoListener);
		}else if (sourceTag.equals("AppWorkerContract")) {
			// Photos passed in by the caller become the starting grid content; a missing extra
			// yields an empty list.
			list = (List<UploadPhotoData>) getIntent().getSerializableExtra("photoList");
			if (list == null) {
				list = new ArrayList<UploadPhotoData>();
			}
			uploadPhotoListener = new WorkerContractAppImpl(UploadPhotoActivity.this, 
					intent.getStringExtra("contractId"),
					netLoadPhotoListener);
		}else if(sourceTag.equals("workerOutFile")){
			uploadPhotoListener = new WorkerExitFileImpl(UploadPhotoActivity.this, 
					intent.getStringExtra("funcType"),
					intent.getStringExtra("workerId"), 
					intent.getStringExtra("projectId"),
					intent.getStringExtra("subcontractorId"), 
					netLoadPhotoListener);
		}
	}

	private void initView() {
		gridview = (GridView) findViewById(R.id.gv_gridview);
	}

	private void initAdapter() {
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<UploadPhotoData>(mContext, R.layout.item_upload_gridview) {
				@Override
				protected void convert(BaseAdapterHelper helper, UploadPhotoData item) {
					// Placeholder detection goes by position, not by the empty item's fields.
					if (isShowAddItem(helper.getPosition())) {
						helper.setImageUrl(R.id.iv_imageView, R.drawable.icon_upload_jiahao);
					} else {
						helper.setImageUrl(R.id.iv_imageView, item.showImage + ""); // 本地/网络图片显示
					}
				}
			};
		}
		gridview.setAdapter(mAdapater);
		initGridView(list);
	}

	/**
	 * 刷新图片GridView，不足9张时末尾追加新增按钮
	 */
	private void initGridView(List<UploadPhotoData> datas) {
		// Example: 3 photos give 4 adapter items with the add tile at index 3; 9 photos give
		// exactly 9 items and no add tile.
		if (datas.size() >= 9) {
			mAdapater.replaceAll(datas);
		} else {
			List<UploadPhotoData> newData = new ArrayList<UploadPhotoData>();
			newData.addAll(datas);
			newData.add(new UploadPhotoData());
			mAdapater.replaceAll(newData);
		}
	}

	public void takePhotoStorySDCard() {
		// Request code 3 ties the result to tackPhotoUrl in onActivityResult.
		tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
	}

	/**
	 * Example: with 3 photos only position 3 is the add tile; with 9 none is.
	 */
	private boolean isShowAddItem(int position) {
		int size = list.size();
		if (size >= 9) {
			return false; // 不显示新增图片按钮
		} else {
			int slat = list == null ? 0 : list.size();
			return position == slat ? true : false;
		}
	}

	/**
	 * Reused for each preview and cleared first so URLs do not pile up.
	 */
	private List<String> imageUrlStrArray = new ArrayList<String>(); // 图片地址缓存

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<String> imgsList = new ArrayList<String>();
		// 拍照返回路径
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			imgsList = new ArrayList<String>();
			imgsList.add(tackPhotoUrl);
		}
		// 相册选取返回路径
		if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
			// A missing extra leaves imgsList null, which the checks below skip.
			imgsList = data.getStringArrayListExtra("imageUrlStrArray");
		}
			// This replaces pathsList rather than appending, so for "5" only the latest pick is
			// saved.
			if (needFile() && imgsList != null && imgsList.size() > 0) {
				pathsList = imgsList;
			}
		if (imgsList != null && imgsList.size() > 0) {
			// For "5" the local files go straight to the handler; every other type is first
			// uploaded here.
			if (funcType.equals("5")) {
				if (uploadPhotoListener != null)
					uploadPhotoListener.upDataPhotos();
			} else {
				upLoadPhotos(imgsList);
			}
		}
	}

	/**
	 * Bridge between this screen and the handler: loaded photos are appended to whatever list
	 * already holds, and the insert and delete lists are handed over as live references.
	 */
	private INetLoadPhotoListener netLoadPhotoListener = new INetLoadPhotoListener() {
		@Override
		public void netLoadDataListener(List<UploadPhotoData> glst) {
			list.addAll(glst);
			initGridView(list);
		}

		@Override
		public List<String> getInsertList() {
			return pathsList;
		}

		@Override
		public List<String> getDeleteList() {
			return deleteIdsList;
		}
	};

	/**
	 * 加载数据，网络获取
	 */
	private void loadData() {
		if (uploadPhotoListener != null)
			uploadPhotoListener.loadData();
	}

	/**
	 * 图片数据异步上传
	 * funcType: 10001 合同  ; 10002班组入场承诺书 ; 10003班组工资结算清单 ; 10004班组退场承诺书 ; 10005人员入场知情反馈书 ; 10006人员工资结算确认书;
	 * 5工人退场确认书
	 */
	private void upLoadPhotos(final List<String> listUpDatas) {
		// Uploads the files one after another with the funcType as "code". A failed response shows
		// its message and moves on; a JSONException skips only that file. Any other exception
		// stops the loop and returns an error message, but photos uploaded before it are still
		// added.
		new AsyncTask<Void, String, String>() {

			private MyLoadingDialog mDialog;
			// Results are buffered here and merged in onPostExecute, so list and pathsList change
			// only on the UI thread.
			private List<UploadPhotoData> uploadedPhotos = new ArrayList<UploadPhotoData>();
			private List<String> uploadedPaths = new ArrayList<String>();

			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... params) {
				try {
					int success_count = 0;
					for (String filePath : listUpDatas) {
						Map<String, String> filePaths = new HashMap<String, String>();
						Map<String, String> map = new HashMap<String, String>();
						map.put("code", funcType);
						filePaths.put("photo", filePath);
						String url = "common/attachment/subcontractor/uploadPhotoSingle/v2";
						// Example with 3 files: shows "0/3" before the first request, "1/3" after
						// it succeeds, and "1/3" again before the second request.
						publishProgress(success_count + "/" + listUpDatas.size());
						String result = WebUtil.doPostWithImage(mContext, url, map, filePaths, 1500);
						if (result != null) {
							try {
								JSONObject jSONObject = new JSONObject(result);
								int respCode = getRespCode(jSONObject);
								// Only respCode 1 counts as success; "result" is kept as the
								// stored path and "resultFullUrl" is used for display.
								JSONObject entry = jSONObject.getJSONObject("entry");
								String respMsg = entry.getString("respMsg");
								// 上传成功
								if (respCode == 1) {
									success_count++;
									String filePath_result = entry.getString("result");
									String filePath_result_full = entry.getString("resultFullUrl"); // 完整的http:ip:port图片地址
									
									UploadPhotoData singlePhotoData = new UploadPhotoData();
									singlePhotoData.attachPath = filePath_result;
									singlePhotoData.showImage = filePath_result_full;
									uploadedPhotos.add(singlePhotoData);

									uploadedPaths.add(filePath_result);

									publishProgress(success_count + "/" + listUpDatas.size());
								} else {
									showToastMsgShort(respMsg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "网络异常，请检查网络";
				}
				return null;

			};

			protected void onProgressUpdate(String... values) {
				super.onProgressUpdate(values);
				mDialog.setMessage(values[0]);
			};

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				list.addAll(uploadedPhotos);
				pathsList.addAll(uploadedPaths);
				if (result != null) {
					showToastMsgShort(result);
				}
				// The grid is rebuilt here, on the UI thread, after every file has been tried, so
				// photos uploaded in the background are added and appear in one refresh.
				initGridView(list);
			}

		}.execute();
	}

	/**
	 * 网络上传数据后，修改数据源接口
	 */
	public interface INetLoadPhotoListener {
		/**
		 * 变更数据源
		 */
		void netLoadDataListener(List<UploadPhotoData> list);

		/**
		 * 获取新增图片
		 */
		List<String> getInsertList();

		/**
		 * 获取删除图片
		 */
		List<String> getDeleteList();
	}

	/**
	 * loadData is called once at the end of onCreate. upDataPhotos is called from the Done button
	 * and, for funcType "5", right after photos are picked.
	 */
	public interface IUploadPhotoListener {
		/**
		 * 加载数据
		 */
		void loadData();

		/**
		 * 上传图片数据
		 */
		void upDataPhotos();
	}

}
