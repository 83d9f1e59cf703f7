/*
 * Edits a worker's backup phone number, taking the worker id and the current number from the
 * launching intent. initData sorts the number into one of three kinds: none, landline (it contains
 * a hyphen) or mobile. setView then shows the input row for that kind. Tapping the contact-type
 * label opens a chooser, and the index it returns becomes TYPE and reshapes the form. Submit
 * rebuilds the number from the fields for the current TYPE, posts it, and closes the screen on
 * success.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SparePhoneActivity extends BaseActivity{
    public String workerId;
    public String backupPhoneNumber;
    
    public TextView contactType;
    
    public LinearLayout phoneNumberLin;
    public LinearLayout landLineLin;
    
    public EditText phoneNumber;
    // 座机前缀
    public EditText landLineTitle;
    // 座机号码
    public EditText landLineNumber;
    
    
    // 0 无，1 座机，2 手机号
    public int TYPE = 0;
    
    /**
     * Rebuilt on each tap of the type label. Its order must match the TYPE codes, because
     * onActivityResult stores the returned index as TYPE and also reads the label from this list
     * at that index.
     */
    public List<String> chooseList = new ArrayList<String>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_phone);
        
        // initData must run before initView, which reads TYPE and backupPhoneNumber to choose the
        // visible row and prefill the fields.
        initData();
        initTitle();
        initView();
    }
    
    public void initView(){
        contactType = (TextView) findViewById(R.id.contactType);
        contactType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so repeated taps do not append a second set of options; positions
                // 0, 1 and 2 line up with the TYPE values.
                chooseList.clear();
                chooseList.add("无");
                chooseList.add("座机");
                chooseList.add("手机号");
                
                Intent chooseItem = new Intent(mContext,ChooseItemActivity.class);
                chooseItem.putExtra("title", "请选择联系方式");
                chooseItem.putExtra("list", (Serializable)chooseList);
                // onActivityResult matches this request code 18 to recognise the chooser's reply.
                startActivityForResult(chooseItem, 18);
            }
        });
        
        phoneNumberLin = (LinearLayout) findViewById(R.id.phoneNumberLin);
        landLineLin = (LinearLayout) findViewById(R.id.landLineLin);
        
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        landLineTitle = (EditText) findViewById(R.id.landLineTitle);
        landLineNumber = (EditText) findViewById(R.id.landLineNumber);
        
        // Applies row visibility for the TYPE set by initData before the fields below are
        // prefilled.
        setView();
        
        if (TYPE == 1) {
            contactType.setText("座机");
            // TYPE 1 means the number contains a hyphen, so the split always has an element at
            // index 1. The limit of -1 keeps a trailing empty part, so "12-" fills "12" and "".
            // Text after a second hyphen is not shown: "1-2-3" fills "1" and "2".
            landLineTitle.setText(backupPhoneNumber.split("-", -1)[0]);
            landLineNumber.setText(backupPhoneNumber.split("-", -1)[1]);
        }
        if (TYPE == 2) {
            contactType.setText("手机号");
            phoneNumber.setText(backupPhoneNumber);
        }
        
        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // 修改备用号码
                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        Map<String, String> paramMap = new HashMap<String, String>();
                        paramMap.put("workerId", workerId);
                        // TYPE 0 sends an empty string. TYPE 1 joins the trimmed prefix and number
                        // with a hyphen, the form initData reads back as a landline: " 12 " and
                        // "345" give "12-345". Any other TYPE sends the trimmed mobile field.
                        // Fields in the hidden row are ignored.
                        paramMap.put("backupPhoneNumber", TYPE==0?"":TYPE==1?(landLineTitle.getText().toString().trim()+"-"+landLineNumber.getText().toString().trim()):phoneNumber.getText().toString().trim());
                        return WebOkHttpApi.doPostJson("worker/otherInfo/updateWorkerOtherInfo/v1", paramMap);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // A null reply is reported as a network failure and the screen stays open.
                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject object = new JSONObject(result);
                                
                                // Code 1 counts as success. "entry" is read before the branch, so
                                // a reply without it throws a JSONException, which is only
                                // printed, and no toast is shown.
                                int code = getRespCode(object);
                                JSONObject entryObject = object.getJSONObject("entry");
                                if (code == 1) {

                                    showToastMsgShort("保存成功");
                                    finish();
                                    
                                    
                                } else {
                                    showToastMsgShort(entryObject.getString("respMsg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }

                }.execute();
            }
        });
    }

    /**
     * At most one input row is visible. A TYPE outside 0 to 2 matches no case and leaves
     * visibility as it was.
     */
    public void setView(){
        switch (TYPE) {
        case 0:
            phoneNumberLin.setVisibility(View.GONE);
            landLineLin.setVisibility(View.GONE);
            
            break;
            
        case 1:
            
            phoneNumberLin.setVisibility(View.GONE);
            landLineLin.setVisibility(View.VISIBLE);
            
            break;
            
        case 2:
            phoneNumberLin.setVisibility(View.VISIBLE);
            landLineLin.setVisibility(View.GONE);
            
            break;
        }
    }
    
    public void initData(){
        workerId = getIntent().getStringExtra("workerId");
        backupPhoneNumber = getIntent().getStringExtra("phoneNumber");
        
        
        // A null or empty number gives 0, any hyphen gives 1 (landline), and anything else gives 2
        // (mobile).
        if (TextUtils.isEmpty(backupPhoneNumber)) {
            TYPE = 0;
        } else {
            if (backupPhoneNumber.contains("-")) {
                TYPE = 1;
            } else {
                TYPE = 2;
            }
        }

    }

    public void initTitle() {
        TextView title = (TextView) findViewById(R.id.center_view);
        title.setText("备用号码");

        View right_view = findViewById(R.id.right_view);
        // INVISIBLE hides the right view but keeps its space in the title bar.
        right_view.setVisibility(View.INVISIBLE);
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only result code 3 for request 18 is handled. Because hasExtra is checked first, the
        // default of 0 is never used, and the returned index selects both TYPE and the label.
        if (resultCode == 3) {
            switch (requestCode) {
            case 18:
                if (data.hasExtra("result")) {
                    int result = data.getIntExtra("result", 0);
                    TYPE = result;
                    contactType.setText(chooseList.get(result));
                    
                    setView();
                }
                
                break;
            }
        }
    }
    
}
