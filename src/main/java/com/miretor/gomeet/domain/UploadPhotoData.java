/*
 * Serializable holder for one photo's attachment path, id and display image.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

public class UploadPhotoData implements Serializable {

	public String attachPath;
	public String attachId = "";
	public String showImage;
	
}
