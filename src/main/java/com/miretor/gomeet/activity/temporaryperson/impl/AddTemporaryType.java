/*
 * Menu for adding a person to the project named in the host's Intent; both branches forward its
 * projectId and projectName. Code "1" opens TemporaryPersonActivity directly. Code "0" first makes
 * a GET request on a background thread and, when that finishes, opens SanHeScanCardFrontActivity.
 * The scan screen opens whether the request succeeds, fails or returns unparseable JSON.
 */
package com.miretor.gomeet.activity.temporaryperson.impl;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.miretor.gomeet.activity.scanaddworker.SanHeScanCardFrontActivity;
import com.miretor.gomeet.activity.temporaryperson.TemporaryPersonActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTemporaryType implements ChoiceItemActivity.IResultItemChoicedListener {

    /**
     * The host activity; its own Intent supplies projectId and projectName.
     */
    private ChoiceItemActivity mContext;

    public AddTemporaryType(ChoiceItemActivity context) {
        this.mContext = context;
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        if (dist.dictCode.equals("0")) {
            // AsyncTask runs doInBackground off the main thread and onPostExecute back on it, so
            // the request does not block the UI and startActivity runs on the main thread.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected String doInBackground(Void... params) {
                    String result = null;

                    try {
                        // Sends an empty parameter map; on NetworkErrorException or IOException
                        // the trace is printed and null is returned.
                        result = WebUtil.doGet("verify/ocr/sanHeOcrChance/v1", new HashMap<String, Object>());
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // These defaults remain when the response is empty, is not a success, or lacks
                    // the keys.
                    int time1 = 20;
                    int time2 = 10;
                    // TextUtils.isEmpty is true for both null (a failed request) and "", so
                    // parsing is skipped in those cases.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Only a respCode of 1 counts as success here.
                            int respCode = JsonUtils.getRespCode(object, mContext);
                            // getJSONObject and getString throw JSONException if entry or respMsg
                            // is missing, which jumps to the catch and keeps the defaults; the
                            // screen below still opens.
                            JSONObject entry = object.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");
                            if(respCode ==1){
                                 // getIntegerValue takes the current value as its fallback; for
                                 // example, if "sensetime" is absent, time2 stays 10.
                                 time1 =JsonUtils.getIntegerValue(entry,"result",time1);
                                 time2 =JsonUtils.getIntegerValue(entry,"sensetime",time2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    Random random = new Random();
                    random.nextInt(100);
                    Intent mIntent = new Intent(mContext, SanHeScanCardFrontActivity.class);
                    // isPay is the String "0" while isTem is a boolean, so the receiver must read
                    // each with the matching type.
                    mIntent.putExtra("isPay", "0");
                    mIntent.putExtra("isTem", true);
                    // Copied from the host's Intent, and null if the host was started without
                    // them.
                    mIntent.putExtra("projectId", mContext.getIntent().getStringExtra("projectId"));
                    mIntent.putExtra("projectName", mContext.getIntent().getStringExtra("projectName"));

                    mContext.startActivity(mIntent);

                }
            }.execute();
        } else if (dist.dictCode.equals("1")) {
            Intent intent = new Intent(mContext, TemporaryPersonActivity.class);
            // Same forwarding as the scan branch, without the network step.
            intent.putExtra("projectId", mContext.getIntent().getStringExtra("projectId"));
            intent.putExtra("projectName", mContext.getIntent().getStringExtra("projectName"));
            mContext.startActivity(intent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> distList = new ArrayList<>();

        LocalParseJsonUtils utils = LocalParseJsonUtils.getInstance();
        distList.add(utils.new Dist("扫身份证添加", "0"));
        distList.add(utils.new Dist("手动添加", "1"));

        return distList;
    }
}
