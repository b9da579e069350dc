/*
 * Phases of a drawer: idle, pending auto-open, dragging, flung, or settle animation.
 */
package qt.edge.view;

enum DrawerState {
	READY,
	PRE_AUTO_OPEN,
	SCROLLING,
	FLING,
	ANIMATING
}
