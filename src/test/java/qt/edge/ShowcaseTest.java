/*
 * Drives the ShowcaseActivity that the service queues on launch. Back presses are ignored: the
 * activity stays open and the drawer stays shut. Once the activity is visible and left to run
 * until it finishes, the drawer opens, showcase_times rises from nothing stored to 1 and the
 * activity finishes.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import qt.edge.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

  @Test public void swipeOpensTheDrawerAndFadeCountsTheShowcase() {
    Phone.launch();
    // The activity is built from the intent the service started, so it sees the same extras.
    ActivityController<ShowcaseActivity> showcase = Robolectric.buildActivity(ShowcaseActivity.class,
        shadowOf(Phone.app()).getNextStartedActivity()).create().start().resume();
    showcase.get().onBackPressed();
    assertFalse(showcase.get().isFinishing());
    assertFalse(Phone.drawer().drawer.isOpened());

    // The showcase only proceeds after being made visible.
    showcase.visible();
    Phone.runUntilFinished(showcase.get());
    assertTrue(Phone.drawer().drawer.isOpened());
    assertEquals(1, PrefsUtils.getLongPref(Phone.app(), "showcase_times"));
    assertTrue(showcase.get().isFinishing());
  }
}
