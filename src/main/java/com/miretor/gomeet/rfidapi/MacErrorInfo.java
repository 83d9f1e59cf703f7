/*
 * Holds a single MAC error code in a public long field.
 */
package com.miretor.gomeet.rfidapi;

public class MacErrorInfo {
	public long macError;
}
