/*
 * Shows the registration details of one returning worker, identified by the "recordId" intent
 * extra, and lets the user confirm that the worker has arrived. onCreate binds the views and sets
 * captions and visibility by the result of AppUtils.isIWorker. It also wires the back and confirm
 * buttons, then calls loadData. loadData posts the record id on an AsyncTask and fills the text
 * views in onPostExecute. Two region codes are turned into place names by getAdress on a plain
 * background thread, which hands the text back through runOnUiThread. Confirming posts the same id
 * to an arrival endpoint and closes the screen on success.
 */
package com.miretor.gomeet.activity.myproject.wages;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnWorkerDatailActivity extends BaseActivity {

    /**
     * Bound once in onCreate and written later by loadData's onPostExecute and by getAdress, so
     * onCreate must bind them before loadData runs.
     */
    public TextView workerName,workerIdNumber,workerStatus,jobType,phoneNumber,workerHomeTown,
            currentLocation,isContact,isContactConfirm,contactDate,isApproach,isSymptom,dutyTime,
            returnTransport,trafficSign,workerTime;
    /**
     * Shown in opposite states: loadData makes exactly one of the two visible, depending on
     * whether the record's isArrive value is "1".
     */
    public LinearLayout alreadlyReturnLin,willReturnLin;
    /**
     * Sent as the only request parameter by both the detail query and the arrival confirmation; if
     * the extra is missing it is null and the request map carries a null value.
     */
    public String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_worker_datail);
        recordId=getIntent().getStringExtra("recordId");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        workerName=findViewById(R.id.workerName);
        workerIdNumber=findViewById(R.id.workerIdNumber);
        workerStatus=findViewById(R.id.workerStatus);
        jobType=findViewById(R.id.jobType);
        phoneNumber=findViewById(R.id.phoneNumber);
        workerHomeTown=findViewById(R.id.workerHomeTown);
        currentLocation=findViewById(R.id.currentLocation);
        isContact=findViewById(R.id.isContact);
        isContactConfirm=findViewById(R.id.isContactConfirm);
        contactDate=findViewById(R.id.contactDate);
        isApproach=findViewById(R.id.isApproach);
        isSymptom=findViewById(R.id.isSymptom);
        dutyTime=findViewById(R.id.dutyTime);
        returnTransport=findViewById(R.id.returnTransport);
        trafficSign=findViewById(R.id.trafficSign);
        workerTime=findViewById(R.id.workerTime);
        alreadlyReturnLin=findViewById(R.id.alreadlyReturnLin);
        willReturnLin=findViewById(R.id.willReturnLin);

        LinearLayout lin_isContact=findViewById(R.id.lin_isContact);
        LinearLayout lin_isApproach=findViewById(R.id.lin_isApproach);
        TextView dutyTime_text,currentLocation_text;
        dutyTime_text=findViewById(R.id.dutyTime_text);
        currentLocation_text=findViewById(R.id.currentLocation_text);

        // The role check hides the contact and approach rows and the confirm button, and swaps the
        // captions of the duty-time and location rows; loadData may later re-show the confirm
        // button from isArrive alone.
        if(AppUtils.isIWorker(this)){
            lin_isContact.setVisibility(View.GONE);
            lin_isApproach.setVisibility(View.GONE);
            findViewById(R.id.alreadlyReturn).setVisibility(View.GONE);
            dutyTime_text.setText("疫区旅行时间");
            currentLocation_text.setText("疫区旅行城市");
        }else {//其他用户
            lin_isContact.setVisibility(View.VISIBLE);
            lin_isApproach.setVisibility(View.VISIBLE);
            findViewById(R.id.alreadlyReturn).setVisibility(View.VISIBLE);
            dutyTime_text.setText("预计到岗时间");
            currentLocation_text.setText("当前所在地");
        }
        // Confirms arrival for recordId; on success the screen closes instead of reloading, so the
        // caller sees the change on its own next load.
        findViewById(R.id.alreadlyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Created here and dismissed in onPostExecute, so the dialog covers
                        // exactly the lifetime of the request.
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("刷新数据");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("recordId", recordId);
                        // A null return is treated in onPostExecute as a network failure and only
                        // produces a toast.
                        return WebOkHttpApi.doPostJson("temperature/all/confirmWorkerHaveArrived/v1", paramsMap);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        mDialog.dismiss();
                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int respCode = getRespCode(obj);
                                // Read before the respCode check, so a response without "entry"
                                // throws JSONException, which is only logged: no toast and the
                                // screen stays open.
                                JSONObject entry = obj.getJSONObject("entry");
                                if (respCode == 1) {
                                    finish();
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }.execute();

            }
        });
        // Called last because onPostExecute writes into the fields bound above.
        loadData();
    }


    /**
     * Fetches the record for recordId and fills every detail view; it must run after onCreate has
     * bound the fields, and it is called only from there.
     */
    public void loadData() {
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
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("recordId", recordId);
                return WebOkHttpApi.doPostJson("temperature/all/queryWorkerReturnedRegisterDetails/v1", paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");
                        // respCode 1 means success; any other code shows the server's respMsg and
                        // leaves the views as they were.
                        if (respCode == 1) {
                            final JSONObject jsonObject=entry.getJSONObject("result");
                            workerName.setText(JsonUtils.getJsonValue(jsonObject,"recordName",""));
                            workerIdNumber.setText(JsonUtils.getJsonValue(jsonObject,"idNumber",""));
                            // isArrive decides four things at once: "1" shows the arrived text,
                            // hides the confirm button and willReturnLin and shows
                            // alreadlyReturnLin; any other value, including the "" default for a
                            // missing key, gives the reverse.
                            workerStatus.setText(JsonUtils.getJsonValue(jsonObject,"isArrive","").equals("1")?"已到岗":"未到岗");
                            findViewById(R.id.alreadlyReturn).setVisibility(JsonUtils.getJsonValue(jsonObject,"isArrive","").equals("1")?View.GONE:View.VISIBLE);
                            alreadlyReturnLin.setVisibility(JsonUtils.getJsonValue(jsonObject,"isArrive","").equals("1")?View.VISIBLE:View.GONE);
                            willReturnLin.setVisibility(JsonUtils.getJsonValue(jsonObject,"isArrive","").equals("1")?View.GONE:View.VISIBLE);
                            jobType.setText(JsonUtils.getJsonValue(jsonObject,"jobType",""));
                            // updateTime is a millisecond timestamp string; Long.parseLong turns
                            // it into a Date, which is formatted as year-month-day in the device's
                            // default time zone.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String time = formatter.format(new Date(Long.parseLong(JsonUtils.getJsonValue(jsonObject,"updateTime",""))));
                            workerTime.setText(time);
                            phoneNumber.setText(JsonUtils.getJsonValue(jsonObject,"phoneNumber",""));
                            // resolve region codes to names off the UI thread
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The two lookups run one after the other on the same thread,
                                    // each with a one-element list, so each request asks for
                                    // exactly one code.
                                    List<String> strings=new ArrayList<>();
                                    strings.add(JsonUtils.getJsonValue(jsonObject,"homeTown",""));
                                    getAdress(strings,JsonUtils.getJsonValue(jsonObject,"homeTown",""),workerHomeTown);
                                    // Cleared because getAdress serializes the whole list; without
                                    // this the second request would carry both codes.
                                    strings.clear();
                                    strings.add(JsonUtils.getJsonValue(jsonObject,"currentLocation",""));
                                    getAdress(strings,JsonUtils.getJsonValue(jsonObject,"currentLocation",""),currentLocation);
                                }
                            }).start();
                            // Each yes/no field shows yes only for the exact string "1"; "0", a
                            // missing key or any other value shows no.
                            isContact.setText(JsonUtils.getJsonValue(jsonObject,"isContact","").equals("1")?"是":"否");
                            isContactConfirm.setText(JsonUtils.getJsonValue(jsonObject,"isContactConfirm","").equals("1")?"是":"否");
                            contactDate.setText(JsonUtils.getJsonValue(jsonObject,"contactDate",""));
                            isApproach.setText(JsonUtils.getJsonValue(jsonObject,"isApproach","").equals("1")?"是":"否");
                            isSymptom.setText(JsonUtils.getJsonValue(jsonObject,"isSymptom","").equals("1")?"是":"否");
                            SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd");
                            String dutyTimeValue = JsonUtils.getJsonValue(jsonObject,"dutyTime","");
                            // An empty dutyTime is shown as empty text instead of being parsed, so
                            // a record without a planned duty time still fills in the other
                            // fields.
                            String times = dutyTimeValue.isEmpty()?"":formatters.format(new Date(Long.parseLong(dutyTimeValue)));
                            dutyTime.setText(times);
                            returnTransport.setText(JsonUtils.getJsonValue(jsonObject,"returnTransport",""));
                            trafficSign.setText(JsonUtils.getJsonValue(jsonObject,"trafficSign",""));

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Looks up place names for CityCodes with a blocking GET and writes the name for code into
     * textView. It does network I/O, so it must be called off the UI thread, as loadData does.
     * Only the entry for code is displayed, even if other codes were resolved.
     */
    public void getAdress(List<String> CityCodes, final String code, final TextView textView){
        final Map<String,String> codeCityNameMap = new HashMap<>();
        try {
            // An empty list sends no request and leaves textView unchanged.
            if(CityCodes.size()>0){
                Map<String, String> paramsMap = new HashMap<>();
                // The codes are serialized as a JSON array, e.g. ["A"], then URL-encoded as UTF-8
                // so the brackets and quotes survive as a query parameter.
                paramsMap.put("codes", URLEncoder.encode(new Gson().toJson(CityCodes), "UTF-8"));
                String content = WebUtil.doGet("common/all/queryCityCodeDetail/v1", paramsMap);
                if(content!=null){
                    JSONObject jsonObject = new JSONObject(content);
                    int respCode = jsonObject.getInt("respCode");
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    // The name is written only when respCode is 1 and the result is present and
                    // non-empty; in every other case textView keeps its previous text.
                    if (respCode == 1 && !entry.isNull("result")) {
                        JSONArray result = entry.getJSONArray("result");
                        if(result.length()>0){
                            int length = result.length();
                            for(int i=0;i<length;i++){
                                JSONObject json = result.getJSONObject(i);
                                // Each returned entry maps its code to province, city and district
                                // name joined with no separator, so the label reads as one
                                // continuous place name.
                                codeCityNameMap.put(JsonUtils.getJsonValue(json, "code", null),JsonUtils.getJsonValue(json, "provinceName", null)+
                                        JsonUtils.getJsonValue(json, "cityName", null)+JsonUtils.getJsonValue(json, "name", null));
                            }
                            // TextView may only be changed on the main thread, so the update is
                            // posted there; the map is fully built before posting and is not
                            // changed afterwards.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(codeCityNameMap.get(code));
                                }
                            });
                        }
                    }
                }
            }
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
