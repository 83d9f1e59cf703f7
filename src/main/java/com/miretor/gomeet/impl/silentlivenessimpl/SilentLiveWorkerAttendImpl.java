/*
 * Records one attendance check-in or check-out after a silent liveness scan has saved a face
 * photo. init reads the project and location extras from the hosting Activity's intent and adds an
 * in/out selector that sets machineType. onDetectOver asks the server whether project function 20
 * is on, which decides photoCut, then shrinks (and, when photoCut is set, face-crops) the photo
 * file, optionally asks for a temperature, and calls upDataSignPhotoBitmap to post the sign
 * record. Most outcomes end by posting message 17 to handlertime, which closes the worker card and
 * restarts the scan through LivenessIntentUtils.reScan; contextDestroy drops any restart still
 * pending.
 */
package com.miretor.gomeet.impl.silentlivenessimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.sign.NoMatchingAttendAcitity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.fragment.homefragment.ApplyPageData;
import com.miretor.gomeet.utils.FaceCj;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-screen state that init reads once and both async tasks reuse; context must be an
 * Activity, because every step casts it to one.
 */
public class SilentLiveWorkerAttendImpl implements ISilentLiveNessImpl{
    private Context context;
    private String projectId, projectName,projectCoordinate;
    private double baiduLongitude, baiduLatitude;
    /**
     * Passed unchanged to LivenessIntentUtils.reScan, so a restart keeps the same liveness mode.
     */
    private int livenessType = 0;
    /**
     * Decides the signType field of the upload: "07" when true, "08" when false.
     */
    private boolean isNeedLivess = false;
    /**
     * Sign direction sent to the server: "2" for the in button and "3" for out; it starts as "2",
     * so init checks the in button.
     */
    private String machineType = "2";
    /**
     * Intent extra that can be null until onDetectOver turns null into empty; the value
     * "temperature" switches on the temperature dialog, the temperature request field and the
     * temperature worker card.
     */
    private String type="";
    /**
     * Filled from the temperature dialog and kept until the next entry; it is sent and shown only
     * in temperature mode.
     */
    private String temperature = "";
    /**
     * Only forwarded to the no-match screen.
     */
    private int nameFlag=0;
    /**
     * The worker card shown most recently; handlertime dismisses it.
     */
    private AlertDialog alerBuilder;

    //是否需要进行面部裁剪
    private boolean photoCut=false;

    /**
     * Only stores the arguments; init must still run before a scan result arrives, because the
     * project fields are read there.
     */
    public SilentLiveWorkerAttendImpl(Context context, int livessType) {
        this.context = context;
        this.livenessType = livessType;
    }

    @Override
    public void init() {
        // Every extra comes from the Activity hosting this object; a missing string stays null and
        // a missing number or flag falls back to 0 or false.
        projectId = ((Activity) context).getIntent().getStringExtra("projectId");
        projectName = ((Activity) context).getIntent().getStringExtra("projectName");
        baiduLongitude = ((Activity) context).getIntent().getDoubleExtra("baiduLongitude", 0);
        baiduLatitude = ((Activity) context).getIntent().getDoubleExtra("baiduLatitude", 0);
        projectCoordinate =((Activity) context).getIntent().getStringExtra("projectCoordinate");
        isNeedLivess = ((Activity) context).getIntent().getBooleanExtra("isNeedLivess", false);
        nameFlag = ((Activity) context).getIntent().getIntExtra("nameFlag",0);
        type = ((Activity) context).getIntent().getStringExtra("type");
        ((TextView) ((Activity) context).findViewById(R.id.tv_title)).setText(projectName);
        RelativeLayout rlShow= ((Activity) context).findViewById(R.id.rl_bgShow);
        View selectView = LayoutInflater.from(context).inflate(R.layout.layout_attend_inorout,rlShow,false);
        rlShow.addView(selectView);
        // These params belong to the view already added above, so adding the bottom rule here
        // still takes effect on the next layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RadioButton attendIn = selectView.findViewById(R.id.rb_attendIn);
        RadioButton attendOut = selectView.findViewById(R.id.rb_attendOut);
        if(machineType.equals("3")){
            attendOut.setChecked(true);
        }else {
            attendIn.setChecked(true);
        }
        // A click only changes machineType; the choice is read later, when the upload task builds
        // its request.
        attendIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType ="2";
            }
        });

        attendOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType ="3";
            }
        });

    }

    /**
     * 计算图片的缩放比例
     */
    public int getSampleSize(int srcWidth, int srcHeight, int desWidth, int desHeight) {
        // Each halving of a side adds 2 instead of doubling, and the larger of the two counts
        // wins. Example: 1440x1920 toward 360x480 halves each side twice (1440->720->360,
        // 1920->960->480), so both counts are 4 and 4 is returned. A side already within its
        // target adds nothing, so 0 can come back, and the decoder treats that like 1.
        int sampleSizeW = 0;
        int sampleSizeH = 0;
        int width = srcWidth;
        // 如果原始图片宽度大于目标图片宽度，则缩小比例
        while (width > desWidth) {
            width = width / 2;
            sampleSizeW += 2;
        }
        int height = srcHeight;
        // 如果原始图片高度大于目标图片高度，则缩小比例
        while (height > desHeight) {
            height = height / 2;
            sampleSizeH += 2;
        }

        return sampleSizeW > sampleSizeH ? sampleSizeW : sampleSizeH;
    }

    /**
     * 此方法适合在不知道压缩比例的情况下
     * @param srcFile 源图片文件
     * @param desFilePth 目标文件路径
     * @return 压缩后的图片文件
     */
    public File bitmapCompress(File srcFile, String desFilePth,int desWidth,int desHeight) {

        // A missing source file is an unchecked error, while an empty destination path returns
        // null without touching any file.
        if (srcFile == null || !srcFile.exists()) {
            throw new RuntimeException("图片文件不存在");
        }
        if (TextUtils.isEmpty(desFilePth)) {
            return null;
        }

        String desFileName;
        // Any extension is swapped for .jpg, for example /x/face.png becomes /x/face.jpg, so a
        // path that already ends in .jpg is overwritten in place.
        if (desFilePth.contains(".")) {
            desFileName = desFilePth.substring(0, desFilePth.lastIndexOf("."));
            desFileName = desFileName + ".jpg";
        } else {
            desFileName = desFilePth + ".jpg";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();

		/* 此属性被设置为true时BitmapFactory.decodeFile()并不返回一个Bitmap对象，
        而是返回一部分Bitmap的属性用于描述图片的信息如“宽度和高度”
		 */
        options.inJustDecodeBounds = true;
        // The first decode only fills outWidth and outHeight, so the sample size is chosen before
        // any pixels are allocated; the second decode, with bounds-only mode off, loads the scaled
        // bitmap.
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, desWidth, desHeight);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 判断需要裁剪
        if(photoCut){
            // The cropped bitmap from FaceCj replaces the decoded one, so the JPEG encode and the
            // recycle below act on the cropped image.
            bitmap = FaceCj.cutFace(bitmap,context);
        }
        //质量压缩方法，100表示压缩率，表示不压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The pixels are already encoded into baos, so the bitmap is released before the file
        // write.
        bitmap.recycle();

        FileOutputStream fos = null;
        File desFile = new File(desFileName);
        try {

            // Write failures are only printed, and desFile is returned either way, so the return
            // value does not show whether the bytes were written.
            if (!desFile.exists()) {
                desFile.createNewFile();
            }
            fos = new FileOutputStream(desFile);
            fos.write(baos.toByteArray());

            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return desFile;
    }

    /**
     * 此方法适合在不知道压缩比例的情况下
     * @param srcFile 源图片文件
     * @param desFilePth 目标文件路径
     * @return 压缩后的图片文件
     */
    public File bitmapCompress(File srcFile, String desFilePth) {

        // Same steps as the four-argument version, but with a fixed 174x207 target and no face
        // crop.
        if (srcFile == null || !srcFile.exists()) {
            throw new RuntimeException("图片文件不存在");
        }
        if (TextUtils.isEmpty(desFilePth)) {
            return null;
        }

        String desFileName;
        if (desFilePth.contains(".")) {
            desFileName = desFilePth.substring(0, desFilePth.lastIndexOf("."));
            desFileName = desFileName + ".jpg";
        } else {
            desFileName = desFilePth + ".jpg";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();

		/* 此属性被设置为true时BitmapFactory.decodeFile()并不返回一个Bitmap对象， 
        而是返回一部分Bitmap的属性用于描述图片的信息如“宽度和高度”
		 */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        // Example: a 360x480 file halves twice per side (360->180->90 and 480->240->120), which
        // gives 4.
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, 174, 207);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //质量压缩方法，100表示压缩率，表示不压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bitmap.recycle();

        FileOutputStream fos = null;
        File desFile = new File(desFileName);
        try {

            if (!desFile.exists()) {
                desFile.createNewFile();
            }
            fos = new FileOutputStream(desFile);
            fos.write(baos.toByteArray());

            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return desFile;
    }



    /**
     * Called once the liveness scan has saved a photo at photoImageUrl; it runs the config query,
     * then the image processing and upload, and a non-cancelable loading dialog blocks input while
     * the query runs.
     */
    @Override
    public void onDetectOver(final String photoImageUrl) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.setCancelable(false);
                mDialog.show();
            }


            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, Object> model = new HashMap();
                    model.put("projectId", projectId);
                    // Function type 20 is the one whose enabled state sets photoCut in
                    // onPostExecute.
                    model.put("funcType", "20");

                    String result = WebOkHttpApi.doPostJson("module/all/queryProjectOpenFuncByType/v1", model);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null result tells onPostExecute that the request failed.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                // On a failed query or bad JSON, photoCut keeps whatever the previous scan set
                // (false on the first scan), and processing continues anyway.
                if (result == null) {
                    ToastUtil.showToast(context, "发送失败，请重试");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(json,context);
                        // The value is discarded, but a missing entry or respMsg throws here and
                        // skips the photoCut update.
                        json.getJSONObject("entry").getString("respMsg");

                        if (respCode == 1) {
                            //需要图片裁剪
                            photoCut = true;
                        } else {
                            //不需要图片裁剪
                            photoCut = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //压缩图片，需要时进行面部裁剪
                bitmapCompress(new File(photoImageUrl), photoImageUrl,360,480);
                if (photoCut) {
                    bitmapCompress(new File(photoImageUrl), photoImageUrl);
                }

                // Turns a null intent extra into an empty string, so the equals checks here and in
                // the upload task do not throw.
                type = type == null ? "":type;
                if(type.equals("temperature")){
                    DialogUtils.showEditTemperatureDialog(context, "填写温度", "确定", new EditDialogListener() {
                        @Override
                        public void doDialogClick(String message) {
                            // Empty input only shows a toast, and no upload starts.
                            if(!TextUtils.isEmpty(message)){
                                temperature = message;
                                upDataSignPhotoBitmap(photoImageUrl, projectId);
                            }else {
                                ToastUtil.showToast(context, "请输入温度");
                            }
                        }
                    });
                }else {
                    upDataSignPhotoBitmap(photoImageUrl, projectId);
                }
            }
        }.execute();
    }


    /**
     * 上传照片
     */
    public String uploadImageToYun(String photoImageUrl) {
        // Posts the photo as the multipart field "photo" with code 10013 and returns entry.result
        // from the reply; any IO or JSON failure returns an empty string.
        Map<String, String> map = new HashMap();
        Map<String, String> files = new HashMap();
        String url = "common/attachment/subcontractor/uploadPhotoSingle/v2";
        String msg = "";
        map.put("code", "10013");
        //图片地址
        files.put("photo", photoImageUrl);
        try {
            String result = WebUtil.doPostWithImage(context, url, map, files);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object = jsonObject.getJSONObject("entry");
            msg = object.getString("result");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * 上传数据到后台
     */
    public void upDataSignPhotoBitmap(final String photoImageUrl, final String projectId) {
        // Shows a loading dialog, posts the sign record with the photo on a background thread,
        // then acts on the reply in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String url = "attendance/subcontractor/insertEmployeesFaceSign/v6";
                    Map param = new HashMap();
                    param.put("projectId", projectId);
                    param.put("longitude", baiduLongitude + "");
                    param.put("latitude", baiduLatitude + "");
                    param.put("projectCoordinate", projectCoordinate);
                    // Precondition: type must be non-null; onDetectOver normalizes it before
                    // calling this method.
                    if(type.equals("temperature")){
                        param.put("temperature", temperature);
                    }
                    param.put("signType", isNeedLivess ? "07" : "08");
                    param.put("machineType", machineType);

                    Map<String, String> file = new HashMap<>();
                    file.put("signPhoto", photoImageUrl);
                    // currId is read from ApplyPageData at upload time.
                    param.put("currId", ApplyPageData.getCurrId());
                    String result = WebUtil.doJsonPostWithImage(context, url, param, file);
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException becomes null, which onPostExecute reports as a network error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // When the Activity is closing, only the dialog is dismissed: no toast, no file
                // deletion and no restart are scheduled.
                if(context==null){
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    return;
                }

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Intent mIntent=null;
                if (result == null) {
                    //打卡失败需要收到返回3秒后开启新的打卡
                    handlertime.sendEmptyMessageDelayed(17, 3000);
                    ToastUtil.showToast(context, "网络异常，请检查网络");
                } else if("filenotfound999".equals(result)){
                    handlertime.sendEmptyMessageDelayed(17, 3000);
                    ToastUtil.showToast(context, "未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject mJson = new JSONObject(result);
                        int respCode = mJson.getInt("respCode");
                        JSONObject entry = mJson.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");

                        // 998 is handled as a match: with a worker object the worker card is
                        // shown, and the card schedules the restart itself; without one, only the
                        // restart is scheduled. The local photo is deleted in both cases.
                        if (respCode == 998) {
                            if (!entry.isNull("worker")) {
                                JSONObject workerJson = entry.getJSONObject("worker");
                                if(type.equals("temperature")){
                                    showWorkerInfoTemperature(JsonUtils.getJsonValue(workerJson, "name", null), JsonUtils.getJsonValue(workerJson, "time", null), JsonUtils.getJsonValue(workerJson, "idImage", null));
                                    SDCardUtils.deleteFile(photoImageUrl);
                                }else {
                                    showWorkerInfo(JsonUtils.getJsonValue(workerJson, "name", null), JsonUtils.getJsonValue(workerJson, "time", null), JsonUtils.getJsonValue(workerJson, "idImage", null));
                                    SDCardUtils.deleteFile(photoImageUrl);
                                }
                                // showFlag defaults to "0", so the toast with msg appears only
                                // when the server sends a positive value.
                                int showFlag = Integer.parseInt(JsonUtils.getJsonValue(workerJson, "showFlag", "0"));
                                String msg = JsonUtils.getJsonValue(workerJson, "msg", "");
                                if (showFlag > 0) {
                                    ToastUtil.showToast(context, msg);
                                }
                            } else {
                                //打卡失败需要收到返回3秒后开启新的打卡
                                handlertime.sendEmptyMessageDelayed(17, 3000);
                                SDCardUtils.deleteFile(photoImageUrl);
                            }
                        } else if (respCode == 104020) {
                            mIntent = new Intent(context, NoMatchingAttendAcitity.class);
                            mIntent.putExtra("projectId", projectId);
                            mIntent.putExtra("photoImageUrl", photoImageUrl);
                            mIntent.putExtra("projectName", projectName);
                            mIntent.putExtra("latitude", baiduLatitude + "");
                            mIntent.putExtra("longitude", baiduLongitude + "");
                            mIntent.putExtra("projectCoordinate", projectCoordinate);
                            mIntent.putExtra("isNeedLivess", isNeedLivess);
                            mIntent.putExtra("machineType", machineType);
                            mIntent.putExtra("temperature", temperature);
                            mIntent.putExtra("nameFlag",nameFlag);
                            mIntent.putExtra("type", type);
                            mIntent.putExtra("signPhoto", true);
                            context.startActivity(mIntent);
                            LivenessIntentUtils.reScan(context, livenessType);
                        } else {
                            handlertime.sendEmptyMessageDelayed(17, 3000);
                            SDCardUtils.deleteFile(photoImageUrl);
                            if(!type.equals("temperature")){
                                ToastUtil.showToast(context, respMsg);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed still restarts the scan but leaves the
                        // photo file in place.
                        e.printStackTrace();
                        handlertime.sendEmptyMessageDelayed(17, 3000);
                    }
                }

            }


        }.execute();

    }


    /**
     * 显示测温工人信息
     *
     * @param strWorkername 工人姓名
     * @param strTime       打卡时间
     * @param image         工人头像地址
     */
    private void showWorkerInfoTemperature(String strWorkername, String strTime, String image) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.toast_show_workerinfo_view_face_temperature, null);
        // Same card as showWorkerInfo, but it shows the measured temperature from the field
        // instead of the project name.
        ImageView iv_worker = (ImageView) view.findViewById(R.id.iv_worker_face);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_show_worker_name);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_show_worker_time);
        TextView tv_temperature = (TextView) view.findViewById(R.id.tv_show_worker_temperature);
        if (!TextUtils.isEmpty(image)) {
            Glide.with(context).load("" + image).into(iv_worker);
        } else {
            iv_worker.setImageResource(R.drawable.portrait_big);
        }
        tv_name.setText(strWorkername);
        tv_time.setText("测温时间：" + strTime);
        tv_temperature.setText("实测温度："+temperature+"℃");
        // Each call creates a new dialog and replaces alerBuilder, so only the latest card is
        // dismissed by handlertime.
        alerBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        alerBuilder.setView(view);
        // A ColorDrawable with no color is transparent, so only the inflated card is visible.
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
        alerBuilder.show();
        // Keeps the card up for 3 seconds; message 17 then dismisses it and restarts the scan.
        handlertime.sendEmptyMessageDelayed(17,
                3000);
    }


    /**
     * 显示工人信息
     *
     * @param strWorkername 工人姓名
     * @param strTime       打卡时间
     * @param image         工人头像地址
     */
    private void showWorkerInfo(String strWorkername, String strTime, String image) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.toast_show_workerinfo_view_face, null);
        ImageView iv_worker = (ImageView) view.findViewById(R.id.iv_worker_face);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_show_worker_name);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_show_worker_time);
        TextView tv_projectname = (TextView) view.findViewById(R.id.tv_show_worker_projectname);
        if (!TextUtils.isEmpty(image)) {
            Glide.with(context).load("" + image).into(iv_worker);
        } else {
            iv_worker.setImageResource(R.drawable.portrait_big);
        }
        tv_name.setText(strWorkername);
        tv_time.setText(strTime);
        // Shows the project name read from the intent in init.
        tv_projectname.setText(projectName);
        alerBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        alerBuilder.setView(view);
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
        alerBuilder.show();
        handlertime.sendEmptyMessageDelayed(17,
                3000);
    }

    /**
     * Bound to the looper of the thread that constructs this object; 17 is the only message it
     * handles, and every caller uses it as the delayed close-and-restart signal.
     */
    Handler handlertime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 关闭工人信息弹窗并重新开始识别
            if (msg.what == 17) {
                // The dismiss is skipped when no card was shown or the Activity is closing, but
                // reScan still runs in those cases.
                if (alerBuilder != null && context!=null && !((Activity) context).isFinishing()) {   //context 有可能为null
                    alerBuilder.dismiss();
                }
                LivenessIntentUtils.reScan(context, livenessType);
            }
        }
    };

    /**
     * Left empty, like the resume and finish hooks below: this implementation uses no activity
     * result or lifecycle callback other than destroy.
     */
    @Override
    public void handlerStartActivityForResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void contextResume() {

    }

    @Override
    public void contextFinish() {

    }

    @Override
    public void contextDestroy() {
        // Removes any pending message 17, so no dismissal or restart runs against a destroyed
        // Activity; the field then stays null for the rest of this object's life.
        if (handlertime != null) {
            handlertime.removeCallbacksAndMessages(null);
            handlertime = null;
        }
    }
}
