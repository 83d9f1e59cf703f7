/*
 * Lets the user pick one of two data upload modes for each join-city entry passed in through the
 * Intent, then posts the choices to the server. onCreate reads the extras and builds the list. The
 * inner adapter draws dataUploadMode and writes every checkbox click straight back into that same
 * list. uploadData later reads the list both for its completeness check and for the request body.
 * The title bar's return button is hidden and unwired, and key presses skip the base handling. A
 * successful save either finishes the screen (flag 0) or opens NewProjectOtherInfoActivity with
 * the same extras.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报方式设置
 */
public class SetDataUploadTypeActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SetDataUploadTypeAdapter adapter;
    /**
     * Shared model: the adapter reads name and chooseValue from it and sets chooseValue on clicks,
     * and uploadData reads it. chooseValue 1 checks the first box, 0 checks the second, and 2
     * blocks submission.
     */
    public List<CommonBooleanData> dataUploadMode = new ArrayList<>();
    public String projectId;
    /**
     * Entry mode from the Intent, default 1. With 0, a save finishes this screen; with any other
     * value it moves on to NewProjectOtherInfoActivity. Values 0 and 2 also change the submit
     * label.
     */
    public int flag = 1;
    /**
     * Codes of the joined cities. They are forwarded unchanged to the next screen and, when flag
     * is 0, checked for "02" to choose the submit label.
     */
    public List<String> joinCityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_data_upload_type);
        projectId = getIntent().getStringExtra("projectId");
        // Replaces the initial empty list; if the extra is missing an empty list is kept and the
        // adapter shows no rows.
        dataUploadMode = (List<CommonBooleanData>) getIntent().getSerializableExtra("dataUploadMode");
        if (dataUploadMode == null) {
            dataUploadMode = new ArrayList<>();
        }
        flag = getIntent().getIntExtra("flag", 1);
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        showToastMsgShort("本页必填信息未完成，请完成并保存");
        return false;
    }


    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("请选择数据上报方式");
        // Hidden and with its click listener cleared, so the title bar gives no way back and
        // submit is the way to move on.
        findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_return).setOnClickListener(null);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        // The label depends on flag. With 0 it shows "跳过/下一步" when joinCityList contains "02" and
        // "保存" otherwise; 2 always shows "保存"; any other value, including the default 1, shows
        // "跳过/下一步". Only the text differs, since every click calls uploadData.
        if (flag == 0) {
            tv_submit.setText(joinCityList.contains("02") ? "跳过/下一步" : "保存");
        } else if (flag == 2) {
            tv_submit.setText("保存");
        } else {
            tv_submit.setText("跳过/下一步");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new SetDataUploadTypeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadData();
            }
        });
    }


    /**
     * 设置数据上报方式
     */
    public void uploadData() {
        // 判断是不是填写完整
        for (CommonBooleanData data : dataUploadMode) {
            // The checkboxes can only set 1 or 0, so a row still at 2 has no mode picked, and one
            // such row refuses the whole upload. Any other value passes this check.
            if (data.chooseValue == 2) {
                showToastMsgShort("本页必填信息未完成，请完成并保存");
                return;
            }
        }
        // The POST runs off the main thread. onPreExecute and onPostExecute run on the main
        // thread, so the dialog and the toasts are touched only there.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(SetDataUploadTypeActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在上传数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("userId", User.getInstance().getSubcontractorid());
                param.put("projectId", projectId);

                // One entry per row, in list order. For example, rows with codes "01" and "02" set
                // to 1 and 0 give joinCityType [{joinCity:"01",type:1},{joinCity:"02",type:0}],
                // sent next to userId and projectId.
                List<Map<String, Object>> joinCityTypes = new ArrayList<>();
                for (CommonBooleanData data : dataUploadMode) {
                    Map<String, Object> cityType = new HashMap<>();
                    cityType.put("joinCity", data.code);
                    cityType.put("type", data.chooseValue);
                    joinCityTypes.add(cityType);
                }
                param.put("joinCityType", joinCityTypes);
                return WebOkHttpApi.doPostJson("help/all/settingDataUploadMode/v1", param);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null result from doPostJson is reported as a network problem, and no retry is
                // made.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jso = new JSONObject(result);
                        int respCode = jso.getInt("respCode");
                        // entry is parsed before respCode is checked. A reply without an entry
                        // object therefore lands in the catch block and is only logged, even when
                        // respCode is 1.
                        JSONObject entry = jso.getJSONObject("entry");
                        if (respCode == 1) {
                            // flag 0 returns to the caller. Other flags open the next step and do
                            // not finish this activity, so it stays on the back stack.
                            if (flag == 0) {
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, NewProjectOtherInfoActivity.class);
                                intent.putExtra("flag", flag);
                                // getStringArrayListExtra yields an ArrayList, so this cast holds
                                // for a list that came from the Intent.
                                intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                                intent.putExtra("projectId", projectId);
                                startActivity(intent);
                            }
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
     * Binds one row per dataUploadMode entry, each with a name and two check boxes that work as a
     * pair of exclusive choices.
     */
    class SetDataUploadTypeAdapter extends RecyclerView.Adapter<SetDataUploadTypeAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_data_upload_type_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            holder.name.setText(dataUploadMode.get(position).name);
            holder.firstCheck.setChecked(dataUploadMode.get(position).chooseValue == 1);
            holder.secondCheck.setChecked(dataUploadMode.get(position).chooseValue == 0);
            // A CheckBox toggles itself before its click listener runs. Setting both boxes again
            // from chooseValue undoes that toggle, so clicking an already checked box keeps it
            // checked, and checking one box clears the other. position is the value captured at
            // bind time.
            holder.firstCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataUploadMode.get(position).chooseValue = 1;
                    holder.firstCheck.setChecked(dataUploadMode.get(position).chooseValue == 1);
                    holder.secondCheck.setChecked(dataUploadMode.get(position).chooseValue == 0);
                }
            });
            holder.secondCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataUploadMode.get(position).chooseValue = 0;
                    holder.firstCheck.setChecked(dataUploadMode.get(position).chooseValue == 1);
                    holder.secondCheck.setChecked(dataUploadMode.get(position).chooseValue == 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; onCreate already swaps a null extra for an empty list.
            return dataUploadMode == null ? 0 : dataUploadMode.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView name;
            CheckBox firstCheck;
            CheckBox secondCheck;

            public MyHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.name);
                firstCheck = (CheckBox) v.findViewById(R.id.firstCheck);
                secondCheck = (CheckBox) v.findViewById(R.id.secondCheck);
            }
        }

    }

}
