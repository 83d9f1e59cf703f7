// Plain stand-in for the Sunrise ID-card reader SDK (sunrise.api / sunrise.nfc): the card-decoding device and
// its service can't be had here; the kinds of reader.
package sunrise.api;

public enum ReaderType {
	NFC, SERIAL_PORT, OTG, BLUETOOTH
}
