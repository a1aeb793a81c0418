/*
 * Drives the football screens with the server's data: the league list for a date, the league
 * search, a league's matches, the ad screen and the prediction screen. Each test opens a screen
 * with extras, performs clicks or dialog presses, and checks the extras of the screen started
 * next, so the extra names used here are what the screens pass to each other.
 */
package com.galredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FootballTest extends Screens {
    /**
     * Name, value pairs in one array: even indexes are extra names and odd ones their values, used
     * both to open screens and to check what a match row passes on.
     */
    static final String[] MATCH = {"ligseo", "premier-league", "ligisim", "Premier League",
            "ligtarih", day(0), "ligresim", "gb.png", "macsaat", "17:30", "mactakim", "Liverpool - Everton",
            "macoran1", "1.50", "macoranx", "4.20", "macoran2", "6.00", "mactahmin", "1", "maclink", "liv-eve"};

    static void assertMatch(Intent intent) {
        // The extra name is the assertion message, so a failure names the key; extras that a
        // screen adds beyond these pairs are not checked.
        for (int i = 0; i < MATCH.length; i += 2) {
            assertEquals(MATCH[i], MATCH[i + 1], intent.getStringExtra(MATCH[i]));
        }
    }

    @Test
    public void leaguesWithFlagsOpenTheirMatches() throws Exception {
        Adim2 leagues = open(Adim2.class, "ligtarih", day(0));
        assertEquals(day(0), text(leagues, R.id.header_text));
        assertEquals("Premier League\nLa Liga\n", rows(leagues));
        // Row 1 is La Liga, and its flag must load before its click is checked.
        assertFlag(leagues, 1);
        row(leagues, 1);
        Intent matches = next(leagues, Adim3.class);
        assertEquals("La Liga la-liga " + day(0) + " es.png", matches.getStringExtra("ligisim") + " "
                + matches.getStringExtra("ligseo") + " " + matches.getStringExtra("ligtarih") + " "
                + matches.getStringExtra("ligresim"));
    }

    @Test
    public void noLeaguesGoBackToTheSportChoice() {
        // Tomorrow has no leagues, so the screen forwards at once to the sport choice with sonucne
        // sonradene.
        Adim2 leagues = open(Adim2.class, "ligtarih", day(1));
        Intent choice = next(leagues, AdimSEC.class);
        assertEquals("sonradene " + day(1), choice.getStringExtra("sonucne") + " " + choice.getStringExtra("ligtarih"));
    }

    @Test
    public void leagueSearchDialog() {
        Adim2 leagues = open(Adim2.class, "ligtarih", day(0));
        click(leagues, R.id.butonc);
        // Pressing OK on the empty search box shows the yazi17 toast and starts nothing.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(leagues.getString(R.string.yazi17), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(leagues).getNextStartedActivity());
        click(leagues, R.id.butonc);
        ((EditText) shadowOf(dialog()).getView()).setText("liga");
        press(AlertDialog.BUTTON_POSITIVE);
        Intent search = next(leagues, AdimARA.class);
        assertEquals("liga " + day(0), search.getStringExtra("aradeger") + " " + search.getStringExtra("ligtarih"));
    }

    @Test
    public void leagueButtonsBackAndNotices() {
        offline();
        // Offline and with sonucne evet, both the ayrintiyok notice and the connection notice are
        // shown.
        Adim2 leagues = open(Adim2.class, "ligtarih", day(0), "sonucne", "evet");
        assertTrue(shown(leagues.getString(R.string.ayrintiyok)));
        assertTrue(shown(leagues.getString(R.string.yazibaglanti)));
        assertBackAndShare(leagues, AdimSEC.class, day(0));
    }

    @Test
    public void leagueSearchResults() throws Exception {
        // Of today's two leagues, only Premier League matches the term league.
        AdimARA found = open(AdimARA.class, "ligtarih", day(0), "aradeger", "league");
        assertEquals("Premier League\n", rows(found));
        assertFlag(found, 0);
        row(found, 0);
        assertEquals("premier-league", next(found, Adim3.class).getStringExtra("ligseo"));
        click(found, R.id.butonc);
        ((EditText) shadowOf(dialog()).getView()).setText("liga");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("liga", next(found, AdimARA.class).getStringExtra("aradeger"));
        click(found, R.id.butona);
        assertEquals(day(0), next(found, AdimSEC.class).getStringExtra("ligtarih"));
        // The back key goes to the same sport choice as butona.
        back(found);
        next(found, AdimSEC.class);
        // A term with no match sends the user back with sonucne sonradene.
        found = open(AdimARA.class, "ligtarih", day(0), "aradeger", "bundesliga");
        assertEquals("sonradene", next(found, AdimSEC.class).getStringExtra("sonucne"));
    }

    @Test
    public void matchesOpenTheAdOrThePrediction() throws Exception {
        Adim3 matches = open(Adim3.class, "ligisim", "Premier League", "ligseo", "premier-league", "ligtarih", day(0));
        assertEquals("Premier League", text(matches, R.id.header_text));
        assertEquals("Liverpool - Everton\nLeeds - Fulham\n", rows(matches));
        assertFlag(matches, 0);
        // Both the ad intent and the detail intent must carry every MATCH pair.
        for (Intent opened : adAndDetail(matches, 0, "futbol", AdimDetay.class)) {
            assertMatch(opened);
        }
    }

    @Test
    public void matchButtonsAndBack() {
        Adim3 matches = open(Adim3.class, "ligisim", "La Liga", "ligseo", "la-liga", "ligtarih", day(0));
        // butonc reopens the matches screen for the same league.
        click(matches, R.id.butonc);
        Intent again = next(matches, Adim3.class);
        assertEquals("La Liga la-liga", again.getStringExtra("ligisim") + " " + again.getStringExtra("ligseo"));
        assertBackAndShare(matches, Adim2.class, day(0));
    }

    @Test
    public void adScreenClosesToTheDetail() {
        // MATCH plus hangi futbol, which makes the ad screen close into the football prediction
        // screen.
        String[] extras = Arrays.copyOf(MATCH, MATCH.length + 2);
        extras[MATCH.length] = "hangi";
        extras[MATCH.length + 1] = "futbol";
        Ads ad = open(Ads.class, extras);
        click(ad, R.id.kapat);
        assertMatch(next(ad, AdimDetay.class));
        ad = open(Ads.class, extras);
        back(ad);
        assertMatch(next(ad, AdimDetay.class));
        // An ad that loads after back opens no second detail screen.
        ad.interstitialAd.getAdListener().onAdLoaded();
        assertNull(shadowOf(ad).getNextStartedActivity());
        // With hangi diger, the ad closes into the other-sports detail screen instead.
        ad = open(Ads.class, "hangi", "diger", "kategori", "tennis", "ligtarih", day(0), "macsaat", "15:30",
                "mactakim", "Sinner - Alcaraz", "mactahmin", "Alcaraz", "ligseo", "x");
        click(ad, R.id.kapat);
        Intent detail = next(ad, AdimDigerDetay.class);
        assertEquals("tennis " + day(0) + " 15:30 Sinner - Alcaraz Alcaraz", detail.getStringExtra("kategori") + " "
                + detail.getStringExtra("ligtarih") + " " + detail.getStringExtra("macsaat") + " "
                + detail.getStringExtra("mactakim") + " " + detail.getStringExtra("mactahmin"));
        // Exactly five extras reach it: kategori, ligtarih, macsaat, mactakim and mactahmin, so
        // hangi and ligseo are dropped.
        assertEquals(5, detail.getExtras().size());
    }

    @Test
    public void predictionAndItsShares() {
        // The prediction loads in the background, so openThenLoad runs that single load after the
        // screen is up.
        AdimDetay detail = openThenLoad(AdimDetay.class, MATCH);
        assertEquals("Liverpool - Everton", text(detail, R.id.takim));
        assertEquals(day(0) + " - 17:30", text(detail, R.id.tahmintarih));
        assertEquals("Home win 3-1 Over 2.5 Liverpool in form", text(detail, R.id.tahmina) + " "
                + text(detail, R.id.tahminb) + " " + text(detail, R.id.tahminc) + " " + text(detail, R.id.tahmind));
        // Confirming the text share starts a chooser that wraps the ACTION_SEND intent with the
        // team names and all four prediction texts.
        click(detail, R.id.txt_kpaylas);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent chooser = next(detail, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Liverpool - Everton Result: Home win Score: 3-1 Goals: Over 2.5 Liverpool in form",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Confirming the app share sends the store link alone.
        click(detail, R.id.txt_upaylas);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, next(detail, null).getStringExtra(Intent.EXTRA_TEXT));
        click(detail, R.id.butona);
        Intent matches = next(detail, Adim3.class);
        assertEquals("Premier League premier-league " + day(0), matches.getStringExtra("ligisim") + " "
                + matches.getStringExtra("ligseo") + " " + matches.getStringExtra("ligtarih"));
        // The back key returns to the same league's matches as butona.
        back(detail);
        assertEquals("premier-league", next(detail, Adim3.class).getStringExtra("ligseo"));
    }
}
