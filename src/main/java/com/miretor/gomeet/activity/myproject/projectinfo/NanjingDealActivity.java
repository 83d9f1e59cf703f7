/*
 * Gives a single button that asks the server to pull the project's workers, then blocks repeat
 * requests for fifteen minutes. The time of the last successful request is stored on
 * User.getInstance(), so canClick and getLeftTime measure against it and reopening the screen
 * inside the window starts greyed out. A successful reply stores the time and greys the button; a
 * Timer task turns the button back on when the remaining time runs out. onDestroy cancels that
 * timer.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityNanjingDealBinding;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NanjingDealActivity extends BaseActivity {
    private String projectId;
    /**
     * One timer per screen, cancelled in onDestroy so a pending re-enable cannot run after the
     * screen is gone.
     */
    private final Timer afterClick=new Timer();
    private ActivityNanjingDealBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityNanjingDealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        projectId=getIntent().getStringExtra("projectId");
        initTitle();
        initView();
    }

    /**
     * 查看是否可以点击
     */
    public boolean canClick(){
        Date currDate = new Date();
        long time = User.getInstance().getClickTime();
        return (currDate.getTime() -time) > (15 * 60 * 1000);
    }

    /**
     * 被点击后剩余的时间
     */
    public long getLeftTime(){
        Date currDate = new Date();
        long time=(15 * 60 * 1000) - (currDate.getTime() - User.getInstance().getClickTime());
        return time;
    }
    /**
     * Picks the starting state from the stored click time each time the screen is created.
     */
    public void initView(){
        if(canClick()){
            clickButton();
        }else{
            unClickButton();
        }
    }

    /**
     * 点击按钮出现的状态
     */
    public void clickButton(){
        binding.dealWithHand.setCardBackgroundColor(getResources().getColor(R.color.text_color_blue));
        // Only the confirm button starts the upload; the cancel button has no listener and just
        // closes the dialog.
        binding.dealWithHand.setOnClickListener(v-> showCustomAlertDialog("政府平台数据上报优化", "确定", (dialog1, which) -> uploadData(), "取消", null)
        );
    }

    /**
     * 被点击后的状态
     */
    public void unClickButton(){
        binding.dealWithHand.setCardBackgroundColor(getResources().getColor(R.color.gray_text));
        // Integer division gives whole seconds, so 600000 ms left shows 600.
        binding.dealWithHand.setOnClickListener(v->showToastMsgShort("请"+( getLeftTime()/1000)+"后再尝试"));
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                //时间到后恢复可点击状态
                runOnUiThread(()->{
                    clickButton();
                });
            }
        };
        // The delay is non-negative here, because this is reached only when canClick is false or
        // right after a fresh click time is stored.
        afterClick.schedule(timerTask,getLeftTime());

    }

    /**
     * 开始上报数据
     */
    public void uploadData(){

        new AsyncTask<Void,Void,String>(){
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(NanjingDealActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String,String> map=new HashMap<>();
                    map.put("projectId",projectId);
                    // Any exception from the request is printed and turned into a null result.
                    String result = WebUtil.doGet("help/platform/nanJingWorkerPull/v1", map);
                    return result;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A screen left meanwhile has lost its windows and cancelled its timer; a success
                // still stores its click time.
                if(!isDestroyed()) {
                    mDialog.dismiss();
                }
                // A null or empty reply shows nothing beyond closing the dialog.
                if(!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = JsonUtils.getRespCode(jsonObject,NanjingDealActivity.this);
                        JSONObject entry=jsonObject.getJSONObject("entry");
                        // respMsg is read before the code is checked, so a reply without it
                        // throws, and neither the cooldown nor the toast happens.
                        String msg=entry.getString("respMsg");
                        if(code==1){
                            afterClick();
                        }else {
                            showToastMsgShort(msg);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
    /**
     * Stores the current time as the new click time, then greys the button and schedules it to be
     * enabled again after the full window.
     */
    public void afterClick(){
        User.getInstance().setClickTime(new Date().getTime());
        if(!isDestroyed()) {
            unClickButton();
        }
    }

    public void initTitle() {
        binding.title.tvTitle.setText("手动处理-人员");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.title.tvSubmit.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy discards any pending re-enable task.
        afterClick.cancel();
        super.onDestroy();
    }
}
