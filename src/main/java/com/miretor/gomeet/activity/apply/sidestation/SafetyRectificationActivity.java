/*
 * Collects a rectification reply for a safety hazard and posts it to the server as JSON, together
 * with the rectification id from the launching intent. The reply has two required fields: a memo
 * text and one photo. The form is described as a list of field descriptors, drawn into views whose
 * handles are kept in a view map keyed by service name, while a second map holds the values to
 * send. A photo comes from the camera (request 3) or from a gallery picker (request 4), and its
 * path is written into the value map and shown in the field's picture adapter. On submit, text is
 * read back from the views and required fields are checked, then a background task swaps the photo
 * path for image bytes before posting and puts the path back afterwards.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;
import com.miretor.gomeet.activity.commonview.PictureShowAdapter;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivitySafetyRectificationBinding;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全隐患-隐患整改
 */
public class SafetyRectificationActivity extends BaseActivity {

    /**
     * Camera or gallery chooser, opened when the photo field is tapped; it is created in onCreate
     * before any tap can reach it.
     */
    private BottomPopupOption bottomPopupOption;

    private ActivitySafetyRectificationBinding binding;

    /**
     * Field descriptors built by getViewData; their order sets both the drawing order and which
     * missing field is reported first.
     */
    private List<CommonViewData> viewList = new ArrayList<>();

    /**
     * Request body keyed by service name: the memo text, the photo path (image bytes while an
     * upload runs) and rectificationId.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Views that DrawViewUtil registers per service name; the photo entry is later cast to
     * RecyclerView to reach its adapter.
     */
    private Map<String, Object> viewMap = new HashMap<>();

    /**
     * 拍照路径
     */
    private String tackPhotoUrl = "";

    /**
     * Picture field awaiting a camera or gallery result; it is saved with the instance state so a
     * result arriving after recreation is stored under the right key.
     */
    private String nowServiceName = "";

    /**
     * 整改ID
     */
    private String rectificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so a pending camera result can still find its file path
        // and target field.
        if (savedInstanceState != null) {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            nowServiceName = savedInstanceState.getString("nowServiceName", "");
        }
        binding = ActivitySafetyRectificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: buildView iterates the descriptors that getViewData has just created.
        initData();
        initView();
        initBottomPopupOption();
        getViewData();
        buildView();
    }

    public void initData() {
        // getStringExtra gives null when the extra is absent, and that null is then sent as
        // rectificationId.
        rectificationId = getIntent().getStringExtra("rectificationId");
    }

    public void initView() {
        // 顶部
        binding.title.tvTitle.setText("整改");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);

        // Submission goes through the nextStep button; the title bar's own submit action is
        // hidden.
        binding.nextStep.setOnClickListener(v -> uploadData());
    }

    public void uploadData() {
        // First pass copies view contents into the request map, so the required check below sees
        // current text.
        for (CommonViewData data : viewList) {
            View view = (View) viewMap.get(data.serviceName);
            String value = CommonViewData.getValue(data, view);
            // Empty values clear text fields; photo entries come from a pick and stay in place.
            if (!TextUtils.isEmpty(value)) {
                map.put(data.serviceName, value);
            } else if (data.viewType != 5) {
                map.remove(data.serviceName);
            }
        }

        /**
         * 判断必填项
         */
        for (CommonViewData data : viewList) {
            // Stops at the first required field in list order whose value is empty; an empty memo
            // shows "请输入整改回复" and nothing is sent.
            if (data.needEdit) {
                // The cast holds because the photo entry is a path string between uploads;
                // onPostExecute puts the path back after bytes were sent.
                String value = (String) map.get(data.serviceName);
                if (TextUtils.isEmpty(value)) {
                    showToastMsgShort(data.editHint);
                    return;
                }
            }

        }

        // Posts on a background thread while a dialog that cannot be dismissed by an outside touch
        // blocks the screen.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            private String photoUrl;

            String stationPhoto = "rectificationPhoto";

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
                // Added at send time, so it is part of every request even though no view carries
                // it.
                map.put("rectificationId", rectificationId);
                String path = "smartSite/sideStation/security/securityRectification/v1";

                // When the path names an existing file, the path is remembered in photoUrl and the
                // map entry becomes the image bytes; otherwise the value is posted as it is.
                if (!TextUtils.isEmpty((String) map.get(stationPhoto))) {
                    File file = new File((String) map.get(stationPhoto));
                    if (file.exists()) {
                        photoUrl = (String) map.get(stationPhoto);
                        byte[] imageBytes = ImageUtils.getImageBytes(SafetyRectificationActivity.this, photoUrl);
                        map.put(stationPhoto, imageBytes);
                    }
                }

                // A null result is reported as a network error in onPostExecute.
                return WebOkHttpApi.doPostJson(path, map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        // entry is read before respCode is checked, so a reply without it throws
                        // JSONException and shows the generic failure toast even when respCode is
                        // 1.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // respCode 1 means success and closes the screen; any other code shows the
                        // server's respMsg from entry.
                        if (respCode == 1) {
                            showToastMsgShort("整改成功");
                            finish();
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("提交失败，请重试");
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
                // Writes photoUrl back over the bytes, so a second submit re-reads the file
                // instead of casting a byte array to String.
                map.put(stationPhoto, photoUrl);
            }
        }.execute();
    }

    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        // Position 0 launches the camera; position 1 opens the picker limited to one image, and
        // its result is handled under request code 4.
        bottomPopupOption.setItemClickListener(positon -> {
            bottomPopupOption.dismiss();
            switch (positon) {
                case 0:
                    takePhotoStorySDCard();
                    break;
                case 1:
                    Intent intent = new Intent(SafetyRectificationActivity.this, ImagePickerActivity.class);
                    intent.putExtra("imagecount", 1);
                    startActivityForResult(intent, 4);
                    break;
                default:
                    break;
            }
        });
    }

    public void getViewData() {
        viewList = new ArrayList<>();

        CommonViewData remark = new CommonViewData();
        remark.name = "整改回复";
        remark.value = "";
        remark.serviceName = "rectificationRemark";
        remark.viewType = CommonViewData.COMMON_MEMO;
        remark.editHint = "请输入整改回复";
        remark.needEdit = true;
        viewList.add(remark);

        CommonViewData file = new CommonViewData();
        file.name = "上传整改图片";
        file.value = "";
        file.serviceName = "rectificationPhoto";
        file.viewType = CommonViewData.CHOOSE_PICTURE;
        file.needEdit = true;
        file.netPicture = false;
        file.pictureNum = 1;
        // Sets nowServiceName before the chooser opens so the returned image is filed under this
        // field.
        file.listener = v -> {
            nowServiceName = "rectificationPhoto";
            bottomPopupOption.showPopupWindow();
        };
        // Clears the thumbnail and drops the value, so the required check blocks submission until
        // a new photo is chosen.
        file.deleteClick = v -> {
            RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter adapter = (PictureShowAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.update(new ArrayList<>());
            }
            map.remove(nowServiceName);
        };
        viewList.add(file);
    }

    public void takePhotoStorySDCard() {
        // The path is stored before the camera starts because the camera result carries no path;
        // onActivityResult for request 3 reads tackPhotoUrl.
        String path = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        tackPhotoUrl = path;
        TackPhotoUtils.takePhotoStorySDCard(this, path, 3);
    }

    public void buildView() {
        // Clears old rows first so repeated calls do not duplicate fields; DrawViewUtil fills
        // viewMap as each row is built, and null rows are skipped.
        binding.viewLin.removeAllViews();
        for (CommonViewData data : viewList) {
            LinearLayout layout = DrawViewUtil.getView(this, data, viewMap);
            if (layout != null) {
                binding.viewLin.addView(layout);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path and target field across activity recreation while the
        // camera is in front.
        outState.putString("tackPhotoUrl", tackPhotoUrl);
        outState.putString("nowServiceName", nowServiceName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result trusts the file written at tackPhotoUrl; the value and the one-item
        // thumbnail list are both set from it.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            map.put(nowServiceName, tackPhotoUrl);
            List<String> strings = new ArrayList<>();
            strings.add(tackPhotoUrl);
            RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter adapter = (PictureShowAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.update(strings);
            }
        } else if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            List<String> imageList = data.getStringArrayListExtra("imageUrlStrArray");
            if (imageList != null && !imageList.isEmpty()) {
                map.put(nowServiceName, imageList.get(0));
                List<String> strings = new ArrayList<>();
                strings.add(imageList.get(0));
                RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
                PictureShowAdapter adapter = (PictureShowAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.update(strings);
                }
            }
        }
    }
}
