/*
 * Lets the user set a worker's yes/no "replace" flag from ChoiceItemActivity. getData offers the
 * two options, and the chosen dictCode goes from doItemChoicedListener to upDate. upDate posts it
 * with the worker id to worker/subcontractor/updateWorkerInfo/v1 in an AsyncTask behind a loading
 * dialog. The activity finishes when respCode is "1"; otherwise the server message is toasted.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity.IResultItemChoicedListener;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils.Dist;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditReplaceImpl implements IResultItemChoicedListener {

    private ChoiceItemActivity mContext;
    private String workerId;

    public EditReplaceImpl(ChoiceItemActivity mContext, String workerId) {
        this.mContext = mContext;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(Dist o) {
        upDate(o.dictCode);
    }

    /**
     * replace is final so the anonymous task can read it on the background thread.
     */
    private void upDate(final String replace) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    // Only replace and workerId are sent; unlike the other-info updaters, no blank
                    // companion field is added.
                    map.put("replace", replace);
                    map.put("workerId", workerId);
                    String result = WebUtil.doPost("worker/subcontractor/updateWorkerInfo/v1", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception leaves a null result, which onPostExecute reports as a send
                // failure asking the user to retry.
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // respCode is read as a string straight from the top-level object and
                        // compared with "1", rather than through the activity's getRespCode.
                        String respCode = json.getString("respCode");
                        JSONObject j = json.getJSONObject("entry");
                        // respMsg is read before the branch. A reply lacking it therefore throws
                        // into the catch even when respCode is "1", and the activity stays open.
                        String msg = j.getString("respMsg");
                        if (respCode.equals("1")) {
                            mContext.finish();
                        } else {
                            mContext.showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    @Override
    public List<Dist> getData() {
        List<Dist> list = new ArrayList<Dist>();
        LocalParseJsonUtils instance = LocalParseJsonUtils.getInstance();

        // Yes maps to "1" and no to "0". Yes is listed first, so list position does not match the
        // code.
        list.add(instance.new Dist("是", "1"));
        list.add(instance.new Dist("否", "0"));

        return list;
    }

}
