/*
 * Edits a project's worker entry-age rule, which is either switched off or on with a male and a
 * female age range. The caller passes projectId, type, isOpen ("0" off, "1" on) and remarkJson
 * through the Intent. onCreate mirrors these into the two check boxes, the range fields and the
 * visibility of the range panel. Turning the rule off is sent to the server at once by CheckOff,
 * while turning it on only fills default ranges locally. The range is posted by CheckOn when the
 * right title button is tapped, to the same modifyProjectFunc endpoint with operate "1" and a
 * remarkJson.
 */
package com.miretor.gomeet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人入场年龄
 */
public class WorkerEntryAgeActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_entry_age);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        projectId = getIntent().getStringExtra("projectId");
        type = getIntent().getStringExtra("type");
        isOpen = getIntent().getStringExtra("isOpen");
        remarkJson = getIntent().getStringExtra("remarkJson");


        maleLeft = findViewById(R.id.male_left_age);
        maleRight = findViewById(R.id.male_right_age);
        femaleLeft = findViewById(R.id.female_left_age);
        femaleRight = findViewById(R.id.female_right_age);

        checkOff = (CheckBox) findViewById(R.id.checkoff);
        checkOn = (CheckBox) findViewById(R.id.checkon);

      setAge = (LinearLayout)findViewById(R.id.setAge);

        // Only "0" and "1" are handled; any other isOpen value leaves the check boxes and the
        // panel as the layout defines them.
        if(isOpen.equals("0")){
            checkOff.setChecked(true);
            checkOn.setChecked(false);
            setAge.setVisibility(View.GONE);
        }else if(isOpen.equals("1")){
            checkOff.setChecked(false);
            checkOn.setChecked(true);
            // An empty remarkJson leaves the four fields as laid out. Otherwise it must look like
            // {"male":{"s":"18","e":"60"},"female":{"s":"18","e":"55"}}, the shape CheckOn sends.
            // A missing key only logs the JSONException and keeps whichever fields were already
            // set before it.
            if(!remarkJson.equals("")){
                try {
                    JSONObject jsonObject = new JSONObject(remarkJson);
                    maleLeft.setText(jsonObject.getJSONObject("male").getString("s"));
                    maleRight.setText(jsonObject.getJSONObject("male").getString("e"));
                    femaleLeft.setText(jsonObject.getJSONObject("female").getString("s"));
                    femaleRight.setText(jsonObject.getJSONObject("female").getString("e"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
          setAge.setVisibility(View.VISIBLE);
        }

        checkOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking posts operate "0" right away, so the rule is switched off on the
                // server even if the user then leaves without tapping the right button.
                isOpen = "0";
                checkOff.setChecked(true);
                checkOn.setChecked(false);
                CheckOff();
                setAge.setVisibility(View.GONE);
            }
        });
        checkOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = "1";
                checkOff.setChecked(false);
                checkOn.setChecked(true);

                // Switching on overwrites any loaded range with fixed defaults, male 18 to 60 and
                // female 18 to 55; nothing is sent until the right button is tapped.
                maleLeft.setText("18");
                maleRight.setText("60");
                femaleLeft.setText("18");
                femaleRight.setText("55");
                setAge.setVisibility(View.VISIBLE);

            }
        });

        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When off, the change was already sent by CheckOff, so saving just closes the
                // screen. When on, CheckOn validates and posts, and closes only after a success
                // code.
                if(isOpen.equals("0")){
                    finish();
                }else if(isOpen.equals("1")){
                    CheckOn();
                }

            }
        });
    }

    public void CheckOff(){
        new AsyncTask<Void, Void, String>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String ,Object> params1= new HashMap<String ,Object>();
                params1.put("projectId", projectId);
                params1.put("type", type);
                params1.put("operate", "0");
                // Returns the raw response body; onPostExecute treats null as a network failure.
                return WebOkHttpApi.doPostJson("module/subcontractor/modifyProjectFunc/v1", params1);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(s == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code is checked, so a response without it
                        // throws JSONException and shows the generic error toast. On success
                        // nothing else happens and the screen stays open.
                        JSONObject msgObject = jsonObject.getJSONObject("entry");
                        if(code != 1){
                            showToastMsgShort(msgObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }
    public void CheckOn(){
        // Each of the four fields must be non-blank after trimming; if any is empty, a toast asks
        // for the full range and no request is made.
        if( maleLeft.getText().toString().trim().isEmpty() ||
                maleRight.getText().toString().trim().isEmpty() ||
                femaleLeft.getText().toString().trim().isEmpty() ||
                femaleRight.getText().toString().trim().isEmpty()){
            showToastMsgShort("请输入完整区间");
            return;
        }
        new AsyncTask<Void, Void, String>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String ,Object> params1= new HashMap<String ,Object>();
                params1.put("projectId", projectId);
                params1.put("type", type);
                params1.put("operate", "1");

                Map<String ,Object> params2= new HashMap<String ,Object>();
                Map<String ,Object> cboat1= new HashMap<String ,Object>();
                cboat1.put("s",maleLeft.getText().toString().trim());
                cboat1.put("e", maleRight.getText().toString().trim());

                Map<String ,Object> cboat2= new HashMap<String ,Object>();
                cboat2.put("s",femaleLeft.getText().toString().trim());
                cboat2.put("e", femaleRight.getText().toString().trim());

                // With the defaults this builds
                // {"male":{"s":"18","e":"60"},"female":{"s":"18","e":"55"}}. Gson serializes it
                // into a single remarkJson string inside the outer map, matching what onCreate
                // parses.
                params2.put("male", cboat1);
                params2.put("female", cboat2);


                params1.put("remarkJson", new Gson().toJson(params2));
                return WebOkHttpApi.doPostJson("module/subcontractor/modifyProjectFunc/v1", params1);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(s == null){
                    showToastMsgShort("网络异常，请检查网络");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = getRespCode(jsonObject);
                        JSONObject msgObject = jsonObject.getJSONObject("entry");
                        // Only code 1 closes the screen; any other code shows entry.respMsg, and a
                        // JSONException is only logged, with no toast.
                        if(code == 1){
                            finish();
                        }else{
                            showToastMsgShort(msgObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
    /**
     * Request values are copied from the launching Intent; isOpen is then kept in step with the
     * check boxes and decides what the right button does.
     */
    public String projectId = "";
    public String type = "";
    public String isOpen = "";
    public String remarkJson = "";
    /**
     * The two check boxes act as one on/off switch: each click handler checks its own box and
     * clears the other.
     */
    public CheckBox checkOff ;
    public CheckBox checkOn;
    public EditText maleLeft;
    public EditText maleRight;
    public EditText femaleLeft ;
    public EditText femaleRight;
    public LinearLayout setAge;
}
