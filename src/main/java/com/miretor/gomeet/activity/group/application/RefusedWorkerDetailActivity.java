package com.miretor.gomeet.activity.group.application;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.rewardorpunishment.RewardOrPunishmentListActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one refused-worker record chosen by "rslId". From here the user can open its
 * reward/punishment list or its still-present project list, or remove the record.
 */
public class RefusedWorkerDetailActivity extends BaseActivity {

    public String rslId="";

    public LinearLayout reward_notice;
    public LinearLayout still_in;

    public DataModel dataModel;

    public TextView name,idNumber,creatUserName,addName,refuseProject,refuseTime,firstLine,secondLine,still_in_number,remove;

    public ImageView firstNextPage,secondNextPage;

    /**
     * dataModel exists before loadData runs, so the click handlers never find it null. Its fields
     * stay null until the response arrives.
     */
    public RefusedWorkerDetailActivity(){
        dataModel=new DataModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refused_worker_detail);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Used by both the detail query and the remove request. It is null if the caller leaves
        // out the extra.
        rslId=getIntent().getStringExtra("rslId");

        reward_notice=findViewById(R.id.reward_notice);
        still_in=findViewById(R.id.still_in);


        name=findViewById(R.id.name);
        idNumber=findViewById(R.id.idNumber);
        creatUserName=findViewById(R.id.creatUserName);
        addName=findViewById(R.id.addName);
        refuseProject=findViewById(R.id.refuseProject);
        refuseTime=findViewById(R.id.refuseTime);
        firstLine=findViewById(R.id.firstLine);
        secondLine=findViewById(R.id.secondLine);
        still_in_number=findViewById(R.id.still_in_number);
        remove=findViewById(R.id.remove);

        firstNextPage=findViewById(R.id.firstNextPage);
        secondNextPage=findViewById(R.id.secondNextPage);


        // Setting a listener makes the row clickable. loadData runs later and turns clicking off
        // again for types other than 1, so keep that order.
        reward_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(RefusedWorkerDetailActivity.this, RewardOrPunishmentListActivity.class);
                intent.putExtra("workerId",dataModel.workerId);
                startActivity(intent);

            }
        });

        still_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(RefusedWorkerDetailActivity.this,StillInProjectListActivity.class);
                intent.putExtra("workerId",dataModel.workerId);
                startActivity(intent);

            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeRefusedWorker();
            }
        });

        loadData();

    }

    /**
     * Sends rslId as a one-element list in a JSON body. On success it returns result code 19 with
     * refresh=true so the caller can reload, then closes.
     */
    public void removeRefusedWorker(){

        new AsyncTask<Void,Void,String>(){

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog=new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                Map<String,Object> params=new HashMap<>();

                List<String> rslIdList=new ArrayList<>();
                rslIdList.add(rslId);
                params.put("rslId",rslIdList);
                params.put("removePeopleUserId", User.getInstance().getUserId());

                String data=WebOkHttpApi.doPostJson("groups/worker/removeBlacklistWorker/v1",params);

                return data;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                mDialog.dismiss();

                // null means no response came back. Any other failure shows the server's respMsg.
                if(s==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject json=new JSONObject(s);
                        int respCode=getRespCode(json);
                        // "entry" is read before respCode is checked. A reply without it throws
                        // JSONException, which is only logged, so no toast shows and the screen
                        // stays open.
                        JSONObject entry=json.getJSONObject("entry");
                        if(respCode==1){
                            showToastMsgShort("移除成功");
                            Intent intent=new Intent();
                            intent.putExtra("refresh",true);
                            setResult(19,intent);
                            finish();

                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.execute();

    }

    public void loadData(){

        new AsyncTask<Void,Void,String>(){

            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog=new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // A form post with string values, unlike the JSON post used for removal.
                Map<String,String> params=new HashMap<>();
                params.put("rslId",rslId);
                params.put("userId",User.getInstance().getUserId());
                putRoleIdAndCurrId(params);
                String data=WebOkHttpApi.doPost("groups/worker/queryBlacklistWorkerDetails/v1",params);
                return data;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                mDialog.dismiss();

                if(s==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject json=new JSONObject(s);
                        int respCode=getRespCode(json);
                        JSONObject entry=json.getJSONObject("entry");
                        if(respCode==1){

                            JSONObject result=entry.getJSONObject("result");

                            // Missing keys fall back to "", so the text views below never get
                            // null.
                            dataModel.rslId=JsonUtils.getJsonValue(result,"rslId","");
                            dataModel.workerId=JsonUtils.getJsonValue(result,"workerId","");
                            dataModel.workerName=JsonUtils.getJsonValue(result,"workerName","");
                            dataModel.idNumber=JsonUtils.getJsonValue(result,"idNumber","");
                            dataModel.createUserName=JsonUtils.getJsonValue(result,"createUserName","");
                            dataModel.projectName=JsonUtils.getJsonValue(result,"projectName","");
                            dataModel.restrictedTime=JsonUtils.getJsonValue(result,"restrictedTime","");
                            // A missing type defaults to 2 (直接添加), which turns off both drill-down
                            // rows.
                            dataModel.type=JsonUtils.getIntegerValue(result,"type",2);

                            // Only records added by project link to the detail lists. INVISIBLE
                            // keeps the arrows' space so the layout does not shift.
                            if(dataModel.type==1){//按项目添加的，可点击
                                reward_notice.setClickable(true);
                                still_in.setClickable(true);
                                firstNextPage.setVisibility(View.VISIBLE);
                                secondNextPage.setVisibility(View.VISIBLE);
                            }else {
                                reward_notice.setClickable(false);
                                still_in.setClickable(false);
                                firstNextPage.setVisibility(View.INVISIBLE);
                                secondNextPage.setVisibility(View.INVISIBLE);
                            }

                            name.setText(dataModel.workerName);
                            idNumber.setText(dataModel.idNumber);
                            creatUserName.setText("添加人："+dataModel.createUserName);

                            // A type outside 1–3 leaves addName with its layout text.
                            switch (dataModel.type){
                                case 1:
                                    addName.setText("添加方式：按项目添加");
                                    break;
                                case 2:
                                    addName.setText("添加方式：直接添加");
                                    break;
                                case 3:
                                    addName.setText("添加方式：批量添加");
                                    break;
                            }

                            refuseProject.setText("拒用项目："+dataModel.projectName);
                            refuseTime.setText("拒用时间："+dataModel.restrictedTime);

                            // Counts are read as strings with "0" as the default; for example,
                            // totalRPCount 5 shows "5条记录". bePresentCount sits on entry, not on
                            // rpCount.
                            JSONObject rpCount=entry.getJSONObject("rpCount");
                            firstLine.setText(JsonUtils.getJsonValue(rpCount,"totalRPCount","0")+"条记录");
                            secondLine.setText(JsonUtils.getJsonValue(rpCount,"negativeCommentCount","0")+"条差评");
                            still_in_number.setText(JsonUtils.getJsonValue(entry,"bePresentCount","0")+"个");

                        }else {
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
