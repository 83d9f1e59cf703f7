/*
 * Gives UHF reader screens a single worker thread, fields for tag bookkeeping, a
 * notification-sound player and a dialog field. onDestroy stops the thread and frees the player.
 */
package com.miretor.gomeet.activity.uhf;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What a UHF reader screen shares: the reading thread, the read tags with their counts, the beep of a read
 * and the connecting dialog.
 */
public class BaseUHFActivity extends BaseActivity {

    protected ProgressDialog prgDlg;
    protected MediaPlayer mediaPlayer;
    protected List<String> tagInfoList = new ArrayList<>();
    protected Map<String, Integer> number = new HashMap<>();
    protected int tagCount;
    protected int tagTimes;
    /**
     * A single thread runs submitted tasks one at a time, in the order they were submitted.
     */
    protected ExecutorService pool = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MediaPlayer.create returns null if the sound cannot be prepared, which is why onDestroy
        // checks for null before releasing.
        mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts any running task and drops any queued tasks.
        pool.shutdownNow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
