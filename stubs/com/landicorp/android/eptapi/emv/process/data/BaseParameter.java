package com.landicorp.android.eptapi.emv.process.data;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Card-terminal SDK stand-in: EMV data kept as tags and sent to the terminal as BER-TLV
 * (tag of one or two bytes, length in short or 0x81/0x82 long form, value).
 */
public class BaseParameter {
    private final Map<Integer, byte[]> tags = new LinkedHashMap<>();

    public void setTag(int tag, byte[] value) {
        tags.put(tag, value);
    }

    public byte[] getTag(int tag) {
        return tags.get(tag);
    }

    public byte[] toBinary() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> entry : tags.entrySet()) {
            int tag = entry.getKey();
            byte[] value = entry.getValue();
            if (tag > 0xFF) {
                out.write(tag >> 8);
            }
            out.write(tag & 0xFF);
            if (value.length < 0x80) {
                out.write(value.length);
            } else if (value.length <= 0xFF) {
                out.write(0x81);
                out.write(value.length);
            } else {
                out.write(0x82);
                out.write(value.length >> 8);
                out.write(value.length & 0xFF);
            }
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    public void fromBinary(byte[] data) {
        tags.clear();
        int i = 0;
        while (data != null && i < data.length) {
            int tag = data[i++] & 0xFF;
            // low five bits all set: the tag goes on in the next byte
            if ((tag & 0x1F) == 0x1F) {
                tag = (tag << 8) | (data[i++] & 0xFF);
            }
            int length = data[i++] & 0xFF;
            if (length == 0x81) {
                length = data[i++] & 0xFF;
            } else if (length == 0x82) {
                length = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
                i += 2;
            }
            byte[] value = new byte[length];
            System.arraycopy(data, i, value, 0, length);
            i += length;
            tags.put(tag, value);
        }
    }
}
