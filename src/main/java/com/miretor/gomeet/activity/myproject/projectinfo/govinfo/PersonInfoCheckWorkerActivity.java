/*
 * Lists worker records passed in as a JSON array string under "dataMap", lets the user filter them
 * by workerName through a search view, and opens a detail screen for a tapped worker. onCreate
 * parses the extra into list, and the inner adapter shows that list first. Both query callbacks
 * rebuild searchList from list by substring match and point the adapter at it, while an empty
 * query in onQueryTextChange points the adapter back at list. The adapter reads projectId,
 * projectName, subcontractorId and cityCode from the activity when it builds the detail intent, so
 * these are set in onCreate before any row can be tapped.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Intent;
import android.graphics.Color;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoCheckWorkerActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public PersonInfoChechWorkerAdapter adapter;
    /**
     * Every worker object parsed from "dataMap", in array order; filtering reads it but never
     * changes it.
     */
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Reused buffer of matches, cleared and refilled on each non-empty query, and the adapter may
     * hold this same instance, which is why each refill is followed by upDate.
     */
    public List<JSONObject> searchList = new ArrayList<>();
    public SearchView searchView;
    public String projectId = "";
    public String projectName = "";
    public String subcontractorId = "";
    public String cityCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_check_worker);

        // getStringExtra returns null when an extra is absent, so these fields can end up null
        // despite their "" initial values.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        cityCode = getIntent().getStringExtra("cityCode");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If "dataMap" cannot be parsed as a JSON array, the exception is logged and array stays
        // null, so the screen opens with an empty list instead of failing.
        JSONArray array = null;
        try {
            array = new JSONArray(getIntent().getStringExtra("dataMap"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array != null && array.length() != 0) {
            // An element that is not a JSON object is logged and skipped while the rest are still
            // added, so list positions can differ from the source array's indexes.
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    list.add(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(PersonInfoCheckWorkerActivity.this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given list itself rather than a copy, so the full list is shown until a
        // query is entered.
        adapter = new PersonInfoChechWorkerAdapter(list);
        recyclerView.setAdapter(adapter);

        searchView = (SearchView) findViewById(R.id.searchView);
        // Finds the search view's inner text field by the platform id "android:id/search_src_text"
        // to restyle it: centred vertically, 12sp text, grey hint. The cast below assumes that
        // field's layout params are LinearLayout.LayoutParams.
        int searchSrcTextId = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = (TextView) searchView.findViewById(searchSrcTextId);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        searchEditText.setLayoutParams(params);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        searchEditText.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        // Clearing focus stops the field from holding focus when the screen opens; onResume
        // repeats this when the user comes back.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchList.clear();
        for (JSONObject json : list) {
            if (JsonUtils.getJsonValue(json, "workerName", "").contains(query)) {
                searchList.add(json);
            }
        }
        adapter.upDate(searchList);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            adapter.upDate(list);
        } else {
            searchList.clear();
            for (JSONObject json : list) {
                if (JsonUtils.getJsonValue(json, "workerName", "").contains(newText)) {
                    searchList.add(json);
                }
            }
            adapter.upDate(searchList);
        }
        return true;
    }

    /**
     * Shows one row per worker name from adapterList, which is whichever list upDate was last
     * given.
     */
    class PersonInfoChechWorkerAdapter extends RecyclerView.Adapter<PersonInfoChechWorkerAdapter.MyHolder> {
        List<JSONObject> adapterList;

        PersonInfoChechWorkerAdapter(List<JSONObject> data) {
            adapterList = data;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.choose_item, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, int i) {
            // Held final so the click listener sends the worker bound to this row at bind time.
            final JSONObject jsonObject = adapterList.get(i);
            myHolder.itemName.setText(JsonUtils.getJsonValue(jsonObject, "workerName", ""));
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PersonInfoCheckWorkerActivity.this,
                            PersonInfoCheckDetailActivity.class);
                    // Sends the whole worker object as a JSON string, and passes the activity's
                    // cityCode under the key "joinCity".
                    intent.putExtra("dataMap", jsonObject.toString());
                    intent.putExtra("titleName", JsonUtils.getJsonValue(jsonObject, "workerName", ""));
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("joinCity", cityCode);
                    intent.putExtra("subcontractorId", subcontractorId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Swaps the reference rather than copying and redraws every row; a later change to the
         * passed list needs another notify to show.
         */
        public void upDate(List<JSONObject> data) {
            adapterList = data;
            this.notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView itemName;

            public MyHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item);
                itemName = (TextView) view.findViewById(R.id.item_name);
            }
        }
    }
}
