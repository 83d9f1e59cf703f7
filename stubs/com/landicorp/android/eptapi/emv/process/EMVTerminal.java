package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of the card terminal (a device) behind EMVL2Process. It keeps the last request of
 * each name as sent, and answers from what it was sent: a card exchange gets its command back
 * with the status word 90 00, a wait or record read gets its buffer back, every other request
 * gets an empty answer. Return code 0 means done.
 */
public class EMVTerminal {

    private final Map<String, byte[]> requests = new LinkedHashMap<>();

    /**
     * The raw Parcel bytes of the last request of this name, or null.
     */
    public byte[] getRequest(String name) {
        return requests.get(name);
    }

    int transmit(String name, Parcel request, Parcel response) {
        requests.put(name, request.marshall());
        request.setDataPosition(0);
        switch (name) {
            case "exchangeAPDU": {
                byte[] command = request.createByteArray();
                byte[] answer = new byte[command.length + 2];
                System.arraycopy(command, 0, answer, 0, command.length);
                answer[command.length] = (byte) 0x90;
                response.writeByteArray(answer);
                break;
            }
            case "waitCard":
            case "readRecord":
                request.readInt();
                request.readInt();
                if (request.dataAvail() > 0) {
                    response.writeByteArray(request.createByteArray());
                }
                break;
            default:
                break;
        }
        return 0;
    }
}
