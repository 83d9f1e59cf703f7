/*
 * Searches companies by name and passes the chosen one on, in one of two modes set by the "type"
 * extra. Submitting a query stores it in companyName and gives it to the adapter. loadData then
 * posts it to an endpoint picked by type and refills the shared list from the reply's entry array.
 * In type "0", tapping a row opens CompanySubmitActivity with request code 102, and this screen
 * closes when that one returns result code 102. In type "1", tapping a row returns the company id
 * and name to the caller and finishes. The cancel button clears the query and the list.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ComponyListAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.CompanyData;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司列表
 */
public class ComponyList extends BaseActivity implements SearchView.OnQueryTextListener {

    public SearchView searchView;
    private ComponyListAdapter adapter;
    /**
     * One list instance shared with the adapter. loadData and the cancel button clear and refill
     * it in place, then pass it back through setDatas.
     */
    private List<CompanyData> list;
    private String companyName;
    private ListView lv;
    public TextView searchCancel;
    private String type = "";//电子合同:1，公司/平台绑定:0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_act_compony_list);
        type = getIntent().getStringExtra("type");
        buildTitleBar();
        initView();
    }

    private void buildTitleBar() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("公司列表");

        View right = findViewById(R.id.right_view);//保留标题布局的占位
        right.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        searchView = (SearchView) findViewById(R.id.searchView);
        // The query field inside SearchView is found by its platform resource name so its
        // alignment, size and hint colour can be restyled.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = (TextView) searchView.findViewById(id);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) searchText.getLayoutParams();
        params2.gravity = Gravity.CENTER_VERTICAL;// 设置字体的垂直居中
        searchText.setLayoutParams(params2);// 重新设置布局参数
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);// 设置字体的大小
        searchText.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        // Clearing focus keeps the search field from starting focused when the screen opens.
        searchView.clearFocus();
        searchCancel = (TextView) findViewById(R.id.searchCancel);
        searchCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the text without submitting, so no search request is sent. Emptying the
                // list then blanks the results.
                searchView.setQuery("", false);
                list.clear();
                adapter.setDatas(list);
            }
        });
        // Hidden at start; onQueryTextChange shows it only while the query has text.
        searchCancel.setVisibility(View.GONE);
        lv = (ListView) findViewById(R.id.lv_compony_list);
        list = new ArrayList<>();
        adapter = new ComponyListAdapter(ComponyList.this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list handed to the adapter. A tap therefore picks the
                // company parsed at that index by the last loadData.
                if (type.equals("0")) {
                    CompanyData company = list.get(position);
                    Intent intent = new Intent(ComponyList.this, CompanySubmitActivity.class);
                    intent.putExtra("companyId", company.getCompanyId());
                    intent.putExtra("companyName", company.getCompanyName());
                    // Request code 102 is checked in onActivityResult to close this list once the
                    // submit screen reports back.
                    startActivityForResult(intent, 102);
                } else if (type.equals("1")) {//透传返回值
                    CompanyData company = list.get(position);
                    Intent data = new Intent();
                    data.putExtra("companyId", company.getCompanyId());
                    data.putExtra("companyName", company.getCompanyName());
                    // Passes the pick back with result code 0 and closes this screen.
                    setResult(0, data);
                    finish();
                }
            }
        });

    }

    /**
     * Returning false leaves SearchView to run its default submit handling after the search
     * starts.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        companyName = query;
        adapter.setSearchText(query);
        loadData();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            searchCancel.setVisibility(View.VISIBLE);
        } else {
            searchCancel.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 102. Only that combination closes this list, which returns the user
        // to the binding screen, where onResume reloads.
        if (resultCode == 102 && requestCode == 102) {
            finish();
        }
    }

    public void loadData() {
        // An empty or null keyword shows a toast and sends no request, for example when the user
        // submits an empty query.
        if (TextUtils.isEmpty(companyName)) {
            showToastMsgShort("请填写搜索关键字");
            return;
        }

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("companyName", companyName);
                    // Type "1" searches the contract enterprise list. Any other type, including
                    // "0", uses the binding search.
                    if (type.equals("1")) {//电子合同
                        String result = WebUtil.doPost("electronicContract/queryEnterpriseList/v1", param);
                        return result;
                    } else {//绑定公司
                        String result = WebUtil.doPost("subcontractor/mount/queryCompany", param);
                        return result;
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // The list is emptied before parsing. A non-1 code or a missing entry
                    // therefore leaves an empty result list instead of the previous results.
                    list.clear();
                    adapter.setDatas(list);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int respCode = getRespCode(jsonObject);
                        JSONObject jo = jsonObject.getJSONObject("entry");

                        if (respCode == 1) {
                            JSONArray list_mine = null;

                            // The two endpoints return their array under different keys: "result"
                            // for type "1" and "list" otherwise.
                            if (type.equals("1")) {//电子合同
                                list_mine = jo.getJSONArray("result");
                            } else {//绑定公司
                                list_mine = jo.getJSONArray("list");
                            }
                            if (list_mine == null || "[]".equals(list_mine))
                                return;
                            for (int i = 0; i < list_mine.length(); i++) {
                                // jo is reused for each array element. Every element must carry
                                // companyId and companyName, or parsing stops at that element.
                                jo = list_mine.getJSONObject(i);
                                CompanyData can = new CompanyData();
                                can.setCompanyId(jo.getString("companyId"));
                                can.setCompanyName(jo.getString("companyName"));
                                list.add(can);
                            }
                            adapter.setDatas(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // After a parse error, the rows added before the failing element are still
                        // shown. For example, if the third element lacks companyName, the first
                        // two appear.
                        adapter.setDatas(list);
                    }
                }

            }

        }.execute();
    }
}
