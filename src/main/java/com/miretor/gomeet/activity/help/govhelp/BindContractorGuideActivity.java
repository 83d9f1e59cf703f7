/*
 * Shows five thumbnail images on a guide page and opens a full gallery at whichever one is tapped.
 * onCreate fills listImageRId with five drawable ids in display order and paints the same ids into
 * iv_btn1 through iv_btn5. myclick then sends the whole list, a save flag and a start position to
 * ImagesShowActivity. The list order and the position constants must stay aligned, because each
 * position is used as an index into that list.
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
 * 宁勤通绑定流程指引
 */

public class BindContractorGuideActivity extends BaseActivity {
    /**
     * Assigned a new ArrayList in onCreate, which is what lets the cast in myclick succeed.
     */
    private List<Integer> listImageRId;//传递imageRId的Array的list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bindcontractor_help);
        buildTitleBar();
        // Index i of this list is what position i opens. Tapping iv_btn3 sends position 2, which
        // selects icon_bindcontractor3, the third entry.
        listImageRId = new ArrayList<>();
        listImageRId.add(R.drawable.icon_bindcontractor1);
        listImageRId.add(R.drawable.icon_bindcontractor2);
        listImageRId.add(R.drawable.icon_bindcontractor3);
        listImageRId.add(R.drawable.icon_bindcontractor4);
        listImageRId.add(R.drawable.icon_bindcontractor5);
        ImageView iv_btn1 = (ImageView) findViewById(R.id.iv_btn1);
        ImageView iv_btn2 = (ImageView) findViewById(R.id.iv_btn2);
        ImageView iv_btn3 = (ImageView) findViewById(R.id.iv_btn3);
        ImageView iv_btn4 = (ImageView) findViewById(R.id.iv_btn4);
        ImageView iv_btn5 = (ImageView) findViewById(R.id.iv_btn5);
        ImageUtils.setViewImage(this, R.drawable.icon_bindcontractor1, iv_btn1);
        ImageUtils.setViewImage(this, R.drawable.icon_bindcontractor2, iv_btn2);
        ImageUtils.setViewImage(this, R.drawable.icon_bindcontractor3, iv_btn3);
        ImageUtils.setViewImage(this, R.drawable.icon_bindcontractor4, iv_btn4);
        ImageUtils.setViewImage(this, R.drawable.icon_bindcontractor5, iv_btn5);
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText(getString(R.string.normal_change_string) + "绑定指引");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void myclick(View view) {
        // The intent is built before the switch. For a view id not listed below it is dropped
        // without starting anything.
        Intent intent = new Intent(BindContractorGuideActivity.this, ImagesShowActivity.class);
        intent.putIntegerArrayListExtra("imageRIdIntArray", (ArrayList<Integer>) listImageRId);
        // Extras are looked up by string key, so these literal names form the contract with
        // ImagesShowActivity and must be changed on both sides together.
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

            case R.id.iv_btn5: {
                // Position 4 is the last valid index, one less than the five list entries.
                intent.putExtra("position", 4);
                startActivity(intent);
            }
            break;
        }
    }
}
