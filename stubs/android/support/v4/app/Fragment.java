// Stand-in for the support library's Fragment, which is not served: Glide 3.7.0's Glide.with
// overloads name it, so javac needs the class to pick an overload. Nothing uses it.
package android.support.v4.app;

/** Compile-time stand-in for the support library's Fragment. */
public class Fragment {
}
