/*
 * Shows the details of one group mobile patrol record. onCreate reads planId and personId from the
 * launching Intent and sets the title bar. It then posts both ids on a background task and parses
 * the JSON reply into a fresh GroupMobilePatrolDetail. initView binds that holder to the layout,
 * including a three-column photo grid whose items open ShowPictureActivity. detailData is the only
 * state shared between parsing and binding, and initView runs after every reply, so a failed
 * request still shows the holder's default values.
 */
package com.miretor.gomeet.activity.group.mobilePatrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.applywageslist.ShowPictureActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.adapter.ShowImageAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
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
 * 集团的移动巡更记录详情
 */
public class GroupMobilePatrolRecordDetailActivity extends BaseActivity {

    /**
     * These view fields stay null until initView runs after the first reply, not in onCreate.
     */
    public TextView positionPatrol;        //职位巡更
    public TextView patrolEvent;//巡更事件
    public TextView patrolPerson;       //  巡更人员
    public TextView patrolTime;            //巡更时间
    public TextView patrolLocation; //  巡更区域
    public TextView patrolResult;    //  巡更结果
    public TextView patrolSituation;  //  巡更情况
    public TextView picText;
    public RecyclerView showPicRecycler;
    /**
     * Read from the Intent extra of the same name and sent unchanged as a request parameter; it is
     * null if the caller did not supply it.
     */
    public String planId;                  //计划id
    public String personId;                //个人id
    /**
     * Starts empty and is replaced on every reply, so initView always binds a complete holder.
     */
    public GroupMobilePatrolDetail detailData = new GroupMobilePatrolDetail();   //详情数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mobile_patrol_record_detail);
        // initData must run before loadData, because the background request reads planId and
        // personId.
        initData();
        initTitle();
        // Views are bound only after the reply arrives, inside onPostExecute.
        loadData();
    }

    /**
     * 加载详情数据
     */
    public void loadData(){
        // onPreExecute and onPostExecute run on the main thread; only doInBackground runs off it,
        // so the UI work stays in the other two.
        new AsyncTask<Void,Void,String>(){
            // Shown before the request starts and dismissed as soon as any result, null or not,
            // comes back.
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(GroupMobilePatrolRecordDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The two ids go into the map under the keys planId and personId; a null return is
                // handled below as a network failure.
                String url = "groups/smartSite/patrol/queryPlanDetail/v1";

                Map<String, Object> map = new HashMap<>();
                map.put("planId", planId);
                map.put("personId", personId);

                String result = WebOkHttpApi.doPostJson(url, map);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                // A new holder is created here so values from an earlier parse never carry over.
                // On failure the defaults remain: an empty patrolResult, which shows "未巡更", and an
                // empty photo list, which shows 0/5.
                detailData = new GroupMobilePatrolDetail();

                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject0 = new JSONObject(s);
                        int respCode = getRespCode(jsonObject0);
                        // "entry" is read before respCode is checked. An error reply without it
                        // therefore falls into the catch and shows the parse-error toast instead
                        // of respMsg.
                        JSONObject result0 = jsonObject0.getJSONObject("entry");

                        if (respCode == 1) {
                            // The record itself sits one level deeper, at entry.result.
                            JSONObject entry = JsonUtils.getJSONObject(result0,"result");
                            //计划数据
                            detailData.planId = JsonUtils.getJsonValue(entry, "planId", "");
                            detailData.ruleId = JsonUtils.getJsonValue(entry, "ruleId", "");
                            detailData.positionName = JsonUtils.getJsonValue(entry, "positionName", "");
                            detailData.patrolEvent = JsonUtils.getJsonValue(entry, "patrolEvent", "");
                            detailData.planStartDate = JsonUtils.getJsonValue(entry, "planStartDate", "");
                            detailData.planEndDate = JsonUtils.getJsonValue(entry, "planEndDate", "");
                            detailData.planPatrolTime = JsonUtils.getJsonValue(entry, "planPatrolTime", "");
                            detailData.patrolScopeResult = JsonUtils.getJsonValue(entry, "patrolScopeResult", "");
                            // patrolState falls back to "0" while the other plan fields fall back
                            // to an empty string.
                            detailData.patrolState = JsonUtils.getJsonValue(entry, "patrolState", "0");
                            //巡检数据
                            JSONArray execUserList = JsonUtils.getJSONArray(entry,"execUserList");
                            // Only the first element of execUserList is used; any further
                            // executors are ignored.
                            if(execUserList != null && execUserList.length() > 0){
                                JSONObject jsonObject = execUserList.getJSONObject(0);
                                detailData.executeId = JsonUtils.getJsonValue(jsonObject, "executeId", "");
                                detailData.patrolLatitude = JsonUtils.getJsonValue(jsonObject, "patrolLatitude", "");
                                detailData.patrolLongitude = JsonUtils.getJsonValue(jsonObject, "patrolLongitude", "");
                                detailData.actualPatrolTime = JsonUtils.getJsonValue(jsonObject, "actualPatrolTime", "");
                                detailData.patrolResult = JsonUtils.getJsonValue(jsonObject, "patrolResult", "");
                                detailData.patrolSituation = JsonUtils.getJsonValue(jsonObject, "patrolSituation", "");
                                detailData.personId = JsonUtils.getJsonValue(jsonObject, "personId", "");
                                detailData.personName = JsonUtils.getJsonValue(jsonObject, "personName", "");
                                detailData.personRoleId = JsonUtils.getJsonValue(jsonObject, "personRoleId", "");
                                // Overwrites the plan-level patrolScopeResult with the executor's
                                // value, which is what patrolLocation displays.
                                detailData.patrolScopeResult = JsonUtils.getJsonValue(jsonObject, "patrolScopeResult", "");
                                //照片
                                JSONArray pictureList = JsonUtils.getJSONArray(jsonObject,"pictureList");
                                // With no pictures, photoList keeps the empty list from the new
                                // holder. Each element is read as a string, one picture per entry.
                                if(pictureList != null && pictureList.length() > 0){
                                    detailData.photoList = new ArrayList<>();
                                    for(int i = 0; i < pictureList.length(); i++){
                                        detailData.photoList.add(pictureList.getString(i));
                                    }
                                }
                            }
                        } else {
                            // On a non-1 respCode the server message is taken from entry.respMsg.
                            showToastMsgShort(result0.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
                // Runs after success, server error, parse error and null alike, so the screen is
                // always filled.
                initView();
            }
        }.execute();
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("移动巡更");

        View right_view = findViewById(R.id.right_view);
        right_view.setVisibility(View.INVISIBLE);
    }


    public void initData(){
        planId = getIntent().getStringExtra("planId");
        personId = getIntent().getStringExtra("personId");
    }

    /**
     * Looks up every view and fills it from detailData; it is called once for each loadData reply.
     */
    public void initView(){
        positionPatrol = findViewById(R.id.positionPatrol);
        positionPatrol.setText(detailData.positionName);
        patrolEvent = findViewById(R.id.patrolEvent);
        // Gives the event label its background, built by DrawCorner.drawCorner from 20, the
        // #FAFAFA colour, 0.5 passed through DensityUtil.dip2px, and the #EBEBEB colour.
        patrolEvent.setBackground(DrawCorner.drawCorner(20,
                Color.parseColor("#FAFAFA"),
                DensityUtil.dip2px(this,0.5f),
                Color.parseColor("#EBEBEB")));
        patrolEvent.setText(detailData.patrolEvent);
        patrolPerson = findViewById(R.id.patrolPerson);
        patrolPerson.setText(detailData.personName);
        patrolTime = findViewById(R.id.patrolTime);
        patrolTime.setText(detailData.actualPatrolTime);
        patrolLocation = findViewById(R.id.patrolLocation);
        patrolLocation.setText(detailData.patrolScopeResult);
        patrolResult = findViewById(R.id.patrolResult);
        String resultStr;
        // Maps the result code to a label: "0" gives 正常 and "1" gives 异常. Anything else, including
        // the empty default, gives 未巡更; for example, "2" shows 未巡更.
        switch (detailData.patrolResult){
            case "0":
                resultStr = "正常";
                break;
            case "1":
                resultStr = "异常";
                break;
            default:
                resultStr = "未巡更";
                break;
        }
        patrolResult.setText(resultStr);
        patrolSituation = findViewById(R.id.patrolSituation);
        patrolSituation.setText(detailData.patrolSituation);
        picText = findViewById(R.id.picText);
        // Shows the photo count over a fixed 5. With 3 pictures the text reads 巡更照片（3/5）; the list
        // itself is not capped, so 6 would read 6/5.
        picText.setText("巡更照片（"+detailData.photoList.size()+"/5）");
        showPicRecycler = findViewById(R.id.showPicRecycler);
        // Lays the photos out three per row; for example, 5 photos fill one row of 3 and a second
        // row of 2.
        showPicRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ShowImageAdapter showImageAdapter = new ShowImageAdapter(this, detailData.photoList);
        showImageAdapter.setOnItemClickListener(new ShowImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(GroupMobilePatrolRecordDetailActivity.this, ShowPictureActivity.class);
                // pos indexes photoList, the same list handed to the adapter, so a tap opens the
                // matching picture string.
                intent.putExtra("picture", "" + detailData.photoList.get(pos));
                startActivity(intent);
            }
        });
        showPicRecycler.setAdapter(showImageAdapter);
    }

    /**
     * 本人移动巡更详情
     */
    class GroupMobilePatrolDetail {
        public String planId;                           //计划id
        public String ruleId;                           //规则id
        public String positionName;                        //职务名称
        public String patrolEvent;                        //巡更事件
        public String planStartDate;                    //计划起始时间
        public String planEndDate;                      //计划结束时间
        public String planPatrolTime;                   //巡更时间
        /**
         * Holds the executor's value whenever execUserList has an element, otherwise the plan's
         * value.
         */
        public String patrolScopeResult;                //范围结果
        public String patrolState;                      //巡更状态
        public String executeId;                        //巡更执行Id
        public String patrolLatitude;                   //纬度
        public String patrolLongitude;                  //经度
        public String actualPatrolTime;                 //实际巡查时间
        /**
         * Defaults to an empty string so the switch in initView has a value before any parse and
         * maps it to 未巡更.
         */
        public String patrolResult = "";                     //巡查结果
        public String patrolSituation;                     //巡更情况
        public String personId;                         //人员id
        public String personName;                       //人员名称
        public String personRoleId;                     //人员职务id
        /**
         * Starts empty so that size() and the adapter work even when the reply has no pictures.
         */
        public List<String> photoList = new ArrayList<>();         //照片
    }
}
