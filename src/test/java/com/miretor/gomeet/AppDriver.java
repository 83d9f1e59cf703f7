package com.miretor.gomeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.Store;

/** Drives the app under Robolectric as a user would: launch, wait, follow started screens, type, tap, read. */
public class AppDriver {

    /** Starts the activity the manifest names as launcher, as the home screen's icon does. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return open(main);
    }

    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run (delayed messages, countdowns). */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How many of the stand-in's records of the collection match, read under its lock (its server thread writes them). */
    public static long stored(String collection, Predicate<JsonObject> match) {
        synchronized (Store.class) {
            return Store.list(collection).stream().filter(match).count();
        }
    }

    /** Waits (real time, for background requests) until the condition holds, running the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app starts another screen, and opens it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Waits until the app starts another screen, and gives its intent without opening it. */
    public static Intent started() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the app starts the screen of the given class (skipping others it starts meanwhile), and opens it. */
    public static Activity next(Class<? extends Activity> screen) {
        Activity a;
        do {
            a = next();
        } while (!screen.isInstance(a));
        return a;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void tap(View v) {
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the shown view (screen or dialog) whose text is this. */
    public static void tap(Activity a, String text) {
        View v = find(roots(a), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + text(a));
        }
        // a touch goes to the nearest view that takes clicks, or to the list row it is in, as on a device
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        tap(v);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view (screen, dialog or pop-up) whose text is this, or null. */
    public static View view(Activity a, String text) {
        return find(roots(a), text);
    }

    private static List<View> roots(Activity a) {
        List<View> roots = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root != null && root.isShown() && root.getClass().getName().contains("PopupDecorView")) {
                roots.add(root);
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    private static View find(List<View> roots, String text) {
        for (View root : roots) {
            View v = find(root, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The visible text of the screen and its shown dialogs, " | " between views. */
    public static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View root : roots(a)) {
            collect(root, sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod && t.length() > 0) {
                t = "******";
            }
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "[" + ((EditText) v).getHint() + "]";
            }
            if (t.toString().trim().length() > 0) {
                sb.append(sb.length() > 0 ? " | " : "").append(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
