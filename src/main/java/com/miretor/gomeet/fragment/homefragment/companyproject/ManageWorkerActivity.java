/*
 * Shows the workers of one warning category, fetched for whichever drill-down level the caller
 * reached, and opens a worker's detail screen when a row is tapped. onCreate reads the ids, the
 * category and the level from the intent extras, connects the list view to an adapter over rows,
 * and then calls loadWorkers. loadWorkers sends those values in a background task to the path that
 * path() picks. Back on the UI thread, it fills rows with "name  phone" labels and workerIds with
 * the matching ids, in the same order. The click listener depends on that order: row n opens
 * workerIds.get(n).
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.GlobalContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The workers of one warning category (type) at the level the drill-down reached: the whole authority (no
 * levelType), a project (1, 2), a subcontractor (3, 4) or a team (5). A row opens the worker's details.
 */
public class ManageWorkerActivity extends BaseActivity {

    private String authorityId;
    private String type;
    private String levelType;
    private String projectId;
    private String subcontractorId;
    private String leaderTeamId;

    /**
     * rows and workerIds are parallel lists: index n in both describes the same worker, so they
     * are always cleared and filled together.
     */
    private final List<String> rows = new ArrayList<>();
    private final List<String> workerIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manage_worker);
        Intent intent = getIntent();
        authorityId = intent.getStringExtra("authorityId");
        type = intent.getStringExtra("type");
        levelType = intent.getStringExtra("levelType");
        projectId = intent.getStringExtra("projectId");
        subcontractorId = intent.getStringExtra("subcontractorId");
        leaderTeamId = intent.getStringExtra("leaderTeamId");
        ((TextView) findViewById(R.id.tv_manage_worker_title)).setText(intent.getStringExtra("title"));
        ListView listView = findViewById(R.id.lv_manage_worker);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        // position is the tapped row's index in rows, which is also that worker's index in
        // workerIds.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent detail = new Intent(ManageWorkerActivity.this, NewWorkerDetailWithoutProjectActivity.class);
            detail.putExtra("workerId", workerIds.get(position));
            startActivity(detail);
        });
        loadWorkers();
    }

    /** The path of each drill-down level. */
    private String path() {
        // A missing or empty levelType selects the authority-wide list; any other value picks a
        // per-level path below.
        if (TextUtils.isEmpty(levelType)) {
            return GlobalContants.QUERY_WORKER_EARLY_WARNING_WORKER_LIST;
        }
        switch (levelType) {
            case "1":
                return GlobalContants.QUERY_SON_WORKER_BY_PROID_SUMMARY;
            case "2":
                return GlobalContants.QUERY_SON_WORKER_BY_PROID_AND_SUBCONID_SUMMARY;
            case "3":
                return GlobalContants.QUERY_SON_WORKER_BY_DIRECT_PROID_AND_SUBCONID_SUMMARY;
            case "4":
                return GlobalContants.QUERY_SON_WORKER_BY_DIRECT_LEADER_TEAM_ID_SUMMARY;
            // Any other non-empty value, "5" included, uses the leader-team summary path.
            default:
                return GlobalContants.QUERY_SON_WORKER_BY_LEADER_TEAM_ID_SUMMARY;
        }
    }

    private void loadWorkers() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // All five values go into every request whatever the level, and the ones the
                // intent did not carry are put in as null.
                Map<String, Object> values = new HashMap<>();
                values.put("authorityId", authorityId);
                values.put("queryType", type);
                values.put("projectId", projectId);
                values.put("subcontractorId", subcontractorId);
                values.put("leaderTeamId", leaderTeamId);
                // path() is evaluated here, on the background thread, and the returned string is
                // passed to onPostExecute on the UI thread.
                return WebOkHttpApi.doPostJson(path(), values);
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result is reported as a network error and leaves the current list
                // unchanged.
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // entry is read before the code check, so a reply without it throws
                    // JSONException and lands in the catch with the generic error toast.
                    JSONObject jsonEntry = jsonObject.getJSONObject("entry");
                    // Any code other than 1 shows the server's respMsg and keeps the rows from the
                    // previous load.
                    if (getRespCode(jsonObject) != 1) {
                        showToastMsgShort(jsonEntry.getString("respMsg"));
                        return;
                    }
                    JSONArray list = jsonEntry.getJSONArray("result");
                    // Clearing both lists before refilling stops a repeated load from appending
                    // duplicates and keeps the indexes paired.
                    rows.clear();
                    workerIds.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject worker = list.getJSONObject(i);
                        workerIds.add(JsonUtils.getJsonValue(worker, "workerId", ""));
                        // A missing field becomes an empty string, so a worker named Li with no
                        // phone shows as "Li  " and its id may be "".
                        rows.add(JsonUtils.getJsonValue(worker, "workerName", "") + "  " + JsonUtils.getJsonValue(worker, "phone", ""));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When parsing fails, the lists may already be cleared or partly refilled, so
                    // the adapter is notified so that it matches them.
                    adapter.notifyDataSetChanged();
                    showToastMsgShort("出现异常");
                }
            }
        }.execute();
    }
}
