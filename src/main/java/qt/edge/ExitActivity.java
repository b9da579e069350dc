/*
 * Dialog-only activity opened from the service's notification. Open replays the showcase, Cancel
 * just closes, and Exit broadcasts the EXIT action and stops EdgeService.
 */
package qt.edge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class ExitActivity extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(this, ShowcaseActivity.class));
            finish();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            finish();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Broadcast before stopping the service, so any activity that registered an
            // ExitReceiver finishes as well.
            sendBroadcast(new Intent("qt.edge.intent.action.EXIT"));
            EdgeService.stop(getApplicationContext());
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name) + " is running");
        builder.setMessage(R.string.usage_full);
        builder.setPositiveButton("Open", this);
        builder.setNegativeButton("Cancel", this);
        builder.setNeutralButton("Exit", this);
        Dialog d = builder.show();
        // Dismissing the dialog any other way, such as with back or an outside touch, also
        // finishes the activity so it does not linger without its dialog.
        d.setOnDismissListener(this);
    }

    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
