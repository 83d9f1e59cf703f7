/*
 * Fetches the wage batches waiting for confirmation for the current subcontractor and lists them
 * as cards that open a detail screen. Every onResume calls loadData, which shows a loading dialog,
 * posts currId on a background thread, then on the main thread parses the JSON reply into
 * WaitConfirmedWagesData objects, refills the shared list and tells the adapter to redraw. The
 * adapter holds the same list object as the fragment, so list.clear() and list.add() change what
 * it shows. A public static field exposes the fragment whose view was created last. Tapping a card
 * starts WagesDetailActivity with type "0" and that batch's wagesId.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitConfirmedWagesFragment extends BaseFragment {

    /**
     * Public and static, so it can be read without a fragment reference; it is null before the
     * first onCreateView and after onDestroy of the fragment it points to.
     */
    public static WaitConfirmedWagesFragment instance;

    /** 当前activity的上下文 */
    public Context context;
    /** fragment加载的视图 */
    public View rootView;
    /** 待确认工资的数据 */
    public List<WaitConfirmedWagesData> list = new ArrayList<>();
    /** 待确认工资列表展示控件 */
    public RecyclerView recyclerView;
    /** 待确认工资列表展示适配器 */
    public WaitConfirmedWagesAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wait_confirmed_wages, container, false);

        context = getActivity();

        // The static field points to the fragment whose view was created last. It is reset each
        // time onCreateView runs and cleared in onDestroy.
        instance = WaitConfirmedWagesFragment.this;

        initView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The identity check means that if another fragment has set instance since, destroying
        // this one leaves that newer reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list when the user comes back from the
        // detail screen; each call starts a new task with its own dialog.
        loadData();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WaitConfirmedWagesAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // AsyncTask runs doInBackground off the main thread and onPreExecute and onPostExecute on
        // it, so list and adapter are changed only on the main thread.
        new AsyncTask<Void, Void, String>() {
            // A relative path; WebOkHttpApi.doPostJson receives only this path and the body map.
            private static final String GET_GZ_URL = "wages/salary/subcontractor/querySubcontractorWaitConfirmList/v1";

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog uses the context stored in onCreateView, which the lifecycle runs
                // before onResume calls loadData.
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> postDataMap = new HashMap<>();
                // The request body has one key, currId, taken from the User singleton.
                postDataMap.put("currId", User.getInstance().getSubcontractoridOfChild());
                return WebOkHttpApi.doPostJson(GET_GZ_URL, postDataMap);
            }

            @Override
            protected void onPostExecute(String result) {
                // Dismissing first closes the dialog on every outcome, including a null result and
                // a JSON error.
                mDialog.dismiss();
                super.onPostExecute(result);

                // A null result is reported as a network failure; any non-null reply is parsed as
                // JSON.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resObj = new JSONObject(result);
                        // getInt and getJSONObject throw JSONException when respCode or entry is
                        // missing, so such a reply ends in the catch below with no toast and no
                        // change to the list.
                        int respCode = resObj.getInt("respCode");
                        JSONObject entry = resObj.getJSONObject("entry");
                        // Only respCode 1 counts as success; for any other code the toast text is
                        // read from entry.respMsg, not from the top level.
                        if (respCode == 1) {
                            // When this returns null the old rows are kept; an empty array clears
                            // the list and shows no cards.
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");

                            if (jsonArray != null) {
                                // Clearing in place also empties what the adapter holds, since
                                // both share one object; upData below then redraws.
                                list.clear();

                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    // If an element is not a JSON object, getJSONObject throws and
                                    // the loop stops with the list already cleared and partly
                                    // refilled, and upData is not reached.
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    WaitConfirmedWagesData waitConfirmedWagesData = new WaitConfirmedWagesData();

                                    // The third argument of each JsonUtils call is the fallback
                                    // supplied for that key: empty text for strings and 0.00 for
                                    // amounts.
                                    waitConfirmedWagesData.wagesId = JsonUtils.getJsonValue(object, "wagesId", "");
                                    waitConfirmedWagesData.projectId = JsonUtils.getJsonValue(object, "projectId", "");
                                    waitConfirmedWagesData.projectName = JsonUtils.getJsonValue(object, "projectName", "");
                                    waitConfirmedWagesData.wageMonth = JsonUtils.getJsonValue(object, "wageMonth", "");
                                    waitConfirmedWagesData.startDate = JsonUtils.getJsonValue(object, "startDate", "");
                                    waitConfirmedWagesData.endDate = JsonUtils.getJsonValue(object, "endDate", "");
                                    waitConfirmedWagesData.waitForClaimantWage = JsonUtils.getDoubleValue(object, "waitForClaimantWage", 0.00);
                                    waitConfirmedWagesData.wage = JsonUtils.getDoubleValue(object, "wage", 0.00);
                                    waitConfirmedWagesData.otherWage = JsonUtils.getDoubleValue(object, "otherWage", 0.00);
                                    waitConfirmedWagesData.payStatus = JsonUtils.getJsonValue(object, "payStatus", "");
                                    waitConfirmedWagesData.payStatusStr = JsonUtils.getJsonValue(object, "payStatusStr", "");

                                    list.add(waitConfirmedWagesData);
                                }

                                adapter.upData(list);

                            }

                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // Parse failures are only printed; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 显示短时间提示信息
     *
     * @param msg 提示信息文字
     */
    @Override
    public void showToastMsgShort(String msg) {
        // Uses the activity context stored in onCreateView.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示长时间提示信息
     *
     * @param msg 提示信息文字
     */
    @Override
    public void showToastMsgLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 待确认工资列表展示适配器
     */
    class WaitConfirmedWagesAdapter extends RecyclerView.Adapter<WaitConfirmedWagesAdapter.MyHolder> {

        public List<WaitConfirmedWagesData> dataList;

        public WaitConfirmedWagesAdapter(List<WaitConfirmedWagesData> dataList) {
            this.dataList = dataList;
        }

        /**
         * 更新数据
         *
         * @param dataList 新的数据集
         */
        public void upData(List<WaitConfirmedWagesData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_confirmed_wages_item, parent, false);
            MyHolder holder = new MyHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // Backgrounds are rebuilt on each bind: white for the card and #F5F6F9 for the four
            // amount blocks, all built by DrawCorner with 20.
            holder.item.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.white)));

            holder.waitWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.workerWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.otherWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.totalWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));

            holder.projectName.setText(dataList.get(position).projectName);

            String dateText = "";
            // wageMonth is split after four characters, e.g. "202403" becomes "2024年03月"; text
            // shorter than 6 characters leaves the month part out.
            if (!TextUtils.isEmpty(dataList.get(position).wageMonth) && dataList.get(position).wageMonth.length() >= 6) {
                dateText = dataList.get(position).wageMonth.substring(0, 4) + "年" + dataList.get(position).wageMonth.substring(4) + "月";
            }
            // The bracket opens only when startDate is present and closes only when endDate is
            // present; e.g. "2024-03-01" and "2024-03-31" with month "202403" give "2024年03月
            // (2024.03.01-2024.03.31)".
            if (!TextUtils.isEmpty(dataList.get(position).startDate)) {
                dateText = dateText + "  (" + dataList.get(position).startDate.replaceAll("-", ".") + "-";
            }
            if (!TextUtils.isEmpty(dataList.get(position).endDate)) {
                dateText = dateText + dataList.get(position).endDate.replaceAll("-", ".") + ")";
            }
            holder.dateText.setText(dateText);

            // The three parts use String.valueOf, so 1500.0 shows as "1500.0", while the total
            // below uses DecimalFormat.
            holder.wagesNum.setText(String.valueOf(dataList.get(position).waitForClaimantWage));
            holder.workerWagesNum.setText(String.valueOf(dataList.get(position).wage));
            holder.otherWagesNum.setText(String.valueOf(dataList.get(position).otherWage));

            // "0.##" keeps at most two decimals and always prints the integer part. For example,
            // 1500.0 + 200.5 + 0.256 gives "1700.76", and a total of 0.5 gives "0.5".
            DecimalFormat df = new DecimalFormat("0.##");
            String format = df.format(dataList.get(position).waitForClaimantWage + dataList.get(position).wage + dataList.get(position).otherWage);
            holder.totalWagesNum.setText(format);

            // The listener is replaced on each bind and reads dataList at the position captured at
            // bind time.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WagesDetailActivity.class);
                    // The extras are the string "0" under type and the row's wagesId under
                    // wagesId.
                    intent.putExtra("type", "0");
                    intent.putExtra("wagesId", dataList.get(position).wagesId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * 适配器辅助类
         */
        class MyHolder extends RecyclerView.ViewHolder {

            public LinearLayout item;
            public LinearLayout waitWagesLin;
            public LinearLayout workerWagesLin;
            public LinearLayout otherWagesLin;
            public LinearLayout totalWagesLin;
            public TextView projectName;
            public TextView dateText;
            public TextView wagesNum; //待领工资
            public TextView workerWagesNum; //人工费用
            public TextView otherWagesNum; //其他费用
            public TextView totalWagesNum; //总计

            /**
             * Resolves all eleven views once per inflated card; an id missing from
             * wait_confirmed_wages_item leaves its field null.
             */
            public MyHolder(@NonNull View itemView) {
                super(itemView);

                item = itemView.findViewById(R.id.item);
                waitWagesLin = itemView.findViewById(R.id.waitWagesLin);
                workerWagesLin = itemView.findViewById(R.id.workerWagesLin);
                otherWagesLin = itemView.findViewById(R.id.otherWagesLin);
                totalWagesLin = itemView.findViewById(R.id.totalWagesLin);
                projectName = itemView.findViewById(R.id.projectName);
                dateText = itemView.findViewById(R.id.dateText);
                wagesNum = itemView.findViewById(R.id.wagesNum);
                workerWagesNum = itemView.findViewById(R.id.workerWagesNum);
                otherWagesNum = itemView.findViewById(R.id.otherWagesNum);
                totalWagesNum = itemView.findViewById(R.id.totalWagesNum);
            }
        }
    }

}
