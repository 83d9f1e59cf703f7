package com.miretor.gomeet.safety;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Signing in through the screens, and a user's steps on the safety and evaluation screens. */
class Screens {

    static final Path CARD = new File(System.getProperty("java.io.tmpdir"), "safety-sdcard").toPath();

    /** Signs in through the login screen with the contractor's or the company's button; the home screen it opens. */
    static Activity home(int button, String phone) {
        return StartPathTest.login(button, phone, "Abc123456");
    }

    /** The home screen's tab, then its row or tile that shows the text; the screen that starts. */
    static Activity fromHome(Activity home, String tab, String row) {
        AppDriver.tap(home, tab);
        tap(home, row);
        return next(home);
    }

    /** The contractor's 应用 tile, after signing in; the screen it opens. */
    static Activity tile(String tile) {
        return fromHome(home(R.id.tvbtn_login_contractor, "13800000003"), "应用", tile);
    }

    /** 滨江花园一期 in a module's project list; the screen it opens. */
    static Activity project(Activity projects) {
        tap(projects, "滨江花园一期");
        return next(projects);
    }

    /** The screen comes to the front again, as when the one it opened is closed. */
    static void front(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** Waits until the screen shows each text. */
    static void see(Activity a, String... texts) {
        try {
            until(() -> Arrays.stream(texts).allMatch(shown(a)::contains));
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + Arrays.toString(texts) + " on " + a.getClass().getSimpleName() + ": " + shown(a));
        }
    }

    /** Waits until the condition holds, the screen's frames passing meanwhile (lists lay out, pagers turn). */
    static void until(BooleanSupplier condition) {
        AppDriver.waitFor(() -> {
            AppDriver.pass(16);
            return condition.getAsBoolean();
        });
    }

    /** The visible text of the screen and its shown dialogs, lists row by row. */
    static String shown(Activity a) {
        StringBuilder seen = new StringBuilder(AppDriver.text(a));
        find(a.getWindow().getDecorView(), null, seen);
        return seen.toString();
    }

    /** Taps the row or button that shows the text (the nearest clickable view holding it). */
    static void tap(Activity a, String text) {
        try {
            until(() -> find(a.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + shown(a));
        }
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AppDriver.tap(v);
    }

    static View find(View v, String text) {
        return find(v, text, new StringBuilder());
    }

    /**
     * The shown view whose readable text (a label, not what was typed; or, while empty, its hint) holds the wanted text,
     * appending what it reads (text with a size inside the window, by the driver's rule); lists are scrolled row by row, as a user would, since a row may fill the screen.
     */
    static View find(View v, String wanted, StringBuilder seen) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            if (!AppDriver.readable(v)) {
                return null;
            }
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            seen.append(" | ").append(t);
            if (wanted == null) {
                return null;
            }
            boolean label = !(v instanceof EditText) && t.toString().contains(wanted);
            return label || t.length() == 0 && hint != null && hint.toString().contains(wanted) ? v : null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
                list.scrollToPosition(row);
                AppDriver.idle();
                View shownRow = list.getLayoutManager().findViewByPosition(row);
                View found = shownRow == null ? null : find(shownRow, wanted, seen);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int row = 0; row < list.getCount(); row++) {
                list.setSelection(row);
                AppDriver.idle();
                View shownRow = list.getChildAt(row - list.getFirstVisiblePosition());
                View found = shownRow == null ? null : find(shownRow, wanted, seen);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the field whose hint holds the given words. */
    static void type(Activity a, String hint, String text) {
        EditText field = field(a.getWindow().getDecorView(), hint);
        assertTrue("no field \"" + hint + "\" on " + a.getClass().getSimpleName(), field != null);
        AppDriver.type(field, text);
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

    /** Adds a picture as a user does: the add cell, 拍照 in the bottom menu, a photo taken. */
    static void takePhoto(Activity a) {
        // one card for the whole run: the camera's FileProvider keeps the first card's folder it sees
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(CARD);
        View add = addCell(a.getWindow().getDecorView());
        assertTrue("no add cell on " + a.getClass().getSimpleName(), add != null);
        forget(a);
        AppDriver.tap(add);
        AppDriver.tap(a, "拍照");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // the camera writes its shot (wider than high) where the screen asked; the stream stays open (Robolectric fails to close a provider's)
        try {
            Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                    a.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.idle();
    }

    /** Adds a video as a user does: the add cell, 相册选取 in the bottom menu, a video picked there. */
    static void pickVideo(Activity a) throws IOException {
        File video = new File(a.getCacheDir(), "train.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        forget(a);
        View add = plus(a.getWindow().getDecorView());
        while (!add.hasOnClickListeners()) {
            add = (View) add.getParent();
        }
        AppDriver.tap(add);
        AppDriver.tap(a, "相册选取");
        Intent picked = new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(video.getPath())));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1015, picked);
        AppDriver.idle();
    }

    /** Taps the view with this id in the list row that shows the text. */
    static void tapIn(Activity a, String text, int id) {
        until(() -> find(a.getWindow().getDecorView(), text) != null);
        View row = find(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row.findViewById(id));
    }

    /** Waits until the screen's loading dialogs are gone (its first requests answered). */
    static void settle() {
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Picks an item for a form row: taps the row (by its hint), waits for the list it opens, taps the item there. */
    static void choose(Activity a, String row, String item) {
        forget(a);
        tap(a, row);
        chosen(a, item);
    }

    /** Picks an item for the row with this id. */
    static void choose(Activity a, int row, String item) {
        settle();
        forget(a);
        AppDriver.tap(a, row);
        chosen(a, item);
    }

    private static void chosen(Activity a, String item) {
        AppDriver.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity list = AppDriver.open(started);
        tap(list, item);
        AppDriver.waitFor(list::isFinishing);
        AppDriver.back(a, list);
    }

    /** Gives the stars in the rating dialog that is showing, and confirms. */
    static void rate(float stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.findViewById(R.id.rb_evalute), stars / 5 - 0.05f); // the last star given
        AppDriver.tap(dialog.findViewById(R.id.tv_dialog_submit));
    }

    /** Sets the date in the date picker that is showing, and confirms. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        AppDriver.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Drops the screens started so far (the record of started screens is the whole app's). */
    static void forget(Activity a) {
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            shadowOf(a).getNextStartedActivity();
        }
    }

    private static View addCell(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners() && v.getTag() == null && ((ImageView) v).getDrawable() != null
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

    /** The first "+" image shown (a video cell takes its taps on the row around it). */
    private static View plus(View v) {
        if (v instanceof ImageView && v.getVisibility() == View.VISIBLE && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.icon_upload_jiahao) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = plus(((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
