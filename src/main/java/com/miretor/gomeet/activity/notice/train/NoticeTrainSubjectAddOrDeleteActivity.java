/*
 * Manages training subjects: loads them from the server, filters them by name, lets rows be
 * checked, adds a new subject through an input dialog and deletes the checked ones. Rows are
 * MyData items whose isCheck field mirrors each row's checkbox, and checkData and doBtnDelete read
 * those fields from the adapter's currently shown data. Subjects passed in under "listSubjectdata"
 * are blocked from deletion. A successful add or delete calls loadData again, which rebuilds every
 * row unchecked. While any request runs, the add and delete buttons stop taking clicks.
 */
package com.miretor.gomeet.activity.notice.train;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.domain.SubjectData;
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

/**
 * @see 培训科目管理界面
 */
public class NoticeTrainSubjectAddOrDeleteActivity extends BaseActivity {

    private PullToRefreshListView listview;
    /**
     * Built once in initAdaper and bound to the list view; filterData and loadData swap its
     * contents through replaceAll.
     */
    private QuickAdapter<MyData> mAdapter;
    /**
     * All subjects from the last successful load; the search filter always starts from this list.
     */
    private List<MyData> list;
    private TextView btn_add;
    private TextView btn_delete;
    private List<MyData> filterDateList;// 筛选后列表
    /**
     * Subjects already chosen by the caller, used only to refuse deleting them.
     */
    private List<SubjectData> listSubjectdata;
    private EditText mNameSearch;
    private LinearLayout lin_hint_nomessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_train_subject_addordelete);
        buildTitleBar();
        initView();
        initData();
        setliserner();
        loadData();
    }

    private void initData() {
        listSubjectdata = (List<SubjectData>) getIntent().getSerializableExtra("listSubjectdata");
        initAdaper();
    }

    private void initAdaper() {
        // The list is reset on each call, but the adapter is created only once, so a second call
        // would not rebind it to the new list.
        list = new ArrayList<MyData>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(NoticeTrainSubjectAddOrDeleteActivity.this,
                    R.layout.list_item_notice_train_subject, list) {

                @Override
                protected void convert(final BaseAdapterHelper helper,
                                       final MyData data) {
                    helper.setText(R.id.tv_name, data.subjectName)
                            .setChecked(R.id.cb_check, data.isCheck)
                            .setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Writes the checkbox state back to the item at this row's
                                    // position, so a check survives view recycling and is seen by
                                    // checkData and doBtnDelete.
                                    mAdapter.getData().get(helper.getPosition()).isCheck = isChecked;
                                }
                            });

                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    private void buildTitleBar() {
        TextView tv_center = (TextView) findViewById(R.id.center_view);
        tv_center.setText("编辑科目");
        View myleft = findViewById(R.id.right_view);
        myleft.setVisibility(View.INVISIBLE);
    }

    private void setliserner() {
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        mNameSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * @see 模糊查询
     */
    protected void filterData(String filterStr) {
        // Empty text shows every loaded subject; otherwise it keeps names containing the text,
        // case-sensitively.
        filterDateList = new ArrayList<MyData>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (MyData sortModel : list) {
                String name = sortModel.subjectName;
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // After this, checks are read from the filtered rows only, so checked subjects hidden by
        // the search are not deleted.
        mAdapter.replaceAll(filterDateList);
    }


    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        btn_add = (TextView) findViewById(R.id.btn_add);
        btn_delete = (TextView) findViewById(R.id.btn_delete);
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
    }


    /**
     * Collects the ids of checked rows among the rows currently shown; for example, with rows a
     * (checked), b, c (checked) it returns [a, c], and with none checked, or no rows, it returns
     * null.
     */
    private List<String> checkData() {
        List<MyData> list = mAdapter.getData();
        List<String> listId = null;
        if (list != null) {
            if (list.size() != 0) {
                listId = new ArrayList<String>();
                for (MyData dcdata : list) {
                    if (dcdata.isCheck) {
                        listId.add(dcdata.subjectId);
                    }
                }
                if (listId.size() != 0) {
                    return listId;//返回的值带有值的时候才是有选择
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                // Both buttons are disabled until the response arrives, so add or delete cannot
                // act on a list that is being replaced.
                btn_add.setClickable(false);
                btn_delete.setClickable(false);
            };

            @Override
            protected String doInBackground(Void... params) {
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    putRoleIdAndCurrId(map);
                    String json = WebUtil.doPost("notification/train/subject/querySubjectList", map);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The buttons are re-enabled on every path, including network failure.
                btn_add.setClickable(true);
                btn_delete.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // The shown rows are emptied before parsing, so a bad response leaves an empty
                    // list instead of stale rows.
                    list.clear();
                    mAdapter.replaceAll(list);
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = object.getInt("respCode");
                        JSONObject entry = object.getJSONObject("entry");

                        if (respCode == 1) {

                            // A fresh list whose items all start unchecked, so checks from before
                            // an add or delete are dropped.
                            list = new ArrayList<MyData>();
                            JSONArray result_data = entry.getJSONArray("result");
                            int datas = result_data.length();
                            for (int i = 0; i < datas; i++) {
                                JSONObject data = result_data.getJSONObject(i);
                                MyData itemdata = new MyData();
                                itemdata.subjectId = JsonUtils.getJsonValue(data, "subjectId", null);//科目ID
                                itemdata.subjectName = JsonUtils.getJsonValue(data, "subjectName", null);//科目名称
                                itemdata.isCheck = false;

                                list.add(itemdata);
                            }

                            // Re-applies the current search text to the newly loaded list.
                            filterData(mNameSearch.getText().toString());
                            // The empty hint depends on the unfiltered count, so a search with no
                            // matches does not show it.
                            lin_hint_nomessage.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Ends the pull-to-refresh spinner whatever the outcome.
                listview.onRefreshComplete();//刷新完毕
            };
        }.execute();
    }

    /**
     * Posts the new name; on success it reloads the whole list, which also clears all checks.
     */
    public void addSubject(final String subjectName) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                btn_add.setClickable(false);
                btn_delete.setClickable(false);
            };

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    putRoleIdAndCurrId(map);
                    map.put("subjectName", subjectName);
                    // On failure the server's respMsg is shown, and the list stays unchanged.
                    String json = WebUtil.doPost("notification/train/subject/insertTrainSubject", map);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                btn_add.setClickable(true);
                btn_delete.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = object.getInt("respCode");
                        JSONObject entry = object.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort("添加成功");
                            loadData();
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.execute();
    }

    /**
     * Sends the given subject ids in one request; on success it reloads the list.
     */
    public void deleteSubject(final List<String> checkData) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                btn_add.setClickable(false);
                btn_delete.setClickable(false);
            };

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    putRoleIdAndCurrId(map);
                    Gson gson = new Gson();
                    // The ids travel as a single JSON array string, for example ["a","b"].
                    map.put("subjectIds", gson.toJson(checkData));
                    String json = WebUtil.doPost("notification/train/subject/deleteSubject", map);
                    return json;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                btn_add.setClickable(true);
                btn_delete.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = object.getInt("respCode");
                        JSONObject entry = object.getJSONObject("entry");

                        if (respCode == 1) {
                            showToastMsgShort("删除成功");
                            loadData();
                        }else{
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.execute();
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Blank input from the dialog is ignored, so no request is sent.
                showEditDialog("请输入新增科目名称", "确定", new EditDialogListener() {
                    @Override
                    public void doDialogClick(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            addSubject(content);
                        }
                    }
                });
                break;
            case R.id.btn_delete:
                doBtnDelete();
                break;
        }
    }

    /**
     * @see 删除选中的科目
     */
    private void doBtnDelete() {
        List<MyData> data = mAdapter.getData();
        boolean isshow = false;
        if (data != null) {
            if (data.size() != 0) {
                for (MyData model : data) {
                    if (model.isCheck) {// 判断是否有被选中的没有
                        for (SubjectData subjectdata : listSubjectdata) {
                            if (subjectdata.subjectId.equals(model.subjectId)) {
                                isshow = true;
                                showAlertDialogMessage("不能删除已选择的培训科目",
                                        "知道了", null);
                                break;
                            }
                        }
                        if (isshow) {
                            break;
                        }
                    }
                }
            }
        }
        if (isshow) {
            return;
        }

        List<String> checkData = checkData();
        if (checkData != null) {
            deleteSubject(checkData);
        } else {
            showToastMsgShort("请选择数据");
        }
    }

    /**
     * One row: the id sent to the server, the name shown and filtered on, and the checkbox state.
     */
    class MyData {
        public String subjectId;
        public String subjectName;
        public boolean isCheck = false;
    }

}
