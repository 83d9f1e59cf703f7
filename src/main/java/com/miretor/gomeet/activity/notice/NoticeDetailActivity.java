/*
 * Shows one notice, fetched by the id passed in the launching Intent, together with the notice it
 * replies to when there is one, and gathers what a reply screen needs. onCreate binds the views,
 * reads the extras and sets up two image pagers that show three images across, then
 * loadNoticeDetail posts the id on a background AsyncTask and fills the upper half of the screen
 * on the main thread. When the response names a parent notice, the parentNotice object embedded in
 * the same response is handed to loadParentNoticeDetail for the lower half; otherwise the parent
 * part is marked ready at once. Two ready flags gate myclick, which packs the parsed lists and
 * strings into extras for ReplyNoticeActivity. loadParNoticeDetail instead fetches a parent by its
 * own request and reads a differently shaped result.
 */
package com.miretor.gomeet.activity.notice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.NoticeReceiverInfo;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one notice and its parent. State is filled in two stages: initData creates empty
 * lists and adapters, and the response handlers replace their contents.
 */
public class NoticeDetailActivity extends BaseActivity {

    /**
     * Assigned in onCreate to the most recently created instance. Cleared in onDestroy when it
     * still refers to the instance being destroyed.
     */
    public static NoticeDetailActivity instance;
    /**
     * Views whose names carry "par" are filled only by loadParentNoticeDetail or
     * loadParNoticeDetail and show the parent notice; the others show the current notice.
     */
    private TextView tv_Title, tv_sendname, tv_involveWorkerName, tv_subjectName, tv_content, tv_createtime, tv_projectarray,
            tv_contractorarray, tv_carboncopyarray, tv_parsendnametime, tv_parcontent, tv_parinvolveWorkerName, tv_parsubjectName,
            tv_parprojectarray, tv_parcarboncopyarray, tv_parcontractorarray, tv_submit, tv_divider_viewpagertop, tv_divider_viewpagerbom,
            tv_divider_viewpagertop_par, tv_divider_viewpagerbom_par;
    /**
     * vpviewpager shows the current notice's photos and vp_parviewpager shows the parent's; each
     * is backed by its own adapter and ImageView list.
     */
    private ViewPager vpviewpager, vp_parviewpager;
    private LinearLayout lin_viewpager, lin_parviewpager, lin_parnotification;
    /**
     * The involve*Str fields hold names joined with a full-width semicolon after each name, built
     * by loadNoticeDetail; involvecarbonStr, with a lower-case c, is filled only from the parent
     * notice. noticeSessionBatch, parnotificationId and isWorker come from the detailInfo object
     * of the response.
     */
    private String involveWorkerStr, involveProjectStr, involvecontStr, involveCarbonStr,
            involvecarbonStr,noticeSessionBatch,parnotificationId,subjectNameStr = "",isWorker;
    /**
     * Both adapters read the ImageView lists below, so a list must be rebuilt first and its
     * adapter notified afterwards.
     */
    private MyViewPagerAdapter adapter;
    private MyParViewPagerAdapter parAdapter;
    /**
     * Prebuilt page views, one ImageView per photo, kept in photo order so that a page position is
     * also an index into the matching URL list.
     */
    private ArrayList<ImageView> mImageViewList,mParImageViewList;
    /**
     * listImageUrl and listImageUrlShow are filled in the same loop with the same paths in the
     * same order; the pager hands listImageUrlShow to the image viewer. listprojectId follows the
     * order of listprojectName, and listInvolveWorkerId follows the order of
     * listInvolveWorkerName.
     */
    private List<String> listReceiveNameRemark,listReceiveCarbonName,listImageUrl,listImageUrlShow,
            listInvolveWorkerName,listprojectId,listInvolveWorkerId,listParImageUrlShow;
    /**
     * listprojectName holds maps with projectName and projectId; userList holds maps with
     * involveUserName, involveUserRole, involveType as an Integer, and involveUserId. Both are
     * sent to the reply screen as Serializable ArrayLists.
     */
    private List<Map> listprojectName,userList;
    /**
     * After a successful load this holds a single entry built from the sender's id and role, so a
     * reply is addressed back to the sender.
     */
    private List<NoticeReceiverInfo> listReceivers;
    /**
     * 是否能回复
     */
    private boolean canReply = true,isreadyloadnotice=false,isreadyloadnoticepar=false;
    private String notificationId;
    /**
     * typeFlag is overwritten from the "type" key, which also defaults to "0"; a value of "0"
     * selects the general labels and any other value selects the training labels.
     */
    private String sendRoleId = "",typeFlag = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because findViewById can only find views in a
        // layout that has already been inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_detail);
        instance=this;
        // The order matters: initData uses tv_submit, tv_content and the pagers bound by initView,
        // and loadNoticeDetail's callback fills the lists and adapters that initData creates.
        initView();
        initData();
        setListener();
        loadNoticeDetail();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only when it still refers to this object, so a newer
        // instance that has already replaced it stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Only binds views; all visibility and text are set later by initData and the load callbacks.
     */
    private void initView() {
        vpviewpager = findViewById(R.id.vp_viewpager);
        tv_submit = findViewById(R.id.tv_submit);
        tv_divider_viewpagertop = findViewById(R.id.tv_divider_viewpagertop);
        tv_divider_viewpagerbom = findViewById(R.id.tv_divider_viewpagerbom);
        tv_Title = findViewById(R.id.tv_title);
        tv_sendname = findViewById(R.id.tv_sendname);
        tv_involveWorkerName = findViewById(R.id.tv_involveWorkerName);
        tv_subjectName = findViewById(R.id.tv_subjectName);
        tv_content = findViewById(R.id.tv_content);
        tv_createtime = findViewById(R.id.tv_createtime);
        tv_projectarray = findViewById(R.id.tv_projectarray);
        tv_contractorarray = findViewById(R.id.tv_contractorarray);
        tv_carboncopyarray = findViewById(R.id.tv_carboncopyarray);
        lin_viewpager = findViewById(R.id.lin_viewpager);

        tv_parsendnametime = findViewById(R.id.tv_parsendnametime);
        tv_parcontent = findViewById(R.id.tv_parcontent);
        tv_parinvolveWorkerName = findViewById(R.id.tv_parinvolveWorkerName);
        tv_parsubjectName = findViewById(R.id.tv_parsubjectName);
        tv_parprojectarray = findViewById(R.id.tv_parprojectarray);
        tv_parcarboncopyarray = findViewById(R.id.tv_parcarboncopyarray);
        tv_parcontractorarray = findViewById(R.id.tv_parcontractorarray);
        vp_parviewpager = findViewById(R.id.vp_parviewpager);
        lin_parviewpager = findViewById(R.id.lin_parviewpager);
        lin_parnotification = findViewById(R.id.lin_parnotification);

        tv_divider_viewpagertop_par = findViewById(R.id.tv_divider_viewpagertop_par);
        tv_divider_viewpagerbom_par = findViewById(R.id.tv_divider_viewpagerbom_par);

    }

    /**
     * 初始化
     */
    private void initData() {
        // A missing extra counts as true, so the reply button stays visible unless the caller
        // passes false explicitly.
        canReply = getIntent().getBooleanExtra("canReply", true);
        if (!canReply) {
            tv_submit.setVisibility(View.GONE);
        }
        listprojectName = new ArrayList<>();
        listprojectId = new ArrayList<>();
        listReceiveNameRemark = new ArrayList<>();
        listReceiveCarbonName = new ArrayList<>();
        listInvolveWorkerName = new ArrayList<>();
        listInvolveWorkerId = new ArrayList<>();
        userList = new ArrayList<>();
        listReceivers=new ArrayList<>();
        // Lets a long notice body scroll inside its own TextView; the touch listener in
        // setListener makes this work inside the outer scrolling container.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // This id is the only request parameter for loadNoticeDetail; it is null when the extra is
        // absent.
        notificationId=getIntent().getStringExtra("notificationId");

        mImageViewList = new ArrayList<>();
        listImageUrl = new ArrayList<>();
        listImageUrlShow= new ArrayList<>();
        adapter = new MyViewPagerAdapter();
        // ViewPager keeps three pages on each side of the current one attached. Together with a
        // page width of one third, this means all visible images stay built while the user swipes.
        // Pages are separated by a 10-pixel margin.
        vpviewpager.setOffscreenPageLimit(3);
        vpviewpager.setPageMargin(10);
        vpviewpager.setAdapter(adapter);

        // The parent pager and its content view get the same setup as the current notice's pager
        // and content view.
        tv_parcontent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mParImageViewList = new ArrayList<>();
        listParImageUrlShow= new ArrayList<>();
        parAdapter = new MyParViewPagerAdapter();
        vp_parviewpager.setOffscreenPageLimit(3);
        vp_parviewpager.setPageMargin(10);
        vp_parviewpager.setAdapter(parAdapter);
    }


    private void setListener() {
        /**
         修复tv_content，在scrollview中嵌套scrollview后，内部scrollview无法滚动问题。
         */
        tv_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down and during moves, the parent is asked not to intercept, so the
                // drag scrolls the text rather than the outer container.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Lifting the finger hands interception back to the parent, so later gestures
                // outside the text scroll the page again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the TextView's own
                // ScrollingMovementMethod still receives it and performs the scroll.
                return false;
            }
        });
        // Same hand-off for the parent notice's content view, so its body can be scrolled
        // independently.
        tv_parcontent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }



    /**
     * 点击事件
     *
     * @param v
     */
    public void myclick(View v) {
        // Dispatches on the clicked view's id; only the back button and the reply button are
        // handled, and any other id does nothing.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_submit:
                // Both flags are set as soon as a code-1 response arrives, before the fields are
                // parsed. They therefore show that the responses came back, not that every field
                // parsed.
                if(isreadyloadnotice&&isreadyloadnoticepar) {
                    Intent intent = new Intent(NoticeDetailActivity.this, ReplyNoticeActivity.class);
                    // listReceivers was created as an ArrayList in initData, so the Serializable
                    // cast and the ArrayList casts on the lists below hold.
                    intent.putExtra("listReceivers", (Serializable) listReceivers);
                    intent.putStringArrayListExtra("listprojectId", (ArrayList<String>) listprojectId);
                    intent.putStringArrayListExtra("listReceiveNameRemark", (ArrayList<String>) listReceiveNameRemark);
                    intent.putStringArrayListExtra("listInvolveWorkerName", (ArrayList<String>) listInvolveWorkerName);
                    intent.putStringArrayListExtra("listInvolveWorkerId", (ArrayList<String>) listInvolveWorkerId);
                    // The map lists cannot go through putStringArrayListExtra, so they travel as
                    // Serializable entries in a Bundle that is merged into the intent's extras.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userList", (ArrayList<Map>) userList);
                    bundle.putSerializable("listprojectName", (ArrayList<Map>) listprojectName);
                    intent.putExtras(bundle);
                    intent.putExtra("noticeSessionBatch", noticeSessionBatch);
                    intent.putExtra("notificationId", notificationId);
                    intent.putExtra("isWorker", isWorker);
                    intent.putExtra("typeFlag", typeFlag);

                    intent.putExtra("involveWorkerStr", involveWorkerStr);
                    intent.putExtra("involveProjectStr", involveProjectStr);
                    intent.putExtra("involvecontStr", involvecontStr);
                    intent.putExtra("involveCarbonStr", involveCarbonStr);
                    intent.putExtra("subjectNameStr", subjectNameStr);
                    // Title, time, content and sender name are taken from the TextViews and
                    // trimmed, so the reply screen receives exactly the text that is displayed.
                    intent.putExtra("title", tv_Title.getText().toString().trim());
                    intent.putExtra("createtime", tv_createtime.getText().toString().trim());
                    intent.putExtra("parContent", tv_content.getText().toString().trim());
                    intent.putExtra("sendname", tv_sendname.getText().toString().trim());
                    intent.putExtra("sendRoleId", sendRoleId);
                    // Both photo lists go along: the raw paths and the display copies, in the same
                    // order.
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) listImageUrl);
                    intent.putStringArrayListExtra("listImageUrlShow", (ArrayList<String>) listImageUrlShow);
                    startActivity(intent);
                }else{
                    // Shown when a reply is attempted before both loads have reported success, for
                    // example after a network error.
                    showToastMsgShort("信息加载失败,不可回复");
                }
                break;
        }
    }
    /**
     * Each page is a prebuilt ImageView taken from mImageViewList. The view itself serves as the
     * page key, which is why isViewFromObject compares identity.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds the prebuilt view itself, so a view must not already have a parent; destroyItem
            // removes it again when the page leaves the retained range.
            container.addView(mImageViewList.get(position));
            // The listener captures the page position, which indexes listImageUrlShow because both
            // lists are filled in the same loop; tapping the third image, for example, opens the
            // viewer at index 2.
            mImageViewList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NoticeDetailActivity.this, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) listImageUrlShow);
                    // Passes true under this key to ImagesShowActivity, which lets the viewer
                    // offer to save the opened images.
                    intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
                    startActivity(intent);
                }
            });
            return mImageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 返回POSITION_NONE，刷新时重建页面
         */
        @Override
        public int getItemPosition(Object object) {
            // Without this, clearing and refilling mImageViewList would leave the old ImageViews
            // attached after notifyDataSetChanged.
            return POSITION_NONE;
        }
        @Override
        public float getPageWidth(int position) {
            // Each page takes just over a third of the pager width, so up to three images appear
            // side by side.
            return 0.333336f;
        }
    }
    /**
     * 根据消息详情的id加载通知详情
     */
    public void loadNoticeDetail() {
        // doInBackground runs off the main thread and only performs the request. onPostExecute
        // runs on the main thread, which is where all the views are updated.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("notificationId", notificationId);
                    // The response body, or null after a caught I/O error, becomes the argument of
                    // onPostExecute.
                    return WebUtil.doPost("notification/all/queryNotificationDetail/v2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                // A null result only comes from the caught exceptions above, so it is reported as
                // a network problem and nothing else changes.
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // respCode and entry are read before the success check, so a response
                        // without an entry object throws here and is only printed by the catch
                        // below.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (respCode == 1) {
                            // Set before parsing, so a later JSONException still leaves the reply
                            // button enabled, provided the parent part is ready too.
                            isreadyloadnotice=true;
                            JSONObject object = entry.getJSONObject("result");
                            JSONObject detailinfo = object.getJSONObject("detailInfo");
                            tv_Title.setText(JsonUtils.getJsonValue(detailinfo, "noticeTitle", null));
                            tv_sendname.setText(JsonUtils.getJsonValue(detailinfo, "sendName", null));
                            tv_content.setText(JsonUtils.getJsonValue(detailinfo, "noticeContent", null));
                            tv_createtime.setText(JsonUtils.getJsonValue(detailinfo, "sendDate", null));
                            // Defaults to "0" when the key is absent; the value is passed through
                            // to the reply screen unchanged.
                            isWorker = JsonUtils.getJsonValue(detailinfo, "isWorker", "0");
                            noticeSessionBatch=JsonUtils.getJsonValue(detailinfo, "noticeSessionBatch", null);
                            parnotificationId=JsonUtils.getJsonValue(detailinfo, "parentNoticeId", null);
                            listReceivers.clear();
                            // The reply's single receiver is the sender: sendId is stored as the
                            // subcontractor id and sendRoleId as the role.
                            NoticeReceiverInfo noticereceiver = new NoticeReceiverInfo();
                            noticereceiver.setReceiveSubcontractorId(JsonUtils.getJsonValue(detailinfo, "sendId", null));
                            noticereceiver.setReceiveRoleid(JsonUtils.getJsonValue(detailinfo, "sendRoleId", null));
                            sendRoleId = JsonUtils.getJsonValue(detailinfo, "sendRoleId", null);
                            listReceivers.add(noticereceiver);

                            listprojectName.clear();
                            involveProjectStr = "";
                            // getString on an array value returns its JSON text, which is then
                            // parsed back into a JSONArray. With projects A and B,
                            // involveProjectStr becomes "A；B；".
                            String str_involveprojectname = detailinfo.getString("involveProjectList");
                            JSONArray ar_pn = new JSONArray(str_involveprojectname);
                            for (int i = 0; i < ar_pn.length(); i++) {
                                Map map = new HashMap();
                                map.put("projectName", ar_pn.getJSONObject(i).getString("projectName"));
                                map.put("projectId", ar_pn.getJSONObject(i).getString("projectId"));
                                listprojectName.add(map);
                                involveProjectStr += ar_pn.getJSONObject(i).getString("projectName") + "；";
                            }

                            listprojectId.clear();
                            // The same array is parsed a second time for the ids alone, so
                            // listprojectId lines up index by index with listprojectName.
                            String str_projectid = detailinfo.getString("involveProjectList");
                            JSONArray ar_pi = new JSONArray(str_projectid);
                            for (int i = 0; i < ar_pi.length(); i++) {
                                listprojectId.add(ar_pi.getJSONObject(i).getString("projectId"));
                            }

                            listReceiveNameRemark.clear();
                            involvecontStr = "";
                            String str_receive = detailinfo.getString("involveUserList");
                            JSONArray ar_f = new JSONArray(str_receive);
                            // Every involved user goes into userList with involveType parsed to an
                            // Integer; only users of type "2" are also added to the text for the
                            // contractor row.
                            for (int i = 0; i < ar_f.length(); i++) {
                                Map map = new HashMap();
                                map.put("involveUserName", ar_f.getJSONObject(i).getString("involveUserName"));
                                map.put("involveUserRole", ar_f.getJSONObject(i).getString("involveUserRole"));
                                map.put("involveType", Integer.parseInt(ar_f.getJSONObject(i).getString("involveType")));
                                map.put("involveUserId", ar_f.getJSONObject(i).getString("involveUserId"));
                                userList.add(map);
                                if (ar_f.getJSONObject(i).getString("involveType").equals("2")) {
                                    involvecontStr += ar_f.getJSONObject(i).getString("involveUserName") + "；";
                                }
                            }

                            // listReceiveNameRemark ends up holding only the sender's name. The
                            // sender is also added to userList as a type-2 user, so the reply
                            // screen sees the sender among the recipients of that type.
                            listReceiveNameRemark.add(JsonUtils.getJsonValue(detailinfo, "sendName", null));
                            Map mapsend = new HashMap();
                            mapsend.put("involveUserName", JsonUtils.getJsonValue(detailinfo, "sendName", null));
                            mapsend.put("involveUserRole", JsonUtils.getJsonValue(detailinfo, "sendRoleId", null));
                            mapsend.put("involveType", 2);
                            mapsend.put("involveUserId",JsonUtils.getJsonValue(detailinfo, "sendId", null));
                            userList.add(mapsend);

                            listReceiveCarbonName.clear();
                            involveCarbonStr = "";
                            String str_carbon = detailinfo.getString("involveUserList");
                            JSONArray ar_carbon = new JSONArray(str_carbon);
                            // Users of type "3" form the carbon-copy line; an empty result hides
                            // that row further down.
                            for (int i = 0; i < ar_carbon.length(); i++) {
                                if (ar_carbon.getJSONObject(i).getString("involveType").equals("3")) {
                                    involveCarbonStr += ar_carbon.getJSONObject(i).getString("involveUserName") + "；";
                                }
                            }

                            listInvolveWorkerName.clear();
                            involveWorkerStr = "";
                            String str_worker = detailinfo.getString("involveUserList");
                            JSONArray ar_w = new JSONArray(str_worker);
                            for (int i = 0; i < ar_w.length(); i++) {
                                // The type is read from ar_f, which was parsed from the same
                                // involveUserList text, so index i refers to the same user in both
                                // arrays.
                                if (ar_f.getJSONObject(i).getString("involveType").equals("1")) {
                                    involveWorkerStr += ar_w.getJSONObject(i).getString("involveUserName") + "；";
                                    listInvolveWorkerName.add(ar_w.getJSONObject(i).getString("involveUserName"));
                                }
                            }

                            listInvolveWorkerId.clear();
                            String str_workerid = detailinfo.getString("involveUserList");
                            JSONArray ar_wi = new JSONArray(str_workerid);
                            for (int i = 0; i < ar_wi.length(); i++) {
                                // Keeps the ids of type-"1" users in the same order as
                                // listInvolveWorkerName.
                                if (ar_f.getJSONObject(i).getString("involveType").equals("1")) {
                                    listInvolveWorkerId.add(ar_wi.getJSONObject(i).getString("involveUserId"));
                                }
                            }
                            typeFlag = JsonUtils.getJsonValue(detailinfo, "type", "0");
                            String vtype = JsonUtils.getJsonValue(detailinfo, "type", "0");
                            // getString throws when isInvolveWorker is missing. Only "1" shows the
                            // worker row; its label reads as a plain worker list when the type is
                            // "0" and as training participants otherwise.
                            if (detailinfo.getString("isInvolveWorker").equals("1")) {
                                tv_involveWorkerName.setVisibility(View.VISIBLE);
                                // The label part is colored through a font tag and followed by "
                                // |  " and the joined names; AppResReadUtils turns the markup into
                                // styled text.
                                tv_involveWorkerName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "涉及工人" : "参加培训的工人") + "  |  </font>" + involveWorkerStr));
                            }else{
                                tv_involveWorkerName.setVisibility(View.GONE);
                            }

                            // Reset first, so a notice without subjects passes an empty string to
                            // the reply screen.
                            subjectNameStr="";
                            // Subjects are read from entry, beside result, not from detailInfo.
                            // isNull is true both when the key is absent and when it holds JSON
                            // null.
                            if(!entry.isNull("subject")) {
                                tv_subjectName.setVisibility(View.VISIBLE);
                                JSONArray sarrays = entry.getJSONArray("subject");
                                int scount = sarrays.length();
                                for (int i = 0; i < scount; i++) {
                                    JSONObject sobj = sarrays.getJSONObject(i);
                                    subjectNameStr = subjectNameStr + JsonUtils.getJsonValue(sobj, "subjectName", null) + "；";
                                }
                                tv_subjectName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">科目  |  </font>" + subjectNameStr));
                            }else{
                                tv_subjectName.setVisibility(View.GONE);
                            }

                            // The project and contractor labels switch on the type in the same way
                            // as the worker row; the general contractor label appends a string
                            // resource to its fixed text.
                            tv_projectarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "涉及项目" : "项目") + "  |  </font>" + involveProjectStr));
                            tv_contractorarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "推送" + getString(R.string.normal_change_string) + "" : "参加培训的管理人员") + "  |  </font>" + involvecontStr));
                            tv_carboncopyarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">抄送人" + "  |  </font>" + involveCarbonStr));
                            // The carbon-copy row is only ever hidden here, never made visible
                            // again.
                            if (involveCarbonStr.equals("")) {
                                tv_carboncopyarray.setVisibility(View.GONE);
                            }

                            // getJSONArray throws when photoList is missing, which skips the photo
                            // pager and the parent section.
                            JSONArray photoarray = detailinfo.getJSONArray("photoList");
                            mImageViewList.clear();
                            listImageUrl.clear();
                            listImageUrlShow.clear();
                            // With zero photos, both dividers and the pager container are hidden;
                            // with one or more, all three are shown.
                            tv_divider_viewpagertop.setVisibility(photoarray.length() > 0 ? View.VISIBLE:View.GONE);
                            tv_divider_viewpagerbom.setVisibility(photoarray.length() > 0 ? View.VISIBLE:View.GONE);
                            lin_viewpager.setVisibility(photoarray.length() > 0 ? View.VISIBLE:View.GONE);
                            // Builds one FIT_XY ImageView per path and hands the path to
                            // ImageUtils.setViewImage to fill it; the URL lists gain the same path
                            // at the same index.
                            for (int i = 0; i < photoarray.length(); i++) {
                                String imageurl = photoarray.getJSONObject(i).getString("path");
                                listImageUrl.add(imageurl);
                                listImageUrlShow.add("" + imageurl);
                                ImageView image = new ImageView(NoticeDetailActivity.this);
                                image.setScaleType(ImageView.ScaleType.FIT_XY);
                                ImageUtils.setViewImage(mContext, "" + imageurl, image);
                                mImageViewList.add(image);
                            }
                            // Must follow the rebuild so the pager reads the new count;
                            // POSITION_NONE in the adapter makes it recreate every page.
                            adapter.notifyDataSetChanged();

                            // A non-empty parent id means the parentNotice object inside result is
                            // parsed and the parent section is shown. Otherwise there is nothing
                            // to wait for, so the parent flag is set directly.
                            if(parnotificationId!=null&&!"".equals(parnotificationId)){
                                loadParentNoticeDetail(object.getJSONObject("parentNotice"));
                                lin_parnotification.setVisibility(View.VISIBLE);
                            }else{
                                isreadyloadnoticepar=true;
                            }
                        }else{
                            // For any code other than 1, the server's message is shown and both
                            // ready flags stay as they were.
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed; views filled before the failing key keep
                        // their new text.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
    /**
     * Mirrors MyViewPagerAdapter for the parent notice's photos, reading mParImageViewList and
     * opening the viewer on listParImageUrlShow.
     */
    class MyParViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mParImageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds the prebuilt parent ImageView and returns it as the key, matching the identity
            // check in isViewFromObject.
            container.addView(mParImageViewList.get(position));
            // The captured position indexes listParImageUrlShow, which is filled in the same loop
            // as mParImageViewList.
            mParImageViewList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NoticeDetailActivity.this, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) listParImageUrlShow);
                    intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
                    startActivity(intent);
                }
            });
            return mParImageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 返回POSITION_NONE，刷新时重建页面
         */
        @Override
        public int getItemPosition(Object object) {
            // Forces the parent pages to be rebuilt after the parent image list is refilled.
            return POSITION_NONE;
        }
        @Override
        public float getPageWidth(int position) {
            // Same three-across layout as the current notice's pager.
            return 0.333336f;
        }
    }
    /**
     * Fills the parent section from a JSON object that was already fetched, on the calling thread
     * and without a request. It reads sendDate, sendName, noticeContent, involveProjectList,
     * involveUserList, isInvolveWorker, subject and photoList.
     */
    public void loadParentNoticeDetail(JSONObject jsonObject) {
        try {

            // Set first, so the reply button becomes usable even if a key below is missing and
            // parsing stops early.
            isreadyloadnoticepar=true;

            // The heading reads roughly "on <date>, <sender> wrote:", with the sender's name
            // colored; Html.fromHtml applies the font tag.
            tv_parsendnametime.setText(Html.fromHtml("在" + JsonUtils.getJsonValue(jsonObject,"sendDate",null)
                    + "，<font color=\"#52adff\">" + JsonUtils.getJsonValue(jsonObject,"sendName",null) + "</font>写到："));

            tv_parcontent.setText(JsonUtils.getJsonValue(jsonObject, "noticeContent", null));


            // involveProjectStr, involvecontStr and involveWorkerStr are local here, so the fields
            // that loadNoticeDetail filled for the current notice, which myclick passes to
            // ReplyNoticeActivity, keep the current notice's text. Carbon copy names go to the
            // separate field involvecarbonStr, so involveCarbonStr keeps the current notice's names.
            String involveProjectStr = "";
            String str_involveprojectname = jsonObject.getString("involveProjectList");
            JSONArray ar_pn = new JSONArray(str_involveprojectname);
            for (int i = 0; i < ar_pn.length(); i++) {
                involveProjectStr += ar_pn.getJSONObject(i).getString("projectName") + "；";
            }

            // Uses the same type codes as the current notice: "2" for the contractor row, "3" for
            // carbon copies and "1" for workers.
            String involvecontStr = "";
            String str_receive = jsonObject.getString("involveUserList");
            JSONArray ar_f = new JSONArray(str_receive);
            for (int i = 0; i < ar_f.length(); i++) {
                if (ar_f.getJSONObject(i).getString("involveType").equals("2")) {
                    involvecontStr += ar_f.getJSONObject(i).getString("involveUserName") + "；";
                }
            }

            // This field is not among the extras myclick sends, so it only feeds the parent's
            // carbon-copy row.
            involvecarbonStr = "";
            String str_carbon = jsonObject.getString("involveUserList");
            JSONArray ar_carbon = new JSONArray(str_carbon);
            for (int i = 0; i < ar_carbon.length(); i++) {
                if (ar_carbon.getJSONObject(i).getString("involveType").equals("3")) {
                    involvecarbonStr += ar_carbon.getJSONObject(i).getString("involveUserName") + "；";
                }
            }

            String involveWorkerStr = "";
            String str_worker = jsonObject.getString("involveUserList");
            JSONArray ar_w = new JSONArray(str_worker);
            for (int i = 0; i < ar_w.length(); i++) {
                // As in loadNoticeDetail, the type is taken from ar_f, which holds the same parsed
                // list, so index i is the same user.
                if (ar_f.getJSONObject(i).getString("involveType").equals("1")) {
                    involveWorkerStr += ar_w.getJSONObject(i).getString("involveUserName") + "；";
                }
            }

            String vtype = JsonUtils.getJsonValue(jsonObject, "type", "0");
            // Worker-row visibility follows the parent's own isInvolveWorker flag and type, not
            // the current notice's values.
            if (jsonObject.getString("isInvolveWorker").equals("1")) {
                tv_parinvolveWorkerName.setVisibility(View.VISIBLE);
                tv_parinvolveWorkerName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "涉及工人" : "参加培训的工人") + "  |  </font>" + involveWorkerStr));
            }else{
                tv_parinvolveWorkerName.setVisibility(View.GONE);
            }

            // Unlike the current notice, the parent's subjects are read from the parent object
            // itself.
            if(!jsonObject.isNull("subject")) {
                tv_parsubjectName.setVisibility(View.VISIBLE);
                JSONArray sarrays = jsonObject.getJSONArray("subject");
                int scount = sarrays.length();
                String subjectName="";
                for (int i = 0; i < scount; i++) {
                    JSONObject sobj = sarrays.getJSONObject(i);
                    subjectName = subjectName + JsonUtils.getJsonValue(sobj, "subjectName", null) + "；";
                }
                tv_parsubjectName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">科目  |  </font>" + subjectName));
            }else{
                tv_parsubjectName.setVisibility(View.GONE);
            }
            tv_parprojectarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "涉及项目" : "项目") + "  |  </font>" + involveProjectStr));
            tv_parcontractorarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "推送" + getString(R.string.normal_change_string) + "" : "参加培训的管理人员") + "  |  </font>" + involvecontStr));
            tv_parcarboncopyarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">抄送人" + "  |  </font>" + involvecarbonStr));
            // Hides the parent's carbon-copy row when there are no type-"3" users.
            if (involvecarbonStr.equals("")) {
                tv_parcarboncopyarray.setVisibility(View.GONE);
            }

            // The parent keeps only display URLs; there is no separate raw-path list for it.
            JSONArray photoarray = jsonObject.getJSONArray("photoList");
            mParImageViewList.clear();
            listParImageUrlShow.clear();
            // Parent dividers and pager are shown only when the parent has at least one photo.
            tv_divider_viewpagertop_par.setVisibility(photoarray.length() > 0 ? View.VISIBLE:View.GONE);
            tv_divider_viewpagerbom_par.setVisibility(photoarray.length() > 0 ? View.VISIBLE:View.GONE);
            lin_parviewpager.setVisibility(photoarray.length() > 0 ? View.VISIBLE:View.GONE);
            for (int i = 0; i < photoarray.length(); i++) {
                String imageurl = photoarray.getJSONObject(i).getString("path");
                listParImageUrlShow.add("" + imageurl);
                ImageView image = new ImageView(NoticeDetailActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtils.setViewImage(mContext, "" + imageurl, image);
                mParImageViewList.add(image);
            }
            // Called after both parent lists are rebuilt, so the parent pager reads the new count.
            parAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A parse error stops the method, but the parent flag set at the start stays true.
            e.printStackTrace();
        }
    }
    /**
     * 根据被回复通知的id加载其详情
     */
    public void loadParNoticeDetail() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    // parnotificationId is only set by loadNoticeDetail, so this request depends
                    // on that response having arrived first.
                    map.put("notificationId", parnotificationId);
                    return WebUtil.doPost("notification/all/queryNotificationDetail/v2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (respCode == 1) {

                            // As in the main load, the flag is set as soon as the code is 1,
                            // before any field is parsed.
                            isreadyloadnoticepar=true;

                            JSONObject result = entry.getJSONObject("result");
                            // Builds the same heading as loadParentNoticeDetail, but takes the
                            // time from createTimeStr and the body from content.
                            tv_parsendnametime.setText(Html.fromHtml("在" + JsonUtils.getJsonValue(result, "createTimeStr", null)
                                    + "，<font color=\"#52adff\">" + JsonUtils.getJsonValue(result, "sendName", null) + "</font>写到："));
                            tv_parcontent.setText(JsonUtils.getJsonValue(result, "content", null));

                            involveProjectStr = "";
                            String str_involveprojectname = result.getString("involveProjectName");
                            JSONArray ar_pn = new JSONArray(str_involveprojectname);
                            for (int i = 0; i < ar_pn.length(); i++) {
                                // These arrays hold plain values, so each element is appended
                                // directly rather than through a named field.
                                involveProjectStr += ar_pn.get(i) + "；";
                            }

                            String str_involveprojectid = result.getString("involveProjectId");
                            JSONArray ar_pi = new JSONArray(str_involveprojectid);
                            for (int i = 0; i < ar_pi.length(); i++) {
                            }

                            involvecontStr = "";
                            String str_receive = result.getString("receiveNameRemark");
                            JSONArray ar_f = new JSONArray(str_receive);
                            for (int i = 0; i < ar_f.length(); i++) {
                                involvecontStr += ar_f.get(i) + "；";
                            }

                            involveWorkerStr = "";
                            String str_worker = result.getString("involveWorkerName");
                            JSONArray ar_w = new JSONArray(str_worker);
                            for (int i = 0; i < ar_w.length(); i++) {
                                involveWorkerStr += ar_w.get(i) + "；";
                            }

                            String str_workerid = result.getString("involveWorkerId");
                            JSONArray ar_wi = new JSONArray(str_workerid);
                            for (int i = 0; i < ar_wi.length(); i++) {
                            }
                            String vtype = JsonUtils.getJsonValue(result, "type", "0");
                            // Here the worker row is shown whenever the worker-name array is
                            // non-empty; there is no isInvolveWorker flag in this shape.
                            if (ar_w.length() > 0) {
                                tv_parinvolveWorkerName.setVisibility(View.VISIBLE);
                                tv_parinvolveWorkerName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "涉及工人" : "参加培训的工人") + "  |  </font>" + involveWorkerStr));
                            } else {
                                tv_parinvolveWorkerName.setVisibility(View.GONE);
                            }
                            // Subjects are read from entry, beside result, in the same way as the
                            // main load.
                            if(!entry.isNull("subject")) {
                                tv_parsubjectName.setVisibility(View.VISIBLE);
                                JSONArray sarrays = entry.getJSONArray("subject");
                                int scount = sarrays.length();
                                String subjectName="";
                                for (int i = 0; i < scount; i++) {
                                    JSONObject sobj = sarrays.getJSONObject(i);
                                    subjectName = subjectName + JsonUtils.getJsonValue(sobj, "subjectName", null) + "；";
                                }
                                tv_parsubjectName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">科目  |  </font>" + subjectName));
                            }else{
                                tv_parsubjectName.setVisibility(View.GONE);
                            }
                            tv_parprojectarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "涉及项目" : "项目") + "  |  </font>" + involveProjectStr));
                            tv_parcontractorarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(vtype) ? "推送" + getString(R.string.normal_change_string) + "" : "参加培训的管理人员") + "  |  </font>" + involvecontStr));

                            // Each photo's path is read from photoPath rather than from path.
                            JSONArray photoarray = result.getJSONArray("photoList");
                            mParImageViewList.clear();
                            listParImageUrlShow.clear();
                            tv_divider_viewpagertop_par.setVisibility(photoarray.length() > 0 ? View.VISIBLE : View.GONE);
                            tv_divider_viewpagerbom_par.setVisibility(photoarray.length() > 0 ? View.VISIBLE : View.GONE);
                            lin_parviewpager.setVisibility(photoarray.length() > 0 ? View.VISIBLE : View.GONE);
                            for (int i = 0; i < photoarray.length(); i++) {
                                String imageurl = photoarray.getJSONObject(i).getString("photoPath");
                                listParImageUrlShow.add("" + imageurl);
                                ImageView image = new ImageView(NoticeDetailActivity.this);
                                image.setScaleType(ImageView.ScaleType.FIT_XY);
                                ImageUtils.setViewImage(mContext, "" + imageurl, image);
                                mParImageViewList.add(image);
                            }
                            // Refreshes the parent pager after mParImageViewList and
                            // listParImageUrlShow are refilled.
                            parAdapter.notifyDataSetChanged();

                        } else {
                            // For any code other than 1, the server's message is shown and the
                            // parent section is left as it was.
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

}
