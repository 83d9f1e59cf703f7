/*
 * Turns streams and bundled asset files into strings, and writes a string to a file whose path is
 * built from path, name and extension.
 */
package com.miretor.gomeet.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.apache.http.util.EncodingUtils;

public class StreamUtils {
	public static String readFromStream(InputStream in) throws IOException{
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		byte[] buffer =new byte[1024];
		int len=-1;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while((len=in.read(buffer))!=-1){
			out.write(buffer,0,len);
		}
		// toString decodes with the platform default charset; the input stream is closed here, so
		// callers cannot reuse it.
		String text=out.toString();
		in.close();
		out.close();
		return text;
	}

	public static void writeStrToFile(String path, String name, String extensionName, String str) {
		File f = new File(SDCardUtils.getNewFilePath(path, name, extensionName));
		PrintStream output = null;
		try {
			output = new PrintStream(new FileOutputStream(f));
			// println appends a line separator after str.
			output.println(str);
		} catch (FileNotFoundException e) {
			// A missing or unwritable target is only logged, and the caller gets no signal.
			e.printStackTrace();
		} finally {
			if (output != null) {
				output.close();
			}
		}
	}/**
	 * 根据路径获取资产中的文件
	 */
	public static String assetsRead(Context context, String assetsPath) {
		try {
			InputStream is = context.getResources().getAssets().open(assetsPath);
			// The buffer is sized by available(), and a single read call fills it.
			int size = is.available();
			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			// The bytes are decoded as UTF-8.
			String jsonStr = EncodingUtils.getString(buffer, "utf-8");
			is.close();
			return jsonStr;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields null instead of an exception.
			return null;
		}

	}
}
