// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// the error its calls throw, with its error code.
package com.videogo.exception;

public class BaseException extends Exception {
	private final int errorCode;

	public BaseException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
