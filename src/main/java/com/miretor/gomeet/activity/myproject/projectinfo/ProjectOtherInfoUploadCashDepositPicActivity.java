/*
 * Shows, adds and deletes the deposit attachment images of one project, up to nine, in a grid. On
 * creation it reads the project id from the intent, makes a batch value from the current time in
 * milliseconds, builds the popup, title bar, grid and listeners, and then posts a query whose
 * filePathList fills the shared list. The grid shows that list plus a trailing add placeholder
 * while it holds fewer than nine images. Camera (request 3) and album (request 4) results each go
 * through upLoadPhotos, which compresses the image, posts its bytes and appends the returned
 * record. Long-press deletion posts the record id and removes it by position, and every change
 * redraws the grid through initGridView.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * @类描述：保证金图片上传类
 */
public class ProjectOtherInfoUploadCashDepositPicActivity extends BaseActivity {
    /**
     * Created once in initAdapter; its items are the list plus, below nine images, one empty
     * placeholder record.
     */
    private QuickAdapter<UploadPhotoData> mAdapater;
    private GridView gridview;
    private BottomPopupOption bottomPopupOption;
    /**
     * Set by takePhotoStorySDCard before the camera opens and read back in onActivityResult for
     * request code 3, so that order must hold.
     */
    private String tackPhotoUrl = "";// 拍照保存的路径图片位置
    /**
     * Server records in grid order; because the placeholder always comes last, a grid position
     * below the list size is also the index into this list.
     */
    private List<UploadPhotoData> list;
    /**
     * Rebuilt from list on each image tap before being passed to the viewer.
     */
    private List<String> imageUrlStrArray = new ArrayList<>();// 多张图片
    private String projectId = "";// 项目id
    /**
     * Taken once in onCreate, so every upload from this screen instance sends the same value.
     */
    public String batch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_photo);
        projectId = getIntent().getStringExtra("projectId");

        Date date = new Date();
        batch = String.valueOf(date.getTime());

        // The popup must exist before any click can call showPopupWindow on it.
        initBottomPopupOption();
        buildTitlebar();
        // initView must come before initAdapter, which calls gridview.setAdapter, and the adapter
        // must exist before initGridView runs.
        initView();// 获取控件
        initAdapter();// 适配
        setListener();// 监听

        // Loads the images already stored for the project while a loading dialog is shown.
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
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                // A null result is treated below as a network failure.
                return WebOkHttpApi.doPostJson("project/deposit/queryProjectDeposit/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int respCode = obj.getInt("respCode");
                        // entry is read before respCode is checked so both branches can use it; if
                        // it is missing, the JSONException is caught and only logged.
                        JSONObject entry = obj.getJSONObject("entry");

                        // A respCode of 1 means success in every response handler here.
                        if (respCode == 1) {

                            list = new ArrayList<>();
                            // 获取对象
                            JSONObject result = JsonUtils.getJSONObject(entry, "result");

                            // If filePathList is absent, the list stays empty and the grid shows
                            // only the placeholder.
                            JSONArray resultArr = JsonUtils.getJSONArray(result, "filePathList");
                            if (resultArr != null) {
                                for (int i = 0; i < resultArr.length(); i++) {
                                    JSONObject jsonObj = resultArr.getJSONObject(i);
                                    UploadPhotoData data = new UploadPhotoData();
                                    // depositId becomes attachId, later sent as
                                    // deleteDepositFileId, and filePath becomes the displayed URL;
                                    // missing keys give "".
                                    data.attachId = JsonUtils.getJsonValue(jsonObj, "depositId", "");
                                    data.attachPath = JsonUtils.getJsonValue(jsonObj, "filePath", "");
                                    list.add(data);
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
            }
        }.execute();
    }

    /**
     * @方法描述：自定义titlebar
     */
    private void buildTitlebar() {
        ((TextView) findViewById(R.id.tv_title)).setText("保障金附件");
        // Completion and back both just finish, since uploads and deletions have already been sent
        // by then.
        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setText("完成");
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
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
     * position is the grid index, equal to the list index; the item is removed locally only after
     * the server returns respCode 1.
     */
    private void deletePhoto(final int position) {

        // The item is captured on the UI thread so the background step never reads the list.
        final UploadPhotoData item = list.get(position);
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("删除中");
                mDialog.setCancelable(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // 添加请求参数
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                // Uses the same endpoint as uploads; a deletion is marked by sending this id
                // instead of a file.
                params.put("deleteDepositFileId", item.attachId);// 删除单条资源文件id
                return WebOkHttpApi.doPostJson("project/deposit/modifyProjectDeposit/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort("删除成功");
                            // Later items shift down by one, e.g. deleting index 1 of three moves
                            // the former index 2 to 1.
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
        }.execute();
    }

    /**
     * Null-safe size; the placeholder cell sits at exactly this position.
     */
    private int getDataSize() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    private void setListener() {
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // A long-press on the placeholder does nothing; with nine images there is no
                // placeholder, so every cell can be deleted.
                if (position != getDataSize()) {

                    showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deletePhoto(position);
                        }
                    }, "取消", null, null, null);
                }
                // Returning true consumes the long-press so the click listener does not fire as
                // well.
                return true;
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 点击最后一个Item时才进行添加动作
                if (position == getDataSize()) {
                    // With nine stored, no further additions are offered.
                    if (list.size() >= 9) {
                        showToastMsgShort("不可超过9张图片");
                    } else {
                        // 弹出选择图片方式
                        bottomPopupOption.showPopupWindow();
                    }
                } else {
                    // The viewer gets every path plus the tapped index, e.g. tapping the third
                    // image sends position 2.
                    imageUrlStrArray.clear();
                    for (UploadPhotoData uploadPhotoData : list) {
                        imageUrlStrArray.add(uploadPhotoData.attachPath + "");
                    }
                    Intent intent = new Intent(mContext, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    // The cast holds because the field is created as an ArrayList.
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) imageUrlStrArray);
                    startActivity(intent);
                }
                }
        });
    }

    /**
     * @方法描述：初始化选择图片方式：拍照 相册选取
     */
    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        // Item 0 is the camera and item 1 the album, matching the switch cases below.
        bottomPopupOption.setItemText("拍照","相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {

            @Override
            public void onItemClick(int position) {
                bottomPopupOption.dismiss();
                switch (position) {
                    case 0:// 拍照
                        takePhotoStorySDCard();
                        break;
                    case 1:// 相册选取
                        // 限制相册选取量
                        Intent intent2 = new Intent(mContext, ImagePickerActivity.class);
                        // Limits the picker to the free slots: 3 stored gives 6, 9 stored gives 0.
                        intent2.putExtra("imagecount", list.size()<=9 ? ( 9 - list.size()) : 9 );
                        // Request code 4 is matched in onActivityResult.
                        startActivityForResult(intent2, 4);
                        break;
                }
            }
        });
    }

    private void initView() {
        gridview = (GridView) findViewById(R.id.gv_gridview);
    }

    /**
     * @方法描述：初始化适配器
     */
    private void initAdapter() {
        // 初始化数据
        list = new ArrayList<>();

        // Ensures the adapter is built only once.
        if (mAdapater == null) {
            // 初始化
            mAdapater = new QuickAdapter<UploadPhotoData>(mContext, R.layout.item_upload_gridview) {
                @Override
                protected void convert(BaseAdapterHelper helper, UploadPhotoData item) {

                    // 判断是否显示添加按钮，图片路径url
                    if (isShowAddItem(helper.getPosition())) {
                        // The placeholder shows a drawable resource instead of a URL, decided by
                        // position against the field list, not by the empty item.
                        helper.setImageUrl(R.id.iv_imageView, R.drawable.icon_upload_jiahao);
                    } else {
                        helper.setImageUrl(R.id.iv_imageView, item.attachPath + "");
                    }
                }
            };
        }

        gridview.setAdapter(mAdapater);
        initGridView(list);
    }

    /**
     * The parameter shadows the field, and callers pass the field. Below nine the images are
     * copied and an empty record is appended, so the field never holds the placeholder: 4 images
     * give 5 cells, 9 give 9 cells.
     */
    private void initGridView(List<UploadPhotoData> list) {
        // 添加最后+添加
        // 若要显示9张，则不需要添加按钮
        if (list.size() >= 9) {
            mAdapater.replaceAll(list);
        } else {
            List<UploadPhotoData> dataList = new ArrayList<>();
            dataList.addAll(list);
            dataList.add(new UploadPhotoData());
            mAdapater.replaceAll(dataList);
        }
    }

    /**
     * 拍照并且保存在SD卡中
     */
    public void takePhotoStorySDCard() {
        // A new path is generated for each shot and kept in the field for the camera result.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        // Request code 3 links this shot to the upload in onActivityResult.
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }

    /**
     * @param position
     * @方法描述：选取页面index处是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // 如果条目达到9个时，不显示添加按钮，显示最大9张照片
        if (list.size() >= 9) {
            return false;
        }
        return position == (list == null ? 0 : list.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is uploaded; a cancelled camera leaves the list unchanged.
        if ((requestCode == 3 && resultCode == RESULT_OK)) {
            upLoadPhotos(tackPhotoUrl);
        }

        // The picker returns its own result code rather than RESULT_OK, and each chosen path
        // starts a separate upload task with its own dialog.
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            List<String> imageUrl = data.getStringArrayListExtra("imageUrlStrArray");
            if (imageUrl != null && imageUrl.size() > 0) {
                for (String s : imageUrl) {
                    upLoadPhotos(s);
                }
            }
        }

    }

    /**
     * @方法描述：确定上传后,图片压缩
     */

    private void upLoadPhotos(final String filePath) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("上传中");
                mDialog.setCancelable(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // 添加请求参数
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                // The shared batch groups all uploads from this screen instance.
                params.put("batch", batch);

                File file = null;
                try {
                    // The image is compressed first, and only the first output file is sent. If
                    // compression or reading fails, the exception is logged and no request is
                    // posted.
                    file = Luban.with(ProjectOtherInfoUploadCashDepositPicActivity.this).load(new File(filePath)).get().get(0);
                    // The whole compressed file is read into one byte array sized by available()
                    // and sent as depositFile.
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        int size = fis.available();
                        byte[] by = new byte[size];
                        fis.read(by, 0, size);
                        fis.close();
                        params.put("depositFile", by);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Without file bytes the task returns null, which shows the network error toast.
                if (!params.containsKey("depositFile")) {
                    return null;
                }
                return WebOkHttpApi.doPostJson("project/deposit/modifyProjectDeposit/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort("上传成功");
                            // 获取对象
                            JSONObject resultObj = JsonUtils.getJSONObject(entry, "fileInfo");
                            UploadPhotoData data = new UploadPhotoData();
                            data.attachId = JsonUtils.getJsonValue(resultObj, "depositId", "");
                            data.attachPath = JsonUtils.getJsonValue(resultObj, "filePath", "");
                            // Once this append makes nine images, the redraw drops the
                            // placeholder.
                            list.add(data);

                            initGridView(list);

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }


}
