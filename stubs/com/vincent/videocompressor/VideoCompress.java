// Plain stand-in for the VideoCompressor library (com.vincent.videocompressor): no video encoder is had
// here, so the video is copied to the destination unchanged and the copy reported as done.
package com.vincent.videocompressor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {

	public interface CompressListener {
		void onStart();

		void onSuccess();

		void onFail();

		void onProgress(float percent);
	}

	public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
		listener.onStart();
		try {
			Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			listener.onFail();
			return;
		}
		listener.onProgress(100);
		listener.onSuccess();
	}
}
