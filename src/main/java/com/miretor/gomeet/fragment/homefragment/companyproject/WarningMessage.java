/*
 * Shows a summary card of project warnings: a total count and up to three project name/message
 * pairs in fixed text views. The view tree is inflated once and reused across view recreations.
 * Every onResume fetches the same early-warning endpoint as WarningActivity, but with isFullQuery
 * set to "0". Tapping the card logs an analytics event and opens WarningActivity for the full
 * list.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.WebUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarningMessage extends BaseFragment {
    private View rootView;
    List<TextView> textViewName;
    List<TextView> textViewValue;
    TextView allCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view destruction, so initView runs only on the first call and the same
        // views are returned afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_warning_message, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to its old container; detaching it avoids the
        // exception Android throws when a view that already has a parent is added again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public void initView() {
        allCount = (TextView) rootView.findViewById(R.id.allCount);
        textViewName = new ArrayList<>();
        textViewValue = new ArrayList<>();
        // Index 0 to 2 of each list pairs a name view with its value view, in the same order as
        // the earlyWarningList entries.
        textViewName.add((TextView) rootView.findViewById(R.id.firstName));
        textViewName.add((TextView) rootView.findViewById(R.id.secondName));
        textViewName.add((TextView) rootView.findViewById(R.id.thirdName));
        textViewValue.add((TextView) rootView.findViewById(R.id.firstValue));
        textViewValue.add((TextView) rootView.findViewById(R.id.secondValue));
        textViewValue.add((TextView) rootView.findViewById(R.id.thirdValue));
        rootView.findViewById(R.id.waring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a Umeng event with the id CompanyWarningList and a Chinese label before
                // navigating.
                MobclickAgent.onEvent(getActivity(), "CompanyWarningList", "集团预警消息列表");
                Intent intent = new Intent(getActivity(), WarningActivity.class);
                startActivity(intent);
            }
        });
    }


    public void initData() {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this request run in parallel instead of
        // waiting in the serial AsyncTask queue.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                putRoleIdAndCurrId(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                // Same request as the full warning screen except for this flag, and this fragment
                // expects the reply to hold no more than three entries.
                map.put("isFullQuery", "0");
                try {
                    return WebUtil.doGet("groups/index/queryProjectEarlyWarning/v1", map);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject entry = json.getJSONObject("entry");
                    // earlyWarningCount is optional, and without it the count view keeps its
                    // previous text.
                    if (entry.has("earlyWarningCount")) {
                        allCount.setText(entry.getString("earlyWarningCount"));
                    }
                    JSONArray jsonArray = entry.getJSONArray("earlyWarningList");
                    // Entry i fills pair i, so the reply must hold at most three entries. With
                    // fewer, the remaining pairs keep their earlier text. A missing projectName or
                    // warningMessageContent throws and stops the loop after the rows already set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        textViewName.get(i).setText(jsonArray.getJSONObject(i).getString("projectName"));
                        textViewValue.get(i).setText(jsonArray.getJSONObject(i).getString("warningMessageContent"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
