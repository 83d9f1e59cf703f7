/*
 * Holds app-wide configuration: the server base address, app name, update-check source type, file
 * provider authority and two image file paths. SDCardUtils computes both paths once, when this
 * class is first loaded, and they then stay fixed for the process.
 */
package com.miretor.gomeet.global;

import com.miretor.gomeet.domain.CamerangleAInfo;
import com.miretor.gomeet.utils.SDCardUtils;

/**
 * 
 * Description: 系统配置
 */
public  class  ConfigureContants {

  public static final String HTTP_SERVER_HOST = "http://api.example:80";
  	public static final String APP_NAME = "宁勤通";
	
	public static final String VERSION_CHECK_SOURCE_TYPE= "412";//系统检测更新的sourceType
	public static final String[] needRoPhoneModelStrs = {"SM-","GT-","SCH-","MIX 2","MI 6","V1809A","PCAM00"};//这些机型不需要对相机进行校对角度
	/**
	 * Mutable and shared by the whole process, and null until other code assigns it.
	 */
	public static CamerangleAInfo camerangleAInfo = null;
	public static final String AUTHORITIES_PROVIDER = "com.ningqintong.work.fileProvider";
	public static final String IMAGE_SPLASH_PATH = SDCardUtils.getOneFilePath(CodeContants.IMAGE_PATH_DIR, "jigongziluan_splashimage", "jpg");//欢迎页
	public static final String IMAGE_LOGO_PATH = SDCardUtils.getOneFilePath(CodeContants.IMAGE_PATH_DIR, "jigongziluan_logoimage", "jpg");
}
