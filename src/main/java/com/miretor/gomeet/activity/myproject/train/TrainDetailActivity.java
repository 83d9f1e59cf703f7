/*
 * Shows the details of one training record. It reads an id from the launching intent, posts it to
 * a remote endpoint on a background thread, and fills labelled text views and a horizontal image
 * strip from the JSON reply. onCreate must bind the views first, then set up the title bar and the
 * empty pager with its adapter, and only then start the request, because the response callback
 * writes into those views and lists. The image view list and the URL list are shared between the
 * response handler and the inner pager adapter, which reads them whenever pages are built and when
 * an image is tapped.
 */
package com.miretor.gomeet.activity.myproject.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainDetailActivity extends BaseActivity {
    /**
     * Read from the "notificationId" intent extra and sent to the server under the "trainId"
     * parameter.
     */
    private String notificationId;
    private TextView tv_title;
    private TextView tv_trainingType;
    private TextView tv_trainSubject;
    private TextView tv_trainingDate;
    private TextView tv_trainingDuration;
    private TextView tv_trainer;
    private TextView tv_trainingOrg;
    private TextView tv_trainingAddress;
    private TextView tv_involveProjectName;
    private TextView tv_receiveNameRemark;
    private TextView tv_involveWorkerName;
    private TextView tv_content;
    private ViewPager vpviewpager;
    private MyViewPagerAdapter adapter;
    /**
     * One ImageView per attachment, used directly as the pager pages; the adapter's page count is
     * this list's size, so change it only before a notifyDataSetChanged call.
     */
    private ArrayList<ImageView> mImageViewList;
    /**
     * Attachment paths kept at the same indexes as mImageViewList, so a tapped page position is
     * also an index into this list for the full-screen viewer.
     */
    private List<String> listImageUrl;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_train_detail);
        // Views must be bound before initData, which configures vpviewpager, and before loadData,
        // whose callback writes into the text views.
        initView();
        buildTitleBar();
        initData();
        loadData();
    }

    private void buildTitleBar() {
        TextView centerTv = (TextView) findViewById(R.id.center_view);
        centerTv.setText("培训详情");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // getStringExtra gives null when the extra is absent; the value goes into the request map
        // as is.
        notificationId = getIntent().getStringExtra("notificationId");
        listImageUrl = new ArrayList<String>();
        mImageViewList = new ArrayList<ImageView>();
        adapter = new MyViewPagerAdapter();
        // Keeps three pages on each side of the current one attached, which matches the one-third
        // page width set in the adapter.
        vpviewpager.setOffscreenPageLimit(3);
        // Ten pixel gap between neighbouring images.
        vpviewpager.setPageMargin(10);
        vpviewpager.setAdapter(adapter);
        // listImageUrl was just created empty, so this call only clears the view list and tells
        // the pager it has zero pages.
        initViewPagerImage();
    }

    /**
     * Rebuilds one ImageView per stored URL. Prefixing with "" turns a null entry into the string
     * "null" rather than passing null on.
     */
    private void initViewPagerImage() {
        mImageViewList.clear();
        int size = listImageUrl.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.setViewImage(mContext, "" + listImageUrl.get(i),
                    imageView);
            mImageViewList.add(imageView);
        }
        // With getItemPosition returning POSITION_NONE, this makes the pager drop and recreate
        // every page from the rebuilt list.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_trainingType = (TextView) findViewById(R.id.tv_trainingType);
        tv_trainSubject = (TextView) findViewById(R.id.tv_trainSubject);
        tv_trainingDate = (TextView) findViewById(R.id.tv_trainingDate);
        tv_trainingDuration = (TextView) findViewById(R.id.tv_trainingDuration);
        tv_trainer = (TextView) findViewById(R.id.tv_trainer);
        tv_trainingOrg = (TextView) findViewById(R.id.tv_trainingOrg);
        tv_trainingAddress = (TextView) findViewById(R.id.tv_trainingAddress);
        tv_involveProjectName = (TextView) findViewById(R.id.tv_involveProjectName);
        tv_receiveNameRemark = (TextView) findViewById(R.id.tv_receiveNameRemark);
        tv_involveWorkerName = (TextView) findViewById(R.id.tv_involveWorkerName);
        tv_content = (TextView) findViewById(R.id.tv_content);
        vpviewpager = (ViewPager) findViewById(R.id.vp_viewpager);

    }

    /**
     * AsyncTask is deprecated on newer Android, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> parameterMap = new HashMap<>();
                    parameterMap.put("trainId", notificationId);
                    return WebUtil
                            .doPost(
                                    "notification/all/queryTrainDetail/v1",
                                    parameterMap);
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
                // Runs on the UI thread, so the views can be written directly here.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jResult = new JSONObject(result);
                        // getInt and getJSONObject throw JSONException on a missing key, jumping
                        // to the catch below with no message shown. "entry" is read before
                        // respCode is checked, because the error branch also needs it for respMsg.
                        int respCode = jResult.getInt("respCode");
                        JSONObject json_Entry = jResult.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject object = json_Entry
                                    .getJSONObject("result");
                            // Each subject name is followed by a full-width semicolon, so subjects
                            // A and B give "A；B；". It stays empty when subjectList is absent or
                            // null.
                            String subject = "";
                            if (!object.isNull("subjectList")) {
                                JSONArray arrayData = object
                                        .getJSONArray("subjectList");
                                int length = arrayData.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = arrayData
                                            .getJSONObject(i);
                                    subject += JsonUtils.getJsonValue(
                                            jsonObject, "subjectName", null)
                                            + "；";
                                }
                            }

                            // 标题
                            tv_title.setText("标题："
                                    + JsonUtils.getJsonValue(object,
                                    "trainTitle", null));
                            // 培训类型
                            tv_trainingType
                                    .setText("培训类型："
                                            + LocalParseJsonUtils
                                            .getInstance()
                                            .parseCode2Name(
                                                    JsonUtils
                                                            .getJsonValue(
                                                                    object,
                                                                    "trainTypeCode",
                                                                    null),
                                                    LocalParseJsonUtils.TRAINING_TYPE_TYPE));
                            // 培训科目
                            tv_trainSubject.setText("培训科目：" + subject);
                            // 培训日期
                            String trainDate = JsonUtils.getJsonValue(object,
                                    "trainDateStr", null);
                            // Keeps only the first 10 characters, so a 16-character value is cut
                            // to its first 10. A shorter value is kept, and a null one prints as
                            // "null" when concatenated below.
                            if (trainDate != null && trainDate.length() > 10) {
                                trainDate = trainDate.substring(0, 10);
                            }
                            tv_trainingDate.setText("培训日期：" + trainDate);
                            // 培训时长
                            tv_trainingDuration.setText("培训时长："
                                    + JsonUtils.getJsonValue(object,
                                    "trainDuration", null));
                            // 培训人
                            tv_trainer.setText("培训人："
                                    + JsonUtils.getJsonValue(object, "trainer",
                                    null));
                            // 培训机构
                            tv_trainingOrg.setText("培训机构："
                                    + JsonUtils.getJsonValue(object, "trainOrg",
                                    null));
                            // 培训地址
                            tv_trainingAddress
                                    .setText("培训地址："
                                            + JsonUtils.getJsonValue(object,
                                            "trainAddress", null));

                            // 参加培训的项目名称
                            String projectNames = object.getString("projectName");
                            tv_involveProjectName.setText("项目：" + projectNames);

                            // 参加培训的管理人员
                            String userListStr = object.getString("userList");
                            JSONArray enameArray = new JSONArray(userListStr);
                            int length = enameArray.length();
                            String userName = "";
                            for (int i = 0; i < length; i++) {

                                // Only entries with involveType "2" are listed as managers; every
                                // entry must carry involveType and involveUserName or the loop
                                // throws.
                                if (enameArray.getJSONObject(i)
                                        .getString("involveType").equals("2")) {
                                    userName += enameArray.getJSONObject(i)
                                            .getString("involveUserName")
                                            + "；";
                                }

                            }
                            tv_receiveNameRemark
                                    .setText("参加培训的管理人员：" + userName);

                            // 参加培训的工人
                            userListStr = object.getString("userList");
                            enameArray = new JSONArray(userListStr);
                            length = enameArray.length();
                            String workerName = "";
                            for (int i = 0; i < length; i++) {

                                if (enameArray.getJSONObject(i)
                                        .getString("involveType").equals("1")) {
                                    workerName += enameArray.getJSONObject(i)
                                            .getString("involveUserName")
                                            + "；";
                                }

                            }
                            tv_involveWorkerName.setText("参加培训的工人：" + workerName);
                            // 内容

                            tv_content.setText(JsonUtils.getJsonValue(object,
                                    "trainContent", null));
                            // 图片
                            JSONArray jsonArray = object
                                    .getJSONArray("attachmentList");
                            // The views are rebuilt from scratch here, not through
                            // initViewPagerImage.
                            mImageViewList.clear();
                            int length2 = jsonArray.length();
                            for (int i = 0; i < length2; i++) {
                                String imagePath = jsonArray.getJSONObject(i)
                                        .getString("attachmentPath");
                                // The URL and its view are appended together, keeping both lists
                                // index-aligned for the tap handler.
                                listImageUrl.add("" + imagePath);

                                ImageView imageView = new ImageView(mContext);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                ImageUtils.setViewImage(mContext,
                                        "" + imagePath, imageView);
                                mImageViewList.add(imageView);
                            }
                            adapter.notifyDataSetChanged();
                            // Hides the whole image area when no attachment was returned.
                            findViewById(R.id.lin_viewPager)
                                    .setVisibility(
                                            mImageViewList.size() <= 0 ? View.GONE
                                                    : View.VISIBLE);

                        } else {
                            showToastMsgShort(json_Entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            }

        }.execute();
    }

    /**
     * Serves the prebuilt ImageViews as pages rather than inflating new ones, so every page is
     * exactly the object stored in mImageViewList.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero when no attachments have loaded, which gives an empty pager.
            return mImageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      final int position) {
            // The listener is set again each time the page is instantiated; the captured position
            // is the page's index in both lists.
            container.addView(mImageViewList.get(position));
            mImageViewList.get(position).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,
                                    ImagesShowActivity.class);
                            // The viewer opens at this index within the URL list passed alongside.
                            intent.putExtra("position", position);
                            intent.putStringArrayListExtra(
                                    "imageUrlStrArray",
                                    (ArrayList<String>) listImageUrl);
                            // Lets the viewer offer saving of the shown image.
                            intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
                            startActivity(intent);

                        }
                    });
            return mImageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view is only detached; it stays in mImageViewList and is re-added when the page
            // comes back.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so after notifyDataSetChanged all pages are rebuilt
            // instead of being reused at old positions.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes about a third of the pager width, so three images show side by side.
            return 0.333336f;
        }

    }

}
