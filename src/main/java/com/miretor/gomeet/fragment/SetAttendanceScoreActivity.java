/*
 * Lets the user pick one of three attendance similarity thresholds for a project and saves it
 * right away. projectId and type come from the launching intent. Each button calls setScore, which
 * posts them with operate "1" and the score as detail to the same endpoint EntryTrainAdapter uses.
 * A respCode of 1 toasts success and closes the screen; other codes show the server's respMsg and
 * keep it open.
 */
package com.miretor.gomeet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivitySetAttendanceScoreBinding;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAttendanceScoreActivity extends BaseActivity {

    public String projectId;
    public String type;
    ActivitySetAttendanceScoreBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetAttendanceScoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        projectId = getIntent().getStringExtra("projectId");
        type = getIntent().getStringExtra("type");

        binding.title.centerView.setText("考勤相似度阈值设置");
        binding.title.rightView.setVisibility(View.INVISIBLE);

        // Fixed presets: low sends 85, middle 90 and high 95; no other value can be chosen here.
        binding.low.setOnClickListener(v -> {
            setScore(85);
        });

        binding.middle.setOnClickListener(v -> {
            setScore(90);
        });

        binding.high.setOnClickListener(v -> {
            setScore(95);
        });
    }

    /**
     * Each tap starts an independent request, and nothing here blocks further taps while one is
     * pending.
     */
    public void setScore(int score) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("type", type);
                map.put("operate", "1");
                map.put("detail", score);
                return WebOkHttpApi.doPostJson("module/subcontractor/modifyProjectFunc/v1", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    Toast.makeText(SetAttendanceScoreActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // entry is read before respCode is checked, so a reply without entry
                        // throws JSONException even when the code is 1, and the screen stays open.
                        int respCode = JsonUtils.getRespCode(obj, SetAttendanceScoreActivity.this);
                        JSONObject entry = obj.getJSONObject("entry");
                        if (respCode == 1) {
                            showToastMsgShort("修改成功");
                            finish();
                        } else {
                            Toast.makeText(SetAttendanceScoreActivity.this, entry.getString("respMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged; unlike the adapters, no toast is shown.
                        e.printStackTrace();
                    }

                }
            }
        }.execute();
    }

}
