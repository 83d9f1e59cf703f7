package com.miretor.gomeet.smartsite;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.login.LoginNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The smart-site modules whose pages are the server's (S9, S10, S12, S13, S18), from their 应用 tiles after login. */
@RunWith(AppTestRunner.class)
public class SmartSiteTilesTest {

    /** Logs in as the contractor, taps the tile, then the project in the list of projects it is granted on. */
    static Intent tileForProject(String tile) {
        tile(tile);
        Activity projects = next(OpenAuthProjectsActivity.class);
        waitFor(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        return started();
    }

    /** Logs in as the contractor and taps the 应用 tab's tile. */
    static void tile(String tile) {
        tap(AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), GuideNewActivity.class)), R.id.tvbtn_login_contractor);
        Activity login = next(LoginNewActivity.class);
        type(login, R.id.ce_name, "13800000003");
        type(login, R.id.ce_pwd, "Abc123456");
        tap(login, R.id.tv_submit);
        Activity home = next(MainActivityHome.class);
        tap(home, "应用");
        waitFor(() -> text(home).contains(tile));
        tap(home, tile);
    }

    /** The next screen the app starts. */
    static Intent started() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static void webPage(String tile, String page) {
        Intent web = tileForProject(tile);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(CommonWebViewActivity.URL_KEY);
        assertTrue(url, url.endsWith(page + "?projectId=5001"));
    }

    @Test
    public void s9_unloadingPlatformOpensItsPageForTheProject() {
        webPage("卸料平台", "/appPage/APP/Unloading/unloading.html");
    }

    @Test
    public void s10_elevatorOpensItsPageForTheProject() {
        webPage("施工升降机", "/appPage/APP/Elevator/elevator.html");
    }

    @Test
    public void s18_waterUseOpensItsPageForTheProject() {
        webPage("用水管理", "/appPage/APP/Water/water.html");
    }

    @Test
    public void s12_bimModelsAreListedAndOneOpensInTheBrowser() {
        Intent choice = tileForProject("BIM");
        assertEquals(ChoiceItemActivity.class.getName(), choice.getComponent().getClassName());
        Activity models = AppDriver.open(choice);
        waitFor(() -> text(models).contains("1号楼结构模型"));
        tap(models, "1号楼结构模型");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.example:80/gomeet/bim/5001/building1.html", view.getDataString());
    }

    @Test
    public void s13_aerialPanoramasAreListedAndOneOpensInTheBrowser() {
        Intent choice = tileForProject("航拍全景");
        assertEquals(ChoiceItemActivity.class.getName(), choice.getComponent().getClassName());
        Activity photos = AppDriver.open(choice);
        waitFor(() -> text(photos).contains("12月航拍全景"));
        tap(photos, "12月航拍全景");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/aerial/5001/202612.html", view.getDataString());
    }
}
