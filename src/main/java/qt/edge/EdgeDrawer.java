/*
 * Overlay drawer that shows a list of folders beside the apps of the checked folder. The folder
 * list's checked position decides which folder is active: it is restored from a preference at
 * construction, saved when the drawer closes, and read when opening the folder editor. Tapping a
 * folder replaces the apps adapter with a new one built from that folder's stored apps;
 * EdgeReceiver also calls showFolderApps directly. The add buttons and the settings button open
 * FolderActivity and close the drawer.
 */
package qt.edge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

import qt.edge.folder.AppItemAdapter;
import qt.edge.folder.FolderActivity;
import qt.edge.folder.FolderName;
import qt.edge.folder.FolderNameAdapter;
import qt.edge.folder.data.FolderStorage;
import qt.edge.util.PrefsUtils;
import qt.edge.util.UiUtils;
import qt.edge.view.Drawer;
import qt.edge.view.DrawerOverlay;
import qt.edge.view.VerticalCheckableTextView;

public final class EdgeDrawer extends DrawerOverlay implements View.OnClickListener {
    /**
     * Child 0 is the view for no folders and child 1 the normal view. Both this class and
     * EdgeReceiver switch between them.
     */
    ViewAnimator drawerContent;
    ListView folderList;
    private ListView folderAppsList;

    public EdgeDrawer(Context context) {
        super(context);
        this.drawerContent = (ViewAnimator) findViewById(R.id.drawer_content);
        TextView addFolder = (TextView) findViewById(R.id.add_folder);
        addFolder.setCompoundDrawables(null, UiUtils.getScaledDrawable(R.drawable.add, R.dimen.app_icon_size, context), null, null);
        addFolder.setOnClickListener(this);
        findViewById(R.id.add_folder2).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
        this.folderList = (ListView) findViewById(R.id.folders);
        this.folderList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.folderList.setAdapter(new FolderNameAdapter(FolderStorage.loadFoldersSafely(context), context));
        this.folderList.setOnItemClickListener(new FolderSelectListener(this));
        RelativeLayout.LayoutParams folderListLayoutParams = (RelativeLayout.LayoutParams) this.folderList.getLayoutParams();
        folderListLayoutParams.leftMargin = (int) (context.getResources().getDimension(R.dimen.folder_size) - VerticalCheckableTextView.measureSampleWidth(context));
        this.folderList.setLayoutParams(folderListLayoutParams);
        this.folderAppsList = (ListView) findViewById(R.id.folder_apps);
        this.folderAppsList.setOnItemClickListener(new AppLaunchListener(this));
        // The saved index may be -1 if nothing was checked when the drawer last closed, or past
        // the end after deletions. showFolderAt turns both into 0.
        showFolderAt((int) PrefsUtils.getLongPref(context, "init_selected_folder_index"));
    }

    void showFolder(FolderName folderName) {
        // Apps are loaded by the folder's createdAt value, so that field is the storage key for a
        // folder's contents.
        showFolderApps(folderName, FolderStorage.loadFolderApps(folderName.createdAt, getContext()));
    }

    private FolderName getActiveFolderName() {
        return getFoldersAdapter().getFolder(this.folderList.getCheckedItemPosition());
    }

    final AppItemAdapter getFolderAppsAdapter() {
        return (AppItemAdapter) this.folderAppsList.getAdapter();
    }

    /**
     * With no folders, it shows the empty child and clears the apps adapter, so
     * getFolderAppsAdapter then returns null. Otherwise -1, or an index past the end, falls back
     * to 0: with 3 folders, index 5 shows folder 0. The folder is then checked, scrolled to and
     * its apps loaded.
     */
    final void showFolderAt(int index) {
        FolderNameAdapter foldersAdapter = getFoldersAdapter();
        if (foldersAdapter.isEmpty()) {
            this.drawerContent.setDisplayedChild(0);
            this.folderAppsList.setAdapter(null);
            return;
        }
        this.drawerContent.setDisplayedChild(1);
        if (index == -1) {
            index = 0;
        } else if (index >= foldersAdapter.getCount()) {
            index = 0;
        }
        this.folderList.setItemChecked(index, true);
        this.folderList.setSelection(index);
        showFolder(foldersAdapter.getFolder(index));
    }

    final void showFolderApps(FolderName folderName, List<AppEntry> folderApps) {
        ((TextView) findViewById(R.id.folder_name)).setText(folderName.name);
        this.folderAppsList.setAdapter(new AppItemAdapter(folderApps, getContext(), R.layout.app_item));
    }

    @Override
    public final void onDrawerClosed(Drawer drawer) {
        super.onDrawerClosed(drawer);
        // Persists the checked folder so that the next EdgeDrawer built shows the same one.
        PrefsUtils.putLongPref(getContext(), "init_selected_folder_index", this.folderList.getCheckedItemPosition());
    }

    public final void setDrawerOpen(boolean open, boolean animated) {
        this.drawer.setOpened(open, animated);
    }

    final FolderNameAdapter getFoldersAdapter() {
        return (FolderNameAdapter) this.folderList.getAdapter();
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings:
                Intent fIntent = new Intent(getContext(), FolderActivity.class);
                fIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Sends the active folder and its current apps as JSON strings, plus its position
                // as an int, so FolderActivity can edit it in place.
                fIntent.putExtra("folder", getActiveFolderName().toJson());
                fIntent.putExtra("apps", AppEntry.toJson(getFolderAppsAdapter().getApps()));
                fIntent.putExtra("folder_order", this.folderList.getCheckedItemPosition());
                getContext().startActivity(fIntent);
                setDrawerOpen(false, true);
                return;
            case R.id.add_folder:
            case R.id.add_folder2:
                Intent intent = new Intent(getContext(), FolderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A new folder's order is the current count, which places it after the last
                // folder.
                intent.putExtra("folder_order", getFoldersAdapter().getCount());
                getContext().startActivity(intent);
                setDrawerOpen(false, true);
                return;
        }
    }
}
