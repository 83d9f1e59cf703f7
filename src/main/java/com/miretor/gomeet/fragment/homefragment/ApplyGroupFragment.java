/*
 * Builds a home-screen panel that, for each group name from ApplyPageData.getApplyData, adds a
 * white header box (title plus divider) followed by a four-column grid of icon-and-label tiles,
 * each wired to its model's click listener. The inflated tree is cached in rootView, so inflating,
 * filling and wiring happen only on the first onCreateView, and later calls detach and return the
 * same tree. onResume shows either this tile panel or a not-logged-in hint according to User's
 * login flag, and tapping the hint text opens GuideNewActivity.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DrawCorner;

import java.util.List;
import java.util.Map;

public class ApplyGroupFragment extends BaseFragment {

    private TextView tv_nologin;
    private View rootView;
    private LinearLayout lin_hint_nologin;
    public LinearLayout applyView;
    public Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds views, so tiles are created once per fragment instance and
        // reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_apply_group_home, null);
            // context must be set before initView, because every view created there, and the tile
            // width calculation, use it.
            context=getContext();
            initView();
            setListener();
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // The check runs on every resume, so a login made in GuideNewActivity is reflected on
        // return; the tiles themselves are always built, only their visibility changes.
        if (User.getInstance().getLogin()) {
            lin_hint_nologin.setVisibility(View.GONE);
            applyView.setVisibility(View.VISIBLE);

        } else {
            lin_hint_nologin.setVisibility(View.VISIBLE);
            applyView.setVisibility(View.GONE);
        }
        super.onResume();
        ((MainActivityHome) getActivity()).setStatusBarColor(1);

    }
    public void initView() {

        tv_nologin = (TextView) rootView.findViewById(R.id.tv_nologin);

        lin_hint_nologin = (LinearLayout) rootView.findViewById(R.id.lin_hint_nologin);
        applyView = (LinearLayout) rootView.findViewById(R.id.applyView);
        // Clears any children already in the container so it holds only the generated group boxes
        // and grids.
        applyView.removeAllViews();
        Map<String, List<ApplyPageDataModel>> models=ApplyPageData.getApplyData(context);
        // Groups appear in the iteration order of whatever Map getApplyData returns; each key
        // becomes one header box plus one grid.
        for (String name:models.keySet()){

            LinearLayout lin_box=new LinearLayout(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(DensityUtil.dip2px(context,12),DensityUtil.dip2px(context,15),DensityUtil.dip2px(context,12),0);
            lin_box.setLayoutParams(params1);
            lin_box.setOrientation(LinearLayout.VERTICAL);
            // The header uses nonzero radii only in the first four slots, while the grid below
            // uses them only in the last four, giving the header and its grid opposite rounded
            // edges.
            lin_box.setBackground(DrawCorner.drawCorner(new float[]{20f,20f,20f,20f,0F,0f,0f,0F},context.getResources().getColor(R.color.white)));

            TextView title = new TextView(context);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,10));
            title.setLayoutParams(params2);
            title.setText(name);
            title.setTextSize(14);
            title.setTextColor(getResources().getColor(R.color.textcolor));
            lin_box.addView(title);



            View line=new View(context);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context,0.5f));
            params3.setMargins(DensityUtil.dip2px(context,10),0,DensityUtil.dip2px(context,10),0);
            line.setLayoutParams(params3);
            line.setBackgroundColor(getResources().getColor(R.color.divider));
            lin_box.addView(line);

            // The header box is added to applyView before its grid, so each group's title and
            // divider sit directly above its tiles.
            applyView.addView(lin_box);


            GridLayout gridLayout = new GridLayout(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(DensityUtil.dip2px(context,12),0,DensityUtil.dip2px(context,12),0);
            params.width = GridLayout.LayoutParams.MATCH_PARENT;// 宽度为填充满
            params.height = GridLayout.LayoutParams.MATCH_PARENT;// 高度为填充满
            params.setGravity(Gravity.CENTER);
            gridLayout.setLayoutParams(params);
            gridLayout.setPadding(0,0,0,DensityUtil.dip2px(context,23));
            gridLayout.setBackground(DrawCorner.drawCorner(new float[]{0,0,0,0,20f,20f,20f,20f},context.getResources().getColor(R.color.white)));

            // With four columns the grid starts a new row after every fourth tile; a group with
            // six entries gives rows of four and two.
            gridLayout.setColumnCount(4);

            for (int i = 0; i< models.get(name).size(); i++) {
                // 每一项是一个LinearLayout，里面放一个ImageView和一个TextView
                LinearLayout linearLayout = new LinearLayout(context);
                // The cast requires context to be an Activity. Usable width is the display width
                // minus the two 12dp side margins; for a 1080px display at density 3 that is 1080
                // - 36*2 = 1008px.
                int screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()-DensityUtil.dip2px(context,12)*2;
                // Each tile takes a quarter of that width, 1008/4 = 252px in the example, so four
                // tiles fill a row; integer division drops any remainder pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth/4, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(lp);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOnClickListener(models.get(name).get(i).listener);

                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context,30), DensityUtil.dip2px(context,30));
                layoutParams.setMargins(0,DensityUtil.dip2px(context,19),0,0);
                imageView.setLayoutParams(layoutParams);
                // The icon is applied as a background resource, so the drawable is scaled to the
                // fixed 30dp square.
                imageView.setBackgroundResource(models.get(name).get(i).image);
                linearLayout.addView(imageView);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(0,DensityUtil.dip2px(context,14),0,0);
                textView.setLayoutParams(layoutParams2);
                textView.setTextColor(Color.parseColor("#5E5E5E"));
                textView.setTextSize(13);
                textView.setText(models.get(name).get(i).name);
                linearLayout.addView(textView);

                gridLayout.addView(linearLayout);

            }
            applyView.addView(gridLayout);
        }

    }
    private void setListener() {
        // Only the hint's text is clickable, not the whole hint layout, and it just starts the
        // guide screen without finishing this one.
        tv_nologin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 前往登录
                startActivity(new Intent(getActivity(),GuideNewActivity.class));
            }
        });

    }

}
