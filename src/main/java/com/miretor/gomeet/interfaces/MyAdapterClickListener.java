/*
 * Callbacks that pass back a TextView with an index, and a clicked position.
 */
package com.miretor.gomeet.interfaces;

import android.widget.TextView;

public interface MyAdapterClickListener {
    void onSetName(TextView textView, int i);
    /**
     * 点击回调
     * @param position
     */
    void onItemClick(int position);
}
