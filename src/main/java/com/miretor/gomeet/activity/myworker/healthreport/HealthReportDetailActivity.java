/*
 * Shows one health report fetched by the reportId intent extra: its type, exam time, health
 * status, a grid of photos and the name of the first attachment. It also lets the user delete the
 * report, or view that first attachment as a PDF either online or after downloading it. onCreate
 * sets things up in order (title bar, views, listener, data and adapter), then loadData's
 * AsyncTask fills list and listFile on the UI thread and pushes list into the grid adapter. The
 * grid click, the file menu and the download thread all read those two lists, which hold data only
 * after a successful load. The mDialog field is shared between the download menu item and the UI
 * callbacks that downFile posts.
 */
package com.miretor.gomeet.activity.myworker.healthreport;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.OpenFileUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details screen for a single report; every server call in it sends only reportId.
 */
public class HealthReportDetailActivity extends BaseActivity {
    private GridView gv_gridview;
    /**
     * list holds photoList entries shown in the grid; listFile holds attachmentList entries, of
     * which only index 0 is ever shown or opened.
     */
    private List<MyData> list,listFile;
    private QuickAdapter<MyData> mAdapater;
    /**
     * Overwritten in initData by the intent extra, so it becomes null when the caller sends no
     * reportId.
     */
    private String reportId = "";
    /**
     * Read from the intent in buildTitleBar with true as default; together with the role check it
     * decides whether the delete button shows.
     */
    private boolean isMyWorker = true;

    /**
     * One entry of photoList or attachmentList; alias is filled only for attachments and stays
     * null for photos.
     */
    class MyData {
        public String photoId;
        public String photoPath;
        public String photoType;
        public String fileName;
        public String alias;
    }

    /**
     * Used only by the download flow; the AsyncTasks below declare their own mDialog that shadows
     * this one.
     */
    private MyLoadingDialog mDialog;
    private LinearLayout lin_healthType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail_healthreport);
        buildTitleBar();
        initView();
        setListener();
        // Must run before loadData, because loadData posts reportId and its callback clears list
        // and listFile, which are created here.
        initData();
        loadData();
    }

    private void initData() {
        listFile=new ArrayList<>();
        reportId = getIntent().getStringExtra("reportId");
        initAdapter();
    }

    private void setListener() {
        gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the URL list in the same order as list, so the clicked grid position is
                // also the index of that image in the viewer.
                List<String> mImagesLit = new ArrayList<>();
                for (MyData myData : list) {
                    mImagesLit.add(myData.photoPath);
                }
                Intent intent=new Intent(mContext, ImagesShowActivity.class);
                intent.putExtra("position",position);
                // The cast holds because mImagesLit was created as an ArrayList.
                intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) mImagesLit);
                startActivity(intent);
            }
        });
    }

    private Dialog listViewDialog;

    private void initView() {
        gv_gridview = (GridView) findViewById(R.id.gv_gridview);
        lin_healthType = (LinearLayout) findViewById(R.id.lin_healthType);
        // The health status row shows only in the isIWorker case, matching loadData, which fills
        // tv_healthType only in that same case.
        if (AppUtils.isIWorker(this)) {
            lin_healthType.setVisibility(View.VISIBLE);
        } else {
            lin_healthType.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // list is recreated on every call, while the adapter is built once because of the null
        // check.
        list = new ArrayList<MyData>();
        if (mAdapater == null) {
            // The adapter starts with no data; rows arrive later through replaceAll in loadData.
            mAdapater = new QuickAdapter<MyData>(this, R.layout.item_healthreport_detail_gridview, null) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    ImageView ponit = (ImageView) helper.retrieveView(R.id.popularity_imageView);
                    ImageUtils.setViewImage(mContext, item.photoPath, ponit);
                }
            };
        }
        gv_gridview.setAdapter(mAdapater);
    }

    private void buildTitleBar() {
        isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
        ((TextView) findViewById(R.id.tv_title)).setText("职业健康体检");
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setText("删除");
        tv_submit.setTextColor(AppResReadUtils.getXmlColor(this, R.color.red));
        // The delete button stays only when the role id is "3" and isMyWorker is true; for example
        // role "3" with isMyWorker false hides it. INVISIBLE still keeps its space in the title
        // bar.
        if(!User.getInstance().getRoleId().equals("3") || !isMyWorker) {
            tv_submit.setVisibility(View.INVISIBLE);
        }
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            // Each load shows and dismisses its own dialog, separate from the field of the same
            // name.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("reportId", reportId);
                    // Any exception is logged and null is returned, which onPostExecute treats as
                    // a network failure.
                    return WebUtil.doPost("worker/all/queryHealthReportDetail/v1", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing so the dialog closes on every path, including JSON
                // errors.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        int entrance = jobj.getInt("respCode");
                        // entry is read before respCode is checked, so a response without entry
                        // throws and is only logged, with no message to the user.
                        JSONObject entry = jobj.getJSONObject("entry");
                        if (entrance == 1) {
                            // Both lists are cleared so a repeated load replaces entries instead
                            // of appending duplicates.
                            list.clear();
                            listFile.clear();
                            JSONObject entranceCard = entry.getJSONObject("result");
                            if (AppUtils.isIWorker(HealthReportDetailActivity.this)) {
                                String reportType = JsonUtils.getJsonValue(entranceCard, "reportType", null);
                                String reportTypeStr = "";
                                // A missing reportType becomes "" so the switch does not throw;
                                // any code other than 0, 1 or 2 leaves the label empty. For
                                // example "2" shows the nucleic acid test label.
                                switch (reportType == null ? "" : reportType) {
                                    case "0":
                                        reportTypeStr = "入场体检";
                                        break;
                                    case "1":
                                        reportTypeStr = "季度体检";
                                        break;
                                    case "2":
                                        reportTypeStr = "核酸检测";
                                        break;
                                }
                                ((TextView) findViewById(R.id.tv_reportType)).setText(reportTypeStr);
                            } else {
                                // In this branch only "1" gives the entry exam label; every other
                                // value, null included, gives the exit exam label.
                                String reportType = JsonUtils.getJsonValue(entranceCard, "reportType", null);
                                ((TextView) findViewById(R.id.tv_reportType)).setText("1".equals(reportType) ? "进场体检" : "离场体检");
                            }
                            ((TextView) findViewById(R.id.tv_examinedTime)).setText(JsonUtils.getJsonValue(entranceCard, "examinedTime", null));
                            if (AppUtils.isIWorker(HealthReportDetailActivity.this)) {
                                // A missing healthStatus defaults to "0" and shows as healthy; any
                                // other value shows as abnormal.
                                String healthStatus = JsonUtils.getJsonValue(entranceCard, "healthStatus", "0");
                                ((TextView) findViewById(R.id.tv_healthType)).setText(healthStatus.equals("0") ? "健康" : "异常");
                            }
                            // isNull is true both for a missing key and for a JSON null, so either
                            // case skips the photos.
                            if (!entranceCard.isNull("photoList")) {
                                JSONArray jsonArray = entranceCard.getJSONArray("photoList");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    MyData myData = new MyData();
                                    JSONObject jobjPhoto = jsonArray.getJSONObject(i);
                                    myData.photoId = JsonUtils.getJsonValue(jobjPhoto, "photoId", null);
                                    // Concatenating with "" turns a missing path into the text
                                    // "null" instead of a null reference.
                                    myData.photoPath = "" + JsonUtils.getJsonValue(jobjPhoto, "photoPath", null);
                                    myData.photoType = JsonUtils.getJsonValue(jobjPhoto, "photoType", null);
                                    myData.fileName = JsonUtils.getJsonValue(jobjPhoto, "fileName", null);
                                    list.add(myData);
                                }
                            }
                            if (!entranceCard.isNull("attachmentList")) {
                                JSONArray jsonArray = entranceCard.getJSONArray("attachmentList");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    MyData myData = new MyData();
                                    JSONObject jobjPhoto = jsonArray.getJSONObject(i);
                                    myData.photoId = JsonUtils.getJsonValue(jobjPhoto, "photoId", null);
                                    myData.photoPath = "" + JsonUtils.getJsonValue(jobjPhoto, "photoPath", null);
                                    myData.photoType = JsonUtils.getJsonValue(jobjPhoto, "photoType", null);
                                    myData.fileName = JsonUtils.getJsonValue(jobjPhoto, "fileName", null);
                                    myData.alias = JsonUtils.getJsonValue(jobjPhoto, "alias", null);
                                    listFile.add(myData);
                                }
                                // Only the first attachment's alias is shown, which matches
                                // lin_file opening only listFile.get(0).
                                if(listFile.size()>0){
                                    ((TextView) findViewById(R.id.tv_fileName)).setText(listFile.get(0).alias);
                                }
                            }
                            // The grid is refreshed only on success; on any failure it keeps its
                            // previous contents.
                            mAdapater.replaceAll(list);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    /**
     * Posts reportId to the delete endpoint; respCode 1 closes the screen, and any other code
     * shows the server's respMsg.
     */
    private void deleteHealthReport() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("reportId", reportId);
                    return WebUtil.doPost("worker/all/deleteHealthReportByReportId/v1", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        int entrance = jobj.getInt("respCode");
                        JSONObject entry = jobj.getJSONObject("entry");
                        if (entrance == 1) {
                            // Closing the screen is the only feedback on success; no result is set
                            // for the caller.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 处理控件点击事件
     *
     * @param v
     */
    public void myclick(View v) {
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_submit:
                // The delete request runs only from the confirm button; the cancel button gets no
                // listener and just closes the dialog.
                showCustomAlertDialog("是否要删除该条体检报告？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHealthReport();
                    }
                }, "取消", null);
                break;
            case R.id.lin_file:
                // Nothing opens while listFile is empty, which covers both a report without
                // attachments and a load that has not finished or failed.
                if(listFile.size()==0){
                    return;
                }
                //选择文件方式
                listViewDialog = ListViewDialog.getDialog(this, "请选择查看文件方式", new String[]{"在线预览PDF文件", "下载查看PDF文件"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chooser closes first so it does not stay on top of the preview
                        // screen or the loading dialog.
                        listViewDialog.dismiss();
                        switch (position) {
                            //在线预览
                            case 0:
                                Intent intent = new Intent(mContext, PDFShowActivity.class);
                                // The online preview passes the attachment URL itself to
                                // PDFShowActivity, which does the fetching.
                                intent.putExtra("docPath", listFile.get(0).photoPath);
                                startActivity(intent);
                                break;
                            //下载查看
                            case 1:
                                // Stored in the field, not a local, so the callbacks posted by
                                // downFile and onDownFailed can dismiss it.
                                mDialog = new MyLoadingDialog(mContext);
                                mDialog.setTitle("请稍等");
                                mDialog.setMessage("下载中");
                                mDialog.setCanceledOnTouchOutside(false);
                                mDialog.show();
                                // The download runs off the main thread because Android disallows
                                // network I/O on the UI thread.
                                new Thread(){
                                    @Override
                                    public void run() {
                                        super.run();
                                        downFile(listFile.get(0).photoPath);
                                    }
                                }.start();
                                break;
                            default:
                                break;
                        }
                    }
                }, PopUtils.dip2px(this, 300.0F));
                listViewDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the whole response into memory, then writes it under the root path's download folder.
     * Only status 200 saves and opens the file. Other statuses and exceptions dismiss the dialog
     * and show a failure message.
     */
    private void downFile(String url) {
        HttpURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            conn.getResponseCode();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // With a one-byte buffer each read returns 1 until the end of the stream, so
                // writing the whole buffer copies exactly the bytes that were read.
                byte[] bs = new byte[1];
                int len;
                ByteArrayOutputStream fos = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    while ((len = is.read(bs)) > 0) {
                        bos.write(bs);
                    }
                } finally {
                    is.close();
                }
                // Closing the buffered stream flushes its remaining bytes into fos; toByteArray
                // below would miss them otherwise.
                bos.close();
                String sdpath = SDCardUtils.getRootPath() + "/download/";
                String[] split = url.split("/");
                // The saved name is the last path segment of the URL, for example
                // ".../files/report.pdf" gives "report.pdf".
                String fileName = split[split.length - 1];
                // The download folder has to exist already; if it does not, FileOutputStream
                // throws and the catch reports a failure.
                final File file = new File(sdpath + fileName);
                FileOutputStream fos2 = new FileOutputStream(file);
                try {
                    fos2.write(fos.toByteArray());
                } finally {
                    fos2.close();
                }
                conn.disconnect();
                Log.d("下载完成", "下载完成");
                // The result is handed back to the UI thread, and skipped when the activity is
                // finishing because the thread can outlive it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            showToastMsgShort("文件保存路径" + file.getAbsolutePath());
                            OpenFileUtils.openFileByPath(mContext, file.getAbsolutePath());
                        }
                    }
                });
            } else {
                // Any status other than 200 is reported the same way as a network error, without
                // saving anything.
                onDownFailed();
            }
        } catch (Exception e) {
            // Every exception, such as a bad URL, a read error or a file write error, ends in the
            // same failure message.
            e.getMessage();
            onDownFailed();
        } finally {
            // The finally block releases the connection on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Called from the download thread, so dialog and toast work is posted to the UI thread; it is
     * skipped if the activity is finishing.
     */
    private void onDownFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    showToastMsgShort("网络异常，请检查网络");
                }
            }
        });
    }

    /**
     * 直接打开pdf文件
     * @param file
     */
    private void openPDF(File file) {
        // A missing file does nothing at all, with no message to the user.
        if (file.exists()) {
            Log.d("打开", "打开");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From Android 7 a file URI cannot be passed to another app, so a FileProvider content
            // URI with a read grant is used there; the authority must match a provider declared
            // for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0以上 打开本地文件需要脸上代码
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mContext, "com.ningqintong.work.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // startActivity throws ActivityNotFoundException when no installed app handles
            // application/pdf; here it is only logged.
            try {
                startActivity(intent);
            } catch (Exception e) {
                //则跳出提示框，这里没有做处理
                Log.d("打开失败", "打开失败");
            }
        }
    }
}
