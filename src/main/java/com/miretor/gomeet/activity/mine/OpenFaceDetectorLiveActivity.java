/*
 * Lists projects with an on/off switch for one project function and lets the user toggle it per
 * project. onCreate sets up the views, binds a QuickAdapter to the shared list, wires
 * pull-to-refresh, then calls loadData. loadData asks the server for projects using the
 * subcontractor id from the User singleton and refills the list in place. A switch tap calls
 * openWorkerProject with the opposite state, and a successful reply triggers loadData so the
 * switch reflects the server.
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
import com.miretor.gomeet.domain.User;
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
 * 开启人脸防伪功能
 */
public class OpenFaceDetectorLiveActivity extends BaseActivity {

  private PullToRefreshListView listview;
  private QuickAdapter<MyData> mAdapter;
  private List<MyData> list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_facedetector_open);
    buildTitleBar();
    // initView runs first because initData and setliserner both use listview. loadData runs last
    // since its handler needs list and mAdapter, which initData creates.
    initView();
    initData();
    setliserner();
    loadData();
  }

  private void buildTitleBar() {
    ((TextView) findViewById(R.id.center_view)).setText("人脸防伪功能开启");
    findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
  }

  private void initData() {
    initAdaper();
  }

  private void setliserner() {
    // Refresh is started only by pulling down from the top, and it reloads the whole list through
    // loadData.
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
    // The list shows this view whenever the adapter is empty, such as before the first load
    // returns or when the server sends no projects.
    listview.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center, listview, false));

  }

  private void initAdaper() {
    // The adapter keeps a reference to this list, so loadData must clear and add to it rather than
    // assign a new list.
    list = new ArrayList<MyData>();
    if (mAdapter == null) {
      mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_openlightproject, list) {
        @Override
        protected void convert(BaseAdapterHelper helper, final MyData item) {


          // The on image is shown only when openStatus equals "1"; every other value shows off.
          helper.setText(R.id.tv_projectName, item.projectName).setImageResource(R.id.ivbtn_iosswitch,
              item.openStatus.equals("1") ? R.drawable.ios_switch_on : R.drawable.ios_switch_off);

          helper.setOnClickListener(R.id.ivbtn_iosswitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Requests the inverse of the shown state: "1" sends "0", anything else sends "1".
              // The image changes only after the reload that follows a successful reply.
              openWorkerProject(item.projectId, item.openStatus.equals("1") ? "0" : "1");
            }
          });
        }
      };
      listview.setAdapter(mAdapter);
    }
  }


  /**
   * Runs the toggle request off the UI thread with a loading dialog shown. respCode 1 reloads the
   * list; any other code toasts respMsg from entry; a null or empty reply, including one caused by
   * an exception in doInBackground, shows the fixed failure toast.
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
          // Object values let type go as the integer 5 next to the string values projectId and
          // operate.
          Map<String, Object> maps = new HashMap<>();
          maps.put("projectId", projectId);
          maps.put("type", 5);
          maps.put("operate", operate);
          return WebOkHttpApi.doPostJson("module/subcontractor/modifyProjectFunc/v1", maps);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismissed first so the dialog closes whether parsing succeeds or throws.
        mDialog.dismiss();
        if (result != null && !"".equals(result)) {
          try {
            JSONObject job = new JSONObject(result);
            int respCode = getRespCode(job);
            // Read before respCode is tested, so a reply lacking entry throws JSONException and no
            // toast or reload happens.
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
          // subcontractorId comes from the User singleton, and type 5 and payFlag 1 are sent as
          // integers with it.
          Map<String, Object> maps = new HashMap<>();
          maps.put("subcontractorId", User.getInstance().getSubcontractorid());
          maps.put("type", 5);
          maps.put("payFlag", 1);
          return WebOkHttpApi.doPostJson("project/subcontractor/queryOpenFuncProject/v1", maps);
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
              // Only a successful reply clears the list; a rejected or failed load keeps the old
              // rows.
              list.clear();
              JSONArray jsonArray = entry.getJSONArray("result");
              JSONObject json;
              for (int i = 0, size = jsonArray.length(); i < size; i++) {
                json = jsonArray.getJSONObject(i);
                MyData entity = new MyData();
                entity.projectName = JsonUtils.getJsonValue(json, "projectName", null);
                entity.subcontractorId = JsonUtils.getJsonValue(json, "subcontractorId", null);
                // The switch state is read from the key open and stored in openStatus, which
                // convert and the click handler compare with "1".
                entity.openStatus = JsonUtils.getJsonValue(json, "open", null);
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
        // Sits outside the try and the else branch so the pull-to-refresh indicator is reset after
        // success, rejection, a parse error or no response.
        listview.onRefreshComplete();
      }
    }.execute();
  }

  /**
   * One project row built from an element of entry.result; all four fields are kept as raw
   * strings.
   */
  class MyData {
    public String projectName;
    public String subcontractorId;
    public String openStatus;
    public String projectId;
  }
}
