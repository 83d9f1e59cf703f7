// Plain stand-in for the UHF serial reader SDK (android_serialport_api): the reader device on the serial
// port can't be had here, so opening it fails, and a read gets no tag (timeout).
package android_serialport_api;

public class UHFHXAPI {

	public interface AutoRead {
		void timeout();

		void start();

		void processing(byte[] data);

		void end();
	}

	/** A reader's answer. */
	public static class Response {
		public byte[] data = new byte[0];
	}

	public boolean open() {
		return false;
	}

	public void close() {
	}

	public Response getRegion() {
		return new Response();
	}

	public void startAutoRead2A(int count, byte[] mask, AutoRead callback) {
		callback.timeout();
	}
}
