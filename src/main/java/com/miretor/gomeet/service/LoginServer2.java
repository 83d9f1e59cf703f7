/*
 * Stores login details in the private SharedPreferences file "info" and reads them back through a
 * lazily created shared instance. The save methods write the keys name, password, roleId, checked
 * and userId with commit, which writes synchronously. The read methods return an empty string, or
 * false for checked, for a key that was never written. savePwd overwrites only the password key,
 * so name, roleId and checked keep their earlier values.
 */
package com.miretor.gomeet.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginServer2 {
    private static LoginServer2 mInstance;

    /**
     * The instance holds no fields of its own, because all state lives in the preferences file and
     * every method reads or writes it through the passed Context.
     */
    public static LoginServer2 getInstance() {
        if (mInstance == null) {
            mInstance = new LoginServer2();
        }
        return mInstance;
    }

    /**
     * 是否记住密码
     *
     * @param context
     * @return
     */
    public boolean isChecked(Context context) {
        SharedPreferences share = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        // Returns false until one of the saveUserInfo overloads has stored a value for "checked".
        return share.getBoolean("checked", false);
    }

    /**
     * 保存修改的密码
     *
     * @return
     */
    public boolean savePwd(Context context, String newPwd) {
        SharedPreferences share = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("password", newPwd);
        editor.commit();
        return true;
    }


    /**
     * 保存用户信息
     *
     * @param context
     * @param name
     * @param password
     * @return
     */
    public boolean saveUserInfo(Context context, String name, String password, Boolean checked) {
        SharedPreferences share = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("name", name);
        editor.putString("password", password);
        // checked is a Boolean that is unboxed here, so passing null throws NullPointerException
        // before commit runs and nothing is written.
        editor.putBoolean("checked", checked);

        editor.commit();
        return true;
    }


    /**
     * 保存用户信息
     *
     * @param context
     * @param name
     * @param password
     * @param roleId
     * @return
     */
    public boolean saveUserInfo(Context context, String name, String password, String roleId, Boolean checked) {
        SharedPreferences share = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("name", name);
        editor.putString("password", password);
        // Same writes as the three-value overload plus roleId, which getRoleId and getUserInfo
        // read back.
        editor.putString("roleId", roleId);
        // As in the other overload, a null checked is unboxed and throws NullPointerException
        // before commit.
        editor.putBoolean("checked", checked);

        editor.commit();
        return true;
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public Map<String, String> getUserInfo(Context context) {
        SharedPreferences share = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        String name = share.getString("name", "");
        String password = share.getString("password", "");
        String roleId = share.getString("roleId", "");
        // The map always holds exactly the keys name, password and roleId; userId is not included
        // and is read through getUserId.
        Map<String, String> info = new HashMap<String, String>();
        info.put("name", name);
        info.put("password", password);
        info.put("roleId", roleId);
        return info;
    }

    /**
     * 获取用户角色 ID
     *
     * @param context
     * @return
     */
    public String getRoleId(Context context) {
        SharedPreferences share = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        return share.getString("roleId", "");
    }

    /**
     * 保存用户 ID
     *
     * @param context
     * @return
     */
    public boolean saveUserId(Context context, String userId) {
        SharedPreferences share = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("userId", userId);
        editor.commit();
        return true;
    }

    /**
     * 获取用户 ID
     *
     * @param context
     * @return
     */
    public String getUserId(Context context) {
        SharedPreferences share = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Returns an empty string until saveUserId has stored a value.
        return share.getString("userId", "");
    }
}
