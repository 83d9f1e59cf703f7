/*
 * Shows a worker's training records, fetched by the worker id from the intent and displayed
 * through a QuickAdapter. The adapter's convert method fills each row and picks the colour of its
 * type tag. onCreate sets up the title bar, views and adapter, reads the worker id, attaches the
 * pull-down listener and then loads once. Later loads come only from pulling the list down.
 * loadData parses the reply on the main thread into the list the adapter was built with, then
 * toggles the empty-list hint.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerTrainData;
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

/**培训记录
 *
 */
public class TrainRecordListActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private QuickAdapter<WorkerTrainData> mAdapter;
    /**
     * Created in initAdaper before the adapter is built; afterwards loadData only clears and
     * refills it and never reassigns it.
     */
    private List<WorkerTrainData> list;
    private LinearLayout lin_hint_nomessage;
    private String workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_train_record_list);
        buildTitlbar();
        initView();
        // initData must precede loadData so the request carries the worker id. initView must
        // precede initListener, which uses listView.
        initData();
        initListener();
        // Loaded once at creation. There is no load in onResume, so coming back to this screen
        // does not refresh it.
        loadData();
    }

    private void initListener() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    private void initData() {
        workerId = getIntent().getStringExtra("workerId");
    }

    private void buildTitlbar() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("培训记录");
        // The right-hand title-bar view is hidden, so this screen offers no add action.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        lin_hint_nomessage = (LinearLayout)findViewById(R.id.lin_hint_nomessage);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        initAdaper();
    }

    private void initAdaper() {
        list = new ArrayList<WorkerTrainData>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<WorkerTrainData>(this, R.layout.list_trainrecord_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, WorkerTrainData item) {
                    // trainType is parsed as an integer, and loadData stores "0" when the key is
                    // absent. For example, 0 picks shape_flag_ori, 2 picks shape_flag_green, and 1
                    // or any other number keeps shape_flag_blue.
                    int type = Integer.parseInt(item.getTrainType());
                    int dianbackground = R.drawable.shape_flag_blue;
                    switch (type) {
                        case 0:
                            dianbackground = R.drawable.shape_flag_ori;
                            break;
                        case 1:
                            break;
                        case 2:
                            dianbackground = R.drawable.shape_flag_green;
                            break;
                    }
                    // The badge text and its background are set on the same view, tv_badtag. The
                    // creation time is shown exactly as stored by loadData.
                    helper.setText(R.id.tv_projectname, item.getProjectName())
                            .setText(R.id.tv_recordTime, item.getCreateTimeStr())
                            .setText(R.id.tv_createName,"添加人："+item.getAddName())
                            .setText(R.id.tv_remark, item.getTitle())
                            .setText(R.id.tv_badtag, item.getTrainTypeName())
                            .setBackgroundRes(R.id.tv_badtag, dianbackground);

                }
            };
            listView.setAdapter(mAdapter);
        }
    }


    public void loadData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("workerId", workerId);

                // No checked exceptions are caught here; a null return is what onPostExecute
                // treats as a network failure.
                String json = WebOkHttpApi.doPostJson("training/all/queryWorkerTrainList/v2", params);
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                if (json==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // respCode is read from the top-level object with getInt, so a missing or
                        // non-numeric code throws JSONException and skips the update.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject obj = jsonObject.getJSONObject("entry");
                        if(respCode==1){
                            list.clear();
                            JSONArray jsonArray = obj.getJSONArray("result");
                            int len = jsonArray.length();
                            WorkerTrainData data =null;
                            for (int i = 0;i<len;i++){
                                JSONObject object = jsonArray.getJSONObject(i);
                                data = new WorkerTrainData();
                                data.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
                                data.setTrainId(JsonUtils.getJsonValue(object, "trainId", null));
                                // The defaults matter here. trainType falls back to "0" so convert
                                // can parse it, and createTimeStr falls back to the fixed string
                                // "9999-99-99", which is then displayed as the time.
                                data.setTrainType(JsonUtils.getJsonValue(object, "trainType", "0"));
                                data.setCreateTimeStr(JsonUtils.getJsonValue(object, "createTimeStr", "9999-99-99"));
                                data.setContent(JsonUtils.getJsonValue(object, "content", null));
                                data.setTitle(JsonUtils.getJsonValue(object, "title", null));
                                data.setAddName(JsonUtils.getJsonValue(object, "addName", null));
                                list.add(data);
                            }
                            // An empty result array still reaches this point, leaving an empty
                            // list, and the hint below is then shown.
                            mAdapter.notifyDataSetChanged();

                            //列表为空时显示提示
                            if(list.size()>0){
                                lin_hint_nomessage.setVisibility(View.GONE);
                            }else {
                                lin_hint_nomessage.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // Codes other than 1 show the server's respMsg from entry, and the
                            // previous rows stay.
                            showToastMsgShort(obj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Stops the pull indicator on every outcome. For the initial load from onCreate,
                // no pull is in progress.
                listView.onRefreshComplete();
            }
        };
        task.execute();
    }

}
