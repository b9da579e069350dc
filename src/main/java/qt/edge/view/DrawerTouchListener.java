/*
 * Feeds each touch on the drawer to its gesture detector, shifted right by contentWidth. When the
 * detector leaves a finger-up unhandled outside an animation, it posts the settle step.
 */
package qt.edge.view;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchListener implements View.OnTouchListener {
	
	final Drawer drawer;

	DrawerTouchListener(final Drawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		event.offsetLocation(drawer.contentWidth, 0);
		if (!drawer.gestureDetector.onTouchEvent(event)) {
			if (event.getAction() == MotionEvent.ACTION_UP && drawer.state != DrawerState.ANIMATING) {
				drawer.post(drawer.settleRunnable);
			}
		}
		return false;
	}
	
}
