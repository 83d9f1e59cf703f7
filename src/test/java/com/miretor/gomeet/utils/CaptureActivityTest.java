/*
 * Encodes a QR code and turns it into a camera preview frame. It feeds that frame straight to
 * CaptureActivity's preview callback, then checks that the activity finished with an OK result
 * carrying the decoded text.
 */
package com.miretor.gomeet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeObtainValueImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void decodesACameraFrameAndHandsTheTextToTheHandlerOfItsCode() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("SN-20261214", BarcodeFormat.QR_CODE, 240, 240);
        int width = qr.getWidth();
        int height = qr.getHeight();
        // a preview frame is YUV 4:2:0: the scanner reads its luminance plane, dark where the code is
        byte[] frame = new byte[width * height * 3 / 2];
        // Only the first width*height bytes are written: for a 240 by 240 matrix that is 57,600 of
        // the frame's 86,400, and the chroma bytes stay zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: light modules become 255 (stored as byte -1) and dark ones 0.
                frame[y * width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("from_where_activity", 4137);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The preview size is set to the frame's dimensions, so the camera handed over with the
        // frame reports them.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);

        // The callback is called directly with the built frame instead of waiting for a preview.
        activity.onPreviewFrame(frame, camera);

        assertEquals(ScanQRcodeObtainValueImpl.OK, shadowOf(activity).getResultCode());
        assertEquals("SN-20261214", shadowOf(activity).getResultIntent().getStringExtra(ScanQRcodeObtainValueImpl.OBTAIN_VALUE_KEY));
        assertTrue(activity.isFinishing());
    }
}
