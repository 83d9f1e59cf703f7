/*
 * Shows one safety side-station record, chosen by the "securityStationId" intent extra, as
 * read-only rows followed by the rows of each rectification item. onCreate reads the id, sets the
 * title and builds a fixed row template in viewList. Each onResume then posts the id in the
 * background. On respCode 1 it fills the template, sets up the bottom button from stationStatus
 * and the current user, keeps the last item's rectifier, and calls buildView. buildView redraws
 * both containers from scratch. It draws the template rows first, then the rows that getItemView
 * derives from each element of itemArray.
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
import com.miretor.gomeet.databinding.ActivitySafetySideStationDetailBinding;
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

public class SafetySideStationDetailActivity extends BaseActivity {
    private ActivitySafetySideStationDetailBinding binding;
    //    质量旁站详情数据
    private String securityStationId;
    /**
     * Business id of the follow-up step, taken from the latest response; both follow-up screens
     * receive it as the "rectificationId" extra.
     */
    private String nextPageBizId;
    private String nextDealUser;
    /**
     * Status code from the latest response; it decides which button, if any, is offered.
     */
    private String stationStatus;
    /**
     * Row template in display order. getViewData replaces the list, and loadData writes values
     * into its existing rows in place, so it adds no rows.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    //整改
    private String rectificationUser;
    private String rectificationUserId;
    /**
     * The response's "list" array as last loaded; buildView turns each element into its own group
     * of rows.
     */
    private JSONArray itemArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySafetySideStationDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initView();
        // The template must exist before loadData fills it, and onResume, which starts loadData,
        // runs only after onCreate returns.
        getViewData();
    }

    public void initData() {
        securityStationId = getIntent().getStringExtra("securityStationId");
    }

    public void initView() {
        binding.title.tvTitle.setText("安全旁站");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.nextStep.setOnClickListener(v -> {

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every resume, so returning from the rectification or retest screen shows
        // the updated record and button.
        loadData();
    }

    public void loadData() {
        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs off it, so
        // views and fields are touched only before and after the request.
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
                Map<String, Object> map = new HashMap<>();
                map.put("securityStationId", securityStationId);
                // A null result means the request failed, and onPostExecute shows the network
                // error toast for it.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/security/querySecurityDetail/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before any branch, so it closes on null results, error
                // codes and parse failures alike.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = object.getInt("respCode");
                        // "entry" is read before respCode is checked. A response without it throws
                        // JSONException and shows the generic failure toast even when respCode is
                        // not 1, and on failure respMsg is read from entry.
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject result = JsonUtils.getJSONObject(entry, "result");
                            nextPageBizId = JsonUtils.getJsonValue(result, "nextPageBizId", "");
                            nextDealUser = JsonUtils.getJsonValue(result, "nextDealUser", "");
                            // The fallback "1" hides the button when the response carries no
                            // status.
                            stationStatus = JsonUtils.getJsonValue(result, "stationStatus", "1");
                            // Status "0" offers rectification and "3" offers retest, both only
                            // when nextDealUser matches the current user's subcontractor id; "1"
                            // and "2" hide the button. Any other value leaves the button's
                            // visibility, text and listener as the previous load left them.
                            switch (stationStatus) {
                                case "0":
                                    String currentSubcontractorid = User.getInstance().getSubcontractorid();
                                    if (nextDealUser.equals(User.getInstance().getSubcontractorid())) {
                                        //显示按钮
                                        binding.nextStep.setVisibility(View.VISIBLE);
                                        binding.nextStep.setText("整改");
                                        // The lambda reads nextPageBizId when clicked, not when
                                        // created, so it sends the value of the most recent
                                        // response.
                                        binding.nextStep.setOnClickListener(v -> {
                                            //开始整改 传ID
                                            Intent intent = new Intent(SafetySideStationDetailActivity.this, SafetyRectificationActivity.class);
                                            intent.putExtra("rectificationId", nextPageBizId);
                                            startActivity(intent);
                                        });
                                    } else {
                                        //隐藏按钮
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
                                    if (nextDealUser.equals(User.getInstance().getSubcontractorid())) {
                                        //显示按钮
                                        binding.nextStep.setVisibility(View.VISIBLE);
                                        binding.nextStep.setText("复验");
                                        // rectificationUser and rectificationUserId are set
                                        // further down in this same callback, so they already hold
                                        // this response's values by the time the button can be
                                        // clicked.
                                        binding.nextStep.setOnClickListener(v -> {
                                            Intent intent = new Intent(SafetySideStationDetailActivity.this, SafetyRetestActivity.class);
                                            intent.putExtra("rectificationId", nextPageBizId);
                                            intent.putExtra("securityStationId", securityStationId);
                                            intent.putExtra("rectificationUser", rectificationUser);
                                            intent.putExtra("rectificationUserId", rectificationUserId);
                                            startActivity(intent);
                                        });
                                    } else {
                                        //隐藏按钮
                                        binding.nextStep.setVisibility(View.GONE);
                                    }
                                    break;
                            }

                            // Each template row is matched to the response by its serviceName,
                            // which doubles as the key in "result".
                            for (CommonViewData data : viewList) {
                                if (data.serviceName.equals("stationPhotoList")) {
                                    JSONArray array = JsonUtils.getJSONArray(result, "stationPhotoList");
                                    // A non-empty array replaces the photo list. For example,
                                    // ["a","b"] gives pictureList [a, b] and pictureNum 2. An
                                    // empty or absent array only sets pictureNum to 0 and leaves
                                    // pictureList as it was.
                                    if (array != null && array.length() > 0) {
                                        data.pictureList.clear();
                                        for (int i = 0; i < array.length(); i++) {
                                            data.pictureList.add(array.getString(i));
                                        }
                                        data.pictureNum = data.pictureList.size();
                                    } else {
                                        data.pictureNum = 0;
                                    }
                                } else {
                                    // For example, the "startTime" row takes result's "startTime"
                                    // string, and an absent key yields "".
                                    data.value = JsonUtils.getJsonValue(result, data.serviceName, "");
                                }
                            }

                            // Kept in a field because buildView, called below, reads it rather
                            // than taking a parameter.
                            itemArray = JsonUtils.getJSONArray(result, "list");
                            if (itemArray != null && itemArray.length() > 0) {
                                //获取整改人员
                                JSONObject itemObject = itemArray.getJSONObject(itemArray.length() - 1);
                                rectificationUser = JsonUtils.getJsonValue(itemObject, "rectificationUser", "");
                                rectificationUserId = JsonUtils.getJsonValue(itemObject, "rectificationUserId", "");
                            }

                            // Rows are redrawn only after a successful response; on error codes
                            // and parse failures the previous rows stay on screen.
                            buildView();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据加载失败，请稍后重试");
                    }
                }
            }
        }.execute();
    }

    /**
     * Builds the template with empty values, in the order the rows appear on screen. loadData
     * later fills each row from the response key named by its serviceName, so a new row needs a
     * serviceName that matches a key in "result".
     */
    public void getViewData() {
        viewList = new ArrayList<>();
        CommonViewData data7 = new CommonViewData();
        data7.name = "旁站部位";
        data7.value = "";
        data7.serviceName = "stationPart";
        data7.viewType = CommonViewData.NEED_CHOOSE;
        viewList.add(data7);

        CommonViewData data = new CommonViewData();
        data.name = "施工单位";
        data.value = "";
        data.serviceName = "build";
        data.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(data);

        CommonViewData data2 = new CommonViewData();
        data2.name = "监理单位";
        data2.value = "";
        data2.serviceName = "supervisor";
        data2.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(data2);

        CommonViewData data4 = new CommonViewData();
        data4.name = "开始时间";
        data4.value = "";
        data4.serviceName = "startTime";
        data4.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(data4);

        CommonViewData data5 = new CommonViewData();
        data5.name = "结束时间";
        data5.value = "";
        data5.serviceName = "endTime";
        data5.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(data5);

        CommonViewData data6 = new CommonViewData();
        data6.name = "作业前检查内容";
        data6.value = "";
        data6.serviceName = "beforeInfo";
        data6.viewType = CommonViewData.COMMON_MEMO_SHOW;
        viewList.add(data6);

        CommonViewData data10 = new CommonViewData();
        data10.name = "检查内容";
        data10.value = "";
        data10.serviceName = "checkInfo";
        data10.viewType = CommonViewData.COMMON_MEMO_SHOW;
        viewList.add(data10);


        CommonViewData data14 = new CommonViewData();
        data14.name = "旁站照片";
        data14.pictureList = new ArrayList<>();
        data14.serviceName = "stationPhotoList";
        data14.viewType = CommonViewData.CHOOSE_PICTURE;
        // This starting count of 1 lasts only until loadData sets it to the real photo count, or
        // to 0 when there are none.
        data14.pictureNum = 1;
        viewList.add(data14);

        CommonViewData data16 = new CommonViewData();
        data16.name = "安全员";
        data16.value = "";
        data16.serviceName = "safetyOfficer";
        data16.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(data16);

        CommonViewData data17 = new CommonViewData();
        data17.name = "监理人员";
        data17.value = "";
        data17.serviceName = "supervisorUser";
        data17.viewType = CommonViewData.COMMON_CHOOSE;
        viewList.add(data17);

        CommonViewData data18 = new CommonViewData();
        data18.name = "备注";
        data18.value = "";
        data18.serviceName = "remark";
        data18.viewType = CommonViewData.COMMON_MEMO_SHOW;
        viewList.add(data18);

        // This row shows one of two options: "否" stored as "0" and "是" stored as "1". Its value is
        // the response's "problemFlag" string.
        CommonViewData data20 = new CommonViewData();
        data20.name = "发现问题";
        data20.value = "";
        data20.serviceName = "problemFlag";
        data20.viewType = CommonViewData.NEED_TWO_GET_ONE;
        data20.needEdit = true;
        data20.chooseMapContent.add(new PairModel("否", "0"));
        data20.chooseMapContent.add(new PairModel("是", "1"));
        viewList.add(data20);

    }

    /**
     * Turns one rectification item into rows in a fixed order and adds each row only when its
     * value is non-empty, so an item that has not been rectified or retested yet shows fewer rows.
     * A photo entry that getString rejects is logged and skipped, and the rest of the array is
     * still read.
     */
    public List<CommonViewData> getItemView(JSONObject itemObject) {
        String rectificationId = JsonUtils.getJsonValue(itemObject, "rectificationId", "");
        String rectificationInfo = JsonUtils.getJsonValue(itemObject, "rectificationInfo", "");
        String rectificationUser = JsonUtils.getJsonValue(itemObject, "rectificationUser", "");
        String rectificationDate = JsonUtils.getJsonValue(itemObject, "rectificationDate", "");
        String rectificationRemark = JsonUtils.getJsonValue(itemObject, "rectificationRemark", "");
        String rectificationTime = JsonUtils.getJsonValue(itemObject, "rectificationTime", "");
        JSONArray rectificationPhotoListarray = JsonUtils.getJSONArray(itemObject, "rectificationPhotoList");
        List<String> rectificationPhotoList = new ArrayList<>();
        if (rectificationPhotoListarray != null && rectificationPhotoListarray.length() > 0) {
            rectificationPhotoList = new ArrayList<>();
            for (int i = 0; i < rectificationPhotoListarray.length(); i++) {
                try {
                    String urlStr = rectificationPhotoListarray.getString(i);
                    rectificationPhotoList.add(urlStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The fallback "1" counts as no problem found, but the status is used only when a
        // reinspection remark exists.
        String rectificationStatus = JsonUtils.getJsonValue(itemObject, "rectificationStatus", "1");
        //复验信息
        String reinspection = JsonUtils.getJsonValue(itemObject, "reinspection", "");
        JSONArray reinspectionPhotoListarray = JsonUtils.getJSONArray(itemObject, "reinspectionPhotoList");
        List<String> reinspectionPhotoList = new ArrayList<>();
        if (reinspectionPhotoListarray != null && reinspectionPhotoListarray.length() > 0) {
            reinspectionPhotoList = new ArrayList<>();
            for (int i = 0; i < reinspectionPhotoListarray.length(); i++) {
                try {
                    String str = reinspectionPhotoListarray.getString(i);
                    reinspectionPhotoList.add(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String reinspectionRemark = JsonUtils.getJsonValue(itemObject, "reinspectionRemark", "");
        String reinspectionTime = JsonUtils.getJsonValue(itemObject, "reinspectionTime", "");

        List<CommonViewData> list = new ArrayList<>();
        CommonViewData data1 = new CommonViewData();
        data1.name = "整改要求";
        data1.value = rectificationInfo;
        data1.serviceName = "rectificationInfo";
        data1.viewType = CommonViewData.COMMON_MEMO_SHOW;
        data1.editHint = "请输入整改要求";
        data1.needEdit = true;
        if (!TextUtils.isEmpty(rectificationInfo)) {
            list.add(data1);
        }

        CommonViewData data = new CommonViewData();
        data.name = "整改人";
        data.value = rectificationUser;
        data.serviceName = "rectificationUser";
        data.viewType = CommonViewData.COMMON_CHOOSE;
        if (!TextUtils.isEmpty(rectificationUser)) {
            list.add(data);
        }

        CommonViewData data2 = new CommonViewData();
        data2.name = "整改期限";
        data2.value = rectificationDate;
        data2.serviceName = "rectificationDate";
        data2.viewType = CommonViewData.COMMON_CHOOSE;
        if (!TextUtils.isEmpty(rectificationDate)) {
            list.add(data2);
        }

        CommonViewData data9 = new CommonViewData();
        data9.name = "整改时间";
        data9.value = rectificationTime;
        data9.serviceName = "rectificationTime";
        data9.viewType = CommonViewData.COMMON_CHOOSE;
        if (!TextUtils.isEmpty(rectificationTime)) {
            list.add(data9);
        }

        CommonViewData data3 = new CommonViewData();
        data3.name = "整改描述";
        data3.value = rectificationRemark;
        data3.serviceName = "rectificationRemark";
        data3.viewType = CommonViewData.COMMON_MEMO_SHOW;
        if (!TextUtils.isEmpty(rectificationRemark)) {
            list.add(data3);
        }

        CommonViewData data4 = new CommonViewData();
        data4.name = "整改照片";
        // The row holds the same list object that was filled above, and pictureNum matches its
        // size at this point.
        data4.pictureList = rectificationPhotoList;
        data4.serviceName = "rectificationPhotoList";
        data4.viewType = CommonViewData.CHOOSE_PICTURE;
        data4.pictureNum = rectificationPhotoList.size();
        if (!rectificationPhotoList.isEmpty()) {
            list.add(data4);
        }


        CommonViewData data5 = new CommonViewData();
        data5.name = "旁站照片";
        data5.pictureList = reinspectionPhotoList;
        data5.serviceName = "reinspectionPhotoList";
        data5.viewType = CommonViewData.CHOOSE_PICTURE;
        data5.pictureNum = reinspectionPhotoList.size();
        if (!reinspectionPhotoList.isEmpty()) {
            list.add(data5);
        }


        CommonViewData data6 = new CommonViewData();
        data6.name = "备注";
        data6.value = reinspectionRemark;
        data6.serviceName = "reinspectionRemark";
        data6.viewType = CommonViewData.COMMON_MEMO_SHOW;
        if (!TextUtils.isEmpty(reinspectionRemark)) {
            list.add(data6);
        }

        // The verdict row appears only when the item has a reinspection remark, so an item that
        // has not been retested shows no verdict. For example, status "3" gives the value "1".
        if (!TextUtils.isEmpty(reinspectionRemark)) {
            // status "1" or "2" shows "否", any other shows "是"
            boolean pass = rectificationStatus.equals("1") || rectificationStatus.equals("2");
            CommonViewData data7 = new CommonViewData();
            data7.name = "发现问题";
            data7.value = pass ? "0" : "1";
            data7.serviceName = "problemFlag";
            data7.viewType = CommonViewData.NEED_TWO_GET_ONE;
            data7.needEdit = true;
            data7.chooseMapContent.add(new PairModel("否", "0"));
            data7.chooseMapContent.add(new PairModel("是", "1"));
            list.add(data7);
        }

        return list;
    }

    /**
     * Removes all views from both containers first, so calling it after every load does not stack
     * duplicate rows. Each row is drawn with its own new empty map, and a null view from
     * DrawViewUtil is skipped.
     */
    public void buildView() {
        binding.viewLin.removeAllViews();
        for (CommonViewData data : viewList) {
            LinearLayout view = DrawViewUtil.getView(this, data, new HashMap<>());
            if (view != null) {
                binding.viewLin.addView(view);
            }
        }

        binding.itemViewLin.removeAllViews();
        if (itemArray != null && itemArray.length() > 0) {
            for (int i = 0; i < itemArray.length(); i++) {
                // A JSONException drops only the failing item; items before and after it are still
                // drawn.
                try {
                    JSONObject object = itemArray.getJSONObject(i);
                    List<CommonViewData> viewDataList = getItemView(object);
                    for (CommonViewData data : viewDataList) {
                        LinearLayout view = DrawViewUtil.getView(this, data, new HashMap<>());
                        if (view != null) {
                            binding.itemViewLin.addView(view);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
