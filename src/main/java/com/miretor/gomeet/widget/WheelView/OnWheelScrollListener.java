package com.miretor.gomeet.widget.WheelView;

/**
 * Paired callbacks marking the start and the end of a wheel's scrolling.
 */
public interface OnWheelScrollListener{
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
