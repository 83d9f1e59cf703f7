/*
 * Lets the user view or set the monthly wage settlement day for one subcontractor team in a
 * project. onCreate must call initTitle, initData and initView in that order. initTitle finds the
 * name views that initData fills from the intent extras, and initData loads the saved day that
 * initView uses to decide whether editing is allowed. A day of 0 counts as not set: the row then
 * opens a 1 to 31 picker, and the confirm button posts the chosen day and closes the screen on
 * success. Any other day is shown read-only, with the confirm button hidden.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDateActivity extends BaseActivity {
    public LinearLayout chooseDate;
    public TextView dateText;
    public TextView sure;
    public String projectId;
    public String subcontractorId;

    public TextView projectName;
    public TextView teamName;

    /**
     * Starts true and is set to false only in initView when a saved day is found; it is read only
     * there, so changing it later does not add or remove the listeners.
     */
    public boolean canEdit = true; //是否能编辑
    /**
     * Selected settlement day, 1 to 31 once picked, with 0 meaning none is set; seeded from the
     * intent extra "date" and overwritten by the picker result.
     */
    public int date = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_date);
        initTitle();
        initData();
        initView();
    }

    public void initView() {
        chooseDate = findViewById(R.id.chooseDate);
        dateText = findViewById(R.id.dateText);
        // A non-zero day from the intent locks the screen: for example, date 15 shows 每月15日 and no
        // click listeners are attached below.
        if (date != 0) {   //设置过
            dateText.setText("每月" + date + "日");
            canEdit = false;

        }
        sure = findViewById(R.id.sure);
        if (canEdit) {   //可以编辑
            sure.setVisibility(View.VISIBLE);
            chooseDate.setClickable(true);
            chooseDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels for days 1 to 31; the picker returns the zero-based index of the
                    // tapped label, which onActivityResult turns back into a day.
                    List<String> dates = new ArrayList<String>();
                    for (int i = 1; i <= 31; i++) {
                        dates.add("每月" + i + "日");
                    }
                    Intent intent = new Intent(mContext, ChooseItemActivity.class);
                    intent.putExtra("title", "请选择工资结算日");
                    intent.putExtra("list", (Serializable) dates);
                    // Request code 3 must match the check in onActivityResult, or the chosen day
                    // is never applied.
                    startActivityForResult(intent, 3);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AsyncTask<Void, Void, String>(){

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
                        protected String doInBackground(Void... voids) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("subcontractorId", subcontractorId);
                            map.put("projectId", projectId);
                            // Sends whatever date holds at tap time; if the picker was never used
                            // on this editable path, that is still the 0 from the intent.
                            map.put("intervalDay", date);
                            String url = "settlement/interval/subcontractor/modifySubcontractorSettlementInterval/v1";
                            return WebOkHttpApi.doPostJson(url, map);
                        }

                        @Override
                        protected void onPostExecute(String json) {
                            super.onPostExecute(json);
                            mDialog.dismiss();
                            if (json == null) {  //访问出错
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    // On success the screen finishes and returns to the team list,
                                    // which reloads in onResume and so shows the new day.
                                    JSONObject jsonObject = new JSONObject(json);
                                    int resCode = getRespCode(jsonObject);
                                    // entry is parsed before the code is checked because the
                                    // failure branch reads respMsg from it; a JSONException here
                                    // is only logged, with no toast, and the dialog is already
                                    // dismissed.
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                                    if (resCode == 1) {
                                        showToastMsgShort("修改成功");
                                        finish();
                                    } else {
                                        showToastMsgShort(jsonObject1.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();
                }
            });
        } else {
            sure.setVisibility(View.GONE);
            chooseDate.setClickable(false);
        }

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no Intent, so date and its label stay
        // unchanged.
        if (data == null) return;
        if (requestCode == 3) {
            Bundle extras = data.getExtras();
            // The index maps to a day by adding one: index 0 gives day 1, index 30 gives day 31. A
            // missing result gives -1, so date becomes 0.
            int pos = extras.getInt("result", -1);
            date = pos + 1;
            dateText.setText("每月" + date + "日");
        }
    }

    public void initData() {
        // Defaults to 0 when the caller passes no date, which leaves the screen editable.
        date = getIntent().getIntExtra("date", 0);
        // projectName and teamName must already have been found by initTitle; if they are still
        // null, these calls throw a NullPointerException.
        projectName.setText(getIntent().getStringExtra("projectName"));
        teamName.setText(getIntent().getStringExtra("contractName"));
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
    }

    /**
     * 标题栏
     */
    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // These lookups sit here rather than in initView because initData runs before initView and
        // writes to these views.
        projectName = findViewById(R.id.projectName);
        teamName = findViewById(R.id.teamName);

    }
}
