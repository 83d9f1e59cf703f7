/*
 * Shows the signature photo and the load photo of one workload detail as two swipeable pages.
 * onCreate builds both pages, reads the detail id from the launching intent, then starts one
 * background POST. The response fills the two image views that initView created and kept in
 * fields. If a URL is empty the page shows a placeholder image; a failed request or an unreadable
 * response shows a toast and leaves the pages blank.
 */
package com.miretor.gomeet.activity.historybill;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看签字照片和负载照片
 */
public class RecordworkDetailShowSignPhotoActivity extends BaseActivity {

    /**
     * Pager that holds exactly two pages, the signature page first and the load-photo page second.
     */
    private ViewPager viewPager;
    /**
     * Both page views are built once and kept here, and the adapter hands back these same objects
     * on every request.
     */
    private ArrayList<View> pageview;
    /**
     * Detail id taken from the intent extra "workloadDetailId" and sent as the only request
     * parameter.
     */
    private String mWorkloadDetailId;

    /**
     * These image views live inside the inflated pages, not in the activity layout, so they are
     * looked up on view1 and view2.
     */
    private ImageView ivSign;
    private ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: loadData's callback writes to ivSign and ivPhoto, which exist only
        // after initView, and its request reads mWorkloadDetailId, which is set in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_work_detail_show_photo);
        buildTitleBar();
        initView();
        initData();
        loadData();
    }

    private void buildTitleBar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("签字照片");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        mWorkloadDetailId = getIntent().getStringExtra("workloadDetailId");
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.viewpager_record_work_sign_photo_item01, null);
        View view2 = inflater.inflate(R.layout.viewpager_record_work_sign_photo_item02, null);

        ivSign = (ImageView) view1.findViewById(R.id.iv_sign);
        ivPhoto = (ImageView) view2.findViewById(R.id.iv_photo);

        pageview = new ArrayList<>();
        pageview.add(view1);
        pageview.add(view2);

        // Adapter over a fixed list: the count is pageview.size(), which is 2, and each position
        // maps straight to the stored view.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The key returned by instantiateItem is the page view itself, so the identity
                // check matches a page to its view.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return pageview.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageview.get(position));
                // Returning the view as the key is what lets isViewFromObject work by identity.
                return pageview.get(position);
            }
        };

        viewPager.setAdapter(mPagerAdapter);

    }

    public void myclick(View view) {
        int id = view.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Runs the request off the main thread, then parses and binds the result on the main thread in
     * onPostExecute.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The path is relative; WebUtil.doPost receives it along with the parameter map.
                String url = "workload/queryWorkloadDeatilByDetailId";
                Map<String, String> map = new HashMap<>();
                map.put("workloadDetailId", mWorkloadDetailId);

                String result = null;
                // Network failures are caught and only printed, so result stays null and
                // onPostExecute shows the network toast.
                try {
                    result = WebUtil.doPost(url, map);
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
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A missing respCode, entry or respMsg throws JSONException. That shows a
                        // toast and both pages stay blank.
                        int respCode = object.getInt("respCode");
                        JSONObject entry = object.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");

                        // Only respCode 1 counts as success; any other code shows the server's
                        // respMsg and loads no images.
                        if (respCode == 1) {
                            JSONObject result1 = entry.getJSONObject("result");
                            // Both fields default to null when absent, which the checks below
                            // treat the same as an empty string.
                            String signature = JsonUtils.getJsonValue(result1, "signature", null);
                            String loadPhoto = JsonUtils.getJsonValue(result1, "loadPhoto", null);
                            //显示签字照片
                            if(signature == null || "".equals(signature)){
                                // A missing signature still gives the first page an image, the
                                // portrait placeholder.
                                ivSign.setImageResource(R.drawable.portrait);
                            }else{
                                // Glide is bound to the application, so the load does not fail if
                                // the screen is destroyed first.
                                Glide.with(getApplicationContext())
                                        .load("" + signature)
                                        .into(ivSign);
                            }
                            //显示负载照片
                            if(loadPhoto == null || "".equals(loadPhoto)){
                                // Same fallback for the load photo on the second page.
                                ivPhoto.setImageResource(R.drawable.portrait);
                            }else{
                                Glide.with(getApplicationContext())
                                        .load("" + loadPhoto)
                                        .into(ivPhoto);
                            }
                        } else {
                            // Uses the activity as context, so the message is the server text as
                            // is.
                            Toast.makeText(RecordworkDetailShowSignPhotoActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        }.execute();
    }

}
