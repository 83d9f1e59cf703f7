/*
 * Help menu screen whose title bar hides its right view. myclick routes two entries to other
 * screens.
 */
package com.miretor.gomeet.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.guide.GuideChoiceActivity;
import com.miretor.gomeet.activity.help.govhelp.GovHelpHomeActivity;
import com.miretor.gomeet.base.BaseActivity;

public class HelpActivity extends BaseActivity {
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help);
        buildTitleBar();
        initView();
    }


    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("帮助");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * A public method with a single View parameter is the form a layout onClick attribute
     * requires. Ids other than the two cases are ignored.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_huifang: {
                Intent intent = new Intent(this, GuideChoiceActivity.class);
                startActivity(intent);
                // Finishing here removes the help screen from the back stack, so backing out of
                // the choice screen does not return to it. The other entry leaves it in place.
                finish();
            }
            break;

            case R.id.tv_zhengfuduijie: {
                Intent intent = new Intent(this, GovHelpHomeActivity.class);
                startActivity(intent);
            }
            break;

            default:
                break;
        }
    }

    private void initView() {

    }
}
