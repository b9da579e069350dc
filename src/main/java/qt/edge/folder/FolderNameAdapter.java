/*
 * List adapter over FolderName objects that shows each folder's name in a folder_item TextView and
 * reuses recycled views. The list passed in is kept as-is in the public items field. A null list
 * becomes an empty one.
 */
package qt.edge.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import qt.edge.R;
import qt.edge.util.UiUtils;

public final class FolderNameAdapter extends BaseAdapter {

  public FolderNameAdapter(List<FolderName> folders, Context context) {
    // The caller's list is shared, so its later changes show after notifyDataSetChanged.
    items = folders;
    if (items == null)
      items = new ArrayList<FolderName>();
    this.context = context;
  }

  public final FolderName getFolder(int i) {
    return items.get(i);
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int i) {
    return getFolder(i);
  }

  @Override
  public final long getItemId(int i) {
    // Ids are positions, so they change when items move.
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewgroup) {
    TextView textView = (TextView) view;
    if (textView == null)
      textView = (TextView) UiUtils.inflateView(R.layout.folder_item, context);
    textView.setText(items.get(i).name);
    return textView;
  }

  private Context context;
  public List<FolderName> items;
}
