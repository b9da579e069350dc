// Stand-in for android-spinnerwheel (not served): told where a wheel stopped.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
  void onScrollingFinished(int index);
}
