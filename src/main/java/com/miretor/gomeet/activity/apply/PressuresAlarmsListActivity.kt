/*
 * Lists alarm records for one project on one chosen day, fetched page by page from the smartSite
 * pressures endpoint and shown in a RecyclerView. The project id comes from the launching intent.
 * The day starts as today and changes through the month and day arrow buttons or a date picker.
 * Date changes, pull to refresh and resume all clear the shared list, reset rowId to "0" and call
 * loadData. Reaching the bottom after a positive-dy scroll calls loadData without clearing, so the
 * next page is appended. On respCode 1, loadData stores the returned rowId as the cursor for the
 * next page and adds each result row to the list the adapter holds.
 */
package com.miretor.gomeet.activity.apply

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityPressuresAlarmsListBinding
import com.miretor.gomeet.databinding.PressuresAlarmsItemLayoutBinding
import com.miretor.gomeet.datamodel.PressuresAlarmsData
import com.miretor.gomeet.dialog.TimePickerUtil
import com.miretor.gomeet.global.CodeContants
import com.miretor.gomeet.utils.DateToStringUtils
import com.miretor.gomeet.utils.DateUtil
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.view.MyLoadingDialog
import org.json.JSONException
import org.json.JSONObject

/** 报警记录 **/
class PressuresAlarmsListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityPressuresAlarmsListBinding
    private lateinit var adapter: PressuresAlarmsListAdapter
    /**
     * Set by onScrolled to whether the latest scroll had positive dy, so the bottom check in
     * onScrollStateChanged only loads more after a drag toward the end.
     */
    private var isSlidingUp = false
    private var projectId = ""
    private var projectName = ""
    /**
     * Current day, sent as alarmDate; it starts in the format DateUtil.getToday returns, and every
     * arrow or picker step rewrites it.
     */
    private var dateString = ""
    private val dateToStringUtils = DateToStringUtils()
    /**
     * The single backing list, shared with the adapter by reference; loadData appends to it and
     * every reload path clears it in place.
     */
    private val list = arrayListOf<PressuresAlarmsData>()
    /**
     * Paging cursor sent to the server; "0" asks for the first page, and each successful response
     * replaces it with the entry's rowId so the next loadData fetches the following page.
     */
    private var rowId = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPressuresAlarmsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData runs first so projectId is filled before any request; initView creates the
        // lateinit adapter, which onResume uses as soon as onCreate returns.
        initData()
        initTitle()
        initView()
    }

    private fun initView() {
        dateString = DateUtil.getToday()
        binding.date.text = dateString
        // The backward buttons skip the comparison with today that the forward buttons and the
        // picker apply.
        binding.monthLeft.setOnClickListener {
            dateString = dateToStringUtils.getReformMonthToString(dateString)
            setDate(dateString)
        }
        binding.dayLeft.setOnClickListener {
            dateString = dateToStringUtils.getYesterdayToString(dateString)
            setDate(dateString)
        }
        binding.date.setOnClickListener {
            TimePickerUtil.showYearMonthDay(this, dateString) { time ->
                when (DateToStringUtils.compareDateStr(time, DateUtil.getToday())) {
                    CodeContants.DATE_COMPARE_REVESE -> showToastMsgShort("选择日期不能大于当天日期")
                    else -> {
                        dateString = time
                        setDate(time)
                    }
                }
            }
        }
        binding.dayRight.setOnClickListener {
            // The candidate next day is computed and compared with today first, so a refused step
            // leaves dateString and the list untouched.
            when (DateToStringUtils.compareDateStr(
                dateToStringUtils.getTomorrowToString(dateString),
                DateUtil.getToday()
            )) {
                CodeContants.DATE_COMPARE_REVESE -> showToastMsgShort("选择日期不能大于当天日期")
                else -> {
                    dateString = dateToStringUtils.getTomorrowToString(dateString)
                    setDate(dateString)
                }
            }
        }
        binding.monthRight.setOnClickListener {
            // Same guard as the day-forward button, applied to the date one month ahead.
            when (DateToStringUtils.compareDateStr(
                dateToStringUtils.getNextMonthToString(
                    dateString
                ), DateUtil.getToday()
            )) {
                CodeContants.DATE_COMPARE_REVESE -> showToastMsgShort("选择日期不能大于当天日期")
                else -> {
                    dateString = dateToStringUtils.getNextMonthToString(dateString)
                    setDate(dateString)
                }
            }
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        adapter = PressuresAlarmsListAdapter(list)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when scrolling has stopped, the last item is fully visible and
                // the last scroll had positive dy; for example, with 20 rows and position 19 fully
                // visible, 19 equals itemCount - 1, so loadData runs with the stored rowId and
                // appends the next page.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager != null
                    && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                    && isSlidingUp
                ) {
                    loadData()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isSlidingUp = dy > 0
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Resetting the cursor and clearing the list before loading keeps the previous day's rows from
     * mixing with the new day's first page.
     */
    private fun setDate(date: String) {
        binding.date.text = date
        rowId = "0"
        list.clear()
        adapter.update(list)
        loadData()
    }

    private fun loadData() {
        // onPreExecute shows a loading dialog on the UI thread, doInBackground sends the request,
        // and onPostExecute parses the reply back on the UI thread; dateString and rowId are read
        // when doInBackground runs, not when loadData is called.
        object : AsyncTask<Void?, Void?, String>() {
            private var mDialog: MyLoadingDialog? = null
            override fun onPreExecute() {
                super.onPreExecute()
                mDialog = MyLoadingDialog(mContext)
                mDialog!!.setTitle("请稍等")
                mDialog!!.setMessage("正在刷新")
                mDialog!!.setCanceledOnTouchOutside(false)
                mDialog!!.show()
            }

            override fun doInBackground(vararg params: Void?): String {
                val map: MutableMap<String, Any> = HashMap()
                map["projectId"] = projectId
                map["alarmDate"] = dateString
                map["rowId"] = rowId
                // A null response becomes "" so the empty check in onPostExecute covers both
                // cases.
                return WebOkHttpApi.doPostJson("smartSite/pressures/queryProjectPressuresAlarms/v1", map) ?: ""
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                mDialog!!.dismiss()
                when {
                    // An empty reply only shows a network toast; the list and cursor stay as they
                    // were.
                    result.isNullOrEmpty() -> {
                        showToastMsgShort("网络异常，请检查网络")
                    }
                    else -> {
                        try {
                            val jsonObject = JSONObject(result)
                            // getInt and getJSONObject throw JSONException when respCode or entry
                            // is absent, which lands in the catch below.
                            val respCode = jsonObject.getInt("respCode")
                            val entry = jsonObject.getJSONObject("entry")
                            when (respCode) {
                                // Only respCode 1 is handled as data; any other code shows entry's
                                // respMsg.
                                1 -> {
                                    // A missing rowId falls back to "0", the same cursor a fresh
                                    // load uses.
                                    val rowId = JsonUtils.getJsonValue(entry, "rowId", "0")
                                    // The qualified name is needed because the local val rowId
                                    // shadows the activity field.
                                    this@PressuresAlarmsListActivity.rowId = rowId
                                    val jsonArray = JsonUtils.getJSONArray(entry, "result")
                                    if (jsonArray != null) {
                                        for (i in 0 until jsonArray.length()) {
                                            val jsobj = jsonArray.getJSONObject(i)
                                            val deviceNo = JsonUtils.getJsonValue(jsobj, "deviceNo", "")
                                            val alarmTime = JsonUtils.getJsonValue(jsobj, "alarmTime", "")
                                            // pressureNum stays a string, defaulting to "0", and
                                            // is shown as is.
                                            val pressureNum = JsonUtils.getJsonValue(jsobj, "pressureNum", "0")
                                            val alarmType = JsonUtils.getJsonValue(jsobj, "alarmType", "")
                                            val data = PressuresAlarmsData(deviceNo,alarmTime,pressureNum,alarmType)
                                            list.add(data)
                                        }
                                        // Rows are appended rather than replacing the list, so
                                        // each paged load grows it; the adapter gets the same list
                                        // back and redraws everything.
                                        adapter.update(list)
                                    }
                                }
                                else -> {
                                    showToastMsgShort(entry.getString("respMsg"))

                                }
                            }
                        } catch (e: JSONException) {
                            // Malformed JSON or a missing respCode or entry is logged and shown
                            // to the user. Rows already added stay on screen.
                            e.printStackTrace()
                            showToastMsgShort("数据解析异常，请稍后重试")
                        }
                    }
                }
            }
        }.execute()
        // This runs right after execute() queues the task, so the refresh spinner stops before the
        // response arrives while the loading dialog covers the wait.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun initData() {
        // Missing extras become empty strings and are sent as is in the request.
        projectId = intent.getStringExtra("projectId") ?: ""
        projectName = intent.getStringExtra("projectName") ?: ""
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "报警记录"
        val tvSubmit = binding.title.tvSubmit
        tvSubmit.invisible()
    }

    /**
     * Pull to refresh uses the same reset as setDate but keeps the current day.
     */
    override fun onRefresh() {
        rowId = "0"
        list.clear()
        adapter.update(list)
        loadData()
    }

    /**
     * This runs after onCreate and on every return to the screen; clearing first keeps a reload of
     * the current day from duplicating rows already shown.
     */
    override fun onResume() {
        super.onResume()
        rowId = "0"
        list.clear()
        adapter.update(list)
        loadData()
    }

    /**
     * The adapter keeps a reference to the list, and update swaps that reference and calls
     * notifyDataSetChanged, redrawing all rows without diffing; since the activity always passes
     * the same list, update mostly acts as a redraw signal.
     */
    inner class PressuresAlarmsListAdapter(var dataList: MutableList<PressuresAlarmsData>) :
        RecyclerView.Adapter<PressuresAlarmsListAdapter.MyHolder>() {

        fun update(dataList: MutableList<PressuresAlarmsData>) {
            this.dataList = dataList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val binding =
                PressuresAlarmsItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Binds the four string fields straight into the item text views with no formatting.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemBinding.deviceNo.text = dataList[position].deviceNo
            holder.itemBinding.alarmTime.text = dataList[position].alarmTime
            holder.itemBinding.pressureNum.text = dataList[position].pressureNum
            holder.itemBinding.alarmType.text = dataList[position].alarmType
        }

        inner class MyHolder(item: PressuresAlarmsItemLayoutBinding) :
            RecyclerView.ViewHolder(item.root) {
            /**
             * The item binding is kept so onBindViewHolder can reach the row's views directly.
             */
            var itemBinding: PressuresAlarmsItemLayoutBinding = item
        }
    }
}
