package com.zalratec.demo_x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.reader.ReaderStandIn;

/**
 * The host of the start, not a test (surefire does not pick it up): starts a reader stand-in on
 * loopback for each tag file of -Dapp.tags (comma-separated), opens the launcher activity
 * -Dapp.activity that the manifest names, plays the user where -Dapp.connect=true (agrees to the
 * privacy dialog, types the first reader's address, or -Dapp.link, into the connect form and
 * presses Connect) and takes the steps of -Dapp.click (comma-separated, \, for a comma inside a step)
 * in turn: a text clicks the view showing it, #id clicks the view with that id, #id=value types the
 * value into it, and $1, $2 ... stand for the reader stand-ins' ports (in the gg.* settings too); then
 * it lets the screen run -Dapp.runMillis, its clock moving with the real one, prints the view tree of
 * the screen it ends on and saves target/screenshots/&lt;Activity&gt;.png. The app gets an external
 * storage folder and the permissions its manifest asks for, as on a device whose user granted them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        List<ReaderStandIn> readers = new ArrayList<>();
        for (String tags : System.getProperty("app.tags", "").split(",")) {
            ReaderStandIn reader = (tags.isEmpty() ? new ReaderStandIn("") : ReaderStandIn.load(Paths.get(tags))).start(0);
            readers.add(reader);
            System.out.println("Reader stand-in on 127.0.0.1:" + reader.getPort() + (tags.isEmpty() ? "" : " with " + tags));
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("gg.")) {
                System.setProperty(key, ports(System.getProperty(key), readers));
            }
        }
        ShadowEnvironment.addExternalDir("storage");
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        String name = System.getProperty("app.activity", "NavigationActivity");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        Intent launch = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.endsWith("." + name)) {
                launch = new Intent(main).setClassName(pkg, info.activityInfo.name);
            }
        }
        if (launch == null) {
            throw new IllegalArgumentException("No launcher activity " + name + " in the manifest");
        }
        Activity activity = open(launch);
        if (Boolean.getBoolean("app.connect")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle(300);
            }
            View form = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
            String link = System.getProperty("app.link", "");
            ((EditText) form.findViewById(R.id.tcp_param)).setText(link.isEmpty() ? "127.0.0.1:" + readers.get(0).getPort() : link);
            form.findViewById(R.id.connect_btn).performClick();
            idle(1000);
        }
        for (String step : System.getProperty("app.click", "").split("(?<!\\\\),")) {
            step = ports(step.trim().replace("\\,", ","), readers);
            if (step.startsWith("#") && step.contains("=")) {
                type(activity, step.substring(1, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else if (!step.isEmpty()) {
                activity = click(activity, step);
            }
        }
        idle(Long.getLong("app.runMillis", 1000));
        print(activity.getWindow().getDecorView(), "");
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        readers.forEach(ReaderStandIn::stop);
    }

    /** The text with $1, $2 ... replaced by the reader stand-ins' ports. */
    private static String ports(String text, List<ReaderStandIn> readers) {
        for (int i = readers.size(); i >= 1; i--) {
            text = text.replace("$" + i, String.valueOf(readers.get(i - 1).getPort()));
        }
        return text;
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    /**
     * Clicks the view showing the text, as a user would, and follows to the screen it opens; a
     * screen of another app (a file picker, a settings page) is only named.
     */
    private static Activity click(Activity activity, String text) throws Exception {
        View view = locate(activity, text);
        if (view == null) {
            throw new IllegalArgumentException("No view shows \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            System.out.println("Opened another app's screen: " + next);
            return activity;
        }
        return next == null ? activity : open(next);
    }

    /**
     * Types the value into the view with that id name.
     */
    private static void type(Activity activity, String id, String value) throws InterruptedException {
        View view = locate(activity, "#" + id);
        if (view == null) {
            throw new IllegalArgumentException("No view shows \"#" + id + "\" on " + activity.getClass().getSimpleName());
        }
        ((TextView) view).setText(value);
        idle(100);
    }

    /**
     * The view showing the text, or with the id of "#id", in the dialog on top if one is showing
     * and has it, else in the activity.
     */
    private static View locate(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = activity.getWindow().getDecorView();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : decor;
        View view = locate(activity, root, text);
        return view != null || root == decor ? view : locate(activity, decor, text);
    }

    private static View locate(Activity activity, View root, String text) {
        return text.startsWith("#") ? clickable(root.findViewById(activity.getResources().getIdentifier(text.substring(1), "id", activity.getPackageName())))
                : find(root, text);
    }

    /**
     * The view itself if it takes clicks, else its first descendant that does.
     */
    private static View clickable(View view) {
        if (view == null || view.isClickable() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null && found.isClickable()) {
                return found;
            }
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for that long, its clock moving with the real one. */
    private static void idle(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        long moved = 0;
        do {
            Thread.sleep(10);
            long now = System.currentTimeMillis() - start;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - moved));
            moved = now;
        } while (moved < millis);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            // An id made in code has no name.
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
