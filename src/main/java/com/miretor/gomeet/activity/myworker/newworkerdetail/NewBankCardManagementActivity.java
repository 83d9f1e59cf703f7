/*
 * Shows a worker's bank cards for one project and lets the user bind one of them to the project,
 * unbind it, open a card's detail page or add a new card. Each onResume calls loadData, which
 * starts two requests: one for the card bound to the project and one for all of the worker's
 * cards. The second matches the bound card by number, shows it in the top card area and puts the
 * rest into the RecyclerView list. Bind and unbind reload both on success. The shared cardData
 * field holds the bound card, and the canEdit and management extras decide which actions respond.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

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

/**
 * Implements the query listener so a search box can filter the list; both callbacks apply the same
 * filter.
 */
public class NewBankCardManagementActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public TextView unBindCard;
    public LinearLayout cardLin;
    public BankCardListAdapter bankCardListAdapter;
    public TextView bankName;
    public TextView bankCardNo;
    public ImageView background;
    public TextView titleText;
    public TextView accOpen;
    public String workerId;
    public String projectId;
    /**
     * Cards other than the bound one, rebuilt by each successful list response; the adapter is
     * created on this same list object.
     */
    public List<BandCardData> list = new ArrayList<>();
    /**
     * Filtered subset of list built by the query callbacks; cleared at the start of each query.
     */
    public List<BandCardData> searchList = new ArrayList<>();
    public LinearLayout empty_show;
    /**
     * From the canEdit extra, default false. When false, row taps, row bind buttons and the top
     * card area do nothing.
     */
    public boolean canEdit = false;
    /**
     * From the management extra, default true; initTitle uses it to decide whether the title bar
     * offers adding a card.
     */
    public boolean management = false;
    /**
     * The card bound to the project. loadData replaces it with an empty instance holding only the
     * bound number, and the list response swaps in the full matching entry. cardId stays empty
     * when nothing matched, which disables unbinding and the top card's detail link.
     */
    public BandCardData cardData = new BandCardData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bank_card_management);
        // initData must come first: initTitle reads management, and the click handlers read the
        // ids and canEdit.
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the cards after the add or detail screens close.
        loadData();
    }

    /**
     * One card as parsed from the server. The list parser passes an empty-string default for each
     * key; the bound-card parser sets only cardNo.
     */
    class BandCardData {
        public String cardId;
        public String cardNo;
        public String bankName;
        public String accOpen;
    }

    public void initTitle() {
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("银行卡管理");

        TextView submitText = findViewById(R.id.tv_submit);

        if (management) {
            submitText.setText("添加银行卡");
            submitText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canChoose is passed as false; any card added there is picked up by the
                    // reload in onResume.
                    Intent intent = new Intent(NewBankCardManagementActivity.this, BankCardInfoAddActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("canChoose", false);
                    startActivity(intent);
                }
            });

        } else {
            // INVISIBLE keeps the view's space in the title bar layout, unlike GONE.
            submitText.setVisibility(View.INVISIBLE);
            submitText.setOnClickListener(null);
        }

    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        management = getIntent().getBooleanExtra("management", true);
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts on list itself, so clearing and refilling list in loadData changes
        // what it holds before upData notifies it.
        bankCardListAdapter = new BankCardListAdapter(list);
        recyclerView.setAdapter(bankCardListAdapter);

        empty_show = findViewById(R.id.empty_show);

        unBindCard = findViewById(R.id.unBindCard);
        bankName = findViewById(R.id.bankName);
        bankCardNo = findViewById(R.id.bankCardNo);
        background = findViewById(R.id.background);
        titleText = findViewById(R.id.titleText);
        accOpen = findViewById(R.id.accOpen);
        cardLin = findViewById(R.id.cardLin);
        unBindCard.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Unbinding needs a cardId, which is set only once the list response has matched
                // the bound card number.
                if (cardData != null && !TextUtils.isEmpty(cardData.cardId)) {
                    unbindBankCard();
                }
            }
        });

        cardLin.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (canEdit && cardData != null && !TextUtils.isEmpty(cardData.cardId)) {
                    Intent intent = new Intent(NewBankCardManagementActivity.this, BankCardInformationActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("cardId", cardData.cardId);
                    //判断是否显示删除按钮
                    intent.putExtra("isDelete", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 解绑
     */
    public void unbindBankCard() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewBankCardManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                // cardData is read on the background thread when the task runs, so it is whatever
                // loadData last assigned at that moment.
                params.put("cardId", cardData.cardId);
                params.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("worker/unbindWorkerBankCard/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before any branch, so it closes on success, error code
                // and failure alike.
                mDialog.dismiss();
                if (s != null && !s.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code check, so a response without it goes to
                        // the catch and shows the error toast even when the code is 1.
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (code == 1) {
                            showToastMsgShort("操作成功");
                            // A reload rebuilds both the top card and the list, so the unbound
                            // card moves back into the list.
                            loadData(); // 刷新列表
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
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
     * 请求后台银行卡数据
     */
    public void loadData() {

        //获取绑定项目银行卡信息
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Each of the two requests shows its own dialog, so two loading dialogs can be up
                // while loadData runs.
                mDialog = new MyLoadingDialog(NewBankCardManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                Map<String, Object> params = new HashMap<>();
                params.put("workerId", workerId);
                params.put("projectId", projectId);
                // First request: the card bound to this worker in this project, sent as JSON with
                // both ids.
                return WebOkHttpApi.doPostJson("worker/bank/queryProjectWorkerBindProject/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                if (s != null && !s.equals("")) {

                    try {

                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // Same response layout as the other requests: a code read by getRespCode
                        // and an entry object carrying either result or respMsg.
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (code == 1) {
                            // Resetting cardData and the card views first means that when no bound
                            // card comes back, the top area shows the unbound background with
                            // empty text and unbinding stays disabled.
                            cardData = new BandCardData();
                            background.setImageResource(R.drawable.unbind_bankcard_background);
                            bankName.setText("");
                            bankCardNo.setText("");
                            accOpen.setText("");
                            // Only the first result entry is used, and only its number, read under
                            // the key bandNo. The id, bank name and accOpen come from the matching
                            // entry of the second request.
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                                cardData.cardNo = JsonUtils.getJsonValue(jsonObject1, "bandNo", "");
                            }

                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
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

        //获取该工人所有的银行卡信息
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(NewBankCardManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                // Second request: all of the worker's cards, sent as form fields through doPost
                // with the worker id alone, unlike the JSON posts elsewhere.
                Map<String, String> params = new HashMap<>();
                params.put("workerId", workerId);
                return WebOkHttpApi.doPost("worker/queryWorkerBankCardList/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                if (s != null && !s.equals("")) {

                    try {

                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (code == 1) {
                            // list is cleared only on code 1, so a failed response keeps the
                            // previous rows.
                            list.clear();
                            // org.json's getJSONArray throws when result is absent; that ends in
                            // the catch and shows the error toast.
                            JSONArray result = entry.getJSONArray("result");
                            for (int i = 0, length = result.length(); i < length; i++) {
                                JSONObject jsonObject1 = result.getJSONObject(i);
                                // This local cardData shadows the field; the field is reached as
                                // NewBankCardManagementActivity.this.cardData.
                                BandCardData cardData = new BandCardData();
                                cardData.cardId = JsonUtils.getJsonValue(jsonObject1, "cardId", "");
                                cardData.cardNo = JsonUtils.getJsonValue(jsonObject1, "cardNo", "");
                                cardData.bankName = JsonUtils.getJsonValue(jsonObject1, "bankName", "");
                                cardData.accOpen = JsonUtils.getJsonValue(jsonObject1, "accOpen", "");
                                //如果在上面查到了 那就是对应的
                                if (NewBankCardManagementActivity.this.cardData != null && !TextUtils.isEmpty(NewBankCardManagementActivity.this.cardData.cardNo) && NewBankCardManagementActivity.this.cardData.cardNo.equals(cardData.cardNo)) {
                                    NewBankCardManagementActivity.this.cardData = cardData;
                                    // The matched card switches the top area to the bound
                                    // background and shows its bank name, accOpen and grouped
                                    // number.
                                    background.setImageResource(R.drawable.binded_bankcard_background);
                                    bankName.setText(NewBankCardManagementActivity.this.cardData.bankName);
                                    accOpen.setText(NewBankCardManagementActivity.this.cardData.accOpen);
                                    String bandNo = NewBankCardManagementActivity.this.cardData.cardNo;
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Splits the number into groups of four separated by spaces,
                                    // e.g. 1234567890 becomes "1234 5678 90". When the length is a
                                    // multiple of four, the trailing space is removed by trim, so
                                    // 12345678 shows as "1234 5678".
                                    while (!TextUtils.isEmpty(bandNo)) {
                                        if (bandNo.length() >= 4) {
                                            stringBuilder.append(bandNo.substring(0, 4)).append(" ");
                                            bandNo = bandNo.substring(4);
                                        } else {
                                            stringBuilder.append(bandNo);
                                            bandNo = "";
                                        }
                                    }
                                    bankCardNo.setText(stringBuilder.toString().trim());
                                } else {
                                    list.add(cardData);
                                }
                            }
                            // The list excludes the bound card, so a worker whose only card is the
                            // bound one gets the empty view.
                            bankCardListAdapter.upData(list);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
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

    //当提交搜索时,例如点击键盘搜索键或搜索框旁边的箭头图标时
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Keeps cards whose number or bank name contains the query as a case-sensitive substring;
        // an empty query shows the full list again. Returning false lets the SearchView carry out
        // its default submit action.
        searchList.clear();
        if (TextUtils.isEmpty(s)) {
            bankCardListAdapter.upData(list);
        } else {
            for (BandCardData cardData : list) {
                if (cardData.cardNo.contains(s) || cardData.bankName.contains(s)) {
                    searchList.add(cardData);
                }
            }
            bankCardListAdapter.upData(searchList);
        }
        return false;
    }

    //在搜索框内容改变时回调此方法
    //当搜索框被清除时，也会回调这个方法，此时s为空字符串""
    //参数s为搜索框最新的字符串
    @Override
    public boolean onQueryTextChange(String s) {
        // Same filter as on submit, run on every change including a cleared box; returning true
        // marks the change as handled.
        searchList.clear();
        if (TextUtils.isEmpty(s)) {
            bankCardListAdapter.upData(list);
        } else {
            for (BandCardData cardData : list) {
                if (cardData.cardNo.contains(s) || cardData.bankName.contains(s)) {
                    searchList.add(cardData);
                }
            }
            bankCardListAdapter.upData(searchList);
        }
        return true;
    }

    /**
     * Shows either list or searchList, whichever upData last passed, so positions index into that
     * list.
     */
    class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.MyHolder> {
        List<BandCardData> dataList;

        BankCardListAdapter(List<BandCardData> list) {
            dataList = list;
        }

        /**
         * Stores the passed list reference rather than a copy, so later changes to that list
         * appear on the next notify.
         */
        void upData(List<BandCardData> list) {
            dataList = list;
            // The header and list hide and the empty view shows whenever the passed list is empty;
            // with searchList this happens when nothing matches the query.
            titleText.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            empty_show.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();

        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_bank_card_management_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            holder.item.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Without canEdit the row tap does nothing.
                    if (canEdit) {
                        //跳转到详情页面
                        Intent intent = new Intent(NewBankCardManagementActivity.this, BankCardInformationActivity.class);
                        intent.putExtra("workerId", workerId);
                        intent.putExtra("projectId", projectId);
                        // Opens the detail page for this row's card with isDelete set, passing the
                        // same ids as the top card link.
                        intent.putExtra("cardId", dataList.get(position).cardId);
                        //判断是否显示删除按钮
                        intent.putExtra("isDelete", true);
                        startActivity(intent);
                    }
                }
            });

            holder.bindCard.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // When a bound card exists, an unbind request is started first and then the
                    // bind request for this row's card. They run as separate tasks, and each
                    // reloads on success.
                    if (canEdit) {
                        if (cardData != null && !TextUtils.isEmpty(cardData.cardId)) {
                            //在这之前先发送解绑的请求
                            unbindBankCard();
                        }
                        //绑定卡片
                        bindBankCard(dataList.get(position).cardId);
                    }
                }
            });

            //银行名称
            holder.bankName.setText(dataList.get(position).bankName);
            holder.accOpen.setText(dataList.get(position).accOpen);
            //银行卡号
            String bankNo = dataList.get(position).cardNo;
            // Same four-digit grouping as the top card, so 12345678 shows as "1234 5678".
            StringBuilder stringBuilder = new StringBuilder();
            while (!TextUtils.isEmpty(bankNo)) {
                if (bankNo.length() >= 4) {
                    stringBuilder.append(bankNo.substring(0, 4)).append(" ");
                    bankNo = bankNo.substring(4);
                } else {
                    stringBuilder.append(bankNo);
                    bankNo = "";
                }
            }
            holder.bankCardNo.setText(stringBuilder.toString().trim());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView bindCard;
            TextView bankName;
            TextView accOpen;
            TextView bankCardNo;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                bindCard = itemView.findViewById(R.id.bindCard);
                bankName = itemView.findViewById(R.id.bankName);
                accOpen = itemView.findViewById(R.id.accOpen);
                bankCardNo = itemView.findViewById(R.id.bankCardNo);
            }
        }

    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(String cardId) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NewBankCardManagementActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("数据提交中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                // Binds the chosen card to this project for this worker; on code 1, loadData
                // refreshes the top card and the list.
                params.put("cardId", cardId);
                params.put("projectId", projectId);
                params.put("workerId", workerId);
                return WebOkHttpApi.doPostJson("worker/workerBankCardBind/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();

                // As in unbinding, a null or empty body counts as a server failure and only shows
                // a toast; nothing is reloaded.
                if (s != null && !s.equals("")) {
                    try {

                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (code == 1) {
                            showToastMsgShort("绑定成功");
                            loadData();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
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
}
