/*
 * Shows a settlement form for the workers passed in the launching Intent and posts the whole list
 * to the server. initData copies the Intent extras into fields, and initView then reads them,
 * which is why onCreate calls them in that order. payType picks one of two adapters and one of two
 * button bars. Both adapters and every bulk-edit button change the shared workerData objects in
 * place and then refresh the list. The top-right view sends those same objects in the save
 * request, and on response code 1 it returns result 102 and closes.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkerSettlementActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public LinearLayout only_button_lin, two_button_lin;//底部布局
    /**
     * 0 selects per-day mode (点工) and 1 selects contract mode (包工). Any other value shows the 点工
     * label, hides both button bars and attaches no adapter.
     */
    public int payType = 0; //计价方式
    /**
     * Shared by both adapters, the bulk-edit handlers and the save task, which all work on the
     * same model objects. The launching Intent must supply it, because getItemCount and the save
     * loop dereference it without a null check.
     */
    public List<WorkerDataModel> workerData;

    /**
     * Only the adapter that matches payType is created, so the other stays null. The bulk buttons
     * that call it are reachable only because initView hides the button bar of the other mode.
     */
    public PointWorkAdapter pointWorkAdapter;
    public BaogongAdapter baogongAdapter;

    public TextView project_name, settlement_month, pay_type;

    public String projectId, projectName, month = "", settlementStart,settlementEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_settlement);
        initData();
        initView();
        initListener();
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        payType = getIntent().getIntExtra("payType", 0);
        month = getIntent().getStringExtra("month");
        workerData = (List<WorkerDataModel>) getIntent().getSerializableExtra("workerData");
        settlementStart = getIntent().getStringExtra("settlementStart");
        settlementEnd = getIntent().getStringExtra("settlementEnd");

    }

    public void initView() {
        project_name = findViewById(R.id.project_name);
        settlement_month = findViewById(R.id.settlement_month);
        pay_type = findViewById(R.id.pay_type);
        only_button_lin = findViewById(R.id.only_button_lin);
        two_button_lin = findViewById(R.id.two_button_lin);

        project_name.setText(projectName);

        // Null or empty extras become "" so the length checks below cannot dereference null.
        settlementStart = TextUtils.isEmpty(settlementStart) ? "" : settlementStart;
        settlementEnd = TextUtils.isEmpty(settlementEnd) ? "" : settlementEnd;

        // The range is shown only when both values are 10 characters long, as in yyyy-MM-dd.
        // substring(5) drops the year and its dash, leaving MM-dd, which becomes MM.dd, so the
        // label reads MM.dd-MM.dd.
        if (settlementStart.length() == 10 && settlementEnd.length() == 10) {
            settlement_month.setText(settlementStart.substring(5).replace("-", ".") + "-" + settlementEnd.substring(5).replace("-", "."));
        }


        pay_type.setText(payType == 1 ? "包工" : "点工");
        // The single-button bar belongs to per-day mode and the two-button bar to contract mode,
        // matching the adapter chosen below.
        only_button_lin.setVisibility(payType == 0 ? View.VISIBLE : View.GONE);
        two_button_lin.setVisibility(payType == 1 ? View.VISIBLE : View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must be chosen here, after payType is read. Each adapter inflates a
        // different row layout and computes totals differently.
        if (payType == 1) {
            baogongAdapter = new BaogongAdapter();
            recyclerView.setAdapter(baogongAdapter);
        } else if (payType == 0) {
            pointWorkAdapter = new PointWorkAdapter();
            recyclerView.setAdapter(pointWorkAdapter);
        }
    }

    public void initListener() {

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving runs off the main thread, and the loading dialog stays up until
                // onPostExecute runs.
                new AsyncTask<Void, Void, String>() {

                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("刷新数据");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... strings) {

                        String url = "settlement/worker/subcontractor/insertWorkerSettlementList/v1";

                        Map<String, Object> param = new HashMap<>();

                        // Role "3" sends getSubcontractorid; every other role sends
                        // getSubcontractoridOfChild.
                        param.put("subcontractorId", User.getInstance().getRoleId().equals("3") ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());

                        param.put("projectId", projectId);

                        param.put("settlementMonth", month);

                        List<Map<String, String>> list = new ArrayList<>();
                        // Each worker becomes one string map. Numbers are turned into text with +
                        // "", so needPay carries the base total and adjustPay carries the
                        // adjustment as two separate fields rather than their sum.
                        for (WorkerDataModel model : workerData) {
                            Map<String, String> map = new HashMap<>();
                            map.put("workerId", model.workerId);
                            map.put("workerName", model.workerName);
                            map.put("idNumber", model.idNumber);
                            map.put("settlementDateStart", model.settlementDateStart);
                            map.put("settlementDateEnd", model.settlementDateEnd);
                            map.put("jobType", model.jobType);
                            map.put("salaryStandards", model.salaryStandards);
                            map.put("workingDays", model.workingDays);
                            map.put("adjustPay", model.adjustment + "");
                            map.put("needPay", model.totalSalary + "");
                            list.add(map);
                        }

                        param.put("workerList", list);
                        // valuationType sends the same 0 or 1 that chose the adapter.
                        param.put("valuationType", payType);

                        // onPostExecute treats a null result as a network failure and shows a
                        // toast.
                        return WebOkHttpApi.doPostJson(url, param);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);

                        // The dialog is dismissed before any branch, so it closes on every
                        // outcome, including parse errors.
                        mDialog.dismiss();

                        if (s == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A response code of 1 counts as success; any other code shows the
                                // server's respMsg from entry.
                                int code = getRespCode(jsonObject);

                                JSONObject entry = jsonObject.getJSONObject("entry");
                                if (code == 1) {
                                    // Result code 102 with an empty Intent tells the caller the
                                    // settlement was saved.
                                    setResult(102, new android.content.Intent());
                                    finish();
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
        });


        // Per-day mode bulk edit: one whole number becomes every worker's adjustment. Each row
        // then rebinds, and its adjusted pay is recomputed from its own total.
        findViewById(R.id.left_button_only).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = LayoutInflater.from(AddWorkerSettlementActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                EditText etEditPrice = view.findViewById(R.id.et_price);

                EditDialog.getDialog(AddWorkerSettlementActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input or a lone minus sign leaves all values unchanged. Only whole
                        // numbers parse; the field (et_price) takes no decimal point.
                        if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                            for (WorkerDataModel item : workerData)
                                item.adjustment = Integer.parseInt(etEditPrice.getText().toString().trim());
                            // Rebinding all rows makes onBindViewHolder recompute totals and
                            // adjusted pay for the visible rows.
                            pointWorkAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();

            }
        });


        // Contract mode bulk edit: one whole number replaces every worker's total pay. Adjustments
        // are left as they are.
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = LayoutInflater.from(AddWorkerSettlementActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                EditText etEditPrice = view.findViewById(R.id.et_price);

                EditDialog.getDialog(AddWorkerSettlementActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                            for (WorkerDataModel item : workerData)
                                item.totalSalary = Integer.parseInt(etEditPrice.getText().toString().trim());

                            baogongAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();
            }
        });

        // Contract mode bulk edit of adjustments. It works like the per-day button but refreshes
        // the contract adapter.
        findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(AddWorkerSettlementActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                EditText etEditPrice = view.findViewById(R.id.et_price);
                EditDialog.getDialog(AddWorkerSettlementActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                            for (WorkerDataModel item : workerData)
                                item.adjustment = Integer.parseInt(etEditPrice.getText().toString().trim());
                            baogongAdapter.notifyDataSetChanged();
                        }
                    }

                }).show();
            }
        });
    }

    /**
     * Per-day rows: the total is always derived from working days times the daily rate, so it
     * cannot be edited here. Only the adjustment is editable, one row at a time.
     */
    class PointWorkAdapter extends RecyclerView.Adapter<PointWorkAdapter.MyHolder> {
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pointwork_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
            holder.workerName.setText(workerData.get(position).workerName);
            holder.idNumber.setText(workerData.get(position).idNumber);
            holder.workerType.setText(workerData.get(position).jobType);

            // The empty-string default is written back into the model, so a row that has been
            // bound sends "" rather than null in the save request.
            workerData.get(position).settlementDateStart = TextUtils.isEmpty(workerData.get(position).settlementDateStart) ? "" : workerData.get(position).settlementDateStart;
            workerData.get(position).settlementDateEnd = TextUtils.isEmpty(workerData.get(position).settlementDateEnd) ? "" : workerData.get(position).settlementDateEnd;
            if (workerData.get(position).settlementDateStart.length() == 10 && workerData.get(position).settlementDateEnd.length() == 10) {
                holder.time.setText("统计时段：" + workerData.get(position).settlementDateStart.substring(5).replace("-", ".") + "-" + workerData.get(position).settlementDateEnd.substring(5).replace("-", ".")
                );
            } else {
                holder.time.setText("");
            }
            holder.workerDaily.setText("工日：" + workerData.get(position).workingDays);
            holder.priceStandard.setText("工资标准：" + workerData.get(position).salaryStandards + "/工日");
            // The total is recomputed and stored on every bind, overwriting any earlier value. For
            // example, workingDays "2.5" and salaryStandards "300" give 750.0. Both strings must
            // parse as numbers, or Float.parseFloat throws NumberFormatException.
            workerData.get(position).totalSalary = Float.parseFloat(workerData.get(position).workingDays) * Float.parseFloat(workerData.get(position).salaryStandards);
            holder.totalNumber.setText(workerData.get(position).totalSalary + " 元");
            holder.et_price.setText(workerData.get(position).adjustment + "");
            // Adjusted pay is the total plus the adjustment, so 750.0 with an adjustment of -50
            // shows 700.0.
            holder.latestMoney.setText("调整后工资：" + (workerData.get(position).totalSalary + workerData.get(position).adjustment) + " 元");

            // The click opens a dialog instead of editing inline. The listener captures this
            // bind's position, and it is replaced each time the row rebinds.
            holder.et_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(AddWorkerSettlementActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                    EditText etEditPrice = view.findViewById(R.id.et_price);
                    EditDialog.getDialog(AddWorkerSettlementActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                                // Only this row's adjustment changes. notifyItemChanged rebinds
                                // the row, which refreshes both the adjustment text and the
                                // adjusted pay.
                                workerData.get(position).adjustment = Integer.parseInt(etEditPrice.getText().toString().trim());
                                notifyItemChanged(position);
                            }
                        }

                    }).show();
                }
            });

        }

        @Override
        public int getItemCount() {

            // The row count is read directly from the shared list, so bulk edits need no extra
            // bookkeeping.
            return workerData.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            /**
             * These IDs must exist in pointwork_item; findViewById returns null for any that are
             * missing.
             */
            TextView workerName, idNumber, workerType, time, workerDaily, priceStandard, totalNumber, et_price, latestMoney;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                workerName = itemView.findViewById(R.id.workerName);
                idNumber = itemView.findViewById(R.id.idNumber);
                workerType = itemView.findViewById(R.id.workerType);
                time = itemView.findViewById(R.id.time);
                workerDaily = itemView.findViewById(R.id.workerDaily);
                priceStandard = itemView.findViewById(R.id.priceStandard);
                totalNumber = itemView.findViewById(R.id.totalNumber);
                et_price = itemView.findViewById(R.id.et_price);
                latestMoney = itemView.findViewById(R.id.latestMoney);


            }
        }
    }


    /**
     * Contract rows: the total is stored as given and never computed from days. Both the total and
     * the adjustment are editable per row through the same dialog.
     */
    class BaogongAdapter extends RecyclerView.Adapter<BaogongAdapter.MyHolder> {
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baogong_item, parent, false);
           return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.workerName.setText(workerData.get(position).workerName);
            holder.idNumber.setText(workerData.get(position).idNumber);
            holder.workerType.setText(workerData.get(position).jobType);
            workerData.get(position).settlementDateStart = TextUtils.isEmpty(workerData.get(position).settlementDateStart) ? "" : workerData.get(position).settlementDateStart;
            workerData.get(position).settlementDateEnd = TextUtils.isEmpty(workerData.get(position).settlementDateEnd) ? "" : workerData.get(position).settlementDateEnd;
            if (workerData.get(position).settlementDateStart.length() == 10 && workerData.get(position).settlementDateEnd.length() == 10) {
                holder.time.setText("统计时段：" + workerData.get(position).settlementDateStart.substring(5).replace("-", ".") + "-" + workerData.get(position).settlementDateEnd.substring(5).replace("-", ".")
                );
            } else {
                holder.time.setText("");
            }
            // The total is shown as it arrived in the Intent or as last set by a dialog.
            holder.et_total_price.setText(workerData.get(position).totalSalary + "");
            holder.et_price.setText(workerData.get(position).adjustment + "");
            // Adjusted pay uses the same sum as in per-day mode, total plus adjustment.
            holder.latestMoney.setText("调整后工资：" + (workerData.get(position).totalSalary + workerData.get(position).adjustment) + " 元");

            holder.et_total_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(AddWorkerSettlementActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                    EditText etEditPrice = view.findViewById(R.id.et_price);
                    EditDialog.getDialog(AddWorkerSettlementActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                                // Only whole numbers pass the regex, so an edited total never has
                                // a fractional part.
                                workerData.get(position).totalSalary = Integer.parseInt(etEditPrice.getText().toString().trim());
                                notifyItemChanged(position);
                            }
                        }

                    }).show();
                }
            });

            holder.et_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(AddWorkerSettlementActivity.this).inflate(R.layout.layout_dialog_edit_worker_price, null);
                    EditText etEditPrice = view.findViewById(R.id.et_price);
                    EditDialog.getDialog(AddWorkerSettlementActivity.this, view, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (etEditPrice.getText().toString().trim().matches("-?\\d+")) {
                                // As with the total above, only this row's value changes, and the
                                // row rebinds to update adjusted pay.
                                workerData.get(position).adjustment = Integer.parseInt(etEditPrice.getText().toString().trim());
                                notifyItemChanged(position);
                            }
                        }
                    }).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return workerData.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            /**
             * These IDs must exist in baogong_item; findViewById returns null for any that are
             * missing.
             */
            TextView workerName, idNumber, workerType, time, et_total_price, et_price, latestMoney;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                workerName = itemView.findViewById(R.id.workerName);
                idNumber = itemView.findViewById(R.id.idNumber);
                workerType = itemView.findViewById(R.id.workerType);
                time = itemView.findViewById(R.id.time);
                et_total_price = itemView.findViewById(R.id.et_total_price);
                et_price = itemView.findViewById(R.id.et_price);
                latestMoney = itemView.findViewById(R.id.latestMoney);

            }
        }
    }


}
