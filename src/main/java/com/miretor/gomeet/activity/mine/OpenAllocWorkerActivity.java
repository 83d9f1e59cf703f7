/*
 * Shows a pull-to-refresh list of projects, each with an on/off switch image, and lets the user
 * flip the switch for one project. onCreate builds the views, binds a QuickAdapter to the shared
 * list, wires the refresh listener, then calls loadData. loadData posts to the server on a
 * background thread and refills that list in place. Tapping a switch runs openWorkerProject, which
 * posts the opposite state and, on success, calls loadData again so the switch shows the server's
 * state.
 */
package com.miretor.gomeet.activity.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开启工人分配
 */
public class OpenAllocWorkerActivity extends BaseActivity {

  private PullToRefreshListView listview;
  private QuickAdapter<MyData> mAdapter;
  private List<MyData> list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_alloc_worker);
    // initView must run before initData and setliserner because both use listview. loadData comes
    // last because its result handler clears list and notifies mAdapter, and initData creates
    // both.
    buildTitleBar();
    initView();
    initData();
    setliserner();
    loadData();
  }

  private void buildTitleBar() {
    ((TextView) findViewById(R.id.center_view)).setText("开启工人分配");
    findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
  }

  private void initData() {
    initAdaper();
  }

  private void setliserner() {
    // Only a pull down from the top of the list starts a refresh, and the listener below reloads
    // the whole list.
    listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
      }
    });
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      }
    });
  }

  private void initView() {
    listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
    // The list shows this view in place of rows while the adapter has no items, for example before
    // the first load finishes or when the server returns an empty result.
    listview.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center, listview, false));

  }

  private void initAdaper() {
    // The adapter holds this exact list object, and loadData clears and refills it in place so
    // that notifyDataSetChanged picks up the new rows.
    list = new ArrayList<MyData>();
    if (mAdapter == null) {
      mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_open_alloc_workers, list) {
        @Override
        protected void convert(BaseAdapterHelper helper, final MyData item) {


          // A project whose openStatus is "1" shows the on image; any other value shows the off
          // image.
          helper.setText(R.id.tv_projectName, item.projectName).setImageResource(R.id.ivbtn_iosswitch,
              item.openStatus.equals("1") ? R.drawable.ios_switch_on : R.drawable.ios_switch_off);

          helper.setOnClickListener(R.id.ivbtn_iosswitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Sends the opposite of the current state: "1" becomes "0", and any other value
              // becomes "1". The row is not changed here; it is redrawn after openWorkerProject
              // reloads the list.
              openWorkerProject(item.projectId, item.openStatus.equals("1") ? "0" : "1");
            }
          });
        }
      };
      listview.setAdapter(mAdapter);
    }
  }


  /**
   * Posts projectId and operate while a loading dialog covers the screen. On respCode 1 it reloads
   * the list; otherwise it toasts respMsg from entry. A null or empty response, which includes the
   * null left by an exception in doInBackground, gives a fixed failure toast, and a JSON parse
   * error is only printed.
   */
  public void openWorkerProject(final String projectId, final String operate) {
    new AsyncTask<Void, Void, String>() {
      private MyLoadingDialog mDialog;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        mDialog = new MyLoadingDialog(mContext);
        mDialog.setTitle("请稍等");
        mDialog.setMessage("请稍后");
        mDialog.show();
      }

      @Override
      protected String doInBackground(Void... params) {
        try {
          Map<String, String> maps = new HashMap<>();
          maps.put("projectId", projectId);
          maps.put("operate", operate);
          return WebUtil.doPost("module/project/updateCloseOrOpenDistributiveWorker/v1", maps);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismissed before any parsing so the dialog closes on every path, parse errors included.
        mDialog.dismiss();
        if (result != null && !"".equals(result)) {
          try {
            JSONObject job = new JSONObject(result);
            int respCode = getRespCode(job);
            // entry is read before the code is checked, so a response without it throws
            // JSONException and neither branch runs.
            JSONObject entry = job.getJSONObject("entry");
            if (respCode == 1) {
              loadData();
            } else {
              showToastMsgShort(entry.getString("respMsg"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          showToastMsgShort("访问服务器失败");
        }
      }
    }.execute();
  }

  /**
   * 加载数据
   */
  public void loadData() {
    new AsyncTask<Void, Void, String>() {
      private MyLoadingDialog mDialog;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        mDialog = new MyLoadingDialog(mContext);
        mDialog.setTitle("请稍等");
        mDialog.setMessage("请稍后");
        mDialog.show();
      }

      @Override
      protected String doInBackground(Void... params) {
        try {
          HashMap<String, String> maps = new HashMap<String, String>();
          // The request carries only the parameters that putRoleIdAndCurrId puts into maps.
          putRoleIdAndCurrId(maps);
          return WebUtil.doPost("module/subcontractor/querySubcontractorDistributiveWorkerProject/v1", maps);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        mDialog.dismiss();
        if (result != null && !"".equals(result)) {
          JSONObject job;
          try {
            job = new JSONObject(result);
            int respCode = getRespCode(job);
            JSONObject entry = job.getJSONObject("entry");
            if (respCode == 1) {
              // Cleared only on success, so a rejected or failed load leaves the previous rows on
              // screen.
              list.clear();
              JSONArray jsonArray = entry.getJSONArray("result");
              JSONObject json;
              for (int i = 0, size = jsonArray.length(); i < size; i++) {
                json = jsonArray.getJSONObject(i);
                MyData entity = new MyData();
                entity.projectName = JsonUtils.getJsonValue(json, "projectName", null);
                entity.subcontractorId = JsonUtils.getJsonValue(json, "subcontractorId", null);
                entity.openStatus = JsonUtils.getJsonValue(json, "openStatus", null);
                entity.projectId = JsonUtils.getJsonValue(json, "projectId", null);
                list.add(entity);
              }
              mAdapter.notifyDataSetChanged();
            } else {
              showToastMsgShort(entry.getString("respMsg"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          showToastMsgShort("访问服务器失败");
        }
        // Placed after the try and the else branch so the pull-to-refresh indicator is reset after
        // every handled outcome: success, rejection, parse error or no response.
        listview.onRefreshComplete();
      }
    }.execute();
  }

  /**
   * One row of the list, filled from an element of entry.result; openStatus keeps the raw string
   * that the switch compares with "1".
   */
  class MyData {
    public String projectName;
    public String subcontractorId;
    public String openStatus;
    public String projectId;
  }
}
