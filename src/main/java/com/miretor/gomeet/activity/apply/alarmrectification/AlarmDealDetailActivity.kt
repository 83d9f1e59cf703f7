/*
 * Shows one alarm-handling record, lets the user enter how the alarm was handled and attach result
 * pictures, and submits this to the server. onCreate reads the intent extras. It then either
 * fetches the record with loadData or, when opened in the audit-refused mode, starts from a blank
 * editable record. Both paths then run initTitle and initView, which read detailData, so it must
 * be set first. Form views live in viewMap under their service keys, which are read again at
 * submit time and when camera or picker results arrive. thisKey and tackPhotoUrl carry state from
 * launching the camera or picker to onActivityResult.
 */
package com.miretor.gomeet.activity.apply.alarmrectification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityAlarmDealDetailBinding
import com.miretor.gomeet.domain.User
import com.miretor.gomeet.dynamicviewclass.MyMemoEditText
import com.miretor.gomeet.dynamicviewclass.MyPictureView
import com.miretor.gomeet.dynamicviewclass.MyView
import com.miretor.gomeet.global.CodeContants
import com.miretor.gomeet.utils.ImageUtils
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.SDCardUtils
import com.miretor.gomeet.utils.TackPhotoUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.utils.visible
import com.miretor.gomeet.view.BottomPopupOption
import com.miretor.gomeet.view.MyLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

class AlarmDealDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityAlarmDealDetailBinding
    /**
     * Comes from the intent, not the server. It picks the onCreate path and sets the "reset" flag
     * sent on submit.
     */
    var disposeStatus = 0
    var disposeId: String = ""

    /**
     * A linked map keeps insertion order, so views are added to the layout in the order initView
     * puts them in. Each key is also the request parameter name read at submit, such as
     * "treatmentProcess" and "picList".
     */
    val viewMap: MutableMap<String, MyView> = linkedMapOf()
    /**
     * Set when the picture popup opens. onActivityResult uses it to find the list that receives
     * new image paths.
     */
    private var thisKey = ""
    /**
     * Holds the file path passed to the camera, so the request-code-3 result can add that same
     * path.
     */
    private var tackPhotoUrl = ""
    private var projectId = ""
    private var projectName = ""
    var machineType = ""
    private var disposeType = ""
    /**
     * Set in onCreate or loadData before initTitle and initView run. Reading it earlier throws,
     * because it is lateinit.
     */
    private lateinit var detailData: DetailData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmDealDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        // In audit-refused mode nothing is fetched from the server.
        if (disposeStatus != DISPOSETYPE.AUDIT_REFUSE) {
            loadData()
        } else {
            // By position, as in loadData, this is an empty record with status 0, no pictures, and
            // allowApply and allowDispose set to 1. The form is therefore blank and editable.
            detailData = DetailData("", "", "", "", 0, ArrayList(), 1, 1)
            initTitle()
            initView()
        }
    }

    private fun loadData() {
        // The dialog is shown on the main thread, and the request runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            val builder = MyLoadingDialog(mContext)
            builder.setTitle("请稍等")
            builder.setMessage("加载中")
            builder.show()
            val resultStr = try { async(Dispatchers.IO) {
                val map = LinkedHashMap<String, Any>()
                map["disposeId"] = disposeId
                WebOkHttpApi.doPostJson("smartSite/foundation/queryWarnDetail/v1", map)
            }.await() } finally { builder.dismiss() }
            // A null or empty response shows nothing, and the screen stays without a title setup
            // or form.
            if (!resultStr.isNullOrEmpty()) {
                try {
                    val respObject = JSONObject(resultStr)
                    val respCode = getRespCode(respObject)
                    // entry is read before the code check, because it also carries respMsg for the
                    // failure toast.
                    val entry = respObject.getJSONObject("entry")
                    if (respCode == 1) {
                        val jsonObject = JsonUtils.getJSONObject(entry, "result")
                        val machineName = JsonUtils.getJsonValue(jsonObject, "machineName", "")
                        val warmTime = JsonUtils.getJsonValue(jsonObject, "warmTime", "")
                        val disposeTime = JsonUtils.getJsonValue(jsonObject, "disposeTime", "")
                        val treatmentProcess = JsonUtils.getJsonValue(jsonObject, "treatmentProcess", "")
                        val disposeStatus = JsonUtils.getIntegerValue(jsonObject, "disposeStatus", 0)
                        val picList = java.util.ArrayList<String>()
                        val jsonArray1 = JsonUtils.getJSONArray(jsonObject, "picList")
                        // A missing or empty picList leaves the list empty.
                        if (jsonArray1 != null && jsonArray1.length() > 0) {
                            val jsonList = jsonArray1.length()
                            for (i in 0 until jsonList) {
                                val string = jsonArray1.getString(i)
                                picList.add(string)
                            }
                        }
                        val allowApply = JsonUtils.getIntegerValue(jsonObject, "allowApply", 0)
                        val allowDispose = JsonUtils.getIntegerValue(jsonObject, "allowDispose", 0)
                        detailData = DetailData(machineName, warmTime, disposeTime, treatmentProcess, disposeStatus, picList, allowApply, allowDispose)
                        initTitle()
                        initView()
                    } else {
                        // For any code other than 1, the server's message from entry is shown.
                        showToastMsgShort(entry.getString("respMsg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToastMsgShort("数据解析失败")
                }
            }
        }
    }

    private fun initView() {
        val picKey = "picList"
        // Only when allowDispose is 1 can both fields be edited.
        val allowDispose = detailData.allowDispose == 1

        //处理方式
        val dealMethodView = MyMemoEditText(this).name("处理方式")
            .value(detailData.treatmentProcess)
            .hintName("请输入处理方式").serviceKey("treatmentProcess").needEdit(true).needShowRed(true)
            .canEdit(allowDispose).build()
        // This key is also the submit parameter name.
        val dealMethodKey = dealMethodView.serviceKey
        viewMap[dealMethodKey] = dealMethodView

        val pictureView = MyPictureView(this).name("处理结果图片")
            .pictureList(detailData.picList)
            .serviceKey(picKey).needEdit(true).needShowRed(true).canEdit(allowDispose)
            .listener {
                // The popup offers two choices. Index 0 opens the camera and index 1 opens the
                // image picker.
                val mBottomPopupOption = BottomPopupOption(this)
                mBottomPopupOption.setItemText("拍照", "相册选取")
                mBottomPopupOption.setItemClickListener {
                    mBottomPopupOption.dismiss()
                    when (it) {
                        0 -> {
                            takePhotoStorySDCard()
                        }
                        1 -> {
                            val intent = Intent(this, ImagePickerActivity::class.java)
                            val urlStrArray = viewMap[picKey]!!.value as MutableList<String>
                            // Caps the picker at the room left under nine pictures. For example,
                            // with 3 already attached the picker allows 6.
                            intent.putExtra("imagecount", 9 - urlStrArray.size)
                            // Request code 4 is handled in onActivityResult.
                            startActivityForResult(intent, 4)
                        }
                    }
                }
                mBottomPopupOption.showPopupWindow()
                // Set after the popup is shown but before either option can be clicked, so the
                // result handler finds the picture list.
                thisKey = picKey
            }
            .deleteClick { tag ->
                if (viewMap[picKey] != null) {
                    val myPictureView = viewMap[picKey] as MyPictureView
                    val adapter = myPictureView.adapter
                    if (adapter != null && tag != null) {
                        (viewMap[picKey]!!.value as MutableList<String>).remove(tag.tag.toString())
                        adapter.update(viewMap[picKey]!!.value as MutableList<String>)
                    }
                }
            }
            .build()
        val picListKey = pictureView.serviceKey
        viewMap[picListKey] = pictureView
        // initView runs once per path, so each view is added once.
        for ((_, value) in viewMap) {
            binding.linearLayout.addView(value.view)
        }

    }

    private fun takePhotoStorySDCard() {
        // Builds a new jpg path under the image directory with the "alarm" prefix.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "alarm", "jpg")
        // Request code 3 is handled in onActivityResult.
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3)
    }

    private fun initData() {
        // A missing extra becomes an empty string, or 0 for disposeStatus.
        projectId = intent.getStringExtra("projectId") ?: ""
        projectName = intent.getStringExtra("projectName") ?: ""
        machineType = intent.getStringExtra("machineType") ?: ""
        disposeType = intent.getStringExtra("disposeType") ?: ""
        disposeId = intent.getStringExtra("disposeId") ?: ""
        disposeStatus = intent.getIntExtra("disposeStatus", 0)
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "报警处理"
        // When status 3 comes with dispose permission, the button opens a fresh copy of this
        // screen in audit-refused mode instead of submitting.
        if (detailData.disposeStatus == 3) {
            if (detailData.allowDispose == 1) {
                binding.title.tvSubmit.visible()
                binding.title.tvSubmit.text = "重新处理"
                binding.title.tvSubmit.setOnClickListener {
                    val intent = Intent(this, AlarmDealDetailActivity::class.java)
                    intent.putExtra("projectId", projectId)
                    intent.putExtra("projectName", projectName)
                    intent.putExtra("machineType", machineType)
                    intent.putExtra("disposeType", disposeType)
                    intent.putExtra("disposeId", disposeId)
                    intent.putExtra("disposeStatus", DISPOSETYPE.AUDIT_REFUSE)
                    // Request code 102 matches the submit success result, so when the copy
                    // succeeds this screen finishes too.
                    startActivityForResult(intent, 102)
                }
                // Skips the normal submit setup, so the button does only the re-handle action.
                return
            }
        }
        if (detailData.allowDispose == 1) {
            binding.title.tvSubmit.visible()
            binding.title.tvSubmit.setOnClickListener {
                // Any required field that is an empty string or an empty list aborts the submit
                // with a toast naming that field.
                viewMap.forEach {
                    if (it.value.needEdit) {
                        if (it.value.value is String) {
                            if ((it.value.value as String).isEmpty()) {
                                showToastMsgShort(it.value.showName + "不能为空")
                                return@setOnClickListener
                            }
                        }
                        if (it.value.value is MutableList<*>) {
                            if ((it.value.value as MutableList<*>).isEmpty()) {
                                showToastMsgShort(it.value.showName + "不能为空")
                                return@setOnClickListener
                            }
                        }
                    }
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    val builder = MyLoadingDialog(this@AlarmDealDetailActivity)
                    builder.setTitle("请稍等")
                    builder.setMessage("加载中")
                    builder.show()
                    val resultStr = try { async(Dispatchers.IO) {
                        val map = LinkedHashMap<String, Any>()
                        map["disposeId"] = disposeId
                        // The subcontractor id comes from the shared User instance.
                        map["subcontractorId"] = User.getInstance().subcontractorid
                        map["machineType"] = machineType
                        map["treatmentProcess"] = viewMap["treatmentProcess"]?.value as Any
                        val picList = ArrayList<ByteArray>()
                        (viewMap["picList"]?.value as MutableList<String>).forEach {
                            val imageBytes = ImageUtils.getImageBytes(this@AlarmDealDetailActivity, it)
                            picList.add(imageBytes)
                        }
                        map["picList"] = picList
                        // Sends "1" only when this screen was opened in audit-refused mode.
                        map["reset"] = if (disposeStatus == DISPOSETYPE.AUDIT_REFUSE) {
                            "1"
                        } else {
                            "0"
                        }
                        WebOkHttpApi.doPostJson("smartSite/foundation/disposeWarm/v1", map)
                    }.await() } finally { builder.dismiss() }
                    if (!resultStr.isNullOrEmpty()) {
                        try {
                            val respObject = JSONObject(resultStr)
                            val respCode = getRespCode(respObject)
                            val entry = respObject.getJSONObject("entry")
                            if (respCode == 1) {
                                showToastMsgShort("操作成功")
                                // Result 102 lets a parent opened with request code 102 finish as
                                // well.
                                setResult(102)
                                finish()
                            } else {
                                showToastMsgShort(entry.getString("respMsg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToastMsgShort("数据解析失败")
                        }
                    }
                }
            }
        } else {
            binding.title.tvSubmit.invisible()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful re-handle screen closes this one.
        if (requestCode == 102 && resultCode == 102) {
            finish()
        }
        // Adds the camera file path to the current picture list in place, then refreshes the
        // adapter.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (viewMap[thisKey] != null) {
                (viewMap[thisKey]!!.value as MutableList<String>).add(tackPhotoUrl)
                val adapter = (viewMap[thisKey] as MyPictureView).adapter
                adapter?.update(viewMap[thisKey]!!.value as MutableList<String>)
            }
        } else if (requestCode == 4) {
            // Only the picker's own result code is accepted. An empty or missing list changes
            // nothing.
            if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
                if (data == null) return
                val strArray = data.getStringArrayListExtra("imageUrlStrArray")
                if (strArray != null && strArray.isNotEmpty()) {
                    (viewMap[thisKey]!!.value as MutableList<String>).addAll(strArray)
                    val adapter = (viewMap[thisKey] as MyPictureView).adapter
                    adapter?.update(viewMap[thisKey]!!.value as MutableList<String>)
                }
            }
        }
    }
}
