/*
 * Updates a worker's jobTypeGov field from a ChoiceItemActivity pick. doItemChoicedListener takes
 * the chosen dictCode and calls upDate. upDate posts it with the worker id to
 * worker/subcontractor/updateWorkerInfo/v1 in an AsyncTask behind a loading dialog. Response code
 * 1 finishes the activity, 899 shows a fixed toast, and other codes show the server's respMsg.
 * getData returns null.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity.IResultItemChoicedListener;
import com.miretor.gomeet.utils.LocalParseJsonUtils.Dist;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EditjobTypeGovImpl implements IResultItemChoicedListener {

    private ChoiceItemActivity mContext;
    private String workerId;

    public EditjobTypeGovImpl(ChoiceItemActivity context, String workerId) {
        mContext = context;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(Dist o) {
        // adminType is the chosen dictCode; it is posted under the key jobTypeGov.
        final String adminType = o.dictCode;
        upDate(adminType);
    }

    /**
     * protected rather than private, so a subclass can trigger or replace the upload.
     */
    protected void upDate(final String adminType) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("workerId", workerId);
                    map.put("jobTypeGov", adminType);
                    // Same endpoint as EditReplaceImpl; only the field sent differs, jobTypeGov
                    // here instead of replace.
                    String result = WebUtil.doPost("worker/subcontractor/updateWorkerInfo/v1", map);
                    return result;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Closed before any parsing, so the dialog goes away on every path.
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // entry is fetched before the code is checked, so a reply without it
                        // throws JSONException even when respCode is 1 or 899.
                        JSONObject jsonObject = json.getJSONObject("entry");

                        // The response code comes from the activity's getRespCode, the same
                        // parsing the other update listeners use.
                        int respCode = mContext.getRespCode(json);

                        if (respCode == 1) {
                            mContext.finish();
                        } else if (respCode == 899) {
                            // server rejected the request parameters
                            mContext.showToastMsgShort("参数异常");
                        } else {

                            // Any code other than 1 or 899 shows the server's entry.respMsg.
                            mContext.showToastMsgShort(jsonObject.getString("respMsg"));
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
        // Returns null; no job-type options are built in this class.
        return null;
    }

}
