/*
 * Shows a detail screen for the PartitionDataModel passed in the intent. On every resume it posts
 * that entry's ids to a server endpoint on a background thread and fills the screen from the JSON
 * reply. onCreate reads the model, and initView looks up the widgets and hides all six job-type
 * legend slots. initData then runs an AsyncTask: onPreExecute shows a loading dialog,
 * doInBackground makes the request, and onPostExecute, on the UI thread, closes the dialog and
 * writes counts, an ethnicity split into PieViewLeft, job-type shares into PieView and four age
 * bands into LineView bars with percentage labels.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartitionItemActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate and read by the background request for authorityId, so it
     * must be non-null before initData runs.
     */
    public PartitionDataModel partitionData;
    // 显示名字
    TextView partitionName;
    PieViewLeft leftPie;
    PieView rightPie;
    /**
     * Two counts for the left pie; leftPie keeps a reference to this same list, not a copy.
     */
    List<String> dataListLeft = new ArrayList<>();
    List<String> colorLeft = new ArrayList<>();
    /**
     * Up to six job-type counts for the right pie, index-aligned with colorRight and the six
     * legend slots.
     */
    List<String> dataListRight = new ArrayList<>();
    /**
     * Six hex colors filled in initView; PieView picks a color by slice index, so this must be at
     * least as long as dataListRight.
     */
    List<String> colorRight = new ArrayList<>();
    /**
     * Legend swatches for the six possible job-type slices, in slot order, paired by index with
     * pieTextView.
     */
    List<View> pieView = new ArrayList<>();
    List<TextView> pieTextView = new ArrayList<>();

    /**
     * Created anew in each onPreExecute and dismissed in onPostExecute.
     */
    private MyLoadingDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_partition_item);
        Window window = getWindow();
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.text_orange_com));
        }

        // The caller must put a Serializable PartitionDataModel under this key; without it
        // partitionData stays null.
        partitionData = (PartitionDataModel) getIntent().getSerializableExtra("partitionData");

        initView();
    }

    /**
     * Loading here rather than in onCreate refetches the data every time the screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public void initView() {

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the left header view acts as a button, and it closes the screen.
        findViewById(R.id.right_view).setClickable(false);

        partitionName = (TextView) findViewById(R.id.partitionName);
        leftPie = (PieViewLeft) findViewById(R.id.leftPie);
        rightPie = (PieView) findViewById(R.id.rigrhtPie);
        // Added once per onCreate, so colorRight holds exactly six colors, one per legend slot.
        colorRight.add("#F9DE4A");
        colorRight.add("#EFB24F");
        colorRight.add("#C5D651");
        colorRight.add("#7BC7DC");
        colorRight.add("#48A1DD");
        colorRight.add("#93883B");

        // Clearing first keeps each list at exactly six entries even if initView runs again.
        pieView.clear();
        pieView.add(findViewById(R.id.firstPieView));
        pieView.add(findViewById(R.id.secondPieView));
        pieView.add(findViewById(R.id.thirdPieView));
        pieView.add(findViewById(R.id.fourthPieView));
        pieView.add(findViewById(R.id.fifthPieView));
        pieView.add(findViewById(R.id.sixthPieView));

        pieTextView.clear();
        pieTextView.add((TextView) findViewById(R.id.firstPieText));
        pieTextView.add((TextView) findViewById(R.id.secondPieText));
        pieTextView.add((TextView) findViewById(R.id.thirdPieText));
        pieTextView.add((TextView) findViewById(R.id.fourthPieText));
        pieTextView.add((TextView) findViewById(R.id.fifthPieText));
        pieTextView.add((TextView) findViewById(R.id.sixthPieText));

        // All six slots start hidden; onPostExecute reveals only as many as the reply has job
        // types.
        for (int i = 0; i < 6; i++) {
            pieView.get(i).setVisibility(View.GONE);
            pieTextView.get(i).setVisibility(View.GONE);
        }
    }

    public void initData() {
        // Each call builds and executes a new task, so every resume sends a fresh request.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PartitionItemActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // This path and the map below go to WebOkHttpApi.doPostJson off the UI thread; its
                // returned string becomes onPostExecute's result.
                String url = "groups/authority/queryAuthRoleInfoDetailsInfo/v2";
                Map<String, Object> map = new HashMap<>();
                // Inherited helper that adds its own entries to map before userId and authorityId
                // are put.
                putRoleIdAndCurrIdObject(map);
                map.put("userId", User.getInstance().getSubcontractorid());
                map.put("authorityId", partitionData.getAuthRoleId());
                return WebOkHttpApi.doPostJson(url, map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Closed before parsing, so the dialog goes away even when the reply cannot be
                // parsed.
                mDialog.dismiss();
                try {
                    // Expects entry with authRoleInfo, raceDistribution, jobTypeDistribution
                    // (array) and ageStructure; a missing key throws JSONException and stops the
                    // rest of the update.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject basicInfo = jsonObject.getJSONObject("entry")
                            .getJSONObject("authRoleInfo");
                    // The third argument is the fallback: counts fall back to "0" and the name to
                    // an empty string.
                    partitionName.setText(JsonUtils.getJsonValue(basicInfo,
                            "authRoleName", "")
                    );
                    ((TextView) findViewById(R.id.firstText)).setText(JsonUtils.getJsonValue(basicInfo,
                            "underwayProjectTotal", "0")
                    );
                    ((TextView) findViewById(R.id.secondText)).setText(JsonUtils.getJsonValue(basicInfo,
                            "subcontractorNumber", "0")
                    );
                    ((TextView) findViewById(R.id.thirdText)).setText(JsonUtils.getJsonValue(basicInfo,
                            "bePresentWorkerTotal", "0")
                    );
                    ((TextView) findViewById(R.id.fourthText)).setText(JsonUtils.getJsonValue(basicInfo,
                            "noRealNameAuthenticationWorkerTotal", "0")
                    );


                    JSONObject raceDistribution = jsonObject.getJSONObject("entry")
                            .getJSONObject("raceDistribution");


                    // Cleared in place because leftPie still holds this list from the previous
                    // load.
                    dataListLeft.clear();
                    dataListLeft.add(JsonUtils.getJsonValue(raceDistribution, "hanNationalityTotal", "0"));
                    dataListLeft.add(JsonUtils.getJsonValue(raceDistribution, "ethnicMinority", "0"));
                    if(!dataListLeft.isEmpty()){
                        leftPie.setDataList(dataListLeft);
                    }

                    JSONArray array = jsonObject.getJSONObject("entry").getJSONArray("jobTypeDistribution");

                    dataListRight.clear();

                    // At most six job types are used, one per slot and color; e.g. eight entries
                    // fill all six slots and drop the last two, while two entries reveal only
                    // slots one and two.
                    for(int i = 0; i < Math.min(array.length(), pieView.size()); i++){
                        JSONObject obj = array.getJSONObject(i);
                        dataListRight.add(JsonUtils.getJsonValue(obj, "jobTypeTotal", "0"));
                        pieView.get(i).setVisibility(View.VISIBLE);
                        pieTextView.get(i).setVisibility(View.VISIBLE);
                        // Labels keep at most four characters; shorter names are shown whole.
                        pieTextView.get(i).setText(JsonUtils.getJsonValue(obj, "jobTypeName", "").length() < 4
                                ? JsonUtils.getJsonValue(obj, "jobTypeName", "")
                                : JsonUtils.getJsonValue(obj, "jobTypeName", "").substring(0, 4));
                    }

                    // With three or fewer job types, slots four to six stay hidden and the
                    // secondLine view is hidden too.
                    if(array.length()<=3){
                        findViewById(R.id.secondLine).setVisibility(View.GONE);
                    }

                    // An empty jobTypeDistribution skips this call, so rightPie keeps what it was
                    // given before.
                    if(!dataListRight.isEmpty()){
                        rightPie.setDataList(dataListRight, colorRight);
                    }

                    JSONObject ageStructure = jsonObject.getJSONObject("entry")
                            .getJSONObject("ageStructure");

                    // Sum of the four age bands; each bar gets its band count and this total, and
                    // each label shows count/total*100 with two decimals, e.g. counts 1, 2, 3, 4
                    // give total 10 and a first label of 10.00%; when total is 0 each label shows
                    // plain "0", avoiding a division by zero.
                    int total = 0;
                    // A non-integer value makes Integer.parseInt throw NumberFormatException,
                    // which is not a JSONException and passes the catch below.
                    total += Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "under25YearsOld", "0"));
                    total += Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "between25YearsOld35YearsOld", "0"));
                    total += Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "between35YearsOld50YearsOld", "0"));
                    total += Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "over50YearsOld", "0"));

                    ((LineView)findViewById(R.id.firstLineView)).setDataList((Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "under25YearsOld", "0"))), total);
                    ((LineView)findViewById(R.id.secondLineView)).setDataList((Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "between25YearsOld35YearsOld", "0"))), total);
                    ((LineView)findViewById(R.id.thirdLineView)).setDataList(Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "between35YearsOld50YearsOld", "0")), total);
                    ((LineView)findViewById(R.id.fourthLineView)).setDataList(Integer.parseInt(JsonUtils.getJsonValue(ageStructure, "over50YearsOld", "0")), total);

                    ((TextView)findViewById(R.id.firstLineText)).setText(total==0 ? "0" :
                            (String.format("%.2f",(Float.parseFloat(JsonUtils.getJsonValue(ageStructure, "under25YearsOld", "0")) / (float)total * 100))) + "%");
                    ((TextView)findViewById(R.id.secondLineText)).setText(total==0 ? "0" :
                            (String.format("%.2f",(Float.parseFloat(JsonUtils.getJsonValue(ageStructure, "between25YearsOld35YearsOld", "0")) / (float)total * 100))) + "%");
                    ((TextView)findViewById(R.id.thirdLineText)).setText(total==0 ? "0" :
                            (String.format("%.2f",(Float.parseFloat(JsonUtils.getJsonValue(ageStructure, "between35YearsOld50YearsOld", "0")) / (float)total * 100))) + "%");
                    ((TextView)findViewById(R.id.fourthLineText)).setText(total==0 ? "0" :
                            (String.format("%.2f",(Float.parseFloat(JsonUtils.getJsonValue(ageStructure, "over50YearsOld", "0")) / (float)total * 100))) + "%");

                } catch (JSONException e) {
                    // Parse failures are only logged; widgets keep any values already set before
                    // the failing key.
                    e.printStackTrace();
                }
            }
        };
        // AsyncTask.execute must be called on the UI thread, as onPreExecute and onPostExecute
        // touch views.
        task.execute();
    }
}
