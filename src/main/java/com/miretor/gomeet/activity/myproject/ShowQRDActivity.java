/*
 * Shows a project's name and either a QR code built from the QRcode extra or a fixed image when
 * the flag extra is true. Touching the image or pressing back closes the screen with
 * RESULT_FIRST_USER.
 */
package com.miretor.gomeet.activity.myproject;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.BarCodeUtil;

/**
 * @Description:显示工程二维码
 */
public class ShowQRDActivity extends Activity {

    private TextView tv_projectname; // 工程名称
    private ImageView iv; // 二维码

    private String QRcode; // 二维码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_qrd_activity);

        buildTitleBar();
        init();

    }

    private void buildTitleBar() {
        TextView cv = (TextView) findViewById(R.id.center_view);
        cv.setText("工程二维码");
        View rv = findViewById(R.id.right_view);
        // INVISIBLE hides the right view but keeps its layout space.
        rv.setVisibility(View.INVISIBLE);
    }

    private void init(){
        QRcode = this.getIntent().getStringExtra("QRcode");
        iv = (ImageView) findViewById(R.id.iv_show_qrd_activity);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname); // 显示工程名称
        tv_projectname.setText(this.getIntent().getStringExtra("projectName"));
        try {
            // flag defaults to false, so the QR code is drawn unless the caller sets it.
            if (this.getIntent().getBooleanExtra("flag", false)){
                iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stop_pro_flag));

            } else {
                iv.setImageBitmap(BarCodeUtil.createQRCode(QRcode, 180));
            }
        } catch (WriterException e1) {
            // If encoding fails, the image stays empty and only the stack trace is logged.
            e1.printStackTrace();
        }
        iv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event, the first down included, closes the screen.
                setResult(Activity.RESULT_FIRST_USER);
                finish();
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            setResult(Activity.RESULT_FIRST_USER);
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
