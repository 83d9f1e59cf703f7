/*
 * Two-method callback in which onSuccess and onFailed each deliver one String to the implementer.
 */
package com.miretor.gomeet.my_interface;

public interface OnGetNetDataWithFailedListener {
	void onSuccess(String s);
	void onFailed(String s);
}
