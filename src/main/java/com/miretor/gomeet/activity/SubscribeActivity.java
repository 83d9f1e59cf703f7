/*
 * Builds a grid of feature buttons for the current user, choosing which buttons appear from a list
 * of permission ids. For role ids "6" and "3" the ids come from a background POST, and for every
 * other role they are filtered from the user's stored auth JSON. Either path ends in initView. It
 * passes the ids to SubscribeData.getButton, lays out each returned group as a row of
 * quarter-screen-width icon buttons, and adds the result to the one container that matches the
 * role. The Back key is swallowed during some guide steps, and a scan result with request code 2
 * opens a web page.
 */
package com.miretor.gomeet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeObtainValueImpl;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.AutoItemLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.DisplayUtil;

public class SubscribeActivity extends BaseActivity {

    private GuideUtils guideUtils = null;
    private ScrollView scr_sub;//平台
    private LinearLayout lin_subauth;//分包商
    private LinearLayout lin_com;//企业
    private GridView gv_gridview;
    private LinearLayout lin_hint_nologin;//未登录
    private QuickAdapter<String> mAdapater;

    private Dialog listViewDialog;
    private LightLiveUtils lightLiveUtils;

    /**
     * Only ids from the stored auth JSON that equal one of five fixed codes are added here, and
     * this list is used only for roles other than "6" and "3".
     */
    private List<String> list = new ArrayList<>();//权限id
    /**
     * Filled from the server response for roles "6" and "3"; it stays empty when the request fails
     * or respCode is not 1, so getButton then receives an empty list.
     */
    private List<String> permissionsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscibe_app);
        findViewById(R.id.iv_finish).setOnClickListener(v -> finish());

        // For roles "6" and "3" the page stays unbuilt until the request returns, because initView
        // is deferred to onPostExecute.
        doNext();
    }

    public void doNext() {
        if (User.getInstance().getRoleId().equals("6") || User.getInstance().getRoleId().equals("3")) {//平台账号
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    String json;//分包商和怕平台不同，需要请求2个不同的接口
                    // Role "6" asks the account-scoped endpoint and role "3" the
                    // subcontractor-or-company endpoint; both send an empty parameter map.
                    if (User.getInstance().getRoleId().equals("6")) {
                        json = WebOkHttpApi.doPostJson("authorization/account/queryApplicationOpenAuthByCurrId/v1", new HashMap<>());
                    } else {
                        json = WebOkHttpApi.doPostJson("authorization/all/querySubcontractorOrCompanyResCode/v1", new HashMap<>());
                    }
                    return json;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // A null string means no response arrived; the toast is shown, but initView
                    // below still runs.
                    if (s == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject obj = new JSONObject(s);
                            int respCode = JsonUtils.getRespCode(obj, SubscribeActivity.this);
                            // entry is read before respCode is checked, so a response without
                            // "entry" throws JSONException and skips both branches.
                            JSONObject entry = obj.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");

                            if (respCode == 1) {
                                // A fresh list is used so ids are not appended twice; each element
                                // is read as a string, e.g. result ["10045","20001"] gives two
                                // ids.
                                permissionsList = new ArrayList<>();
                                JSONArray resultArray = entry.getJSONArray("result");
                                int length = resultArray.length();

                                for (int i = 0; i < length; i++) {
                                    String id = resultArray.getString(i);
                                    permissionsList.add(id);
                                }
                            } else {
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs after every outcome (null response, error code or JSON error), so the
                    // page is always built, possibly with no permitted buttons.
                    initView();
                }
            }.execute();
        } else {
            // Other roles need no request and build at once from the stored auth JSON.
            initView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back press during guide steps 3, 8 and 10; any other key or
        // step gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int step = User.getInstance().getGuideStep();
            // 引导步骤中屏蔽返回键
            if (step == 3 || step == 8 || step == 10)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        scr_sub = (ScrollView) findViewById(R.id.scr_sub);
        lin_subauth = (LinearLayout) findViewById(R.id.lin_subauth);
        lin_com = (LinearLayout) findViewById(R.id.lin_com);
        lin_hint_nologin = (LinearLayout) findViewById(R.id.lin_hint_nologin);

        // All three role containers start hidden; only the one that matches the role is shown at
        // the end of this method.
        scr_sub.setVisibility(View.GONE);
        lin_subauth.setVisibility(View.GONE);
        lin_com.setVisibility(View.GONE);

        if (User.getInstance().getLogin()) {
            lin_hint_nologin.setVisibility(View.GONE);
        } else {
            // A user who is not logged in sees the hint, and tapping it opens GuideNewActivity and
            // closes this page.
            lin_hint_nologin.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_nologin).setOnClickListener(v -> {
                startActivity(new Intent(mContext, GuideNewActivity.class));
                finish();
            });
        }

        TextView tv_weekday = (TextView) findViewById(R.id.tv_weekday);
        tv_weekday.setText(DateToStringUtils.getWeekOfDate(new Date()));

        TextView tv_date_yearandmouth = (TextView) findViewById(R.id.tv_yearandmouth);
        // A one-character month is zero-padded, so month "7" becomes "07", followed by "/" and the
        // year.
        tv_date_yearandmouth.setText((DateToStringUtils.getNowMonth().length() > 1 ? DateToStringUtils.getNowMonth() : "0" + DateToStringUtils.getNowMonth())
                + "/" + DateToStringUtils.getNowYear());

        TextView tv_date_day = (TextView) findViewById(R.id.tv_day);
        // The day is padded the same way, e.g. "5" becomes "05".
        tv_date_day.setText(DateToStringUtils.getNowDay().length() > 1 ? DateToStringUtils.getNowDay() : "0" + DateToStringUtils.getNowDay());

        //auth对比， authJson
        String authJson = User.getInstance().getAuthJson();

        if (!TextUtils.isEmpty(authJson)) {
            try {
                // authJson is parsed as an array of id strings; e.g. ["10045","10099","10052"]
                // keeps 10045 and 10052. On a parse error, ids added before the exception stay in
                // list.
                JSONArray arrayJson = new JSONArray(authJson);
                int length = arrayJson.length();
                for (int i = 0; i < length; i++) {
                    String s = arrayJson.getString(i);
                    if ("10045".equals(s) || "10046".equals(s) || "10051".equals(s) || "10052".equals(s) || "10053".equals(s)) {
                        list.add(s);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        List<List<SubscribeData.SubscribeDataModel>> lists;
        if (User.getInstance().getRoleId().equals("6") || User.getInstance().getRoleId().equals("3")) {//平台账号
            // Platform roles use the server-supplied ids; every other role uses the filtered local
            // ids.
            lists = SubscribeData.getInstance().getButton(this, permissionsList);
        } else {
            lists = SubscribeData.getInstance().getButton(this, list);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A vertical root that receives one AutoItemLayout for each non-empty group.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        for (List<SubscribeData.SubscribeDataModel> subscribeDataModels : lists) {
            // Empty groups are skipped so no blank row is added.
            if (subscribeDataModels.size() == 0) {
                continue;
            }
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            AutoItemLayout linearLayout1 = new AutoItemLayout(this);
            linearLayout1.setLayoutParams(params1);

            for (SubscribeData.SubscribeDataModel subscribeDataModel : subscribeDataModels) {
                LinearLayout linearLayout2 = new LinearLayout(this);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each button is wrapped in its own horizontal LinearLayout with a 40dp top
                // margin, converted to pixels.
                params2.setMargins(0, DisplayUtil.dp2px(this, 40), 0, 0);
                linearLayout2.setLayoutParams(params2);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

                int window_width = getWindowManager().getDefaultDisplay().getWidth();
                // Item width is a quarter of the display width, e.g. 270 px on a 1080 px wide
                // display.
                LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(window_width / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView item = new TextView(this);
                item.setLayoutParams(paramsItem);
                item.setText(subscribeDataModel.name);
                item.setTextSize(12f);
                item.setGravity(Gravity.CENTER);
                // The model supplies a drawable resource id, drawn above the label, and the click
                // listener for the button.
                Drawable drawable = getResources().getDrawable(subscribeDataModel.icon);
                item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                item.setCompoundDrawablePadding(20);
                item.setOnClickListener(subscribeDataModel.listener);

                linearLayout2.addView(item);
                linearLayout1.addView(linearLayout2);
            }
            linearLayout.addView(linearLayout1);
        }

        // Roles "3" and "6" go into the scroll view, role "2" into lin_com, and any other role
        // into lin_subauth.
        if (User.getInstance().getRoleId().equals("3") || User.getInstance().getRoleId().equals("6")) {//平台账号
            scr_sub.setVisibility(View.VISIBLE);
            // A ScrollView accepts only one direct child, so this branch can add the root only
            // once per activity instance.
            scr_sub.addView(linearLayout);
        } else if (User.getInstance().getRoleId().equals("2")) {//企业
            lin_com.setVisibility(View.VISIBLE);
            lin_com.addView(linearLayout);
        } else {
            lin_subauth.setVisibility(View.VISIBLE);
            lin_subauth.addView(linearLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 2 carries a scan result; other request codes are ignored.
            case 2://扫描结果
                if (resultCode == ScanQRcodeObtainValueImpl.OK) {
                    // A missing result intent returns without closing the page.
                    if (data == null) return;

                    String url = data.getStringExtra("OBTAIN_VALUE_KEY");//得到新Activity 关闭后返回的数据
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(SubscribeActivity.this, CommonWebViewActivity.class);
                        // managerId is joined with "&" if the url already has a query and with "?"
                        // otherwise, e.g. "p?a=1" becomes "p?a=1&managerId=<id>" and "p" becomes
                        // "p?managerId=<id>".
                        intent.putExtra(CommonWebViewActivity.URL_KEY, url + (url.contains("?") ? "&" : "?") + "managerId=" + User.getInstance().getSubcontractorid());
                        intent.putExtra(CommonWebViewActivity.TITLE_KEY, "质量扫描");
                        intent.putExtra("isNeedTitle", false);
                        startActivity(intent);

                    } else showToastMsgShort("无效二维码");
                    // After an OK result the page closes whether the scanned value was usable or
                    // not; a result other than OK leaves it open.
                    finish();
                }
                break;
        }
    }
}
