/*
 * Three-image version of the gallery pattern. onCreate stores three drawable ids in listImageRId
 * and shows them in iv_btn1 to iv_btn3. myclick opens ImagesShowActivity with that list, a save
 * flag set to true and the tapped button's index. The list order must match the positions 0 to 2
 * used in myclick.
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
 * 宁勤通使用手册(重庆)
 */

public class CQGuideHelpActivity extends BaseActivity {
    private List<Integer> listImageRId;//传递imageRId的Array的list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cqguide_help);
        buildTitleBar();
        // Adding a fourth image needs a new list entry, a view lookup and image call, and a
        // myclick case sending position 3. Without the case, the new thumbnail opens nothing.
        listImageRId = new ArrayList<>();
        listImageRId.add(R.drawable.icon_gov_help_cq1);
        listImageRId.add(R.drawable.icon_gov_help_cq2);
        listImageRId.add(R.drawable.icon_gov_help_cq3);
        ImageView iv_btn1 = (ImageView) findViewById(R.id.iv_btn1);
        ImageView iv_btn2 = (ImageView) findViewById(R.id.iv_btn2);
        ImageView iv_btn3 = (ImageView) findViewById(R.id.iv_btn3);
        ImageUtils.setViewImage(this, R.drawable.icon_gov_help_cq1, iv_btn1);
        ImageUtils.setViewImage(this, R.drawable.icon_gov_help_cq2, iv_btn2);
        ImageUtils.setViewImage(this, R.drawable.icon_gov_help_cq3, iv_btn3);
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("重庆用户指引");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void myclick(View view) {
        Intent intent = new Intent(CQGuideHelpActivity.this, ImagesShowActivity.class);
        // The cast holds because onCreate assigns an ArrayList before any click can arrive.
        intent.putIntegerArrayListExtra("imageRIdIntArray", (ArrayList<Integer>) listImageRId);
        intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
        switch (view.getId()) {
            case R.id.iv_btn1: {
                // Position 0 selects icon_gov_help_cq1, the first list entry.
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
        }
    }
}
