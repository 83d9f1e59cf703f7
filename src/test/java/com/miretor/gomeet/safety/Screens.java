package com.miretor.gomeet.safety;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The state login leaves, and a user's steps on the safety and evaluation screens. */
class Screens {

    /** Signs in through the stand-in's login path, as the login screen does, and keeps what it keeps. */
    static void signIn(String phone, String roleId) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", Base64.encodeToString("Abc123456".getBytes(), Base64.DEFAULT));
        map.put("roleId", roleId);
        map.put("device", "2");
        JSONObject entry = new JSONObject(WebUtil.doPost("subcontractor/all/queryLogin/v5", map)).getJSONObject("entry");
        String id = entry.getString("userId");
        User.getInstance().setName(entry.getString("name"));
        User.getInstance().setRoleId(entry.getString("roleId"));
        User.getInstance().setLoginType("10001");
        User.getInstance().setSubcontractorid(id);
        User.getInstance().setUserId(id);
        User.getInstance().setToken(entry.getString("token"));
        User.getInstance().setSubcontractoridOfChild(id);
        SavedSharedPreferences.getInstance().setLogin(true);
    }

    /** Opens a screen with the extras its entry hands on (name, value, ...). */
    static Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppDriver.open(intent);
    }

    /** Waits until the screen (laid out on a tall display) shows each text. */
    static void see(Activity a, String... texts) {
        try {
            AppDriver.waitFor(() -> Arrays.stream(texts).allMatch(shown(a)::contains));
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + Arrays.toString(texts) + " on " + a.getClass().getSimpleName() + ": " + shown(a));
        }
    }

    static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return AppDriver.text(a);
    }

    /** Taps the row or button that shows the text (the nearest clickable view holding it). */
    static void tap(Activity a, String text) {
        see(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
        AppDriver.idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Types into the field whose hint holds the given words. */
    static void type(Activity a, String hint, String text) {
        EditText field = field(a.getWindow().getDecorView(), hint);
        assertTrue("no field \"" + hint + "\" on " + a.getClass().getSimpleName(), field != null);
        field.setText(text);
    }

    private static EditText field(View v, String hint) {
        if (v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().contains(hint)) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText f = field(((ViewGroup) v).getChildAt(i), hint);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The screen the given one started last, opened. */
    static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue(from.getClass().getSimpleName() + " started nothing", started != null);
        return AppDriver.open(started);
    }

    /** Adds a picture as a user does: the add cell, 相册选取 in the bottom menu, one picture picked. */
    static void pickPicture(Activity a) {
        View add = addCell(a.getWindow().getDecorView());
        assertTrue("no add cell on " + a.getClass().getSimpleName(), add != null);
        AppDriver.tap(add);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(menu.getContentView(), "相册选取").performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList("/sdcard/DCIM/site.jpg")));
        shadowOf(a).receiveResult(picker, 1015, picked);
        AppDriver.idle();
    }

    private static View addCell(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners() && v.getTag() == null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.icon_upload_jiahao) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = addCell(((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
