/*
 * Watches SMS content changes and pulls six-digit verification codes from the newest inbox
 * message. Once registered with a content resolver, each change callback queries the inbox, reads
 * the first row's body and hands every match to the SmsListener. The last match found stays in the
 * code field.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证器
 *
 */
public class PhoneCode extends ContentObserver {

    /** 获取到的验证码 */
    private String code;

    /** 上下文 */
    private Context mContext;

    /** 手机号 */
    private String mPhone;

    /** 光标 */
    Cursor mCursor;

    /**
     * Receives each extracted code; when null, codes are only stored in the field.
     */
    SmsListener mListener;

    /**
     * 短信通知
     * @param c 上下文
     * @param handler
     * @param phone 手机号
     * @param listener 回调事件
     */
    public PhoneCode(Context c, Handler handler, String phone,SmsListener listener) {
        super(handler);
        this.mContext = c;
        this.mPhone = phone;
        this.mListener = listener;
    }
    public PhoneCode(Context c, Handler handler,SmsListener listener){
        super(handler);
        this.mContext = c;
        this.mListener = listener;
    }

    // 当短信到达的时候，系统会调用该方法
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        // 由于发送短信发生改变，收件箱也会发生改变，所以这里过滤发送的内容。只筛选收件箱内容
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        String myuri = "content://sms/inbox";
        Uri inboxUri = Uri.parse(myuri);
        // 按date排序 所以返回的第一条对象就是最新的那条
        Cursor c = mContext.getContentResolver().query(inboxUri,
                null, null, null, "date desc");
        mCursor=c;
        if (mCursor != null) {
            // An empty inbox makes moveToFirst false, so nothing is reported.
            if (mCursor.moveToFirst()) {
                // Android手机上的接收短信号码获取
                String fromAddress = mCursor.getString(mCursor
                        .getColumnIndex("address"));
                Log.e("ADDRESS", fromAddress);
                // 获取短信内容
                String smsBody = mCursor.getString(mCursor.
                        getColumnIndex("body"));
                // The lookarounds reject digits on either side: in "code 123456, ref 9876543" only
                // 123456 matches, because every six-digit slice of the seven-digit run touches
                // another digit.
                Pattern p = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");
                Matcher m = p.matcher(smsBody);
                // Each match triggers its own onResult call, so a body with two separate six-digit
                // runs reports twice.
                while (m.find()) {
                    code = m.group();
                    if(mListener != null) {
                        mListener.onResult(code);
                    }
                }
            }
        }
        // The cursor is closed after both an empty and a non-empty result.
        if (mCursor != null) {
            mCursor.close();
        }
    }
    public interface SmsListener {
        public void onResult(String code);
    }
}
