/*
 * Hosts a drawer in its own overlay window and ties window focus to the drawer state. The window
 * starts not focusable, so keys go elsewhere. Opening the drawer clears that flag so the back key
 * reaches it, and closing sets the flag again. A back-key release or a touch outside the window
 * closes the drawer with animation. Enabling or disabling the overlay passes the state to every
 * descendant view.
 */
package qt.edge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import qt.edge.R;

/**
 * overlay window hosting the drawer
 */
public class DrawerOverlay extends FrameLayout implements DrawerListener {
	
	public WindowManager.LayoutParams windowParams;
	public Drawer drawer;
	
	public DrawerOverlay(final Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.drawer, this);
		drawer = (Drawer) this.findViewById(R.id.drawer);
		drawer.setDrawerListener(this);
		
		// FLAG_WATCH_OUTSIDE_TOUCH delivers touches outside this wrap-content window as
		// ACTION_OUTSIDE, while FLAG_NOT_TOUCH_MODAL lets those touches also reach the windows
		// behind.
		windowParams = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);
		windowParams.alpha = 1.0f;
		windowParams.gravity = Gravity.LEFT;
	}

	/** recursively set the enabled state of all children */

	private static void setChildrenEnabled(final ViewGroup viewGroup, final boolean enabled) {
		// Recurses depth-first so nested groups get the same enabled state.
		for (int i = 0; i < viewGroup.getChildCount(); ++i) {
			final View child = viewGroup.getChildAt(i);
			child.setEnabled(enabled);
			if (child instanceof ViewGroup) {
				setChildrenEnabled((ViewGroup) child, enabled);
			}
		}
	}

	private void updateWindow() {
		// Pushes the changed windowParams to the window manager; this view must already be added
		// to a window.
		getWindowManager().updateViewLayout(this, windowParams);
	}

	/**
	 * toggle window focusability when the drawer opens or closes
	 */

	@Override
	public final void onDrawerOpened() {
		windowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		updateWindow();
	}
	
	@Override
	public void onDrawerClosed(final Drawer drawer) {
		windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		updateWindow();
	}
	
	/** override methods */
	
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// Only the back key's release is consumed; its press and all other keys go on to normal
		// dispatch.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			drawer.setOpened(false, true);
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	public WindowManager getWindowManager() {
		return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	}
	
	/** close drawer when touch outside */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			drawer.setOpened(false, true);
		} else {
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	/**
	 * fill enabled attribute of every child
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		setChildrenEnabled(this, enabled);
	}
}
