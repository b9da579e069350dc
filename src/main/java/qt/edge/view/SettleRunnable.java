/*
 * Chooses where the drawer comes to rest and animates it there, with open at offset 0 and closed
 * at -contentWidth. A drag settles at whichever end is nearer, a fling continues to its target,
 * and other states run the full distance. The animation listener finishes the settle, or the
 * settle finishes at once when the duration truncates to zero.
 */
package qt.edge.view;

import android.view.animation.TranslateAnimation;

final class SettleRunnable implements Runnable {
	
	final Drawer drawer;
	
	SettleRunnable(final Drawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	public void run() {
		final float start, end;
		/*
		 * 2-options: 0 <--> -contentWidth
		 */
		if (!drawer.closing) {
			start = -drawer.contentWidth;
			end = 0;
		} else {
			start = 0;
			end = -drawer.contentWidth;
		}
		
		float from, to;
		// scrolling: settle to the nearer end, flipping closing when that is the start
		if (drawer.state == DrawerState.SCROLLING) {
			if (Math.abs(drawer.offset - start) < Math.abs(drawer.offset - end)) {
				drawer.closing = !drawer.closing;
				from = drawer.offset;
				to = start;
			} else {
				from = drawer.offset;
				to = end;
			}
		}
		// flinging: animate from the current offset to the end
		else if (drawer.state == DrawerState.FLING) {
			from = drawer.offset;
			to = end;
		} else {
			from = start;
			to = end;
		}
		
		// Duration scales with distance, 400 ms for the full width; e.g. 50 of a 200 width gives
		// 100 ms.
		int duration = (int) (400.0F * Math.abs(to - from) / drawer.contentWidth);
		final TranslateAnimation animation = duration == 0 ? null : new TranslateAnimation(from, to, 0, 0);
		if (animation != null) {
			animation.setDuration(duration);
			animation.setAnimationListener(drawer.animationListener);
		}
		if (animation != null) {
			drawer.startAnimation(animation);
		} else {
			drawer.settleComplete();
		}
	}
}
