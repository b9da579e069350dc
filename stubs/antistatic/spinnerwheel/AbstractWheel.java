// Stand-in for android-spinnerwheel (not served): a vertical wheel whose children are its
// adapter's item views, the current one selected; it moves at once, with no scrolling.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbstractWheel extends LinearLayout {

  /** told when an item is tapped */
  public final List<OnWheelClickedListener> clickingListeners =
      new ArrayList<OnWheelClickedListener>();
  /** told when the wheel stops */
  public final List<OnWheelScrollListener> scrollingListeners =
      new ArrayList<OnWheelScrollListener>();

  private WheelViewAdapter adapter;
  private int current;

  public AbstractWheel(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setViewAdapter(WheelViewAdapter adapter) {
    this.adapter = adapter;
    invalidateItemsLayout(false);
  }

  public WheelViewAdapter getViewAdapter() {
    return adapter;
  }

  public void setCurrentItem(int index) {
    setCurrentItem(index, false);
  }

  /** makes index current; an animated move tells the stop listeners where it ended */
  public void setCurrentItem(int index, boolean animated) {
    current = index;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == current);
    }
    if (animated) {
      for (OnWheelScrollListener listener :
          new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
        listener.onScrollingFinished(index);
      }
    }
  }

  /** re-reads the adapter's items */
  public void invalidateItemsLayout(boolean invalidateCache) {
    removeAllViews();
    final int count = adapter != null ? adapter.getItemsCount() : 0;
    for (int i = 0; i < count; i++) {
      final int index = i;
      final View item = adapter.getItem(i, null, this);
      item.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
          if (isEnabled()) {
            for (OnWheelClickedListener listener :
                new ArrayList<OnWheelClickedListener>(clickingListeners)) {
              listener.onItemClicked(AbstractWheel.this, index);
            }
          }
        }
      });
      addView(item);
    }
    setCurrentItem(current, false);
  }
}
