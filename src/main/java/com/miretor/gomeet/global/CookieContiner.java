/*
 * Keeps cookies as one in-memory name-to-value map, reached through getInstance, and joins them
 * into a cookie string. save writes that string to SharedPreferences under SHARE_PREF_COOKIES.
 * clearnCookies blanks every value but keeps the names.
 */
package com.miretor.gomeet.global;

import android.util.Log;

import com.miretor.gomeet.utils.SavedSharedPreferences;

import java.util.HashMap;
import java.util.Map;

/***
 * 
 * Description: 保存Cookie
 */
public class CookieContiner extends HashMap<String,String>{
	private static final long serialVersionUID = -648817946439772925L;
	
	public static final String SHARE_PREF_COOKIES = "share_pref_cookies";
	
	private static CookieContiner mInstance;
	private CookieContiner () {}
    /**
     * Creates the single instance lazily on the first call, and later calls return the same map.
     */
    public static CookieContiner getInstance() {
    	if (null == mInstance) {
    		mInstance = new CookieContiner();
    	}
    	return mInstance;
    }
    
    /**
     * 
     * Description: 将Cookies保存到SharedPreferences中
     */
    public void save() {
    	Log.e("save", "cookies saved");
    	SavedSharedPreferences.getInstance().setStringValue(SHARE_PREF_COOKIES, getCookies());
    }
    
    /**
     * 
     * Description: 拼凑cookies
     *
     * @return
     */
    public String getCookies () {
    	// Each entry becomes name=value; with a trailing semicolon, so {sid=abc, uid=7} gives
    	// sid=abc;uid=7; in HashMap iteration order. An empty map gives an empty string, and a
    	// null name or value throws NullPointerException at toString.
    	StringBuilder sb = new StringBuilder();
    	
		for(Map.Entry<String, String> entry : entrySet()){    			
			String key = entry.getKey().toString();
			String value = entry.getValue().toString();
			sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append(";");    			
		}
    	return sb.toString();
    }
    
    /**
     * 
     * Description: 退出时清空Cookie
     */
    public void clearnCookies() {
    	// Replacing the value of an existing key is not a structural change, so this put does not
    	// throw ConcurrentModificationException. Afterwards getCookies yields entries like sid=;.
    	for(Map.Entry<String, String> entry : entrySet()) {    			
			String key = entry.getKey().toString();
			put(key, "");
    	}
    }
}
