package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. It is a support FragmentActivity, so the settings tabs can be
 * fragments.
 */
public class BaseActivity extends FragmentActivity {
}
