// Stand-in for the support library's activity base class, under the shortened name the app's
// activities extend. It keeps only g(), which hands out the action bar stand-in.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    public ActionBar g() {
        return new ActionBar(this);
    }
}
