/*
 * Lets the user pick a job type for one worker and saves it to the server. onCreate reads the
 * worker id from the intent, puts an empty string adapter on the list, then fills it with the
 * display values of the job-type dictionary entries held in list. Tapping a row sends that entry's
 * code, together with the worker id, in a background POST. The screen closes when the server
 * reports success.
 */
package com.miretor.gomeet.activity.myworker.info;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditjobTypeGovActivity extends BaseActivity {

    private String workerId;
    private ListView listView;
    private android.widget.ArrayAdapter<String> adapter;
    /**
     * Dictionary entries in the same order as the adapter rows, so a tapped row's position indexes
     * straight into this list.
     */
    private List<LocalParseJsonUtils.Dist> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jobtypegov);
        buildTitlbar();
        initData();
        // initView must run before loadDataJobs, because loadDataJobs adds rows to the adapter
        // that initView creates.
        initView();
        loadDataJobs();

    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
    }

    private void buildTitlbar() {
        TextView centerText = (TextView) findViewById(R.id.center_view);
        centerText.setText("选择岗位类型");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_listview);
        adapter = new ArrayAdapter<String>(this, R.layout.list_text_item_workerjob);
        setAdapterData();
        listView.setAdapter(adapter);
        setListViewListener();
    }

    private void loadDataJobs() {
        // Each entry's dictValue becomes a row label, and its dictCode is what gets sent when that
        // row is tapped. For example, tapping the third row sends list.get(2).dictCode.
        list = LocalParseJsonUtils.getInstance().getDistCommon(LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE);
        for (LocalParseJsonUtils.Dist dist : list) {
            adapter.add(dist.dictValue);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the chosen code as jobTypeGov for workerId while a loading dialog covers the screen. A
     * network exception is caught and returns null, which is shown as a network toast.
     */
    protected void upDate(final String adminType) {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> areaMap = new HashMap<String, String>();
                    areaMap.put("workerId", workerId);
                    areaMap.put("jobTypeGov", adminType);
                    String path = "worker/subcontractor/updateWorkerInfo/v1";
                    String responseText = WebUtil.doPost(path, areaMap);
                    return responseText;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // The entry object is read before the code is checked, so a response without
                    // it throws JSONException, which is only logged. By then the dialog is already
                    // dismissed and the screen stays open.
                    JSONObject jsonEntry = json.getJSONObject("entry");
                    int respCode = getRespCode(json);

                    // Code 1 closes the screen, 899 shows a parameter-error toast, and any other
                    // code shows the server's respMsg from entry.
                    if (respCode == 1) {
                        finish();
                    } else if (respCode == 899) {
                        showToastMsgShort("参数异常");
                    } else {
                        showToastMsgShort(jsonEntry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void setListViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                upDate(list.get(position).dictCode);

            }
        });
    }

    private void setAdapterData() {
    }
}
