/*
 * Hands the raw decoded text straight back to the screen that started the capture, under
 * OBTAIN_VALUE_KEY with result code OK, then closes it. The other hooks do nothing.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

import android.content.Intent;

import com.miretor.gomeet.utils.CaptureActivity;

/**
 * 
 * Description: 获取扫描结果
 */
public class ScanQRcodeObtainValueImpl implements IScanQRcodeImpl{
	
	private CaptureActivity mContext;
	
    public static final String OBTAIN_VALUE_KEY = "OBTAIN_VALUE_KEY";
    /**
     * 0x45 is 69 in decimal, so the caller's onActivityResult must compare against this constant.
     */
    public static final int  OK = 0x45;
	
	public ScanQRcodeObtainValueImpl(CaptureActivity mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void init() {
	}

	@Override
	public void contextDestroy() {
	}

	@Override
	public void contextFinish() {
		
	}

	@Override
	public void handleDecode(String result) {
		Intent intent = new Intent();
		intent.putExtra(OBTAIN_VALUE_KEY, result);
		mContext.setResult(OK, intent);
		mContext.finish();
	}

}
