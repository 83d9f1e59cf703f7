/*
 * Offers two choices for the project and machineType received from AlarmModuleActivity, and each
 * choice opens AlarmAuditListActivity. initData copies the three intent extras into fields before
 * initView installs the click listeners, and both listeners forward those same fields. The two
 * launches differ only in the disposeType extra: DISPOSETYPE.DEAL for one button and
 * DISPOSETYPE.ADUIT for the other.
 */
package com.miretor.gomeet.activity.apply.alarmrectification

import android.content.Intent
import android.os.Bundle
import com.miretor.gomeet.base.BaseActivity
import com.miretor.gomeet.databinding.ActivityDealTypeBinding
import com.miretor.gomeet.utils.invisible

class DealTypeActivity : BaseActivity() {
    private lateinit var binding: ActivityDealTypeBinding

    private var projectId = ""
    private var projectName = ""
    private var machineType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDealTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initTitle()
        initView()
    }

    private fun initView() {
        binding.alarmDeal.setOnClickListener {
            val intent = Intent(this, AlarmAuditListActivity::class.java)
            intent.putExtra("projectId", projectId)
            intent.putExtra("projectName", projectName)
            intent.putExtra("machineType", machineType)
            // The value is a String, so the receiver has to read it with getStringExtra;
            // getIntExtra would return its default.
            intent.putExtra("disposeType", DISPOSETYPE.DEAL)
            startActivity(intent)
        }

        binding.alarmAudit.setOnClickListener {
            val intent = Intent(this, AlarmAuditListActivity::class.java)
            intent.putExtra("projectId", projectId)
            intent.putExtra("projectName", projectName)
            intent.putExtra("machineType", machineType)
            intent.putExtra("disposeType", DISPOSETYPE.ADUIT)
            startActivity(intent)
        }
    }

    private fun initData() {
        projectId = intent.getStringExtra("projectId") ?: ""
        projectName = intent.getStringExtra("projectName") ?: ""
        // Missing extras become empty strings and are forwarded as such.
        machineType = intent.getStringExtra("machineType") ?: ""
    }

    private fun initTitle() {
        binding.title.tvTitle.text = "处理方式"
        binding.title.tvSubmit.invisible()
    }
}
