/*
 * Handles a political-status pick with the same flow as EditMarriageImpl. getData lists the fixed
 * options, and doItemChoicedListener hands the chosen dictCode to loadData. loadData posts it with
 * the worker id to worker/updateWorkerOtherInfo in an AsyncTask, with a loading dialog covering
 * the request. On a response code of 1 the host activity is finished; otherwise the server's
 * entry.respMsg is shown as a toast.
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

public class EditPoliticsImpl implements IResultItemChoicedListener {
    /**
     * Host activity, used for the dialog, toasts, response-code parsing and finishing.
     */
    private ChoiceItemActivity mContext;
    private String workerId;

    public EditPoliticsImpl(ChoiceItemActivity mContext, String workerId) {
        this.mContext = mContext;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(Dist o) {
        loadData(o.dictCode);
    }

    /**
     * politicalStatus is final so the anonymous AsyncTask can capture it. The dialog is created
     * and shown on the UI thread in onPreExecute, and dismissed in onPostExecute before the reply
     * is inspected.
     */
    private void loadData(final String politicalStatus) {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", workerId);
                // marriage is blanked here, the mirror of EditMarriageImpl, so on this call the
                // chosen value travels in politicalStatus alone.
                map.put("marriage", "");
                map.put("politicalStatus", politicalStatus);
                try {
                    String result = WebUtil.doPost("worker/updateWorkerOtherInfo", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when doPost threw; the null result drives the network-error toast
                // in onPostExecute.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissing the dialog first means it closes on every branch that follows,
                // including a JSON parse failure.
                mDialog.dismiss();
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // The response code comes from the activity's getRespCode. A value of 1
                        // finishes the activity; any other value shows entry.respMsg.
                        int respCode = mContext.getRespCode(json);
                        // Read before the branch, so a reply lacking entry throws JSONException;
                        // the catch only prints it, and the screen stays open.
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
        List<Dist> list = new ArrayList<Dist>();
        LocalParseJsonUtils instance = LocalParseJsonUtils.getInstance();
        // Twelve options with string codes "0" to "11". Because they are text, "10" and "11" are
        // posted as two-character strings, not numbers.
        list.add(instance.new Dist("群众", "0"));
        list.add(instance.new Dist("中国共产主义青年团团员", "1"));
        list.add(instance.new Dist("中国共产党党员", "2"));
        list.add(instance.new Dist("中国共产党预备党员", "3"));
        list.add(instance.new Dist("中国国明党革命委员会会员", "4"));
        list.add(instance.new Dist("中国民主党派成员", "5"));
        list.add(instance.new Dist("中国民主建国会会员", "6"));
        list.add(instance.new Dist("中共农工民主党党员", "7"));
        list.add(instance.new Dist("中国致公党党员", "8"));
        list.add(instance.new Dist("九三学社社员", "9"));
        list.add(instance.new Dist("台湾民主自治同盟盟员", "10"));
        list.add(instance.new Dist("无党派民主人士", "11"));
        return list;
    }


}
