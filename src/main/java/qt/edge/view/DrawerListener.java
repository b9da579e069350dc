/*
 * Callbacks a drawer fires once it settles open or closed.
 */
package qt.edge.view;

public interface DrawerListener {
	
	void onDrawerOpened();
	
	void onDrawerClosed(final Drawer drawer);
	
}
