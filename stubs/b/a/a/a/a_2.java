// Stand-in for the callbacks of the newbie-guide highlight library that the app's guide overlay uses (obfuscated as
// b.a.a.a.a_2, a HighLightInterface; the library is not identified and no registry serves it): a_3 is told of a tap
// on the overlay, b_2 that the overlay was removed.
package b.a.a.a;

public interface a_2 {
    interface a_3 {
        void a();
    }

    interface b_2 {
        void a();
    }
}
