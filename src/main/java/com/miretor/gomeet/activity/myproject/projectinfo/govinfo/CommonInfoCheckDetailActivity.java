/*
 * Shows a list of record cards for one project, fetched from a server. The intent's "type" extra
 * picks the endpoint, which fields are hidden and what tapping a card does. onCreate reads the
 * intent extras and attaches an adapter over an empty array. onResume then calls loadData each
 * time the screen returns; it posts in the background and hands the parsed "result" array to the
 * adapter. The adapter turns each JSON object into "key：value" lines. On a tap it either opens a
 * follow-up screen directly or first runs one or two more requests to gather what that screen
 * gets. The type string, project id and city code are shared fields read by every stage.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.MyData;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.NewBuildInformationActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.NewGovTeamActivity;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonInfoCheckDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CommonInfoChechAdapter adapter;
    public String projectId = "";
    public String projectName = "";
    public String cityCode = "";
    /**
     * Set from the "type" intent extra; the shown code handles "0", "2", "3" and "4". onCreate
     * calls equals on it directly, so the extra has to be present.
     */
    public String type;
    public String jsonText;
    /**
     * Assigned in onCreate from the activity layout, then reassigned by each MyHolder constructor
     * to the view found by the same id inside that row, so the hide in onCreate acts before any
     * row exists.
     */
    public TextView titleName;
    /**
     * Starts empty, so the list shows no rows until the first load. loadData swaps in a new array
     * rather than filling this one, and the adapter receives it through upDate.
     */
    public JSONArray dataArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_info_check_detail);

        // left_view closes the screen; center_view shows the caller's "title" extra.
        findViewById(R.id.left_view).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.center_view)).setText(getIntent().getStringExtra("title"));

        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        cityCode = getIntent().getStringExtra("cityCode");
        type = getIntent().getStringExtra("type");
        jsonText = getIntent().getStringExtra("jsonText");

        titleName = findViewById(R.id.titleName);

        // For types "0" and "4" the title label is set to GONE, so it keeps no space in the
        // layout.
        if (type.equals("0") || type.equals("4")) {
            titleName.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.infoRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the still-empty dataArray; rows appear only after loadData calls
        // upDate.
        adapter = new CommonInfoChechAdapter(dataArray);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list is fetched again each time the user
        // comes back from a screen opened by a card tap.
        loadData();
    }

    public void loadData() {
        // Only doInBackground runs off the main thread; onPreExecute and onPostExecute run on the
        // main thread, where they can touch the dialog and the adapter.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CommonInfoCheckDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("joinCity", cityCode);
                // Maps the screen type to the server's type code: "0" sends "1", "2" sends "3",
                // "3" sends "4". Type "4" gets no type entry because it uses a different endpoint.
                switch (type) {
                    case "0":
                        map.put("type", "1");
                        break;
                    case "2":
                        map.put("type", "3");
                        break;
                    case "3":
                        map.put("type", "4");
                        break;
                }
                // Types "0", "2" and "3" share one endpoint and differ only by the type code
                // above. Any other type returns null, which onPostExecute reports with the same
                // network-error toast as a failed request.
                switch (type) {
                    case "0":
                    case "2":
                    case "3":
                        return WebOkHttpApi.doPostJson("help/all/queryPlatformDictInfo/v1", map);
                    case "4":
                        return WebOkHttpApi.doPostJson("help/all/querySecretKeySelfExamination/v1", map);
                    default:
                        return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // getRespCode comes from BaseActivity. "entry" is read before the code
                        // check because both the success result and the error respMsg sit inside
                        // it.
                        int respCode = getRespCode(json);
                        JSONObject obj = json.getJSONObject("entry");
                        if (respCode == 1) {
                            // For type "4" the result is a single value rather than an array. Its
                            // text is wrapped in brackets so the adapter still gets an array:
                            // {"a":"1"} becomes [{"a":"1"}], one card.
                            if (type.equals("4")) {
                                dataArray = new JSONArray("[" + obj.getString("result") + "]");
                            } else {
                                dataArray = JsonUtils.getJSONArray(obj, "result");
                            }
                            // upDate replaces the adapter's array and redraws every row.
                            adapter.upDate(dataArray);
                        } else {
                            showToastMsgShort(obj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    /**
     * Draws each JSON object of the array as one card whose lines are built in code at bind time,
     * so a card can show whatever set of keys the server returns.
     */
    class CommonInfoChechAdapter extends RecyclerView.Adapter<CommonInfoChechAdapter.MyHolder> {
        JSONArray adapterList;
        /**
         * Set while binding a type "2" row that has a contractor_id key, and set again from the
         * tapped card's row when a card is tapped. It stays null until such a row is bound.
         */
        String contractor_id = null;
        /**
         * Filled in the background of the edit-path request below, mapping an address code to its
         * provinceName, cityName and name joined together. It lives as long as the adapter, so
         * entries from earlier taps stay.
         */
        Map<String, String> codeCityNameMap = new HashMap<>();
        /**
         * Field names from the server's "required" array. It is cleared and refilled on each type
         * "2" tap and passed whole to the next screen.
         */
        List<String> needEdit = new ArrayList<>();

        CommonInfoChechAdapter(JSONArray adapterList) {
            this.adapterList = adapterList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_info_check_item, parent, false);
            MyHolder myHolder = new MyHolder(v);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Holders are recycled, so this removes the lines from the row bound before. It also
            // shows again a card that an earlier parse failure had hidden.
            holder.listLin.removeAllViews();
            holder.item.setVisibility(View.VISIBLE);
            try {
                List<String> keys = new ArrayList<>();

                // Keys are copied first and shown in the order the JSONObject yields them. The
                // server's key names themselves serve as the line labels.
                Iterator<String> iterator = adapterList.getJSONObject(position).keys();
                while (iterator.hasNext()) {
                    keys.add(iterator.next());
                }

                for (String key : keys) {
                    // One key per type is left off the card: corpName for "2" and
                    // subContractorName for "3".
                    if (!type.equals("4")) {
                        if (type.equals("2") && "corpName".equals(key)) {
                            continue;
                        } else if (type.equals("3") && "subContractorName".equals(key)) {
                            continue;
                        }
                    }
                    // contractor_id is stored in the adapter field and not shown. With several
                    // rows, the field holds the value of whichever row was bound last.
                    if (type.equals("2") && "contractor_id".equals(key)) {
                        contractor_id = JsonUtils.getJsonValue(adapterList.getJSONObject(position), key, "");
                        continue;
                    }
                    TextView textView = new TextView(CommonInfoCheckDetailActivity.this);
                    // Each line fills the width, with 15dp side margins, 10dp above and 12dp
                    // below; all sizes are given in dp through DensityUtil.dip2px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 15), DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 10),
                            DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 15), DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 12));
                    textView.setLayoutParams(params);
                    textView.setTextColor(getResources().getColor(R.color.textcolor));
                    textView.setTextSize(13);
                    // Single line with an end ellipsis, so a long value never makes the card
                    // taller.
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);

                    // Line text is the key, a full-width colon, then the value, e.g. key name with
                    // value A reads name：A.
                    textView.setText(key + "：" + JsonUtils.getJsonValue(adapterList.getJSONObject(position), key, ""));

                    holder.listLin.addView(textView);

                    // A 0.5dp divider inset 15dp on both sides follows every line, the last one
                    // included.
                    View v = new View(CommonInfoCheckDetailActivity.this);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 0.5f));
                    params2.setMargins(DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 15), 0,
                            DensityUtil.dip2px(CommonInfoCheckDetailActivity.this, 15), 0);
                    v.setLayoutParams(params2);
                    v.setBackgroundColor(getResources().getColor(R.color.divider));
                    holder.listLin.addView(v);

                }
            } catch (JSONException e) {
                // A row that can't be read is hidden rather than half drawn; the click listener
                // below is still set on it.
                holder.item.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Set on every bind, replacing the recycled holder's previous listener. It captures
            // this bind's position, which the type "2" branch uses to read the tapped row.
            holder.item.setOnClickListener(v -> {
                switch (type) {
                    case "0":
                        // Type "0" needs no request: it opens the other-info screen for this
                        // project with flag 0.
                        Intent intent_baseInfo = new Intent(mContext, NewProjectOtherInfoActivity.class);
                        intent_baseInfo.putExtra("projectId", projectId);
                        intent_baseInfo.putExtra("flag", 0);

                        startActivity(intent_baseInfo);
                        break;
                    case "2":
                        // The tapped card's own contractor_id is read here.
                        contractor_id = JsonUtils.getJsonValue(adapterList.optJSONObject(position), "contractor_id", "");
                        // When the row has no contractor id, only the required-field list is
                        // fetched. The build-information screen then opens without isEdit or
                        // itemData.
                        if (TextUtils.isEmpty(contractor_id)) {

                            new AsyncTask<Void, Void, String>() {
                                private MyLoadingDialog mDialog;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    // mContext comes from BaseActivity.
                                    // setCanceledOnTouchOutside(false) keeps the dialog up until
                                    // the request ends.
                                    mDialog = new MyLoadingDialog(mContext);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("正在刷新");
                                    mDialog.setCanceledOnTouchOutside(false);
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("projectId", projectId);
                                    // Here contractor_id holds the empty value read from the
                                    // tapped row.
                                    map.put("contractorId", contractor_id);

                                    return WebOkHttpApi.doPostJson("platform/subcontractor/queryContractorList/v2", map);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    mDialog.dismiss();
                                    if (result == null) {
                                        showToastMsgShort("网络异常，请检查网络");
                                    } else {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            // Unlike loadData, respCode is read directly with
                                            // getInt, so a response without it throws and is only
                                            // logged.
                                            int respCode = json.getInt("respCode");
                                            JSONObject entry = json.getJSONObject("entry");
                                            if (respCode == 1) {
                                                // needEdit is reused across taps, so it is cleared
                                                // before refilling. A missing "required" array
                                                // leaves it empty.
                                                needEdit.clear();

                                                JSONArray jsonRequired = JsonUtils.getJSONArray(entry,
                                                        "required");

                                                if (jsonRequired != null) {
                                                    for (int r = 0; r < jsonRequired.length(); r++) {
                                                        needEdit.add(jsonRequired.getString(r));
                                                    }
                                                }

                                                Intent intent = new Intent(mContext,
                                                        NewBuildInformationActivity.class);
                                                // The cast selects the Serializable overload of
                                                // putExtra; needEdit is an ArrayList, which is
                                                // Serializable.
                                                intent.putExtra("needEdit",
                                                        (Serializable) needEdit);
                                                intent.putExtra("projectId", projectId);
                                                startActivity(intent);
                                            } else {
                                                // respMsg is read from entry, not from the top
                                                // level.
                                                showToastMsgShort(entry
                                                        .getString("respMsg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }.execute();

                        } else {

                            // When the contractor is known, two requests run in the background
                            // before the edit screen opens. The first fetches the contractor list;
                            // the second looks up city names for its address codes.
                            new AsyncTask<Void, Void, String>() {
                                private MyLoadingDialog mDialog;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mDialog = new MyLoadingDialog(mContext);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("正在刷新");
                                    mDialog.setCanceledOnTouchOutside(false);
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {

                                    // Collects address codes from every returned contractor,
                                    // skipping empty or missing ones.
                                    List<String> cityCodeList = new ArrayList<>();
                                    String resultStr = null;
                                    try {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("projectId", projectId);
                                        map.put("contractorId", contractor_id);

                                        resultStr = WebOkHttpApi.doPostJson("platform/subcontractor/queryContractorList/v2", map);

                                        if (resultStr != null) {
                                            JSONObject json = new JSONObject(resultStr);
                                            // The value is discarded, so this only throws when
                                            // respCode is missing. Codes are collected whatever
                                            // the code is.
                                            json.getInt("respCode");
                                            JSONObject entry = json.getJSONObject("entry");
                                            JSONArray jsonResult = entry.getJSONArray("result");
                                            int len = jsonResult.length();
                                            for (int i = 0; i < len; i++) {
                                                JSONObject jsonObj = jsonResult.getJSONObject(i);
                                                String addressCode = JsonUtils.getJsonValue(jsonObj, "addressCode",
                                                        null);
                                                if (!TextUtils.isEmpty(addressCode)) {
                                                    cityCodeList.add(addressCode);
                                                }
                                            }
                                        }
                                    } catch (JSONException e1) {
                                        // A parse failure here leaves cityCodeList empty, so the
                                        // lookup is skipped. resultStr is still returned and
                                        // parsed again in onPostExecute.
                                        e1.printStackTrace();
                                    }

                                    try {
                                        // The lookup runs only when at least one code was found.
                                        if (cityCodeList.size() > 0) {
                                            Map<String, String> params2 = new HashMap<>();
                                            // The codes travel as a URL-encoded JSON array in a
                                            // GET query: ["A1","B2"] becomes
                                            // %5B%22A1%22%2C%22B2%22%5D.
                                            params2.put("codes",
                                                    URLEncoder.encode(
                                                            new Gson().toJson(cityCodeList),
                                                            "UTF-8"));

                                            String jsonResult = WebUtil
                                                    .doGet("common/all/queryCityCodeDetail/v1",
                                                            params2);
                                            if (jsonResult != null) {
                                                JSONObject json = new JSONObject(jsonResult);
                                                int respCode = json.getInt("respCode");
                                                JSONObject entry = json.getJSONObject("entry");
                                                // A missing or null result leaves the map unchanged.
                                                if (respCode == 1 && !entry.isNull("result")) {
                                                    JSONArray arr = entry.getJSONArray("result");
                                                    if (arr.length() > 0) {
                                                        int len = arr.length();
                                                        for (int i = 0; i < len; i++) {
                                                            JSONObject jsonObj = arr.getJSONObject(i);
                                                            String code = JsonUtils.getJsonValue(jsonObj, "code",
                                                                    null);
                                                            // The key is the code, and the value joins
                                                            // provinceName, cityName and name with no separator:
                                                            // "P", "C" and "N" give "PCN".
                                                            codeCityNameMap.put(code, JsonUtils.getJsonValue(jsonObj, "provinceName",
                                                                    null) + JsonUtils.getJsonValue(jsonObj, "cityName", null) + JsonUtils.getJsonValue(jsonObj, "name", null));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (NetworkErrorException e) {
                                        // Lookup failures are only logged. addressName is then
                                        // whatever the map already held for that code, or null.
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Returns the first response, not the lookup; onPostExecute
                                    // parses it again to build the edit screen's data.
                                    return resultStr;
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    mDialog.dismiss();
                                    if (result == null) {
                                        showToastMsgShort("网络异常，请检查网络");
                                    } else {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            int respCode = json.getInt("respCode");
                                            JSONObject entry = json.getJSONObject("entry");
                                            if (respCode == 1) {
                                                needEdit.clear();

                                                JSONArray jsonRequired = JsonUtils.getJSONArray(entry,
                                                        "required");

                                                if (jsonRequired != null) {
                                                    for (int r = 0; r < jsonRequired.length(); r++) {
                                                        needEdit.add(jsonRequired.getString(r));
                                                    }
                                                }

                                                // getJSONArray throws if result is missing, and the
                                                // catch then skips navigation. Only the first
                                                // contractor in the result is used.
                                                JSONArray jsonResult = entry.getJSONArray("result");
                                                if (jsonResult != null && jsonResult.length() > 0) {
                                                    MyData itemData = new MyData();
                                                    JSONObject jsonObj = jsonResult
                                                            .getJSONObject(0);
                                                    itemData.contractorId = JsonUtils.getJsonValue(jsonObj,
                                                            "contractorId", null);
                                                    itemData.corpType = JsonUtils.getJsonValue(jsonObj,
                                                            "corpType", null);
                                                    // corpTypeName is the local name for the corpType
                                                    // code, found through LocalParseJsonUtils under the
                                                    // project corp-type table.
                                                    itemData.corpTypeName = LocalParseJsonUtils.getInstance()
                                                            .parseCode2Name(itemData.corpType, LocalParseJsonUtils.PROJECT_CORPTYPE_TYPE);
                                                    itemData.corpName = JsonUtils.getJsonValue(jsonObj,
                                                            "corpName", null);
                                                    itemData.corpCode = JsonUtils.getJsonValue(jsonObj,
                                                            "corpCode", null);
                                                    itemData.addressCode = JsonUtils.getJsonValue(jsonObj,
                                                            "addressCode", null);
                                                    // Read from the cache filled in doInBackground; null
                                                    // when the code was not resolved there or on an
                                                    // earlier tap.
                                                    itemData.addressName = codeCityNameMap.get(itemData.addressCode);
                                                    itemData.registeredTime = JsonUtils.getJsonValue(jsonObj,
                                                            "registeredTime", null);
                                                    itemData.address = JsonUtils.getJsonValue(jsonObj, "address",
                                                            null);
                                                    itemData.pmName = JsonUtils.getJsonValue(jsonObj, "pmName",
                                                            null);
                                                    itemData.registerAddress = JsonUtils.getJsonValue(jsonObj,
                                                            "registerAddress", null);
                                                    itemData.postalCode = JsonUtils.getJsonValue(jsonObj,
                                                            "postalCode", null);
                                                    itemData.corporateRepresentative = JsonUtils.getJsonValue(jsonObj,
                                                            "corporateRepresentative", null);
                                                    itemData.corporateRepresentativeIdNumber = JsonUtils.getJsonValue(jsonObj,
                                                            "corporateRepresentativeIdNumber", null);
                                                    itemData.corporateRepresentativePhone = JsonUtils.getJsonValue(jsonObj,
                                                            "corporateRepresentativePhone", null);
                                                    itemData.labourManagerName =
                                                            JsonUtils.getJsonValue(jsonObj, "labourManagerName", null);
                                                    itemData.labourManagerIdNumber =
                                                            JsonUtils.getJsonValue(jsonObj, "labourManagerIdNumber", null);
                                                    itemData.labourManagerPhone =
                                                            JsonUtils.getJsonValue(jsonObj, "labourManagerPhone", null);
                                                    itemData.contractName = JsonUtils.getJsonValue(jsonObj,
                                                            "contractName", null);
                                                    itemData.contractPhone = JsonUtils.getJsonValue(jsonObj,
                                                            "contractPhone", null);
                                                    itemData.officeAddress = JsonUtils.getJsonValue(jsonObj,
                                                            "officeAddress", null);
                                                    itemData.pmIdcardNumber = JsonUtils.getJsonValue(jsonObj,
                                                            "pmIdcardNumber", null);
                                                    itemData.registeredCapital = JsonUtils.getJsonValue(jsonObj,
                                                            "registeredCapital", null);
                                                    itemData.paidInCapital = JsonUtils.getJsonValue(jsonObj,
                                                            "paidInCapital", null);
                                                    itemData.officePhone = JsonUtils.getJsonValue(jsonObj,
                                                            "officePhone", null);
                                                    itemData.pmPhone = JsonUtils.getJsonValue(jsonObj, "pmPhone",
                                                            null);
                                                    itemData.enterpriseMail = JsonUtils.getJsonValue(jsonObj,
                                                            "enterpriseMail", null);
                                                    itemData.cashDeposit = JsonUtils.getJsonValue(jsonObj,
                                                            "cashDeposit", null);
                                                    itemData.registerType = JsonUtils.getJsonValue(jsonObj,
                                                            "registerType", null);
                                                    itemData.registerTypeName = JsonUtils.getJsonValue(jsonObj, "registerTypeName",
                                                            null);

                                                    // isEdit, contractorId and itemData open the
                                                    // build-information screen on this contractor's
                                                    // data. needEdit carries the server's required
                                                    // fields.
                                                    Intent intent = new Intent(mContext,
                                                            NewBuildInformationActivity.class);
                                                    intent.putExtra("isEdit", true);

                                                    intent.putExtra("projectId", projectId);
                                                    intent.putExtra("contractorId", itemData.contractorId);

                                                    intent.putExtra("needEdit",
                                                            (Serializable) needEdit);
                                                    intent.putExtra("itemData", itemData);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                showToastMsgShort(entry
                                                        .getString("respMsg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.execute();

                        }
                        break;
                    case "3":
                        // Type "3" first asks the server how this project reports teams, then
                        // opens one of two screens.
                        new AsyncTask<Void, Void, String>() {
                            private MyLoadingDialog mDialog;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                mDialog = new MyLoadingDialog(CommonInfoCheckDetailActivity.this);
                                mDialog.setTitle("请稍等");
                                mDialog.setMessage("正在获取数据");
                                mDialog.show();
                            }

                            @Override
                            protected String doInBackground(Void... params) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("projectId", projectId);
                                map.put("joinCity", cityCode);

                                return WebOkHttpApi.doPostJson("help/all/queryProjectUploadType/v1", map);
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                super.onPostExecute(result);
                                mDialog.dismiss();
                                if (result == null) {
                                    showToastMsgShort("网络异常，请检查网络");
                                } else {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        int respCode = getRespCode(json);
                                        JSONObject obj = json.getJSONObject("entry");
                                        if (respCode == 1) {
                                            JSONObject jsonObject = JsonUtils.getJSONObject(obj, "result");
                                            // reportType defaults to 0 when missing, which leads
                                            // to the workers screen.
                                            int reportType = JsonUtils.getIntegerValue(jsonObject, "reportType", 0);
                                            String subcontractorId = JsonUtils.getJsonValue(jsonObject, "subcontractorId", "");

                                            if (reportType == 0) {
                                                // reportType 0 opens the workers screen with the
                                                // project name, subcontractor id and city code.
                                                Intent intent = new Intent(mContext, WorkersAllActivityNew.class);
                                                intent.putExtra("projectId", projectId);
                                                intent.putExtra("projectName", projectName);
                                                intent.putExtra("subcontractorId", subcontractorId);
                                                intent.putExtra("joinCity", cityCode);

                                                startActivity(intent);
                                            } else {
                                                // Any other reportType opens the team screen with
                                                // flag 0 and no city code.
                                                Intent intent = new Intent(mContext, NewGovTeamActivity.class);
                                                intent.putExtra("projectId", projectId);
                                                intent.putExtra("subcontractorId", subcontractorId);
                                                intent.putExtra("flag", 0);
                                                startActivity(intent);
                                            }
                                        } else {
                                            showToastMsgShort(obj.getString("respMsg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.execute();
                        break;

                    // Other types, including "4", do nothing on tap.
                    default:
                        break;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current array, which is zero until the first load finishes.
            return adapterList.length();
        }


        /**
         * Keeps the new array by reference and redraws all rows, with no per-item diffing.
         */
        public void upDate(JSONArray adapterList) {
            this.adapterList = adapterList;
            notifyDataSetChanged();
        }

        /**
         * item is the tappable card root; listLin is the container that onBindViewHolder fills
         * with lines.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            LinearLayout listLin;


            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                listLin = (LinearLayout) itemView.findViewById(R.id.listLin);
                // Also points the activity's titleName field at the view found by that id inside
                // this row.
                titleName = itemView.findViewById(R.id.titleName);
            }
        }
    }
}
