/*
 * Holder pairing a display name and an int image with a click listener.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.view.View;

public class WorkerDetailDataModel {
    public String name;
    public int image;
    
    public View.OnClickListener listener;
}
