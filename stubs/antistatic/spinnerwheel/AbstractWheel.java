// Stand-in for android-spinnerwheel (not served): a vertical wheel whose children are its
// adapter's item views, the current one selected; it moves at once, with no scrolling.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AbstractWheel extends LinearLayout {

  /** told when an item is tapped */
  public final List<h> o = new ArrayList<h>();
  /** told when the wheel stops */
  public final List<g> m = new ArrayList<g>();

  private antistatic.spinnerwheel.a.a adapter;
  private int current;

  public AbstractWheel(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setViewAdapter(antistatic.spinnerwheel.a.a adapter) {
    this.adapter = adapter;
    a(false);
  }

  public antistatic.spinnerwheel.a.a getViewAdapter() {
    return adapter;
  }

  public void setCurrentItem(int index) {
    a(index, false);
  }

  /** makes index current; an animated move tells the stop listeners where it ended */
  public void a(int index, boolean animated) {
    current = index;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == current);
    }
    if (animated) {
      for (g listener : new ArrayList<g>(m)) {
        listener.a(index);
      }
    }
  }

  /** re-reads the adapter's items */
  public void a(boolean invalidateCache) {
    removeAllViews();
    final int count = adapter != null ? adapter.a() : 0;
    for (int i = 0; i < count; i++) {
      final int index = i;
      final View item = adapter.a(i, null, this);
      item.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
          if (isEnabled()) {
            for (h listener : new ArrayList<h>(o)) {
              listener.a(AbstractWheel.this, index);
            }
          }
        }
      });
      addView(item);
    }
    a(current, false);
  }
}
