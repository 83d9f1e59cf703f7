/*
 * Shows the wage records already signed for the current subcontractor account as a vertical list,
 * fetched again each time the fragment resumes. onCreateView inflates the layout, captures the
 * host activity as context, publishes this fragment in the static instance field and wires the
 * adapter. loadData then posts the account id on a background task and, on success, refills the
 * shared list and redraws it. Each row shows the project, the wage period, three amounts and their
 * total, and tapping a row opens the wage detail screen for that record.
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

public class ConfirmedWagesFragment extends BaseFragment {
    /**
     * Backing list shared by reference with the adapter; loadData clears and refills it in place.
     */
    public List<WaitConfirmedWagesData> list = new ArrayList<>();
    public View rootView;
    /**
     * Host activity captured in onCreateView; the dialog, the toasts, the resource lookups and the
     * detail intent all use it.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Points to the fragment whose view was created most recently, set in onCreateView; nothing in
     * this file reads it.
     */
    public static ConfirmedWagesFragment instance;
    public ConfirmedWagesAdapter adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_confirmed_wages, container, false);
        context = getActivity();
        instance = this;
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen shows current data; the
        // first load also happens here, because onCreateView does not fetch.
        loadData();
    }

    // 界面初始化
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ConfirmedWagesAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> body = new HashMap<>();
                // The account id is read from the User singleton when the request is built, not
                // when the fragment is created.
                body.put("currId", User.getInstance().getSubcontractoridOfChild());
                return WebOkHttpApi.doPostJson("wages/salary/subcontractor/alreadySignatureWagesList/v1", body);
            }

            @Override
            protected void onPostExecute(String s) {
                // Dismissed before anything else, so the dialog also closes on the early return
                // for a null response.
                mDialog.dismiss();
                super.onPostExecute(s);
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(s);
                    int respCode = jo.getInt("respCode");
                    JSONObject entry = jo.getJSONObject("entry");
                    if (respCode == 1) {
                        JSONArray result = JsonUtils.getJSONArray(entry, "result");
                        // The list is cleared only when a result array is present; a success
                        // response without one leaves the previous rows on screen.
                        if (result != null) {
                            // Clearing before refilling keeps repeated resumes from duplicating
                            // rows.
                            list.clear();
                            int size = result.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = result.getJSONObject(i);
                                WaitConfirmedWagesData data = new WaitConfirmedWagesData();
                                data.wagesId = JsonUtils.getJsonValue(jsonObject, "wagesId", "");
                                data.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", "");
                                data.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", "");
                                data.wageMonth = JsonUtils.getJsonValue(jsonObject, "wageMonth", "");
                                data.startDate = JsonUtils.getJsonValue(jsonObject, "startDate", "");
                                data.endDate = JsonUtils.getJsonValue(jsonObject, "endDate", "");
                                // Amounts are parsed as doubles with 0.0 defaults, so a missing
                                // field adds nothing to the total below.
                                data.waitForClaimantWage = JsonUtils.getDoubleValue(jsonObject, "waitForClaimantWage", 0.0);
                                data.wage = JsonUtils.getDoubleValue(jsonObject, "wage", 0.0);
                                data.otherWage = JsonUtils.getDoubleValue(jsonObject, "otherWage", 0.0);
                                data.payStatus = JsonUtils.getJsonValue(jsonObject, "payStatus", "");
                                data.payStatusStr = JsonUtils.getJsonValue(jsonObject, "payStatusStr", "");
                                list.add(data);
                            }
                            adapter.upData(list);
                        }
                    } else {
                        // The error text is read from entry; if respMsg is missing, getString
                        // throws and the parse-error toast shows instead.
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("数据解析异常");
                }
            }
        }.execute();
    }

    @Override
    public void showToastMsgShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMsgLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 列表适配器
     */
    class ConfirmedWagesAdapter extends RecyclerView.Adapter<ConfirmedWagesAdapter.MyHolder> {

        public List<WaitConfirmedWagesData> dataList;

        public ConfirmedWagesAdapter(List<WaitConfirmedWagesData> dataList) {
            this.dataList = dataList;
        }

        public void upData(List<WaitConfirmedWagesData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirmed_wages_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Backgrounds are rebuilt on every bind: a white card and four light-grey panels, each
            // with corner radius 20.
            holder.item.setBackground(DrawCorner.drawCorner(20, context.getResources().getColor(R.color.white)));
            holder.waitWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.workerWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.otherWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.totalWagesLin.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F5F6F9")));
            holder.projectName.setText(dataList.get(position).projectName);
            String date = "";
            // wageMonth is read as four year characters, then the rest as the month, so yyyyMM
            // becomes yyyy年MM月. A value shorter than six characters is dropped and leaves the date
            // empty.
            if (!TextUtils.isEmpty(dataList.get(position).wageMonth)) {
                if (dataList.get(position).wageMonth.length() >= 6) {
                    date = dataList.get(position).wageMonth.substring(0, 4) + "年" + dataList.get(position).wageMonth.substring(4) + "月";
                }
            }
            // Start and end are appended independently, with dashes turned into dots, so
            // yyyy-MM-dd shows as yyyy.MM.dd. When only one of them is present, only its half of
            // the bracketed range appears.
            if (!TextUtils.isEmpty(dataList.get(position).startDate)) {
                date = date + "  (" + dataList.get(position).startDate.replaceAll("-", ".") + "-";
            }
            if (!TextUtils.isEmpty(dataList.get(position).endDate)) {
                date = date + dataList.get(position).endDate.replaceAll("-", ".") + ")";
            }
            holder.dateText.setText(date);
            holder.wagesNum.setText(String.valueOf(dataList.get(position).waitForClaimantWage));
            holder.workerWagesNum.setText(String.valueOf(dataList.get(position).wage));
            holder.otherWagesNum.setText(String.valueOf(dataList.get(position).otherWage));
            // "0.##" keeps at most two decimals and drops trailing zeros. So 100 + 200.5 + 50.25
            // shows "350.75" and 100 + 200 + 50 shows "350". The parts above use String.valueOf
            // and show "100.0". A value such as 0.5 shows as "0.5", with a leading zero.
            DecimalFormat df = new DecimalFormat("0.##");
            holder.totalWagesNum.setText(df.format(dataList.get(position).waitForClaimantWage + dataList.get(position).wage + dataList.get(position).otherWage));
            // Opens the detail screen with type "1" and the row's wagesId, using the position
            // captured at bind time.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WagesDetailActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("wagesId", dataList.get(position).wagesId);
                    startActivity(intent);
                }
            });
        }

        /**
         * 返回条目数量
         */
        @Override
        public int getItemCount() {
            // Guards against null, although the shown callers always pass the fragment's non-null
            // list.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Looks up each child view once per holder, so binding only sets values.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item, waitWagesLin, workerWagesLin, otherWagesLin, totalWagesLin;
            public TextView projectName, dateText, wagesNum, workerWagesNum, otherWagesNum, totalWagesNum, wagesStatus;

            public MyHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                waitWagesLin = view.findViewById(R.id.waitWagesLin);
                workerWagesLin = view.findViewById(R.id.workerWagesLin);
                otherWagesLin = view.findViewById(R.id.otherWagesLin);
                totalWagesLin = view.findViewById(R.id.totalWagesLin);
                projectName = view.findViewById(R.id.projectName);
                dateText = view.findViewById(R.id.dateText);
                wagesNum = view.findViewById(R.id.wagesNum);
                workerWagesNum = view.findViewById(R.id.workerWagesNum);
                otherWagesNum = view.findViewById(R.id.otherWagesNum);
                totalWagesNum = view.findViewById(R.id.totalWagesNum);
                wagesStatus = view.findViewById(R.id.wagesStatus);
            }
        }
    }
}
