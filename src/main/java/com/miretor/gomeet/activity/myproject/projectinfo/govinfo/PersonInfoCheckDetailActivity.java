/*
 * Shows one worker's record, passed as a JSON string in the intent, as a vertical list of
 * "key：value" rows with thin dividers, leaving out the name and worker-id keys. If the JSON fails
 * to parse or is empty, onCreate returns after setting the title, so no rows are built and no
 * click handler is attached. Tapping the list opens a worker detail screen with the worker_id from
 * the same JSON plus the project, subcontractor and city extras, but only when that id is not
 * empty.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoCheckDetailActivity extends BaseActivity {

    public LinearLayout linearLayout;
    /**
     * Keys are gathered first and rows are built in the order the JSON iterator returned them.
     */
    public List<String> keys = new ArrayList<>();
    public JSONObject dataMap;
    public String projectId = "";
    public String projectName = "";
    public String subcontractorId = "";
    public String joinCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_check_detail);
        projectId = this.getIntent().getStringExtra("projectId");
        projectName = this.getIntent().getStringExtra("projectName");
        subcontractorId = this.getIntent().getStringExtra("subcontractorId");
        joinCity = this.getIntent().getStringExtra("joinCity");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView titleName = findViewById(R.id.titleName);
        // String concatenation turns a missing titleName extra into "null" in front of the suffix.
        titleName.setText(this.getIntent().getStringExtra("titleName") + "信息不完善");
        try {
            String dataStr = this.getIntent().getStringExtra("dataMap");
            dataMap = new JSONObject(dataStr);
        } catch (JSONException e) {
            // A parse failure leaves dataMap null, which the check below treats the same as an
            // empty record.
            dataMap = null;
            e.printStackTrace();
        }
        if (dataMap == null || dataMap.length() == 0) {
            // Returning here also skips attaching the click listener.
            return;
        }
        linearLayout = findViewById(R.id.listLin);
        Iterator<String> it = dataMap.keys();
        while (it.hasNext()) {
            String next = it.next();
            keys.add(next);
        }
        for (String key : keys) {
            // These two keys are left out of the display; worker_id is still read later to open
            // the detail screen.
            if ("workerName".equals(key) || "worker_id".equals(key)) {
                continue;
            }
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are converted from dp to pixels: 15 on the left and right, 10 on top and 12
            // below.
            layoutParams.setMargins(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 10),
                    DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 12));
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(R.color.textcolor));
            textView.setTextSize(13);
            // Keeps each row to one line, so a long value is cut off with an ellipsis at the end.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(key + "：" + JsonUtils.getJsonValue(dataMap, key, ""));
            linearLayout.addView(textView);
            View view = new View(this);
            LinearLayout.LayoutParams layoutParamsView = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5f));
            layoutParamsView.setMargins(DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15), 0);
            view.setLayoutParams(layoutParamsView);
            view.setBackgroundColor(getResources().getColor(R.color.divider));
            linearLayout.addView(view);
        }
        // The listener is on the whole container, so tapping any row opens the same worker.
        linearLayout.setOnClickListener(v -> {
            String workerId = JsonUtils.getJsonValue(dataMap, "worker_id", "");
            // With no worker_id the tap does nothing.
            if (!TextUtils.isEmpty(workerId)) {
                Intent intent = new Intent(this, NewWorkerDetailActivity.class);
                intent.putExtra("subcontractorRole", true);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("joinCity", joinCity);
                startActivity(intent);
            }
        });
    }
}
