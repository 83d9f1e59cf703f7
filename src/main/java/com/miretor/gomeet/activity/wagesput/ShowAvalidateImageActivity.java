/*
 * Shows the proof images for a given payId and workerId in a swipeable pager with a row of
 * position dots. onCreate reads both ids from the launching intent and calls loadData, which posts
 * them to the server off the main thread. Back on the UI thread, the reply fills imageUrlList with
 * up to three image URLs. initViews then builds one zoomable image and one dot per URL and
 * attaches the adapter and page listener. The adapter, the listener and the dots all index lists
 * built in the same loop, so they line up by position.
 */
package com.miretor.gomeet.activity.wagesput;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.ZoomImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowAvalidateImageActivity extends BaseActivity {


    private ViewPager mViewPager;

    private MyPageListener pageListener;


    private LinearLayout lin_viewpager_dots;


    /**
     * One dot per page, same index as imageUrlList; onPageSelected keeps exactly one of them
     * selected.
     */
    private ImageView[] dots;

    private MyViewPagerAdapter adapter;

    /**
     * Page views kept in the same order as imageUrlList; the adapter adds and removes these same
     * objects rather than creating new ones.
     */
    private ArrayList<ImageView> mImageViewList;
    private List<String> imageUrlList;

    private String payId;
    private String workerId;//员工Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_imagesshow_bank);
        buildTitleBar();
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        lin_viewpager_dots = (LinearLayout) findViewById(R.id.lin_viewpager_dots);

        Intent intent = getIntent();
        // Extras may be absent, in which case null ids are put into the request map as they are.
        payId = intent.getStringExtra("payId");
        workerId = intent.getStringExtra("workerId");
        // Created empty before loadData so the adapter's getCount and initViews never see null.
        imageUrlList = new ArrayList<>();
        loadData();
    }

    private void buildTitleBar() {
        TextView title = (TextView) this.findViewById(R.id.center_view);
        title.setText("凭证照片");

        View rightFun = this.findViewById(R.id.right_view);
        rightFun.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run only after imageUrlList is filled; it clears the dot row and rebuilds both lists,
     * so calling it again does not stack extra dots.
     */
    private void initViews() {
        mImageViewList = new ArrayList<ImageView>();
        lin_viewpager_dots.removeAllViews();
        dots = new ImageView[imageUrlList.size()];

        LinearLayout.LayoutParams params;
        for (int i = 0; i < imageUrlList.size(); i++) {
            String item = imageUrlList.get(i);

            final ZoomImageView iv = new ZoomImageView(this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(this)
                    .load("" + imageUrlList.get(i)).thumbnail(0.1f)
                    .into(iv);
            Glide.with(this)
                    .load("" + imageUrlList.get(i))
                    .into(iv);
            mImageViewList.add(iv);

            ImageView dot = new ImageView(this);
            dots[i] = dot;
            // Dot size goes through PopUtils.dip2px, but the 3 margins below are raw pixels, since
            // LinearLayout margins are in pixels.
            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(PopUtils.dip2px(this, 7), PopUtils.dip2px(this, 7)));
            params.rightMargin = 3;
            params.leftMargin = 3;
            dot.setBackgroundDrawable(getResources().getDrawable(R.drawable.viewpager_dot_layout));
            lin_viewpager_dots.addView(dot, params);
        }

        // With no usable URLs the arrays are empty, and this guard avoids touching dots[0].
        if (dots.length > 0) {
            dots[0].setSelected(true);
        }
        adapter = new MyViewPagerAdapter();
        pageListener = new MyPageListener();
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(pageListener);

    }


    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Parameters are built here, on the worker thread, from fields set in onCreate
                // before execute.
                Map<String, String> m = new HashMap<String, String>();
                m.put("payId", payId);
                m.put("workerId", workerId);

                String response = null;
                try {
                    // 用post请求，url：路由；map：参数
                    response = WebUtil.doPost("payoff/queryWorkerPayPhoto", m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed or thrown request returns null, which onPostExecute reports as a server
                // failure.
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // A screen closed or rotated meanwhile is gone: no image is loaded for it (a rotated
                // one loads again).
                if (isDestroyed()) {
                    return;
                }
                if (response != null && !"".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int respCode = getRespCode(object);
                        // Read before respCode is checked, so a reply lacking entry fails even on
                        // an error code and ends in the generic exception toast.
                        JSONObject jsonObject = object.getJSONObject("entry");
                        if (respCode == 1) {
                            if (!jsonObject.isNull("result")) {
                                imageUrlList.clear();
                                JSONObject result = jsonObject.getJSONObject("result");

                                // URLs are added in a fixed order: worker photo, signature,
                                // certificate. Null or empty ones are skipped, so a reply with
                                // only a signature gives a one-page pager.
                                if (!result.isNull("workerPhoto") && !"".equals(result.getString("workerPhoto"))) {
                                    imageUrlList.add(result.getString("workerPhoto"));
                                }
                                if (!result.isNull("workerSign") && !"".equals(result.getString("workerSign"))) {
                                    imageUrlList.add(result.getString("workerSign"));
                                }
                                if (!result.isNull("certificatePhoto") && !"".equals(result.getString("certificatePhoto"))) {
                                    imageUrlList.add(result.getString("certificatePhoto"));
                                }
                                initViews();
                            } else {
                                showToastMsgShort("无签字照片");
                            }
                        } else {
                            String respMsg = jsonObject.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }

            }
        }.execute();
    }

    /**
     * Ignores scroll progress and only reacts to a settled page change.
     */
    class MyPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears every dot first, so only the new position stays selected. For example, going
            // from page 0 to 2 of 3 leaves dots 0 and 1 off and dot 2 on.
            for (int i = 0; i < dots.length; i++) {
                dots[i].setSelected(false);
            }
            dots[position].setSelected(true);
        }
    }

    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrlList.size();
        }

        /**
         * Adds the prebuilt view for this position and returns it as the page key, which
         * isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageViewList.get(position));
            return mImageViewList.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the view from the pager so the same instance can be added again later by
            // instantiateItem.
            container.removeView((View) object);
        }

        /**
         * Reports every page as changed, so a data-set change makes the pager rebuild all pages
         * instead of keeping stale views.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


}
