/*
 * Turns gesture-detector callbacks into drawer state changes. A down in READY records which way
 * the gesture will move the drawer, scrolls track an offset clamped to the content width, and a
 * fling picks the direction and posts the settle step.
 */
package qt.edge.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DrawerGestureListener implements GestureDetector.OnGestureListener {
	
	final Drawer drawer;

	DrawerGestureListener(final Drawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	public boolean onDown(final MotionEvent e) {
		if (drawer.state == DrawerState.READY) {
			drawer.resetOffset();
			/*
			 * get closing state of initialization
			 */
			drawer.closing = drawer.isOpened();
		}
		return true;
	}
	
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		if (drawer.state != DrawerState.ANIMATING) {
			drawer.setState(DrawerState.FLING);
			// A leftward fling (negative velocityX) closes the drawer and any other fling opens
			// it, whatever the current offset.
			drawer.closing = velocityX < 0;
			drawer.post(drawer.settleRunnable);
		}
		return true;
	}
	
	@Override
	public void onLongPress(final MotionEvent e) {
		// NOP
	}
	
	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		if (drawer.state != DrawerState.ANIMATING) {
			// The first scroll of a gesture sets the starting offset: -contentWidth when opening
			// from closed, 0 when closing from open.
			if (drawer.state == DrawerState.READY) {
				// opening
				if (!drawer.closing) {
					drawer.showContent();
					drawer.offset = -drawer.contentWidth;
				} else {
					drawer.offset = 0;
				}
			} else {
				drawer.offset -= distanceX;
				// Clamp to [-contentWidth, 0]; e.g. with contentWidth 200, offset -190 and
				// distanceX 30 gives -220, clamped to -200.
				drawer.offset = drawer.offset < -drawer.contentWidth ?
						-drawer.contentWidth : (drawer.offset > 0 ? 0 : drawer.offset);
			}
			drawer.invalidate();
			drawer.setState(DrawerState.SCROLLING);
		}
		return true;
	}
	
	@Override
	public void onShowPress(final MotionEvent e) {
		// NOP
	}
	
	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return true;
	}
}
