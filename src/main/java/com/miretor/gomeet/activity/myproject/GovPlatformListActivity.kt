/*
 * Shows a project's government platforms in a vertical list that is fetched from the server again
 * on every resume. onCreate reads projectId, projectName and isAllowModify from the launching
 * intent, wires the title's add button and builds the adapter over the shared `list`. loadData
 * posts projectId on a background thread, rebuilds `list` from the response's entry.result array
 * and hands it to the adapter. The add button sends every loaded joinCity to the platform chooser,
 * and tapping a row opens the info-type screen with that row's values; when isAllowModify is not
 * "1", only entries whose joinCity is "01" are shown.
 */
package com.miretor.gomeet.activity.myproject

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretor.gomeet.activity.commonview.PairModel
import com.miretor.gomeet.activity.myproject.projectinfo.ChooseGovInfoTypeActivity
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.ChoiceGovPlatformActivity
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityGovPlatformListBinding
import com.miretor.gomeet.databinding.ListItemChoiceGovPlatformBinding
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.view.MyLoadingDialog
import org.json.JSONException
import org.json.JSONObject

class GovPlatformListActivity : BaseActivity() {

    private lateinit var binding: ActivityGovPlatformListBinding

    private lateinit var adapter: GovPlatformListAdapter

    /**
     * Filled from intent extras in onCreate; each stays null if the caller did not supply that
     * extra.
     */
    private var projectId: String? = null
    private var projectName: String? = null
    private var isAllowModify: String? = null

    /**
     * The adapter receives this same instance in onCreate and again in upDate, so loadData's clear
     * and add calls change the rows the adapter reads.
     */
    private val list: MutableList<PairModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGovPlatformListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        projectId = intent.getStringExtra("projectId")
        projectName = intent.getStringExtra("projectName")
        isAllowModify = intent.getStringExtra("isAllowModify")
        binding.title.tvTitle.text = "政府平台列表"
        binding.title.tvSubmit.text = "新增"
        // Collects PairModel.value, which holds joinCity, from each loaded row; tapped before the
        // first load succeeds, this sends an empty list.
        binding.title.tvSubmit.setOnClickListener {
            val joinCityList = ArrayList<String>()
            for (model in list) {
                joinCityList.add(model.value)
            }
            startActivity(
                Intent(
                    this,
                    ChoiceGovPlatformActivity::class.java
                ).putStringArrayListExtra("joinCityList", joinCityList)
                    .putExtra("projectId", projectId)
            )
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        // The adapter keeps the same project extras so each row click can forward them.
        adapter = GovPlatformListAdapter(list, projectId, projectName, isAllowModify, this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Loading here rather than in onCreate fetches the list again whenever the screen returns to
     * the foreground, such as after the activities it starts are closed.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        @SuppressLint("StaticFieldLeak")
        val mTask = object : AsyncTask<Void?, String?, String?>() {
            private var mDialog: MyLoadingDialog? = null
            override fun onPreExecute() {
                mDialog = MyLoadingDialog(mContext)
                mDialog!!.setTitle("请稍等")
                mDialog!!.setMessage("请稍等")
                mDialog!!.show()
            }

            // Runs off the main thread; a null projectId is still put into the request map.
            override fun doInBackground(vararg voids: Void?): String? {
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["projectId"] = projectId
                return WebOkHttpApi.doPostJson("help/platform/queryProjectPlatform/v1", map)
            }

            // Runs on the main thread, and the dialog is dismissed before the result is checked,
            // so it closes on every outcome.
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                mDialog!!.dismiss()
                // A null result leaves the list and screen exactly as they were.
                if (result != null) {
                    try {
                        val rootObj = JSONObject(result)
                        // Code 1 is the success branch; any other code shows respMsg as a toast.
                        // respMsg is read before the branch, so a response without entry or
                        // respMsg throws and neither branch runs.
                        val respCode = getRespCode(rootObj)
                        val retObj = rootObj.getJSONObject("entry")
                        val respMsg = retObj.getString("respMsg")
                        when (respCode) {
                            1 -> {
                                // Cleared only on success, so a failed request keeps the
                                // previously shown rows.
                                list.clear()
                                val array = retObj.getJSONArray("result")
                                for (i in 0 until array.length()) {
                                    val item = array.getJSONObject(i)
                                    val joinCity =
                                        JsonUtils.getJsonValue(item, "joinCity", "")
                                    // Only the exact string "1" keeps every item; any other value,
                                    // including null, takes the filtered branch.
                                    if (isAllowModify == "1") {
                                        list.add(
                                            PairModel(
                                                JsonUtils.getJsonValue(item, "platformName", ""),
                                                joinCity,
                                                JsonUtils.getIntegerValue(item, "automatic", 0)!!
                                            )
                                        )
                                    } else {
                                        // For example, with isAllowModify null and items whose
                                        // joinCity is "01" and "02", only the first becomes a row.
                                        if (joinCity == "01") {
                                            list.add(
                                                PairModel(
                                                    JsonUtils.getJsonValue(
                                                        item,
                                                        "platformName",
                                                        ""
                                                    ), joinCity,
                                                    JsonUtils.getIntegerValue(item, "automatic", 0)!!
                                                )
                                            )
                                        }
                                    }
                                }
                                // Passes the same list object, so the effect is a full redraw of
                                // all rows.
                                adapter.upDate(list)
                            }
                            else -> showToastMsgShort(respMsg)
                        }
                    } catch (e: JSONException) {
                        // A malformed response is only logged; no toast appears.
                        e.printStackTrace()
                    }
                }
            }
        }
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * A nested class, not an inner one, so it gets the Context and project extras through its
     * constructor.
     */
    class GovPlatformListAdapter(
        var dataList: List<PairModel>,
        val projectId: String?,
        val projectName: String?,
        val isAllowModify: String?,
        val context: Context
    ) : RecyclerView.Adapter<GovPlatformListAdapter.MyHolder>() {
        class MyHolder(itemView: ListItemChoiceGovPlatformBinding) :
            RecyclerView.ViewHolder(itemView.root) {
            var itemBinding: ListItemChoiceGovPlatformBinding = itemView
        }

        //刷新数据方法
        fun upDate(dataList: List<PairModel>) {
            this.dataList = dataList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ListItemChoiceGovPlatformBinding.inflate(inflater, parent, false)
            return MyHolder(binding)
        }

        /**
         * Only the name is shown; joinCity (value) and automatic (value3) are forwarded as extras
         * when the row is tapped, together with the project extras.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemBinding.tvName.text = dataList[position].name

            holder.itemBinding.click.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        ChooseGovInfoTypeActivity::class.java
                    ).putExtra("projectId", projectId).putExtra("projectName", projectName)
                        .putExtra("isAllowModify", isAllowModify)
                        .putExtra("joinCity", dataList[position].value)
                        .putExtra("automatic", dataList[position].value3)
                )
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }
}
