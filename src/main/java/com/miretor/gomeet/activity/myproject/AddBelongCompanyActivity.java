/*
 * Lets the user pick an organisation from a tree of authorities, one level per screen, and returns
 * the chosen path to the caller. The top screen, started with getData true, fetches the whole tree
 * in one request and builds it recursively with getData. Deeper screens reuse this same activity
 * and receive their level as a serialized list. Choosing a row returns a one-item list under
 * result code 102. Drilling down remembers the row in id and name and starts the next level for
 * result 102. As each level finishes it appends its remembered row, so picking C under B under A
 * returns [C, B, A].
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBelongCompanyActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Rows of the level on screen. The adapter starts with this same list object, which loadData
     * clears and refills in place, while onResume may replace the field with the list from the
     * intent.
     */
    public List<AddCompanyDataModel> list = new ArrayList<>();
    public AddBelogCompanyAdapter adapter;
    /**
     * Id and name of the row whose children were last opened; onActivityResult appends them to the
     * list the child level returns.
     */
    public String id;
    public String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_belong_company);

        recyclerView = (RecyclerView) findViewById(R.id.add_company_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AddBelogCompanyAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Both request and result must be 102. A back press on the child level gives no data and
        // returns early above, so this level stays open.
        if (requestCode == 102 && resultCode == 102) {
            // This local list is the path built so far by the deeper levels; this level's
            // remembered row is added last before the result is passed up.
            List<companyDataModel> list = (List<companyDataModel>) data.getSerializableExtra("list");
            if (list == null) {
                list = new ArrayList<>();
            }
            companyDataModel cmodel = new companyDataModel();
            cmodel.id = id;
            cmodel.name = name;
            list.add(cmodel);
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(102, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Runs on every resume, including after a child level closes. The top level therefore
        // refetches the tree each time, and lower levels reread the list from their intent.
        boolean getData = intent.getBooleanExtra("getData", false);
        if (getData) {
            loadData();
        } else {
            list = (List<AddCompanyDataModel>) getIntent().getSerializableExtra("list");

            adapter.upData(list);
        }


    }

    public void loadData() {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Posts an empty body; any exception is printed and yields null, which
                    // onPostExecute reports as a failure.
                    return WebOkHttpApi.doPostJson("groups/groups/queryCurrentAccountHaveGroupsAuthList/v1", new HashMap<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String o) {
                super.onPostExecute(o);
                mDialog.dismiss();
                if (o == null) {
                    showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(o);
                        String respCode = jsonObject.getString("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        // respCode is read with getString, so a numeric 1 in the JSON still
                        // compares equal to "1".
                        if (respCode.equals("1")) {
                            JSONArray result = entry.getJSONArray("result");
                            list.clear();
                            //循环遍历该数组，获取需要的值
                            for (int i = 0; i < result.length(); i++) {
                                AddCompanyDataModel model = new AddCompanyDataModel();

                                JSONObject jsonObject2 = result.getJSONObject(i);

                                model.authorityId = JsonUtils.getJsonValue(jsonObject2, "authorityId", "");
                                model.authorityName = JsonUtils.getJsonValue(jsonObject2, "authorityName", "");
                                // getJSONArray throws when the key is absent, so each element must
                                // carry sonAuthorityTreeMap, even if it is empty. An empty array
                                // leaves the child list null, which show_next treats as having no
                                // lower level.
                                JSONArray sonAuthorityTreeMap = jsonObject2.getJSONArray("sonAuthorityTreeMap");
                                if (null != sonAuthorityTreeMap && sonAuthorityTreeMap.length() > 0) {
                                    model.sonAuthorityTreeMap = new ArrayList<>();

                                    model.sonAuthorityTreeMap = getData(sonAuthorityTreeMap);
                                }
                                list.add(model);
                            }

                            adapter.upData(list);
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    /**
     * Builds one level and every level below it, depth first, with the same fields as loadData. A
     * JSONException at this level returns null, so the parent node gets no children and shows as a
     * leaf.
     */
    public List<AddCompanyDataModel> getData(JSONArray jsonArray) {
        try {
            List<AddCompanyDataModel> subList = new ArrayList<>();
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                AddCompanyDataModel mCompanyDataModel = new AddCompanyDataModel();

                mCompanyDataModel.authorityId = JsonUtils.getJsonValue(jsonObject, "authorityId", "");
                mCompanyDataModel.authorityName = JsonUtils.getJsonValue(jsonObject, "authorityName", "");
                JSONArray sonAuthorityTreeMap = jsonObject.getJSONArray("sonAuthorityTreeMap");
                if (null != sonAuthorityTreeMap && sonAuthorityTreeMap.length() > 0) {

                    mCompanyDataModel.sonAuthorityTreeMap = new ArrayList<>();
                    mCompanyDataModel.sonAuthorityTreeMap = getData(sonAuthorityTreeMap);
                }
                subList.add(mCompanyDataModel);
            }
            return subList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    class AddBelogCompanyAdapter extends RecyclerView.Adapter<AddBelogCompanyAdapter.MyHolder> {
        Context context;
        List<AddCompanyDataModel> list;

        AddBelogCompanyAdapter(Context context, List<AddCompanyDataModel> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Swaps the backing reference rather than copying it, then redraws every row.
         */
        void upData(List<AddCompanyDataModel> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_belog_company_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.company_name.setText(list.get(position).authorityName);
            holder.choose_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh one-item list, so only this row is returned; each parent level then
                    // adds its own row after it.
                    List<companyDataModel> companyDataModels = new ArrayList<>();

                    companyDataModel mCompanyDataModel = new companyDataModel();
                    mCompanyDataModel.id = list.get(position).authorityId;
                    mCompanyDataModel.name = list.get(position).authorityName;
                    companyDataModels.add(mCompanyDataModel);
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) companyDataModels);
                    setResult(102, intent);
                    finish();
                }
            });
            holder.show_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty child list means there is no lower level, so only a toast is
                    // shown.
                    if (list.get(position).sonAuthorityTreeMap == null || list.get(position).sonAuthorityTreeMap.size() == 0) {
                        showToastMsgShort("本组织无下级");
                    } else {
                        // Kept in the activity fields so onActivityResult can add this row once
                        // the child level returns.
                        id = list.get(position).authorityId;
                        name = list.get(position).authorityName;
                        Intent intent = new Intent(AddBelongCompanyActivity.this, AddBelongCompanyActivity.class);
                        // getData false makes the new screen show the passed child list instead of
                        // fetching.
                        intent.putExtra("getData", false);
                        intent.putExtra("list", (Serializable) list.get(position).sonAuthorityTreeMap);
                        startActivityForResult(intent, 102);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView company_name, show_next, choose_company;

            public MyHolder(View itemView) {
                super(itemView);
                company_name = itemView.findViewById(R.id.company_name);
                choose_company = itemView.findViewById(R.id.choose_company);
                show_next = itemView.findViewById(R.id.show_next);
            }
        }

    }

}
