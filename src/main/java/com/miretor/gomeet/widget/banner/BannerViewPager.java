/*
 * Pages a BannerAdapter's views endlessly and advances them on a timer. The wrapped PagerAdapter
 * reports Integer.MAX_VALUE pages, builds each page through the BannerAdapter and pools views
 * removed by destroyItem for reuse. A Handler loop moves one page forward every mCutDurationTime
 * milliseconds, and callbacks registered on the Application pause that loop when the host activity
 * pauses and restart it on resume. Detaching from the window stops the loop and unregisters the
 * callbacks. The context must be an Activity, since setAdapter and onDetachedFromWindow cast it.
 */
package com.miretor.gomeet.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {
    /**
     * The single message code of the auto-advance loop; removeMessages relies on it to cancel
     * pending advances.
     */
    private static int SCROLL_MSG = 0x0024;//给Handler的一个标示

    /**
     * Static, so the 3000 ms delay between advances is shared by every instance.
     */
    private static  long mCutDurationTime = 3000;//每次轮播图切换的时间
    private Handler mHandler;
    private Context mContext;
    private BannerActivityLifecycleCallbacks mBannerActivityLifecycleCallbacks;
    /**
     * Gates the lifecycle callbacks: pause and resume touch the loop only while this is true.
     */
    private boolean isScrolling = true;//是否开启自动滚动：默认开启

    private BannerAdapter mAdapter;
    /**
     * Views removed by destroyItem, handed back out by getConvertView when they have no parent.
     */
    private List<View> mConvertViews;
    private BannerScroller mBannerScroller;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //获取mScroller属性
        try {
            // Replaces ViewPager's private mScroller with a BannerScroller by reflection; if the
            // lookup or the write fails, the stack trace is printed and the pager keeps its own
            // scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            mBannerScroller = new BannerScroller(mContext);
            field.set(this,mBannerScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mConvertViews = new ArrayList<>();//初始化集合
        mBannerActivityLifecycleCallbacks = new BannerActivityLifecycleCallbacks();//初始化Activity生命周期回调

        // Each message moves one page forward and schedules the next, so the loop keeps running
        // until SCROLL_MSG is removed.
        mHandler = new Handler() {    //初始化Handler
            @Override
            public void handleMessage(Message msg) {
                // Because getCount is Integer.MAX_VALUE, adding one always has a next page within
                // any realistic run.
                setCurrentItem(getCurrentItem() + 1);
                //每次轮播图切换的时间
                mHandler.sendEmptyMessageDelayed(SCROLL_MSG, mCutDurationTime);
            }
        };
    }

    //开始轮播啦
    public void scrollStart(){
        isScrolling = true;
        // mHandler is null only after onDetachedFromWindow, so that is the case the else branch
        // rebuilds.
        if (mHandler!=null){//如果正在运行的话就不需要重新初始化Handler
            // Pending messages are removed first, so only one loop runs.
            mHandler.removeMessages(SCROLL_MSG);
            mHandler.sendEmptyMessageDelayed(SCROLL_MSG,mCutDurationTime);
        } else {//如果意外掉了的话就重新初始化
            //初始化Handler
            mHandler = new Handler() {//重新初始化
                @Override
                public void handleMessage(Message msg) {
                    setCurrentItem(getCurrentItem() + 1);
                    //每次轮播图切换的时间
                    mHandler.sendEmptyMessageDelayed(SCROLL_MSG, mCutDurationTime);
                }
            };
            // The first advance waits a full period, as in the other branch.
            mHandler.sendEmptyMessageDelayed(SCROLL_MSG, mCutDurationTime);
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(BannerAdapter adapter){
        mAdapter = adapter;
        // Calls ViewPager's setAdapter(PagerAdapter) overload, not this method, so there is no
        // recursion; unregistering before registering keeps repeated calls from adding the
        // callbacks twice. Setting the adapter does not start the loop, which needs scrollStart.
        this.setAdapter(new BannerPagerAdapter());
        ((Activity)mContext).getApplication().unregisterActivityLifecycleCallbacks(mBannerActivityLifecycleCallbacks);
        ((Activity)mContext).getApplication().registerActivityLifecycleCallbacks(mBannerActivityLifecycleCallbacks);
    }

    class BannerPagerAdapter extends PagerAdapter{

        /**
         * The BannerAdapter gets the raw position, for example 5 with 3 items, so it must reduce
         * the position to its own range.
         */
        @Override
        public int getCount() {
            //假装无限循环
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Null when the pool is empty or every pooled view is still attached, in which case
            // the BannerAdapter must create a view.
            View convertView = getConvertView();

            View view = mAdapter.getView(position,convertView);
            //关联  在什么容器里边是 container
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            View view = (View)object;
            container.removeView(view);
            //缓存 convertView
            if (!mConvertViews.contains(object)){
                mConvertViews.add(view);
            }
        }

    }

    /**
     * After this, scrollStart can rebuild the handler, but the lifecycle callbacks stay
     * unregistered until setAdapter runs again.
     */
    @Override
    protected void onDetachedFromWindow() {
        //View从屏幕中移除的时候调用
        super.onDetachedFromWindow();

        //解决Handler造成的内存泄露 释放Handler
        if (mHandler!=null)
            mHandler.removeMessages(SCROLL_MSG);
        mHandler = null;

        if (mBannerActivityLifecycleCallbacks != null)
            ((Activity)mContext).getApplication().unregisterActivityLifecycleCallbacks(mBannerActivityLifecycleCallbacks);
    }

    /**
     * Returns the first pooled view with no parent, or null; a view is not taken out of the pool,
     * so the parent check is what stops it being used twice at once.
     */
    private View getConvertView(){
        for (int i = 0; i < mConvertViews.size(); i++) {
            View view = mConvertViews.get(i);
            if (view.getParent() == null){
                return view;
            }
        }
        return null;
    }

    /**
     * Registered on the Application, so these fire for every activity; the comparison with
     * mContext limits them to the host.
     */
    class BannerActivityLifecycleCallbacks extends DefaultActivityLifecycleCallbacks {
        @Override //恢复自动轮播
        public void onActivityResumed(Activity activity) {
            // Pending messages are removed before rescheduling so a resume never starts a second
            // loop alongside one already queued.
            if (activity == mContext && isScrolling ){
                if (mHandler != null) {
                    mHandler.removeMessages(SCROLL_MSG);
                    mHandler.sendEmptyMessageDelayed(SCROLL_MSG, mCutDurationTime);
                }
            }
        }

        @Override //暂停自动轮播
        public void onActivityPaused(Activity activity) {
            // Removing the messages stops the loop, since each advance only schedules the next one
            // when it runs.
            if (activity == mContext && isScrolling ){
                if (mHandler != null) {
                    mHandler.removeMessages(SCROLL_MSG);
                }
            }
        }
    }

}
