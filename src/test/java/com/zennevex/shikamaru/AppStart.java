/*
 * Runs the app once under Robolectric, either as a JUnit test or through main, and saves what its
 * last screen shows. start() launches the launcher activity and lets the main looper run. If a
 * route is given, it opens that route on top and runs the looper again. It then draws the chosen
 * activity's decor view into a PNG and writes an indented tree of the visible views to a text file
 * of the same base name under target/screens, also printing the tree. Launching, route opening and
 * looper running come from AppTestBase, and describe builds the tree text.
 */
package com.zennevex.shikamaru;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: starts the backend stand-in, creates the Application from the manifest,
 * opens the launcher (or the route in system property "route": an ARouter path or an app link)
 * and writes what the screen shows to target/screens/ (PNG and view tree).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * Runs the test class through JUnitCore so a capture can start without a test task, and exits
     * with 0 when it passed and 1 otherwise.
     */
    public static void main(String[] args) {
        // Set before runClasses so that the Robolectric runner it creates sees the setting.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        // runClasses prints nothing by itself, so each failure's trace goes to stderr here.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        // With the empty default no route is opened, only the launcher is captured, and the files
        // are named "launcher".
        String route = System.getProperty("route", "");
        Activity activity = startLauncher();
        // The "wait" property is in milliseconds with a default of 6000; runFor may run up to ten
        // seconds longer while requests are still under way.
        runFor(Long.getLong("wait", 6000));
        if (!route.isEmpty()) {
            // The route's activity replaces the launcher as the one drawn and described below.
            activity = open(route);
            runFor(Long.getLong("wait", 6000));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each run of characters outside A-Z, a-z and 0-9 becomes one underscore:
        // "/xiaolu/utils/mycollection" gives "_xiaolu_utils_mycollection", and so
        // "_xiaolu_utils_mycollection.png" and ".txt".
        String name = route.isEmpty() ? "launcher" : route.replaceAll("[^A-Za-z0-9]+", "_");
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, so a decor view that was never laid
        // out yields a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tree's first line is the activity's full class name, and describe appends one line
        // per visible view after it.
        StringBuilder tree = new StringBuilder(activity.getClass().getName()).append('\n');
        describe(root, 0, tree);
        try (FileWriter out = new FileWriter(new File(dir, name + ".txt"))) {
            out.write(tree.toString());
        }
        System.out.println(tree);
        System.out.println("screen written to " + new File(dir, name + ".png").getAbsolutePath());
    }

    /**
     * Skips a view that is invisible or gone along with its whole subtree. Each remaining view
     * adds one line: two spaces per depth, the simple class name, " #entry" when the id has a
     * resource entry, and the quoted text of a non-empty TextView. For example, a TextView with id
     * tv_title and text Hi at depth 2 gives "    TextView #tv_title "Hi"". ViewGroup children
     * follow in index order at depth + 1.
     */
    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id set in code has no resource entry, so getResourceEntryName throws and the line
            // is written without an id.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        // EditText and Button extend TextView, so their contents appear in the tree too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
