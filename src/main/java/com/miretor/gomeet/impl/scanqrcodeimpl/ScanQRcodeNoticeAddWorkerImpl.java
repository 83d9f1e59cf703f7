/*
 * Handles a scan for adding a worker. init shows the view lin_openandclose_light. handleDecode
 * returns the scanned text unchanged as the workerId extra with result code 19, then closes the
 * capture screen. The destroy and finish hooks do nothing.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

import android.content.Intent;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.CaptureActivity;

public class ScanQRcodeNoticeAddWorkerImpl implements IScanQRcodeImpl{
	private String roleId;
	private CaptureActivity mContext;
	public ScanQRcodeNoticeAddWorkerImpl(CaptureActivity mContext) {
		super();
		this.mContext = mContext;
	}
	@Override
	public void init() {
		mContext.findViewById(R.id.lin_openandclose_light).setVisibility(View.VISIBLE);
	}
	@Override
	public void contextDestroy() {
		
	}
	@Override
	public void contextFinish() {
		
	}
	@Override
	public void handleDecode(String result) {
		Intent intent=new Intent();
		intent.putExtra("workerId", result);
		mContext.setResult(19, intent);
		mContext.finish();
	}

}
