/*
 * Runs a two-field rectification form: getViewData describes a required reply memo and a required
 * single picture, and buildView draws them into the layout while viewMap records each drawn view
 * by its serviceName. The picture comes from the camera (request 3) or the image picker (request
 * 4), chosen in the bottom popup, and onActivityResult writes its path into map under
 * nowServiceName and shows it. uploadData copies the form values into map, checks the required
 * ones, then posts map with rectificationId from a background task, sending the picture as bytes
 * and putting the path back afterwards. tackPhotoUrl and nowServiceName survive recreation, so a
 * result delivered later still finds its path and field.
 */
package com.miretor.gomeet.activity.apply.sidestation;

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
import com.miretor.gomeet.databinding.ActivityQualityRectificationBinding;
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
 * 整改
 */
public class QualityRectificationActivity extends BaseActivity {
    private ActivityQualityRectificationBinding binding;
    private String rectificationId;
    /**
     * Rebuilt by getViewData; its order sets the order in which fields are drawn and checked.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    /**
     * Request body: field values keyed by serviceName, plus rectificationId and the photo; it is
     * not cleared between submit attempts.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Passed to DrawViewUtil.getView in buildView, then read back as each field's input view, and
     * cast to RecyclerView for the picture field.
     */
    private Map<String, Object> viewMap = new HashMap<>();
    private BottomPopupOption bottomPopupOption;
    /**
     * Camera output path, set before the camera starts and read when request 3 returns, since the
     * result intent is not used.
     */
    private String tackPhotoUrl = "";
    /**
     * serviceName of the picture field waiting for a result; both result branches store the chosen
     * path under this key.
     */
    private String nowServiceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views are built, so a camera or picker result reaching a recreated
        // activity can still be matched.
        if (savedInstanceState != null) {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            nowServiceName = savedInstanceState.getString("nowServiceName", "");
        }
        binding = ActivityQualityRectificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initData();
        initView();
        initBottomPopupOption();
        // getViewData must run before buildView, which draws viewList and fills viewMap.
        getViewData();
        buildView();
    }

    public void initData() {
        // Null if the extra is absent; it is still put into map on submit.
        rectificationId = getIntent().getStringExtra("rectificationId");
    }

    public void initView() {
        binding.title.tvTitle.setText("整改");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.nextStep.setOnClickListener(v -> uploadData());
    }

    /**
     * The first loop stores non-empty view values and drops emptied text, while a photo path put
     * in map by onActivityResult is kept. The second loop then checks map, not the views, for every required
     * field.
     */
    public void uploadData() {
        for (CommonViewData commonViewData : viewList) {
            // getValue reads the current input of the view drawn for this field.
            String value = CommonViewData.getValue(commonViewData, (View) viewMap.get(commonViewData.serviceName));
            if (!TextUtils.isEmpty(value))
                map.put(commonViewData.serviceName, value);
            else if (commonViewData.viewType != 5)
                map.remove(commonViewData.serviceName);
        }
        for (CommonViewData commonViewData : viewList) {
            if (commonViewData.needEdit) {
                // The first required field missing in viewList order stops the submit and shows
                // that field's hint.
                if (TextUtils.isEmpty((String) map.get(commonViewData.serviceName))) {
                    showToastMsgShort(commonViewData.editHint);
                    return;
                }
            }
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            String photoKey = "rectificationPhoto";
            private String photoUrl;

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
                map.put("rectificationId", rectificationId);
                // Only a path to an existing file is replaced by its bytes; photoUrl keeps the
                // path so onPostExecute can put it back and a retry reads the file again.
                if (!TextUtils.isEmpty(((String) map.get(photoKey)))) {
                    final File file = new File((String) map.get(photoKey));
                    if (file.exists()) {
                        photoUrl = (String) map.get(photoKey);
                        map.put(photoKey, ImageUtils.getImageBytes(QualityRectificationActivity.this, photoUrl));
                    }
                }
                // Blocking call on the background thread; a null result is reported as a network
                // error in onPostExecute.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/quality/qualityRectification/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A respCode of 1 means success; getJSONObject throws JSONException when
                        // entry is absent, which leads to the 整改失败 toast.
                        int code = jsonObject.getInt("respCode");
                        JSONObject object = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort("整改成功");
                            finish();
                        } else {
                            // On failure the message is read from entry, not from the top-level
                            // object.
                            showToastMsgShort(object.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("整改失败");
                    }
                }
                // restore the local file path in place of the uploaded bytes
                map.put(photoKey, photoUrl);
            }
        }.execute();
    }

    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(position -> {
            bottomPopupOption.dismiss();
            // Positions follow the order of the texts given to setItemText: 0 opens the camera, 1
            // the image picker.
            switch (position) {
                case 0:
                    takePhotoStorySDCard();
                    break;
                case 1:
                    Intent intent4 = new Intent(this, ImagePickerActivity.class);
                    // Asks the picker for a single image; onActivityResult uses only the first
                    // returned path anyway.
                    intent4.putExtra("imagecount", 1);
                    // request code 4: gallery pick
                    startActivityForResult(intent4, 4);
                    break;
            }
        });
    }

    public void getViewData() {
        viewList = new ArrayList<>();
        CommonViewData commonViewData4 = new CommonViewData();
        commonViewData4.name = "整改回复";
        commonViewData4.value = "";
        commonViewData4.serviceName = "rectificationRemark";
        commonViewData4.viewType = CommonViewData.COMMON_MEMO;
        commonViewData4.editHint = "请输入整改回复";
        commonViewData4.needEdit = true;
        viewList.add(commonViewData4);

        CommonViewData commonViewData5 = new CommonViewData();
        commonViewData5.name = "上传整改图片";
        commonViewData5.value = "";
        commonViewData5.serviceName = "rectificationPhoto";
        commonViewData5.viewType = CommonViewData.CHOOSE_PICTURE;
        commonViewData5.needEdit = true;
        commonViewData5.netPicture = false;
        commonViewData5.pictureNum = 1;
        commonViewData5.listener = v -> {
            // Records which field the popup serves before showing it, since both result branches
            // store under nowServiceName.
            nowServiceName = "rectificationPhoto";
            bottomPopupOption.showPopupWindow();
        };
        // This empties the shown picture list and removes the photo from map.
        commonViewData5.deleteClick = v -> {
            map.remove(commonViewData5.serviceName);
            // The picture list is found through nowServiceName, the key of the field that last
            // opened the popup.
            final PictureShowAdapter adapter = (PictureShowAdapter) ((RecyclerView) viewMap.get(nowServiceName)).getAdapter();
            final List<String> pictureArray = new ArrayList<>();
            if (adapter != null) {
                adapter.update(pictureArray);
            }
        };
        viewList.add(commonViewData5);
    }

    public void takePhotoStorySDCard() {
        // The path is kept in a field and saved in onSaveInstanceState because it is the only link
        // to the captured image.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        // request code 3: camera capture
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }


    public void buildView() {
        // Clears the container first so a second call does not add the fields twice.
        binding.viewLin.removeAllViews();
        for (CommonViewData commonViewData : viewList) {
            LinearLayout view = DrawViewUtil.getView(this, commonViewData, viewMap);
            // getView can return null for a field, which is then not shown.
            if (view != null) {
                binding.viewLin.addView(view);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tackPhotoUrl", tackPhotoUrl);
        outState.putString("nowServiceName", nowServiceName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // Only RESULT_OK is handled; a cancelled capture leaves map and the shown picture
            // unchanged.
            if (resultCode == RESULT_OK) {
                map.put(nowServiceName, tackPhotoUrl);
                final PictureShowAdapter adapter = (PictureShowAdapter) ((RecyclerView) viewMap.get(nowServiceName)).getAdapter();
                final List<String> pictureArray = new ArrayList<>();
                pictureArray.add(tackPhotoUrl);
                if (adapter != null) {
                    adapter.update(pictureArray);
                }
            }
        } else if (requestCode == 4) {
            // The picker reports success with its own result code rather than RESULT_OK.
            if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
                final ArrayList<String> resultArray = data.getStringArrayListExtra("imageUrlStrArray");
                // No selection or a missing extra keeps the earlier picture.
                if (resultArray == null || resultArray.isEmpty()) {
                    return;
                }
                // Only the first path is stored, replacing any earlier picture for this field.
                map.put(nowServiceName, resultArray.get(0));
                final PictureShowAdapter adapter = (PictureShowAdapter) ((RecyclerView) viewMap.get(nowServiceName)).getAdapter();
                final List<String> pictureArray = new ArrayList<>();
                pictureArray.add(resultArray.get(0));
                if (adapter != null) {
                    adapter.update(pictureArray);
                }
            }
        }
    }
}
