/*
 * Lists the attachments of one contract, identified by the "contractId" extra. The list is fetched
 * from electronicContract/queryEnclosureList/v1 on every onResume, and a loading dialog covers the
 * request. The activity owns a single list instance that the adapter also holds. A successful
 * response empties and refills that instance in place, then asks the adapter to redraw.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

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

public class ContractAttachmentActivity extends BaseActivity {

  /**
   * Replaced in onCreate by the intent extra; it becomes null if the extra is missing.
   */
  public String contractId = "";
  public RecyclerView recyclerView;
  public AttachmentAdapter adapter;
  public List<AttachmentData> list = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_attachment);
    findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    Intent intent = getIntent();
    contractId = intent.getStringExtra("contractId");
    recyclerView = findViewById(R.id.attachment_list_recyclerview);
    adapter = new AttachmentAdapter(this,list);
    LinearLayoutManager layout = new LinearLayoutManager(this);
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layout);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Because onResume follows onCreate, this also runs the first load, and it reloads each time
    // the screen comes back to the front.
    loadData();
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
        mDialog = new MyLoadingDialog(ContractAttachmentActivity.this);
        mDialog.setTitle("请稍等");
        mDialog.setMessage("正在获取数据");
        mDialog.show();
      }

      @Override
      protected String doInBackground(Void... params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("contractId", contractId);
        // Runs off the main thread. A null return is treated below as a network failure.
        return WebOkHttpApi.doPost("electronicContract/queryEnclosureList/v1", map);
      }

      @Override
      protected void onPostExecute(String result) {
        super.onPostExecute(result);
        mDialog.dismiss();
        // A null result skips parsing and leaves the current list unchanged.
        if (result == null) {
          // 服务器异常
          showToastMsgShort("网络异常，请检查网络");
          return;
        }
        try {
          JSONObject objResult = new JSONObject(result);
          int respCode = getRespCode(objResult);
          // Entry is read before the code check, so a response without it ends in the
          // JSONException branch.
          JSONObject entry = objResult.getJSONObject("entry");
          if (respCode == 1) {
            // 刷新列表数据
            List<AttachmentData> newList = new ArrayList<>();
            JSONArray array2 = entry.getJSONArray("result");
            int size = array2.length();
            for (int i = 0; i < size; i++) {
              JSONObject obj = array2.getJSONObject(i);
              AttachmentData d = new AttachmentData();
              d.contractId = JsonUtils.getJsonValue(obj, "contractId", "");
              d.enclosureId = JsonUtils.getJsonValue(obj, "enclosureId", "");
              d.enclosureName = JsonUtils.getJsonValue(obj, "enclosureName", "");
              d.enclosureUrl = JsonUtils.getJsonValue(obj, "enclosureUrl", "");
              newList.add(d);
            }
            // Clearing and refilling keeps the same instance the adapter was built with. upData
            // then gets that same reference back and triggers a full redraw.
            list.clear();
            list.addAll(newList);
            adapter.upData(list);

          } else {
            // For any code other than 1, the message is read from entry, not from the top-level
            // object.
            showToastMsgShort(entry.getString("respMsg"));
          }
        } catch (JSONException ex) {
          ex.printStackTrace();
          showToastMsgShort("出现异常");
        }

      }
    }.execute();
  }
}
