package com.miretor.gomeet.activity.group.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.activity.attend.ReportFormAttendEndProjectActivity;
import com.miretor.gomeet.adapter.MyViewPageAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityAttendRecordAndBoardCompanyBinding;
import com.miretor.gomeet.utils.UIComponerUtils;

import java.util.ArrayList;

/**
 * 集团考勤统计公司视图：考勤记录(第0页)和考勤看板(第1页)，看板页显示已完结项目入口
 */
public class AttendRecordAndBoardCompanyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ActivityAttendRecordAndBoardCompanyBinding binding;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAttendRecordAndBoardCompanyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleList.add("考勤记录");
        titleList.add("考勤看板");
        binding.tablayout.setTabMode(TabLayout.MODE_FIXED);
        viewList.add(new AttendRecordCompanyFragment("01"));
        viewList.add(new AttendBoardCompanyFragment());
        binding.viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titleList, viewList));
        binding.tablayout.setupWithViewPager(binding.viewpager, true);
        UIComponerUtils.postSetTabLine(this, binding.tablayout, 17, 17);
        binding.viewpager.addOnPageChangeListener(this);
        binding.tvEndproject.setVisibility(View.GONE);

        binding.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvEndproject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendRecordAndBoardCompanyActivity.this, ReportFormAttendEndProjectActivity.class);
                intent.putExtra("type", "group");
                intent.putExtra("authRoleId", "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        binding.tvEndproject.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
