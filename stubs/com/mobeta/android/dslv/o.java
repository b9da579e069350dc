// Stand-in: the app's name for the served DragSortListView's DropListener.
package com.mobeta.android.dslv;

public interface o extends DragSortListView.DropListener {
}
