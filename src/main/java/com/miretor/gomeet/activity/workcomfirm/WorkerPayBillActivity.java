/*
 * Shows a subcontracted worker's unconfirmed pay record, lets the worker sign in a drawing pad,
 * and submits the signed page together with a photo. On each resume, loadData fetches the first
 * unconfirmed record and fills the page fields. Submitting runs a fixed chain. First the page area
 * is rendered to a JPEG and uploaded, which sets signImageUrl. Then LightLiveUtils runs its check,
 * which opens the photo screen with request code 3. The returned photo is uploaded, which sets
 * addPhotosList, and upDataSignPhotoBitmap posts both server results with workloadDetailId and
 * then reloads.
 */
package com.miretor.gomeet.activity.workcomfirm;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.miretor.gomeet.base.BaseActivity;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大包工人 对个人工资条的详情进行 拍照 和签字 最后进行确认
 */
public class WorkerPayBillActivity extends BaseActivity implements LightLiveUtils.LightLiveListener {

    private TextView tvProName;
    private TextView tvWorkerName;
    private TextView tvDate;
    private TextView tvSignDays;
    private TextView tvPayConfirm;
    private EditText tvConfirmMarker;
    private TextView tvshowenddate;
    /**
     * Set by no method shown; the signature reaches the server only through the snapshot of dView.
     */
    private Bitmap signBitmap;
    private String mWorkId;
    private String mWorkName;
    private String mPayconfirm;
    private String mLoadType;
    /**
     * Server id of the loaded pay record; stays null until loadData finds a record, and it is sent
     * with the final submit.
     */
    private String workloadDetailId;
    private TextView submit;
    private FrameLayout mFrameLayout;// 画布（全屏）
    /**
     * Server result from uploading the signed-page snapshot in uploadImage, later sent as the
     * signature field.
     */
    private String signImageUrl;
    private PaintView mPaintView;
    private LinearLayout dView;
    /**
     * Local JPEG path written by writeImage; it is reset to null when writing fails, which stops
     * the submit chain.
     */
    private String filepath;
    private DecimalFormat dlf;
    private String signDates;
    private String projectId;//工程id
    private LightLiveUtils lightLiveUtils;
    /**
     * Placeholder sizes that are replaced by the frame's measured size once layout completes.
     */
    private int paintViewWidth = 60;
    private int paintViewHeight = 60;
    private boolean isNeedLivess = false;
    private String tackPhotoUrl = "";
    /**
     * Project id handed to the LightLiveUtils check; it comes from the intent, or from the loaded
     * record when the intent had none.
     */
    private String checkLingthAvablePojectId = "";
    /**
     * Server result of the photo upload, or null when that upload failed; the UI step after it
     * checks this before submitting.
     */
    private String addPhotosList = "";
    /**
     * Local path of the returned photo; upDataSignPhotoBitmap only submits while this file still
     * exists.
     */
    private String photo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_pay_bill_sign);
        initView();
        // Passing this twice makes the activity both the context and the receiver of the pre, post
        // and next callbacks below.
        lightLiveUtils = new LightLiveUtils(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the record after returning from the
        // edit screen or after a successful submit.
        loadData();
    }

    private void initView() {
        // Pattern "0" drops decimals with rounding, e.g. 1234.6 is shown as 1235.
        dlf = new DecimalFormat("0");
        mWorkId = getIntent().getStringExtra("mWorkId");
        mWorkName = getIntent().getStringExtra("workername");
        projectId = getIntent().getStringExtra("projectId");
        checkLingthAvablePojectId = getIntent().getStringExtra("projectId");
        // Read here, but the flag actually sent to the photo screen is the one LightLiveUtils
        // passes to onLightLiveDoNext.
        isNeedLivess = getIntent().getBooleanExtra("isNeedLivess", false);
        dView = (LinearLayout) findViewById(R.id.lin_screenshot);
        tvProName = (TextView) findViewById(R.id.tv_worker_bill_pay_proname);
        submit = (TextView) findViewById(R.id.act_tv_submit);
        tvWorkerName = (TextView) findViewById(R.id.tv_worker_bill_pay_workername);
        tvshowenddate = (TextView) findViewById(R.id.tv_datesignshowend);
        tvWorkerName.setText(mWorkName);
        tvDate = (TextView) findViewById(R.id.tv_worker_bill_pay_date);
        tvSignDays = (TextView) findViewById(R.id.tv_worker_bill_pay_signdays);
        tvPayConfirm = (TextView) findViewById(R.id.tv_worker_bill_pay_payconfirm);
        tvConfirmMarker = (EditText) findViewById(R.id.tv_worker_bill_pay_confirmmarker);

        // 签字部分
        mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);

        // The frame has no size until its first layout pass, so the PaintView is created only
        // after the size is known.
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first keeps later layout passes from adding
                        // another PaintView.
                        mFrameLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        Log.i("imageview4", "width: " + mFrameLayout.getWidth());
                        Log.i("imageview4", "height: " + mFrameLayout.getHeight());
                        paintViewWidth = mFrameLayout.getWidth();
                        paintViewHeight = mFrameLayout.getHeight();
                        mPaintView = new PaintView(WorkerPayBillActivity.this, paintViewWidth, paintViewHeight);
                        mFrameLayout.addView(mPaintView);
                        mPaintView.requestFocus();
                    }
                });
    }
    private void getIntentData() {

    }

    /**
     * Dispatches clicks by view id; the clear case relies on mPaintView, which exists only after
     * the first layout pass.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return: // 返回
                finish();
                break;
            case R.id.act_tv_submit: // 提交
                showUpdataSignbitmap();
                break;
            case R.id.btntv_edit_confirm_bill:
                startEditBillActivity();
                break;
            case R.id.tv_cleansign:
                mPaintView.clear();
                break;
        }
    }

    // 用于获取页面的截图
    private Bitmap screenshot() {
        // The returned bitmap is the view's own drawing cache rather than a new copy.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();

        return bmp;
    }


    /**
     * View转bitmap
     * @param view
     * @param width
     * @param height
     * @return
     */
    public static Bitmap convertViewToBitmap(View view,int width,int height){

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1500 view needs 6,480,000 bytes; a width
        // or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view's current content, including the signature strokes in the child
        // PaintView, onto the new bitmap.
        view.draw(canvas);

        return bitmap;
    }

    // 编辑界面
    public void startEditBillActivity() {
        // Hands the currently shown values to the edit screen; onResume reloads them from the
        // server when this screen returns.
        Intent intent = new Intent(this, EditComfBillActivity.class);
        intent.putExtra("workloadDetailId", workloadDetailId);
        intent.putExtra("mWorkId", mWorkId);
        intent.putExtra("projectname", tvProName.getText().toString().trim());
        intent.putExtra("starAndEndTime", tvDate.getText().toString().trim());
        intent.putExtra("signdays", signDates);
        intent.putExtra("payconfirm", mPayconfirm);
        intent.putExtra("confirmmark", tvConfirmMarker.getText().toString().trim());
        intent.putExtra("loadType", mLoadType);
        intent.putExtra("workername", mWorkName);
        startActivity(intent);

    }

    public void loadData() {
        // Runs the query off the main thread and updates views in onPostExecute on the main
        // thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsMap = new HashMap();
                paramsMap.put("workerId", mWorkId);
                try {
                    // Without a project id only the worker id is sent; otherwise a different
                    // endpoint filters by both ids.
                    if (TextUtils.isEmpty(projectId)) {
                        return WebUtil.doPost("workload/queryUnWorkloadBWorkerIdV1",
                                paramsMap);
                    } else {
                        paramsMap.put("projectId", projectId);
                        return WebUtil.doPost("workload/queryUnWorkloadBWorkerIdAndProjectIdV1",
                                paramsMap);
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after any network exception, and onPostExecute reports null as a network
                // error.
                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getRespCode is read before entry, so a response without entry throws
                        // JSONException and nothing is shown.
                        int respCode = getRespCode(jsonObject);
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        String respMsg = entryObject.getString("respMsg");
                        if (respCode == 1) {// 成功
                            JSONArray jsonArray = entryObject.getJSONArray("result");
                            // Only the first unconfirmed record is used; an empty array leaves
                            // every field and id from any earlier load unchanged.
                            if (jsonArray.length() > 0) {
                                JSONObject jObj = jsonArray.getJSONObject(0);
                                // A missing payconfirm defaults to "0" and shows as 0; a
                                // non-numeric value throws NumberFormatException, which the JSON
                                // catch does not handle.
                                mPayconfirm = dlf.format(Double.parseDouble(JsonUtils
                                        .getJsonValue(jObj, "payconfirm", "0")));
                                mLoadType = JsonUtils.getJsonValue(jObj, "loadType", null);
                                workloadDetailId = JsonUtils.getJsonValue(jObj,
                                        "workloadDetailId", null);

                                tvProName.setText(JsonUtils.getJsonValue(jObj, "projectname", null));
                                tvDate.setText(JsonUtils
                                        .getJsonValue(jObj, "startTimeStr", null)
                                        + "至"
                                        + JsonUtils
                                        .getJsonValue(jObj, "endTimeStr", null));

                                tvshowenddate.setText("以上工资信息属实，截止" + JsonUtils
                                        .getJsonValue(jObj, "endTimeStr", null) + "已无其他未确认工作");
                                tvSignDays.setText("考勤时间" + JsonUtils.getJsonValue(jObj, "signdays", "0") + "天");
                                signDates = JsonUtils.getJsonValue(jObj, "signdays", "0");
                                tvPayConfirm.setText("应得工资" + dlf.format(Double.parseDouble(JsonUtils.getJsonValue(jObj, "payconfirm", "0"))) + "元");
                                tvConfirmMarker.setText(JsonUtils.getJsonValue(jObj, "confirmmark", null));
                                // When the screen was opened without a project, the record's own
                                // project id is used for the later LightLiveUtils check.
                                if (TextUtils.isEmpty(projectId)) {
                                    checkLingthAvablePojectId = JsonUtils.getJsonValue(jObj, "projectId", null);
                                }
                            }
                        } else if (respCode == 102002) {
                            // This response code closes the screen instead of showing its message.
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    // 更新签名到服务器
    private void showUpdataSignbitmap() {
        // Confirming starts the upload chain; the second button passes no listener, so it only
        // closes the dialog and leaves the signature for redrawing.
        showCustomAlertDialog("该签字涉及工资十分重要，请确认无误", "确认", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {

                        // Renders the whole dView area, not only the pad, so the uploaded image
                        // carries the pay details beside the signature.
                        writeImage(convertViewToBitmap(dView, dView.getWidth(), dView.getHeight()));
                        // writeImage sets filepath to null on failure, so the chain stops here
                        // after its toast.
                        if (filepath == null) {
                            return;
                        }
                        // The upload is blocking network I/O, so it runs on a new thread;
                        // uploadImage switches back to the UI thread itself.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(filepath);
                            }
                        }).start();
                    }
                }, "重签",
                null);
    }

    // 往sdcard改文件夹下写入当前页面截图  并保存
    public void writeImage(Bitmap bitmap) {
        try {
            String path = "";
            // Uses the SD card path when SDCardUtils reports it available, else the root directory
            // path; both use the autoupdate folder.
            if (SDCardUtils.isSDCardEnable()) {
                path = SDCardUtils.getSDCardPath() + "/autoupdate";
                // The millisecond timestamp gives each snapshot its own file name.
                filepath = SDCardUtils.getSDCardPath() + "/autoupdate/"+ System.currentTimeMillis() + ".jpg";
            } else {
                path = SDCardUtils.getRootDirectoryPath() + "/autoupdate";
                filepath = SDCardUtils.getRootDirectoryPath() + "/autoupdate/" + System.currentTimeMillis() + ".jpg";
            }
            SDCardUtils.isFolderExists(path);
            File file = new File(filepath);
            FileOutputStream fos = null;
            // If the folder does not exist, opening the stream fails. The exception is caught
            // below, and filepath is cleared.
            fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Quality 100 is the highest JPEG setting; any transparent pixels are stored without
            // alpha, since JPEG has no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // Safe to recycle because the caller passes a freshly created bitmap that is not used
            // after this call.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the path is how the caller learns that the write failed.
            filepath = null;
            showToastMsgShort("签名保存失败");
        }
    }

    // 上传签名图片
    public void upDataSignPhotoBitmap(final String workloadDetailId, final String signImageUrl, final String photos) {
        // The photos argument is not read; the request uses the addPhotosList and photo fields
        // instead.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
                // Blocks repeat submits until onPostExecute restores clickability, on success or
                // on failure.
                submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> p = new HashMap<String, Object>();
                // Checks the local photo path, not the uploaded result, so a photo deleted after
                // upload still blocks the submit.
                if (SDCardUtils.isFileExists(photo)) {// 查找文件存在
                    p.put("photo", addPhotosList);     //   照片信息
                    p.put("workloadDetailId", workloadDetailId);
                    p.put("signature", signImageUrl);    //签字
                    p.put("photo", addPhotosList);

                    return WebOkHttpApi.doPostJson("workload/subcontractor/uploadWorkloadSignature/v2", p);
                }
                // Sentinel string that onPostExecute checks before trying to parse JSON.
                return "filenotfound999";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog and button are restored before the result is examined, so every
                // branch leaves the screen usable.
                mDialog.dismiss();
                submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else if ("filenotfound999".equals(result)) {
                    showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        String respMsg = entryObject.getString("respMsg");
                        if (respCode == 1) {// 成功
                            showToastMsgShort("工人工资已确认");
                            // The pad may not exist yet if the first layout pass has not run.
                            if (mPaintView != null) {
                                mPaintView.clear();
                            }
                            // Reloads so the next unconfirmed record, if any, replaces the one
                            // just confirmed.
                            loadData();
                        } else {
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches onLightLiveDoNext; any other request code or result, including a
        // cancelled photo screen, shows the failure toast.
        if (requestCode == 3 && resultCode == SilentLivenessActivity.IMAGE_RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on a worker thread because uploadImageToYun blocks on the network.
                    tackPhotoUrl = data.getStringExtra("imagePath");
                    photo = tackPhotoUrl;
                    // Sets addPhotosList to the server result, or to null on an I/O or JSON error,
                    // before the UI step below reads it.
                    uploadImageToYun(tackPhotoUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after uploadImageToYun has returned on the same background
                            // thread, so addPhotosList already holds the upload result. If that
                            // upload failed, it is null and nothing is submitted.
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

    /**
     * Blocking call that must run off the main thread; it reports failure only by setting
     * addPhotosList to null.
     */
    public void uploadImageToYun(String Urlimages) {
        Map<String, String> paramsImage = new HashMap<String, String>();
        Map<String, String> paramsCode = new HashMap<String, String>();
        // Fixed code sent with every photo upload, shared with uploadImage.
        paramsCode.put("code", "10013");
        paramsImage.put("photo", Urlimages);

        try {
            String json = WebUtil
                    .doJsonPostWithImage(this,
                            "common/attachment/subcontractor/uploadPhotoSingle/v2",
                            paramsCode,
                            paramsImage);
            JSONObject object = new JSONObject(json);
            // 获取返回
            JSONObject entry = object.getJSONObject("entry");
            String result = entry.getString("result").toString();

            // String form of the entry result field, stored exactly as returned and later sent as
            // the photo field.
            addPhotosList = result;
        } catch (IOException e) {
            e.printStackTrace();
            addPhotosList = null;
        } catch (JSONException e) {
            e.printStackTrace();
            addPhotosList = null;
        }


    }


    /**
     * Blocking upload of the snapshot at filepath, run on the thread started in
     * showUpdataSignbitmap; on success it sets signImageUrl and hands over to LightLiveUtils.
     */
    public void uploadImage(String Urlimages) {

        Map<String, String> paramsImage = new HashMap<String, String>();
        Map<String, String> paramsCode = new HashMap<String, String>();
        paramsCode.put("code", "10013");
        paramsImage.put("photo", Urlimages);

        try {
            String json = WebUtil
                    .doJsonPostWithImage(this,
                            "common/attachment/subcontractor/uploadPhotoSingle/v2",
                            paramsCode,
                            paramsImage);
            JSONObject object = new JSONObject(json);

            // 获取返回
            JSONObject entry = object.getJSONObject("entry");
            String result = entry.getString("result").toString();

            // Assigned before the UI step, so the value is in place when the photo result later
            // triggers the final submit.
            signImageUrl = result;

            // Deleting the file and starting the check both happen only after a parsed success, so
            // a failed upload keeps the snapshot on disk.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 删除本地截图文件
                    SDCardUtils.deleteFile(filepath);
                    // LightLiveUtils drives the pre and post callbacks below and then calls
                    // onLightLiveDoNext to continue.
                    lightLiveUtils.checkLingthAvable(checkLingthAvablePojectId);
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
            // On this worker thread toasts must go through runOnUiThread.
            showToastOnUiThread("网络异常，请检查网络");
        } catch (JSONException e) {
            e.printStackTrace();
            showToastOnUiThread("网络异常，请检查网络");
        }
    }

    /**
     * Lets code running on a background thread show a toast.
     */
    private void showToastOnUiThread(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    public void onLightLivePreExecute() {
        // Blocks submit while LightLiveUtils checks the project.
        submit.setClickable(false);
    }


    @Override
    public void onLightLivePostExecute() {
        // Restores the submit button when the check finishes.
        submit.setClickable(true);
    }

    @Override
    public void onLightLiveDoNext(boolean isNeedLive) {
        // Passes on the flag decided by LightLiveUtils, not the one read from this screen's
        // intent.
        Intent intent = new Intent(this, ShowSignPhotoConfirmForHomeActivity.class);
        intent.putExtra("isNeedLivess", isNeedLive);
        // The result returns to onActivityResult under request code 3.
        startActivityForResult(intent, 3);
    }
}
