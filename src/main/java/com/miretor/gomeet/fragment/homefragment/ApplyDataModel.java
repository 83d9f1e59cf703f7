/*
 * Plain holder for one app tile: label, icon resource, permission codes, permission flag and tap
 * handler.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.view.View;

public class ApplyDataModel {
    public String name;
    public int image;
    public String permissionCode;
    public String authPermissionCode;
    public boolean hasPermission = false;
    public View.OnClickListener listener;
}
