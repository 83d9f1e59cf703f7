/*
 * Shows one milestone's detail screen. The milestone id from the launching intent drives a
 * background POST, and its JSON reply fills four text views and a grid of photo URLs. Tapping a
 * photo opens a full-screen viewer at that index. The title-bar button asks for confirmation, then
 * posts a delete that closes the screen on success. The file row offers an online PDF preview or a
 * download, which runs on a plain thread, saves the body under the storage root's download folder
 * and returns to the UI thread to dismiss the shared loading dialog and open the file.
 */
package com.miretor.gomeet.activity.myproject.milepost;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.healthreport.PDFShowActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppResReadUtils;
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
 * 里程碑详情
 */
public class MilePostDetailActivity extends BaseActivity {
    /**
     * Grid adapter over photo URL strings. It is created once and reused, and its contents are
     * swapped with replaceAll after each detail load.
     */
    private QuickAdapter<String> mAdapater;
    private GridView gv_gridview;
    /**
     * Photo URLs from the last successful detail load. It is cleared and refilled on each load and
     * copied into the viewer intent on a tap.
     */
    private List<String> list;
    /**
     * Loading dialog used only by the download path. It is shown on the UI thread before the
     * worker thread starts and dismissed through runOnUiThread on success or failure; the
     * AsyncTasks keep their own dialogs instead.
     */
    private MyLoadingDialog mDialog;
    private String milestoneId = "";
    /**
     * Files offered by the file row. While it is empty the file row does nothing, and only the
     * first element's photoPath is ever used.
     */
    private List<MyData> listFile;//下载文件列表
    /**
     * Kept in a field so the item listener created inside the dialog can dismiss it after a
     * choice.
     */
    private Dialog listViewDialog;
    /**
     * Read from the intent with a default of true; when it is false the delete button is hidden.
     */
    private boolean isMyWorker = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail_milepost);
        // The order matters: initView must look up the grid before setListener and initAdapter use
        // it, and initData must set milestoneId and the lists before loadData posts and fills
        // them.
        buildTitleBar();
        initView();
        setListener();
        initData();
        loadData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        listFile = new ArrayList<>();
        // This may be null if the extra is absent; it is sent as is in both the detail and the
        // delete requests.
        milestoneId = getIntent().getStringExtra("milestoneId");
        initAdapter();
    }

    /**
     * 点击图片查看大图
     */
    private void setListener() {
        // Grid positions match indices into list because the adapter is filled from that same
        // list.
        gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the URLs into a fresh ArrayList, the type putStringArrayListExtra takes,
                // so the viewer gets the full set and starts at the tapped index.
                List<String> list1 = new ArrayList<>();
                for (String strings : list) {
                    list1.add(strings);
                }
                Intent intent = new Intent(mContext, ImagesShowActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) list1);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置layout
     */
    private void initView() {
        gv_gridview = (GridView) findViewById(R.id.gv_gridview);
    }

    /**
     * adapter初始化
     */
    private void initAdapter() {
        // Reset on each call, before the adapter is filled from it.
        list = new ArrayList<String>();
        if (mAdapater == null) {
            // Starts with no data; cells appear once loadData calls replaceAll, and each cell
            // loads its URL into the item image view through ImageUtils.
            mAdapater = new QuickAdapter<String>(this, R.layout.item_healthreport_detail_gridview, null) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    ImageView th_imageview = helper.retrieveView(R.id.popularity_imageView);
                    ImageUtils.setViewImage(mContext, item, th_imageview);
                }
            };
        }
        gv_gridview.setAdapter(mAdapater);
    }

    /**
     * 标题栏
     */
    private void buildTitleBar() {
        // The flag must be read here, before the role check below uses it.
        isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("里程碑");
        TextView bt_hearthreport = (TextView) findViewById(R.id.tv_submit);
        bt_hearthreport.setVisibility(View.VISIBLE);
        bt_hearthreport.setText("删除");
        bt_hearthreport.setTextColor(AppResReadUtils.getXmlColor(this, R.color.red));
        // Delete stays visible only when the current user's role id is "3" and the screen was
        // opened with isMyWorker true; otherwise INVISIBLE hides it while keeping its layout
        // space.
        if (!User.getInstance().getRoleId().equals("3") || !isMyWorker) {
            bt_hearthreport.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 详情数据加载
     */
    private void loadData() {
        // POSTs the milestone id on a background thread and applies the reply on the UI thread.
        // The task's own dialog blocks outside taps for the duration.
        new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("milestoneId", milestoneId);
                    // Any protocol or I/O failure is printed and turned into a null result, which
                    // onPostExecute reports as a network error.
                    return WebUtil.doPost("module/subcontractor/queryMilestoneDetail/v1", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result1) {
                super.onPostExecute(result1);
                // Dismissed first so the dialog closes on every outcome, including parse failures.
                mDialog.dismiss();
                if (result1 == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject result = new JSONObject(result1);
                        int respCode = result.getInt("respCode");
                        // entry is read before the code is checked, so a reply without it throws
                        // and is only printed, with no toast.
                        JSONObject data = result.getJSONObject("entry");
                        // Only code 1 counts as success; any other code shows entry.respMsg.
                        if (respCode == 1) {
                            // Cleared before refilling so a repeated load does not append to the
                            // previous contents.
                            list.clear();
                            listFile.clear();
                            JSONObject jsonObject = data.getJSONObject("result");
                            ((TextView) findViewById(R.id.tv_projectName)).setText(JsonUtils.getJsonValue(jsonObject, "projectName", null));
                            ((TextView) findViewById(R.id.tv_examinedTime)).setText(JsonUtils.getJsonValue(jsonObject, "time", null));
                            ((TextView) findViewById(R.id.tv_titleShow)).setText(JsonUtils.getJsonValue(jsonObject, "title", null));
                            ((TextView) findViewById(R.id.tv_content)).setText(JsonUtils.getJsonValue(jsonObject, "content", null));
                            // A missing or null photoList leaves the grid empty. Each element is
                            // stored as a string, so a two-element array gives two grid cells.
                            if (!jsonObject.isNull("photoList")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("photoList");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    list.add("" + jsonArray.getString(i));
                                }
                            }
                            // Swaps the adapter's data for the new list and redraws the grid.
                            mAdapater.replaceAll(list);
                        } else {
                            showToastMsgShort(data.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 删除该条里程碑
     */
    private void deleteHealthReport() {
        // Uses the same request and reply shape as loadData but against the delete endpoint. On
        // code 1 the screen closes, and the list screen reloads in its onResume.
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
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("milestoneId", milestoneId);
                    return WebUtil.doPost("module/subcontractor/deleteMilestoneByMilestoneId/v1", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result1) {
                super.onPostExecute(result1);
                mDialog.dismiss();
                if (result1 == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject result = new JSONObject(result1);
                        int respCode = result.getInt("respCode");
                        JSONObject data = result.getJSONObject("entry");
                        if (respCode == 1) {
                            // Nothing is refreshed here; closing returns to the previous screen.
                            finish();
                        } else {
                            showToastMsgShort(data.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Dispatches clicks by view id. Back closes the screen, the title button asks before deleting,
     * and the file row picks a PDF viewing mode.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return://返回
                finish();
                break;
            case R.id.tv_submit://删除
                // The delete request runs only after the confirm button; cancel passes a null
                // listener and just closes the dialog.
                showCustomAlertDialog("是否要删除该记录？", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHealthReport();
                    }
                }, "取消", null);
                break;
            case R.id.lin_file:
                // With no files there is nothing to offer, so the tap is ignored.
                if (listFile.size() == 0) return;
                // Offers two fixed choices, at positions 0 and 1, in a dialog 300dp wide converted
                // to pixels.
                listViewDialog = ListViewDialog.getDialog(MilePostDetailActivity.this, "请选择查看文件方式", new String[]{"在线预览PDF文件", "下载查看PDF文件"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long wz) {
                        // Dismissed before acting so it does not stay on top of the next screen or
                        // the loading dialog.
                        listViewDialog.dismiss();
                        switch (pos) {
                            case 0:
                                Intent intent = new Intent(mContext, PDFShowActivity.class);
                                // Position 0 hands the first file's path to the PDF viewer screen.
                                intent.putExtra("docPath", listFile.get(0).photoPath);
                                startActivity(intent);
                                break;
                            case 1:
                                // Position 1 stores the dialog in the activity field so downFile
                                // and onDownloadFailed can dismiss it from the UI thread later.
                                mDialog = new MyLoadingDialog(mContext);
                                mDialog.setTitle("请稍等");
                                mDialog.setMessage("下载中");
                                mDialog.setCanceledOnTouchOutside(false);
                                mDialog.show();
                                // Network I/O runs on a plain worker thread; downFile posts all UI
                                // work back through runOnUiThread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        downFile(listFile.get(0).photoPath);
                                    }
                                }.start();
                                break;
                        }
                    }
                }, PopUtils.dip2px(this, 300));
                listViewDialog.show();
                break;
        }
    }

    /**
     * Fields of one downloadable file; only photoPath is read in this class.
     */
    class MyData {
        public String photoPath;
        public String photoId;
        public String fileName;
        public String alias;
        public String photoType;
    }

    /**
     * Must run off the UI thread. It sends a GET and, on HTTP 200, reads the whole body into
     * memory, saves it and opens it; any other status or any exception goes to onDownloadFailed.
     */
    private void downFile(String url) {
        HttpURLConnection httpURLConnection = null;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url1 = new URL(url);//下载文件的地址
            httpURLConnection = (HttpURLConnection) url1.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            httpURLConnection.getResponseCode();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpURLConnection.getInputStream();
                // One-byte buffer: read returns 1 for each byte and -1 at end of stream, so the
                // loop writes exactly the bytes received.
                byte[] bs = new byte[1];
                int len = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(baos);
                len = is.read(bs);
                //读取下载的文件到byteoutputstream里面
                while (len > 0) {
                    bos.write(bs);
                    len = is.read(bs);
                }
                // Closing the buffered stream flushes its remaining bytes into baos; without it,
                // toByteArray could miss the tail of the file.
                bos.close();
                // The file name is the URL's last path segment. ".../files/report.pdf" splits on
                // "/" to end with "report.pdf" and is saved as root + "/download/report.pdf",
                // replacing any existing file of that name.
                String filePath = SDCardUtils.getRootPath() + "/download/";
                String[] items = url.split("/");
                String filePath1 = filePath + items[items.length - 1];
                //下载的文件地址
                final File file = new File(filePath1);
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(baos.toByteArray());
                fileOutputStream.close();
                httpURLConnection.disconnect();
                Log.d("下载完成", "下载完成");
                // Back on the UI thread, dismissing the dialog and opening the file are skipped if
                // the activity is finishing.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            if (mDialog != null)
                                mDialog.dismiss();
                            showToastMsgShort("文件保存路径" + file.getAbsolutePath());
                            OpenFileUtils.openFileByPath(mContext, file.getAbsolutePath());
                        }
                    }
                });
            } else {
                onDownloadFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onDownloadFailed();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Called from the worker thread, so it posts to the UI thread before dismissing the download
     * dialog and showing the network error toast.
     */
    private void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    if (mDialog != null)
                        mDialog.dismiss();
                    showToastMsgShort("网络异常，请检查网络");
                }
            }
        });
    }

    /**
     * Opens an existing file in an external PDF viewer; a missing file does nothing. From API 24
     * the URI comes from FileProvider with read permission granted, and below that it is a plain
     * file URI.
     */
    private void openPDF(File file) {
        if (file.exists()) {
            Log.d("打开", "打开");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mContext, "com.ningqintong.work.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // If no app can handle the intent, the failure is only logged.
                startActivity(intent);
            } catch (Exception e) {
                Log.d("打开失败", "打开失败");
            }
        }
    }
}
