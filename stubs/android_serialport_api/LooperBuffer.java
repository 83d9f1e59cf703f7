// Plain stand-in for the UHF serial reader SDK (android_serialport_api): the buffer that gathers the
// reader's bytes into packets.
package android_serialport_api;

public interface LooperBuffer {
	void add(byte[] buff);

	byte[] getFullPacket();
}
