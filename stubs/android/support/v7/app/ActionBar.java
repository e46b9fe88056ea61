// Stand-in for the support library's action bar, with only b(): it hides the activity's own
// action bar, when there is one.
package android.support.v7.app;

import android.app.Activity;

public class ActionBar {

    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void b() {
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }
}
