/*
 * Shows a vertical list of child authority units for the logged-in user, each with project,
 * worker, manager and attendance counts. onCreateView inflates the layout once and caches it, and
 * initView binds a RecyclerView to a PartitionAdapter that shares partitionList. On each resume,
 * if the user is logged in, initData posts a request on a background thread. On the main thread it
 * then rebuilds partitionList from "entry.result" and refreshes the adapter. getRespCode reads the
 * response code and, for -99, clears the login state and sends the user to GuideNewActivity.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集团公司集合
 */
public class CompanyPartitionFragment extends BaseFragment {

    /**
     * Cached across onCreateView calls, so the layout is inflated and initView runs only once per
     * fragment instance.
     */
    private View rootView;
    public RecyclerView recyclerView;
    /**
     * The same list instance is handed to partitionAdapter, and initData clears and refills it in
     * place, so the adapter always sees the current rows.
     */
    List<CompanyPageDataModel> partitionList;
    private PartitionAdapter partitionAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_partitionpage, null);
            MobclickAgent.onEvent(getActivity(),"CompanyPage","集团公司列表");
            initView();

        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned; re-adding it would otherwise throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so it is refreshed when the user comes back
        // from a detail screen; nothing is requested while logged out.
        if (User.getInstance().getLogin()){
            initData();
        }
    }

    public void initView(){
        partitionList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.portitionRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds a reference to partitionList rather than a copy of it.
        partitionAdapter = new PartitionAdapter(getActivity(),partitionList);
        recyclerView.setAdapter(partitionAdapter);
    }

    public void initData(){
        // executeOnExecutor with the thread pool lets this task run in parallel with other
        // AsyncTasks instead of queuing on the default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                putRoleIdAndCurrIdObject(paramsMap);
                paramsMap.put("userId", User.getInstance().getSubcontractorid()); // 用户id
                paramsMap.put("authorityId", "");  // 权限id

                String temp = WebOkHttpApi.doPostJson("groups/authority/querySonAuthorityInfo/v1", paramsMap);
                return temp;
            }

            @Override
            protected void onPostExecute(String resultJson) {
                super.onPostExecute(resultJson);
                // A null result means the request failed; the current list is left as it is and
                // only a toast is shown.
                if (resultJson == null) {
                    showToastMsgShort("请求失败，请重试");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // getRespCode may log the user out and finish the hosting activity when the
                    // code is -99; parsing then continues on the same response.
                    int respCode = getRespCode(jsonObject, getContext());
                    // Both branches read from "entry". A response without it falls into the catch
                    // below, which shows a toast.
                    JSONObject obj = jsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        //刷新
                        partitionList.clear();

                        JSONArray array = obj.getJSONArray("result");
                        for (int i=0;i<array.length();i++){
                            JSONObject object = array.getJSONObject(i);
                            CompanyPageDataModel partitionDataModel = new CompanyPageDataModel();
                            // The third argument is the fallback used when the key is absent, so
                            // missing counts come out as "" and a missing reincarnation flag as
                            // false.
                            partitionDataModel.authorityId = JsonUtils.getJsonValue(object,"authorityId","");
                            partitionDataModel.authorityName = JsonUtils.getJsonValue(object,"authorityName","");
                            partitionDataModel.inProjectCount = JsonUtils.getJsonValue(object,"inProjectCount","");
                            partitionDataModel.inWorkerCount = JsonUtils.getJsonValue(object,"inWorkerCount","");
                            partitionDataModel.projectManageCount = JsonUtils.getJsonValue(object,"projectManageCount","");
                            partitionDataModel.todayAttendanceCount = JsonUtils.getJsonValue(object,"todayAttendanceCount","");
                            partitionDataModel.reincarnation = JsonUtils.getBooleanValue(object,"reincarnation",false);
                            partitionList.add(partitionDataModel);
                        }
                        // update is passed the same list instance, so its effect here is a full
                        // redraw through notifyDataSetChanged.
                        partitionAdapter.update(partitionList);

                    } else {
                        // On failure the message is read from inside "entry", not from the
                        // top-level object.
                        String message = obj.getString("respMsg");
                        showToastMsgShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns -1 when "respCode" is missing or not an integer, so callers treat that as a
     * non-success code.
     */
    public int getRespCode(JSONObject jsonObject, Context context) {
        int respCode = -1;
        try {
            respCode = jsonObject.getInt("respCode");
            // -99 means the login has expired: user data, the saved password, the login flag and
            // the token are cleared, then the login screen is opened.
            if (respCode == -99) { // 原登录已失效
                // logout
                if (GuideNewActivity.instance != null) {
                    // Finishes any existing GuideNewActivity before a new one is started, so only
                    // one is left on the stack.
                    GuideNewActivity.instance.finish();
                }
                if (context != null) {
                    User.getInstance().clearAll(context);
                    new LoginServer2().savePwd(context, "");
                    // 登录方式-账号密码登录
                    User.getInstance().setLoginType("10002");
                    // The persisted login flag is cleared along with the in-memory user, so
                    // onResume checks and later launches see the user as logged out.
                    SavedSharedPreferences.getInstance().setLogin(false);
                    User.getInstance().setToken(""); // 清登录时后台返回的token
                    // 跳转到登录界面
                    Intent intent = new Intent(context , GuideNewActivity.class);
                    context.startActivity(intent);
                }
                // Finishes the hosting activity after the login screen is launched, so Back does
                // not return to this stale screen.
                if (context != null) {
                    ((Activity) context).finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return respCode;
    }
}
