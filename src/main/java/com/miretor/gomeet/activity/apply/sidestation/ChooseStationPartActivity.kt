/*
 * Lets the user pick a station part by drilling down a hierarchy fetched from one server endpoint,
 * one level per instance of this screen. It reads placeId, projectId and type from the launching
 * intent, and on every resume posts them to the query and fills the shared list that the adapter
 * shows. Tapping a row queries that row's children. With no children, the row's name is returned
 * with result code 3. Otherwise a nested instance is started with request code 17, and its code-3
 * result is forwarded up the chain. The list is changed only on the main thread.
 */
package com.miretor.gomeet.activity.apply.sidestation

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityChooseStationPartBinding
import com.miretor.gomeet.databinding.ChooseItemBinding
import com.miretor.gomeet.datamodel.StationPartData
import com.miretor.gomeet.utils.invisible
import com.miretor.gomeet.utils.JsonUtils
import com.miretor.gomeet.utils.WebOkHttpApi
import com.miretor.gomeet.view.MyLoadingDialog
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChooseStationPartActivity : BaseActivity() {

    /**
     * These start empty and are set by initData before any request uses them.
     */
    var placeId = ""
    var projectId = ""
    var type = ""
    /**
     * Holds the rows the adapter shows. It is replaced on each successful load and cleared when a
     * row is tapped.
     */
    val list = mutableListOf<StationPartData>()

    lateinit var binding: ActivityChooseStationPartBinding
    lateinit var adapter: ChooseStationPartAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseStationPartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before onResume, because loadData calls adapter.notifyDataSetChanged
        // on the lateinit adapter.
        initData()
        initTitle()
        initView()

    }

    override fun onResume() {
        super.onResume()

        // Reloading here refills the list when a nested screen returns without finishing this one,
        // since the click handler empties it.
        loadData()
    }

    private fun loadData(){
        // onPreExecute and onPostExecute run on the main thread and only doInBackground runs off
        // it, so the dialog and the list are touched on the UI thread.
        object : AsyncTask<Void, Void, String>() {
            /**
             * It is created in onPreExecute, which always runs before onPostExecute, so the
             * non-null assertions there hold.
             */
            private var mDialog: MyLoadingDialog? = null

            override fun onPreExecute() {
                super.onPreExecute()
                mDialog = MyLoadingDialog(this@ChooseStationPartActivity)
                mDialog!!.setTitle("请稍等")
                mDialog!!.setMessage("正在刷新")
                mDialog!!.setCanceledOnTouchOutside(false)
                mDialog!!.show()
            }

            override fun doInBackground(vararg params: Void): String? {
                val map = HashMap<String, Any>()
                map["placeId"] = placeId
                map["projectId"] = projectId
                map["type"] = type
                // Returns the raw body, or null, which onPostExecute treats as a network failure.
                return WebOkHttpApi.doPostJson("smartSite/sideStation/queryStationPart/v2", map)
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                mDialog!!.dismiss()

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络")
                } else {

                    try {
                        val response = JSONObject(result)
                        val respCode = response.getInt("respCode")
                        // entry is read before respCode is checked. If it is absent, a
                        // JSONException is thrown and only its stack trace is printed, with no
                        // toast.
                        val entry = response.getJSONObject("entry")
                        if (respCode == 1) {

                            // The list is cleared only on success, so a failed load keeps the rows
                            // already shown.
                            list.clear()

                            val resultArray: JSONArray? =
                                JsonUtils.getJSONArray(entry, "result")
                            // A missing result array leaves the list empty rather than failing.
                            if (resultArray != null) {
                                val length: Int = resultArray.length()
                                for (i in 0 until length) {
                                    val item: JSONObject = resultArray.getJSONObject(i)
                                    list.add(
                                        StationPartData(
                                            JsonUtils.getJsonValue(item, "placeId", ""),
                                            JsonUtils.getJsonValue(item, "placeName", "")
                                        )
                                    )
                                }
                            }

                            // A full refresh is used because every row may have changed.
                            adapter.notifyDataSetChanged()

                        } else {
                            showToastMsgShort(entry.getString("respMsg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }.execute()
    }

    private fun initData(){
        placeId = intent.getStringExtra("placeId")?:""
        projectId = intent.getStringExtra("projectId")?:""
        // type falls back to "1" when absent, while the two ids fall back to empty strings.
        type = intent.getStringExtra("type")?:"1"
    }

    private fun initView(){
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        adapter = ChooseStationPartAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    private fun initTitle(){

        binding.title.tvTitle.text = "请选择旁站部位"

        // The submit button is hidden because a choice is made by tapping a row.
        binding.title.tvSubmit.invisible()
    }

    /**
     * It is an inner class, so it reads the activity's list, projectId and type and calls
     * setResult, finish and startActivityForResult directly.
     */
    inner class ChooseStationPartAdapter(val context:Context): RecyclerView.Adapter<ChooseStationPartAdapter.MyHolder>(){

        inner class MyHolder(binding: ChooseItemBinding):RecyclerView.ViewHolder(binding.root){
            var itemBinding = binding
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val binding = ChooseItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return MyHolder(binding)
        }

        override fun getItemCount(): Int {
            // The count follows the shared list, so every change to the list must be followed by a
            // notify call.
            return list.size
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
           // Only the name is shown; the row's placeId is used when it is tapped.
           holder.itemBinding.itemName.text = list[position].placeName



            holder.itemBinding.item.setOnClickListener {

                // lifecycleScope cancels this coroutine when the activity is destroyed. Running on
                // Main keeps the dialog, the list and the navigation on the UI thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    val dialog = MyLoadingDialog(context)
                    dialog.setTitle("请稍等")
                    dialog.setMessage("正在刷新")
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()

                    // Query the parts below the clicked one
                    val request =
                        async(Dispatchers.IO) {
                            // The request matches loadData except that placeId is the tapped row's
                            // id, which asks for the next level down.
                            val map = HashMap<String, Any>()
                            map["placeId"] = list[position].placeId
                            map["projectId"] = projectId
                            map["type"] = type
                            val str = WebOkHttpApi.doPostJson(
                                "smartSite/sideStation/queryStationPart/v2",
                                map
                            )
                            str
                        }
                    // The finally block dismisses the dialog even when await throws, for example
                    // on cancellation, and the exception still propagates.
                    val await = try { request.await() } finally { dialog.dismiss() }
                    if (await == null) {
                        showToastMsgShort("网络异常，请检查网络")
                    } else {

                        try {
                            val response = JSONObject(await)
                            val respCode = response.getInt("respCode")
                            val entry = response.getJSONObject("entry")
                            if (respCode == 1) {

                                // The name and id are saved before clearing, because list[position] no
                                // longer exists once the list is emptied.
                                val placeName = list[position].placeName
                                val childPlaceId = list[position].placeId
                                list.clear()
                                // The empty list stays on screen until onResume reloads it when
                                // this screen is shown again.
                                notifyDataSetChanged()

                                val resultArray: JSONArray? =
                                    JsonUtils.getJSONArray(entry, "result")
                                // A missing or empty child array ends this screen with result code 3,
                                // carrying the clicked name under "resultName".
                                if (resultArray == null || resultArray.length() == 0) {
                                    val intent = Intent()
                                    intent.putExtra("resultName", placeName)
                                    // The name goes under both keys; onActivityResult in a parent
                                    // instance checks only "result".
                                    intent.putExtra("result", placeName)
                                    setResult(3, intent)
                                    finish()

                                } else {
                                    // Otherwise another instance of this screen opens with request
                                    // code 17 for the clicked part, passing the current type.
                                    val intent = Intent(context, ChooseStationPartActivity::class.java)
                                    intent.putExtra("projectId", projectId)
                                    intent.putExtra("placeId", childPlaceId)
                                    intent.putExtra("type", type)
                                    // The 17 here must match the requestCode checked in
                                    // onActivityResult.
                                    startActivityForResult(intent, 17)

                                }

                            } else {
                                showToastMsgShort(entry.getString("respMsg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }

            }
        }
    }

    /**
     * For example, with a choice made three levels deep, level 3 finishes with code 3, level 2
     * forwards that intent and finishes, and then level 1 does the same for the original caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass a choice made in a nested screen back to the caller
        if(resultCode==3&&requestCode==17){
            // Without data nothing is forwarded, and this screen stays open to be reloaded by
            // onResume.
            data?:return
            if(data.hasExtra("result")){
                // The child's intent is passed on unchanged, so both extras reach the caller.
                setResult(3,data)
                finish()
            }
        }

    }
}
