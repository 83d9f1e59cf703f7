/*
 * Shows a worker's current living address and dormitory location, and links to the screens that
 * edit them. Both values are fetched in onResume rather than onCreate, so coming back from
 * EditWorkerOtherInfoCustomActivity or DormitoryAdressActivity reloads them. The two requests run
 * as separate AsyncTasks, each with its own loading dialog, and either can fail without affecting
 * the other. The worker id from the launching intent is passed on to both editors and sent with
 * both requests.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {

    LinearLayout now_address;
    LinearLayout dormitory_address;
    TextView now_address_name;
    TextView dormitory_address_name;

    private String workerId = "";
    /**
     * Starts from the "now_address" extra, but loadData overwrites it once the server answers with
     * code 1.
     */
    private  String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        buildTitlbar();
        initData();
        initView();
        initListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both loads start on every resume, including the first one right after onCreate, so two
        // dialogs can be open at the same time.
        loadData();
        loadDormitoryData();
    }
    private void buildTitlbar(){
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("现居住地址/宿舍地址");

        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }
    private void initView() {
        now_address = (LinearLayout) findViewById(R.id.now_address);
        dormitory_address = (LinearLayout) findViewById(R.id.dormitory_address);
        now_address_name = (TextView) findViewById(R.id.now_address_name);
        dormitory_address_name = (TextView) findViewById(R.id.dormitory_address_name);
    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
        address = getIntent().getStringExtra("now_address");
    }
    
    private void initListener(){
        now_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddressActivity.this,EditWorkerOtherInfoCustomActivity.class);
                intent.putExtra("workerId",workerId);
                intent.putExtra("position",8);//是地址
                startActivity(intent);
            }
        });

        dormitory_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dormitory editor reads workerId from this extra and closes itself after its
                // save request finishes.
                Intent intent = new Intent(AddressActivity.this,DormitoryAdressActivity.class);
                intent.putExtra("workerId",workerId);
                startActivity(intent);
            }
        });
    }
    /**
     * 加载宿舍地址
     */
    protected  void loadDormitoryData(){
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(AddressActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("workerId",workerId);
                    // Only IOException is caught here; it turns into a null result and the network
                    // error toast.
                    return WebUtil.doPost("worker/subcontractor/queryWorkerDormitroyAddress/v1", map);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode =getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");


                        if (respCode == 1) {
                            // Joins result.building, room and bed with unit words; e.g. "3", "201"
                            // and "2" give "3号楼201号2床位". A missing key throws JSONException, which
                            // is only logged, so the label keeps its old text.
                            dormitory_address_name.setText(entry.getJSONObject("result").getString("building")+"号楼"+entry.getJSONObject("result").getString("room")+"号"+entry.getJSONObject("result").getString("bed")+"床位");
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }}
        }.execute();
    }

    /**
     *加载方法
     *
     */
    protected void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(AddressActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("workerId", workerId);
                    // Uses GET, unlike the dormitory POST. Each of the three caught failures
                    // returns null, which leads to the network toast.
                    return WebUtil.doGet("worker/workerOtherInfo", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");

                        if (respCode == 1) {
                            // A null or missing "other" object means there is no extra info, and
                            // the label is set to an empty string.
                            boolean enroll_other = entry.isNull("other");
                            JSONObject other = null;
                            if(!enroll_other) other = entry.getJSONObject("other");

                            // Otherwise the liveAddress value is read through JsonUtils, with null
                            // passed as the last argument.
                            address = enroll_other ? "" : JsonUtils.getJsonValue(other,"liveAddress",null);

                            now_address_name.setText(address);
                        } else {
                            // Any code other than 1 shows respMsg and keeps the previous label
                            // text.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
 

}
