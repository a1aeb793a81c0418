/*
 * Checks that a fresh DatabaseHelper returns the initial ad and counter rows, and that values
 * written through it are what a second helper on the same application reads.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void copiedOnceThenReadAndWritten() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals("standin-banner standin-square standin-interstitial", row(db.queryAds(), 3));
        assertEquals("1", row(db.querySayac(), 1));
        db.updateAds("b", "k", "g");
        db.updateSayac("2");
        // A second helper must see the updates, not a newly copied database.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals("b k g", row(db.queryAds(), 3));
        assertEquals("2", row(db.querySayac(), 1));
    }

    private static String row(Cursor cursor, int columns) {
        cursor.moveToFirst();
        // Column 0 is skipped, and columns 1 up to columns are joined with single spaces, so three
        // ad columns give "b k g".
        StringBuilder values = new StringBuilder(cursor.getString(1));
        for (int i = 2; i <= columns; i++) {
            values.append(' ').append(cursor.getString(i));
        }
        cursor.close();
        return values.toString();
    }
}
