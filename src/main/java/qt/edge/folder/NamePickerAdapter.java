/*
 * Wheel adapter over the folder names in saved order, with the edited folder's name placed at
 * savedOrder and then moved to order. setSelected moves that single entry as the wheel changes.
 */
package qt.edge.folder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import qt.edge.R;
import qt.edge.util.UiUtils;

public final class NamePickerAdapter extends BaseWheelAdapter {

  public NamePickerAdapter(List<FolderName> folders, int savedOrder, int order, String folderName) {
    names = new ArrayList<String>();
    int count;
    if (folders != null)
      count = folders.size();
    else
      count = 0;
    for (int i = 0; i < count; i++)
      names.add(folders.get(i).name);

    // savedOrder equal to the folder count marks a new folder, so its name is appended. Otherwise
    // it replaces the stored name at that slot.
    if (savedOrder == count)
      names.add(folderName);
    else
      names.set(savedOrder, folderName);
    // selected must hold the name's current slot before setSelected runs; for [A,B,C] with
    // savedOrder 1, order 0 and name X, this gives [A,X,C] and then [X,A,C].
    selected = savedOrder;
    setSelected(order);
  }

  @Override
  public final int getItemsCount() {
    return names.size();
  }

  @Override
  public final View getItem(int i, View view, ViewGroup viewgroup) {
    TextView textView = (TextView) view;
    if (textView == null) {
      textView = (TextView) UiUtils.inflateView(R.layout.wheel_list_item, viewgroup.getContext());
      // Right alignment is set only on newly inflated views; recycled ones already have it.
      textView.setGravity(Gravity.RIGHT);
    }
    textView.setText(names.get(i));
    return textView;
  }

  // Moves the edited name from its current position to the given one
  public final void setSelected(int i) {
    if (selected != i) {
      // Remove-then-insert shifts the entries in between by one place, and the relative order of
      // the other names is kept.
      names.add(i, names.remove(selected));
      selected = i;
    }
  }

  private List<String> names;
  private int selected;
}
