/*
 * Covers the home screen: its three date buttons, the share button, the exit confirmation, the
 * credit notice and the rate prompt, whose counter is read back through DatabaseHelper.
 */
package com.galredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;

import app.adapters.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

    @Test
    public void datesOpenTheSportChoice() {
        Adim1 home = open(Adim1.class);
        assertEquals(day(-1), text(home, R.id.degera));
        assertEquals(day(0), text(home, R.id.degerb));
        assertEquals(day(1), text(home, R.id.degerc));
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3};
        // Button i opens the sport choice for day(i - 1): bt1 gives yesterday, bt2 today and bt3
        // tomorrow.
        for (int i = 0; i < 3; i++) {
            click(home, buttons[i]);
            assertEquals(day(i - 1), next(home, AdimSEC.class).getStringExtra("ligtarih"));
        }
        // Opening a date also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        assertEquals(SHARED, share(open(Adim1.class), R.id.butonb));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Adim1 home = open(Adim1.class);
        home.onBackPressed();
        assertEquals(home.getString(R.string.yazi1), message(dialog()));
        // The negative button only closes the dialog, and the screen keeps running.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!dialog().isShowing() && !home.isFinishing());
        home.onBackPressed();
        // Confirming exit calls System.exit, which would end the test JVM. A security manager that
        // allows everything but throws on exit captures the status, and finally restores the
        // previous manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            press(AlertDialog.BUTTON_POSITIVE);
            // Reached only if pressing the positive button did not try to exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void creditNotice() {
        open(Adim1.class, "krediok", "tamam");
        assertEquals("You earned credit.", message(dialog()));
    }

    @Test
    public void offlineStartsCountToTheRatePrompt() {
        // Offline, each start raises the stored counter: the first start leaves 2 and shows no
        // dialog, and the second shows the rate prompt.
        offline();
        Adim1 home = open(Adim1.class);
        assertEquals("2", sayac(home));
        assertNull(dialog());
        home = open(Adim1.class);
        assertEquals(home.getString(R.string.oyla), shadowOf(dialog()).getTitle().toString());
        // Either button stores 3, and only the positive one opens the store page.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("3", sayac(home));
        assertEquals(STORE, next(home, null).getDataString());
        // Setting the counter back to 2 makes the next start prompt again.
        home.db.updateSayac("2");
        home = open(Adim1.class);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("3", sayac(home));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static String sayac(Adim1 home) {
        Cursor cursor = new DatabaseHelper(home).querySayac();
        cursor.moveToFirst();
        return cursor.getString(1);
    }
}
