package com.miretor.gomeet.activity.wagesput;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.PayBillWaitFromPutSalWorkerListActivity;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.BankData;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.PutPayersData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.WageDetail;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one salary sheet. It reloads on every resume and offers actions from a popup
 * whose buttons depend on fromCode, the user's role and flags from the server.
 */
public class NewWagesSalaryDetailForBankImageActivity extends BaseActivity {

    private TextView tv_projectname;
    private TextView tv_contractname;
    private TextView tv_paystate;
    private TextView tv_totalpay;  //合计
    private TextView tv_datecreate;  //创建时间
    private TextView tv_subname;  //上级请款
    private TextView tv_alreadyTotalMoney;  //已支付总金额
    private TextView tv_payTypebill;
    private TextView tv_showAdrr;
    private TextView payBank;


    private String data;
    private NonScrollListView listview;
    private List<MyAdapterData> list;
    private PullToRefreshScrollView rlv_refreshscrollview;
    private BottomPopupOption bottomPopupOption;

    private TextView tv_operation;

    private PopupWindow mPopup;
    private View viewpop;
    private TextView tv_divder1;
    private TextView tv_divder2;
    private TextView tv_divder3;
    private TextView tv_divder4;
    private TextView tv_divder5;
    private TextView tv_divder6;
    private TextView tv_divderDisCard;

    private List<WageDetail> dataList;
    private String processId;
    private String projectId;
    private String payId;
    private Dialog listViewDialog;
    private Dialog payTpyeDialog;        //选择支付方式的对话框
    private String payStyle = "";
    /**
     * 1008 to 1011 pick the first popup layout. myPayNoLine switches it to 1011 after a "02"
     * payment.
     */
    private int fromCode = -1;
    /**
     * Replaced in initData by the current user's role.
     */
    private String roleId = "3";
    private List<Map<String, String>> workerInfo;
    private List<PutPayersData> payUsers_list;
    private String isPay = "0";

    private TextView btPush;   //发放
    private TextView btCancle;   //删除
    private TextView btRefus;  //驳回
    private String applyState;
    private TextView btHePay;  //合并付款
    private TextView btDisCard;   //废弃
    private TextView btEmail;   //发支付邮件
    /**
     * Kept as a one-element array so Gson can serialize it as a JSON array for voucher upload and
     * the receipt list screen.
     */
    private String[] payIds;
    private MyAdapter adapter;
    private String tackPhotoUrl = "";
    private String who;
    private String icbcAddr;
    private String payType = "";
    private Drawable drawableplace;

    /**
     * Order matters. initData sets fromCode, which buildTitleBar reads, and initPopWindow must
     * create the popup views before showBottom changes them. Data loading is left to onResume,
     * which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_wages_salary_detail_forbankimage);
        initData();
        buildTitleBar();
        initView();
        setListener();
        initBottomPopupOption();
        initPopWindow();
        showBottom();
    }

    /**
     * Reloads on every return, so changes made in the worker, voucher or receipt screens show up
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 初始化弹窗
     */
    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(R.layout.popwindow_wages_put_detail_layout, null);
        btPush = (TextView) viewpop.findViewById(R.id.activity_new_salary_detail_bt_push);
        btCancle = (TextView) viewpop.findViewById(R.id.activity_new_salary_detail_bt_del);
        btRefus = (TextView) viewpop.findViewById(R.id.activity_new_salary_detail_bt_refus);
        btHePay = (TextView) viewpop.findViewById(R.id.activity_new_salary_detail_bt_hepush);
        btEmail = (TextView) viewpop.findViewById(R.id.activity_new_salary_detail_bt_sendemail);
        btDisCard = (TextView) viewpop.findViewById(R.id.activity_new_salary_detail_bt_DisCard);
        tv_showAdrr = (TextView) viewpop.findViewById(R.id.tv_showAdrr);
        payBank = (TextView) viewpop.findViewById(R.id.tvbtn_pay_with_bank);
        tv_divder1 = (TextView) viewpop.findViewById(R.id.tv_divder1);
        tv_divder2 = (TextView) viewpop.findViewById(R.id.tv_divder2);
        tv_divder3 = (TextView) viewpop.findViewById(R.id.tv_divder3);
        tv_divder4 = (TextView) viewpop.findViewById(R.id.tv_divder4);
        tv_divder5 = (TextView) viewpop.findViewById(R.id.tv_divder5);
        tv_divder6 = (TextView) viewpop.findViewById(R.id.tv_divder6);
        tv_divderDisCard = (TextView) viewpop.findViewById(R.id.tv_divderDisCard);

        // measure(0, 0) uses unspecified size specs, so getMeasuredHeight is known before the
        // popup is shown; myclick needs it to place the popup above the button.
        viewpop.measure(0, 0);// 计算contentView的size值

        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopup.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        // Together with the background set above, lets outside touches dismiss the popup.
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
    }

    private void initData() {
        drawableplace = getResources().getDrawable(R.drawable.portrait_big);
        payIds = new String[1];
        roleId = User.getInstance().getRoleId();
        Intent intent = getIntent();
        processId = intent.getStringExtra("processId");
        projectId = intent.getStringExtra("projectId");
        // Defaults to 0, which matches no case in showBottom.
        fromCode = intent.getIntExtra("from_where_activity", 0);
    }

    /**
     * Leaves only the mail button among the actions. The address entry, its divider and the
     * discard button keep whatever visibility loadData gave them.
     */
    private void showHasPay() {
        tv_divder1.setVisibility(View.GONE);
        tv_divder2.setVisibility(View.GONE);
        tv_divder3.setVisibility(View.GONE);
        tv_divder4.setVisibility(View.GONE);
        tv_divder6.setVisibility(View.GONE);
        btCancle.setVisibility(View.GONE);
        btRefus.setVisibility(View.GONE);
        btHePay.setVisibility(View.GONE);
        btPush.setVisibility(View.GONE);
        btEmail.setVisibility(View.VISIBLE);
        payBank.setVisibility(View.GONE);
    }

    private void showNOPayMe() {
        btCancle.setVisibility(View.VISIBLE);
        btRefus.setVisibility(View.GONE);
    }

    private void showNOPayHe() {
        btCancle.setVisibility(View.GONE);
        btRefus.setVisibility(View.VISIBLE);
    }

    private void showCreatePay() {
        btCancle.setVisibility(View.VISIBLE);
        btRefus.setVisibility(View.GONE);
    }

    /**
     * Sets the first button layout from fromCode before any data arrives. loadData later overrides
     * much of it from server flags. Codes other than 1008 to 1011, including the default 0, leave
     * the layout defaults.
     */
    private void showBottom() {
        switch (fromCode) {
            case CodeContants.INTENT_WAGESPUT_FROM_CREATE:
                showCreatePay();
                break;
            case CodeContants.INTENT_WAGESPUT_FROM_NOPAYM_ME:
                showNOPayMe();
                break;
            case CodeContants.INTENT_WAGESPUT_FROM_NOPAYM_HE:
                showNOPayHe();
                break;
            case CodeContants.INTENT_WAGESPUT_FROM_HASPAY:
                showHasPay();
                break;
        }

    }

    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.center_view);
        if (fromCode == CodeContants.INTENT_WAGESPUT_FROM_CREATE) {
            tv_title.setText("工资生成");
        } else {
            tv_title.setText("工资单详情");
        }
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        tv_operation = (TextView) findViewById(R.id.tv_operation);
        payUsers_list = new ArrayList<PutPayersData>();
        rlv_refreshscrollview = (PullToRefreshScrollView) findViewById(R.id.rlv_refreshscrollview);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname);
        tv_contractname = (TextView) findViewById(R.id.tv_contractname);
        tv_paystate = (TextView) findViewById(R.id.tv_paystate);
        tv_totalpay = (TextView) findViewById(R.id.tv_totalpay);
        tv_datecreate = (TextView) findViewById(R.id.tv_datecreate);
        tv_subname = (TextView) findViewById(R.id.tv_subname);
        tv_alreadyTotalMoney = (TextView) findViewById(R.id.tv_alreadyTotalMoney);
        tv_payTypebill = (TextView) findViewById(R.id.tv_payTypebill);
        list = new ArrayList<>();
        listview = (NonScrollListView) findViewById(R.id.lv_listview);
        adapter = new MyAdapter(list);
        listview.setAdapter(adapter);
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only rows with payConfirm 02, 03, 05 or 06 open the voucher image screen. The
                // adapter shows the arrow for exactly these codes, so the two lists must change
                // together.
                String adapterPayConfirm = list.get(position).getPayConfirm();
                if ("02".equals(adapterPayConfirm) || "03".equals(adapterPayConfirm) || "05".equals(adapterPayConfirm) || "06".equals(adapterPayConfirm)) {
                    Intent intent = new Intent(NewWagesSalaryDetailForBankImageActivity.this, ShowAvalidateImageActivity.class);
                    intent.putExtra("payId", list.get(position).getPayId());
                    intent.putExtra("workerId", list.get(position).getWorkerId());
                    startActivity(intent);
                }

            }
        });
        rlv_refreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rlv_refreshscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData();
            }
        });

    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
                // Blocks the operation popup while loading so it cannot act on a payIds or layout
                // from before this load. The button is re-enabled in onPostExecute on every path.
                tv_operation.setClickable(false);

            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("processId", processId);
                params.put("projectId", projectId);
                try {
                    String result = WebUtil.doPost("payoff/subcontr/querySalaryDetailV1", params);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_operation.setClickable(true);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // "entry" is read before respCode is checked, so a response without it
                        // goes to the JSONException branch whatever the code.
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");

                        if (respCode == 1) {
                            // The rows are cleared only on a success code, so a failed reload
                            // keeps the rows already shown.
                            list.clear();
                            //解析数据;
                            if (entry.isNull("result")) {
                                showToastMsgShort("数据异常，请联系云工坊");
                                finish();
                                rlv_refreshscrollview.onRefreshComplete();
                                return;
                            }
                            JSONObject dataResult = entry.getJSONObject("result");
                            // payIds[0] is filled only here. Delete, the pay check, the ICBC
                            // check, voucher upload and the worker screens all read it, and it
                            // stays null until the first successful load.
                            payIds[0] = JsonUtils.getJsonValue(dataResult, "payId", null);
                            String projectName = JsonUtils.getJsonValue(dataResult, "projectName", null);
                            tv_projectname.setText(projectName);

                            // Kept for the pay check and passed to the worker screens. For "01"
                            // the dashes are removed from both range dates.
                            payType = JsonUtils.getJsonValue(dataResult, "payType", null);
                            if (payType != null && !"".equals(payType)) {
                                if ("01".equals(payType)) {
                                    // 按记工单付款
                                    tv_payTypebill.setText("按记工单" + "    " + JsonUtils.getJsonValue(dataResult, "startTimeStr", null).replace("-", "") + "-" + JsonUtils.getJsonValue(dataResult, "endTimeStr", null).replace("-", ""));
                                } else if ("02".equals(payType)) {
                                    // 预支生活费
                                    tv_payTypebill.setText("预支生活费");
                                } else if ("03".equals(payType)) {
                                    // 预支生活费
                                    tv_payTypebill.setText("预支生活费");
                                } else if ("04".equals(payType)) {
                                    // 按记工单
                                    tv_payTypebill.setText("按记工单");
                                } else {
                                    tv_payTypebill.setText("");
                                }
                            } else {
                                tv_payTypebill.setText("");
                            }

                            String applSubcontractName = JsonUtils.getJsonValue(dataResult, "applSubcontractName", null);
                            tv_contractname.setText(applSubcontractName);

                            // isDetele, isDiscard and isRefuse follow one rule: exactly "0" hides
                            // the button and its divider. Any other value, including a missing
                            // one, shows them.
                            String isDetele = JsonUtils.getJsonValue(dataResult, "isDetele", null);
                            if ("0".equals(isDetele)) {
                                btCancle.setVisibility(View.GONE);
                                tv_divder2.setVisibility(View.GONE);
                            } else {
                                btCancle.setVisibility(View.VISIBLE);
                                tv_divder2.setVisibility(View.VISIBLE);
                            }

                            String isDiscard = JsonUtils.getJsonValue(dataResult, "isDiscard", null);
                            if ("0".equals(isDiscard)) {
                                btDisCard.setVisibility(View.GONE);
                                tv_divderDisCard.setVisibility(View.GONE);
                            } else {
                                btDisCard.setVisibility(View.VISIBLE);
                                tv_divderDisCard.setVisibility(View.VISIBLE);
                            }

                            String isRefuse = JsonUtils.getJsonValue(dataResult, "isRefuse", null);
                            if ("0".equals(isRefuse)) {
                                btRefus.setVisibility(View.GONE);
                                tv_divder1.setVisibility(View.GONE);
                            } else {
                                // Even when the server allows a refusal, fromCode 1008 and 1009
                                // keep the refuse button hidden.
                                if (fromCode == CodeContants.INTENT_WAGESPUT_FROM_NOPAYM_ME || fromCode == CodeContants.INTENT_WAGESPUT_FROM_CREATE) {
                                    btRefus.setVisibility(View.GONE);
                                    tv_divder1.setVisibility(View.GONE);
                                } else {
                                    btRefus.setVisibility(View.VISIBLE);
                                    tv_divder1.setVisibility(View.VISIBLE);
                                }
                            }

                            String createTimeStr = JsonUtils.getJsonValue(dataResult, "createTimeStr", null);
                            tv_datecreate.setText(createTimeStr);

                            String upContract = JsonUtils.getJsonValue(dataResult, "upContract", "无");
                            tv_subname.setText(upContract);
                            payStyle = JsonUtils.getJsonValue(dataResult, "payStyle", null);

                            // A missing value defaults to "0", so the label reads as zero and the
                            // parse below still gets a number.
                            String alreadyTotalMoney = JsonUtils.getJsonValue(dataResult, "alreadyTotalMoney", "0");
                            tv_alreadyTotalMoney.setText(NumberUtils.formatNoPoint(alreadyTotalMoney) + "元");
                            // Once anything has been paid, merge pay and bank pay are hidden. No
                            // shown code sets either button visible again, so they stay hidden
                            // after later refreshes.
                            if (Double.parseDouble(alreadyTotalMoney) > 0) {

                                btHePay.setVisibility(View.GONE);
                                tv_divder3.setVisibility(View.GONE);

                                // 已有支付金额时不能再找银行代付
                                payBank.setVisibility(View.GONE);
                                tv_divder6.setVisibility(View.GONE);
                            }

                            JSONArray workerPayList = dataResult.getJSONArray("workerPayList");
                            // Sums thisPay over every row, whatever its payConfirm, and shows the
                            // result as the total. Example: rows of 1500 and 2000.5 give 3500.5.
                            double totalNowPay = 0;
                            int notPayCount = 0;
                            for (int i = 0; i < workerPayList.length(); i++) {
                                JSONObject wagesBean = workerPayList.getJSONObject(i);
                                WageDetail wage = new WageDetail();
                                MyAdapterData data = new MyAdapterData();
                                String thisPay = JsonUtils.getJsonValue(wagesBean, "thisPay", "0");
                                data.setWorkerName(JsonUtils.getJsonValue(wagesBean, "workerName", null));
                                data.setMayPay(JsonUtils.getJsonValue(wagesBean, "needPayTotail", "0"));
                                data.setHasPay(JsonUtils.getJsonValue(wagesBean, "alreadyPayTotail", "0"));
                                data.setWorkerId(JsonUtils.getJsonValue(wagesBean, "workerId", null));
                                data.setPayConfirm(JsonUtils.getJsonValue(wagesBean, "payConfirm", null));
                                // Every row gets the sheet-level payId, so all rows share one
                                // payId.
                                data.setPayId(JsonUtils.getJsonValue(dataResult, "payId", null));
                                data.setNowPay(thisPay);
                                data.retcode = JsonUtils.getJsonValue(wagesBean, "retcode", null);
                                data.retmsg = JsonUtils.getJsonValue(wagesBean, "retmsg", null);
                                data.alreadyPre = JsonUtils.getJsonValue(wagesBean, "alreadyPre", "--");
                                if ("01".equals(JsonUtils.getJsonValue(wagesBean, "payConfirm", null))) {
                                    notPayCount++;
                                }

                                if (thisPay != null && !"".equals(thisPay)) {
                                    double nWageThisPay = Double.parseDouble(thisPay);
                                    totalNowPay += nWageThisPay;
                                }
                                list.add(data);
                            }
                            // The issue button stays only while at least one row is still "01". No
                            // shown code sets it visible again, so a refresh cannot bring it back.
                            if (notPayCount == 0) {
                                btPush.setVisibility(View.GONE);
                                tv_divder4.setVisibility(View.GONE);
                            }

                            icbcAddr = JsonUtils.getJsonValue(dataResult, "icbcAddr", null);
                            String payStatus = JsonUtils.getJsonValue(dataResult, "payStatus", null);
                            // The address entry depends only on "09", apart from the status label
                            // below.
                            if ("09".equals(payStatus)) {
                                tv_showAdrr.setVisibility(View.VISIBLE);
                                tv_divder5.setVisibility(View.VISIBLE);
                            } else {
                                tv_showAdrr.setVisibility(View.GONE);
                                tv_divder5.setVisibility(View.GONE);
                            }


                            if (payStatus != null && !"".equals(payStatus)) {
                                if ("01".equals(payStatus)) {
                                    // 待付工资
                                    tv_paystate.setText("待付工资");
                                } else if ("02".equals(payStatus)) {
                                    tv_paystate.setText("已支付");
                                } else if ("03".equals(payStatus)) {
                                    tv_paystate.setText("请求代付");
                                } else if ("04".equals(payStatus)) {
                                    tv_paystate.setText("下级请款");
                                } else if ("05".equals(payStatus)) {
                                    tv_paystate.setText("上级支付");
                                } else if ("06".equals(payStatus)) {
                                    tv_paystate.setText("已驳回");
                                } else if ("07".equals(payStatus)) {
                                    tv_paystate.setText("上级驳回");
                                } else if ("08".equals(payStatus)) {
                                    // A discarded sheet keeps only the mail button.
                                    tv_paystate.setText("已废弃");
                                    showHasPay();

                                    btDisCard.setVisibility(View.GONE);
                                    tv_divderDisCard.setVisibility(View.GONE);

                                } else if ("09".equals(payStatus)) {
                                    // "09" keeps mail and, through the check above, the payment
                                    // address entry.
                                    tv_paystate.setText("等待支付");
                                    showHasPay();
                                } else {
                                    tv_paystate.setText("无");
                                }
                            } else {
                                tv_paystate.setText("无");
                            }
                            tv_totalpay.setText(NumberUtils.formatNoPoint(totalNowPay) + "元");
                            // The adapter holds this same list instance, so notifying is enough to
                            // show the new rows.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Reached on every path without an early return, including failure codes and JSON
                // errors, so the pull spinner always stops.
                rlv_refreshscrollview.onRefreshComplete();
            }

        }.execute();
    }


    /**
     * 校验工资单是否可以支付
     **/
    private void checkSalaryPay() {
        // Server-side check before paying; on success it goes on to the overpay warning.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
                tv_operation.setClickable(false);

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> rqMap = new HashMap<>();
                rqMap.put("payId", payIds[0]);
                rqMap.put("payType", payType);
                try {
                    String result = WebUtil.doPost("payoff/subcontr/checkSalaryPay", rqMap);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_operation.setClickable(true);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Reads respCode straight from the JSON, not through getRespCode.
                        int respCode = obj.getInt("respCode");
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            showMyPayDialog();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(NewWagesSalaryDetailForBankImageActivity.this, "出现异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewWagesSalaryDetailForBankImageActivity.this, "访问服务器失败", Toast.LENGTH_SHORT).show();
                }
            }

        }.execute();
    }

    /**
     * Warns before paying if any still-open row (payConfirm 01 or 04) would be paid past its
     * total: (hasPay + nowPay) * 100 / mayPay > 100. Example: mayPay 1000, hasPay 600, nowPay 500
     * gives 1100 * 100 / 1000 = 110, so the warning shows; exactly 100 does not. One such row is
     * enough. Rows with any other payConfirm are not checked.
     */
    private void showMyPayDialog() {
        //需要判断是否超出累计100% 超出时需提示
        int count = list.size();
        int countWarn = 0;
        for (int i = 0; i < count; i++) {
            MyAdapterData myAdapterData = list.get(i);
            // Amounts are parsed from the strings stored by loadData, where missing fields default
            // to "0", so a row with no amount fields counts as zero here.
            double nTotalMoney = Double.parseDouble(myAdapterData.getMayPay());  // 累计总额
            double nHasPay = Double.parseDouble(myAdapterData.getHasPay());  // 已支付
            double nCurrentPay = Double.parseDouble(myAdapterData.getNowPay());  // 本次支付

            if ("01".equals(myAdapterData.getPayConfirm()) || "04".equals(myAdapterData.getPayConfirm())) {

                // A zero total is skipped so the division never runs on it; such a row never
                // counts toward the warning.
                if (nTotalMoney != 0) {
                    double n1 = nHasPay + nCurrentPay;
                    double n2 = (n1 * 100) / nTotalMoney;
                    if (n2 > 100) {
                        countWarn++;
                    }
                }

            }

        }
        if (countWarn > 0) {
            showCustomAlertDialog("部分工人工资超过记工总额，这可能是一张重复的工资单，如继续操作可能会给工人多发工资，是否继续支付？", "继续支付",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            myPay();
                        }
                    }, "取消", null);
        } else {
            myPay();
        }

    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_operation:   //操作按钮
                // Role "7" hides every action and divider except the mail button and the discard
                // divider. This runs on every open because a refresh in loadData can make these
                // buttons visible again.
                if (User.getInstance().getRoleId().equals("7")) {
                    viewpop.findViewById(R.id.activity_new_salary_detail_bt_refus).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.activity_new_salary_detail_bt_del).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.activity_new_salary_detail_bt_DisCard).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.activity_new_salary_detail_bt_hepush).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.activity_new_salary_detail_bt_push).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tvbtn_pay_with_bank).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tv_showAdrr).setVisibility(View.GONE);


                    viewpop.findViewById(R.id.tv_divder1).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tv_divder2).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tv_divder3).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tv_divder4).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tv_divder5).setVisibility(View.GONE);
                    viewpop.findViewById(R.id.tv_divder6).setVisibility(View.GONE);
                }
                // Measured again because visibility set by loadData and the role check changes the
                // popup height since initPopWindow. The popup sits above the operation button: x =
                // button left - 15dp, y = button top - popup height - 5dp. Example: button at
                // (600, 1800), popup height 400, density 3 gives x = 555 and y = 1385.
                viewpop.measure(0, 0);
                int[] pos2 = new int[2];
                tv_operation.getLocationOnScreen(pos2);
                mPopup.showAtLocation(tv_operation, Gravity.NO_GRAVITY, pos2[0] - PopUtils.dip2px(this, 15), pos2[1] - mPopup.getContentView().getMeasuredHeight() - PopUtils.dip2px(this, 5));
                break;


            case R.id.activity_new_salary_detail_bt_DisCard:  //废弃按钮
                mPopup.dismiss();
                disCard();
                break;

            case R.id.activity_new_salary_detail_bt_del:  //删除按钮
                mPopup.dismiss();
                delete();
                break;

            case R.id.activity_new_salary_detail_bt_hepush://让上级支付
                mPopup.dismiss();
                queryPaymentUsers();
                break;

            // The issue button runs the server pay check, which leads on to the overpay warning.
            case R.id.activity_new_salary_detail_bt_push://发放
                mPopup.dismiss();
                checkSalaryPay();

                break;

            case R.id.activity_new_salary_detail_bt_refus:  //驳回按钮
                mPopup.dismiss();
                refuse();
                break;
            case R.id.activity_new_salary_detail_bt_sendemail:  //发支付邮件按钮
                mPopup.dismiss();
                sendEmail();
                break;
            case R.id.tv_showAdrr:  //显示支付地址
                mPopup.dismiss();
                // isEmpty covers both null and "".
                if (!TextUtils.isEmpty(icbcAddr)) {
                    showAlertDialogMessage("您的支付地址为：" + icbcAddr, "知道了", null);
                } else {
                    showToastMsgShort("支付地址为空");
                }

                break;
            case R.id.tvbtn_pay_with_bank:
                // Final so the nested click listener can index it. It is filled in onPostExecute
                // before the selection dialog exists, so a selected position always refers to a
                // filled list.
                final List<BankData> bankList = new ArrayList<BankData>();

                new AsyncTask<Void, Void, String>() {

                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("正在处理中");
                        mDialog.show();

                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        Map<String, Object> rqMap = new HashMap<String, Object>();
                        rqMap.put("projectId", projectId);

                        String result = WebOkHttpApi.doPostJson("bank/project/subcontractor/queryProjectBindBank/v1", rqMap);
                        return result;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        mDialog.dismiss();

                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int respCode = getRespCode(obj);
                                JSONObject entry = obj.getJSONObject("entry");
                                if (respCode == 1) {
                                    JSONArray jsonArr = entry.getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr.getJSONObject(i);
                                        BankData data = new BankData();
                                        data.bankId = JsonUtils.getJsonValue(object, "bankId", "");
                                        data.bankName = JsonUtils.getJsonValue(object, "bankName", "");
                                        bankList.add(data);
                                    }
                                    if (bankList.size() == 0) {
                                        showToastMsgShort("无可选择代付银行");
                                    } else {
                                        //弹出列表选择
                                        String bankNames[] = new String[bankList.size()];
                                        for (int j = 0; j < bankList.size(); j++) {
                                            bankNames[j] = bankList.get(j).bankName;
                                        }
                                        listViewDialog = ListViewDialog.getDialog(NewWagesSalaryDetailForBankImageActivity.this, "请选择项目代付银行", bankNames, new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                                listViewDialog.dismiss();

                                                //工资单找人代付

                                                new AsyncTask<Void, Void, String>() {

                                                    private MyLoadingDialog mDialog;

                                                    @Override
                                                    protected void onPreExecute() {
                                                        super.onPreExecute();
                                                        mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                                                        mDialog.setTitle("请稍等");
                                                        mDialog.setMessage("正在获取数据");
                                                        mDialog.show();

                                                    }

                                                    @Override
                                                    protected String doInBackground(Void... params) {
                                                        // Gson turns the single id into a JSON array string,
                                                        // e.g. {"p1"} becomes ["p1"]; the endpoint takes
                                                        // processIds in that form.
                                                        String[] processIds = {processId};
                                                        Gson gson = new Gson();
                                                        String json = gson.toJson(processIds);
                                                        Map<String, String> rqMap = new HashMap<String, String>();
                                                        rqMap.put("projectId", projectId);
                                                        rqMap.put("processIds", json);
                                                        // The chosen bankId is sent as subcontractorId to
                                                        // the same apply endpoint that queryPaymentApply
                                                        // uses with a superior's id.
                                                        rqMap.put("subcontractorId", bankList.get(position).bankId);
                                                        putRoleIdAndCurrId(rqMap);
                                                        try {
                                                            String result = WebUtil.doPost("payoff/subcontr/detail/payment/applyV3", rqMap);

                                                            return result;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            return null;
                                                        }

                                                    }

                                                    @Override
                                                    protected void onPostExecute(String result) {
                                                        super.onPostExecute(result);
                                                        mDialog.dismiss();


                                                        payUsers_list.clear();

                                                        if (result == null || "".equals(result)) {
                                                            showToastMsgShort("访问服务器失败");
                                                            return;
                                                        }

                                                        try {

                                                            JSONObject obj = new JSONObject(result);
                                                            int respCode = getRespCode(obj);
                                                            JSONObject entry = obj.getJSONObject("entry");
                                                            // 1 shows the server message and closes the screen.
                                                            // 2226 means some workers have no bank card, so
                                                            // paying through someone else is refused. Other
                                                            // codes show the server message.
                                                            if (respCode == 1) {
                                                                showToastMsgShort(entry.getString("respMsg"));
                                                                finish();
                                                            } else if (respCode == 2226) {
                                                                showAlertDialogMessage("该工资单有部分工人没有银行卡信息，不能找人代付", "确定", null);
                                                            } else {
                                                                showToastMsgShort(entry.getString("respMsg"));
                                                            }

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            showToastMsgShort("出现异常");
                                                        }

                                                    }

                                                }.execute();
                                            }
                                        }, PopUtils.dip2px(NewWagesSalaryDetailForBankImageActivity.this, 300));
                                        listViewDialog.show();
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

                break;
            default:
                break;
        }
    }


    /**
     * 我支付,选择付款方式
     **/
    private void myPay() {
        // Role "2" and fromCode 1010 get two options; everyone else also gets the signed-receipt
        // option. Option positions are tied to the array order.
        if (roleId.equals("2") || fromCode == CodeContants.INTENT_WAGESPUT_FROM_NOPAYM_HE) {
            payTpyeDialog = ListViewDialog.getDialog(this, "付款方式", new String[]{"在线付款", "上传付款凭证"}, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    payTpyeDialog.dismiss();
                    switch (positions) {
                        case 0:
                            // Online pay goes ahead only for role "2". fromCode 1010 without that
                            // role gets the not-enabled notice.
                            if (roleId.equals("2")) {
                                vaildOpenIdbcPay();
                            } else {
                                showAlertDialogMessage("对不起，您还未开通在线付款功能，请联系云工坊开通", "我知道了", null);
                            }
                            break;
                        case 1:
                            // Voucher path: the chooser leads to onActivityResult, which opens the
                            // worker screen with payConfirm "06".
                            bottomPopupOption.showPopupWindow();

                            break;

                    }

                }

            });
            payTpyeDialog.show();
        } else {
            payTpyeDialog = ListViewDialog.getDialog(this, "付款方式", new String[]{"在线付款", "上传付款凭证", "生成收条找工人签字"}, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    payTpyeDialog.dismiss();
                    switch (position) {
                        case 0:
                            // In the three-option list, online pay always shows the not-enabled
                            // notice.
                            showAlertDialogMessage("对不起，您还未开通在线付款功能，请联系云工坊开通", "我知道了", null);
                            break;
                        case 1:
                            bottomPopupOption.showPopupWindow();
                            break;
                        case 2:
                            Intent intent = new Intent(NewWagesSalaryDetailForBankImageActivity.this, SalaryDetailWorkersActivity.class);
                            intent.putExtra("projectId", projectId).putExtra("projectName", tv_projectname.getText().toString());
                            intent.putExtra("payId", payIds[0]);
                            // "04" matches the adapter's pending-receipt label, so the worker
                            // screen starts in receipt mode.
                            intent.putExtra("payConfirm", "04");
                            intent.putExtra("payType", payType);
                            startActivity(intent);
                            break;
                    }

                }

            });
            payTpyeDialog.show();
        }

    }

    /**
     * 删除按钮
     **/
    private void delete() {
        // Deletes the sheet by processId and payId. On success the screen closes without a toast.
        // An empty response goes to the JSON error path.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在删除");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> rqMap = new HashMap<String, String>();
                rqMap.put("processId", processId);
                rqMap.put("payId", payIds[0]);
                try {
                    return WebUtil.doPost("payoff/subcontr/detail/delV1", rqMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("网络请求异常");
                }
            }

        }.execute();
    }


    /***
     * 废弃
     */
    private void disCard() {
        // Discards by processId only. A JSON error shows no message.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> rqMap = new HashMap<String, String>();
                    rqMap.put("processId", processId);
                    String result = WebUtil.doPost("payoff/subcontr/discardPaySalary", rqMap);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null || "".equals(result)) {
                    showToastMsgShort("请求失败，请重试");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(result);
                    int respCode = getRespCode(obj);
                    JSONObject entry = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        //请求成功
                        showToastMsgShort("废弃成功");
                        finish();
                    } else {
                        // 请求失败
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }.execute();
    }


    /**
     * 驳回
     **/
    private void refuse() {
        // Refuses the sheet. processIds is sent as a one-element JSON array.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String[] processIds = {processId};
                    Gson gson = new Gson();
                    String json = gson.toJson(processIds);

                    Map<String, String> params = new HashMap<>();
                    params.put("processIds", json);
                    params.put("projectId", projectId);
                    String result = WebUtil.doPost("payoff/subcontr/detail/payment/refuseV2", params);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null || "".equals(result)) {
                    showToastMsgShort("请求失败，请重试");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    int respCode = getRespCode(obj);
                    JSONObject entry = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        //请求成功
                        showToastMsgShort("驳回成功");
                        finish();
                    } else {
                        // 请求失败
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }.execute();

    }

    /**
     * 发支付邮件按钮
     **/
    protected void sendEmail() {

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {
                String[] processIds = {processId};
                Gson gson = new Gson();
                String json = gson.toJson(processIds);


                Map<String, String> params = new HashMap<String, String>();
                params.put("processIds", json);
                params.put("projectId", projectId);
                // roleId is put before putRoleIdAndCurrId; if that helper writes the same key, its
                // value replaces this one.
                params.put("roleId", User.getInstance().getRoleId());
                putRoleIdAndCurrId(params);
                try {
                    String result = WebUtil.doPost("payoff/all/queryPushSalaryMail/v3", params);

                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            showToastMsgShort("邮件发送成功");
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }

            }

        }.execute();
    }


    /**
     * 合并发放,请求上级
     **/
    protected void queryPaymentUsers() {
        // Loads the superiors who can pay for this project and lets the user pick one for
        // queryPaymentApply.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> rqMap = new HashMap<String, String>();
                rqMap.put("projectId", projectId);
                putRoleIdAndCurrId(rqMap);
                try {
                    String result = WebUtil.doPost("payoff/subcontr/detail/payment/userV1", rqMap);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                payUsers_list.clear();
                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    int respCode = getRespCode(obj);
                    JSONObject entry = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        JSONArray list = entry.getJSONArray("list");
                        // An empty array goes past this check and ends at the size check below,
                        // which shows "暂无上级".
                        if (list == null || "[]".equals(list)) {
                            return;
                        }

                        for (int i = 0, length = list.length(); i < length; i++) {
                            JSONObject item = list.getJSONObject(i);

                            PutPayersData temp = new PutPayersData();
                            // getString throws when a field is missing, so one incomplete item
                            // aborts the whole list with the error toast.
                            temp.setContractName(item.getString("contractName"));
                            temp.setSubcontractor_id(item.getString("subcontractorId"));
                            temp.setCompanyType(item.getString("companyType"));
                            payUsers_list.add(temp);
                        }

                        if (payUsers_list.size() > 0) {
                            int payerLength = payUsers_list.size();
                            // Names keep payUsers_list order, so the picked position gives the
                            // matching subcontractorId.
                            String[] records = new String[payerLength];
                            for (int j = 0; j < payerLength; j++) {
                                records[j] = payUsers_list.get(j).getContractName();
                            }

                            payTpyeDialog = ListViewDialog.getDialog(NewWagesSalaryDetailForBankImageActivity.this, "代付人员", records, new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                    payTpyeDialog.dismiss();
                                    queryPaymentApply(payUsers_list.get(position).getSubcontractor_id());
                                }
                            });
                            payTpyeDialog.show();
                        } else {
                            showToastMsgShort("暂无上级");
                        }


                    } else {
                        // 请求失败
                        showToastMsgShort(entry.getString("respMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                }

            }

        }.execute();

    }

    /**
     * 合并支付申请，请求上级进行发放
     **/
    protected void queryPaymentApply(final String subCId) {
        // Asks the chosen superior to pay this sheet; closes the screen when the request is
        // accepted.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                String[] processIds = {processId};
                Gson gson = new Gson();
                String json = gson.toJson(processIds);
                Map<String, String> rqMap = new HashMap<String, String>();
                rqMap.put("projectId", projectId);
                rqMap.put("processIds", json);
                rqMap.put("subcontractorId", subCId);
                putRoleIdAndCurrId(rqMap);
                try {
                    String result = WebUtil.doPost("payoff/subcontr/detail/payment/applyV3", rqMap);

                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                payUsers_list.clear();

                if (result == null || "".equals(result)) {
                    showToastMsgShort("访问服务器失败");
                    return;
                }

                try {

                    JSONObject obj = new JSONObject(result);
                    int respCode = getRespCode(obj);
                    JSONObject entry = obj.getJSONObject("entry");
                    // Same codes as the bank flow: 1 closes the screen, 2226 is the missing bank
                    // card case.
                    if (respCode == 1) {
                        showToastMsgShort(entry.getString("respMsg"));
                        finish();
                    } else if (respCode == 2226) {
                        showAlertDialogMessage("该工资单有部分工人没有银行卡信息，不能找人代付", "确定", null);
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                }

            }

        }.execute();
    }


    /**
     * 线下支付
     *
     * @param payStyle 支付方式, 03 生成收条找工人签字, 02 之后上传银行账单
     **/
    protected void myPayNoLine(final String payStyle) {
        // Records an offline payment for this sheet in the given style.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {
                String[] processIds = {processId};
                Gson gson = new Gson();
                String json = gson.toJson(processIds);
                Map<String, String> params = new HashMap<String, String>();
                params.put("processIds", json);
                params.put("projectId", projectId);
                // This parameter shadows the payStyle field that loadData fills, so the caller's
                // value is the one sent.
                params.put("payStyle", payStyle);
                try {
                    String result = WebUtil.doPost("payoff/subcontr/detail/payment/pay", params);
                    return result;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result != null && !"".equals(result)) {
                    try {

                        JSONObject obj = new JSONObject(result);
                        int respCode = obj.getInt("respCode");
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            // 拿到这次支付的id
                            if ("03".equals(payStyle)) {
                                Gson gson = new Gson();
                                String myPayIds = gson.toJson(payIds);
                                Intent intent = new Intent(NewWagesSalaryDetailForBankImageActivity.this, PayBillWaitFromPutSalWorkerListActivity.class);
                                intent.putExtra("payId", payIds[0]);
                                intent.putExtra("json", myPayIds);
                                startActivity(intent);
                                finish();
                            } else if ("02".equals(payStyle)) {
                                // loadData is asynchronous, so showBottom with 1011 runs first,
                                // and the loaded flags may change visibility again afterwards.
                                loadData(); // 刷新当前界面
                                fromCode = CodeContants.INTENT_WAGESPUT_FROM_HASPAY;
                                showBottom();
                                showDialogUpDataBankImage();
                            } else {
                                Toast.makeText(NewWagesSalaryDetailForBankImageActivity.this, "发放成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            String respMsg = entry.getString("respMsg");
                            Toast.makeText(NewWagesSalaryDetailForBankImageActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(NewWagesSalaryDetailForBankImageActivity.this, "出现异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewWagesSalaryDetailForBankImageActivity.this, "访问服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * 上传银行凭证图片
     **/
    public void upDataSignPhotoBitmap(final List<String> imageUrlList) {
        // Uploads the bank voucher images for payIds.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> rqMap = new HashMap<>();
                Map listPathsMap = new HashMap<>();

                // Every path is checked before anything is sent, so one missing file stops the
                // whole upload.
                int pathSize = imageUrlList.size();
                for (int i = 0; i < pathSize; i++) {
                    if (!SDCardUtils.isFileExists(imageUrlList.get(i))) {
                        // A sentinel string, not null, so onPostExecute can tell a missing local
                        // file apart from a failed request, which returns null.
                        return "filenotfound999";
                    }
                }

                Gson gson = new Gson();
                String json = gson.toJson(payIds);

                rqMap.put("payIds", json);
                listPathsMap.put("photos", imageUrlList);
                try {
                    String result = WebUtil.doPostWithImages(mContext, "payoff/subcontr/uploadBankVoucher", rqMap, listPathsMap);


                    return result;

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
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                if ("filenotfound999".equals(result)) {
                    showToastMsgShort("图片访问路径有误");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    // A JSON error here ends silently, with no toast and no reload.
                    int respCode = obj.getInt("respCode");
                    JSONObject entry = obj.getJSONObject("entry");
                    String respMsg = entry.getString("respMsg");
                    if (respCode == 1) {
                        showToastMsgShort("上传成功");
                        // The data is reloaded on both success and failure so the screen matches
                        // the server after any upload attempt.
                        loadData();
                    } else {
                        loadData();
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();


    }

    /*
     * 底部弹窗  拍照或相册选取付款凭证
     */
    private void initBottomPopupOption() {
        // Index 0 takes a photo and index 1 picks from the album under request code 0;
        // onActivityResult handles both.
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                bottomPopupOption.dismiss();
                switch (index) {
                    case 0:
                        // onActivityResult treats request code 1 as the camera result.
                        takePhotoStorySDCard();
                        break;

                    case 1://相册选取
                        Intent intent = new Intent(NewWagesSalaryDetailForBankImageActivity.this, ImagePickerActivity.class);
                        // Limits the picker to one image; onActivityResult only reads the first
                        // anyway.
                        intent.putExtra("imagecount", 1);
                        NewWagesSalaryDetailForBankImageActivity.this.startActivityForResult(intent, 0);
                        break;
                }
            }
        });
    }


    /**
     * 启动相机拍摄
     */
    public void takePhotoStorySDCard() {
        // The path is made before launch and kept in tackPhotoUrl, because onActivityResult gets
        // no path back for the camera.
        String tempFilePath = SDCardUtils.getNewFilePath("autoupdate", "bank", "jpg");      //拍照存贮设置
        tackPhotoUrl = tempFilePath;
        TackPhotoUtils.takePhotoStorySDCard(NewWagesSalaryDetailForBankImageActivity.this, tempFilePath, 1);
    }

    /*
      校验在线支付并上传工资代发文件
     */
    private void vaildOpenIdbcPay() {
        // Only reached for role "2". It checks online pay with the server and uploads the salary
        // file.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewWagesSalaryDetailForBankImageActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("文件上传");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                Map<String, String> rqParams = new HashMap<>();
                rqParams.put("processId", processId);
                rqParams.put("payId", payIds[0]);
                rqParams.put("projectId", projectId);
                try {

                    return WebUtil.doPost("openProjectFunc/pay/vaildOpenICBCPay", rqParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null) {
                    try {

                        JSONObject obj = new JSONObject(result);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            loadData();
                            // The server's "result" text is put inside the HTML shown to the user.
                            // The screen reloads first so its state matches the upload.
                            String goHtml = "工资代发文件上传成功。为保证支付安全。请登录<font color=\"#52adff\">" + JsonUtils.getJsonValue(entry, "result", null) + "</font>前往付款。";
                            showAlertDialogMessage(AppResReadUtils.getFromHtmlString(getApplicationContext(), goHtml), "知道了", null);
                        } else if (respCode == 940 || respCode == 941) {
                            showToastMsgShort(entry.getString("respMsg"));
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                            showAlertDialogMessage("工资代发文件上传失败点击按钮重新上传", "重新上传", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    vaildOpenIdbcPay();
                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("网络请求异常");
                }

            }
        }.execute();
    }

    /**
     * Binds the worker rows; getCount tolerates a null list.
     */
    class MyAdapter extends BaseAdapter {

        private List<MyAdapterData> list;

        public MyAdapter(List<MyAdapterData> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyAdapterData itemData = (MyAdapterData) getItem(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(NewWagesSalaryDetailForBankImageActivity.this,
                        R.layout.list_wages_detail_life_item, null);
                holder = new ViewHolder();


                holder.tvWorkerName = (TextView) convertView.findViewById(R.id.tv_workername);

                holder.tvMayPay = (TextView) convertView.findViewById(R.id.tv_maypay);
                holder.tvHasPay = (TextView) convertView.findViewById(R.id.tv_haspay);
                holder.tvNowPay = (TextView) convertView.findViewById(R.id.tv_nowpay);
                holder.tvPercent = (TextView) convertView.findViewById(R.id.tv_percent);
                holder.tv_payconfirm = (TextView) convertView.findViewById(R.id.tv_payconfirm);
                holder.tv_paypertypetitle = (TextView) convertView.findViewById(R.id.tv_paypertypetitle);
                holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
                holder.ivbtn_error = (ImageView) convertView.findViewById(R.id.ivbtn_error);
                // One listener per recycled row view. updatePosition runs on every bind, so a tap
                // on the error icon reads the row currently shown, not the first row that view
                // held.
                holder.mOnClickListener = new MyOnClickListener();
                holder.ivbtn_error.setOnClickListener(holder.mOnClickListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.updatePosition(position);
            holder.tvWorkerName.setText(itemData.getWorkerName());

            holder.tvMayPay.setText(NumberUtils.formatNoPoint(itemData.getMayPay()) + "元");
            holder.tvHasPay.setText(NumberUtils.formatNoPoint(itemData.getHasPay()) + "元");
            holder.tvNowPay.setText(NumberUtils.formatNoPoint(itemData.getNowPay()) + "元");
            String temp = itemData.alreadyPre;
            // loadData stores "--" when alreadyPre is missing, so "--" means no percentage. Any
            // other value must parse as a number.
            if (temp.equals("--")) {
                holder.tvPercent.setText("--");
                holder.tvPercent.setTextColor(getResources().getColor(R.color.light_blue));
            } else {
                double n = Double.parseDouble(temp);
                // Above 100 percent is shown in red. Example: 120 is red and 100 is black.
                if (n > 100) {
                    holder.tvPercent.setText(NumberUtils.formatNoPoint(n) + "%");
                    holder.tvPercent.setTextColor(Color.RED);
                } else {
                    holder.tvPercent.setText(NumberUtils.formatNoPoint(n) + "%");
                    holder.tvPercent.setTextColor(Color.BLACK);
                }

            }

            if ("01".equals(itemData.getPayConfirm())) {
                holder.iv_arrow.setVisibility(View.INVISIBLE);
                holder.tv_payconfirm.setText("未发放");
            } else if ("02".equals(itemData.getPayConfirm())) {
                holder.iv_arrow.setVisibility(View.VISIBLE);
                holder.tv_payconfirm.setText("已签收条");
            } else if ("03".equals(itemData.getPayConfirm())) {
                holder.iv_arrow.setVisibility(View.VISIBLE);
                holder.tv_payconfirm.setText("在线支付");
            } else if ("04".equals(itemData.getPayConfirm())) {
                // 待签
                holder.iv_arrow.setVisibility(View.INVISIBLE);
                holder.tv_payconfirm.setText("待签收条");
            } else if ("05".equals(itemData.getPayConfirm())) {
                // 收条凭证
                holder.iv_arrow.setVisibility(View.VISIBLE);
                holder.tv_payconfirm.setText("收条凭证");
            } else if ("06".equals(itemData.getPayConfirm())) {
                // 银行凭证
                holder.iv_arrow.setVisibility(View.VISIBLE);
                holder.tv_payconfirm.setText("银行凭证");
            } else if ("07".equals(itemData.getPayConfirm())) {
                // 工行确认PayConfirm=07
                holder.iv_arrow.setVisibility(View.INVISIBLE);
                holder.tv_payconfirm.setText("工行确认");
            } else if ("08".equals(itemData.getPayConfirm())) {
                // 工行付款失败PayConfirm=08
                holder.iv_arrow.setVisibility(View.INVISIBLE);
                holder.tv_payconfirm.setText("工行付款失败");
            } else {
                holder.iv_arrow.setVisibility(View.INVISIBLE);
                holder.tv_payconfirm.setText("");
            }

            // 工行付款失败，可以把错误原因给看看
            holder.ivbtn_error.setVisibility("08".equals(itemData.getPayConfirm()) ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }


        class ViewHolder {
            public TextView tvWorkerName; //工人名字
            public TextView tvMayPay;   //累计金额
            public TextView tvHasPay;   //已发放
            public TextView tvNowPay;  //现支付
            public TextView tvPercent;
            public TextView tv_payconfirm;
            public TextView tv_paypertypetitle;

            public MyOnClickListener mOnClickListener;
            public ImageView iv_arrow;
            public ImageView ivbtn_error;


            public void updatePosition(int position) {
                mOnClickListener.updatePosition(position);
            }
        }

        class MyOnClickListener implements View.OnClickListener {
            private int position;

            public void updatePosition(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivbtn_error:
                        MyAdapterData data = (MyAdapterData) getItem(position);
                        // The row data is rechecked at click time, so a row that changed on
                        // refresh shows nothing.
                        if ("08".equals(data.getPayConfirm())) {
                            showAlertDialogMessage(data.retmsg, "OK", null);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Row values are kept as the strings received; amounts are parsed only where they are used.
     */
    class MyAdapterData {
        private String workerName;
        private String mayPay;   //累计金额
        private String hasPay;   //已发放
        private String nowPay;  //现支付
        private String percent;
        private String payConfirm;
        private String workerId;
        private String payId;
        public String retcode;
        public String retmsg;
        public String alreadyPre;

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getMayPay() {
            return mayPay;
        }

        public void setMayPay(String mayPay) {
            this.mayPay = mayPay;
        }

        public String getHasPay() {
            return hasPay;
        }

        public void setHasPay(String hasPay) {
            this.hasPay = hasPay;
        }

        public String getNowPay() {
            return nowPay;
        }

        public void setNowPay(String nowPay) {
            this.nowPay = nowPay;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPayConfirm() {
            return payConfirm;
        }

        public void setPayConfirm(String payConfirm) {
            this.payConfirm = payConfirm;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {// 选图片
            // Only result code 1015 counts as a pick; other results for request 0 do nothing. Only
            // the first path is used, which matches imagecount 1.
            if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
                List<String> listPhotos = data.getStringArrayListExtra("imageUrlStrArray");//获取选择到的图片
                if (listPhotos == null || listPhotos.size() <= 0) {
                    showToastMsgShort("选择照片失败");
                    return;
                }
                Intent intent = new Intent(NewWagesSalaryDetailForBankImageActivity.this, SalaryDetailWorkersActivity.class);
                intent.putExtra("projectId", projectId).putExtra("projectName", tv_projectname.getText().toString());
                intent.putExtra("payId", payIds[0]);
                // "06" matches the adapter's bank voucher label.
                intent.putExtra("payConfirm", "06");
                intent.putExtra("certificateURL", listPhotos.get(0));
                intent.putExtra("payType", payType);
                startActivity(intent);

            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(NewWagesSalaryDetailForBankImageActivity.this, SalaryDetailWorkersActivity.class);
            intent.putExtra("projectId", projectId).putExtra("projectName", tv_projectname.getText().toString());
            intent.putExtra("payId", payIds[0]);
            intent.putExtra("payConfirm", "06");
            intent.putExtra("certificateURL", tackPhotoUrl);
            intent.putExtra("payType", payType);
            startActivity(intent);

        } else {
            showToastMsgShort("拍照失败");
        }
    }


    private void showDialogUpDataBankImage() {
        new AlertDialog.Builder(this).setTitle("提示").setItems(new String[]{"上传银行账单", "以后上传"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the first item opens the chooser; "以后上传" just closes the dialog.
                if (which == 0) {
                    bottomPopupOption.showPopupWindow();
                }

            }
        }).show();
    }
}
