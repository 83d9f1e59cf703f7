/*
 * Circular byte buffer that collects incoming serial data through add and yields framed packets
 * through getFullPacket. Valid bytes run from startIndex up to endIndex, wrapping past the array
 * end when startIndex is greater than endIndex. When a write does not fit, add grows the array
 * while keeping the wrap layout. getFullPacket looks for a 0x5a 0x55 start marker and a 0x6a 0x69
 * end marker and passes the framed bytes to commonFun.Del0x99. It then moves startIndex past the
 * packet.
 */
package com.miretor.gomeet.rfidapi;

import android_serialport_api.LooperBuffer;

public class LoopBuf implements LooperBuffer {
	
	/**
	 * Static, so add and getFullPacket on every LoopBuf instance exclude each other.
	 */
	private static Object lock = new Object();
	
	private byte[] LocalBuffer = new byte[200*1024];
	
	
	//index position
	private int startIndex = 0;
	
	private int endIndex = 0;
	
	@Override
	public void add(byte[] buff) {
		
		try {
			//lock
			synchronized(lock) {//must use this lock
				
				//put data to local buffer
				if (startIndex<=endIndex) {
					// Tail room counts length-1-endIndex bytes; with length 204800 and endIndex
					// 204790, 9 bytes fit here.
					if (LocalBuffer.length-1-endIndex>=buff.length) {
						System.arraycopy(buff, 0, LocalBuffer, endIndex, buff.length);
						endIndex+=buff.length;
					}else {
						if (startIndex+(LocalBuffer.length-1-endIndex)>=buff.length) {
							// dd is the bytes left up to the array end; the rest of buff goes to
							// index 0 and endIndex ends just after it.
							int dd=LocalBuffer.length-1-endIndex+1;
							System.arraycopy(buff, 0, LocalBuffer, endIndex, dd);
							System.arraycopy(buff, dd,LocalBuffer,0, buff.length-dd);
							endIndex=buff.length-dd;
							
						}else {
							
							// Neither tail nor head has room, so the array grows by twice the
							// incoming length and old bytes keep their positions.
							byte[] tempData=new byte[LocalBuffer.length+buff.length*2];
							
							System.arraycopy(LocalBuffer, 0, tempData, 0, LocalBuffer.length);
							
							System.arraycopy(buff, 0, tempData, endIndex, buff.length);
							endIndex+=buff.length;
							LocalBuffer=tempData;
						}
					}
					
				}else {//startIndex>endIndex
					// The free gap between endIndex and startIndex must be strictly larger than
					// buff.
					if (startIndex-endIndex>buff.length) {
						System.arraycopy(buff, 0, LocalBuffer, endIndex, buff.length);
						endIndex+=buff.length;
					}else {
						//grow local buffer
						int temp=LocalBuffer.length+buff.length*2;
						
						byte[] tempData=new byte[temp];
						
						System.arraycopy(LocalBuffer, 0, tempData, 0, endIndex);
						
						System.arraycopy(buff, 0, tempData, endIndex, buff.length);
						endIndex+=buff.length;
						
						// The wrapped tail moves to the end of the larger array; with length 10,
						// startIndex 7 and new length 20, bytes 7..9 go to 17..19 and startIndex
						// becomes 17.
						System.arraycopy(LocalBuffer, startIndex, tempData, tempData.length-(LocalBuffer.length-startIndex), LocalBuffer.length-startIndex);
						startIndex=tempData.length-(LocalBuffer.length-startIndex);
						LocalBuffer=tempData;
					}
				}
				
			}
		}catch(Exception ex) {
			// Exceptions are only printed; add returns normally.
			ex.printStackTrace();
		}
		
	}

	
	@Override
	public byte[] getFullPacket() {
		try {
			// lock
			synchronized (lock) {// must use this lock
				boolean found_0x99 = false;
				boolean found_0x5a = false;
				// zz: packet start (0x5a 0x55), i: packet end (0x6a 0x69)
				int zz = startIndex;
				int i = startIndex;
				if (startIndex < endIndex) {// packet in one block
					for (zz = startIndex; zz < endIndex - 1; zz++) {
						if (((int) LocalBuffer[zz] & 0x00FF) == 0x5a && ((int) (LocalBuffer[zz+1]) & 0x00FF) == 0x55) {
							found_0x5a = true;
							i=zz+1;
							break;
						}
					}
					if (found_0x5a) {
						for (; i < endIndex - 1; i++) {
							if (((int) LocalBuffer[i] & 0x00FF) == 0x6a && ((int) (LocalBuffer[i+1]) & 0x00FF) == 0x69) {
								found_0x99 = true;
								i=i+1;
								break;
							}
							else if (((int) (LocalBuffer[i]) & 0x00FF) == 0x5a && ((int) (LocalBuffer[i + 1]) & 0x00ff) == 0x55) {
								// A later start marker before any end marker moves zz, so the
								// packet starts at the last start marker.
								zz=i;
							}
						}
					}
					else {
						// With no start marker, one leading byte is dropped unless it is 0x5a,
						// which may begin a marker whose 0x55 has not arrived.
						if (((int) (LocalBuffer[startIndex]) & 0x00ff) != 0x5a) {
							startIndex += 1;
						}
					}
					if (found_0x99 && found_0x5a) {
						// full packet found
						byte[] result = new byte[i - zz + 1];
						System.arraycopy(LocalBuffer, zz, result, 0, result.length);
						byte[] data = commonFun.Del0x99(result);
						// A null from Del0x99 still consumes the packet before returning null.
						if (data == null) {
							// reset start index
							startIndex = i + 1;// jump to next
							if (startIndex > endIndex) {
								startIndex = endIndex;
							}
							return null;
						}
						// reset start index
						startIndex = i + 1;// jump to next
						if (startIndex > endIndex) {
							startIndex = endIndex;
						}
						return data;
					}
				} else if (startIndex > endIndex) {
					// The wrapped data is copied in order into one array so the scan is linear;
					// indices found are offsets from startIndex.
					byte[] tempData = new byte[(LocalBuffer.length - startIndex + 1) + endIndex + 1];
					System.arraycopy(LocalBuffer, startIndex, tempData, 0, LocalBuffer.length - startIndex);
					System.arraycopy(LocalBuffer, 0, tempData, LocalBuffer.length - startIndex, endIndex);
					for (zz = 0; zz < tempData.length-2; zz++) {
						if (((int) tempData[zz] & 0x00FF) == 0x5a && ((int) (tempData[zz+1]) & 0x00FF) == 0x55) {
							found_0x5a = true;
							i=zz+1;
							break;
						}
					}
					if (found_0x5a) {
						for (; i < tempData.length-2; i++) {
							if (((int) tempData[i] & 0x00FF) == 0x6a && ((int) (tempData[i+1]) & 0x00FF) == 0x69) {
								found_0x99 = true;
								i=i+1;
								break;
							}
							else if (((int) (tempData[i]) & 0x00FF) == 0x5a && ((int) (tempData[i + 1]) & 0x00ff) == 0x55) {
								zz=i;
							}
						}
					}
					else {
						if (((int) (LocalBuffer[startIndex]) & 0x00ff) != 0x5a) {
							startIndex += 1;
							if (startIndex>=LocalBuffer.length) {
							startIndex=0;
							if (startIndex>endIndex) {
								startIndex=endIndex;
							}
							}
						}
					
					}
					if (found_0x99 && found_0x5a) {
						// full packet found
						byte[] result = new byte[i - zz + 1];
						System.arraycopy(tempData, zz, result, 0, result.length);
						byte[] data = commonFun.Del0x99(result);
						if (data == null) {
							// reset start index
							startIndex = startIndex + (i + 1);// jump to next
							if (startIndex >= LocalBuffer.length) {
								startIndex = startIndex - LocalBuffer.length;
								if (startIndex > endIndex) {
									startIndex = endIndex;
								}
							}
							return null;
						}
						// reset start index
						startIndex = startIndex + (i + 1);// jump to next
						if (startIndex >= LocalBuffer.length) {
							startIndex = startIndex - LocalBuffer.length;
							if (startIndex > endIndex) {
								startIndex = endIndex;
							}
						}
						return data;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Also reached when no complete packet is buffered yet.
		return null;
	}

}
