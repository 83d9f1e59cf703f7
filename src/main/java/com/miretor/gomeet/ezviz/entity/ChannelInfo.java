package com.miretor.gomeet.ezviz.entity;

/**
 * 乐橙设备的一个通道。MediaPlayOnLineActivity只声明了它，通道号和设备号由Intent传入。
 */
public class ChannelInfo {
}
