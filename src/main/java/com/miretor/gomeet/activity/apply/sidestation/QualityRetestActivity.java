/*
 * Builds a quality retest form from two lists of field descriptors and renders them into two
 * layouts with DrawViewUtil, which is handed viewMap so the widgets can later be looked up by
 * service name. Answers go into map under those same names. Each pick (photo, rectifier, deadline)
 * sets nowServiceName first, so the popup, picker or activity result writes to the right key.
 * Choosing "是" for the problem flag shows the nested rectification fields, choosing "否" hides
 * them, and the nested fields are required on submit only for "是". Submitting reads the widgets
 * into map, validates it, swaps the local photo path for image bytes in the background and posts
 * map as JSON.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.activity.commonview.ChooseItemWithModelActivity;
import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;
import com.miretor.gomeet.activity.commonview.PairModel;
import com.miretor.gomeet.activity.commonview.PictureShowAdapter;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityQualityRetestBinding;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质量整改复验
 */

public class QualityRetestActivity extends BaseActivity{
    private ActivityQualityRetestBinding binding;
    private BottomPopupOption bottomPopupOption;
    /**
     * Top-level field descriptors; their order is both the display order and the order in which
     * required fields are checked.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    /**
     * Descriptors for the fields inside nestedViewLin; they are checked on submit only when
     * problemFlag is "1".
     */
    private List<CommonViewData> nestedViewList = new ArrayList<>();
    /**
     * Request body keyed by serviceName; it holds the local photo path until upload swaps it for
     * image bytes.
     */
    private Map<String,Object> map = new HashMap<>();
    /**
     * Widgets keyed by serviceName, passed to DrawViewUtil.getView in buildView; handlers that
     * read it assume buildView has already run.
     */
    private Map<String,Object> viewMap = new HashMap<>();
    /**
     * The camera writes to this path and the result may arrive after the activity is recreated, so
     * it is kept in the saved state.
     */
    private String tackPhotoUrl = "";
    /**
     * Key that the pending popup, picker or activity result writes to; it is saved because
     * onActivityResult depends on it.
     */
    private String nowServiceName = "";
    private String qualityStationId;
    private String rectificationId;
    /**
     * Display name of the default rectifier; the matching id below is what goes into map.
     */
    private String rectificationUser;
    private String rectificationUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera path and target key before the form is rebuilt, so a camera
        // or picker result that arrives after recreation still lands on the right field.
        if (savedInstanceState != null) {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            nowServiceName = savedInstanceState.getString("nowServiceName", "");
        }
        binding = ActivityQualityRetestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: initData must run before getNestedViewData, which reads the rectifier
        // from the intent; the popup must exist before any click; buildView runs last so the lists
        // are filled.
        initData();
        initView();
        initBottomPopupOption();
        getViewData();
        getNestedViewData();
        buildView();
    }

    public void initData() {
        qualityStationId = getIntent().getStringExtra("qualityStationId");
        rectificationId = getIntent().getStringExtra("rectificationId");
        rectificationUser = getIntent().getStringExtra("rectificationUser");
        rectificationUserId = getIntent().getStringExtra("rectificationUserId");
    }

    public void initView() {
        binding.title.tvTitle.setText("复验");
        // The header submit button is hidden, so the upload button is the only way to submit.
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.upload.setOnClickListener(view -> uploadData());
    }

    public void getViewData() {
        // Replaces the list rather than appending, so calling this again drops the old descriptors
        // and buildView must run again to match.
        viewList  = new ArrayList<>();

        CommonViewData commonViewData = new CommonViewData();
        commonViewData.name = "旁站照片";
        commonViewData.value = "";
        commonViewData.serviceName = "retestPhoto";
        commonViewData.viewType = CommonViewData.CHOOSE_PICTURE;
        commonViewData.editHint = "请选择旁站照片";
        commonViewData.needEdit = true;
        commonViewData.netPicture = false;
        // Allows a single picture; the gallery request also asks for one image, and both result
        // paths store only one path.
        commonViewData.pictureNum = 1;
        // Sets the target key before showing the camera/gallery popup, so onActivityResult stores
        // the chosen path under retestPhoto.
        commonViewData.listener = view -> {
            nowServiceName = "retestPhoto";
            bottomPopupOption.showPopupWindow();
        };
        // Deleting empties the picture list shown and drops the picked path.
        commonViewData.deleteClick = view -> {
            map.remove("retestPhoto");
            // Casts to RecyclerView, relying on buildView having registered a picture list under
            // this key.
            RecyclerView mLoadCertificateGV = (RecyclerView) viewMap.get("retestPhoto");
            PictureShowAdapter localPictureShowAdapter = (PictureShowAdapter) mLoadCertificateGV.getAdapter();
            if (localPictureShowAdapter != null) {
                localPictureShowAdapter.update(new ArrayList<>());
            }
        };
        viewList.add(commonViewData);

        commonViewData = new CommonViewData();
        commonViewData.name = "备注";
        commonViewData.value = "";
        commonViewData.serviceName = "retestRemark";
        commonViewData.viewType = CommonViewData.COMMON_MEMO;
        commonViewData.editHint = "请输入备注";
        commonViewData.needEdit = true;
        viewList.add(commonViewData);

        commonViewData = new CommonViewData();
        commonViewData.name = "发现问题";
        commonViewData.value = "";
        commonViewData.serviceName = "problemFlag";
        commonViewData.viewType = CommonViewData.NEED_TWO_GET_ONE;
        commonViewData.needEdit = true;
        // Each pair holds the label shown on the radio button and the value stored in map.
        commonViewData.chooseMapContent.add(new PairModel("否", "0"));
        commonViewData.chooseMapContent.add(new PairModel("是", "1"));
        // A final copy is needed because commonViewData is reassigned and so cannot be captured by
        // the lambda.
        final CommonViewData radioData = commonViewData;
        commonViewData.listener = view -> {
            // Matches the tapped button by its label: tapping "是" stores "1" under problemFlag and
            // shows the nested layout; tapping "否" stores "0" and hides it. Values already entered
            // in the nested fields stay in map.
            String text = ((RadioButton) view).getText().toString().trim();
            for (PairModel model:radioData.chooseMapContent) {
                if (text.equals(model.name)) {
                    map.put(radioData.serviceName,model.value);
                    if (model.value.equals("0")) {
                        binding.nestedViewLin.setVisibility(View.GONE);
                    }
                    if (model.value.equals("1")) {
                        binding.nestedViewLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        viewList.add(commonViewData);
    }

    public void getNestedViewData() {
        nestedViewList  = new ArrayList<>();

        CommonViewData commonViewData = new CommonViewData();
        commonViewData.name = "整改要求";
        commonViewData.value = "";
        commonViewData.serviceName = "rectificationInfo";
        commonViewData.viewType = CommonViewData.COMMON_MEMO;
        commonViewData.editHint = "请输入整改要求";
        commonViewData.needEdit = true;
        nestedViewList.add(commonViewData);

        commonViewData = new CommonViewData();
        commonViewData.name = "整改人";
        commonViewData.value = rectificationUser;
        // Presets the rectifier id from the intent so submission works without opening the
        // chooser, while the label shows the name.
        map.put("rectificationUser", rectificationUserId);
        commonViewData.serviceName = "rectificationUser";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        commonViewData.editHint = "请选择整改人";
        commonViewData.needEdit = true;
        commonViewData.listener = view -> {
            nowServiceName = "rectificationUser";
            // Loads the candidate rectifiers from the server and then opens a chooser; a loading
            // dialog blocks touches until the reply arrives.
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
                    try {
                        HashMap<String , String> mapx = new HashMap<>();
                        // Request parameters come only from putRoleIdAndCurrId.
                        putRoleIdAndCurrId(mapx);
                        return WebUtil.doPost("subcontractor/notification/queryNotificationSubcontractorByProject/v2",mapx);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String reString) {
                    // The dialog is dismissed first so it closes on every branch below.
                    mDialog.dismiss();
                    super.onPostExecute(reString);
                    if (reString == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject rejsonObject = new JSONObject(reString);
                            // A missing respCode or entry throws JSONException, which is only
                            // logged, so the user then sees no message.
                            int respCode = rejsonObject.getInt("respCode");
                            JSONObject entry = rejsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                List<PairModel> pairModels = new ArrayList<>();
                                JSONArray  array = entry.getJSONArray("result");
                                int num = array.length();
                                for (int i = 0; i < num; i++) {
                                    JSONObject result = array.getJSONObject(i);
                                    PairModel pairModel = new PairModel();
                                    // Each result becomes a pair: contractName is shown,
                                    // subcontractorId is the stored value, and null is used when a
                                    // key is absent.
                                    pairModel.name = JsonUtils.getJsonValue(result, "contractName", null);
                                    pairModel.value = JsonUtils.getJsonValue(result, "subcontractorId", null);
                                    pairModels.add(pairModel);
                                }
                                if (!pairModels.isEmpty()) {
                                    Intent intent = new Intent(mContext, ChooseItemWithModelActivity.class);
                                    intent.putExtra("title","请选择整改人");
                                    intent.putExtra("list", (Serializable)pairModels);
                                    // Request code 20; onActivityResult expects result code 3 with
                                    // name and code extras for it.
                                    startActivityForResult(intent, 20);
                                }else{
                                    showToastMsgShort("没有可以选择的整改人");
                                }
                            } else {
                                showToastMsgShort(entry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        };
        nestedViewList.add(commonViewData);

        commonViewData = new CommonViewData();
        commonViewData.name = "整改期限";
        commonViewData.value = "";
        commonViewData.serviceName = "rectificationDate";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        commonViewData.editHint = "请选择整改期限";
        commonViewData.needEdit = true;
        commonViewData.listener = view -> {
            nowServiceName = "rectificationDate";
            // Opens the picker at the current time and passes the earlier choice from map, which
            // is null on first use. The callback gets milliseconds as a string: map keeps the raw
            // value and the label shows yyyy-MM-dd. A non-numeric value would make Long.parseLong
            // throw.
            TimePickerUtil.showYearMonthDayTime(QualityRetestActivity.this, String.valueOf(new Date().getTime()),(String) map.get(nowServiceName),(content) -> {
                map.put(nowServiceName,content);
                ((TextView) viewMap.get(nowServiceName)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(content))));
            });
        };
        nestedViewList.add(commonViewData);
    }

    /**
     * Reads every built view into map first, then validates. An emptied text field drops its value;
     * any other empty reading is not written, so a value put there earlier stays, such as the
     * picked photo path or the rectifier id from the intent.
     */
    public void uploadData() {
        // Each read uses the same service name as both the map key and the viewMap key, so a
        // descriptor whose widget was not built yields a null view for getValue.
        for (CommonViewData data : viewList) {
            String value = CommonViewData.getValue(data, (View) viewMap.get(data.serviceName));
            if (!TextUtils.isEmpty(value)) {
                map.put(data.serviceName,value);
            } else if (viewMap.get(data.serviceName) instanceof EditText) {
                map.remove(data.serviceName);
            }
        }

        // Nested fields are read even when their layout is hidden, so their values are sent
        // whatever the problem flag.
        for (CommonViewData data : nestedViewList) {
            String value = CommonViewData.getValue(data, (View) viewMap.get(data.serviceName));
            if (!TextUtils.isEmpty(value)) {
                map.put(data.serviceName,value);
            } else if (viewMap.get(data.serviceName) instanceof EditText) {
                map.remove(data.serviceName);
            }
        }

        // Stops at the first required top-level field with no value and shows its hint; for
        // example, with no photo the toast reads 请选择旁站照片 and nothing is sent.
        for (CommonViewData data:viewList) {
            if (data.needEdit) {
                if (TextUtils.isEmpty((String) map.get(data.serviceName))) {
                    showToastMsgShort(data.editHint);
                    return;
                }
            }
        }

        // With problemFlag "0" the nested fields are not checked, but any values they hold in map
        // are still posted.
        if (!TextUtils.isEmpty((String) map.get("problemFlag"))) {
            if (map.get("problemFlag").equals("1")) {
                for (CommonViewData data : nestedViewList) {
                    if (data.needEdit) {
                        if (TextUtils.isEmpty((String) map.get(data.serviceName))) {
                            showToastMsgShort(data.editHint);
                            return;
                        }
                    }
                }
            }
        }

        new AsyncTask<Void, Void, String>() {
            // Keeps the local path so it can be put back after map's entry has been swapped for
            // image bytes.
            private String photoUrl;
            String stationPhoto = "retestPhoto";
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
                // Both ids are added to map each time, just before posting.
                map.put("qualityStationId",qualityStationId);
                map.put("rectificationId",rectificationId);
                // Only an existing local file is converted with ImageUtils.getImageBytes; any
                // other non-empty value is posted unchanged.
                if (!TextUtils.isEmpty((String) map.get(stationPhoto))) {
                    File file = new File((String) map.get(stationPhoto));
                    if (file.exists()) {
                        photoUrl = (String) map.get(stationPhoto);
                        map.put(stationPhoto, ImageUtils.getImageBytes(QualityRetestActivity.this, (String) map.get(stationPhoto)));
                    }
                }
                // The whole map is sent as the JSON body, including the problem flag, remark and
                // any nested values.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/quality/qualityRetest/v1",map);
            }

            @Override
            protected void onPostExecute(String reString) {
                super.onPostExecute(reString);
                mDialog.dismiss();
                if (reString == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject rejsonObject = new JSONObject(reString);
                        int respCode = rejsonObject.getInt("respCode");
                        JSONObject entry = rejsonObject.getJSONObject("entry");
                        // On success the activity closes; otherwise the server message is read
                        // from entry, not from the top level.
                        if (respCode == 1) {
                            showToastMsgShort("复验成功");
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("复验失败");
                    }
                }
                // Runs on every outcome, putting the path back in place of the bytes so a retry
                // after failure reads the file again.
                map.put(stationPhoto,photoUrl);
            }

        }.execute();
    }

    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照","相册选取");
        // Position 0 launches the camera with request code 3; position 1 opens the gallery for one
        // image with request code 4. The popup is dismissed before either.
        bottomPopupOption.setItemClickListener((position) -> {
            bottomPopupOption.dismiss();
            switch (position) {
                case 0:
                    takePhotoStorySDCard();
                    break;
                case 1:
                    Intent intent = new Intent(QualityRetestActivity.this, ImagePickerActivity.class);
                    intent.putExtra("imagecount", 1);
                    startActivityForResult(intent, 4);
                    break;
            }
        });
    }

    public void takePhotoStorySDCard() {
        // Creates a new target file path and stores it before launching, because the camera result
        // carries no path and onActivityResult reads this field.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR,
                "bank", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }

    public void buildView() {
        // Clears both layouts first so repeated calls do not add duplicate rows; descriptors for
        // which getView returns null are skipped.
        binding.viewLin.removeAllViews();
        binding.nestedViewLin.removeAllViews();
        for (CommonViewData data:viewList) {
            LinearLayout view = DrawViewUtil.getView(QualityRetestActivity.this, data, viewMap);
            if (view != null) {
                binding.viewLin.addView(view);
            }
        }
        for (CommonViewData data:nestedViewList) {
            LinearLayout view = DrawViewUtil.getView(QualityRetestActivity.this, data, viewMap);
            if (view != null) {
                binding.nestedViewLin.addView(view);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved together with the restore in onCreate so a pending camera or chooser result
        // survives recreation.
        outState.putString("tackPhotoUrl", tackPhotoUrl);
        outState.putString("nowServiceName", nowServiceName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chooser answers with result code 3 rather than RESULT_OK; the name goes on the label
        // and the code into map under nowServiceName, which is rectificationUser here.
        if (resultCode == 3 && requestCode == 20) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            TextView tv = (TextView) viewMap.get(nowServiceName);
            tv.setText(name);
            map.put(nowServiceName,code);
        }

        if (requestCode == 3 && resultCode == RESULT_OK) {
            // The camera wrote to tackPhotoUrl, so that path becomes the field value and the
            // picture list is replaced with this one image.
            map.put(nowServiceName,tackPhotoUrl);
            List<String> adapterList = new ArrayList<>();
            adapterList.add(tackPhotoUrl);
            RecyclerView mLoadCertificateGV = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter localPictureShowAdapter = (PictureShowAdapter) mLoadCertificateGV.getAdapter();
            if (localPictureShowAdapter != null) {
                localPictureShowAdapter.update(adapterList);
            }
        }

        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            ArrayList<String> imageUrlStrArray = data.getStringArrayListExtra("imageUrlStrArray");
            // A missing or empty selection is ignored; otherwise only the first path is stored and
            // shown.
            if (imageUrlStrArray != null && !imageUrlStrArray.isEmpty()) {
                map.put(nowServiceName,imageUrlStrArray.get(0));
                List<String> adapterList = new ArrayList<>();
                adapterList.add(imageUrlStrArray.get(0));
                RecyclerView mLoadCertificateGV = (RecyclerView) viewMap.get(nowServiceName);
                PictureShowAdapter localPictureShowAdapter = (PictureShowAdapter) mLoadCertificateGV.getAdapter();
                if (localPictureShowAdapter != null) {
                    localPictureShowAdapter.update(adapterList);
                }
            }
        }
    }
}
