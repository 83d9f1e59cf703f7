/*
 * Event carrying a MAC error; GetErrorInfo returns the macError field of the MacErrorInfo passed
 * at construction.
 */
package com.miretor.gomeet.rfidapi;

import java.util.EventObject;

public class MacErrorEvent extends EventObject {
	
	private static final long serialVersionUID = 1L;
	private MacErrorInfo errorInfo;
		
		public MacErrorEvent(Object em_source, MacErrorInfo macError) {
			super(em_source);
			errorInfo=macError;
		}
		
		public long GetErrorInfo() {
			return errorInfo.macError;
		}
}
