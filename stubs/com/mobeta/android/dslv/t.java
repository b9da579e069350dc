// Stand-in: the app's name for the served DragSortListView's RemoveListener.
package com.mobeta.android.dslv;

public interface t extends DragSortListView.RemoveListener {
}
