/*
 * Holds shared constants for the app: relative cache directory paths, request and result codes
 * exchanged between activities, string codes for login state and user roles, Intent extra keys,
 * signature type flags and date comparison results. None of it has behaviour. Each value is a
 * constant read by other classes, so changing a number changes which senders and receivers of that
 * code still match.
 */
package com.miretor.gomeet.global;

import java.io.File;

/**
 * 
 * Description: 编码常量
 */
public class CodeContants {
	
	/**
	 * Base directory name. Every path below is relative to it and joined with File.separator, so
	 * on Android IMAGE_PATH_DIR becomes JiGongCache/JGImageCache.
	 */
	public static final String ROOT_PATH_DIR = "JiGongCache";
	public static final String IMAGE_PATH_DIR = ROOT_PATH_DIR + File.separator+"JGImageCache";//图片缓存在SD卡的路径 
	public static final String INSTALLATION_PACKAGE_PATH = ROOT_PATH_DIR + File.separator+"package";//软件升级包的位置
	
	public static final String PATH_VEDIO_CAPTURES = ROOT_PATH_DIR+File.separator+"vedio"+File.separator+"captures";//视频截图保存路径
	public static final String PATH_VEDIO_RECORD = ROOT_PATH_DIR+File.separator+"vedio"+File.separator+"record";//视频录制保存路径
    /**
     * Written in hex, so 0x1028 is 4136 and 0x1029 is 4137 in decimal. They do not continue the
     * decimal 10xx run used by most request codes below.
     */
    public static final int INTENT_SIGN_BILL = 0x1028;//文本电子签名
    public static final int INTENT_SCANCODE_OBTAIN_VALUE = 0x1029;//扫一扫获取值
	//登录类型：
	public static final String LOGIN_TYPE_LOGIN = "10001";//登录
	/**
	 * Login state is kept as a string code, not a boolean, so it is compared by value with equals.
	 */
	public static final String LOGIN_TYPE_LOGINNOT = "10002";//未登录
	//角色身份
	public static final String RODEID_COMPANY = "2";//企业
	public static final String RODEID_CONTRACTOR = "3";//承包商
	public static final String RODEID_CONTRACTOR_CHILD = "6";//劳务公司
	public static final String RODEID_COMPANY_CHILD = "7";//监督公司签发人
	public static final String RODEID_GROUP = "8";//班组长
	public static final String RODEID_GROUP_CHILD = "9";//班组成员
	
	//请求码码：
	
	public static final int INTENT_ACCOUNT_SCAN_PROACCEPT = 1001;
	public static final int INTENT_ACCOUNT_SCAN_PROMODIFY = 1002;
	
	public static final int INTENT_WORKER_SCAN_WORKERDETAIL = 1003;
	public static final int INTENT_WORKER_SCAN_WORKERATTEND = 1004;
	
	public static final int INTENT_ACCOUNT_SCAN_PRO = 1005;
	public static final int INTENT_ACCOUNT_FROMHOME = 1006;
	public static final int INTENT_ACCOUNT_FROMHOME_NOT = 1007;
	
	//主人公出工付款功能，请求码
	//mine
	public static final int INTENT_WAGESPUT_FROM_CREATE = 1008;

	//接收码：
	public static final int INTENT_WAGESPUT_FROM_NOPAYM_ME = 1009;
	public static final int INTENT_WAGESPUT_FROM_NOPAYM_HE = 1010;
	public static final int INTENT_WAGESPUT_FROM_HASPAY = 1011;
	public static final int INTENT_WAGESPUT_FROM_NEWBILLANDPUT = 1012;
	
  //主人公二维码扫描标识
	public static final int SCAN_TYPE_CODEIMAGE = 1013;
	public static final int SCAN_TYPE_FACE = 1014;
	
	public static final int INTENT_WORKER_SCAN_NOTICE_ADD = 1016;//劳务详情扫码，通知添加工人
	public static final int IMAGE_PICK_RESULTCODE = 1015;//图库选择图片
	
	/**
	 * 0x1026 and 0x1027 are 4134 and 4135 in decimal.
	 */
	public static final int RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER = 0x1026;//面试添加工人
	public static final int INTENT_WORKER_SCAN_TRAIN_ADD_WORKER = 0x1027;//面试添加工人

	public static final int INTENT_WAGES_PUT_WORKERSLIST = 1020;//工资支付选择工人
	
	public static final int INTENT_WORKER_EXIT_WRITE_BILL = 1021;//工人离场单据签名
	public static final int INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT = 1022;//工人离场单据签名地址新增
	
	public static final int INTENT_PROJECT_ADRR_ADD = 1023;//工程地址新增
	public static final int INTENT_PROJECT_ADRR_EDIT = 1024;//工程地址编辑
	public static final int INTENT_WORKER_SCAN_NOTICE_TTAIN_ADD = 1025;//劳务详情扫码，通知添加工人
	
	//签名类型标识
	public static final int SIGN_CONTRACT = 4144;
	public static final int SIGN_SETTLEMRNT = 4145;
	public static final int SIGN_WAGES = 4146;
 
	public static final int PC_LOGIN= 4146;
	public static final int TV_LOGIN= 4147;

	public static final int WORKERTYPE_MINE =1;
	public static final int WORKERTYPE_SUB =2;
	
	/**
	 * Intent extra keys, which sender and receiver must share. For example, ScanQRcodeProjectImpl
	 * puts its scan type as an int under INTENT_KEY_FROM.
	 */
	public static final String INTENT_KEY_PROJECTANDOREDIT = "PROJECT_TYPE_ADDOREDIT_KEY";
	public static final String INTENT_KEY_WORKERTYPE = "WORKER_TYPE_KEY";
	public static final String INTENT_KEY_FROM = "from_where_activity"; 
	 
	public static final String HXUHF_STR_ARRAY_KEY = "HXUHF_STR_ARRAY_KEY";
 
	
	public static final int HXUHF_RESULTCODE_OK = 1017;
	public static final int HXUHF_RESULTCODE_FAILE = 1018;
	public static final int HXUHF_RESULTCODE_BACK = 1019;
	public static final String CAN_SAVE_IMAGE_KEY = "CAN_SAVE_IMAGE_KEY";
	
	/**
	 * These follow the sign convention of Comparable.compareTo: 0 for equal, and -1 and 1 for the
	 * two orderings.
	 */
	public static final int DATE_COMPARE_EQUAL = 0;
	public static final int DATE_COMPARE_REVESE = -1;
	public static final int DATE_COMPARE_NOMAL = 1;
}
