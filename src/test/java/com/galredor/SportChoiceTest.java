/*
 * Covers the sport choice screen and the loading screen it opens for a sport that has not been
 * added for the date yet. The first pass checks that every sport goes to loading and then adds
 * that sport on the server itself. The second pass checks that each sport then opens its list
 * directly.
 */
package com.galredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.network.remote.json.parser.JsonFetcher;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SportChoiceTest extends Screens {
    /**
     * Parallel arrays: button i belongs to category i, and only index 0, football, uses birim
     * futbol while the rest use diger.
     */
    static final int[] SPORTS = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5};
    static final String[] CATEGORIES = {"futbol", "basketball", "tennis", "hockey", "baseball"};

    @Test
    public void sportsGoThroughLoadingUntilAdded() {
        AdimSEC choice = openThenLoad(AdimSEC.class, "ligtarih", day(0));
        assertEquals(day(0), text(choice, R.id.header_text));
        for (int i = 0; i < 5; i++) {
            click(choice, SPORTS[i]);
            Intent loading = next(choice, CTRLdiger.class);
            assertEquals(CATEGORIES[i], loading.getStringExtra("kategori"));
            assertEquals(i == 0 ? "futbol" : "diger", loading.getStringExtra("birim"));
            assertEquals(day(0), loading.getStringExtra("ligtarih"));
            // Sends the add request for this birim and category directly, so the choice screen
            // reopened below sees every sport as added.
            JsonFetcher.fetchJson("http://www.sportsdata.example/mobil/betbahis.php?tarih=" + day(0)
                    + "&gorev=" + loading.getStringExtra("birim") + "_ekle&hangi=" + CATEGORIES[i]);
        }
        choice = open(AdimSEC.class, "ligtarih", day(0));
        for (int i = 0; i < 5; i++) {
            click(choice, SPORTS[i]);
            Intent list = next(choice, i == 0 ? Adim2.class : AdimDiger.class);
            assertEquals(day(0), list.getStringExtra("ligtarih"));
            // The football league list gets no kategori, and the other lists get their category.
            assertEquals(i == 0 ? null : CATEGORIES[i], list.getStringExtra("kategori"));
        }
    }

    @Test
    public void homeShareBackAndNotices() {
        AdimSEC choice = open(AdimSEC.class, "ligtarih", day(0), "sonucne", "sonradene");
        // sonucne sonradene shows the yazi16 notice, and macyok below shows yazi10.
        assertEquals(choice.getString(R.string.yazi16), message(dialog()));
        click(choice, R.id.butona);
        next(choice, Adim1.class);
        assertEquals(SHARED, share(choice, R.id.butonb));
        // onBackPressed, like butona, opens home.
        choice.onBackPressed();
        next(choice, Adim1.class);
        choice = open(AdimSEC.class, "ligtarih", day(0), "sonucne", "macyok");
        assertEquals(choice.getString(R.string.yazi10), message(dialog()));
    }

    @Test
    public void loadingOpensTheListOnItsLastRow() {
        CTRLdiger loading = open(CTRLdiger.class, "ligtarih", day(0), "kategori", "futbol", "birim", "futbol");
        // The loading list shows today's football matches from every league before it forwards to
        // the league list.
        assertEquals("Liverpool - Everton\nLeeds - Fulham\nBarcelona - Sevilla\n", rows(loading));
        assertEquals(day(0), next(loading, Adim2.class).getStringExtra("ligtarih"));
        loading = open(CTRLdiger.class, "ligtarih", day(0), "kategori", "tennis", "birim", "diger");
        Intent list = next(loading, AdimDiger.class);
        assertEquals(day(0) + " tennis", list.getStringExtra("ligtarih") + " " + list.getStringExtra("kategori"));
        loading = open(CTRLdiger.class, "ligtarih", day(0), "kategori", "hockey", "birim", "diger");
        // Hockey has nothing today, so loading forwards to the sport choice with sonucne macyok.
        assertEquals("macyok", next(loading, AdimSEC.class).getStringExtra("sonucne"));
    }

    @Test
    public void loadingOfflineAndItsLateButtons() {
        offline();
        CTRLdiger loading = open(CTRLdiger.class, "ligtarih", day(1), "kategori", "hockey", "birim", "diger");
        // Offline, the connection notice shows, and the sport choice with macyok has already been
        // started.
        assertEquals(loading.getString(R.string.yazibaglanti), message(dialog()));
        assertEquals("macyok", next(loading, AdimSEC.class).getStringExtra("sonucne"));
        press(AlertDialog.BUTTON_POSITIVE);
        // Pressing the notice's button starts the sport choice again for the same date.
        assertEquals(day(1), next(loading, AdimSEC.class).getStringExtra("ligtarih"));
        View retry = loading.findViewById(R.id.butona);
        // The buttons are still hidden after 11 seconds and shown after 12, so their delay lies
        // between the two.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(retry.isShown() && loading.findViewById(R.id.butonb).isShown()
                && loading.findViewById(R.id.degera).isShown());
        // butona retries loading with the same category, and butonb and the back key both go to
        // the sport choice.
        click(loading, R.id.butona);
        assertEquals("hockey", next(loading, CTRLdiger.class).getStringExtra("kategori"));
        click(loading, R.id.butonb);
        next(loading, AdimSEC.class);
        back(loading);
        next(loading, AdimSEC.class);
    }
}
