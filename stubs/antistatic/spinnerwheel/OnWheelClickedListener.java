// Stand-in for android-spinnerwheel (not served): told when a wheel's item is tapped.
package antistatic.spinnerwheel;

public interface OnWheelClickedListener {
  void onItemClicked(AbstractWheel wheel, int index);
}
