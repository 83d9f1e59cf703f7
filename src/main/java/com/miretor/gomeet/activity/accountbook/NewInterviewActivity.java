/*
 * Drives a screen that records the outcome of an interview with a team leader candidate. On create
 * it builds dataMap's key set from a bundled JSON field list, then loadData fetches the
 * candidate's basic and detail info and fills the header views and the map's values. Clicks open a
 * sub-screen that edits dataMap, a rating dialog, a result chooser and a date picker, and each one
 * writes into the activity's fields; onActivityResult brings the edited values back. uploadData
 * checks those fields in order, then posts twice in sequence: first the detail map, and only after
 * that succeeds, the interview result.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.GetJsonUtil;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EvaluateProDialog;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.utils.DateUtil;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInterviewActivity extends BaseActivity {

    /**
     * Keys are the serviceName values picked in onCreate and values start blank; loadData fills
     * them from detailInfo, the basic info screen returns a replacement map, and uploadData
     * refuses to send while any value is empty.
     */
    public Map<String, String> dataMap = new HashMap<>();
    public TextView name, phoneNumber, plainTime, basicInfo, interviewResult, interviewTime;
    public LinearLayout interviewContentLin, resultContentLin, starLin;
    public EditText interviewContent, resultContent;
    /**
     * enrollId comes from the launching intent and is then replaced by the one in the loaded basic
     * info; interviewDate stays null until a date is picked.
     */
    public String enrollId, interviewDate, projectId;
    /**
     * 3 means join the team leader library and 4 means blacklist; it starts at 3, so the blacklist
     * reason box stays hidden until the chooser returns a non-zero index.
     */
    public int interviewResults = 3;
    /**
     * Star rating from the dialog; 0 means no rating was given and blocks submission.
     */
    public double commenta = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_interview);
        initView();
        // For each of the ten labels, take the first entry whose properityKey equals it and add
        // its serviceName as a key. A label with no match adds nothing, and two labels sharing a
        // serviceName collapse into one key.
        JSONArray dataAry = GetJsonUtil.getJSONArray(NewInterviewActivity.this, "TeamLeaderInterview.json");
        List<String> list = Arrays.asList("学历", "工种", "最小可调配人员", "最大可调配人员", "可周转资金", "是否自有设备", "是否同意调配", "擅长项目类型", "支付劳务报酬方式", "可施工区域");
        for (String str : list) {
            for (int j = 0; j < dataAry.length(); j++) {
                try {
                    JSONObject jsonObject = dataAry.getJSONObject(j);
                    if (str.equals(JsonUtils.getJsonValue(jsonObject, "properityKey", ""))) {
                        dataMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), "");
                        // Stop at the first match so each label adds at most one key.
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the key set exists, because loadData only fills keys already in dataMap.
        loadData();
    }

    /**
     * Posts the enrollId, or an empty string when the intent supplied none, and shows a loading
     * dialog until the reply arrives on the main thread.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewInterviewActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();
                map.put("enrollId", TextUtils.isEmpty(enrollId) ? "" : enrollId);
                return WebOkHttpApi.doPost("teamLibrary/queryWaitingInterviewTeamLeaderInfo/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null reply is treated as a network failure.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A response code of 1 is success; entry is read before that check, so a
                        // reply without it ends in the JSONException handler.
                        int result = JsonUtils.getRespCode(jsonObject, NewInterviewActivity.this);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (result == 1) {
                            if (jsonObject1 != null) {
                                JSONObject basicInfoOb = JsonUtils.getJSONObject(jsonObject1, "basicInfo"); // 面试基本信息
                                if (basicInfoOb != null) {
                                    // Replaces the intent's id, so later uploads use the server's
                                    // value.
                                    enrollId = JsonUtils.getJsonValue(basicInfoOb, "enrollId", ""); // 面试id
                                    name.setText(JsonUtils.getJsonValue(basicInfoOb, "name", "")); // 带班长姓名
                                    phoneNumber.setText(JsonUtils.getJsonValue(basicInfoOb, "phone", "")); // 手机号码
                                    plainTime.setText("计划面试时间：" + JsonUtils.getJsonValue(basicInfoOb, "beginDate", "") + " - " + JsonUtils.getJsonValue(basicInfoOb, "endDate", "")); // 面试时间
                                }
                                JSONObject detailInfoOb = JsonUtils.getJSONObject(jsonObject1, "detailInfo"); // 面试详细信息
                                if (detailInfoOb != null) {
                                    // Only keys already in the map are updated; a key missing from
                                    // detailInfo gets an empty string, which later blocks
                                    // submission.
                                    for (String key : dataMap.keySet()) {
                                        dataMap.put(key, JsonUtils.getJsonValue(detailInfoOb, key, ""));
                                    }
                                }
                            }
                        } else {
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Binds views, reads enrollId from the launching intent and sets the starting visibility from
     * interviewResults, which is 3 here, so the evaluation box shows and the reason box hides.
     */
    public void initView() {
        TextView centerView = findViewById(R.id.center_view);
        centerView.setText("添加面试");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        enrollId = getIntent().getStringExtra("enrollId"); // 面试ID
        name = (TextView) findViewById(R.id.name); //  姓名
        phoneNumber = (TextView) findViewById(R.id.phoneNumber); //  手机号
        plainTime = (TextView) findViewById(R.id.plainTime); // 计划面试时间
        basicInfo = (TextView) findViewById(R.id.basicInfo); // 面试基本信息
        interviewResult = (TextView) findViewById(R.id.interviewResult); // 面试结果
        interviewTime = (TextView) findViewById(R.id.interviewTime); // 面试时间
        starLin = (LinearLayout) findViewById(R.id.starLin); // 为面试评级
        interviewContentLin = (LinearLayout) findViewById(R.id.interviewContentLin); // 负责人为面试评价
        resultContentLin = (LinearLayout) findViewById(R.id.resultContentLin); // 失败原因
        interviewContent = (EditText) findViewById(R.id.interviewContent);
        interviewContent.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), 1, getResources().getColor(R.color.textcolor_alpha_60)));
        resultContent = (EditText) findViewById(R.id.resultContent);
        resultContent.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), 1, getResources().getColor(R.color.textcolor_alpha_60)));
        interviewContentLin.setVisibility(interviewResults == 3 ? View.VISIBLE : View.GONE);
        resultContentLin.setVisibility(interviewResults == 3 ? View.GONE : View.VISIBLE);

    }

    /**
     * Routes clicks by view id; request codes 18 and 20 here must match the checks in
     * onActivityResult.
     */
    public void interviewClick(View view) {
        switch (view.getId()) {
            case R.id.basicInfoLin://  面试基本信息
                Intent intent = new Intent(NewInterviewActivity.this, NewInterviewBasicInfoActivity.class);
                // The whole map is passed, and the sub-screen's edited copy is read back under the
                // same extra name.
                intent.putExtra("dataMap", (Serializable) dataMap);
                startActivityForResult(intent, 18);
                break;
            case R.id.interviewGradeLin: //  为面试评级
                showEvaluateDialog();
                break;
            case R.id.interviewResultLin://  面试结果
                List<String> list = new ArrayList<>();
                list.add("加入班组长库");
                list.add("加入黑名单");
                Intent intent2 = new Intent(mContext, ChooseItemActivity.class);
                intent2.putExtra("title", "请选择面试结果");
                intent2.putExtra("list", (Serializable) list);
                startActivityForResult(intent2, 20);
                break;
            case R.id.interviewTimeLin://  面试时间
                // The picker opens on today's date; the picked string is stored as interviewDate
                // and shown as is.
                TimePickerUtil.showYearMonthDay(NewInterviewActivity.this, DateUtil.getToday(), new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String dateStr) {
                        interviewDate = dateStr;
                        interviewTime.setText(interviewDate);
                    }
                });
                break;
            case R.id.submit://  提交
                uploadData();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: every detail value
     * filled, a date picked, a non-zero rating, a non-blank evaluation, and for result 4 a
     * non-blank blacklist reason. An empty dataMap passes the first check.
     */
    public void uploadData() {
        for (String key : dataMap.keySet()) {
            if (TextUtils.isEmpty(dataMap.get(key))) {
                showToastMsgShort("面试基本信息未填写完整");
                return;
            }
        }
        if (TextUtils.isEmpty(interviewDate)) {
            showToastMsgShort("未选择面试时间");
            return;
        }
        if (commenta == 0) {
            showToastMsgShort("未对面试评级");
            return;
        }
        if (TextUtils.isEmpty(interviewContent.getText().toString().trim())) {
            showToastMsgShort("未填写面试评价");
            return;
        }
        if (interviewResults == 4) {
            if (TextUtils.isEmpty(resultContent.getText().toString().trim())) {
                showToastMsgShort("未填写加入黑名单原因");
                return;
            }

        }
        // The first request saves the enrollId plus all detail values as one flat JSON body.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewInterviewActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("enrollId", enrollId);
                // Detail entries share one map with enrollId, so a detail key named enrollId would
                // replace it.
                map.putAll(dataMap);
                return WebOkHttpApi.doPostJson("teamLibrary/updateWaitingInterviewTeamLeaderInfo/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loading dialog is dismissed here only on failure; on success it stays up
                // across the second request.
                if (s == null) {
                    mDialog.dismiss();
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int result = JsonUtils.getRespCode(jsonObject, NewInterviewActivity.this);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (result == 1) {
                            // The second request starts only after the first reports code 1, so
                            // the result is never recorded without the saved details.
                            new AsyncTask<Void, Void, String>() {

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("enrollId", enrollId); // 面试id 必填
                                    map.put("interviewResults", interviewResults);// 面试结果  必填
                                    map.put("interviewDate", interviewDate);//  面试时间  必填
                                    map.put("interviewRating", commenta); // 面试评级 必填
                                    map.put("interviewEvaluation", interviewContent.getText().toString().trim()); // 面试负责人评价 必填
                                    // The reason is sent whatever the result, so with result 3 it
                                    // carries whatever the hidden box holds, often an empty
                                    // string.
                                    map.put("reasonsBlacklisting", resultContent.getText().toString().trim());  // 加入黑名单原因 选填
                                    return WebOkHttpApi.doPostJson("teamLibrary/completeWaitingInterviewTeamLeader/v1", map);
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    // Dismisses the dialog opened by the outer task.
                                    mDialog.dismiss();
                                    if (s == null) {
                                        showToastMsgShort("网络异常，请检查网络");
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int result = JsonUtils.getRespCode(jsonObject, NewInterviewActivity.this);
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                                            if (result == 1) {
                                                showToastMsgShort("面试完成");
                                                // On success the screen closes.
                                                finish();
                                            } else {
                                                showToastMsgShort(jsonObject1.getString("respMsg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }.execute();
                        } else {
                            mDialog.dismiss();
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A malformed first reply also clears the dialog, since the second task
                        // will not run.
                        mDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Shows the rating dialog; on confirm it stores the rating and redraws starLin with one small
     * star per started unit.
     */
    public void showEvaluateDialog() {

        EvaluateProDialog.getDialog(this, "面试评价", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EvaluateProDialog proDialog = (EvaluateProDialog) dialog;
                commenta = proDialog.getEva_ratingBar().getRating();
                starLin.removeAllViews();
                // With a rating of 3.5 the loop runs for j = 0 to 3: j = 0 to 2 give 3.5 - (j+1)
                // >= 0 and a full star, and j = 3 gives -0.5, a half star. A rating of 3 gives
                // three full stars.
                for (int j = 0; j < commenta; j++) {
                    ImageView imageView = new ImageView(NewInterviewActivity.this);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(NewInterviewActivity.this, 11), DensityUtil.dip2px(NewInterviewActivity.this, 11));
                    layoutParams.setMargins(DensityUtil.dip2px(NewInterviewActivity.this, 1), 0, DensityUtil.dip2px(NewInterviewActivity.this, 1), 0);
                    imageView.setLayoutParams(layoutParams);
                    if (commenta - (j + 1) >= 0) {
                        imageView.setBackgroundResource(R.drawable.ic_rating_star_small_on);
                    } else if (commenta - (j + 1) >= -0.5) {
                        imageView.setBackgroundResource(R.drawable.ic_rating_star_small_on1);
                    }
                    starLin.addView(imageView);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 18; the returned map replaces dataMap outright, so any key the
        // sub-screen drops is lost.
        if (resultCode == 18 && requestCode == 18) {
            dataMap = (Map<String, String>) data.getSerializableExtra("dataMap");
        }
        if (resultCode == 3 && requestCode == 20) {
            int result = data.getIntExtra("result", 0);
            // Index 0 of the chooser list maps to 3 and any other index to 4; the label and the
            // reason box follow the new value.
            interviewResults = result == 0 ? 3 : 4;
            interviewResult.setText(interviewResults == 3 ? "加入班组长库" : "加入黑名单");
            resultContentLin.setVisibility(interviewResults == 3 ? View.GONE : View.VISIBLE);
        }
    }
}
