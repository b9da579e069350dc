/*
 * A text view that draws its text running bottom to top and acts as a checkable item. Measuring
 * swaps width and height, so the view is as tall as the text line is long. Drawing lays the text
 * along a vertical path near the right edge. Checking adds the checked state to the drawable state
 * and switches the text appearance between two styles.
 */
package qt.edge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import qt.edge.R;
import qt.edge.util.UiUtils;

/**
 * custom vertical text view, used in drawer,
 */
public class VerticalCheckableTextView extends TextView implements Checkable {



	public VerticalCheckableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/** measures the width of a sample folder item */
	public static int measureSampleWidth(final Context context) {
		final TextView textView = (TextView) UiUtils.inflateView(R.layout.folder_item, context);
		textView.setText("ph");
		// A spec of 0 is UNSPECIFIED on both axes, so this yields the inflated view's natural
		// width for a two-letter sample.
		textView.measure(0, 0);
		return textView.getMeasuredWidth();
	}

	/** ****************         CHECKABLE          ******************** */

	private boolean checked;
	/**
	 * add {@link #checkedStateSet} for using R.attr.state_checked in {@link #onCreateDrawableState}
	 */
	private final static int[] checkedStateSet = {
			android.R.attr.state_checked, android.R.attr.state_checkable
	};

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves room for both extra states before merging, since mergeDrawableStates needs free
		// slots in the array.
		int[] drawableState = super.onCreateDrawableState(extraSpace + checkedStateSet.length);
		if (checked) {
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		return drawableState;
	}
	
	/** **************         MEMBERS          ********************** */

	private Path path;
	
	/**
	 * implement vertical text with path and {@link Canvas#drawTextOnPath(String, Path, float, float, Paint)}
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		final TextPaint paint = getPaint();
		paint.setColor(getTextColors().getDefaultColor());
		final String text = getText().toString();
		
		// Padding roles rotate: bottom padding insets from the right edge, left padding from the
		// bottom, right padding from the top; subtracting descent keeps glyph tails inside the
		// view.
		final float x = getWidth() - getPaddingBottom() - getPaint().descent();
		if (path == null) {
			path = new Path();
		} else {
			path.reset();
		}
		path.moveTo(x, getHeight() - getPaddingLeft());
		path.lineTo(x, getPaddingRight());
		canvas.drawTextOnPath(text, path, 0, 0, paint);
	}
	
	/** swap the width and height in measure */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final TextPaint paint = getPaint();
		// Text length plus horizontal padding becomes the height and line height plus vertical
		// padding becomes the width; the +1 absorbs int truncation.
		final int textWidth = (int) (paint.measureText(getText().toString()) + getPaddingLeft() + getPaddingRight() + 1);
		final float ascent = -paint.ascent();
		final int textHeight = (int) (ascent + paint.descent() + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(textHeight, textWidth);
	}
	
	/**
	 * 1. refresh drawable state when checked state changed
	 * 2. change style
	 */
	@Override
	public void setChecked(final boolean checked) {
		if (checked != this.checked) {
			this.checked = checked;
			refreshDrawableState();
			
			final int resId = checked ? R.style.selected_folder : R.style.unselected_folder;
			setTextAppearance(getContext(), resId);
		}
		
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// Lays out again on each text change, since the measured size depends on the text length.
		requestLayout();
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
