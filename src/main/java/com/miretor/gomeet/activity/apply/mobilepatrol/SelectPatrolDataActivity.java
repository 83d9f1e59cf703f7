/*
 * Presents a filter form for patrol records and returns the chosen filters to the calling screen.
 * initData reads the page type, project id and any earlier selection from the launching Intent.
 * loadData then starts two background requests, one for patrol positions and one for people, and
 * each prepends an "All" entry. When the people request finishes, initView labels each row from
 * the shared SelectDataModel and wires the pickers, which edit that model in place. Submit returns
 * the model plus a comma-joined summary of the chosen labels under result code 102.
 */
package com.miretor.gomeet.activity.apply.mobilepatrol;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.utils.DateUtil;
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

/**
 * Filter screen; selectDataModel is the single piece of state that every picker writes and that
 * submit hands back.
 */
public class SelectPatrolDataActivity extends BaseActivity {

    public TextView patrolPosition, patrolStatus, patrolResult, patrolDate, patrolPerson;
    public LinearLayout patrolPositionLin, patrolStatusLin, patrolResultLin, patrolDateLin, patrolPersonLin;

    public String projectId;
    public SelectDataModel selectDataModel = new SelectDataModel();

    public String pageType;
    public LinearLayout statusLin;

    /**
     * Both lists hold an "All" entry with an empty id at index 0, followed by the server rows, so
     * picker indexes map straight onto list indexes.
     */
    public List<DataModel> positionList = new ArrayList<>();
    public List<DataModel> personList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before loadData, because the requests send projectId; setContentView
        // must come before initTitle and initView look up views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patrol_data);
        initData();
        initTitle();
        loadData();
    }

    /**
     * Runs from the people request's onPostExecute rather than from onCreate, so names can be
     * resolved from personList; positionList is read as it stands at that moment.
     */
    public void initView() {
        patrolPosition = (TextView) findViewById(R.id.patrolPosition);
        // An empty positionId means no position filter. A saved id with no match in the list
        // leaves the label at its layout default.
        if (!TextUtils.isEmpty(selectDataModel.positionId)) {
            for (DataModel dataModel : positionList) {
                if (dataModel.id.equals(selectDataModel.positionId)) {
                    patrolPosition.setText(dataModel.name);
                    break;
                }
            }
        } else {
            patrolPosition.setText("全部");
        }

        patrolStatus = (TextView) findViewById(R.id.patrolStatus);
        // "10" shows "All" (全部), "1" shows patrolled (已巡更), and any other value falls through to
        // patrol timeout (巡更超时).
        patrolStatus.setText(selectDataModel.patrolState.equals("10") ? "全部" : (selectDataModel.patrolState.equals("1") ? "已巡更" : "巡更超时"));

        patrolResult = (TextView) findViewById(R.id.patrolResult);

        patrolResultLin = (LinearLayout) findViewById(R.id.patrolResultLin);
        // A timeout state ("2") hides the result row and clears the result filter, so the returned
        // model never pairs a timeout state with a normal/abnormal result.
        if (selectDataModel.patrolState.equals("2")) {
            patrolResultLin.setVisibility(View.GONE);
            patrolResult.setText("全部");
            selectDataModel.patrolResult = "";
        } else {
            patrolResultLin.setVisibility(View.VISIBLE);
            // An empty result shows "All", "0" shows normal (正常), and any other value shows
            // abnormal (异常).
            patrolResult.setText(TextUtils.isEmpty(selectDataModel.patrolResult) ? "全部" : (selectDataModel.patrolResult.equals("0") ? "正常" : "异常"));
        }


        patrolDate = (TextView) findViewById(R.id.patrolDate);
        patrolDate.setText(TextUtils.isEmpty(selectDataModel.patrolDate) ? "" : selectDataModel.patrolDate);

        patrolPerson = (TextView) findViewById(R.id.patrolPerson);
        if (!TextUtils.isEmpty(selectDataModel.selectUser)) {
            for (DataModel dataModel : personList) {
                if (dataModel.id.equals(selectDataModel.selectUser)) {
                    patrolPerson.setText(dataModel.name);
                    break;
                }
            }
        } else {
            patrolPerson.setText("全部");
        }
        patrolPositionLin = (LinearLayout) findViewById(R.id.patrolPositionLin);
        patrolPositionLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker texts are rebuilt from positionList on every click, so they follow
                // whatever the load filled in.
                final List<String> positionListData = new ArrayList<String>();

                for (DataModel dataModel : positionList) {
                    positionListData.add(dataModel.name);
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(SelectPatrolDataActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        // Picking index 0 stores the "All" row's empty id, which initView and
                        // submit both treat as no position filter.
                        selectDataModel.positionId = positionList.get(options1).id;
                        patrolPosition.setText(positionList.get(options1).name);
                    }
                }).build();

                pvOptions.setPicker(positionListData);
                pvOptions.show();
            }
        });

        statusLin = (LinearLayout) findViewById(R.id.statusLin);
        // The whole status block is hidden when the caller passes pageType "0". This call expects
        // the caller to have supplied pageType.
        statusLin.setVisibility(pageType.equals("0") ? View.GONE : View.VISIBLE);
        patrolStatusLin = (LinearLayout) findViewById(R.id.patrolStatusLin);
        patrolStatusLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order of these labels must match the index checks below: 0 maps to "10", 1
                // to "1", 2 to "2".
                final List<String> statusListData = new ArrayList<String>();
                statusListData.add("全部");
                statusListData.add("已巡更");
                statusListData.add("巡更超时");

                OptionsPickerView pvOptions = new OptionsPickerBuilder(SelectPatrolDataActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        patrolStatus.setText(statusListData.get(options1));
                        if (options1 == 0) {
                            selectDataModel.patrolState = "10";
                            patrolResultLin.setVisibility(View.VISIBLE);
                        }
                        if (options1 == 1) {
                            selectDataModel.patrolState = "1";
                            patrolResultLin.setVisibility(View.VISIBLE);
                        }
                        // Choosing timeout mirrors the rule in initView: hide the result row,
                        // reset its label to "All", and clear the stored result.
                        if (options1 == 2) {
                            selectDataModel.patrolState = "2";
                            patrolResultLin.setVisibility(View.GONE);
                            patrolResult.setText("全部");
                            selectDataModel.patrolResult = "";
                        }
                    }
                }).build();

                pvOptions.setPicker(statusListData);
                pvOptions.show();

            }
        });


        patrolResultLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order here fixes the codes: index 0 becomes "" (all), 1 becomes "0"
                // (normal), 2 becomes "1" (abnormal).
                final List<String> statusListData = new ArrayList<String>();
                statusListData.add("全部");
                statusListData.add("正常");
                statusListData.add("异常");

                OptionsPickerView pvOptions = new OptionsPickerBuilder(SelectPatrolDataActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        patrolResult.setText(statusListData.get(options1));
                        if (options1 == 0) {
                            selectDataModel.patrolResult = "";
                        }
                        if (options1 == 1) {
                            selectDataModel.patrolResult = "0";
                        }
                        if (options1 == 2) {
                            selectDataModel.patrolResult = "1";
                        }
                    }
                }).build();

                pvOptions.setPicker(statusListData);
                pvOptions.show();

            }
        });

        patrolDateLin = (LinearLayout) findViewById(R.id.patrolDateLin);
        patrolDateLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the saved date when there is one, and otherwise on today's
                // date.
                TimePickerUtil.showYearMonthDay(SelectPatrolDataActivity.this, TextUtils.isEmpty(selectDataModel.patrolDate) ? DateUtil.getToday() : selectDataModel.patrolDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String result) {
                        // The picked date string is stored unchanged, and submit copies it into
                        // the summary as is.
                        patrolDate.setText(result);
                        selectDataModel.patrolDate = result;
                    }
                });
            }
        });

        patrolPersonLin = (LinearLayout) findViewById(R.id.patrolPersonLin);
        patrolPersonLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The people picker is built the same way as the position picker, with index 0
                // being "All".
                final List<String> personListData = new ArrayList<String>();

                for (DataModel dataModel : personList) {
                    personListData.add(dataModel.name);
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(SelectPatrolDataActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        // Choosing "All" stores an empty selectUser, which initView reads as no
                        // person filter.
                        selectDataModel.selectUser = personList.get(options1).id;
                        patrolPerson.setText(personList.get(options1).name);
                    }
                }).build();

                pvOptions.setPicker(personListData);
                pvOptions.show();
            }
        });


        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary is built from the visible labels, not from the codes, and any row
                // still showing "All" is skipped.
                List<String> searchList = new ArrayList<>();
                if (!patrolPosition.getText().toString().trim().equals("全部")) {
                    searchList.add(patrolPosition.getText().toString().trim());
                }
                // Status and result labels are left out of the summary when patrolState equals
                // "0". The pickers on this screen only store "10", "1" or "2".
                if (!selectDataModel.patrolState.equals("0")) {
                    if (!patrolStatus.getText().toString().trim().equals("全部")) {
                        searchList.add(patrolStatus.getText().toString().trim());
                    }

                    if (!patrolResult.getText().toString().trim().equals("全部")) {
                        searchList.add(patrolResult.getText().toString().trim());
                    }
                }

                // The date row starts with an empty text when no date is set, so an empty check
                // stands in for the "All" test here.
                if (!TextUtils.isEmpty(patrolDate.getText().toString().trim())) {
                    searchList.add(patrolDate.getText().toString().trim());
                }
                if (!patrolPerson.getText().toString().trim().equals("全部")) {
                    searchList.add(patrolPerson.getText().toString().trim());
                }
                String result = "";
                // Joins the labels with commas and no trailing separator. For example, a position
                // "P1" plus a person "U2", with every other row on "All", gives "P1,U2".
                for (int i = 0; i < searchList.size(); i++) {
                    if (i == 0) {
                        result = searchList.get(i);
                    } else {
                        result = result + "," + searchList.get(i);
                    }
                }

                Intent it = new Intent();
                it.putExtra("selectDataModel", selectDataModel);
                it.putExtra("selectResult", result);

                // Result code 102 is what the caller receives. The model travels as a Serializable
                // extra, and the summary text goes in "selectResult".
                setResult(102, it);
                finish();
            }
        });
    }

    /**
     * Starts two independent AsyncTasks. Each one shows and dismisses its own loading dialog, and
     * only the second one goes on to build the view.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(SelectPatrolDataActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                String json = WebOkHttpApi.doPostJson("smartSite/patrol/queryProjectPositionList/v1", params);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // The list is cleared and the "All" row re-added before parsing, so a failed
                // request still leaves a one-item list that the picker can use.
                positionList.clear();

                DataModel allData = new DataModel();
                allData.id = "";
                allData.name = "全部";
                positionList.add(allData);

                if (TextUtils.isEmpty(result)) {
                    // An empty response is treated as a network error, and the user sees a "check
                    // your network" toast.
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A response code of 1 means success. Any other code shows the server's
                        // respMsg, which is read from inside entry.
                        int respCode = getRespCode(jsonObject);
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(entryObject, "result");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                // Missing fields fall back to empty strings through JsonUtils, so
                                // a row with no id looks the same as the "All" entry.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    DataModel dataModel = new DataModel();
                                    dataModel.id = JsonUtils.getJsonValue(data, "positionId", "");
                                    dataModel.name = JsonUtils.getJsonValue(data, "positionName", "");
                                    positionList.add(dataModel);
                                }
                            }
                        } else {
                            String respMsg = entryObject.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged, and the list keeps whatever rows
                        // were added before the failure.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();


        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(SelectPatrolDataActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                // The people list comes from the sub-project endpoint and is sent the same
                // projectId.
                String json = WebOkHttpApi.doPostJson("subproject/project/querySubProjectWithoutSupervision/v1", params);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // This follows the same reset-then-parse order as the position task, so "All" is
                // always the first entry in personList.
                personList.clear();

                DataModel allData = new DataModel();
                allData.id = "";
                allData.name = "全部";
                personList.add(allData);

                if (TextUtils.isEmpty(result)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(entryObject, "result");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    DataModel dataModel = new DataModel();
                                    dataModel.id = JsonUtils.getJsonValue(data, "involvedUserId", "");
                                    dataModel.name = JsonUtils.getJsonValue(data, "involvedUserName", "");
                                    // role is parsed and stored but not read anywhere on this
                                    // screen.
                                    dataModel.role = JsonUtils.getJsonValue(data, "roleId", "");
                                    personList.add(dataModel);
                                }
                            }
                        } else {
                            String respMsg = entryObject.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This call is placed outside the empty-response and error branches, so the form
                // is built even when the people request fails.
                initView();
            }
        }.execute();
    }

    /**
     * The extras come from the launching Intent, and a missing selectDataModel falls back to a new
     * instance so initView has something to read.
     */
    public void initData() {
        pageType = getIntent().getStringExtra("pageType");
        projectId = getIntent().getStringExtra("projectId");
        selectDataModel = (SelectDataModel) getIntent().getSerializableExtra("selectDataModel");
        if (selectDataModel == null) {
            selectDataModel = new SelectDataModel();
        }
    }

    /**
     * Sets the title to "Query" (查询). The right header view is made INVISIBLE rather than GONE, so
     * it still keeps its space in the layout.
     */
    public void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.center_view);
        titleView.setText("查询");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Holds one picker row, either a position or a person. id is the value stored in the filter,
     * name is the label shown to the user, and role is filled only for people.
     */
    class DataModel {
        public String id;
        public String name;
        public String role;
    }
}
