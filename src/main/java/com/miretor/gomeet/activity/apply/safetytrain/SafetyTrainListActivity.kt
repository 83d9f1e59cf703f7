/*
 * Shows a project's safety training records in a scrolling list and opens a detail screen to add
 * or edit one. The project id comes in with the launching intent and is sent both to the list
 * request and to the detail screen. Each time the screen resumes, loadData posts the project id on
 * an IO thread, fills the shared list from the JSON reply and refreshes the adapter, which reads
 * the same list. The "新增" title button opens the detail screen with an empty train id, while a
 * tapped row passes its own.
 */
package com.miretor.gomeet.activity.apply.safetytrain

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivitySafetyTrainListBinding
import com.miretor.gomeet.databinding.SafetyTrainItemBinding
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.view.MyLoadingDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

//安全培训列表页面
class SafetyTrainListActivity : BaseActivity() {

    /**
     * Set in onCreate before any view is touched, so nothing may use it earlier.
     */
    private lateinit var binding: ActivitySafetyTrainListBinding

    private val adapter = SafetyTrainListAdapter()
    /**
     * Owned by the activity and read directly by the adapter; only loadData changes it, and each
     * change is followed by notifyDataSetChanged.
     */
    private val list = ArrayList<SafetyTrainListData>()

    /**
     * Empty when the intent has no "projectId" extra; the empty value is still posted and
     * forwarded.
     */
    var projectId:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySafetyTrainListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        projectId=intent.getStringExtra("projectId")?:""
        initTitle()

        initView()
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun initTitle(){
        binding.title.tvTitle.text = "培训列表"
        binding.title.tvSubmit.text="新增"
        binding.title.tvSubmit.setOnClickListener{
            // An empty trainId tells the detail screen to create a new record rather than open an
            // existing one.
            editDetail("")
        }

    }

    private fun loadData(){
        lifecycleScope.launch(Dispatchers.Main){
            val dialog = MyLoadingDialog(this@SafetyTrainListActivity)
            dialog.setTitle("请稍等")
            dialog.setMessage("加载中")
            dialog.show()
            // The HTTP call runs on the IO dispatcher, while parsing and adapter updates stay on
            // Main once the result is awaited.
            val request = async(Dispatchers.IO) {
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["projectId"] = projectId
                WebOkHttpApi.doPostJson("training/weiShi/queryWeiShiSafetyTrainList/v1", params)
            }
            // The finally block closes the loading dialog whether the request returns or throws.
            val join = try { request.await() } finally { dialog.dismiss() }
            // A null or empty reply leaves the current rows on screen unchanged.
            if (!join.isNullOrEmpty()){
                try {
                    val jsonObject = JSONObject(join)
                    val respCode = getRespCode(jsonObject)
                    val entry = jsonObject.getJSONObject("entry")
                    // Rows are replaced only when respCode is 1; any other code shows entry's
                    // respMsg as a toast and keeps the old rows.
                    if (respCode == 1){
                        list.clear()
                        val listArray = JsonUtils.getJSONArray(entry, "result")
                        // A missing or empty "result" array leaves the list cleared, so the
                        // adapter is refreshed to show no rows.
                        if (listArray != null && listArray.length() > 0){
                            for (i in 0 until listArray.length()){
                                val itemObj = listArray.getJSONObject(i)
                                val trainId = JsonUtils.getJsonValue(itemObj, "trainId", "")
                                val teamName = JsonUtils.getJsonValue(itemObj, "teamName", "")
                                val trainDate = JsonUtils.getJsonValue(itemObj, "trainDate", "")
                                val trainSubject = JsonUtils.getJsonValue(itemObj, "trainSubject", "")
                                val trainWorkerCount = JsonUtils.getIntegerValue(itemObj, "trainWorkerCount", 0)
                                // Fields map by position: trainSubject becomes trainTheme and
                                // trainWorkerCount (0 when absent) becomes trainPersonNum.
                                list.add(SafetyTrainListData(trainId, teamName, trainDate, trainSubject, trainWorkerCount))
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }else{
                        showToastMsgShort(entry.getString("respMsg"))
                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here instead of in onCreate refreshes the list after returning from the detail
        // screen.
        loadData()
    }

    /**
     * An inner class, so it can read the activity's list and call editDetail.
     */
    inner class SafetyTrainListAdapter: RecyclerView.Adapter<SafetyTrainListAdapter.MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = SafetyTrainItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemBinding.teamName.text = "班组名称：${list[position].teamName}"
            holder.itemBinding.trainDate.text = "培训日期：${list[position].trainDate}"
            holder.itemBinding.trainTheme.text = "培训主题：${list[position].trainTheme}"
            holder.itemBinding.trainPersonNum.text = "培训人数：${list[position].trainPersonNum}"
            // A tap opens the detail screen for the trainId at this row's position.
            holder.itemBinding.item.setOnClickListener {
                editDetail(list[position].trainId)
            }
        }
        inner class MyHolder(var itemBinding: SafetyTrainItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        }
    }

    data class SafetyTrainListData(
        var trainId:String,
        var teamName:String,
        var trainDate:String,
        var trainTheme:String,
        var trainPersonNum:Int,
    )

    /**
     * Both extras are always sent; trainId is empty for a new record.
     */
    private fun editDetail(trainId:String){
        val intent = Intent(this, SafetyTrainDetailActivity::class.java)
        intent.putExtra("trainId", trainId)
        intent.putExtra("projectId", projectId)
        startActivity(intent)
    }

}
