/*
 * First step of the flow: lists projects fetched from the server and, on a pick, opens another
 * ChoiceItemActivity configured with "addTemporaryType" and the chosen project's id and name.
 * getData returns no list itself. Instead it starts an AsyncTask that shows a loading dialog and
 * posts to one of two endpoints chosen by the user's role. It then parses the reply into Dist
 * entries (name as label, id as code) and hands the list to the INetLoadDataListener given to the
 * constructor. Server errors are shown by toast.
 */
package com.miretor.gomeet.activity.temporaryperson.impl;

import android.content.Intent;
import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemporaryPersonChoiceProjectImpl implements ChoiceItemActivity.IResultItemChoicedListener {

    private ChoiceItemActivity mContext;
    /**
     * Receives the list once the request succeeds; if it is null, the loaded data is dropped.
     */
    private ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener = null;


    public TemporaryPersonChoiceProjectImpl(ChoiceItemActivity context, ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener) {
        this.mContext = context;
        this.iNetLoadDataListener = iNetLoadDataListener;

    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // The extras configure a new ChoiceItemActivity, so the key strings must match what
        // ChoiceItemActivity reads. The project's id and name go on as projectId and projectName
        // so the next screen can read them from its Intent.
        Intent intent = new Intent(mContext, ChoiceItemActivity.class);
        intent.putExtra("TITILE_KEY", "选择添加方式");
        intent.putExtra("CHOICE_LISTENER_KEY", "addTemporaryType");
        intent.putExtra("projectId", dist.dictCode);
        intent.putExtra("projectName", dist.dictValue);
        mContext.startActivity(intent);
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        // Returns null because the entries arrive later through iNetLoadDataListener; callers must
        // handle a null list.
        loadData();
        
        return null;
    }

    private void loadData() {

        new AsyncTask<Void, Void, String>() {
            // Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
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
                // Role "6" queries the account's project list keyed by resId; every other role
                // queries authorised projects keyed by resCode.
                if(User.getInstance().getRoleId().equals("6")){
                    Map<String,Object> valuePairs = new HashMap<String,Object>();
                    valuePairs.put("resId", "20006");
                    return WebOkHttpApi.doPostJson("authorization/account/queryAccountProjectList/v1", valuePairs);
                }else {
                    Map<String,Object> valuePairs = new HashMap<String,Object>();
                    valuePairs.put("resCode", "10618");
                    return WebOkHttpApi.doPostJson("authorization/all/queryAuthProjectByResCode/v1", valuePairs);
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissing first closes the dialog on every outcome, including parse errors.
                mDialog.dismiss();
                // A null result is treated as a network failure; parsing is attempted only
                // otherwise.
                if(result == null){
                    mContext.showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = mContext.getRespCode(object);
                        // A missing entry throws JSONException, and handling then ends with only a
                        // printed trace and no toast.
                        JSONObject entry = object.getJSONObject("entry");

                        if(respCode == 1){
                            List<LocalParseJsonUtils.Dist> list = new ArrayList<LocalParseJsonUtils.Dist>();

                            // isNull is true for both an absent key and JSON null; either way an
                            // empty list is still delivered.
                            if (!entry.isNull("result")) {
                                LocalParseJsonUtils utils = LocalParseJsonUtils.getInstance();
                                JSONArray array = entry.getJSONArray("result");
                                int len = array.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    // With null defaults, a project lacking a name or id yields a
                                    // Dist with a null label or code. For example,
                                    // {"projectName":"A","projectId":"12"} becomes label A with
                                    // code 12.
                                    list.add(utils.new Dist(JsonUtils.getJsonValue(obj, "projectName", null), JsonUtils.getJsonValue(obj, "projectId", null)));
                                }
                            }

                            if (iNetLoadDataListener != null) {
                                iNetLoadDataListener.netLoadDataListener(list);
                            }

                        }else{
                            // Any code other than 1 shows the server's respMsg, and no list is
                            // delivered.
                            mContext.showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
}
