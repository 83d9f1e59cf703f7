/*
 * Builds and submits a form that reports a hidden danger: a description, a position and a safety
 * person chosen from server lists, up to ten photos, and an optional single video. initViewData
 * puts the field views into the ordered viewMap, initView adds them and a separate video field to
 * the layout, and the upload button reads their values back. The upload first posts the form
 * fields with the photo bytes, then keeps the returned id in riskId so that a later tap skips the
 * form post and only handles the video. The video is compressed on a background thread, confirmed
 * in a dialog and then posted through the handler. The picker screens report back through
 * onActivityResult, and actionName tells it which field the result belongs to.
 */
package com.miretor.gomeet.activity.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.intelligentAI.VideoPlayerActivity;
import com.miretor.gomeet.activity.apply.safetytrain.VideoPickerActivity;
import com.miretor.gomeet.activity.commonview.ChooseItemWithModelActivity;
import com.miretor.gomeet.activity.commonview.PairModel;
import com.miretor.gomeet.activity.commonview.PictureShowAdapter;
import com.miretor.gomeet.activity.commonview.VideoAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityNewHiddenDangerBinding;
import com.miretor.gomeet.dynamicviewclass.MyMemoEditText;
import com.miretor.gomeet.dynamicviewclass.MyPictureView;
import com.miretor.gomeet.dynamicviewclass.MyTextView;
import com.miretor.gomeet.dynamicviewclass.MyVideoView;
import com.miretor.gomeet.dynamicviewclass.MyView;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.FileSizeUtil;
import com.miretor.gomeet.utils.GetNetDataUtil;
import com.miretor.gomeet.utils.GlideEngine;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyDialogView;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHiddenDangerActivity extends BaseActivity {
    private ActivityNewHiddenDangerBinding binding;

    /**
     * Insertion order fixes the order in which initView adds the field views and the order in
     * which the upload check reports the first empty required field. Keys match each view's
     * serviceKey, so the upload code can read values by key.
     */
    Map<String, MyView> viewMap = new LinkedHashMap<>();

    /**
     * Replaced in onCreate by the "projectId" extra, so it becomes null if the launching intent
     * lacks that extra. It is sent with both the form post and the safety-person query.
     */
    private String projectId = "";
    /**
     * Key of the field whose picker was opened last. Each field listener sets it before starting a
     * picker, so later result callbacks know which viewMap entry to update. The video field sets
     * it to "video", which has no viewMap entry.
     */
    String actionName = "";

    /**
     * Camera output path, generated just before capture starts; the camera returns no data, so
     * this stored path is what gets appended to the photo list on success.
     */
    private String tackPhotoUrl = "";
    private String tackVideoUrl = "";

    /**
     * Stays empty until the form post succeeds. Once it is set, the upload button skips validation
     * and the form post and goes straight to the video step, so a failed video step can be retried
     * without posting the form again.
     */
    private String riskId = "";

    /**
     * Result code 3 carries "name" and "code" extras, which are applied to the field named by
     * actionName, the same way as the request-20 branch of onActivityResult. requireNonNull throws
     * if actionName has no map entry.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                if (resultCode == 3) {
                    if (data == null) {
                        return;
                    }
                    String name = data.getStringExtra("name");
                    String value = data.getStringExtra("code");
                    Objects.requireNonNull(viewMap.get(actionName)).setValue(name, value);
                }
            });

    /**
     * The steps must run in this order: the binding has to exist before initTitle and initView use
     * it, and initViewData has to fill viewMap before initView iterates over it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewHiddenDangerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        projectId = getIntent().getStringExtra("projectId");
        initTitle();
        initViewData();
        initView();
    }

    /**
     * The video field is built here rather than in viewMap, so the required-field check in the
     * upload handler never looks at it.
     */
    private void initView() {
        for(Map.Entry<String,MyView> entry: viewMap.entrySet()) {
            // Entries whose view is null stay in the map, and are still validated and read on
            // upload, but are not shown.
            if(entry.getValue().getView()!=null) {
                binding.viewLin.addView(entry.getValue().getView());
            }
        }

        // Allows one clip: maxLength(1) here, and the picker is asked for 1 minus the current
        // count. needEdit(false) keeps it out of any needEdit-based check.
        videoView = new MyVideoView(this).name("隐患视频").needEdit(false).needShowRed(false).serviceKey("video").maxLength(1).
                listener(v->{
                    actionName = "video";
                    BottomPopupOption option = new BottomPopupOption(this);
                    option.setItemText("拍摄", "相册选取");
                    option.setItemClickListener((id) -> {
                        option.dismiss();
                        // Option 0 starts camera capture under request 5 and option 1 the video
                        // picker under request 6; both results come back in onActivityResult.
                        if (id == 0) {
                            takeVideoStorySDCard();
                        } else if (id == 1) {
                            Intent intent = new Intent(this, VideoPickerActivity.class);
                            // With one clip already listed this asks the picker for 0 more.
                            intent.putExtra("imagecount", 1-((List<String>) videoView.getValue()).size());
                            startActivityForResult(intent, 6);
                        }
                    });
                    option.showPopupWindow();
                }).clickListener(v->{
                    // The clicked item's tag holds the video path, which is passed to the player
                    // screen.
                    Intent intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", v.getTag().toString());
                    startActivity(intent);
                }).
                deleteClick(v1 -> {
                    // Deletes the path stored in the clicked item's tag from the field's own list,
                    // which is mutated in place, and then refreshes the adapter with that list.
                    VideoAdapter adapter = videoView.getAdapter();
                    if (adapter != null && v1 != null) {
                        ((List<String>) videoView.getValue()).remove(v1.getTag().toString());
                        adapter.upData((List<String>) videoView.getValue());
                    }
                }).build();
        binding.viewLin.addView(videoView.getView());

        binding.upload.setOnClickListener(v->{
            // First upload: validate, post the form, then handle the video. Once riskId is set,
            // only the video branches below run.
            if(TextUtils.isEmpty(riskId)) {
                for(Map.Entry<String, MyView> entry : viewMap.entrySet()) {
                    // Only fields marked needEdit are checked. The photo field must hold a
                    // non-empty list and every other field a non-empty string; the first failing
                    // field in map order shows a toast and stops the upload.
                    if(entry.getValue().getNeedEdit()) {
                        if(entry.getValue().getServiceKey().equals("riskPhotos")){
                            if(entry.getValue().getValue()== null || ((List<String>)entry.getValue().getValue()).isEmpty()){
                                showToastMsgShort(entry.getValue().getShowName() + "不能为空");
                                return;
                            }
                        }else if(TextUtils.isEmpty((String)entry.getValue().getValue())){
                            showToastMsgShort(entry.getValue().getShowName() + "不能为空");
                            return;
                        }
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("riskDesc", viewMap.get("riskDesc").getValue());
                map.put("riskPositionCode", viewMap.get("riskPositionCode").getValue());
                // Each photo path is turned into bytes on the UI thread before posting, so three
                // selected photos become three byte arrays in the same order.
                List<byte[]> riskPhotos = new ArrayList<>();
                List<String> photos = (List<String>)viewMap.get("riskPhotos").getValue();
                if(photos!=null) {
                    for(String str : photos) {
                        riskPhotos.add(ImageUtils.getImageBytes(this, str));
                    }
                }
                map.put("riskPhotos", riskPhotos);
                map.put("safetyPersonId", viewMap.get("safetyPersonId").getValue());
                // The success callback's payload is stored as riskId and is later sent as the
                // "riskId" of the video upload.
                GetNetDataUtil.getPostJsonData(NewHiddenDangerActivity.this, "smartSite/risk/uploadRisk/v1", map, msg -> {
                    //上传视频
                    riskId = msg;
                    // With a video selected, compression starts; with none, the screen closes
                    // right after the form post.
                    if(videoView.getValue()!= null && !((List<String>) videoView.getValue()).isEmpty()) {
                        showToastMsgShort("新增成功，开始上传视频");
                        dealVideo(riskId);
                    }else{
                        finish();
                    }
                });
            }else if(videoView.getValue()!= null && !((List<String>) videoView.getValue()).isEmpty()) {
                showToastMsgShort("新增成功，开始上传视频");
                dealVideo(riskId);
            }else{
                finish();
            }
        });
    }
    /**
     * Created on the main thread, so handleMessage runs there. Message 17 carries the risk id in
     * obj and starts uploadVideo; other codes fall through with no action.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==17){
                uploadVideo(msg.obj.toString());
            }
        }
    };
    /**
     * Posts the first entry of the video list, which after confirmation in dealVideo is the
     * compressed file. The activity finishes when the post succeeds.
     */
    private void uploadVideo(String str) {
        String videoUrl = ((List<String>) videoView.getValue()).get(0);
        Map<String, Object> map = new HashMap<>();
        map.put("riskId", str);
        // The whole video is read into a byte array on the UI thread before the request is sent.
        map.put("video", ImageUtils.getVideoBytes(videoUrl));
        GetNetDataUtil.getPostJsonData(NewHiddenDangerActivity.this, "smartSite/risk/uploadRiskVideo/v1", map, response -> {
            showToastMsgShort("操作成功");
            NewHiddenDangerActivity.this.finish();
        });
    }

    /**
     * Compresses the first selected video into a new mp4 under the image directory while a
     * non-cancelable progress dialog is shown. Compression runs on a new thread, and each callback
     * switches back with runOnUiThread before touching views.
     */
    private void dealVideo(String str) {
        String videoUrl = ((List<String>) videoView.getValue()).get(0);
        // An empty path sends message 18, which handleMessage does not act on, so no upload
        // follows.
        if (TextUtils.isEmpty(videoUrl)) {
            Message message = new Message();
            message.what = 18;
            handler.sendMessage(message);
            return;
        }
        String newPath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "video", "mp4");
        MyLoadingDialog dialog = new MyLoadingDialog(this);
        dialog.setMessage("视频压缩中  0%");
        dialog.setCancelable(false);
        dialog.show();
        Thread thread = new Thread(()-> VideoCompress.compressVideoLow(videoUrl, newPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess() {
                // Shows the compressed size in MB and asks for confirmation. Only confirming swaps
                // the list entry and sends message 17 with the risk id.
                runOnUiThread(()->{
                    dialog.dismiss();
                    showToastMsgShort("视频压缩完成");
                    MyDialogView.commonDialog(NewHiddenDangerActivity.this, false, "压缩后视频大小为" + FileSizeUtil.getFileOrFilesSize(newPath, FileSizeUtil.SIZETYPE_MB) + "M",
                            "确定上传视频", (di, in) -> {
                                List<String> videos = (List<String>) videoView.getValue();
                                // Removing the original before adding keeps the list at one entry,
                                // so get(0) in uploadVideo returns newPath.
                                videos.remove(videoUrl);
                                videos.add(newPath);
                                videoView.setValue(videos);
                                Message message = new Message();
                                message.what = 17;
                                message.obj = str;
                                handler.sendMessage(message);
                            }, (dialog1, which) -> {
                                // Declining deletes the compressed file but leaves the original
                                // path in the list, so tapping upload again compresses it again.
                                if (newPath != null) {
                                    new File(newPath).delete();
                                }
                            });
                });
            }
            @Override
            public void onFail() {
                // riskId is kept on failure, so the next upload tap goes straight back to
                // compression.
                runOnUiThread(()->{
                    dialog.dismiss();
                    showToastMsgShort("视频压缩失败");
                });
            }
            @Override
            public void onProgress(float percent) {
                // The dialog's text view is found by id on each progress call; the percent is
                // printed as a float.
                runOnUiThread(()->{
                    TextView tv = (TextView) dialog.findViewById(R.id.tipslayout_loading_text);
                    tv.setText("视频压缩中  " +percent+"%");
                });
            }
        }));
        thread.start();
    }

    /**
     * All four fields are built with needEdit and needShowRed set to true, so the upload check
     * treats all of them as required.
     */
    private void initViewData() {
        MyMemoEditText riskDesc = new MyMemoEditText(this).name("描述").hintName("请输入描述").needEdit(true).
                needShowRed(true).serviceKey("riskDesc").build();
        viewMap.put("riskDesc",riskDesc);
        MyTextView riskPositionCode = new MyTextView(this).name("隐患部位").hintName("请选择隐患部位").needEdit(true)
                .needShowRed(true).serviceKey("riskPositionCode").listener(v->{
                    // Set before the request is sent, so the result of the chooser opened from the
                    // callback is applied to this field.
                    actionName = "riskPositionCode";
                    // Position options are fetched fresh on every tap. An empty array shows
                    // nothing, and a non-array response is only logged.
                    GetNetDataUtil.getGetData(this, "smartSite/risk/queryPositionList/v1",
                            (response) -> {
                                try {
                                    JSONArray array = new JSONArray(response);
                                    if(array.length()>0){
                                        List<PairModel> list = new ArrayList<>();
                                        for(int i=0; i<array.length(); i++){
                                            JSONObject object = array.getJSONObject(i);
                                            PairModel model = new PairModel();
                                            model.name = JsonUtils.getJsonValue(object,"positionName", "");
                                            model.value = JsonUtils.getJsonValue(object,"positionCode", "");
                                            list.add(model);
                                        }
                                        if(!list.isEmpty()) {
                                            Intent intent = new Intent(this, ChooseItemWithModelActivity.class);
                                            intent.putExtra("title", "请选择隐患部位");
                                            intent.putExtra("list", (Serializable) list);
                                            // The chooser's reply, result code 3 under request 20,
                                            // is applied in onActivityResult as a name and code
                                            // pair.
                                            startActivityForResult(intent, 20);
                                        }else{
                                            showToastMsgShort("没有可以选择的隐患部位");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                }).build();
        viewMap.put("riskPositionCode", riskPositionCode);
        MyTextView safetyPersonId = new MyTextView(this).name("安全负责人").hintName("请选择安全负责人").needEdit(true)
                .needShowRed(true).serviceKey("safetyPersonId").listener(v->{
                    // Same pick flow as the position field, but the list comes from a POST scoped
                    // to the current projectId and maps userName and userId.
                    actionName = "safetyPersonId";
                    Map<String, Object> map = new HashMap<>();
                    map.put("projectId", projectId);
                    GetNetDataUtil.getPostJsonData(NewHiddenDangerActivity.this, "smartSite/risk/queryProjectRiskSafetyPerson/v1", map,
                            response -> {
                                try {
                                    JSONArray array = new JSONArray(response);
                                    if(array.length()>0){
                                        List<PairModel> list = new ArrayList<>();
                                        for(int i=0; i<array.length(); i++){
                                            JSONObject object = array.getJSONObject(i);
                                            PairModel model = new PairModel();
                                            model.name = JsonUtils.getJsonValue(object,"userName", "");
                                            model.value = JsonUtils.getJsonValue(object,"userId", "");
                                            list.add(model);
                                        }
                                        if(!list.isEmpty()) {
                                            Intent intent = new Intent(NewHiddenDangerActivity.this, ChooseItemWithModelActivity.class);
                                            intent.putExtra("title", "请选择整改人");
                                            intent.putExtra("list", (Serializable) list);
                                            startActivityForResult(intent, 20);
                                        }else{
                                            showToastMsgShort("没有可以选择的隐患部位");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                }).build();
        viewMap.put("safetyPersonId", safetyPersonId);
        MyPictureView riskPhotos = new MyPictureView(this).name("隐患照片").needEdit(true)
                .needShowRed(true).serviceKey("riskPhotos").maxLength(10).listener(v->{
                    actionName = "riskPhotos";
                    BottomPopupOption option = new BottomPopupOption(this);
                    option.setItemText("拍照", "相册选取");
                    option.setItemClickListener((id) -> {
                        option.dismiss();
                        if (id == 0) {
                            takePhotoStorySDCard();
                        } else if (id == 1) {
                            PictureSelector.create(NewHiddenDangerActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(10 - ((List<String>) viewMap.get(actionName).getValue()).size())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            List<String> paths = new ArrayList<>();
                                            for (LocalMedia media : result) {
                                                // The real path of each selected item is appended to
                                                // the field's existing list, and the list is then
                                                // set back so the view refreshes.
                                                paths.add(media.getRealPath());
                                            }
                                            if (!paths.isEmpty()) {
                                                List<String> values = (List<String>)viewMap.get(actionName).getValue();
                                                values.addAll(paths);
                                                viewMap.get(actionName).setValue(values);
                                            }
                                        }
                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    });
                    option.showPopupWindow();
                }).deleteClick(v->{
                    // Removes the path stored in the tapped item's tag from the photo list and
                    // refreshes the adapter with the mutated list.
                    if(viewMap.get("riskPhotos")!=null){
                        PictureShowAdapter adapter = ((MyPictureView) viewMap.get("riskPhotos")).getAdapter();
                        if (adapter != null && v != null) {
                            ((List<String>) viewMap.get("riskPhotos").getValue()).remove(v.getTag().toString());
                            adapter.update((List<String>) viewMap.get("riskPhotos").getValue());
                        }
                    }
                })
                .build();
        viewMap.put("riskPhotos", riskPhotos);
    }


    private void takePhotoStorySDCard() {
        // Each capture gets a new jpg path, and the result is matched by request code 3 in
        // onActivityResult.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "hiddenDanger", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
    }


    /**
     * Built in initView and read by the upload handler, by onActivityResult and by dealVideo; it
     * is null until initView runs.
     */
    MyVideoView videoView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chooser results must match both request 20 and result code 3. Other combinations fall
        // through to the branches below, which test request codes 3, 5 and 6.
        if (resultCode == 3 && requestCode == 20) {
            if(data == null){
                return;
            }
            String name = data.getStringExtra("name");
            String value = data.getStringExtra("code");
            Objects.requireNonNull(viewMap.get(actionName)).setValue(name, value);
        }  else if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            if(viewMap.get(actionName)!=null){
                List<String> photos = (List<String>)viewMap.get(actionName).getValue();
                photos.add(tackPhotoUrl);
                viewMap.get(actionName).setValue(photos);
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // The captured clip's path, stored before capture in tackVideoUrl, is appended to the
            // video list.
            List<String> videos = (List<String>) videoView.getValue();
            videos.add(tackVideoUrl);
            videoView.setValue(videos);
        } else if(requestCode == 6 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE){
            if(data == null){
                return;
            }
            ArrayList<String> strings = data.getStringArrayListExtra("imageUrlStrArray");
            if(strings!=null && !strings.isEmpty()){
                List<String> videos = (List<String>) videoView.getValue();
                videos.addAll(strings);
                videoView.setValue(videos);
            }
        }
    }

    private void takeVideoStorySDCard() {
        // Each recording gets a new mp4 path, and the result is matched by request code 5 in
        // onActivityResult.
        tackVideoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "hiddenDanger", "mp4");
        TackPhotoUtils.takeVideoStorySDCard(this, tackVideoUrl, 5);
    }


    private void initTitle() {
        binding.title.tvTitle.setText("隐患列表");
        // The submit button in the title bar is hidden but still takes up space; uploads go
        // through the form's own upload button.
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
    }
}
