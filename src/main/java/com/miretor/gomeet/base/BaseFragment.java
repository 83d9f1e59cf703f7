/*
 * Fragment base that repeats part of BaseActivity: it reports session resume and pause to
 * MobclickAgent through the host activity, and offers toasts, keyboard hiding, activity launching
 * and the same roleId/currId map filling from the User singleton.
 */
package com.miretor.gomeet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.miretor.gomeet.domain.User;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class BaseFragment extends Fragment {

    /**
     * Only session events are sent; unlike BaseActivity, no page start or end is reported for
     * fragments.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    public void hideSoftKeyboard(Activity ac) {
        View view = ac.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
    protected void showToastMsgShort(String message) {
        // getActivity() is null once the fragment is detached, and then the message is dropped;
        // each call makes a new Toast, unlike BaseActivity's reused one.
        if(getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToastMsgLong(String message) {
        if(getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 打开新的活动
     * @param clazz
     */
    protected <T> void openActivity(Class<T> clazz) {
        Intent intent = new Intent(getActivity(),clazz);
        startActivity(intent);
    }

    /**
     * 填充roleId和currId
     */
    protected void putRoleIdAndCurrId(Map<String, String> map) {
        String roleId = User.getInstance().getRoleId();
        String currIds = "";
        // Role "8" is sent as "2" while its currId comes from the fallback branch, as in
        // BaseActivity.
        if(User.getInstance().getRoleId().equals("8")){
            map.put("roleId", "2");
        }else{
            map.put("roleId", User.getInstance().getRoleId());
        }
        if (roleId.equals("2")) {
            currIds = User.getInstance().getSubcontractorid();
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
            currIds = User.getInstance().getSubcontractoridOfChild();
        } else {
            currIds = User.getInstance().getSubcontractorid();
        }
        // currId is put once after the branch; every branch overwrites the initial empty string.
        map.put("currId", currIds);
    }

    /**
     * Same as putRoleIdAndCurrId, for Object-valued maps.
     */
    protected void putRoleIdAndCurrIdObject(Map<String, Object> map) {
        String roleId = User.getInstance().getRoleId();
        String currIds = "";
        if(User.getInstance().getRoleId().equals("8")){
            map.put("roleId", "2");
        }else{
            map.put("roleId", User.getInstance().getRoleId());
        }
        if (roleId.equals("2")) {
            currIds = User.getInstance().getSubcontractorid();
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
            currIds = User.getInstance().getSubcontractoridOfChild();
        } else {
            currIds = User.getInstance().getSubcontractorid();
        }
        map.put("currId", currIds);
    }
}
