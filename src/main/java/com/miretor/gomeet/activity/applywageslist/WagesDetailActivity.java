/*
 * Shows one wage sheet. loadData fetches it from the server on a background task, fills a header
 * holder and three row lists, and then calls initView to build the screen from them. The intent
 * extras wagesId and type pick the sheet and the endpoint, and type also decides whether the
 * confirm button or the signature entry is visible. initView runs only after the response is
 * handled, so the three fragments get lists that are already filled, or empty ones when the
 * request or parsing fails. Confirming opens the signing screen for a result, and a matching
 * result code closes this screen.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.MyViewPageAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工资单详情
 */
public class WagesDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    // 项目名
    public TextView projectName;
    // 账单月份
    public TextView dateText;
    // 账单金额
    public TextView wagesNum;
    // 确认工资单
    public TextView confirm;
    public TabLayout tablayout;
    public ViewPager viewpager;
    /**
     * Page titles and fragments are given to the adapter together, so the two lists must stay in
     * the same order: index i of each describes page i.
     */
    public ArrayList<String> titleList = new ArrayList<>();
    public ArrayList<Fragment> viewList = new ArrayList<>();
    /**
     * Header values parsed from the response's result object. initView and both click handlers
     * read them.
     */
    public WagesDetailActivity.TitleData titleData = new WagesDetailActivity.TitleData();
    /**
     * These three list instances are cleared and refilled in place in onPostExecute, and the same
     * objects are then handed to the fragments in initView.
     */
    public List<WagesDetailData> workerWagesList = new ArrayList<>();
    public List<WagesDetailData> waitForClaimantWageList = new ArrayList<>();
    public List<OtherWageData> otherWageList = new ArrayList<>();
    // 工资单ID
    public String wagesId;
    // 类型 0代表待确认  1代表已确认
    public String type;
    public LinearLayout showSignPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_detail);
        // Sent unchanged as the wagesId request field. It is null when the extra is absent.
        wagesId = getIntent().getStringExtra("wagesId");
        type = getIntent().getStringExtra("type");
        // A missing or empty type falls back to "0", the pending case. Any other value takes the
        // confirmed endpoint, but only "1" shows the signature entry, so a type of "2" shows
        // neither the confirm button nor the signature entry.
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        // Views are not bound here. loadData calls initView once the response has been handled.
        loadData();
    }

    public void loadData() {
        // AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
        // worker thread, so every view and list change happens in the two main-thread callbacks.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is kept in the task so that onPostExecute can dismiss it on every
                // path, including failure.
                mDialog = new MyLoadingDialog(WagesDetailActivity.this);
                mDialog.setTitle("\u8bf7\u7a0d\u7b49");
                mDialog.setMessage("\u83b7\u53d6\u6570\u636e\u4e2d");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                // The request body holds two keys: currId, taken from the shared User instance,
                // and wagesId.
                map.put("currId", User.getInstance().getSubcontractoridOfChild());
                map.put("wagesId", wagesId);
                // A type of "0" queries the pending sheet, and every other type queries the
                // confirmed one.
                return WebOkHttpApi.doPostJson(type.equals("0") ? "wages/salary/subcontractor/queryWagesDetail/v1" : "wages/salary/subcontractor/queryAlreadyWagesDetail/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                mDialog.dismiss();
                super.onPostExecute(s);
                // A null reply is treated as a network failure. A toast is shown, but initView
                // still runs, so the screen appears with empty lists and a zero total.
                if (s == null) {
                    showToastMsgShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // getInt and getJSONObject throw JSONException when the key is missing,
                        // which jumps straight to the catch. entry is read before the code check
                        // because the error message also lives in it.
                        int respCode = obj.getInt("respCode");
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            // The lists are cleared only on success, so a reload replaces rows
                            // instead of appending duplicates. On a failure code they keep
                            // whatever they held before.
                            workerWagesList.clear();
                            waitForClaimantWageList.clear();
                            otherWageList.clear();
                            JSONObject result = JsonUtils.getJSONObject(entry, "result");
                            titleData.wagesId = JsonUtils.getJsonValue(result, "wagesId", "");
                            titleData.projectId = JsonUtils.getJsonValue(result, "projectId", "");
                            titleData.projectName = JsonUtils.getJsonValue(result, "projectName", "");
                            titleData.wageMonth = JsonUtils.getJsonValue(result, "wageMonth", "");
                            titleData.startDate = JsonUtils.getJsonValue(result, "startDate", "");
                            titleData.endDate = JsonUtils.getJsonValue(result, "endDate", "");
                            // totalMoney is parsed as a double with 0.0 as its fallback argument,
                            // and initView prints an exact 0.0 as "0".
                            titleData.totalMoney = JsonUtils.getDoubleValue(result, "totalMoney", 0.0);
                            titleData.indexTime = JsonUtils.getJsonValue(result, "indexTime", "");

                            // This local array has the same name as the field, so the field has to
                            // be reached through WagesDetailActivity.this when adding.
                            JSONArray workerWagesList = JsonUtils.getJSONArray(result, "workerWagesList");
                            if (workerWagesList != null) {
                                int errandSize = workerWagesList.length();
                                for (int i = 0; i < errandSize; i++) {
                                    JSONObject errand = workerWagesList.getJSONObject(i);
                                    WagesDetailData errandData = new WagesDetailData();
                                    errandData.detailId = JsonUtils.getJsonValue(errand, "detailId", "");
                                    errandData.workerName = JsonUtils.getJsonValue(errand, "workerName", "");
                                    errandData.idNumber = JsonUtils.getJsonValue(errand, "idNumber", "");
                                    errandData.workerPhone = JsonUtils.getJsonValue(errand, "workerPhone", "");
                                    errandData.bankName = JsonUtils.getJsonValue(errand, "bankName", "");
                                    errandData.branchName = JsonUtils.getJsonValue(errand, "branchName", "");
                                    errandData.bankCardNumber = JsonUtils.getJsonValue(errand, "bankCardNumber", "");
                                    errandData.jobType = JsonUtils.getJsonValue(errand, "jobType", "");
                                    errandData.attendanceDay = JsonUtils.getJsonValue(errand, "attendanceDay", "");
                                    errandData.workOvertime = JsonUtils.getJsonValue(errand, "workOvertime", "");
                                    // The three money fields pass "0" as their fallback argument,
                                    // while the text fields pass "".
                                    errandData.dailySalary = JsonUtils.getJsonValue(errand, "dailySalary", "0");
                                    errandData.salaryPaid = JsonUtils.getJsonValue(errand, "salaryPaid", "0");
                                    errandData.workerSalary = JsonUtils.getJsonValue(errand, "workerSalary", "0");
                                    errandData.remark = JsonUtils.getJsonValue(errand, "remark", "");
                                    errandData.payStatus = JsonUtils.getJsonValue(errand, "payStatus", "");
                                    errandData.payStatusStr = JsonUtils.getJsonValue(errand, "payStatusStr", "");
                                    WagesDetailActivity.this.workerWagesList.add(errandData);
                                }
                            }

                            // The same mapping as the worker rows. Only the source array and the
                            // target list differ.
                            JSONArray waitForClaimantWageList = JsonUtils.getJSONArray(result, "waitForClaimantWageList");
                            if (waitForClaimantWageList != null) {
                                int errandSize = waitForClaimantWageList.length();
                                for (int i = 0; i < errandSize; i++) {
                                    JSONObject errand = waitForClaimantWageList.getJSONObject(i);
                                    WagesDetailData errandData = new WagesDetailData();
                                    errandData.detailId = JsonUtils.getJsonValue(errand, "detailId", "");
                                    errandData.workerName = JsonUtils.getJsonValue(errand, "workerName", "");
                                    errandData.idNumber = JsonUtils.getJsonValue(errand, "idNumber", "");
                                    errandData.workerPhone = JsonUtils.getJsonValue(errand, "workerPhone", "");
                                    errandData.bankName = JsonUtils.getJsonValue(errand, "bankName", "");
                                    errandData.branchName = JsonUtils.getJsonValue(errand, "branchName", "");
                                    errandData.bankCardNumber = JsonUtils.getJsonValue(errand, "bankCardNumber", "");
                                    errandData.jobType = JsonUtils.getJsonValue(errand, "jobType", "");
                                    errandData.attendanceDay = JsonUtils.getJsonValue(errand, "attendanceDay", "");
                                    errandData.workOvertime = JsonUtils.getJsonValue(errand, "workOvertime", "");
                                    errandData.dailySalary = JsonUtils.getJsonValue(errand, "dailySalary", "0");
                                    errandData.salaryPaid = JsonUtils.getJsonValue(errand, "salaryPaid", "0");
                                    errandData.workerSalary = JsonUtils.getJsonValue(errand, "workerSalary", "0");
                                    errandData.remark = JsonUtils.getJsonValue(errand, "remark", "");
                                    errandData.payStatus = JsonUtils.getJsonValue(errand, "payStatus", "");
                                    errandData.payStatusStr = JsonUtils.getJsonValue(errand, "payStatusStr", "");
                                    WagesDetailActivity.this.waitForClaimantWageList.add(errandData);
                                }
                            }

                            // Other-fee rows use a separate holder with an expense id, a name, a
                            // description and an amount. The amount passes "0" as its fallback
                            // argument.
                            JSONArray otherWageList = JsonUtils.getJSONArray(result, "otherWageList");
                            if (otherWageList != null) {
                                int otherSize = otherWageList.length();
                                for (int i = 0; i < otherSize; i++) {
                                    JSONObject errand = otherWageList.getJSONObject(i);
                                    OtherWageData errandData = new OtherWageData();
                                    errandData.expensesId = JsonUtils.getJsonValue(errand, "expensesId", "");
                                    errandData.workerName = JsonUtils.getJsonValue(errand, "workerName", "");
                                    errandData.expensesName = JsonUtils.getJsonValue(errand, "expensesName", "");
                                    errandData.description = JsonUtils.getJsonValue(errand, "description", "");
                                    errandData.branchName = JsonUtils.getJsonValue(errand, "branchName", "");
                                    errandData.bankCardNumber = JsonUtils.getJsonValue(errand, "bankCardNumber", "");
                                    errandData.remark = JsonUtils.getJsonValue(errand, "remark", "");
                                    errandData.amount = JsonUtils.getJsonValue(errand, "amount", "0");
                                    WagesDetailActivity.this.otherWageList.add(errandData);
                                }
                            }
                        } else {
                            // For any code other than 1, the message is read from entry.respMsg. A
                            // missing respMsg throws and ends in the catch without a toast.
                            WagesDetailActivity.this.showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged. Rows added before a failing array item
                        // stay in their list.
                        e.printStackTrace();
                    }
                }
                // This runs on every path (null reply, error code, parse failure or success), so
                // the screen is always built once the task ends.
                initView();
            }
        }.execute();
    }

    /**
     * Binds the views and fills them from titleData. It then wires the confirm and signature
     * clicks and builds the three-page pager over the row lists.
     */
    public void initView() {
        ((TextView) this.findViewById(R.id.center_view)).setText("\u5de5\u8d44\u5355\u8be6\u60c5");
        this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        this.projectName = (TextView) this.findViewById(R.id.projectName);
        this.dateText = (TextView) this.findViewById(R.id.dateText);
        this.wagesNum = (TextView) this.findViewById(R.id.wagesNum);
        this.confirm = (TextView) this.findViewById(R.id.confirm);
        // The confirm button exists only for pending sheets, that is, type "0".
        this.confirm.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
        this.projectName.setText(TextUtils.isEmpty(this.titleData.projectName) ? "" : this.titleData.projectName);
        String dateStr = "";
        // wageMonth is split after its fourth character, and the rest becomes the month. A
        // six-character value splits 4 + 2 and a seven-character value splits 4 + 3. Shorter
        // values are skipped.
        if (!TextUtils.isEmpty(this.titleData.wageMonth) && titleData.wageMonth.length() >= 6) {
            dateStr = dateStr + this.titleData.wageMonth.substring(0, 4) + "\u5e74" + this.titleData.wageMonth.substring(4) + "\u6708";
        }

        if (!TextUtils.isEmpty(this.titleData.startDate)) {
            // replaceAll turns the dashes into dots, so "x-y-z" is shown as "x.y.z". The start
            // date opens the bracket and ends with a dash that the end date follows.
            dateStr = dateStr + "  (" + this.titleData.startDate.replaceAll("-", ".") + "-";
        }

        if (!TextUtils.isEmpty(this.titleData.endDate)) {
            dateStr = dateStr + this.titleData.endDate.replaceAll("-", ".") + ")";
        }

        this.dateText.setText(dateStr);
        // The pattern has one minimum integer digit and no grouping. 1234.567 → "1234.57", and 0.5
        // → "0.5". Zero is handled separately on the next line.
        DecimalFormat df = new DecimalFormat("0.##");
        this.wagesNum.setText("\uffe5" + (this.titleData.totalMoney == 0.0 ? "0" : df.format(this.titleData.totalMoney)));
        this.confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming goes through a dialog first. Only the listener given with the first
                // button label opens the signing screen; the second label is given a null
                // listener.
                WagesDetailActivity.this.showCustomAlertDialog("\u8bf7\u4fdd\u8bc1\u672c\u5de5\u8d44\u5355\u6240\u6709\u6570\u636e\u5b8c\u5168\u6b63\u786e,\u5982\u6709\u9519\u8bef\uff0c\u53ef\u80fd\u5bfc\u81f4\u5de5\u8d44\u4e0d\u80fd\u8db3\u989d\u53d1\u653e\u6216\u53d1\u653e\u5931\u8d25\u3002", "\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(WagesDetailActivity.this, SignWagesActivity.class);
                        // These ids come from the parsed response, not from the wagesId intent
                        // extra.
                        intent.putExtra("projectId", titleData.projectId);
                        intent.putExtra("wagesId", titleData.wagesId);
                        intent.putExtra("indexTime", titleData.indexTime);
                        // Request code 102 is matched in onActivityResult.
                        WagesDetailActivity.this.startActivityForResult(intent, 102);
                    }
                }, "\u53d6\u6d88", (DialogInterface.OnClickListener) null);
            }
        });
        showSignPic = findViewById(R.id.showSignPic);
        // The signature and picture entry appears only for type "1".
        showSignPic.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        showSignPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WagesDetailActivity.this, ShowSignAndPicActivity.class);
                intent.putExtra("wagesId", WagesDetailActivity.this.titleData.wagesId);
                WagesDetailActivity.this.startActivity(intent);
            }
        });
        this.tablayout = (TabLayout) this.findViewById(R.id.tablayout);
        this.viewpager = (ViewPager) this.findViewById(R.id.viewpager);
        // Titles are added in page order: claimant wages, worker wages, then other fees.
        this.titleList.add("\u4ee3\u9886\u5de5\u8d44");
        this.titleList.add("\u5de5\u4eba\u5de5\u8d44");
        this.titleList.add("\u5176\u4ed6\u8d39\u7528");
        this.tablayout.setTabMode(TabLayout.MODE_FIXED);
        // These hand-added tabs do not last. setupWithViewPager below removes them and builds new
        // tabs from the adapter's page titles.
        this.tablayout.addTab(this.tablayout.newTab().setText("代领工资"));
        this.tablayout.addTab(this.tablayout.newTab().setText("工人工资"));
        this.tablayout.addTab(this.tablayout.newTab().setText("其他费用"));
        // The fragment order must match titleList: index 0 is the claimant list, 1 the worker list
        // and 2 the other-fee list.
        this.viewList.add(new WagesListFragment(waitForClaimantWageList));
        this.viewList.add(new WorkerWagesListFragment(workerWagesList));
        this.viewList.add(new OtherWagesListFragment(otherWageList));
        this.viewpager.setAdapter(new MyViewPageAdapter(this.getSupportFragmentManager(), this.titleList, this.viewList));
        // Passing true makes the TabLayout rebuild its tabs whenever the adapter reports a data
        // change.
        this.tablayout.setupWithViewPager(this.viewpager, true);
        UIComponerUtils.postSetTabLine(this, this.tablayout, 17, 17);
        // This registers the listener, but all three of its callbacks below are empty.
        this.viewpager.addOnPageChangeListener(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when request code 102 comes back with result code 102. Any other
        // result leaves it open on the same data.
        if (requestCode == 102 && resultCode == 102) {
            this.finish();
        }

    }

    /**
     * Empty callback required by ViewPager.OnPageChangeListener.
     */
    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Holds the header of one wage sheet. It is filled in onPostExecute and read in initView and
     * the click handlers. totalMoney starts at 0.0 until a response is parsed.
     */
    class TitleData {
        public String wagesId;
        public String projectId;
        public String projectName;
        public String wageMonth;
        public String startDate;
        public String endDate;
        public double totalMoney;
        public String indexTime;
    }
}
