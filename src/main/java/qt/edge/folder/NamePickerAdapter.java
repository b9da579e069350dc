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

  public NamePickerAdapter(List list, int i, int j, String s) {
    names = new ArrayList();
    int k;
    if (list != null)
      k = list.size();
    else
      k = 0;
    for (int l = 0; l < k; l++)
      names.add(((FolderName) list.get(l)).name);

    if (i == k)
      names.add(s);
    else
      names.set(i, s);
    selected = i;
    setSelected(j);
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
      textView.setGravity(Gravity.RIGHT);
    }
    textView.setText((CharSequence) names.get(i));
    return textView;
  }

  // Moves the edited name from its current position to the given one
  public final void setSelected(int i) {
    if (selected != i) {
      names.add(i, (String) names.remove(selected));
      selected = i;
    }
  }

  private List names;
  private int selected;
}
