/*
 * Shows a worker's bank cards fetched from the server, filters them by a search box, and turns a
 * tap on a card into one of three actions chosen by intent extras: bind the card to a list of
 * projects, open the card's detail screen, or bind it to a single project. onCreate reads the
 * extras first, then builds the title bar and views; onResume reloads the list every time the
 * screen returns. The adapter holds a reference to either the full list or the filtered
 * searchList, and upData swaps between them. Both successful bind calls end the screen with result
 * code 102.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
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

public class BankCardManagementActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Both ids come straight from the intent and are sent unchanged as request fields; projectId
     * is only used by the single-project bind and the detail screen.
     */
    public String workerId, projectId;
    /**
     * Only consulted in the management branch of a tap; when false, tapping a card there does
     * nothing.
     */
    public boolean canEdit = false;
    /**
     * This initializer is overwritten in initData, where a missing extra defaults to true, so
     * management mode is the effective default.
     */
    public boolean management = false;
    /**
     * "1" makes a tap bind the card to every id in projectList; any other value falls through to
     * the management or single-bind branches.
     */
    public String type = "0";
    /**
     * Replaced by the intent's list only when type is "1"; otherwise it stays the empty list
     * created here.
     */
    public List<String> projectList = new ArrayList<>();

    public SearchView searchView;
    public RecyclerView recyclerView;
    public LinearLayout empty_show;
    public BankCardListAdapter bankCardListAdapter;
    /**
     * list holds the last server result and searchList the current filter hits; both are cleared
     * and refilled in place, never reassigned, so the adapter's reference stays valid.
     */
    public List<BandCardData> list = new ArrayList<>(), searchList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_management);

        // initData must run before initTitle because the title bar reads management, and initView
        // must run before onResume, which uses searchView.
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means cards added or deleted on a screen launched from here
        // show up on return; clearing focus keeps the keyboard from popping up.
        searchView.clearFocus();
        loadData();
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("银行卡管理");
        TextView tv_submit = findViewById(R.id.tv_submit);
        if (management) {
            tv_submit.setText("添加银行卡");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canChoose false is passed so the add screen is opened purely for adding, not
                    // as a picker.
                    Intent intent = new Intent(BankCardManagementActivity.this, BankCardInfoAddActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("canChoose", false);
                    startActivity(intent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space so the title layout does not
            // shift.
            tv_submit.setVisibility(View.INVISIBLE);
            tv_submit.setOnClickListener(null);
        }
    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        // The default true means a caller that sends no flag gets management mode, unlike the
        // field's false initializer.
        management = getIntent().getBooleanExtra("management", true);
        type = getIntent().getStringExtra("type");
        // Normalizing null to "0" lets later type.equals("1") calls run without a null check.
        if (type == null) {
            type = "0";
        }
        if (type.equals("1")) {
            projectList = getIntent().getStringArrayListExtra("projectList");
        }
    }

    public void initView() {
        searchView = findViewById(R.id.searchView);
        // The search box's inner text field is found by looking up the platform id by name; the
        // cast below assumes that field sits in a LinearLayout.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        // The adapter starts with the same list object that loadData fills, so it shows the full
        // list until a search narrows it.
        bankCardListAdapter = new BankCardListAdapter(list);
        recyclerView.setAdapter(bankCardListAdapter);

        empty_show = findViewById(R.id.empty_show);
    }

    public void loadData() {
        // The dialog is shown on the UI thread before the request, the POST runs in the
        // background, and parsing and view updates run back on the UI thread after it.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(BankCardManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<>();
                map.put("workerId", workerId);

                return WebOkHttpApi.doPost("worker/queryWorkerBankCardList/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                // A null or empty body is treated as a failed connection rather than parsed.
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code is checked, so a reply without entry lands
                        // in the JSONException branch even when the code signals an error.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            // The old cards are cleared only on a successful reply, so a failed
                            // reload keeps the previous list on screen.
                            list.clear();
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                BandCardData bandCardData = new BandCardData();
                                // Missing fields default to "" so the search filter's contains
                                // calls always have a string to test.
                                bandCardData.cardId = JsonUtils.getJsonValue(jsonObject2, "cardId", "");
                                bandCardData.cardNo = JsonUtils.getJsonValue(jsonObject2, "cardNo", "");
                                bandCardData.bankName = JsonUtils.getJsonValue(jsonObject2, "bankName", "");
                                list.add(bandCardData);
                            }

                            bankCardListAdapter.upData(list);
                            // Resubmitting the text still in the box reruns onQueryTextSubmit, so
                            // after a reload the shown list again matches the active filter; an
                            // empty box brings back the full list.
                            searchView.setQuery(searchView.getQuery(), true);
                            searchView.clearFocus();
                        } else {
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Matching is a plain case-sensitive substring test on card number or bank name; for
        // example, query "0212" keeps a card numbered "6222021234567" and drops one numbered
        // "6217001234".
        searchList.clear();

        if (TextUtils.isEmpty(query)) {
            bankCardListAdapter.upData(list);
        } else {
            for (BandCardData son : list) {
                if (son.cardNo.contains(query) || son.bankName.contains(query)) {
                    searchList.add(son);
                }
            }
            bankCardListAdapter.upData(searchList);
        }
        // Returning false leaves the SearchView's default submit handling in place after the
        // filter runs.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();

        // Clearing the box restores the full list instead of filtering with an empty string.
        if (TextUtils.isEmpty(newText)) {
            bankCardListAdapter.upData(list);
        } else {
            for (BandCardData son : list) {
                if (son.cardNo.contains(newText) || son.bankName.contains(newText)) {
                    searchList.add(son);
                }
            }
            bankCardListAdapter.upData(searchList);
        }

        // Returning true marks each text change as handled here, so the list filters live as the
        // user types.
        return true;
    }

    class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.MyHolder> {
        List<BandCardData> dataList;

        BankCardListAdapter(List<BandCardData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Stores the given list by reference without copying it, then switches between the list
         * and the empty placeholder so exactly one is visible.
         */
        void upData(List<BandCardData> dataList) {
            this.dataList = dataList;

            recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
            empty_show.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);

            this.notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView;
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bank_card_management_item, viewGroup, false);

            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, final int position) {
            // The click listener is set again on every bind; position is captured at bind time and
            // the card is read from whichever list the adapter holds when the tap happens.
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The project-list bind is checked first, so type "1" wins even when
                    // management is also true.
                    if (type.equals("1")) {
                        new AsyncTask<Void, Void, String>() {
                            private MyLoadingDialog mDialog;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                                mDialog = new MyLoadingDialog(BankCardManagementActivity.this);
                                mDialog.setTitle("请稍等");
                                mDialog.setMessage("数据提交中");
                                mDialog.show();
                            }

                            @Override
                            protected String doInBackground(Void... params) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("cardId", dataList.get(position).cardId);
                                // The whole project id list goes in one JSON body, unlike
                                // bindBankCard, which sends a single projectId.
                                map.put("projectIds", projectList);
                                map.put("workerId", workerId);

                                return WebOkHttpApi.doPostJson("worker/workerBankCardBinds/v1", map);
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                mDialog.dismiss();

                                if (s != null && !"".equals(s)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int code = getRespCode(jsonObject);
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                                        if (code == 1) {
                                            showToastMsgShort("绑定成功");
                                            // Result code 102 tells the launching screen a card
                                            // was bound before this screen closes.
                                            setResult(102);
                                            finish();
                                        } else {
                                            showToastMsgShort(jsonObject1.getString("respMsg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToastMsgShort("出现异常");
                                    }
                                } else {
                                    showToastMsgShort("访问服务器失败");
                                }
                            }
                        }.execute();
                    } else if (management) {
                        if (canEdit) {
                            Intent intent = new Intent(BankCardManagementActivity.this, BankCardInformationActivity.class);
                            intent.putExtra("workerId", workerId);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("cardId", dataList.get(position).cardId);
                            // isDelete true is passed to the detail screen along with the card and
                            // project ids.
                            intent.putExtra("isDelete", true);
                            startActivity(intent);
                        }
                    } else {
                        // Outside both modes a tap binds the card to the single projectId from the
                        // intent.
                        bindBankCard(dataList.get(position).cardId);
                    }
                }
            });
            myHolder.bankName.setText(dataList.get(position).bankName);

            // Group the card number in blocks of four digits
            String bankCardNo = dataList.get(position).cardNo;
            // For example "6222021234567" becomes "6222 0212 3456 7"; when the length is a
            // multiple of four, such as "12345678", the loop leaves a trailing space that trim
            // removes, and an empty number yields "".
            StringBuilder builder = new StringBuilder();
            String body = bankCardNo;
            while (!TextUtils.isEmpty(body)) {
                if (body.length() >= 4) {
                    builder.append(body.substring(0, 4));
                    builder.append(" ");
                    body = body.substring(4);
                } else {
                    builder.append(body);
                    body = "";
                }
            }
            myHolder.bankCardNo.setText(builder.toString().trim());
        }

        @Override
        public int getItemCount() {
            // The null check guards the count even though the lists used in this screen are
            // created non-null.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView bankName, bankCardNo;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                // These ids must exist in bank_card_management_item or the holder's views will be
                // null when bound.
                item = itemView.findViewById(R.id.item);
                bankName = itemView.findViewById(R.id.bankName);
                bankCardNo = itemView.findViewById(R.id.bankCardNo);
            }
        }
    }

    /**
     * Binds one card to the single projectId; unlike the multi-project bind, a success shows the
     * server's respMsg instead of a fixed message, then also returns result 102 and finishes.
     */
    public void bindBankCard(final String cardId) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(BankCardManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("cardId", cardId);
                map.put("projectId", projectId);
                map.put("workerId", workerId);

                // The singular endpoint takes projectId as one value, while the tap path for type
                // "1" posts to the plural endpoint with projectIds.
                return WebOkHttpApi.doPostJson("worker/workerBankCardBind/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                            setResult(102);
                            finish();
                        } else {
                            showToastMsgShort(jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }

    /**
     * Plain holder for one card row; loadData fills every field, using "" for any missing value.
     */
    class BandCardData {
        public String cardId;
        public String bankName;
        public String cardNo;
    }
}
