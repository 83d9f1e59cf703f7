/*
 * Captures the back of an ID card, shows its issuing authority and validity period, and submits
 * them for verification together with the front-side data passed in through the Intent. The scan
 * is handled by IdCardActivity when scanType is 0 and by CameraScanActivity when it is 1. Each
 * result comes back to onActivityResult. Image uploads run on plain background threads and write
 * server results into volatile fields, which the submit AsyncTask reads later without waiting for
 * them. The submit path runs myclick, then an optional face photo (request 1), then its upload,
 * then upDataTackPhoto; on success it closes this screen and the front-side screen.
 */
package com.miretor.gomeet.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.CameraScanActivity;
import com.miretor.gomeet.activity.scanaddworker.IdcardInformationData;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.sensetime.idcard.IdCardActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensetimeScanIdNumberBackContraAvaluActivity extends BaseActivity {



    public static final String APP_KEY = "YOUR_APP_KEY";



    private Button submit; //提交
    private Button btn_scanAgain;
    /**
     * Starts with the Intent extras from the front step. upDataTackPhoto later adds its own keys
     * to this same map, so a repeated submit overwrites those keys in place.
     */
    private Map<String, Object> matchMap;
    private ImageView iv_perIdCardImage;//身份证反面图片
    /**
     * Local path of the latest back-side image. A new scan deletes the file at this path before
     * replacing it, and upload threads compare against it to tell whether their image is still the
     * current one.
     */
    private volatile String oriImagePath = "";//原图照图片存放路径
    /**
     * Server result for the back image at oriImagePath. It keeps its previous value until that
     * image's upload thread finishes, so a submit made earlier sends the older value.
     */
    private volatile String oriImage = "";
    private String  respCode;
    private String idnumber;
    private String  name  ;
    /**
     * Set by any successful scan result, even one without an image. It is the only gate on the
     * submit button.
     */
    private boolean isScanSuccess = false;
    private TextView tvexpiryday;//有效期限
    private TextView tvretreat;//签发机关
    private String imageFrontUrL="";
    /**
     * Filled by the upload thread started in initData; it keeps its initial value until that
     * thread finishes.
     */
    private volatile String imageFront="";
    private String headImage="";
    private volatile String head="";
    boolean isjin = false;
    private String expiryday;//有效期
    private String retreat;//签发机关
    private String  filePath;

    private RelativeLayout rel_matching;
    private Button button_matching ;
    private ImageView iv_matching_photo;
    private String tackPhotoUrl="";//获取拍照的图片地址
    private Bitmap bitm;
    private Bitmap backBitmap;
    private String addPhotosList;


    private TextView tv_workername;


    /**
     * Selects the scanner in startDetectActivity: 0 uses IdCardActivity (request 0), 1 uses
     * CameraScanActivity (request 2). Any other value starts nothing.
     */
    public int scanType=0;
    public boolean isZhongZhuang=false;


    private Dialog listViewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before checkPermissionToDetect, because startDetectActivity reads
        // scanType and idnumber. initView must also run first, because scan results write into its
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scanidnum_back_contraavalu_sensetime);
        buildTitle();
        initData();
        initView();

        // Opens the scanner as soon as the screen is created; denied permissions end at a toast
        // and leave the screen empty.
        checkPermissionToDetect(2);
    }
    private void buildTitle() {
        TextView centerTex = (TextView) this.findViewById(R.id.center_view);
        centerTex.setText("");

        findViewById(R.id.right_view).setVisibility(View.GONE);
    }
    private void initData() {
        matchMap = new HashMap<>();
        Intent intent = getIntent();
        respCode=intent.getStringExtra("respCode");
        matchMap.put("idNumber", intent.getStringExtra("idNumber"));
        idnumber = intent.getStringExtra("idNumber");
        matchMap.put("name", intent.getStringExtra("name"));
        name = intent.getStringExtra("name");
        matchMap.put("sex", intent.getStringExtra("sex"));
        matchMap.put("minor", intent.getStringExtra("minor"));
        matchMap.put("birthday", intent.getStringExtra("birthday"));
        matchMap.put("address", intent.getStringExtra("address"));
        imageFrontUrL=intent.getStringExtra("imageF");
        headImage=intent.getStringExtra("headImage");

        // Uploads the front image and then the head image in order, on one thread that nobody
        // joins. If the user submits before it finishes, imageFront or head still hold their
        // initial value.
        new Thread(new Runnable() {
                       @Override
                       public void run() {
                           imageFront=uploadImageToYun(imageFrontUrL);
                           head=uploadImageToYun(headImage);
                       }
                   }

        ).start();

        //获取扫描的类型
        scanType=getIntent().getIntExtra("scanType",0);
        isZhongZhuang=getIntent().getBooleanExtra("isZhongZhuang",false);
    }
    public void initView() {
        submit = (Button) findViewById(R.id.button_submit);
        btn_scanAgain=(Button)findViewById(R.id.button_againscan);
        tvretreat = (TextView) findViewById(R.id.mytv_retreat);
        tvexpiryday = (TextView) findViewById(R.id.mytv_expiryday);
        iv_perIdCardImage = (ImageView) findViewById(R.id.iv_image);

    }

    /////////////////////////////////////////////////扫描相关
    private void startDetectWhole(int requestCode) {
        Intent intent = new Intent(SensetimeScanIdNumberBackContraAvaluActivity.this, IdCardActivity.class);
        intent.putExtra("extra_scan_mode", 1);
        intent.putExtra("extra_scan_side", 2);
        intent.putExtra("extra_key_require", 192);
        startActivityForResult(intent, 0);
    }



        ///////////////////////////////////////扫描动态权限相关////////////////////////////////////
    private void checkPermissionToDetect(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = null;
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions = new ArrayList<>();
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //检测是否缺少权限
            //直接申请该权限
            if (permissions != null) {
                String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                requestPermissions(permissionArray, requestCode);
            } else {           //不缺少权限，不需要申请该权限
                startDetectActivity(requestCode);
            }
        } else {            //如果系统版本低于6.0
            startDetectActivity(requestCode);
        }
    }

    /**
     * The scanner is chosen by scanType, not by requestCode. The two if blocks are exclusive
     * because scanType holds one value.
     */
    private void startDetectActivity(int requestCode) {

       if(scanType==0){
           startDetectWhole(requestCode);

       }
       if(scanType==1){

           Intent intentTemScan = new Intent(this,CameraScanActivity.class);
           intentTemScan.putExtra("type",2);
           intentTemScan.putExtra("isTem",true);
           // Carries the ID number received from the front step into the camera scan.
           IdcardInformationData i = new IdcardInformationData();
           i.setIdNumber(idnumber);
           intentTemScan.putExtra("idcardInformationData",i);
           intentTemScan.putExtra("workerType","2");
           startActivityForResult(intentTemScan,2);
       }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both callers here pass 2. Codes 0 and 1 are accepted as well and lead to the same
        // startDetectActivity call.
        if (requestCode == 1 || requestCode == 2 ||
                requestCode == 0) {
            dealPermissionsResult(requestCode, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //处理权限申请结果
    private void dealPermissionsResult(int requestCode, int[] grantResults) {
        // Any denied permission shows a toast and returns, so flag is always true when the check
        // below is reached. An empty grantResults array skips the loop and starts the scan.
        boolean flag = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                showToastMsgShort("相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限");
                return;
            }
        }
        if (flag) {
            startDetectActivity(requestCode);
        }
    }





    //拍照并保存到SD卡
    public void takePhotoStorySDCard() {

        // Kept in a field because the upload in onActivityResult (request 1) reads this path after
        // the camera returns.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR,"scan", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl,1);
    }



    ////////////////////////////////////扫描后显示的信息部分。///////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from IdCardActivity: the authority and validity text, plus an optional path to
        // the cropped back image.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

            tvretreat.setText("签发机关：" + data.getStringExtra("extra_authority"));
            tvexpiryday.setText("有效期限："+data.getStringExtra("extra_timelimit"));
            retreat=data.getStringExtra("extra_authority");
            expiryday=data.getStringExtra("extra_timelimit");


            if (data.getStringExtra("extra_back_result_image")!=null) {
                iv_perIdCardImage.setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra("extra_back_result_image")));
                // Removes the previous scan's file before the path is replaced. On the first scan
                // the path is still its initial value.
                SDCardUtils.deleteFile(oriImagePath);
                final String backPath = data.getStringExtra("extra_back_result_image");
                oriImagePath = backPath;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String image = uploadImageToYun(backPath);
                        // Guards against an older upload overwriting a newer one. Example: scan A
                        // starts uploading, the user rescans and oriImagePath becomes B's path;
                        // when A's upload returns, A does not equal B, so its result is dropped
                        // and only B's result is stored.
                        synchronized (SensetimeScanIdNumberBackContraAvaluActivity.this) {
                            if (backPath.equals(oriImagePath)) {
                                oriImage = image;
                            }
                        }
                    }
                }).start();
            }
            // Set even when no image path came back; oriImage then keeps whatever an earlier scan
            // produced.
            isScanSuccess = true;

        }
        // Result from CameraScanActivity. The data arrives as one IdcardInformationData object,
        // and its back image goes through the same delete, replace and guarded-upload steps as the
        // branch above.
        if(requestCode==2&&resultCode==CameraScanActivity.RESULT_OK){
            IdcardInformationData informationData = (IdcardInformationData) data.getSerializableExtra("idcardInformationData");
            tvretreat.setText(("签发机关：" + informationData.getRetreat()));
            tvexpiryday.setText(("有效期限："+informationData.getExpiryday()));
            retreat=informationData.getRetreat();
            expiryday=informationData.getExpiryday();


            if (informationData.getIdcardBack()!=null) {
                iv_perIdCardImage.setImageBitmap(BitmapFactory.decodeFile(informationData.getIdcardBack()));
                SDCardUtils.deleteFile(oriImagePath);
                final String backPath = informationData.getIdcardBack();
                oriImagePath = backPath;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String image = uploadImageToYun(backPath);
                        synchronized (SensetimeScanIdNumberBackContraAvaluActivity.this) {
                            if (backPath.equals(oriImagePath)) {
                                oriImage = image;
                            }
                        }
                    }
                }).start();
            }
            isScanSuccess = true;

        }

        //拍照完成后上传照片并提交验证
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The face photo upload blocks, so it runs off the UI thread. The submit then hops
            // back to the UI thread, because the AsyncTask is created and executed there. A failed
            // upload leaves addPhotosList at its initial value, and the submit still goes ahead.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    addPhotosList = uploadImageToYun(tackPhotoUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upDataTackPhoto();
                        }
                    });
                }
            }).start();
        }

    }

    //图片上传到云
    public String uploadImageToYun(String path) {
        Map<String, String> imageMap = new HashMap<String, String>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", "10012");
        map.put("idNumber", idnumber);
        map.put("name", name);

        imageMap.put("photo", path);
        try {
            String rp = WebUtil.doJsonPostWithImage(SensetimeScanIdNumberBackContraAvaluActivity.this, "common/attachment/subcontractor/uploadPhotoSingle/v2", map, imageMap);
            JSONObject obj = new JSONObject(rp);
            obj = obj.getJSONObject("entry");
            String image = obj.getString("result");
            return  image;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";

    }

    //上传到后台验证
    public void upDataTackPhoto() {
        // Disables both buttons while the request runs, so rescanning or resubmitting cannot
        // change the fields being sent. onPostExecute enables them again on every path.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(SensetimeScanIdNumberBackContraAvaluActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交拍照验证数据，请耐心等待");
                mDialog.show();
                submit.setClickable(false);
                btn_scanAgain.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> other = new HashMap<String, String>();
                    Map<String, Object> map = new HashMap<String, Object>();

                    // map now refers to matchMap itself, so the puts below change the shared map
                    // and the new HashMap is discarded.
                    map=matchMap;
                    map.put("retreat",retreat);
                    map.put("expiryDay",expiryday);
                    map.put("idImage",head);
                    map.put("idFront",imageFront);
                    map.put("idBack",oriImage);//身份证反面
                    map.put("vailPhoto",addPhotosList);//验证照片
                    // Sends the front data, the authority and validity, and the four uploaded
                    // image results. Any exception makes doInBackground return null, which
                    // onPostExecute shows as a send failure.
                    String result = WebOkHttpApi.doPostJson("subcontractor/subcontractor/vaildSubcontractor/v3",map);

                    return  result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                submit.setClickable(true);
                btn_scanAgain.setClickable(true);
                if (s == null)
                    showToastMsgShort("发送失败，请重试");
                else {
                    try {
                        JSONObject jo = new JSONObject(s);
                        int respCode = getRespCode(jo);
                        // getJSONObject and getString throw when entry or respMsg is missing. The
                        // reply then ends in the catch below with a failure toast, whatever respCode was.
                        jo= jo.getJSONObject("entry");
                        String respMsg=jo.getString("respMsg");
                        // Status 1 means the request was accepted. vaildCode only changes the
                        // toast; all four cases then close the front-side screen, if its static
                        // instance is set, and this one.
                        if (respCode == 1) {
                            //分包商认证情况  01.待验证 02.验证成功 03.验证失败
                            String vaildCode = JsonUtils.getJsonValue(jo, "vaildCode", null);
                            if("01".equals(vaildCode)){
                                showToastMsgShort("待验证");

                            }else if("02".equals(vaildCode)){
                                showToastMsgShort("验证成功");
                            }else if("03".equals(vaildCode)){
                                showToastMsgShort("验证失败");
                            }else{
                                showToastMsgShort("未知验证");
                            }
                            if (null != SensetimeScanIdNumberFrontContraAvaluActivity.instance) {
                                SensetimeScanIdNumberFrontContraAvaluActivity.instance.finish();
                            }
                            finish();
                        }else if(respCode==15002){
                            //分包商已存在并且实名制
                            String realAccount = JsonUtils.getJsonValue(jo, "realAccount", null);
                            String text="该身份证已实名，不可重复认证"+"\n"+"已实名账号："+realAccount;
                            showCustomAlertDialog(text, "确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (null != SensetimeScanIdNumberFrontContraAvaluActivity.instance) {
                                        SensetimeScanIdNumberFrontContraAvaluActivity.instance.finish();
                                    }
                                    finish();
                                }
                            },null,null);
                        } else {
                            // Any other status shows the server's respMsg, and both buttons stay
                            // usable for another attempt.
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("发送失败，请重试");
                    }
                }

            }
        }.execute();
    }




    /**
     * Rescan repeats the permission check with code 2, so a rescan also chooses its scanner by
     * scanType. Submit only opens the choice dialog once a scan has succeeded.
     */
    public void myclick(View view) {
        switch (view.getId()){
            //重新扫描
            case R.id.button_againscan:
                checkPermissionToDetect(2);
                break;
            //提交
            case R.id.button_submit:
                if (isScanSuccess) {
                    listViewDialog = ListViewDialog.getDialog(this, "拍照验证人脸", new String[]{"拍照验证", "暂不验证"},
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The dialog is dismissed before either choice is acted on.
                                    // Choice 0 starts the photo and submit path, and choice 1
                                    // closes both screens without sending anything to the
                                    // verification endpoint.
                                    listViewDialog.dismiss();
                                    switch (position) {
                                        case 0:
                                            takePhotoStorySDCard();
                                            break;
                                        case 1:
                                            if (null != SensetimeScanIdNumberFrontContraAvaluActivity.instance) {
                                                SensetimeScanIdNumberFrontContraAvaluActivity.instance.finish();
                                            }

                                            finish();
                                            break;
                                    }
                                }
                            });
                    listViewDialog.show();
           }else{
            // Shown whenever no scan has yet returned a successful result on this screen.
            this.showToastMsgShort("请正确扫描身份证反面");
                }
        }
    }
}
