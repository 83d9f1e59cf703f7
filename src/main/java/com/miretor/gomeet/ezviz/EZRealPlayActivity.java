/*
 * Shows one monitoring camera. If the starting Intent already carries camera info under the SDK's
 * extra key, that camera is shown at once. Otherwise the activity shows the camera name and a
 * loading text, then asks YsYunUtils.changeCamera for the camera using the token, app key, serial
 * and channel from the Intent, and shows it when the callback arrives. The title bar's left view
 * finishes the activity.
 */
package com.miretor.gomeet.ezviz;

import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityEzrealPlayBinding;
import com.miretor.gomeet.ezviz.videogo.ui.util.YsYunUtils;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 萤石云摄像头实时预览
 */
public class EZRealPlayActivity extends BaseActivity {

    private ActivityEzrealPlayBinding binding;
    private EZCameraInfo mCameraInfo;
    private EZDeviceInfo mDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEzrealPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.centerView.setText("视频监控");
        binding.titlebar.rightView.setVisibility(View.INVISIBLE);
        binding.titlebar.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvProjectName.setText(getIntent().getStringExtra("projectName"));
        mCameraInfo = (EZCameraInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_CAMERA_INFO");
        mDeviceInfo = (EZDeviceInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_DEVICE_INFO");
        // Returning here skips the lookup, so in this case the camera name and loading text are
        // never set.
        if (mCameraInfo != null) {
            showCamera();
            return;
        }
        binding.tvStreamType.setText(getIntent().getStringExtra("cameraName"));
        binding.tvDecodeType.setText("加载中...");
        // channelNo defaults to 1 when the extra is absent.
        YsYunUtils.changeCamera(this, getIntent().getStringExtra("accessToken"), getIntent().getStringExtra("appKey"),
                getIntent().getStringExtra("deviceSerial"), getIntent().getIntExtra("channelNo", 1), new DoSussessLoading() {
                    @Override
                    public void doNext(EZCameraInfo cameraInfo, EZDeviceInfo deviceInfo) {
                        mCameraInfo = cameraInfo;
                        mDeviceInfo = deviceInfo;
                        // The callback runs on a worker thread, so the view is updated on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCamera();
                            }
                        });
                    }
                });
    }

    private void showCamera() {
        // Reads mCameraInfo, so it must be non-null by the time this runs.
        binding.tvDecodeType.setText("通道" + mCameraInfo.getCameraNo());
    }

    /**
     * 切换摄像头成功后回调（在子线程）
     */
    public interface DoSussessLoading {
        void doNext(EZCameraInfo cameraInfo, EZDeviceInfo deviceInfo);
    }
}
