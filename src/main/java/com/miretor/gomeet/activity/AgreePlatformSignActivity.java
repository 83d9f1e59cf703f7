/*
 * Activity that collects a handwritten signature and uploads it, with project details from the
 * Intent, to accept a platform service agreement. onCreate waits for the first layout of the sign
 * frame and then adds a PaintView of exactly that size. The sign button opens a confirm dialog.
 * Confirming renders the frame to a bitmap, writeImage saves it and sets filepath, and uploadImage
 * reads that file on a background thread and posts it with the project fields. Because filepath is
 * shared state, writeImage has to run before uploadImage. After the reply the file is deleted, and
 * a success code finishes the activity with result 102.
 */
package com.miretor.gomeet.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台服务协议签字界面
 *
 */
public class AgreePlatformSignActivity extends BaseActivity {

    private FrameLayout mFrameLayout;
    private PaintView mPaintView;
    /**
     * Placeholder sizes that are replaced by the frame's measured size once layout finishes.
     */
    private int paintViewWidth = 60;
    private int paintViewHeight = 60;

    /**
     * These fields are copied from Intent extras and sent unchanged as request fields; a missing
     * extra leaves null.
     */
    public String projectId;
    public String projectName;
    public String firstPartyName;
    public String contractName;
    public String contractPhone;
    public String address;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_platform_sign);

        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        firstPartyName = getIntent().getStringExtra("firstPartyName");
        contractName = getIntent().getStringExtra("contractName");
        contractPhone = getIntent().getStringExtra("contractPhone");
        address = getIntent().getStringExtra("address");

        mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
        // The frame has no width or height until it has been laid out, so the PaintView is built
        // in this callback instead of directly in onCreate.
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // Without removing the listener, each later layout pass would stack
                        // another PaintView on the frame.
                        mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);       //防止调用多次
                        paintViewWidth = mFrameLayout.getWidth();
                        paintViewHeight = mFrameLayout.getHeight();

                        mPaintView = new PaintView(mContext, paintViewWidth, paintViewHeight);
                        mFrameLayout.addView(mPaintView);
                        mPaintView.requestFocus();          //获取焦点
                    }
                });

    }

    private void showUpdataSignbitmap() {
        showCustomAlertDialog("该签字为劳务实名制服务协议签字，十分重要，请确认无误", "确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rendering the frame captures the PaintView child along with the frame's
                        // own background.
                        Bitmap bitmap = convertViewToBitmap(mFrameLayout, mFrameLayout.getWidth(), mFrameLayout.getHeight());
                        writeImage(bitmap);
                        uploadImage();
                    }
                }, "重签",null);
    }

    /**
     * Set by writeImage and then read by uploadImage and onPostExecute, so it holds the most
     * recently written signature file.
     */
    private String filepath;


    /**
     * 上传信息
     */
    public void uploadImage() {
        // onPreExecute and onPostExecute run on the UI thread, and doInBackground does the file
        // read and network post.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(AgreePlatformSignActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在上传数据");
                mDialog.setCancelable(false);
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String,Object> map = new HashMap<String, Object>();
                    map.put("projectId",projectId);
                    map.put("projectName",projectName);
                    map.put("firstPartyName",firstPartyName);
                    map.put("contractName",contractName);
                    map.put("contractPhone",contractPhone);
                    map.put("address",address);
                    map.put("platformType","01");

                    File file = new File(filepath);
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        int length = fis.available();
                        byte[] data = new byte[length];
                        fis.read(data, 0, length);
                        fis.close();
                        map.put("signature",data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    return WebOkHttpApi.doPostJson("common/all/agreePlatform/v1",map);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed and the signature file is deleted whatever the result,
                // so a retry writes a new file.
                mDialog.dismiss();
                SDCardUtils.deleteFile(filepath);
                if (result == null) {
                    ToastUtil.showToast(AgreePlatformSignActivity.this, "发送失败，请重试");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int isRet = JsonUtils.getRespCode(jo, AgreePlatformSignActivity.this);
                        // entry and respMsg are read before the code is checked, so a reply
                        // without them throws JSONException and shows no message.
                        JSONObject entry = jo.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        // Only a code of 1 returns result 102 to the caller and closes the screen;
                        // any other code shows the server's message.
                        if (isRet == 1) {
                            setResult(102);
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

    //转换
    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        // A zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void writeImage(Bitmap bm) {//参数为需要压缩存储的Bitmap
        //S:把压缩过的照片保存到本地
        try {
            // Each call produces a new path and overwrites filepath.
            filepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "sign", "jpg");
            File file = new File(filepath);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            //该方法需要Stream作为输入
            bm.compress(Bitmap.CompressFormat.PNG,  100, bos);
            bos.flush();
            bos.close();
            // After recycling, the bitmap cannot be drawn or compressed again.
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //E:把压缩过的照片保存到本地
    }

    /**
     * Dispatches clicks by view id to leave, clear the drawing, or start the confirm-and-upload
     * flow.
     */
    public void myClick(View view){
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.tv_cleansign:
                mPaintView.clear();
                break;
            case R.id.signContract:
                showUpdataSignbitmap();
                break;

            default:
                break;
        }
    }
}
