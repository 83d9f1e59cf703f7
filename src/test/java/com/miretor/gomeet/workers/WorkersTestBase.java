package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.workerexit.ChooseWorkerActivity;
import com.miretor.gomeet.activity.workerexit.WorkerExitProjectListActivity;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;


/** The workers' tests begin where login leaves them: signed in from the launcher as the seed's subcontractor, on the home screen. */
public abstract class WorkersTestBase {

    /** The home screen that login opened. */
    Activity home;

    @Before
    public void signIn() {
        home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
    }

    /** The 应用 tab's tile of this name, and the screen it opens. */
    <T extends Activity> T tile(String name, Class<T> screen) {
        tap(home, "应用");
        until(() -> AppDriver.view(home, name) != null);
        tap(home, name);
        return screen.cast(AppDriver.next(screen));
    }

    /** 花名册 → the project's row → its contractor row: the project's team roster, loaded. */
    Activity teamRoster(String project) {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(projects).contains(project));
        AppDriver.tap(projects, project);
        ProjectWorkersActivity workers = (ProjectWorkersActivity) AppDriver.next(ProjectWorkersActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(workers).contains("张建国"));
        ListView list = ((PullToRefreshListView) workers.projectDodingFragment.getView().findViewById(R.id.lv_listview)).getRefreshableView();
        // rows 0 and 1 are the pull label and the contractor header
        AppDriver.tap(AppDriver.row(list, 1).findViewById(R.id.lin_contractor));
        Activity roster = AppDriver.next(WorkersAllActivityNew.class);
        loaded(roster);
        return roster;
    }

    /** 花名册 → the project: the head of its roster, its 在场人员 count. */
    int present(String project) {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(projects).contains(project));
        AppDriver.tap(projects, project);
        Activity head = AppDriver.next(ProjectWorkersActivity.class);
        Matcher count = Pattern.compile("在场人员：(\\d+)人").matcher("");
        AppDriver.waitFor(() -> count.reset(AppDriver.text(head)).find());
        return Integer.parseInt(count.group(1));
    }

    /** + → 工人退场 → the project → 张建国: his teams there, loaded. */
    Activity exitTeams(String project, String team) {
        Activity projects = quick("工人退场", WorkerExitProjectListActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(projects).contains(project));
        AppDriver.tap(projects, project);
        Activity subcontractors = AppDriver.next(WorkerExitProjectListActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(subcontractors).contains("张建国"));
        AppDriver.tap(subcontractors, "张建国");
        Activity teams = AppDriver.next(ChooseWorkerActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(teams).contains(team));
        return teams;
    }

    /** 临时人员 → 滨江花园一期 → the item of this name; the screen it opens. */
    <T extends Activity> T visitors(String item, Class<T> screen) {
        Activity projects = tile("临时人员", OpenAuthProjectsActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(projects).contains("滨江花园一期"));
        AppDriver.tap(projects, "滨江花园一期");
        Activity items = AppDriver.next(ChoiceItemActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(items, item) != null);
        AppDriver.tap(items, item);
        return screen.cast(AppDriver.next(screen));
    }

    /** The quick-action page that the home screen's + opens, and the screen its button of this name opens. */
    <T extends Activity> T quick(String name, Class<T> screen) {
        quick(name);
        return screen.cast(AppDriver.next(screen));
    }

    /** Taps the + page's button of this name; the page. */
    Activity quick(String name) {
        AppDriver.tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity actions = AppDriver.next(SubscribeActivity.class);
        until(() -> AppDriver.view(actions, name) != null);
        tap(actions, name);
        return actions;
    }

    /** Runs the main looper until the condition holds: the app's requests answer on background threads. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the roster screen's own load (its search box's hint tells the count). */
    static void loaded(Activity roster) {
        until(() -> String.valueOf(((EditText) roster.findViewById(R.id.et_name_serach)).getHint()).contains("名工人"));
    }

    static void tap(Activity a, int id) {
        AppDriver.tap(a, id);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return screen.cast(AppDriver.open(intent));
    }

    /** The screen that the activity started last, checked to be of the given class, opened. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The text the screen shows, as the driver reads it (only text with a size inside the window). */
    static String text(Activity a) {
        return AppDriver.text(a);
    }

    /** Taps the view that shows the label as a finger does (a list is scrolled to the row that shows it). */
    static void tap(Activity a, String label) {
        AppDriver.tap(a, label);
    }

    /** A small camera picture in the app's cache, as the camera screens hand back; its path. */
    public static String photo(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo.getPath();
    }

    /** What the backend stand-in holds: the first record of the collection whose field has the value. */
    static JsonObject stored(String collection, String field, String value) {
        return Store.first(collection, field, value);
    }
}
