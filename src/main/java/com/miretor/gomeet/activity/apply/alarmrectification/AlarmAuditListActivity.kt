/*
 * Shows a list of machine warnings for one project and lets the user open or classify each entry.
 * The screen's settings come from the starting intent, and the list is requested again from the
 * server on every resume. Results are fetched on the IO dispatcher but copied into the shared list
 * and the adapter only on the main thread. Tapping a row either opens a detail screen or, for
 * unconfirmed entries, posts a two-way choice and then reloads. The detail screens receive the
 * same five intent extras.
 */
package com.miretor.gomeet.activity.apply.alarmrectification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityAlarmAuditListBinding
import com.miretor.gomeet.databinding.AlarmAuditItemLayoutBinding
import com.miretor.gomeet.domain.User
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.view.MyLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 类名: 审核列表
 */
class AlarmAuditListActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view access, so nothing may touch binding before
     * setContentView runs.
     */
    private lateinit var binding: ActivityAlarmAuditListBinding
    /**
     * These four values are copied from the launching intent in initData. Each becomes an empty
     * string when its extra is absent, so requests send "" rather than null.
     */
    var projectId=""
    var projectName=""
    var machineType=""//机械类型
    var disposeType=""//处理类型

    /**
     * Backing rows for ListAdapter. They are cleared and refilled only on the main coroutine after
     * a successful response, so the adapter never sees a half-filled list from another thread.
     */
    private val list=ArrayList<ListData>()
    private var adapter=ListAdapter()
    /**
     * initData must run before initTitle, because the title text depends on disposeType read from
     * the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAlarmAuditListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initTitle()
        initView()
    }

    private fun initView() {
        val linearLayoutManager= LinearLayoutManager(this)
        linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager=linearLayoutManager
        binding.recyclerView.adapter=adapter
    }

   /**
    * Called from onResume and again after each classification. A new request is sent every time,
    * and the current rows stay on screen until a successful reply replaces them.
    */
   fun loadData(){
       lifecycleScope.launch(Dispatchers.Main) {
           val dialog = MyLoadingDialog(mContext)
           dialog.setTitle("请稍等")
           dialog.setMessage("加载中")
           dialog.show()
           // Only the network call runs on IO. The returned string is parsed back on the main
           // dispatcher.
           val task = async(Dispatchers.IO) {
               val map = mutableMapOf<String, Any>()
               map["projectId"] = projectId
               map["subcontractorId"] =User.getInstance().subcontractorid
               map["machineType"] = machineType
               map["disposeType"] =disposeType
               WebOkHttpApi.doPostJson("smartSite/foundation/queryWarnList/v1", map)
           }
           // Dismissing in finally closes the loading dialog even when the request throws or the
           // coroutine is cancelled.
           val resultJson = try { task.await() } finally { dialog.dismiss() }
           if (!resultJson.isNullOrEmpty()) {
               try {
                   val jo = JSONObject(resultJson)
                   val responseCode = getRespCode(jo)
                   // The entry object is read before the response code is checked. If it is
                   // missing, getJSONObject throws, the catch only logs the error, and the old
                   // rows remain.
                   val entry = jo.getJSONObject("entry")
                   if (responseCode == 1) {
                       // The list is cleared before the result array is checked. A missing or
                       // empty "result" therefore leaves the screen with no rows.
                       list.clear()
                       val result = JsonUtils.getJSONArray(entry,"result")
                       if (result!=null&&result.length()>0){
                           for (c in 0 until result.length()){
                               val jo=result.getJSONObject(c)
                               val disposeId=JsonUtils.getJsonValue(jo,"disposeId","")
                               val machineName=JsonUtils.getJsonValue(jo,"machineName", "")
                               val disposeTime=JsonUtils.getJsonValue(jo,"disposeTime", "")
                               val disposeStatus=JsonUtils.getJsonValue(jo,"disposeStatus", "")
                               // Entries without a status get 0, so they are treated as already
                               // classified and open the detail screen directly.
                               val status=JsonUtils.getIntegerValue(jo,"status", 0)
                               list.add(ListData(disposeId, machineName, disposeTime, disposeStatus,status))
                           }
                       }
                       adapter.notifyDataSetChanged()
                   } else {
                       // When the code is not 1, the server message from entry.respMsg is shown as
                       // a toast and the list is left unchanged.
                       val req = entry.getString("respMsg")
                       showToastMsgShort(req)
                   }
               } catch (e: Exception) {
                   e.printStackTrace()
               }
           }

       }
    }

    /**
     * Reloading here refreshes the rows when the user returns from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun initData() {
        projectId=intent.getStringExtra("projectId")?:""
        projectName=intent.getStringExtra("projectName")?:""
        machineType=intent.getStringExtra("machineType")?:""
        disposeType=intent.getStringExtra("disposeType")?:""
    }

    private fun initTitle() {
        // Only DISPOSETYPE.DEAL selects the first title. Every other value, including an empty
        // one, selects the second.
        binding.title.tvTitle.text=if (disposeType==DISPOSETYPE.DEAL) "报警列表" else "审核列表"
        binding.title.tvSubmit.invisible()
    }


     /**
      * An inner class, so it reads the activity's list and intent values directly and calls the
      * activity's dialog and toast helpers.
      */
     inner class ListAdapter : RecyclerView.Adapter<ListAdapter.MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val itemBinding=AlarmAuditItemLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MyHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * The click listener captures position at bind time, and list[position] is read only when
         * the tap happens.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.item.machineName.text=list[position].machineName
            holder.item.disposeTime.text=list[position].disposeTime
            holder.item.disposeStatus.text=list[position].disposeStatus
            holder.item.item.setOnClickListener {
                if (disposeType==DISPOSETYPE.DEAL){//报警，进入详情
                    // In DEAL mode, status -1 marks an unclassified entry. The dialog's first
                    // button sends auditingStatus 0 and the second sends 1.
                    if (list[position].status==-1){
                        showCustomAlertDialog("请确认报警状态","报警",{_,_->
                            dealSelectData(list[position].disposeId,0)
                        },"误报",{_,_->
                            dealSelectData(list[position].disposeId,1)
                        })
                    }else{
                        // Already classified DEAL entries open AlarmDealDetailActivity with the
                        // project context and the row's disposeId.
                        val intent=Intent(this@AlarmAuditListActivity,AlarmDealDetailActivity::class.java)
                        intent.putExtra("projectId",projectId)
                        intent.putExtra("projectName",projectName)
                        intent.putExtra("machineType",machineType)
                        intent.putExtra("disposeType",disposeType)
                        intent.putExtra("disposeId",list[position].disposeId)
                        startActivity(intent)
                    }
                }else if (disposeType==DISPOSETYPE.ADUIT){//审核
                    // ADUIT mode opens the audit detail screen instead. For any other disposeType,
                    // a tap does nothing.
                    val intent=Intent(this@AlarmAuditListActivity,AlarmAuditDetailActivity::class.java)
                    intent.putExtra("projectId",projectId)
                    intent.putExtra("projectName",projectName)
                    intent.putExtra("machineType",machineType)
                    intent.putExtra("disposeType",disposeType)
                    intent.putExtra("disposeId",list[position].disposeId)
                    startActivity(intent)
                }
            }
        }

        /**
         * Posts the user's choice for one entry. On success it opens the deal detail screen for
         * that disposeId.
         */
        private fun dealSelectData(disposeId: String,auditingStatus:Int) {
            lifecycleScope.launch(Dispatchers.Main){
                val dialog = MyLoadingDialog(mContext)
                dialog.setTitle("请稍等")
                dialog.setMessage("加载中")
                dialog.show()
                val task = async(Dispatchers.IO) {
                    val map = mutableMapOf<String, Any>()
                    map["disposeId"] = disposeId
                    map["auditingStatus"] =auditingStatus
                    WebOkHttpApi.doPostJson("smartSite/foundation/falsePositivesDispose/v1", map)
                }
                // As in loadData, the finally block guarantees the dialog closes whatever the
                // request does.
                val resultJson = try { task.await() } finally { dialog.dismiss() }
                if (!resultJson.isNullOrEmpty()) {
                    try {
                        val jo = JSONObject(resultJson)
                        val responseCode = getRespCode(jo)
                        // Only code 1 counts as success. Any other code shows a failure toast and
                        // stays on this screen.
                        if (responseCode==1){
                            showToastMsgShort("操作成功")
                            val intent=Intent(this@AlarmAuditListActivity,AlarmDealDetailActivity::class.java)
                            intent.putExtra("projectId",projectId)
                            intent.putExtra("projectName",projectName)
                            intent.putExtra("machineType",machineType)
                            intent.putExtra("disposeType",disposeType)
                            intent.putExtra("disposeId",disposeId)
                            startActivity(intent)
                        }else{
                            showToastMsgShort("操作失败")
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
              // Runs after every attempt, whether it succeeded, failed or returned an empty body,
              // so the list picks up the new status. After a successful start of the detail
              // screen, onResume will load it once more on return.
              loadData()
            }
        }

        /**
         * Keeps the item binding, so onBindViewHolder reaches the row views without calling
         * findViewById.
         */
        inner class MyHolder(itemBinding: AlarmAuditItemLayoutBinding) :RecyclerView.ViewHolder(itemBinding.root){
            var item=itemBinding
        }
    }
}
