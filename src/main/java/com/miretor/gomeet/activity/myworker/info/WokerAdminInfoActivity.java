/*
 * Shows whether a worker is a manager and lets the user change that answer. The code arrives in
 * the isAdmin intent extra and maps to the label as follows: "1" yes, "2" no, "0" blank. The
 * certificate entry is visible only for "1". Tapping the manager row opens a choice screen for a
 * result, and the returned code is shown the same way; tapping the certificate entry opens the
 * worker's certificate list.
 */
package com.miretor.gomeet.activity.myworker.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.certificate.WorkerCertificateListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;

/**
 * @ClassName: WokerAdminInfoActivity
 * @Description: 管理人员信息
 */
public class WokerAdminInfoActivity extends BaseActivity {

    private String idNumber;
    private String isAdmin;
    /**
     * When false, the manager row is disabled so the answer cannot be changed; the flag is also
     * passed on to the certificate list.
     */
    private boolean isMyWorker = true;
    private String workerId;

    private TextView tv_isAdmin;
    private TextView tv_Certificate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workeradmin_info);
        buildTitlebar();
        initView();
        // Runs after initView because it writes into the text views found there. The isAdmin extra
        // must be present: equals is called on it directly, so a missing extra throws
        // NullPointerException. A code other than 0, 1 or 2 leaves the label as the layout set it
        // and hides the certificate entry.
        initData();
    }

    private void initView() {
        tv_isAdmin = (TextView) findViewById(R.id.tv_isAdmin);
        tv_Certificate = (TextView) findViewById(R.id.tv_Certificate);
    }

    private void initData() {
        Intent intent = getIntent();
        idNumber = intent.getStringExtra("idNumber");
        isAdmin = intent.getStringExtra("isAdmin");
        isMyWorker = intent.getBooleanExtra("isMyWorker", true);
        workerId = intent.getStringExtra("workerId");
        if (isAdmin.equals("0")) {
            tv_isAdmin.setText("");
        } else if (isAdmin.equals("1")) {
            tv_isAdmin.setText("是");
        } else if (isAdmin.equals("2")) {
            tv_isAdmin.setText("否");
        }
        if (isAdmin.equals("1")) {
            tv_Certificate.setVisibility(View.VISIBLE);
        } else {
            tv_Certificate.setVisibility(View.GONE);
        }
        if (!isMyWorker) {
            findViewById(R.id.lin_isAdmin).setEnabled(false);
        }
    }

    private void buildTitlebar() {
        TextView centerText = (TextView) findViewById(R.id.center_view);
        centerText.setText("管理人员信息");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Handles taps on the manager row and the certificate entry; any other view is ignored.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.lin_isAdmin:
                Intent intent = new Intent(this, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "是否管理人员");
                intent.putExtra("idNumber", idNumber);
                intent.putExtra("workerId",
                        workerId);
                // Passes the current code so the choice screen can mark it, along with request
                // code 2, which onActivityResult matches.
                intent.putExtra("CHECKED_VALUE_KEY", isAdmin);
                intent.putExtra("CHOICE_LISTENER_KEY", "isAdmin");
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_Certificate:
                Intent intent2 = new Intent(this, WorkerCertificateListActivity.class);
                intent2.putExtra("workerId", workerId);
                intent2.putExtra("isMyWorker", isMyWorker);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2 is applied. The returned code replaces isAdmin, so a
        // later tap opens the choice screen with the new value.
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            isAdmin = data.getStringExtra("RESULT_CODE_KEY");
            if (isAdmin.equals("0")) {
                tv_isAdmin.setText("");
            } else if (isAdmin.equals("1")) {
                tv_isAdmin.setText("是");
            } else if (isAdmin.equals("2")) {
                tv_isAdmin.setText("否");
            }
            if (isAdmin.equals("1")) {
                tv_Certificate.setVisibility(View.VISIBLE);
            } else {
                tv_Certificate.setVisibility(View.GONE);
            }

        }
    }

}
