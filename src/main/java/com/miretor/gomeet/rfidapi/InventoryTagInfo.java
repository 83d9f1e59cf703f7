/*
 * Holds one inventoried tag's EPC words and signal strength, and renders the EPC as a hex string,
 * building it on the first call.
 */
package com.miretor.gomeet.rfidapi;

public class InventoryTagInfo {
	public short[] epc;
	public float rssi;
	private String flagid="";
	public String getFlagID() {
		if (flagid!="") return flagid;
		if (epc != null) {
        	for(int i=0; i<epc.length; i++) {
        		// Each short becomes four lowercase hex digits, high byte first: 0x30A1 gives
        		// 0xFFFFFF30, hex "ffffff30", substring(6) "30", then "a1", so "30a1".
        		flagid += Integer.toHexString(0xFFFFFF00|((epc[i]>>8)&0xFF)).substring(6);
        		flagid += Integer.toHexString(0xFFFFFF00|(epc[i]&0xFF)).substring(6);
        	}
        	return flagid;
        }
        return "";
	}
}
