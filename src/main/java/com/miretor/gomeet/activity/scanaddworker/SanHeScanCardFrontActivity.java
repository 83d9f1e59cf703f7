/*
 * Runs the front-side step of ID card capture when adding or editing a worker. On creation it
 * reads the flow flags from its intent and at once opens the camera scan screen; the scan result
 * fills the form and replaces the held card data. Submitting checks the required fields and passes
 * the data on to the back-side screen, whose result codes either restart the scan, pass 102 up to
 * the caller, or simply close. Temporary image files named in the card data are deleted before
 * each new scan result is adopted and when the activity is destroyed.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.SDCardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SanHeScanCardFrontActivity extends BaseActivity {
    /**
     * Points at the live instance so other screens can reach it; onDestroy clears it only if it
     * still refers to this object.
     */
    public static SanHeScanCardFrontActivity instance;
    public static final int SCAN_IDCARD_REQUEST = 0x11;
    /**
     * Starts empty and is replaced wholesale by the object returned from each successful scan, so
     * values set here before a scan survive only if the scan screen carries them back.
     */
    public IdcardInformationData idcardInformationData = new IdcardInformationData();
    public EditText nameText;
    public TextView sexText;
    public TextView idNumberText;
    public TextView minZuText;
    public TextView birthdayText;
    public EditText addressText;
    public ImageView iv_headimage;
    public ImageView idcardFront;
    public String projectName;
    public List<String> projectList = new ArrayList<>();
    public boolean isZhongZhuang = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_he_scan_card_front);
        instance = this;
        idcardFront = (ImageView) findViewById(R.id.iv_peridcardimage);
        nameText = (EditText) findViewById(R.id.nameText);
        sexText = (TextView) findViewById(R.id.mytv_sex);
        idNumberText = (TextView) findViewById(R.id.mytv_idnumber);
        minZuText = (TextView) findViewById(R.id.mytv_minor);
        birthdayText = (TextView) findViewById(R.id.mytv_birthday);
        addressText = (EditText) findViewById(R.id.addressText);
        iv_headimage = (ImageView) findViewById(R.id.iv_headimage);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        idcardInformationData.setTem(getIntent().getBooleanExtra("isTem", false));
        // A missing extra stores null, which getIsAdmin turns into "2", so the equals call below
        // cannot fail on it.
        idcardInformationData.setIsAdmin(getIntent().getStringExtra("isAdmin"));
        projectList = getIntent().getStringArrayListExtra("projectList");
        projectName = getIntent().getStringExtra("projectName");
        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
        //打開摄像头采集数据页面
        Intent intent = new Intent(this, CameraScanActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isTem", idcardInformationData.isTem());
        intent.putExtra("isAdmin", idcardInformationData.getIsAdmin());
        intent.putExtra("idcardInformationData", idcardInformationData);
        intent.putExtra("projectList", (Serializable) projectList);
        intent.putExtra("isZhongZhuang", isZhongZhuang);
        // Worker type is chosen with isAdmin first: "1" gives "3" whatever isTem is, otherwise
        // isTem gives "1", otherwise "0"; e.g. no isAdmin extra and isTem true sends "1". The same
        // choice is repeated for rescans and for a 360 result.
        String workType = "0";//添加工人
        if (idcardInformationData.getIsAdmin().equals("1")) {
            workType = "3";//工人资料修改
        } else {
            if (idcardInformationData.isTem()) {
                workType = "1";//补录工人
            }
        }
        intent.putExtra("workerType", workType);
        // The scan opens immediately, before the user sees this form, and its result arrives in
        // onActivityResult under SCAN_IDCARD_REQUEST.
        startActivityForResult(intent, SCAN_IDCARD_REQUEST);
        //重新扫描
        findViewById(R.id.button_againscan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SanHeScanCardFrontActivity.this, CameraScanActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("isTem", idcardInformationData.isTem());
                intent.putExtra("isAdmin", idcardInformationData.getIsAdmin());
                intent.putExtra("idcardInformationData", idcardInformationData);
                intent.putExtra("projectList", (Serializable) projectList);
                intent.putExtra("isZhongZhuang", isZhongZhuang);
                String workType = "0";//添加工人
                if ("1".equals(idcardInformationData.getIsAdmin())) {
                    workType = "3";//工人资料修改
                } else if (idcardInformationData.isTem()) {
                    workType = "1";//补录工人
                }
                intent.putExtra("workerType", workType);
                startActivityForResult(intent, SCAN_IDCARD_REQUEST);
            }
        });
        //提交
        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and address come from the editable fields, so user corrections win; the
                // other required values are checked on the scanned data itself, and the first
                // empty one stops submission with its own message.
                String name = nameText.getText().toString().trim();
                String address = addressText.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    showToastMsgShort("姓名不能为空");
                } else if (TextUtils.isEmpty(idcardInformationData.getSex())) {
                    showToastMsgShort("性别不能为空");
                } else if (TextUtils.isEmpty(idcardInformationData.getIdNumber())) {
                    showToastMsgShort("身份证号不能为空");
                } else if (TextUtils.isEmpty(idcardInformationData.getMinZu())) {
                    showToastMsgShort("民族不能为空");
                } else if (TextUtils.isEmpty(idcardInformationData.getBirthday())) {
                    showToastMsgShort("生日不能为空");
                } else if (TextUtils.isEmpty(address)) {
                    showToastMsgShort("地址不能为空");
                } else if (TextUtils.isEmpty(idcardInformationData.getHeadImage())) {
                    showToastMsgShort("身份证头像不能为空");
                } else {
                    // Edited text is copied into the card data only once every check passes.
                    idcardInformationData.setName(name);
                    idcardInformationData.setAddress(address);
                    Intent intent = new Intent(SanHeScanCardFrontActivity.this, SanHeScanCardBackActivity.class);
                    intent.putExtra("idcardInformationData", idcardInformationData);
                    intent.putExtra("isTem", idcardInformationData.isTem());
                    intent.putExtra("projectList", (Serializable) projectList);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isZhongZhuang", isZhongZhuang);
                    if (idcardInformationData.isTem()) {
                        intent.putExtra("projectId", getIntent().getStringExtra("projectId"));
                        intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
                    }
                    // The back-side screen is started with 360; its result codes are handled in
                    // onActivityResult without looking at this request code.
                    startActivityForResult(intent, 360);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CameraScanActivity.RESULT_OK && requestCode == SCAN_IDCARD_REQUEST) {
            // Files from the previous scan are deleted before the new data object replaces the old
            // one, because afterwards their paths would be lost.
            deleteFile();
            String imageShowUrl = data.getStringExtra("imageUrl");
            Bitmap bitmap = BitmapFactory.decodeFile(imageShowUrl);
            idcardFront.setImageBitmap(bitmap);

            // The returned object replaces the held one outright, including the isTem and isAdmin
            // values used for later scans.
            idcardInformationData = (IdcardInformationData) data.getSerializableExtra("idcardInformationData");
            nameText.setText(idcardInformationData.getName());
            sexText.setText("性别：" + idcardInformationData.getSex());
            idNumberText.setText("身份证号：" + idcardInformationData.getIdNumber());
            minZuText.setText("民族：" + idcardInformationData.getMinZu());
            birthdayText.setText("生日：" + idcardInformationData.getBirthday());
            addressText.setText(idcardInformationData.getAddress());
            if (!TextUtils.isEmpty(idcardInformationData.getHeadImage())) {
                iv_headimage.setImageBitmap(BitmapFactory.decodeFile(idcardInformationData.getHeadImage()));
            } else {
                showToastMsgShort("未获取到头像");
            }
        }

        // The result checks are separate ifs and ignore requestCode, so result code 360 from any
        // started screen reopens the scanner with the current card data.
        if (resultCode == 360) {
            Intent in = new Intent(this, CameraScanActivity.class);
            in.putExtra("type", 1);
            in.putExtra("isTem", idcardInformationData.isTem());
            in.putExtra("isAdmin", idcardInformationData.getIsAdmin());
            in.putExtra("idcardInformationData", idcardInformationData);
            in.putExtra("projectList", (Serializable) projectList);
            in.putExtra("isZhongZhuang", isZhongZhuang);
            String workType = "0";//添加工人
            if ("1".equals(idcardInformationData.getIsAdmin())) {
                workType = "3";//工人资料修改
            } else if (idcardInformationData.isTem()) {
                workType = "1";//补录工人
            }
            in.putExtra("workerType", workType);
            startActivityForResult(in, SCAN_IDCARD_REQUEST);
        }

        // 102 is forwarded to this screen's caller before closing, while 103 closes without
        // setting a result.
        if (resultCode == 102) {
            setResult(102);
            finish();
        }

        if (resultCode == 103) {//终止回退上一步流程返回
            finish();
        }
    }

    private void deleteFile() {
        if (idcardInformationData == null) {
            return;
        }
        // Each path is blanked only if its file was actually deleted, so a failed delete leaves
        // the path in place.
        boolean isDelete = SDCardUtils.deleteFile(idcardInformationData.getHeadImage());
        if (isDelete) {
            idcardInformationData.setHeadImage("");
        }
        isDelete = SDCardUtils.deleteFile(idcardInformationData.getIdcardFront());
        if (isDelete) {
            idcardInformationData.setIdcardFront("");
        }
    }

    @Override
    protected void onDestroy() {
        deleteFile();
        // A newer instance may already have taken the static reference; clearing it only when it
        // still matches leaves that newer reference intact.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
