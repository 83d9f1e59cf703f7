/*
 * Lets the user pick a project, a settlement month and a pay type, then opens the worker
 * settlement list for that choice. Picking a project goes through loadProjectList, which fetches
 * the projects, filters them by role and opens ChooseProjectActivity with request code 17.
 * onActivityResult stores the chosen id and name, and the onResume that follows calls getTime.
 * getTime fetches the project's settlement day and reference date, works out the startTime and
 * endTime month range and recolours the submit button. The month button opens the picker only when
 * a project, both bounds and a nonzero settlement day are present, and submit needs both a project
 * and a picked month.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WagesSettlementActivity extends BaseActivity {
    public TextView tv_submit, setDate;
    public List<ProjectDataModel> projectList = new ArrayList<>();
    public String chooseProjectId = "", choosedProjectName = "";
    /**
     * Settlement day of the month from the server. A value of 0 means no day is set, which blocks
     * month picking and greys the submit button.
     */
    public int intervalDay = 0;
    public String time = "";
    /**
     * Bounds of the month picker. They stay null until getTime receives a non-empty time, and
     * showDatePicker uses only their year and month.
     */
    public Calendar startTime, endTime;
    /**
     * Set to 1 by the left radio button (the default) and to 0 by the right one. It is passed
     * unchanged to the worker list.
     */
    public int payType = 1;
    /**
     * Picked date in yyyy-MM-dd form. It is cleared whenever a new project is chosen, so a month
     * picked for an earlier project is never submitted with the new one.
     */
    public String choosedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_settlement);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        setDate = (TextView) findViewById(R.id.setDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from the chooser this runs after onActivityResult, so a freshly picked
        // project gets its settlement data here. Nothing is fetched before a project is chosen. It
        // also refetches after returning from SetDateActivity.
        if (!TextUtils.isEmpty(chooseProjectId) && !TextUtils.isEmpty(choosedProjectName)) {
            getTime();
        }
    }

    /**
     * 获取结算日
     */
    public void getTime() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                // Role "3" sends its own subcontractor id and every other role sends the child id.
                // The setDate branch in myclick uses the same rule.
                map.put("subcontractorId", User.getInstance().getRoleId().equals("3") ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());
                map.put("projectId", chooseProjectId);
                String url = "settlement/interval/subcontractor/querySubcontractorSettlementInterval/v1";
                return WebOkHttpApi.doPostJson(url, map);
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);

                // A null body is treated as a network failure.
                if (jsonString == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject JSONObject = new JSONObject(jsonString);
                        int respCode = getRespCode(JSONObject);
                        // entry is read before respCode is checked because the error message also
                        // lives inside it. A missing entry throws JSONException, which is only
                        // printed.
                        JSONObject entryJSONObject = JSONObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // A null result means no settlement day is configured, so intervalDay
                            // falls back to 0.
                            if (entryJSONObject.isNull("result")) {
                                intervalDay = 0;
                            } else {
                                JSONObject resultObject = entryJSONObject.getJSONObject("result");
                                intervalDay = Integer.parseInt(JsonUtils.getJsonValue(resultObject, "intervalDay", "0"));
                            }
                            time = JsonUtils.getJsonValue(entryJSONObject, "time", "");
                            // Without a reference date, the range and the button state stay as
                            // they were. startTime may then remain null, which keeps the month
                            // picker closed.
                            if (TextUtils.isEmpty(time)) {
                                return;
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            startTime = Calendar.getInstance();
                            endTime = Calendar.getInstance();
                            // If parsing fails, startTime keeps the current moment.
                            try {
                                startTime.setTime(sdf.parse(time));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Example: with intervalDay 15 and a reference date on day 20, the
                            // date is past the settlement day, so the start moves to day 1 of the
                            // next month. On day 10 it would stay in its own month. Setting day 1
                            // after the add also undoes any end-of-month clamping done by add.
                            if (startTime.get(Calendar.DAY_OF_MONTH) > intervalDay) {
                                startTime.add(Calendar.MONTH, 1);
                                startTime.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), 1);
                            }
                            // endTime starts as now. If today is already past the settlement day
                            // (for example day 20 with intervalDay 15), the last selectable month
                            // moves one month ahead.
                            if (endTime.get(Calendar.DAY_OF_MONTH) > intervalDay) {
                                endTime.add(Calendar.MONTH, 1);
                            }

                            // Looks up the chosen project in the list, which may have been
                            // filtered by role, to read its createStatus. If the project is not
                            // found, the views keep their current state.
                            for (ProjectDataModel model : projectList) {
                                if (model.projectId.equals(chooseProjectId)) {
                                    // With no settlement day, submit is greyed and the set-date
                                    // button appears only for createStatus "1". With a day set,
                                    // submit turns orange and the set-date button is hidden.
                                    if (intervalDay == 0) {
                                        if (model.createStatus.equals("1")) {
                                            tv_submit.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                            setDate.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_submit.setBackgroundColor(getResources().getColor(R.color.gray_text));
                                            setDate.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_submit.setBackgroundColor(getResources().getColor(R.color.text_orange));
                                        setDate.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }
                        } else {
                            showToastMsgShort(entryJSONObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 获取项目列表
     */
    public void loadProjectList() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("createStatus", "0");
                map.put("subProjectStatus", "0");
                String url = "subproject/subcontractor/queryProjectCustomize/v1";
                return WebOkHttpApi.doPostJson(url, map);
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);

                if (jsonString == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject obj = new JSONObject(jsonString);
                        int respCode = getRespCode(obj);
                        JSONObject resultJSONObject = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            // The list is rebuilt on each load, so repeated taps do not duplicate
                            // entries.
                            projectList.clear();
                            JSONArray resultArr = resultJSONObject.getJSONArray("result");
                            int len = resultArr.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject = resultArr.getJSONObject(i);
                                ProjectDataModel model = new ProjectDataModel();
                                model.subProjectId = JsonUtils.getJsonValue(jsonObject, "subProjectId", "");
                                model.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                                model.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", "");
                                model.subcontractorId = JsonUtils.getJsonValue(jsonObject, "subcontractorId", "");
                                model.createStatus = JsonUtils.getJsonValue(jsonObject, "createStatus", "");
                                projectList.add(model);
                            }
                            // Roles "6" and "3" keep only projects whose id appears in their
                            // permission list, and any other role sees the whole list. Reassigning
                            // projectList replaces the field, so getTime later searches this
                            // filtered list.
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> permissionList = AuthProjectPermission.getPermissionList("20073");
                                List<ProjectDataModel> reslist = new ArrayList<>();
                                for (int i = 0; i < projectList.size(); i++) {
                                    if (permissionList.contains(projectList.get(i).projectId)) {
                                        reslist.add(projectList.get(i));
                                    }
                                }
                                projectList = reslist;
                            } else if (User.getInstance().getRoleId().equals("3")) {
                                List<String> permissionList = AuthProjectPermission.getSubPermissionList("11193");
                                List<ProjectDataModel> reslist = new ArrayList<>();
                                for (int i = 0; i < projectList.size(); i++) {
                                    if (permissionList.contains(projectList.get(i).projectId)) {
                                        reslist.add(projectList.get(i));
                                    }
                                }
                                projectList = reslist;
                            }
                            Intent intent = new Intent(WagesSettlementActivity.this, ChooseProjectActivity.class);
                            intent.putExtra("title", "请选择项目");
                            intent.putExtra("list", (Serializable) projectList);
                            // Request code 17 is matched in onActivityResult, which reads back
                            // projectId and projectName when the chooser answers with result 102.
                            startActivityForResult(intent, 17);
                        } else {
                            showToastMsgShort(resultJSONObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 日期选择
     */
    public void showDatePicker() {
        // startDate is today and serves only as the picker's initial value.
        Calendar startDate = Calendar.getInstance();
        Calendar sdate = Calendar.getInstance();
        Calendar edate = Calendar.getInstance();
        // Both bounds are pinned to day 1 of their months. The picker shows only year and month
        // columns, so the range is made of whole months.
        sdate.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), 1);
        edate.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH), 1);

        // Build date picker dialog
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // The picker returns a full date, but the button shows only the first seven
                // characters, the yyyy-MM part.
                choosedDate = format.format(date);
                ((TextView) findViewById(R.id.word_comf_tvbtn_dataend)).setText(choosedDate.substring(0, 7));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(false) // 设置外部是否可取消
                .setDate(startDate)
                .setRangDate(sdate, edate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.rbtn_left:
                payType = 1;
                break;
            case R.id.rbtn_right:
                payType = 0;
                break;
            case R.id.record_work_tvbtn_choosepro:
                loadProjectList();
                break;
            case R.id.word_comf_tvbtn_dataend:
                // The picker needs all four values, but only a missing project or a missing
                // settlement day produces a message, and both messages can show together. With a
                // project and a day but no bounds, the tap simply returns.
                if (TextUtils.isEmpty(chooseProjectId) || startTime == null || endTime == null || intervalDay == 0) {
                    if (TextUtils.isEmpty(chooseProjectId)) {
                        showToastMsgShort("请先选择工程");
                    }
                    if (intervalDay == 0) {
                        showToastMsgShort("未设定工资结算日");
                    }
                    return;
                }
                showDatePicker();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(chooseProjectId)) {
                    showToastMsgShort("请选择工程");
                    return;
                }
                if (TextUtils.isEmpty(choosedDate)) {
                    showToastMsgShort("请选择月份");
                    return;
                }
                Intent intent = new Intent(this, SettlementWorkerListActivity.class);
                intent.putExtra("payType", payType);
                // Turns yyyy-MM-dd into yyyyMM by joining the year characters and the month
                // characters.
                intent.putExtra("month", choosedDate.substring(0, 4) + choosedDate.substring(5, 7));
                intent.putExtra("projectId", chooseProjectId);
                intent.putExtra("projectName", choosedProjectName);
                // Request code 102: when the worker list answers with result 102 and data, this
                // screen closes too.
                startActivityForResult(intent, 102);
                break;
            case R.id.setDate:
                // This reuses the intent variable declared in the submit case of the same switch
                // block.
                intent = new Intent(this, SetDateActivity.class);
                intent.putExtra("projectId", chooseProjectId);
                intent.putExtra("projectName", choosedProjectName);
                intent.putExtra("subcontractorId", User.getInstance().getRoleId().equals("3") ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());
                intent.putExtra("contractName", "直属班组");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including a 102 result that carries no Intent.
        if (data == null) {
            return;
        }
        if (requestCode == 102 && resultCode == 102) {
            finish();
        }
        // A new project clears both the shown month and the stored one, since the month range
        // depends on that project's settlement day.
        if (requestCode == 17 && resultCode == 102) {
            chooseProjectId = data.getStringExtra("projectId");
            choosedProjectName = data.getStringExtra("projectName");
            ((TextView) findViewById(R.id.record_work_tvbtn_choosepro)).setText(choosedProjectName);
            ((TextView) findViewById(R.id.word_comf_tvbtn_dataend)).setText("");
            choosedDate = "";
        }
    }
}
