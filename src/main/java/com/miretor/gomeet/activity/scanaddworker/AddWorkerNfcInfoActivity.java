/*
 * Adds a worker from an NFC-read identity card through a fixed chain of screens and server calls.
 * On creation it copies the project id list from the launching intent and starts the scan screen;
 * a scan result with request and result code 22 fills the shared IdcardInformationData and the
 * text views. Submit validates those fields and posts them, and a success opens the photo screen.
 * The returned photo is compressed and sent for verification, and that reply stores
 * enterTempWorker, code and vaildResult in fields. upDataAddWorker sends them on, and when
 * enterTempWorker is true addWorker follows with the new workerId before the worker info screen
 * opens.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.rewardorpunishment.CompanyRefuseListActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardBadListActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class AddWorkerNfcInfoActivity extends BaseActivity
{
    /**
     * View references are looked up once in initView; onActivityResult and clearInfo write to
     * them, so initView must run before any result arrives.
     */
    public ImageView workerHeadImage;
    public TextView workerName;
    public TextView workerSex;
    public TextView workerNation;
    public TextView idNumber;
    public TextView cardIssuing;
    public TextView cardValidity;
    public TextView workerAddress;
    public TextView workerBirth;
    /**
     * This starting list is replaced in initData by the launching intent's "projectList" extra,
     * which Android returns as null when the extra is absent; the list is sent as "projectIdList"
     * in every add and verify request.
     */
    public List<String> projectList = new ArrayList<String>();
    /**
     * Holds the scanned card for the whole flow: onActivityResult swaps in the scanned object,
     * clearInfo swaps in an empty one, and validate and all request builders read from whichever
     * object is current.
     */
    public IdcardInformationData idcardInformationData = new IdcardInformationData();
    /**
     * Path of the photo returned by the photo screen; upDataTackPhoto compresses and uploads the
     * file at this path, and onDestroy deletes it.
     */
    private String tackPhotoUrl = "";
    /**
     * Defaults to "0" and is overwritten from the "code" entry of each verify reply;
     * upDataAddWorker and addWorker send its current value.
     */
    public String code = "0";
    /**
     * Defaults to "03" and is overwritten from the "vaildResult" entry of each verify reply,
     * falling back to "03" when the entry is missing; both add requests send it.
     */
    public String vaildResult = "03";
    /**
     * Set from the verify reply; when true, a successful upDataAddWorker goes on to addWorker
     * instead of opening the worker info screen directly.
     */
    public boolean enterTempWorker = false;

    /**
     * initData runs before the scan screen is launched, so projectList is already set when a
     * result comes back; initView runs before it too, so the views exist when onActivityResult
     * fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_nfc_info);
        initData();
        initTitle();
        initView();
        // Request code 22 is matched in onActivityResult, which reads the card only when the
        // result code is also 22; any other result leaves the form empty.
        startActivityForResult(new Intent(this, AddWorkerByNfcActivity.class),22);
    }

    /**
     * Binds the detail views and wires the two buttons: rescan clears the form and reopens the
     * scanner, submit runs the first server call.
     */
    public void initView()
    {
        workerHeadImage = (ImageView) findViewById(R.id.worker_head_image);
        workerName = (TextView) findViewById(R.id.worker_name);
        workerSex = (TextView) findViewById(R.id.worker_sex);
        workerNation = (TextView) findViewById(R.id.worker_nation);
        idNumber = (TextView) findViewById(R.id.id_number);
        cardIssuing = (TextView) findViewById(R.id.card_issuing);
        cardValidity = (TextView) findViewById(R.id.card_validity);
        workerAddress = (TextView) findViewById(R.id.worker_address);
        workerBirth = (TextView) findViewById(R.id.worker_birth);

        // clearInfo runs before the scanner opens, so if the new scan returns nothing the form
        // stays empty and validate blocks submission.
        findViewById(R.id.button_againscan).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                clearInfo();
                startActivityForResult(new Intent(AddWorkerNfcInfoActivity.this, AddWorkerByNfcActivity.class),22);
            }
        });
        // Submission happens only when validate passes; the card fields are then posted, and on
        // success the photo screen is opened for a result.
        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (validate()){
                    // The request runs in doInBackground off the UI thread, while the loading
                    // dialog is shown in onPreExecute and closed in onPostExecute on the UI
                    // thread.
                    new AsyncTask<Void, Void, String>()
                    {
                        private MyLoadingDialog mDialog;

                        @Override protected void onPreExecute()
                        {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(mContext);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("请稍等");
                            mDialog.show();
                        }

                        // Sends only name, id number, address, ethnicity and birthday; sex,
                        // issuing office and validity are checked by validate but not included in
                        // this request.
                        @Override protected String doInBackground(Void... voids)
                        {
                            Map<String, Object> map = new HashMap<>();
                            map.put("name", idcardInformationData.getName());
                            map.put("idNumber", idcardInformationData.getIdNumber());
                            map.put("address", idcardInformationData.getAddress());
                            map.put("minor", idcardInformationData.getMinZu());
                            map.put("birthday", idcardInformationData.getBirthday());
                            map.put("workerType","0");

                            // A null return takes the network error toast branch in onPostExecute.
                            return WebOkHttpApi.doPostJson("worker/idCard/modifyIdCardInfo/v1", map);
                        }

                        // The dialog is dismissed first so it closes on every outcome, including a
                        // JSON parse failure.
                        @Override protected void onPostExecute(String s)
                        {
                            super.onPostExecute(s);
                            mDialog.dismiss();
                            if (s != null)
                            {
                                try
                                {
                                    JSONObject json = new JSONObject(s);
                                    // "entry" is read before the code is checked, so a reply
                                    // without it throws JSONException, which is only logged: no
                                    // toast and no next screen.
                                    int respCode = getRespCode(json);
                                    JSONObject entry = json.getJSONObject("entry");
                                    if (respCode == 1)
                                    {
                                        Intent intent=new Intent(AddWorkerNfcInfoActivity.this,ShowPhotoForAddWorkerActivity.class);
                                        intent.putExtra("titleBack",true);
                                        // The reply is matched in onActivityResult by
                                        // PHOTO_REQUEST_CODE together with PHOTO_RESULT_OK_CODE;
                                        // only that pair starts the upload.
                                        startActivityForResult(intent,CameraForAddWorker.PHOTO_REQUEST_CODE);
                                    }
                                    else
                                    {
                                        showToastMsgShort(entry.getString("respMsg"));
                                    }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else
                            {
                                showToastMsgShort("网络异常，请检查网络");
                            }
                        }
                    }.execute();
                }
            }
        });
    }

    /**
     * Handles two results: a taken photo starts verification, and a finished scan refills the
     * form. Both checks are independent ifs, but a given request code matches at most one of them.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==CameraForAddWorker.PHOTO_REQUEST_CODE&&resultCode==CameraForAddWorker.PHOTO_RESULT_OK_CODE){
            // The worker thread only reads the path extra; the upload is posted back with
            // runOnUiThread because upDataTackPhoto starts an AsyncTask, whose onPreExecute shows
            // a dialog and must run on the UI thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    tackPhotoUrl=data.getStringExtra("photo_path_key");
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Passes skip "0", so the photo bytes are required: a read IOException
                            // makes the verify request return null.
                            upDataTackPhoto("0");
                        }
                    });
                }
            }).start();
        }
        // Both codes must be 22; a result with no intent, or with no "idcardInformationData"
        // extra, keeps the current data and views.
        if (requestCode==22&&resultCode==22){
            if (data!=null){
                // Replaces the whole data object with the one from the scan, and refills the views,
                // only when the extra holds an object.
                IdcardInformationData scanned = (IdcardInformationData) data.getSerializableExtra("idcardInformationData");
                if (scanned!=null){
                    idcardInformationData = scanned;
                    workerName.setText(idcardInformationData.getName());
                    // The head image is loaded with Glide from whatever getHeadImage returns.
                    Glide.with(this).load(idcardInformationData.getHeadImage()).into(workerHeadImage);
                    workerSex.setText(idcardInformationData.getSex());
                    workerNation.setText(idcardInformationData.getMinZu());
                    idNumber.setText(idcardInformationData.getIdNumber());
                    cardIssuing.setText(idcardInformationData.getRetreat());
                    cardValidity.setText(idcardInformationData.getExpiryday());
                    workerAddress.setText(idcardInformationData.getAddress());
                    workerBirth.setText(idcardInformationData.getBirthday());
                }

            }
        }
    }

    /**
     * Stops at the first empty field in the order name, sex, ethnicity, id number, issuing office,
     * validity, address and birthday, shows that field's toast and returns false.
     * TextUtils.isEmpty treats null and "" alike, so a freshly cleared data object fails at the
     * name check.
     */
    private boolean validate()
    {
        if (TextUtils.isEmpty(idcardInformationData.getName())){
            showToastMsgShort("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getSex())){
            showToastMsgShort("性别不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getMinZu())){
            showToastMsgShort("民族不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getIdNumber())){
            showToastMsgShort("身份证号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getIdNumber())){
            showToastMsgShort("身份证格式不合格");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getRetreat())){
            showToastMsgShort("签发机关不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getExpiryday())){
            showToastMsgShort("身份有效期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getAddress())){
            showToastMsgShort("地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardInformationData.getBirthday())){
            showToastMsgShort("出生年月不能为空");
            return false;
        }
        return true;
    }

    /**
     * Registers the worker. skip is passed on from verification, and firstRequest is "1" on the
     * first attempt and "0" when the user confirms after a 1014 reply. On success it either chains
     * into addWorker or opens the worker info screen and finishes with result 102.
     */
    public void upDataAddWorker(final String skip, final String firstRequest)
    {
        new AsyncTask<Void, Void, String>()
        {
            private MyLoadingDialog mDialog;
            @Override protected void onPreExecute()
            {
                mDialog = new MyLoadingDialog(AddWorkerNfcInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override protected String doInBackground(Void... voids)
            {
                try
                {
                    Map<String, Object> map = new HashMap<>();
                    // Sex is sent as "1" only when it equals "男" exactly; any other value sends
                    // "0". A null sex throws here, the outer catch logs it and returns null, and
                    // the "send failed" toast is shown.
                    map.put("sex",idcardInformationData.getSex().equals("男")?"1":"0");
                    map.put("minor", idcardInformationData.getMinZu());
                    map.put("birthday", idcardInformationData.getBirthday());
                    map.put("address", idcardInformationData.getAddress());
                    map.put("name", idcardInformationData.getName());
                    map.put("idNumber", idcardInformationData.getIdNumber());
                    // code and vaildResult are the values stored by the most recent verify reply,
                    // so this method depends on upDataTackPhoto having run first.
                    map.put("firstRequest", firstRequest);
                    map.put("code", code);
                    map.put("vaildResult", vaildResult);
                    map.put("projectIdList", projectList);
                    // With skip "1" an empty "photo" entry is added; the only call path shown
                    // passes "0", which leaves the key out.
                    if (skip.equals("1")) {
                        map.put("photo", "");
                    }
                    map.put("isAdmin", idcardInformationData.getIsAdmin());
                    return WebOkHttpApi.doPostJson("worker/subcontractor/insertRegisterWorker/v14", map);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s != null)
                {
                    try
                    {
                        JSONObject json = new JSONObject(s);
                        // Here respCode is read as a string and compared with "1" and "1014",
                        // unlike the int comparison used after the verify call.
                        String respCodeStr = json.getString("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCodeStr.equals("1"))
                        {
                            // With enterTempWorker true, the workerId from this reply is handed to
                            // addWorker. This activity stays open until that second call succeeds.
                            if (enterTempWorker){
                                String workerId = JsonUtils.getJsonValue(entry, "workerId", null);
                                addWorker(skip, firstRequest, workerId);

                            }
                            else {
                                showToastMsgShort("添加成功");
                                String workerId = JsonUtils.getJsonValue(entry, "workerId", null);
                                Intent intent = new Intent(mContext, AddWorkerWorkerInfoActivity.class);
                                intent.putExtra("workerId", workerId);
                                intent.putExtra("idNumber",idcardInformationData.getIdNumber());
                                intent.putExtra("workerName", idcardInformationData.getName());
                                intent.putExtra("isMine", true);
                                intent.putExtra("isAdd", true);
                                intent.putExtra("enterTempWorker",enterTempWorker);
                                intent.putExtra("projectList", (Serializable) projectList);
                                intent.putExtra("refresh", true);
                                startActivity(intent);
                                // Result 102 is set before finish so the caller receives it once
                                // this screen closes.
                                setResult(102);
                                finish();
                            }
                        }
                        else if (respCodeStr.equals("1014")){
                            showCustomAlertDialog(respMsg, "确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    upDataAddWorker(skip,"0");
                                }
                            }, "取消", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    setResult(102);
                                    finish();
                                }
                            });
                        }
                        else
                        {
                            showToastMsgShort(respMsg);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    showToastMsgShort("发送失败，请重试");
                }
            }
        }.execute();
    }

    /**
     * Second step for temporary workers: it posts the same card fields plus the workerId returned
     * by upDataAddWorker. On success it opens the worker info screen with that id and finishes
     * with result 102, exactly as the non-temporary branch does.
     */
    public void addWorker(final String skip, final String firstRequest, final String workerId)
    {
        new AsyncTask<Void, Void, String>()
        {
            private MyLoadingDialog mDialog;
            @Override protected void onPreExecute()
            {
                mDialog = new MyLoadingDialog(AddWorkerNfcInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override protected String doInBackground(Void... voids)
            {
                try
                {
                    Map<String, Object> map = new HashMap<>();
                    // The same sex mapping as in upDataAddWorker applies: only "男" maps to "1".
                    map.put("sex",idcardInformationData.getSex().equals("男")?"1":"0");
                    map.put("minor", idcardInformationData.getMinZu());
                    map.put("birthday", idcardInformationData.getBirthday());
                    map.put("address", idcardInformationData.getAddress());
                    map.put("name", idcardInformationData.getName());
                    map.put("idNumber", idcardInformationData.getIdNumber());
                    map.put("firstRequest", firstRequest);
                    map.put("workerId", workerId);
                    map.put("code", code);
                    map.put("vaildResult", vaildResult);
                    map.put("projectIdList", projectList);
                    return WebOkHttpApi.doPostJson("/workerInterceptor/insertWorkerInterceptor/v1", map);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null body, from a failed request or from an exception caught in
                // doInBackground, shows the "send failed" toast and leaves the activity open so
                // the user can retry.
                if (s != null)
                {
                    try
                    {
                        JSONObject json = new JSONObject(s);
                        String respCodeStr = json.getString("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCodeStr.equals("1"))
                        {
                            showToastMsgShort("添加成功");
                            Intent intent = new Intent(mContext, AddWorkerWorkerInfoActivity.class);
                            intent.putExtra("workerId", workerId);
                            intent.putExtra("idNumber",idcardInformationData.getIdNumber());
                            intent.putExtra("workerName", idcardInformationData.getName());
                            intent.putExtra("isMine", true);
                            intent.putExtra("isAdd", true);
                            intent.putExtra("enterTempWorker",enterTempWorker);
                            intent.putExtra("projectList", (Serializable) projectList);
                            intent.putExtra("refresh", true);
                            startActivity(intent);
                            setResult(102);
                            finish();
                        }
                        else
                        {
                            showToastMsgShort(respMsg);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    showToastMsgShort("发送失败，请重试");
                }
            }
        }.execute();
    }

    /**
     * Shows the verify outcome with optional bad review and refusal counts, each a tappable line
     * that opens its own list. respCode decides both the button labels and what the positive
     * button does.
     */
    public void showMsmDialog(String message, int badCount, final String workerId, int refuseCount, final String skip, final int respCode)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_scanid_addworker, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvBadCount = (TextView) view.findViewById(R.id.tv_badCount);
        TextView tvRefuseCount = (TextView) view.findViewById(R.id.tv_refuseCount);
        tvMessage.setText(message);
        // Each count line shows only when its count is above zero; for example badCount 2 and
        // refuseCount 0 shows the bad review line and hides the refusal line.
        if (badCount > 0)
        {
            tvBadCount.setVisibility(View.VISIBLE);
            tvBadCount.setText("有" + badCount + "条差评记录");
            tvBadCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bad review list is opened by workerId, and the refusal list below is
                    // opened by the card's id number, so both work even when workerId is empty.
                    Intent intent = new Intent(AddWorkerNfcInfoActivity.this, RewardBadListActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("needHintBottom", true);
                    startActivity(intent);
                }
            });
        }
        else
        {
            tvBadCount.setVisibility(View.GONE);
        }

        if (refuseCount > 0)
        {
            tvRefuseCount.setVisibility(View.VISIBLE);
            tvRefuseCount.setText("该工人被" + refuseCount + "家公司加入拒用名单");
            tvRefuseCount.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(AddWorkerNfcInfoActivity.this, CompanyRefuseListActivity.class);
                    intent.putExtra("idNumber",idcardInformationData.getIdNumber());
                    startActivity(intent);
                }
            });
        }
        else
        {
            tvRefuseCount.setVisibility(View.GONE);
        }
        String positiveBtn;
        String MetaBtn;
        // Only respCode 1 gets a confirm-and-continue pair; every other code passed in (15003,
        // 108007, 108008, 108009) gets a back button plus a rescan label.
        if (respCode == 1)
        {
            positiveBtn = "坚持添加";
            MetaBtn = "返回";
        }
        else
        {
            positiveBtn = "返回";
            MetaBtn ="重扫";
        }
        EditYesOrNoDialog.getDialog(this, view, positiveBtn, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // With respCode 1 the positive button continues registration with firstRequest
                // "1"; otherwise it finishes with result 102 and adds nothing.
                if (respCode == 1)
                {
                    upDataAddWorker(skip, "1");
                }
                else
                {
                    setResult(102);
                    finish();
                }
            }
        }, MetaBtn, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // The second button's listener acts only for respCode 1, where it finishes with
                // result 102; for other codes it takes no action of its own.
                if (respCode == 1)
                {
                    setResult(102);
                    finish();
                }
            }
        }).show();
    }

    /**
     * Uploads the compressed photo with the name and id number for verification, stores the
     * reply's flags in fields, and picks the next step from the reply code. That step can be a
     * direct add, a warning dialog, or finishing the screen.
     */
    public void upDataTackPhoto(final String skip)
    {
        new AsyncTask<Void, Void, String>()
        {
            private MyLoadingDialog mDialog;
            @Override protected void onPreExecute()
            {
                mDialog = new MyLoadingDialog(AddWorkerNfcInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override protected String doInBackground(Void... voids)
            {
                try
                {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", idcardInformationData.getName());
                    map.put("idNumber", idcardInformationData.getIdNumber());
                    try
                    {
                        // Luban compresses the file at tackPhotoUrl, and the first file in the
                        // returned list is used; an IOException from this step is caught by the
                        // outer handler below.
                        File f = Luban.with(AddWorkerNfcInfoActivity.this).load(new File(tackPhotoUrl)).get().get(0);
                        FileInputStream inputStream =null;
                        try
                        {
                            inputStream = new FileInputStream(f);
                            // available() supplies the array length and a single read() fills it,
                            // so the whole compressed file is expected to arrive in one call.
                            int fileLength = inputStream.available();
                            byte[] fileData = new byte[fileLength];
                            inputStream.read(fileData);
                            inputStream.close();
                            map.put("verifyPhotoByte", fileData);

                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            // With skip other than "1", a read failure aborts with null and
                            // onPostExecute shows the "send failed" toast; with skip "1" the
                            // request goes ahead without the photo.
                            if (!skip.equals("1"))
                            {
                                return null;
                            }
                        }
                        finally {
                            try
                            {
                                inputStream.close();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        if (!skip.equals("1"))
                        {
                            return null;
                        }
                    }
                    map.put("addType", "1");
                    map.put("projectIdList", projectList);
                    map.put("skip", skip);
                    map.put("adminType", idcardInformationData.getIsAdmin());
                    // With skip "1" the photo entry is replaced by an empty string, even if bytes
                    // were read above.
                    if (skip.equals("1"))
                    {
                        map.put("verifyPhotoByte", "");
                    }
                    return WebOkHttpApi.doPostJson("worker/subcontractor/verifyWorker/v5", map);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                // The dialog is closed before parsing, so it never stays open after the request
                // ends.
                mDialog.dismiss();
                if (s != null)
                {
                    try
                    {
                        JSONObject json = new JSONObject(s);
                        int respCode = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        // These three fields are updated before the code is examined, so any later
                        // upDataAddWorker call, including the one started from a dialog, sends the
                        // values from this reply.
                        enterTempWorker = JsonUtils.getBooleanValue(entry, "enterTempWorker", false);
                        code = JsonUtils.getJsonValue(entry, "code", "0");
                        vaildResult = JsonUtils.getJsonValue(entry, "vaildResult", "03");
                        String respMsg = entry.getString("respMsg");
                        // Codes 1 and 15003 both count as a match. With badCount "0" and
                        // refuseCount "0" the worker is added at once; with refuseCount "3" the
                        // dialog is shown first, and respCode then decides whether it offers
                        // continuing.
                        if (respCode == 1 || respCode == 15003)
                        {
                            String workerId = JsonUtils.getJsonValue(entry, "workerId", null);
                            String badCountStr = JsonUtils.getJsonValue(entry, "badCount", "0");
                            String refuseCountStr = JsonUtils.getJsonValue(entry, "refuseCount", "0");
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // count; this catch block handles only JSONException.
                            if (Integer.parseInt(badCountStr) > 0 || Integer.parseInt(refuseCountStr) > 0)
                            {
                                showMsmDialog("该工人身份匹配成功", Integer.parseInt(badCountStr), workerId, Integer.parseInt(refuseCountStr),
                                        skip, respCode);
                            }
                            else
                            {
                                upDataAddWorker(skip, "1");
                            }
                        }
                        else if (respCode == 108007)
                        {
                            String workerId = JsonUtils.getJsonValue(entry, "workerId", null);
                            String badCountStr = JsonUtils.getJsonValue(entry, "badCount", "0");
                            String refuseCountStr = JsonUtils.getJsonValue(entry, "refuseCount", "0");
                            showMsmDialog("该工人人脸匹配失败", Integer.parseInt(badCountStr), workerId, Integer.parseInt(refuseCountStr), skip,
                                    respCode);
                        }
                        else if (respCode == 108008)
                        {
                            showMsmDialog("查询不到该身份信息", 0, "", 0, skip, respCode);
                        }
                        else if (respCode == 108006)
                        {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(AddWorkerNfcInfoActivity.this);
                            dialog.setTitle("提示");
                            dialog.setMessage("网络不通畅，请耐心等候审核结果");
                            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    setResult(102);
                                    finish();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.create();
                            dialog.show();
                        }
                        else if (respCode == 108009)
                        {
                            String workerId = JsonUtils.getJsonValue(entry, "workerId", null);
                            String badCountStr = JsonUtils.getJsonValue(entry, "badCount", "0");
                            String refuseCountStr = JsonUtils.getJsonValue(entry, "refuseCount", "0");
                            if (Integer.parseInt(badCountStr) > 0 || Integer.parseInt(refuseCountStr) > 0)
                            {
                                showMsmDialog("服务商接口停机维护，身份证验证功能暂时无法使用。在此期间添加的工人，将在接口恢复后统一认证", Integer.parseInt(badCountStr),
                                        workerId, Integer.parseInt(refuseCountStr), skip, respCode);
                            }
                            else
                            {
                                showAlertDialogMessage("服务商接口停机维护，身份证验证功能暂时无法使用。在此期间添加的工人，将在接口恢复后统一认证", "知道了",
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i)
                                            {
                                                upDataAddWorker(skip, "1");
                                            }
                                        });
                            }
                        }
                        else if (respCode == 1014)
                        {
                            showAlertDialogMessage(respMsg, "确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    setResult(102);
                                    finish();
                                }
                            });
                        }
                        else if (respCode == 1015){
                            showAlertDialogMessage(respMsg, "确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    setResult(102);
                                    finish();
                                }
                            });
                        }
                        else
                        {
                            showToastMsgShort(respMsg);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    showToastMsgShort("发送失败，请重试");
                }
            }
        }.execute();
    }
    /**
     * Swapping in a new empty data object, rather than only blanking the views, makes validate
     * fail until a new scan result arrives.
     */
    private void clearInfo(){
        idcardInformationData = new IdcardInformationData();
        workerName.setText("");
        workerSex.setText("");
        workerNation.setText("");
        idNumber.setText("");
        cardIssuing.setText("");
        cardValidity.setText("");
        workerAddress.setText("");
        workerBirth.setText("");
        workerHeadImage.setImageBitmap(null);
    }
    /**
     * Hides the right side title view while keeping its layout space.
     */
    public void initTitle()
    {
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }
    /**
     * Must run before any request is built, because projectList is sent as "projectIdList" and
     * passed to the worker info screen.
     */
    public void initData()
    {
        projectList = getIntent().getStringArrayListExtra("projectList");
    }

    /**
     * Deletes the photo taken in this session when the screen is destroyed; tackPhotoUrl is still
     * "" if no photo came back.
     */
    @Override protected void onDestroy()
    {
        SDCardUtils.deleteFile(tackPhotoUrl);
        super.onDestroy();
    }
}
