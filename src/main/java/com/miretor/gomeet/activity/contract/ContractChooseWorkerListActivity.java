/*
 * Lets the user pick a worker for a contract from the workers of one project and subcontractor,
 * fetched from electronicContract/queryWorkerList/v2. onCreate builds the title bar, reads the
 * intent extras, creates an empty list, and then starts the request whose result fills that list.
 * Typing in the search box filters rows by a name substring. The filtered list only changes what
 * the adapter shows, while the selection is tracked separately as worker ids in choosedList.
 * Submitting returns, with result code 1, the WorkerInfo objects from the full list whose ids are
 * selected.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractChooseWorkerListActivity extends BaseActivity {

  private ChooseWorkerListAdapter adapter;

  private List<WorkerInfo> list;

  /**
   * Holds worker ids, not positions, so a selection survives filtering and reloads. It is seeded
   * from the workers passed in and may then hold several ids; the first row tap cuts it to exactly
   * one.
   */
  private List<String> choosedList = new ArrayList<>();

  private RecyclerView listview;

  private int count = 0;

  private String projectId = "";

  /**
   * When true, doNext lets the user submit with no worker selected.
   */
  private boolean isWorkerNull = false;

  private String subString;

  public TextView projectNameText;
  public String projectName = "";
  public String subcontractorId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_choose_worker_contract_list);
    buildTitleBar();
    initView();
    loadData();
  }

  private void buildTitleBar() {
    TextView titleView = (TextView) this.findViewById(R.id.center_view);
    titleView.setText("选择工人");
    this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
  }


  private void initView() {

    EditText et_name_serach = (EditText) findViewById(R.id.et_name_serach);
    et_name_serach.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterData(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    listview = (RecyclerView) findViewById(R.id.worker_list_recyclerView);

    LinearLayoutManager layout = new LinearLayoutManager(this);
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    listview.setLayoutManager(layout);

    Intent intent = getIntent();
    List<WorkerInfo> listWorkerdata =
        (List<WorkerInfo>) intent.getSerializableExtra("listWorkerdata");
    // Preselects the ids of any workers the caller already chose, so their rows show checked once
    // the list loads.
    if (listWorkerdata != null && !listWorkerdata.isEmpty()) {
      for (WorkerInfo workerInfo : listWorkerdata) {
        choosedList.add(workerInfo.getWorkerId());
      }
    }
    projectId = intent.getStringExtra("projectId");

    projectName = intent.getStringExtra("projectName");
    subcontractorId = intent.getStringExtra("subcontractorId");
    projectNameText = (TextView) findViewById(R.id.projectNameText);
    projectNameText.setText(projectName);


    isWorkerNull = intent.getBooleanExtra("isWorkerNull", false);

    list = new ArrayList<>();

    adapter = new ChooseWorkerListAdapter(this, list);

    listview.setAdapter(adapter);
  }

  protected void filterData(String subString) {

    List<WorkerInfo> workerInfoList = new ArrayList<>();

    // With an empty query the adapter gets the full list itself, not a copy, so it again shares
    // the instance that loadData clears and refills.
    if (TextUtils.isEmpty(subString)) {
      workerInfoList = list;
    } else {

      for (WorkerInfo workerInfo : list) {
        // Matching is a case-sensitive substring test on the name; for example, query "an" keeps
        // "Lan" and "Dan" but not "AN".
        if (workerInfo.getName().contains(subString)) {
          workerInfoList.add(workerInfo);
        }
      }
    }

    adapter.upData(workerInfoList);

  }

  /**
   * Only the submit button's id leads anywhere; clicks from any other view do nothing.
   */
  public void myclick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.btn_submit:
        doNext();
        break;
    }
  }

  private void doNext() {

    List<WorkerInfo> chooseList = new ArrayList<>();

    if (choosedList != null && !choosedList.isEmpty()) {
      // Walks the full list, not the filtered one, so a selected worker hidden by the current
      // search is still returned. Ids with no matching loaded worker are dropped.
      for (WorkerInfo workerInfo : list) {
        if (choosedList.contains(workerInfo.getWorkerId())) {
          chooseList.add(workerInfo);
        }
      }
    }



    // An empty pick is refused unless the caller set isWorkerNull, in which case an empty list is
    // returned.
    if (chooseList.isEmpty() && !isWorkerNull) {
      showToastMsgShort("请选择工人");
      return;
    }

    Intent intent = new Intent();
    intent.putExtra("listWorkerdata", (Serializable) chooseList);
    // Result code 1, with the chosen workers under the same "listWorkerdata" key that this screen
    // reads on entry.
    setResult(1, intent);
    finish();
  }

  class ChooseWorkerListAdapter extends RecyclerView.Adapter<ChooseWorkerListAdapter.MyHolder> {
    private Context context;
    private List<WorkerInfo> list;

    public ChooseWorkerListAdapter(Context context, List<WorkerInfo> list) {
      this.context = context;
      this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_contract_choose_worker, parent, false);
      return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

      holder.tv_workername.setText(list.get(position).getName());
      // The contractor label is hidden only when publicTreasuryStatus is exactly "02"; the empty
      // default from parsing keeps it visible.
      holder.tv_contractorname
          .setVisibility(list.get(position).getPublicTreasuryStatus().equals("02") ? View.GONE : View.VISIBLE);
      holder.idNumber.setText(list.get(position).getIdNumber());
      holder.phone.setText(list.get(position).getPhone());
      // The checkbox is recomputed from choosedList on every bind, so recycled rows do not carry
      // an old check.
      holder.cb_check.setChecked(choosedList.contains(list.get(position).getWorkerId()));
      // 点击事件
      holder.item.setOnClickListener(v -> {
        // Only workers with a phone number can be picked. A pick replaces any earlier ones, which
        // makes selection single-choice, and the full redraw updates every checkbox.
        if (!TextUtils.isEmpty(list.get(position).getPhone())) {
          choosedList.clear();
          choosedList.add(list.get(position).getWorkerId());
          notifyDataSetChanged();
        } else {
          showToastMsgShort("没有手机号，不能选择！");
        }

      });
    }

    @Override
    public long getItemId(int position) {
      return position;
    }


    @Override
    public int getItemCount() {
      return list.size();
    }


    /**
     * 数据刷新 把整个集合传递过来
     *
     * @param list
     */
    public void upData(List<WorkerInfo> list) {
      // Keeps the passed reference, which filterData gives as either a fresh filtered list or the
      // activity's own list.
      this.list = list;
      notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
      public TextView tv_workername;
      public TextView tv_contractorname;
      public TextView phone;
      public CheckBox cb_check;
      public TextView idNumber;
      public LinearLayout item;

      public MyHolder(View itemView) {
        super(itemView);
        tv_workername = itemView.findViewById(R.id.tv_workername);
        tv_contractorname = itemView.findViewById(R.id.tv_contractorname);
        phone = itemView.findViewById(R.id.phone);
        cb_check = itemView.findViewById(R.id.cb_check);
        idNumber = itemView.findViewById(R.id.idNumber);
        item = itemView.findViewById(R.id.item);
      }
    }
  }

  public void loadData() {
    new AsyncTask<Void, Void, String>() {
      @Override
      protected void onPreExecute() {
        super.onPreExecute();
      }

      @Override
      protected String doInBackground(Void... params) {
        String result = null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId", projectId);
        // The request key is "subContractorId" with a capital C, while the extra read in initView
        // is "subcontractorId".
        map.put("subContractorId", subcontractorId);
        result = WebOkHttpApi.doPost("electronicContract/queryWorkerList/v2", map);
        return result;
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) {
          showToastMsgShort("网络异常，请检查网络");
        } else {
          // The list is cleared before parsing, even when the response turns out to be an error
          // code or bad JSON; no redraw follows in those cases.
          list.clear();
          try {
            JSONObject objResult = new JSONObject(result);
            int respCode = objResult.getInt("respCode");
            JSONObject entry = objResult.getJSONObject("entry");
            if (respCode == 1) {

              JSONArray array2 = entry.getJSONArray("result");
              int size = array2.length();
              for (int i = 0; i < size; i++) {
                JSONObject obj = array2.getJSONObject(i);
                WorkerInfo info = new WorkerInfo();
                info.setWorkerId(JsonUtils.getJsonValue(obj, "workerId", ""));
                info.setName(JsonUtils.getJsonValue(obj, "workerName", ""));
                info.setIdNumber(JsonUtils.getJsonValue(obj, "idNumber", ""));
                info.setPhone(JsonUtils.getJsonValue(obj, "phone", ""));
                // workerStatus is given "02" as its default, and the other fields an empty string.
                info.setWorkerStatus(JsonUtils.getJsonValue(obj, "workerStatus", "02"));
                info.setPublicTreasuryStatus(JsonUtils.getJsonValue(obj, "publicTreasuryStatus", ""));

                list.add(info);
              }
              // Passing the activity's list gives the adapter the unfiltered data, so text still
              // in the search box is not applied again.
              adapter.upData(list);
            } else {
              showToastMsgShort(entry.getString("respMsg"));
            }
          } catch (JSONException ex) {
            // Parse errors are only logged; no message is shown to the user.
            ex.printStackTrace();
          }
        }
      }
    }.execute();
  }
}
