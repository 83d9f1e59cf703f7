/*
 * Lets a user choose which work-shift schedule a subcontractor or worker is bound to, inside a
 * ChoiceItemActivity list, and saves that choice to the server. getData starts an asynchronous GET
 * that builds the option list: an unbind entry with an empty code, then one entry per shift
 * labelled with its time periods. The list goes to the supplied load listener, and the currently
 * bound shift id is stored in the activity's checkedValue field. When an item is picked, check
 * skips any request if nothing changed, asks the server whether the save would switch bind types,
 * may ask for confirmation, and then editData posts the change; each network step shows a loading
 * dialog, failures become toasts, and a successful save closes the activity.
 */
package com.miretor.gomeet.activity.myproject.attendmanager.impl;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendBindEditImpl implements ChoiceItemActivity.IResultItemChoicedListener {

    /**
     * Host activity that supplies dialogs, toasts, the response-code reader and the shared
     * checkedValue field, which holds the id of the currently bound shift.
     */
    private ChoiceItemActivity mContext;
    /**
     * These ids are sent unchanged as request parameters; the load and save requests send all
     * four, while the check request sends no workerId.
     */
    private String projectId;
    private String bindType;
    private String subcontractorId;
    private String workerId;

    /**
     * Receives the built option list; when it is null, the loaded list is dropped.
     */
    private ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener = null;

    public AttendBindEditImpl(ChoiceItemActivity context, String projectId,
                              String bindType, String subcontractorId,
                              String workerId,
                              ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener) {
        this.mContext = context;
        this.projectId = projectId;
        this.bindType = bindType;
        this.subcontractorId = subcontractorId;
        this.workerId = workerId;
        this.iNetLoadDataListener = iNetLoadDataListener;
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist item) {
        // Only the code of the chosen item matters; the empty code of the unbind entry means
        // removing the binding.
        check(item.dictCode);
    }


    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        // Loading is asynchronous, so null is returned at once and the list reaches the screen
        // later through iNetLoadDataListener.
        loadData();
        return null;
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @SuppressWarnings("deprecation")
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Any exception from the request is logged and turned into a null result, which
                // onPostExecute reports as a network error.
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    map.put("bindType", bindType);
                    map.put("subcontractorId", subcontractorId);
                    map.put("workerId", workerId);
                    return WebUtil.doGet("shifts/subcontractor/queryChooseShiftsBind/v1", map);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before any branch, so it closes on success, on server
                // failure and on malformed JSON alike.
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject res = new JSONObject(result);
                        // entry is read before the code is checked because the failure branch also
                        // shows its respMsg.
                        int respCode = mContext.getRespCode(res);
                        JSONObject entry = res.getJSONObject("entry");
                        if (respCode == 1) {
                            List<LocalParseJsonUtils.Dist> data = new ArrayList<LocalParseJsonUtils.Dist>();
                            LocalParseJsonUtils parseJsonUtils = LocalParseJsonUtils.getInstance();
                            // The unbind option always comes first and has an empty code, which
                            // check and editData treat as removing the binding.
                            LocalParseJsonUtils.Dist dist = parseJsonUtils.new Dist("不绑定班制", "");
                            data.add(dist);
                            // With a null result array, the list holds only the unbind option.
                            if (!entry.isNull("result")) {
                                JSONArray jsonArray = entry.getJSONArray("result");

                                int size = jsonArray.length();
                                for (int i = 0; i < size; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // The label is shiftsName followed by each period from
                                    // getCoverTimeStr in parentheses, each period ending in a
                                    // semicolon; a shift Day with periods 08:00-12:00 and
                                    // 13:00-17:00 gives Day(same-day 08:00-same-day 12:00;same-day
                                    // 13:00-same-day 17:00;) with the day prefixes written out.
                                    String dictLabel = JsonUtils.getJsonValue(jsonObject, "shiftsName", null) + "(";
                                    String dictCode = JsonUtils.getJsonValue(jsonObject, "shiftsId", null);
                                    if (!jsonObject.isNull("shiftsDependence")) {
                                        String shiftsDependence = JsonUtils.getJsonValue(jsonObject, "shiftsDependence", null);
                                        // shiftsDependence holds a JSON array stored as a string,
                                        // so it is parsed a second time.
                                        JSONArray dependMember = new JSONArray(shiftsDependence);
                                        int sizeDepnd = dependMember.length();
                                        for (int j = 0; j < sizeDepnd; j++) {
                                            JSONObject dependObj = dependMember.getJSONObject(j);
                                            String dependenceName = JsonUtils.getJsonValue(dependObj, "dependenceName", null);
                                            // Missing start or end times default to 00:00, so
                                            // getCoverTimeStr still gets HH:MM text.
                                            String dependenceStart = JsonUtils.getJsonValue(dependObj, "startTime", "00:00");
                                            String dependenceEnd = JsonUtils.getJsonValue(dependObj, "endTime", "00:00");
                                            dependenceName = getCoverTimeStr(dependenceStart, dependenceEnd);//标签中显示时间段而不是名字

                                            dictLabel += dependenceName + ";";
                                        }
                                    }

                                    dictLabel += ")";
                                    // The shift flagged 1 is the one currently bound, and its id
                                    // becomes checkedValue, the baseline that check and editData
                                    // compare a new choice against; if no shift is flagged,
                                    // checkedValue keeps its earlier value.
                                    String checked = JsonUtils.getJsonValue(jsonObject, "checked", null);
                                    if (checked.equals("1")) {
                                        mContext.checkedValue = dictCode;
                                    }
                                    dist = parseJsonUtils.new Dist(dictLabel, dictCode);
                                    data.add(dist);

                                }
                            }

                            if (iNetLoadDataListener != null) {
                                iNetLoadDataListener.netLoadDataListener(data);
                            }

                        } else {
                            // On a non-1 code, the server's message is shown and no list is
                            // delivered.
                            mContext.showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mContext.showToastMsgShort("网络异常，请检查网络");
                    }
                }
            }
        }.execute();
    }

    /**
     * Turns two HH:MM strings into a range where hours of 24 or more mean the next day. Each hour
     * or minute pair drops a leading zero before parsing, hours of 24 or more lose 24 and get the
     * next-day prefix, and both numbers are padded back to two digits. For example, 08:30 and
     * 25:05 give the same-day prefix with 08:30, a dash, then the next-day prefix with 01:05.
     * Inputs must be at least five characters with the minutes at indexes 3-4, or substring
     * throws.
     */
    private String getCoverTimeStr(String startTime, String endTime) {
        String res = "";
        int startIntMin;
        int startIntHour;
        int endIntMin;
        int endIntHour;
        String startCharMin;
        String startCharHour;
        String endCharMin;
        String endCharHour;
        boolean isStartND = false;//下一天   大于等于24为下一天
        boolean isEndND = false;//下一天

        // startCharMin briefly holds the first hour digit; it only decides whether to skip a
        // leading zero.
        startCharMin = startTime.substring(0, 1);
        startCharHour = startTime.substring(startCharMin.equals("0") ? 1 : 0, 2);
        startIntHour = Integer.parseInt(startCharHour);
        if (startIntHour >= 24) {
            isStartND = true;
            startIntHour -= 24;
        }

        // The minute digits at indexes 3-4 get the same zero-skipping treatment, e.g. 05 is parsed
        // from just 5.
        startCharMin = startTime.substring(3, 4);
        startCharMin = startTime.substring(startCharMin.equals("0") ? 4 : 3, 5);
        startIntMin = Integer.parseInt(startCharMin);

        endCharMin = endTime.substring(0, 1);
        endCharHour = endTime.substring(endCharMin.equals("0") ? 1 : 0, 2);
        endIntHour = Integer.parseInt(endCharHour);
        if (endIntHour >= 24) {
            isEndND = true;
            endIntHour -= 24;
        }

        endCharMin = endTime.substring(3, 4);
        endCharMin = endTime.substring(endCharMin.equals("0") ? 4 : 3, 5);
        endIntMin = Integer.parseInt(endCharMin);


        // Each number below 10 is padded back to two digits, so 1 and 5 print as 01:05.
        res += (isStartND ? "次日" : "今日") + (startIntHour < 10 ? "0" : "") + startIntHour + ":" +
                (startIntMin < 10 ? "0" : "") + startIntMin + "-"
                + (isEndND ? "次日" : "今日") + (endIntHour < 10 ? "0" : "") + endIntHour + ":" +
                (endIntMin < 10 ? "0" : "") + endIntMin;


        return res;
    }

    /**
     * Posts the new binding; within this class it is reached only from check, after its server
     * query and, when bind types switch, after the user confirms.
     */
    private void editData(final String checkedVal) {
        if (TextUtils.isEmpty(checkedVal) && TextUtils.isEmpty(mContext.checkedValue)) {//之前为不绑定 此时设置为不绑定不修改
            mContext.finish();
            return;
        }
        if (!TextUtils.isEmpty(checkedVal) && !TextUtils.isEmpty(mContext.checkedValue)) {//之前不为不绑定
            if (checkedVal.equals(mContext.checkedValue)) {//此时设置为设置的还为原来的也不修改
                mContext.finish();
                return;
            }
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @SuppressWarnings("deprecation")
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    map.put("bindType", bindType);
                    // modifyType 0 removes the binding and, because the new value is empty, sends
                    // the previously bound id as shiftsId; modifyType 1 binds the chosen id. For
                    // example, checkedValue 12 and an unbind choice send modifyType 0 with
                    // shiftsId 12.
                    map.put("modifyType", TextUtils.isEmpty(checkedVal) ? "0" : "1");
                    map.put("subcontractorId", subcontractorId);
                    map.put("shiftsId", TextUtils.isEmpty(checkedVal) ? mContext.checkedValue : checkedVal);
                    map.put("workerId", workerId);
                    return WebUtil.doPost("shifts/subcontractor/modifyBindShifst/v1", map);
                } catch (ClientProtocolException e1) {
                    // Protocol and I/O failures are logged and yield null, which shows the network
                    // toast.
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject res = new JSONObject(result);
                        int respCode = res.getInt("respCode");
                        JSONObject entry = res.getJSONObject("entry");
                        if (respCode == 1) {
                            // Only a successful save closes the screen; on failure it stays open
                            // so another item can be chosen.
                            mContext.finish();
                        } else {
                            mContext.showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mContext.showToastMsgShort("网络异常，请检查网络");
                    }
                }
            }
        }.execute();
    }

    /**
     * Handles a pick: after the no-change guard, it asks the server whether saving under this
     * bindType would replace bindings of the other type, then passes checkedVal to editData either
     * directly or after confirmation.
     */
    private void check(final String checkedVal) {
        if (TextUtils.isEmpty(checkedVal) && TextUtils.isEmpty(mContext.checkedValue)) {//之前为不绑定 此时设置为不绑定不修改
            mContext.finish();
            return;
        }
        if (!TextUtils.isEmpty(checkedVal) && !TextUtils.isEmpty(mContext.checkedValue)) {//之前不为不绑定
            if (checkedVal.equals(mContext.checkedValue)) {//此时设置为设置的还为原来的也不修改
                mContext.finish();
                return;
            }
        }

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @SuppressWarnings("deprecation")
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    map.put("subcontractorId", subcontractorId);
                    map.put("bindType", bindType);
                    try {
                        // NetworkErrorException is caught apart from the outer protocol and I/O
                        // catches; every failure ends in a null result.
                        return WebUtil.doGet("shifts/subcontractor/querySubcontractorBindShifts/v1",
                                map);
                    } catch (NetworkErrorException e1) {
                        e1.printStackTrace();
                    }
                } catch (ClientProtocolException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject res = new JSONObject(result);
                        int respCode = res.getInt("respCode");
                        JSONObject entry = res.getJSONObject("entry");
                        if (respCode == 1) {
                            // A missing result defaults to 0, which saves without asking.
                            String isChange = JsonUtils.getJsonValue(entry, "result", "0");
                            if ("1".equals(isChange)) {//需要切换
                                // The message names the bind type being switched to and the one
                                // whose settings get cleared: bindType 1 maps to project manager,
                                // any other value to group leader. Cancel has no listener, so
                                // nothing is saved and the screen stays open.
                                mContext.showCustomAlertDialog("切换绑定至" + (bindType.equals("1") ? "项目经理" : "组长") + "后，绑定" + (bindType.equals("1") ? "组长" : "项目经理") + "的设置将清空，是否确认切换？",
                                        "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                editData(checkedVal);
                                            }
                                        }, "取消", null);

                            } else {//无需切换 直接请求编辑
                                editData(checkedVal);
                            }
                        } else {
                            mContext.showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mContext.showToastMsgShort("网络异常，请检查网络");
                    }
                }
            }
        }.execute();
    }
}
