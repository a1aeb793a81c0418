/*
 * Base class for the screen tests. It runs a fresh server around every test, makes background
 * loads run inline, and offers the user's steps (open a screen, click, press a dialog button,
 * press back) along with the checks that follow them. Most checks read the next started intent
 * from Robolectric's queue, so a test must consume intents in the order the screen starts them.
 */
package com.galredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.BetbahisServer;

/** What the screen tests share: the stand-in server and the steps a user takes. */
public abstract class Screens {
    /**
     * The store page for this package; SHARED puts the app's share prefix before it, as the share
     * buttons send it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.galredor";
    static final String SHARED = "Galredor Tips: " + STORE;
    protected BetbahisServer server;

    @Before
    public void startServer() throws Exception {
        server = BetbahisServer.start();
        // Background loads run at once, so a test sees their result after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** yyyy-MM-dd of today plus days, as the home screen shows it. */
    static String day(int days) {
        // Calendar.add rolls across month and year ends, so negative and positive offsets both
        // give valid dates.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what the app sees as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Opens a screen with extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras must come in pairs, and an odd count throws when the last name has no value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup drives create, start and resume, and idle then runs what they posted, including
        // the inline background loads.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens a screen whose load waits in the background while the screen is up, then runs it. */
    static <T extends Activity> T openThenLoad(Class<T> screen, String... extras) {
        List<Runnable> loads = new ArrayList<Runnable>();
        // Loads are queued rather than run while the screen starts, and exactly one is expected.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        T activity = open(screen, extras);
        assertEquals(1, loads.size());
        // The inline executor is restored before the load runs, so anything that load starts also
        // runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loads.get(0).run();
        idle();
        return activity;
    }

    static void back(Activity activity) {
        // Sends the key event rather than calling onBackPressed, so the screen's onKeyDown
        // handling is what gets tested.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The back button (butona) and the back key both go to the previous screen on this date;
     * butonb shares the app.
     */
    static void assertBackAndShare(Activity activity, Class<?> previous, String ligtarih) {
        // Each next call takes one intent off the queue, so the butona intent must be read before
        // share and back add theirs.
        click(activity, R.id.butona);
        assertEquals(ligtarih, next(activity, previous).getStringExtra("ligtarih"));
        assertEquals(SHARED, share(activity, R.id.butonb));
        back(activity);
        assertEquals(ligtarih, next(activity, previous).getStringExtra("ligtarih"));
    }

    /** Clicks the share button and returns the text sent. */
    static String share(Activity activity, int id) {
        click(activity, id);
        // No class is checked because the send intent is implicit and has no component.
        Intent send = next(activity, null);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen started next, checked against the class it should be, if one is given. */
    static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent; when nothing was started it returns null, and
        // getComponent then throws if a class is given.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** The alert shown last, leaving the progress dialogs aside; null when none was. */
    static AlertDialog dialog() {
        AlertDialog latest = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is excluded by type, and the loop keeps
            // the last match in show order.
            if (shown instanceof AlertDialog && !(shown instanceof ProgressDialog)) {
                latest = (AlertDialog) shown;
            }
        }
        return latest;
    }

    static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into the text null.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Whether an alert with this message was shown. */
    static boolean shown(String message) {
        // Searches every alert shown in this test, including ones already dismissed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && message.equals(message((AlertDialog) shown))) {
                return true;
            }
        }
        return false;
    }

    static void press(int button) {
        // Acts on dialog(), the latest alert, and then runs what the click posted.
        dialog().getButton(button).performClick();
        idle();
    }

    /** The texts of the list's rows. */
    static String rows(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row, and its degera text is read.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.degera);
            texts.append(row.getText()).append('\n');
        }
        return texts.toString();
    }

    /**
     * Clicks a row until it has opened both the ad screen, given hangi, and the detail screen,
     * which it picks at random; returns the two intents.
     */
    static Intent[] adAndDetail(Activity activity, int position, String hangi, Class<?> detail) {
        Intent ad = null, shown = null;
        // Allows up to 40 clicks. A row that keeps opening the same screen leaves the other intent
        // null, and a null ad fails on getStringExtra.
        for (int i = 0; i < 40 && (ad == null || shown == null); i++) {
            row(activity, position);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            if (opened.getComponent().getClassName().equals(Ads.class.getName())) {
                ad = opened;
            } else {
                assertEquals(detail.getName(), opened.getComponent().getClassName());
                shown = opened;
            }
        }
        assertEquals(hangi, ad.getStringExtra("hangi"));
        return new Intent[] {ad, shown};
    }

    /** Waits for the flag of a row of the list to load. */
    static void assertFlag(Activity activity, int position) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list_view);
        ImageView flag = list.getAdapter().getView(position, null, list).findViewById(R.id.bayrak);
        // The loader answers on its own threads, in batches that wait on the clock.
        for (int wait = 0; wait < 100 && flag.getDrawable() == null; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(flag.getDrawable());
    }

    /** Clicks a row of the list. */
    static void row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // performClick on the row view reaches only a listener set on that view, not the
        // ListView's item click listener.
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }
}
