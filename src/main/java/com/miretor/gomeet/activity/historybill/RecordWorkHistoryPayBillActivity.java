/*
 * Shows one historical workload pay bill, lets the worker sign it by hand, and submits the
 * signature together with a photo. On each resume the bill is fetched by the workloadDetailId
 * intent extra and its values fill the views, while the drawing pad is cleared. Submitting takes a
 * JPEG snapshot of the lin_screenshot layout, uploads it on a worker thread to get signImageUrl,
 * and then hands projectId to LightLiveUtils, whose onLightLiveDoNext callback opens the photo
 * screen with request code 3. When that screen returns a photo path, the photo is uploaded to get
 * addPhotosList, and a final JSON request sends the detail id, signature and photo, closing the
 * screen on success. The fields filepath, signImageUrl, photo and addPhotosList carry results from
 * one step to the next, so the steps must run in this order.
 */
package com.miretor.gomeet.activity.historybill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.ShowSignPhotoConfirmForHomeActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.activity.workcomfirm.EditComfBillActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description	:	工人发新历史工资单详情
 */
public class RecordWorkHistoryPayBillActivity extends BaseActivity implements
        LightLiveUtils.LightLiveListener {
    private TextView tvProName, tvWorkerName, tvDate, tvSignDays,
            tvPayConfirm, submit, tvEndDate;
    private EditText tvConfirmMarker;
    /**
     * Uses the pattern "0", so amounts lose their fraction when shown; for example "2500.6" is
     * formatted as "2501".
     */
    private DecimalFormat dlf;

    // payconfirm,projectname,startTimeStr,endTimeStr,signdays,loadType,confirmmark,workerId
    private String mPayconfirm, mWorkName, mLoadType, workloadDetailId;

    /**
     * Stays null until the first global layout pass creates it, so any code that runs earlier must
     * check for null.
     */
    private PaintView mPaintView;
    private FrameLayout mFrameLayout;
    /**
     * These starting values are replaced by the frame's real size once layout has run.
     */
    private int paintViewWidth = 60, paintViewHeight = 60;

    private Bitmap signBitmap;
    private String signDates;
    /**
     * Comes from the launching intent and is used only to query the bill; the workloadDetailId
     * field is filled from the server reply and is used for editing and for the final submit.
     */
    private String mWorkloadDetailId;
    private String mWorkId;
    /**
     * Path of the signature snapshot from the last writeImage call, or null if that write failed;
     * uploadImage and its UI callback read it later.
     */
    private String filepath;
    private LinearLayout dView;
    private String projectId;
    private LightLiveUtils lightLiveUtils;

    /**
     * Server result for the uploaded signature; it is set on a worker thread and read by
     * onActivityResult when the final submit is built.
     */
    private String signImageUrl;
    /**
     * Holds the photo upload result; null after a failed upload, which stops the final submit.
     */
    private String addPhotosList = "";
    /**
     * Local path of the photo returned by the photo screen; it is checked before the final submit
     * and deleted after it succeeds.
     */
    private String photo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_pay_bill_sign_forhistory);
        initData();
        initView();
    }

    private void initData() {
        mWorkloadDetailId = getIntent().getStringExtra("workloadDetailId");
        projectId = getIntent().getStringExtra("projectId");
        // The activity is passed both as context and as the LightLiveListener whose
        // onLightLiveDoNext callback continues the submit flow.
        lightLiveUtils = new LightLiveUtils(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume runs before layout has created the pad, hence the null check; later
        // resumes wipe any earlier signature.
        if (mPaintView != null) {
            mPaintView.clear();
        }
        // Runs on every resume, so the bill is fetched again after returning from
        // EditComfBillActivity and shows any edits.
        loadData();
    }

    private void initView() {
        dlf = new DecimalFormat("0");
        dView = (LinearLayout) findViewById(R.id.lin_screenshot);
        tvProName = (TextView) findViewById(R.id.tv_worker_bill_pay_proname);
        tvEndDate = (TextView) findViewById(R.id.tv_datesignshowend);
        submit = (TextView) findViewById(R.id.act_tv_submit);
        tvWorkerName = (TextView) findViewById(R.id.tv_worker_bill_pay_workername);
        tvWorkerName.setText(mWorkName);
        tvDate = (TextView) findViewById(R.id.tv_worker_bill_pay_date);
        tvSignDays = (TextView) findViewById(R.id.tv_worker_bill_pay_signdays);
        tvPayConfirm = (TextView) findViewById(R.id.tv_worker_bill_pay_payconfirm);
        tvConfirmMarker = (EditText) findViewById(R.id.tv_worker_bill_pay_confirmmarker);
        mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
        // Before layout the frame reports a size of 0, so the PaintView is only built once real
        // dimensions are known.
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the pad is created once; later layout
                        // passes would otherwise add more PaintViews.
                        mFrameLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        Log.i("imageview4", "width: " + mFrameLayout.getWidth());
                        Log.i("imageview4",
                                "height: " + mFrameLayout.getHeight());
                        // The pad takes the frame's exact pixel size, so the whole frame area can
                        // be drawn on.
                        paintViewWidth = mFrameLayout.getWidth();
                        paintViewHeight = mFrameLayout.getHeight();

                        mPaintView = new PaintView(mContext, paintViewWidth,
                                paintViewHeight);
                        mFrameLayout.addView(mPaintView);
                        mPaintView.requestFocus();
                    }
                });
    }

    public void myclick(View v) {
        switch (v.getId()) {
            // Submit does not send data at once; it first asks for confirmation in
            // showUpdataSignbitmap.
            case R.id.act_tv_submit:
                // 1.上传图片
                showUpdataSignbitmap();
                break;
            case R.id.btn_return:
                finish();
                break;
            // Opens the edit screen with the values loaded by loadData; if loading has not
            // finished yet, these values are still null.
            case R.id.btntv_edit_confirm_bill:
                startEditBillActivity();
                break;
            case R.id.tv_cleansign:
                mPaintView.clear();
                break;
            default:
                break;
        }
    }

    private Bitmap screenshot() {
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        return dView.getDrawingCache();
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of the given size; Bitmap.createBitmap throws
     * if width or height is 0, so the view must already be laid out.
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        view.draw(new Canvas(bitmap));

        return bitmap;
    }

    public void startEditBillActivity() {
        Intent intent = new Intent(this, EditComfBillActivity.class);
        intent.putExtra("workloadDetailId", workloadDetailId);
        intent.putExtra("mWorkId", mWorkId);
        intent.putExtra("projectname", tvProName.getText().toString().trim());
        intent.putExtra("starAndEndTime", tvDate.getText().toString().trim());
        intent.putExtra("signdays", signDates);
        intent.putExtra("payconfirm", mPayconfirm);
        // Takes the remark from the EditText, so text the user has typed is passed along instead
        // of the value loaded from the server.
        intent.putExtra("confirmmark", tvConfirmMarker.getText().toString()
                .trim());
        intent.putExtra("loadType", mLoadType);
        intent.putExtra("workername", mWorkName);
        startActivity(intent);
    }

    /**
     * 加载工单详情
     */
    public void loadData() {
        AsyncTask<Void, Void, String> myAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The query sends only the id from the launching intent.
                Map<String, String> postParams = new HashMap<String, String>();
                postParams.put("workloadDetailId", mWorkloadDetailId);
                try {
                    return WebUtil.doPost(
                            "workload/queryWorkloadDeatilByDetailId",
                            postParams);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null result tells onPostExecute that the request failed before any reply
                // arrived.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        // respCode is read from the top level and respMsg from entry, so a reply
                        // without entry or respMsg throws JSONException, which is only printed.
                        int respCode = resultObject.getInt("respCode");
                        JSONObject entry = resultObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {// 成功
                            JSONObject obj = entry.getJSONObject("result");
                            // The amount is kept as a whole-number string, for example "1800.4"
                            // becomes "1800", and is passed on to the edit screen.
                            mPayconfirm = dlf.format(Double.parseDouble(JsonUtils.getJsonValue(obj, "payconfirm", "0")));
                            mLoadType = JsonUtils.getJsonValue(obj, "loadType", null);
                            workloadDetailId = JsonUtils.getJsonValue(obj, "workloadDetailId", null);
                            // 设置值
                            tvProName.setText(JsonUtils.getJsonValue(obj, "projectname", null));
                            String startDate = JsonUtils.getJsonValue(obj, "startTimeStr", null);
                            String endDate = JsonUtils.getJsonValue(obj, "endTimeStr", null);
                            // Shows the range as start, "至", end; endDate is also used in the
                            // closing statement below.
                            tvDate.setText(startDate+"至"+endDate);
                            tvSignDays.setText("考勤时间"
                                    + JsonUtils.getJsonValue(obj, "signdays", "0") + "天");
                            // The raw day count is kept separately from the label text, so the
                            // edit screen gets a plain number.
                            signDates = JsonUtils.getJsonValue(obj, "signdays", "0");

                            tvPayConfirm
                                    .setText("应得工资" + dlf
                                            .format(Double.parseDouble(JsonUtils.getJsonValue(obj, "payconfirm", "0")))
                                            + "元"
                                    );
                            tvConfirmMarker.setText(JsonUtils.getJsonValue(obj,
                                    "confirmmark", null));
                            mWorkName = JsonUtils.getJsonValue(obj, "workername", null);
                            mWorkId = JsonUtils.getJsonValue(obj, "workerId", null);
                            tvWorkerName.setText(mWorkName);
                            tvEndDate.setText("以上工资信息属实，截止" + endDate + "已无其他未确认工作");
                        } else if (respCode == 102002) {

                            // For this response code the screen simply closes, with no message.
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        myAsyncTask.execute();
    }

    private void showUpdataSignbitmap() {
        String msg = "该签字涉及工资十分重要，请确认无误";
        // Only the "确认" button starts the upload; "重签" gets a null listener.
        showCustomAlertDialog(msg, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The snapshot is taken on the UI thread because drawing views must happen
                        // there; writeImage then sets filepath or clears it to null.
                        writeImage(convertViewToBitmap(dView, dView.getWidth(),
                                dView.getHeight()));
                        if (filepath == null) {
                            showToastMsgShort("签名保存失败");
                            return;
                        }

                        // The upload runs on a plain thread because Android does not allow network
                        // calls on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(filepath);
                            }
                        }).start();
                    }
                }, "重签", null
        );
    }

    public void upDataSignBitmap() {
        AsyncTask<Void, Void, String> myAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
                submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                writeImage(convertViewToBitmap(dView, dView.getWidth(),
                        dView.getHeight()));
                Map<String, String> fileParams = new HashMap<String, String>();
                fileParams.put("signature", filepath);
                try {
                    return WebUtil.doPostWithImage(mContext,
                            "workload/uploadSignature", null, fileParams);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        int respCode = resultObject.getInt("respCode");
                        JSONObject entry = resultObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {// 成功
                            signImageUrl = JsonUtils.getJsonValue(entry, "result", null);
                            SDCardUtils.deleteFile(filepath);
                            lightLiveUtils.checkLingthAvable(projectId);
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Each call overwrites filepath with a new path and recycles bt, so the caller must not use
     * the bitmap afterwards. On an error, a partly written file is deleted and filepath is set
     * to null.
     */
    public void writeImage(Bitmap bt) {
        File f = null;
        BufferedOutputStream fos = null;
        try {
            // Each call makes a new sign jpg path under IMAGE_PATH_DIR, so earlier snapshot files
            // are not overwritten.
            filepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "sign","jpg");
            f = new File(filepath);
            fos = new BufferedOutputStream(
                    new FileOutputStream(f));
            bt.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把位图的压缩信息写入到一个指定的输出流中
            fos.flush();
            fos.close();
            bt.recycle();// 自由选择是否进行回收
//			资源回收了就不能再使用这个bitmap，如果不进行回收，系统也会在某个时刻自动回收的
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the stream before deleting the file, so the partial file is not still held
            // open.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (f != null) {
                f.delete();
            }
            filepath = null;
        }
    }

    public void upDataSignPhotoBitmap(final String workloadDetailId, final String signImageUrl, final String addPhotos) {
        AsyncTask<Void, Void, String> myAsyncTask = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.show();
                submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> fileParams = new HashMap<String, Object>();

                // The request is sent only if the local photo file still exists; it sends the
                // addPhotosList field, not the addPhotos argument.
                if (SDCardUtils.isFileExists(photo)) {
                    fileParams.put("photo", addPhotosList);
                    fileParams.put("workloadDetailId", workloadDetailId);
                    fileParams.put("signature", signImageUrl);

                    // Goes out as a JSON post through WebOkHttpApi, unlike the multipart uploads
                    // that produce the signature and photo results.
                    return WebOkHttpApi.doPostJson("workload/subcontractor/uploadWorkloadSignature/v2", fileParams);
                } else {
                    // This marker string lets onPostExecute tell a missing photo apart from a
                    // network failure, which returns null.
                    return "filenotfound999";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else if ("filenotfound999".equals(result)){
                    showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        // Here the code comes from getRespCode in the base class instead of a
                        // direct getInt call.
                        int respCode = getRespCode(resultObject);
                        JSONObject entry = resultObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {// 成功
                            showToastMsgShort("工人工资已确认");
                            // The local photo is removed only after the server has confirmed the
                            // bill, then the screen closes.
                            SDCardUtils.deleteFile(photo);
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        myAsyncTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the one used in onLightLiveDoNext; any other code or result, a
        // cancel included, falls to the "拍照失败" message.
        if (requestCode == 3 && resultCode == SilentLivenessActivity.IMAGE_RESULT_OK) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The path is read on the worker thread; data is declared final so the thread
                    // can capture it.
                    photo = data.getStringExtra("imagePath");
                    // This upload runs synchronously on this thread, so addPhotosList is set
                    // before the final submit is posted. If the upload fails, addPhotosList stays
                    // null and the final submit is not posted.
                    addPhotosList = null;
                    uploadImageToYun(photo);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (addPhotosList == null) {
                                showToastMsgShort("网络异常，请检查网络");
                                return;
                            }
                            upDataSignPhotoBitmap(workloadDetailId, signImageUrl, addPhotosList);
                        }
                    });
                }
            }).start();
        } else {
            showToastMsgShort("拍照失败");
        }
    }

    public void uploadImageToYun(String mPhotoFile) {
        Map<String, String> fileParams = new HashMap<String, String>();
        Map<String, String> postParamMap = new HashMap<String, String>();
        // Both upload methods send the same fixed code with the file under the key "photo".
        postParamMap.put("code", "10013");
        fileParams.put("photo", mPhotoFile);
        try {
            String result = WebUtil.doJsonPostWithImage(this,
                    "common/attachment/subcontractor/uploadPhotoSingle/v2",
                    postParamMap, fileParams);
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(result);
            JSONObject obj = jsonObject.getJSONObject("entry");
            // On an IO or JSON error this line is skipped, so addPhotosList keeps the null its
            // caller set before the call.
            addPhotosList = obj.getString("result");
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same request as uploadImageToYun, but the result is stored as signImageUrl. Runs on a worker
     * thread and posts UI work back with runOnUiThread. On an error a message is shown, the
     * snapshot file is deleted and the flow stops here.
     */
    public void uploadImage(final String mPhotoFile) {

        // The body matches uploadImageToYun except for where the result is stored and how errors
        // are reported.
        Map<String, String> fileParams = new HashMap<String, String>();
        Map<String, String> postParamMap = new HashMap<String, String>();
        postParamMap.put("code", "10013");
        fileParams.put("photo", mPhotoFile);
        try {
            String result = WebUtil.doJsonPostWithImage(this,
                    "common/attachment/subcontractor/uploadPhotoSingle/v2",
                    postParamMap, fileParams);
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(result);
            JSONObject obj = jsonObject.getJSONObject("entry");
            signImageUrl = obj.getString("result");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The snapshot file is deleted here once its upload has returned a result.
                    SDCardUtils.deleteFile(filepath);
                    lightLiveUtils.checkLingthAvable(projectId);
                }
            });
        } catch (IOException e1) {
            e1.printStackTrace();
            // IO and JSON failures both go through the same path: the snapshot is deleted and a
            // network message is shown.
            showUploadImageFailed(mPhotoFile);
        } catch (JSONException e1) {
            e1.printStackTrace();
            showUploadImageFailed(mPhotoFile);
        }
    }

    /**
     * Posts to the UI thread because the toast cannot be shown from the upload thread.
     */
    private void showUploadImageFailed(final String mPhotoFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDCardUtils.deleteFile(mPhotoFile);
                showToastMsgShort("网络异常，请检查网络");
            }
        });
    }

    private void getIntentData() {
    }

    @Override
    public void onLightLivePreExecute() {

    }

    @Override
    public void onLightLivePostExecute() {

    }

    @Override
    public void onLightLiveDoNext(boolean b) {
        // The boolean from LightLiveUtils is passed on as isNeedLivess, and request code 3 sends
        // the result back to onActivityResult.
        Intent intent = new Intent(this, ShowSignPhotoConfirmForHomeActivity.class);
        intent.putExtra("isNeedLivess", b);
        startActivityForResult(intent, 3);
    }
}
