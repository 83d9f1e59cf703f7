/*
 * Offers a yes/no choice of whether a worker is an admin, submits it, and returns it to the
 * caller. The options come from getData. On a selection, doItemChoicedListener starts an AsyncTask
 * that posts workerId, idNumber and adminStatus through WebOkHttpApi.doPostJson to
 * worker/info/updateWorkerAdminStatus/v2. On respCode "1", the chosen code goes into the activity
 * result and the screen finishes, so the opener can update its display without reloading.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.content.Intent;
import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 修改管理员状态 选择列表项
 *
 */
public class EditIsAdminImpl implements ChoiceItemActivity.IResultItemChoicedListener {
    private ChoiceItemActivity mContext;
    private String idNumber;
    private String workerId;

    /**
     * Both idNumber and workerId are sent with every update, exactly as the caller passed them.
     */
    public EditIsAdminImpl(final ChoiceItemActivity mContext, final String idNumber, final String workerId) {
        this.mContext = mContext;
        this.idNumber = idNumber;
        this.workerId = workerId;
    }

    @Override
    public void doItemChoicedListener(final LocalParseJsonUtils.Dist mDict) {
        upDate(mDict.dictCode);
    }

    private void upDate(final String isAdmin) {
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
                    Map<String, Object> rawParams = new HashMap<>();
                    rawParams.put("workerId", workerId);
                    rawParams.put("idNumber", idNumber);
                    // isAdmin is the chosen dictCode: "1" for 是 and "2" for 否.
                    rawParams.put("adminStatus", isAdmin);
                    return WebOkHttpApi.doPostJson("worker/info/updateWorkerAdminStatus/v2", rawParams);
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
                        // entry.respMsg is read before respCode is checked, so a missing respMsg
                        // ends in a logged JSONException and no result is set.
                        String respMsg = entryObject.getString("respMsg");

                        if (respCode.equals("1")) {
                            Intent intent = new Intent();
                            // The caller receives the same code under RESULT_CODE_KEY with
                            // RESULT_CODE_OK; choosing 否, for example, returns "2". Unlike the
                            // blood, medical-history and insurance editors, this one sets a result
                            // before finishing.
                            intent.putExtra("RESULT_CODE_KEY", isAdmin);
                            mContext.setResult(ChoiceItemActivity.RESULT_CODE_OK, intent);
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

        // Codes "1" and "2" are what upDate both sends and returns.
        list.add(temp.new Dist("是", "1"));

        list.add(temp.new Dist("否", "2"));

        return list;
    }

}
