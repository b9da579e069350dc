// Stand-in for android-spinnerwheel (not served): told where a wheel stopped.
package antistatic.spinnerwheel;

public interface g {
  void a(int index);
}
