/*
 * Runs the first-launch guide screen. Unless AppUtils.isIWorker reports true, it shows six
 * full-screen images in a ViewPager, using one of two image sets chosen by AppUtils.isGongMengApp.
 * Otherwise it shows a separate layout with an underlined register link. initViews builds every
 * ImageView up front, GuideAdapter hands those prebuilt views to the pager, and GuidePageListener
 * closes the activity once the last page is selected. myclick switches on the clicked view's id:
 * it opens LoginNewActivity with a rodeId extra, or opens RegistChoiceActivity. The static
 * instance field points at the live guide activity between onCreate and onDestroy.
 */
package com.miretor.gomeet.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.login.LoginNewActivity;
import com.miretor.gomeet.login.RegistChoiceActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.PopUtils;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideNewActivity extends BaseActivity {
    private ViewPager vpGuide;
    private LinearLayout llPointGroup;
    /**
     * Filled in onCreate. Its length is the page count, and the last index is the page that ends
     * the guide.
     */
    private int[] mImageIds = null;
    /**
     * Index i holds the view for mImageIds[i], so a pager position can be used directly as a list
     * index.
     */
    private ArrayList<ImageView> mImageViewList;

    private int oldX;
    private int oldY;
    private int curX;
    private int curY;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to the same object, so
     * an older instance being destroyed late cannot clear a newer one.
     */
    public static GuideNewActivity instance;
    /**
     * Kept in a field so the item-click callback created inside the long-press handler can dismiss
     * the same dialog it belongs to.
     */
    private ListViewDialog listViewDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the non-isIWorker branch creates vpGuide and the image lists. In the other branch
        // those fields stay null.
        if (!AppUtils.isIWorker(this)) {
            setContentView(R.layout.act_guide_new);
            vpGuide = (ViewPager) findViewById(R.id.vp_guide);
            // 获取图片ID列表
            if (AppUtils.isGongMengApp(mContext)) {
                // Both branches supply six ids, so the guide has pages 0 to 5 and selecting page 5
                // finishes it.
                mImageIds = new int[]{R.drawable.guide_new_gongment1, R.drawable.guide_new_gongment2,
                        R.drawable.guide_new_gongment3, R.drawable.guide_new_gongment4, R.drawable.guide_new_gongment5,
                        R.drawable.guide_new_gongment6};
            } else {
                mImageIds = new int[]{R.drawable.guide_new_1, R.drawable.guide_new_2, R.drawable.guide_new_3,
                        R.drawable.guide_new_4, R.drawable.guide_new_5, R.drawable.guide_new_6};
            }

            // 初始化界面
            initViews();
            vpGuide.setAdapter(new GuideAdapter());
            vpGuide.addOnPageChangeListener(new GuidePageListener());
            // isAIEye only changes the label of the company login button. Its click still goes
            // through myclick.
            if (AppUtils.isAIEye(this)) {
                TextView tvLogin = findViewById(R.id.tvbtn_login_company);
                tvLogin.setText("登录");
            }
        } else {
            setContentView(R.layout.act_guide_iworker);
            TextView tvRegedit = findViewById(R.id.tvbtn_regedit);
            // Draws the register link underlined by setting the text paint's flags.
            tvRegedit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化登录界面上承包商登录按键长按事件
     */
    private void initUrlDialog() {
        // A long press on the contractor login button opens a picker with seven entries. Entries 0
        // to 5 store a fixed base address under PREF_HTTP_SERVER_URL and then call exit(). Entry 6
        // asks for a host instead.
        findViewById(R.id.tvbtn_login_contractor).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listViewDialog = ListViewDialog.getDialog(mContext, "选择服务器网址", new String[]{"正式", "测试186", "本地2.2", "本地3.148", "本地3.118", "本地172.18.0.100", "其他"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Dismissed first, so the list is closed before either exit() ends the
                        // process or the edit dialog for entry 6 opens.
                        listViewDialog.dismiss();
                        // i follows the order of the label array. Positions 0 to 5 are fixed
                        // addresses and 6 is the custom entry.
                        switch (i) {
                            case 0:
                                User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://server.example:80");
                                exit();
                                break;
                            case 1:
                                User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://203.0.113.186:80");
                                exit();
                                break;
                            case 2:
                                User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://192.168.2.2:8080");
                                exit();
                                break;
                            case 3:
                                User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://192.168.3.148:8080");
                                exit();
                                break;
                            case 4:
                                User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://192.168.3.118:8080");
                                exit();
                                break;
                            case 5:
                                User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://172.18.0.100:8080");
                                exit();
                                break;
                            case 6:
                                showEditDialog("请输入Ip，输入格式（203.0.113.186:80或app.example:80）", "确定", new EditDialogListener() {
                                    @Override
                                    public void doDialogClick(String content) {
                                        // An empty entry only shows a toast. Nothing is stored and
                                        // the app keeps running.
                                        if (TextUtils.isEmpty(content)) {
                                            showToastMsgShort("请输入IP");
                                            return;
                                        }
                                        User.getInstance().setStringValue("PREF_HTTP_SERVER_URL", "http://" + content.trim());
                                        exit();
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                }, PopUtils.dip2px(mContext, 300));
                listViewDialog.show();
                // Returning true consumes the long press, so the button's normal click does not
                // also fire after the picker opens.
                return true;
            }
        });
    }

    /**
     * 退出App
     */
    private void exit() {
        // System.exit(0) stops the whole process, so the two calls before it are the last work
        // done.
        removeALLActivity();
        finish();
        System.exit(0);
    }
    /**
     * 初始化引导页面
     */
    private void initViews() {
        // 准备要显示的 ImageView对象
        mImageViewList = new ArrayList<ImageView>();
        // Every image is loaded here at creation time, not lazily per page.
        for (int i = 0; i < mImageIds.length; i++) {
            ImageView image = new ImageView(this);
            // FIT_XY stretches the image to the view's size and ignores its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);// 按照控件大小缩放
            ImageUtils.setViewImage(this, mImageIds[i], image);
            mImageViewList.add(image);
        }
    }

    /**
     * Viewpager界面的Adapter
     */
    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Taken from mImageIds, which has the same length as mImageViewList, so every position
            // has a prebuilt view.
            return mImageIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same prebuilt view is added to the pager and also returned as the page key.
            // isViewFromObject then matches the two by identity.
            container.addView(mImageViewList.get(position));
            return mImageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager. The list still holds it, so it can be added
            // again if the user swipes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class GuidePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With six images, selecting index 5 closes the guide as soon as the last page is
            // reached.
            if (position == mImageIds.length - 1) { // 如果当前选中的是最后一个页
                finish();
            }
        }
    }

    /**
     * Public and takes a View, so it can serve as a click target for views in the guide layouts.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tvbtn_login_company:
                Intent intent = new Intent(this, LoginNewActivity.class);
                // The company button sends rodeId "2" when isTianSong is true and "8" otherwise.
                // The contractor button always sends "3".
                if(AppUtils.isTianSong(this)){
                    intent.putExtra("rodeId", "2");
                }else{
                    intent.putExtra("rodeId", "8");
                }
                startActivity(intent);
                // Both login paths finish the guide. Registration does not, so Back returns to
                // this screen.
                finish();
                break;
            case R.id.tvbtn_login_contractor:

                intent = new Intent(this, LoginNewActivity.class);
                intent.putExtra("rodeId", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.tvbtn_regedit://注册
                startActivity(new Intent(this, RegistChoiceActivity.class));
                break;
            default:
                break;
        }
    }
}
