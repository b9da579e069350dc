/*
 * Carries commands to the drawer through package-scoped broadcasts. The static send methods build
 * intents to open the drawer and to create, edit and delete folders. onReceive, registered by
 * EdgeService, applies them to the drawer's folder adapter and list. Each intent carries a random
 * token, and onReceive ignores any intent whose token does not match. Folders travel as JSON and
 * are matched back to adapter items through FolderName equality.
 */
package qt.edge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.security.SecureRandom;
import java.util.List;

import qt.edge.folder.FolderName;
import qt.edge.folder.FolderNameAdapter;

public final class EdgeReceiver extends BroadcastReceiver {
    public static final String ACTION = "qt.edge.intent.action.EDGE";
    private static final String EXTRA_TOKEN = "token";
    /**
     * Created once when the class loads, so it differs between processes and runs. Only intents
     * built by newIntent in the same process carry it.
     */
    private static final String TOKEN = Long.toHexString(new SecureRandom().nextLong());
    private EdgeDrawer drawer;

    public EdgeReceiver(EdgeDrawer drawer) {
        this.drawer = drawer;
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(ACTION);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TOKEN, TOKEN);
        return intent;
    }

    public static void sendOpenBroadcast(Context context) {
        Intent intent = newIntent(context);
        intent.putExtra("open", true);
        intent.putExtra("anim", true);
        context.sendBroadcast(intent);
    }

    public static void sendDeleteBroadcast(Context context, FolderName folderName) {
        Intent intent = newIntent(context);
        intent.putExtra("delete_folder", folderName.toJson());
        context.sendBroadcast(intent);
    }

    public static void sendNewFolderBroadcast(Context context, FolderName folderName, int order, List<AppEntry> apps) {
        Intent intent = newIntent(context);
        intent.putExtra("new_folder", folderName.toJson());
        intent.putExtra("folder_order", order);
        intent.putExtra("folder_apps", AppEntry.toJson(apps));
        context.sendBroadcast(intent);
    }

    public static void sendEditFolderBroadcast(Context context, FolderName folderName, int order, List<AppEntry> apps) {
        Intent intent = newIntent(context);
        intent.putExtra("edit_folder", folderName.toJson());
        intent.putExtra("folder_order", order);
        intent.putExtra("folder_apps", AppEntry.toJson(apps));
        context.sendBroadcast(intent);
    }

    public final void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction()) && TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
            FolderName folderName;
            int order;
            List<AppEntry> apps;
            // The extras are checked in a fixed order and only the first one present is handled,
            // so each intent should carry a single command.
            if (intent.hasExtra("open")) {
                this.drawer.setDrawerOpen(intent.getBooleanExtra("open", true), intent.getBooleanExtra("anim", true));
            } else if (intent.hasExtra("new_folder")) {
                folderName = FolderName.fromJson(intent.getStringExtra("new_folder"));
                order = intent.getIntExtra("folder_order", 0);
                // parseJsonSafe yields null when the list is missing or malformed.
                apps = AppEntry.parseJsonSafe(intent.getStringExtra("folder_apps"));
                EdgeDrawer edgeDrawer = this.drawer;
                // Switches to the non-empty view, because the drawer may have been showing the
                // no-folders child before this folder was added.
                edgeDrawer.drawerContent.setDisplayedChild(1);
                FolderNameAdapter adapter = edgeDrawer.getFoldersAdapter();
                // Inserts at the requested order and shifts later folders down. The order must lie
                // between 0 and the current count, or List.add throws.
                adapter.items.add(order, folderName);
                adapter.notifyDataSetChanged();
                edgeDrawer.folderList.setItemChecked(order, true);
                edgeDrawer.folderList.setSelection(order);
                edgeDrawer.showFolderApps(folderName, apps);
            } else if (intent.hasExtra("edit_folder")) {
                folderName = FolderName.fromJson(intent.getStringExtra("edit_folder"));
                order = intent.getIntExtra("folder_order", 0);
                apps = AppEntry.parseJsonSafe(intent.getStringExtra("folder_apps"));
                EdgeDrawer edgeDrawer = this.drawer;
                FolderNameAdapter adapter = edgeDrawer.getFoldersAdapter();
                // If the folder has moved, it is removed and reinserted: moving index 3 to order 1
                // shifts old folders 1 and 2 down to 2 and 3. Otherwise the item is replaced in
                // place so the list shows its new fields.
                int index = adapter.items.indexOf(folderName);
                if (index != -1) {
                    if (index != order) {
                        adapter.items.remove(index);
                        adapter.items.add(order, folderName);
                    } else {
                        adapter.items.set(order, folderName);
                    }
                    adapter.notifyDataSetChanged();
                }
                edgeDrawer.folderList.setItemChecked(order, true);
                edgeDrawer.folderList.setSelection(order);
                edgeDrawer.showFolderApps(folderName, apps);
            } else if (intent.hasExtra("delete_folder")) {
                EdgeDrawer edgeDrawer = this.drawer;
                folderName = FolderName.fromJson(intent.getStringExtra("delete_folder"));
                // Read before removal, because removing an earlier folder shifts the checked
                // folder's index.
                int selectedPosition = edgeDrawer.folderList.getCheckedItemPosition();
                FolderNameAdapter adapter = edgeDrawer.getFoldersAdapter();
                int index = adapter.items.indexOf(folderName);
                if (index != -1) {
                    adapter.items.remove(index);
                    adapter.notifyDataSetChanged();
                }
                if (index != -1) {
                    // Deleting the checked folder shows the first remaining one, or the empty view
                    // if none remain. Deleting one before it moves the check up: with folder 4
                    // checked, deleting folder 1 makes the check 3. Deleting one after it needs no
                    // change.
                    if (index == selectedPosition) {
                        edgeDrawer.showFolderAt(0);
                    } else if (index < selectedPosition) {
                        selectedPosition--;
                        edgeDrawer.folderList.setItemChecked(selectedPosition, true);
                        edgeDrawer.folderList.setSelection(selectedPosition);
                    }
                }
            }
        }
    }
}
