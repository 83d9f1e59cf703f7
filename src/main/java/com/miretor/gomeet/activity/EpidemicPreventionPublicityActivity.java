/*
 * Shows three full-screen promotional images in a ViewPager while it loads startup data, then
 * routes the user into MainActivityHome. onCreate picks the image set, builds the pages and starts
 * getNetCurrTime. That method either schedules an automatic move after two seconds when there is
 * no network, or runs one background task that saves camera settings, a dictionary, agreement
 * links and a server clock offset into the shared User instance. Only when that task finishes does
 * the canClick view become tappable. Both the timed message and the tap take the same
 * login-or-role path into the main screen.
 */
package com.miretor.gomeet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NetUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpidemicPreventionPublicityActivity extends BaseActivity {
    public ViewPager viewPager;
    /**
     * Page views shown by MyPagerAdapter, one ImageView per entry of imageArr and in the same
     * order.
     */
    private ArrayList<ImageView> imgList;
    /**
     * Drawable ids of the three promotional images, chosen in onCreate.
     */
    private int[] imageArr;
    /**
     * Tap target that moves on to the main screen. It gets its listener only in onPostExecute, so
     * it does nothing while the startup requests are still running.
     */
    public TextView canClick;
    /**
     * Message 1 is posted with a delay only on the offline path of getNetCurrTime. It runs the
     * same routing as the canClick listener.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1: {
                    // 需要是否已经登录过
                    if (SavedSharedPreferences.getInstance().getLogin()) {
                        startMainActivity();	//直接登录
                    }else{
                        String roleId = LoginServer2.getInstance().getRoleId(EpidemicPreventionPublicityActivity.this);
                        if(roleId.equals("2")){
                            User.getInstance().setRoleId("2");
                        }else if("6".equals(roleId)){
                            User.getInstance().setRoleId("6");
                        }else {
                            User.getInstance().setRoleId("3");
                        }
                        User.getInstance().setLoginType("10002");
                        startMainActivity();
                    }
                }
                break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epidemic_prevention_publicity);

        // Hides the status bar so the images fill the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // One image set is used when AppUtils.isGongMengApp returns true or the package name
        // equals one fixed value; every other build gets the other set. Both sets hold three
        // drawables.
        if(AppUtils.isGongMengApp(this) || getPackageName().equals("abor.zhgd.ccccltd.cn")){
            imageArr=new int[]{R.drawable.first_publicity_gongmeng,R.drawable.second_publicity_gongmeng,R.drawable.third_publicity_gongmeng};
        }else{
            imageArr=new int[]{R.drawable.first_publicity_app,R.drawable.second_publicity_app,R.drawable.third_publicity_app};
        }

        viewPager=findViewById(R.id.viewPager);

        imgList = new ArrayList<>();
        // Each pass creates the page image img1 for imgList. It also creates a second ImageView,
        // img2, which is added directly to the ViewPager with full-size params; only the first
        // img2 is enabled.
        for(int i=0;i<imageArr.length;i++){
            ImageView img1=new ImageView(this);
            img1.setBackgroundResource(imageArr[i]);
            imgList.add(img1);

            ImageView img2=new ImageView(this);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.rightMargin=10;
            img2.setLayoutParams(params);
            if(i==0){
                //单独设置第一个可用
                img2.setEnabled(true);
            }else{
                img2.setEnabled(false);
            }
            viewPager.addView(img2);
        }

        // The adapter serves the views in imgList. It must be set after imgList is filled, because
        // getCount and instantiateItem read from it.
        MyPagerAdapter pa=new MyPagerAdapter();
        viewPager.setAdapter(pa);
        canClick=(TextView) findViewById(R.id.canClick);
        getNetCurrTime();
    }
    @Override
    protected void onDestroy() {
        // Drops any pending message 1 so the delayed routing cannot start the main screen after
        // this activity is destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }
    private void getNetCurrTime() {
        // Without a connection none of the requests run, and canClick never gets a listener; the
        // user is moved on automatically two seconds later.
        if(!NetUtils.isConnection(this)){
            showToastMsgShort("您还没有联网");
            //延迟 2秒中后跳转
            handler.sendEmptyMessageDelayed(1, 2000);
            return;
        }
        // The four requests run one after another on a background thread. Each is wrapped in its
        // own try block, so a failure in one does not stop the ones after it.
        new AsyncTask<Void, Void, String>(){

            private MyLoadingDialog mDialog;
            long lastTime = System.currentTimeMillis();
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... args) {
                // Sends version "2" and looks for this device's camera angle settings in the list
                // that comes back.
                try{    //查询摄像头配置信息
                    Map<String, String> map = new HashMap<String,String>();
                    map.put("version", "2");
                    String strResult = WebUtil.doPost("android/all/queryAndroidCamera/v2", map);
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject jsonObj = new JSONObject(strResult);
                        String respCode = jsonObj.getString("respCode");
                        // entry is read before respCode is checked. A response without entry
                        // therefore throws here, is caught below, and leaves the camera settings
                        // unset.
                        JSONObject jsonobj = jsonObj.getJSONObject("entry");
                        if(respCode.equals("1")){
                            //查询当前手机型号配置信息
                            String modelNumbers = "";
                            Map<String,String> cameraInfo = new HashMap<String,String>();
                            if(!jsonobj.isNull("result")){
                                JSONArray jsarrTemp = jsonobj.getJSONArray("result");
                                int count = jsarrTemp.length();
                                JSONObject jobj;
                                // The first entry whose modelNumbers is a prefix of Build.MODEL
                                // wins, and the loop stops there. For example, "SM-G" matches a
                                // model of "SM-G9750". Angle fields missing from the entry are
                                // passed to getJsonValue with a default of "-1".
                                for (int i = 0; i < count; i++) {
                                    jobj = jsarrTemp.getJSONObject(i);
                                    modelNumbers = JsonUtils.getJsonValue(jobj, "modelNumbers", null);
                                    if(Build.MODEL.startsWith(modelNumbers) || Build.MODEL.equals(modelNumbers)){
                                        cameraInfo.put("modelNumbers", modelNumbers);
                                        cameraInfo.put("frontPhotoAngle", JsonUtils.getJsonValue(jobj, "frontPhotoAngle", "-1"));
                                        cameraInfo.put("frontPreviewAngle", JsonUtils.getJsonValue(jobj, "frontPreviewAngle", "-1"));
                                        cameraInfo.put("backPhotoAngel", JsonUtils.getJsonValue(jobj, "backPhotoAngel", "-1"));
                                        cameraInfo.put("backPreviewAngel", JsonUtils.getJsonValue(jobj, "backPreviewAngel", "-1"));
                                        break;
                                    }
                                }
                            }
                            // When no entry matches, cameraInfo stays empty and Gson stores "{}".
                            Gson gson = new Gson();
                            User.getInstance().setCameraInfoJson(gson.toJson(cameraInfo));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                try{
                    // The whole entry object of the dictionary response is stored as a JSON string
                    // when respCode is "1".
                    String strResult = WebUtil.doGet("common/all/queryDict/v1", null);
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject jsonObj = new JSONObject(strResult);
                        String respCode = jsonObj.getString("respCode");
                        JSONObject jsonobj = jsonObj.getJSONObject("entry");
                        if(respCode.equals("1")){
                            User.getInstance().setCommonAllDiscJson(jsonobj.toString());
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                //查询用户协议
                try{
                    // The agreement is always requested with role "3". Both respCode "1" and
                    // "9001" are accepted, and the two links are read from entry.result.
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("roleId", "3");
                    String strResult = WebUtil.doPost("common/all/queryUserAgreement/v1", params);
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject jsonObj = new JSONObject(strResult);
                        String respCode = jsonObj.getString("respCode");
                        JSONObject jsonobj = jsonObj.getJSONObject("entry");
                        if(respCode.equals("1") || respCode.equals("9001")){
                            jsonobj = jsonobj.getJSONObject("result");
                            User.getInstance().setStringValue("userAgreementUrl", JsonUtils.getJsonValue(jsonobj, "userAgreementUrl", null));
                            User.getInstance().setStringValue("privateAgreementUrl", JsonUtils.getJsonValue(jsonobj, "privateAgreementUrl", null));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                // Returns the raw server-time response for onPostExecute to parse on the UI
                // thread. If the call throws, the method returns null.
                try {
                    String strResult = WebUtil.doGet("common/time/queryCurrentTime/v1", null);
                    return strResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result gets a failure toast, and the clock offset is left as it was.
                if(result == null){
                    showToastMsgShort("网络获取失败");
                }else  {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String respCode = jsonObj.getString("respCode");
                        JSONObject jsonobj = jsonObj.getJSONObject("entry");
                        // respMsg is read before respCode is checked. A response without it throws
                        // JSONException, which skips both the offset and the toast.
                        String respMsg = jsonobj.getString("respMsg");
                        if (respCode.equals("1")) {
                            long currental = jsonobj.getLong("currTime");
                            //获取与当前时间的差异
                            long timeDifferVal = currental - System.currentTimeMillis();
                            // The offset is server time minus local time. For example, a currTime
                            // of 1000005000 against a local time of 1000000000 stores 5000,
                            // meaning the local clock runs 5 seconds behind the server.
                            User.getInstance().setTimeDifferValue(timeDifferVal);
                        }
                        else
                        {
                            showToastMsgShort(respMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The listener is attached whatever the outcome above, including a null result.
                // This makes the screen tappable once all startup requests have been tried.
                canClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 需要是否已经登录过
                        if (SavedSharedPreferences.getInstance().getLogin()) {
                            startMainActivity();	//直接登录
                        }else{
                            String roleId = LoginServer2.getInstance().getRoleId(mContext);
                            if(roleId.equals("2")){
                                User.getInstance().setRoleId("2");
                            }else if("6".equals(roleId)){
                                User.getInstance().setRoleId("6");
                            }else {
                                User.getInstance().setRoleId("3");
                            }
                            User.getInstance().setLoginType("10002");
                            startMainActivity();
                        }

                    }
                });
            }

        }.execute();
    }
    //进入系统
    private void startMainActivity() {
        // Finishes any running MainActivityHome instance before starting a new one, so only one
        // remains. This activity then finishes, which means Back does not return to the images.
        if(MainActivityHome.instance != null){
            MainActivityHome.instance.finish();
        }
        startActivity(new Intent(mContext, MainActivityHome.class));
        finish();
    }
    /**
     * Adapter over imgList. It uses each ImageView itself as the page key, so no separate key
     * objects are needed.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageArr.length;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            System.out.println("view:"+view);
            System.out.println("object:"+object);

            // The key returned by instantiateItem is the view itself, so an identity comparison is
            // enough.
            return view==object;
        }
        //初始化一个视图
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position to the pager and returns that same view as
            // the key. getCount is the length of imageArr, which keeps position within imgList's
            // range.
            container.addView(imgList.get(position));
            System.out.println("创建一个视图");
            return imgList.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in imgList, so instantiateItem can add
            // it back when the page returns.
            container.removeView((View) object);
            System.out.println("销毁一个视图");
        }
    }
}
