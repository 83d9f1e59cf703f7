/*
 * Lets a user submit an already captured sign photo together with identity details, then reports
 * the server's answer. initView reads the photo path, project, location and mode extras from the
 * launching intent, and shows either a full ID-number field or a name plus last-four-digits pair,
 * chosen by nameFlag. On submit, validate gates upDataSignPhotoBitmap, whose AsyncTask uploads the
 * photo and fields to one of two endpoints and maps the JSON respCode to a toast, a finish, or a
 * worker-info dialog. That dialog posts message 17 to handlertime, and reStartScan then closes it
 * and the activity. onDestroy deletes the photo file and clears the handler, which the response
 * code also checks.
 */
package com.miretor.gomeet.activity.sign;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is filled once from intent extras in initView and read later by the upload task and
 * the dialogs.
 */
public class NoMatchingAttendAcitity extends BaseActivity {
    /**
     * Sent with the upload and, in temperature mode, shown in the worker dialog with a ℃ suffix.
     */
    private String temperature;
    /**
     * True sends signType "07", false sends "08".
     */
    private boolean isNeedLivess = false;
    /**
     * Overwritten in initView by the intent extra, so the default is replaced by null when the
     * extra is absent.
     */
    private String machineType = "2";
    /**
     * A local file path, not a web address: it is used for the preview, for the upload, and it is
     * deleted in onDestroy.
     */
    private String photoImageUrl;
    private ImageView ivPhoto;
    private TextView submit;
    private ImageView takePhoneAgain;
    private String projectId;
    private String projectName;
    private String projectCoordinate;
    private String baiduLatitude;
    private String baiduLongitude;
    /**
     * Keeps the latest worker dialog so reStartScan can dismiss it.
     */
    AlertDialog alerBuilder;
    private EditText et_idnum;//身份证号
    /**
     * Only the value "temperature" selects the temperature dialog; initView turns null into "" so
     * the later equals call has a receiver.
     */
    private String type;//用作判断是否是测温
    private LinearLayout flagOne;
    private EditText workerName;//姓名
    private EditText idNumberFour;//身份证号后四位
    /**
     * Any non-zero value takes the name path in validate and in the upload, but initView shows the
     * name fields only for exactly 1.
     */
    private int nameFlag = 0;//0 走身份证号接口  1 走姓名身份证四位接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nomatching_attend);
        buildTitlbar();
        // Must follow setContentView, since initView looks up views from that layout.
        initView();
    }

    private void buildTitlbar() {
        TextView titleTextView = (TextView) findViewById(R.id.center_view);
        titleTextView.setText("匹配人脸");
        View right = findViewById(R.id.right_view);
        right.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        Intent intent = getIntent();
        // getStringExtra yields null for a missing extra, so each of these fields can be null.
        machineType = intent.getStringExtra("machineType");
        photoImageUrl = intent.getStringExtra("photoImageUrl");
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        baiduLongitude = intent.getStringExtra("longitude");
        baiduLatitude = intent.getStringExtra("latitude");
        projectCoordinate = intent.getStringExtra("projectCoordinate");
        isNeedLivess = intent.getBooleanExtra("isNeedLivess", false);
        temperature = intent.getStringExtra("temperature");
        type = intent.getStringExtra("type");
        type = type == null ? "" : type;
        nameFlag = getIntent().getIntExtra("nameFlag",0);
        ivPhoto = (ImageView) findViewById(R.id.iv_show_signphoto);
        flagOne = (LinearLayout) findViewById(R.id.flag_one);
        // Only one input group is visible at a time, matching the branch validate and the upload
        // will take.
        flagOne.setVisibility(nameFlag ==1?View.VISIBLE:View.GONE);
        et_idnum = (EditText) findViewById(R.id.et_idnum);
        et_idnum.setVisibility(nameFlag ==0?View.VISIBLE:View.GONE);
        workerName = (EditText) findViewById(R.id.worker_name);
        idNumberFour = (EditText) findViewById(R.id.id_number_four);
        submit = (TextView) findViewById(R.id.tv_submit);
        takePhoneAgain = (ImageView) findViewById(R.id.tv_againtake);
        // getWidth and getHeight return 0 before layout, so the preview waits for the first global
        // layout; the listener removes itself so the photo is decoded only once.
        ivPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (photoImageUrl != null && SDCardUtils.isFileExists(photoImageUrl)) {
                    setPic(photoImageUrl);
                }
            }
        });
    }
    /**
     * Stops at the first failing check and shows its toast. In ID mode the number must be
     * non-empty and pass IdcardValidator; in name mode both fields need only be non-empty, and the
     * last four digits get no format check.
     */
    private boolean validate() {
        if(nameFlag ==0){
            if (TextUtils.isEmpty(et_idnum.getText().toString().trim())) {
                showToastMsgShort("请输入身份证号码");
                return false;
            }
            if (!IdcardValidator.isValidatedAllIdcard(et_idnum.getText().toString().trim())) {
                showToastMsgShort("身份证格式不合格");
                return false;
            }
        }else {
            if (TextUtils.isEmpty(workerName.getText().toString().trim())) {
                showToastMsgShort("请输入姓名");
                return false;
            }
            if (TextUtils.isEmpty(idNumberFour.getText().toString().trim())) {
                showToastMsgShort("请输入身份证号后四位");
                return false;
            }
        }

        return true;
    }
    public void myclick(View v) {
        switch (v.getId()) {
            // Retaking simply finishes this screen without touching the photo file here; onDestroy
            // deletes it.
            case R.id.tv_againtake://重新拍摄
                finish();
                break;
            case R.id.tv_submit:
               // Nothing is sent unless validate passes, so every error toast comes before any
               // network work.
               if (validate()) upDataSignPhotoBitmap();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK reloads the photo at photoImageUrl after the next
        // layout; any other result shows the placeholder portrait instead.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ivPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (photoImageUrl != null && SDCardUtils.isFileExists(photoImageUrl)) {
                        setPic(photoImageUrl);
                    }
                }
            });
        } else {
            ivPhoto.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.portrait_big));
        }
    }

    /**
     * Decodes the file in two passes so the bitmap is scaled down to roughly the view's size.
     */
    private void setPic(String path) {
        // Get the dimensions of the View
        int targetW = ivPhoto.getWidth();
        int targetH = ivPhoto.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        // Second pass decodes the pixels at the chosen sample size.
        Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
        ivPhoto.setImageBitmap(bitmap);
    }

    /**
     * onPreExecute runs on the UI thread, doInBackground does the request off it, and
     * onPostExecute handles the reply back on the UI thread.
     */
    public void upDataSignPhotoBitmap() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.show();
                // Both buttons are disabled while the request runs, so a second submit or a retake
                // cannot start meanwhile.
                submit.setClickable(false);
                takePhoneAgain.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Both branches send the same project, location, signType, machineType,
                    // temperature and currId fields; they differ only in the identity fields and
                    // the endpoint.
                    if(nameFlag == 0){
                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("idNumber", et_idnum.getText().toString().trim());
                        paramMap.put("projectId", projectId);
                        paramMap.put("longitude", baiduLongitude);
                        paramMap.put("latitude", baiduLatitude);
                        paramMap.put("projectCoordinate", projectCoordinate);
                        paramMap.put("signType", isNeedLivess ? "07" : "08");
                        paramMap.put("machineType", machineType);
                        paramMap.put("temperature", temperature);
                        // getCurrId comes from the base activity.
                        paramMap.put("currId", getCurrId());
                        Map<String, String> picMap = new HashMap<>();
                        // If the photo file is gone, no request is made and the sentinel
                        // "filenotfound999" is returned for onPostExecute to recognise.
                        if (SDCardUtils.isFileExists(photoImageUrl)) {
                            picMap.put("signPhoto", photoImageUrl);
                            return WebUtil.doJsonPostWithImage(NoMatchingAttendAcitity.this, "attendance/subcontractor/insertEmployeesFaceSignByIdCard/v6", paramMap, picMap);
                        } else {
                            return "filenotfound999";
                        }
                    }else {
                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("workerName", workerName.getText().toString().trim());//姓名
                        // The last four digits go under the same "idNumber" key that carries the
                        // full number in the other branch.
                        paramMap.put("idNumber", idNumberFour.getText().toString().trim());//身份证号后四位
                        paramMap.put("projectId", projectId); // 项目id
                        paramMap.put("longitude", baiduLongitude);//经度
                        paramMap.put("latitude", baiduLatitude);//纬度
                        paramMap.put("projectCoordinate", projectCoordinate);//项目坐标
                        paramMap.put("signType", isNeedLivess ? "07" : "08");
                        paramMap.put("machineType", machineType);
                        paramMap.put("temperature", temperature);
                        paramMap.put("currId", getCurrId());
                        Map<String, String> picMap = new HashMap<>();//照片
                        if (SDCardUtils.isFileExists(photoImageUrl)) {
                            picMap.put("signPhoto", photoImageUrl);
                            return WebUtil.doJsonPostWithImage(NoMatchingAttendAcitity.this, "attendance//subcontractor/insertEmployeesFaceSignByName/v1", paramMap, picMap);
                        } else {
                            return "filenotfound999";
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissing the dialog and re-enabling the buttons come before any branch, so the
                // screen is usable again whatever the result.
                mDialog.dismiss();

                submit.setClickable(true);
                takePhoneAgain.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    if ("filenotfound999".equals(result)) {
                        showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                    } else {
                        try {
                            // Expects an int respCode and an entry object holding a string
                            // respMsg; if any is missing, the JSONException is only logged, and no
                            // toast or finish follows.
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");
                            // Codes 1, 988, 104020 and 956 all toast respMsg and close the screen;
                            // codes other than these and 998 only toast, leaving the inputs for
                            // another try.
                            if (respCode == 1) {
                                showToastMsgShort(respMsg);
                                finish();
                            } else if (respCode == 988) {
                                showToastMsgShort(respMsg);
                                finish();
                            } else if (respCode == 998) {
                                // onDestroy sets handlertime to null, and both dialogs post to it,
                                // so a reply that arrives after destruction stops here.
                                if (handlertime == null) {
                                    return;
                                }
                                if (!entry.isNull("worker")) {
                                    JSONObject worker = entry.getJSONObject("worker");
                                    // Temperature mode shows the measured temperature; otherwise
                                    // the project name is shown.
                                    if (type.equals("temperature")) {//测温
                                        showWorkerInfoTemperature(
                                                JsonUtils.getJsonValue(worker, "name", null),
                                                JsonUtils.getJsonValue(worker, "time", null),
                                                JsonUtils.getJsonValue(worker, "idImage", null));
                                    } else {
                                        showWorkerInfo(
                                                JsonUtils.getJsonValue(worker, "name", null),
                                                JsonUtils.getJsonValue(worker, "time", null),
                                                JsonUtils.getJsonValue(worker, "idImage", null));
                                    }
                                    // showFlag defaults to "0" when absent, so the extra message
                                    // toast appears only when the server sends a positive flag.
                                    if (Integer.parseInt(JsonUtils.getJsonValue(worker, "showFlag", "0")) > 0) {
                                        showToastMsgShort(JsonUtils.getJsonValue(worker, "msg", ""));
                                    }
                                } else {
                                    // An entry without a worker object keeps the screen open after
                                    // the toast.
                                    showToastMsgShort("没有这个工人");
                                }
                            } else if (respCode == 104020) {
                                showToastMsgShort(respMsg);
                                finish();
                            } else if (respCode == 956) {
                                showToastMsgShort(respMsg);
                                finish();
                            } else {
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // The captured photo file is removed with the screen; the path is cleared only when
        // deletion reports success.
        if (SDCardUtils.deleteFile(photoImageUrl)) {
            photoImageUrl = "";
        }
        super.onDestroy();
        // Removing pending messages keeps a delayed message 17 from calling reStartScan after
        // destruction.
        handlertime.removeCallbacksAndMessages(null);
        handlertime = null;
    }

    /**
     * Builds a borderless dark dialog from the temperature layout; the face comes from idImage
     * through Glide, or the placeholder when it is empty. Auto-closes after 3000 ms.
     */
    private void showWorkerInfoTemperature(String wokername, String time, String idImage) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_show_workerinfo_view_face_temperature, null);
        ImageView iv_worker_face = (ImageView) inflate.findViewById(R.id.iv_worker_face);
        TextView tv_show_worker_name = (TextView) inflate.findViewById(R.id.tv_show_worker_name);
        TextView tv_show_worker_time = (TextView) inflate.findViewById(R.id.tv_show_worker_time);
        TextView tv_show_worker_temperature = (TextView) inflate.findViewById(R.id.tv_show_worker_temperature);
        if (!TextUtils.isEmpty(idImage)) {
            Glide.with(mContext)
                    .load("" + idImage)
                    .into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait_big);
        }
        tv_show_worker_name.setText(wokername);
        tv_show_worker_time.setText("测温时间：" + time);
        tv_show_worker_temperature.setText("实测温度：" + temperature + "℃");
        // A ColorDrawable built without a colour is transparent, so only the inflated layout is
        // visible.
        alerBuilder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        alerBuilder.setView(inflate);
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
        alerBuilder.show();
        handlertime.sendEmptyMessageDelayed(17, 3000);
    }

    /**
     * Same as the temperature dialog, but shows the project name instead of a temperature, leaves
     * the time unprefixed, and waits 5000 ms before closing.
     */
    private void showWorkerInfo(String wokername, String time, String idImage) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.toast_show_workerinfo_view_face, null);
        ImageView iv_worker_face = (ImageView) inflate.findViewById(R.id.iv_worker_face);
        TextView tv_show_worker_name = (TextView) inflate.findViewById(R.id.tv_show_worker_name);
        TextView tv_show_worker_time = (TextView) inflate.findViewById(R.id.tv_show_worker_time);
        TextView tv_show_worker_projectname = (TextView) inflate.findViewById(R.id.tv_show_worker_projectname);
        if (idImage != null && !"".equals(idImage)) {
            Glide.with(this)
                    .load("" + idImage)
                    .into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait_big);
        }
        tv_show_worker_name.setText(wokername);
        tv_show_worker_time.setText(time);
        tv_show_worker_projectname.setText(projectName);
        alerBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        alerBuilder.setView(inflate);
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
        alerBuilder.show();
        handlertime.sendEmptyMessageDelayed(17, 5000);
    }

    /**
     * Created with the activity, so it handles messages on the main thread; only what == 17 is
     * acted on.
     */
    private Handler handlertime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 17) {
                reStartScan();
            }
        }
    };

    /**
     * Skips the work if the activity is already finishing; otherwise it dismisses the worker
     * dialog before closing the screen.
     */
    public void reStartScan() {
        if (isFinishing()) {
            return;
        }
        if (alerBuilder != null) {
            alerBuilder.dismiss();
        }
        finish();
    }
}
