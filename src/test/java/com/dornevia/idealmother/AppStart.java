/*
 * Drives the launched home screen through Robolectric's main looper and prints what it shows.
 * start builds the launcher activity, idles the clock, reports the open counter and the ad lines,
 * runs each tap and then destroys the activity. tap picks the window on top, clicks in it and
 * reports toasts, started activities, popups and dialogs. Every printAds call shares logsShown, so
 * each prints only the lines logged since the call before it.
 */
package com.dornevia.idealmother;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here (not a test: the suite leaves it out).
 * It launches the activity that the manifest marks MAIN/LAUNCHER, lets the app's clock run past
 * the 8-second ad timer and prints what the screen shows and what the ads did. -Dtaps=a,b,...
 * then taps views by their id name in turn (name:N taps item N of a list, from 0) and prints
 * what each tap led to; at the end the home screen is closed.
 * Run: mvn -q test -Dtest=AppStart [-Dtaps=btnGotoPartOne]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Index of the first ShadowLog entry not yet looked at; it only grows.
     */
    private int logsShown;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launch intent by reflection; setup() takes it through
        // create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity home = controller.get();
        System.out.println("== started " + launch.getComponent().getShortClassName());
        print(home.getWindow().getDecorView(), "  ");
        // Advancing the paused clock by 9 s runs every task posted with a delay up to 9000 ms, so
        // an 8000 ms ad timer fires; a task due at 10 s would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        System.out.println("== 9 s later, open counter in \"" + Constants.PREF_NAME + "\": "
                + app.getSharedPreferences(Constants.PREF_NAME, 0).getInt(Constants.CLICK_COUNTER, -1));
        printAds();

        String taps = System.getProperty("taps", "");
        // An empty property means no taps, because "".split(",") gives one empty name rather than
        // none.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            tap(home, tap.trim());
        }

        // The path is taken before destroy so that the line below can report whether closing the
        // screen removed the folder.
        File pdfDir = new File(Environment.getExternalStorageDirectory(), "pdfName");
        controller.pause().stop().destroy();
        System.out.println("== home screen closed; folder pdfName "
                + (pdfDir.exists() ? "holds " + Arrays.toString(pdfDir.list()) : "is gone"));
        printAds();
    }

    private void tap(Activity home, String tap) throws Exception {
        // "lv_popup_list:2" splits into the id name and position 2; a plain name gives one part
        // and a plain click.
        String[] parts = tap.split(":");
        int id = home.getResources().getIdentifier(parts[0], "id", home.getPackageName());
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The top showing window is searched, a popup before a dialog before the activity, so
        // after tapping menu_item_overflow the next name is looked for in the popup.
        View root = popup != null && popup.isShowing() ? popup.getContentView()
                : dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : home.getWindow().getDecorView();
        View view = root.findViewById(id);
        System.out.println("== tap " + tap);
        if (parts.length > 1) {
            AdapterView<?> list = (AdapterView<?>) view;
            int position = Integer.parseInt(parts[1]);
            // performItemClick needs a row view, so one is built from the adapter; the click
            // listener receives the position and the adapter's id for it.
            list.performItemClick(list.getAdapter().getView(position, null, list), position,
                    list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // idle runs the tasks already due without moving the clock, so whatever the click posted
        // has happened before the report.
        shadowOf(Looper.getMainLooper()).idle();

        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting keeps the same toast from being reported again after the next tap.
            ShadowToast.reset();
        }
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue of
        // activities this tap started.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            // A chooser carries its wrapped intent under EXTRA_INTENT, so both are printed, with
            // escapes decoded.
            System.out.println("  started " + Uri.decode(started.toUri(0) + (inner != null ? " with " + inner.toUri(0) : "")));
            // Only intents naming a class are built and printed; implicit ones, such as store
            // links, get only the line above.
            if (started.getComponent() != null) {
                Activity next = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
                print(next.getWindow().getDecorView(), "    ");
            }
        }
        popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("  popup:");
            print(popup.getContentView(), "    ");
        }
        dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        printAds();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have a negative one, for which getResourceEntryName would throw.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " | ") + (name != null ? "  [" + name + "]" : ""));
        } else if (view instanceof ImageView && name != null) {
            System.out.println(indent + "(icon)  [" + name + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A list with no row views yet is printed from its adapter, each row prefixed by its
            // position, such as "0: " for the first.
            if (group instanceof AdapterView && group.getChildCount() == 0) {
                AdapterView<?> list = (AdapterView<?>) group;
                for (int i = 0; i < list.getCount(); i++) {
                    print(list.getAdapter().getView(i, null, list), indent + i + ": ");
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private void printAds() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            // Other tags are skipped, but the index still moves past them.
            if (item.tag.equals("Ads") || item.tag.equals("adView")) {
                System.out.println("  ad: " + item.msg);
            }
        }
    }
}
