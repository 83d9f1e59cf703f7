/*
 * Defines the hooks a CaptureActivity delegates to: setup, destroy, finish and handling the
 * decoded text.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

public interface IScanQRcodeImpl {
	public void init();
	public void contextDestroy();
	public void contextFinish();
	public void handleDecode(String result);
}
