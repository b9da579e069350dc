/*
 * Checks that tapping the launcher icon starts EntryActivity, which asks for EdgeService to start
 * and finishes during create.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  @Test public void launcherIconStartsTheServiceAndFinishes() {
    Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), EntryActivity.class);
    EntryActivity activity = Robolectric.buildActivity(EntryActivity.class, home).create().get();
    // The activity finishes within create, before it would be shown.
    assertTrue(activity.isFinishing());
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(EdgeService.class.getName(), started.getComponent().getClassName());
  }
}
