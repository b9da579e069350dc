package qt.edge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import qt.edge.R;

/**
 * custom drawer view
 */
@SuppressLint("ClickableViewAccessibility")
public class Drawer extends RelativeLayout {

	public Drawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setState(DrawerState.READY);
		this.gestureDetector = new GestureDetector(context, gestureListener);
		// With long press enabled, GestureDetector stops reporting scrolls once a long press
		// fires, so a slow held drag would stall.
		gestureDetector.setIsLongpressEnabled(false);
	}
	
	/**
	 * on settle complete, update state, notify listener
	 */
	final void settleComplete() {
		// Clearing the translation makes dispatchDraw draw untranslated until resetOffset marks it
		// active again.
		translation = null;
		
		setState(DrawerState.READY);

		if (closing) {
			hideContent();
		} else {
			showContent();
		}
		
		if (drawerListener != null) {
			if (closing) {
				drawerListener.onDrawerClosed(this);
			} else {
				drawerListener.onDrawerOpened();
			}
		}
	}

	/**
	 * set drawer open
	 */
	final void showContent() {
		if (!isOpened()) {
			contentView.setVisibility(VISIBLE);
			handleView.setBackgroundResource(R.drawable.handle_bg);
			patchView.setBackgroundResource(R.color.drawer_color);
		}
	}

	/**
	 * hide drawer
	 */
	private void hideContent() {
		contentView.setVisibility(GONE);
		handleView.setBackgroundResource(R.drawable.handle_bg_hide);
		patchView.setBackgroundResource(R.color.drawer_color_hide);
		// A closed drawer sits one content width to the left, so the next open drag starts from
		// -contentWidth.
		offset = -contentWidth;
	}

	final void resetOffset() {
		// NaN is non-null but unequal to every float, so the next draw in an active state always
		// applies a translation.
		translation = Float.NaN;
	}
	
	/**
	 * update state
	 */
	final void setState(final DrawerState state) {
		this.state = state;
	}
	
	public final boolean isOpened() {
		return contentView.getVisibility() == VISIBLE;
	}
	
	public final void setOpened(final boolean opened, final boolean animation) {
		// Requests are ignored while disabled, while animating, or when the drawer is already in
		// the requested state.
		if (isEnabled() && state != DrawerState.ANIMATING && isOpened() != opened) {
			this.closing = !opened;
			resetOffset();

			if (animation) {
				setState(DrawerState.PRE_AUTO_OPEN);
				if (!this.closing) {
					showContent();
				}
				// The content is made visible first, and PRE_AUTO_OPEN draws it shifted by
				// -contentWidth, so it does not flash fully open before the posted animation
				// starts.
				post(settleRunnable);
			} else {
				settleComplete();
			}
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (translation != null) {
			if (state == DrawerState.PRE_AUTO_OPEN && !closing) {
				float target = -contentWidth;
				if (translation != target) {
					// The assignment records which translation was applied.
					canvas.translate(translation = target, 0);
				}
			} else if (state == DrawerState.SCROLLING || state == DrawerState.FLING) {
				if (translation != offset || translation <= -contentWidth) {
					canvas.translate(translation = offset, 0);
				}
			}
		}
		super.dispatchDraw(canvas);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		handleView = findViewById(R.id.drawer_handle);
		handleView.setClickable(false);
		contentView = findViewById(R.id.drawer_content);
		// This must be a fixed pixel width; MATCH_PARENT or WRAP_CONTENT would leave -1 or -2 here
		// and break every offset calculation.
		contentWidth = contentView.getLayoutParams().width;
		patchView = findViewById(R.id.drawer_patch);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) patchView.getLayoutParams();
		// The patch sits 2px inside the handle's right edge and is 5px wide, so it overlaps both
		// the handle and the content.
		layoutParams.rightMargin = handleView.getLayoutParams().width - 2;
		layoutParams.width = 5;
		patchView.setLayoutParams(layoutParams);
		
		setClickable(true);
		setOnTouchListener(touchListener);
		// The drawer always starts closed, with offset at -contentWidth.
		hideContent();
	}

	/**---------   LISTENERS  ---------*/
	
	private DrawerListener drawerListener;
	
	public void setDrawerListener(final DrawerListener drawerListener) {
		this.drawerListener = drawerListener;
	}
	
	/**---------  TOUCH AND SCROLL CHAIN  ----------*/
	
	View.OnTouchListener touchListener = new DrawerTouchListener(this);
	private GestureDetector.OnGestureListener gestureListener = new DrawerGestureListener(this);
	Runnable settleRunnable = new SettleRunnable(this);
	Animation.AnimationListener animationListener = new DrawerAnimationListener(this);

	/**---------  MEMBERS  ----------*/
	
	/** drawer current state. */
	DrawerState state;
	
	private View handleView;
	private View contentView;
	/**
	 * patch view is a 5px wide block,
	 * it's to merge the drawer handle and content
	 */
	private View patchView;
	/**
	 * record content view width, to calculate scroll offset,
	 * and used as draw offset when content view's visibility is GONE
	 */
	float contentWidth;
	/**
	 * used when collapsing, to calculate whether to close or open the drawer
	 */
	float offset;
	/**
	 * whether the drawer will be closed when it settles
	 */
	boolean closing;
	/**
	 * current draw translation, null when no translation is applied
	 */
	private Float translation = null;
	
	/**
	 * gesture detector, used to handle most of the scroll logic
	 */
	GestureDetector gestureDetector;
}
