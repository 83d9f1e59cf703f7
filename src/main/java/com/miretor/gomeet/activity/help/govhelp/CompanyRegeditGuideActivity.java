/*
 * Four-image guide page. onCreate records the drawable ids in listImageRId in display order and
 * draws each into iv_btn1 to iv_btn4. A tap in myclick hands the whole list, a save flag and the
 * tapped index to ImagesShowActivity, so the gallery opens on that image and the others are
 * reachable from it. Each button's position must equal its drawable's index in the list.
 */
package com.miretor.gomeet.activity.help.govhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宁勤通企业注册指引
 */

public class CompanyRegeditGuideActivity extends BaseActivity {
    private List<Integer> listImageRId;//传递imageRId的Array的list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_company_regeditguide_help);
        buildTitleBar();
        // Order matters: icon_company_regedit2 sits at index 1, the position that iv_btn2 sends.
        listImageRId = new ArrayList<>();
        listImageRId.add(R.drawable.icon_company_regedit1);
        listImageRId.add(R.drawable.icon_company_regedit2);
        listImageRId.add(R.drawable.icon_company_regedit3);
        listImageRId.add(R.drawable.icon_company_regedit4);
        ImageView iv_btn1 = (ImageView) findViewById(R.id.iv_btn1);
        ImageView iv_btn2 = (ImageView) findViewById(R.id.iv_btn2);
        ImageView iv_btn3 = (ImageView) findViewById(R.id.iv_btn3);
        ImageView iv_btn4 = (ImageView) findViewById(R.id.iv_btn4);
        ImageUtils.setViewImage(this, R.drawable.icon_company_regedit1, iv_btn1);
        ImageUtils.setViewImage(this, R.drawable.icon_company_regedit2, iv_btn2);
        ImageUtils.setViewImage(this, R.drawable.icon_company_regedit3, iv_btn3);
        ImageUtils.setViewImage(this, R.drawable.icon_company_regedit4, iv_btn4);
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("公司注册指引");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void myclick(View view) {
        // The list and flag are attached before the switch because every case shares them. An
        // unmatched view id builds the intent but never starts it.
        Intent intent = new Intent(CompanyRegeditGuideActivity.this, ImagesShowActivity.class);
        // The cast is valid only because the field always holds the ArrayList created in onCreate.
        intent.putIntegerArrayListExtra("imageRIdIntArray", (ArrayList<Integer>) listImageRId);
        intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
        switch (view.getId()) {
            case R.id.iv_btn1: {
                intent.putExtra("position", 0);
                startActivity(intent);
            }
            break;

            case R.id.iv_btn2: {
                intent.putExtra("position", 1);
                startActivity(intent);
            }
            break;

            case R.id.iv_btn3: {
                intent.putExtra("position", 2);
                startActivity(intent);
            }
            break;

            case R.id.iv_btn4: {
                // Position 3 is the last valid index for the four entries.
                intent.putExtra("position", 3);
                startActivity(intent);
            }
            break;
        }
    }
}
