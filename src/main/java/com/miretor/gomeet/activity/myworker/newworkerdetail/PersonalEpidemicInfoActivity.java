/*
 * Shows and edits a worker's vaccination record. On create it reads the worker id from the intent
 * and starts two background requests: one fetches the vaccine type dictionary into list, the other
 * fetches the worker's current record into the four info fields and the three TextViews. Tapping a
 * row opens ChooseItemActivity with a list of choices, and onActivityResult maps the chosen
 * position back into the info fields and their text. Submitting checks the fields and posts them
 * back, closing the screen on success. The type picker draws its options from list, so it only has
 * entries once the dictionary request has finished.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class PersonalEpidemicInfoActivity extends BaseActivity {

    //是否接种疫苗
    public TextView ifOrNo;
    //疫苗类别
    public TextView type;
    //接种次数
    public TextView num;
    //疫苗信息布局
    public LinearLayout infoLin;
    //工人ID
    public String workerId;

    /**
     * Vaccine type dictionary filled by the first request in loadData. The type picker shows each
     * entry's dictValue in this order, and onActivityResult reads back the entry at the chosen
     * position, so the order must not change between the two.
     */
    public List<DictData> list=new ArrayList<>();

    /**
     * Current record in the server's string form. The values this screen writes itself are "0" or
     * "1" for infoWhether and "1" to "4" for infoNum, where "4" means more than three doses.
     * infoTypeCode and infoTypeName come from a dictionary entry. loadData fills these fields,
     * onActivityResult changes them and upLoad sends them as they are.
     */
    public String infoWhether;
    public String infoTypeCode;
    public String infoTypeName;
    public String infoNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_epidemic_info);
        // Read before loadData, because the record request sends it as its workerId parameter.
        workerId=getIntent().getStringExtra("workerId");
        initTitle();
        initView();
        loadData();
    }

    public void initView() {
        ifOrNo=findViewById(R.id.if_or_no);
        type=findViewById(R.id.type);
        num=findViewById(R.id.num);
        infoLin=findViewById(R.id.infoLin);
    }

    public void initTitle() {
        TextView title=findViewById(R.id.tv_title);
        title.setText("疫情信息登记");
        //隐藏提交按钮
        findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
    }

    /**
     * Starts two independent requests, each with its own loading dialog. The first replaces list
     * with the type dictionary, and the second fills the record fields and the views. A failure in
     * one leaves the other's results in place, and an empty or null reply only shows the network
     * toast.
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
            protected String doInBackground(Void... args) {
                Map<String, String> map = new HashMap<>();
                map.put("parentId","3700");
                try {
                    return WebUtil.doGet("common/dict/queryDictInfoByParentId/v1", map);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                mDialog.dismiss();
                // doInBackground returns null when the GET throws a network or I/O exception, so
                // this check covers both a failed request and an empty body.
                if (TextUtils.isEmpty(string)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before respCode is checked. A reply without it throws
                        // JSONException, which the catch only logs, so neither a toast nor any
                        // data appears.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {

                            // Cleared only on success, so a failed refresh keeps the previous
                            // dictionary.
                            list.clear();

                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            if(jsonArray!=null&&jsonArray.length() > 0){
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject dictObject = jsonArray.getJSONObject(i);
                                    DictData projectData=new DictData();
                                    // A missing key becomes an empty string instead of failing the
                                    // whole list.
                                    projectData.dictCode = JsonUtils.getJsonValue(dictObject, "dictCode", "");
                                    projectData.dictValue = JsonUtils.getJsonValue(dictObject, "dictValue", "");
                                    list.add(projectData);
                                }
                            }

                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }.execute();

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
            protected String doInBackground(Void... args) {
                Map<String, String> map = new HashMap<>();
                map.put("workerId",workerId);
                try {
                    return WebUtil.doGet("worker/vaccines/queryWorkerVaccines/v1", map);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                mDialog.dismiss();
                if (TextUtils.isEmpty(string)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject result = JsonUtils.getJSONObject(entry, "result");
                            // A field absent from result falls back to an empty string. When
                            // accept is empty, getWhether shows nothing and the info block stays
                            // visible, because only "0" hides the type and count rows.
                            infoWhether=JsonUtils.getJsonValue(result, "accept", "");
                            infoTypeCode=JsonUtils.getJsonValue(result, "vaccinesTypeCode", "");
                            infoTypeName=JsonUtils.getJsonValue(result, "vaccinesTypeName", "");
                            infoNum=JsonUtils.getJsonValue(result, "vaccinesAcceptCount", "");
                            //设置值
                            ifOrNo.setText(getWhether(infoWhether));
                            if(infoWhether.equals("0")){
                                infoLin.setVisibility(View.GONE);
                            }else{
                                infoLin.setVisibility(View.VISIBLE);
                            }
                            type.setText(infoTypeName);
                            // The count is stored as "1" to "4" and shown through getNum; for
                            // example, "4" displays as 3次以上.
                            num.setText(getNum(infoNum));
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }.execute();


    }

    /**
     * Posts the five current fields as JSON. Type and count are included even when accept is "0",
     * so whatever values they hold at that point are sent. On respCode 1 it shows a success toast
     * and closes the activity; otherwise it shows the server's respMsg.
     */
    public void upLoad() {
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
            protected String doInBackground(Void... args) {
                Map<String, Object> map = new HashMap<>();
                map.put("workerId",workerId);
                map.put("accept",infoWhether);
                map.put("vaccinesTypeCode",infoTypeCode);
                map.put("vaccinesTypeName",infoTypeName);
                map.put("vaccinesAcceptCount",infoNum);
                String resp = WebOkHttpApi.doPostJson("worker/vaccines/modifyWorkerVaccines/v1", map);
                return resp;
            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                mDialog.dismiss();
                if (TextUtils.isEmpty(string)) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int respCode = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            showToastMsgShort("修改成功");
                            finish();
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }.execute();
    }

    /**
     * Handles taps by view id. Submit validates before calling upLoad: accept is required, and the
     * type code and count are required only when accept is not "0". The three pickers pass a title
     * and a string list to ChooseItemActivity under request codes 17, 18 and 19, which
     * onActivityResult matches.
     */
    public void infoClick(View view) {

        List<String> list = new ArrayList<>();

        switch (view.getId()) {
            case R.id.tv_submit:
                if(TextUtils.isEmpty(infoWhether)){
                    showToastMsgShort("请选择是否接种疫苗");
                    return;
                }else{
                    if(!infoWhether.equals("0")){
                        if(TextUtils.isEmpty(infoTypeCode)){
                            showToastMsgShort("请选择新冠疫苗类别");
                            return;
                        }
                        if(TextUtils.isEmpty(infoNum)){
                            showToastMsgShort("请选择疫苗接种次数");
                            return;
                        }
                    }
                }
                upLoad();
                break;
            case R.id.if_or_no:
                // The order matters: position 0 is 否 and position 1 is 是. onActivityResult stores
                // the position itself as infoWhether, so "0" means no.
                list.add("否");
                list.add("是");
                Intent intentWhether = new Intent(mContext, ChooseItemActivity.class);
                intentWhether.putExtra("title", "请选择是否接种疫苗");
                intentWhether.putExtra("list", (Serializable) list);
                startActivityForResult(intentWhether, 17);
                break;
            case R.id.type:
                List<String> stringList=new ArrayList<>();

                // this.list is the dictionary field, not the local list declared above.
                for(DictData type:this.list){
                    stringList.add(type.dictValue);
                }

                Intent intentType = new Intent(mContext, ChooseItemActivity.class);
                intentType.putExtra("title", "请选择新冠疫苗类别");
                intentType.putExtra("list", (Serializable) stringList);
                startActivityForResult(intentType, 18);
                break;
            case R.id.num:
                // Position p is stored as p+1, so 3次以上 at position 3 becomes "4", which matches
                // getNum.
                list.add("1次");
                list.add("2次");
                list.add("3次");
                list.add("3次以上");
                Intent intentNum = new Intent(mContext, ChooseItemActivity.class);
                intentNum.putExtra("title", "请选择疫苗接种次数");
                intentNum.putExtra("list", (Serializable) list);
                startActivityForResult(intentNum, 19);
                break;

        }
    }

    /**
     * Only replies with result code 3 that carry a "result" extra change anything. Each request
     * code updates one field and its view.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3 && requestCode == 17) {
            if (data.hasExtra("result")) {
                int result = data.getIntExtra("result", -1);
                // The position becomes the accept value directly; for example, choosing 是
                // (position 1) gives "1" and shows the info block.
                infoWhether=String.valueOf(result);
                ifOrNo.setText(getWhether(String.valueOf(result)));
                if(infoWhether.equals("0")){
                    infoLin.setVisibility(View.GONE);
                }else{
                    infoLin.setVisibility(View.VISIBLE);
                }
            }

        }
        if (resultCode == 3 && requestCode == 18) {
            if (data.hasExtra("result")) {
                int result = data.getIntExtra("result", -1);
                // -1 is the default when the extra holds no int, so the dictionary lookup is
                // skipped in that case.
                if(result!=-1){
                    infoTypeCode=list.get(result).dictCode;
                    infoTypeName=list.get(result).dictValue;
                    type.setText(infoTypeName);
                }
            }

        }
        if (resultCode == 3 && requestCode == 19) {
            if (data.hasExtra("result")) {
                int result = data.getIntExtra("result", -1);
                // The position is turned into a count: position 0 (1次) gives "1", and position 3
                // (3次以上) gives "4".
                infoNum=String.valueOf(result+1);
                num.setText(getNum(String.valueOf(result+1)));
            }

        }
    }



    /**
     * Turns an accept value into its label: "0" becomes 否 and "1" becomes 是. An empty value or any
     * other value gives an empty string.
     */
    public String getWhether(String whether){
        String wheth="";
        if(TextUtils.isEmpty(whether)){
            return "";
        }else{
            switch (whether){
                case "0":
                    wheth="否";
                    break;
                case "1":
                    wheth="是";
                    break;
                default:
                    break;
            }
        }
        return wheth;
    }

    public String getType(String whether){
        String wheth="";
        if(TextUtils.isEmpty(whether)){
            return "";
        }else{
            switch (whether){
                case "0":
                    wheth="重组蛋白疫苗(CHO细胞)";
                    break;
                case "1":
                    wheth="灭活疫苗（Vero细胞）";
                    break;
                case "2":
                    wheth="腺病毒载体疫苗";
                    break;
                default:
                    break;
            }
        }
        return wheth;
    }

    /**
     * Turns a stored count into its label. "1" to "3" map to the same number of doses and "4" maps
     * to 3次以上; anything else gives an empty string.
     */
    public String getNum(String whether){
        String wheth="";
        if(TextUtils.isEmpty(whether)){
            return "";
        }else{
            switch (whether){
                case "1":
                    wheth="1次";
                    break;
                case "2":
                    wheth="2次";
                    break;
                case "3":
                    wheth="3次";
                    break;
                case "4":
                    wheth="3次以上";
                    break;
                default:
                    break;
            }
        }
        return wheth;
    }

    /**
     * One dictionary entry. dictCode is what gets saved as infoTypeCode, and dictValue is the name
     * shown to the user and saved as infoTypeName.
     */
    class DictData{
        public String dictCode;
        public String dictValue;
    }
}
