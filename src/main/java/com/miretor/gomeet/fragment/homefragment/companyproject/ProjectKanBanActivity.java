/*
 * Shows a project board for one authority level. A header holds the level's name and its total,
 * in-progress, preparation, stopped and completed project counts, and a list below holds the child
 * levels with the same counts. Each time the screen resumes, loadData starts two background POST
 * requests, one for the current level and one for its children, both built from the shared
 * authorityId field. The current-level response fills the header and overwrites authorityId and
 * reincarnation, while the child response refills the list that the adapter shows. Each detail
 * button opens a nested board when its level has reincarnation set, or the project list screen
 * otherwise.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the optional extras authorityId and isFirst from its launch intent and opens new copies of
 * itself for nested levels.
 */
public class ProjectKanBanActivity extends BaseActivity {

    /**
     * Header views for the current level, looked up once in initView.
     */
    public TextView projectNameText, detail, secondTitle, project_num, project_doing_num, project_prepare_num, project_stop_num, project_end_num;
    public RecyclerView recyclerView;
    public ProjectKanBanAdapter adapter;
    /**
     * isFirst only picks the subtitle text; reincarnation comes from the current-level response
     * and stays false until that response arrives.
     */
    public boolean isFirst = true,reincarnation;
    /**
     * Counts are kept as the strings the server sent and are shown without parsing.
     */
    public String authorityId,projectCount,inProjectCount,stoppedProjectCount,preparationProjectCount,completedProjectCount,authorityName;
    /**
     * The adapter holds this same list object, so clearing or filling it changes the rows the
     * adapter shows.
     */
    public List<KanBanDataModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initView, because both look up views in it.
        setContentView(R.layout.activity_project_kan_ban);
        initTitle();
        initView();
    }

    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initView() {
        // A missing or empty extra becomes an empty string, so the request map always gets a
        // string for authorityId.
        authorityId = getIntent().getStringExtra("authorityId");
        if (TextUtils.isEmpty(authorityId)) {
            authorityId = "";
        }
        // If the extra is missing, the board counts as the top level.
        isFirst = getIntent().getBooleanExtra("isFirst", true);
        projectNameText = (TextView) findViewById(R.id.projectName);
        detail = (TextView) findViewById(R.id.detail);
        secondTitle = (TextView) findViewById(R.id.secondTitle);
        project_num = (TextView) findViewById(R.id.project_num);
        project_doing_num = (TextView) findViewById(R.id.project_doing_num);
        project_prepare_num = (TextView) findViewById(R.id.project_prepare_num);
        project_stop_num = (TextView) findViewById(R.id.project_stop_num);
        project_end_num = (TextView) findViewById(R.id.project_end_num);

        // The top level shows the group-summary subtitle; nested boards show the company-summary
        // one.
        if (!isFirst) {
            secondTitle.setText("公司汇总");
        } else {
            secondTitle.setText("集团汇总");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is created empty here and filled by the child-level request that onResume
        // starts.
        adapter = new ProjectKanBanAdapter(list);
        recyclerView.setAdapter(adapter);

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A level with sub-levels opens another board, otherwise the project list
                if (reincarnation){
                    // Nested boards always get isFirst false, so they show the company-summary
                    // subtitle.
                    Intent intent = new Intent(ProjectKanBanActivity.this, ProjectKanBanActivity.class);
                    // This is the authorityId from the latest current-level response, or the
                    // intent value if no response has arrived yet.
                    intent.putExtra("authorityId", authorityId);
                    intent.putExtra("isFirst", false);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(ProjectKanBanActivity.this, KanBanNextProjectListActivity.class);
                    intent.putExtra("authorityId",  authorityId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after the user comes back from a nested
        // board or the project list.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<String, Object>();
                // Fills in the base request fields from the base activity, then adds the user and
                // the authority level.
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getUserId());
                maps.put("authorityId", authorityId);

                // A null result means the request failed, and onPostExecute shows a network-error
                // toast for it.
                String result = WebOkHttpApi.doPostJson("groups/authority/queryCurrentAuthorityProjectBoard/v1", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String stringResult) {
                super.onPostExecute(stringResult);

                if (stringResult == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jb = new JSONObject(stringResult);
                        // Only a response code of 1 counts as success; any other code shows the
                        // entry's respMsg as a toast.
                        final int respCode = getRespCode(jb);
                        // The entry is read before the code is checked, so a response with no
                        // entry throws a JSONException that is only logged, and the header stays
                        // unchanged.
                        final JSONObject entry = jb.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONObject result = entry.getJSONObject("result");
                            // The server's authorityId replaces the current one, so the header
                            // detail button and later reloads use the server's value.
                            authorityId = JsonUtils.getJsonValue(result, "authorityId", "");
                            authorityName = JsonUtils.getJsonValue(result, "authorityName", "");
                            projectCount = JsonUtils.getJsonValue(result, "projectCount", "0");
                            inProjectCount = JsonUtils.getJsonValue(result, "inProjectCount", "0");
                            stoppedProjectCount = JsonUtils.getJsonValue(result, "stoppedProjectCount", "0");
                            preparationProjectCount = JsonUtils.getJsonValue(result, "preparationProjectCount", "0");
                            completedProjectCount = JsonUtils.getJsonValue(result, "completedProjectCount", "0");
                            // The flag defaults to false when missing, so the detail button then
                            // opens the project list.
                            reincarnation = JsonUtils.getBooleanValue(result, "reincarnation", false);
                            projectNameText.setText(authorityName);

                            // Missing count keys show "0" because of the defaults above.
                            project_num.setText(projectCount);
                            project_doing_num.setText(inProjectCount);
                            project_prepare_num.setText(preparationProjectCount);
                            project_stop_num.setText(stoppedProjectCount);
                            project_end_num.setText(completedProjectCount);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

        // The child-level request runs on its own, and nothing orders its result against the
        // current-level one.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> maps = new HashMap<String, Object>();
                putRoleIdAndCurrIdObject(maps);
                maps.put("userId", User.getInstance().getUserId());
                // This reads authorityId when the task runs, so it may hold the intent value or a
                // value already replaced by the first response.
                maps.put("authorityId", authorityId);

                String result = WebOkHttpApi.doPostJson("groups/authority/querySonAuthorityProjectBoard/v1", maps);
                return result;
            }

            @Override
            protected void onPostExecute(String stringResult) {
                super.onPostExecute(stringResult);

                if (stringResult == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jb = new JSONObject(stringResult);
                        final int respCode = getRespCode(jb);
                        final JSONObject entry = jb.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing before refilling keeps repeated resumes from adding
                            // duplicate rows; on an error or network failure the clear is skipped
                            // and the old rows stay.
                            list.clear();
                            JSONArray jArray = entry.getJSONArray("result");
                            // One model is built per array element; for example, an array of three
                            // objects gives three models and three rows.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = jArray.getJSONObject(i);
                                KanBanDataModel model = new KanBanDataModel();
                                model.authorityId = JsonUtils.getJsonValue(object, "authorityId", "");
                                model.authorityName = JsonUtils.getJsonValue(object, "authorityName", "");
                                model.projectCount = JsonUtils.getJsonValue(object, "projectCount", "0");
                                model.inProjectCount = JsonUtils.getJsonValue(object, "inProjectCount", "0");
                                model.stoppedProjectCount = JsonUtils.getJsonValue(object, "stoppedProjectCount", "0");
                                model.preparationProjectCount = JsonUtils.getJsonValue(object, "preparationProjectCount", "0");
                                model.completedProjectCount = JsonUtils.getJsonValue(object, "completedProjectCount", "0");
                                model.reincarnation = JsonUtils.getBooleanValue(object, "reincarnation", false);
                                list.add(model);
                            }
                            // The list is the same object the adapter already holds, so this call
                            // mainly forces a full redraw.
                            adapter.upData(list);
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

    /**
     * Shows one row per child level, with its name, its five counts and a detail button.
     */
    class ProjectKanBanAdapter extends RecyclerView.Adapter<ProjectKanBanAdapter.MyHolder> {

        List<KanBanDataModel> ardList;

        ProjectKanBanAdapter( List<KanBanDataModel> ardList) {
            this.ardList = ardList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_kan_ban_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            holder.projectName.setText(ardList.get(position).authorityName);
            holder.project_num.setText(ardList.get(position).projectCount);
            holder.project_doing_num.setText(ardList.get(position).inProjectCount);
            holder.project_prepare_num.setText(ardList.get(position).preparationProjectCount);
            holder.project_stop_num.setText(ardList.get(position).stoppedProjectCount);
            holder.project_end_num.setText(ardList.get(position).completedProjectCount);

            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same rule as the header button, but with the child level's own
                    // authorityId and flag.
                    if (ardList.get(position).reincarnation){
                        Intent intent = new Intent(ProjectKanBanActivity.this, ProjectKanBanActivity.class);
                        intent.putExtra("authorityId", ardList.get(position).authorityId);
                        intent.putExtra("isFirst", false);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ProjectKanBanActivity.this, KanBanNextProjectListActivity.class);
                        intent.putExtra("authorityId", ardList.get(position).authorityId);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty result array gives zero rows.
            return ardList.size();
        }

        /**
         * Caches the row's views so binding doesn't look them up again.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public TextView projectName, detail, project_num, project_doing_num, project_prepare_num, project_stop_num, project_end_num;


            public MyHolder(View itemView) {
                super(itemView);
                projectName = (TextView) itemView.findViewById(R.id.projectName);
                detail = (TextView) itemView.findViewById(R.id.detail);
                project_num = (TextView) itemView.findViewById(R.id.project_num);
                project_doing_num = (TextView) itemView.findViewById(R.id.project_doing_num);
                project_prepare_num = (TextView) itemView.findViewById(R.id.project_prepare_num);
                project_stop_num = (TextView) itemView.findViewById(R.id.project_stop_num);
                project_end_num = (TextView) itemView.findViewById(R.id.project_end_num);
            }
        }

        /**
         * Replaces the list reference and redraws every row, since it gives no item-level change
         * details.
         */
        public void upData(List<KanBanDataModel> ardList){
            this.ardList = ardList;
            notifyDataSetChanged();
        }
    }
}
