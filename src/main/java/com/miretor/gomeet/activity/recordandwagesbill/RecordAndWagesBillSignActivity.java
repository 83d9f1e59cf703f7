/*
 * Lets a worker confirm a combined workload record and wage bill with a handwritten signature, a
 * photo step and a server submission. onCreate fills the summary through loadData, and a PaintView
 * is added once the signature frame has been laid out. Submit runs a chain: a confirm dialog, then
 * saveBitmapDoNext snapshots dView to a JPEG, then lightLiveUtils.checkLingthAvable runs, then
 * onLightLiveDoNext starts a photo screen for result 3. onActivityResult then uploads both images
 * off the main thread and calls upDataSignPhotoBitmap. The steps pass data through the fields
 * signImageUrl, tackPhotoUrl, addPhotosList and signImage, and each async step turns off clicking
 * on tv_submit until it finishes.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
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
import com.miretor.gomeet.utils.ImageUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组合签字：签订工作量和工资单确认
 *
 */

public class RecordAndWagesBillSignActivity extends BaseActivity implements LightLiveUtils.LightLiveListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance never wipes a newer one.
     */
    public static RecordAndWagesBillSignActivity instance = null;
    /* 控件view */
    private LinearLayout dView;
    private LinearLayout lin_recorddetail;
    private LinearLayout lin_wagesdetail;
    private LinearLayout lin_remarkdetail;
    /**
     * Hidden when either the workload list or the pay list comes back empty.
     */
    private TextView tv_rdivider;

    private FrameLayout mFrameLayout;

    /**
     * Stays null until the first layout pass of mFrameLayout, so code that touches it must check
     * for null.
     */
    private PaintView mPaintView;

    private TextView tv_projectname;
    private TextView tv_workername;
    private TextView tv_recordtime;
    private TextView tv_recordmoney;
    private TextView tv_signdays;
    private TextView tv_wagestime;
    private TextView tv_wagesmoney;
    private TextView tvshowenddate;

    private TextView tv_submit;

    private EditText et_remark;

    private String mWorkId; // 工人id
    private String mProjectId;
    private String projectName;

  /* 控件信息 */
    private List<Map<String, String>> payDetailIds;// 记录paytype
    /**
     * Filled in array order by loadData and sent unchanged as "workloadDetailIds" in the
     * confirmation request.
     */
    private List<String> workloadDetailIds;  // 记录每个工作量明细项的ID

   /* 其他信息 */
    private int paintViewWidth = 60;
    /**
     * These defaults of 60 are replaced by the real frame size in the layout listener before the
     * PaintView is built.
     */
    private int paintViewHeight = 60;

    private String tackPhotoUrl = "";// 拍照imagePath
    /**
     * Stays null if writeImage failed, and onActivityResult uploads this local path as the
     * signature image.
     */
    private String signImageUrl = "";// 签字后生成的本地bitmap
    private String signImage = "";// 签字上传后的url

    // 接收传进来的projectId信息
    private String checkLingthAvablePojectId="";

    // 拍照上传后的url
    private String addPhotosList = "";
     /**
      * Built with this activity as both the context and the LightLiveListener, so the three
      * callbacks at the bottom of the class receive its progress.
      */
     private LightLiveUtils lightLiveUtils;
	private boolean isNeedLivess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_pay_bill_sign_recordandwagesall);
        lightLiveUtils = new LightLiveUtils(this, this);
        instance=this;
        // initView must run before loadData because loadData's onPostExecute writes into these
        // views. initData must also run first, since it supplies the ids for the request.
        initView();
        initData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    // 初始化参数
    private void initView() {
        // The layout captured as the signature screenshot, so the bill text and the drawn
        // signature end up in one image.
        dView = (LinearLayout) findViewById(R.id.lin_screenshot);
        lin_recorddetail = (LinearLayout) findViewById(R.id.lin_recorddetail);
        lin_wagesdetail = (LinearLayout) findViewById(R.id.lin_wagesdetail);
        lin_remarkdetail = (LinearLayout) findViewById(R.id.lin_remarkdetail);
        tv_rdivider = (TextView) findViewById(R.id.tv_rdivider);
        mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname);
        tv_workername = (TextView) findViewById(R.id.tv_workername);
        tv_recordtime = (TextView) findViewById(R.id.tv_recordtime);
        tv_recordmoney = (TextView) findViewById(R.id.tv_recordmoney);
        tv_signdays = (TextView) findViewById(R.id.tv_signdays);
        tv_wagestime = (TextView) findViewById(R.id.tv_wagestime);
        tv_wagesmoney = (TextView) findViewById(R.id.tv_wagesmoney);
        tvshowenddate = (TextView) findViewById(R.id.tv_datesignshowend);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_remark = (EditText) findViewById(R.id.et_remark);


        // The frame reports size 0 before layout, so the PaintView is created here with the
        // measured size. Removing the listener first makes this run once, so later layout passes
        // never add a second PaintView.
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.i("imageview4", "width: " + mFrameLayout.getWidth());
                Log.i("imageview4", "height: " + mFrameLayout.getHeight());
                paintViewWidth = mFrameLayout.getWidth();
                paintViewHeight = mFrameLayout.getHeight();
                // 画笔
                mPaintView = new PaintView(RecordAndWagesBillSignActivity.this, paintViewWidth, paintViewHeight);
                mFrameLayout.addView(mPaintView);
                mPaintView.requestFocus();
            }


        });
    }

    // 初始化接收数据
    private void initData() {
        // The lists are created here so that loadData can clear and fill them and the submit path
        // can send them even when the server returns no items.
        payDetailIds = new ArrayList<Map<String,String>>();
        workloadDetailIds=new ArrayList<String>();

        Intent lIntent = getIntent();
        mWorkId = lIntent.getStringExtra("workerId");
        mProjectId = lIntent.getStringExtra("projectId");
        // The same projectId is kept in a separate field used only for the lightLiveUtils check.
        checkLingthAvablePojectId = lIntent.getStringExtra("projectId");
        projectName = lIntent.getStringExtra("projectName");
        isNeedLivess = lIntent.getBooleanExtra("isNeedLivess",false);

    }

    /* 获取数据 */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                // Submit stays unclickable until the summary and ids have loaded. onPostExecute
                // turns it back on in every case, including failure.
                tv_submit.setClickable(false);
            }

            protected String doInBackground(Void... params) {
                Map<String, String> lMap = new HashMap<>();
                lMap.put("workerId", mWorkId);
                lMap.put("projectId", mProjectId);

                // 请求服务器
                String url = "workload/combinedSignature/queryWorkerCombinedSignatureV2";
                String lEntityStr = null;
                try {
                    // A protocol or IO exception leaves lEntityStr null, which onPostExecute
                    // reports as a network error.
                    lEntityStr = WebUtil.doPost(url, lMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return lEntityStr;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // respMsg is read before respCode is tested, so a reply without "entry" throws
                    // JSONException, which is only printed and leaves the screen unfilled.
                    int respCode = getRespCode(jsonObject);
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    String respMsg = entry.getString("respMsg");
                    if (respCode == 1) {
                        // Clearing first keeps a repeated loadData from duplicating ids that are
                        // sent on submit.
                        payDetailIds.clear();
                        workloadDetailIds.clear();
                        JSONObject observationResult = entry.getJSONObject("result");
                        tv_projectname.setText(JsonUtils.getJsonValue(observationResult, "projectName", null));
                        tv_workername.setText(JsonUtils.getJsonValue(observationResult, "name", null));
                        tv_recordtime.setText(JsonUtils.getJsonValue(observationResult, "workloadEarliestTime", null) + "至" +
                                JsonUtils.getJsonValue(observationResult, "workloadLatestTime", null));
                        tv_signdays.setText("考勤时间" + JsonUtils.getJsonValue(observationResult, "attDays", "0") + "天");
                        tv_recordmoney.setText(Html.fromHtml("<font color=\"#ffb512\">应得工资</font>" + JsonUtils.getJsonValue(observationResult, "workloadTotalMoney", "0") + "元"));
                        tv_wagestime.setText(JsonUtils.getJsonValue(observationResult, "payEarliestTime", null) + "至" +
                                JsonUtils.getJsonValue(observationResult, "payLatestTime", null));
                        tv_wagesmoney.setText(JsonUtils.getJsonValue(observationResult, "payTotalMoney", "0") + "元");

                        /* 两个显示数组 */
                        JSONArray workService = observationResult.getJSONArray("workloadDetailList");
                        JSONArray payService = observationResult.getJSONArray("payDetailList");
                        //用于显示工作量明细
                        if (workService.length() > 0) {
                            // Remarks are joined with no separator: items with remarks "a" and "b"
                            // put "ab" into et_remark.
                            String LRemark = "";
                            for (int i = 0, len = workService.length(); i < len; i++) {
                                JSONObject indexService = workService.getJSONObject(i);
                                LRemark+=JsonUtils.getJsonValue(indexService, "remark", null);
                                workloadDetailIds.add(JsonUtils.getJsonValue(indexService, "workloadDetailId", null));
                            }
                            et_remark.setText(LRemark);
                        } else {
                            // With no workload items, the record section, the remark section and
                            // the divider are all hidden.
                            lin_recorddetail.setVisibility(View.GONE);
                            lin_remarkdetail.setVisibility(View.GONE);
                            tv_rdivider.setVisibility(View.GONE);
                        }
                        // 用于显示工资明细
                        if (payService.length() > 0) {
                            for (int i = 0, len = payService.length(); i < len; i++) {
                                JSONObject indexService = payService.getJSONObject(i);
                                // Each pay item becomes a map with payType, payDetailId and payId,
                                // and the whole list is sent as "payDetailIds".
                                Map<String, String> lmap = new HashMap<String, String>();
                                lmap.put("payType", JsonUtils.getJsonValue(indexService, "payType", null));
                                lmap.put("payDetailId", JsonUtils.getJsonValue(indexService, "payDetailId", null));
                                lmap.put("payId", JsonUtils.getJsonValue(indexService, "payId", null));
                                payDetailIds.add(lmap);
                            }

                        } else {
                            lin_wagesdetail.setVisibility(View.GONE);
                            tv_rdivider.setVisibility(View.GONE);
                        }

                        // 若只存在工作量或者工资中的一项，提示信息也应对应修改
                        if (workService.length() > 0 && payService.length() > 0 ) {
                            tvshowenddate.setText("以上工资信息属实，截止" + JsonUtils.getJsonValue(observationResult, "workloadLatestTime", null) +
                                    "已无其他未确认工作,并确认已收到此工资");
                        } else {
                            if (workService.length() > 0) {
                                tvshowenddate.setText("以上工资信息属实，截止" + JsonUtils.getJsonValue(observationResult, "workloadLatestTime", null) +
                                        "已无其他未确认工作");
                            }
                            if (payService.length() > 0) {
                                tvshowenddate.setText("我已收到此工资");
                            }
                        }

                    } else {
                        // Any code other than 1 shows the server message and leaves the views and
                        // id lists as they were.
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //抓取屏幕截图并保存，然后进行活体检测
    public void saveBitmapDoNext() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // Renders dView at its current size, including the signature. writeImage recycles
                // this bitmap after a successful write.
                Bitmap bitmap = ImageUtils.convertViewToBitmap(dView, dView.getWidth(), dView.getHeight());
                return writeImage(bitmap);
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                tv_submit.setClickable(true);
                // Assigned before the null check, so a failed save also clears any earlier
                // signature path.
                signImageUrl = result;
                if (null == result) {
                    showToastMsgShort("签字保存失败，请重签");
                    return;
                }

                // The check runs only after a successful save. What happens next arrives through
                // the LightLiveListener callbacks.
                lightLiveUtils.checkLingthAvable(checkLingthAvablePojectId);
            }
        }.execute();
    }


    //界面截屏后，上传服务器签字信息
    public void upDataSignPhotoBitmap(final String signImage, final String tackPhotoUrl, final Map<String, Object> jsonParams) {
        // signImage and tackPhotoUrl here are local file paths used only for existence checks. The
        // uploaded URLs are read from the fields addPhotosList and this.signImage.
        @SuppressWarnings("rawtypes")
        AsyncTask lAsyncTask = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在压缩图片并提交数据");
                mDialog.show();

                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> lMap = new HashMap<String, Object>();
                // lMap now refers to the caller's map, so "photo" and "signature" are written into
                // jsonParams itself.
                lMap = jsonParams;
                // Both local files must exist. If either is missing, the sentinel
                // "filenotfound999" is returned, which onPostExecute shows as the missing-photo
                // message.
                if (SDCardUtils.isFileExists(tackPhotoUrl)) { //拍照文件存在
                    lMap.put("photo", addPhotosList);
                    if (SDCardUtils.isFileExists(signImage)) {  //签字文件存在
                        // The parameter signImage shadows the field, so the qualified name is
                        // needed here to send the uploaded signature URL instead of the local
                        // path.
                        lMap.put("signature", RecordAndWagesBillSignActivity.this.signImage);
                        return WebOkHttpApi.doPostJson(
                                "workload/subcontractor/combinedSignature/comfirmCombinedSignature/v3", lMap);
                    }
                }
                //文件丢失
                return "filenotfound999";
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before any branch, so it closes on network failure, on
                // missing files and on server errors alike.
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                if ("filenotfound999".equals(result)) {
                    showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        // On code 1 the screen closes. Any other code shows respMsg and keeps the
                        // signature, so the user can submit again.
                        if (respCode == 1) {
                            showToastMsgShort("工人工资已确认");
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


    /**
     * Writes a full-quality JPEG to a new path and recycles the bitmap, so the bitmap cannot be
     * used after this call. Null is returned if an exception was caught while writing.
     */
    public String writeImage(Bitmap bm) {
        // Each call gets a new path from SDCardUtils, so earlier signature images are not
        // overwritten.
        String imgePath = SDCardUtils.getNewFilePath("jgImage", "sign", "jpg");
        BufferedOutputStream bos = null;
        try {
            File localFile = new File(imgePath);
            bos = new BufferedOutputStream(new FileOutputStream(localFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            // The finally block closes the stream again, which also covers the exception path.
            // Closing a stream that is already closed has no effect.
            bos.close();
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imgePath;
    }

    // 该签字非常重要，请该确认无误
    private void showUpdataSignbitmap() {

        // The confirm button starts the save-and-check chain. The second button is given no
        // listener.
        showCustomAlertDialog("该签字涉及工资十分重要，请确认无误", "确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 保存签字截图
                saveBitmapDoNext();
            }
        }, "重签", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the startActivityForResult in onLightLiveDoNext. Any other
        // request code or result, including a cancel, shows the photo-failed message.
        if (requestCode == 3 && resultCode == SilentLivenessActivity.IMAGE_RESULT_OK) {
            tackPhotoUrl = data.getStringExtra("imagePath");

            // Declared final so the inner runnable can use it. The id lists are placed in the map
            // as the live lists built by loadData.
            final Map<String, Object> lMap = new HashMap<String, Object>();
            lMap.put("workerId", mWorkId);
            lMap.put("payDetailIds", payDetailIds);
            lMap.put("workloadDetailIds", workloadDetailIds);
            // 先等待图片上传完毕
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // 上传图片
                    addPhotosList = uploadImageToYun(tackPhotoUrl);
                    signImage = uploadImageToYun(signImageUrl);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // uploadImageToYun returns "" on any caught failure, so one failed
                            // upload stops the submission.
                            if ("".equals(addPhotosList) || "".equals(signImage)) {
                                showToastMsgShort("图片上传失败");
                                return;
                            }
                            upDataSignPhotoBitmap(signImageUrl, tackPhotoUrl, lMap);
                        }
                    });
                }
            }).start();
        } else {
            showToastMsgShort("拍照失败");
        }

    }

    /*
     * 上传单张图片，返回结果或者空字符串""
     */
    public String uploadImageToYun(String photoPath) {
        // Stays "" when an IO or JSON exception is caught, and callers treat that value as
        // failure.
        String resultStr = "";
        Map<String, String> photoMap = new HashMap<String, String>();
        Map<String, String> mapJson = new HashMap<String, String>();
        String url = "common/attachment/subcontractor/uploadPhotoSingle/v2";
        mapJson.put("code", "10013");// 请求码
        photoMap.put("photo", photoPath);
        try {
            // The local file goes under the key "photo". The stored reference is taken from
            // entry.result of the reply.
            String jsonStr = WebUtil.doJsonPostWithImage(this, url, mapJson, photoMap);
            JSONObject obj;
            obj = new JSONObject(jsonStr);
            JSONObject entry = obj.getJSONObject("entry");
            String result = entry.getString("result");
            resultStr = result;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultStr;
    }


    /**
     * Dispatches on the view id: back, open the bill detail screen, clear the signature, or
     * submit.
     */
    public void myclick(View v) {
        switch (v.getId()) {

            case R.id.btn_return:
                finish();
                break;
            case R.id.btn_action: //工资单详情
                Intent intent = new Intent(RecordAndWagesBillSignActivity.this, RecordAndWagesBillDetailActivity.class);
                intent.putExtra("workerId", mWorkId);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;

            case R.id.tv_cleansign: //重签
                // Before the first layout pass there is no PaintView, so clearing is skipped.
                if(null != mPaintView){
                    mPaintView.clear();
                }
                break;

            case R.id.tv_submit:
                // 提交数据上传
                showUpdataSignbitmap();
                break;

            default:
                break;
        }
    }

	@Override
	public void onLightLivePreExecute() {
		// lightLiveUtils calls this before its check so submit cannot be tapped while the check
		// runs.
		tv_submit.setClickable(false);
	}

	@Override
	public void onLightLivePostExecute() {
		// Turns submit back on when the check finishes, whatever its outcome.
		tv_submit.setClickable(true);
	}

	@Override
	public void onLightLiveDoNext(boolean isNeedLivess) {
	 	// Opens the photo confirmation screen with the flag passed in by lightLiveUtils. Its
	 	// result comes back with request code 3 and is handled in onActivityResult.
	 	Intent intent = new Intent(RecordAndWagesBillSignActivity.this,ShowSignPhotoConfirmForHomeActivity.class);
	 	intent.putExtra("isNeedLivess", isNeedLivess);
	 	startActivityForResult(intent, 3);
	}
}
