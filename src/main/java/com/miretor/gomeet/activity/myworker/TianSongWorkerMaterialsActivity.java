/*
 * Shows and edits the materials attached to one worker: a photo grid and, unless type is "4", a
 * list of other files that open in a web view. loadData fetches every attachment and splits them
 * by origin into photoList, which feeds gridviewlist and upLoadUrl in the same order, and list.
 * New camera or album pictures are uploaded one by one on background threads, and each server
 * result is appended to upLoadUrl. Removing an existing photo queues its attachId in deleteUrl.
 * The title bar's right button saves by running deleteData first, which on success chains to
 * uploadData, and each ends by closing the screen.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TianSongWorkerMaterialsActivity extends BaseActivity {
    /**
     * These three identifiers come from the launching intent and are sent unchanged with the load
     * and save requests.
     */
    public String workerId;
    public String projectId;
    public String subContractorId;
    /**
     * Gates only the add tile in the grid, so when false the user cannot pick or shoot new
     * pictures.
     */
    public boolean canEdit = false;
    /**
     * Sent to the server as funcType. The value "4" also hides the file list in initView.
     */
    public String type;
    /**
     * Holds the file path chosen before launching the camera, so onActivityResult knows where the
     * new picture was written.
     */
    public String tackPhotoUrl = "";
    /**
     * Sent as fileUrl on save. After loadData it holds the existing photo paths, followed by the
     * server results of new uploads in upload order. The save button strips out the existing paths
     * just before saving.
     */
    public List<String> upLoadUrl = new ArrayList<>();
    /**
     * attachIds of existing photos the user removed, sent in one request by deleteData.
     */
    public List<String> deleteUrl = new ArrayList<>();
    /**
     * Image sources backing the grid: existing photo paths first, in photoList order, then the
     * local paths of newly added pictures.
     */
    public List<String> gridviewlist = new ArrayList<>();
    public TianSongWorkerMaterialsAdapter adapter;
    public MyGridViewAdapter adapterGridView;
    public Drawable drawableAddImage;
    public GridView gridview;
    /**
     * Attachments whose origin is not "1", shown by name in the RecyclerView.
     */
    public List<TianSongData> list = new ArrayList<>();
    /**
     * Attachments with origin "1". Index i here matches index i of gridviewlist for every i below
     * photoList.size().
     */
    public List<TianSongData> photoList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tian_song_worker_materials);
        // initData must run first because initView reads type and loadData sends the intent
        // values. initView must run before setListener, which attaches listeners to the gridview
        // it creates.
        initData();
        buildTitleBar();
        initBottomPopupOption();
        initView();
        setListener();
        loadData();
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // For type "4" the non-photo attachments are not shown at all, although loadData still
        // fills list.
        if(type.equals("4")){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TianSongWorkerMaterialsAdapter(list, this);
        recyclerView.setAdapter(adapter);

        gridview = this.findViewById(R.id.gv_gridview);
        adapterGridView = new MyGridViewAdapter(gridviewlist);
        // Shown by MyGridViewAdapter in the trailing tile that starts adding a picture.
        drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);
        gridview.setAdapter(adapterGridView);
    }


    /**
     * Lists non-photo attachments by file name; tapping a row opens the full attachPath in
     * CommonWebViewActivity.
     */
    class TianSongWorkerMaterialsAdapter extends RecyclerView.Adapter<TianSongWorkerMaterialsAdapter.MyHolder> {

        List<TianSongData> adapterList;
        Context context;

        TianSongWorkerMaterialsAdapter(List<TianSongData> list, Context context) {
            this.adapterList = list;
            this.context = context;
        }

        /**
         * Swaps in the given list and redraws every row. loadData passes the same list object it
         * already holds, so in practice this only refreshes.
         */
        void upData(List<TianSongData> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_list_item, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, final int position) {
            // The label keeps the last slash, e.g. "files/docs/plan.pdf" shows as "/plan.pdf".
            myHolder.item.setText(adapterList.get(position).attachPath.substring(adapterList.get(position).attachPath.lastIndexOf("/")));
            myHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's full attachPath is used as the page URL, and the same trimmed name
                    // is used as the title.
                    Intent intent = new Intent(context,CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY,adapterList.get(position).attachPath);
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY,adapterList.get(position).attachPath.substring(adapterList.get(position).attachPath.lastIndexOf("/")));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView item;

            public MyHolder(View itemView) {
                super(itemView);
                item = (TextView) itemView.findViewById(R.id.item);
            }
        }

    }

    /**
     * One attachment row from queryMaterialScience. attachId is what deleteData sends, attachPath
     * is shown or uploaded, and origin "1" puts it in the photo grid.
     */
    class TianSongData {
        public String attachId;
        public String attachPath;
        public String origin;
    }


    /**
     * Grid positions below this count are pictures; the position equal to it is the add tile.
     */
    private int getDataSize() {
        if (gridviewlist == null) {
            return 0;
        }
        return gridviewlist.size();
    }

    /**
     * Only drops the grid entry and redraws; the caller keeps photoList, deleteUrl and upLoadUrl
     * in step.
     */
    private void deletePhoto(int position) {
        gridviewlist.remove(position);
        adapterGridView.notifyDataSetChanged();
    }

    private void setListener() {

        // Long-pressing a picture asks for confirmation and then removes it from the grid and from
        // whichever upload bookkeeping it belongs to.
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           final int position, long arg3) {
                // Skips the add tile, which sits at position getDataSize().
                if (position != getDataSize()) {
                    showAlertDialog("提示",
                            "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deletePhoto(position);
                                    // photoList is still unchanged here, so positions below its
                                    // size are existing server photos. For example, with 2
                                    // existing and 2 new pictures, long-pressing position 2 leaves
                                    // gridviewlist at size 3 and upLoadUrl at size 4, so the
                                    // new-upload branch removes index 4 - 1 - (3 - 2) = 2, the
                                    // first new result.
                                    if (photoList.size() > position){
                                        TianSongData removed = photoList.remove(position);
                                        deleteUrl.add(removed.attachId);
                                        upLoadUrl.remove(removed.attachPath);
                                    } else {
                                        // New uploads sit at the end of both gridviewlist and
                                        // upLoadUrl in the same order, so the entry is found by
                                        // its distance from the end.
                                        upLoadUrl.remove(upLoadUrl.size() - 1 - (gridviewlist.size() - position));
                                    }
                                }
                            }, "取消", null, null, null);
                }
                // Returning true consumes the long press so the item click listener does not also
                // open the viewer.
                return true;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // The add tile opens the camera or album chooser; any other position opens the
                // full-screen viewer at that picture.
                if (position == getDataSize()) {
                    if (canEdit) {
                        // Caps the grid at nine pictures, the same limit MyGridViewAdapter uses to
                        // hide the add tile.
                        if (gridviewlist.size() >= 9) {
                            showToastMsgShort("不可超过9张图片");
                            return;
                        }
                        bottomPopupOption.showPopupWindow();
                    }else {
                        showToastMsgShort("不可编辑");
                    }

                } else
                {
                    Intent intent = new Intent(TianSongWorkerMaterialsActivity.this, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    // The cast holds because gridviewlist is created as an ArrayList.
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) gridviewlist);
                    startActivity(intent);
                }
            }
        });
    }


    public void buildTitleBar() {
        TextView textViewTitle = (TextView) this.findViewById(R.id.center_view);
        textViewTitle.setText(getIntent().getStringExtra("title"));
        // Save button: it closes at once when nothing changed, otherwise it starts the
        // delete-then-upload chain.
        this.findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existing photo paths are already stored on the server, so only new upload
                // results remain to be sent as fileUrl.
                for (TianSongData data : photoList){
                    if (upLoadUrl.contains(data.attachPath)) {
                        upLoadUrl.remove(data.attachPath);
                    }
                }
                // With no deletions and no new uploads there is nothing to send.
                if (deleteUrl.isEmpty()&&upLoadUrl.isEmpty()){
                    finish();
                }else {
                    // The started thread only posts back to the UI thread; the AsyncTasks are then
                    // created and run from there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Deletion runs first, and deleteData calls uploadData on
                                    // success when uploads remain, so both requests are made in
                                    // sequence.
                                    if (!deleteUrl.isEmpty()){
                                        deleteData();
                                    }else if(!upLoadUrl.isEmpty()){
                                        uploadData();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImageToYun(String url) {
        String respResult;
        // 上传参数 附件类型
        Map<String, String> map_params = new HashMap<>();
        // map_params1 carries the fixed code "10013" and map_params maps "photo" to the local file
        // path being sent.
        Map<String, String> map_params1 = new HashMap<>();
        map_params1.put("code", "10013");
        map_params.put("photo", url);
        try {
            // This network call blocks, so callers invoke this method off the UI thread.
            String response = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", map_params1, map_params);
            JSONObject jsonResult = new JSONObject(response);
            jsonResult = jsonResult.getJSONObject("entry");
            respResult = jsonResult.getString("result");
            // Called from a worker thread because the network call blocks. Only the result
            // returned by the server is kept for the later save. On IOException or JSONException
            // nothing is added to upLoadUrl and the local picture is taken out of the grid.
            upLoadUrl.add(respResult);
        } catch (IOException e) {
            e.printStackTrace();
            onUploadImageFailed(url);
        } catch (JSONException e) {
            e.printStackTrace();
            onUploadImageFailed(url);
        }
    }

    /**
     * Posts to the UI thread because it runs from the upload worker thread. List.remove(Object)
     * drops only the first grid entry equal to url.
     */
    private void onUploadImageFailed(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridviewlist.remove(url);
                adapterGridView.notifyDataSetChanged();
                showToastMsgShort("图片上传失败");
            }
        });
    }

    /**
     * Reads the launch parameters; missing string extras come back null and canEdit defaults to
     * false.
     */
    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        projectId = getIntent().getStringExtra("projectId");
        subContractorId = getIntent().getStringExtra("subContractorId");
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        type = getIntent().getStringExtra("type");
    }

    /**
     * Fetches all attachments for this worker behind a loading dialog and rebuilds every list from
     * the response.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TianSongWorkerMaterialsActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("workerId", workerId);
                params.put("projectId", projectId);
                params.put("subContractorId", subContractorId);
                params.put("funcType", type);
                return WebOkHttpApi.doPostJson("privatization/tiansong/queryMaterialScience/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null response is reported as a network error; the lists keep their previous
                // contents.
                if (s == null) {
                    Toast.makeText(TianSongWorkerMaterialsActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObjectData = new JSONObject(s);
                        int code = JsonUtils.getRespCode(jsonObjectData, TianSongWorkerMaterialsActivity.this);
                        jsonObjectData = jsonObjectData.getJSONObject("entry");
                        String msg = jsonObjectData.getString("respMsg");
                        // On success every list is cleared first, so any unsaved additions or
                        // deletions are discarded and the screen reflects only the server.
                        if (code == 1) {
                            list.clear();
                            photoList.clear();
                            upLoadUrl.clear();
                            deleteUrl.clear();
                            gridviewlist.clear();
                            JSONArray jsonArray = jsonObjectData.getJSONArray("result");
                            for (int n = 0; n < jsonArray.length(); n++) {
                                jsonObjectData = jsonArray.getJSONObject(n);
                                TianSongData tianSongData = new TianSongData();
                                tianSongData.attachPath = JsonUtils.getJsonValue(jsonObjectData, "attachPath", "");
                                tianSongData.attachId = JsonUtils.getJsonValue(jsonObjectData, "attachId", "");
                                tianSongData.origin = JsonUtils.getJsonValue(jsonObjectData, "origin", "");
                                // Only origin "1" entries go to the photo grid; every other value,
                                // including the fallback given when origin is absent, goes to the
                                // file list.
                                if(JsonUtils.getJsonValue(jsonObjectData, "origin", "").equals("1")){
                                    photoList.add(tianSongData);
                                }else {
                                    list.add(tianSongData);
                                }
                            }
                            // Appending in photoList order sets up the index alignment that the
                            // long-press handler relies on.
                            for (TianSongData tianSongData : photoList){
                                gridviewlist.add( tianSongData.attachPath + "");
                                upLoadUrl.add(tianSongData.attachPath);
                            }
                            // Redraws both views after all three lists are filled.
                            adapter.upData(list);
                            adapterGridView.notifyDataSetChanged();
                        } else {
                            Toast.makeText(TianSongWorkerMaterialsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Sends every queued attachId in one request, without a loading dialog, and on success
     * continues the save chain.
     */
    public void deleteData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                // The whole list is put in the request map under attachId.
                params.put("attachId", deleteUrl);
                return WebOkHttpApi.doPostJson("privatization/tiansong/deleteMaterialScience/v1", params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    Toast.makeText(TianSongWorkerMaterialsActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObjectData = new JSONObject(s);
                        int code = JsonUtils.getRespCode(jsonObjectData, TianSongWorkerMaterialsActivity.this);
                        jsonObjectData = jsonObjectData.getJSONObject("entry");
                        String msg = jsonObjectData.getString("respMsg");
                        // Success continues with uploadData when new results are pending,
                        // otherwise the screen closes. On failure the server message is shown and
                        // the screen stays open.
                        if (code == 1) {
                            if (!upLoadUrl.isEmpty()){
                                uploadData();
                            }else {
                                finish();
                            }
                        } else {
                            Toast.makeText(TianSongWorkerMaterialsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Registers the collected server file results for this worker and funcType, then closes after
     * the user confirms the server message.
     */
    public void uploadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TianSongWorkerMaterialsActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("上传中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String,Object> params = new HashMap<>();
                params.put("workerId", workerId);
                params.put("projectId", projectId);
                params.put("subContractorId", subContractorId);
                // By this point the save button has removed existing photo paths, so only results
                // from uploadImageToYun remain.
                params.put("fileUrl", upLoadUrl);
                params.put("funcType", type);
                return WebOkHttpApi.doPostJson("privatization/tiansong/uploadMaterialScience/v1",params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    Toast.makeText(TianSongWorkerMaterialsActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObjectData = new JSONObject(s);
                        int code = JsonUtils.getRespCode(jsonObjectData,TianSongWorkerMaterialsActivity.this);
                        jsonObjectData = jsonObjectData.getJSONObject("entry");
                        String msg = jsonObjectData.getString("respMsg");
                        // The activity finishes only when the dialog's "完成" button is pressed.
                        if (code == 1){
                            showAlertDialogMessage(msg, "完成", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }else {
                            Toast.makeText(TianSongWorkerMaterialsActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public BottomPopupOption bottomPopupOption;

    /**
     * Sets up the bottom chooser: item 0 launches the camera with request code 3, item 1 the album
     * picker with request code 4.
     */
    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {

            @Override
            public void onItemClick(int position) {
                bottomPopupOption.dismiss();
                switch (position) {
                    case 0:
                        takePhotoStorySDCard();
                        break;
                    case 1:
                        Intent albumIntent = new Intent(TianSongWorkerMaterialsActivity.this, ImagePickerActivity.class);
                        // The picker is limited to the remaining slots, e.g. 4 pictures in the
                        // grid allow 9 - 4 = 5 more; above nine the limit stays 9.
                        int choose = 9;
                        if (gridviewlist.size() > 9){

                        }else {
                            choose = 9-gridviewlist.size();
                        }
                        albumIntent.putExtra("imagecount", choose);
                        startActivityForResult(albumIntent, 4);
                        break;
                }
            }
        });
    }

    /**
     * Chooses a new jpg path in the image directory and starts the camera with request code 3,
     * writing the picture there.
     */
    public void takePhotoStorySDCard() {
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "tiansongpic", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照
        if(requestCode==3&&resultCode==RESULT_OK){
            final MyLoadingDialog mDialog = new MyLoadingDialog(this);
            mDialog.setTitle("请稍等");
            mDialog.setMessage("上传中");
            mDialog.show();
            gridviewlist.add(tackPhotoUrl);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // tackPhotoUrl is read on the worker thread; the grid refresh and dialog
                    // dismissal are posted back to the UI thread after the upload returns.
                    uploadImageToYun(tackPhotoUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapterGridView.notifyDataSetChanged();
                            mDialog.dismiss();
                        }
                    });
                }
            }).start();
        }
        //上传相册
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            final List<String> imageUrlList = data.getStringArrayListExtra("imageUrlStrArray");
            if (imageUrlList != null && imageUrlList.size() > 0) {
                gridviewlist.addAll(imageUrlList);
                final MyLoadingDialog mDialog = new MyLoadingDialog(this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("上传中");
                mDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Pictures upload one after another on this single thread, so their
                        // results reach upLoadUrl in the same order as the grid entries.
                        int num = imageUrlList.size();
                        for (int i = 0; i < num; i++) {
                            uploadImageToYun(imageUrlList.get(i));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapterGridView.notifyDataSetChanged();
                                mDialog.dismiss();
                            }
                        });
                    }
                }).start();

            }
        }
    }

    /**
     * Grid of picture thumbnails, with a trailing add tile whenever fewer than nine pictures are
     * shown.
     */
    class MyGridViewAdapter extends BaseAdapter {

        public List<String> list;
        public LinearLayout.LayoutParams param;

        public MyGridViewAdapter(List<String> list) {
            this.list = list;
            // Each cell is a third of the screen width minus 30dp of margins, and two thirds of
            // that in height. For example, a 1080px screen where dip2px gives 90 yields cells of
            // 990 / 3 = 330 by 990 * 2 / 3 / 3 = 220 pixels, using integer division.
            param = new LinearLayout.LayoutParams((PopUtils.getScreenWidth(TianSongWorkerMaterialsActivity.this)
                    - PopUtils.dip2px(TianSongWorkerMaterialsActivity.this, 15 * 2)) / 3,
                    (PopUtils.getScreenWidth(TianSongWorkerMaterialsActivity.this)
                            - PopUtils.dip2px(TianSongWorkerMaterialsActivity.this, 15 * 2)) * 2 / 3 / 3);
        }


        @Override
        public int getCount() {
            // A null list shows just the add tile, exactly nine pictures show no add tile, and any
            // other size shows the pictures plus one add tile.
            if (list == null) {
                return 1;
            }
            if (list.size() == 9) {
                return 9;
            }
            return list.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class ViewHolder {
            ImageView item_grida_image;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh item is inflated for every position and the recycled view argument is
            // ignored, so each call rebuilds its holder and layout params.
            View itemView = View.inflate(TianSongWorkerMaterialsActivity.this, R.layout.item_notice_detail_gridview, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.item_grida_image = (ImageView) itemView.findViewById(R.id.popularity_imageView);
            viewHolder.item_grida_image.setLayoutParams(param);
            itemView.setTag(viewHolder);
            if (isShowAddItem(position)) {
                viewHolder.item_grida_image.setImageDrawable(drawableAddImage);
            } else {
                ImageUtils.setViewImage(mContext, list.get(position), viewHolder.item_grida_image);
            }
            return itemView;
        }


        /**
         * True only for the slot just past the last picture, which getCount includes only when
         * there are not exactly nine pictures.
         */
        private boolean isShowAddItem(int position) {
            int size = list == null ? 0 : list.size();
            return position == size;
        }

    }
}
