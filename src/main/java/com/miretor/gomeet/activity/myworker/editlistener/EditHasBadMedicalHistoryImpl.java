/*
 * Offers a yes/no choice of whether a worker has a bad medical history, and saves the answer.
 * ChoiceItemActivity shows the two options from getData and, on a selection, calls
 * doItemChoicedListener. That call posts the chosen code and workerId to
 * worker/subcontractor/updateWorkerInfo/v1 from an AsyncTask. On success the choice screen
 * finishes; otherwise a toast shows the failure.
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
 * 编辑 有无病史
 */

public class EditHasBadMedicalHistoryImpl implements ChoiceItemActivity.IResultItemChoicedListener {
    private ChoiceItemActivity mContext;
    private String workerId;

    public EditHasBadMedicalHistoryImpl(final ChoiceItemActivity mContext, final String workerId) {
        this.mContext = mContext;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(final LocalParseJsonUtils.Dist mDict) {
        // The dictCode is sent, so 是 submits "1" and 否 submits "2".
        upDate(mDict.dictCode);

    }

    private void upDate(final String hasBadMedicalHistory) {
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

                    rawParams.put("hasBadMedicalHistory", hasBadMedicalHistory);
                    rawParams.put("workerId", workerId);
                    // Only hasBadMedicalHistory and workerId are posted. Any exception yields
                    // null, which is reported as a send failure.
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
                        // respCode is read as a string and compared with "1". entry.respMsg is
                        // read before that check, so a success reply without respMsg throws
                        // JSONException and the screen stays open.
                        String respCode = rootObject.getString("respCode");
                        JSONObject entryObject = rootObject.getJSONObject("entry");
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
        // These codes are what upDate sends, so changing them changes the stored value.
        list.add(temp.new Dist("是", "1"));
        list.add(temp.new Dist("否", "2"));


        return list;
    }
}
