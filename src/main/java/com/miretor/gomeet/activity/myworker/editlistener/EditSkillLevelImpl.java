/*
 * Posts a chosen skill code for a worker to worker/subcontractor/updateWorkerSkill/v1.
 * doItemChoicedListener passes the picked dictCode to UpdateData, which runs the request in an
 * AsyncTask with a loading dialog. It finishes the host activity on response code 1 and otherwise
 * toasts entry.respMsg. getData defines no options here and returns null.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity.IResultItemChoicedListener;
import com.miretor.gomeet.utils.LocalParseJsonUtils.Dist;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSkillLevelImpl implements IResultItemChoicedListener {
    /**
     * Host activity; supplies the dialog context, toasts, getRespCode and finish.
     */
    private ChoiceItemActivity mContext;
    private String workerId;

    public EditSkillLevelImpl(ChoiceItemActivity mContext, String workerId) {
        this.mContext = mContext;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(Dist o) {
        UpdateData(o.dictCode);
    }

    /**
     * skill is final so the anonymous AsyncTask can capture it for the background post.
     */
    private void UpdateData(final String skill) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", workerId);
                // skill is the chosen dictCode, sent unchanged alongside the worker id.
                map.put("skill", skill);
                try {
                    String result = WebUtil.doPost("worker/subcontractor/updateWorkerSkill/v1", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception from doPost is printed and yields null, which onPostExecute shows
                // as a network-error toast.
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing, so the dialog closes even if the reply is not valid
                // JSON.
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = mContext.getRespCode(json);
                        // entry is read before respCode is tested, so a reply without it throws
                        // JSONException and nothing is shown to the user.
                        JSONObject j = json.getJSONObject("entry");
                        if (respCode == 1) {
                            mContext.finish();
                        } else {
                            mContext.showToastMsgShort(j.getString("respMsg"));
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
        // Returns null, not a list; no skill options are built in this class.
        return null;
    }

}
