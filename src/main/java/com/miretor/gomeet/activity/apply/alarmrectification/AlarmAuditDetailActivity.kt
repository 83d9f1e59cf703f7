/*
 * Shows one alarm disposal record and lets the user approve or reject it. onCreate reads the
 * intent extras, then loadData posts disposeId to the detail endpoint, stores the reply in
 * detailData, and only after that builds the title and the form rows. The approve and reject
 * buttons are shown and wired only when the record's allowApply is 1. Each button calls audit,
 * which posts the decision and closes the screen when the server accepts it.
 */
package com.miretor.gomeet.activity.apply.alarmrectification

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityAlarmAuditDetailBinding
import com.miretor.gomeet.domain.User
import com.miretor.gomeet.dynamicviewclass.MyMemoEditText
import com.miretor.gomeet.dynamicviewclass.MyPictureView
import com.miretor.gomeet.dynamicviewclass.MyTextView
import com.miretor.gomeet.dynamicviewclass.MyView
import com.miretor.gomeet.global.CodeContants
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.SDCardUtils
import com.miretor.gomeet.utils.TackPhotoUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.utils.gone
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.utils.visible
import com.miretor.gomeet.view.MyLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

class AlarmAuditDetailActivity: BaseActivity() {
    private lateinit var binding: ActivityAlarmAuditDetailBinding
    /**
     * Form rows keyed by their serviceKey, so a second row with the same key would replace the
     * first; mutableMapOf keeps insertion order, so rows are added to the layout in the order they
     * were built.
     */
    private val viewMap: MutableMap<String, MyView> = mutableMapOf()
    private var thisKey = ""
    /**
     * Holds the file path handed to the camera call in takePhotoStorySDCard.
     */
    private var tackPhotoUrl = ""
    /**
     * Assigned only after a successful detail response, so initView must never run before loadData
     * has filled it.
     */
    private lateinit var detailData: DetailData
    private var projectId = ""
    private var projectName = ""
    private var machineType = ""
    private var disposeType = ""
    /**
     * Filled from the intent in initData and sent by both loadData and audit; it is an empty
     * string when the extra is missing.
     */
    var disposeId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmAuditDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run first because the request in loadData sends disposeId.
        initData()
        loadData()
    }

    private fun loadData() {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = MyLoadingDialog(this@AlarmAuditDetailActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            // The network call runs on the IO dispatcher while the loading dialog stays on the
            // main thread.
            val result = async(Dispatchers.IO) {
                val params: MutableMap<String, Any> = mutableMapOf(
                    "disposeId" to disposeId
                )
                WebOkHttpApi.doPostJson("smartSite/foundation/queryWarnDetail/v1", params)
            }
            // The finally block dismisses the dialog whether await returns a value or throws.
            val data = try {
                result.await()
            } finally {
                dialog.dismiss()
            }
            // A null or empty reply ends the load quietly, with no toast and no form built.
            if (data.isNullOrEmpty()) {
                return@launch
            }
            try {
                val jsonObject = JSONObject(data)
                // Only a response code of 1 fills the screen; any other code shows entry.respMsg
                // instead.
                val respCode = getRespCode(jsonObject)
                // entry is read before the code check so both branches can use it; a reply without
                // it throws, and the catch below prints the error.
                val entry = jsonObject.getJSONObject("entry")
                if (respCode == 1) {
                    val result = JsonUtils.getJSONObject(entry, "result")
                    val machineName = JsonUtils.getJsonValue(result, "machineName", "")
                    val warmTime = JsonUtils.getJsonValue(result, "warmTime", "")
                    val disposeTime = JsonUtils.getJsonValue(result, "disposeTime", "")
                    val treatmentProcess = JsonUtils.getJsonValue(result, "treatmentProcess", "")
                    val disposeStatus = JsonUtils.getIntegerValue(result, "disposeStatus", 0)
                    val picList: MutableList<String> = mutableListOf()
                    val pictures = JsonUtils.getJSONArray(result, "picList")
                    // picList stays empty when the array is absent or empty; for example, three
                    // strings give three entries in server order.
                    if (pictures != null && pictures.length() > 0) {
                        val picturesLength = pictures.length()
                        for (i in 0 until  picturesLength) {
                            val picture = pictures.getString(i)
                            picList.add(picture)
                        }
                    }
                    val allowApply = JsonUtils.getIntegerValue(result, "allowApply", 0)
                    val allowDispose = JsonUtils.getIntegerValue(result, "allowDispose", 0)
                    detailData = DetailData(machineName, warmTime, disposeTime, treatmentProcess, disposeStatus, picList, allowApply, allowDispose)
                    // The title and the rows are built only here, so a failed load leaves the
                    // screen without either.
                    initTitle()
                    initView()
                } else {
                    showToastMsgShort(entry.getString("respMsg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * status is "0" for refuse and "1" for pass, as set by the buttons in initView; it is sent
     * with disposeId and the current user's subcontractorid.
     */
    private fun audit(status: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = MyLoadingDialog(this@AlarmAuditDetailActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            val result = async(Dispatchers.IO) {
                val params: MutableMap<String, Any> = mutableMapOf(
                    "disposeId" to disposeId
                )
                params["subcontractorId"] = User.getInstance().subcontractorid
                params["auditingStatus"] = status
                WebOkHttpApi.doPostJson("smartSite/foundation/auditingFoundationDispose/v1", params)
            }
            // The dialog is dismissed before the reply is checked, even if the request throws.
            val data = try { result.await() } finally { dialog.dismiss() }
            if (data.isNullOrEmpty()) {
                return@launch
            }
            try {
                val jsonObject = JSONObject(data)
                val respCode = getRespCode(jsonObject)
                val entry = jsonObject.getJSONObject("entry")
                if (respCode == 1) {
                    showToastMsgShort("操作成功")
                    // The screen closes only on success; on any other code the user stays and can
                    // press a button again.
                    finish()
                } else {
                    showToastMsgShort(entry.getString("respMsg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun initView() {
        // Any value other than 1, including the default 0 for a missing field, hides the action
        // bar and leaves the buttons without listeners.
        if (detailData.allowApply == 1) {
            binding.dealLin.visible()
            binding.refuse.setOnClickListener {
                audit("0")
            }
            binding.pass.setOnClickListener {
                audit("1")
            }
        } else {
            binding.dealLin.gone()
        }
        val item1 =  MyTextView(this)
            .name("名称").value(detailData.machineName, detailData.machineName).serviceKey("machineName")
            .build()
        viewMap[item1.serviceKey] = item1

        val item2 =  MyTextView(this)
            .name("报警时间").value(detailData.warmTime, detailData.warmTime).serviceKey("warmTime")
            .build()
        viewMap[item2.serviceKey] = item2

        val item3 =  MyTextView(this)
            .name("处理时间").value(detailData.disposeTime, detailData.disposeTime).serviceKey("disposeTime")
            .build()
        viewMap[item3.serviceKey] = item3

        val item4 =  MyMemoEditText(this).name("处理方式")
            .value(detailData.treatmentProcess).hintName("请输入处理方式")
            .serviceKey("treatmentProcess")
            .needEdit(true).needShowRed(true).canEdit(false)
            .build()
        viewMap[item4.serviceKey] = item4

        val item5 =  MyPictureView(this).name("处理结果图片").pictureList(detailData.picList)
            .serviceKey("picList").needEdit(true).needShowRed(true).canEdit(false)
            .build()
        viewMap[item5.serviceKey] = item5

        // Each row's view is appended in map order, so the layout shows name, alarm time, dispose
        // time, treatment text and pictures.
        viewMap.forEach {
            binding.linearLayout.addView(it.value.view)
        }
    }

    private fun takePhotoStorySDCard() {
        // Builds a new jpg path with the prefix "audit" under IMAGE_PATH_DIR, then keeps it in
        // tackPhotoUrl before handing it to TackPhotoUtils.
        val path = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "audit", "jpg")
        tackPhotoUrl = path
        TackPhotoUtils.takePhotoStorySDCard(this, path, 3)
    }

    private fun initData() {
        // Missing extras become empty strings rather than null, so later string use cannot hit a
        // null.
        projectId = intent.getStringExtra("projectId") ?: ""
        projectName = intent.getStringExtra("projectName") ?: ""
        machineType = intent.getStringExtra("machineType") ?: ""
        disposeType = intent.getStringExtra("disposeType") ?: ""
        disposeId = intent.getStringExtra("disposeId") ?: ""
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "审核处理"
        // The submit button in the shared title bar is hidden because this screen acts through its
        // own refuse and pass buttons.
        binding.title.tvSubmit.invisible()
    }
}
