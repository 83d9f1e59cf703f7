/*
 * Lets the user settle a face sign-in that did not match, in one of two ways: type an ID-card
 * number that is uploaded with the captured photo, or pick a worker from the selected project's
 * list. onCreate reads the photo path and project from the launching Intent, builds both panels
 * and starts loading the worker list, while myclick switches panels and starts submission. Each
 * submission runs an AsyncTask that disables the submit, retake and list controls while the
 * request is in flight. It then reads a JSON reply of respCode plus entry.respMsg and in most
 * cases finishes the activity. A matched worker is shown in a dialog that the handler closes,
 * along with the screen, five seconds later.
 */
package com.miretor.gomeet.activity.sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.WorkerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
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

public class NoMatchingActivity extends BaseActivity {

    private String name;
    private String mid;
    private String subProjectId;

    private LinearLayout lin_idNumberPhoto;
    private LinearLayout lin_workerlist;
    //已选不匹配的人脸图片
    private ImageView ivPhoto, takePhoneAgain;
    private EditText et_idnum;
    private TextView submit;
    private TextView tv_workerprojectname;

    //选择不匹配已选人脸照片存的地址
    private String photoImageUrl;
    //已选项目id
    private String projectId;
    //显示已选项目名称
    private String projectName;

    /**
     * Holds the worker-info dialog from showWorkerInfo so that reStartScan can dismiss it before
     * finishing.
     */
    AlertDialog alerBuilder;
    private EditText etSearch;
    private PullToRefreshListView lvWorkers;
    /**
     * Result of the last filterData call; when the search text is empty it is the same list object
     * as dataList.
     */
    private List<Worker> filterDateList;
    private WorkerAdapter myWorkerAdapter;
    /**
     * Scratch reference reused for each Worker built while parsing the list response.
     */
    private Worker worker;
    /**
     * Full worker list from the last successful load and the source that filterData searches; the
     * adapter starts out sharing this list.
     */
    protected List<Worker> dataList = new ArrayList<Worker>();

    /**
     * Runs on the main thread; showWorkerInfo posts what 17 five seconds after showing its dialog,
     * and receiving it closes the dialog and the activity through reStartScan.
     */
    Handler handlertime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 17) {
                reStartScan();
            }
        }
    };


    /**
     * Order matters: initView reads projectId and projectName from the Intent before
     * initWorkerView shows the name and loadWorkerData sends the id. initWorkerView must also
     * create lvWorkers before loadWorkerData's callback calls onRefreshComplete on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nomatching);
        buildTitlbar();
        initView();
        initWorkerView();
        loadWorkerData();
    }

    private void buildTitlbar() {
        ((TextView) findViewById(R.id.center_view)).setText("匹配人脸");
        findViewById(R.id.right_view).setVisibility(View.GONE);
    }

    private void initView() {
        // Any of these extras may be absent and therefore null; photoImageUrl is checked before
        // use, but projectId is sent as is.
        Intent intent = this.getIntent();
        photoImageUrl = intent.getStringExtra("photoImageUrl");
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");

        lin_idNumberPhoto = (LinearLayout) findViewById(R.id.lin_nomatching_idnumberphoto);
        lin_workerlist = (LinearLayout) findViewById(R.id.lin_nomatching_workerlist);

        ivPhoto = (ImageView) findViewById(R.id.iv_show_signphoto);
        et_idnum = (EditText) findViewById(R.id.et_idnum);
        submit = (TextView) findViewById(R.id.tv_submit);
        takePhoneAgain = (ImageView) findViewById(R.id.tv_againtake);

        // The ImageView reports zero width and height until it has been laid out, and setPic
        // divides by them, so decoding waits for the first global layout.
        ivPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the photo is decoded once rather than on every later
                // layout pass.
                ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (photoImageUrl != null && SDCardUtils.isFileExists(photoImageUrl)) {
                    setPic(photoImageUrl);
                }
            }
        });


    }

    /**
     * Checks run in order and stop at the first failure with a toast: a blank trimmed number, then
     * a number that IdcardValidator.isValidatedAllIdcard rejects.
     */
    private boolean validate() {
        if ((et_idnum.getText().toString().trim() == null) || "".equals(et_idnum.getText().toString().trim())) {
            showToastMsgShort("请输入身份证号码");
            return false;
        }
        if (!IdcardValidator.isValidatedAllIdcard(et_idnum.getText().toString().trim())) {
            showToastMsgShort("身份证格式不合格");
            return false;
        }
        return true;
    }

    public void myclick(View v) {
        // Dispatches on view id: the two radio ids swap which panel is visible, submit uploads
        // only after validate passes, and retake just finishes, which returns to the previous
        // screen.
        switch (v.getId()) {
            //左侧身份证匹配view
            case R.id.rbtn_nomatching_left:
                lin_idNumberPhoto.setVisibility(View.VISIBLE);
                lin_workerlist.setVisibility(View.GONE);
                break;
            //右侧已选项目工人名单view
            case R.id.rbtn_nomatching_right:
                lin_idNumberPhoto.setVisibility(View.GONE);
                lin_workerlist.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                if (validate()) {
                    upDataSignPhotoBitmap();
                }
                break;
            case R.id.tv_againtake:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK redraws the stored photo path; any other code or
        // result puts the placeholder portrait in its place.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setPic(photoImageUrl);
        } else {
            ivPhoto.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.portrait_big));
        }
    }

    /**
     * Decodes in two passes so that a large photo is never loaded at full size. The first pass,
     * with inJustDecodeBounds set, reads only the dimensions. The second decodes with inSampleSize
     * set to the smaller of the width and height ratios.
     */
    private void setPic(String path) {
        // 取得并缩小bitmap
        int targetW = ivPhoto.getWidth();
        int targetH = ivPhoto.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // 只读取图片尺寸
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // 找出缩放因子
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        // 读取图片
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
        ivPhoto.setImageBitmap(bitmap);
    }

    /*员工人脸签到*/
    public void upDataSignPhotoBitmap() {
        // Signs in by ID number: posts the number, the project id and the photo file, then handles
        // the reply the same way upDataSignByWorker does.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NoMatchingActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在压缩图片并提交数据");
                mDialog.show();

                // Blocks a second submission or a list pick while this request runs; onPostExecute
                // turns the controls back on.
                submit.setClickable(false);
                takePhoneAgain.setClickable(false);

                lvWorkers.getRefreshableView().setEnabled(false);
                lvWorkers.getRefreshableView().setClickable(false);

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> goBean = new HashMap<String, String>();
                Map<String, String> file = new HashMap<String, String>();
                // A missing photo file skips the request and returns the sentinel
                // "filenotfound999", which keeps this case apart from null, the result of a failed
                // post.
                if (SDCardUtils.isFileExists(photoImageUrl)) {
                    file.put("idImage", photoImageUrl);
                    goBean.put("idNumber", et_idnum.getText().toString().trim());
                    goBean.put("projectId", projectId);
                    try {
                        // Multipart post: idNumber and projectId go as form fields, and the photo
                        // path goes under idImage as the file part.
                        return WebUtil.doPostWithImage(mContext, "worker/queryworkerByidNumberV1", goBean, file);

                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    return "filenotfound999";
                }
                // Reached only when the post threw; onPostExecute reports null as a network error.
                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (NoMatchingActivity.this == null)
                    return;
                // Once the activity is finishing, nothing here runs, so the dialog and the
                // disabled controls are left as they are.
                if (NoMatchingActivity.this.isFinishing())
                    return;
                if (null != mDialog) {
                    mDialog.dismiss();
                }

                submit.setClickable(true);
                takePhoneAgain.setClickable(true);

                lvWorkers.getRefreshableView().setEnabled(true);
                lvWorkers.getRefreshableView().setClickable(true);

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // Only the photo path can produce this sentinel; its toast replaces any JSON
                    // parsing.
                    if ("filenotfound999".equals(result)) {
                        showToastMsgShort("未能找到拍照照片，请确认是否拍照");
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        // Codes 1, 988, 104020 and 956 all toast respMsg and finish. Code 998
                        // shows the worker dialog if one is returned. Any other code toasts
                        // respMsg and keeps the screen open so the user can try again.
                        if (respCode == 1) {
                            showToastMsgShort(respMsg);
                            finish();
                        } else if (respCode == 988) {
                            showToastMsgShort(respMsg);
                            finish();
                        } else if (respCode == 998) {
                            // When a worker is returned, the activity stays open behind the dialog
                            // until the handler message closes it; without a worker it finishes
                            // right away. respMsg is shown as a toast in both cases.
                            if (!entry.isNull("worker")) {
                                JSONObject list = entry.getJSONObject("worker");
                                String name = JsonUtils.getJsonValue(list, "name", null);
                                String time = JsonUtils.getJsonValue(list, "time", null);
                                String idimage = JsonUtils.getJsonValue(list, "idImage", null);
                                showWorkerInfo(name, time, idimage);
                            } else {
                                showToastMsgShort("没有这个工人");
                            }

                            showToastMsgShort(respMsg);
                            if (entry.isNull("worker")) {
                                finish();
                            }
                        } else if (respCode == 104020) {
                            showToastMsgShort(respMsg);
                            finish();
                        } else if (respCode == 956) {
                            showToastMsgShort(respMsg);
                            finish();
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

    /**
     * 上传已选人脸签到
     *
     * @param workerId
     */
    public void upDataSignByWorker(final String workerId) {
        // Signs in by a worker picked from the list: a plain post of workerId and projectId with
        // no photo. The reply handling repeats upDataSignPhotoBitmap's, so a change to response
        // codes has to be made in both places.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NoMatchingActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();

                submit.setClickable(false);
                takePhoneAgain.setClickable(false);

                lvWorkers.getRefreshableView().setEnabled(false);
                lvWorkers.getRefreshableView().setClickable(false);

            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> goBean = new HashMap<String, String>();
                // workerId is the id of the tapped list row, taken from the adapter's item for
                // that position.
                goBean.put("workerId", workerId);
                goBean.put("projectId", projectId);
                try {
                    return WebUtil.doPost("worker/queryWorkerSign", goBean);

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

                submit.setClickable(true);
                takePhoneAgain.setClickable(true);

                lvWorkers.getRefreshableView().setEnabled(true);
                lvWorkers.getRefreshableView().setClickable(true);

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        String respMsg = entry.getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort(respMsg);
                            finish();
                        } else if (respCode == 988) {
                            showToastMsgShort(respMsg);
                            finish();
                        } else if (respCode == 998) {
                            if (!entry.isNull("worker")) {
                                JSONObject list = entry.getJSONObject("worker");
                                String name = JsonUtils.getJsonValue(list, "name", null);
                                String time = JsonUtils.getJsonValue(list, "time", null);
                                String idimage = JsonUtils.getJsonValue(list, "idImage", null);
                                showWorkerInfo(name, time, idimage);
                            } else {
                                showToastMsgShort("没有这个工人");
                            }

                            showToastMsgShort(respMsg);
                            if (entry.isNull("worker")) {
                                finish();
                            }
                        } else if (respCode == 104020) {
                            showToastMsgShort(respMsg);
                            finish();
                        } else if (respCode == 956) {
                            showToastMsgShort(respMsg);
                            finish();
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

    /**
     * Builds the dialog from a custom layout showing the returned face image, name and time, with
     * the project name taken from the Intent, not from the reply. It then starts the five-second
     * auto-close.
     */
    private void showWorkerInfo(final String name, final String time, final String idimage) {
        LayoutInflater inflater = LayoutInflater.from(NoMatchingActivity.this);
        View view = inflater.inflate(R.layout.toast_show_workerinfo_view_face, null);
        final ImageView ivFace = (ImageView) view.findViewById(R.id.iv_worker_face);
        TextView tvName = (TextView) view.findViewById(R.id.tv_show_worker_name);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_show_worker_time);
        TextView tvProjectName = (TextView) view.findViewById(R.id.tv_show_worker_projectname);
        // A null or empty idimage falls back to the bundled portrait, so the dialog always shows
        // an image.
        if (idimage != null && !"".equals(idimage)) {
            Glide.with(this).load("" + idimage).into(ivFace);
        } else {
            ivFace.setImageResource(R.drawable.portrait_big);
        }
        tvName.setText(name);
        tvTime.setText(time);
        tvProjectName.setText(projectName);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alerBuilder = builder.create();
        alerBuilder.setView(view);
        alerBuilder.show();
        // 1000 * 5 = 5000 ms; the handler reacts only to what 17.
        handlertime.sendEmptyMessageDelayed(17, 1000 * 5);
    }


    /**
     * Dismisses the stored dialog before finishing so that its window does not outlive the
     * activity. If the activity is already finishing, the call does nothing.
     */
    public void reStartScan() {
        if (isFinishing()) {
            return;
        } else {
            if (alerBuilder != null) {
                alerBuilder.dismiss();
            }
            finish();
        }
    }

    /**
     * 初始化已选择项目工人view
     */
    private void initWorkerView() {
        // Sets up the worker panel: project title, a pull-to-refresh list whose adapter starts on
        // dataList, row taps that sign in, and a search box.
        tv_workerprojectname = (TextView) findViewById(R.id.tv_workerprojectname);
        tv_workerprojectname.setText(projectName);
        lvWorkers = (PullToRefreshListView) findViewById(R.id.act_worker_all_lv_list);
        myWorkerAdapter = new WorkerAdapter(NoMatchingActivity.this, dataList);
        lvWorkers.setAdapter(myWorkerAdapter);
        etSearch = (EditText) findViewById(R.id.act_worker_all_et_serach);
        // PULL_FROM_START allows only a pull-down gesture, and each pull reloads the whole list
        // from the server.
        lvWorkers.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        lvWorkers.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadWorkerData();
            }
        });
        lvWorkers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is position minus one, which skips the header row the
                // pull-to-refresh list puts in front of the items.
                upDataSignByWorker(myWorkerAdapter.getItem(position - 1).getWorkerId());
            }
        });

        // Filters on every text change, so each keystroke searches the last loaded dataList again.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当edittext中的内容改变时执行该方法
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * An empty query shows dataList itself. Otherwise it keeps workers whose name contains the
     * query as a case-sensitive substring; "Li" matches "Li Ming" but not "lily". getName() is
     * called on every worker, so names must be non-null.
     */
    protected void filterData(String filterStr) {
        filterDateList = new ArrayList<Worker>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = dataList;
        } else {
            filterDateList.clear();
            for (Worker item : dataList) {
                if (item.getName().indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(item);
                }
            }
        }
        myWorkerAdapter.updateListView(filterDateList);
    }

    /**
     * 加载已选择项目工人数据
     */
    private void loadWorkerData() {
        // Loads the project's workers for the current user's subcontractor id. The reply's
        // entry.list is an array of groups, each with a leader name and a workerList, and it is
        // flattened into one list of Workers, each tagged with its group's leader name.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(NoMatchingActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> goBean = new HashMap<String, String>();
                    goBean.put("subcontractorId", User.getInstance().getSubcontractorid());
                    goBean.put("projectId", projectId);
                    return WebUtil.doPost("worker/listV1", goBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // 关闭加载对话框
                mDialog.dismiss();
                // Runs on success and on failure, so the pull-down indicator always stops.
                lvWorkers.onRefreshComplete();
                // dataList is replaced only after a complete load, so search filters only against
                // the latest response.
                List<Worker> newList = new ArrayList<Worker>();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray array = entry.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject list = array.getJSONObject(i);
                                // getString and getJSONArray throw when a key is missing, which
                                // ends parsing at that point; dataList keeps its old contents
                                // because newList is assigned only after the loops finish.
                                String leaderName = list.getString("name");
                                JSONArray workerList = list.getJSONArray("workerList");
                                for (int k = 0; k < workerList.length(); k++) {
                                    JSONObject list1 = workerList.getJSONObject(k);
                                    String workerName = list1.getString("name");
                                    String workerId = list1.getString("workerId");
                                    String isTeamLeader = list1.getString("isTeamLeader");
                                    String headImage = list1.getString("idimage");
                                    // publicTreasuryStatus is optional in the reply and "01" is
                                    // passed as its default.
                                    String pts = JsonUtils.getJsonValue(list1, "publicTreasuryStatus", "01");
                                    worker = new Worker();
                                    // A JSON null read through getString comes back as the text
                                    // "null", so that case, along with an empty or null value, is
                                    // stored as an empty head image.
                                    if (headImage == null || "".equals(headImage) || "null".equals(headImage)) {
                                        worker.setHeadImage("");
                                    } else {
                                        worker.setHeadImage("" + headImage);
                                    }

                                    worker.setLeaderName(leaderName);
                                    worker.setWorkerId(workerId);
                                    worker.setName(workerName);
                                    worker.setIsTeamLeader(isTeamLeader);
                                    worker.setPublicTreasuryStatus(pts);

                                    newList.add(worker);
                                }
                            }
                            dataList = newList;
                            // A successful reload shows the full list even if search text is
                            // present; filtering applies again only on the next text change.
                            myWorkerAdapter.updateListView(dataList);
                        } else {
                            // A non-1 respCode only shows respMsg, and the earlier list stays in
                            // place.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }


}
