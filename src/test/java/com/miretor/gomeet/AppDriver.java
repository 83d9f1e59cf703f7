package com.miretor.gomeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.util.ReflectionHelpers;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;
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
import org.robolectric.android.controller.ActivityController;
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

    /** Opens the screen the intent names with a parcelled copy of it, as a device hands a started screen its extras. */
    public static Activity open(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(copy.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, copy).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key on each dialog shown, as a user closes a loading dialog. */
    public static void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.onBackPressed();
            }
        }
    }

    /**
     * Lets the app's clock run (delayed messages, countdowns) a frame at a time, each frame moving on the shown windows'
     * scrolls as the screen's drawing does (a pager's slide to a tapped tab moves only as it is drawn).
     */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                if (root != null && root.isShown()) {
                    frame(root);
                }
            }
        }
    }

    /** What a frame's drawing does for each shown view before it draws it: its scroll moves on. */
    private static void frame(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * What the end of a test leaves: its screens' pending frames drawn while the app stands, then its windows taken
     * down, so that an answer still on its way (a picture loading) draws nothing in the next test's set-up, before that
     * test's application exists (a NullPointerException in LineBreakConfig).
     */
    public static void end() {
        pass(100);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) {
                windows.removeView(root, true);
            }
        }
    }

    /** Hands the result that a screen finished with to the screen that started it for a result, as the system does. */
    public static void back(Activity opener, Activity picker) {
        shadowOf(opener).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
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
        type(a.findViewById(id), text);
    }

    /** Types into the field as a user does: it must be on screen, reachable, and tell what it is for. */
    public static void type(View field, String text) {
        reach(field);
        if (!(field instanceof EditText)) {
            throw refused(field, "is not a field to type in");
        }
        EditText edit = (EditText) field;
        if (!edit.isEnabled() || !edit.isFocusable()) {
            throw refused(field, "takes no typing (disabled or not focusable)");
        }
        if ((edit.getHint() == null || edit.getHint().toString().trim().isEmpty()) && !labelled(field)) {
            throw refused(field, "has no hint or label: a user can't tell what to type");
        }
        touched(field);
        // what was there is cleared, then each character goes in at the cursor, which it leaves after itself
        edit.setText("");
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int start = Math.max(edit.getSelectionStart(), 0), end = Math.max(edit.getSelectionEnd(), 0);
            edit.getText().replace(Math.min(start, end), Math.max(start, end), text, i, text.offsetByCodePoints(i, 1));
        }
        idle();
    }

    /** A touch at the view's centre, as a finger gives it, after bringing it into the window. */
    public static void tap(View v) {
        tap(v, 0.5f);
    }

    /** A touch on the view at this part of its width (0 its left edge, 1 its right), as on a star of a rating bar. */
    public static void tap(View v, float across) {
        reach(v);
        if (!worded(v)) {
            throw refused(v, "shows no word, hint or image");
        }
        View root = v.getRootView();
        View target = touched(v, across);
        float[] at = point(v, across); // where the view stands once what covered it has gone
        float x = at[0], y = at[1];
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        // a view drops the click its touch queued when it leaves the window first (a list redrawn as an answer comes):
        // then nothing was tapped, and a user taps what stands there now
        View.OnClickListener listener = target instanceof AbsListView ? null : shadowOf(target).getOnClickListener();
        boolean[] clicked = {false};
        View.OnClickListener counted = c -> {
            clicked[0] = true;
            listener.onClick(c);
        };
        boolean clickable = target.isClickable();
        if (listener != null) {
            target.setOnClickListener(counted);
            target.setClickable(clickable);
        }
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
        if (listener != null && shadowOf(target).getOnClickListener() == counted) {
            boolean now = target.isClickable();
            target.setOnClickListener(listener);
            target.setClickable(now);
        }
        if (listener != null && !clicked[0] && !target.isAttachedToWindow()) {
            throw refused(v, "left the window before its click");
        }
        if (target instanceof AbsListView) {
            pass(ViewConfiguration.getPressedStateDuration() + 1); // a list row's click follows its pressed state
        }
    }

    /** The view that a touch at its centre goes to: the view itself or what holds it, else it is refused. */
    private static View touched(View v) {
        return touched(v, 0.5f);
    }

    /** The point of the window at this part of the view's width (0 its left edge, 1 its right), half its height down. */
    private static float[] point(View v, float across) {
        int[] at = within(v);
        return new float[] {at[0] + v.getWidth() * Math.min(across, 0.99f), at[1] + v.getHeight() / 2f};
    }

    /** The view that a touch at this part of the view's width goes to: this view itself or what holds it, else it is refused. */
    private static View touched(View v, float across) {
        // a loading dialog goes when its answer comes: a user waits for it, as long as a request may take (as waitFor does),
        // then touches the view where it stands then
        long until = System.currentTimeMillis() + 20000;
        View over;
        float x, y;
        while (true) {
            float[] at = point(v, across);
            x = at[0];
            y = at[1];
            if ((over = over(v, x, y)) == null || System.currentTimeMillis() >= until) {
                break;
            }
            pass(16);
        }
        if (over != null) {
            throw refused(v, "is covered at (" + (int) x + "," + (int) y + ") by the window of " + describe(over)
                    + ": " + words(over) + ", which takes the touch");
        }
        View target = target(v.getRootView(), x, y);
        if (target == null) {
            throw refused(v, "takes no touch: nothing under (" + (int) x + "," + (int) y + ") does anything");
        }
        if (target != v && !isAncestor(target, v)) {
            throw refused(v, "is covered at (" + (int) x + "," + (int) y + ") by " + describe(target) + ", which takes the touch");
        }
        return target;
    }

    /**
     * The shown window above the view's own (a dialog or pop-up) that takes a touch at (x, y) of the view's window: one
     * that holds that point, or a focusable one that keeps every touch to itself (a dialog), or null.
     */
    private static View over(View v, float x, float y) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<String> names = new ArrayList<>(java.util.Arrays.asList(windows.getViewRootNames()));
        int[] base = new int[2];
        v.getRootView().getLocationOnScreen(base);
        // a dialog or pop-up stands above its activity's base window, whenever it was added (Robolectric adds the base one late)
        boolean above = v.getRootView().getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) v.getRootView().getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        for (String name : names) {
            View root = windows.getRootView(name);
            if (root == v.getRootView()) {
                above = true;
            } else if (above && root != null && root.isShown() && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && activity(root) == activity(v)) {
                int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                    continue;
                }
                if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                    return root;
                }
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                float sx = base[0] + x - at[0], sy = base[1] + y - at[1];
                if (sx >= 0 && sy >= 0 && sx < root.getWidth() && sy < root.getHeight()) {
                    return root;
                }
            }
        }
        return null;
    }

    private static String words(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + name(id) + " on " + a.getClass().getSimpleName());
        }
        tap(v);
    }

    /** Taps the shown view (screen, dialog or pop-up) whose text is this; a list is scrolled to the row that shows it. */
    public static void tap(Activity a, String text) {
        for (int look = 1; ; look++) {
            View v = find(roots(a), text);
            for (int i = 0; v == null && i < roots(a).size(); i++) {
                v = scrollTo(roots(a).get(i), text);
            }
            if (v == null) {
                throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + text(a));
            }
            try {
                tap(v);
                return;
            } catch (AssertionError e) {
                // a list that rebinds its rows meanwhile (a picture loaded) shows the text in another view: look again
                if (v.isAttachedToWindow() || look == 5) {
                    throw e;
                }
            }
        }
    }

    /** Scrolls the shown lists under the view, row by row as a user would, until one shows the text. */
    private static View scrollTo(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                list.setSelection(i);
                idle();
                View found = find(list, text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                View found = find(list, text);
                if (found != null) {
                    return found;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scrollTo(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list at this position, scrolled into the list as a user would. */
    public static View row(AdapterView<?> list, int position) {
        reach(list);
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw refused(list, "has no row " + position + " (" + list.getCount() + " rows)");
        }
        return row;
    }

    /** Taps the list's row at this position, at its centre. */
    public static void tapRow(AdapterView<?> list, int position) {
        tap(row(list, position));
    }

    /** Brings the view into its window (scrolling what holds it), then refuses it unless a finger could reach it. */
    private static void reach(View v) {
        if (v == null) {
            throw new AssertionError("no such view");
        }
        idle();
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        v.requestRectangleOnScreen(r, true);
        idle();
        if (!v.isShown()) {
            throw refused(v, "is not shown");
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw refused(v, "is " + v.getWidth() + "x" + v.getHeight() + " px");
        }
        // a container's scroll animation (a pager turning to its tab's page, a list scrolling to a group it opened) runs
        // as the screen's frames pass, and what loads meanwhile may move the view again: scroll to it again each frame of
        // a second while it is outside or its list still moves (a touch then would only stop the list)
        for (int frame = 0; frame < 60 && (outside(v) != null || moving(v)); frame++) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            pass(16);
        }
        View box = outside(v);
        if (box != null) {
            int[] at = within(v);
            int[] b = within(box);
            throw refused(v, "has its centre (" + (at[0] + v.getWidth() / 2) + "," + (at[1] + v.getHeight() / 2) + ") outside "
                    + (box == v.getRootView() ? "the window" : describe(box)) + " at " + b[0] + "," + b[1]);
        }
    }

    /** Whether a list that holds the view is still scrolling by itself (flinging or scrolling to a position). */
    private static boolean moving(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AbsListView && (int) ReflectionHelpers.getField(p, "mTouchMode") >= 4 // TOUCH_MODE_FLING and after
                    || p instanceof RecyclerView && ((RecyclerView) p).getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                return true;
            }
        }
        return false;
    }

    /** The container (or the window) that the view's centre lies outside of, or null. */
    private static View outside(View v) {
        int[] at = within(v);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View box = (View) p;
            int[] b = within(box);
            if (x < b[0] || y < b[1] || x >= b[0] + box.getWidth() || y >= b[1] + box.getHeight()) {
                return box;
            }
        }
        return null;
    }

    /** The view's top left in its window's root view. */
    private static int[] within(View v) {
        int[] at = new int[2];
        int[] root = new int[2];
        v.getLocationInWindow(at);
        v.getRootView().getLocationInWindow(root);
        return new int[] {at[0] - root[0], at[1] - root[1]};
    }

    /** Whether the view shows a word, hint or image (or holds a shown view that does). */
    private static boolean worded(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        if (picture(v.getBackground()) || v instanceof CompoundButton
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof ProgressBar && ((ProgressBar) v).getProgressDrawable() != null) {
            return true;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().toString().trim().length() > 0 || t.getHint() != null && t.getHint().length() > 0) {
                return true;
            }
            for (Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (worded(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the drawable shows a picture (a plain colour, a shape, a ripple or a field's underline shows none). */
    private static boolean picture(Drawable d) {
        while (d instanceof DrawableContainer || d instanceof DrawableWrapper) {
            d = d instanceof DrawableContainer ? d.getCurrent() : ((DrawableWrapper) d).getDrawable();
        }
        return d instanceof BitmapDrawable || d instanceof NinePatchDrawable;
    }

    /** Whether a worded text stands beside the field (in its row or the row's parent) as its label: a button's word is none. */
    private static boolean labelled(View field) {
        for (ViewParent p = field.getParent(); p instanceof ViewGroup && p != field.getRootView(); p = p.getParent()) {
            ViewGroup g = (ViewGroup) p;
            for (int i = 0; i < g.getChildCount(); i++) {
                View k = g.getChildAt(i);
                if (k instanceof TextView && !(k instanceof EditText) && !(k instanceof Button) && k.isShown()
                        && ((TextView) k).getText().toString().trim().length() > 0) {
                    return true;
                }
            }
            if (g.getChildCount() > 1) {
                return false;
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) of this view's coordinates goes to, as the framework dispatches it. */
    private static View target(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> kids = new ArrayList<>();
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                kids.add(g.getChildAt(i));
            }
            kids.sort((p, q) -> Float.compare(q.getZ(), p.getZ())); // stable: the last drawn first at equal Z
            for (View k : kids) {
                float kx = x + g.getScrollX() - k.getLeft() - k.getTranslationX();
                float ky = y + g.getScrollY() - k.getTop() - k.getTranslationY();
                if (k.getVisibility() == View.VISIBLE && kx >= 0 && ky >= 0 && kx < k.getWidth() && ky < k.getHeight()) {
                    View t = target(k, kx, ky);
                    if (t != null) {
                        return t;
                    }
                }
            }
        }
        return takesTouch(v) ? v : null;
    }

    private static boolean takesTouch(View v) {
        if (v.isClickable() || v.isLongClickable() || v.isContextClickable() || v instanceof AbsListView) {
            return true;
        }
        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && (v instanceof ScrollView
                || v instanceof HorizontalScrollView || v.getClass().getName().endsWith("NestedScrollView"))) {
            return true;
        }
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        if (info != null && ReflectionHelpers.getField(info, "mOnTouchListener") != null) {
            return true;
        }
        for (Class<?> c = v.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onTouchEvent", MotionEvent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // its parent class decides
            }
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View v) {
        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static AssertionError refused(View v, String why) {
        if (System.getenv("DUMP") != null) {
            dump(v.getRootView(), "");
        }
        Activity a = activity(v);
        return new AssertionError(describe(v) + " on " + (a != null ? a.getClass().getSimpleName() : "?") + " " + why);
    }

    /** The screen that the view's window belongs to (a dialog's or pop-up's is its screen's), or null. */
    private static Activity activity(View v) {
        Context c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    static void dump(View v, String indent) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println("DUMP " + indent + describe(v) + " at " + at[0] + "," + at[1] + " vis=" + v.getVisibility());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static String describe(View v) {
        String word = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + " " + name(v.getId()) + word + " (" + v.getWidth() + "x" + v.getHeight() + ")";
    }

    private static String name(int id) {
        try {
            return id == View.NO_ID ? "(no id)" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown field or chooser of the screen whose hint is this (the word a user tells it by), whatever it holds now. */
    public static TextView hinted(Activity a, String hint) {
        View found = hinted(a.getWindow().getDecorView(), hint);
        if (found == null) {
            throw new AssertionError("no \"" + hint + "\" on " + a.getClass().getSimpleName() + ": " + text(a));
        }
        return (TextView) found;
    }

    private static View hinted(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint()))) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = hinted(((android.view.ViewGroup) v).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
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
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString().trim())
                && readable(v)) {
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

    /**
     * Whether the view has a size and shows some of it inside each container and the window: what a scroll view or
     * list holds counts as inside it, as it can be scrolled in, but the scroll view or list itself must show.
     */
    public static boolean readable(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        int[] at = within(v);
        Rect shown = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View box = (View) p;
            int[] b = within(box);
            Rect r = new Rect(b[0], b[1], b[0] + box.getWidth(), b[1] + box.getHeight());
            if (box instanceof ScrollView || box instanceof HorizontalScrollView || box instanceof AdapterView
                    || box instanceof RecyclerView || box.getClass().getName().endsWith("NestedScrollView")) {
                shown = r;
            } else if (!shown.intersect(r)) {
                return false;
            }
        }
        return !shown.isEmpty();
    }

    /** The visible text of the screen and its shown dialogs, " | " between views, each with a size inside the window. */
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
        if (v instanceof TextView && readable(v)) {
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

    /**
     * The screen started by the intent, the phone turned while its loads wait on the stand-in: the screen made again, and
     * the windows of the one gone (its dialogs) taken down, as the system does. The answers to both come once this returns.
     */
    public static <T extends Activity> T turnedWhileItLoads(Class<T> screen, Intent intent) {
        synchronized (Store.class) {
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            Activity gone = controller.get();
            controller.recreate();
            WindowManagerGlobal.getInstance().closeAll(gone.getActivityToken(), gone.getClass().getName(), "Activity");
            return controller.get();
        }
    }
}
