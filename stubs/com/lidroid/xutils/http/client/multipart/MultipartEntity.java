// Stand-in for the xUtils multipart entity (com.lidroid.xutils.http.client.multipart): hands on to httpmime.
package com.lidroid.xutils.http.client.multipart;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
