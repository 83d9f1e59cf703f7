/*
 * Result of a tag memory operation: the tag's EPC words plus the operation outcome and backscatter
 * and MAC access error codes.
 */
package com.miretor.gomeet.rfidapi;

public class TagOperResult {
	public short[] epc;
	public tagMemoryOpResult result;
	public backscatterError backscatterErrorCode;
	public macAccessError macAccessErrorCode;
	private String flagid="";
	
	public String getFlagID() {
		if (flagid!="") return flagid;
		if (epc != null) {
        	for(int i=0; i<epc.length; i++) {
        		// Each EPC word is written as four lowercase hex digits, high byte first, and the
        		// string is kept for later calls.
        		flagid += Integer.toHexString(0xFFFFFF00|((epc[i]>>8)&0xFF)).substring(6);
        		flagid += Integer.toHexString(0xFFFFFF00|(epc[i]&0xFF)).substring(6);
        	}
        	return flagid;
        }
        return "";
	}
}
