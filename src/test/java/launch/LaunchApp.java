package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: does the host's part and no more. Robolectric creates the Application
 * named in the manifest; this opens the LAUNCHER activity (or the one named by -Dactivity=...,
 * with the extras of -Dextras), idles the main looper, prints the view tree and writes
 * target/screen.png.
 *
 * -Dextras=key=value,key:type=value,... : a plain key gives a String extra; the type int, long,
 * float, double or boolean gives that primitive; any other type is a class name and the value
 * is JSON built into it with Gson (a Parcelable or Serializable extra), and [class makes the
 * JSON array an ArrayList of it (a Parcelable list for Parcelable items), e.g.
 * data:com.velrodor.sdk.market.UPMarketData={"code":"600519","setCode":1} or
 * noteStocks:[java.lang.String=["SH600519"]. A comma starts the next extra only where
 * key= or key:type= follows it, so JSON may hold commas.
 *
 * A screen that the opened one starts is opened in turn, as the host would (Robolectric only
 * records the start). -Dclick=a,b taps, in order, the view with that id name or text (in the
 * dialog on top, else on the screen), e.g. the splash screen's consent:
 * -Dclick=read_layout,agree goes on to the main screen.
 *
 * With -Dqcy.server=local it first starts the stand-in server (stubs/server) and points the
 * app's hosts at it; -Dwait=ms keeps the main looper running while answers come in.
 *
 * mvn test -Dtest=LaunchApp [-Dactivity=fully.qualified.Activity] [-Dextras=k=v,k:type=v] [-Dclick=id,text] [-Dqcy.server=local] [-Dwait=ms]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static server.LocalServer localServer;

    @BeforeClass
    public static void startLocalServer() throws java.io.IOException {
        if ("local".equals(System.getProperty("qcy.server"))) {
            localServer = server.LocalServer.start(Integer.getInteger("qcy.server.port", 0));
            System.setProperty("qcy.server", localServer.url());
        }
    }

    @AfterClass
    public static void stopLocalServer() {
        if (localServer != null) {
            localServer.stop();
        }
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
            if (found.isEmpty()) {
                throw new IllegalStateException("no LAUNCHER activity in the manifest: name one with -Dactivity=");
            }
            name = found.get(0).activityInfo.name;
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setClassName(app, name);
        putExtras(intent, System.getProperty("extras", ""));
        System.out.println("application: " + app.getClass().getName());
        Activity activity = follow(open(intent));
        // -Dclick: the user's taps, in order, each on the view with that id name or that text, in the
        // dialog on top if one shows, else on the screen; a screen it starts is opened in turn.
        for (String target : System.getProperty("click", "").split(",")) {
            if (!target.isEmpty()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), target) : null;
                view = view != null ? view : find(activity.getWindow().getDecorView(), target);
                if (view == null) {
                    throw new IllegalStateException("no view to click: " + target);
                }
                System.out.println("click: " + target);
                view.performClick();
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File(System.getProperty("screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    /** Opens the activity of the intent as the host does, then lets the main looper run for -Dwait ms. */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // As on a device, an activity that finishes in onCreate (e.g. for want of its extras) is not started.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        runFor(Long.getLong("wait", 0));
        System.out.println("activity: " + type.getName() + (controller.get().isFinishing() ? " (finishing)" : ""));
        return controller.get();
    }

    /** Opens, as the host does, each screen of this app that the current one started (up to five in a row). */
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("it started: " + next.getComponent());
            if (!next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                break;
            }
            activity = open(next);
        }
        return activity;
    }

    private static void runFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static View find(View view, String target) {
        if (view.getId() != View.NO_ID && view.isShown()) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(target)) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && view.isShown() && target.contentEquals(((TextView) view).getText())) {
            return (View) (view.getParent() instanceof View && !view.isClickable() ? view.getParent() : view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static void putExtras(Intent intent, String extras) throws ClassNotFoundException {
        for (String pair : extras.split(",(?=[\\w.]+(:[\\w.$\\[]+)?=)")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            int colon = key.indexOf(':');
            String type = colon < 0 ? "" : key.substring(colon + 1);
            key = colon < 0 ? key : key.substring(0, colon);
            if (type.isEmpty()) {
                intent.putExtra(key, value);
            } else if (type.equals("int")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (type.equals("long")) {
                intent.putExtra(key, Long.parseLong(value));
            } else if (type.equals("float")) {
                intent.putExtra(key, Float.parseFloat(value));
            } else if (type.equals("double")) {
                intent.putExtra(key, Double.parseDouble(value));
            } else if (type.equals("boolean")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                boolean list = type.startsWith("[");
                Class<?> item = Class.forName(list ? type.substring(1) : type);
                Object object = new Gson().fromJson(value, list ? TypeToken.getParameterized(ArrayList.class, item).getType() : item);
                if (list && Parcelable.class.isAssignableFrom(item)) {
                    intent.putParcelableArrayListExtra(key, (ArrayList<Parcelable>) object);
                } else if (object instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) object);
                } else {
                    intent.putExtra(key, (Serializable) object);
                }
            }
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
