/*
 * Single-method callback that hands one String result to whoever implements it.
 */
package com.miretor.gomeet.my_interface;

public interface OnGetNetDataListener {
	void returnData(String result);
}
