/*
 * Shows the video player layout and measures the bytes this app's uid receives while the activity
 * is alive. It reads the TrafficStats counter in onCreate, subtracts that reading from a second
 * one in onDestroy, and prints the difference to standard output.
 */
package com.miretor.gomeet.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miretor.gomeet.R;

public class NewVideoPlayerActivity extends AppCompatActivity {

    public long startedByte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_player);
        // Baseline reading. The value printed in onDestroy is the counter at that time minus this
        // number.
        startedByte = TrafficStats.getUidRxBytes(getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long received = TrafficStats.getUidRxBytes(getUid()) - startedByte;
        System.out.println(received);

    }

    /**
     * Looks up this package's ApplicationInfo to get its uid. Returns -1 when the package name
     * cannot be resolved.
     */
    public int getUid() {
        PackageManager pm = getPackageManager();
        ApplicationInfo pi;
        try {
            pi = pm.getApplicationInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            return pi.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;

    }
}
