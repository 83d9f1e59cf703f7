/*
 * Builds and submits a form for one safety side-station record, with its fields described by two
 * lists of CommonViewData. onCreate fills viewList and nestedViewList, and buildView renders both
 * through DrawViewUtil, which also fills viewMap from serviceName to the view it drew. Picker
 * fields first set nowServiceName and then open a chooser activity, a time picker or the photo
 * popup. Their results come back through callbacks or onActivityResult, which write to map under
 * that key. uploadData merges the typed values into map, checks the required fields (the nested
 * ones only when problemFlag is "1") and posts map as JSON.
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
import com.miretor.gomeet.databinding.ActivityNewSafetySideStationBinding;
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

public class NewSafetySideStationActivity extends BaseActivity {
    private ActivityNewSafetySideStationBinding binding;

    /**
     * Camera-or-gallery popup for the photo field; it must exist before the photo field's listener
     * can call showPopupWindow.
     */
    private BottomPopupOption bottomPopupOption;

    /**
     * Main field descriptors; list order is both the display order in viewLin and the order
     * uploadData validates in.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    /**
     * Rectification fields drawn into nestedViewLin; they are shown and required only while
     * problemFlag is "1".
     */
    private List<CommonViewData> nestedViewList = new ArrayList<>();

    /**
     * Values to submit, keyed by serviceName; pickers fill it as they return and uploadData fills
     * it from the views, then the whole map is the JSON body. The photo entry holds a local file
     * path except during an upload.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * serviceName to rendered view, filled by DrawViewUtil.getView in buildView; callbacks cast
     * entries to TextView for choose fields and RecyclerView for the picture field.
     */
    private Map<String, Object> viewMap = new HashMap<>();

    /**
     * Path the camera writes to; it is saved in onSaveInstanceState so a recreated activity can
     * still read the photo on request 3.
     */
    private String tackPhotoUrl = "";
    /**
     * Key of the field whose picker is open; every listener sets it before launching, because
     * onActivityResult and picker callbacks write to map and viewMap under this key.
     */
    private String nowServiceName = "";
    /**
     * Holds a map key name, not an id; the unit listeners set it to "buildId" or "supervisorId" so
     * the request-19 result stores the chosen id under the key of the field that asked.
     */
    private String buildId = "";
    private String buildNo = "";
    /**
     * Read from the launching intent; sent to getBuild, to the station-part chooser and with the
     * upload.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only non-null after recreation; restoring these two strings lets a camera or picker
        // result that arrives afterwards find its path and target field.
        if (savedInstanceState != null) {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            nowServiceName = savedInstanceState.getString("nowServiceName", "");
        }
        binding = ActivityNewSafetySideStationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: the lists must be filled before buildView renders them and fills viewMap,
        // and the popup must exist before any field can be clicked.
        initData();
        initView();
        initBottomPopupOption();
        getViewData();
        getNestedViewData();
        buildView();

    }

    public void initData() {
        // getStringExtra gives null when the extra is absent, and that null is what the later
        // requests carry.
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView() {
        binding.title.tvTitle.setText("安全旁站");
        // The title bar's submit is hidden; submission goes through the upload button only.
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);

        binding.upload.setOnClickListener(v -> uploadData());
    }


    /**
     * Loads the subcontractor list and opens ChooseItemWithModelActivity on request 18; title
     * names the field in the chooser heading and in the empty-list toast, while the field to fill
     * comes from nowServiceName set by the caller.
     */
    public void getPerson(String title) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created on the UI thread before the request starts and not closable by touching
                // outside; onPostExecute dismisses it.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    HashMap<String, String> params1 = new HashMap<>();
                    // The request parameters come only from putRoleIdAndCurrId; no project id is
                    // added here.
                    putRoleIdAndCurrId(params1);

                    return WebUtil.doPost("subcontractor/notification/queryNotificationSubcontractorByProject/v2", params1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both caught exceptions fall through to null, which onPostExecute reports as a
                // network error.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                mDialog.dismiss();
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        // Response envelope: respCode 1 means entry.result holds the rows, any
                        // other code shows entry.respMsg. entry is read before the code is
                        // checked, so a reply without entry throws JSONException, which is only
                        // printed.
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("respCode");
                        JSONObject entry = jo.getJSONObject("entry");
                        if (code == 1) {

                            List<PairModel> list = new ArrayList<>();

                            JSONArray array = entry.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                PairModel model = new PairModel();
                                // Each row becomes a PairModel with contractName as the shown
                                // label and subcontractorId as the value.
                                model.name = JsonUtils.getJsonValue(object, "contractName", null);
                                model.value = JsonUtils.getJsonValue(object, "subcontractorId", null);

                                list.add(model);
                            }

                            // An empty result opens no chooser and only shows a toast.
                            if (!list.isEmpty()) {
                                Intent intent = new Intent(mContext, ChooseItemWithModelActivity.class);
                                intent.putExtra("title", "请选择" + title);
                                intent.putExtra("list", (Serializable) list);
                                // Request 18 sends the chosen item to the person branch of
                                // onActivityResult.
                                startActivityForResult(intent, 18);
                            } else {
                                showToastMsgShort("没有可以选择的" + title);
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
    }

    /**
     * Loads the contractors of projectId and opens the chooser on request 19; both unit fields use
     * it, and buildId/buildNo, set just before, decide which keys receive the chosen id and code.
     */
    public void getBuild(String title) {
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
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("projectId", projectId);

                    return WebUtil.doPost("platform/subcontractor/queryProContractorByProjectList/v1", params1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismissed before parsing, so the dialog closes even if parsing throws.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("respCode");
                        JSONObject entry = jo.getJSONObject("entry");
                        if (code == 1) {
                            List<PairModel> list = new ArrayList<>();
                            JSONArray array = entry.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);

                                PairModel model = new PairModel();
                                model.name = JsonUtils.getJsonValue(object, "corpName", null);
                                model.value = JsonUtils.getJsonValue(object, "contractorId", null);
                                // value2 carries corpCode, which comes back as the "code2" extra
                                // on request 19.
                                model.value2 = JsonUtils.getJsonValue(object, "corpCode", null);
                                list.add(model);
                            }

                            if (!list.isEmpty()) {
                                Intent intent = new Intent(mContext, ChooseItemWithModelActivity.class);
                                intent.putExtra("title", "请选择" + title);
                                intent.putExtra("list", (Serializable) list);
                                startActivityForResult(intent, 19);
                            } else {
                                showToastMsgShort("没有可以选择的" + title);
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
    }


    /**
     * Rebuilds viewList from scratch; only stationPart and problemFlag have needEdit true, so they
     * are the only required main fields.
     */
    public void getViewData() {
        viewList = new ArrayList<>();

        CommonViewData data = new CommonViewData();
        data.name = "旁站部位";
        data.value = "";
        data.serviceName = "stationPart";
        data.viewType = CommonViewData.NEED_CHOOSE;
        data.editHint = "请选择旁站部位";
        data.needEdit = true;
        // Opens ChooseStationPartActivity with type "2" and the project; a result on request 0x11
        // writes the chosen name to both the label and map.
        data.listener = v -> {
            nowServiceName = "stationPart";
            Intent intent = new Intent(this, ChooseStationPartActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("projectId", projectId);
            startActivityForResult(intent, 0x11);
        };
        viewList.add(data);

        CommonViewData data2 = new CommonViewData();
        data2.name = "施工单位";
        data2.value = "";
        data2.serviceName = "build";
        data2.viewType = CommonViewData.COMMON_CHOOSE;
        data2.editHint = "请选择施工单位";
        data2.needEdit = false;
        data2.listener = v -> {
            nowServiceName = "build";
            // Example: clicking this field and choosing a unit leaves map with build=name,
            // buildId=id and buildNo=code.
            buildId = "buildId";
            buildNo = "buildNo";
            getBuild("施工单位");
        };
        viewList.add(data2);

        CommonViewData data5 = new CommonViewData();
        data5.name = "监理单位";
        data5.value = "";
        data5.serviceName = "supervisor";
        data5.viewType = CommonViewData.COMMON_CHOOSE;
        data5.editHint = "请选择监理单位";
        data5.needEdit = false;
        data5.listener = v -> {
            nowServiceName = "supervisor";
            buildId = "supervisorId";
            buildNo = "supervisorNo";
            getBuild("监理单位");
        };
        viewList.add(data5);

        CommonViewData startDate = new CommonViewData();
        startDate.name = "开始时间";
        startDate.value = "";
        startDate.serviceName = "startDate";
        startDate.viewType = CommonViewData.COMMON_CHOOSE;
        startDate.editHint = "请选择开始时间";
        startDate.needEdit = false;
        startDate.listener = v -> {
            nowServiceName = "startDate";

            // Opens with the value already in map (null on first use). The callback gets epoch
            // millis as a string and accepts it only if no end is set or it is strictly earlier:
            // with end 2000, start 1000 is stored and 2000 is rejected. Stored values stay millis,
            // while the label shows yyyy-MM-dd HH:mm.
            TimePickerUtil.showYearMonthDayHourMinutes(this, (String) map.get(nowServiceName), s -> {
                if (TextUtils.isEmpty((String) map.get("endDate")) || Long.parseLong(s) < Long.parseLong((String) map.get("endDate"))) {
                    map.put(nowServiceName, s);
                    ((TextView) viewMap.get(nowServiceName)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s))));
                } else {
                    showToastMsgShort("开始时间不能晚于结束时间");
                }

            });
        };
        viewList.add(startDate);

        CommonViewData endDate = new CommonViewData();
        endDate.name = "结束时间";
        endDate.value = "";
        endDate.serviceName = "endDate";
        endDate.viewType = CommonViewData.COMMON_CHOOSE;
        endDate.editHint = "请选择结束时间";
        endDate.needEdit = false;
        endDate.listener = v -> {
            nowServiceName = "endDate";

            TimePickerUtil.showYearMonthDayHourMinutes(this, (String) map.get(nowServiceName), s -> {

                // Mirror of the start check: the end is accepted only when no start is set or the
                // start is strictly earlier.
                if (TextUtils.isEmpty((String) map.get("startDate")) || Long.parseLong((String) map.get("startDate")) < Long.parseLong(s)) {
                    map.put(nowServiceName, s);
                    ((TextView) viewMap.get(nowServiceName)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s))));
                } else {
                    showToastMsgShort("开始时间不能晚于结束时间");
                }

            });
        };
        viewList.add(endDate);

        CommonViewData data3 = new CommonViewData();
        data3.name = "作业前检查内容";
        data3.value = "";
        data3.serviceName = "beforeInfo";
        // Memo fields have no listener; uploadData reads their text through
        // CommonViewData.getValue.
        data3.viewType = CommonViewData.COMMON_MEMO;
        data3.editHint = "请输入作业前检查内容";
        data3.needEdit = false;
        viewList.add(data3);

        CommonViewData data6 = new CommonViewData();
        data6.name = "检查内容";
        data6.value = "";
        data6.serviceName = "checkInfo";
        data6.viewType = CommonViewData.COMMON_MEMO;
        data6.editHint = "请输入检查内容";
        data6.needEdit = false;
        viewList.add(data6);


        CommonViewData data7 = new CommonViewData();
        data7.name = "旁站照片";
        data7.value = "";
        data7.serviceName = "stationPhoto";
        data7.viewType = CommonViewData.CHOOSE_PICTURE;
        data7.editHint = "请选择旁站照片";
        data7.needEdit = false;
        // One local picture at most: the camera and the gallery each store a single path, which
        // replaces any earlier one.
        data7.netPicture = false;
        data7.pictureNum = 1;
        data7.listener = v -> {
            nowServiceName = "stationPhoto";
            // The popup routes to the camera on request 3 or the gallery on request 4.
            bottomPopupOption.showPopupWindow();
        };
        // Clears the shown picture and removes the path from map.
        data7.deleteClick = v -> {
            map.remove(data7.serviceName);
            // The cast relies on viewMap holding a RecyclerView for this picture field.
            RecyclerView pictureView = (RecyclerView) viewMap.get(data7.serviceName);
            PictureShowAdapter adapter = (PictureShowAdapter) pictureView.getAdapter();
            if (adapter != null) {
                adapter.update(new ArrayList<>());
            }
        };
        viewList.add(data7);

        CommonViewData data8 = new CommonViewData();
        data8.name = "安全员";
        data8.value = "";
        data8.serviceName = "safetyOfficer";
        data8.viewType = CommonViewData.COMMON_CHOOSE;
        data8.editHint = "请选择安全员";
        data8.needEdit = false;
        data8.listener = v -> {
            nowServiceName = "safetyOfficer";
            // Both person fields use the same subcontractor list from getPerson; nowServiceName
            // alone decides which one is filled.
            getPerson("安全员");
        };
        viewList.add(data8);

        CommonViewData data9 = new CommonViewData();
        data9.name = "监理人员";
        data9.value = "";
        data9.serviceName = "supervisorUser";
        data9.viewType = CommonViewData.COMMON_CHOOSE;
        data9.editHint = "请选择监理人员";
        data9.needEdit = false;
        data9.listener = v -> {
            nowServiceName = "supervisorUser";
            getPerson("监理人员");
        };
        viewList.add(data9);

        CommonViewData data10 = new CommonViewData();
        data10.name = "备注";
        data10.value = "";
        data10.serviceName = "remark";
        data10.viewType = CommonViewData.COMMON_MEMO;
        data10.editHint = "请输入备注";
        data10.needEdit = false;
        viewList.add(data10);


        CommonViewData problemFlag = new CommonViewData();
        problemFlag.name = "发现问题";
        problemFlag.value = "";
        problemFlag.serviceName = "problemFlag";
        // The listener treats the clicked view as a RadioButton and matches its text against the
        // names in chooseMapContent, storing the matched value.
        problemFlag.viewType = CommonViewData.NEED_TWO_GET_ONE;
        problemFlag.needEdit = true;
        problemFlag.chooseMapContent.add(new PairModel("否", "0"));
        problemFlag.chooseMapContent.add(new PairModel("是", "1"));

        problemFlag.listener = v -> {
            String viewRadio = ((RadioButton) v).getText().toString().trim();
            for (PairModel model : problemFlag.chooseMapContent) {
                if (viewRadio.equals(model.name)) {
                    map.put(problemFlag.serviceName, model.value);
                    // "0" hides the rectification fields and "1" shows them; hidden fields keep
                    // any text typed earlier.
                    if (model.value.equals("0")) {
                        binding.nestedViewLin.setVisibility(View.GONE);

                    }
                    if (model.value.equals("1")) {
                        binding.nestedViewLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        viewList.add(problemFlag);


    }

    /**
     * All three rectification fields are marked required, but uploadData checks them only when
     * problemFlag is "1".
     */
    public void getNestedViewData() {
        nestedViewList = new ArrayList<>();

        CommonViewData data11 = new CommonViewData();
        data11.name = "整改要求";
        data11.value = "";
        data11.serviceName = "rectificationInfo";
        data11.viewType = CommonViewData.COMMON_MEMO;
        data11.editHint = "请输入整改要求";
        data11.needEdit = true;
        nestedViewList.add(data11);

        CommonViewData data8 = new CommonViewData();
        data8.name = "整改人";
        data8.value = "";
        data8.serviceName = "rectificationUser";
        data8.viewType = CommonViewData.COMMON_CHOOSE;
        data8.editHint = "请选择整改人";
        data8.needEdit = true;
        data8.listener = v -> {
            nowServiceName = "rectificationUser";
            getPerson("整改人");
        };
        nestedViewList.add(data8);


        CommonViewData data9 = new CommonViewData();
        data9.name = "整改期限";
        data9.value = "";
        data9.serviceName = "rectificationDate";
        data9.viewType = CommonViewData.COMMON_CHOOSE;
        data9.editHint = "请选择整改期限";
        data9.needEdit = true;
        data9.listener = v -> {
            nowServiceName = "rectificationDate";
            // Passes the current time in millis plus the stored value; the result is kept as
            // millis, and the label shows only the date as yyyy-MM-dd.
            TimePickerUtil.showYearMonthDayTime(this, String.valueOf(new Date().getTime()), (String) map.get(nowServiceName), s -> {
                map.put(nowServiceName, s);
                ((TextView) viewMap.get(nowServiceName)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(s))));
            });
        };
        nestedViewList.add(data9);
    }


    /**
     * Runs in three phases: copy view values into map, stop at the first missing required field
     * with its hint as a toast, then post map in the background.
     */
    public void uploadData() {
        for (CommonViewData data : viewList) {
            String value = CommonViewData.getValue(data, (View) viewMap.get(data.serviceName));
            // Empty view values are skipped so they do not overwrite values the pickers already
            // put in map; an emptied text field drops its value.
            if (!TextUtils.isEmpty(value))
                map.put(data.serviceName, value);
            else if (viewMap.get(data.serviceName) instanceof EditText)
                map.remove(data.serviceName);
        }
        // Same merge rule for the nested fields; it runs even while they are hidden, so their text
        // is still sent when problemFlag is "0".
        for (CommonViewData data : nestedViewList) {
            String value = CommonViewData.getValue(data, (View) viewMap.get(data.serviceName));
            if (!TextUtils.isEmpty(value))
                map.put(data.serviceName, value);
            else if (viewMap.get(data.serviceName) instanceof EditText)
                map.remove(data.serviceName);
        }

        // Only main fields with needEdit are checked here: stationPart, filled by its chooser, and
        // problemFlag, filled by its radio listener.
        for (CommonViewData data : viewList) {
            if (data.needEdit && TextUtils.isEmpty((String) map.get(data.serviceName))) {
                showToastMsgShort(data.editHint);
                return;
            }
        }

        // The emptiness test guards the equals call against a missing key; the nested fields are
        // required only for "1".
        if (!TextUtils.isEmpty((String) map.get("problemFlag")) && map.get("problemFlag").equals("1")) {
            for (CommonViewData data : nestedViewList) {
                if (data.needEdit && TextUtils.isEmpty((String) map.get(data.serviceName))) {
                    showToastMsgShort(data.editHint);
                    return;
                }
            }
        }

        new AsyncTask<Void, Void, String>() {
            // Map key of the photo field; it has to match the serviceName given to the picture
            // field.
            String stationPhoto = "stationPhoto";
            private MyLoadingDialog mDialog;

            // Keeps the local path so onPostExecute can put it back after the bytes were sent.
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
            protected String doInBackground(Void... params) {
                // Added on the worker thread just before sending, so every post carries the
                // project.
                map.put("projectId", projectId);

                // Replace the local photo path with the image bytes for upload
                if (!TextUtils.isEmpty((String) map.get(stationPhoto)) && new File((String) map.get(stationPhoto)).exists()) {
                    // Only a path that names an existing file is replaced; otherwise the string
                    // itself is sent as is.
                    photoUrl = (String) map.get(stationPhoto);
                    map.put(stationPhoto, ImageUtils.getImageBytes(NewSafetySideStationActivity.this, photoUrl));
                }

                // A null result is shown as a network error in onPostExecute.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/security/insertSecurityStation/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("respCode");
                        JSONObject entry = jo.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort("新增成功");
                            // Success closes the form; any other respCode keeps it open with the
                            // server's message.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that fails to parse may still mean the record was saved, so the
                        // user is asked to check before submitting again.
                        showToastMsgShort("服务器返回数据异常，请确认是否已提交");
                    }
                }
                // Restores the local path in place of the byte data for every outcome, so a retry
                // reads the file again.
                map.put(stationPhoto, photoUrl);
            }

        }.execute();
    }


    /**
     * 初始化底部按钮
     */
    private void initBottomPopupOption() {
        // Position 0 opens the camera, and position 1 opens ImagePickerActivity limited to one
        // image on request 4; the popup is dismissed before either starts.
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(postion -> {
            bottomPopupOption.dismiss();
            switch (postion) {
                // 拍照
                case 0:
                    takePhotoStorySDCard();
                    break;
                // 相册选取
                case 1:
                    // 调用相册
                    Intent intent = new Intent(NewSafetySideStationActivity.this, ImagePickerActivity.class);
                    intent.putExtra("imagecount", 1);
                    startActivityForResult(intent, 4);
                    break;
            }
        });
    }

    /**
     * 拍照
     */
    public void takePhotoStorySDCard() {
        // A fresh file path under IMAGE_PATH_DIR is kept in tackPhotoUrl before the camera starts,
        // so the request-3 result knows where the photo was written.
        String mLocalUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        tackPhotoUrl = mLocalUrl;
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }


    public void buildView() {
        // Clearing both containers first keeps the fields from appearing twice if buildView runs
        // again.
        binding.viewLin.removeAllViews();
        binding.nestedViewLin.removeAllViews();
        for (CommonViewData data : viewList) {
            // A null view means DrawViewUtil drew nothing for that descriptor, so it is skipped;
            // the viewMap entries it adds are what the later callbacks cast.
            LinearLayout view = DrawViewUtil.getView(this, data, viewMap);
            if (view != null) {
                binding.viewLin.addView(view);
            }
        }
        for (CommonViewData data : nestedViewList) {
            LinearLayout view = DrawViewUtil.getView(this, data, viewMap);
            if (view != null) {
                binding.nestedViewLin.addView(view);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity still handle a pending camera or picker result for the right
        // field.
        outState.putString("tackPhotoUrl", tackPhotoUrl);
        outState.putString("nowServiceName", nowServiceName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Station-part result: it needs result code 3 and a "result" extra, but the label and map
        // take "resultName".
        if (resultCode == 3 && requestCode == 0x11 && data.hasExtra("result")) {
            String result = data.getStringExtra("resultName");
            ((TextView) viewMap.get(nowServiceName)).setText(result);
            map.put(nowServiceName, result);
            return;
        }

        // Person result: the label shows the "name" extra and map stores the "code" extra under
        // the current field.
        if (resultCode == 3 && requestCode == 18) {
            String code = data.getStringExtra("name");
            String content = data.getStringExtra("code");

            ((TextView) viewMap.get(nowServiceName)).setText(code);
            map.put(nowServiceName, content);

        }
        // Unit result: the current field gets the name in both label and map, and the id and
        // corpCode go under the key names held in buildId and buildNo, e.g. supervisorId and
        // supervisorNo.
        if (resultCode == 3 && requestCode == 19) {
            String code = data.getStringExtra("name");
            String content = data.getStringExtra("code");
            String content2 = data.getStringExtra("code2");

            ((TextView) viewMap.get(nowServiceName)).setText(code);
            map.put(nowServiceName, code);
            map.put(buildId, content);
            map.put(buildNo, content2);

        }
        // 拍照并保存
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Camera result: the photo is at the path chosen before launch, and showing a one-item
            // list replaces any earlier preview.
            map.put(nowServiceName, tackPhotoUrl);

            List<String> list = new ArrayList<>();
            list.add(tackPhotoUrl);
            RecyclerView pictureShowView = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter adapter = (PictureShowAdapter) pictureShowView.getAdapter();
            if (adapter != null)
                adapter.update(list);
            return;
        }
        // 相册选择照片
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            // Only the first returned path is used, which matches the one-image limit set when the
            // gallery was opened.
            List<String> imageUrls = data.getStringArrayListExtra("imageUrlStrArray");

            if (imageUrls != null && !imageUrls.isEmpty()) {
                map.put(nowServiceName, imageUrls.get(0));
                List<String> list = new ArrayList<>();
                list.add(imageUrls.get(0));
                RecyclerView pictureShowView = (RecyclerView) viewMap.get(nowServiceName);
                PictureShowAdapter adapter = (PictureShowAdapter) pictureShowView.getAdapter();
                if (adapter != null)
                    adapter.update(list);
            }
        }

    }
}
