/*
 * Collects signing-party details, checks that each one is filled in, and passes them on to
 * AgreePlatformSignActivity. The project name arrives prefilled from the launching intent. When
 * the next screen reports success with result code 102, this screen passes the same code back up
 * and closes. The title bar's side buttons are hidden and key-down events are swallowed, so the
 * form can only be left by completing it.
 */
package com.miretor.gomeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;

/**
 * 签约主体信息
 */

public class SignInformationActivity extends BaseActivity {

    public TextView projectNameText;
    public TextView unitName;
    public TextView contractorName;
    public TextView phoneNumber;
    public TextView address;
    public TextView nextStep;

    /**
     * Read from the launching intent and forwarded unchanged; it is neither shown nor editable,
     * and it stays null if the extra was absent.
     */
    public String projectId;
    public String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_information);

        // initData must run before initView, because initView writes projectName into the first
        // field.
        initData();
        initTitle();
        initView();
    }

    public void initView() {
        projectNameText = (TextView) findViewById(R.id.projectNameText);
        projectNameText.setText(projectName);
        unitName = (TextView) findViewById(R.id.unitName);
        contractorName = (TextView) findViewById(R.id.contractorName);
        phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        address = (TextView) findViewById(R.id.address);

        nextStep = (TextView) findViewById(R.id.nextStep);
        nextStep.setBackground(DrawCorner.drawCorner(100,getResources().getColor(R.color.text_orange)));
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in on-screen order and return at the first empty field, so at most
                // one toast appears; whitespace-only input such as "  " trims to "" and counts as
                // empty.
                if (TextUtils.isEmpty(projectNameText.getText().toString().trim())) {
                    showToastMsgShort("请输入工程名");
                    return;
                }

                if (TextUtils.isEmpty(unitName.getText().toString().trim())) {
                    showToastMsgShort("请输入甲方（签约单位名称）");
                    return;
                }

                if (TextUtils.isEmpty(contractorName.getText().toString().trim())) {
                    showToastMsgShort("请输入项目经理姓名");
                    return;
                }

                if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
                    showToastMsgShort("请输入联系电话");
                    return;
                }

                if (TextUtils.isEmpty(address.getText().toString().trim())) {
                    showToastMsgShort("请输入通讯地址");
                    return;
                }
                // Values are trimmed again when copied, so the next screen receives exactly the
                // strings that passed the checks above.
                Intent intent = new Intent(SignInformationActivity.this,AgreePlatformSignActivity.class);
                intent.putExtra("projectId",projectId);
                intent.putExtra("projectName",projectNameText.getText().toString().trim());
                intent.putExtra("firstPartyName",unitName.getText().toString().trim());
                intent.putExtra("contractName",contractorName.getText().toString().trim());
                intent.putExtra("contractPhone",phoneNumber.getText().toString().trim());
                intent.putExtra("address",address.getText().toString().trim());

                // Request code 102 is the one matched in onActivityResult.
                startActivityForResult(intent,102);
            }
        });
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
    }

    public void initTitle() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("签约主体信息");

        // Both side buttons are hidden and their listeners cleared, so the title bar offers no way
        // back.
        findViewById(R.id.left_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.left_view).setOnClickListener(null);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.right_view).setOnClickListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 102/102 closes this screen; any other result leaves the form open for
        // further edits.
        if (requestCode == 102 && resultCode == 102) {
            setResult(102);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the superclass's default key-down handling never
        // runs.
        return false;
    }
}
