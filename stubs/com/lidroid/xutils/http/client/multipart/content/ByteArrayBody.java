// Stand-in for the xUtils multipart file part (com.lidroid.xutils.http.client.multipart): hands on to httpmime.
package com.lidroid.xutils.http.client.multipart.content;

public class ByteArrayBody extends org.apache.http.entity.mime.content.ByteArrayBody {

	public ByteArrayBody(byte[] data, String filename) {
		super(data, filename);
	}
}
