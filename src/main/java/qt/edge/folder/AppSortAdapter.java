/*
 * Keeps a working copy of a folder's app list for a drag-sort list. It moves items on drop,
 * deletes them on remove, and sorts A–Z or Z–A when the matching button is clicked, refreshing the
 * list after each change.
 */
package qt.edge.folder;

import android.content.Context;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qt.edge.AppEntry;
import qt.edge.LabelComparator;
import qt.edge.R;

public final class AppSortAdapter extends AppItemAdapter implements View.OnClickListener, DragSortListView.DropListener, DragSortListView.RemoveListener {

  public AppSortAdapter(List<AppEntry> list, Context context) {
    super(null, context, R.layout.app_item_sort);
    // The copy means drags, removals and sorts do not change the caller's list until it reads the
    // result back.
    if (list != null)
      apps = new ArrayList<AppEntry>(list);
  }

  @Override
  public final void remove(int i) {
    apps.remove(i);
    notifyDataSetChanged();
  }

  @Override
  public final void drop(int i, int j) {
    if (i != j) {
      // The item ends up at index j of the final list; drop(0, 2) on [A,B,C,D] gives [B,C,D] and
      // then [B,C,A,D].
      apps.add(j, apps.remove(i));
      notifyDataSetChanged();
    }
  }

  @Override
  public final void onClick(View view) {
    switch (view.getId()) {
    case R.id.sort_az:
      Collections.sort(apps, new LabelComparator(view.getContext().getPackageManager()));
      notifyDataSetChanged();
      break;
    case R.id.sort_za:
      // Z–A is the reversed label order. Clicks from any other view are ignored.
      Collections.sort(apps, Collections.reverseOrder(new LabelComparator(view.getContext().getPackageManager())));
      notifyDataSetChanged();
      break;
    }
  }
}
