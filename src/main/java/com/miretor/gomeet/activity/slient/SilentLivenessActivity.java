/*
 * Runs a camera screen that either feeds preview frames to the silent liveness SDK or, when
 * liveness is not requested, runs a simple on-device face count, then hands the captured face
 * photo to a per-screen handler. The intent extra "from_where_activity" picks which
 * ISilentLiveNessImpl initData builds, and "isNeedLivess" picks the detection path. In liveness
 * mode the SDK is set up in onPostCreate, the listener starts it once it is ready, and
 * onPreviewFrame sends frames only while mStartInputData is set. The face-check path builds its
 * own JPEG and calls the same onSuccess, which saves the first image and passes its path to
 * onDetectOver. Lifecycle, back-key and activity-result events are forwarded to the handler.
 */
package com.miretor.gomeet.activity.slient;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ContractSendDataModel;
import com.miretor.gomeet.activity.contract.SilentLiveSignContractImpl;
import com.miretor.gomeet.activity.newwages.SilentLiveSignSettlementImpl;
import com.miretor.gomeet.activity.newwages.SilentLiveSignWagesImpl;
import com.miretor.gomeet.activity.slient.util.NetworkUtil;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveFindWorkerImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveSignBillPhotoImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveTrainAddWorkerImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveWorkerAttendImpl;
import com.miretor.gomeet.utils.FaceDetectorUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SilentLivenessActivity extends AbstractSilentLivenessActivity {
    private ISilentLiveNessImpl iSilentLiveNessImpl;//接口实现层
    private int where_from;        //判断从哪个界面跳转到当前界面

    private static final String API_KEY = "YOUR_API_KEY";//密钥信息
    private static final String API_SECRET = "YOUR_API_SECRET";
    /**
     * Set in onPostCreate and cleared in onDestroy only while it still points to this activity, so
     * destroying an older instance does not clear a newer one.
     */
    public static SilentLivenessActivity instance;
    private OnLivenessListener mLivenessListener = new OnLivenessListener() {

        // Time of the last tip shown, used to throttle tip changes.
        private long lastStatusUpdateTime;

        @Override
        public void onInitialized() {
            // Detection is started only in liveness mode, and setting mStartInputData lets
            // onPreviewFrame begin passing frames to the SDK.
            if (isNeedLivess) {
                SilentLivenessApi.start();             //表示可以进行检测了
                mStartInputData = true;
            }
        }

        // Tips are throttled to one change per 300 ms, except trackingStatus 0, which always
        // passes. For example, after a tip at 1000 ms, status 1 arriving at 1200 ms is dropped,
        // while status 0 at 1200 ms is shown.
        @Override
        public void onFaceStatusChanged(int trackingStatus, FaceOcclusion occlusion, int distanceStatus) {
            //添加采集频率，防止交替出现各种提示
            if (SystemClock.elapsedRealtime() - lastStatusUpdateTime < 300 && trackingStatus != 0) {
                return;
            }
            // Only the first matching case is shown, in this order: tracking missed, too close,
            // out of bounds, occlusion, too far, then detecting.
            if (trackingStatus == 1) {
                mTipsView.setText(R.string.common_tracking_missed);
            } else if (distanceStatus == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (trackingStatus == 2) {
                mTipsView.setText(R.string.common_tracking_out_of_bound);
            } else if (occlusion != null && occlusion.isOcclusion()) {
                // Each part with occlusion status 2 is appended, with "、" placed only between
                // parts, so a covered eye and mouth give "eye、mouth" inside the
                // common_tracking_covered format. Mouth is checked last, so it does not set
                // hasCovered.
                StringBuilder builder = new StringBuilder();
                boolean hasCovered = false;
                if (occlusion.getBrowOcclusionStatus() == 2) {
                    builder.append(getString(R.string.common_tracking_covered_brow));
                    hasCovered = true;
                }
                if (occlusion.getEyeOcclusionStatus() == 2) {
                    builder.append(hasCovered ? "、" : "");
                    builder.append(getString(R.string.common_tracking_covered_eye));
                    hasCovered = true;
                }
                if (occlusion.getNoseOcclusionStatus() == 2) {
                    builder.append(hasCovered ? "、" : "");
                    builder.append(getString(R.string.common_tracking_covered_nose));
                    hasCovered = true;
                }
                if (occlusion.getMouthOcclusionStatus() == 2) {
                    builder.append(hasCovered ? "、" : "");
                    builder.append(getString(R.string.common_tracking_covered_mouth));
                }
                mTipsView.setText(getString(R.string.common_tracking_covered, builder.toString()));
            } else if (distanceStatus == 1) {
                mTipsView.setText(R.string.common_face_too_far);
            } else {
                mTipsView.setText(R.string.common_detecting);
            }
            // The timestamp is updated after every tip that is shown, including status 0 tips that
            // skipped the throttle.
            lastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFailure(ResultCode resultCode, byte[] datas, List list, List<Rect> list1, String extraData, int extraType) {
            // Detect-fail and hack results go back to the caller as result_info, with
            // result_deal_error_inner false. Every other code shows an error here and marks the
            // error as handled inside. In both cases the result code is converted, and reBegin
            // then restarts detection and turns frame input back on.
            mStartInputData = false;
            mIsCanceled = false;
            Intent intent = new Intent();

            switch (resultCode) {
                case STID_E_DETECT_FAIL:
                case STID_E_HACK:
                    intent.putExtra("result_info", getErrorNotice(resultCode));
                    intent.putExtra("result_deal_error_inner", false);
                    setResult(ActivityUtils.convertResultCode(resultCode), intent);
                    break;
                default:
                    showError(getErrorNotice(resultCode));
                    intent.putExtra("result_deal_error_inner", true);
                    setResult(ActivityUtils.convertResultCode(resultCode), intent);
                    break;
            }
            reBegin(null);
        }

        @Override
        public void onSuccess(byte[] datas, List<byte[]> list, List<Rect> list1, String extraData, int extraType) {
            // The face-check path passes null for datas, so it skips the protobuf save.
            mStartInputData = false;
            mIsCanceled = false;
            if (datas != null && datas.length > 0) {
                FileUtil.saveDataToFile(datas, FILE_POTOBUF_RESULT);
            }
            if (list != null && !list.isEmpty()) {
                mLoadingView.setVisibility(View.GONE);
                // Only the first image is decoded and saved. Its file path goes to the handler
                // only for the sources listed below, and an empty list leaves the loading view
                // unchanged.
                String path = ImageUtils.saveBitmapToFile(BitmapFactory.decodeByteArray(list.get(0), 0, list.get(0).length));
                //面部识别后的公共类调用
                switch (where_from) {
                    case CodeContants.INTENT_SIGN_BILL:
                    case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER:
                    case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL:
                    case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND:
                    case CodeContants.SIGN_WAGES:
                    case CodeContants.SIGN_SETTLEMRNT:
                    case CodeContants.SIGN_CONTRACT:
                        if (iSilentLiveNessImpl != null)
                            iSilentLiveNessImpl.onDetectOver(path);
                        break;
                }
            }
        }

        @Override
        public void onOnlineCheckBegin() {
            // Frames stop while the SDK checks online, and the loading view stays visible until
            // reBegin hides it.
            mStartInputData = false;
            mLoadingView.setVisibility(View.VISIBLE);
        }
    };
    public static final int IMAGE_RESULT_OK = 38981;
    public static final int IMAGE_RESULT_CANCLE = 38982;

    @Override
    protected void onResume() {
        super.onResume();
        // reBegin clears the tip text, so the tracking-missed tip has to be set after it.
        if (iSilentLiveNessImpl != null)
            iSilentLiveNessImpl.contextResume();
        reBegin(null);
        mTipsView.setText(R.string.common_tracking_missed);//重新定义提示信息
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The extras are read before super.onPostCreate, so the fields are already set during that
        // call. Missing extras give -1, which builds no handler, and false, which selects the
        // face-check path.
        Intent intent = getIntent();
        where_from = intent.getIntExtra("from_where_activity", -1);
        isNeedLivess = intent.getBooleanExtra("isNeedLivess", false);
        super.onPostCreate(savedInstanceState);
        instance = this;//赋值
        // Without a network, the activity finishes with result 22 before initData or SDK setup, so
        // no handler or SDK is created.
        if (!NetworkUtil.isNetworkConnected(this)) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_silent_error_no_internet_permission));
            setResult(22, resultIntent);
            finish();
            return;
        }
        initData();
        if (isNeedLivess) {
            // The SDK is given the key pair, a licence file and four model files under FILES_PATH.
            // It reports back through mLivenessListener, starting with onInitialized.
            SilentLivenessApi.init(this, API_KEY, API_SECRET,
                    FILES_PATH + "SenseID_Liveness.lic",
                    FILES_PATH + "M_Detect_Hunter_SmallFace.model",
                    FILES_PATH + "M_Align_occlusion.model", FILES_PATH + "M_Liveness_Cnn_half.model",
                    FILES_PATH + "M_Liveness_Antispoofing.model", mLivenessListener);

            // Called only in liveness mode, since the face-check path never touches the SDK.
            SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
        }
    }

    //对各界面进行接口进行初始化
    private void initData() {
        // Each source code maps to one handler, and any other value leaves iSilentLiveNessImpl
        // null. Every later use checks it for null. isNeedLivess is passed as 1 or 0.
        switch (where_from) {
            case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND://班组签到
                iSilentLiveNessImpl = new SilentLiveWorkerAttendImpl(this, isNeedLivess ? 1 : 0);
                break;
            case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL://考勤班组
                iSilentLiveNessImpl = new SilentLiveFindWorkerImpl(this, isNeedLivess ? 1 : 0);
                break;
            case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER://添加实名认证（欠薪保）--线下补录
                iSilentLiveNessImpl = new SilentLiveTrainAddWorkerImpl(this, isNeedLivess ? 1 : 0);
                break;
            case CodeContants.INTENT_SIGN_BILL://工资批量发放--补签
                iSilentLiveNessImpl = new SilentLiveSignBillPhotoImpl(this, isNeedLivess ? 1 : 0);
                break;
            case CodeContants.SIGN_CONTRACT://电子劳务合同
                // The contract flow also takes the serialized "contractData" extra from the
                // launching intent.
                ContractSendDataModel contractSendDataModel = (ContractSendDataModel) getIntent().getSerializableExtra("contractData");
                iSilentLiveNessImpl = new SilentLiveSignContractImpl(this, isNeedLivess ? 1 : 0, contractSendDataModel);
                break;
            case CodeContants.SIGN_WAGES:
                iSilentLiveNessImpl = new SilentLiveSignWagesImpl(this, isNeedLivess ? 1 : 0);
                break;
            case CodeContants.SIGN_SETTLEMRNT:
                iSilentLiveNessImpl = new SilentLiveSignSettlementImpl(this, isNeedLivess ? 1 : 0);
                break;
        }
        if (iSilentLiveNessImpl != null)
            iSilentLiveNessImpl.init();
    }

    /**
     * 预览帧数据回调
     *
     * @param nv21Data 預覧幀数据
     * @param camera   相机
     */
    @Override
    public void onPreviewFrame(final byte[] nv21Data, Camera camera) {

        // Liveness frames are dropped until mStartInputData is set. Each frame goes to the SDK
        // with its preview size, the mask rectangle converted to picture coordinates, and the
        // camera rotation.
        if (isNeedLivess) {               //第二步：活体检测
            if (!mStartInputData) {
                return;
            }
            final int nv21Width = mSenseCamera.getPreviewSize().getWidth();
            final int nv21Height = mSenseCamera.getPreviewSize().getHeight();
            SilentLivenessApi.inputData(nv21Data, PixelFormat.NV21, new Size(nv21Width, nv21Height),
                    mCameraPreviewView.convertViewRectToPicture(getMaskBounds()),
                    true, mSenseCamera.getRotationDegrees());
        } else if (isNeedFaceCheck) {                           //第一步:进行简单人脸识别
            // The 200 ms sleep blocks the preview callback and slows frame sampling for every
            // source except attendance.
            if (where_from != CodeContants.INTENT_WORKER_SCAN_WORKERATTEND) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Bitmap bitmapNV21 = FaceDetectorUtils.decodeYuvToBitMap(nv21Data, mSenseCamera.getPreviewSize().getWidth(), mSenseCamera.getPreviewSize().getHeight());
            if (bitmapNV21 == null) {
                return;
            } else {
                // The frame is adjusted for the camera facing and scaled before faces are counted,
                // and frames with no face are dropped.
                bitmapNV21 = FaceDetectorUtils.getScaleBitmap(FaceDetectorUtils.getBitmipResult(bitmapNV21, mSenseCamera.getCameraFacing()));
                if (FaceDetectorUtils.findFacesNum(bitmapNV21) <= 0) {
                    return;
                } else {
                    // Only every sixth frame that contains a face triggers a capture. Frames one
                    // to five return early, and the sixth resets count to 0 and goes on.
                    if (++count % 6 != 0) {
                        return;
                    } else
                        count = 0;
                    // Clearing the flag stops further captures until faceDetectorInit sets it
                    // again.
                    isNeedFaceCheck = false;
                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    // The JPEG, at quality 100, is wrapped as the single list entry onSuccess
                    // expects.
                    bitmapNV21.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                    List<byte[]> mList = new ArrayList<>();
                    mList.add(bytearrayoutputstream.toByteArray());
                    mLivenessListener.onSuccess(null, mList, null, "", -1);                       //直接调用活体检测结果
                    try {
                        bytearrayoutputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Counts face-containing frames in face-check mode and is reset only when a capture fires.
     */
    private int count = 0;

    /**
     * Re-arms detection after a capture. Liveness mode restarts the SDK through reBegin, while
     * face-check mode sets the flag that onPreviewFrame tests.
     */
    public void faceDetectorInit() {
        if (isNeedLivess) {
            reBegin(null);
        } else {
            isNeedFaceCheck = true;
        }
    }

    @Override
    public void reBegin(ResultCode resultCode) {
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        if (isNeedLivess) {                              //重新开始的时候，把之前的现有检测结果停止。
            SilentLivenessApi.stop();
        }
        mStartInputData = true;
        mIsCanceled = true;
        if (isNeedLivess) {
            SilentLivenessApi.start();
        }
        mTipsView.setText(null);
    }

    /**
     * Rounds the float mask rectangle into a new integer Rect on each call.
     */
    public Rect getMaskBounds() {
        Rect rect = new Rect();
        mRectF.round(rect);
        return rect;
    }

    /**
     * Does nothing once the activity is finishing; otherwise it dismisses the given dialog and
     * re-arms detection.
     */
    public void reStartScan(final AlertDialog mAlertDialog) {
        //检测界面结束了
        if (isFinishing())
            return;
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
        faceDetectorInit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the train-add-worker source, the back key is consumed and passed to the handler's
        // contextFinish instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER == where_from) {
            if (iSilentLiveNessImpl != null) {
                iSilentLiveNessImpl.contextFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //页面控件的点击事件
    public void myclick(View v) {
        // left_view closes the screen, and btn_photochange switches cameras.
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.btn_photochange:
                changeCamera();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The handler is released and set to null so that any later callback skips it.
        if (iSilentLiveNessImpl != null) {
            iSilentLiveNessImpl.contextDestroy();
            iSilentLiveNessImpl = null;
        }
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is passed on to the handler, if one was built.
        if (iSilentLiveNessImpl != null) {
            iSilentLiveNessImpl.handlerStartActivityForResult(requestCode, resultCode, data);
        }
    }

}
