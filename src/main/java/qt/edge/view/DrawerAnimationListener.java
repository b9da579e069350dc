/*
 * Connects a drawer's settle animation to its state. It marks the drawer ANIMATING when the
 * animation starts and finishes the settle when the animation ends.
 */
package qt.edge.view;

import android.view.animation.Animation;

final class DrawerAnimationListener implements Animation.AnimationListener {
	
	final Drawer drawer;

	DrawerAnimationListener(final Drawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	public void onAnimationEnd(final Animation animation) {
		drawer.settleComplete();
	}
	
	@Override
	public void onAnimationRepeat(final Animation animation) {
		// NOP
	}
	
	@Override
	public void onAnimationStart(final Animation animation) {
		drawer.setState(DrawerState.ANIMATING);
	}
}
