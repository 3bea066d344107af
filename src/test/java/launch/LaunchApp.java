package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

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
 * -Dclick=read_layout,agree goes on to the main screen. A tap on a label taps its nearest clickable
 * ancestor; a tap on a ListView/GridView row runs the list's item click. A step idname=text types
 * the text into the shown EditText with that id name; {code} and {captcha} stand for the last
 * login code and captcha text the stand-in printed (the text the user reads); a text ending in \\n
 * is followed by the Enter key (a search field's search); into a DatePicker, a day yyyy-MM-dd. A tap on a
 * container with no listener lands on the first clickable view inside it. A step "am start a.B k=v" opens a.B on top of
 * the running app, as `am start` would, with the extras given (separated by spaces, in -Dextras form).
 * A step "@swipe" draws a finger up the screen by half its height ("@swipe=idname": up that view), to bring
 * what lies below the fold into view.
 *
 * As the host does, an implicit intent is resolved through the package manager, the app's own
 * services are created (started ones get onStartCommand, bound ones hand back their binder), and
 * each toast is printed as "toast: ...". The device's media player opens a stream the stand-in names; each
 * player's state is printed at the end ("media player: STARTED (playing) url").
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
    private static final PrintStream STDOUT = System.out;
    private static final Pattern READ = Pattern.compile("server: (login code for \\S+|captcha text) is (\\S+)");
    /** What the user read last in the stand-in's lines: "code" and "captcha". */
    private static final Map<String, String> read = new HashMap<>();
    private static final Map<String, Service> services = new HashMap<>();
    private static int toasts;
    /** The host's stack of screens, the ones shown (resumed), and the intent each was started with for a result. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final java.util.Set<Activity> shown = new java.util.HashSet<>();
    private static final Map<Activity, Intent> requests = new HashMap<>();
    /** The screen and the intent of the last chooser it asked a result of that no activity here answers. */
    private static Object[] picker;

    @BeforeClass
    public static void startLocalServer() throws java.io.IOException {
        // A tee of System.out keeps the login code and captcha text the stand-in prints.
        System.setOut(new PrintStream(STDOUT, true) {
            @Override
            public void println(String line) {
                super.println(line);
                Matcher m = READ.matcher(String.valueOf(line));
                if (m.find()) {
                    read.put(m.group(1).startsWith("captcha") ? "captcha" : "code", m.group(2));
                }
            }
        });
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
        System.setOut(STDOUT);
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
        // The device's player: a stream on the stand-in (a URL under -Dqcy.server) opens and plays, an hour long;
        // any other source is refused as before.
        String streams = System.getProperty("qcy.server", "");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> !streams.isEmpty()
                && String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource")).startsWith(streams)
                ? new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3600000, 0) : null);
        List<org.robolectric.shadows.ShadowMediaPlayer> players = new ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        bindableServices(app);
        Activity activity = follow(open(intent, null));
        // -Dclick: the user's taps, in order, each on the view with that id name or that text, in the
        // dialog on top if one shows, else on the screen; a screen it starts is opened in turn.
        // (a comma inside [ ], also one [ ] within another, belongs to a step's JSON arguments)
        for (String target : System.getProperty("click", "").split(",(?![^\\[\\]]*(?:\\[[^\\[\\]]*\\][^\\[\\]]*)*\\])")) {
            if (target.startsWith("@pick=")) {
                // the host's picker (a gallery or document chooser the app asked a result of) answers with that file
                if (picker == null) {
                    throw new IllegalStateException("no picker open: " + target);
                }
                File file = new File(target.substring("@pick=".length()));
                System.out.println("pick: " + file);
                shadowOf((Activity) picker[0]).receiveResult((Intent) picker[1], Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(file.getAbsoluteFile())));
                picker = null;
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            } else if (target.startsWith("am start ")) {
                // As `am start` while the app runs: the named screen opens on top of the running app, with the
                // step's extras (key=value or key:type=value, separated by spaces).
                String[] words = target.substring(9).trim().split(" +");
                Intent start = new Intent().setClassName(app, words[0]);
                putExtras(start, String.join(",", java.util.Arrays.copyOfRange(words, 1, words.length)));
                System.out.println("am start: " + words[0]);
                activity = follow(open(start, null));
            } else if (target.startsWith("@link=") || target.startsWith("@plugin=") || target.startsWith("@js=")) {
                // the shown web page's part, which the host's WebView plays on a device (no page runs here)
                web(activity, target);
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            } else if (target.equals("@allow")) {
                // the host's permission prompt answered "allow": the permissions the screen last asked for
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                if (asked == null) {
                    throw new IllegalStateException("no permission asked for: " + target);
                }
                System.out.println("allow: " + String.join(",", asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            } else if (target.equals("@swipe") || target.startsWith("@swipe=")) {
                // the user's finger drawn up the screen (or up the view with that id name), as to read on below the fold
                View on = activity.getWindow().getDecorView();
                on = target.equals("@swipe") ? on : find(on, target.substring("@swipe=".length()), false);
                if (on == null) {
                    throw new IllegalStateException("no view to swipe: " + target);
                }
                System.out.println("swipe: " + target);
                swipeUp(on);
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            } else if (target.startsWith("qcyzt://")) {
                // a link of the app's own scheme (as a web page or push hands it): the app's router opens it
                System.out.println("route: " + target);
                com.briterel.router.Router.getInstance().navigateByPath(activity, target);
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            } else if (!target.isEmpty()) {
                int eq = target.indexOf('=');
                String id = eq < 0 ? target : target.substring(0, eq);
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), id, eq > 0) : null;
                view = view != null ? view : find(activity.getWindow().getDecorView(), id, eq > 0);
                if (view == null) {
                    throw new IllegalStateException("no view to " + (eq < 0 ? "click: " : "type into: ") + target);
                }
                if (eq > 0) {
                    String text = typed(target.substring(eq + 1));
                    boolean enter = text.endsWith("\\n");
                    text = enter ? text.substring(0, text.length() - 2) : text;
                    System.out.println("type: " + id + "=" + text + (enter ? " and Enter" : ""));
                    if (view instanceof DatePicker) {
                        // a date picker is set to the day yyyy-MM-dd, as the user's turning of its wheels would
                        String[] day = text.split("-");
                        ((DatePicker) view).updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
                    } else {
                        ((EditText) view).setText(text);
                    }
                    if (enter) {
                        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                    }
                } else {
                    System.out.println("click: " + target);
                    tap(view);
                }
                runFor(Long.getLong("wait", 0));
                activity = follow(activity);
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        for (org.robolectric.shadows.ShadowMediaPlayer player : players) {
            Object source = player.getDataSource() == null ? null : org.robolectric.util.ReflectionHelpers.getField(player.getDataSource(), "dataSource");
            System.out.println("media player: " + player.getState() + (player.isReallyPlaying() ? " (playing) " : " ") + source);
        }
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("dialog on top:");
            print(top, "");
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File(System.getProperty("screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    /**
     * A step on the shown web page, as its WebView would take it. "@link=TEXT": the link with that text on the
     * page the WebView last loaded (read from its server or the assets) is tapped: its address goes to the
     * page's WebViewClient, else it is loaded. "@plugin=Service.action:[args]": the page's script calls that
     * action of the Cordova plug-in (cordova.exec), whose result is printed.
     */
    private static void web(Activity activity, String step) throws Exception {
        // {server}: the address of the server the page came from (the stand-in's, through -Dqcy.server)
        String arg = step.substring(step.indexOf('=') + 1).replace("{server}", System.getProperty("qcy.server", ""));
        if (step.startsWith("@plugin=")) {
            java.lang.reflect.Field field = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
            field.setAccessible(true);
            org.apache.cordova.CordovaWebView appView = (org.apache.cordova.CordovaWebView) field.get(activity);
            String[] call = arg.substring(0, arg.indexOf(':')).split("\\.");
            System.out.println("plugin: " + arg);
            appView.getPluginManager().getPlugin(call[0]).execute(call[1], new org.json.JSONArray(arg.substring(arg.indexOf(':') + 1)),
                    new org.apache.cordova.CallbackContext("launch", appView) {
                        @Override
                        public void sendPluginResult(org.apache.cordova.PluginResult result) {
                            System.out.println("plugin result: " + result.getStatus() + " " + result.getMessage());
                        }
                    });
            return;
        }
        android.webkit.WebView web = webView(activity.getWindow().getDecorView());
        if (step.startsWith("@js=")) {
            // "@js=name.method:text": the page's script calls that method of the object the app gave it (addJavascriptInterface)
            String[] call = arg.substring(0, arg.indexOf(':')).split("\\.");
            Object bridge = shadowOf(web).getJavascriptInterface(call[0]);
            System.out.println("js: " + arg);
            bridge.getClass().getMethod(call[1], String.class).invoke(bridge, arg.substring(arg.indexOf(':') + 1));
            return;
        }
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        if (url.startsWith("file:///android_asset/")) {
            try (java.io.InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
                html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } else {
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(arg) + "</a>").matcher(html);
        if (!link.find()) {
            throw new IllegalStateException("no link " + arg + " on " + url);
        }
        String href = java.net.URI.create(url).resolve(link.group(1).replace("&amp;", "&")).toString();
        System.out.println("link: " + arg + " -> " + href);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, href)) {
            web.loadUrl(href);
        }
    }

    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView && view.isShown()) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the activity of the intent as the host does (the one under it paused and stopped), then lets the
     * main looper run for -Dwait ms. request is the intent its caller started for a result, else null.
     */
    private static Activity open(Intent intent, Intent request) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            hide(stack.get(stack.size() - 1));
        }
        ActivityController<? extends Activity> controller = turn(Robolectric.buildActivity(type, intent).create());
        stack.add(controller);
        requests.put(controller.get(), request);
        // As on a device, an activity that finishes in onCreate (e.g. for want of its extras) is not started.
        if (!controller.get().isFinishing()) {
            serveServices();
            controller.start().postCreate(null).resume().visible();
            shown.add(controller.get());
        }
        runFor(Long.getLong("wait", 0));
        System.out.println("activity: " + type.getName() + (controller.get().isFinishing() ? " (finishing)" : ""));
        return controller.get();
    }

    /**
     * As the host does: the screen turns to the orientation the activity asks for (a landscape screen
     * asks in onCreate), and back to portrait for a screen that asks for none; the activity gets the
     * configuration change (created again unless it handles it).
     */
    private static ActivityController<? extends Activity> turn(ActivityController<? extends Activity> controller) {
        int asked = controller.get().getRequestedOrientation();
        boolean land = asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        boolean isLand = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (!controller.get().isFinishing() && land != isLand) {
            System.out.println("screen turns to " + (land ? "landscape" : "portrait"));
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        }
        return controller;
    }

    private static void hide(ActivityController<? extends Activity> controller) {
        if (shown.remove(controller.get())) {
            controller.pause().stop();
        }
    }

    /** As the host does: a finished screen goes; the one under it gets its result, if it asked for one, and shows again. */
    private static Activity settle() throws InterruptedException {
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            ActivityController<? extends Activity> done = stack.get(i);
            if (!done.get().isFinishing()) {
                continue;
            }
            hide(done);
            done.destroy();
            stack.remove(i);
            System.out.println("finished: " + done.get().getClass().getName());
            ActivityController<? extends Activity> back = stack.get(Math.max(i - 1, 0));
            if (i == stack.size() && !back.get().isFinishing()) {
                turn(back);
                back.restart();
                Intent request = requests.remove(done.get());
                if (request != null) {
                    shadowOf(back.get()).receiveResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                back.resume();
                shown.add(back.get());
                System.out.println("activity: " + back.get().getClass().getName() + " (back)");
                runFor(Long.getLong("wait", 0));
                i = stack.size();
            }
        }
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Opens, as the host does, each screen of this app that the current one started (up to five in a row),
     * then goes back past the finished ones, and again for what the one shown again starts.
     */
    private static Activity follow(Activity activity) throws Exception {
        for (int round = 0; round < 5; round++) {
            startedScreens(activity);
            activity = settle();
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                break;
            }
        }
        return activity;
    }

    private static Activity startedScreens(Activity activity) throws Exception {
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Each start is listed here too, with its request code (-1 when no result was asked for).
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent request = started != null && started.requestCode >= 0 ? next : null;
            if (next.getComponent() == null) {
                // An implicit intent: the activity that answers it, as the package manager resolves it.
                ResolveInfo answer = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (answer == null) {
                    System.out.println("it started: " + next + " (no activity answers it)");
                    if (request != null) {
                        picker = new Object[] {activity, request};
                    }
                    break;
                }
                System.out.println("it started: " + next + ", answered by " + answer.activityInfo.name);
                next = new Intent(next).setClassName(answer.activityInfo.packageName, answer.activityInfo.name);
            } else {
                System.out.println("it started: " + next.getComponent());
            }
            if (!next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                break;
            }
            activity = open(next, request);
        }
        return activity;
    }

    private static void runFor(long millis) throws InterruptedException {
        idle();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100));
            idle();
            Thread.sleep(100);
        }
    }

    /** Runs the main looper's due tasks one by one, serving the services they start and printing their toasts. */
    private static void idle() {
        serveServices();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            serveServices();
        }
        shadowOf(Looper.getMainLooper()).idle();
        serveServices();
    }

    /** The app's own services, created as the host does, each bound one handing back its binder. */
    private static void bindableServices(android.app.Application app) throws Exception {
        ServiceInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : declared == null ? new ServiceInfo[0] : declared) {
            Intent intent = new Intent().setClassName(app, info.name);
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name), intent).create().get();
            services.put(info.name, service);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        }
    }

    /** Delivers each start of one of the app's services (onStartCommand) and prints each new toast. */
    private static void serveServices() {
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Service service = start.getComponent() == null ? null : services.get(start.getComponent().getClassName());
            if (service != null) {
                service.onStartCommand(start, 0, 1);
            }
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The text of a typing step, {code} and {captcha} replaced by what the stand-in printed last. */
    private static String typed(String text) {
        for (String key : new String[] {"code", "captcha"}) {
            if (text.contains("{" + key + "}")) {
                if (!read.containsKey(key)) {
                    throw new IllegalStateException("the stand-in printed no " + key + " yet");
                }
                text = text.replace("{" + key + "}", read.get(key));
            }
        }
        return text;
    }

    /** A finger on the view: its nearest clickable ancestor, or the item click of the list row it sits in. */
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // a finger on a container with no listener lands on the first clickable view inside it
        View inside = clickableInside(view);
        (inside != null ? inside : view).performClick();
    }

    /** A finger put down low on the view, drawn up by half the screen in slow steps, held still, and lifted (no fling). */
    private static void swipeUp(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * 0.8f;
        float to = from - view.getRootView().getHeight() / 2f;
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        long up = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, to, 0));
    }

    private static View clickableInside(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = child.isShown() && child.isClickable() ? child : clickableInside(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with that id name (an EditText when typing), else, for a tap, with that text. */
    private static View find(View view, String target, boolean typing) {
        if (view.getId() != View.NO_ID && view.isShown() && (!typing || view instanceof EditText || view instanceof DatePicker)) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(target)) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (!typing && view instanceof TextView && view.isShown() && target.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target, typing);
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
