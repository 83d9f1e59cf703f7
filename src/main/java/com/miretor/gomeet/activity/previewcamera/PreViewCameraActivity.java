/*
 * Runs a camera preview that feeds frames to a face detector and, once the detector reports a
 * captured photo path, submits that photo to a server in the way chosen by the mode passed in the
 * launching intent. onCreate reads the mode and project data, onResume opens the camera and starts
 * a fresh PreviewFaceThread, and onPreviewFrame hands every third frame to PreviewImage. The
 * detector calls sendImagePathResult on this listener; that method runs on a new thread and posts
 * a message to handlertime, whose main-thread handler starts a sign-in upload, a training-worker
 * lookup, or nothing. Each outcome either opens a follow-up screen or queues message 17, which
 * dismisses the current dialog and turns face checking back on.
 */
package com.miretor.gomeet.activity.previewcamera;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.sign.NoMatchingAttendAcitity;
import com.miretor.gomeet.activity.sign.NoMatchingTrainWorkerActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreViewCameraActivity extends BaseActivity implements Camera.PreviewCallback, FaceDetectorListener {
    private SurfaceView mSurfaceView;
    /**
     * Launch mode from the "from_where_activity" extra, -1 when absent; it picks the title, the
     * branch in sendImagePathResult and what back navigation returns.
     */
    private int where_from;
    private TextView tv_title;
    private Camera mCamera;
    private long lastTime = 0;
    /**
     * Frame counter used only to thin the preview stream in onPreviewFrame.
     */
    private int mPreviewCount = 0;
    private List<ProjectInfo> proList;
    private SurfaceHolder mSurfaceHolder;
    private PreViewCameraUtils preViewCameraUtils = new PreViewCameraUtils();
    private String projectId;
    private String projectName;
    /**
     * Which camera initCamera opens; starts on the front camera and is flipped by changCamera.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private String projectCoordinate;
    private double baiduLongitude;
    private double baiduLatitude;
    private PreviewFaceThread mPreviewFaceThread;
    private ImageView iv_imageview;
    private boolean isStopChek = false;
    /**
     * Local path of the latest detector image, written on a worker thread in sendImagePathResult
     * and read later by both upload tasks.
     */
    private String photo = "";
    private List<WorkerInfo> listWorkerdata;//该项目已添加班组的工人组成的集合
    /**
     * Holds the most recently shown dialog so reStartScan can dismiss it; each show method
     * replaces it with a new one.
     */
    private AlertDialog alerBuilder;
    /**
     * Null when the extra is missing; handler case 20 turns that into an empty string before
     * upDataSignPhotoBitmap calls type.equals on it.
     */
    private String type = "";//temperature：温度
    /**
     * Filled from the temperature dialog before an upload, sent only when type is temperature, and
     * shown in the temperature result dialog.
     */
    private String temperature = "";//体温
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any layout or camera work; calling finish() from onCreate skips onResume,
        // so neither the camera nor the detector is ever set up without both permissions.
        if (!checkPermission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showToastMsgShort("需打开相机权限与存储权限");
            finish();
            return;
        }
        setContentView(R.layout.act_preview_camera);
        Intent intent = getIntent();
        where_from = intent.getIntExtra("from_where_activity", -1);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
        iv_imageview = (ImageView) findViewById(R.id.iv_imageview);
        mSurfaceHolder = mSurfaceView.getHolder();
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        // Coordinates default to 0 when not supplied; they are later sent as text by
        // concatenation, so 0 becomes "0.0".
        baiduLongitude = intent.getDoubleExtra("baiduLongitude", 0);
        baiduLatitude = intent.getDoubleExtra("baiduLatitude", 0);
        projectCoordinate = intent.getStringExtra("projectCoordinate");
        proList = (List<ProjectInfo>) intent.getSerializableExtra("proList");
        type = intent.getStringExtra("type");
        // Only the training add-worker mode reads the worker list; addTrainWorkers and both exit
        // paths rely on it being set here.
        if (CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER == where_from) {
            alerBuilder = new AlertDialog.Builder(this).create();
            listWorkerdata = (List<WorkerInfo>) getIntent().getSerializableExtra("listWorkerdata");
            projectId = getIntent().getStringExtra("projectId");
        }
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //返回键
                switch (where_from) {
                    // In training add-worker mode, back returns the possibly extended worker list
                    // with the matching result code instead of the default back behaviour; other
                    // modes fall through to super.
                    case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER:
                        Intent intent = new Intent();
                        intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                        setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent);
                        finish();
                        return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Modes other than these three keep whatever title the layout defines.
        switch (where_from) {
            case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL:
                tv_title.setText("查工人");
                break;
            case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND:
                tv_title.setText(projectName);
                break;
            case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER:
                tv_title.setText("人脸识别");
                break;
        }

    }

    public void reStartScan() {
        if (isFinishing()) {
            return;
        }
        // alerBuilder is null until a dialog exists, except in training mode where onCreate
        // pre-creates one that is never shown.
        if (alerBuilder != null) {
            alerBuilder.dismiss();
        }
    }

    private void startDetectThread() {
        // A new detector object is built on every onResume, with this activity as listener so
        // captured image paths come back through sendImagePathResult.
        mPreviewFaceThread = new PreviewFaceThread();
        mPreviewFaceThread.setmContext(mContext);
        mPreviewFaceThread.setFaceDetectorListener(this);
        // The detector is started from the main-thread handler 1000 ms after resume rather than at
        // once.
        handlertime.postDelayed(new Runnable() {
            public void run() {
                mPreviewFaceThread.startFaceThread();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened before the detector is created; onPause tears both down, so every
        // return to the foreground starts with a fresh camera and detector.
        initCamera();
        startDetectThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The detector is stopped before the camera is closed.
        mPreviewFaceThread.stopFaceThread();
        preViewCameraUtils.closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handlertime != null) {
            handlertime = null;
        }
    }

    /**
     * Camera init
     */
    private void initCamera() {
        // Posted to the SurfaceView so it runs after layout, when getWidth and getHeight report
        // real sizes instead of 0; this activity is passed as the Camera.PreviewCallback that
        // receives frames.
        mSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                preViewCameraUtils.openCamera(mSurfaceHolder, mSurfaceView.getWidth(), mSurfaceView.getHeight(), cameraFacing, PreViewCameraActivity.this);
                openCheckFace();
                lastTime = System.currentTimeMillis();
            }
        });
    }

    private void openCheckFace() {
        isStopChek = false;
    }

    private void closeCheckFace() {
        isStopChek = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read on every frame, so it always describes the camera currently
        // delivering frames, including after changCamera.
        Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
        // Wraps to 0 instead of overflowing once the count reaches Integer.MAX_VALUE.
        mPreviewCount = mPreviewCount >= Integer.MAX_VALUE ? 0 : mPreviewCount + 1;
        // Only every third frame is handed on: counts 3, 6, 9 pass while 1, 2, 4, 5 are skipped,
        // and the wrapped value 0 also passes.
        if (mPreviewCount % 3 == 0) {
            PreviewImage.setPreviewImageData(data, size.width, size.height, 1, cameraFacing, 90);// 设置预览图像，这里进行了旋转
        }
    }

    /**
     * 上传照片与坐标
     */
    public void upDataSignPhotoBitmap(final String photoImageUrl, final String projectId) {

        // The loading dialog is shown and removed on the main thread around a blocking multipart
        // post in doInBackground; in this class it is started only from handler case 20.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PreViewCameraActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String value = null;
                try {
                    Map<String, String> controlParams = new HashMap<String, String>();
                    controlParams.put("projectId", projectId);
                    // Doubles become text by concatenation, for example 116.4 is sent as "116.4".
                    controlParams.put("longitude", baiduLongitude + "");
                    controlParams.put("latitude", baiduLatitude + "");
                    controlParams.put("projectCoordinate", projectCoordinate);
                    // Requires type to be non-null, which handler case 20 guarantees; the
                    // temperature key is added only in temperature mode.
                    if (type.equals("temperature")) {
                        controlParams.put("temperature", temperature);
                    }
                    Map<String, String> dataParams = new HashMap<String, String>();
                    // The image goes as a file part taken from the photo field, the local path set
                    // in sendImagePathResult.
                    dataParams.put("signPhoto", photo);
                    controlParams.put("currId", getCurrId());
                    value = WebUtil.doJsonPostWithImage(PreViewCameraActivity.this, "attendance/subcontractor/insertEmployeesFaceSign/v6", controlParams, dataParams);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return value;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (PreViewCameraActivity.this == null) {
                    return;
                }
                // Results that arrive after the activity began finishing are dropped, so no
                // dialog, toast or new screen appears on a closing activity.
                if (PreViewCameraActivity.this.isFinishing()) {
                    return;
                }
                if (mDialog != null)
                    mDialog.dismiss();
                // Each branch that ends without a result dialog or a new screen queues message 17
                // for 3000 ms later, which restarts scanning.
                if (result == null) {
                    handlertime.sendEmptyMessageDelayed(17, 3000);
                    showToastMsgShort("网络异常，请检查网络");
                } else if ("filenotfound999".equals(result)) {
                    handlertime.sendEmptyMessageDelayed(17, 3000);
                    showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject jsonEntry = jsonObject.getJSONObject("entry");
                        // Read before branching; if entry or respMsg is missing, the JSONException
                        // branch below restarts scanning.
                        String respMsg = jsonEntry.getString("respMsg");
                        // 998 with a worker object shows a result dialog, and that dialog's method
                        // queues the restart; 998 without a worker restarts directly.
                        if (respCode == 998) {
                            if (!jsonEntry.isNull("worker")) {
                                JSONObject jsonWorker = jsonEntry
                                        .getJSONObject("worker");
                                if (type.equals("temperature"))
                                    showWorkerInfoTemperature(JsonUtils.getJsonValue(jsonWorker, "name", null), JsonUtils.getJsonValue(jsonWorker, "time", null), JsonUtils.getJsonValue(jsonWorker, "idImage", null));
                                else {
                                    showWorkerInfo(JsonUtils.getJsonValue(jsonWorker, "name", null), JsonUtils.getJsonValue(jsonWorker, "time", null), JsonUtils.getJsonValue(jsonWorker, "idImage", null));
                                }
                                //showFlag 大于0时提示消息
                                int showFlag = Integer.parseInt(JsonUtils.getJsonValue(jsonWorker, "showFlag", "0"));
                                if (showFlag > 0) {
                                    showToastMsgShort(JsonUtils.getJsonValue(jsonWorker, "msg", ""));
                                }

                            } else {
                                handlertime.sendEmptyMessageDelayed(17, 3000);
                            }

                        } else if (respCode == 104020) {
                            // 无人员信息匹配，需要录入人员信息
                            Intent intent = new Intent(mContext, NoMatchingAttendAcitity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("photoImageUrl", photo);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("latitude", baiduLatitude + "");
                            intent.putExtra("longitude", baiduLongitude + "");
                            intent.putExtra("projectCoordinate", projectCoordinate);
                            intent.putExtra("temperature", temperature);
                            intent.putExtra("type", type);
                            intent.putExtra("signPhoto", true);
                            // No restart is queued after opening this screen; when this activity
                            // returns to the foreground, onResume builds a new camera and
                            // detector.
                            PreViewCameraActivity.this.startActivity(intent);
                        } else {
                            //测温模式下不提示错误信息
                            handlertime.sendEmptyMessageDelayed(17, 3000);
                            if (!type.equals("temperature"))
                                showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handlertime.sendEmptyMessageDelayed(17, 3000);
                    }
                }
            }
        }.execute();
    }

    /**
     * temperature 时显示数据
     */
    private void showWorkerInfoTemperature(String workerName, String workerTime, String workerImage) {
        // Shows the recognised worker with the temperature typed earlier, for example input 36.5
        // appears as "实测温度：36.5℃"; message 17, queued for 3000 ms, later dismisses this dialog
        // through alerBuilder and restarts scanning.
        View viewWorkerInfo = LayoutInflater.from(mContext).inflate(
                R.layout.toast_show_workerinfo_view_face_temperature, null);
        ImageView iv_worker_face = (ImageView) viewWorkerInfo.findViewById(R.id.iv_worker_face);
        TextView tv_show_worker_name = (TextView) viewWorkerInfo.findViewById(R.id.tv_show_worker_name);
        TextView tv_show_worker_time = (TextView) viewWorkerInfo.findViewById(R.id.tv_show_worker_time);
        TextView tv_show_worker_temperature = (TextView) viewWorkerInfo.findViewById(R.id.tv_show_worker_temperature);
        // A null or empty image URL falls back to the bundled portrait.
        if (!TextUtils.isEmpty(workerImage)) {
            Glide.with(mContext).load(
                    "" + workerImage).into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait_big);
        }
        tv_show_worker_name.setText(workerName);
        tv_show_worker_time.setText("测温时间：" + workerTime);
        tv_show_worker_temperature.setText("实测温度：" + temperature + "℃");
        alerBuilder = new AlertDialog.Builder(mContext, 4).create();
        alerBuilder.setView(viewWorkerInfo);
        // An empty ColorDrawable is transparent, so only the inflated layout shows instead of the
        // dialog's default window background.
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
        alerBuilder.show();
        handlertime.sendEmptyMessageDelayed(17, 3000);
    }

    /**
     * 显示人员信息
     */
    private void showWorkerInfo(String workerName, String workerTime, String workerImage) {
        // Same flow as the temperature variant, but shows the project name from the intent instead
        // of a temperature and uses the default dialog style.
        View viewWorkerInfo = LayoutInflater.from(this).inflate(
                R.layout.toast_show_workerinfo_view_face, null);
        ImageView iv_worker_face = (ImageView) viewWorkerInfo.findViewById(R.id.iv_worker_face);
        TextView tv_show_worker_name = (TextView) viewWorkerInfo.findViewById(R.id.tv_show_worker_name);
        TextView tv_show_worker_time = (TextView) viewWorkerInfo.findViewById(R.id.tv_show_worker_time);
        TextView tv_show_worker_projectname = (TextView) viewWorkerInfo.findViewById(R.id.tv_show_worker_projectname);
        if (workerImage != null && !"".equals(workerImage)) {
            Glide.with(this).load(
                    "" + workerImage).into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait_big);
        }
        tv_show_worker_name.setText(workerName);
        tv_show_worker_time.setText(workerTime);
        tv_show_worker_projectname.setText(projectName);
        alerBuilder = new AlertDialog.Builder(this).create();
        alerBuilder.setView(viewWorkerInfo);
        alerBuilder.show();
        handlertime.sendEmptyMessageDelayed(17, 3000);
    }

    /**
     * 显示添加通知工人（提醒版实名制）
     */
    private void showWorkerInfoNotiTrain(String workerName, String contractName, String workerImage) {
        // Confirms a worker just appended to the training list, for example contract name A is
        // shown as "所属班组：A组"; called only from addTrainWorkers.
        View viewWorkerInfo = LayoutInflater.from(this).inflate(
                R.layout.toast_show_noti_train_workerinfo_view, null);
        ImageView iv_worker_face = (ImageView) viewWorkerInfo.findViewById(R.id.iv_worker_face);
        TextView tv_workerName = (TextView) viewWorkerInfo.findViewById(R.id.tv_workerName);
        TextView tv_contractName = (TextView) viewWorkerInfo.findViewById(R.id.tv_contractName);
        if (workerImage != null && !"".equals(workerImage)) {
            Glide.with(this).load(
                    "" + workerImage).into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait);
        }
        tv_workerName.setText("员工姓名：" + workerName);
        tv_contractName.setText("所属班组：" + contractName + "组");
        alerBuilder = new AlertDialog.Builder(this, 4).create();
        alerBuilder.setView(viewWorkerInfo);
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
        alerBuilder.show();
        handlertime.sendEmptyMessageDelayed(17, 3000);
    }

    /**
     * 提醒版实名制
     */
    public void addTrainWorkers(final String photoImageUrl, final String projectId) {
        // Started only from handler case 22, which runs only in training add-worker mode, so
        // listWorkerdata has been read from the intent.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String value = null;
                Map<String, Object> controlParams = new HashMap<String, Object>();
                // The existence check is on the local photo path, while the server receives
                // photoImageUrl, the address from uploadImageToYun ("" if that upload failed); a
                // missing local file returns the sentinel without any request.
                if (SDCardUtils.isFileExists(photo)) {
                    controlParams.put("face", photoImageUrl);
                    controlParams.put("projectId", projectId);
                    value = WebOkHttpApi.doPostJson("notification/all/train/addWorkerByFace/v2", controlParams);
                } else {
                    value = "filenotfound999";
                }
                return value;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (PreViewCameraActivity.this == null) {
                    return;
                }
                if (PreViewCameraActivity.this.isFinishing()) {
                    return;
                }
                if (mDialog != null)
                    mDialog.dismiss();
                if (result == null) {
                    handlertime.sendEmptyMessageDelayed(17, 3000);
                    showToastMsgShort("网络异常，请检查网络");
                } else if ("filenotfound999".equals(result)) {
                    handlertime.sendEmptyMessageDelayed(17, 3000);
                    showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject jsonEntry = jsonObject.getJSONObject("entry");
                        String respMsg = jsonEntry.getString("respMsg");
                        // 1 means the server matched the face to a worker.
                        if (respCode == 1) {
                            if (!jsonEntry.isNull("result")) {
                                JSONObject jsonResult = jsonEntry
                                        .getJSONObject("result");
                                // Counts list entries whose id equals the returned workerId; any
                                // match means the worker is already in the list, so nothing is
                                // appended.
                                int count = 0;
                                for (WorkerInfo workerinfo :
                                        listWorkerdata) {
                                    if (workerinfo.getWorkerId().equals(JsonUtils.getJsonValue(jsonResult, "workerId", null))) {//判断是否已经添加了该员工。
                                        count++;
                                    }
                                }
                                if (count > 0) {
                                    handlertime.sendEmptyMessageDelayed(17, 3000);
                                    showToastMsgShort("您已经添加该工人，请不要重复添加！！！");
                                } else {
                                    // New entries carry only id, name, subcontractor id and
                                    // subcontractor name; the list goes back to the caller on back
                                    // press or the left button.
                                    WorkerInfo workerinfo = new WorkerInfo();
                                    workerinfo.setWorkerId(JsonUtils.getJsonValue(jsonResult, "workerId", null));
                                    workerinfo.setName(JsonUtils.getJsonValue(jsonResult, "workerName", null));
                                    workerinfo.setSubcontractorId(JsonUtils.getJsonValue(jsonResult, "subcontractorId", null));
                                    workerinfo.setSubcontractorName(JsonUtils.getJsonValue(jsonResult, "contractName", null));
                                    listWorkerdata.add(workerinfo);
                                    showWorkerInfoNotiTrain(JsonUtils.getJsonValue(jsonResult, "workerName", null), JsonUtils.getJsonValue(jsonResult, "contractName", null), JsonUtils.getJsonValue(jsonResult, "idIdimage", null));
                                }
                            } else {
                                handlertime.sendEmptyMessageDelayed(17, 3000);
                                showToastMsgShort("没有这个工人");
                            }
                        } else if (respCode == 11302) {
                            // 11302 hands the photo and current list to
                            // NoMatchingTrainWorkerActivity under request code 279, and
                            // onActivityResult takes the updated list back; no restart is queued
                            // here.
                            Intent intent = new Intent(mContext, NoMatchingTrainWorkerActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("photoImageUrl", photo);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                            startActivityForResult(intent, 279);
                        } else {
                            handlertime.sendEmptyMessageDelayed(17, 3000);
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // Malformed responses restart scanning and show a generic error toast.
                        e.printStackTrace();
                        handlertime.sendEmptyMessageDelayed(17, 3000);
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Click handler for layout views by id; left_view mirrors the back-key handling, so both exits
     * return the same list in training mode.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                if (CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER == where_from) {
                    Intent intent = new Intent();
                    intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                    setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_photochange:
                changCamera();
                break;
        }
    }

    /**
     * Closes the current camera before flipping between front and back, then reopens through
     * initCamera, which also calls openCheckFace and resets lastTime; the detector thread keeps
     * running across the switch.
     */
    private void changCamera() {
        preViewCameraUtils.closeCamera();
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        initCamera();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the training result code replaces the list; if the returned list is empty this
        // screen finishes too, without calling setResult.
        if (requestCode == 279) {
            if (resultCode == CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER) {
                listWorkerdata = (List<WorkerInfo>) data.getSerializableExtra("listWorkerdata");
                if (listWorkerdata.size() == 0) {
                    finish();
                }
            }
        }
    }

    @Override
    public void sendImagePathResult(final String imagePath) {
        // Runs on a new thread because two modes upload the image over the network first; results
        // reach the main thread only as handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The message is obtained before the switch, and the default branch never sends
                // it.
                final Message message = handlertime.obtainMessage();
                // photo is written here, off the main thread, and read later by the upload tasks.
                photo = imagePath;
                switch (where_from) {
                    case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND://门禁
                        // No obj is set in this mode, so handler case 20 passes null along and the
                        // upload reads the photo field instead.
                        message.what = 20;
                        handlertime.sendMessage(message);
                        break;
                    case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL://查工人
                        // The cloud address from uploadImageToYun, or "" if it failed, becomes the
                        // message payload.
                        message.obj = uploadImageToYun(imagePath);
                        message.what = 21;
                        handlertime.sendMessage(message);
                        break;
                    case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER:
                        message.obj = uploadImageToYun(imagePath);
                        message.what = 22;
                        handlertime.sendMessage(message);
                        break;
                    default:
                        break;
                }
            }
        }).start();
    }

    /**
     * 上传照片到云端
     */
    public String uploadImageToYun(String filePath) {
        // Returns "" unless the upload succeeds and the response contains entry.result; callers
        // receive that empty string as the address.
        String value = "";
        Map<String, String> controlParams = new HashMap<String, String>();
        Map<String, String> dataParams = new HashMap<String, String>();
        controlParams.put("code", "10013");
        dataParams.put("photo", filePath);
        try {
            // Blocking network call that must stay off the main thread; sendImagePathResult runs
            // it on its worker thread.
            value = new JSONObject(WebUtil.doJsonPostWithImage(PreViewCameraActivity.this, "common/attachment/subcontractor/uploadPhotoSingle/v2", controlParams, dataParams)).getJSONObject("entry").getString("result");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper
     * and handleMessage may touch views and start AsyncTasks.
     */
    private Handler handlertime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20: //门禁
                    // Normalises a missing type to "" once here, so the later type.equals calls in
                    // upDataSignPhotoBitmap never see null.
                    type = type == null ? "" : type;
                    if (type != null && type.equals("temperature"))
                        DialogUtils.showEditTemperatureDialog(PreViewCameraActivity.this, "填写温度", "确定", new EditDialogListener() {
                            @Override
                            public void doDialogClick(String input) {
                                if (!TextUtils.isEmpty(input)) {
                                    temperature = input;
                                    upDataSignPhotoBitmap((String) msg.obj, projectId);
                                } else {
                                    showToastMsgShort("请输入温度");
                                }
                            }
                        });
                    else
                        upDataSignPhotoBitmap((String) msg.obj, projectId);
                    break;
                // In worker-lookup mode the image is uploaded in sendImagePathResult, but nothing
                // further happens here and no restart is queued.
                case 21://查工人
                    break;
                // Dismisses the last result dialog, then lets the current detector thread check
                // faces again; the face-check step still runs while finishing.
                case 17: //重新开始扫描
                    reStartScan();
                    mPreviewFaceThread.setNeedFaceCheck(true);
                    break;
                // The payload is the cloud address produced by uploadImageToYun in
                // sendImagePathResult.
                case 22: //提醒板实名制
                    addTrainWorkers((String) msg.obj, projectId);
                    break;
            }
        }
    };

}
