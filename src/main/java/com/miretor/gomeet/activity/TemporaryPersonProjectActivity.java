/*
 * Lists projects available to the user, lets a search box narrow them, and opens
 * ChoiceItemActivity for the project that is tapped. loadData fetches in the background from one
 * of two endpoints, chosen by role, and fills list, which backs the adapter. The search callbacks
 * rebuild searchList from list by substring match on projectName and swap it into the adapter with
 * upData. A tapped row passes its project id and name along with the listener key
 * "addTemporaryType".
 */
package com.miretor.gomeet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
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

public class TemporaryPersonProjectActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    public SearchView searchView;
    /**
     * list holds the full fetched set and is the adapter's starting list; searchList holds the
     * matches for the current query and is reused by clearing it.
     */
    public List<Data> list = new ArrayList<>();
    public List<Data> searchList = new ArrayList<>();
    public RecyclerView recyclerView;
    public Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary_person_project);
        // initView must run before loadData so the adapter exists when onPostExecute calls upData.
        initView();
        loadData();
    }

    public void initView() {
        searchView = (SearchView) findViewById(R.id.searchView);//实现输入框
        // Looks up the platform's internal search text view id by name so its size, colour and
        // gravity can be restyled.
        int searchSrcTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = (TextView) searchView.findViewById(searchSrcTextId);
        // The cast assumes the text view's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchText.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchText.setLayoutParams(layoutParams);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        searchText.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);

        searchView.clearFocus();//初始不获得焦点

        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the same list reference, so the clear and add calls in loadData change
        // what it displays.
        adapter = new Adapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before the request and dismissed first in onPostExecute, on
                // every outcome.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String json;//分包商和怕平台不同，需要请求2个不同的接口
                // Role "6" sends resId 20006 to the account endpoint; every other role sends
                // resCode 10618 to the shared endpoint.
                if (User.getInstance().getRoleId().equals("6")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("resId", "20006");
                    json = WebOkHttpApi.doPostJson("authorization/account/queryAccountProjectList/v1", map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("resCode", "10618");
                    json = WebOkHttpApi.doPostJson("authorization/all/queryAuthProjectByResCode/v1", map);
                }
                return json;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {

                    try {

                        JSONObject obj = new JSONObject(s);
                        int respCode = getRespCode(obj);
                        JSONObject entry = obj.getJSONObject("entry");

                        // respCode 1 means success; any other code shows the server's respMsg.
                        if (respCode == 1) {
                            // list is cleared before it is refilled; a null result leaves it empty
                            // and skips the upData call.
                            list.clear();
                            if (!entry.isNull("result")) {
                                JSONArray resultJson = entry.getJSONArray("result");
                                int length = resultJson.length();

                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = resultJson.getJSONObject(i);
                                    Data data = new Data();
                                    // Missing fields default to null through getJsonValue.
                                    data.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", null);
                                    data.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", null);
                                    list.add(data);
                                }
                                adapter.upData(list);
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON shows a data-error toast instead of the list.
                        showToastMsgShort("数据异常，请稍后重试");
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops focus each time the page resumes so the search box does not take it on return.
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        //每次刷新搜索的结果
        searchList.clear();
        // An empty query restores the full list. Otherwise the match is a case-sensitive substring
        // test, e.g. "Tower" matches "North Tower A" but not "tower b". Returning false lets the
        // SearchView carry out its default submit action.
        if (TextUtils.isEmpty(query)) {
            adapter.upData(list);
        } else {
            for (Data data : list) {
                if (data.projectName.contains(query)) {
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Applies the same filter on every text change; returning true marks the change as
        // handled.
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            searchList.clear();
            for (Data data : list) {
                if (data.projectName.contains(newText)) {
                    searchList.add(data);
                }
            }
            adapter.upData(searchList);
        }
        return true;
    }

    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {

        List<Data> adapterList;

        Adapter(List<Data> adapterList) {
            // Stores the caller's list reference without copying it.
            this.adapterList = adapterList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.choose_item, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
            myHolder.item_name.setText(adapterList.get(i).projectName);
            // A new listener is set on each bind. It captures position i and reads adapterList
            // when the row is clicked.
            myHolder.item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChoiceItemActivity.class);
                    intent.putExtra("TITILE_KEY", "选择添加方式");
                    intent.putExtra("CHOICE_LISTENER_KEY", "addTemporaryType");
                    intent.putExtra("projectId", adapterList.get(i).projectId);
                    intent.putExtra("projectName", adapterList.get(i).projectName);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Replaces the backing reference and redraws every row; when searchList is passed, later
         * clears of searchList change what is shown.
         */
        public void upData(List<Data> list) {
            adapterList = list;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView item_name;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item_name = itemView.findViewById(R.id.item_name);
            }
        }
    }

}
