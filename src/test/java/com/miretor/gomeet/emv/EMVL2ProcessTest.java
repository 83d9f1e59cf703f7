/*
 * Checks what EMVL2Process writes into the EMVTerminal's recorded requests. startProcess with type
 * 1 writes the type, the bound driver's kind and name bytes, then the payload. Type 2 writes only
 * the type and the payload. bindDriver with a CpuCardDriver throws and records nothing.
 */
package com.miretor.gomeet.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.landicorp.android.eptapi.card.CpuCardDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.emv.process.EMVL2Process;
import com.landicorp.android.eptapi.emv.process.EMVTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The card-terminal fragment's requests over the terminal stand-in: what each request writes.
 * A library piece that nothing in the app calls: it runs without the app's Application and AppTestRunner's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EMVL2ProcessTest {

    private static Parcel sent(EMVTerminal terminal, String name) {
        // Reads the bytes right after each call, so each parcel holds that call's request.
        byte[] bytes = terminal.getRequest(name);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the position at the end; rewinding to 0 lets the reads start at the
        // first field.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void startWritesTheReaderOnlyForTypeOneAndBindRefusesAnUnknownDriver() {
        EMVTerminal terminal = new EMVTerminal();
        EMVL2Process process = new EMVL2Process(terminal);
        process.bindDriver(new RFDriver("RF0"));

        process.startProcess(1, new byte[]{7});
        Parcel type1 = sent(terminal, "startProcess");
        assertEquals(1, type1.readInt());
        assertEquals(1, type1.readInt()); // contactless
        // Driver name bytes follow the kind flag.
        assertArrayEquals("RF0".getBytes(), type1.createByteArray());
        assertArrayEquals(new byte[]{7}, type1.createByteArray());

        process.startProcess(2, new byte[]{7});
        Parcel type2 = sent(terminal, "startProcess");
        assertEquals(2, type2.readInt());
        assertArrayEquals(new byte[]{7}, type2.createByteArray());
        // Nothing left after the payload shows type 2 writes no driver fields.
        assertEquals(0, type2.dataAvail());

        EMVTerminal other = new EMVTerminal();
        try {
            new EMVL2Process(other).bindDriver(new CpuCardDriver("CPU0"));
            throw new AssertionError("a driver of neither kind must be refused");
        } catch (IllegalArgumentException expected) {
            // The refusal comes before any request is written.
            assertNull(other.getRequest("bindDriver"));
        }
    }
}
