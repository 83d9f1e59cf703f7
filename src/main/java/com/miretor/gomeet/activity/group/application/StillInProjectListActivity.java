package com.miretor.gomeet.activity.group.application;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//一些项目仍然在的界面
public class StillInProjectListActivity extends BaseActivity {

    RecyclerView recyclerView;

    String workerId="";

    List<String> list=new ArrayList<>();

    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_still_in_project_list);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sent as it is in the query, and null if the extra is missing.
        workerId=getIntent().getStringExtra("workerId");

        recyclerView=findViewById(R.id.item_recyclerview);
        // The adapter keeps this same list object, so the clear and adds in loadData change what
        // it shows.
        adapter=new Adapter(this,list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadData();

    }

    public void loadData(){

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

                // The JSON body carries only workerId.
                Map<String,Object> params=new HashMap<>();
                params.put("workerId",workerId);
                String data=WebOkHttpApi.doPostJson("groups/worker/queryStillExistWorkerProjectList/v1",params);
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

                            // The list is cleared only on success, so a failed reload keeps the
                            // earlier names. The adapter shares this list, so any change must be
                            // followed by a notify.
                            list.clear();

                            JSONArray result=entry.getJSONArray("result");
                            int resultSize=result.length();
                            for(int i=0;i<resultSize;i++){
                                JSONObject object=result.getJSONObject(i);
                                // A row with no projectName shows as an empty line.
                                list.add(JsonUtils.getJsonValue(object,"projectName",""));
                            }
                            // The adapter already holds this list, so this call mainly forces a
                            // full redraw.
                            adapter.upData(list);

                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }

            }
        }.execute();


    }

}
