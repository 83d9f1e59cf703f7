/*
 * Shows the photos attached to one project for one attachment type, and lets the user add them by
 * camera or picker, delete them, and register the new ones with the project. onCreate reads the
 * intent extras, sets the type and its photo limit, builds the title bar, grid and listeners, then
 * fetches the photos already stored for the project into list and alreadlyList. Photos picked
 * later are uploaded one at a time, then added to list and pathsList. The submit button sends only
 * the pathsList entries not in alreadlyList. Every change to list is followed by initGridView,
 * which rebuilds the grid items and adds an add slot while there is room.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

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
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目附件图片上传
 */
public class ProjectOtherInfoUploadPicActivity extends BaseActivity {
    private Drawable drawableAddImage;

    /**
     * Camera or album chooser; it is built in onCreate before setListener, whose add-slot tap
     * shows it.
     */
    private BottomPopupOption bottomPopupOption;
    /**
     * 拍照存储文件路径
     */
    private String tackPhotoUrl = "";

    private GridView gridview;
    /**
     * Photos currently shown, without the add slot. Grid position i maps to list.get(i), which the
     * click, long-click and delete handlers rely on.
     */
    private List<UploadPhotoData> list;
    /**
     * Created once in initAdapter; initGridView replaces its whole content each time.
     */
    private QuickAdapter<UploadPhotoData> mAdapater;

    /**
     * Server paths returned by uploads in this screen. deletePhoto removes entries, and submit
     * registers the rest.
     */
    private List<String> pathsList = new ArrayList<String>();//本次上传的图片路径
    /**
     * attachPath values loaded from the server; deciding whether a delete needs a server call and
     * excluding them from submit.
     */
    private List<String> alreadlyList = new ArrayList<String>();//已经上传过的图片
    private UploadPhotoActivity.IUploadPhotoListener uploadPhotoListener = null;

    /**
     * Read from the intent, recomputed after loading for type "0"; gates the submit button, the
     * add slot and long-click delete.
     */
    private boolean canEdit = false;//是否可以编辑，默认是false
    public String type = "0";//默认类型
    /**
     * Overwritten in initData according to type; caps both the grid and the picker count.
     */
    public int picNum = 9;//默认最多9张

    private String projectId = "";//项目编号
    /**
     * @desc 存储所有的imageUrl
     */
    private List<String> imageUrlStrArray = new ArrayList<String>();

    /**
     * The steps are order-dependent: initData sets type before buildTitlebar and the fetch read
     * it, and initView finds gridview before initAdapter attaches the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_photo);
        // Must be read before buildTitlebar and setListener, which both branch on it.
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        projectId = getIntent().getStringExtra("projectId");

        initData();
        initBottomPopupOption();

        buildTitlebar();
        initView();
        initAdapter();
        setListener();


        // Loads the photos already attached to this project and type, showing a blocking dialog
        // meanwhile.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> queryParams = new HashMap<String, String>();
                queryParams.put("projectId", projectId);
                queryParams.put("funcType", type);
                return WebOkHttpApi.doPost("module/project/queryPhotoGroupProjectByFuncType/v1", queryParams);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null response is reported as a network failure and the grid stays empty.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing respCode or entry throws JSONException, which is only printed, so
                    // no message is shown.
                    int respCode = json.getInt("respCode");
                    JSONObject entry = json.getJSONObject("entry");
                    if (respCode == 1) {
                        // Replaces the empty list created in initAdapter. Later handlers read this
                        // field, so they see the loaded photos.
                        list = new ArrayList<UploadPhotoData>();
                        JSONArray resultArray = entry.getJSONArray("result");
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject object = resultArray.getJSONObject(i);
                            UploadPhotoData data = new UploadPhotoData();
                            data.attachId = JsonUtils.getJsonValue(object, "attachId", "");
                            data.attachPath = JsonUtils.getJsonValue(object, "attachPath", "");
                            // Loaded photos display their attachPath directly, while freshly
                            // uploaded ones display resultFullUrl.
                            data.showImage = JsonUtils.getJsonValue(object, "attachPath", "");
                            // Marks each loaded path as stored, so a later long-click delete calls
                            // the server for it.
                            alreadlyList.add(JsonUtils.getJsonValue(object, "attachPath", ""));
                            list.add(data);
                        }
                        // Only for type "0" is editing limited by the loaded count. With picNum 9
                        // and 9 loaded photos, canEdit becomes false, so the submit button hides
                        // and initGridView adds no add slot. The long-click listener was already
                        // registered in setListener, though.
                        if (type.equals("0")) {
                            if (list.size() < picNum && canEdit) {
                                canEdit = true;
                                findViewById(R.id.tv_submit).setVisibility(canEdit ? View.VISIBLE : View.GONE);
                            } else {
                                canEdit = false;
                                findViewById(R.id.tv_submit).setVisibility(canEdit ? View.VISIBLE : View.GONE);
                            }
                        }
                        initGridView(list);
                    } else {
                        // On failure the server message is read from entry.respMsg.
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * The title text depends on type, and an unlisted type keeps the default label. The submit
     * button is shown only when editing.
     */
    private void buildTitlebar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        String typeString = "维权告示牌";
        switch (type) {
            case "0":
                typeString = "维权告示牌";
                break;
            case "1":
                typeString = "工伤保险凭证";
                break;
            case "2":
                typeString = "工资专户开设凭证";
                break;
            case "3":
                typeString = "施工合同";
                break;
            case "4":
                typeString = "工程款支付担保文件";
                break;
        }
        title.setText(typeString);
        // Initial visibility only; the fetch result may change it for type "0".
        findViewById(R.id.tv_submit).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        TextView submitBtn = (TextView) findViewById(R.id.tv_submit);
        submitBtn.setText("完成");

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one record for each photo uploaded in this screen that is not already
                // stored on the server.
                final List<Map<String, Object>> list = new ArrayList<>();
                for (String photoPath : pathsList) {
                    if (!alreadlyList.contains(photoPath)) {
                        Map<String, Object> paraMap = new HashMap<String, Object>();
                        paraMap.put("projectId", projectId);
                        paraMap.put("attachType", "0");
                        paraMap.put("attachPath", photoPath);
                        paraMap.put("funcType", type);
                        paraMap.put("operationUserId", User.getInstance().getSubcontractorid());
                        list.add(paraMap);
                    }
                }
                // With nothing new to register, the screen just closes without a request.
                if (list.size() == 0) {
                    finish();
                } else {
                    new AsyncTask<Void, Void, String>() {

                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(mContext);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("正在刷新");
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            // All new records go in a single request, so they succeed or fail
                            // together.
                            return WebOkHttpApi.doJsonPostWithList("module/project/modifyPhotoGroupProject/v1", list);
                        }

                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            mDialog.dismiss();
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(result);
                                int respCode = json.getInt("respCode");
                                JSONObject entry = json.getJSONObject("entry");
                                // Closes only on success; on failure the screen stays open so the
                                // user can press the button again.
                                if (respCode == 1) {
                                    showToastMsgShort("上传成功");
                                    finish();
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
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
     * @param position 位置
     * @desc 删除图片
     */
    private void deletePhoto(int position) {
        // Local-only removal for a photo not yet registered with the project. It drops the first
        // matching pathsList entry so submit will not send it.
        UploadPhotoData uploadPhotoData = list.get(position);
        int size = pathsList.size();
        for (int i = 0; i < size; i++) {
            if (pathsList.get(i).equals(uploadPhotoData.attachPath)) {
                pathsList.remove(i);
                break;
            }
        }
        // Removed after the pathsList lookup, because the lookup reads this item's attachPath.
        list.remove(position);
        initGridView(list);
    }

    /**
     * @return dataSize
     * @desc 返回数据大小
     */
    private int getDataSize() {
        // Equals the grid position of the add slot, since the slot is appended after all photos.
        return list == null ? 0 : list.size();
    }

    /**
     * @desc 添加监听事件
     */
    private void setListener() {
        // Long-click delete is registered only if editing was allowed when onCreate ran, which is
        // before the photo fetch finishes.
        if (canEdit) {
            gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The add slot sits at position getDataSize(), so long-pressing it does
                    // nothing.
                    if (position != getDataSize()) {
                        showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                //已上传到服务器的图片
                                if (alreadlyList.contains(list.get(position).attachPath)) {
                                    //需要进行网络删除，再进行本地删除
                                    new AsyncTask<Void, Void, String>() {
                                        private MyLoadingDialog mDialog;

                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            mDialog = new MyLoadingDialog(mContext);
                                            mDialog.setTitle("请稍等");
                                            mDialog.setMessage("正在处理数据");
                                            mDialog.setCancelable(false);
                                            mDialog.show();
                                        }

                                        @Override
                                        protected String doInBackground(Void... arg0) {
                                            // Request body: the acting subcontractor id and a
                                            // one-element list holding this photo's attachId.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("operationUserId", User.getInstance().getSubcontractorid());
                                            List<String> ids = new ArrayList<String>();
                                            ids.add(list.get(position).attachId);
                                            map.put("attachIds", ids);
                                            return WebOkHttpApi.doPostJson("module/project/deletePhotoGroupProject/v1", map);
                                        }

                                        @Override
                                        protected void onPostExecute(String result) {
                                            super.onPostExecute(result);
                                            mDialog.dismiss();
                                            if (result == null) {
                                                showToastMsgShort("网络异常，请检查网络");
                                            } else {
                                                try {
                                                    JSONObject json = new JSONObject(result);
                                                    int respCode = json.getInt("respCode");
                                                    JSONObject entry = json.getJSONObject("entry");
                                                    // Local state changes only after the server
                                                    // confirms. The path leaves alreadlyList and the
                                                    // item leaves list before the grid is rebuilt.
                                                    if (respCode == 1) {
                                                        showToastMsgShort("删除成功");
                                                        dialog.dismiss();
                                                        alreadlyList.remove(list.get(position).attachPath);
                                                        list.remove(position);
                                                        initGridView(list);
                                                    } else {
                                                        showToastMsgShort(entry.getString("respMsg"));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                            .execute();
                                } else {
                                    //未上传到服务器的图片直接本地删除
                                    dialog.dismiss();
                                    // Not stored on the server yet, so only local lists change.
                                    deletePhoto(position);
                                }
                            }
                        }, "取消", null, null, null);
                    }
                    // Returning true consumes the long press, so the item click handler does not
                    // also fire.
                    return true;
                }
            });
        }
        // Registered even without edit rights, so photos can still be viewed. The add slot exists
        // only when canEdit is true.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> i, View v, int position, long id) {
                // Tapping the add slot opens the chooser only while below the limit. With picNum 3
                // and 3 photos, a toast shows instead.
                if (position == getDataSize()) {
                    if (list.size() >= picNum) {
                        showToastMsgShort("不可超过" + picNum + "张图片");
                        return;
                    }
                    bottomPopupOption.showPopupWindow();
                } else {
                    // Rebuilt on each tap from showImage values, so the viewer gets the current
                    // order and opens at the tapped index.
                    imageUrlStrArray.clear();
                    for (UploadPhotoData data : list) {
                        imageUrlStrArray.add(data.showImage + "");
                    }
                    Intent intent = new Intent(mContext, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imageUrlStrArray",
                            (ArrayList<String>) imageUrlStrArray);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * @desc 初始化底部弹框
     */
    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {

            @Override
            public void onItemClick(int index) {
                bottomPopupOption.dismiss();
                switch (index) {
                    case 0:
                        // Camera capture returns with request code 3.
                        takePhotoStorySDCard();
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, ImagePickerActivity.class);
                        // Asks the picker for the remaining slots. With picNum 5 and 2 photos, 3
                        // may be picked; it is picNum if the list already exceeds the limit.
                        intent.putExtra("imagecount", list.size() > picNum ? picNum : picNum - list.size());
                        // Request code 4 is matched in onActivityResult.
                        startActivityForResult(intent, 4);
                        break;
                }
            }
        });
    }

    /**
     * @desc 初始化数据
     */
    private void initData() {
        drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);

        // A missing or empty type falls back to "0".
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        // Limits per type: "0" and "3" allow 9, "1" allows 1, "2" allows 3, "4" allows 5. Any
        // other type keeps the default 9.
        if (type.equals("0")) {
            picNum = 9;
        }
        if (type.equals("1")) {
            picNum = 1;
        }
        if (type.equals("2")) {
            picNum = 3;
        }
        if (type.equals("3")) {
            picNum = 9;
        }
        if (type.equals("4")) {
            picNum = 5;
        }
    }

    /**
     * @desc 初始化view
     */
    private void initView() {
        gridview = (GridView) findViewById(R.id.gv_gridview);
    }

    /**
     * @desc 初始化adapater
     */
    private void initAdapter() {
        // Starts with an empty list so initGridView and isShowAddItem have a list before the fetch
        // returns.
        list = new ArrayList<UploadPhotoData>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<UploadPhotoData>(mContext, R.layout.item_upload_gridview) {
                @Override
                protected void convert(BaseAdapterHelper helper,
                                       UploadPhotoData item) {
                    //判断是否是显示添加的Item  如果是添加的Item 则直接显示加号
                    if (isShowAddItem(helper.getPosition())) {
                        // The placeholder item is recognised by its position, not its content, and
                        // shows the plus icon.
                        helper.setImageUrl(R.id.iv_imageView, R.drawable.icon_upload_jiahao);
                    } else {
                        helper.setImageUrl(R.id.iv_imageView, item.showImage + "");
                    }
                }
            };
        }
        gridview.setAdapter(mAdapater);
        initGridView(list);
    }

    /**
     * With picNum 3, canEdit true and 2 photos, the grid gets 3 items, the last being the add
     * slot. With 3 photos it gets exactly those 3. Without edit rights no slot is added.
     */
    private void initGridView(List<UploadPhotoData> list) {
        if (list.size() >= picNum) {
            mAdapater.replaceAll(list);
        } else {
            final List<UploadPhotoData> gridItems = new ArrayList<UploadPhotoData>();
            gridItems.addAll(list);
            if (canEdit) {
                // Empty placeholder item; convert detects it through isShowAddItem.
                gridItems.add(new UploadPhotoData());
            }
            mAdapater.replaceAll(gridItems);
        }
    }

    public void takePhotoStorySDCard() {
        // Kept in a field because onActivityResult needs this path once the camera returns.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }

    /**
     * True only below the limit and at the index just past the last photo, which is where
     * initGridView appends the slot.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        if (size >= picNum) {
            return false;
        }
        return position == (list == null ? 0 : list.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to tackPhotoUrl, so that single path is uploaded.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            List<String> listPaths = new ArrayList<String>();
            listPaths.add(tackPhotoUrl);
            upLoadPhotos(listPaths);
        }
        // The picker signals success with its own result code rather than RESULT_OK.
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            List<String> listPaths = data.getStringArrayListExtra("imageUrlStrArray");
            if (listPaths != null && listPaths.size() > 0) {
                upLoadPhotos(listPaths);
            }
        }
    }


    /**
     * 上传照片
     */
    private void upLoadPhotos(final List<String> listUpDatas) {
        // Uploads the given local files one after another. The server paths are collected and
        // merged into the grid when all are done.
        new AsyncTask<Void, String, String>() {
            private MyLoadingDialog mDialog;
            private List<UploadPhotoData> uploadedList = new ArrayList<UploadPhotoData>();

            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                try {
                    // Counts successful uploads only. With 5 files and 2 done, the dialog reads
                    // "2/5".
                    int position = 0;
                    for (String photo : listUpDatas) {
                        String result = null;
                        Map<String, String> camaparams = new HashMap<String, String>();
                        Map<String, String> queryParams = new HashMap<String, String>();
                        queryParams.put("code", "2026");
                        camaparams.put("photo", photo);
                        publishProgress(position + "/" + listUpDatas.size());
                        result = WebUtil.doPostWithImage(mContext,
                                "common/attachment/subcontractor/uploadPhotoSingle/v2",
                                queryParams, camaparams, 1500);
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int respCode = getRespCode(json);
                                JSONObject entry = json.getJSONObject("entry");
                                String respMsg = entry.getString("respMsg");
                                if (respCode == 1) {
                                    position++;
                                    // The returned server path becomes attachPath, which submit
                                    // later registers, while resultFullUrl is used for display.
                                    String path = entry.getString("result");
                                    String showImage = entry.getString("resultFullUrl");
                                    UploadPhotoData uploadPhotoData = new UploadPhotoData();
                                    uploadPhotoData.attachPath = path;
                                    uploadPhotoData.showImage = showImage;
                                    // Collected in the task instead of list, which is only changed
                                    // on the main thread in onPostExecute.
                                    uploadedList.add(uploadPhotoData);
                                    publishProgress(position + "/" + listUpDatas.size());
                                } else {
                                    // A rejected file is skipped and the loop moves on to the next
                                    // one.
                                    showToastMsgShort(respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The return value is unused; results travel through uploadedList.
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                // Each progress string, such as "1/3", replaces the dialog message.
                mDialog.setMessage(values[0]);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Each successful upload goes into list for display and into pathsList, so the
                // submit button will register it.
                for (UploadPhotoData uploaded : uploadedList) {
                    list.add(uploaded);
                    pathsList.add(uploaded.attachPath);
                }
                initGridView(list);
            }
        }.execute();
    }

}
