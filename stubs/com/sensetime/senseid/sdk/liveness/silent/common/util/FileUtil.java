// Plain stand-in for the SenseID silent liveness SDK (com.sensetime.senseid): its camera model can't be had here;
// its file helper copies an asset to a file and writes bytes to a file (both real).
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	public static boolean copyAssetsToFile(Context context, String assetName, String path) {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				return write(in, path);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean saveDataToFile(byte[] data, String path) {
		return write(new java.io.ByteArrayInputStream(data), path);
	}

	private static boolean write(InputStream in, String path) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
