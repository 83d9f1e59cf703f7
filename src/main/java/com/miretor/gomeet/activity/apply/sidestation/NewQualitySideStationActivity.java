/*
 * Builds and submits a quality side-station inspection form for one project. onCreate reads the
 * project id, describes the main rows and the nested rectification rows as CommonViewData lists,
 * and buildView turns each row into a view. It passes viewMap to DrawViewUtil.getView, and later
 * code looks up each row's view there by serviceName. Pickers, child activities and the photo
 * popup record the active row in nowServiceName, and their results are written into map and into
 * that row's view. uploadData copies view contents into map, checks the required rows, then posts
 * map with the project id.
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
import com.miretor.gomeet.databinding.ActivityNewQualitySideStationBinding;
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
 * 质量旁站
 */
public class NewQualitySideStationActivity extends BaseActivity
{
    /**
     * Camera-or-album popup, built in initBottomPopupOption and opened by the photo row's
     * listener.
     */
    private BottomPopupOption bottomPopupOption;
    private ActivityNewQualitySideStationBinding binding;
    /**
     * Read from the launching intent's "projectId" extra, passed to the station-part chooser and
     * added to the upload body.
     */
    private String projectId;
    /**
     * Main form rows; needEdit marks the rows that uploadData requires before posting.
     */
    private List<CommonViewData> viewList = new ArrayList<>();
    /**
     * Rectification rows, placed in nestedViewLin; they are required only when problemFlag is "1".
     */
    private List<CommonViewData> nestedViewList = new ArrayList<>();
    /**
     * Form values keyed by serviceName, which become the request body. Picker results land here as
     * soon as they are chosen, while typed text is copied in only at upload time.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * serviceName to row view. Result handlers cast the entry to TextView for choose rows and to
     * RecyclerView for the picture row, so the cast must match the row's viewType.
     */
    private Map<String, Object> viewMap = new HashMap<>();
    /**
     * Path that the camera is told to write to. The camera result (request 3) carries no path, so
     * it is read from here and kept in saved state.
     */
    private String tackPhotoUrl = "";
    /**
     * serviceName of the row whose picker or child activity opened last; every result callback
     * uses it as the key into map and viewMap.
     */
    private String nowServiceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores the camera path and the active row after the activity is recreated, for example
        // while the camera is open; without it, a late result would not find its row.
        if (savedInstanceState != null)
        {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            nowServiceName = savedInstanceState.getString("nowServiceName", "");
        }
        binding = ActivityNewQualitySideStationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: buildView runs last because it needs both row lists, and the popup exists
        // before any photo row can be tapped.
        initData();
        initView();
        initBottomPopupOption();
        getViewData();
        getNestedViewData();
        buildView();
    }

    public void initData()
    {
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView()
    {
        binding.title.tvTitle.setText("质量旁站");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        // Submission goes through this button only, so the title bar's submit control is hidden.
        binding.upload.setOnClickListener(view -> uploadData());
    }

    public void getViewData()
    {
        // A fresh list is made so that calling this again replaces the rows rather than appending
        // duplicates.
        viewList = new ArrayList<>();

        CommonViewData data1 = new CommonViewData();
        data1.name = "旁站部位";
        data1.value = "";
        data1.serviceName = "stationPart";
        data1.viewType = CommonViewData.NEED_CHOOSE;
        data1.editHint = "请选择旁站部位";
        data1.needEdit = true;
        // Opens the station-part chooser under request code 17. onActivityResult stores the
        // returned resultName text as this row's value.
        data1.listener = (v -> {
            nowServiceName = "stationPart";
            Intent intent = new Intent(this, ChooseStationPartActivity.class);
            intent.putExtra("type","1");
            intent.putExtra("projectId",projectId);
            startActivityForResult(intent, 17);
        });
        viewList.add(data1);

        CommonViewData data2 = new CommonViewData();
        data2.name = "日期";
        data2.value = "";
        data2.serviceName = "qualityDate";
        data2.viewType = CommonViewData.NEED_CHOOSE;
        data2.editHint = "请选择日期";
        data2.needEdit = true;
        data2.listener = (v -> {
            nowServiceName = "qualityDate";
            // The picker receives the stored value as its starting point and returns a millisecond
            // string. The raw milliseconds go into map, and the label shows only yyyy-MM-dd.
            TimePickerUtil.showYearMonthDayTime(this, (String) map.get("qualityDate"), time -> {
                map.put(nowServiceName, time);
                TextView textView = (TextView) viewMap.get(nowServiceName);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time))));
            });
        });
        viewList.add(data2);

        CommonViewData data3 = new CommonViewData();
        data3.name = "天气";
        data3.value = "";
        data3.serviceName = "weather";
        data3.viewType = CommonViewData.COMMON_EDIT;
        data3.editHint = "请输入天气";
        data3.needEdit = false;
        viewList.add(data3);

        CommonViewData data4 = new CommonViewData();
        data4.name = "开始时间";
        data4.value = "";
        data4.serviceName = "startDate";
        data4.viewType = CommonViewData.COMMON_CHOOSE;
        data4.editHint = "请选择开始时间";
        data4.needEdit = false;
        data4.listener = (v -> {
            nowServiceName = "startDate";
            TimePickerUtil.showYearMonthDayHourMinutes(this, (String) map.get("startDate"), time -> {
                // Start must be strictly earlier than end. For example, with endDate "1000",
                // picking "1000" or "1200" as start shows the toast and leaves map and the label
                // unchanged.
                if (!TextUtils.isEmpty((String) map.get("endDate")))
                {
                    if (Long.parseLong(time) >= Long.parseLong((String) map.get("endDate")))
                    {
                        showToastMsgShort("开始时间不能晚于结束时间");
                        return;
                    }
                }
                map.put(nowServiceName, time);
                TextView textView = (TextView) viewMap.get(nowServiceName);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time))));
            });
        });
        viewList.add(data4);

        CommonViewData data5 = new CommonViewData();
        data5.name = "结束时间";
        data5.value = "";
        data5.serviceName = "endDate";
        data5.viewType = CommonViewData.COMMON_CHOOSE;
        data5.editHint = "请选择结束时间";
        data5.needEdit = false;
        data5.listener = (v -> {
            nowServiceName = "endDate";
            TimePickerUtil.showYearMonthDayHourMinutes(this, (String) map.get("endDate"), time -> {
                if (!TextUtils.isEmpty((String) map.get("startDate")))
                {
                    // Mirror of the start check: an end at or before the stored start is rejected,
                    // so equal times are never accepted.
                    if (Long.parseLong((String) map.get("startDate")) >= Long.parseLong(time))
                    {
                        showToastMsgShort("开始时间不能晚于结束时间");
                        return;
                    }
                }
                map.put(nowServiceName, time);
                TextView textView = (TextView) viewMap.get(nowServiceName);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time))));
            });
        });
        viewList.add(data5);

        CommonViewData data6 = new CommonViewData();
        data6.name = "项目部旁站情况";
        data6.value = "";
        data6.serviceName = "projectDeptStationInfo";
        data6.viewType = CommonViewData.COMMON_MEMO;
        data6.editHint = "请输入项目部旁站情况";
        data6.needEdit = false;
        viewList.add(data6);

        CommonViewData data7 = new CommonViewData();
        data7.name = "监理单位旁站情况";
        data7.value = "";
        data7.serviceName = "supervisorStationInfo";
        data7.viewType = CommonViewData.COMMON_MEMO;
        data7.editHint = "请输入监理单位旁站情况";
        data7.needEdit = false;
        viewList.add(data7);

        CommonViewData data8 = new CommonViewData();
        data8.name = "旁站照片";
        data8.value = "";
        data8.serviceName = "stationPhoto";
        data8.viewType = CommonViewData.CHOOSE_PICTURE;
        data8.editHint = "请选择旁站照片";
        data8.needEdit = false;
        // A single local picture: pictureNum 1 matches the album picker's imagecount 1, and
        // onActivityResult keeps only one path.
        data8.netPicture = false;
        data8.pictureNum = 1;
        data8.listener = (v -> {
            nowServiceName = "stationPhoto";
            bottomPopupOption.showPopupWindow();
        });
        // Clearing resets the thumbnails and drops any path stored in map under stationPhoto.
        data8.deleteClick = (v -> {
            map.remove(data8.serviceName);
            RecyclerView recyclerView = (RecyclerView) viewMap.get(data8.serviceName);
            PictureShowAdapter adapter = (PictureShowAdapter) recyclerView.getAdapter();
            if (adapter != null)
            {
                adapter.update(new ArrayList<>());
            }
        });
        viewList.add(data8);

        CommonViewData data9 = new CommonViewData();
        data9.name = "备注";
        data9.value = "";
        data9.serviceName = "remark";
        data9.viewType = CommonViewData.COMMON_MEMO;
        data9.editHint = "请输入备注";
        data9.needEdit = false;
        viewList.add(data9);

        CommonViewData data10 = new CommonViewData();
        data10.name = "发现问题";
        data10.value = "";
        data10.serviceName = "problemFlag";
        data10.viewType = CommonViewData.NEED_TWO_GET_ONE;
        data10.needEdit = true;
        // The radio labels map to the submitted codes "0" and "1"; the listener resolves the
        // tapped label back to its code.
        data10.chooseMapContent.add(new PairModel("否", "0"));
        data10.chooseMapContent.add(new PairModel("是", "1"));
        data10.listener = (v -> {
            RadioButton radioButton = (RadioButton) v;
            String nameStr = radioButton.getText().toString().trim();
            // Matches the tapped button's trimmed text against each pair name. A label that
            // matches neither name changes neither map nor visibility.
            for (PairModel pairModel : data10.chooseMapContent)
            {
                if (nameStr.equals(pairModel.name))
                {
                    map.put(data10.serviceName, pairModel.value);
                    if (pairModel.value.equals("0"))
                    {
                        // Hiding the nested area only skips its validation. uploadData still
                        // copies nested rows into map, so values typed before switching to "否" are
                        // still sent.
                        binding.nestedViewLin.setVisibility(View.GONE);
                    }
                    if (pairModel.value.equals("1"))
                    {
                        binding.nestedViewLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        viewList.add(data10);
    }

    public void getNestedViewData()
    {
        // Replaced rather than cleared, for the same reason as viewList.
        nestedViewList = new ArrayList<>();
        CommonViewData data1 = new CommonViewData();
        data1.name = "整改要求";
        data1.value = "";
        data1.serviceName = "rectificationInfo";
        data1.viewType = CommonViewData.COMMON_MEMO;
        data1.editHint = "请输入整改要求";
        data1.needEdit = true;
        nestedViewList.add(data1);

        CommonViewData data3 = new CommonViewData();
        data3.name = "整改人";
        data3.value = "";
        data3.serviceName = "rectificationUser"; // 责任分包单位
        data3.viewType = CommonViewData.COMMON_CHOOSE;
        data3.editHint = "请选择整改人";
        data3.needEdit = true;
        data3.listener = (v -> {
            // Fetches the project's subcontractors in the background, then opens a chooser under
            // request 20 if any are returned.
            nowServiceName = "rectificationUser";
            new AsyncTask<Void, Void, String>()
            {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute()
                {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(mContext);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... args)
                {
                    // This local map shadows the form's map; it holds only what putRoleIdAndCurrId
                    // adds, so the form values are not sent with this query.
                    HashMap<String, String> map = new HashMap<>();
                    try
                    {
                        putRoleIdAndCurrId(map);
                        return WebUtil.doPost("subcontractor/notification/queryNotificationSubcontractorByProject/v2", map);
                    } catch (ClientProtocolException e)
                    {
                        e.printStackTrace();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    // Either exception ends in null, which onPostExecute reports as a network
                    // error.
                    return null;
                }

                @Override
                protected void onPostExecute(String response)
                {
                    // The dialog is dismissed before any branch, so it closes on every outcome,
                    // including parse errors.
                    mDialog.dismiss();
                    super.onPostExecute(response);
                    if (response == null)
                    {
                        showToastMsgShort("网络异常，请检查网络");
                        return;
                    } else
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);

                            // respCode 1 means success. entry is read before the code is checked,
                            // so a reply without entry ends in the JSONException branch, which
                            // only logs.
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1)
                            {
                                List<PairModel> list = new ArrayList<>();

                                JSONArray result =entry.getJSONArray("result");

                                for (int i = 0, length = result.length(); i < length; i++)
                                {
                                    JSONObject item = result.getJSONObject(i);
                                    PairModel pairModel = new PairModel();
                                    // Each item becomes a pair of contractName for display and
                                    // subcontractorId as the value, with null passed to
                                    // getJsonValue as the default.
                                    pairModel.name = JsonUtils.getJsonValue(item, "contractName", null);
                                    pairModel.value = JsonUtils.getJsonValue(item, "subcontractorId", null);
                                    list.add(pairModel);
                                }

                                if (!list.isEmpty())
                                {
                                    Intent intent = new Intent(mContext, ChooseItemWithModelActivity.class);
                                    intent.putExtra("title","请选择整改人");
                                    intent.putExtra("list", (Serializable) list);
                                    // The chosen pair comes back under request 20; its name is
                                    // shown and its code (the subcontractorId) is stored.
                                    startActivityForResult(intent, 20);
                                } else
                                {
                                    showToastMsgShort("没有可以选择的整改人");
                                }

                            } else
                            {
                                showToastMsgShort(entry.getString("respMsg"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        });
        nestedViewList.add(data3);

        CommonViewData data2 = new CommonViewData();
        data2.name = "整改期限";
        data2.value = "";
        data2.serviceName = "rectificationDate";
        data2.viewType = CommonViewData.COMMON_CHOOSE;
        data2.editHint = "请选择整改期限";
        data2.needEdit = true;
        data2.listener = (v ->
        {
            nowServiceName = "rectificationDate";
            // Unlike the other pickers, this overload also receives the current time in
            // milliseconds as an extra first argument, alongside the stored value.
            TimePickerUtil.showYearMonthDayTime(this, String.valueOf(new Date().getTime()), (String) map.get(nowServiceName), time -> {

                map.put(nowServiceName, time);
                TextView textView = (TextView) viewMap.get(nowServiceName);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time))));
            });
        });
        nestedViewList.add(data2);


    }

    /**
     * 上传数据
     */
    public void uploadData()
    {
        // Reads each row's view into map. An emptied text field drops its value; any other empty
        // reading never overwrites a value already there, so picker results set through
        // nowServiceName survive.
        for (CommonViewData commonViewData : viewList)
        {
            String value = CommonViewData.getValue(commonViewData, (View) viewMap.get(commonViewData.serviceName));
            if (!TextUtils.isEmpty(value))
            {
                map.put(commonViewData.serviceName, value);
            }
            else if (viewMap.get(commonViewData.serviceName) instanceof EditText)
            {
                map.remove(commonViewData.serviceName);
            }
        }

        // The same copy rule applies to the nested rows, whether or not the nested area is
        // visible.
        for (CommonViewData commonViewData : nestedViewList)
        {
            String value = CommonViewData.getValue(commonViewData, (View) viewMap.get(commonViewData.serviceName));
            if (!TextUtils.isEmpty(value))
            {
                map.put(commonViewData.serviceName, value);
            }
            else if (viewMap.get(commonViewData.serviceName) instanceof EditText)
            {
                map.remove(commonViewData.serviceName);
            }
        }

        // Checks run in row order, and only the first missing required row's hint is shown before
        // stopping. Values come from map, so picker rows count as filled only after their result
        // was stored.
        for (CommonViewData commonViewData : viewList)
        {
            if (commonViewData.needEdit)
            {
                if (TextUtils.isEmpty((String) map.get(commonViewData.serviceName)))
                {
                    showToastMsgShort(commonViewData.editHint);
                    return;
                }
            }
        }

        // Nested rows are enforced only for flag "1". For example, flag "0" with an empty
        // rectificationInfo passes this check and is posted.
        if (!TextUtils.isEmpty((String) map.get("problemFlag")))
        {
            if (map.get("problemFlag").equals("1"))
            {
                for (CommonViewData commonViewData : nestedViewList)
                {
                    if (commonViewData.needEdit)
                    {
                        if (TextUtils.isEmpty((String) map.get(commonViewData.serviceName)))
                        {
                            showToastMsgShort(commonViewData.editHint);
                            return;
                        }
                    }
                }
            }
        }

        new AsyncTask<Void, Void, String>()
        {
            // Key of the photo entry, which is temporarily swapped from a path to image data for
            // the request.
            String stationPhoto = "stationPhoto";
            private MyLoadingDialog mDialog;
            // Local path kept so that onPostExecute can put it back after every reply, whether it
            // succeeded or not, and a retry re-reads the file. When no file was swapped it stays
            // null, and null is what gets put back.
            private String photoUrl;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... args)
            {
                // projectId is written into the shared map on each upload, so it is part of the
                // posted body.
                map.put("projectId", projectId);
                if (!(TextUtils.isEmpty((String) map.get(stationPhoto))))
                {
                    // Only a path to an existing file is replaced by its bytes; any other value is
                    // posted unchanged.
                    if (new File((String) map.get(stationPhoto)).exists())
                    {
                        photoUrl = (String) map.get(stationPhoto);
                        // 用图片数据替换图片路径
                        map.put(stationPhoto, ImageUtils.getImageBytes(NewQualitySideStationActivity.this, photoUrl));
                    }
                }

                // Posts the whole map. The reply string, or null, is handed to onPostExecute on
                // the main thread.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/quality/insertQualityStation/v1", map);
            }

            @Override
            protected void onPostExecute(String response)
            {
                super.onPostExecute(response);
                // The dialog closes before the reply is examined, so it also closes for a null
                // reply or a parse failure.
                mDialog.dismiss();
                if (response == null)
                {
                    showToastMsgShort("网络异常，请检查网络");
                } else
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        // respCode 1 means the record was saved and the screen closes. Other codes
                        // show entry.respMsg, and map is kept for another attempt.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1)
                        {
                            showToastMsgShort("新增成功");
                            finish();
                        } else
                        {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                // 还原图片路径
                map.put(stationPhoto, photoUrl);
            }
        }.execute();


    }

    /**
     * 初始化选图弹窗
     */
    private void initBottomPopupOption()
    {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        // Index 0 opens the camera; index 1 opens the album picker. The popup is dismissed first
        // in both cases.
        bottomPopupOption.setItemClickListener(text ->
        {
            bottomPopupOption.dismiss();

            switch (text)
            {
                case 0:
                    takePhotoStorySDCard();
                    break;

                case 1:
                    Intent imageIntent = new Intent(this,
                            ImagePickerActivity.class);
                    // The album picker is limited to one image under request 4, matching the photo
                    // row's single slot.
                    imageIntent.putExtra("imagecount", 1);
                    startActivityForResult(imageIntent, 4);
                    break;
                default:

                    break;
            }

        });

    }

    /**
     * 拍照
     */
    public void takePhotoStorySDCard()
    {
        // Each shot gets a new .jpg path under IMAGE_PATH_DIR, so an earlier photo file is not
        // overwritten. The path is kept in tackPhotoUrl for the request-3 result.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }

    public void buildView()
    {
        // Both containers are emptied first, so calling buildView again does not stack duplicate
        // rows.
        binding.viewLin.removeAllViews();
        binding.nestedViewLin.removeAllViews();
        for (CommonViewData commonViewData : viewList)
        {
            LinearLayout linearLayout = DrawViewUtil.getView(this, commonViewData, viewMap);
            // Rows for which DrawViewUtil returns null are left out of the layout.
            if(linearLayout != null){
                binding.viewLin.addView(linearLayout);
            }
        }

        for (CommonViewData commonViewData : nestedViewList)
        {
            // Nested rows share viewMap with the main rows, so serviceNames must be unique across
            // both lists or one row's view would replace the other's.
            LinearLayout linearLayout = DrawViewUtil.getView(this, commonViewData, viewMap);
            if(linearLayout != null){
                binding.nestedViewLin.addView(linearLayout);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These two fields are the only state saved here; map and viewMap are not.
        outState.putString("tackPhotoUrl", tackPhotoUrl);
        outState.putString("nowServiceName", nowServiceName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 3 is the success code used by the child choosers. The station-part result is
        // applied only when the "result" extra is present, and the stored value is the resultName
        // text.
        if (resultCode == 3 && requestCode == 17)
        {
            if (data.hasExtra("result"))
            {
                String name = data.getStringExtra("resultName");
                TextView textView = (TextView) viewMap.get(nowServiceName);
                textView.setText(name);

                map.put(nowServiceName, name);
                return;
            }
        }

        // The rectification-user reply is displayed by name but stored as its code. There is no
        // return here, but the later branches require request 3 or 4, so they do not run.
        if (resultCode == 3 && requestCode == 20)
        {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            TextView textView = (TextView) viewMap.get(nowServiceName);
            textView.setText(name);

            map.put(nowServiceName, code);

        }

        // Camera success: the row's value becomes tackPhotoUrl and the thumbnail list is replaced
        // by that single path.
        if (requestCode == 3 && resultCode == RESULT_OK)
        {
            map.put(nowServiceName, tackPhotoUrl);
            List<String> list = new ArrayList<>();
            list.add(tackPhotoUrl);
            RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
            PictureShowAdapter adapter = (PictureShowAdapter) recyclerView.getAdapter();
            if (adapter != null)
            {
                adapter.update(list);
            }
            return;
        }

        // Album result: only the first path is used. A null or empty list leaves the row and map
        // unchanged.
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE)
        {
            List<String> listUrls = data
                    .getStringArrayListExtra(
                            "imageUrlStrArray");
            if (listUrls != null && !listUrls.isEmpty())
            {
                map.put(nowServiceName, listUrls.get(0));
                List<String> list = new ArrayList<>();
                list.add(listUrls.get(0));
                RecyclerView recyclerView = (RecyclerView) viewMap.get(nowServiceName);
                PictureShowAdapter adapter = (PictureShowAdapter) recyclerView.getAdapter();
                if (adapter != null)
                {
                    adapter.update(list);
                }
            }
        }
    }
}
