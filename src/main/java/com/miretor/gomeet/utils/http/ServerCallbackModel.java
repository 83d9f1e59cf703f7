/*
 * Carries a server reply's integer result code and typed payload, read through getters.
 */
package com.miretor.gomeet.utils.http;

/**
 * 服务器返回的外层：respCode 与 entry
 */
public class ServerCallbackModel<T> {

	private int respCode;

	private T entry;

	public int getRespCode() {
		return respCode;
	}

	public T getEntry() {
		return entry;
	}
}
