// Plain stand-in for the Sunrise ID-card reader SDK (sunrise.api / sunrise.nfc): the card-decoding device and
// its service can't be had here; the reader's settings are kept.
package sunrise.api;

public class CommonUtil {
	private static CommonUtil instance;
	private ReaderType readerType;

	public static synchronized CommonUtil getInstance() {
		if (instance == null) {
			instance = new CommonUtil();
		}
		return instance;
	}

	public static synchronized void clear() {
		instance = null;
	}

	public void setAppKey(String appKey) {
	}

	public void setAppSecret(String appSecret) {
	}

	public void setPassword(String password) {
	}

	public void setDecodeServerTimeout(int millis) {
	}

	public void setBusiSerial(String serial) {
	}

	public void initReaderType(ReaderType type) {
		readerType = type;
	}

	public ReaderType getReaderType() {
		return readerType;
	}
}
