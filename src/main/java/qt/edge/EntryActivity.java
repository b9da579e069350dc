/*
 * Starts EdgeService through the application context and finishes at once, serving only as a
 * launch point.
 */
package qt.edge;

import android.app.Activity;
import android.os.Bundle;

public class EntryActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeService.start(getApplicationContext());
        finish();
    }
}
