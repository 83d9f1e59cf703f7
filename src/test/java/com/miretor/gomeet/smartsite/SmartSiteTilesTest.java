/*
 * Opens smart-site tiles from the contractor's 应用 tab and checks where each one leads. tile logs
 * in and taps the tile once its label has loaded, and tileForProject then picks 滨江花园一期 from the
 * granted-projects screen. webPage asserts that the web view was started with the module's page
 * for project 5001. The BIM and aerial tests instead expect a chooser list whose chosen item fires
 * an ACTION_VIEW intent with a full URL.
 */
package com.miretor.gomeet.smartsite;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.started;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The smart-site modules whose pages are the server's, from their 应用 tiles after login. */
@RunWith(AppTestRunner.class)
public class SmartSiteTilesTest {

    /** Logs in as the contractor, taps the tile, then the project in the list of projects it is granted on. */
    static void tileForProject(String tile) {
        tile(tile);
        Activity projects = next(OpenAuthProjectsActivity.class);
        // The project list fills in after the screen opens, so the tap is held until the project
        // name appears.
        waitFor(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
    }

    /** Logs in as the contractor and taps the 应用 tab's tile. */
    static void tile(String tile) {
        Activity home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        tap(home, "应用");
        waitFor(() -> text(home).contains(tile));
        tap(home, tile);
    }

    /**
     * Asserts only the started intent's target class and the tail of its URL extra, so the host
     * part of the page address may vary.
     */
    static void webPage(String tile, String page) {
        tileForProject(tile);
        Intent web = started();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(CommonWebViewActivity.URL_KEY);
        // The URL is the failure message, so a failed suffix check shows the actual address.
        assertTrue(url, url.endsWith(page + "?projectId=5001"));
    }

    @Test
    public void unloadingPlatformOpensItsPageForTheProject() {
        webPage("卸料平台", "/appPage/APP/Unloading/unloading.html");
    }

    @Test
    public void elevatorOpensItsPageForTheProject() {
        webPage("施工升降机", "/appPage/APP/Elevator/elevator.html");
    }

    @Test
    public void waterUseOpensItsPageForTheProject() {
        webPage("用水管理", "/appPage/APP/Water/water.html");
    }

    @Test
    public void bimModelsAreListedAndOneOpensInTheBrowser() {
        tileForProject("BIM");
        Activity models = next(ChoiceItemActivity.class);
        waitFor(() -> text(models).contains("1号楼结构模型"));
        tap(models, "1号楼结构模型");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Unlike the web-view tiles, the chosen model is checked by its whole address, host and
        // port included.
        assertEquals("http://app.example:80/gomeet/bim/5001/building1.html", view.getDataString());
    }

    @Test
    public void aerialPanoramasAreListedAndOneOpensInTheBrowser() {
        tileForProject("航拍全景");
        Activity photos = next(ChoiceItemActivity.class);
        waitFor(() -> text(photos).contains("12月航拍全景"));
        tap(photos, "12月航拍全景");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/aerial/5001/202612.html", view.getDataString());
    }
}
