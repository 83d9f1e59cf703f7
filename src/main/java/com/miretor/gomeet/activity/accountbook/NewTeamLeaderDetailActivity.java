/*
 * Shows one team leader's profile screen: a header with photo, name, verification badge, phone,
 * two counts and two star ratings, plus a three-tab area (basic info, project history, personal
 * card) drawn into one shared container. Each onResume calls loadData, which starts three
 * background requests. Their results are cached in basicInfoMap, projectResumeList and
 * personalCardMap, and each response redraws the container only when its own tab is the one named
 * by the type field. Tab taps go through teamLeaderInfoClick, which switches type and redraws from
 * the cache without any network call. When the caller passes isCreater "1", a top-right button
 * opens a popup menu that starts three related screens, passing them the ids read from the
 * launching intent.
 */
package com.miretor.gomeet.activity.accountbook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版集团组长详情页面
 */

public class NewTeamLeaderDetailActivity extends BaseActivity {
    public ImageView teamLeaderImage;
    public TextView teamLeaderName, teamLeaderPhone;
    public ImageView teamLeaderStatus;
    public LinearLayout cornerLin;
    public TextView joinProjectNum, owneWorkerNum;
    public LinearLayout interviewGrade, projectGrade;
    public LinearLayout basicInformation, projectResume, personalCard;// 基础资料，项目履历，个人名片
    public TextView leftText, middleText, rightText;// 基础资料，项目履历，个人名片的文字
    public TextView leftView, middleView, rightView;// 基础资料，项目履历，个人名片的下方划线
    /**
     * A LinkedHashMap, so rows are drawn in insertion order. Keys are the Chinese labels shown
     * verbatim, and values are the display text.
     */
    public Map<String, String> basicInfoMap = new LinkedHashMap<>();// 基本信息map
    /**
     * Cleared and refilled by each successful project-history response. Only refreshProjectResume
     * reads it.
     */
    public List<ProjectResumeData> projectResumeList = new ArrayList<>();// 项目履历列表
    /**
     * Filled by the card request and drawn by refreshPersonalCard, which uses the same row layout
     * as the basic info.
     */
    public Map<String, String> personalCardMap = new LinkedHashMap<>();// 个人名片的map
    /**
     * Single container shared by all three tabs. Each refresh method empties it before drawing, so
     * it only ever holds the content of one tab.
     */
    public LinearLayout refreshLin;
    public ImageButton right_view;
    /**
     * Inflated once in initPopWindow and used as the content of mPopup.
     */
    public View viewpop;
    public PopupWindow mPopup;
    public String subcontractorId;
    /**
     * Intent extra. Only the value "1" enables the popup menu button; any other value, or none,
     * hides the button.
     */
    public String isCreater = "";
    /**
     * Intent extras that are passed on to the completed-evaluation and dispute screens.
     */
    public String contractName, projectId, projectName;
    /**
     * type holds the selected tab as "left", "middle" or "right" and starts on the basic-info tab.
     * loadData's switch and each response's redraw check compare against these exact strings.
     * errMsg comes from the info response; when it is non-empty, the basic-info rows are not
     * filled from that response.
     */
    public String type = "left", errMsg;

    /**
     * Holder for one project-history entry parsed from the resume response. The comment counts
     * stay strings because they are only concatenated into badge text. Status and rating are
     * numbers because they drive branches when the row is drawn.
     */
    class ProjectResumeData {
        String projectId;// 项目id
        String subProjectId;// 子项目id
        String projectName;// 项目名称
        int subProjectStatus;// 子项目状态：3-已结束
        double projectRating;// 项目评分：0则显示“-”
        String projectStartDate;// 开始时间
        String projectEndDate;// 结束时间，若无则显示“至今”
        String positiveComments;// 好评数量
        String negativeComments;// 差评数量
        String disputesNumber;// 争议数量
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team_leader_detail);
        // Builds the popup and binds the views. Neither step uses the network; loading starts only
        // from onResume, after both have run.
        initPopWindow();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from a screen opened by the popup
        // refreshes all three data sets.
        loadData();
    }

    /**
     * Clears the header rating rows, paints the tab strip to match type, then starts three
     * AsyncTasks. execute() queues them on AsyncTask's default serial executor, so the requests
     * run one after another in the background. All three loading dialogs are shown at once,
     * because each onPreExecute runs on the main thread when its task is queued.
     */
    public void loadData() {
        // The info response appends star views and never replaces them, so without these calls
        // each resume would add another row of stars.
        interviewGrade.removeAllViews();
        projectGrade.removeAllViews();

        // Paints the same colours as teamLeaderInfoClick, so the highlighted tab matches type
        // whenever data is reloaded. A value outside the three cases matches nothing and leaves
        // the colours unchanged.
        switch (type) {
            case "left":
                leftText.setTextColor(getResources().getColor(R.color.text_orange));
                leftView.setBackgroundColor(getResources().getColor(R.color.text_orange));
                middleText.setTextColor(getResources().getColor(R.color.textcolor));
                middleView.setBackgroundColor(getResources().getColor(R.color.white));
                rightText.setTextColor(getResources().getColor(R.color.textcolor));
                rightView.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "middle":
                leftText.setTextColor(getResources().getColor(R.color.textcolor));
                leftView.setBackgroundColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.text_orange));
                middleView.setBackgroundColor(getResources().getColor(R.color.text_orange));
                rightText.setTextColor(getResources().getColor(R.color.textcolor));
                rightView.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "right":
                leftText.setTextColor(getResources().getColor(R.color.textcolor));
                leftView.setBackgroundColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.textcolor));
                middleView.setBackgroundColor(getResources().getColor(R.color.white));
                rightText.setTextColor(getResources().getColor(R.color.text_orange));
                rightView.setBackgroundColor(getResources().getColor(R.color.text_orange));
                break;
        }

        //获取班组长基础信息
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> teamLeaderInfoTask = new AsyncTask<Void, Void, String>() {
            // Each task owns its dialog, so each response closes only the dialog it opened.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewTeamLeaderDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Values are Objects and are posted as a JSON body through WebOkHttpApi. The
                // current user's id from the User singleton is sent along with the leader id.
                Map<String, Object> map = new HashMap<>();
                map.put("subcontractorId", subcontractorId);
                map.put("userId", User.getInstance().getUserId());
                return WebOkHttpApi.doPostJson("teamLibrary/queryTeamLeaderInfo/v1", map);
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A screen closed or rotated meanwhile has lost its windows: nothing is left to
                // dismiss or fill.
                if (isDestroyed()) {
                    return;
                }
                // Dismissed first so the dialog closes on every later path, including the early
                // return and the JSON error path.
                mDialog.dismiss();

                // A null body is treated as a network failure and only shows a toast.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getJSONObject throws JSONException when "entry" is absent. Control then
                        // jumps to the catch below, so neither the data nor a toast is shown.
                        int status = JsonUtils.getRespCode(jsonObject, NewTeamLeaderDetailActivity.this);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (status == 1) {
                            // Kept in a field so that refreshBasicInfo can still show it when the
                            // user switches to the basic tab after this response has been handled.
                            errMsg = JsonUtils.getJsonValue(entry,"errMsg","");
                            JSONObject result2 = JsonUtils.getJSONObject(entry, "result");
                            // With no result object, the header text keeps its earlier values, the
                            // rating rows cleared in loadData stay empty, and no tab is redrawn.
                            if (result2 == null) {
                                return;
                            }
                            // Glide crops the avatar to a circle and shows the default head
                            // drawable when loading fails.
                            RequestOptions options = RequestOptions.circleCropTransform();
                            Glide.with(NewTeamLeaderDetailActivity.this).load("" + JsonUtils.getJsonValue(result2, "headImage", "")).apply(options).error(R.drawable.team_leader_head_image).into(teamLeaderImage);// 班组长头像
                            teamLeaderName.setText(JsonUtils.getJsonValue(result2, "name", ""));// 班组长名称
                            // 班组长状态
                            boolean groupRealNameAuthentication = JsonUtils.getBooleanValue(result2, "groupRealNameAuthentication", false);
                            // The verified badge is used only when the flag reads as true;
                            // otherwise, including when the fallback false applies, the refused
                            // drawable is shown.
                            teamLeaderStatus.setBackgroundResource(groupRealNameAuthentication ? R.drawable.team_leader_status : R.drawable.team_leader_status_refuse);
                            teamLeaderPhone.setText(JsonUtils.getJsonValue(result2, "phone", ""));// 班组长手机号
                            joinProjectNum.setText(JsonUtils.getJsonValue(result2, "participateProjectTotal", "0"));// 累计参与项目
                            owneWorkerNum.setText(JsonUtils.getJsonValue(result2, "workerTotal", "0"));// 有效工人数量
                            // 面试评分
                            double interviewRating = JsonUtils.getDoubleValue(result2, "interviewRating", 0);
                            // A value of exactly 0, which is also the fallback given to
                            // getDoubleValue, shows one dash in an 11dp-square text view instead
                            // of stars.
                            if (interviewRating == 0) {
                                TextView interviewRatingNumber = new TextView(NewTeamLeaderDetailActivity.this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11), DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11));
                                interviewRatingNumber.setLayoutParams(layoutParams);
                                interviewRatingNumber.setTextColor(getResources().getColor(R.color.textcolor));
                                interviewRatingNumber.setText("-");
                                interviewGrade.addView(interviewRatingNumber);
                            } else {
                                // One icon is added per started unit of the rating, so the loop
                                // runs ceil(rating) times. A slot whose whole unit is reached gets
                                // the full star. The last slot of a fractional rating gets the on1
                                // star only when the fraction is 0.5 or above; with a fraction
                                // below 0.5 that last view is added without any background. Example:
                                // 3.7 runs i = 0..3, three full stars, and 3.7 - 4 = -0.3 > -0.5
                                // picks on1 for the fourth. A negative rating runs no iterations
                                // and adds nothing, not even the dash.
                                for (int i = 0; i < interviewRating; i++) {
                                    ImageView ivInterview = new ImageView(NewTeamLeaderDetailActivity.this);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11), DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11));
                                    layoutParams.setMargins(DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 1), 0, DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 1), 0);
                                    ivInterview.setLayoutParams(layoutParams);
                                    if (interviewRating - (i + 1) >= 0) {
                                        ivInterview.setBackgroundResource(R.drawable.ic_rating_star_small_on);
                                    } else if (interviewRating - (i + 1) >= -0.5) {
                                        ivInterview.setBackgroundResource(R.drawable.ic_rating_star_small_on1);
                                    }
                                    interviewGrade.addView(ivInterview);
                                }
                            }
                            // 项目评分
                            double projectRating = JsonUtils.getDoubleValue(result2, "projectRating", 0);
                            // The same dash-or-stars choice as the interview rating, drawn into
                            // projectGrade.
                            if (projectRating == 0) {
                                TextView projectRatingNumber = new TextView(NewTeamLeaderDetailActivity.this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11), DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11));
                                projectRatingNumber.setLayoutParams(layoutParams);
                                projectRatingNumber.setTextColor(getResources().getColor(R.color.textcolor));
                                projectRatingNumber.setText("-");
                                projectGrade.addView(projectRatingNumber);
                            } else {
                                // Same star rule as the interview rating. Example: 2.6 runs i =
                                // 0..2, two full stars, and 2.6 - 3 = -0.4 picks on1 for the
                                // third. 4.5 gives the on1 star in the fifth slot.
                                for (int i = 0; i < projectRating; i++) {
                                    ImageView ivProject = new ImageView(NewTeamLeaderDetailActivity.this);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11), DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 11));
                                    layoutParams.setMargins(DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 1), 0, DensityUtil.dip2px(NewTeamLeaderDetailActivity.this, 1), 0);
                                    ivProject.setLayoutParams(layoutParams);
                                    if (projectRating - (i + 1) >= 0) {
                                        ivProject.setBackgroundResource(R.drawable.ic_rating_star_small_on);
                                    } else if (projectRating - (i + 1) >= -0.5) {
                                        ivProject.setBackgroundResource(R.drawable.ic_rating_star_small_on1);
                                    }
                                    projectGrade.addView(ivProject);
                                }
                            }
                            // 基本信息
                            if(TextUtils.isEmpty(errMsg)){
                                JSONObject detailInfo = JsonUtils.getJSONObject(result2, "detailInfo");
                                if (detailInfo != null) {
                                    // Each put overwrites the same label on reload, so the map
                                    // never grows past these nine entries and keeps the order of
                                    // its first fill.
                                    basicInfoMap.put("身份证号", JsonUtils.getJsonValue(detailInfo, "idNumber", ""));
                                    // The job type goes through its own parser. The other code
                                    // fields go through parseCode2Name, which is given a category
                                    // name as its second argument.
                                    basicInfoMap.put("工种", LocalParseJsonUtils.getInstance().parseJobCode2Name(JsonUtils.getJsonValue(detailInfo, "jobType", "")));
                                    basicInfoMap.put("可施工区域", LocalParseJsonUtils.getInstance().parseCode2Name(JsonUtils.getJsonValue(detailInfo, "constructArea", ""), "constructAreaType"));
                                    // Joins both bounds into a range: for example, min 5 and max
                                    // 20 give "5-20", and with both fallbacks the result is "0-0".
                                    basicInfoMap.put("可调控人数", JsonUtils.getJsonValue(detailInfo, "minAssignablePersonnel", "0") + "-" + JsonUtils.getJsonValue(detailInfo, "maxAssignablePersonnel", "0"));
                                    basicInfoMap.put("可周转资金（万）", JsonUtils.getJsonValue(detailInfo, "workingCapital", "0"));
                                    // Only a value read back as exactly the text "true" counts as
                                    // yes. Any other text, including "True", shows 否.
                                    boolean ownEquipment = JsonUtils.getJsonValue(detailInfo, "ownEquipment", "false").equals("true");
                                    basicInfoMap.put("是否自有设备", ownEquipment ? "是" : "否");
                                    boolean supportAdjustment = JsonUtils.getJsonValue(detailInfo, "supportAdjustment", "false").equals("true");
                                    basicInfoMap.put("是否同意调配", supportAdjustment ? "是" : "否");
                                    basicInfoMap.put("擅长项目类型", LocalParseJsonUtils.getInstance().parseCode2Name(JsonUtils.getJsonValue(detailInfo, "specialtyProjectType", ""), "expertProjectType"));
                                    basicInfoMap.put("劳务报酬支付方式", LocalParseJsonUtils.getInstance().parseCode2Name(JsonUtils.getJsonValue(detailInfo, "salaryPaymentType", ""), "salaryPaymentType"));
                                }
                            }

                            // Redraws only when the basic tab is showing. Otherwise the cached map
                            // is drawn later, when teamLeaderInfoClick selects that tab.
                            if (type.equals("left")) {
                                refreshBasicInfo();
                            }
                        } else {
                            // getString throws when "respMsg" is missing, and the catch below
                            // swallows that without a toast.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON only logs the stack trace. The dialog was already
                        // dismissed above.
                        e.printStackTrace();
                    }
                }
            }
        };
        teamLeaderInfoTask.execute();

        //获取班组长项目履历
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> projectResumeTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewTeamLeaderDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("subcontractorId", subcontractorId);
                map.put("userId", User.getInstance().getUserId());
                // Same body shape as the info request, sent to the project-experience endpoint.
                return WebOkHttpApi.doPostJson("teamLibrary/queryTeamLeaderProjectExperience/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Same destroyed-screen guard as the info task, checked before its dialog is
                // touched.
                if (isDestroyed()) {
                    return;
                }
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = JsonUtils.getRespCode(jsonObject, NewTeamLeaderDetailActivity.this);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (status == 1) {
                            // Cleared before parsing so that a reload replaces the entries instead
                            // of adding to them. If "result" is missing, the list stays empty and
                            // the early return skips the redraw, so a visible history tab keeps
                            // its earlier rows.
                            projectResumeList.clear();
                            JSONArray projectResumeArray = JsonUtils.getJSONArray(entry, "result");
                            if (projectResumeArray == null) {
                                return;
                            }
                            // getJSONObject(i) throws on an element that is not an object. That
                            // ends the loop, keeps the entries parsed so far and skips the redraw.
                            for (int i = 0; i < projectResumeArray.length(); i++) {
                                JSONObject projectItem = projectResumeArray.getJSONObject(i);
                                ProjectResumeData projectResumeData = new ProjectResumeData();
                                projectResumeData.projectId = JsonUtils.getJsonValue(projectItem, "projectId", "");// 项目id
                                projectResumeData.subProjectId = JsonUtils.getJsonValue(projectItem, "subProjectId", "");// 子项目id
                                projectResumeData.projectName = JsonUtils.getJsonValue(projectItem, "projectName", "");// 项目名称
                                // A missing status falls back to 3, which the history row shows as
                                // finished.
                                projectResumeData.subProjectStatus = JsonUtils.getIntegerValue(projectItem, "subProjectStatus", 3);// 子项目状态：3-已结束
                                projectResumeData.projectRating = JsonUtils.getDoubleValue(projectItem, "projectRating", 0);// 项目评分：0则显示“-”
                                projectResumeData.projectStartDate = JsonUtils.getJsonValue(projectItem, "projectStartDate", "");// 开始时间
                                projectResumeData.projectEndDate = JsonUtils.getJsonValue(projectItem, "projectEndDate", "至今");// 结束时间，若无则显示“至今”
                                projectResumeData.positiveComments = JsonUtils.getJsonValue(projectItem, "positiveComments", "0");// 好评数量
                                projectResumeData.negativeComments = JsonUtils.getJsonValue(projectItem, "negativeComments", "0");// 差评数量
                                projectResumeData.disputesNumber = JsonUtils.getJsonValue(projectItem, "disputesNumber", "0");// 争议数量
                                projectResumeList.add(projectResumeData);
                            }
                            // Same tab check as the info response, here for the middle tab.
                            if (type.equals("middle")) {
                                refreshProjectResume();
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        projectResumeTask.execute();


        //获取班组长个人名片
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> personalCardTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewTeamLeaderDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Unlike the other two requests, this one goes through WebUtil with a String map
                // and no user id. Any exception is printed and turned into null, which
                // onPostExecute reports as a network error.
                try {
                    Map<String, String> paraMap = new HashMap<>();
                    paraMap.put("subcontractorId", subcontractorId);
                    return WebUtil.doPost("subcontractor/subCardProInfo/findSubCardInfoBySubId", paraMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (isDestroyed()) {
                    return;
                }
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = JsonUtils.getRespCode(jsonObject, NewTeamLeaderDetailActivity.this);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (status == 1) {
                            // getJSONObject throws when "subCardinfo" is absent, so no card rows
                            // are written and the card tab is not redrawn.
                            JSONObject subCardinfo = entry.getJSONObject("subCardinfo");
                            personalCardMap.put("下属", JsonUtils.getJsonValue(subCardinfo, "subord", ""));
                            personalCardMap.put("承接范围", JsonUtils.getJsonValue(subCardinfo, "receivescope", ""));
                            // Province and city names are joined with no separator between them.
                            personalCardMap.put("注册地", JsonUtils.getJsonValue(subCardinfo, "provincename", "") + JsonUtils.getJsonValue(subCardinfo, "cityname", ""));
                            personalCardMap.put("详细介绍", JsonUtils.getJsonValue(subCardinfo, "cardinfo", ""));
                            // Same tab check as the other responses, here for the right tab.
                            if (type.equals("right")) {
                                refreshPersonalCard();
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        personalCardTask.execute();
    }

    /**
     * Inflates the menu layout once and wires its three entries, each of which dismisses the popup
     * before starting its screen. The extras are read from the fields at click time, so they carry
     * the values that initView sets after this method has run.
     */
    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(R.layout.new_team_leader_detail, null);
        TextView teamLeaderProcess = viewpop.findViewById(R.id.new_process_content);
        TextView teamLeaderOverContent = viewpop.findViewById(R.id.new_project_end_content);
        TextView teamLeaderDisputeContent = viewpop.findViewById(R.id.new_content);

        //待评价项目
        teamLeaderProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                // Only the leader id is passed to the pending-evaluation list.
                Intent intent = new Intent(NewTeamLeaderDetailActivity.this, WaitEvaluationProjectListActivity.class);
                intent.putExtra("subcontractorId", subcontractorId);
                startActivity(intent);
            }
        });

        //已完成评价
        teamLeaderOverContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                Intent intent = new Intent(NewTeamLeaderDetailActivity.this, CompletionEvaluationActivity.class);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("contractName", contractName);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
            }
        });

        //争议记录
        teamLeaderDisputeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                Intent intent = new Intent(NewTeamLeaderDetailActivity.this, DisputeRecordActivity.class);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("contractName", contractName);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
            }
        });

        // Created non-focusable and then made focusable, so it takes focus once shown. Outside
        // touches are enabled and a background drawable is set, so a touch outside the popup
        // closes it.
        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);

    }

    /**
     * Binds the views, reads the intent extras and decides whether the menu button is usable.
     * loadData and the popup listeners use the values read here, so this must run before onResume
     * starts a load.
     */
    public void initView() {
        TextView titleView = findViewById(R.id.center_view);
        titleView.setText("班组长详情");

        right_view = findViewById(R.id.right_view);
        isCreater = getIntent().getStringExtra("isCreater");
        // TextUtils.isEmpty also returns true for a null extra, so equals is never called on null.
        if (!TextUtils.isEmpty(isCreater) && isCreater.equals("1")) {
            findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 在右上角按钮附近弹出菜单
                    int[] location = new int[2];
                    right_view.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    // The popup's top-left corner goes 56 to the left of the button's screen x and
                    // 40 below its y, both converted by PopUtils.dip2px, so it opens below the
                    // button and to its left.
                    int offset_X = x - PopUtils.dip2px(NewTeamLeaderDetailActivity.this, 56);
                    int offset_Y = y + PopUtils.dip2px(NewTeamLeaderDetailActivity.this, 40);
                    // With NO_GRAVITY the offsets are used as plain screen coordinates.
                    mPopup.showAtLocation(right_view, Gravity.NO_GRAVITY, offset_X, offset_Y);
                }
            });
        } else {
            right_view.setVisibility(View.GONE);
        }
        subcontractorId = getIntent().getStringExtra("subcontractorId");//班组长id
        contractName = getIntent().getStringExtra("contractName");//工队名
        projectId = getIntent().getStringExtra("projectId");//项目id
        projectName = getIntent().getStringExtra("projectName");//项目名称

        // 班组长头像
        teamLeaderImage = findViewById(R.id.teamLeaderImage);
        // 班组长名称
        teamLeaderName = findViewById(R.id.teamLeaderName);
        // 班组长状态
        teamLeaderStatus = findViewById(R.id.teamLeaderStatus);
        // 班组长手机号
        teamLeaderPhone = findViewById(R.id.teamLeaderPhone);
        // 累计参与项目&有效工人数量的外框
        cornerLin = findViewById(R.id.cornerLin);
        cornerLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 1), getResources().getColor(R.color.textcolor_alpha_05)));
        // 累计参与项目
        joinProjectNum = findViewById(R.id.joinProjectNum);
        // 有效工人数量
        owneWorkerNum = findViewById(R.id.owneWorkerNum);
        // 面试评分
        interviewGrade = findViewById(R.id.interviewGrade);
        // 项目评分
        projectGrade = findViewById(R.id.projectGrade);
        // 基础资料
        basicInformation = findViewById(R.id.basicInformation);
        leftText = findViewById(R.id.leftText);
        leftView = findViewById(R.id.leftView);
        // 项目履历
        projectResume = findViewById(R.id.projectResume);
        middleText = findViewById(R.id.middleText);
        middleView = findViewById(R.id.middleView);
        // 个人名片
        personalCard = findViewById(R.id.personalCard);
        rightText = findViewById(R.id.rightText);
        rightView = findViewById(R.id.rightView);
        // 刷新布局
        refreshLin = findViewById(R.id.refreshLin);
    }

    /**
     * Receives the tapped tab container, stores its key in type, repaints the tab strip and
     * redraws refreshLin from cached data only. Any other view id falls to default and does
     * nothing.
     */
    public void teamLeaderInfoClick(View view) {
        switch (view.getId()) {
            case R.id.basicInformation:// 基础资料
                type = "left";
                leftText.setTextColor(getResources().getColor(R.color.text_orange));
                leftView.setBackgroundColor(getResources().getColor(R.color.text_orange));
                middleText.setTextColor(getResources().getColor(R.color.textcolor));
                middleView.setBackgroundColor(getResources().getColor(R.color.white));
                rightText.setTextColor(getResources().getColor(R.color.textcolor));
                rightView.setBackgroundColor(getResources().getColor(R.color.white));
                refreshBasicInfo();
                break;
            case R.id.projectResume:// 项目履历
                type = "middle";
                leftText.setTextColor(getResources().getColor(R.color.textcolor));
                leftView.setBackgroundColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.text_orange));
                middleView.setBackgroundColor(getResources().getColor(R.color.text_orange));
                rightText.setTextColor(getResources().getColor(R.color.textcolor));
                rightView.setBackgroundColor(getResources().getColor(R.color.white));
                refreshProjectResume();
                break;
            case R.id.personalCard:// 个人名片
                type = "right";
                leftText.setTextColor(getResources().getColor(R.color.textcolor));
                leftView.setBackgroundColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.textcolor));
                middleView.setBackgroundColor(getResources().getColor(R.color.white));
                rightText.setTextColor(getResources().getColor(R.color.text_orange));
                rightView.setBackgroundColor(getResources().getColor(R.color.text_orange));
                refreshPersonalCard();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the container as one 52dp row per map entry: the label and a full-width colon on
     * the left, and the value right-aligned in the remaining width. Each row is followed by a
     * 0.5dp divider inset 22dp on both sides.
     */
    public void refreshBasicInfo() {
        refreshLin.removeAllViews();
        if (basicInfoMap.isEmpty()) {
            // 没有信息
            errMsg = TextUtils.isEmpty(errMsg) ? "该人员未加入集团班组库" : errMsg;
            TextView noContent = new TextView(this);
            // 400dp tall, so the centred message fills a fixed area instead of leaving a collapsed
            // container.
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 400));
            noContent.setLayoutParams(layoutParams0);
            noContent.setTextColor(getResources().getColor(R.color.textcolor));
            noContent.setTextSize(16);
            noContent.setGravity(Gravity.CENTER);
            noContent.setText(errMsg);
            refreshLin.addView(noContent);
        } else {
            for (String key : basicInfoMap.keySet()) {
                LinearLayout basicLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 52));
                basicLayout.setLayoutParams(layoutParams1);
                basicLayout.setOrientation(LinearLayout.HORIZONTAL);
                basicLayout.setGravity(Gravity.CENTER_VERTICAL);

                TextView left = new TextView(this);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(DensityUtil.dip2px(this, 22), 0, 0, 0);
                left.setLayoutParams(layoutParams2);
                left.setTextColor(getResources().getColor(R.color.textcolor));
                left.setTextSize(13);
                left.setText(key + "：");
                basicLayout.addView(left);

                TextView right = new TextView(this);
                // MATCH_PARENT width with weight 1 lets the value take whatever width the label
                // leaves, so RIGHT gravity pins the text to the right margin.
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                layoutParams3.setMargins(0, 0, DensityUtil.dip2px(this, 22), 0);
                right.setLayoutParams(layoutParams3);
                right.setGravity(Gravity.RIGHT);
                right.setTextColor(getResources().getColor(R.color.textcolor));
                right.setTextSize(13);
                right.setText(basicInfoMap.get(key));
                basicLayout.addView(right);

                refreshLin.addView(basicLayout);

                View line = new View(this);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5f));
                layoutParams4.setMargins(DensityUtil.dip2px(this, 22), 0, DensityUtil.dip2px(this, 22), 0);
                line.setLayoutParams(layoutParams4);
                line.setBackgroundColor(getResources().getColor(R.color.divider));
                refreshLin.addView(line);
            }
        }
    }

    /**
     * Rebuilds the container with one 102dp row per history entry. A weighted column holds the
     * single-line name (cut off with an ellipsis), a line with rating and dates, and three
     * coloured count badges; a status label sits to its right. An empty list leaves the container
     * blank, with no placeholder text like the basic tab's.
     */
    public void refreshProjectResume() {
        refreshLin.removeAllViews();
        for (ProjectResumeData projectResumeData : projectResumeList) {
            LinearLayout projectResumeLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 102));
            projectResumeLayout.setLayoutParams(layoutParams6);
            projectResumeLayout.setOrientation(LinearLayout.HORIZONTAL);
            projectResumeLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout projectResumeLayout1 = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 102), 1);
            layoutParams7.setMargins(DensityUtil.dip2px(this, 22), 0, 0, 0);
            projectResumeLayout1.setLayoutParams(layoutParams7);
            projectResumeLayout1.setOrientation(LinearLayout.VERTICAL);
            projectResumeLayout1.setGravity(Gravity.CENTER_VERTICAL);

            TextView proName = new TextView(this);
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams8.setMargins(0, 0, 0, 0);
            proName.setLayoutParams(layoutParams8);
            proName.setTextColor(getResources().getColor(R.color.textcolor));
            proName.setTextSize(13);
            proName.setText(projectResumeData.projectName);
            proName.setSingleLine(true);
            proName.setEllipsize(TextUtils.TruncateAt.END);
            projectResumeLayout1.addView(proName);


            LinearLayout projectGradeLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams9.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            projectGradeLayout.setLayoutParams(layoutParams9);
            projectGradeLayout.setOrientation(LinearLayout.HORIZONTAL);
            projectGradeLayout.setGravity(Gravity.CENTER_VERTICAL);

            // The same dash-or-stars rule as the header ratings, applied to each entry.
            if (projectResumeData.projectRating == 0) {
                TextView projectRatingNumber = new TextView(this);
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                projectRatingNumber.setLayoutParams(layoutParams10);
                projectRatingNumber.setTextColor(getResources().getColor(R.color.textcolor));
                projectRatingNumber.setText("-");
                projectGradeLayout.addView(projectRatingNumber);
            } else {
                // Example: 1.2 runs i = 0..1. The first slot gets a full star; for the second, 1.2
                // - 2 = -0.8 is below -0.5, so that view is added with no background and shows as
                // an empty 11dp gap.
                for (int i = 0; i < projectResumeData.projectRating; i++) {
                    ImageView ivProject = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 11), DensityUtil.dip2px(this, 11));
                    layoutParams11.setMargins(DensityUtil.dip2px(this, 1), 0, DensityUtil.dip2px(this, 1), 0);
                    ivProject.setLayoutParams(layoutParams11);
                    if (projectResumeData.projectRating - (i + 1) >= 0) {
                        ivProject.setBackgroundResource(R.drawable.ic_rating_star_small_on);
                    } else if (projectResumeData.projectRating - (i + 1) >= -0.5) {
                        ivProject.setBackgroundResource(R.drawable.ic_rating_star_small_on1);
                    }
                    projectGradeLayout.addView(ivProject);
                }
            }

            TextView time = new TextView(this);
            LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layoutParams11.setMargins(DensityUtil.dip2px(this, 15), 0, 0, 0);
            time.setLayoutParams(layoutParams11);
            time.setGravity(Gravity.RIGHT);
            time.setTextColor(Color.parseColor("#696969"));
            time.setTextSize(11);
            // Dates are shown as received, joined by " ~ ". An entry without an end date gets "至今"
            // as its end from the parse fallback.
            time.setText(projectResumeData.projectStartDate + " ~ " + projectResumeData.projectEndDate);
            projectGradeLayout.addView(time);

            projectResumeLayout1.addView(projectGradeLayout);

            LinearLayout praiseLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams12.setMargins(0, DensityUtil.dip2px(this, 15), 0, 0);
            praiseLayout.setLayoutParams(layoutParams12);
            praiseLayout.setOrientation(LinearLayout.HORIZONTAL);
            praiseLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView praiseNumber = new TextView(this);
            // Each badge has a fixed size of 55dp by 20dp, however long its count text is.
            LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 55), DensityUtil.dip2px(this, 20));
            praiseNumber.setLayoutParams(layoutParams13);
            praiseNumber.setGravity(Gravity.CENTER);
            praiseNumber.setTextColor(getResources().getColor(R.color.white));
            praiseNumber.setBackground(DrawCorner.drawCorner(10, Color.parseColor("#5DC24A")));
            praiseNumber.setTextSize(11);
            praiseNumber.setText(projectResumeData.positiveComments + "条好评");
            praiseLayout.addView(praiseNumber);

            TextView negativeNumber = new TextView(this);
            LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 55), DensityUtil.dip2px(this, 20));
            layoutParams14.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
            negativeNumber.setLayoutParams(layoutParams14);
            negativeNumber.setGravity(Gravity.CENTER);
            negativeNumber.setTextColor(getResources().getColor(R.color.white));
            negativeNumber.setBackground(DrawCorner.drawCorner(10, Color.parseColor("#F04B4B")));
            negativeNumber.setTextSize(11);
            negativeNumber.setText(projectResumeData.negativeComments + "条差评");
            praiseLayout.addView(negativeNumber);

            TextView disputesNumber = new TextView(this);
            LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 55), DensityUtil.dip2px(this, 20));
            layoutParams15.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
            disputesNumber.setLayoutParams(layoutParams15);
            disputesNumber.setGravity(Gravity.CENTER);
            disputesNumber.setTextColor(getResources().getColor(R.color.white));
            disputesNumber.setBackground(DrawCorner.drawCorner(10, Color.parseColor("#FEB82F")));
            disputesNumber.setTextSize(11);
            disputesNumber.setText(projectResumeData.disputesNumber + "条纠纷");
            praiseLayout.addView(disputesNumber);

            projectResumeLayout1.addView(praiseLayout);
            projectResumeLayout.addView(projectResumeLayout1);

            TextView tvStatus = new TextView(this);
            LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams16.setMargins(DensityUtil.dip2px(this, 22), 0, DensityUtil.dip2px(this, 22), 0);
            tvStatus.setLayoutParams(layoutParams16);
            // Status 3 is shown as finished in grey. Every other value, including unknown codes,
            // is shown as under contract in orange.
            tvStatus.setTextColor(projectResumeData.subProjectStatus == 3 ? getResources().getColor(R.color.textcolor) : getResources().getColor(R.color.text_orange));
            tvStatus.setTextSize(13);
            tvStatus.setText(projectResumeData.subProjectStatus == 3 ? "已结束" : "承包中");
            projectResumeLayout.addView(tvStatus);

            refreshLin.addView(projectResumeLayout);

            View projectResumeLine = new View(this);
            LinearLayout.LayoutParams layoutParams17 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5f));
            layoutParams17.setMargins(DensityUtil.dip2px(this, 22), 0, DensityUtil.dip2px(this, 22), 0);
            projectResumeLine.setLayoutParams(layoutParams17);
            projectResumeLine.setBackgroundColor(getResources().getColor(R.color.divider));
            refreshLin.addView(projectResumeLine);
        }
    }

    /**
     * Draws the card map with the same row-and-divider layout as refreshBasicInfo. An empty map,
     * as before the card response arrives or after it fails, leaves the container blank with no
     * message.
     */
    public void refreshPersonalCard() {
        refreshLin.removeAllViews();
        for (String key : personalCardMap.keySet()) {
            LinearLayout basicLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 52));
            basicLayout.setLayoutParams(layoutParams1);
            basicLayout.setOrientation(LinearLayout.HORIZONTAL);
            basicLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView left = new TextView(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(DensityUtil.dip2px(this, 22), 0, 0, 0);
            left.setLayoutParams(layoutParams2);
            left.setTextColor(getResources().getColor(R.color.textcolor));
            left.setTextSize(13);
            left.setText(key + "：");
            basicLayout.addView(left);

            TextView right = new TextView(this);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams3.setMargins(0, 0, DensityUtil.dip2px(this, 22), 0);
            right.setLayoutParams(layoutParams3);
            right.setGravity(Gravity.RIGHT);
            right.setTextColor(getResources().getColor(R.color.textcolor));
            right.setTextSize(13);
            right.setText(personalCardMap.get(key));
            basicLayout.addView(right);

            refreshLin.addView(basicLayout);

            View line = new View(this);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5f));
            layoutParams4.setMargins(DensityUtil.dip2px(this, 22), 0, DensityUtil.dip2px(this, 22), 0);
            line.setLayoutParams(layoutParams4);
            line.setBackgroundColor(getResources().getColor(R.color.divider));
            refreshLin.addView(line);
        }
    }

}
