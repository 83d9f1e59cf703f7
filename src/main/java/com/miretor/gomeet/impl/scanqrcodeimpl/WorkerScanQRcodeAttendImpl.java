/*
 * Records attendance from a scanned worker QR code. init reads the project ID, project coordinate
 * and device latitude and longitude from the intent, places an in/out selector at the bottom of
 * the scan screen, and raises the light toggle above it. The selected radio button sets
 * machineType to "2" for in or "3" for out, and that value is sent with each decode in a
 * background POST. A reply with code 998 and a worker object shows that worker's name, time and
 * image in a dialog; the other branches show a toast instead. In each of these branches, message
 * 17 is posted three seconds later so that scanning restarts with the current dialog. Once
 * contextDestroy clears the handler, later replies are ignored.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class WorkerScanQRcodeAttendImpl implements IScanQRcodeImpl {

    private Handler handlertime;
    private CaptureActivity mContext;
    private AlertDialog alerBuilder;
    private String projectCoordinate;
    private String projectId;
    /**
     * Starts as "2", which is why the in button is preselected in init.
     */
    private String machineType = "2";
    /**
     * Both coordinates default to 0 when the intent lacks them.
     */
    private double mlatitude;
    private double mlongitude;

    public WorkerScanQRcodeAttendImpl(CaptureActivity context) {
        mContext = context;
    }

    @Override
    public void init() {
        Intent intent = mContext.getIntent();
        mContext.findViewById(R.id.tv_scanattendtitle).setVisibility(View.VISIBLE);
        projectId = intent.getStringExtra("projectId");
        projectCoordinate = intent.getStringExtra("projectCoordinate");
        mlatitude = intent.getDoubleExtra("latitude", 0);
        mlongitude = intent.getDoubleExtra("longitude", 0);
        alerBuilder = new AlertDialog.Builder(mContext).create();
        final LinearLayout lin_openandclose_light = (LinearLayout) mContext.findViewById(R.id.lin_openandclose_light);
        lin_openandclose_light.setVisibility(View.VISIBLE);
        final RelativeLayout rl_bgShow = (RelativeLayout) mContext.findViewById(R.id.rl_bgShow);
        // Inflated against rl_bgShow without attaching and then added explicitly, so the view
        // carries RelativeLayout.LayoutParams; this is what makes the cast and addRule below
        // valid.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_attend_inorout, rl_bgShow, false);
        rl_bgShow.addView(view);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Changes the params object the view already holds, so the bottom alignment takes effect
        // at the next layout pass.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Posted so that it runs after layout, when the measured height is known. The margin is
        // 1.2 times that height, so a 100 px panel gives a 120 px margin and keeps the light
        // toggle above the panel.
        view.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lin_openandclose_light.getLayoutParams();
                layoutParams.bottomMargin = (int) ((float) (view.getMeasuredHeight()) * 1.2f);
            }
        });
        final RadioButton mip_attendIn = (RadioButton) mContext.findViewById(R.id.rb_attendIn);
        final RadioButton mip_attendOut = (RadioButton) mContext.findViewById(R.id.rb_attendOut);
        // Checks the button that matches the field's current value, keeping the UI and the request
        // parameter in agreement.
        if (machineType.equals("3")) {
            mip_attendOut.setChecked(true);
        } else {
            mip_attendIn.setChecked(true);
        }
        mip_attendIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only updates the field; the next request reads it when its background work runs.
                machineType = "2";
            }
        });
        mip_attendOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType = "3";
            }
        });
        handlertime = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 17) {
                    mContext.reStartScan(alerBuilder);
                }
            }
        };
    }

    @Override
    public void handleDecode(String rawResult) {
        //请求扫描结果
        queryWorkedSign(rawResult);
    }

    /**
     * Intentionally empty: the sign-in flow sets no activity result.
     */
    @Override
    public void contextFinish() {

    }

    @Override
    public void contextDestroy() {
        if (handlertime != null) {
            // Clearing the handler makes onPostExecute return early for any request still in
            // flight.
            handlertime.removeCallbacksAndMessages(null);
            handlertime = null;
        }
    }

    /**
     * 查询二维码扫描签到结果
     *
     * @param qrCodeId 扫描的二维码的ID
     */
    private void queryWorkedSign(final String qrCodeId) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("projectId", projectId);//项目ID
                    param.put("workerId", qrCodeId);//工人ID（二维码id）
                    param.put("projectCoordinate", projectCoordinate);
                    // The doubles become strings by concatenation; a missing coordinate becomes
                    // "0.0".
                    param.put("latitude", mlatitude + "");
                    param.put("longitude", mlongitude + "");
                    // Read on the background thread when the task runs, so it carries whichever
                    // button was last clicked at that moment.
                    param.put("machineType", machineType);//设备类型  2=认证终端进 3 = 认证终端出
                    String result = WebUtil.doPost("attendance/subcontractor/insertQRAttendance/v4", param);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // After destruction, nothing is shown and no restart is scheduled.
                if (handlertime == null) {
                    return;
                }
                if (result == null) {
                    handlertime.sendEmptyMessageDelayed(17, 3 * 1000);
                    mContext.showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    // 获取返回结果
                    JSONObject jsonObject = new JSONObject(result);

                    int respCode = mContext.getRespCode(jsonObject);// 返回码
                    JSONObject entry = jsonObject.getJSONObject("entry");

                    // Here 998 is the success code, unlike the 1 checked by the training lookup.
                    if (respCode == 998) {
                        // 返回查询数据查询结果
                        if (!entry.isNull("worker")) {
                            JSONObject worker = entry.getJSONObject("worker");//显示吐丝
                            // The restart is scheduled inside showWorkerInfo, after the dialog is
                            // shown, rather than here.
                            showWorkerInfo(JsonUtils.getJsonValue(worker, "name", null), JsonUtils.getJsonValue(worker, "time", null), JsonUtils.getJsonValue(worker, "idImage", null));
                        } else {
                            handlertime.sendEmptyMessageDelayed(17, 3 * 1000);
                            mContext.showToastMsgShort("二维码格式不正确或没有这个工人");
                        }
                    } else {
                        handlertime.sendEmptyMessageDelayed(17, 3 * 1000);
                        mContext.showToastMsgShort(entry.getString("respMsg"));
                    }

                } catch (JSONException e) {
                    // A malformed reply still schedules a restart, so scanning does not stall.
                    e.printStackTrace();
                    handlertime.sendEmptyMessageDelayed(17, 3 * 1000);
                    mContext.showToastMsgShort("出现异常");
                }
            }
        }.execute(new Void[]{});
    }

    /**
     * 显示扫描到的工人信息对话框
     */
    private void showWorkerInfo(String name, String time, String idImage) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.toast_show_workerinfo_view, null);
        ImageView iv_worker_face = (ImageView) view.findViewById(R.id.iv_worker_face);
        TextView tv_show_worker_name = (TextView) view.findViewById(R.id.tv_show_worker_name);
        TextView tv_show_worker_time = (TextView) view.findViewById(R.id.tv_show_worker_time);
        if (!TextUtils.isEmpty(idImage)) {
            Glide.with(mContext).load("" + idImage).into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait);
        }
        tv_show_worker_name.setText(name);
        tv_show_worker_time.setText(time);
        // Replaces the field, so message 17 restarts scanning with this dialog.
        alerBuilder = new AlertDialog.Builder(mContext, 4).create();
        alerBuilder.setView(view);
        alerBuilder.getWindow().setBackgroundDrawable(
                new ColorDrawable());
        alerBuilder.show();
        // handlertime is non-null here because onPostExecute returns early otherwise, and this
        // method runs synchronously inside it.
        handlertime.sendEmptyMessageDelayed(17, 3 * 1000);
    }

}
