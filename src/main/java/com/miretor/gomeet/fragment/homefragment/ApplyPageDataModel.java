/*
 * Holds one menu tile: its label, its drawable resource id and its tap action.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.view.View;

public class ApplyPageDataModel {
    public String name;
    public View.OnClickListener listener;
    public int image;
}
