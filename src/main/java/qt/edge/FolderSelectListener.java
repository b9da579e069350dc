/*
 * Click handler for the drawer's folder list that loads the tapped folder's stored apps into the
 * drawer. The single-choice ListView moves the check mark itself.
 */
package qt.edge;

import android.view.View;
import android.widget.AdapterView;

final class FolderSelectListener implements AdapterView.OnItemClickListener {
    final EdgeDrawer drawer;

    FolderSelectListener(EdgeDrawer drawer) {
        this.drawer = drawer;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.drawer.showFolder(this.drawer.getFoldersAdapter().getFolder(position));
    }
}
