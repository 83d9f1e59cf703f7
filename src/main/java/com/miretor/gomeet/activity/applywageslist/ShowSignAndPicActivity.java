/*
 * Lets the user view the signature image and the photo stored for one wage sheet, identified by
 * the "wagesId" extra. On each onResume, an AsyncTask posts wagesId and the current user's
 * subcontractor id to a query endpoint and shows a loading dialog while it waits. The first path
 * of photo type 1 goes to signUrl and the first of type 2 goes to picUrl. The two buttons open
 * ShowPictureActivity with the matching path, or show a toast when that path is still empty.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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

public class ShowSignAndPicActivity extends BaseActivity {

    /**
     * Set only in onPostExecute, and a reload fills only empty fields, so a path found once is
     * kept for the life of this activity.
     */
    public String signUrl;
    public String picUrl;
    public String wagesId; // 工资表id
    private List<String> imageUrlStrArray = new ArrayList<>();
    /**
     * Holds the dialog of the most recent load so that onDestroy can dismiss it if a request is
     * still running.
     */
    private MyLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sign_and_pic);
        TextView centerTitle = (TextView) findViewById(R.id.center_view);
        centerTitle.setText("查看签字信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        wagesId = getIntent().getStringExtra("wagesId");
        findViewById(R.id.showSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is still empty while the request is running, or when the response has
                // no entry of this type.
                if (TextUtils.isEmpty(signUrl)){
                    showToastMsgShort("没有数据");
                }else {
                    // signUrl已经得到
                    Intent intent = new Intent(ShowSignAndPicActivity.this, ShowPictureActivity.class);
                    intent.putExtra("picture", ""+signUrl);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.showPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(picUrl)){
                    showToastMsgShort("没有数据");
                }else {
                    // picUrl已经得到
                    Intent intent = new Intent(ShowSignAndPicActivity.this, ShowPictureActivity.class);
                    intent.putExtra("picture", ""+picUrl);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ShowPictureActivity, so each return
        // starts a new request and shows a new dialog.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ShowSignAndPicActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
                loadingDialog = mDialog;
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> mParams = new HashMap<String, Object>();
                mParams.put("currId", User.getInstance().getSubcontractoridOfChild());
                mParams.put("wagesId", wagesId);

                String url =  "wages/salary/subcontractor/queryWagesPhoto/v1";
                String result = WebOkHttpApi.doPostJson(url,mParams);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // The dialog is dismissed before any other check, so it closes on every outcome,
                // including parse errors.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                super.onPostExecute(result);
                // A null result is reported as a network failure.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("respCode");
                        // Both branches need entry, because success reads its result array and
                        // failure reads its respMsg; if entry is missing, the JSONException is
                        // caught and only logged.
                        JSONObject entry = json.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray jsonArray =  JsonUtils.getJSONArray(entry, "result");
                            if (jsonArray != null) {

                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // A missing photoType defaults to "0", which matches neither
                                    // branch, so that entry is skipped. Example: entries typed "1"
                                    // with path a, "1" with path b and "2" with path c give
                                    // signUrl a and picUrl c.
                                    if (JsonUtils.getJsonValue(jsonObject, "photoType", "0").equals("1")){
                                        if (TextUtils.isEmpty(signUrl)) {
                                            signUrl = JsonUtils.getJsonValue(jsonObject, "photoPath", "");
                                        }
                                    }else if (JsonUtils.getJsonValue(jsonObject, "photoType", "0").equals("2")){
                                        if (TextUtils.isEmpty(picUrl)) {
                                            picUrl = JsonUtils.getJsonValue(jsonObject, "photoPath", "");
                                        }
                                    }

                                    if (!TextUtils.isEmpty(signUrl) && !TextUtils.isEmpty(picUrl)){
                                        // Returning ends onPostExecute as soon as both paths are
                                        // known, so later entries are not read.
                                        return;
                                    }

                                }
                            }

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog from a load that has not finished from outliving the
        // activity window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


}
