/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which no registry these machines reach
 * serves. It hands everything on to the framework's Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the androidx class.
 */
public class AppCompatActivity extends Activity {
}
