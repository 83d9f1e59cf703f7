/*
 * Displays the activity_show_text layout and adds no behaviour of its own beyond BaseActivity.
 */
package com.miretor.gomeet.activity;

import android.os.Bundle;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class ShowTextActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_text);
    }
}
