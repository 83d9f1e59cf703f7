/*
 * Plays a live camera stream for one device channel in an LCOpenSDK play window, and lets the user
 * stop and restart it, switch between main and assist stream, mute, record to a file, take
 * snapshots and steer the camera from a pan-tilt popup. onCreate reads the device code, token and
 * channel number from the launching intent, binds the window and starts playback at once. play and
 * stop then keep the isPlaying, getAudio and isRecord flags in step with the window and the button
 * icons. stop ends recording and audio before the stream, so onDestroy and a failed start reported
 * to the listener both finalize any recording. Pan-tilt buttons in the popup are handled on press
 * and on release by one shared touch listener, and written files are handed to the media scanner.
 */
package com.miretor.gomeet.ezviz;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.ezviz.entity.ChannelInfo;
import com.miretor.gomeet.ezviz.entity.ChannelPTZInfo;
import com.miretor.gomeet.utils.PopUtils;
import com.videogo.openapi.EZConstants;
import com.videogo.widget.CustomRect;
import com.videogo.widget.RingView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaPlayOnLineActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Folder name placed directly under external storage by getCaptureAndVideoPath, for both
     * snapshots and recordings.
     */
    private static final String ProjectName = "JiGongLechangeVedio";// 项目名称

    /**
     * Passed as the stream type to playRtspReal; the same value also picks the quality label shown
     * on vedioQuality.
     */
    protected static final int MediaMain = 0;// 主码流
    protected static final int MediaAssist = 1;// 辅码流

    protected static final int RECORDER_TYPE_MP4 = 4;

    protected static final int RECORDER_TYPE_DAV = 3;

    /**
     * Read from the intent extra "channelNo", 0 when absent; sent with every playRtspReal call
     * and, as a string, with each pan-tilt request.
     */
    public int channelNo;
    public String deviceCode;
    public String appId;


    public String appSecret;
    /**
     * Playback uses deviceCode as the key whenever this is null or empty, because
     * TextUtils.isEmpty covers both cases.
     */
    public String encryptKey;
    public String token;

    /**
     * SDK return codes and handler msg.what values are compared against retOK only, so any nonzero
     * value counts as failure, not just retNG.
     */
    protected static final int retOK = 0;
    protected static final int retNG = -1;
    /**
     * Current stream type. It starts at main and is flipped by the quality button, and it is only
     * read by playRtspReal, so a change takes effect on the next play call.
     */
    private int bateMode = MediaMain;

    /**
     * initPlayWindow in onCreate must run before any playback call on this window, and onDestroy
     * calls uninitPlayWindow only after stop.
     */
    protected LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();

    /**
     * Starts true because onCreate begins playback immediately; recording, turning audio on and
     * pan-tilt commands are all refused while it is false.
     */
    public boolean isPlaying = true;
    /**
     * stop checks this flag so that audio is shut off before the stream itself is stopped.
     */
    public boolean getAudio = true;
    /**
     * Set by onClick only after startRecord reports success, and cleared by stopRecord; stop uses
     * it to end a recording before the stream goes away.
     */
    public boolean isRecord = false;

    public ImageButton mRealPlayBtn;

    public ImageButton mRealPlaySoundBtn;

    public ImageButton mRealPlayRecordBtn;

    public Button vedioQuality;

    public TextView tv_projectName;

    /**
     * Null whenever no popup is on screen; both closePtzPopupWindow and the popup's dismiss
     * listener reset it.
     */
    private PopupWindow mPtzPopupWindow = null;// 云台控制弹窗

    /**
     * File of the current recording; startRecord sets it and stopRecord hands it to the media
     * scanner.
     */
    String path = null;

    private ChannelInfo channelInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play_on_line);
        // The extras must be read before playRtspReal below, which sends token, deviceCode and
        // channelNo with the request.
        deviceCode = getIntent().getStringExtra("deviceCode");
        token = getIntent().getStringExtra("token");
        channelNo = getIntent().getIntExtra("channelNo", 0);
        tv_projectName = ((TextView) findViewById(R.id.tv_projectName));
        tv_projectName.setText(getIntent().getStringExtra("projectName"));


        // The SDK host is set before the play window is used so that the playback request goes to
        // that endpoint.
        LCOpenSDK_Api.setHost("openapi.lechange.cn:443");

        mRealPlayBtn = (ImageButton) findViewById(R.id.realplay_play_btn);
        mRealPlaySoundBtn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        mRealPlayRecordBtn = (ImageButton) findViewById(R.id.realplay_video_btn);
        vedioQuality = (Button) findViewById(R.id.realplay_quality_btn);

        playWindow.initPlayWindow(this, (ViewGroup) findViewById(R.id.play_window), 0);
        buildTitleBar();
        // Orientation is checked only here, so the fullscreen layout (title bar, project name and
        // getHeight view gone, player stretched with weight 1) follows the orientation the
        // activity was created in.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            findViewById(R.id.titlebar).setVisibility(View.GONE);
            tv_projectName.setVisibility(View.GONE);
            findViewById(R.id.getHeight).setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            findViewById(R.id.play_window_view).setLayoutParams(params);
        }

        // Same request as in play(). The loading view is not shown here, unlike in play, and the
        // listener is attached only after the request is made.
        playWindow.playRtspReal(token, deviceCode, TextUtils.isEmpty(encryptKey) ? deviceCode : encryptKey, channelNo, bateMode,
                false);
        isPlaying = true;
        mRealPlayBtn.setBackgroundResource(R.drawable.play_stop_selector);
        playWindow.setWindowListener(new MyBasePlayerEventListener());

        // The label mirrors bateMode: main shows "高清" and assist shows "流畅"; play repeats this
        // block after every restart.
        if (bateMode == MediaMain) {
            vedioQuality.setText("高清");
        } else if (bateMode == MediaAssist) {
            vedioQuality.setText("流畅");
        }
        // Audio is turned on together with the stream, which leaves getAudio true and the sound
        // icon showing the on state.
        startAudio();

    }

    /**
     * Receives playback events from the play window; only onPlayerResult acts, and the other
     * callbacks are empty.
     */
    class MyBasePlayerEventListener extends LCOpenSDK_EventListener {

        /**
         * Called for success and failure alike. The spinner is hidden whatever errorCode is; a
         * stream that failed to start is stopped as the stop button does, and the user is told.
         */
        @Override
        public void onPlayerResult(int windowIndex, String sessionId, int errorCode) {
            findViewById(R.id.realplay_loading).setVisibility(View.GONE);
            if (errorCode != retOK) {
                stop();
                showToastMsgShort("播放失败");
            }
        }

        @Override
        public void onPlayFinished(int windowIndex) {

        }

        @Override
        public void onPlayBegan(int windowIndex) {

        }

        @Override
        public void onWindowDBClick(int windowIndex, float x, float y) {
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the right view's space in the layout. The back view calls
     * finish, and onDestroy then stops the stream and releases the window.
     */
    private void buildTitleBar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("视频监控");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the loading view, which onPlayerResult hides when the SDK answers. A running stream is
     * stopped first, so a quality switch ends any recording and audio, starts the stream with the
     * new bateMode and turns audio back on. For example, main to assist sets bateMode to 1, stop
     * runs, then playRtspReal is called with 1 and the label changes to "流畅". The type argument is
     * not read by the body.
     */
    public void play(int type) {

        findViewById(R.id.realplay_loading).setVisibility(View.VISIBLE);
        if (isPlaying) {
            stop();
        }
        if (bateMode == MediaMain) {
            vedioQuality.setText("高清");
        } else if (bateMode == MediaAssist) {
            vedioQuality.setText("流畅");
        }
        playWindow.playRtspReal(token, deviceCode, TextUtils.isEmpty(encryptKey) ? deviceCode : encryptKey, channelNo, bateMode,
                false);
        isPlaying = true;
        mRealPlayBtn.setBackgroundResource(R.drawable.play_stop_selector);
        startAudio();
    }

    /**
     * The order matters: the recording is stopped while the stream is still running, then audio,
     * then the stream. It is also reached from onPlayerResult on failure and from onDestroy.
     */
    public void stop() {
        if (isRecord) {
            stopRecord();
        }
        if (getAudio) {
            stopAudio();
        }
        playWindow.stopRtspReal();
        isPlaying = false;
        mRealPlayBtn.setBackgroundResource(R.drawable.play_play_selector);
    }


    /**
     * stop runs even if playback already ended, so stopRtspReal may be called a second time; the
     * window is released only after that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
        playWindow.uninitPlayWindow();
    }

    /**
     * Returns false without recording when nothing is playing or when the SDK returns a nonzero
     * code. It does not set isRecord itself; onClick does that when this returns true.
     */
    public boolean startRecord() {
        if (!isPlaying) {
            showToastMsgShort("");
            return false;
        }
        String timeStr = "".replace("-", "");
        // The video path ends in ".mp4", and getCaptureAndVideoPath creates its folders before the
        // SDK writes to it.
        path = getCaptureAndVideoPath(DHFilesType.DHVideo, timeStr);
        int errorCode = playWindow.startRecord(path, 1, Integer.MAX_VALUE);
        if (errorCode != retOK) {
            showToastMsgShort("录制失败");
            return false;
        }
        return true;
    }

    /**
     * Builds external storage + "/" + ProjectName + "/" + time + "_image_" or "_video_" +
     * uniqueStr + ".jpg" or ".mp4". Any type other than DHImage gets the video form. The time has
     * one-second resolution from "yyyyMMddHHmmss", so two captures in the same second with the
     * same uniqueStr get the same name.
     */
    public static String getCaptureAndVideoPath(DHFilesType type, String uniqueStr) {
        String strPath = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String time = formatter.format(date);
        String sdCardDir = Environment.getExternalStorageDirectory().getPath();
        if (type == DHFilesType.DHImage) {
            strPath = sdCardDir + "/" + ProjectName + "/" + time + "_image_" + uniqueStr + ".jpg";
        } else {
            strPath = sdCardDir + "/" + ProjectName + "/" + time + "_video_" + uniqueStr + ".mp4";
        }
        // Creates every folder on the path except the final file name, since createFilePath only
        // makes segments that end in a slash.
        createFilePath(null, strPath);
        return strPath;
    }

    public enum DHFilesType {
        DHImage, DHVideo;
    }

    // 逐级创建路径中的目录
    public static boolean createFilePath(File dir, String fullPath) {
        int nIndex = fullPath.indexOf("/");
        if (nIndex == -1)
            return false;
        // A single leading slash is dropped so the first segment is not an empty name.
        if (nIndex == 0) {
            fullPath = fullPath.substring(nIndex + 1, fullPath.length());
            nIndex = fullPath.indexOf("/");
        }
        String name = fullPath.substring(0, nIndex);
        File hoverdir;
        if (dir == null)
            hoverdir = new File(name);
        else
            hoverdir = new File(dir.getPath() + "/" + name);
        // Stops at the first folder that neither exists nor can be created, and returns false.
        if (!hoverdir.exists() && !hoverdir.mkdir())
            return false;
        // Recurses only when something follows the slash, so a trailing slash ends the walk.
        if (nIndex < fullPath.length() - 1)
            createFilePath(hoverdir, fullPath.substring(nIndex + 1, fullPath.length()));
        return true;
    }

    /**
     * The success toast and the media scan run without reading any result from the SDK; the scan
     * makes the finished file visible to other apps that query the media store.
     */
    public void stopRecord() {
        playWindow.stopRecord();
        isRecord = false;
        showToastMsgShort("录制成功");
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
    }


    /**
     * Handles taps on the player controls. Fullscreen requests the opposite of the current
     * orientation. Record sets isRecord only when startRecord succeeds. Sound can always be turned
     * off but is turned on only while playing. Quality flips bateMode and calls play, which also
     * starts a stopped stream. The pan-tilt popup is anchored below the play window.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fullscreen_button:
                int o = getResources().getConfiguration().orientation;
                if (o == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (o == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.realplay_play_btn:
                if (isPlaying) {
                    stop();   //停止
                } else {
                    play(1);  //播放
                }
                break;
            case R.id.realplay_video_btn:
                if (!isRecord) {          //开始录视频
                    if (startRecord()) {
                        showToastMsgShort("开始录制");
                        isRecord = true;
                    }
                } else {                    //停止录视频
                    stopRecord();
                }
                break;
            case R.id.realplay_previously_btn:  //截图
                capture();
                break;
            case R.id.realplay_sound_btn:    //开启关闭声音
                if (getAudio) {
                    stopAudio();      //停止
                } else {
                    if (isPlaying) {
                        startAudio();
                    }
                }
                break;
            case R.id.realplay_quality_btn:     //清晰度切换
                if (bateMode == MediaMain) {
                    bateMode = MediaAssist;
                    play(1);
                } else if (bateMode == MediaAssist) {
                    bateMode = MediaMain;
                    play(1);
                }
                break;
            case R.id.realplay_ptz_btn:
                openPtzPopupWindow(findViewById(R.id.play_window));
                break;
        }
    }


    /**
     * Pan-tilt commands; sendCloudOrder turns them into the operation and direction of a
     * ChannelPTZInfo request.
     */
    public enum Cloud {//云台控制指令
        up, down, left, right, leftUp, rightUp, leftDown, RightDown, zoomin, zoomout, stop
    }

    /**
     * Does nothing unless playing. The operation defaults to Move; up, down, left, right and the
     * two zoom values set a direction, and stop switches the operation to Stop with no direction.
     * The diagonal values reach the default branch and leave the direction null with Move. speed
     * true selects Long duration, otherwise Short.
     */
    private void sendCloudOrder(Cloud direction, boolean speed) {
        if (!isPlaying) {
            return;
        }
        ChannelPTZInfo.Operation order = ChannelPTZInfo.Operation.Move;
        ChannelPTZInfo.Direction dir = null;
        switch (direction) {
            case up:
                dir = ChannelPTZInfo.Direction.Up;
                break;
            case down:
                dir = ChannelPTZInfo.Direction.Down;
                break;
            case left:
                dir = ChannelPTZInfo.Direction.Left;
                break;
            case right:
                dir = ChannelPTZInfo.Direction.Right;
                break;
            case zoomin:
                dir = ChannelPTZInfo.Direction.ZoomIn;
                break;
            case zoomout:
                dir = ChannelPTZInfo.Direction.ZoomOut;
                break;
            case stop:
                order = ChannelPTZInfo.Operation.Stop;
                break;
            default:
                break;
        }
        ChannelPTZInfo info = new ChannelPTZInfo(order, dir);
        ChannelPTZInfo.Duration duration = ChannelPTZInfo.Duration.Short;//转动时长
        if (speed) {
            duration = ChannelPTZInfo.Duration.Long;
        }
        info.setDuration(duration);

        // The Handler is bound to the calling thread's looper, here the UI thread, so the toast
        // shown on a nonzero msg.what runs there.
        Business.getInstance().AsynControlPtz("" + channelNo, info, deviceCode, token, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Business.RetObject result = (Business.RetObject) msg.obj;

                if (msg.what != retOK) {
                    showToastMsgShort(result.mMsg);
                }
            }
        });
    }

    private ImageView mRealPlayPtzDirectionIv = null;

    /**
     * Maps the eight SDK directions one-to-one onto Cloud values; any other value returns null.
     */
    private Cloud direction2Cloud(LCOpenSDK_EventListener.Direction direction) {
        Cloud cloud = null;
        switch (direction) {
            case Up:
                cloud = Cloud.up;
                break;
            case Down:
                cloud = Cloud.down;
                break;
            case Left:
                cloud = Cloud.left;
                break;
            case Right:
                cloud = Cloud.right;
                break;
            case Left_up:
                cloud = Cloud.leftUp;
                break;
            case Left_down:
                cloud = Cloud.leftDown;
                break;
            case Right_up:
                cloud = Cloud.rightUp;
                break;
            case Right_down:
                cloud = Cloud.RightDown;
                break;
            default:
                break;
        }
        return cloud;
    }

    /**
     * Shared by every button in the pan-tilt popup. On press, direction buttons send a Short move
     * through sendCloudOrder and zoom buttons call ptzOption with START; on release every button
     * calls ptzOption with STOP. The talkback view is shown only while held. Returning false
     * leaves the event unconsumed, so the views still run their own touch handling.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            // 上下左右
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: // 手指按下
                    switch (v.getId()) {
                        case R.id.ptz_top_btn:
                            sendCloudOrder(direction2Cloud(LCOpenSDK_EventListener.Direction.Up), false);
                            break;
                        case R.id.ptz_bottom_btn:
                            sendCloudOrder(direction2Cloud(LCOpenSDK_EventListener.Direction.Down), false);
                            break;
                        case R.id.ptz_left_btn:
                            sendCloudOrder(direction2Cloud(LCOpenSDK_EventListener.Direction.Left), false);
                            break;
                        case R.id.ptz_right_btn:
                            sendCloudOrder(direction2Cloud(LCOpenSDK_EventListener.Direction.Right), false);
                            break;
                        case R.id.tv_bianbeijia:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.tv_bianbeijian:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.talkback_control_btn:
                            mTalkRingView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP: // 手指放开
                    switch (v.getId()) {
                        case R.id.ptz_top_btn:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_bottom_btn:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_left_btn:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_right_btn:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.tv_bianbeijia:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.tv_bianbeijian:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.talkback_control_btn:
                            mTalkRingView.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * Shorthand for the two-argument form with errorCode 0.
     */
    private void setPtzDirectionIv(int direction) {
        setPtzDirectionIv(direction, 0);

    }

    /**
     * With errorCode 0, direction 0 to 3 places the matching up, down, left or right twinkle icon
     * at that edge and shows it, and -1 hides it. A nonzero errorCode takes priority and shows one
     * of the four limit icons for the listed codes. Any other nonzero code, or a direction outside
     * 0 to 3, shows the view with its previous background and placement. The downward icons align
     * to the bottom of realplay_sv rather than to the parent.
     */
    private void setPtzDirectionIv(int direction, int errorCode) {

        if (direction != -1 && errorCode == 0) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            switch (direction) {
                case 0:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.up_twinkle);
                    layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
                case 1:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.down_twinkle);
                    layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.realplay_sv);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
                case 2:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.left_twinkle);
                    layout.addRule(RelativeLayout.CENTER_VERTICAL);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
                case 3:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.right_twinkle);
                    layout.addRule(RelativeLayout.CENTER_VERTICAL);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
            }
            mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
        } else if (errorCode != 0) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置上下左右限位图标
            switch (errorCode) {
                case 380515:// 云台向上滑动到限位位置
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_top_limit);
                    layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
                case 380516:// 云台向下滑动到限位位置
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_bottom_limit);
                    layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.realplay_sv);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
                case 380517:// 云台向左滑动到限位位置
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_left_limit);
                    layout.addRule(RelativeLayout.CENTER_VERTICAL);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
                case 380518:// 云台向右滑动到限位位置
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.ptz_right_limit);
                    layout.addRule(RelativeLayout.CENTER_VERTICAL);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mRealPlayPtzDirectionIv.setLayoutParams(layout);
                    break;
            }
            mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
        } else {
            mRealPlayPtzDirectionIv.setVisibility(View.GONE);
        }
    }

    private void ptzOption(EZConstants.EZPTZCommand in, EZConstants.EZPTZAction start) {

    }

    /**
     * True from openPtzPopupWindow until closePtzPopupWindow runs.
     */
    private boolean mIsOnPtz = false;// 当前是否是云台操作状态
    private RelativeLayout mPtzControlLy = null;// 云台控制布局
    private RingView mTalkRingView = null;// 对讲动画效果

    private boolean IsPTZOpen = false;

    /**
     * Closes any open popup first so that at most one exists, then inflates the controls and wires
     * the shared touch listener to the two zoom views and four direction buttons. tv_speed is
     * assigned here, so the speed dialog can only update a label after a popup has been opened.
     * The speed label starts from the stored speed, which is 1 ("适中") by default.
     */
    private void openPtzPopupWindow(final View anchorView) {
        closePtzPopupWindow();
        mIsOnPtz = true;
        setPlayScaleUI(1.0f, null, null);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup popupViewDZ = (ViewGroup) layoutInflater.inflate(R.layout.realplay_ptz_wnd, null, true);
        mPtzControlLy = (RelativeLayout) popupViewDZ.findViewById(R.id.ptz_control_ly);

        ImageButton closeBtn = (ImageButton) popupViewDZ.findViewById(R.id.ptz_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePtzPopupWindow();
            }
        });

        TextView bianbeijia = (TextView) popupViewDZ.findViewById(R.id.tv_bianbeijia);
        TextView bianbeijian = (TextView) popupViewDZ.findViewById(R.id.tv_bianbeijian);
        tv_speed = (TextView) popupViewDZ.findViewById(R.id.tv_speed);
        switch (speed){
            case 0: tv_speed.setText("慢速");break;
            case 1: tv_speed.setText("适中");break;
            case 2: tv_speed.setText("快速");break;
        }

        bianbeijia.setOnTouchListener(mOnTouchListener);
        bianbeijian.setOnTouchListener(mOnTouchListener);

        ImageButton topBtn = (ImageButton) popupViewDZ.findViewById(R.id.ptz_top_btn);
        topBtn.setOnTouchListener(mOnTouchListener);

        ImageButton bottomBtn = (ImageButton) popupViewDZ.findViewById(R.id.ptz_bottom_btn);
        bottomBtn.setOnTouchListener(mOnTouchListener);

        ImageButton leftBtn = (ImageButton) popupViewDZ.findViewById(R.id.ptz_left_btn);
        leftBtn.setOnTouchListener(mOnTouchListener);

        ImageButton rightBtn = (ImageButton) popupViewDZ.findViewById(R.id.ptz_right_btn);
        rightBtn.setOnTouchListener(mOnTouchListener);
        // The popup takes the current height of this view. That view is hidden when the screen was
        // created in landscape; the popup then wraps its controls.
        View heightView = findViewById(R.id.getHeight);
        int H = heightView.getVisibility() == View.GONE ? ViewGroup.LayoutParams.WRAP_CONTENT : heightView.getHeight();

        // The last argument makes the popup focusable. The background drawable set next, together
        // with outside-touchable, lets a tap outside the popup dismiss it.
        mPtzPopupWindow = new PopupWindow(popupViewDZ, ViewGroup.LayoutParams.MATCH_PARENT, H, true);
        mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mPtzPopupWindow.setFocusable(true);
        mPtzPopupWindow.setOutsideTouchable(true);
        mPtzPopupWindow.showAsDropDown(anchorView);
        // The fields are cleared before closePtzPopupWindow is called, so that call finds no
        // popup, does not dismiss again, and only resets mIsOnPtz.
        mPtzPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPtzPopupWindow = null;
                mPtzControlLy = null;
                closePtzPopupWindow();
            }
        });
        // Applies the settings made after showAsDropDown to the popup already on screen.
        mPtzPopupWindow.update();
    }


    private ListViewDialog listViewDialog = null;

    /**
     * 0 slow, 1 medium, 2 fast; it is kept across popups because each popup reads it when it
     * opens.
     */
    private int speed = 1;

    /**
     * A new dialog is built on every call. A click dismisses it first, then stores the chosen
     * position and updates the label; positions outside 0 to 2 change nothing. The width passed in
     * is 300dp converted to pixels.
     */
    private void initspeedDialog() {
        listViewDialog = ListViewDialog.getDialog(mContext, "选择云台控制速度", new String[]{"慢速", "适中", "快速"}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewDialog.dismiss();
                switch (position){
                    case 0:
                        speed = 0;
                        tv_speed.setText("慢速");
                        break;
                    case 1:
                        speed = 1;
                        tv_speed.setText("适中");
                        break;
                    case 2:
                        speed = 2;
                        tv_speed.setText("快速");
                        break;
                }
            }
        }, PopUtils.dip2px(mContext, 300));
            listViewDialog.show();
    }
    /**
     * Label inside the most recent popup; it is replaced on each open and still refers to the last
     * popup's view after that popup closes.
     */
    TextView tv_speed;


    /**
     * With no popup open this only clears mIsOnPtz; otherwise it dismisses the popup and drops the
     * references.
     */
    private void closePtzPopupWindow() {
        mIsOnPtz = false;
        if(mPtzPopupWindow != null) {
            dismissPopWindow(mPtzPopupWindow);
            mPtzPopupWindow = null;
            mPtzControlLy = null;
        }

    }

    /**
     * Skips the dismiss while the activity is finishing, and discards any exception thrown by
     * dismiss.
     */
    private void dismissPopWindow(PopupWindow popUpWindow) {
        if (popUpWindow != null) {
            if (!isFinishing()) {
                try {
                    popUpWindow.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Does not check isPlaying; it relies on the error code from snapShot. Only a successful
     * ".jpg" is passed to the media scanner.
     */
    public void capture() {
        String timeStr = "".replace("-", "");
        String sDir = getCaptureAndVideoPath(DHFilesType.DHImage, timeStr);
        int errorCode = playWindow.snapShot(sDir);
        if (errorCode == retOK) {
            MediaScannerConnection.scanFile(this, new String[]{sDir}, null, null);
            showToastMsgShort("截图成功");
        } else {
            showToastMsgShort("截图失败");
        }
    }

    /**
     * The icon and flag change whatever the SDK call does, because its outcome is not read.
     */
    public void stopAudio() {
        playWindow.stopAudio();
        mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
        getAudio = false;
    }

    /**
     * Called by onCreate and play right after the stream request, and by onClick only while
     * playing; the icon and flag are set without reading any result.
     */
    public void startAudio() {
        playWindow.playAudio();
        mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        getAudio = true;
    }

    private void setPlayScaleUI(float secale, CustomRect rectParent, CustomRect rectText) {
    }


    private void closeTalkPopupWindow(boolean left, boolean isPlay) {

    }
}
