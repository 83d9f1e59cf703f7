/*
 * Supplies the blood-type options for ChoiceItemActivity and saves the chosen one for a worker.
 * ChoiceItemActivity gets the option list from getData and calls doItemChoicedListener on a
 * selection. That call posts the choice with workerId to worker/updateBloodByWorkerIdV1 in an
 * AsyncTask. A successful response closes the choice screen; a failure shows a toast and leaves it
 * open.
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
 * 编辑 血型
 */

public class EditBloodImpl implements ChoiceItemActivity.IResultItemChoicedListener {
    private ChoiceItemActivity mContext;
    private String workerId;

    /**
     * mContext is both the dialog's context and the screen finished on success, so it must be the
     * hosting ChoiceItemActivity.
     */
    public EditBloodImpl(final ChoiceItemActivity mContext, final String workerId) {
        this.mContext = mContext;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(final LocalParseJsonUtils.Dist mDict) {
        // The value sent as bloodType is the option's dictValue, not its dictCode.
        loadData(mDict.dictValue);
    }

    private void loadData(final String bloodType) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(final Void... params) {
                Map<String, String> rawParams = new HashMap<>();
                rawParams.put("bloodType", bloodType);
                rawParams.put("workerId", workerId);
                try {
                    // Any exception, including network errors, becomes null, which onPostExecute
                    // reports as a network failure.
                    return WebUtil.doPost("worker/updateBloodByWorkerIdV1", rawParams);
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
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject rootObject = new JSONObject(s);
                        int respCode1 = mContext.getRespCode(rootObject);
                        JSONObject entryObject = rootObject.getJSONObject("entry");
                        // Only respCode 1 counts as success, and the screen then finishes without
                        // setting a result. Any other code shows the respMsg from entry.
                        if (respCode1 == 1) {

                            mContext.finish();
                        } else {
                            mContext.showToastMsgShort(entryObject.getString("respMsg"));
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

        // Five fixed options, each built with an empty second argument; this order is the order
        // shown in the list.
        list.add(temp.new Dist("O型血", ""));
        list.add(temp.new Dist("A型血", ""));
        list.add(temp.new Dist("B型血", ""));
        list.add(temp.new Dist("AB型血", ""));
        list.add(temp.new Dist("其他型血", ""));
        return list;
    }
}
