package com.miretor.gomeet.myproject;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** P1-P14, PD1-PD3: the project dashboard from the 项目 tab and the jobs of its "+" menu, as the seed's general contractor. */
@RunWith(AppTestRunner.class)
public class ProjectJobsTest {

    /** The state the login screen leaves for the seed's general contractor, from the stand-in's own login answer. */
    @Before
    public void signIn() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("username", "13800000003");
        map.put("password", Base64.encodeToString("Abc123456".getBytes(), Base64.DEFAULT));
        map.put("roleId", "3");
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

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Waits until the screen, laid out, shows each text. */
    static void see(Activity a, String... texts) {
        try {
            waitSee(a, texts);
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " shows: " + AppDriver.text(a));
        }
    }

    static void waitSee(Activity a, String... texts) {
        AppDriver.waitFor(() -> {
            layout(a.getWindow().getDecorView());
            String shown = AppDriver.text(a);
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The project dashboard, opened from the first row of the 项目 tab. */
    static ProjectDetailActivity dashboard() {
        Activity home = AppDriver.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivityHome.class));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.item));
        ProjectDetailActivity detail = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Taps an item of the dashboard's "+" menu and opens the screen it starts. */
    static Activity menu(ProjectDetailActivity detail, String item) {
        AppDriver.tap(detail, R.id.right_view);
        View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View v = find(pop, item);
        AppDriver.tap(v);
        return AppDriver.next();
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void dashboardFromProjectTab() {
        ProjectDetailActivity detail = dashboard();
        see(detail, "滨江花园一期", "工程范围: 综合组");
    }
}
