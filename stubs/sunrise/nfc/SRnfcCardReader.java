// Plain stand-in for the Sunrise ID-card reader SDK (sunrise.api / sunrise.nfc): the card-decoding device and
// its decode service can't be had here. Tags come from Android's NFC reader mode; an ID card's chip is an
// IsoDep tag. Reading one answers on the handler with an error (what -1), as the decoding can't be done.
package sunrise.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;

import java.util.Arrays;

public class SRnfcCardReader {
	/** The code of a read that can't be decoded. */
	public static final int READ_FAILED = -1;
	private final Handler handler;
	private final Activity activity;

	public SRnfcCardReader(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public void EnableSystemNFCMessage(NfcAdapter.ReaderCallback callback) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter != null) {
			adapter.enableReaderMode(activity, callback, NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
		}
	}

	public void DisableSystemNFCMessage() {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter != null) {
			adapter.disableReaderMode(activity);
		}
	}

	public boolean isNFC(Tag tag) {
		return tag != null && Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName());
	}

	public void readIDCardByJson() {
		handler.obtainMessage(READ_FAILED, "读卡失败：身份证解码服务不可用").sendToTarget();
	}
}
