/*
 * Lets the user pick a subcontractor from a searchable list fetched from the server, then edit
 * that subcontractor's workers on a separate screen while keeping one combined worker selection
 * across all subcontractors. Every onResume calls loadManagerData, which refills list and passes
 * it through filterData to the adapter. Tapping a row sends only the matching subset of
 * listWorkerData to NoticeTrainWorkerListActivity under request code 0. A result of 102 is merged
 * back into listWorkerData, and the commit button returns the whole selection with result code 19.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 通知培训 公司列表
 */
public class TrainWorkerContractListAvtivity extends BaseActivity {

  /**
   * list holds the full server result. searchList is whatever was last handed to the adapter:
   * either list itself, when the search is empty, or a new filtered list.
   */
  public List<ContractDataModel> list = new ArrayList<>();
  public List<ContractDataModel> searchList = new ArrayList<>();
  public RecyclerView recyclerView;
  public ListAdapter adapter;
  public String projectId = "";
  public String subcontractorId = "";
  /**
   * listWorkerData is the combined selection for every subcontractor. nextListWorkerData holds one
   * subcontractor's workers, either sent to or returned from the worker screen.
   */
  public List<WorkerInfo> listWorkerData = new ArrayList<>();
  public List<WorkerInfo> nextListWorkerData = new ArrayList<>();
  public EditText mNameSearch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_train_worker_contract_list);
    findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        finish();
      }
    });
    findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        // Returns the combined selection for all subcontractors, not only the last one edited.
        intent.putExtra("listWorkerdata", (Serializable) listWorkerData);
        setResult(19, intent);
        finish();
      }
    });
    mNameSearch = findViewById(R.id.et_name_serach);
    mNameSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every keystroke against the current contents of list.
        filterData(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    projectId = getIntent().getStringExtra("projectId");
    // Replaces the empty default with the selection list taken from the caller's intent.
    listWorkerData = (List<WorkerInfo>) getIntent().getSerializableExtra("listWorkerdata");
    recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // The adapter starts out bound to list itself, which stays empty until the first load
    // finishes.
    adapter = new ListAdapter(list);

    recyclerView.setAdapter(adapter);
  }

  /**
   * @param text 搜索关键字
   * @des 搜索函数
   */
  protected void filterData(String text) {
    // With empty text the adapter gets list itself. Otherwise it gets a new list of the matching
    // items.
    searchList = new ArrayList<>();
    if (TextUtils.isEmpty(text)) {
      searchList = list;
    } else {
      searchList.clear();
      for (ContractDataModel item : list) {

        // Case-sensitive substring match anywhere in the name, so the text "建" matches "中建一局". An
        // item whose contractName is empty matches no non-empty search.
        if (item.contractName.indexOf(text.toString()) != -1) {
          searchList.add(item);
        }
      }
    }
    // upData swaps the adapter's list reference and redraws every row.
    adapter.upData(searchList);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, including the return from the worker sub-screen. The reload
    // reapplies the current search text before handing the list to the adapter.
    loadManagerData();
  }

  /**
   * Posts the project filter (subProjectStatus "01", under "1") from a background task. A loading
   * dialog covers the screen from onPreExecute until onPostExecute.
   */
  public void loadManagerData() {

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
      protected String doInBackground(Void... params) {
        Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("subProjectStatus", "01");
        params1.put("projectId", projectId);
        params1.put("under", "1");

        try {

          return WebOkHttpApi.doPostJson(
              "subproject/subcontractor/querySubcontractorSuperiorLevel/v1",
              params1);
        } catch (Exception e) {
          e.printStackTrace();
          // Any exception becomes null, which onPostExecute reports as a network error toast.
          return null;
        }
      }

      @Override
      protected void onPostExecute(String obj) {
        super.onPostExecute(obj);
        mDialog.dismiss();
        if (obj == null) {
          showToastMsgShort("网络异常，请检查网络，查不到项目经理");

        } else {
          try {
            JSONObject rootJson = new JSONObject(obj);
            int respCode = getRespCode(rootJson);
            // entry is read before the response code is checked, so a reply without entry throws
            // JSONException and is only logged, with no toast.
            JSONObject entryJson = rootJson.getJSONObject("entry");
            if (respCode == 1) {
              // Clearing first keeps repeated resumes from duplicating rows.
              list.clear();
              JSONArray resultArray = entryJson.getJSONArray("result");
              int size = resultArray.length();
              for (int i = 0; i < size; i++) {
                JSONObject resultJson = resultArray.getJSONObject(i);
                ContractDataModel item = new ContractDataModel();
                // Missing fields default to empty strings rather than failing the whole parse.
                item.subcontractorId = JsonUtils.getJsonValue(resultJson, "subcontractorId", "");
                item.contractName = JsonUtils.getJsonValue(resultJson, "contractName", "");
                list.add(item);
              }

              filterData(mNameSearch.getText().toString());
            } else {
              showToastMsgShort(entryJson.getString("respMsg"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }.execute();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 0 comes from a row tap; result code 102 is the worker screen's confirmed return.
    if (requestCode == 0 && resultCode == 102) {
      subcontractorId = data.getStringExtra("subcontractorId");

      nextListWorkerData = (List<WorkerInfo>) data.getSerializableExtra("listWorkerdata");
      // First pass: adds every returned worker that contains(), and therefore WorkerInfo.equals,
      // does not already find in the selection.
      for (int i = 0; i < nextListWorkerData.size(); i++) {
        if (!listWorkerData.contains(nextListWorkerData.get(i))) {
          listWorkerData.add(nextListWorkerData.get(i));
        }
      }
      // Second pass: drops workers of this subcontractor that the sub-screen removed. i--
      // re-checks the index that the next element shifted into. Example: [A(s1), B(s2)] with s1
      // returning [C] becomes [A, B, C] after merging, then [B, C].
      for (int i = 0; i < listWorkerData.size(); i++) {
        WorkerInfo workerInfo = listWorkerData.get(i);
        if (workerInfo.getSubcontractorId().equals(subcontractorId)
            && !nextListWorkerData.contains(workerInfo)) {
          listWorkerData.remove(workerInfo);
          i--;
        }
      }
    }
  }

  /**
   * Binds rows to whichever list upData last supplied, so item positions refer to the filtered
   * view.
   */
  class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyHolder> {
    List<ContractDataModel> adapterList;

    ListAdapter(List<ContractDataModel> adapterList) {
      this.adapterList = adapterList;
    }

    void upData(List<ContractDataModel> adapterList) {
      this.adapterList = adapterList;
      notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item, parent, false);
      MyHolder holder = new MyHolder(view);
      return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
      holder.textView.setText(adapterList.get(position).contractName);
      holder.textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(TrainWorkerContractListAvtivity.this,NoticeTrainWorkerListActivity.class);
          // Sends only the already-selected workers whose subcontractorId matches the tapped row,
          // so the worker screen starts with them preselected.
          nextListWorkerData = new ArrayList<>();
          for (WorkerInfo workerInfo : listWorkerData) {
            if(workerInfo.getSubcontractorId().equals(adapterList.get(position).subcontractorId)) {
              nextListWorkerData.add(workerInfo);
            }
          }
          intent.putExtra("listWorkerdata",
              (Serializable) nextListWorkerData);
          intent.putExtra("projectId", projectId);
          intent.putExtra("subcontractorId", adapterList.get(position).subcontractorId);
          intent.putExtra("subcontractorName", adapterList.get(position).contractName);
          // Request code 0 is what onActivityResult checks for.
          startActivityForResult(intent,0);
        }
      });
    }

    @Override
    public int getItemCount() {
      return adapterList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
      TextView textView;

      public MyHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.item);
      }
    }
  }
}
