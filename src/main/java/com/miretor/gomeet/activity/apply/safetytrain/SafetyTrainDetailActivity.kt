/*
 * Shows a form for one safety-training record and lets the user create, edit or delete it against
 * the server. onCreate reads trainId and projectId from the intent; a non-empty trainId switches
 * on edit mode, enables deletion, and makes onResume load the saved values. The fields live in
 * viewMap, keyed by serviceKey; the video field is kept apart in videoView. Pickers, the camera
 * and choosers record the target key in actionName before launching, and onActivityResult uses it
 * to route each result back. Submitting validates the fields and posts them; for a new record, a
 * successful insert is followed by video compression and a separate video upload, triggered
 * through the handler.
 */
package com.miretor.gomeet.activity.apply.safetytrain

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.miretor.gomeet.R
import com.miretor.gomeet.activity.apply.intelligentAI.VideoPlayerActivity
import com.miretor.gomeet.activity.commonview.ChooseItemWithModelActivity
import com.miretor.gomeet.activity.commonview.PairModel
import com.miretor.gomeet.activity.contract.ChooseItemActivity
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivitySafetyTrainDetailBinding
import com.miretor.gomeet.dialog.TimePickerUtil
import com.miretor.gomeet.dynamicviewclass.MyEditText
import com.miretor.gomeet.dynamicviewclass.MyMemoEditText
import com.miretor.gomeet.dynamicviewclass.MyPictureView
import com.miretor.gomeet.dynamicviewclass.MyTextView
import com.miretor.gomeet.dynamicviewclass.MyVideoView
import com.miretor.gomeet.dynamicviewclass.MyView
import com.miretor.gomeet.global.CodeContants
import com.miretor.gomeet.utils.FileSizeUtil
import com.miretor.gomeet.utils.ImageUtils
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.SDCardUtils
import com.miretor.gomeet.utils.TackPhotoUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.utils.visible
import com.miretor.gomeet.view.BottomPopupOption
import com.miretor.gomeet.view.MyDialogView
import com.miretor.gomeet.view.MyLoadingDialog
import com.vincent.videocompressor.VideoCompress
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Single screen whose mutable fields (trainId, actionName, the field values) are shared between
 * the click listeners, onActivityResult, the coroutines and the background video work.
 */
class SafetyTrainDetailActivity : BaseActivity() {
    private lateinit var binding: ActivitySafetyTrainDetailBinding
    /**
     * Set once in onCreate from whether trainId was non-empty; later changes to trainId, such as
     * the id assigned after an insert, do not change it.
     */
    var isEdit = false
    /**
     * Built in initView and kept outside viewMap, so the generic loops in uploadData and loadData
     * skip it and it is validated and filled separately.
     */
    lateinit var videoView: MyVideoView

    /**
     * Empty means a new record; uploadData replaces it with the id returned by the insert so the
     * video upload can attach to that record.
     */
    var trainId = ""
    var projectId = ""
    /**
     * Insertion order decides both the on-screen order in initView and the key order of the
     * request map in uploadData; the keys are the same strings stored in actionName.
     */
    val viewMap = LinkedHashMap<String, MyView>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySafetyTrainDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to an empty string, which is treated as "create new".
        trainId = intent.getStringExtra("trainId") ?: ""
        projectId = intent.getStringExtra("projectId") ?: ""
        isEdit = trainId.length > 0
        // initViewData must run before initView, because initView only adds views already present
        // in viewMap; the video field is appended after that loop, so it always comes last.
        initTitle()
        initViewData()
        initView()
    }

    private fun initView() {
        for (item in viewMap) {
            // Entries whose builder produced no view are skipped rather than added to the layout.
            if (item.value.view != null) {
                binding.linearLayout.addView(item.value.view)
            }
        }
        // maxLength 1 limits the field to one video, and canEdit is true only for a new record
        // (empty trainId).
        videoView = MyVideoView(this).name("培训视频").needEdit(true)
                .needShowRed(true).serviceKey("video").maxLength(1).canEdit(trainId.length == 0)
                .listener { view: View? ->
                    actionName = "video"
                    val option = BottomPopupOption(this@SafetyTrainDetailActivity)
                    option.setItemText("拍摄", "相册选取")
                    option.setItemClickListener { position: Int ->
                        option.dismiss()
                        when (position) {
                            0 ->                         //录视频
                                takeVideoStorySDCard()
                            1 -> {
                                //相册选取
                                val intent = Intent(this@SafetyTrainDetailActivity, VideoPickerActivity::class.java)
                                // Asks the picker for the remaining free slots: with an empty list
                                // this is 1 - 0 = 1, and with one video already chosen it is 0.
                                intent.putExtra("imagecount", 1 - (videoView.value as MutableList<*>).size)
                                // Request code 6 is handled in onActivityResult, which appends the
                                // returned paths to videoView.
                                startActivityForResult(intent, 6)
                            }
                        }
                    }
                    option.showPopupWindow()
                }
                .clickListener { view: View ->
                    val intent = Intent(this, VideoPlayerActivity::class.java)
                    // Each list item's tag carries its path or URL, which the player receives as
                    // videoUrl.
                    intent.putExtra("videoUrl", view.tag.toString())
                    startActivity(intent)
                }
                .deleteClick { view: View? ->
                    val adapter = videoView.adapter
                    if (adapter != null && view != null) {
                        (videoView.value as MutableList<String>).remove(view.tag.toString())
                        adapter.upData(videoView.value as MutableList<String>)
                    }
                }.build()
        binding.linearLayout.addView(videoView.view)

    }

    //录视频
    private var tackPhotoUrl: String = ""
    private var tackVideoUrl: String = ""
    private fun takeVideoStorySDCard() {
        // Creates a fresh .mp4 path under the app's image directory; the recorder writes to it and
        // onActivityResult appends it on RESULT_OK.
        val imagePath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "mp4")
        tackVideoUrl = imagePath
        // Request code 5 pairs with the RESULT_OK branch in onActivityResult that appends
        // tackVideoUrl.
        TackPhotoUtils.takeVideoStorySDCard(this, imagePath, 5)
    }

    /**
     * 初始化表单控件
     */
    private fun initViewData() {
        // Team type selector; taps are ignored once a trainId exists, so the type stays fixed for
        // a saved or just-inserted record.
        var view = MyTextView(this)
                .name("班组类型").hintName("请选择班组类型")
                .needEdit(true).needShowRed(true).serviceKey("teamType")
                .listener { v: View? ->
                    if (trainId.length > 0) {
                        return@listener
                    }
                    actionName = "teamType"
                    //班组类型
                    val list: MutableList<String> = ArrayList()
                    list.add("普通班组")
                    list.add("管理班组")
                    val intent = Intent(this, ChooseItemActivity::class.java)
                    intent.putExtra("title", "请选择班组类型")
                    intent.putExtra("list", list as Serializable)
                    // Request code 18 is handled with resultCode 3 in onActivityResult.
                    startActivityForResult(intent, 18)
                }
                .build()
        // Stored under its serviceKey so the later lookups by "teamType" find it.
        viewMap[view.serviceKey] = view
        view = MyTextView(this)
                .name("班组名称").hintName("请选择班组名称")
                .needEdit(true).needShowRed(true).serviceKey("teamName")
                .listener { v: View? ->
                    if (trainId.length > 0) {
                        return@listener
                    }
                    // The team list request sends the team type, so a name cannot be picked before
                    // a type is set.
                    val value = viewMap["teamType"]?.value as String?
                    if (value.isNullOrEmpty()) {
                        showToastMsgShort("请先选择班组类型")
                        return@listener
                    }
                    actionName = "teamName"
                    // Fetches the teams for the chosen type and opens a chooser that returns
                    // through request code 20.
                    loadTeamData()
                }
                .build()
        viewMap[view.serviceKey] = view
        view = MyTextView(this)
                .name("培训日期").hintName("请选择培训日期")
                .needEdit(true).needShowRed(true).serviceKey("trainDate")
                .listener { view: View? ->
                    actionName = "trainDate"
                    // Preselects the field's current value, or today's date formatted as
                    // yyyy-MM-dd when the value is null.
                    val defaultTime = (viewMap["trainDate"]!!.value as String?) ?: SimpleDateFormat("yyyy-MM-dd").format(Date())
                    // The callback writes through actionName, which is "trainDate" at this point,
                    // so the picked date fills this field with the same text as label and value.
                    TimePickerUtil.showYearMonthDay(this@SafetyTrainDetailActivity, 0, System.currentTimeMillis(), defaultTime) { info: String ->
                        viewMap[actionName]!!.setValue(info, info)
                    }
                }
                .build()
        viewMap[view.serviceKey] = view
        var ev = MyEditText(this)
                .name("培训主题").hintName("请输入培训主题")
                .needEdit(true).needShowRed(true).serviceKey("trainSubject")
                .build()
        viewMap[ev.serviceKey] = ev
        ev = MyEditText(this)
                .name("培训人数").hintName("请输入培训人数")
                .needEdit(true).needShowRed(true).maxLength(5).serviceKey("trainWorkerCount").inputType(EditorInfo.TYPE_CLASS_NUMBER)
                .build()
        viewMap[ev.serviceKey] = ev
        var mev = MyMemoEditText(this)
                .name("培训内容").hintName("请输入培训内容")
                .needEdit(true).needShowRed(true).serviceKey("trainContent")
                .build()
        viewMap[mev.serviceKey] = mev
        mev = MyMemoEditText(this)
                .name("工作内容").hintName("请输入工作内容")
                .needEdit(true).needShowRed(true).serviceKey("trainWorkContent")
                .build()
        viewMap[mev.serviceKey] = mev

        // Photo field limited to one image and editable only for a new record; in uploadData it is
        // submitted only on insert.
        val pic = MyPictureView(this).name("培训照片").needEdit(true)
                .needShowRed(true).serviceKey("photo").maxLength(1).canEdit(trainId.length == 0)
                .listener { v: View? ->
                    actionName = "photo"
                    val option = BottomPopupOption(this@SafetyTrainDetailActivity)
                    option.setItemText("拍照", "相册选取")
                    option.setItemClickListener { position: Int ->
                        option.dismiss()
                        when (position) {
                            0 ->                         //拍照
                                takePhotoStorySDCard()
                            1 -> {
                                //相册选取
                                val intent = Intent(this@SafetyTrainDetailActivity, ImagePickerActivity::class.java)
                                // actionName is "photo" here, so this computes the free slots of
                                // the photo list, 1 - 0 = 1 when empty.
                                intent.putExtra("imagecount", 1 - (viewMap[actionName]!!.value as MutableList<*>).size)
                                // Request code 4 pairs with the IMAGE_PICK_RESULTCODE branch in
                                // onActivityResult.
                                startActivityForResult(intent, 4)
                            }
                        }
                    }
                    option.showPopupWindow()
                }
                .deleteClick { view: View? ->
                    actionName = "photo"
                    if (viewMap[actionName] != null) {
                        val adapter = (viewMap[actionName] as MyPictureView).adapter
                        if (adapter != null && view != null) {
                            ((viewMap[actionName]!!.value) as MutableList<String>).remove(view.tag.toString())
                            adapter.update(viewMap[actionName]!!.value as MutableList<String>)
                        }
                    }
                }.build()
        viewMap[pic.serviceKey] = pic
        // In edit mode the form is simply updated. For a new record it is inserted first; once an
        // insert has stored a non-empty trainId, isEdit stays false, so another tap skips the
        // insert and goes straight to compressing the video.
        binding.upload.setOnClickListener {
            if (isEdit) {
                uploadData()
            } else {
                if (trainId.length == 0)
                    uploadData()
                else
                    dealVideo()
            }
        }
    }

    /**
     * Key of the field waiting for a result; each listener sets it before launching a picker, and
     * onActivityResult and the date callback read it.
     */
    private var actionName: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The type chooser reports success with resultCode 3 and returns the picked index under
        // "result".
        if (resultCode == 3 && requestCode == 18) {
            //反馈来自选类型
            if (data == null) {
                return
            }
            if (data.hasExtra("result")) {
                // The index becomes the stored value as a string, e.g. 1 → "1", and getName turns
                // it into the label.
                val pos = data.getIntExtra("result", 0).toString()
                viewMap[actionName]?.setValue(getName(actionName, pos), pos)
                // The team list depends on the type, so changing the type clears any previously
                // chosen team name and id.
                viewMap["teamName"]?.setValue("", "")
            }
        }
        // Comes from the chooser opened by loadTeamData: the team name is displayed and the team
        // id (code) is stored as the value.
        if (resultCode == 3 && requestCode == 20) {
            //选班组名称
            if (data == null) {
                return
            }
            val pos = data.getStringExtra("name")
            val code = data.getStringExtra("code")
            viewMap[actionName]?.setValue(pos, code)
        }
        // Camera photo saved: appends the path remembered in takePhotoStorySDCard to the current
        // list and writes it back so the view refreshes.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            //拍照出来的图片
            if (viewMap[actionName] != null) {
                val curPicList = viewMap[actionName]!!.value!! as MutableList<String>
                curPicList.add(tackPhotoUrl)
                viewMap[actionName]!!.setValue(curPicList)
            }
            return
        }
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            //相册选取的图片
            if (data == null) {
                return
            }
            // Paths come back under imageUrlStrArray; a missing or empty list leaves the field
            // unchanged.
            val listUrl: MutableList<String>? = data.getStringArrayListExtra("imageUrlStrArray")
            if (listUrl == null || listUrl.isEmpty()) {
                return
            }
            val curPicList = viewMap[actionName]!!.value!! as MutableList<String>
            curPicList.addAll(listUrl)
            viewMap[actionName]!!.setValue(curPicList)
            return
        }
        // Recorded video saved: appends the path remembered by takeVideoStorySDCard.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            val curPicList = videoView.value!! as MutableList<String>
            curPicList.add(tackVideoUrl)
            videoView.setValue(curPicList)
            return
        }
        if (requestCode == 6 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            //相册选取的视频
            if (data == null) {
                return
            }
            // Same result contract as the image picker: a missing or empty list is ignored,
            // otherwise every path is appended to the video list.
            val listUrl: MutableList<String>? = data.getStringArrayListExtra("imageUrlStrArray")
            if (listUrl == null || listUrl.isEmpty()) {
                return
            }
            val curPicList = videoView.value!! as MutableList<String>
            curPicList.addAll(listUrl)
            videoView.setValue(curPicList)
            return
        }
    }

    private fun takePhotoStorySDCard() {
        val imagePath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "safetyTrain", "jpg")
        // Stored before launching so the RESULT_OK branch for request 3 knows which file the
        // camera wrote.
        tackPhotoUrl = imagePath
        TackPhotoUtils.takePhotoStorySDCard(this, imagePath, 3)
    }

    /**
     * Runs on the main dispatcher, with only the network call moved to IO; the reply is parsed on
     * the main thread, and any parse error is printed and swallowed.
     */
    private fun loadTeamData() {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = MyLoadingDialog(this@SafetyTrainDetailActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            val request = async(Dispatchers.IO) {
                val map = LinkedHashMap<String, Any>()
                map["projectId"] = projectId
                // Sends the stored type index ("0" or "1"), not its label.
                map["teamType"] = viewMap["teamType"]!!.value!!
                return@async WebOkHttpApi.doPostJson("team/project/queryProjectTeamByTeamType/v1", map)
            }
            // The finally block closes the loading dialog even when the request throws; the
            // exception still propagates out of the coroutine.
            val result: String? = try { request.await() } finally { dialog.dismiss() }
            if (result.isNullOrEmpty()) {
                return@launch
            }
            try {
                val jsonObject = JSONObject(result)
                val respCode = getRespCode(jsonObject)
                // entry is read before the code is checked, so a reply without entry goes to the
                // catch block whatever the code is.
                val entryObj = jsonObject.getJSONObject("entry")
                if (respCode == 1) {
                    //列表
                    val array = JsonUtils.getJSONArray(entryObj, "result")

                    // Each team becomes a pair of teamName (shown) and teamId (returned as the
                    // code under request 20).
                    val list = ArrayList<PairModel>()
                    if (array != null && array.length() > 0) {
                        for (i in 0 until array.length()) {
                            val item = array.getJSONObject(i)
                            val model = PairModel()
                            model.name = JsonUtils.getJsonValue(item, "teamName", "")
                            model.value = JsonUtils.getJsonValue(item, "teamId", "")
                            list.add(model)
                        }
                    }
                    // The chooser opens only when at least one team came back; otherwise a toast
                    // is shown.
                    if (list.isNotEmpty()) {
                        val intent = Intent(this@SafetyTrainDetailActivity, ChooseItemWithModelActivity::class.java)
                        intent.putExtra("title", "请选择整改人")
                        intent.putExtra("list", list as Serializable)
                        startActivityForResult(intent, 20)
                    } else {
                        showToastMsgShort("没有可以选择的整改人")
                    }
                } else {
                    showToastMsgShort(entryObj.getString("respMsg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Loads a saved record and fills every field in viewMap, plus the video, from the result
     * object, using each field's serviceKey as the JSON key.
     */
    private fun loadData() {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = MyLoadingDialog(this@SafetyTrainDetailActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            val request = async(Dispatchers.IO) {
                val map = LinkedHashMap<String, Any>()
                map["trainId"] = trainId
                return@async WebOkHttpApi.doPostJson("training/weiShi/querySafetyTrainDetail/v1", map)
            }
            val result: String? = try { request.await() } finally { dialog.dismiss() }
            if (result.isNullOrEmpty()) {
                return@launch
            }
            try {
                val jsonObject = JSONObject(result)
                val respCode = getRespCode(jsonObject)
                val entryObj = jsonObject.getJSONObject("entry")
                if (respCode == 1) {
                    //详情
                    val resultObj = JsonUtils.getJSONObject(entryObj, "result")
                    val iter: MutableIterator<Map.Entry<String, MyView>> = viewMap.iterator()
                    while (iter.hasNext()) {
                        val item: Map.Entry<String, MyView> = iter.next()
                        //设置值
                        val id = JsonUtils.getJsonValue(resultObj, item.value.serviceKey, "")
                        // Picture fields hold lists, so the single stored value is wrapped in a
                        // one-element list.
                        if (item.value is MyPictureView) {
                            val list = arrayListOf<String>(id)
                            item.value.setValue(list)
                        } else
                            item.value.setValue(getName(item.value.serviceKey, id), id)
                    }
                    // The video is read under videoView's serviceKey, "video", and stored as a
                    // one-element list.
                    val id = JsonUtils.getJsonValue(resultObj, videoView.serviceKey, "")
                    val list = arrayListOf<String>(id)
                    videoView.setValue(list)
                } else {
                    showToastMsgShort(entryObj.getString("respMsg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the teamType values "0" and "1" to their labels; any other id, or any other key, is
     * returned unchanged, e.g. ("teamType", "2") gives "2".
     */
    private fun getName(serviceKey: String, id: String): String {
        var result = id
        if (serviceKey == "teamType") {
            if (id == "0")
                result = "普通班组"
            else if (id == "1")
                result = "管理班组"
        }
        return result
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "培训详情"
        // Only an existing record (edit mode) gets the delete action in the title bar.
        if (isEdit) {
            binding.title.tvSubmit.visible()
            binding.title.tvSubmit.text = "删除"
            binding.title.tvSubmit.setOnClickListener {
                delete()
            }
        } else {
            binding.title.tvSubmit.invisible()
        }
    }

    /**
     * Posts the trainId to the delete endpoint; on response code 1 it shows a toast and closes the
     * screen, otherwise it shows the server's respMsg.
     */
    private fun delete() {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = MyLoadingDialog(this@SafetyTrainDetailActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            val request = async(Dispatchers.IO) {
                val map = LinkedHashMap<String, Any>()
                map["trainId"] = trainId
                return@async WebOkHttpApi.doPostJson("training/weiShi/deleteSafetyTrain/v1", map)
            }
            val result: String? = try { request.await() } finally { dialog.dismiss() }
            if (result.isNullOrEmpty()) {
                return@launch
            }
            try {
                val jsonObject = JSONObject(result)
                val respCode = getRespCode(jsonObject)
                val entryObj = jsonObject.getJSONObject("entry")
                if (respCode == 1) {
                    showToastMsgShort("操作成功")
                    finish()
                } else {
                    showToastMsgShort(entryObj.getString("respMsg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the first video path. When it is non-empty, the video is compressed on a new thread
     * into a fresh .mp4 path and the listener callbacks hop back to the UI thread. When it is
     * empty, message 18 is sent instead.
     */
    private fun dealVideo() {
        // On the uploadData route the list has already been checked to be non-empty before this
        // runs.
        val filePath: String = (videoView.value!! as List<String>)[0]
        if (!TextUtils.isEmpty(filePath)) {
            val outPath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "video", "mp4")
            val upLoadLoading = MyLoadingDialog(this)
            upLoadLoading.setMessage("视频压缩中  0%")
            // Not cancelable, so the dialog stays up until onSuccess or onFail dismisses it.
            upLoadLoading.setCancelable(false)
            upLoadLoading.show()
            Thread {
                VideoCompress.compressVideoLow(filePath, outPath, object : VideoCompress.CompressListener {
                    override fun onStart() {}
                    override fun onSuccess() {
                        runOnUiThread {
                            upLoadLoading.dismiss()
                            showToastMsgShort("视频压缩完成")
                            // Shows the compressed size in MB and asks for confirmation.
                            // Confirming swaps the original path for the compressed one, so
                            // uploadVideo reads the compressed file; cancelling deletes the
                            // compressed output.
                            MyDialogView.commonDialog(
                                    this@SafetyTrainDetailActivity,
                                    false,
                                    "压缩后视频大小为${FileSizeUtil.getFileOrFilesSize(outPath, FileSizeUtil.SIZETYPE_MB)}M",
                                    "确定上传视频",
                                    { dialog, which ->
                                        //换成压缩后的视频再上传
                                        val curVideoList = videoView.value!! as MutableList<String>
                                        curVideoList.remove(filePath)
                                        curVideoList.add(outPath)
                                        videoView.setValue(curVideoList)
                                        // Message 17 makes the handler call uploadVideo.
                                        val message = Message()
                                        message.what = 17
                                        handler.sendMessage(message)
                                    },
                                    { dialog, which ->
                                        //取消，删除压缩后的文件
                                        File(outPath).delete()
                                    })
                        }
                    }

                    override fun onFail() {
                        runOnUiThread {
                            upLoadLoading.dismiss()
                            showToastMsgShort("视频压缩失败")
                        }
                    }

                    override fun onProgress(percent: Float) {
                        runOnUiThread {
                            // Updates the loading dialog's text view in place; the float percent
                            // is truncated, e.g. 42.7 becomes 42.
                            val textView = upLoadLoading.findViewById<TextView>(R.id.tipslayout_loading_text)
                            textView.text = "视频压缩中  ${percent.toInt()}%"
                        }
                    }
                })
            }.start()
        } else {
            // The handler below reacts only to message 17.
            val message = Message()
            message.what = 18
            handler.sendMessage(message)
        }
    }

    //上传视频
    var handler: Handler = Handler { msg ->
        if (msg.what == 17) {
            uploadVideo()
        }
        false
    }

    /**
     * Uploads the first video path to the record identified by trainId; the path is read on the UI
     * thread before the task starts.
     */
    private fun uploadVideo() {
        //需要上传培训视频
        val filePath = (videoView.value!! as List<String>)[0]
        object : AsyncTask<Void?, Void?, String?>() {
            private var upLoadLoading: MyLoadingDialog? = null
            override fun onPreExecute() {
                super.onPreExecute()
                upLoadLoading = MyLoadingDialog(this@SafetyTrainDetailActivity)
                upLoadLoading!!.setTitle("请稍等")
                upLoadLoading!!.setMessage("上传处理中")
                upLoadLoading!!.show()
            }

            /**
             * Reads the whole video into memory and posts it with the trainId.
             */
            override fun doInBackground(vararg params: Void?): String? {
                val map = HashMap<String, Any>()
                map["trainId"] = trainId
                val bytes: ByteArray? = ImageUtils.getVideoBytes(filePath)
                // Throws inside the background task if no bytes could be read.
                map["video"] = bytes!!
                return WebOkHttpApi.doPostJson("training/weiShi/insertSafetyTrainVideo/v1", map)
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                // Dismissed before the result is inspected, so the dialog also closes when the
                // reply is empty.
                upLoadLoading!!.dismiss()
                //处理返回结果,不处理直接返回
                if (result.isNullOrEmpty()) {
                    return
                }
                try {
                    val jsonObject = JSONObject(result)
                    val respCode = getRespCode(jsonObject)
                    val entryObj = jsonObject.getJSONObject("entry")
                    if (respCode == 1) {
                        //删除压缩的文件
                        val file = File(filePath)
                        file.delete()
                        showToastMsgShort("操作成功")
                        finish()
                    } else {
                        showToastMsgShort(entryObj.getString("respMsg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.execute()
    }

    /**
     * Checks the fields in display order and stops at the first empty one that needs a value. It
     * then sends either an update or an insert. After a successful insert, the new trainId is kept
     * and dealVideo starts the video step.
     */
    private fun uploadData() {
        for (item in viewMap) {
            if (item.value.needEdit) {
                // List values (pictures) must have at least one entry; all other values must be
                // non-empty strings.
                if (item.value.value is List<*>) {
                    if ((item.value.value as List<*>).isEmpty()) {
                        showToastMsgShort(item.value.showName + "不能为空")
                        return
                    }
                } else if ((item.value.value as String?).isNullOrEmpty()) {
                    showToastMsgShort(item.value.showName + "不能为空")
                    return
                }
            }
        }
        // The video is not in viewMap, so it is validated here separately.
        if (videoView.value == null || (videoView.value as List<*>).isEmpty()) {
            showToastMsgShort(videoView.showName + "不能为空")
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = MyLoadingDialog(this@SafetyTrainDetailActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            val request = async(Dispatchers.IO) {
                val map = LinkedHashMap<String, Any>()
                map["trainId"] = trainId
                map["projectId"] = projectId
                for (item in viewMap) {
                    if (item.value !is MyPictureView) {
                        // The team field's value holds the id picked in the chooser, so the
                        // visible name is sent as teamName and the value as teamId.
                        if (item.value.serviceKey == "teamName") {
                            map["teamName"] = (item.value as MyTextView).showValue
                            map["teamId"] = item.value.value!!
                        } else
                            map[item.value.serviceKey] = item.value.value!!
                    } else {
                        //图片,不修改的不用提交，只有新增接口才执行
                        if (!isEdit)
                            map[item.value.serviceKey] = ImageUtils.getImageBytes(this@SafetyTrainDetailActivity, (item.value.value as List<*>)[0] as String?)
                    }
                }
                // The same map goes to the update endpoint in edit mode and to the insert endpoint
                // otherwise.
                if (isEdit)
                    return@async WebOkHttpApi.doPostJson("training/weiShi/updateSafetyTrainInfo/v1", map)
                else
                    return@async WebOkHttpApi.doPostJson("training/weiShi/insertWeiShiSafetyTrain/v1", map)
            }
            val result: String? = try { request.await() } finally { dialog.dismiss() }
            if (result.isNullOrEmpty()) {
                return@launch
            }
            try {
                val jsonObject = JSONObject(result)
                val respCode = getRespCode(jsonObject)
                val entryObj = jsonObject.getJSONObject("entry")
                if (respCode == 1) {
                    // Taken from the insert or update reply; an absent key leaves an empty string.
                    trainId = JsonUtils.getJsonValue(entryObj, "trainId", "")
                    if (isEdit) {
                        showToastMsgShort("操作成功")
                        finish()
                    } else {
                        // For a new record, the video is compressed and uploaded next against the
                        // trainId just stored.
                        dealVideo()
                    }
                } else {
                    showToastMsgShort(entryObj.getString("respMsg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on every resume while trainId is non-empty, including returns from pickers and
     * choosers, and after an insert has set trainId.
     */
    override fun onResume() {
        super.onResume()
        if (trainId.length == 0) {
            return
        }
        loadData()
    }
}
