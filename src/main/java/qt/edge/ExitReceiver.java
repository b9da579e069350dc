/*
 * Finishes the activity passed to its constructor when it receives the EXIT broadcast that
 * ExitActivity sends. Intents with any other action are ignored.
 */
package qt.edge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ExitReceiver extends BroadcastReceiver {
    private Activity activity;

    public ExitReceiver(Activity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if ("qt.edge.intent.action.EXIT".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
