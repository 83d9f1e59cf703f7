/*
 * Watches touches on a bar or line chart and switches it into value-highlighting mode after a long
 * press. Holding still for the system long-press timeout turns off dragging and turns on per-drag
 * highlighting. Lifting or cancelling the touch turns dragging back on. The HighlightListener is
 * told on each switch. Because onTouch always returns false, the chart still receives every event
 * and does the dragging or highlighting itself.
 */
package com.miretor.gomeet.activity.apply.intelligentAI;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * 图表手势：按住不动一会儿后拖动为选中数值（高亮），松手后恢复拖动图表
 */
public class ChartFingerTouchListener implements View.OnTouchListener {

    private final BarLineChartBase mChart;
    private final HighlightListener mListener;
    private float mDownX, mDownY;
    /**
     * True only between the long press firing and the end of that same touch.
     */
    private boolean mHighlight;

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mHighlight = true;
            mChart.setDragEnabled(false);
            mChart.setHighlightPerDragEnabled(true);
            mListener.enableHighlight();
        }
    };

    public ChartFingerTouchListener(BarLineChartBase chart, HighlightListener listener) {
        mChart = chart;
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // The Runnable is posted on the view's handler and runs only if it is not removed
                // by movement or release first.
                v.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Moving farther than the touch slop on either axis before the long press fires
                // cancels it. Once highlighting is on, movement no longer cancels anything.
                if (!mHighlight && (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop)) {
                    v.removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removed again so that a press shorter than the timeout never switches mode.
                v.removeCallbacks(mLongPress);
                if (mHighlight) {
                    mHighlight = false;
                    mChart.setDragEnabled(true);
                    mChart.setHighlightPerDragEnabled(false);
                    mListener.disableHighlight();
                }
                break;
            default:
                break;
        }
        return false;
    }

    public interface HighlightListener {
        void enableHighlight();

        void disableHighlight();
    }
}
