/*
 * Supplies a banner's page count and builds one page view per position, reusing convertView when
 * given.
 */
package com.miretor.gomeet.widget.banner;

import android.view.View;

public abstract class BannerAdapter {
    public abstract int getCount();
    public abstract View getView(int position,View convertView);
}
