/*
 * Confirms binding the user to one company, whose id and name arrive as intent extras. Each resume
 * fetches a list of company ids for which agreement is needed. If companyId is on that list, or
 * the fetch returned no body, the agreement row is shown and submit is refused until the checkbox
 * is ticked. Submit posts the company id to the bind endpoint; on success the screen sets result
 * code 102, logs an analytics event and finishes. needAgreeBool, companyList and the agreement
 * views are state shared between loadData's callback and the submit click handler.
 */
package com.miretor.gomeet.activity.mine;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanySubmitActivity extends BaseActivity {
    public TextView companyNameText,tv_submit;
    public String companyId,companyName;
    private CheckBox agree;
    private TextView agreeText;
    /**
     * Ids read from the filter endpoint. Each load that returns a body replaces the list.
     */
    public List<String> companyList=new ArrayList<>();
    private LinearLayout needAgree;
    /**
     * Set true by loadData and never set back to false here, so once agreement is required it
     * stays required for this activity instance.
     */
    private boolean needAgreeBool=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_submit);
        // initData must run before initView, because initView writes companyName into the company
        // name text. The views must exist before onResume's loadData, which changes them.
        initData();
        initTitle();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a returning user gets a fresh check of whether agreement is
        // needed.
        loadData();
    }
    public void loadData(){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    Map<String, String> param = new HashMap<String, String>();

                    String url = "agreement/zzjs/queryShowFilterCompany/v1";

                    // The GET carries an empty parameter map.
                    result = WebUtil.doGet(url, param);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // TextUtils.isEmpty treats both null and an empty body as failure.
                if (!TextUtils.isEmpty(result)) {

                    // companyList is replaced only when a body arrived. After a failed request the
                    // previous list is kept and agreement is required before binding.
                    companyList = new ArrayList<>();
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        int code = getRespCode(resultObject);
                        // entry is read before the code check. If entry is missing, parsing
                        // throws, the new companyList stays empty, companyId is not found, and
                        // this load does not force the agreement.
                        JSONObject entry = resultObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            if (jsonArray!=null&&jsonArray.length()>0) {

                                for (int i=0;i<jsonArray.length();i++){
                                    // Each array element is read as a string, so a match needs the
                                    // same text as companyId.
                                    companyList.add(jsonArray.getString(i));
                                }
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 该公司需要先同意《班组入库须知》才能绑定
                    if (companyList.contains(companyId)){
                        needAgreeBool=true;
                        needAgree.setVisibility(View.VISIBLE);
                        // The button starts grey because the box may be unchecked. The listener
                        // then switches between orange and grey as the box changes. Each load
                        // registers a new listener, which replaces the previous one.
                        tv_submit.setBackgroundColor(Color.parseColor("#D1D1D1"));

                        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked){
                                    tv_submit.setBackgroundColor(getResources().getColor(R.color.text_orange));
                                }else {
                                    tv_submit.setBackgroundColor(Color.parseColor("#D1D1D1"));
                                }
                            }
                        });
                    }
                } else {
                    // A failed fetch forces the agreement. Unlike the branch above, it leaves the
                    // button color and the checkbox listener unchanged.
                    needAgreeBool=true;
                    needAgree.setVisibility(View.VISIBLE);
                }

            }
        }.execute();
    }
    public void initData(){
        // Read once at creation. Later loads and the bind request use these values.
        companyId= getIntent().getStringExtra("companyId");
        companyName= getIntent().getStringExtra("companyName");

    }
    public void netBindCompany(final String companyId, final String name){

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("companyId", companyId);
                    String url = "subcontractor/mount/bindCompanyV2";

                    // Only companyId is posted. ClientProtocolException and IOException leave
                    // result null, which onPostExecute shows as a network error.
                    result = WebUtil.doPost(url, param);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Only null counts as a network failure. An empty or malformed body ends in the
                // JSONException branch, which also shows the network message to the user.
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    try {
                        JSONObject resultObject = new JSONObject(result);

                        int code = getRespCode(resultObject);

                        JSONObject entry = resultObject.getJSONObject("entry");

                        if (code == 1) {

                            // The caller receives result code 102 through onActivityResult before
                            // this screen closes.
                            setResult(102);
                            MobclickAgent.onEvent(CompanySubmitActivity.this,"netBindCompany","绑定公司");
                            finish();


                        } else {

                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("网络异常，请检查网络");
                    }
                }

            }
        }.execute();
    }

    public void initView(){
        companyNameText= findViewById(R.id.companyName);
        companyNameText.setText(companyName);
        tv_submit= findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit is refused only when agreement is required and the box is unchecked.
                // Before the first load returns, needAgreeBool is false and the click goes
                // straight to the bind call.
                if (needAgreeBool&&!agree.isChecked()){
                    showToastMsgShort("请先阅读并同意《班组入库须知》");

                }else {
                    netBindCompany(companyId,companyName);
                }
            }
        });
        needAgree= findViewById(R.id.needAgree);
        agree= findViewById(R.id.agree);
        agreeText= findViewById(R.id.agreeText);

        // Counting from 我 at index 0, the range 4 to 12 with an exclusive end covers exactly the
        // eight characters 《班组入库须知》. Both setSpan ranges must change if s changes.
        String s = "我已阅读《班组入库须知》并同意按要求执行";
        SpannableString spannableString=new SpannableString(s);
        // 《班组入库须知》部分可点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY,"https://files.example/agreement/team.html");
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "班组入库须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the link color and removes the default underline. The ForegroundColorSpan
                // below paints the same range in the same color.
                ds.setColor(AppResReadUtils.getXmlColor(mContext,R.color.text_color_blue));
                ds.setUnderlineText(false);


            }
        },4,12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext,R.color.text_color_blue)),4,12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        // INVISIBLE keeps the row's space in the layout until loadData decides to show it.
        needAgree.setVisibility(View.INVISIBLE);
    }
    /**
     * Sets the title text and hides the right-hand title bar view.
     */
    public void initTitle(){
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("公司绑定");

        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

}
