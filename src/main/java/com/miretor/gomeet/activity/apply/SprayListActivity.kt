/*
 * Shows the spray devices of one project, whose id arrives in the launching intent, as a vertical
 * list where each row carries a status label and a button to switch the device. Each time the
 * screen resumes, loadData fetches the devices on an AsyncTask, refills the shared list and tells
 * the adapter to redraw. The adapter draws rows straight from that same list. A button press posts
 * the opposite status from an IO coroutine and, on a success code, calls loadData again, so the
 * rows always come from the server rather than from local edits.
 */
package com.miretor.gomeet.activity.apply

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretor.gomeet.R
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivitySprayListBinding
import com.miretor.gomeet.databinding.SprayListItemLayoutBinding
import com.miretor.gomeet.datamodel.SprayData
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.radius
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.view.MyLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SprayListActivity : BaseActivity() {

    /**
     * Set from the intent in initData and may become null if the extra is absent; both requests
     * then send an empty string.
     */
    var projectId: String? = ""
    var projectName: String? = ""
    lateinit var binding: ActivitySprayListBinding
    lateinit var adapter: SprayListAdapter

    /**
     * Single backing store: loadData clears and refills it, and the adapter indexes into it by
     * position.
     */
    val list = mutableListOf<SprayData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySprayListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run before onResume triggers loadData so projectId is set, and initView
        // must run before it so the lateinit adapter exists when onPostExecute calls it.
        initData()
        initTitle()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after the first onCreate too, so the list is both loaded initially and refreshed
        // whenever the screen returns to the foreground.
        loadData()
    }

    @SuppressLint("StaticFieldLeak")
    fun loadData() {
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so
        // only the network call leaves the UI thread.
        object : AsyncTask<Void, Void, String>() {
            private var mDialog: MyLoadingDialog? = null

            override fun onPreExecute() {
                super.onPreExecute()
                mDialog = MyLoadingDialog(mContext)
                mDialog!!.setTitle("请稍等")
                mDialog!!.setMessage("加载中")
                mDialog!!.show()
            }

            /**
             * A null reply is turned into an empty string so onPostExecute takes the failure
             * branch.
             */
            override fun doInBackground(vararg params: Void?): String {
                return WebOkHttpApi.doPostJson(
                    "smartSite/spray/queryProjectSpray/v1",
                    mutableMapOf<String, Any>(
                        "projectId" to (projectId ?: "")
                    )
                ) ?: ""
            }

            override fun onPostExecute(json: String?) {
                super.onPostExecute(json)
                // The dialog is dismissed before any parsing, so it closes on every outcome,
                // including a JSONException.
                mDialog!!.dismiss()
                if (!json.isNullOrEmpty()) {
                    try {
                        val jsonObj = JSONObject(json)
                        val code = getRespCode(jsonObj)
                        // Throws JSONException when "entry" is missing; the catch below only logs
                        // it, so no message is shown then.
                        val entry = jsonObj.getJSONObject("entry")
                        if (code == 1) {
                            // Cleared only on code 1, so an error reply leaves the old rows
                            // visible, while a missing or empty result array leaves an empty list.
                            list.clear()
                            val resultlist = JsonUtils.getJSONArray(entry, "result")
                            if (resultlist != null && resultlist.length() > 0) {
                                resultlist.run {
                                    for (i in 0 until length()) {
                                        val obj = getJSONObject(i)
                                        // Missing fields fall back to "" and 0, and 0 shows as
                                        // closed.
                                        val deviceId = JsonUtils.getJsonValue(obj, "deviceId", "")
                                        val openStatus = JsonUtils.getIntegerValue(obj, "openStatus",0)
                                        list.add(SprayData(deviceId = deviceId, openStatus = openStatus))
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // getString throws if respMsg is absent, and that lands in the same
                            // catch.
                            showToastMsgShort(entry.getString("respMsg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    showToastMsgShort("访问服务器失败")
                }
            }
        }.execute()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        adapter = SprayListAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "设备列表"
        binding.title.tvSubmit.invisible()
    }

    private fun initData() {
        projectId = intent.getStringExtra("projectId")
        projectName = intent.getStringExtra("projectName")
    }

    /**
     * Inner so it can read the activity's list, resources and lifecycleScope.
     */
    inner class SprayListAdapter : RecyclerView.Adapter<SprayListAdapter.MyHolder>() {
        inner class MyHolder(itemView: SprayListItemLayoutBinding) :
            RecyclerView.ViewHolder(itemView.root) {
            var itemBinding = itemView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(
                SprayListItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemBinding.deviceId.text = list[position].deviceId
            holder.itemBinding.status.text =
                if (list[position].openStatus == 1) "启动中" else "已关闭"
            holder.itemBinding.switchButton.text = if (list[position].openStatus == 1) "关闭" else "开启"
            holder.itemBinding.switchButton.radius(10, resources.getColor(R.color.text_orange))
            holder.itemBinding.switchButton.setOnClickListener {
                // Launched on Main so the toast and loadData run on the UI thread, while the
                // request itself runs in the awaited IO block.
                lifecycleScope.launch(Dispatchers.Main) {
                    val json = lifecycleScope.async(Dispatchers.IO) {
                        // Requests the opposite of the device's current status
                        WebOkHttpApi.doPostJson(
                            "smartSite/spray/switchSpray/v1",
                            mutableMapOf<String, Any>(
                                "deviceId" to list[position].deviceId,
                                "openStatus" to if (list[position].openStatus == 1) 0 else 1,
                                "projectId" to (projectId ?: "")
                            )
                        )
                    }.await()
                    // A null or empty reply from doPostJson is reported as a server failure.
                    if (!json.isNullOrEmpty()) {
                        try {
                            val jsonObj = JSONObject(json)
                            val code = getRespCode(jsonObj)
                            val entry = jsonObj.getJSONObject("entry")
                            if (code == 1) {
                                showToastMsgShort("修改成功")
                                // Re-fetches instead of flipping the local item. For example, a
                                // device at 1 is sent 0, and the reload shows whatever status the
                                // server now reports.
                                loadData()
                            } else {
                                showToastMsgShort(entry.getString("respMsg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        showToastMsgShort("访问服务器失败")
                    }
                }
            }
        }
    }
}
