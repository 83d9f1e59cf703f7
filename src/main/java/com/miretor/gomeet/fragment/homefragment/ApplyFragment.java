/*
 * Shows the logged-in user's app tiles, grouped into titled sections, under a picture banner, or a
 * login prompt when nobody is signed in. The banner is loaded once when the view is first built,
 * and its endpoint depends on login. Each resume of a signed-in user runs two background requests.
 * One sets showNoPermiss from a subcontractor setting. The other marks each tile's hasPermission
 * from the role's code list and then calls drawApply. drawApply rebuilds the whole tile area from
 * allApply, the map shared by both requests.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.mine.QueryAccountData;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.widget.banner.BannerAdapter;
import com.miretor.gomeet.widget.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFragment extends BaseFragment implements OnClickListener {

    private Context context;
    private View rootView;
    private BannerView banner_view;
    private TextView tv_nologin;
    private LinearLayout lin_hint_nologin;
    private LinearLayout showApply;
    /**
     * Section title mapped to that section's tiles; the map's key order is the order drawApply
     * draws the sections, and drawApply may delete tiles from these lists.
     */
    private LinkedHashMap<String, List<ApplyDataModel>> allApply;
    /**
     * Held in a field so the tap handler built inside the guide can remove the guide it belongs
     * to.
     */
    private GuideUtils guideUtils = null;
    Map<String, Map<String, String>> fMap = new HashMap<String, Map<String, String>>();
    /**
     * When true, tiles without permission stay and are drawn greyed after the permitted ones; when
     * false, drawApply deletes them before drawing.
     */
    private boolean showNoPermiss = false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the lookups and the banner request run only on the first
        // call; later calls reuse the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_apply_home, null);
            // Must be set before initView and queryImageShuffling, since the banner adapter and
            // the requests read it.
            context = getActivity();
            initView(rootView);
            queryImageShuffling(); //查询广告
        } else {
            // On the reuse path only the banner scroll is restarted; the banner data is not
            // fetched again.
            banner_view.scrollStart();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        // Checked on every resume, so signing in or out elsewhere swaps between the tile area and
        // the login hint and re-queries permissions.
        if (User.getInstance().getLogin()) {
            showLogin();
            /*** 显示新手引导：工头点击劳务工资 ***/
            showLeadView();
            queryApply();
        } else {
            showNoLogin();
        }
        super.onResume();
        // 顶部信息栏字体颜色
        ((MainActivityHome) context).setStatusBarColor(1);
        MobclickAgent.onPageStart("ApplyFragment");
    }

    /**
     * 显示引导
     */
    private void showLeadView() {
        // The guide appears only at step 16, and the step moves to 17 right after, so it shows
        // once even if the user never taps it.
        if (User.getInstance().getGuideStep() == 16) {
            guideUtils = new GuideUtils(context, R.layout.layout_lead_applyworkers) {

                @Override
                public void setListener() {
                    // guideUtils is only assigned after the anonymous constructor returns, so this
                    // check covers any call made before then; the explicit setListener call after
                    // construction is what wires the tap.
                    if (guideUtils != null && guideUtils.getViewGuide() != null) {
                        guideUtils.getViewGuide().findViewById(R.id.lin_workers).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ApplyFragment.this.context, ApplyProjectListActivity.class);
                                startActivity(intent);
                                // Opens the project list first, then removes the overlay so it
                                // does not stay over the fragment on return.
                                guideUtils.removeGuideView();
                            }
                        });
                    }
                }

            };
            guideUtils.setListener();
            // Saved before any tap, so leaving the screen without tapping still ends this guide.
            User.getInstance().setGuideStep(17);
        }
    }

    private void showLogin() {
        // Tile area and login hint are always shown one at a time; showNoLogin is the mirror
        // image.
        showApply.setVisibility(View.VISIBLE);
        lin_hint_nologin.setVisibility(View.GONE);
    }

    private void showNoLogin() {
        showApply.setVisibility(View.GONE);
        lin_hint_nologin.setVisibility(View.VISIBLE);
    }

    private void initView(View view) {
        banner_view = (BannerView) view.findViewById(R.id.banner_view);
        lin_hint_nologin = view.findViewById(R.id.lin_hint_nologin);
        showApply = view.findViewById(R.id.show_apply);
        tv_nologin = view.findViewById(R.id.tv_nologin);
        // Handled in onClick, which opens the guide activity for signing in.
        tv_nologin.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyFragment");
    }

    /**
     * 根据data判断有几个view，动态加入到viewpager
     *
     * @param listUrl
     * @param listWebUrl
     */
    private void setViewPagerAdapter(final List<String> listUrl, final List<String> listWebUrl) {
        // Rebuilt each time the banner request succeeds; listUrl is non-empty here, so the modulo
        // below never divides by zero.
        banner_view.setAdapter(new BannerAdapter() {
            @SuppressWarnings("deprecation")
            @Override
            public View getView(final int position, View convertView) {
                ImageView imageView = null;
                // Reuses the view the banner hands back and only builds and sizes a new ImageView
                // when there is none.
                if (convertView == null) {
                    imageView = new ImageView(context);
                    imageView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                    imageView.setScaleType(ScaleType.FIT_XY);
                } else {
                    imageView = (ImageView) convertView;
                }
                // The position is wrapped by the list size; with 3 pictures, position 4 shows
                // picture 4 % 3 = 1.
                ImageUtils.setViewImage(context, listUrl.get(position % listUrl.size()), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps open the link only when AppUtils.isJiGongApp is true and the picture
                        // has a link; otherwise the banner does nothing on click.
                        if (AppUtils.isJiGongApp(context) && position % listUrl.size() < listWebUrl.size()) {
                            // With 3 pictures and 2 links, positions 2, 5 and 8 map to index 2,
                            // which is not below 2, so those taps do nothing.
                            MobclickAgent.onEvent(context, "shuffleAd", "轮播图广告");
                            Intent intent = new Intent(context, CommonWebViewActivity.class);
                            // When the pictures came from the logged-in list, listWebUrl is empty
                            // and no tap reaches this line.
                            intent.putExtra(CommonWebViewActivity.URL_KEY, listWebUrl.get(position % listUrl.size()));
                            intent.putExtra(CommonWebViewActivity.TITLE_KEY, "");
                            intent.putExtra("isNeedTitle", false);
                            context.startActivity(intent);
                        }
                    }
                });
                return imageView;
            }

            @Override
            public int getCount() {
                // The number of distinct pictures, which is the size the positions above are
                // wrapped by.
                return listUrl.size();
            }
        });
        // Started only after the adapter is set, so the first scroll has pages to show.
        banner_view.scrollStart();
    }


    /**
     * 查询轮播图
     */
    public void queryImageShuffling() {
        // Loads the section map here as well, so allApply is already filled before any permission
        // result arrives.
        allApply = ApplyData.getInstance().applyMap(context);

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String ret = null;
                String url;
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                // Both endpoints get the same parameters, filled by the inherited
                // putRoleIdAndCurrId.
                putRoleIdAndCurrId(paramsMap);
                try {
                    // Signed-in users get company pictures; others get the general banner list.
                    if (User.getInstance().getLogin()) {
                        url = "module/all/queryCompanyPictureByUserId/v1";
                    } else {
                        url = "shufflingfigure/queryshufflingList";
                    }
                    // Network exceptions are only printed, so ret stays null and onPostExecute
                    // shows the network toast.
                    ret = WebUtil.doPost(url, paramsMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return ret;
            }

            @SuppressWarnings("unused")
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                System.out.println(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int respCode = resultObj.getInt("respCode");
                        JSONObject entry = resultObj.getJSONObject("entry");
                        // respMsg is read before respCode is checked, so a reply without
                        // entry.respMsg throws and is only printed, even on success.
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            List<String> listUrl = new ArrayList<String>();
                            List<String> listWebUrl = new ArrayList<String>();
                            listUrl.clear();
                            if (User.getInstance().getLogin()) {
                                // Only pictures whose picLocation is "2003" are kept; these carry
                                // no link, so listWebUrl stays empty.
                                JSONArray result1 = entry.getJSONArray("result");
                                int length = result1.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = result1.getJSONObject(i);
                                    if ("2003".equals(JsonUtils.getJsonValue(jsonObject, "picLocation", null))) {
                                        // Appending "" turns a missing picPath into the text
                                        // "null" rather than a null element.
                                        listUrl.add(JsonUtils.getJsonValue(jsonObject, "picPath", null) + "");
                                    }
                                }
                            }
                            if (listUrl.size() == 0) {
                                // Used when the user is logged out or no company picture matched;
                                // figureUrl and figureLink are added in pairs, so picture i links
                                // to link i.
                                JSONArray result1 = entry.getJSONArray("ShufflingfigureBoList");
                                int length = result1.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = result1.getJSONObject(i);
                                    listUrl.add(JsonUtils.getJsonValue(jsonObject, "figureUrl", null));
                                    listWebUrl.add(JsonUtils.getJsonValue(jsonObject, "figureLink", null));
                                }
                            }
                            //动态接收后台传递的图片数量 和url  设置每个页面
                            if (listUrl.size() != 0) {
                                // An empty list leaves the banner untouched.
                                setViewPagerAdapter(listUrl, listWebUrl);
                            }
                        } else if (respCode == -99) {

                        } else {
                            // Any code other than 1 or -99 shows the server's message; -99 is
                            // dropped silently.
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
     * 查询当前角色是否有当前的所开发的应用权限
     */
    public void queryApply() {

        // Reset on every call, so until the subcontractor reply says otherwise, tiles without
        // permission are kept and drawn greyed.
        showNoPermiss = true;

        // Reloaded on each resume because drawApply may have deleted tiles from the previous map.
        allApply = ApplyData.getInstance().applyMap(context);
        // The two tasks started here run independently; drawApply reads whatever showNoPermiss
        // holds when the second task's reply arrives.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                String url = "";
                Map<String, Object> requestData = new HashMap<String, Object>();
                // Both the request and the loop below look for setting type "3".
                requestData.put("type", "3");
                url = "module/subcontractor/querySubcontractorOpenFucn/v1";
                String result = WebOkHttpApi.doPostJson(url, requestData);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Filled from QueryAccountData on every reply, before the null check.
                fMap = QueryAccountData.getData();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {

                    try {
                        JSONObject resultObj = new JSONObject(result);
                        // The reply code is read through JsonUtils.getRespCode, not straight from
                        // the JSON like the banner request.
                        int respCode = JsonUtils.getRespCode(resultObj, context);
                        JSONObject entry = resultObj.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONArray result1 = entry.getJSONArray("result");
                            if (result1 != null) {
                                for (int i = 0; i < result1.length(); i++) {
                                    JSONObject jsonPer = result1.getJSONObject(i);
                                    if (!TextUtils.isEmpty(JsonUtils.getJsonValue(jsonPer, "type", ""))) {
                                        if (JsonUtils.getJsonValue(jsonPer, "type", "").equals("3")) {
                                            // A missing status defaults to "0", which keeps
                                            // showNoPermiss true.
                                            String status = JsonUtils.getJsonValue(jsonPer, "status", "0");

                                            // Only the exact text "0" keeps greyed tiles; any
                                            // other status makes drawApply delete them.
                                            showNoPermiss = status.equals("0");


                                            // Only the first entry of type "3" counts; later ones
                                            // are ignored.
                                            break;
                                        }
                                    }

                                }
                            }
                        } else {
                            // respMsg is read only on failure here; a missing key is caught and
                            // printed.
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

        // Permission codes for the current role; this reply is what triggers the redraw.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String url = "";
                Map<String, Object> requestData = new HashMap<String, Object>();
                // Role "6" asks for application access by account; every other role uses the
                // subcontractor-or-company code query.
                if (User.getInstance().getRoleId().equals("6")) {
                    url = "authorization/account/queryApplicationOpenAuthByCurrId/v1";
                } else {
                    url = "authorization/all/querySubcontractorOrCompanyResCode/v1";
                }
                String result = WebOkHttpApi.doPostJson(url, requestData);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(resultObj, context);
                        JSONObject entry = resultObj.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            JSONArray result1 = entry.getJSONArray("result");
                            List<String> list = new ArrayList<>();
                            int length = result1.length();
                            for (int i = 0; i < length; i++) {
                                // Each array element is taken as a string code; duplicates are
                                // harmless since only contains() is used.
                                list.add(result1.getString(i));
                            }
                            // Role "3" matches tiles on permissionCode and role "6" on
                            // authPermissionCode. For any other role no flag changes, so tiles
                            // keep their earlier value, false when freshly created.
                            for (String key : allApply.keySet()) {
                                for (ApplyDataModel data : allApply.get(key)) {
                                    if (User.getInstance().getRoleId().equals("3")) {
                                        if (list.contains(data.permissionCode)) {
                                            data.hasPermission = true;
                                        } else {
                                            data.hasPermission = false;
                                        }
                                    }
                                    if (User.getInstance().getRoleId().equals("6")) {
                                        if (list.contains(data.authPermissionCode)) {
                                            data.hasPermission = true;
                                        } else {
                                            data.hasPermission = false;
                                        }
                                    }
                                }
                            }
                            // Redraws only on success; on failure the previous tiles stay on
                            // screen.
                            drawApply();
                        } else if (respCode == -99) {

                        } else {
                            // -99 is again ignored without a toast, as in the banner request.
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
     * 根据权限list，重画界面
     */
    @SuppressWarnings("deprecation")
    public void drawApply() {
        // Cleared first so repeated resumes do not stack duplicate sections.
        showApply.removeAllViews();
        // Deletes denied tiles from the shared lists themselves, so a later drawApply on the same
        // map no longer sees them.
        if (!showNoPermiss) {
            for (String key : allApply.keySet()) {
                for (int i = 0; i < allApply.get(key).size(); i++) {
                    if (!allApply.get(key).get(i).hasPermission) {
                        allApply.get(key).remove(i);
                        // Steps back after each removal so the shifted element is not skipped; for
                        // [denied, denied, allowed], i goes 0, back to -1, 0, back to -1, 0, and
                        // then 1 ends the loop.
                        i--;
                    }
                }
            }
        }
        for (String key : allApply.keySet()) {
            // Sections left with no tiles, for example after the removal above, get no title and
            // no grid.
            if (allApply.get(key) == null || Objects.requireNonNull(allApply.get(key)).isEmpty()) {
                continue;
            }
            // Each section is a title block followed by a grid. The radius arrays are
            // complementary, non-zero in the first four slots for the title and the last four for
            // the grid, so the two read as one card.
            LinearLayout linTitle = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParamsp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParamsp.setMargins(DensityUtil.dip2px(context, 12),
                    DensityUtil.dip2px(context, 5),
                    DensityUtil.dip2px(context, 12), 0);
            linTitle.setLayoutParams(layoutParamsp);
            linTitle.setOrientation(LinearLayout.VERTICAL);
            linTitle.setBackground(DrawCorner.drawCorner(new float[]{20, 20, 20, 20, 0, 0, 0, 0},
                    context.getResources().getColor(R.color.white)));


            TextView title = new TextView(context);
            LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParamst.setMargins(DensityUtil.dip2px(context, 10),
                    DensityUtil.dip2px(context, 10),
                    DensityUtil.dip2px(context, 10),
                    DensityUtil.dip2px(context, 10));
            title.setLayoutParams(layoutParamst);
            title.setText(key);
            title.setTextSize(14);
            title.setTextColor(context.getResources().getColor(R.color.textcolor));
            linTitle.addView(title);

            // Half-dp divider between the section title and its grid.
            View line = new View(context);
            LinearLayout.LayoutParams layoutParamsl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, (float) 0.5));
            layoutParamsl.setMargins(DensityUtil.dip2px(context, 10), 0,
                    DensityUtil.dip2px(context, 10), 0);
            line.setLayoutParams(layoutParamsl);
            line.setBackgroundColor(context.getResources().getColor(R.color.divider));
            linTitle.addView(line);
            showApply.addView(linTitle);

            // Same 12dp side margins as the title block so both edges line up.
            GridLayout applyViews = new GridLayout(context);
            GridLayout.LayoutParams layoutParamsa = new GridLayout.LayoutParams();
            layoutParamsa.setMargins(DensityUtil.dip2px(context, 12), 0,
                    DensityUtil.dip2px(context, 12), 0);
            layoutParamsa.width = LayoutParams.MATCH_PARENT;
            layoutParamsa.height = LayoutParams.MATCH_PARENT;
            layoutParamsa.setGravity(Gravity.CENTER);
            applyViews.setLayoutParams(layoutParamsa);
            applyViews.setPadding(0, 0, 0,
                    DensityUtil.dip2px(context, 23));
            applyViews.setBackground(DrawCorner.drawCorner(new float[]{0, 0, 0, 0, 20, 20, 20, 20},
                    context.getResources().getColor(R.color.white)));
            // Four tiles per row; the tile width below is computed for this count.
            applyViews.setColumnCount(4);
            // 启用权限的
            for (final ApplyDataModel data : allApply.get(key)) {
                // Permitted tiles are added first, so they fill the first cells in map order and
                // denied tiles follow.
                if (data.hasPermission) {
                    LinearLayout linearL = new LinearLayout(context);
                    // Screen width minus the two 12dp margins, split four ways; at 1080 px with
                    // dip2px(12) giving 36, 1080 - 72 = 1008, so each tile is 252 px wide.
                    int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 12) * 2;
                    LinearLayout.LayoutParams layoutParamsll = new LinearLayout.LayoutParams(width / 4, LayoutParams.WRAP_CONTENT);
                    linearL.setLayoutParams(layoutParamsll);
                    linearL.setOrientation(LinearLayout.VERTICAL);
                    linearL.setGravity(Gravity.CENTER);

                    // Permitted tiles run the tile's own handler unchanged.
                    linearL.setOnClickListener(data.listener);
                    ImageView img = new ImageView(context);

                    LinearLayout.LayoutParams layoutParamsim = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 42),
                            DensityUtil.dip2px(context, 42));
                    layoutParamsim.setMargins(0,
                            DensityUtil.dip2px(context, 14),
                            0, 0);
                    img.setLayoutParams(layoutParamsim);
                    img.setBackgroundResource(data.image);
                    linearL.addView(img);
                    TextView tv = new TextView(context);
                    LinearLayout.LayoutParams layoutParamstv = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParamstv.setMargins(0, DensityUtil.dip2px(context, 14), 0, 0);
                    tv.setLayoutParams(layoutParamstv);
                    tv.setTextColor(Color.parseColor("#5E5E5E"));
                    tv.setTextSize(13);
                    tv.setText(data.name);
                    linearL.addView(tv);
                    applyViews.addView(linearL);
                }
            }
            // 无权限的
            for (final ApplyDataModel data : allApply.get(key)) {
                // Reached only while showNoPermiss is true, since otherwise such tiles were
                // deleted above.
                if (!data.hasPermission) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 12) * 2;
                    LinearLayout.LayoutParams layoutParamsll = new LinearLayout.LayoutParams(width / 4, LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(layoutParamsll);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    // By default a denied tile only shows the no-permission toast.
                    linearLayout.setOnClickListener(v -> ToastUtil.showToast(context, "暂无权限"));
                    ImageView img = new ImageView(context);
                    LinearLayout.LayoutParams layoutParamsi = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 42),
                            DensityUtil.dip2px(context, 42));
                    layoutParamsi.setMargins(0,
                            DensityUtil.dip2px(context, 14),
                            0, 0);
                    img.setLayoutParams(layoutParamsi);
                    img.setBackgroundResource(data.image);
                    linearLayout.addView(img);
                    TextView tx = new TextView(context);
                    LinearLayout.LayoutParams layoutParamsta = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParamsta.setMargins(0, DensityUtil.dip2px(context, 14), 0, 0);
                    tx.setLayoutParams(layoutParamsta);
                    tx.setTextColor(Color.parseColor("#5E5E5E"));
                    tx.setTextSize(13);
                    tx.setText(data.name);
                    linearLayout.addView(tx);
                    // Tiles with codes "11206" and "11207" are not greyed and get their normal
                    // handler back even without permission.
                    if (!data.permissionCode.equals("11206") && !data.permissionCode.equals("11207")) {
                        Paint paint = new Paint();
                        paint.setColor(context.getResources().getColor(R.color.white_alpha_50));
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 removes all colour, so the icon and text render in grey
                        // tones.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        paint.setColorFilter(f);
                        // The paint's colour filter only takes effect through the layer it is
                        // given to, which greys the whole tile.
                        linearLayout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                    } else {
                        // Replaces the toast set above, so a tap runs the tile's own handler.
                        linearLayout.setOnClickListener(data.listener);
                    }
                    applyViews.addView(linearLayout);
                }
            }
            showApply.addView(applyViews);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the login hint is registered with this listener.
        switch (v.getId()) {
            case R.id.tv_nologin:
                startActivity(new Intent(context, GuideNewActivity.class));
                break;
        }
    }

}
