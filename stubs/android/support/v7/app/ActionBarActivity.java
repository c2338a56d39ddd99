// Stand-in for the support library's appcompat ActionBarActivity, which no registry here serves.
// It hands on to support-v4's FragmentActivity; the platform theme gives the action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Unlike appcompat's, adds no getSupportActionBar.
 */
public class ActionBarActivity extends FragmentActivity {
}
