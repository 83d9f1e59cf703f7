/*
 * Shows a project's high formwork monitoring summary. It posts the project id from the launching
 * intent to the server on every resume and on every pull-to-refresh. It fills the host label and
 * two pie views from the response. It parses the terminal list into HighFormworkData items held in
 * the shared list field, then rebuilds two view groups from it. Terminals with status "0" become
 * plain offline cards; those with status "1" get a card with a three-column sensor grid and open a
 * detail screen when tapped. The title-bar button opens the warning records screen for the same
 * project.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.WorkerWarningPieView;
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
 * Implements OnRefreshListener so the swipe layout can call back into this activity's onRefresh.
 */
public class HighFormworkActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    public TextView snText,machineText,onlineText,offlineTitle,onlineTitle;
    public WorkerWarningPieView machinePie,onlinePie;
    public LinearLayout offlineLin,onlineLin;
    /**
     * projectId comes from the launching intent and is sent with the query and with every screen
     * this one opens; sn holds the host number from the latest response and is passed on as the
     * device id when a terminal card is tapped.
     */
    public String projectId,sn;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Terminals from the most recent successful response, read by setView to build both sections;
     * it is cleared and refilled only when the response code is 1.
     */
    public List<HighFormworkData> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_formwork);
        // initTitle is where projectId is read from the intent, so it must run before the first
        // load, which onResume starts right after onCreate.
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means returning from the warning or detail screens also
        // refreshes the data.
        loadData();
    }

    public void initTitle(){
        TextView tv=findViewById(R.id.tv_title);
        tv.setText("高支模监控");
        TextView submit=findViewById(R.id.tv_submit);
        submit.setText("预警记录");
        // The listener reads projectId when clicked, so assigning it after registration below
        // still sends the intent value.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HighFormworkActivity.this,HighFormworkWarningActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
            }
        });
        projectId=getIntent().getStringExtra("projectId");
    }

    public void initView(){
        snText=findViewById(R.id.snText);
        machinePie=findViewById(R.id.machinePie);
        onlinePie=findViewById(R.id.onlinePie);
        machineText=findViewById(R.id.machineText);
        onlineText=findViewById(R.id.onlineText);
        offlineLin=findViewById(R.id.offlineLin);
        onlineLin=findViewById(R.id.onlineLin);
        offlineTitle=findViewById(R.id.offlineTitle);
        onlineTitle=findViewById(R.id.onlineTitle);

        // The activity itself handles pulls, which route through onRefresh to loadData.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void loadData(){
        // The request runs on a background thread while a loading dialog is shown; parsing and all
        // view updates happen in onPostExecute on the UI thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(HighFormworkActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> parameterMap = new HashMap<String, Object>();
                parameterMap.put("projectId",projectId);
                // Returns the raw response text; an empty or null result is handled below as a
                // failed request.
                String result = WebOkHttpApi.doPostJson("smartSite/highFormwork/queryRaiseDustSite/v1",parameterMap);
                return result;
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject res = new JSONObject(s);
                        // The host label and pies are filled before the code is checked, so they
                        // update even when the code is not 1.
                        int code = getRespCode(res);
                        JSONObject entry=res.getJSONObject("entry");

                        // Missing keys fall back to the given defaults, so an absent count is
                        // shown as 0.
                        sn=JsonUtils.getJsonValue(entry,"sn","");
                        String machineCount = JsonUtils.getJsonValue(entry,"machineCount","0");
                        String onlineSensorCount = JsonUtils.getJsonValue(entry,"onlineSensorCount","0");

                        snText.setText("主机："+sn);
                        // The machine pie gets machineCount as both arguments, while the online
                        // pie gets machineCount and the online sensor count; for machineCount 5
                        // and onlineSensorCount 3 the calls are setData(5,5,...) and
                        // setData(5,3,...), and the labels read 5台 and 3台.
                        machinePie.setData(Integer.parseInt(machineCount),Integer.parseInt(machineCount), Color.parseColor("#6EA3FB"));
                        machineText.setText(machineCount+"台");
                        onlinePie.setData(Integer.parseInt(machineCount),Integer.parseInt(onlineSensorCount),Color.parseColor("#FF8F71"));
                        onlineText.setText(onlineSensorCount+"台");

                        // Only code 1 replaces the list and rebuilds the cards; any other code
                        // keeps the previous list and views and shows the respMsg taken from
                        // entry.
                        if (code == 1) {
                            list.clear();
                            JSONArray array = JsonUtils.getJSONArray(entry,"result");
                            if (array!=null){
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    HighFormworkData data=new HighFormworkData();
                                    data.terminalId=JsonUtils.getJsonValue(obj,"terminalId","");
                                    // A missing status defaults to "0", which places the terminal
                                    // in the offline section.
                                    data.status=JsonUtils.getJsonValue(obj,"status","0");
                                    data.requestDate=JsonUtils.getJsonValue(obj,"requestDate","");
                                    data.requestDateStr=JsonUtils.getJsonValue(obj,"requestDateStr","");
                                    // Each terminal gets a fresh sensor list, so a terminal with
                                    // no sensorList array ends up with an empty list and no grid.
                                    data.sensorList=new ArrayList<>();
                                    JSONArray sensorArray=JsonUtils.getJSONArray(obj,"sensorList");
                                    if (sensorArray!=null){
                                        for (int j=0;j<sensorArray.length();j++){
                                            JSONObject sensorObj = sensorArray.getJSONObject(j);
                                            SensorData sensor=new SensorData();
                                            sensor.stationId=JsonUtils.getJsonValue(sensorObj,"stationId","");
                                            sensor.collectTime=JsonUtils.getJsonValue(sensorObj,"collectTime","");
                                            sensor.stationStatus=JsonUtils.getJsonValue(sensorObj,"stationStatus","0");
                                            sensor.stationData=JsonUtils.getJsonValue(sensorObj,"stationData","");
                                            sensor.stationInit=JsonUtils.getJsonValue(sensorObj,"stationInit","");
                                            sensor.stationCaution=JsonUtils.getJsonValue(sensorObj,"stationCaution","");
                                            sensor.stationEarly=JsonUtils.getJsonValue(sensorObj,"stationEarly","");
                                            sensor.stationCoordinateX=JsonUtils.getJsonValue(sensorObj,"stationCoordinateX","");
                                            sensor.stationCoordinateY=JsonUtils.getJsonValue(sensorObj,"stationCoordinateY","");
                                            sensor.sensorName=JsonUtils.getJsonValue(sensorObj,"sensorName","");
                                            sensor.collectTimeStr=JsonUtils.getJsonValue(sensorObj,"collectTimeStr","");
                                            sensor.stationDataStr=JsonUtils.getJsonValue(sensorObj,"stationDataStr","");
                                            data.sensorList.add(sensor);
                                        }
                                    }
                                    list.add(data);
                                }
                            }
                            setView();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("访问服务器失败");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
                // Runs after the success, error-code and empty-response paths alike, so the
                // pull-to-refresh spinner stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        }.execute();
    }

    /**
     * Each section first removes its old children so that repeated loads do not stack cards. A
     * terminal whose status is neither "0" nor "1" appears in neither section. Each heading is
     * hidden when its section got no card.
     */
    public void setView(){
        // status "0": offline terminals
        offlineLin.removeAllViews();
        boolean show1=false;
        for (HighFormworkData data:list){
            if (!data.status.equals("0")){
                continue;
            }
            show1=true;

            LinearLayout itemLin=new LinearLayout(this);
            LinearLayout.LayoutParams itemLinParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            itemLinParams.topMargin= DensityUtil.dip2px(this,5);
            itemLin.setLayoutParams(itemLinParams);
            itemLin.setOrientation(LinearLayout.VERTICAL);
            itemLin.setBackground(DrawCorner.drawCorner(40,getResources().getColor(R.color.white)));

            TextView sb=new TextView(this);
            LinearLayout.LayoutParams sbParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            sbParams.topMargin= DensityUtil.dip2px(this,14);
            sbParams.leftMargin=DensityUtil.dip2px(this,16);
            sbParams.rightMargin=DensityUtil.dip2px(this,16);
            sb.setLayoutParams(sbParams);
            sb.setTextSize(13);
            sb.setTextColor(Color.parseColor("#4F4F4F"));
            sb.setText(data.terminalId);
            itemLin.addView(sb);

            LinearLayout lineLin=new LinearLayout(this);
            LinearLayout.LayoutParams lineLinParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lineLinParams.topMargin= DensityUtil.dip2px(this,14);
            lineLinParams.bottomMargin=DensityUtil.dip2px(this,11);
            lineLin.setLayoutParams(lineLinParams);
            lineLin.setOrientation(LinearLayout.HORIZONTAL);
            lineLin.setGravity(Gravity.CENTER_VERTICAL);

            TextView l=new TextView(this);
            // Weight 1 lets the dash fill the remaining width, which pushes the offline label to
            // the right edge.
            LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            lParams.leftMargin=DensityUtil.dip2px(this,16);
            l.setLayoutParams(lParams);
            l.setTextSize(13);
            l.setTextColor(Color.parseColor("#4F4F4F"));
            l.setText("—");
            lineLin.addView(l);

            TextView offline=new TextView(this);
            LinearLayout.LayoutParams offlineParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            offlineParams.rightMargin=DensityUtil.dip2px(this,16);
            offline.setLayoutParams(offlineParams);
            offline.setTextSize(12);
            offline.setTextColor(Color.parseColor("#FF4747"));
            offline.setText("设备离线");
            lineLin.addView(offline);
            itemLin.addView(lineLin);
            offlineLin.addView(itemLin);
        }

        // status "1": online terminals with their sensors in a three-column grid
        onlineLin.removeAllViews();
        boolean show2=false;
        for (HighFormworkData data:list){
            if (!data.status.equals("1")){
                continue;
            }
            show2=true;

            LinearLayout itemLin=new LinearLayout(this);
            LinearLayout.LayoutParams itemLinParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            itemLinParams.topMargin= DensityUtil.dip2px(this,5);
            itemLin.setLayoutParams(itemLinParams);
            itemLin.setOrientation(LinearLayout.VERTICAL);
            itemLin.setBackground(DrawCorner.drawCorner(40,getResources().getColor(R.color.white)));

            TextView sb=new TextView(this);
            LinearLayout.LayoutParams sbParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            sbParams.topMargin= DensityUtil.dip2px(this,14);
            sbParams.leftMargin=DensityUtil.dip2px(this,16);
            sbParams.rightMargin=DensityUtil.dip2px(this,16);
            sb.setLayoutParams(sbParams);
            sb.setTextSize(13);
            sb.setTextColor(Color.parseColor("#4F4F4F"));
            sb.setText(data.terminalId);
            itemLin.addView(sb);

            // The grid is added only when the terminal has sensors, so an online card without
            // sensors shows just its id and the time.
            if (!data.sensorList.isEmpty()){
                GridLayout sensorGridLayout=new GridLayout(this);
                GridLayout.LayoutParams sensorGridLayoutParams=new GridLayout.LayoutParams();
                sensorGridLayoutParams.setMargins(0,DensityUtil.dip2px(this,6),0,0);
                sensorGridLayoutParams.width=GridLayout.LayoutParams.MATCH_PARENT;
                sensorGridLayoutParams.height=GridLayout.LayoutParams.MATCH_PARENT;
                sensorGridLayoutParams.setGravity(Gravity.CENTER);
                sensorGridLayout.setLayoutParams(sensorGridLayoutParams);
                sensorGridLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Three columns in horizontal orientation mean sensors fill rows left to right,
                // and a new row starts after every third sensor.
                sensorGridLayout.setColumnCount(3);

                for (SensorData sensor:data.sensorList){
                    LinearLayout sensorLin=new LinearLayout(this);
                    // Each cell is a third of the display width less 8 dp on each side. For
                    // example, on a 1080 px display where dip2px(this,8) gives 24, each cell is
                    // (1080-48)/3 = 344 px.
                    int lWidth=getWindowManager().getDefaultDisplay().getWidth()-DensityUtil.dip2px(this,8)*2;
                    sensorLin.setLayoutParams(new LinearLayout.LayoutParams(lWidth/3,LinearLayout.LayoutParams.MATCH_PARENT));
                    sensorLin.setOrientation(LinearLayout.VERTICAL);
                    sensorLin.setGravity(Gravity.CENTER);

                    LinearLayout t1Lin=new LinearLayout(this);
                    LinearLayout.LayoutParams t1LinParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    t1LinParams.topMargin=DensityUtil.dip2px(this,12);
                    t1Lin.setLayoutParams(t1LinParams);
                    t1Lin.setOrientation(LinearLayout.HORIZONTAL);

                    ImageView iv=new ImageView(this);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this,17),DensityUtil.dip2px(this,17)));
                    // The same stationStatus drives the icon, the text color and the pill
                    // background through the three helpers below, so all three agree.
                    iv.setBackgroundResource(getImagePic(sensor.stationStatus));
                    t1Lin.addView(iv);

                    TextView t=new TextView(this);
                    LinearLayout.LayoutParams tParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    tParams.leftMargin=DensityUtil.dip2px(this,5);
                    t.setLayoutParams(tParams);
                    t.setTextSize(12);
                    t.setTextColor(Color.parseColor("#4F4F4F"));
                    t.setText(sensor.sensorName);
                    t1Lin.addView(t);
                    sensorLin.addView(t1Lin);

                    TextView l=new TextView(this);
                    LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lParams.setMargins(0,DensityUtil.dip2px(this,5),0,0);
                    l.setLayoutParams(lParams);
                    l.setPadding(DensityUtil.dip2px(this,14),DensityUtil.dip2px(this,4),
                            DensityUtil.dip2px(this,14),DensityUtil.dip2px(this,4));
                    l.setTextColor(Color.parseColor("#5E5E5E"));
                    l.setTextSize(10);
                    // This status color replaces the grey set two lines above.
                    l.setTextColor(getTextColor(sensor.stationStatus));
                    // Status "2" shows a dash instead of the reading; any other status shows
                    // stationData followed directly by stationDataStr, so "12.5" and "mm" give
                    // "12.5mm".
                    l.setText(sensor.stationStatus.equals("2")?"-":sensor.stationData+sensor.stationDataStr);
                    l.setBackground(DrawCorner.drawCorner(100,getBackgroundColor(sensor.stationStatus)));
                    sensorLin.addView(l);
                    sensorGridLayout.addView(sensorLin);
                }
                itemLin.addView(sensorGridLayout);
            }

            TextView time=new TextView(this);
            LinearLayout.LayoutParams timeParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            timeParams.topMargin= DensityUtil.dip2px(this,10);
            timeParams.bottomMargin=DensityUtil.dip2px(this,14);
            timeParams.leftMargin=DensityUtil.dip2px(this,16);
            timeParams.rightMargin=DensityUtil.dip2px(this,16);
            time.setLayoutParams(timeParams);
            time.setGravity(Gravity.RIGHT);
            time.setTextColor(Color.parseColor("#9C9C9C"));
            time.setTextSize(10);
            time.setText("最新预警时间："+data.requestDateStr);
            itemLin.addView(time);

            // data is this loop pass's own item, so each card opens the details of its own
            // terminal. sn is read at click time and gives the host from the latest load. The
            // whole HighFormworkData travels through the Serializable putExtra overload.
            itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(HighFormworkActivity.this,HighFormworkDetailActivity.class);
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("deviceId",sn);
                    intent.putExtra("terminalId",data.terminalId);
                    intent.putExtra("highFormworkData",data);
                    startActivity(intent);
                }
            });
            onlineLin.addView(itemLin);
        }

        // show1 and show2 became true once at least one card of that section was built.
        offlineTitle.setVisibility(show1?View.VISIBLE:View.GONE);
        onlineTitle.setVisibility(show2?View.VISIBLE:View.GONE);
    }

    // Station status: "1" normal, "3" warning, "4" early warning, anything else offline
    public int getImagePic(String stationStatus){
        switch (stationStatus){
            case "1":
                return R.drawable.high_formwork_machine_normal;
            case "3":
                return R.drawable.high_formwork_machine_warning;
            case "4":
                return R.drawable.high_formwork_machine_early_warning;
            case "2":
                return R.drawable.high_formwork_machine_offline;
        }
        // Statuses outside "1" to "4", including the default "0", fall through to the offline
        // icon, the same as "2".
        return R.drawable.high_formwork_machine_offline;
    }

    /**
     * Text color for the reading pill; it uses the same keys as getImagePic, and unknown statuses
     * get the same grey as "2".
     */
    public int getTextColor(String stationStatus){
        switch (stationStatus){
            case "1":
                return Color.parseColor("#2FC64B");
            case "3":
                return Color.parseColor("#FF4747");
            case "4":
                return Color.parseColor("#FF7838");
            case "2":
                return Color.parseColor("#9A9A9A");
        }
        return Color.parseColor("#9A9A9A");
    }

    /**
     * Light background for the reading pill, paired with getTextColor so each status has a
     * matching fill; unknown statuses share the "2" grey.
     */
    public int getBackgroundColor(String stationStatus){
        switch (stationStatus){
            case "1":
                return Color.parseColor("#E2FBE7");
            case "3":
                return Color.parseColor("#FFF0F0");
            case "4":
                return Color.parseColor("#FFEBE2");
            case "2":
                return Color.parseColor("#F0F0F0");
        }
        return Color.parseColor("#F0F0F0");
    }

    @Override
    public void onRefresh() {
        // A pull runs the same load that onResume uses.
        loadData();
    }
}
