/*
 * Lists sub-projects still waiting for a rating and submits one rating at a time. The list reloads
 * on every onResume and on each pull-down from the top. Tapping a row remembers its subProjectId
 * and opens an EvaluateProDialog. The dialog's confirm callback posts the star value for that
 * remembered id. After a successful rating the screen closes if only one entry was listed;
 * otherwise the list is fetched again.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.EvaluateAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EvaluateProDialog;
import com.miretor.gomeet.domain.EvaluateProData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private View emptyView;

    private EvaluateAdapter adapter;
    /**
     * The same instance is given to the adapter. loadData clears and refills it in place and then
     * calls notifyDataSetChanged, which keeps the adapter in step.
     */
    private List<EvaluateProData> list;

    private String subProjectId; // 子项目id，提交评价时传递给服务器
    private String commenta;
    private RatingBar eva_ratingBar;
    private TextView tvContraName;
    private TextView tvProName;
    private TextView tv_dialog_submit;
    private View view_eva_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_evaluate);
        buildTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well as every return to this screen, so initView must already have
        // set up listview and adapter in onCreate.
        loadData();

    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("待评价列表");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_pro_evaluate);
        // Inflated with the list as parent only for layout params; it is not attached by this
        // call.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
        listview.setEmptyView(emptyView);

        list = new ArrayList<EvaluateProData>();
        adapter = new EvaluateAdapter(this, list);
        listview.setAdapter(adapter);

        // Only a pull from the start triggers onRefresh; there is no load-more at the end.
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
                // The tap position is treated as one past the list index, because the
                // pull-to-refresh list puts its header row at position 0. The first data row
                // therefore maps to list.get(0). The id is kept in a field because the dialog
                // callback only receives the dialog.
                subProjectId = list.get(position - 1).getSubProjectId();
                showEvaluateDialog(list.get(position - 1).getProName(), list.get(position - 1).getContraName());
            }
        });
    }

    public void showEvaluateDialog(String proName, String contraName) {
        EvaluateProDialog.getDialog(this, proName, contraName, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                EvaluateProDialog dia = (EvaluateProDialog) dialog;
                // The float rating is turned into text, so 4 stars is sent as "4.0" and three and
                // a half as "3.5".
                float rating = dia.getEva_ratingBar().getRating();
                commentSubProject(subProjectId, rating + "");
            }
        }).show();
    }

    /**
     * Posts with no parameters and shows no loading dialog. The pull-to-refresh indicator is the
     * only sign of progress.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String url = "subproject/project/listProjectNotCommentV1";// 待评价列表
                    String result;
                    // Only ClientProtocolException and IOException are caught here, and both lead
                    // to the null result and the network error toast.
                    result = WebUtil.doPost(url, null);
                    return result;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = getRespCode(object);
                        JSONObject entryObject = object.getJSONObject("entry");
                        // respMsg is read before the code check, so a reply without it fails
                        // parsing even when the code is 1, and the list stays unchanged.
                        String respMsg = entryObject.getString("respMsg");
                        if (code == 1) {
                            list.clear();
                            // Unlike the optional values below, a missing listSubProject array
                            // throws and is caught by the JSONException handler.
                            JSONArray array = entryObject.getJSONArray("listSubProject");
                            int len = array.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject subObject = array.getJSONObject(i);
                                EvaluateProData data = new EvaluateProData();
                                // Missing fields are stored as null rather than as empty strings.
                                data.setSubProjectId(JsonUtils.getJsonValue(subObject, "subProjectId", null));
                                data.setContraName(JsonUtils.getJsonValue(subObject, "contractorName", null));
                                data.setProName(JsonUtils.getJsonValue(subObject, "projectName", null));
                                data.setProPay(JsonUtils.getJsonValue(subObject, "projectPay", null));
                                data.setProScope(JsonUtils.getJsonValue(subObject, "projectScope", null));
                                list.add(data);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Reached on the success, error and network failure paths alike, so the pull
                // indicator always stops.
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * The parameters shadow the fields of the same names, so the values captured at call time are
     * the ones posted.
     */
    public void commentSubProject(final String subProjectId, final String commenta) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                // commenta carries the rating text built in the dialog callback.
                map.put("commenta", commenta);
                map.put("subProjectId", subProjectId);
                try {
                    String url = "subproject/project/commentSubProject";
                    String result;
                    result = WebUtil.doPost(url, map);
                    return result;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = getRespCode(object);
                        JSONObject entryObject = object.getJSONObject("entry");
                        String respMsg = entryObject.getString("respMsg");
                        if (code == 1) {
                            showToastMsgShort("评价成功");
                            if (list.size() == 1) {// 如果只有一条信息，评价完了直接结束掉
                                finish();
                            } else {
                                // Refetching the list from the server is what removes the entry
                                // just rated.
                                loadData();
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }


}
