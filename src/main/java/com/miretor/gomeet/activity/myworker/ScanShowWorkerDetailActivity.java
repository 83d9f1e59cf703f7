/*
 * Loads one worker's details by the workerId Intent extra and fills the detail views. loadData
 * posts the id to worker/workerQRByWorkerId and reads the worker object under entry.workerQR. It
 * builds a Worker from that object and writes its values and some raw fields into the TextViews.
 * The header image is loaded only when publicTreasuryStatus is "02". loadData runs from onCreate
 * through initData and again in every onResume, so the first open sends the request twice and each
 * return to the screen refreshes it.
 */
package com.miretor.gomeet.activity.myworker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描出二维码的人员信息界面
 *
 */
public class ScanShowWorkerDetailActivity extends BaseActivity {

    private ImageView head;
    private String mWorkId;
    /**
     * Rebuilt on each successful load. It holds the parsed values that feed the name, ID number,
     * bank and phone views, the sex text, the team-leader check and the head image.
     */
    private Worker worker;
    private TextView mName;
    private TextView mPhone;
    private TextView mSex;
    private TextView mIdeNum;
    private TextView mId;
    private TextView mCCName;
    private TextView mCCNum;
    private TextView mcontract;
    private TextView mbranchName;
    private TextView mteamleaderName;
    private TextView mworkerjobtype;
    private TextView mworkerBloodtype;
    private TextView mminor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scanshowworker_detail);
        buildTitleBar();
        initView();
        initData();
    }

    /**
     * Sets the centre title and hides the right-hand title-bar view. The layout must contain
     * center_view and right_view, or findViewById returns null here.
     */
    private void buildTitleBar() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("人员明细");
        findViewById(R.id.right_view).setVisibility(View.GONE);
    }

    private void initData() {
        // A missing extra leaves mWorkId null, and that null is put into the request params as is.
        mWorkId = getIntent().getStringExtra("workerId");
        loadData();
    }

    /**
     * Reloads on every resume, for example after returning from another screen, so the views
     * reflect the server's latest data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void initView() {
        head = (ImageView) findViewById(R.id.iv_head);
        mteamleaderName = (TextView) findViewById(R.id.et_det_teamleadername);
        mbranchName = (TextView) findViewById(R.id.et_det_branchName);
        mcontract = (TextView) findViewById(R.id.et_det_contract);
        mworkerjobtype=(TextView)findViewById(R.id.tv_workerdetail_jobtype);
        mworkerBloodtype=(TextView)findViewById(R.id.tv_workerdetail_bloodtype);
        mName = (TextView) findViewById(R.id.et_det_name);
        mSex = (TextView) findViewById(R.id.et_det_sex);
        mIdeNum = (TextView) findViewById(R.id.et_det_idenum);
        mId = (TextView) findViewById(R.id.et_det_ccid);
        mCCName = (TextView) findViewById(R.id.et_det_ccname);
        mCCNum = (TextView) findViewById(R.id.et_det_ccnum);
        mminor=(TextView)findViewById(R.id.et_det_minor);
        mPhone = (TextView) findViewById(R.id.et_det_phone);
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            // One loading dialog per request. It cannot be dismissed by touching outside and is
            // closed at the start of onPostExecute.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ScanShowWorkerDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("workerId", mWorkId);
                    return WebUtil.doPost("worker/workerQRByWorkerId", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    Toast.makeText(ScanShowWorkerDetailActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject o = new JSONObject(result);
                        // getInt throws if respCode is missing or not numeric. The catch below
                        // then logs it and shows 数据解析异常.
                        int respCode = o.getInt("respCode");
                        // entry is read before the code check, so a reply without it throws, is
                        // logged and a message is shown.
                        JSONObject data = o.getJSONObject("entry");
                        // For any respCode other than 1 nothing is parsed and the views keep their
                        // previous values. Only the loading dialog is dismissed, and no message is
                        // shown.
                        if (respCode == 1) {
                            JSONObject workerInfo = data.getJSONObject("workerQR");
                            // name, sex, workerId and the four fields read further down are read
                            // with getString and must be present. A missing one throws, the catch
                            // logs and shows a message, and none of the views are filled.
                            String name = workerInfo.getString("name");
                            String sex = workerInfo.getString("sex");
                            String phone = "";
                            if (!workerInfo.isNull("phone")) {
                                phone = workerInfo.getString("phone");
                            }
                            String idNumber = "";
                            if (!workerInfo.isNull("idNumber")) {
                                idNumber = workerInfo.getString("idNumber");
                            }
                            String ccid = "";
                            if (!workerInfo.isNull("id")) {
                                ccid = workerInfo.getString("id");
                            }
                            String branchName = "";
                            if (!workerInfo.isNull("branchName")) {
                                branchName = workerInfo.getString("branchName");
                            }
                            // An absent key or a JSON null both become "".
                            String age = "";
                            if (!workerInfo.isNull("age")) {
                                age = workerInfo.getString("age");
                            }
                            String bankName = "";
                            if (!workerInfo.isNull("bankName")) {
                                bankName = workerInfo.getString("bankName");
                            }
                            String bankCardid = "";
                            if (!workerInfo.isNull("bankCardid")) {
                                bankCardid = workerInfo.getString("bankCardid");
                            }
                            String isTeamLeader = workerInfo.getString("isTeamLeader");
                            String workerState = workerInfo.getString("workerState");
                            String teamLeaderId = workerInfo.getString("teamLeaderId");
                            String idimage = workerInfo.getString("idimage");

                            String minor="";
                            if (!workerInfo.isNull("minor")) {
                                minor = workerInfo.getString("minor");
                            }

                            String jobtype="";
                            if (!workerInfo.isNull("jobtype")) {
                                jobtype = workerInfo.getString("jobtype");
                            }

                            String bloodType="";
                            if (!workerInfo.isNull("bloodType")) {
                                bloodType = workerInfo.getString("bloodType");
                            }

                            worker = new Worker();
                            // An empty idimage or the literal text "null" is stored as an empty
                            // head image. The image branch further down then skips loading it.
                            if (idimage != null && !"".equals(idimage) && !"null".equals(idimage)) {
                                worker.setHeadImage("" + idimage);
                            } else {
                                worker.setHeadImage("");
                            }
                            worker.setWorkerId(workerInfo.getString("workerId"));
                            worker.setName(name);
                            worker.setSex(sex);
                            worker.setPhone(phone);
                            worker.setIdNumber(idNumber);
                            worker.setAge(age);
                            worker.setBankName(bankName);
                            worker.setBankCardid(bankCardid);
                            worker.setWorkerState(workerState);
                            worker.setIsTeamLeader(isTeamLeader);
                            worker.setTeamLeaderId(teamLeaderId);

                            mName.setText(worker.getName());
                            mIdeNum.setText(worker.getIdNumber());
                            mCCName.setText(worker.getBankName());
                            mCCNum.setText(worker.getBankCardid());
                            mPhone.setText(worker.getPhone());
                            mworkerjobtype.setText(jobtype);
                            mworkerBloodtype.setText(bloodType);
                            mminor.setText(minor);
                            mId.setText(ccid);
                            mbranchName.setText(branchName);
                            // The leader and manager names pass 暂无 as the default to getJsonValue,
                            // so a prefix is always shown even when the field is missing.
                            mteamleaderName.setText("组长：" + JsonUtils.getJsonValue(workerInfo, "teamLeaderName", "暂无"));
                            mcontract.setText("项目经理：" + JsonUtils.getJsonValue(workerInfo, "subName", "暂无"));
                            // Only a sex value of "1" shows 男. Any other value, such as "0" or "",
                            // shows 女.
                            if (worker.getSex().equals("1")) {
                                mSex.setText("男");
                            } else {
                                mSex.setText("女");
                            }
                            // The leader-name line is shown for ordinary workers and hidden for
                            // team leaders. INVISIBLE keeps its space in the layout, unlike GONE.
                            if (!worker.isTeamLeader()) {
                                mteamleaderName.setVisibility(View.VISIBLE);
                            } else {
                                mteamleaderName.setVisibility(View.INVISIBLE);
                            }
                            //公共库状态为02时显示头像，否则显示默认图
                            String publicTreasuryStatus = JsonUtils.getJsonValue(workerInfo, "publicTreasuryStatus", "01");
                            // The default "01" means a missing status shows the placeholder image.
                            // With "02" but an empty head image nothing is loaded, and the
                            // ImageView keeps whatever it showed before.
                            if ("02".equals(publicTreasuryStatus)) {
                                String headImage = worker.getHeadImage();
                                if (headImage != null && !"".equals(headImage)) {
                                    ImageUtils.setViewCircleImage(mContext, headImage, head);
                                }
                            } else {
                                head.setImageResource(R.drawable.worker_no_valiate_fang);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ScanShowWorkerDetailActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }
}
