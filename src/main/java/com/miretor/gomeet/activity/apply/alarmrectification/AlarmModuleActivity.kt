/*
 * Shows a list of items fetched from the server for the project passed in the intent, and opens
 * DealTypeActivity for the tapped item. onCreate reads projectId and projectName before binding
 * the RecyclerView, and onResume then calls loadData, so each return to the screen fetches again.
 * loadData posts projectId, refills the shared list with (funcName, machineType) pairs and tells
 * the adapter to redraw. The adapter reads that same list both to show labels and to handle
 * clicks, and the tapped pair's second value travels on as the machineType extra.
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
import com.miretor.gomeet.databinding.ActivityAlarmModuleBinding
import com.miretor.gomeet.databinding.ChooseItemBinding
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.view.MyLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

class AlarmModuleActivity : BaseActivity() {
    private lateinit var binding: ActivityAlarmModuleBinding

    /**
     * Filled from the intent in initData, sent as the only request parameter in loadData and
     * forwarded in doNext; empty when the extra is absent.
     */
    var projectId = ""
    private var projectName = ""

    /**
     * Each pair holds the shown label first and the value forwarded as machineType second; the
     * activity owns it and the adapter reads it by position.
     */
    private val list = mutableListOf<Pair<String, String>>()
    private val adapter = ListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData runs first so the intent fields are in place before onResume triggers the first
        // request.
        initData()
        initTitle()
        initView()
    }

    inner class ListAdapter() : RecyclerView.Adapter<ListAdapter.MyHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ListAdapter.MyHolder {
            val binding = ChooseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ListAdapter.MyHolder, position: Int) {
            holder.item.itemName.text = list[position].first
            holder.item.item.setOnClickListener {
                // The list is indexed when the click happens, not at bind time, so the value comes
                // from whatever the list holds at that position then.
                doNext(list[position].second)
            }
        }

        inner class MyHolder(binding: ChooseItemBinding) : RecyclerView.ViewHolder(binding.root) {
            var item = binding
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground.
        loadData()
    }

    private fun loadData() {
        // The coroutine is tied to the activity lifecycle and is cancelled when it is destroyed;
        // UI work stays on the main thread while only the request runs on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val mLoadingDailog = MyLoadingDialog(mContext)
            mLoadingDailog.setTitle("请稍等")
            mLoadingDailog.setMessage("加载中")
            mLoadingDailog.show()
            val result = try {
                async(Dispatchers.IO) {
                    val paramMap = mutableMapOf<String, Any>()
                    paramMap["projectId"] = projectId
                    WebOkHttpApi.doPostJson(
                        "smartSite/foundation/queryFoundationType/v1",
                        paramMap
                    )
                }.await()
            } finally {
                // Dismissed before parsing, and also when the request fails or is cancelled, so a
                // malformed reply or an error code never leaves the dialog open.
                mLoadingDailog.dismiss()
            }
            // A null or empty reply skips parsing entirely, leaving the list and screen unchanged.
            if (!result.isNullOrEmpty()) {
                try {
                    val entrieObject = JSONObject(result)
                    val respCode = getRespCode(entrieObject)
                    // entry is read before the code check, so a reply without it throws into the
                    // catch below and nothing changes on screen.
                    val entryObject = entrieObject.getJSONObject("entry")
                    if (respCode == 1) {
                        // Cleared only when the code is 1, so an error reply keeps the previous
                        // items on screen.
                        list.clear()
                        val jsonArray = JsonUtils.getJSONArray(entryObject, "result")
                        // A missing or empty result array leaves the list empty, and the notify
                        // below then shows an empty screen.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            val len = jsonArray.length()
                            for (i: Int in 0 until len) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val funcName = JsonUtils.getJsonValue(jsonObject, "funcName", "")
                                val machineName = JsonUtils.getJsonValue(jsonObject, "machineType", "")
                                // Each key is read with "" as its fallback, so {"funcName":"A"}
                                // becomes the pair ("A", "").
                                list.add(Pair(funcName, machineName))
                            }
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        // respMsg is taken from the entry object, not the top level; if it is
                        // absent the exception is caught below and no toast appears.
                        showToastMsgShort(entryObject.getString("respMsg"))
                    }
                } catch (e: Exception) {
                    // Parse errors are only logged; the user sees no message.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun initData() {
        // Absent extras become empty strings, so later code never handles null.
        projectId = intent.getStringExtra("projectId") ?: ""
        projectName = intent.getStringExtra("projectName") ?: ""
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "报警模块"
        binding.title.tvSubmit.invisible()
    }

    private fun doNext(machineType: String) {
        // The project fields pass through unchanged, so DealTypeActivity can forward them again
        // with the chosen machineType.
        val intent = Intent(this, DealTypeActivity::class.java)
        intent.putExtra("projectId", projectId)
        intent.putExtra("projectName", projectName)
        intent.putExtra("machineType", machineType)
        startActivity(intent)
    }
}
