/*
 * Wraps a BannerViewPager and a row of dot indicators in an inflated layout and keeps the dots in
 * step with the selected page. The constructor inflates the layout, looks up both children, reads
 * styled attributes and then hooks page selection, in that order because the listener needs the
 * pager. setAdapter hands the adapter to the pager and draws the first dot row, and each page
 * selection redraws the row with that position highlighted. When both proportions are set, the
 * view's height is recomputed from its width shortly after construction.
 */
package com.miretor.gomeet.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;

public class BannerView extends RelativeLayout {

    private BannerViewPager       banner_vp;
    private LinearLayout          dot_container;           //轮播图点的容器
    private Drawable              dotIndicatorFouseDrawable;
    private Drawable              dotIndicatorNormalDrawable;
    private BannerAdapter         mAdapter;
    private Context               mContext;
    /**
     * Height of every dot and width of the unselected ones; it starts as a dp value and initAttrs
     * replaces it with a pixel size.
     */
    private int mDotSize = 8;
    /**
     * Right margin after each dot; a dp default until initAttrs turns it into pixels.
     */
    private int mDotDistance = 8;
    private int mCurrentPosition = 0;
    /**
     * Width and height parts of an aspect ratio; zero in either one disables the height resize.
     */
    private float mWidthProportion = 0;
    private float mHeighProportion = 0;

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.bannerview_layout, this);
        initView();
        initAttrs(attrs);
        addOnPageChangeListener();

        if (mWidthProportion != 0 && mHeighProportion != 0) {
            // The resize is posted 100 ms later so getMeasuredWidth has a value from layout; a
            // width of 1080 with proportions 16 and 9 gives 1080 * 9 / 16 = 607.5, truncated to
            // 607. getLayoutParams must be non-null by then.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLayoutParams().height = (int)(getMeasuredWidth() * mHeighProportion / mWidthProportion);
                    requestLayout();
                }
            }, 100);
        }

    }

    /**
     * 添加巡页监听
     */
    private void addOnPageChangeListener() {
        // Only onPageSelected is overridden, so the dot row is rebuilt on each page selection and
        // not during drags.
        banner_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                drawDotIndicator(position);
            }
        });
    }

    //开始轮播啦
    public void scrollStart(){
        // Delegates to the pager, which starts or restarts its auto-advance loop.
        banner_vp.scrollStart();
    }

    /**
     * 读取属性
     */
    private void initAttrs(AttributeSet attrs){
        // Values are read by raw index into the styleable array, so each index must match the
        // position of its attribute in R.styleable.BannerView. Missing attributes fall back to the
        // dp defaults converted to pixels, red for the selected dot and yellow for the others.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.BannerView);
        mDotSize = ta.getDimensionPixelSize(5, dip2px(mDotSize));
        mDotDistance = ta.getDimensionPixelSize(4, dip2px(mDotDistance));
        dotIndicatorFouseDrawable = ta.getDrawable(1);
        if (dotIndicatorFouseDrawable == null) {
            dotIndicatorFouseDrawable = new ColorDrawable(Color.RED);
        }
        dotIndicatorNormalDrawable = ta.getDrawable(2);
        if (dotIndicatorNormalDrawable == null) {
            dotIndicatorNormalDrawable = new ColorDrawable(Color.YELLOW);
        }

        // Both default to zero when absent, which leaves the constructor's resize disabled.
        mWidthProportion = ta.getFloat(6, 0);
        mHeighProportion = ta.getFloat(3, 0);
        // The TypedArray must not be read after recycle, so all values are copied into fields
        // first.
        ta.recycle();

    }
    /**
     * 设置适配器
     */
    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        // Resolves to BannerViewPager.setAdapter(BannerAdapter), which wraps the adapter for
        // endless paging; the dots are built afterwards because they read mAdapter's count.
        banner_vp.setAdapter(adapter);
        initDotIndicator();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        banner_vp = findViewById(R.id.banner_vp);
        dot_container = findViewById(R.id.dot_container);
    }

    /**
     * 初始化底部点的指示器
     */
    private void initDotIndicator() {
        // Clearing first keeps a repeated setAdapter call from appending a second row; dot 0 is
        // highlighted because the pager starts at item 0.
        dot_container.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            DotIndicatorView dotIndicatorView = new DotIndicatorView(mContext);
            if (i == 0) {
                // The selected dot is 13 dp wide, for example 26 px at density 2, against mDotSize
                // for the others, so it shows as a bar.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(13), mDotSize);
                params.rightMargin = mDotDistance;
                dotIndicatorView.setLayoutParams(params);
                dotIndicatorView.setDrawable(dotIndicatorFouseDrawable);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDotSize, mDotSize);
                params.rightMargin = mDotDistance;
                dotIndicatorView.setLayoutParams(params);
                dotIndicatorView.setDrawable(dotIndicatorNormalDrawable);
            }
            dot_container.addView(dotIndicatorView);
        }
    }

    /**
     * 绘制底部点 的指示器
     */
    private void drawDotIndicator(int newPosition) {
        // Pager positions run up to Integer.MAX_VALUE, so the modulo maps them to a dot: position
        // 7 with 3 items highlights dot 1. An adapter with a nonzero count must be set before any
        // page is selected.
        newPosition = newPosition % mAdapter.getCount();
        // The whole row is rebuilt instead of updating only the old and new dots.
        dot_container.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            DotIndicatorView dotIndicatorView = new DotIndicatorView(mContext);
            if (i == newPosition) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(13), mDotSize);
                params.rightMargin = mDotDistance;
                dotIndicatorView.setLayoutParams(params);
                dotIndicatorView.setDrawable(dotIndicatorFouseDrawable);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDotSize, mDotSize);
                params.rightMargin = mDotDistance;
                dotIndicatorView.setLayoutParams(params);
                dotIndicatorView.setDrawable(dotIndicatorNormalDrawable);
            }
            dot_container.addView(dotIndicatorView);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates any fraction.
     */
    private int dip2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
