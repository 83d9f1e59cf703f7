/*
 * Scans QR codes and any other format MultiFormatReader supports, either from the camera preview
 * or from a gallery image, and passes the decoded text on according to the caller's
 * INTENT_KEY_FROM extra. onCreate picks an IScanQRcodeImpl for that extra. PC_LOGIN and TV_LOGIN
 * get none; for them the text is forwarded to PcCaptureLoginActivity instead. The camera opens
 * once the activity is resumed and the preview surface exists, reached through onResume or
 * surfaceCreated, and it is released in onPause. While isDecoding is true, each preview frame goes
 * through decode; a success clears the flag so frames are skipped until reStartScan sets it again.
 * The impl follows the activity's lifecycle: init in onCreate, contextFinish from finish, and
 * contextDestroy from onDestroy.
 */
package com.miretor.gomeet.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.PcCaptureLoginActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.impl.scanqrcodeimpl.IScanQRcodeImpl;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeNoticeAddWorkerImpl;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeObtainValueImpl;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeProjectImpl;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeWorkerDetailImpl;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQrcodeWorkerNoticeTrainAddImpl;
import com.miretor.gomeet.impl.scanqrcodeimpl.WorkerScanQRcodeAttendImpl;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描：解码相机预览帧（或相册中的图片），按from_where_activity交给对应的IScanQRcodeImpl处理
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Links the gallery pick started from tv_album to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 0x101;

    /**
     * The caller's INTENT_KEY_FROM value, 0 when the extra is absent; it decides both the impl and
     * whether handleDecode forwards the text to the login screen.
     */
    private int fromWhere;
    /**
     * Null for PC_LOGIN and TV_LOGIN, so each use either checks it or, as in handleDecode, is
     * reached only after the login cases have returned.
     */
    private IScanQRcodeImpl scanQRcodeImpl;
    /**
     * One reader is shared by camera frames and gallery images; it keeps the hints set in
     * onCreate, and decode resets it after every attempt.
     */
    private MultiFormatReader multiFormatReader = new MultiFormatReader();
    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Non-null only between a successful open and the release; openCamera and closeCamera both
     * test it, so repeated calls do nothing.
     */
    private Camera camera;
    /**
     * 得到结果后暂停解码，reStartScan后继续
     */
    private boolean isDecoding = true;
    /**
     * Torch state used by switchLight; it is cleared whenever the camera is released.
     */
    private boolean isLightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture);
        // Both hints stay with the reader for every later decodeWithState call: decoded text is
        // read as UTF-8, and TRY_HARDER spends more effort on each image.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        multiFormatReader.setHints(hints);

        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        });
        findViewById(R.id.lin_openandclose_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLight();
            }
        });

        // Values not listed get ScanQRcodeObtainValueImpl; the two login cases leave
        // scanQRcodeImpl null.
        fromWhere = getIntent().getIntExtra(CodeContants.INTENT_KEY_FROM, 0);
        switch (fromWhere) {
            case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL:
                scanQRcodeImpl = new ScanQRcodeWorkerDetailImpl(this);
                break;
            case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND:
                scanQRcodeImpl = new WorkerScanQRcodeAttendImpl(this);
                break;
            case CodeContants.INTENT_ACCOUNT_SCAN_PRO:
                scanQRcodeImpl = new ScanQRcodeProjectImpl(this);
                break;
            case CodeContants.INTENT_WORKER_SCAN_NOTICE_ADD:
                scanQRcodeImpl = new ScanQRcodeNoticeAddWorkerImpl(this);
                break;
            case CodeContants.INTENT_WORKER_SCAN_NOTICE_TTAIN_ADD:
                scanQRcodeImpl = new ScanQrcodeWorkerNoticeTrainAddImpl(this);
                break;
            case CodeContants.PC_LOGIN:
            case CodeContants.TV_LOGIN:
                // 网页、电视登录确认由PcCaptureLoginActivity处理
                break;
            default:
                scanQRcodeImpl = new ScanQRcodeObtainValueImpl(this);
                break;
        }
        if (scanQRcodeImpl != null) {
            scanQRcodeImpl.init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface survived the pause the camera opens at once; otherwise surfaceCreated
        // opens it when the surface appears.
        if (hasSurface) {
            openCamera();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera and stops frame callbacks while the screen is hidden;
        // onResume opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (scanQRcodeImpl != null) {
            scanQRcodeImpl.contextDestroy();
        }
        super.onDestroy();
    }

    private boolean finishing;

    @Override
    public void finish() {
        // an impl's contextFinish may finish the screen itself: it reaches super.finish() then
        if (scanQRcodeImpl != null && !finishing) {
            // Set before contextFinish runs, so a finish() call made from inside it skips the impl
            // and goes straight to super.finish().
            finishing = true;
            scanQRcodeImpl.contextFinish();
        }
        super.finish();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() gives the first back-facing camera, or null when there is none; a null
            // makes the next call throw into the catch.
            camera = Camera.open();
            camera.setPreviewDisplay(surfaceHolder);
            // Rotates only the on-screen preview to portrait; the frame bytes passed to
            // onPreviewFrame stay in sensor orientation.
            camera.setDisplayOrientation(90);
            // Frames reach onPreviewFrame from here until closeCamera removes the callback.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a camera that opened but then failed a later step; when open itself failed,
            // camera is still null and nothing happens.
            closeCamera();
            showToastMsgShort("打开相机失败，请检查相机权限");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping and releasing so that no frame is delivered
            // for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Reset so that the first switchLight after the camera reopens turns the torch on.
            isLightOn = false;
        }
    }

    /**
     * 打开、关闭闪光灯
     */
    private void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The flag flips first and then sets the mode: going from off to on sets FLASH_MODE_TORCH,
        // and going from on to off sets FLASH_MODE_OFF.
        isLightOn = !isLightOn;
        parameters.setFlashMode(isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        ((TextView) findViewById(R.id.tv_openandclose_light)).setText(isLightOn ? "轻触关闭" : "轻触照亮");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped while an earlier result is being handled.
        if (!isDecoding) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the decode area; PlanarYUVLuminanceSource reads its first
        // width*height bytes as luminance, which is the Y plane of the default NV21 preview
        // format.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no image URI.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(getImagePath(data.getData()));
        if (bitmap == null) {
            showToastMsgShort("图片读取失败");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The pixels are copied as packed ARGB ints, which RGBLuminanceSource converts to
        // luminance.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A picture can be tried after an earlier result has paused decoding; this resumes frame
        // decoding, and a successful decode below pauses it again.
        isDecoding = true;
        // decode returns false only when the reader finds no code, which is the only case that
        // shows this toast.
        if (!decode(new RGBLuminanceSource(width, height, pixels))) {
            showToastMsgShort("未识别到二维码");
        }
    }

    private String getImagePath(Uri uri) {
        // file URIs already carry the path; content URIs are resolved through the MediaStore DATA
        // column, which gives null when there is no cursor or no row.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 解码，成功时交给handleDecode
     */
    private boolean decode(LuminanceSource source) {
        String text;
        try {
            // HybridBinarizer turns the luminance into black and white before the reader searches
            // it; any ReaderException, such as not found, a bad checksum or a bad format, counts
            // as no result.
            text = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return false;
        } finally {
            // Runs after both success and failure, so each attempt starts from a clean reader
            // state.
            multiFormatReader.reset();
        }
        // Cleared before handleDecode so that frames arriving while the result is handled are
        // skipped.
        isDecoding = false;
        handleDecode(text);
        return true;
    }

    /**
     * 处理扫描结果
     */
    public void handleDecode(String result) {
        // Login scans never reach an impl: the text goes to PcCaptureLoginActivity as the value
        // extra, with login_type set to pc or tv, and then this screen closes.
        if (fromWhere == CodeContants.PC_LOGIN || fromWhere == CodeContants.TV_LOGIN) {
            Intent intent = new Intent(this, PcCaptureLoginActivity.class);
            intent.putExtra("login_type", fromWhere == CodeContants.PC_LOGIN ? "pc" : "tv");
            intent.putExtra("value", result);
            startActivity(intent);
            finish();
            return;
        }
        // Every other fromWhere was given an impl in onCreate, so scanQRcodeImpl is not null here.
        scanQRcodeImpl.handleDecode(result);
    }

    /**
     * 关闭结果弹窗，继续扫描
     */
    public void reStartScan(AlertDialog dialog) {
        // Once the screen is finishing, decoding stays paused and the dialog is left as it is.
        if (isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Decoding resumes with the next preview frame.
        isDecoding = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Both onResume and this callback can reach openCamera; this flag, together with
        // openCamera's own null check, ensures the camera is opened only once.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is released in onPause.
        hasSurface = false;
    }
}
