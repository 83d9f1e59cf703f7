/*
 * Key names for values stored locally; SDK_INIT_PARAMS holds the saved SDK parameters.
 */
package com.miretor.gomeet.ezviz.videogo.ui.util;

/**
 * 内部Util 请勿引用
 */
public enum ValueKeys {
	SDK_INIT_PARAMS,
	DEVICE_SERIAL
}
