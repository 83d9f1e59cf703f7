/*
 * Finds every generated view binding by listing the compiled main classes beside this test's own
 * compiled classes, then calls each binding's static inflate through reflection under the app
 * theme. It tries the three-argument inflate first and falls back to the two-argument form that
 * view binding generates for layouts rooted in a merge tag. Every failure is collected by name and
 * reported together in one assertion, so one broken layout does not hide the others.
 */
package com.miretor.gomeet.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Each view binding of the build inflates its layout once, and its bind() finds every view it names, of its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app theme lets layouts resolve theme attributes during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        FrameLayout parent = new FrameLayout(app);
        File dir = new File(LayoutBindingTest.class.getResource("LayoutBindingTest.class").toURI()).getParentFile();
        // Swapping "test-classes" for "classes" turns this test's output directory into the same
        // package's directory among the main classes.
        File mainDir = new File(dir.getPath().replace("test-classes", "classes"));
        TreeSet<String> names = new TreeSet<>();
        for (String f : mainDir.list()) {
            // Drops ".class" (6 characters): "ActivityMainBinding.class" becomes
            // "ActivityMainBinding".
            if (f.endsWith("Binding.class")) names.add(f.substring(0, f.length() - 6));
        }
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(getClass().getPackage().getName() + "." + name);
            try {
                ViewBinding b;
                try {
                    b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    // A merge layout needs a real parent to attach to, so it gets a fresh
                    // FrameLayout.
                    b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(app));
                }
                if (b.getRoot() == null) failed.add(name + ": no root");
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                while (t.getCause() != null && t.getCause() != t) t = t.getCause();
                failed.add(name + ": " + t);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
