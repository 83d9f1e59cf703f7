/*
 * A Scroller that ignores the duration each caller passes to startScroll and always uses a fixed
 * 950 ms, so every page slide takes the same time.
 */
package com.miretor.gomeet.widget.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 轮播图的Scroller：翻页时长固定，比ViewPager默认的翻页慢，切换更平缓
 */
public class BannerScroller extends Scroller {

    private int mScrollerDuration = 950;

    public BannerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollerDuration);
    }
}
