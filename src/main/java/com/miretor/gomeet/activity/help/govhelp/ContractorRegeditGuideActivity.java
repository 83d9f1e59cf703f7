/*
 * Four-image guide page whose title joins a string resource with a fixed suffix. onCreate keeps
 * the drawable ids in listImageRId and draws them into iv_btn1 to iv_btn4. myclick passes the
 * list, a save flag and the tapped index to ImagesShowActivity. The thumbnails and the list use
 * the same ids in the same order, so a button's position always points at the image it shows.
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
 * 宁勤通注册指引
 */

public class ContractorRegeditGuideActivity extends BaseActivity {
    private List<Integer> listImageRId;//传递imageRId的Array的list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contractor_regeditguide_help);
        buildTitleBar();
        // Tapping iv_btn4 sends position 3, which selects icon_contractor_regedit4, the fourth
        // entry here.
        listImageRId = new ArrayList<>();
        listImageRId.add(R.drawable.icon_contractor_regedit1);
        listImageRId.add(R.drawable.icon_contractor_regedit2);
        listImageRId.add(R.drawable.icon_contractor_regedit3);
        listImageRId.add(R.drawable.icon_contractor_regedit4);
        ImageView iv_btn1 = (ImageView) findViewById(R.id.iv_btn1);
        ImageView iv_btn2 = (ImageView) findViewById(R.id.iv_btn2);
        ImageView iv_btn3 = (ImageView) findViewById(R.id.iv_btn3);
        ImageView iv_btn4 = (ImageView) findViewById(R.id.iv_btn4);
        ImageUtils.setViewImage(this, R.drawable.icon_contractor_regedit1, iv_btn1);
        ImageUtils.setViewImage(this, R.drawable.icon_contractor_regedit2, iv_btn2);
        ImageUtils.setViewImage(this, R.drawable.icon_contractor_regedit3, iv_btn3);
        ImageUtils.setViewImage(this, R.drawable.icon_contractor_regedit4, iv_btn4);
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText(getString(R.string.normal_change_string) + "注册指引");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void myclick(View view) {
        // The intent is built before the switch, so an unlisted view id leads to no navigation.
        Intent intent = new Intent(ContractorRegeditGuideActivity.this, ImagesShowActivity.class);
        // The cast succeeds because onCreate stores an ArrayList in the field.
        intent.putIntegerArrayListExtra("imageRIdIntArray", (ArrayList<Integer>) listImageRId);
        // The true flag is passed to the gallery screen for all four images alike.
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
                intent.putExtra("position", 3);
                startActivity(intent);
            }
            break;
        }
    }
}
