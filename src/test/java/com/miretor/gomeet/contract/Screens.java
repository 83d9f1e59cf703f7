package com.miretor.gomeet.contract;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;

/** The contract and notice tests' way through the screens: login to the home screen, rows, picker results. */
class Screens {

    /** Logs the seed's subcontractor 张建国 in from the program's start; the home screen it opens. */
    static Activity home() {
        return StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
    }

    /** Taps a tab of the home screen's tab bar: 0 项目, 1 应用, 2 +, 3 消息, 4 我的. */
    static void tab(Activity home, int index) {
        AppDriver.tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(index));
    }

    /** Waits until a shown view (lists scrolled) has this text, and taps it or the row that holds it. */
    static void row(Activity a, String text) {
        View[] found = new View[1];
        Screens.waitFor(a, () -> {
            return (found[0] = find(a.getWindow().getDecorView(), text)) != null;
        });
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        View row = v.hasOnClickListeners() ? v : v.getParent() instanceof RecyclerView ? clickable(v) : null;
        if (row != null) {
            AppDriver.tap(row);
        } else {
            AppDriver.tap(a, text);
        }
    }

    /** Ticks the check box of the list row that shows this text. */
    static void check(Activity a, String text) {
        View[] found = new View[1];
        Screens.waitFor(a, () -> (found[0] = find(a.getWindow().getDecorView(), text)) != null);
        View v = found[0];
        while (!(v.getParent() instanceof android.widget.AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        AppDriver.tap(box(v));
    }

    private static View box(View v) {
        if (v instanceof android.widget.CompoundButton) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = box(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The row's view that listens for taps (a row's "item" view may sit beside its texts). */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** Waits as AppDriver.waitFor does, telling the screen's text when it gives up. */
    static void waitFor(Activity a, java.util.function.BooleanSupplier condition) {
        try {
            AppDriver.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + ": " + AppDriver.text(a), e);
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            // each row in its turn: rows may be as tall as the list
            for (int p = 0; p < ((RecyclerView) v).getAdapter().getItemCount(); p++) {
                ((RecyclerView) v).scrollToPosition(p);
                AppDriver.idle();
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View f = find(((ViewGroup) v).getChildAt(i), text);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().toString().trim().equals(text)
                && AppDriver.readable(v)) {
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

}
