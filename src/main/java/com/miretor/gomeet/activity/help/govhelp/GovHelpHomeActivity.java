/*
 * Entry page of the usage manual. initView optionally loads a logo from a configured file path,
 * overrides one text, and hides three regional guide links unless the package name matches a fixed
 * value. myclick then maps each remaining tappable entry to its own guide activity. This screen is
 * never finished when it navigates, so every guide returns here on back.
 */
package com.miretor.gomeet.activity.help.govhelp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.help.devicehelp.DeviceSNBindHelpActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.ConfigureContants;
import com.miretor.gomeet.utils.ImageUtils;

import java.io.File;

/**
 * 宁勤通使用手册首界面(logo+下载方式+个人注册+公司注册指引+绑定流程+SN码获取方式)
 */

public class GovHelpHomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_govhelphome_help);
        buildTitleBar();
        initView();
    }

    private void initView() {
        //加载logo
        if (!TextUtils.isEmpty(ConfigureContants.IMAGE_LOGO_PATH) && new File(ConfigureContants.IMAGE_LOGO_PATH).exists() && new File(ConfigureContants.IMAGE_LOGO_PATH).isFile()) {
            ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
            ImageUtils.setViewImage(this, ConfigureContants.IMAGE_LOGO_PATH, iv_logo);
        }
        ((TextView) findViewById(R.id.tv_appload)).setText("3.下载“宁勤通”APP。您可以在各应用市场搜索“宁勤通”去下载APP。");
        //根据包名特殊处理
        if (!getPackageName().equals("com.miretor.gomeet")) {
            // INVISIBLE views keep their space but receive no touches, so for such builds the
            // three matching myclick cases are never reached.
            findViewById(R.id.tv_szguide).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_cqguide).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_jxguide).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("宁勤通使用手册");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Every case starts its target without finishing this activity, and unknown ids fall to the
     * empty default.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_szguide: {
                Intent intent = new Intent(this, SZGuideHelpActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_cqguide: {
                Intent intent = new Intent(this, CQGuideHelpActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_jxguide: {
                Intent intent = new Intent(this, JXGuideHelpActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_company_regedit: {
                Intent intent = new Intent(this, CompanyRegeditGuideActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_contractor_regedit: {
                Intent intent = new Intent(this, ContractorRegeditGuideActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_bindcontractor: {
                Intent intent = new Intent(this, BindContractorGuideActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_bindsn_help: {
                Intent intent = new Intent(this, DeviceSNBindHelpActivity.class);
                startActivity(intent);
            }
            break;

            default:
                break;
        }
    }
}
