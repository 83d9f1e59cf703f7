/*
 * Shows a worker's supplementary personal details as a list of titled rows and sends a tap on a
 * row to the screen that edits or lists that field. onCreate reads the worker id, ownership flag
 * and phone from the launching intent and attaches an empty adapter. onResume runs loadData every
 * time, which fetches "worker/workerOtherInfo" off the main thread, turns the JSON into MyData
 * rows and swaps them into the adapter. Each row carries a numeric code separate from its list
 * index. The click listener, doOnclickItem and the adapter's convert all switch on that code, so
 * adding a row means giving it a code that all three handle.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerOtherInfoActivity extends BaseActivity {
    /**
     * Rows in display order; an index here is a list position, not a MyData code. Each successful
     * load assigns a new list, and the click handlers read from this field by position.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapter;
    private ListView lv_listview;
    private String workerId;
    /**
     * Decides whether rows other than 2 and 3 can be tapped, and is forwarded to the relatives
     * list screen.
     */
    private boolean isMineWorker;
    /**
     * Static and public, so one value is shared by every instance and any class; each onCreate
     * overwrites it from the "phone" extra, and it becomes null if that extra is absent.
     */
    public static String phone="";
    /**
     * Filled from "liveAddress" by loadData and handed to AddressActivity, because row 8 itself
     * displays empty text; it stays null until the first successful load.
     */
    private String now_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMineWorker=false;
        // The layout must be set before buildTitlbar and initView look up views in it.
        setContentView(R.layout.act_workerotherinfo);
        buildTitlbar();
        // initView must run before setliserner and initData, since both use lv_listview and
        // initAdaper attaches the adapter to it.
        initView();
        setliserner();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refetches when the user returns from an edit screen,
        // so saved changes show up; on first launch it runs right after onCreate.
        loadData();
    }

    private void initData() {
        workerId=getIntent().getStringExtra("workerId");
        isMineWorker=getIntent().getBooleanExtra("isMineWorker", false);
        phone=getIntent().getStringExtra("phone");

        // Only the empty list and the adapter are prepared here; rows arrive later from loadData.
        initAdaper();

    }


    private void initView() {
        lv_listview=(ListView) findViewById(R.id.lv_listview);
    }
    private void setliserner() {
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // position is the tapped index and myData.position is the row code, which can
                // differ: index 2 is the 户籍区划 row with code 5.
                MyData myData=list.get(position);
                // Roles "2" and "6", or workers not marked as own, may only open rows 2 and 3 (family, work history)
                if(User.getInstance().getRoleId().equals("2")||User.getInstance().getRoleId().equals("6")){
                    if(myData.position == 2 || myData.position==3){
                        doOnclickItem(myData.position);
                    }
                }else if(isMineWorker){
                    doOnclickItem(myData.position);
                }else if(myData.position == 2 || myData.position==3){
                    doOnclickItem(myData.position);
                }

            }
        });
    }

    /**
     * Chooses the target screen by row code. Codes 0 and 1 open the shared choice screen, 2 and 3
     * open sub-list screens, 8 opens the address screen, most others open the generic editor, and
     * any unlisted code does nothing.
     */
    public void doOnclickItem(int position) {
        switch (position) {
            case 0:// 婚姻状况
                Intent choice1 = new Intent(this, ChoiceItemActivity.class);
                choice1.putExtra("TITILE_KEY", "选择婚姻状况");
                choice1.putExtra("workerId", workerId);
                // Reads index 0 directly; this works because loadData adds the marriage row first.
                // The currently displayed label, such as "已婚", is sent as the checked value, not
                // the raw code.
                choice1.putExtra("CHECKED_VALUE_KEY", list.get(0).name);
                choice1.putExtra("CHOICE_LISTENER_KEY",
                        "EditMarriage");
                startActivity(choice1);
                break;
            case 1:// 政治面貌
                Intent choice = new Intent(this, ChoiceItemActivity.class);
                choice.putExtra("TITILE_KEY", "选择政治面貌");
                choice.putExtra("workerId", workerId);
                // Likewise depends on the politics row being added second, at index 1.
                choice.putExtra("CHECKED_VALUE_KEY", list.get(1).name);
                choice.putExtra("CHOICE_LISTENER_KEY",
                        "EditPolitics");
                startActivity(choice);
                break;
            case 2:// 家庭直属亲属关系
                Intent intent2=new Intent(this,FamilyRelativesListActivity.class);
                intent2.putExtra("workerId",workerId);
                // Forwards the ownership flag so the relatives screen gets the same permission
                // context.
                intent2.putExtra("isMineWorker",isMineWorker);
                startActivity(intent2);
                break;
            case 3:// 个人工作经历
                Intent intent3=new Intent(this,WorkExperienceDetailActivity.class);
                intent3.putExtra("workerId",workerId);
                startActivity(intent3);
                break;
            case 4:
            case 27:// 加入工会时间
            case 5:// 户籍区划
            case 6:// 户籍地址
            case 7:// 住所类型
            case 10:// 紧急联系人姓名
            case 11:// 紧急联系人方式
            case 17:// 原户口类型
            case 18:// 拟居住时间
            case 19:// 居住方式
            case 20:// 流动区域
            case 21:// 所属责任区域
            case 22:// 社区干部
            case 23:// 户口所在地类型
            case 24:// 户口性质
            case 25:// 地址描述
            case 26:// 身高
            case 12:// 开始工作时间
            case 13:// 从事职业
            case 14:// 居住事由
            case 15:// 是否有外地居
            case 16:// 流入日期

                // Every code in this group shares one editor, which receives the row code under
                // "position" (26 for 身高, say) to tell which field is being edited.
                Intent startact = new Intent(this,
                        EditWorkerOtherInfoCustomActivity.class);
                startact.putExtra("workerId", workerId);
                startact.putExtra("position", position);
                startActivity(startact);
                break;
            case 8:// 现居住地址/宿舍地址
                Intent intent=new Intent(this,AddressActivity.class);
                intent.putExtra("workerId", workerId);
                // Passes the address held in now_address, because row 8's own name is always
                // empty.
                intent.putExtra("now_address",now_address);
                startActivity(intent);
                break;


            default:
                break;
        }
    }

    /**
     * A fresh list is made every call, but the adapter is built and attached only once, guarded by
     * the null check.
     */
    private void initAdaper() {
        list= new ArrayList<>();
        if(mAdapter==null){
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_workerotherinfo, list) {

                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // The hint is empty for every row except the politics row, so only that row
                    // shows placeholder text when its value is empty.
                    helper.setText(R.id.tv_title, item.title)
                            .setHint(R.id.tv_name,item.hint);
                    if(item.position==2 || item.position==3){// 亲属关系和工作经历显示数量
                        // For rows 2 and 3 the name holds a count such as "3", shown in
                        // tv_namecount.
                        helper.setText(R.id.tv_namecount,item.name);
                        helper.setVisible(R.id.tv_namecount, true);
                        helper.setVisible(R.id.tv_name, false);
                    }else{
                        // Both visibilities are set in each branch because ListView reuses item
                        // views, so a view that last showed a count row must have tv_name shown
                        // again.
                        helper.setText(R.id.tv_name,item.name);
                        helper.setVisible(R.id.tv_namecount, false);
                        helper.setVisible(R.id.tv_name, true);
                    }


                }
            };
            lv_listview.setAdapter(mAdapter);
        }
    }


    private void buildTitlbar() {
        ((TextView)findViewById(R.id.center_view)).setText("其他个人信息");
        // INVISIBLE hides the right-hand title view but keeps its space, so the centered title
        // does not shift.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    /**
     * Runs one request per call. onPreExecute shows a loading dialog on the UI thread,
     * doInBackground performs the GET, and onPostExecute dismisses the dialog and rebuilds every
     * row from the reply.
     */
    protected void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog=new MyLoadingDialog(WorkerOtherInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("workerId", workerId);
                    // Sends workerId as the only query parameter; the raw response body is
                    // returned as the result.
                    return WebUtil.doGet("worker/workerOtherInfo", params1);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                // Reached only after one of the caught exceptions; onPostExecute treats null as a
                // network failure.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before any branch, so it closes on success, network
                // failure and parse failure alike.
                mDialog.dismiss();
                if (result==null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject respJsonObject = null;
                    try {
                        respJsonObject = new JSONObject(result);
                        int respCode = getRespCode(respJsonObject);
                        // "entry" is read before respCode is checked, so a reply without it raises
                        // JSONException, which is logged and shown as a toast, and the previous rows
                        // stay on screen.
                        JSONObject entryObject=respJsonObject.getJSONObject("entry");
                        if (respCode == 1) {// 加载数据成功
                            // Replaces the list before parsing the fields, so the rows below are
                            // added into the new list.
                            list=new ArrayList<MyData>();
                            JSONObject resultObject=entryObject.getJSONObject("result");
                            String maritalStatusStr="";
                            // Codes "0" to "7" map to labels: "1" becomes "已婚", for example.
                            // Anything else, including a missing value passed through with a null
                            // default, falls to "未填写".
                            String s=JsonUtils.getJsonValue(resultObject, "marriage", null);
                            if("0".equals(s)){
                                maritalStatusStr="未婚";
                            }else if("1".equals(s)){
                                maritalStatusStr="已婚";
                            }else if("2".equals(s)){
                                maritalStatusStr="初婚";
                            }else if("3".equals(s)){
                                maritalStatusStr="再婚";
                            }else if("4".equals(s)){
                                maritalStatusStr="复婚";
                            }else if("5".equals(s)){
                                maritalStatusStr="丧偶";
                            }else if("6".equals(s)){
                                maritalStatusStr="离婚";
                            }else if("7".equals(s)){
                                maritalStatusStr="未说明婚姻状况";
                            }else{
                                maritalStatusStr="未填写";
                            }
                            // Added first with code 0, which puts it at index 0, where
                            // doOnclickItem case 0 reads it.
                            list.add(new MyData("婚姻状况：", maritalStatusStr,0));
                            String politicsStatusStr="";
                            // Codes "0" to "11" map to labels: "2" gives "中国共产党党员", for example.
                            // Any other value shows "未填写".
                            String s2=JsonUtils.getJsonValue(resultObject, "politicalStatus", null);
                            if("0".equals(s2)){
                                politicsStatusStr="群众";
                            }else if("1".equals(s2)){
                                politicsStatusStr="中国共产主义青年团团员";
                            }else if("2".equals(s2)){
                                politicsStatusStr="中国共产党党员";
                            }else if("3".equals(s2)){
                                politicsStatusStr="中国共产党预备党员";
                            }else if("4".equals(s2)){
                                politicsStatusStr="中国国明党革命委员会会员";
                            }else if("5".equals(s2)){
                                politicsStatusStr="中国民主党派成员";
                            }else if("6".equals(s2)){
                                politicsStatusStr="中国民主建国会会员";
                            }else if("7".equals(s2)){
                                politicsStatusStr="中共农工民主党党员";
                            }else if("8".equals(s2)){
                                politicsStatusStr="中国致公党党员";
                            }else if("9".equals(s2)){
                                politicsStatusStr="九三学社社员";
                            }else if("10".equals(s2)){
                                politicsStatusStr="台湾民主自治同盟盟员";
                            }else if("11".equals(s2)){
                                politicsStatusStr="无党派民主人士";
                            }else{
                                politicsStatusStr="未填写";
                            }
                            // Uses the four-argument constructor, so this is the only row with a
                            // non-empty hint.
                            list.add(new MyData("政治面貌：", politicsStatusStr, "请选择政治面貌",1));
                            JSONObject otherObject = null;
                            // True when "other" is missing or JSON null, so the flag means the
                            // object is absent; each field below then shows "" without touching
                            // the null otherObject.
                            boolean hasOtherObject = entryObject.isNull("other");
                            if (!hasOtherObject) {
                                otherObject = entryObject.getJSONObject("other");
                            }
                            list.add(new MyData("户籍区划", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "regionalizationHouseholdRegistration",
                                    null),5));
                            list.add(new MyData("户籍地址", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "registryAddress",
                                    null),6));
                            list.add(new MyData("住所类型", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "homeType", null),7));
                            // Shows empty text on purpose; the address itself is kept in
                            // now_address for the address screen.
                            list.add(new MyData("现居住地址/宿舍地址","",8));
                            now_address=hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "liveAddress", null);

                            list.add(new MyData("紧急联系人姓名", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "urgentLinkman",
                                    null),10));
                            list.add(new MyData("紧急联系人方式", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "urgentLinkManPhone", null),11));
                            // Counts default to "0" when missing. These count rows come after code
                            // 11 in display order, so list order does not follow code order.
                            list.add(new MyData("家庭直属亲属关系：", JsonUtils.getJsonValue(resultObject, "fcount", "0"),"",2));
                            list.add(new MyData("个人工作经历：", JsonUtils.getJsonValue(resultObject, "wcount", "0"),"",3));
                            list.add(new MyData("开始工作时间", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "workDate", null),12));
                            list.add(new MyData("从事职业", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "occupation", null),13));
                            list.add(new MyData("居住事由", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "liveReason", null),14));
                            list.add(new MyData("是否有外地居", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "isOutLive", null),15));
                            list.add(new MyData("流入日期", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "influxDate", null),16));
                            list.add(new MyData("原户口类型", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "oldRegistryType", null),17));
                            list.add(new MyData("拟居住时间", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "plantTime", null),18));
                            list.add(new MyData("居住方式", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "liveType", null),19));
                            list.add(new MyData("流动区域", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "flowArea", null),20));
                            list.add(new MyData("所属责任区域", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "auxiliaryArea", null),21));
                            list.add(new MyData("社区干部",hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "cadreArea", null),22));
                            list.add(new MyData("户口所在地类型", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "registryNowAreaType", null),23));
                            list.add(new MyData("户口性质", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "registryProperty", null),24));
                            list.add(new MyData("地址描述", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "areaDescribe", null),25));
                            // The || short-circuits, so otherObject.isNull is called only when the
                            // object exists. A height of "170" shows as "170cm", and a null height
                            // shows "".
                            list.add(new MyData("身高", hasOtherObject || otherObject.isNull("height") ? ""
                                    : JsonUtils.getJsonValue(otherObject, "height",null)+"cm",26));
                            list.add(new MyData("加入工会时间", hasOtherObject ? ""
                                    : JsonUtils.getJsonValue(otherObject, "joinedTime",null),27));

                            // Swaps the new rows into the adapter; until this line runs the
                            // previous rows stay on screen.
                            mAdapter.replaceAll(list);
                        } else {
                            // On a non-success code the server message in entry is shown. If
                            // respMsg is absent, getString throws and the generic message below is
                            // shown instead.
                            showToastMsgShort(entryObject
                                    .getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Shown for any malformed or incomplete reply reaching this handler,
                        // including a missing "result" object.
                        showToastMsgShort("数据异常，请稍后重试");
                    }
                }
            }
        }.execute();

    }
    /**
     * One display row: title is the label, name is the shown value (or a count for codes 2 and 3),
     * position is the code used for routing, and hint is placeholder text.
     */
    class MyData{
        public String name;
        public String title;
        public int position;
        public String hint="";
        /**
         * Leaves hint as "", so the row shows no placeholder when its value is empty.
         */
        public MyData(String title,String name,int position) {
            this.title=title;
            this.name=name;
            this.position=position;
        }
        public MyData(String title,String name,String hint,int position) {
            this.title=title;
            this.name=name;
            this.hint=hint;
            this.position=position;
        }
    }
}
