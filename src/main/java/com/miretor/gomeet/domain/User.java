/*
 * Keeps the signed-in user's profile, session and cached app settings in SavedSharedPreferences,
 * each value under a fixed string key declared in this class. A single lazily created instance
 * wraps the preferences object. Every getter and setter passes straight through to it, so values
 * persist between runs and are shared by every caller. putRoleIdAndCurrId turns the stored role
 * and subcontractor ids into request parameters. clearAll uses it to unregister the push
 * registration id on the server, then blanks the stored profile fields.
 */
package com.miretor.gomeet.domain;

import android.content.Context;
import android.os.AsyncTask;

import cn.jpush.android.api.JPushInterface;

import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class User {

	/**
	 * Preference key names. Changing a value orphans whatever was saved under the old name, since
	 * getters look values up by these exact strings.
	 */
	private final static String PREF_SPLASH_IMAGE_NET_URL = "PREF_SPLASH_IMAGE_NET_URL";
	private final static String PREF_LOGO_IMAGE_NET_URL = "PREF_LOGO_IMAGE_NET_URL";
	public final static String PREF_HTTP_SERVER_URL = "PREF_HTTP_SERVER_URL";
	private final static String PREF_ZJ_LOGINURL = "PREF_ZJ_LOGINURL";
	private final static String PREF_GUIDESTEP = "guidestep";
	private final static String PREF_VERSIONNAME = "Version_Name";
	private static final String PREF_AUTH_JSON = "PREF_AUTH_JSON";
	private static final String PREF_COMMONALLDISC_JSON = "PREF_COMMONALLDISC_JSON";
	private static final String PREF_DANGERTIMEBYPROJECT_JSON = "PREF_DANGERTIMEBYPROJECT_JSON";
	private static final String PREF_CAMERAINFO_JSON = "PREF_CAMERAINFO_JSON";
	public static final String CLICK_TIME = "CLICK_TIME";
	private static final String PREF_TIMEDIFFERVALUE = "TIME_DIFFER_VALUE";
	
	public static final String PREF_USERAGREEMENTURL = "userAgreementUrl";
	public static final String PREF_PRIVATEAGREEMENTURL = "privateAgreementUrl";
	
	public final static String PREF_PROJECTS_ATTANTTYPE_IMG_1 = "PREF_PROJECTS_ATTANTTYPE_IMG_1";
	public final static String PREF_PROJECTS_ATTANTTYPE_IMG_2 = "PREF_PROJECTS_ATTANTTYPE_IMG_2";
	public final static String PREF_PROJECTS_ATTANTTYPE_IMG_3 = "PREF_PROJECTS_ATTANTTYPE_IMG_3";
	public final static String PREF_PROJECTS_ATTANTTYPE_IMG_4 = "PREF_PROJECTS_ATTANTTYPE_IMG_4";
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static User mInstance;
	private SavedSharedPreferences mPref;

	/**
	 * Private so that instances come only from getInstance; the preferences object is fetched once
	 * here and reused by every accessor.
	 */
	private User() {
		mPref = SavedSharedPreferences.getInstance();
	}

	public static User getInstance() {
		if (mInstance == null)
			mInstance = new User();

		return mInstance;
	}
	
	/**
	 * Generic access for keys without a dedicated accessor, such as the public
	 * PREF_HTTP_SERVER_URL or PREF_USERAGREEMENTURL constants.
	 */
	public void setStringValue(String strKey, String strValue){
		mPref.setStringValue(strKey, strValue);
	}
	
	public String getStringValue(String strKey){
		return mPref.getStringValue(strKey);
	}
	
	public void setClickTime(long timer){
		mPref.setLongValue(CLICK_TIME, timer);
	}
	
	/**
	 * Returns 0 when no click time has been stored.
	 */
	public long getClickTime(){
		return mPref.getLongValue(CLICK_TIME, 0);
	}
	
	/**
	 * Stored as a raw string; this class does no parsing or validation of it.
	 */
	public String getAuthJson() {
		return mPref.getStringValue(PREF_AUTH_JSON);
	}

	public void setAuthJson(String value) {
		mPref.setStringValue(PREF_AUTH_JSON, value);
	}

	public String getCameraInfoJson() {
		return mPref.getStringValue(PREF_CAMERAINFO_JSON);
	}

	public void setCameraInfoJson(String value) {
		mPref.setStringValue(PREF_CAMERAINFO_JSON, value);
	}
	
	public String getCommonAllDiscJson() {
		return mPref.getStringValue(PREF_COMMONALLDISC_JSON);
	}

	public void setCommonAllDiscJson(String value) {
		mPref.setStringValue(PREF_COMMONALLDISC_JSON, value);
	}
	
	public String getDangerTimeByProjectJson() {
		return mPref.getStringValue(PREF_DANGERTIMEBYPROJECT_JSON);
	}

	public void setDangerTimeByProjectJson(String value) {
		mPref.setStringValue(PREF_DANGERTIMEBYPROJECT_JSON, value);
	}
	
	public String getZJLOGINURL(){
		return mPref.getStringValue(PREF_ZJ_LOGINURL);
	}
	
	public void setZJLOGINURL(String ZJLOGINURL){
		mPref.setStringValue(PREF_ZJ_LOGINURL, ZJLOGINURL);
	}
	
	/**
	 * Defaults to 0 when nothing has been saved.
	 */
	public long getTimeDifferValue(){
		return mPref.getLongValue(PREF_TIMEDIFFERVALUE, 0);
	}
	
	public void setTimeDifferValue(long timeDifferValue){
		mPref.setLongValue(PREF_TIMEDIFFERVALUE, timeDifferValue);
	}
	
	public String getLogoImageNetUrl(){
		return mPref.getStringValue(PREF_LOGO_IMAGE_NET_URL);
	}
	
	public void setLogoImageNetUrl(String ImageNetUrl){
		mPref.setStringValue(PREF_LOGO_IMAGE_NET_URL, ImageNetUrl);
	}
	
	public String getSplashImageNetUrl(){
		return mPref.getStringValue(PREF_SPLASH_IMAGE_NET_URL);
	}
	
	public void setSplashImageNetUrl(String ImageNetUrl){
		mPref.setStringValue(PREF_SPLASH_IMAGE_NET_URL, ImageNetUrl);
	}
	
	public String getVersionName(){
		return mPref.getStringValue(PREF_VERSIONNAME);
	}
	
	public void setVersionName(String versionName){
		mPref.setStringValue(PREF_VERSIONNAME, versionName);
	}
	
	/**
	 * Returns -1 when no step has been saved, which lets callers tell an unset guide step from
	 * step 0.
	 */
	public int getGuideStep(){
		return mPref.getIntValue(PREF_GUIDESTEP,-1);
	}
	
	public void setGuideStep(int step){
		mPref.setIntValue(PREF_GUIDESTEP, step);
	}
	
	/**
	 * Main subcontractor id. putRoleIdAndCurrId sends it as currId for most roles, and clearAll
	 * blanks it.
	 */
	public String getSubcontractorid(){
		return mPref.getStringValue(PREF_SUBCONTRACTORID);
	}
	public void setSubcontractorid(String subcontractorid){
		mPref.setStringValue(PREF_SUBCONTRACTORID, subcontractorid);
	}
	
	public String getBindid(){
		return mPref.getStringValue(PREF_BINDID);
	}
	public void setBindid(String bindid){
		mPref.setStringValue(PREF_BINDID, bindid);
	}
	
	/**
	 * Child subcontractor id, used as currId only for roles "6", "7" and "9"; clearAll does not
	 * clear it.
	 */
	public String getSubcontractoridOfChild(){
		return mPref.getStringValue(PREF_CHILDSUBCONTRACTORID);
	}
	public void setSubcontractoridOfChild(String SubcontractoridOfChild){
		mPref.setStringValue(PREF_CHILDSUBCONTRACTORID, SubcontractoridOfChild);
	}
	
	public String getLoginType(){
		return mPref.getStringValue(LOGIN_TYPE);
	}
	public void setLoginType(String login_type){
		mPref.setStringValue(LOGIN_TYPE, login_type);
	}
	public String getBankImageIsFirst(){
		return mPref.getStringValue(ISFIRST_SHOWBANKIMAGENINE);
	}
	public void setBankImageIsFirst(String first){
		mPref.setStringValue(ISFIRST_SHOWBANKIMAGENINE, first);
	}
	
	public String getRoleId(){
		return mPref.getStringValue(ROLE_ID);
	}
	public void setRoleId(String roleId){
		mPref.setStringValue(ROLE_ID, roleId);
	}
	
	public String getName(){
		return mPref.getStringValue(NAME);
	}
	public void setName(String name){
		mPref.setStringValue(NAME, name);
	}
	
	
	public String getRoles(){
		return mPref.getStringValue(PREF_ROLES_KEY);
	}
	public void setRoles(String role){
		mPref.setStringValue(PREF_ROLES_KEY, role);
	}

	public String getUserId() {
		return mPref.getStringValue(USER_ID);
	}

	public void setUserId(String uid) {
		mPref.setStringValue(USER_ID, uid);
	}

	/**
	 * Plain string key; clearAll resets it to empty.
	 */
	public String getToken() {
		return mPref.getStringValue(PREF_TOKEN);
	}
	public void setToken(String token) {
		mPref.setStringValue(PREF_TOKEN, token);
	}
	
	/**
	 * Stored as a boolean key separate from the token; clearAll blanks the token but leaves this
	 * flag untouched.
	 */
	public void setLogin(Boolean isOnLine) {
		mPref.setBooleanValue(PREF_ONLINE, isOnLine);
	}
	
	/**
	 * Defaults to false when the flag was never written.
	 */
	public Boolean getLogin() {
		return mPref.getBooleanValue(PREF_ONLINE, false);
	}
	
	public String getAccount(){
		return mPref.getStringValue(PREF_ACCOUNT);
	}
	public void setAccount(String account){
		mPref.setStringValue(PREF_ACCOUNT, account);
	}
	public String getSubcontractorname(){
		return mPref.getStringValue(PREF_SUBCONTRACTORNAME);
	}
	public void setSubcontractorname(String subcontractorname){
		mPref.setStringValue(PREF_SUBCONTRACTORNAME, subcontractorname);
	}
	public String getCompanytype(){
		return mPref.getStringValue(PREF_COMPANYTYPE);
	}
	public void setCompanytype(String companytype){
		mPref.setStringValue(PREF_COMPANYTYPE, companytype);
	}
	public String getOrganizationcode(){
		return mPref.getStringValue(PREF_ORGANIZATIONCODE);
	}
	public void setOrganizationcode(String organizationcode){
		mPref.setStringValue(PREF_ORGANIZATIONCODE, organizationcode);
	}
	public String getContractname(){
		return mPref.getStringValue(PREF_CONTRACTNAME);
	}
	public void setContractname(String contractname){
		mPref.setStringValue(PREF_CONTRACTNAME, contractname);
	}
	public String getContractphone(){
		return mPref.getStringValue(PREF_CONTRACTPHONE);
	}
	public void setContractphone(String contractphone){
		mPref.setStringValue(PREF_CONTRACTPHONE, contractphone);
	}
	public String getContractemail(){
		return mPref.getStringValue(PREF_CONTRACTEMAIL);
	}
	public void setContractemail(String contractemail){
		mPref.setStringValue(PREF_CONTRACTEMAIL, contractemail);
	}
	public String getIdnumber(){
		return mPref.getStringValue(PREF_IDNUMBER);
	}
	public void setIdnumber(String idnumber){
		mPref.setStringValue(PREF_IDNUMBER, idnumber);
	}
	public String getSex(){
		return mPref.getStringValue(PREF_SEX);
	}
	public void setSex(String sex){
		mPref.setStringValue(PREF_SEX, sex);
	}
	public String getCompanystate(){
		return mPref.getStringValue(PREF_COMPANYSTATE);
	}
	public void setCompanystate(String companystate){
		mPref.setStringValue(PREF_COMPANYSTATE, companystate);
	}
	public 	String getVerificationcode(){
		return mPref.getStringValue(PREF_VERIFICATIONCODE);
	}
	public void setVerificationcode(String verificationcode){
		mPref.setStringValue(PREF_VERIFICATIONCODE, verificationcode);
	}
	

	/**
	 * Stored as an opaque string; callers encode and decode the list themselves.
	 */
	public void setAddWorkerProjectList(String list) {
		mPref.setStringValue(ADD_WORKER_PROJECT_LIST, list);
	}

	public String getAddWorkerProjectList() {
		return mPref.getStringValue(ADD_WORKER_PROJECT_LIST);
	}
	
	/**
	 * Builds the first 4 characters, then " **** ", then the last 4 characters. An id shorter
	 * than 4 characters makes substring throw, and the id is then returned as stored.
	 */
	public String getEncryptNum(){
		// For an id of "ABCDEFGH" this yields "ABCD **** EFGH". For "ABCDEF" the two ends overlap
		// and it yields "ABCD **** CDEF".
		String num = getIdnumber();
		StringBuffer sb = new StringBuffer();
		try{
			sb.append(num.substring(0, 4));
			sb.append(" ");
			sb.append("****");
			sb.append(" ");
			sb.append(num.substring(num.length()-4, num.length()));
		}catch(Exception e){
			sb = new StringBuffer(num);
		}
		return sb.toString();
	}	
	
	/**
	 * Returns false only when the stored id number or subcontractor name is exactly the empty
	 * string, which is the value clearAll writes to both.
	 */
	public boolean isValid(){
		if("".equals(getIdnumber()) || "".equals(getSubcontractorname())){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Writes roleId and currId into the given request map. The stored role id must be present,
	 * because equals is called on it directly.
	 */
	public void putRoleIdAndCurrId(Map<String, String> map){
		String roleId = getInstance().getRoleId();
		 // Role "8" is reported to the server as role "2"; every other role id is sent unchanged.
		 if(roleId.equals("8")){
			 map.put("roleId", "2");
		 }else{
			 map.put("roleId", getInstance().getRoleId());
		 }
		 // Roles "6", "7" and "9" use the child subcontractor id; role "2" and all others,
		 // including "8", use the main subcontractor id. For example, role "7" sends roleId "7"
		 // with the child id, while role "8" sends roleId "2" with the main id.
		 map.put("currId", 
					 roleId.equals("2")?
							 getInstance().getSubcontractorid():
						(roleId.equals("6")
								||roleId.equals("7")
								||roleId.equals("9"))?
										getInstance().getSubcontractoridOfChild()
								: getInstance().getSubcontractorid() 
				 );
	}
	
	/**
	 * Runs a background POST that removes this device's push registration id from the server, then
	 * clears the stored profile fields on the main thread. The request parameters are read from
	 * preferences inside doInBackground, before onPostExecute blanks them, so the request still
	 * carries the current user and role. The context is used only to look up the push registration
	 * id.
	 */
	public void clearAll(final Context context) {
		
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("regId", JPushInterface.getRegistrationID(context));
					putRoleIdAndCurrId(map);
					map.put("userId", User.getInstance().getUserId());
					// The server response is handed to onPostExecute but not inspected there.
					String s = WebUtil.doPost("urora/deleteMachineBindRegId/v1", map);
					return s;
		        } catch (ClientProtocolException e) {
		        	e.printStackTrace();
		        } catch (IOException e) {
		        	e.printStackTrace();
		        }
				
				// Reached only when the POST threw one of the caught exceptions; the clearing in
				// onPostExecute still runs with a null result.
				return null;

			}

			@Override
			protected void onPostExecute(String result) {
		        	super.onPostExecute(result);
		        	
					// Blanks thirteen profile and session keys by writing empty strings rather
					// than removing them, so later reads see "" and isValid returns false. User
					// id, role id, name, bind id, child subcontractor id and the login flag are
					// left as stored.
					mPref.setStringValue(User.PREF_SUBCONTRACTORID, "");
					mPref.setStringValue(User.PREF_SUBCONTRACTORNAME, "");
					mPref.setStringValue(User.PREF_ACCOUNT, "");
					mPref.setStringValue(User.PREF_COMPANYTYPE, "");
					mPref.setStringValue(User.PREF_ORGANIZATIONCODE, "");
					mPref.setStringValue(User.PREF_CONTRACTNAME, "");
					mPref.setStringValue(User.PREF_CONTRACTPHONE, "");
					mPref.setStringValue(User.PREF_CONTRACTEMAIL, "");
					mPref.setStringValue(User.PREF_IDNUMBER, "");
					mPref.setStringValue(User.PREF_SEX, "");
					mPref.setStringValue(User.PREF_TOKEN, "");
					mPref.setStringValue(User.PREF_COMPANYSTATE, "");
					mPref.setStringValue(User.PREF_VERIFICATIONCODE, "");
				}
		}.execute();
	}
	
	/**
	 * Fields may be referenced in methods regardless of where they are declared, so these keys
	 * serve the accessors above.
	 */
	public static final String NAME = "name";
	
	/**
	 * Public keys can also be passed to setStringValue and getStringValue, and clearAll refers to
	 * several of them through the class name.
	 */
	public static final String PREF_ACCOUNT = "user_account";
	public static final String PREF_SUBCONTRACTORID = "user_subcontractorId";
	private static final String PREF_BINDID = "bindId";
	public static final String PREF_CHILDSUBCONTRACTORID = "user_childsubcontractorid";
	public static final String PREF_SUBCONTRACTORNAME = "user_subcontractorName";
	public static final String PREF_COMPANYTYPE = "user_companyType";
	public static final String PREF_ORGANIZATIONCODE = "user_organizationCode";
	public static final String PREF_CONTRACTNAME = "user_contractName";
	public static final String PREF_CONTRACTPHONE = "user_contractPhone";
	public static final String PREF_CONTRACTEMAIL = "user_contractEmail";
	public static final String PREF_IDNUMBER= "user_idNumber";
	public static final String PREF_SEX= "user_sex";
	public static final String PREF_COMPANYSTATE = "user_companyState";
	public static final String PREF_VERIFICATIONCODE = "user_verificationCode";
	
	
	public static final String USER_ID = "userId";
	public static final String ROLE_ID = "roleId";
	public static final String LOGIN_TYPE = "login_type";
	public static final String ISFIRST_SHOWBANKIMAGENINE = "isfirst_showbankimagenine";
	public static final String PREF_TOKEN = "user_token";
	private static final String PREF_ROLES_KEY = "PREF_ROLES_KEY";
	private static final String ADD_WORKER_PROJECT_LIST = "ADD_WORKER_PROJECT_LIST";

	/**
	 * Boolean key read and written by getLogin and setLogin.
	 */
	private static final String PREF_ONLINE = "onLine";

	public static final String CHECK_VERSION= "checkVersion";
}
