/*
 * Lets the user answer yes or no to whether a worker has bought insurance, and sends the answer to
 * the server. getData feeds the options to ChoiceItemActivity, and a selection reaches
 * doItemChoicedListener. That starts an AsyncTask posting hasBuyInsurance and workerId to
 * worker/subcontractor/updateWorkerInfo/v1. A reply with respCode "1" finishes the choice screen;
 * any other reply shows a toast.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑 是否购买保险
 */

public class EditHasBuyInsuranceImpl implements ChoiceItemActivity.IResultItemChoicedListener {
    private ChoiceItemActivity mContext;
    private String workerId;

    public EditHasBuyInsuranceImpl(final ChoiceItemActivity mContext, final String workerId) {
        this.mContext = mContext;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(final LocalParseJsonUtils.Dist mDict) {
        // Forwards the option's dictCode as hasBuyInsurance: "1" for 是 or "2" for 否.
        upDate(mDict.dictCode);

    }

    private void upDate(final String hasBuyInsurance) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(final Void... params) {
                try {
                    Map<String, String> rawParams = new HashMap<>();

                    rawParams.put("hasBuyInsurance", hasBuyInsurance);
                    rawParams.put("workerId", workerId);
                    // Same endpoint as the medical-history editor, differing only in the field
                    // name posted. Exceptions turn into null and a send-failure toast.
                    return WebUtil.doPost("worker/subcontractor/updateWorkerInfo/v1", rawParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    mContext.showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject rootObject = new JSONObject(s);
                        String respCode = rootObject.getString("respCode");
                        JSONObject entryObject = rootObject.getJSONObject("entry");
                        // respMsg must be present in entry even on success. If it is missing, the
                        // JSONException is logged and finish is skipped.
                        String respMsg = entryObject.getString("respMsg");

                        if (respCode.equals("1")) {
                            mContext.finish();
                        } else {
                            mContext.showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.execute();
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {

        List<LocalParseJsonUtils.Dist> list = new ArrayList<>();
        LocalParseJsonUtils temp = LocalParseJsonUtils.getInstance();
        // The second argument is the code sent to the server.
        list.add(temp.new Dist("是", "1"));
        list.add(temp.new Dist("否", "2"));

        return list;
    }
}
