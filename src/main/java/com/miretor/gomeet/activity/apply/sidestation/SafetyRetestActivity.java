/*
 * An Android form screen for recording a retest. It shows a photo, a remark and a yes/no problem
 * flag, plus a nested section for rectification requirement, rectifier and deadline that is
 * visible only when the flag is "1". Field descriptions live in viewList and nestedViewList.
 * buildView turns them into widgets that are looked up later through viewMap by serviceName.
 * Pickers write straight into map under the field recorded in nowServiceName, and uploadData
 * copies the typed values into map, validates them and posts map as JSON. onCreate must run
 * initData before getNestedViewData and build both lists before buildView.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.app.Activity;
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
import com.miretor.gomeet.databinding.ActivitySafetyRetestBinding;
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
import java.text.DateFormat;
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

public class SafetyRetestActivity extends BaseActivity {
    private ActivitySafetyRetestBinding binding;
    /**
     * Top-level field descriptions; every entry with needEdit set must have a value before upload.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    /**
     * Fields inside nestedViewLin; they are checked only when problemFlag is "1", but any
     * non-empty values are still copied and sent otherwise.
     */
    private List<CommonViewData> nestedViewList = new ArrayList<>();
    /**
     * Request body keyed by serviceName. It holds picker results (photo path, rectifier id,
     * deadline millis) and copied text. During upload the photo entry briefly holds image bytes
     * instead of its path.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Widget per serviceName, filled while buildView draws the lists. Listeners and
     * onActivityResult cast entries to RecyclerView or TextView, so they rely on buildView having
     * run.
     */
    private Map<String, Object> viewMap = new HashMap<>();
    /**
     * Path the camera writes to; kept in instance state because the activity can be recreated
     * while the camera is open.
     */
    private String tackPhotoUrl = "";
    private BottomPopupOption bottomPopupOption;
    /**
     * Field a pending picker or chooser result belongs to; each listener sets it before launching,
     * and onActivityResult and the date callback read it.
     */
    private String nowServiceName = "";
    /*整改单id*/
    private String rectificationId;
    /**
     * Taken from the intent and added to the body just before posting.
     */
    private String securityStationId;
    /*整改人名称*/
    private String rectificationUser;
    /*整改人id*/
    private String rectificationUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring these lets onActivityResult still find the photo path and the target field
        // after recreation.
        if (savedInstanceState != null) {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            nowServiceName = savedInstanceState.getString("nowServiceName", "");
        }
        binding = ActivitySafetyRetestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initData must come first because getNestedViewData reads rectificationUser and
        // rectificationUserId; the popup must exist before the photo listener can show it.
        initData();
        initView();
        initBottomPopupOption();
        getViewData();
        getNestedViewData();
        buildView();
    }

    public void initData() {
        securityStationId = getIntent().getStringExtra("securityStationId");
        rectificationId = getIntent().getStringExtra("rectificationId");
        rectificationUser = getIntent().getStringExtra("rectificationUser");
        rectificationUserId = getIntent().getStringExtra("rectificationUserId");
    }

    public void initView() {
        // The title is set, the header submit is hidden, and the bottom upload button is the only
        // way to submit.
        binding.title.tvTitle.setText("复验");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.upload.setOnClickListener(v->{uploadData();});
    }

    public void getViewData() {
        // Reassigning discards items from any earlier call; each listener captures its own item.
        viewList = new ArrayList<>();
        CommonViewData commonViewDataItem = new CommonViewData();
        commonViewDataItem.name = "旁站照片";
        commonViewDataItem.value = "";
        commonViewDataItem.serviceName = "securityPhoto";
        commonViewDataItem.viewType = CommonViewData.CHOOSE_PICTURE;
        commonViewDataItem.editHint = "请选择旁站照片";
        commonViewDataItem.needEdit = true;
        commonViewDataItem.netPicture = false;
        // Only one picture is kept, so each new photo replaces the previous one in map and in the
        // preview.
        commonViewDataItem.pictureNum = 1;
        // The popup offers camera (request code 3) or album (request code 4); both results land in
        // onActivityResult for nowServiceName.
        commonViewDataItem.listener = (v) -> {
            nowServiceName = commonViewDataItem.serviceName;
            bottomPopupOption.showPopupWindow();
        };
        commonViewDataItem.deleteClick = (v) -> {
            // The preview list drawn for this field is looked up by its serviceName.
            RecyclerView recyclerView = (RecyclerView) viewMap.get(commonViewDataItem.serviceName);
            PictureShowAdapter pictureShowAdapter = (PictureShowAdapter) recyclerView.getAdapter();
            // The path stored in map is removed along with the shown picture.
            map.remove(commonViewDataItem.serviceName);
            if (pictureShowAdapter != null) {
                // Passing an empty list clears the shown picture.
                pictureShowAdapter.update(new ArrayList<String>());
            }
        };
        viewList.add(commonViewDataItem);

        CommonViewData remarkItem = new CommonViewData();
        remarkItem.name = "备注";
        remarkItem.value = "";
        remarkItem.serviceName = "retestRemark";
        remarkItem.viewType = CommonViewData.COMMON_MEMO;
        remarkItem.editHint = "请输入备注";
        remarkItem.needEdit = true;
        viewList.add(remarkItem);

        CommonViewData problemFlagItem = new CommonViewData();
        problemFlagItem.name = "发现问题";
        problemFlagItem.value = "";
        problemFlagItem.serviceName = "problemFlag";
        problemFlagItem.viewType = CommonViewData.NEED_TWO_GET_ONE;
        problemFlagItem.needEdit = true;
        // Each pair maps the radio label to the code stored in map.
        problemFlagItem.chooseMapContent.add(new PairModel("否", "0"));
        problemFlagItem.chooseMapContent.add(new PairModel("是", "1"));
        problemFlagItem.listener = (v) -> {
            // The tapped label is matched against the pairs. Example: tapping "是" stores "1" under
            // problemFlag and shows the nested section, while "否" stores "0" and hides it.
            String name = ((RadioButton) v).getText().toString().trim();
            for (PairModel pairModel : problemFlagItem.chooseMapContent) {
                if (name.equals(pairModel.name)) {
                    map.put(problemFlagItem.serviceName, pairModel.value);
                    if (pairModel.value.equals("0")) {
                        binding.nestedViewLin.setVisibility(View.GONE);
                    }
                    if (pairModel.value.equals("1")) {
                        binding.nestedViewLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        viewList.add(problemFlagItem);
    }

    public void getNestedViewData() {
        nestedViewList = new ArrayList<>();
        CommonViewData commonViewDataItem = new CommonViewData();
        commonViewDataItem.name = "整改要求";
        commonViewDataItem.value = "";
        commonViewDataItem.serviceName = "rectificationInfo";
        commonViewDataItem.viewType = CommonViewData.COMMON_MEMO;
        commonViewDataItem.editHint = "请输入整改要求";
        commonViewDataItem.needEdit = true;
        nestedViewList.add(commonViewDataItem);

        CommonViewData rectificationUserItem = new CommonViewData();
        rectificationUserItem.name = "整改人";
        rectificationUserItem.value = rectificationUser;
        // The view shows the rectifier name from the intent, but map holds the id, so the default
        // rectifier is submitted as an id.
        map.put("rectificationUser", rectificationUserId);
        rectificationUserItem.serviceName = "rectificationUser";
        rectificationUserItem.viewType = CommonViewData.COMMON_CHOOSE;
        rectificationUserItem.editHint = "请选择整改人";
        rectificationUserItem.needEdit = true;
        // Tapping loads the candidate list from the server and opens a chooser with request code
        // 20.
        rectificationUserItem.listener = (v) -> {
            nowServiceName = rectificationUserItem.serviceName;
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
                        // A separate local request map that shadows the field; it carries only
                        // what putRoleIdAndCurrId adds.
                        HashMap<String, String> map = new HashMap<>();
                        putRoleIdAndCurrId(map);
                        String url = "subcontractor/notification/queryNotificationSubcontractorByProject/v2";
                        // Both exception branches end by returning null, which onPostExecute
                        // reports as a network error.
                        return WebUtil.doPost(url, map);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // The dialog is closed before parsing, so it also closes when the response
                    // cannot be parsed.
                    mDialog.dismiss();
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int respCode = json.getInt("respCode");
                            // entry is read before respCode is checked; a response without it
                            // throws JSONException, which is only logged.
                            JSONObject entry = json.getJSONObject("entry");
                            if (respCode == 1) {
                                List<PairModel> pairModels = new ArrayList<>();
                                JSONArray jsonArray = entry.getJSONArray("result");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    PairModel pairModelItem = new PairModel();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    // contractName becomes the label and subcontractorId the
                                    // value; missing keys give null.
                                    pairModelItem.name = JsonUtils.getJsonValue(obj, "contractName", (String) null);
                                    pairModelItem.value = JsonUtils.getJsonValue(obj, "subcontractorId", (String) null);
                                    pairModels.add(pairModelItem);
                                }
                                if (!pairModels.isEmpty()) {
                                    Intent intent = new Intent(mContext, ChooseItemWithModelActivity.class);
                                    intent.putExtra("title", "请选择整改人");
                                    intent.putExtra("list", (Serializable) pairModels);
                                    // Code 20 is matched in onActivityResult, which expects
                                    // resultCode 3 with the extras "name" and "code".
                                    startActivityForResult(intent, 20);
                                } else {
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
        nestedViewList.add(rectificationUserItem);

        CommonViewData rectificationDateItem = new CommonViewData();
        rectificationDateItem.name = "整改期限";
        rectificationDateItem.value = "";
        rectificationDateItem.serviceName = "rectificationDate";
        rectificationDateItem.viewType = CommonViewData.COMMON_CHOOSE;
        rectificationDateItem.editHint = "请选择整改期限";
        rectificationDateItem.needEdit = true;
        rectificationDateItem.listener = (v) -> {
            nowServiceName = rectificationDateItem.serviceName;
            // The picker receives the current time in millis and any earlier choice. Its callback
            // value is a millis string that is stored raw and shown as yyyy-MM-dd in the device
            // time zone.
            TimePickerUtil.showYearMonthDayTime(SafetyRetestActivity.this, String.valueOf(new Date().getTime()), (String) map.get(nowServiceName), (String val) -> {
                map.put(nowServiceName, val);
                TextView yearMonthDayTime = (TextView) viewMap.get(nowServiceName);
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(Long.parseLong(val));
                yearMonthDayTime.setText(dateFormat.format(date));
            });
        };
        nestedViewList.add(rectificationDateItem);
    }

    public void uploadData() {
        // View values are copied into map when non-empty, and an emptied text field drops its
        // value. Values that pickers have already stored, such as the photo path, the user id or
        // the date millis, are not wiped by an empty read.
        for (CommonViewData viewItem : viewList) {
            String value = CommonViewData.getValue(viewItem, (View) viewMap.get(viewItem.serviceName));
            if (!TextUtils.isEmpty(value)) {
                map.put(viewItem.serviceName, value);
            } else if (viewMap.get(viewItem.serviceName) instanceof EditText) {
                map.remove(viewItem.serviceName);
            }
        }
        // Nested fields are copied even while the section is hidden.
        for (CommonViewData viewItem : nestedViewList) {
            String value = CommonViewData.getValue(viewItem, (View) viewMap.get(viewItem.serviceName));
            if (!TextUtils.isEmpty(value)) {
                map.put(viewItem.serviceName, value);
            } else if (viewMap.get(viewItem.serviceName) instanceof EditText) {
                map.remove(viewItem.serviceName);
            }
        }
        // The first required top-level field that is empty shows its hint and stops the upload.
        // problemFlag is required, so a choice must be made.
        for (CommonViewData viewItem : viewList) {
            if (viewItem.needEdit) {
                if(TextUtils.isEmpty((String)map.get(viewItem.serviceName))) {
                    showToastMsgShort(viewItem.editHint);
                    return;
                }
            }
        }
        // Nested fields become required only when the flag is "1".
        if (!TextUtils.isEmpty((String) map.get("problemFlag"))) {
            if (map.get("problemFlag").equals("1")) {
                for (CommonViewData viewItem : nestedViewList) {
                    if (viewItem.needEdit) {
                        if(TextUtils.isEmpty((String)map.get(viewItem.serviceName))) {
                            showToastMsgShort(viewItem.editHint);
                            return;
                        }
                    }
                }
            }
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            // The original photo path, kept so it can be written back after the request.
            private String photoUrl;
            String stationPhoto = "securityPhoto";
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
                // The ids are put into the body just before sending.
                map.put("securityStationId",securityStationId );
                map.put("rectificationId", rectificationId);
                // Only a non-empty path to an existing file is replaced by the image bytes; any
                // other value is sent as it stands.
                if(!TextUtils.isEmpty((String) map.get(stationPhoto)) && new File((String) map.get(stationPhoto)).exists()) {
                    photoUrl = (String) map.get(stationPhoto);
                    map.put(stationPhoto, ImageUtils.getImageBytes(SafetyRetestActivity.this, (String) map.get(stationPhoto)));
                }
                // Posts the whole map as JSON; a null result is reported as a network error.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/security/securityRetest/v1", map);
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
                        // On success the screen closes. Otherwise the server message from
                        // entry.respMsg is shown.
                        if (respCode == 1) {
                            showToastMsgShort("复验成功");
                            SafetyRetestActivity.this.finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response keeps the screen open so the user can retry.
                        showToastMsgShort("数据解析异常，请稍后重试");
                    }
                }
                // Writing the path back replaces the bytes, so a retry reads the file again
                // instead of re-sending stale data.
                map.put(stationPhoto, photoUrl);
            }
        }.execute();
    }

    private void initBottomPopupOption() {
        // Position 0 opens the camera, and position 1 opens the album limited to one image.
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(position -> {
            bottomPopupOption.dismiss();
            if (position == 0) {
                takePhotoStorySDCard();
            } else if (position == 1) {
                Intent imagePickerIntent = new Intent(this, ImagePickerActivity.class);
                imagePickerIntent.putExtra("imagecount", 1);
                startActivityForResult(imagePickerIntent, 4);
            }
        });
    }

    public void takePhotoStorySDCard() {
        // A fresh file path is made under IMAGE_PATH_DIR for each capture; request code 3 routes
        // the result back.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }

    public void buildView() {
        // Both containers are cleared first, so rebuilding does not duplicate rows.
        binding.viewLin.removeAllViews();
        binding.nestedViewLin.removeAllViews();
        for (CommonViewData commonViewDataItem : viewList) {
            LinearLayout view = DrawViewUtil.getView(this, commonViewDataItem, viewMap);
            // A null view from getView is skipped.
            if (view != null) {
                binding.viewLin.addView(view);
            }
        }
        for (CommonViewData commonViewDataItem : nestedViewList) {
            LinearLayout view = DrawViewUtil.getView(this, commonViewDataItem, viewMap);
            if (view != null) {
                binding.nestedViewLin.addView(view);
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
        // The rectifier chooser replies with resultCode 3 rather than RESULT_OK; the name is shown
        // and the code is stored.
        if (resultCode == 3) {
            if (requestCode == 20) {
                String name = data.getStringExtra("name");
                String value = data.getStringExtra("code");
                TextView textView = (TextView) viewMap.get(nowServiceName);
                textView.setText(name);
                map.put(nowServiceName, value);
            }
        }
        // The camera result carries no path, so the file written to tackPhotoUrl is stored and
        // previewed.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            map.put(nowServiceName, tackPhotoUrl);
            List<String> tackPhotoLists = new ArrayList<>();
            tackPhotoLists.add(tackPhotoUrl);
            RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter pictureShowAdapter = (PictureShowAdapter) recyclerView.getAdapter();
            if (pictureShowAdapter != null) {
                pictureShowAdapter.update(tackPhotoLists);
            }
        } else if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            List<String> fileUrlLists = data.getStringArrayListExtra("imageUrlStrArray");
            if (fileUrlLists == null || fileUrlLists.isEmpty()) {
                return;
            }
            map.put(nowServiceName, fileUrlLists.get(0));
            List<String> tackPhotoLists = new ArrayList<>();
            tackPhotoLists.add(fileUrlLists.get(0));
            RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter pictureShowAdapter = (PictureShowAdapter) recyclerView.getAdapter();
            if (pictureShowAdapter != null) {
                pictureShowAdapter.update(tackPhotoLists);
            }
        }
    }
}
