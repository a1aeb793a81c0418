/*
 * Covers the screens for sports other than football: the match list for a category and date, the
 * tip screen, and the retry screen that forwards its extras to the matches screen. Each step
 * checks the extras of the screen started next.
 */
package com.galredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherSportsTest extends Screens {

    /**
     * Joins five extras with single spaces in a fixed order, and a missing extra shows as null.
     */
    static String tip(Intent intent) {
        return intent.getStringExtra("kategori") + " " + intent.getStringExtra("ligtarih") + " "
                + intent.getStringExtra("macsaat") + " " + intent.getStringExtra("mactakim") + " "
                + intent.getStringExtra("mactahmin");
    }

    @Test
    public void matchesOpenTheAdOrTheTip() {
        AdimDiger list = open(AdimDiger.class, "ligtarih", day(0), "kategori", "basketball");
        assertEquals(day(0), text(list, R.id.header_text));
        assertEquals("Lakers - Celtics\nBulls - Knicks\n", rows(list));
        // Row 1 of today's basketball list is Bulls - Knicks, and the ad screen and the tip screen
        // must both get its tip.
        for (Intent opened : adAndDetail(list, 1, "diger", AdimDigerDetay.class)) {
            assertEquals("basketball " + day(0) + " 22:00 Bulls - Knicks Over 210.5", tip(opened));
        }
    }

    @Test
    public void noMatchesGoBackToTheSportChoice() {
        // Tennis has no matches tomorrow, so the list forwards at once to the sport choice with
        // sonucne sonradene.
        AdimDiger list = open(AdimDiger.class, "ligtarih", day(1), "kategori", "tennis");
        Intent choice = next(list, AdimSEC.class);
        assertEquals("sonradene " + day(1), choice.getStringExtra("sonucne") + " " + choice.getStringExtra("ligtarih"));
    }

    @Test
    public void listButtonsBackAndNotices() {
        offline();
        AdimDiger list = open(AdimDiger.class, "ligtarih", day(-1), "kategori", "hockey", "sonucne", "evet");
        assertTrue(shown(list.getString(R.string.ayrintiyok)));
        assertTrue(shown(list.getString(R.string.yazibaglanti)));
        // butonc reopens the list with the same date and category but without sonucne, hence the
        // null.
        click(list, R.id.butonc);
        Intent again = next(list, AdimDiger.class);
        assertEquals(day(-1) + " hockey null", again.getStringExtra("ligtarih") + " "
                + again.getStringExtra("kategori") + " " + again.getStringExtra("sonucne"));
        assertBackAndShare(list, AdimSEC.class, day(-1));
    }

    @Test
    public void tipAndItsShares() {
        // Unlike the football detail, this screen is checked right after open, and its texts equal
        // the extras it was given.
        AdimDigerDetay detail = open(AdimDigerDetay.class, "kategori", "tennis", "ligtarih", day(0),
                "macsaat", "15:30", "mactakim", "Sinner - Alcaraz", "mactahmin", "Alcaraz");
        assertEquals("Sinner - Alcaraz", text(detail, R.id.takim));
        assertEquals(day(0) + " - 15:30", text(detail, R.id.tahmintarih));
        assertEquals("Alcaraz", text(detail, R.id.tahmina));
        click(detail, R.id.txt_kpaylas);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent chooser = next(detail, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the teams followed by Result: and the tip.
        assertEquals("Sinner - Alcaraz Result: Alcaraz", send.getStringExtra(Intent.EXTRA_TEXT));
        click(detail, R.id.txt_upaylas);
        // Cancelling the app share dialog starts nothing.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(detail, R.id.txt_upaylas);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, next(detail, null).getStringExtra(Intent.EXTRA_TEXT));
        click(detail, R.id.butona);
        Intent list = next(detail, AdimDiger.class);
        assertEquals("tennis " + day(0), list.getStringExtra("kategori") + " " + list.getStringExtra("ligtarih"));
        // The back key returns to the same category's list as butona.
        back(detail);
        assertEquals("tennis", next(detail, AdimDiger.class).getStringExtra("kategori"));
    }

    @Test
    public void retryScreenForwardsItsExtras() {
        // Six name, value pairs, all of which must reach the matches screen unchanged.
        String[] extras = {"katno", "7", "titlerss", "t", "descrss", "d", "linkrss", "l", "resimrss", "r",
                "tarihrss", day(0)};
        InternetKontrol retry = open(InternetKontrol.class, extras);
        click(retry, R.id.butona);
        Intent matches = next(retry, Adim3.class);
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], matches.getStringExtra(extras[i]));
        }
        // The retry screen finishes itself after forwarding.
        assertTrue(retry.isFinishing());
    }
}
