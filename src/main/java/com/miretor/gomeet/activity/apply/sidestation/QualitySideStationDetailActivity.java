/*
 * Shows a detail screen for one quality side-station record and, depending on the record's status
 * and the logged-in user, offers one button that opens either a rectification or a retest screen.
 * onCreate reads the record id from the intent and builds a fixed template of field descriptors,
 * then onResume posts that id to the server on a background task. The response fills the
 * template's values, picks the rectification user from the last entry of its "list" array, and
 * buildView renders the template plus one block of rows per entry, built by getItemView. Because
 * loading runs in onResume, the screen fetches again and redraws every time it returns to the
 * foreground, such as after the next screen closes.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;
import com.miretor.gomeet.activity.commonview.PairModel;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityQualitySideStationDetailBinding;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualitySideStationDetailActivity extends BaseActivity {

    private ActivityQualitySideStationDetailBinding binding;
    /**
     * Header template of field descriptors: getViewData replaces this list, loadData writes server
     * values into the same objects, and buildView draws them in list order.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    private String qualityStationId;
    /**
     * Business id from the response, passed as "rectificationId" to whichever follow-up screen the
     * button opens.
     */
    private String nextPageBizId;
    /**
     * Server-side next handler, compared with the current user's subcontractor id to decide
     * whether the button is shown at all.
     */
    private String nextDealUser;
    private String stationStatus;
    /**
     * Taken from the last element of the response's "list" array and forwarded to the retest
     * screen; stays null until a response carries at least one entry.
     */
    private String rectificationUser;
    private String rectificationUserId;
    /**
     * Rectification entries from the latest successful response; buildView draws one block of rows
     * for each element.
     */
    private JSONArray itemArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQualitySideStationDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: qualityStationId must be read before any request, and getViewData must
        // build the template before onResume's loadData writes values into it.
        initData();
        initView();
        getViewData();
    }

    public void initData() {
        qualityStationId = getIntent().getStringExtra("qualityStationId");
    }

    public void initView() {
        binding.title.tvTitle.setText("质量旁站");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        // loadData installs the working listener later, when the status is "0" or "3" and the
        // current user is the next handler.
        binding.nextStep.setOnClickListener(v -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate means the record is fetched on first display and
        // again on each return, so changes made on the follow-up screens appear.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created on the UI thread before the request starts; outside touches don't cancel
                // it, so the screen stays blocked until onPostExecute dismisses it.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("qualityStationId", qualityStationId);
                return WebOkHttpApi.doPostJson("smartSite/sideStation/quality/queryQualityDetail/v1", map);
            }

            @Override
            protected void onPostExecute(String date) {
                super.onPostExecute(date);
                // Dismissed before any branch so the dialog also closes on error paths, including
                // a JSONException.
                mDialog.dismiss();
                if (date == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(date);
                        // respCode 1 means success; any other code shows entry.respMsg. "entry" is
                        // read before the check, so a response without it throws JSONException,
                        // which is only logged.
                        int respCode = object.getInt("respCode");
                        JSONObject result = object.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject data = JsonUtils.getJSONObject(result, "result");
                            nextPageBizId = JsonUtils.getJsonValue(data, "nextPageBizId", "");
                            nextDealUser = JsonUtils.getJsonValue(data, "nextDealUser", "");
                            // Missing status defaults to "1". Statuses "1" and "2" hide the
                            // button; "0" offers rectification and "3" offers retest, each only
                            // for the matching user. Any other value leaves the button as it was.
                            stationStatus = JsonUtils.getJsonValue(data, "stationStatus", "1");
                            switch (stationStatus) {
                                case "0":
                                    // Only when the next handler is this user, e.g. both "S12",
                                    // does the button show as 整改; otherwise it is removed from
                                    // layout with GONE.
                                    if(nextDealUser.equals(User.getInstance().getSubcontractorid())) {
                                        binding.nextStep.setVisibility(View.VISIBLE);
                                        binding.nextStep.setText("整改");
                                        binding.nextStep.setOnClickListener(v -> {
                                            Intent intent = new Intent(QualitySideStationDetailActivity.this, QualityRectificationActivity.class);
                                            intent.putExtra("rectificationId", nextPageBizId);
                                            startActivity(intent);
                                        });
                                    } else {
                                        binding.nextStep.setVisibility(View.GONE);
                                    }
                                    break;
                                case "1":
                                    binding.nextStep.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    binding.nextStep.setVisibility(View.GONE);
                                    break;
                                case "3":
                                    if(nextDealUser.equals(User.getInstance().getSubcontractorid())) {
                                        binding.nextStep.setVisibility(View.VISIBLE);
                                        binding.nextStep.setText("复验");
                                        // The lambda reads the fields when clicked, so it picks up
                                        // rectificationUser and rectificationUserId, which are
                                        // assigned further down in this same callback.
                                        binding.nextStep.setOnClickListener(v -> {
                                            Intent intent = new Intent(QualitySideStationDetailActivity.this, QualityRetestActivity.class);
                                            intent.putExtra("rectificationId", nextPageBizId);
                                            intent.putExtra("qualityStationId", qualityStationId);
                                            intent.putExtra("rectificationUser", rectificationUser);
                                            intent.putExtra("rectificationUserId", rectificationUserId);
                                            startActivity(intent);
                                        });
                                    } else {
                                        binding.nextStep.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Copies response values into the template by serviceName; the photo
                            // descriptor takes a string list instead, and every other field falls
                            // back to an empty string when its key is missing.
                            for (CommonViewData commonViewData:viewList) {
                                if(commonViewData.serviceName.equals("stationPhotoList")) {
                                    JSONArray jsonArray = JsonUtils.getJSONArray(data, "stationPhotoList");
                                    if(jsonArray != null && jsonArray.length() > 0) {
                                        // Cleared before refilling so repeated loads from onResume
                                        // don't append duplicates; a response with 3 URLs yields
                                        // pictureNum 3.
                                        commonViewData.pictureList.clear();
                                        for(int i = 0; i < jsonArray.length(); i ++) {
                                            commonViewData.pictureList.add(jsonArray.getString(i));
                                        }
                                        commonViewData.pictureNum = commonViewData.pictureList.size();
                                    } else {
                                        commonViewData.pictureNum = 0;
                                    }
                                } else {
                                    commonViewData.value = JsonUtils.getJsonValue(data, commonViewData.serviceName, "");
                                }
                            }
                            itemArray = JsonUtils.getJSONArray(data, "list");
                            if (itemArray != null && itemArray.length() > 0) {
                                // Only the last element is used: with entries [A, B], B's user and
                                // id go to the retest screen. With no entries, both fields keep
                                // their earlier values.
                                JSONObject object1 = itemArray.getJSONObject(itemArray.length() - 1);
                                rectificationUser = JsonUtils.getJsonValue(object1, "rectificationUser", "");
                                rectificationUserId = JsonUtils.getJsonValue(object1, "rectificationUserId", "");
                            }
                            // Redraw happens only on success; after a failure the previous
                            // rendering stays on screen.
                            buildView();
                        } else {
                            showToastMsgShort(result.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Each descriptor's serviceName is the response key loadData reads for it, and
     * "stationPhotoList" is special-cased there; the order of adds here is the display order.
     */
    public void getViewData() {
        viewList = new ArrayList<>();
        //旁站部位
        CommonViewData commonViewData = new CommonViewData();
        commonViewData.name = "旁站部位";
        commonViewData.value = "";
        commonViewData.serviceName = "stationPart";
        // NEED_CHOOSE, COMMON_CHOOSE, COMMON_MEMO_SHOW and the other viewType constants pick the
        // row layout DrawViewUtil builds for each descriptor.
        commonViewData.viewType = CommonViewData.NEED_CHOOSE;
        viewList.add(commonViewData);
        //日期
        commonViewData = new CommonViewData();
        commonViewData.name = "日期";
        commonViewData.value = "";
        commonViewData.serviceName = "qualityDate";
        commonViewData.viewType = CommonViewData.NEED_CHOOSE;
        viewList.add(commonViewData);
        //天气
        commonViewData = new CommonViewData();
        commonViewData.name = "天气";
        commonViewData.value = "";
        commonViewData.serviceName = "weather";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(commonViewData);
        //开始时间
        commonViewData = new CommonViewData();
        commonViewData.name = "开始时间";
        commonViewData.value = "";
        commonViewData.serviceName = "startTime";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(commonViewData);
        //结束时间
        commonViewData = new CommonViewData();
        commonViewData.name = "结束时间";
        commonViewData.value = "";
        commonViewData.serviceName = "endTime";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(commonViewData);
        //项目部
        commonViewData = new CommonViewData();
        commonViewData.name = "项目部旁站情况";
        commonViewData.value = "";
        commonViewData.serviceName = "projectDeptStationInfo";
        commonViewData.viewType = CommonViewData.COMMON_MEMO_SHOW;
        viewList.add(commonViewData);
        //监理单位旁站情况
        commonViewData = new CommonViewData();
        commonViewData.name = "监理单位旁站情况";
        commonViewData.value = "";
        commonViewData.serviceName = "supervisorStationInfo";
        commonViewData.viewType = CommonViewData.COMMON_MEMO_SHOW;
        commonViewData.editHint = "请输入监理单位旁站情况";
        commonViewData.needEdit = false;
        viewList.add(commonViewData);
        //照片
        commonViewData = new CommonViewData();
        commonViewData.name = "旁站照片";
        commonViewData.pictureList = new ArrayList<>();
        commonViewData.serviceName = "stationPhotoList";
        commonViewData.viewType = CommonViewData.CHOOSE_PICTURE;
        // Starts at 1 and is replaced by the real photo count, or 0, once loadData handles a
        // successful response.
        commonViewData.pictureNum = 1;
        viewList.add(commonViewData);
        //备注
        commonViewData = new CommonViewData();
        commonViewData.name = "备注";
        commonViewData.value = "";
        commonViewData.serviceName = "remark";
        commonViewData.viewType = CommonViewData.COMMON_MEMO_SHOW;
        viewList.add(commonViewData);
        //是否有问题
        commonViewData = new CommonViewData();
        commonViewData.name = "发现问题";
        commonViewData.value = "";
        commonViewData.serviceName = "problemFlag";
        // Two-option row; the value "0" or "1" from the response selects 否 or 是 through these
        // pairs.
        commonViewData.viewType = CommonViewData.NEED_TWO_GET_ONE;
        commonViewData.needEdit = true;
        commonViewData.chooseMapContent.add(new PairModel("否", "0"));
        commonViewData.chooseMapContent.add(new PairModel("是", "1"));
        viewList.add(commonViewData);
    }

    /**
     * Turns one rectification entry into descriptors, adding each row only when its value or photo
     * list is non-empty, so an entry not yet retested shows only its rectification rows. Returns a
     * new local list, which shadows the viewList field and leaves the template untouched.
     */
    public List<CommonViewData> getItemView(JSONObject object) {
        JsonUtils.getJsonValue(object,"rectificationId","");
        String rectificationInfo = JsonUtils.getJsonValue(object,"rectificationInfo","");
        String rectificationUser = JsonUtils.getJsonValue(object,"rectificationUser","");
        String rectificationDate = JsonUtils.getJsonValue(object,"rectificationDate","");
        String rectificationRemark = JsonUtils.getJsonValue(object,"rectificationRemark","");
        String rectificationTime = JsonUtils.getJsonValue(object,"rectificationTime","");
        JSONArray rectificationPhotoList = JsonUtils.getJSONArray(object, "rectificationPhotoList");//整改照片
        List<String> picList = new ArrayList<>();
        // A photo element that fails getString is logged and skipped, so the remaining URLs still
        // appear.
        if(rectificationPhotoList != null && rectificationPhotoList.length() > 0) {
            picList = new ArrayList<>();
            for (int i = 0; i < rectificationPhotoList.length(); i ++) {
                try {
                    picList.add(rectificationPhotoList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Missing status defaults to "1", which the problem flag below reads as 否.
        String rectificationStatus = JsonUtils.getJsonValue(object, "rectificationStatus", "1");

        JsonUtils.getJsonValue(object, "reinspection", "");
        //复验照片
        JSONArray reinspectionPhotoList = JsonUtils.getJSONArray(object, "reinspectionPhotoList");
        List<String> picUrls = new ArrayList<>();
        if (reinspectionPhotoList != null && reinspectionPhotoList.length() > 0) {
            picUrls = new ArrayList<>();
            for (int i = 0; i < reinspectionPhotoList.length(); i++) {
                try {
                    picUrls.add(reinspectionPhotoList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String reinspectionRemark = JsonUtils.getJsonValue(object, "reinspectionRemark", "");
        JsonUtils.getJsonValue(object, "reinspectionTime", "");

        // Rows are added in this fixed order, so every entry's block has the same sequence minus
        // its empty fields.
        List<CommonViewData> viewList = new ArrayList<>();
        //整改要求
        CommonViewData commonViewData = new CommonViewData();
        commonViewData.name = "整改要求";
        commonViewData.value = rectificationInfo;
        commonViewData.serviceName = "rectificationInfo";
        commonViewData.viewType = CommonViewData.COMMON_MEMO_SHOW;
        commonViewData.editHint = "请输入整改要求";
        commonViewData.needEdit = true;
        if(!TextUtils.isEmpty(rectificationInfo))
            viewList.add(commonViewData);
        //整改人
        commonViewData = new CommonViewData();
        commonViewData.name = "整改人";
        commonViewData.value = rectificationUser;
        commonViewData.serviceName = "rectificationUser";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        if(!TextUtils.isEmpty(rectificationUser))
            viewList.add(commonViewData);
        //整改期限
        commonViewData = new CommonViewData();
        commonViewData.name = "整改期限";
        commonViewData.value = rectificationDate;
        commonViewData.serviceName = "rectificationDate";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        if(!TextUtils.isEmpty(rectificationDate))
            viewList.add(commonViewData);
        //整改时间
        commonViewData = new CommonViewData();
        commonViewData.name = "整改时间";
        commonViewData.value = rectificationTime;
        commonViewData.serviceName = "rectificationTime";
        commonViewData.viewType = CommonViewData.COMMON_CHOOSE;
        if(!TextUtils.isEmpty(rectificationTime))
            viewList.add(commonViewData);
        //整改描述
        commonViewData = new CommonViewData();
        commonViewData.name = "整改描述";
        commonViewData.value = rectificationRemark;
        commonViewData.serviceName = "rectificationRemark";
        commonViewData.viewType = CommonViewData.COMMON_MEMO_SHOW;
        if(!TextUtils.isEmpty(rectificationRemark))
            viewList.add(commonViewData);
        //整改照片
        commonViewData = new CommonViewData();
        commonViewData.name = "整改照片";
        commonViewData.pictureList = picList;
        commonViewData.serviceName = "rectificationPhotoList";
        commonViewData.viewType = CommonViewData.CHOOSE_PICTURE;
        // pictureNum mirrors the list size, e.g. 2 URLs give 2; an empty list means this row is
        // left out.
        commonViewData.pictureNum = picList.size();
        if(!picList.isEmpty())
            viewList.add(commonViewData);

        //复验照片
        commonViewData = new CommonViewData();
        commonViewData.name = "旁站照片";
        commonViewData.pictureList = picUrls;
        commonViewData.serviceName = "reinspectionPhotoList";
        commonViewData.viewType = CommonViewData.CHOOSE_PICTURE;
        commonViewData.pictureNum = picUrls.size();
        if(!picUrls.isEmpty())
            viewList.add(commonViewData);

        //备注
        commonViewData = new CommonViewData();
        commonViewData.name = "备注";
        commonViewData.value = reinspectionRemark;
        commonViewData.serviceName = "reinspectionRemark";
        commonViewData.viewType = CommonViewData.COMMON_MEMO_SHOW;
        if(!TextUtils.isEmpty(reinspectionRemark))
            viewList.add(commonViewData);
        // Both checks use the retest remark, so the remark row and the problem flag appear
        // together only after a retest. Status "1" or "2" sets "0" (否), any other status "1" (是);
        // status "3" with a remark shows 是.
        if(!TextUtils.isEmpty(reinspectionRemark)) {//复验后才展示问题排查项
            boolean flag = (rectificationStatus.equals("1") || rectificationStatus.equals("2")) ? true : false;
            //是否有问题
            commonViewData = new CommonViewData();
            commonViewData.name = "发现问题";
            commonViewData.value = flag ? "0" : "1";
            commonViewData.serviceName = "problemFlag";
            commonViewData.viewType = CommonViewData.NEED_TWO_GET_ONE;
            commonViewData.needEdit = true;
            commonViewData.chooseMapContent.add(new PairModel("否", "0"));
            commonViewData.chooseMapContent.add(new PairModel("是", "1"));
            viewList.add(commonViewData);
        }
        return viewList;
    }

    public void buildView() {
        // Both containers are emptied first so repeated loads from onResume don't stack duplicate
        // rows.
        binding.viewLin.removeAllViews();
        for(CommonViewData data : viewList) {
            // A null layout means DrawViewUtil produced no view for that descriptor, which is then
            // skipped; each call gets its own empty map.
            LinearLayout layout = DrawViewUtil.getView(QualitySideStationDetailActivity.this, data, new HashMap<>());
            if(layout != null) binding.viewLin.addView(layout);
        }

        binding.itemViewLin.removeAllViews();
        if (itemArray != null && itemArray.length() > 0) {
            // Rows from every entry are appended in array order into the single itemViewLin
            // container, one entry after another.
            for (int k = 0; k < itemArray.length(); k++) {
                try {
                    JSONObject object = itemArray.getJSONObject(k);
                    List<CommonViewData> itemDataList = getItemView(object);
                    for (CommonViewData data : itemDataList) {
                        LinearLayout layout = DrawViewUtil.getView(QualitySideStationDetailActivity.this, data, new HashMap<>());
                        if (layout != null) binding.itemViewLin.addView(layout);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
