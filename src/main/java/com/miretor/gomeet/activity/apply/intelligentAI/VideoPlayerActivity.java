/*
 * Plays one video from the URL in the "videoUrl" extra on a SurfaceView, under a title taken from
 * the "title" extra. Playback follows the surface lifecycle: surfaceCreated builds a new
 * MediaPlayer and starts asynchronous preparation, onPrepared sizes the surface and starts
 * playback, and surfaceDestroyed releases the player and clears the field. Because each new
 * surface gets a fresh player, playback starts over from the beginning whenever the surface is
 * recreated. Tapping the video toggles the title bar.
 */
package com.miretor.gomeet.activity.apply.intelligentAI;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.io.IOException;

/**
 * 视频播放页面
 */
public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback{

    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    public LinearLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setStatusBar(true);
        TextView centerView = findViewById(R.id.center_view);
        String nvrName = getIntent().getStringExtra("title");
        centerView.setText(nvrName);
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
        videoUrl = getIntent().getStringExtra("videoUrl");
        // An empty or missing URL finishes the activity before the surface callback is registered,
        // so no player is ever created.
        if (TextUtils.isEmpty(videoUrl)){
            showToastMsgShort("播放地址错误");
            finish();
            return;
        }
        surfaceView =  findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        title = findViewById(R.id.title);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the title bar between visible and gone.
                title.setVisibility(title.getVisibility() == View.VISIBLE ?View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu has no entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void playVideo() throws IllegalArgumentException, IllegalStateException, IOException {
        // A new player is built on every call; the previous one is released and cleared in
        // surfaceDestroyed.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(videoUrl);
        mediaPlayer.setDisplay(surfaceHolder);
        // prepareAsync() returns at once, and start() is called from onPrepared once the source is
        // ready. Setup failures throw and are caught in surfaceCreated; later ones reach onError.
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToastMsgShort("视频播放失败");
                // Returning true marks the error as handled, so the player does not go on to
                // report completion.
                return true;
            }
        });
        mediaPlayer.prepareAsync();

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // 播放地址为空时未创建播放器
        if (mediaPlayer != null) {
            // When surfaceDestroyed has already run, the field is null and this stop and release
            // are skipped.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // A setup error is printed and shown to the user.
        try {
            playVideo();
        } catch (Exception e){
            e.printStackTrace();
            showToastMsgShort("视频播放失败");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Released as the surface goes away, since the player's display is bound to it;
            // nulling the field lets onDestroy skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // A zero dimension, as when the size is not yet known, leaves the surface at its layout
        // size; otherwise a 1280x720 video gets a 1280x720 buffer that the view scales.
        if (videoHeight != 0 && videoWidth != 0){
            surfaceHolder.setFixedSize(videoWidth,videoHeight);
        }
        // Started here rather than in playVideo because start() is only valid once preparation has
        // finished.
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
