/*
 * Builds a form for creating or editing one directly managed work team (a leader plus member
 * workers under a project and subcontractor) and sends it to the server through WebOkHttpApi JSON
 * posts. The form rows come from NewImmediateTeamData.getViewMap() and are drawn into linearLayout
 * by DrawViewUtil; the same descriptor maps later drive filling, reading and validating those
 * rows. Picker activities started from the shared listener return company, job type, leader and
 * member choices to onActivityResult, which stores them in fields. Submit runs checkData and then
 * either newAddData or, in "edit" mode, upLoadData; loadData must run after the views exist,
 * because its callbacks write into them.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.DrawViewUtil;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.ChoiceGovTeamActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建\编辑 直属班组
 */
public class AddNewImmediateTeamActivity extends BaseActivity {

    /**
     * Row descriptors for the form; each map is read with the NewImmediateTeamData key constants
     * (viewId, viewType, upLoadName, downLoadName, needShowService, editHint), and the list is
     * walked in the same order for drawing, filling, uploading and validating.
     */
    public List<Map<String,Object>> viewList;
    /**
     * Worker ids chosen as team members. The leader's id is kept out of it: it is skipped when
     * loaded in edit mode and removed when a leader is picked. The member picker replaces the
     * whole list with its returned ArrayList, which may be null.
     */
    public List<String> leaderTeamMembers = new ArrayList<>();
    /**
     * Summary labels for the leader and member rows; leaderText shows the leader's name looked up
     * in list, and teamText shows only a fixed "members chosen" text or nothing, not the names.
     */
    public TextView leaderText,teamText;
    /**
     * type is "new" or "edit" and picks the load, submit and delete paths. The id and corp fields
     * are filled from the intent, from server data in edit mode or from picker results, and are
     * sent with each request.
     */
    public String type,projectId,subcontractorId,corpName,corpCode,contractorId,leaderId,leaderTeamId;
    public LinearLayout linearLayout;
    /**
     * Every worker record loaded for this screen: in edit mode, assigned workers (check true)
     * followed by unallocated ones (check false); in new mode, only unallocated ones. It is used
     * only to turn leaderId into a display name.
     */
    public List<NewTeamWorkerData> list = new ArrayList<>();
    /**
     * Job type code sent as "teamJobType"; the label shows the name, but only this code is
     * uploaded.
     */
    public String teamJobtypeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_immediate_team);
        // viewList must be loaded before the draw loop below and before loadData, because both
        // read it.
        viewList = NewImmediateTeamData.getViewMap();
        linearLayout = findViewById(R.id.linearLayout);
        type = getIntent().getStringExtra("type");
        // A missing or empty "type" extra means create mode, so later type.equals checks never see
        // null.
        type = TextUtils.isEmpty(type)?"new":type;
        leaderTeamId = getIntent().getStringExtra("leaderTeamId");
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");

        // getView is called once to test for null and again to get the view that is added; rows
        // whose descriptor yields no view are left out of the layout.
        for (Map<String,Object> map : viewList) {
            if(DrawViewUtil.getView(this,map,listener) != null) {
                linearLayout.addView(DrawViewUtil.getView(this,map,listener));
            }
        }

        // These ids belong to rows drawn from viewList, so the lookups must come after the draw
        // loop above has added them.
        leaderText = (TextView) findViewById(R.id.new_team_set_leader);
        teamText = (TextView) findViewById(R.id.new_team_set_workers);

        // The top-right action is shown only when editing, because deleting needs an existing
        // leaderTeamId.
        findViewById(R.id.right_view).setVisibility(type.equals("edit") ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("edit")) {//删除班组功能
                    // Deletion is asked for only after the user confirms; "取消" passes a null
                    // listener, so cancelling just closes the dialog.
                    showCustomAlertDialog("确认删除班组？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The post runs on a background thread, and the loading dialog is
                            // opened before it and closed when the reply comes back on the UI
                            // thread.
                            new AsyncTask<Void, Void, String>() {
                                private MyLoadingDialog mDialog;
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mDialog = new MyLoadingDialog(AddNewImmediateTeamActivity.this);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("正在删除");
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    String result = null;
                                    try {
                                        // The team is identified by leaderTeamId together with
                                        // projectId and subcontractorId, all taken from the launch
                                        // intent.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("leaderTeamId",leaderTeamId);
                                        map.put("projectId",projectId);
                                        map.put("subcontractorId",subcontractorId);
                                        result = WebOkHttpApi.doPostJson("worker/subcontractor/deleteLeaderTeam/v1", map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // result stays null when the post throws, and onPostExecute
                                    // reads null as a network failure.
                                    return result;
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    // The dialog is closed before the result is parsed, so it is
                                    // closed on every path, including a parse failure.
                                    mDialog.dismiss();
                                    if (result == null) {
                                        Toast.makeText(AddNewImmediateTeamActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                                    } else {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            int respCode = json.getInt("respCode");
                                            // entry is read before respCode is checked, so a reply
                                            // without an "entry" object goes to the catch below
                                            // and only prints the trace, with no message to the
                                            // user.
                                            JSONObject entry = json.getJSONObject("entry");
                                            // respCode 1 means success and closes the screen; any
                                            // other code shows the server's respMsg and keeps the
                                            // form open.
                                            if (respCode == 1) {
                                                showToastMsgShort("删除成功");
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
                    }, "取消", null);
                }
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit sends an update in edit mode and a create in every other mode; both
                // methods run checkData first.
                if (type.equals("edit")) {//编辑
                    upLoadData();
                }else {
                    newAddData();
                }
            }
        });

        // Runs last in onCreate, so the views and the ids from the intent are ready when its
        // callbacks use them.
        loadData();
    }

    /**
     * Shared click handler handed to DrawViewUtil for the form rows; each row id starts a picker
     * with its own request code, and onActivityResult matches both the request code and the result
     * code.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.new_team_set_leader://选择组长
                    // Leader picker, request code 1: sends the current leaderId and team so the
                    // picker can show the present choice; a result code of 1 carries the new
                    // leaderId back.
                    Intent intent = new Intent(AddNewImmediateTeamActivity.this, NewTeamChooseTeamLeaderActivity.class);
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("subcontractorId",subcontractorId);
                    intent.putExtra("leaderId",leaderId);
                    intent.putExtra("type",type);
                    intent.putExtra("leaderTeamId",leaderTeamId);
                    startActivityForResult(intent,1);
                    break;
                case R.id.new_team_set_workers://选择组员
                    // Turns a null leaderId into "" before it is sent, so the member picker always
                    // gets a string extra.
                    leaderId = TextUtils.isEmpty(leaderId) ? "" : leaderId;
                    Intent i = new Intent(AddNewImmediateTeamActivity.this, NewTeamChooseWorkerActivity.class);
                    i.putExtra("projectId",projectId);
                    i.putExtra("subcontractorId",subcontractorId);
                    i.putExtra("leaderId",leaderId);
                    i.putExtra("type",type);
                    // The list is an ArrayList, set at declaration or by getStringArrayListExtra,
                    // which lets it travel as a Serializable extra; request code 3 expects result
                    // code 2 with a new list.
                    i.putExtra("leaderTeamMembers", (Serializable) leaderTeamMembers);
                    i.putExtra("leaderTeamId",leaderTeamId);
                    startActivityForResult(i,3);
                    break;
                case R.id.new_team_crop_name://选择所属企业
                    // Company picker, request code 0; result code 3 returns corpName, corpCode and
                    // contractorId.
                    Intent intent2 = new Intent(AddNewImmediateTeamActivity.this, ChoiceGovTeamActivity.class);
                    intent2.putExtra("projectId",projectId);
                    intent2.putExtra("subcontractorId",subcontractorId);
                    startActivityForResult(intent2,0);
                    break;
                case R.id.new_team_team_type://选择班组类型
                    // Job type picker, request code 2; "isNeedCode" asks for the code as well,
                    // which comes back as dictCode beside the display text dictValue.
                    Intent intent3 = new Intent(mContext, WorkerJobTypeEditActivity.class);
                    intent3.putExtra("isNeedCode", true);
                    startActivityForResult(intent3, 2);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks both codes, because result code 2 is used by the member picker and by
        // the job type picker and only the request code separates them.
        if (resultCode == 3 && requestCode == 0) {  //返回所属企业界面
            TextView corType = (TextView) findViewById(R.id.new_team_crop_name);
            corType.setText(data.getStringExtra("corpName"));
            corpName = data.getStringExtra("corpName");
            corpCode = data.getStringExtra("corpCode");
            // corpName and corpCode set here are what checkData requires before any submit.
            contractorId = data.getStringExtra("contractorId");
        }

        if (resultCode == 1 && requestCode == 1) {//返回选择组长界面
            // The returned leaderId may be empty, which clears the leader.
            leaderId = data.getStringExtra("leaderId");
            //删除组长ID
            if (leaderTeamMembers != null) {
                // Stops the leader from being counted as a member too; for example, members [a, b,
                // c] with b picked as leader become [a, c]. An id that is not in the list changes
                // nothing.
                leaderTeamMembers.remove(leaderId);
            }
            if (!TextUtils.isEmpty(leaderId)) {
                // The name comes from list; if the chosen id is not in list, the label keeps its
                // old text.
                for (NewTeamWorkerData workerData : list) {
                    if (workerData.workerId.equals(leaderId)) {
                        leaderText.setText(workerData.workerName);
                    }
                }
            } else {
                leaderText.setText("");
            }

            // The member label is refreshed here as well, because removing the leader may have
            // emptied the member list.
            if (leaderTeamMembers == null || leaderTeamMembers.size() == 0){
                teamText.setText("");
            }else {
                teamText.setText("已选择组员");
            }
        }

        if (resultCode == 2 && requestCode == 3) {//返回选择组员界面
            // Replaces the list wholesale with the picker's result, which may be null; the null
            // check below and the one before removing the leader cover that.
            leaderTeamMembers = data.getStringArrayListExtra("leaderTeamMembers");
            if (leaderTeamMembers == null || leaderTeamMembers.size() == 0){
                teamText.setText("");
            }else {
                teamText.setText("已选择组员");
            }
        }

        if (resultCode == 2 && requestCode == 2) {//返回班组类型界面
            TextView teamType = (TextView) findViewById(R.id.new_team_team_type);
            // The name is only displayed, while the dictCode kept in teamJobtypeCode is what gets
            // uploaded.
            teamType.setText(data.getStringExtra("dictValue"));
            teamJobtypeCode = data.getStringExtra("dictCode");
        }
    }

    /**
     * Fills list and, when editing, the form. In edit mode it chains three requests: team details,
     * then the workers tied to this team, then unallocated workers. Each step starts from the
     * previous one's success callback, and all of them share one loading dialog, which is closed
     * wherever the chain stops.
     */
    public void loadData(){

        if(type.equals("edit")) {//编辑
            // Edit path, step one: fetch the team's stored details by leaderTeamId.
            new AsyncTask<Void,Void,String>(){
                private MyLoadingDialog mDialog;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(AddNewImmediateTeamActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String result = null;
                    try {
                        Map<String,Object> map = new HashMap<>();
                        map.put("leaderTeamId",leaderTeamId);
                        result = WebOkHttpApi.doPostJson("worker/subcontractor/queryLeaderTeam/v1",map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // On a failed first request the dialog is closed here, because no later step
                    // will run to close it.
                    if(result == null) {
                        mDialog.dismiss();
                        Toast.makeText(AddNewImmediateTeamActivity.this,"网络异常，请检查网络",Toast.LENGTH_SHORT).show();
                    }else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int respCode = json.getInt("respCode");
                            JSONObject entry = json.getJSONObject("entry");
                            // Only success goes on to the next request; any other code closes the
                            // dialog and shows respMsg in the else branch.
                            if(respCode == 1){

                                JSONObject jsonRet = entry.getJSONObject("result");
                                // Empty-string defaults keep these fields non-null; leaderId in
                                // particular is compared with equals in step two.
                                corpName = JsonUtils.getJsonValue(jsonRet,"corpName","");
                                leaderId = JsonUtils.getJsonValue(jsonRet,"leaderId","");

                                corpCode = JsonUtils.getJsonValue(jsonRet,"corpCode","");
                                contractorId = JsonUtils.getJsonValue(jsonRet,"contractorId","");
                                teamJobtypeCode = JsonUtils.getJsonValue(jsonRet,"teamJobType","");

                                // Only rows marked needShowService are filled from the server,
                                // each read from the JSON key named by downLoadName.
                                for (Map<String,Object> map : viewList) {
                                    if((Boolean) map.get(NewImmediateTeamData.needShowService)) {
                                        // The company row is a plain TextView filled by the
                                        // company picker, so it gets the stored name as text, not
                                        // an EditText value.
                                        if(map.get(NewImmediateTeamData.upLoadName).equals("corpName")) {
                                            TextView textView = (TextView) findViewById((Integer) map.get(NewImmediateTeamData.viewId));
                                            textView.setText(JsonUtils.getJsonValue(jsonRet, (String) map.get(NewImmediateTeamData.downLoadName), ""));
                                        }else if (map.get(NewImmediateTeamData.upLoadName).equals("teamJobType")) {
                                            TextView textView = (TextView) findViewById((Integer) map.get(NewImmediateTeamData.viewId));
                                            textView.setText(LocalParseJsonUtils.getInstance().parseJobCode2Name(JsonUtils.getJsonValue(jsonRet, (String) map.get(NewImmediateTeamData.downLoadName), "")));
                                        }else {
                                            EditText editText = (EditText) findViewById((Integer) map.get(NewImmediateTeamData.viewId));
                                            editText.setText(JsonUtils.getJsonValue(jsonRet, (String) map.get(NewImmediateTeamData.downLoadName), ""));
                                        }
                                    }
                                }

                                //获取组员列表
                                new AsyncTask<Void,Void,String>(){

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected String doInBackground(Void... params) {
                                        String result = null;
                                        try {
                                            // Step two: the same worker-list endpoint is called
                                            // with leaderTeamId, and its result is treated as this
                                            // team's workers. The second-step dialog reference is
                                            // the outer task's mDialog, which is still open.
                                            Map<String,Object> map = new HashMap<>();
                                            map.put("projectId",projectId);
                                            map.put("subcontractorId",subcontractorId);
                                            map.put("leaderTeamId",leaderTeamId);
                                            map.put("queryType","1");
                                            result = WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2", map);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return result;
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        // If step two fails, the shared dialog is closed here,
                                        // because step three will not run.
                                        if(result == null) {
                                            mDialog.dismiss();
                                            Toast.makeText(AddNewImmediateTeamActivity.this,"网络异常，请检查网络",Toast.LENGTH_SHORT).show();
                                        }else {
                                            try {
                                                JSONObject json = new JSONObject(result);
                                                int respCode = json.getInt("respCode");
                                                JSONObject entry = json.getJSONObject("entry");
                                                if(respCode == 1){

                                                    JSONArray jsonArray = entry.getJSONArray("result");

                                                    for(int i = 0;i < jsonArray.length();i ++) {
                                                        JSONObject workerData = jsonArray.getJSONObject(i);
                                                        NewTeamWorkerData data = new NewTeamWorkerData();
                                                        data.workerId = JsonUtils.getJsonValue(workerData, "workerId", "");
                                                        data.workerName = JsonUtils.getJsonValue(workerData, "workerName", "");
                                                        data.jobType = JsonUtils.getJsonValue(workerData, "jobType", "");
                                                        data.leaderTeam = JsonUtils.getBooleanValue(workerData, "leaderTeam", false);
                                                        // Workers from this step are marked checked, unlike
                                                        // the unallocated workers added in step three.
                                                        data.check = true;

                                                        list.add(data);
                                                        // Depends on leaderId having been set in step one;
                                                        // the leader goes into list, so its name can be
                                                        // shown, but not into leaderTeamMembers. For
                                                        // example, returned ids [L, a, b] with leaderId L
                                                        // give members [a, b].
                                                        if (!leaderId.equals(data.workerId)) {//组员列表中排除组长
                                                            leaderTeamMembers.add(data.workerId);
                                                        }
                                                    }

                                                    //获取未分配人员列表
                                                    new AsyncTask<Void,Void,String>(){
                                                        @Override
                                                        protected void onPreExecute() {
                                                            super.onPreExecute();
                                                        }

                                                        @Override
                                                        protected String doInBackground(Void... params) {
                                                            String result = null;
                                                            try {
                                                                // Step three: the same endpoint without
                                                                // leaderTeamId, read as the unallocated workers,
                                                                // which are appended to list after the team's own
                                                                // workers.
                                                                Map<String,Object> map = new HashMap<>();
                                                                map.put("projectId",projectId);
                                                                map.put("subcontractorId",subcontractorId);
                                                                map.put("queryType","1");
                                                                result = WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2", map);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return result;
                                                        }

                                                        @Override
                                                        protected void onPostExecute(String result) {
                                                            super.onPostExecute(result);
                                                            // The last step closes the shared dialog at once, on
                                                            // both success and failure.
                                                            mDialog.dismiss();
                                                            if(result == null) {
                                                                Toast.makeText(AddNewImmediateTeamActivity.this,"网络异常，请检查网络",Toast.LENGTH_SHORT).show();
                                                            }else {
                                                                try {
                                                                    JSONObject json = new JSONObject(result);
                                                                    int respCode = json.getInt("respCode");
                                                                    JSONObject entry = json.getJSONObject("entry");
                                                                    if(respCode == 1){

                                                                        JSONArray jsonArray = entry.getJSONArray("result");

                                                                        for(int i = 0;i < jsonArray.length();i ++) {
                                                                            JSONObject workerData = jsonArray.getJSONObject(i);
                                                                            NewTeamWorkerData data = new NewTeamWorkerData();
                                                                            data.workerId = JsonUtils.getJsonValue(workerData, "workerId", "");
                                                                            data.workerName = JsonUtils.getJsonValue(workerData, "workerName", "");
                                                                            data.jobType = JsonUtils.getJsonValue(workerData, "jobType", "");
                                                                            data.leaderTeam = JsonUtils.getBooleanValue(workerData, "leaderTeam", false);
                                                                            // Unallocated workers start unchecked, and
                                                                            // leaderTeamMembers is left unchanged by them.
                                                                            data.check = false;

                                                                            list.add(data);
                                                                        }

                                                                        // The labels are set only here, once list holds both
                                                                        // groups, so a leader found in either group gets a
                                                                        // name.
                                                                        if(!TextUtils.isEmpty(leaderId)) {
                                                                            for (NewTeamWorkerData workerData : list) {
                                                                                if (workerData.workerId.equals(leaderId)) {
                                                                                    leaderText.setText(workerData.workerName);
                                                                                }
                                                                            }
                                                                        }else {
                                                                            leaderText.setText("");
                                                                        }
                                                                        // The member label only says whether any member is
                                                                        // chosen; leaderTeamMembers was filled in step two.
                                                                        if (leaderTeamMembers == null || leaderTeamMembers.size() == 0){
                                                                            teamText.setText("");
                                                                        }else {
                                                                            teamText.setText("已选择组员");
                                                                        }

                                                                    }else {
                                                                        String respMsg = entry.getString("respMsg");
                                                                        showToastMsgShort(respMsg);
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    }.execute();
                                                }else {
                                                    // Step two's server error ends the chain, so the
                                                    // shared dialog is closed here.
                                                    mDialog.dismiss();
                                                    String respMsg = entry.getString("respMsg");
                                                    showToastMsgShort(respMsg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }.execute();

                            }else {
                                // Step one's server error ends the chain before steps two and
                                // three, so the dialog is closed here.
                                mDialog.dismiss();
                                String respMsg = entry.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }else {

            // New path: one request for the unallocated workers only, so the leader and member
            // pickers have names to resolve. No form fields are filled.
            new AsyncTask<Void, Void, String>() {

                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(AddNewImmediateTeamActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("正在刷新数据");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String result = null;
                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("projectId", projectId);
                        map.put("subcontractorId", subcontractorId);
                        map.put("queryType","1");
                        result = WebOkHttpApi.doPostJson("worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Single request, so the dialog is closed as soon as the reply arrives,
                    // whatever it contains.
                    mDialog.dismiss();
                    if (result == null) {
                        Toast.makeText(AddNewImmediateTeamActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            int respCode = json.getInt("respCode");
                            JSONObject entry = json.getJSONObject("entry");
                            if (respCode == 1) {
                                JSONArray jsonArray = entry.getJSONArray("result");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject workerData = jsonArray.getJSONObject(i);
                                    NewTeamWorkerData data = new NewTeamWorkerData();
                                    data.workerId = JsonUtils.getJsonValue(workerData, "workerId", "");
                                    data.workerName = JsonUtils.getJsonValue(workerData, "workerName", "");
                                    data.jobType = JsonUtils.getJsonValue(workerData, "jobType", "");
                                    data.leaderTeam = JsonUtils.getBooleanValue(workerData, "leaderTeam", false);
                                    // All workers start unchecked in create mode;
                                    // leaderTeamMembers stays empty until the member picker
                                    // returns.
                                    data.check = false;

                                    list.add(data);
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
        }
    }

    /**
     * Creates the team with one request that carries the form fields, leader and member ids
     * together; on success it shows a toast and closes the screen.
     */
    public void newAddData(){
        // Validation runs on the UI thread before any dialog or request, so a failed check only
        // shows its hint.
        if (!checkData()) {
            return;
        }
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AddNewImmediateTeamActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在上传数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    // Values picked through dialogs are sent from fields, and typed values are
                    // read from the views in the loop below.
                    Map<String,Object> map = new HashMap<>();

                    map.put("leaderTeamId",leaderTeamId);
                    map.put("projectId",projectId);
                    map.put("subcontractorId",subcontractorId);
                    map.put("corpCode",corpCode);
                    map.put("contractorId",contractorId);
                    map.put("teamJobType",teamJobtypeCode);

                    // Builds the payload with the same descriptor walk loadData uses, keyed by
                    // upLoadName, so server keys follow the descriptors.
                    for(Map<String,Object> viewMap : viewList) {
                        if((Boolean) viewMap.get(NewImmediateTeamData.needShowService)) {
                            // The company row is a TextView, so it is read as one and its text is
                            // sent under the row's upLoadName.
                            if (viewMap.get(NewImmediateTeamData.upLoadName).equals("corpName")) {
                                TextView editText = (TextView) findViewById((Integer) viewMap.get(NewImmediateTeamData.viewId));
                                map.put((String) viewMap.get(NewImmediateTeamData.upLoadName), editText.getText().toString().trim());
                            }else if(viewMap.get(NewImmediateTeamData.upLoadName).equals("teamJobType")) {
                                // 班组类型已按编码提交
                            }else {
                                // Any other shown row is read as an EditText and trimmed, matching
                                // the emptiness test in checkData.
                                EditText editText = (EditText) findViewById((Integer) viewMap.get(NewImmediateTeamData.viewId));
                                map.put((String) viewMap.get(NewImmediateTeamData.upLoadName), editText.getText().toString().trim());
                            }
                        }
                    }
                    // Leader and members are added last; leaderId may be null if no leader was
                    // picked, and members go as the list itself.
                    map.put("leaderId",leaderId);
                    map.put("leaderTeamMembers",leaderTeamMembers);

                    // The same endpoint serves create and update; this call sends whatever
                    // leaderTeamId came in with the intent.
                    result = WebOkHttpApi.doPostJson("worker/subcontractor/insertOrUpdateLeaderTeam/v1",map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is closed before parsing, so it is closed on every path.
                mDialog.dismiss();
                if(result == null) {
                    Toast.makeText(AddNewImmediateTeamActivity.this,"网络异常，请检查网络",Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        // respCode 1 closes the form after a success toast; otherwise the server's
                        // respMsg is shown and the user can fix the input and submit again.
                        if(respCode == 1){
                            showToastMsgShort("创建成功");
                            finish();
                        }else {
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
     * Saves an edit in two steps: the team's fields and leader go first without members, then,
     * only if that succeeds, resettingLeaderTeamMembers replaces the members. The screen closes
     * only after both succeed.
     */
    public void upLoadData(){
        if (!checkData()) {
            return;
        }
        // One loading dialog covers both requests; it is closed where the chain stops, on a null
        // result, a server error, or at the end of the second request.
        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AddNewImmediateTeamActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在上传数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    // The payload matches newAddData's except that leaderTeamMembers is left out,
                    // because members go in the second request.
                    Map<String,Object> map = new HashMap<>();

                    map.put("leaderTeamId",leaderTeamId);
                    map.put("projectId",projectId);
                    map.put("subcontractorId",subcontractorId);
                    map.put("corpCode",corpCode);
                    map.put("contractorId",contractorId);
                    map.put("teamJobType",teamJobtypeCode);

                    for(Map<String,Object> viewMap : viewList) {
                        if((Boolean) viewMap.get(NewImmediateTeamData.needShowService)) {
                            if (viewMap.get(NewImmediateTeamData.upLoadName).equals("corpName")) {
                                TextView editText = (TextView) findViewById((Integer) viewMap.get(NewImmediateTeamData.viewId));
                                map.put((String) viewMap.get(NewImmediateTeamData.upLoadName), editText.getText().toString().trim());
                            }else if(viewMap.get(NewImmediateTeamData.upLoadName).equals("teamJobType")) {
                                // 班组类型已按编码提交
                            }else {
                                EditText editText = (EditText) findViewById((Integer) viewMap.get(NewImmediateTeamData.viewId));
                                map.put((String) viewMap.get(NewImmediateTeamData.upLoadName), editText.getText().toString().trim());
                            }
                        }
                    }
                    // leaderId is sent on its own here; the member list is sent by the next
                    // request.
                    map.put("leaderId",leaderId);

                    result = WebOkHttpApi.doPostJson("worker/subcontractor/insertOrUpdateLeaderTeam/v1",map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A network failure in the first step ends the chain, so the dialog is closed
                // here.
                if(result == null) {
                    mDialog.dismiss();
                    Toast.makeText(AddNewImmediateTeamActivity.this,"网络异常，请检查网络",Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        if(respCode == 1){

                            // Step two runs only after the team fields are saved, and it sends the
                            // current member ids for this leaderTeamId.
                            new AsyncTask<Void,Void,String>(){

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    String result = null;
                                    try {
                                        Map<String,Object> map = new HashMap<>();

                                        map.put("leaderTeamId",leaderTeamId);
                                        map.put("projectId",projectId);
                                        map.put("subcontractorId",subcontractorId);
                                        map.put("leaderTeamMembers",leaderTeamMembers);
                                        // The members are replaced, and clearLeaderTeam is sent as
                                        // false with that list.
                                        map.put("clearLeaderTeam",false);

                                        result = WebOkHttpApi.doPostJson("worker/subcontractor/resettingLeaderTeamMembers/v1",map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return result;
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    // The last request closes the shared dialog before its result
                                    // is read.
                                    mDialog.dismiss();
                                    if(result == null) {
                                        Toast.makeText(AddNewImmediateTeamActivity.this,"网络异常，请检查网络",Toast.LENGTH_SHORT).show();
                                    }else {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            int respCode = json.getInt("respCode");
                                            JSONObject entry = json.getJSONObject("entry");
                                            // Only when both requests succeed is "修改成功" shown and
                                            // the screen closed; a failure here leaves the field
                                            // update from step one in place.
                                            if(respCode == 1){
                                                showToastMsgShort("修改成功");
                                                finish();
                                            }else {
                                                String respMsg = entry.getString("respMsg");
                                                showToastMsgShort(respMsg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.execute();
                        }else {
                            // A server error in step one closes the dialog and skips the member
                            // update.
                            mDialog.dismiss();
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
     * Checks the form before create or update and shows the first problem as a toast; it returns
     * true only when all checks pass. The leader and members are not checked here, so they may be
     * empty.
     */
    public boolean checkData(){
        // A company counts as chosen only when both name and code are set, which happens through
        // the company picker or through loadData in edit mode.
        if(TextUtils.isEmpty(corpName) || TextUtils.isEmpty(corpCode)) {
            showToastMsgShort("请选择所属企业");
            return false;
        }

        for(Map<String, Object> viewMap : viewList) {
            // Only rows of viewType 1 are required, and each is read as an EditText. The first one
            // whose trimmed text is empty shows its editHint and stops the check, so the later
            // rows are not checked.
            if((Integer) viewMap.get(NewImmediateTeamData.viewType) == 1) {
                EditText editText = (EditText) findViewById((Integer) viewMap.get(NewImmediateTeamData.viewId));
                if(TextUtils.isEmpty(editText.getText().toString().trim())) {
                    showToastMsgShort((String) viewMap.get(NewImmediateTeamData.editHint));
                    return false;
                }
            }
        }

        // Reached only when a company is chosen and every required text row has non-blank text.
        return true;
    }

}
