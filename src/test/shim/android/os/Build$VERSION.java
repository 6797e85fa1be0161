package android.os;

/**
 * Compiled into target/test-classes after the tests, so that only the JVM's own class loader sees it.
 * RxJava 1 asks that loader for Build$VERSION to tell whether it runs on Android; the raw android-all class
 * would call a native method there and fail. Robolectric's sandbox still loads the real class.
 */
public class Build$VERSION {
    public static final int SDK_INT = 35;
}
