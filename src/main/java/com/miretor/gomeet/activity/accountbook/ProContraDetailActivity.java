/*
 * Shows one project manager's profile from the id in the launching intent, filled by two
 * background POSTs: one for the personal card and one for the manager's projects. The project
 * response is split into in-progress and completed buckets. These are merged back into the
 * adapter's list with in-progress rows first. Completed projects with a positive score are
 * averaged into the rating bar. Both tasks handle their results on the UI thread and use fields
 * that init sets up, so init must run before either load starts. Tapping a completed project opens
 * WorkerStoryActivity, and tapping the company label opens ProCompanyDetailActivity with the
 * company id stored by the card request.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ProContraDetailAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ProContraDetaiData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProContraDetailActivity extends BaseActivity {

    /**
     * Read once from the launching intent in init and sent as the only parameter of both requests,
     * so it must be set before either load starts.
     */
    private String subcontractorId;
    private RatingBar ratingBar_pro_detai_contr;
    private TextView tvName;// 姓名
    private TextView tvSex;// 性别
    private TextView tvAge;// 年龄
    private TextView tvSubord;// 所属公司
    private TextView tvReceivescope;// 接受范围
    private TextView tvRegeditEare;//登记地区
    private TextView tvCardInfo;// 人员信息卡
    private NonScrollListView listviewpro;
    private ProContraDetailAdapter adapterpro;
    /**
     * Backing list handed to the adapter in init; it is cleared and refilled in place rather than
     * replaced, since the adapter holds this instance and only learns of new rows through
     * notifyDataSetChanged.
     */
    private List<ProContraDetaiData> list;
    /**
     * Staging buckets filled while parsing the project response and then appended to list,
     * in-progress before completed, so rows keep server order within each group.
     */
    private List<ProContraDetaiData> listdoing;
    private List<ProContraDetaiData> listfinish;
    private TextView tvIdNumValidate;
    private TextView tv_contractorphone;
    private TextView tvBtnCompany;
    /**
     * Set only by a successful card-info response; until that arrives the company click sends a
     * null companyId.
     */
    private String companyId;

    /**
     * Reset at each successful project parse so a reload does not add onto the previous count; it
     * is also the divisor of the rating average, and zero means the bar is hidden.
     */
    private int count = 0;// 评过分的项目数量（完工的）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_contra_detail);
        buildTitlbar();
        // init must come first: both loads read subcontractorId and write into views and lists
        // that init creates.
        init();
        loadCardInfo();
        loadListData();
    }

    public void myclick(View v) {
        // Only the company label is handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_pro_conrta_detail_company:
                Intent intent = new Intent(this, ProCompanyDetailActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
        }
    }

    private void buildTitlbar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("项目经理详情");
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    private void init() {
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        ratingBar_pro_detai_contr = (RatingBar) findViewById(R.id.ratingBar_pro_detai_contr);
        tvName = (TextView) findViewById(R.id.tv_pro_conrta_detail_name);
        tvSex = (TextView) findViewById(R.id.tv_pro_conrta_detail_sex);
        tvAge = (TextView) findViewById(R.id.tv_pro_conrta_detail_age);
        tvSubord = (TextView) findViewById(R.id.tv_pro_conrta_detail_subord);
        tvReceivescope = (TextView) findViewById(R.id.tv_pro_conrta_detail_receivescope);
        tvRegeditEare = (TextView) findViewById(R.id.tv_pro_conrta_detail_regediteare);
        tvCardInfo = (TextView) findViewById(R.id.tv_pro_conrta_detail_cardinfo);
        tvIdNumValidate = (TextView) findViewById(R.id.tv_pro_conrta_detail_idnum_validate);
        tv_contractorphone = (TextView) findViewById(R.id.tv_contractorphone);
        listviewpro = (NonScrollListView) findViewById(R.id.lv_pro_conrta_detail_prolist);
        tvBtnCompany = (TextView) findViewById(R.id.tv_pro_conrta_detail_company);

        list = new ArrayList<>();
        listdoing = new ArrayList<>();
        listfinish = new ArrayList<>();
        adapterpro = new ProContraDetailAdapter(this, list);
        listviewpro.setAdapter(adapterpro);
        listviewpro.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only completed rows (type 1) react to taps and in-progress rows ignore them;
                // position indexes the merged list, so it matches the displayed order.
                if (list.get(position).getType() == 1) {
                    Intent intent = new Intent(ProContraDetailActivity.this, WorkerStoryActivity.class);
                    intent.putExtra("subcontractorId",
                            list.get(position).getSubcontractorId());
                    intent.putExtra("projectId", list.get(position)
                            .getProjectId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取项目经理当前项目数据
     */
    protected void loadListData() {
        // Parsing happens in onPostExecute on the UI thread, so the views and shared lists are
        // touched only there, never in doInBackground.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ProContraDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("subcontractorId", subcontractorId);
                    // Any exception during the post is swallowed and turned into a null result,
                    // which onPostExecute reports as a failed request.
                    return WebUtil.doPost("subproject/project/listProjectSignCoutBySubId", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any branch so the dialog closes on network failure, error code
                // or parse error alike.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("请求失败，请重试");
                } else {

                    try {
                        // The lists are emptied before parsing so a repeated load replaces rows
                        // instead of appending to them.
                        list.clear();
                        listdoing.clear();
                        listfinish.clear();
                        JSONObject prontents = new JSONObject(result);
                        int respCode = getRespCode(prontents);
                        JSONObject pro = prontents.getJSONObject("entry");
                        // respMsg is read before the code is checked, so the entry must carry it
                        // even on success; a missing key throws JSONException, which is caught
                        // below and leaves the screen without new rows or a message.
                        String respMsg = pro.getString("respMsg");
                        if (respCode == 1) {
                            count = 0;
                            // Running total of scores from completed, rated projects; divided by
                            // count after the loop.
                            double commSum = 0.0;
                            // 获取项目列表
                            JSONArray proArr = pro
                                    .getJSONArray("listSubprocont");
                            int len = proArr.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonOne = proArr.getJSONObject(i);
                                ProContraDetaiData pro_contra_item = new ProContraDetaiData();
                                String proName = JsonUtils.getJsonValue(
                                        jsonOne, "projectName", null);
                                pro_contra_item.setProName(proName);
                                String jsonState = JsonUtils.getJsonValue(
                                        jsonOne, "subcontractorId", null);
                                pro_contra_item.setSubcontractorId(jsonState);
                                String projectId = JsonUtils.getJsonValue(
                                        jsonOne, "projectId", null);
                                pro_contra_item.setProjectId(projectId);
                                // "03" 为完工，其余为在建
                                String proState = JsonUtils.getJsonValue(
                                        jsonOne, "subProjectState", null);
                                pro_contra_item.setProState("03".equals(proState) ? "完工" : "在建");
                                // The type chosen here decides both which bucket the row joins
                                // below and whether tapping it opens the worker story.
                                pro_contra_item.setType("03".equals(proState) ? 1 : 0);

                                // Dashes in the dates become dots and the two ends are joined with
                                // a dash; "至今" is passed as the fallback for a missing end time,
                                // so an unfinished project reads as running until now.
                                String proTimeStart = JsonUtils.getJsonValue(
                                        jsonOne, "startTimeStr", "").replace("-", ".");
                                String proTimeend = JsonUtils.getJsonValue(
                                        jsonOne, "endTimeStr", "至今").replace("-", ".");
                                String proTime = proTimeStart + "-" + proTimeend;
                                pro_contra_item.setProTime(proTime);

                                // The counts stay as text and are wrapped into labels: a
                                // signcountallday of 120 shows "总签到120人天", and the daily value is
                                // appended after "日均签到人数".
                                String proSignsum = JsonUtils.getJsonValue(
                                        jsonOne, "signcountallday", "0");
                                pro_contra_item.setProSignsum("总签到"
                                        + proSignsum + "人天");

                                String proSignAve = JsonUtils.getJsonValue(
                                        jsonOne, "signcountperday", "0");
                                pro_contra_item.setProSignAve("日均签到人数"
                                        + proSignAve);


                                // isNull is true both for an absent key and for JSON null, so
                                // either way the row shows a zero score.
                                if (!jsonOne.isNull("commenta")) {
                                    pro_contra_item.setCommenta((float) jsonOne.getDouble("commenta"));
                                } else {
                                    pro_contra_item.setCommenta(0);
                                }
                                switch (pro_contra_item.getType()) {
                                    case 0:// 在建，不计入评分
                                        listdoing.add(pro_contra_item);
                                        break;
                                    case 1:// 完工
                                        // Only completed projects scored above zero count toward
                                        // the average: completed scores 4.0, 5.0 and 0 give
                                        // commSum 9.0 and count 2, so the bar shows 4.5, while
                                        // in-progress scores never count.
                                        if (!jsonOne.isNull("commenta") && jsonOne.getDouble("commenta") > 0.0) {
                                            commSum += jsonOne.getDouble("commenta");
                                            count++;
                                        }
                                        listfinish.add(pro_contra_item);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // With no rated completed project the bar is removed instead of
                            // showing zero stars, which also avoids a 0/0 average.
                            if (count == 0) {
                                ratingBar_pro_detai_contr.setVisibility(View.GONE);
                            } else {
                                ratingBar_pro_detai_contr.setRating((float) (commSum / count));
                                ratingBar_pro_detai_contr.setVisibility(View.VISIBLE);

                            }
                            // In-progress rows are appended first, then completed ones, which
                            // fixes the display order the click handler relies on.
                            if (listdoing != null && listdoing.size() != 0) {
                                int len1 = listdoing.size();
                                for (int i = 0; i < len1; i++) {
                                    list.add(listdoing.get(i));
                                }
                            }
                            if (listfinish != null && listfinish.size() != 0) {
                                int len2 = listfinish.size();
                                for (int i = 0; i < len2; i++) {
                                    list.add(listfinish.get(i));
                                }
                            }
                            // Needed because the list was changed in place; without it the
                            // ListView keeps showing the old rows.
                            adapterpro.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 获取项目经理个人信息卡数据
     */
    protected void loadCardInfo() {
        // Runs alongside loadListData, each with its own loading dialog; neither waits for the
        // other.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ProContraDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("subcontractorId", subcontractorId);
                    // Any exception is swallowed and becomes a null result, reported as a failed
                    // request.
                    return WebUtil.doPost("subcontractor/subCardProInfo/findSubCardInfoBySubId", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("请求失败，请重试");
                } else {
                    try {
                        list.clear();
                        JSONObject prontents = new JSONObject(result);
                        int respCode = getRespCode(prontents);
                        JSONObject procont = prontents.getJSONObject("entry");
                        String respMsg = procont.getString("respMsg");
                        if (respCode == 1) {
                            JSONObject cardInfo = procont.getJSONObject("subCardinfo");
                            tvName.setText(JsonUtils.getJsonValue(cardInfo, "contractName", null));// 姓名

                            // Kept for the company click, so the company page opens only after
                            // this response has been parsed.
                            companyId = JsonUtils.getJsonValue(cardInfo, "companyId", null);// 所属公司Id
                            tv_contractorphone.setText(JsonUtils.getJsonValue(cardInfo, "contractPhone", null));// 电话号码
                            tvBtnCompany.setText(JsonUtils.getJsonValue(cardInfo, "companyName", null));// 所属公司
                            // The company label is hidden when companyName is absent or JSON null,
                            // so the company page cannot be opened from here in that case.
                            tvBtnCompany.setVisibility( cardInfo.isNull("companyName") ? View.GONE : View.VISIBLE);


                            // Only the string "1" shows 男; any other value, including a missing
                            // sex, shows 女.
                            tvSex.setText("1".equals(JsonUtils.getJsonValue(cardInfo, "sex", null)) ? "男" : "女");// 性别
                            tvAge.setText(JsonUtils.getJsonValue(cardInfo, "age", null));// 年龄
                            tvSubord.setText(JsonUtils.getJsonValue(cardInfo, "subord", null));// 所属公司

                            tvReceivescope.setText(JsonUtils.getJsonValue(cardInfo, "receivescope", null));// 接受范围

                            // Province and city names are concatenated with no separator between
                            // them.
                            tvRegeditEare.setText(
                                    JsonUtils.getJsonValue(cardInfo, "provincename", null)
                                            + JsonUtils.getJsonValue(cardInfo, "cityname", null));// 登记地区

                            tvCardInfo.setText(JsonUtils.getJsonValue(cardInfo, "cardinfo", null));// 人员信息卡

                            // The id-number notice is hidden only when vailStatus is "02"; "01" is
                            // passed as the fallback for a missing key, so a missing status leaves
                            // the notice shown.
                            tvIdNumValidate.setVisibility(
                                    "02".equals(JsonUtils.getJsonValue(cardInfo, "vailStatus", "01")) ?
                                            View.GONE : View.VISIBLE);

                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    /**
     * 获取两个时间之间相差的天数，任一时间为 0 时返回 -1，不足一天按一天算
     */
    public int getIntervalDays(long beginTime, long endTime) {
        if (0 == beginTime || 0 == endTime) {
            return -1;
        }
        // The millisecond gap is divided by 86,400,000 and truncated before the int cast, so
        // partial days round down: a 36-hour gap (129,600,000 ms) gives 1 and a 60-hour gap gives
        // 2, while a gap under one day gives 0 and is returned as 1.
        int ms = (int) ((endTime - beginTime) / (1000 * 60 * 60 * 24));
        return ms == 0 ? 1 : ms;
    }

}
