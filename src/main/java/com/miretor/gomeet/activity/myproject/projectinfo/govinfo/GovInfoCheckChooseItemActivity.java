/*
 * Serves as a menu of self-check areas for one project on one city platform. Four entries open
 * CommonInfoCheckDetailActivity, told apart by the type, title and (for three of them) jsonText
 * extras. The personnel entry opens PersonInfoCheckActivity. Every screen opened gets the
 * projectId and cityCode this screen received. On each onResume, loadData asks the server which
 * areas have issues and shows or hides a warning label for each, so coming back from a detail
 * screen refreshes the warnings.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GovInfoCheckChooseItemActivity extends BaseActivity {
    public TextView person_info_warning;
    public LinearLayout person_info;
    /**
     * Both default to empty but are overwritten in onCreate by the intent extras, which are null
     * when the caller left them out.
     */
    public String projectId = "";
    public String cityCode = "";

    public LinearLayout team_info;

    public LinearLayout project_info;
    public TextView project_info_warning;
    public LinearLayout build_info;
    public TextView build_info_warning;

    public TextView team_info_warning;

    public LinearLayout gov_info;
    public TextView gov_info_warning;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gov_info_check_choose_item);
        // The left view in the title bar closes this screen.
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        projectId = getIntent().getStringExtra("projectId");
        cityCode = getIntent().getStringExtra("cityCode");

        project_info = (LinearLayout) findViewById(R.id.project_info);
        person_info = (LinearLayout) findViewById(R.id.person_info);
        build_info = (LinearLayout) findViewById(R.id.build_info);
        team_info = (LinearLayout) findViewById(R.id.team_info);
        gov_info = (LinearLayout) findViewById(R.id.gov_info);

        project_info_warning = (TextView) findViewById(R.id.project_info_warning);
        person_info_warning = (TextView) findViewById(R.id.person_info_warning);
        build_info_warning = (TextView) findViewById(R.id.build_info_warning);
        team_info_warning = (TextView) findViewById(R.id.team_info_warning);
        gov_info_warning = (TextView) findViewById(R.id.gov_info_warning);


        gov_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GovInfoCheckChooseItemActivity.this, CommonInfoCheckDetailActivity.class);
                // The type string picks which check the detail screen runs: "4" here, and "0", "2"
                // and "3" for the project, participating-unit and team entries.
                intent.putExtra("type", "4");//密钥信息
                intent.putExtra("projectId", projectId);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("title", "密钥信息校验");
                startActivity(intent);
            }
        });
        project_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GovInfoCheckChooseItemActivity.this, CommonInfoCheckDetailActivity.class);
                intent.putExtra("type", "0");//项目信息
                intent.putExtra("projectId", projectId);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("title", "项目信息排查");
                // Names a JSON file the detail screen reads to define the fields it checks; the
                // key-check entry passes none.
                intent.putExtra("jsonText", "ProjectInfoProperities.json");
                startActivity(intent);
            }
        });
        person_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GovInfoCheckChooseItemActivity.this, PersonInfoCheckActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
            }
        });
        build_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GovInfoCheckChooseItemActivity.this, CommonInfoCheckDetailActivity.class);
                intent.putExtra("type", "2");//参建单位信息
                intent.putExtra("projectId", projectId);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("title", "参建单位信息排查");
                intent.putExtra("jsonText", "InsertBuild.json");
                startActivity(intent);
            }
        });
        team_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GovInfoCheckChooseItemActivity.this, CommonInfoCheckDetailActivity.class);
                intent.putExtra("type", "3");//班组信息排查
                intent.putExtra("projectId", projectId);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("title", "班组信息排查");
                intent.putExtra("jsonText", "GovTeam.json");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate means warnings refresh after each detail
        // screen closes, at the cost of a request and loading dialog every time the screen
        // resumes.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(GovInfoCheckChooseItemActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> entity = new HashMap<>();
                // The server receives the city code under the key joinCity.
                entity.put("projectId", projectId);
                entity.put("joinCity", cityCode);
                return WebOkHttpApi.doPostJson("help/all/queryAllSelfExamination/v2", entity);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    GovInfoCheckChooseItemActivity.this.showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject responseJson = new JSONObject(result);
                    int status = GovInfoCheckChooseItemActivity.this.getRespCode(responseJson);
                    JSONObject entryJson = responseJson.getJSONObject("entry");
                    // Any status other than 1 shows the server's respMsg and leaves the warning
                    // labels as they were.
                    if (status == 1) {
                        JSONObject resultJson = entryJson.getJSONObject("result");
                        // Each flag missing from the result counts as false. A false flag sets
                        // INVISIBLE, which hides the label but keeps its space so the rows do not
                        // shift.
                        gov_info_warning.setVisibility(JsonUtils.getBooleanValue(resultJson, "secretKey", false) ? View.VISIBLE : View.INVISIBLE);
                        project_info_warning.setVisibility(JsonUtils.getBooleanValue(resultJson, "projectInfo", false) ? View.VISIBLE : View.INVISIBLE);
                        person_info_warning.setVisibility(JsonUtils.getBooleanValue(resultJson, "personnelInfo", false) ? View.VISIBLE : View.INVISIBLE);
                        build_info_warning.setVisibility(JsonUtils.getBooleanValue(resultJson, "participatingUnits", false) ? View.VISIBLE : View.INVISIBLE);
                        team_info_warning.setVisibility(JsonUtils.getBooleanValue(resultJson, "teamInfo", false) ? View.VISIBLE : View.INVISIBLE);
                        return;
                    }
                    GovInfoCheckChooseItemActivity.this.showToastMsgShort(entryJson.getString("respMsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GovInfoCheckChooseItemActivity.this.showToastMsgShort("出现异常");
                }
            }
        }.execute(new Void[0]);
    }
}
