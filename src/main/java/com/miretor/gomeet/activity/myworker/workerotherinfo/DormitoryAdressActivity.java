/*
 * Edits a worker's dormitory location: building, room and bed numbers are typed in, checked for
 * emptiness and posted to the server. The submit listener copies the three fields into member
 * strings and stops with a toast at the first empty one. setDormitoryData then sends them together
 * with the worker id from the launching intent. The screen closes once the request finishes,
 * whatever the outcome, and AddressActivity reloads the dormitory text on its next onResume.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DormitoryAdressActivity extends BaseActivity {
    EditText et_room;
    EditText et_door;
    EditText et_bed;
    private String workerId = "";
    /**
     * Holds the et_room text, which the toast and the request key treat as the building number.
     */
    private String room = "";
    /**
     * Holds the et_door text, which is sent under the key "room".
     */
    private String door = "";
    private String bed = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dormitory_adress);
        buildTitlbar();
        et_room = (EditText) findViewById(R.id.et_room);
        et_door = (EditText) findViewById(R.id.et_door);
        et_bed = (EditText) findViewById(R.id.et_bed);
        workerId = getIntent().getStringExtra("workerId");
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so a field holding only spaces passes the emptiness
                // check.
                room = String.valueOf(et_room.getText()).isEmpty() ? "" : String.valueOf(et_room.getText());
                door = String.valueOf(et_door.getText()).isEmpty() ? "" : String.valueOf(et_door.getText());
                bed = String.valueOf(et_bed.getText()).isEmpty() ? "" : String.valueOf(et_bed.getText());
                if(room.equals(""))
                {
                    showToastMsgShort("请填写宿舍楼号");

                    return;
                }else if (door.equals(""))
                {
                    showToastMsgShort("请填写宿舍门牌号");
                    return;
                }else if (bed.equals(""))
                {
                    showToastMsgShort("请填写宿舍床位号");
                    return;
                }
                // Reached only when all three fields are non-empty.
                setDormitoryData();
            }
        });
    }

    private void buildTitlbar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("宿舍地址");

        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    /**
     * 修改宿舍地址
     */
    protected  void setDormitoryData(){

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(DormitoryAdressActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                    // The request maps the fields to server keys: room goes to "building", door to
                    // "room", bed to "bed", plus workerId. This map is what
                    // WebOkHttpApi.doPostJson receives.
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("workerId",workerId);
                    map.put("building",room);
                    map.put("room",door);
                    map.put("bed",bed);
                    String json = JSON.toJSONString(map);
                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("", json);
                    return WebOkHttpApi.doPostJson("worker/subcontractor/updateWorkerDormitoryAddress/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                // A null result gives the network toast, and the finish below still closes the
                // screen.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        JSONObject entry = object.getJSONObject("entry");

                        // Success needs no action here because the finish below runs for every
                        // result.
                        if (respCode == 1) {
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after a null result, a failure code or a parse error as well, so the screen
                // closes whether or not the save succeeded. Any toast shown above still appears.
                finish();
            }
        }.execute();



    }


}
