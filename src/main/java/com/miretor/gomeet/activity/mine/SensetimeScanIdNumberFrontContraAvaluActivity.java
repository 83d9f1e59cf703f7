/*
 * Runs the front-side step of an ID card capture flow. onCreate checks the camera and storage
 * permissions, then opens either IdCardActivity (scanType 0) or CameraScanActivity (scanType 1).
 * onActivityResult copies the recognized fields into member fields and text views, stores the card
 * and portrait image paths, and sets isScanSuccess. The submit button then checks those fields and
 * passes them, with both image paths, to SensetimeScanIdNumberBackContraAvaluActivity; when
 * isZhongZhuang is set, a confirmation dialog comes first. The static instance field points at
 * this screen until it is destroyed.
 */
package com.miretor.gomeet.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.CameraScanActivity;
import com.miretor.gomeet.activity.scanaddworker.IdcardInformationData;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.sensetime.idcard.IdCardActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实名认证正面(商汤)
 */

public class SensetimeScanIdNumberFrontContraAvaluActivity extends BaseActivity {
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Set in initView to the external storage root path.
     */
    private String filePath;

    /**
     * 外部传参
     *  scanType: 1身份证扫描或识别 0实名认证
     *  isZhongZhuang: true施工总承包（项目经理实名认证） false其他（建造工程）
     */
    public int scanType = 0;
    public boolean isZhongZhuang = false;
    /**
     * Set in onCreate. onDestroy clears it only while it still refers to the screen being
     * destroyed, so an older screen cannot wipe out a newer one.
     */
    public static SensetimeScanIdNumberFrontContraAvaluActivity instance = null;//单实例

    /**
     * 执行结果
     */
    private TextView tvname;//姓名
    private TextView tvsex;//性别
    private TextView tvminor;//名族
    private TextView tvbirthday;//生日
    private TextView tvaddress;//居住地
    private TextView tvidnumber;//身份证号

    private ImageView iv_perIdCardImage;//身份证图片
    private ImageView iv_headImage;//身份证头像
    /**
     * Portrait image path, which startScanBackActivity requires to be non-empty. After an
     * IdCardActivity scan it is a file this screen writes; after a CameraScanActivity scan it is
     * the path that screen returned.
     */
    private String avatarPath = "";
    private String oriImagePath = "";//原始身份证照片
    /**
     * Stays true after the first successful scan, so a later cancelled rescan keeps the screen
     * open with the earlier data.
     */
    private boolean isScanSuccess = false;  //扫描成功标识
    private String idImage = "";
    private String workerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scanidnum_front_contraavalu_sensetime);
        instance = SensetimeScanIdNumberFrontContraAvaluActivity.this;
        // A missing extra gives 0, which means the IdCardActivity path.
        scanType = getIntent().getIntExtra("scanType", 0);
        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
        buildTitle();
        initView();
        // The argument is also used as the permission request code. It is passed along to
        // startDetectActivity, but which screen opens depends only on scanType.
        checkPermissionToDetect(1);
    }

    private void buildTitle() {
        // Blanks the shared title bar text and hides its right-hand view.
        TextView tv_title = (TextView) findViewById(R.id.center_view);
        tv_title.setText("");

        View tv_right = findViewById(R.id.right_view);
        tv_right.setVisibility(View.GONE);
    }

    /*申请摄像头、读写SD卡权限*/
    private void checkPermissionToDetect(int scanSideIsFront) {
        // Below API 23, permissions are granted at install, so detection starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The list is created only when something is missing; null means both permissions are
            // already held.
            List<String> permissionList = null;
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>();
                }
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>();
                }
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionList != null) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                // The answer arrives in onRequestPermissionsResult, with scanSideIsFront as the
                // request code.
                requestPermissions(permissions, scanSideIsFront);
            } else {
                startDetectActivity(scanSideIsFront);
            }
        } else {
            startDetectActivity(scanSideIsFront);
        }
    }

    private void startDetectActivity(int scanSideIsFront) {
        // The two checks are independent. A scanType other than 0 or 1 opens no screen, and the
        // user stays here.
        if (scanType == 0) {
            startDetectWhole(scanSideIsFront);
        }
        // 1身份证扫描或识别，走CameraScanActivity
        if (scanType == 1) {
            Intent intent = new Intent(this, CameraScanActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("isTem", true);
            intent.putExtra("workerType", "2");
            // Request code 1 tells onActivityResult to read an IdcardInformationData object
            // instead of the extra_* strings.
            startActivityForResult(intent, 1);
        }
    }

    //正反面识别
    private void startDetectWhole(int scanSideIsFront) {
        Intent intent = new Intent(this, IdCardActivity.class);
        intent.putExtra("extra_scan_mode", 1);  //设置扫描模式 整图模式
        intent.putExtra("extra_scan_side", 1);//正面
        intent.putExtra("extra_key_require", 63);
        // Request code 0 routes the result to the branch that reads the extra_* strings and the
        // face rectangle.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // This screen only ever requests with code 1, but codes 0 and 2 are handled the same way.
        if (requestCode == 1 || requestCode == 2 || requestCode == 0) {
            dealPermissionsResult(requestCode, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void dealPermissionsResult(int requestCode, int[] grantResults) {
        // One denied permission shows the toast and stops. An empty grantResults array skips the
        // loop and still starts detection.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                showToastMsgShort("相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限");
                return;
            }
        }
        startDetectActivity(requestCode);
    }


    //基础信息传递下一步执行
    private String name, sex, address;

    /**
     * Name and address are read back from their text views, which hold the plain values. Sex, ID
     * number, ethnicity and birthday come from the fields set in onActivityResult, because their
     * views carry label prefixes. The first empty value found shows its toast and stops. After any
     * scan sex is never empty, since unknown values become "1".
     */
    public void startScanBackActivity() {
        name = tvname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastMsgShort("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            showToastMsgShort("性别不能为空");
            return;
        }
        if (TextUtils.isEmpty(idnumber)) {
            showToastMsgShort("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(minor)) {
            showToastMsgShort("民族不能为空");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showToastMsgShort("生日不能为空");
            return;
        }
        address = tvaddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToastMsgShort("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(avatarPath)) {
            showToastMsgShort("身份证头像不能为空");
            return;
        }

        // Both branches send the same extras. In the isZhongZhuang branch the next screen opens
        // only when the dialog button is pressed.
        if (isZhongZhuang) {
            CustomDialog.getDialogShowMessage(this, "当前流程为项目经理实名验证", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // These extras match the else branch; keep both lists in step when adding a
                    // field.
                    Intent nextIntent = new Intent(SensetimeScanIdNumberFrontContraAvaluActivity.this, SensetimeScanIdNumberBackContraAvaluActivity.class);
                    nextIntent.putExtra("idNumber", idnumber);
                    nextIntent.putExtra("name", name);
                    nextIntent.putExtra("headImage", avatarPath);
                    nextIntent.putExtra("sex", sex);
                    nextIntent.putExtra("minor", minor);
                    nextIntent.putExtra("birthday", birthday);
                    nextIntent.putExtra("address", address);
                    nextIntent.putExtra("imageF", oriImagePath);
                    nextIntent.putExtra("scanType", scanType);
                    nextIntent.putExtra("isZhongZhuang", isZhongZhuang);
                    startActivity(nextIntent);
                }
            }).show();

        } else {
            Intent nextIntent = new Intent(this, SensetimeScanIdNumberBackContraAvaluActivity.class);
            nextIntent.putExtra("idNumber", idnumber);
            nextIntent.putExtra("name", name);
            nextIntent.putExtra("headImage", avatarPath);
            nextIntent.putExtra("sex", sex);
            nextIntent.putExtra("minor", minor);
            nextIntent.putExtra("birthday", birthday);
            nextIntent.putExtra("address", address);
            nextIntent.putExtra("imageF", oriImagePath);
            nextIntent.putExtra("scanType", scanType);
            nextIntent.putExtra("isZhongZhuang", isZhongZhuang);
            startActivity(nextIntent);
        }
    }


    /**
     * Rescanning repeats the permission check with code 1. Submitting is refused until
     * onActivityResult has recorded a scan.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.button_againscan:
                checkPermissionToDetect(1);
                break;
            case R.id.button_submit:
                if (isScanSuccess) {
                    startScanBackActivity();
                } else {
                    showToastMsgShort("请正确扫描身份证正面");
                }
                break;
        }
    }

    private Map<String, String> matchMap;
    private Map<String, String> matchMapHas;
    private Map<String, String> matchMapNo;

    private ImageView iv_matching_photo;
    private RelativeLayout rel_matching;
    private Button button_matching;
    private TextView tv_workername;
    private Button btn_submit;
    private Button btn_scanAgain;

    //身份证号
    private String idnumber;
    //性别                                            1男0女
    //民族
    private String minor;
    //生日
    private String birthday;

    /*页面元素*/
    private void initView() {
        tvname = (TextView) findViewById(R.id.nameText);
        tvsex = (TextView) findViewById(R.id.mytv_sex);
        tvidnumber = (TextView) findViewById(R.id.mytv_idnumber);
        tvminor = (TextView) findViewById(R.id.mytv_minor);
        tvbirthday = (TextView) findViewById(R.id.mytv_birthday);
        tvaddress = (TextView) findViewById(R.id.addressText);
        iv_perIdCardImage = (ImageView) findViewById(R.id.iv_peridcardimage);
        iv_headImage = (ImageView) findViewById(R.id.iv_headimage);
        filePath = Environment.getExternalStorageDirectory().getPath();
    }

    private Bitmap bitm_idFront;
    private Bitmap bitm;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch handles results from IdCardActivity.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            name = data.getStringExtra("extra_name");  //姓名
            sex = data.getStringExtra("extra_sex");  //性别
            // "男" becomes "1" and "女" becomes "0". Any other value, including null, becomes "1",
            // while the sex view still shows the raw text.
            if ("男".equals(sex)) {
                sex = "1";
            } else if ("女".equals(sex)) {
                sex = "0";
            } else {
                sex = "1"; //默认为"1" 男
            }
            idnumber = data.getStringExtra("extra_number");  //身份证号
            minor = data.getStringExtra("extra_nation");  //民族
            birthday = data.getStringExtra("extra_birthday");  //生日
            address = data.getStringExtra("extra_address");  //地址

            // The views show the raw extras, with label prefixes on all but name and address.
            tvname.setText(data.getStringExtra("extra_name")); //姓名
            tvsex.setText("性别：" + data.getStringExtra("extra_sex")); //性别
            tvidnumber.setText("身份证号：" + data.getStringExtra("extra_number"));//身份证号
            tvminor.setText("民族：" + data.getStringExtra("extra_nation")); //民族
            tvbirthday.setText("生日：" + data.getStringExtra("extra_birthday"));//生日
            tvaddress.setText(data.getStringExtra("extra_address"));//地址

            //原始身份证照片+人像
            String originalImagePath = data.getStringExtra("extra_front_result_image");
            if (originalImagePath != null) {
                // The previous card image file is removed before its path is replaced, so repeated
                // scans do not pile up files.
                SDCardUtils.deleteFile(oriImagePath);
                oriImagePath = data.getStringExtra("extra_front_result_image");
                bitm_idFront = BitmapFactory.decodeFile(data.getStringExtra("extra_front_result_image"));
                iv_perIdCardImage.setImageBitmap(bitm_idFront);
                // The rectangle is in the card bitmap's pixel coordinates. For example, (left 40,
                // top 60, right 240, bottom 310) crops a 200×250 portrait starting at (40, 60).
                Rect facePhotoRect = (Rect) data.getExtras().getParcelable("extra_photo_rect");
                if (facePhotoRect != null) {
                    bitm = Bitmap.createBitmap(bitm_idFront, facePhotoRect.left, facePhotoRect.top,
                            (facePhotoRect.right - facePhotoRect.left), (facePhotoRect.bottom - facePhotoRect.top));
                    SDCardUtils.deleteFile(avatarPath);
                    // Each crop goes to a newly named jpg in IMAGE_PATH_DIR after the old portrait
                    // file is deleted.
                    avatarPath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "idcard", "jpg");
                    ImageUtils.compressBmpToFile(bitm, new File(avatarPath));
                    iv_headImage.setImageBitmap(bitm);
                }
            }
            // This is set even when no image path came back; in that case avatarPath keeps its
            // earlier value, and submit still blocks while it is empty.
            isScanSuccess = true;
        } else if (requestCode == 1 && resultCode == CameraScanActivity.RESULT_OK) {
            IdcardInformationData idcard = (IdcardInformationData) data.getSerializableExtra("idcardInformationData");
            name = idcard.getName();
            sex = idcard.getSex();
            if ("男".equals(sex)) {
                sex = "1";
            } else if ("女".equals(sex)) {
                sex = "0";
            } else {
                sex = "1";//默认为"1" 男
            }
            idnumber = idcard.getIdNumber();
            minor = idcard.getMinZu();
            birthday = idcard.getBirthday();
            address = idcard.getAddress();
            tvname.setText(name);//姓名
            tvsex.setText("性别：" + idcard.getSex());
            tvidnumber.setText("身份证号：" + idnumber);
            tvminor.setText("民族：" + minor);
            tvbirthday.setText("生日：" + birthday);
            tvaddress.setText(address);
            // Images change only when a front image path is returned. The portrait path is taken
            // as given, and no file is written here.
            if (!TextUtils.isEmpty(idcard.getIdcardFront())) {
                SDCardUtils.deleteFile(oriImagePath);
                oriImagePath = idcard.getIdcardFront();
                bitm = BitmapFactory.decodeFile(oriImagePath);
                iv_perIdCardImage.setImageBitmap(bitm);
                avatarPath = idcard.getHeadImage();
                iv_headImage.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
            }
            isScanSuccess = true;
        } else if (!isScanSuccess) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
