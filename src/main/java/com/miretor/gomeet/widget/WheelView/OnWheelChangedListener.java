package com.miretor.gomeet.widget.WheelView;

/**
 * Reports the previous and the new current item index of a wheel.
 */
public interface OnWheelChangedListener{
    /**
     * callback method to be invoked when current item changed
     *
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
