/*
 * Shows a QR code that encodes the current user's subcontractor id followed by "#3". onCreate sets
 * the title, finds the image view, then renders the code, so initView must run before showBarcode.
 */
package com.miretor.gomeet.activity.myworker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.BarCodeUtil;

public class RecruitWokerActivity extends BaseActivity {

    private ImageView barcodeImg ;
    /**
     * Selects the encoder: "0" gives a one-dimensional code and "1", the only value set here, a QR
     * code. Any other value shows an unknown-type toast.
     */
    private String barcodeType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recruit_worker);
        buildTitlbar();
        initView();
        showBarcode(User.getInstance().getSubcontractorid()+"#3");
    }

    private void initView(){
        barcodeImg = findViewById(R.id.iv_recruit_worker_qrcode);
    }

    private void buildTitlbar(){
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("招募工人");
        findViewById(R.id.right_view).setVisibility(View.GONE);
    }

    /**
     * 设置条形码
     */
    private void showBarcode(String barcode) {
        // finish() only schedules closing, so the method still goes on to encode the value.
        if (TextUtils.isEmpty(barcode)) {
            finish();
        }
        try {
            Bitmap barcodeBit;
            if ("0".equals(barcodeType)) {
                barcodeBit = BarCodeUtil.CreateOneDCode(barcode);
                if (barcodeBit != null) {
                    barcodeImg.setImageBitmap(barcodeBit);
                }

            } else if ("1".equals(barcodeType)) {
                // Requests a QR bitmap at size 600; a null result leaves the image view unchanged.
                barcodeBit = BarCodeUtil.createQRCode(barcode, 600);
                if (barcodeBit != null) {
                    barcodeImg.setImageBitmap(barcodeBit);
                }
            } else {
                Toast.makeText(this, R.string.tip_barcode_unknown, Toast.LENGTH_SHORT).show();
            }
        } catch (WriterException e) {
        }
    }

}
