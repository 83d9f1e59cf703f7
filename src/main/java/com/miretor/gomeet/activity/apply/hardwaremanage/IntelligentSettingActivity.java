/*
 * Collects an activation code and an algorithm choice for one device and posts them to the server,
 * closing the screen when the server accepts them. The device, project and module ids arrive in
 * the launching Intent through initData. The algorithm picker stores the chosen code and name in
 * chooseCode and chooseName, which upLoadData reads along with the typed code when it builds the
 * request. The submit button checks only that the typed code is not blank before calling
 * upLoadData.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentSettingActivity extends BaseActivity {

    public EditText number;
    public TextView chooseType;
    public ListViewDialog listViewDialog;

    public String deviceId;
    public String projectId;
    public String moduleCode;

    /**
     * Set only by the picker; both stay null until an option is chosen.
     */
    public String chooseCode;
    public String chooseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_setting);
        initData();
        initTitle();
        initView();
    }

    public void initView() {
        number = (EditText) findViewById(R.id.number);
        chooseType = (TextView) findViewById(R.id.chooseType);
        findViewById(R.id.chooseLinear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are rebuilt on each tap; each pairs a display name with a code from
                // "1" to "5", and the dialog shows only the names in the same order, so a tapped
                // position indexes straight back into list.
                final List<ChooseData> list = new ArrayList<>();
                ChooseData data = new ChooseData();
                data.name = "人员闯入";
                data.code = "1";
                list.add(data);

                data = new ChooseData();
                data.name = "智能安全帽";
                data.code = "2";
                list.add(data);

                data = new ChooseData();
                data.name = "红外测温";
                data.code = "3";
                list.add(data);

                data = new ChooseData();
                data.name = "火焰检测";
                data.code = "4";
                list.add(data);

                data = new ChooseData();
                data.name = "反光衣";
                data.code = "5";
                list.add(data);

                String[] datas = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    datas[i] = list.get(i).name;
                }
                listViewDialog = ListViewDialog.getDialog(IntelligentSettingActivity.this, "请选择算法", datas, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Closes the dialog, then records the pick and shows its name in
                        // chooseType.
                        listViewDialog.dismiss();
                        chooseCode = list.get(position).code;
                        chooseName = list.get(position).name;
                        chooseType.setText(list.get(position).name);
                    }
                }, PopUtils.dip2px(IntelligentSettingActivity.this, 300));
                listViewDialog.show();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, and the same trimmed text is what
                // upLoadData sends as activationCode.
                if (TextUtils.isEmpty(number.getText().toString().trim())) {
                    showToastMsgShort("序列号不能为空");
                } else {
                    upLoadData();
                }
            }
        });
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        moduleCode = getIntent().getStringExtra("moduleCode");
        deviceId = getIntent().getStringExtra("deviceId");
    }

    public void initTitle() {
        TextView header = (TextView) findViewById(R.id.center_view);
        header.setText("智能算法配置");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    /**
     * Pairs an algorithm's display name with the code sent as algorithmId.
     */
    class ChooseData {
        public String code;
        public String name;
    }

    /**
     * Posts the activation request off the UI thread behind a loading dialog; on response code 1
     * it shows a success toast and finishes, otherwise it shows entry's respMsg.
     */
    public void upLoadData(){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", deviceId);
                map.put("projectId", projectId);
                // operatorId is taken from the current User singleton's subcontractor id.
                map.put("operatorId", User.getInstance().getSubcontractorid());
                map.put("moduleCode", moduleCode);
                map.put("activationCode", number.getText().toString().trim());
                map.put("algorithmId", chooseCode);
                map.put("algorithmName", chooseName);
                String result = WebOkHttpApi.doPostJson("hardwareManagement/hardwareActivation/v1", map);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing so the dialog closes on every path, including a null
                // result or a JSONException, which is only logged.
                mDialog.dismiss();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code check, so even a success response without
                        // an entry object ends in the JSONException path and the screen stays
                        // open.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if(code == 1){
                            showToastMsgShort("操作成功");
                            // Finishing uncovers the activity that started this one; when that is
                            // the video list, its onResume reloads the cameras.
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
}
