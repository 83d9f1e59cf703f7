/*
 * Edits a worker's vehicle type and plate; the intent supplies the worker id, the current type
 * code and the plate. Type options are loaded from a server dictionary (entries under parent id
 * 31000) on every onResume and kept in list as code and label pairs. Tapping the type label opens
 * a chooser of labels, and the index it returns picks both code and label from list. The plate row
 * is hidden only for code 31001. Submit posts the worker id, the current type code and the plate
 * text, then closes on success. loadData and onActivityResult share plateLoaded, so the intent's
 * plate reaches the view at most once.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleInfomationActivity extends BaseActivity{
    public String workerId;
    
    /**
     * Holds a dictionary code, not the shown label. It starts from the intent, is replaced when
     * the user picks a type, and is sent as-is on submit.
     */
    public String carType;
    /**
     * Only the initial plate from the intent; submit reads the plate from carNumberView instead.
     */
    public String carNumber;
    
    public TextView carTypeView;
    public TextView carNumberView;
    public LinearLayout carNumberLin;
    
    /**
     * Refilled on every load. Chooser indexes refer to the order of this list.
     */
    public List<DictData> list = new ArrayList<VehicleInfomationActivity.DictData>();
    
    /**
     * Set once the intent plate has been copied into the view, or once the user picks a type.
     * After that, reloads no longer overwrite the plate view.
     */
    private boolean plateLoaded;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_infomation);
        
        initData();
        initTitle();
        initView();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Reloads on every resume, including the return from the chooser. onActivityResult runs
        // before onResume, so a picked index is resolved against the list before this reload
        // clears it.
        loadData();
    }
    
    public void loadData(){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("parentId", 31000 + "");
                try {
                    
                    return WebUtil.doGet("common/dict/queryDictInfoByParentId/v1", paramsMap);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } 
                // Both exception kinds are printed and null is returned; onPostExecute treats null
                // or empty as a network failure.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing so the dialog closes even when parsing throws.
                mDialog.dismiss();
                
                // Cleared before parsing, so a failed load leaves list empty. The type label then
                // shows the "no options" toast instead of opening the chooser.
                list.clear();
                // 解析result
                if (TextUtils.isEmpty(result)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = getRespCode(object);
                        JSONObject entryObject = object.getJSONObject("entry");
                        if (code == 1) {
                            
                            JSONArray resultArray = JsonUtils.getJSONArray(entryObject, "result");
                            // A missing or empty "result" array leaves list empty with no message.
                            if (null != resultArray && resultArray.length() > 0) {
                                for (int i = 0; i < resultArray.length(); i++) {
                                    JSONObject jsonObject = resultArray.getJSONObject(i);

                                    DictData dictData = new DictData();

                                    // Both fields are read with empty-string defaults; dictCode is
                                    // matched against carType and dictValue is the label shown.
                                    dictData.dictCode = JsonUtils.getJsonValue(jsonObject, "dictCode", "");
                                    dictData.dictValue = JsonUtils.getJsonValue(jsonObject, "dictValue", "");


                                    list.add(dictData);
                                }
                            } 
                            
                            
                            
                            
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                        
                        // Runs after a failed code too, but then the list is empty and nothing
                        // changes. The label and plate are set only when carType matches a loaded
                        // code; an unknown code leaves both views as they were. The first matching
                        // load before any pick also fills the plate view from the value passed in
                        // the intent.
                        if ((!TextUtils.isEmpty(carType)) && (!list.isEmpty())) {
                            for (DictData dictData : list) {
                                if (dictData.dictCode.equals(carType)) {
                                    carTypeView.setText(dictData.dictValue);
                                    if (!plateLoaded) {
                                        carNumberView.setText(carNumber);
                                        plateLoaded = true;
                                    }
                                }
                            }
                        }
                        
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute();
    }
    
    public void initView(){
        
        carTypeView = (TextView) findViewById(R.id.carTypeView);
        carTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means no load has succeeded yet, so there is nothing to choose
                // from.
                if (list.isEmpty()) {
                    showToastMsgShort("无可选车辆类型");
                    return;
                }
                // Only labels are passed. The returned index maps back into list, which keeps the
                // same order.
                List<String> dataList = new ArrayList<String>();
                for (DictData dateData : list) {
                    dataList.add(dateData.dictValue);
                }
                
                Intent intent = new Intent(mContext,ChooseItemActivity.class);
                intent.putExtra("title", "请选择车辆类型");
                intent.putExtra("list", (Serializable)dataList);
                startActivityForResult(intent, 18);
            }
        });
        
        carNumberLin = (LinearLayout) findViewById(R.id.carNumberLin);
        // 无车 31001
        if (TextUtils.isEmpty(carType) || (!carType.equals("31001"))) {
            carNumberLin.setVisibility(View.VISIBLE);
        } else {
            carNumberLin.setVisibility(View.GONE);
        }
        
        // Left empty here; loadData fills it with the intent plate once a matching type code has
        // loaded.
        carNumberView = (TextView) findViewById(R.id.carNumberView);
        
        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改车辆信息
                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        Map<String, Object> paramMap = new HashMap<String, Object>();
                        paramMap.put("workerId", workerId);
                        // Sends the code, not the label in carTypeView.
                        paramMap.put("carType", carType);
                        // Taken from the view even when the plate row is hidden, so for code 31001
                        // any plate text already shown is still sent.
                        paramMap.put("carNumber", carNumberView.getText().toString().trim());
                        return WebOkHttpApi.doPostJson("worker/otherInfo/updateWorkerOtherInfo/v1", paramMap);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject object = new JSONObject(result);
                                
                                // Same reply handling as loadData: code 1 saves and closes,
                                // otherwise the server's respMsg is shown.
                                int code = getRespCode(object);
                                JSONObject entryObject = object.getJSONObject("entry");
                                if (code == 1) {

                                    showToastMsgShort("保存成功");
                                    finish();
                                    
                                    
                                } else {
                                    showToastMsgShort(entryObject.getString("respMsg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }

                }.execute();
            }
        });
    }
    
    public void initData(){
        workerId = getIntent().getStringExtra("workerId");
        carType = getIntent().getStringExtra("carType");
        carNumber = getIntent().getStringExtra("carNumber");
    }

    public void initTitle() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("车辆信息");

        View right_view = findViewById(R.id.right_view);
        right_view.setVisibility(View.INVISIBLE);
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (resultCode == 3) {
            switch (requestCode) {
            case 18:
                if (data.hasExtra("result")) {
                    int result = data.getIntExtra("result", 0);
                    // The index points into list as it stood when the chooser opened, since the
                    // onResume reload has not run yet.
                    carType = list.get(result).dictCode;
                    carTypeView.setText(list.get(result).dictValue);
                    // Marks the plate as settled, so the reload that follows does not write the
                    // intent's plate back into the view.
                    plateLoaded = true;
                    
                    // 无车 31001
                    if (TextUtils.isEmpty(carType) || ( ! carType.equals("31001"))) {
                        carNumberLin.setVisibility(View.VISIBLE);
                    } else {
                        carNumberLin.setVisibility(View.GONE);
                    }
                    
                }
                
                break;
            }
        }
    }
    
    /**
     * One dictionary entry: dictCode is what gets stored and submitted, and dictValue is the label
     * the user sees.
     */
    class DictData {
        public String dictCode;
        public String dictValue;
    }
    
}
