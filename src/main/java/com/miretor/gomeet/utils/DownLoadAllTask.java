/*
 * Runs one HTTP request described by a RequestBase on a background thread and hands the response
 * text to a callback on the UI thread. The first two constructors build a loading dialog that a
 * touch outside cannot close; onPreExecute shows it and onPostExecute dismisses it before the
 * callback runs. The third constructor leaves the dialog null, so no dialog appears.
 * doInBackground picks a request from getMood(): 0 is a GET with no map, 1 is a GET with the map,
 * and 2 is a POST. Any caught exception leaves the result as an empty string.
 */
package com.miretor.gomeet.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;

public class DownLoadAllTask extends AsyncTask<RequestBase, Void, String> {

    private MyLoadingDialog mProgressDialog;

    private Context context;

    private Boolean mBoolean;

    private DownLoadAllTaskCallBack2 callBack;

    /**
     * getData receives the response body, or "" when the request failed, mode 0 had an empty URL,
     * or the mode was not 0, 1 or 2.
     */
    public interface DownLoadAllTaskCallBack2 {
        void getData(String response);
    }

    public DownLoadAllTask(DownLoadAllTaskCallBack2 callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
        mProgressDialog = new MyLoadingDialog(context);
        mProgressDialog.setMessage("加载中");
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    public DownLoadAllTask(DownLoadAllTaskCallBack2 callBack, Context context, String dialogMessage) {
        this.callBack = callBack;
        this.context = context;
        mProgressDialog = new MyLoadingDialog(context);
        mProgressDialog.setMessage(dialogMessage);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }


    // Variant without a loading dialog
    public DownLoadAllTask(DownLoadAllTaskCallBack2 callBack, Context context,
                           Boolean boolean1) {
        this.callBack = callBack;
        this.context = context;
        // The dialog field stays null here, so the null checks in onPreExecute and onPostExecute
        // skip it.
        mBoolean = false;
    }

    @Override
    protected String doInBackground(RequestBase... params) {
        String back = "";
        // Only the first RequestBase is used. Calling execute() with no argument makes this index
        // throw.
        RequestBase entity = params[0];
        // Mode 0 sends no parameters. It skips the request when the URL is empty, so back stays
        // "".
        if (entity.getMood() == 0) {
            try {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    back = WebUtil.doGet(entity.getUrl(), null);
                }
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (entity.getMood() == 2) {
            try {
                back = WebUtil.doPost(entity.getUrl(), entity.getMap());
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (entity.getMood() == 1) {
            try {
                back = WebUtil.doGet(entity.getUrl(), entity.getMap());
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Any other mode value falls through to here with back still "".
        return back;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        // This runs on the UI thread after the dialog is gone. callBack must be non-null, or this
        // line throws.
        callBack.getData(result);
    }
}
