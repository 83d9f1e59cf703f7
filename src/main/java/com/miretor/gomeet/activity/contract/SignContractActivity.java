/*
 * Collects a handwritten signature for one contract or a batch of contracts, then hands it on to a
 * liveness check. onCreate copies the Intent extras into fields and into the shared contractData
 * model. Once the signing frame has its size, it adds a PaintView to it. The sign button asks for
 * confirmation, renders the frame to a bitmap and writes it to a file with writeImage, then
 * uploads that file on a worker thread. The returned image URL goes into contractData, which
 * travels in the Intent that starts the liveness step, and the activity finishes when that step
 * returns code 102.
 */
package com.miretor.gomeet.activity.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignContractActivity extends BaseActivity {

    // 全局变量
    private String contractId;
    private ArrayList<String> contractIds;

    private String signPartyId;// 签名用户id
    private FrameLayout mFrameLayout;
    private PaintView mPaintView;// 画图板
    private int paintViewWidth = 60;
    private int paintViewHeight = 60;
    private String signImageUrl;
    private String filepath;
    private String workerName = "";
    private String idNumber = "";
    private String contractType = "";
    private String roleId = "";
    private String projectId = "";

    /**
     * Holds every extra read in onCreate plus the uploaded signature URL, and is sent whole as the
     * "contractData" extra, so its type must be Serializable or Parcelable for putExtra to accept
     * it.
     */
    public ContractSendDataModel contractData = new ContractSendDataModel();

    public boolean isZhongZhuang = false; //是否是中专的的合同 true是中准有个集合合同

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract);

        contractId = getIntent().getStringExtra("contractId");

        contractData.setContractId(contractId);


        contractIds = getIntent().getStringArrayListExtra("contractIds");
        contractData.setContractIds(contractIds);

        signPartyId = getIntent().getStringExtra("signPartyId");
        contractData.setSignPartyId(signPartyId);

        workerName = getIntent().getStringExtra("workerName");
        contractData.setWorkerName(workerName);

        idNumber = getIntent().getStringExtra("idNumber");
        contractData.setIdNumber(idNumber);

        contractType = getIntent().getStringExtra("contractType");
        contractData.setContractType(contractType);

        roleId = getIntent().getStringExtra("roleId");
        contractData.setRoleId(roleId);

        projectId = getIntent().getStringExtra("projectId");
        contractData.setProjectId(projectId);

        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
        contractData.setZhongZhuang(isZhongZhuang);

        // -----------------------------------

        TextView tv_right = (TextView) this.findViewById(R.id.center_view);

        // The title changes only in this mode, and only for role ids "5" (worker contract title)
        // and "3" (project-manager contract title). Any other case keeps the layout's default
        // text.
        if (isZhongZhuang) {

            if (contractData.getRoleId().equals("5")) {
                tv_right.setText("工人签订电子合同");
            }
            if (contractData.getRoleId().equals("3")) {
                tv_right.setText("项目经理签订电子合同");
            }
        }


        // --------------------------------------------------------

        mFrameLayout = (FrameLayout) this.findViewById(R.id.write_sign_tablet_view);

        // The frame has no size yet during onCreate, so the PaintView is built in the first global
        // layout callback, when getWidth and getHeight are real. Until then mPaintView is null,
        // and the 60 defaults are placeholders that this callback overwrites.
        ViewTreeObserver observer = mFrameLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once; otherwise every later layout
                // pass would stack another PaintView into the frame.
                mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paintViewWidth = mFrameLayout.getWidth();
                paintViewHeight = mFrameLayout.getHeight();
                mPaintView = new PaintView(mContext, paintViewWidth, paintViewHeight);
                mFrameLayout.addView(mPaintView);
                mPaintView.requestFocus();
            }
        });


    }


    // ----------------------------------------------------------------

    private void showUpdataSignbitmap() {


        // Only the confirm button saves and uploads; the re-sign button gets a null listener, so
        // nothing here touches the drawing.
        showCustomAlertDialog("该签字为签定合同签字，十分重要，请确认无误", "确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Captures the whole frame at its current size, so the bitmap holds whatever the
                // PaintView shows. writeImage either sets filepath or resets it to null.
                writeImage(convertViewToBitmap(mFrameLayout, mFrameLayout.getWidth(), mFrameLayout.getHeight()));
                if (filepath == null) {
                    showToastMsgShort("签名保存失败，请重试");
                    return;
                }

                // The upload blocks on the network, so it runs off the UI thread, and uploadImage
                // posts its UI work back with runOnUiThread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        uploadImage(filepath);

                    }
                }).start();

            }

        }, "重签", null);
    }


    /**
     * Runs on a background thread because the network call blocks. A JSONException is logged and
     * reported to the user: no liveness step starts and the local file is kept.
     */
    public void uploadImage(String imageurl) {
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> map_file = new HashMap<String, String>();
        map.put("code", "10013");
        map_file.put("photo", imageurl);
        try {
            JSONObject rootObject = new JSONObject(WebOkHttpApi.doJsonPostWithFileWithout(SignContractActivity.this, "common/attachment/subcontractor/uploadPhotoSingle/v2", map, map_file));

            JSONObject entry = rootObject.getJSONObject("entry");

            // The "result" string inside "entry" is taken as the stored signature URL and is
            // copied into contractData before the liveness screen receives it.
            final String code = entry.getString("result");

            signImageUrl = code;

            contractData.setSignImageUrl(code);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The server now holds the signature, so the local file is deleted. This
                    // happens only after the response parsed.
                    SDCardUtils.deleteFile(filepath);

                    Intent intent = new Intent();
                    intent.putExtra("from_where_activity", CodeContants.SIGN_CONTRACT);
                    intent.putExtra("isNeedLivess", true);
                    intent.putExtra("contractData",contractData);
                    // Request code 102 is the one onActivityResult checks.
                    LivenessIntentUtils.getNeedLivessIntent(mContext, true, intent, 102, false);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastMsgShort("签名上传失败，请重试");
                }
            });
        }

    }


    /**
     * Allocates a 4-byte-per-pixel ARGB bitmap and draws the view into it. A 1000 by 400 frame,
     * for example, needs 1000 × 400 × 4 = 1,600,000 bytes. The view must already be laid out to
     * draw anything.
     */
    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存为文件
     */
    public void writeImage(Bitmap bm) {
        try {
            // filepath is shared with uploadImage. Any exception here is logged and clears
            // filepath, so no upload runs afterwards.
            filepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "sign", "jpg");
            File file = new File(filepath);


            // The inner finally closes the stream even when compress or flush throws; the outer
            // catch then clears filepath.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            bm.recycle();

        } catch (Exception e) {
            e.printStackTrace();
            filepath = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SilentLiveSignContractImpl calls setResult(102) after a successful sign, so only that
        // outcome closes this screen; any other result leaves the signature open for another
        // attempt.
        if (requestCode == 102 && resultCode == 102) {
            finish();

        }
    }

    // -------------------- click ---------------------------------------

    public void myClick(View v) {
        // Dispatches on the clicked view's id. Clearing uses mPaintView, which exists only after
        // the frame's first layout pass.
        switch (v.getId()) {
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
