// Stand-in for the tip-position callback of the newbie-guide highlight library (obfuscated as b.a.a.b.b_2; the
// library is not identified and no registry serves it): puts a tip below the lit view, offset px lower, aligned to
// the view's left edge.
package b.a.a.b;

import android.graphics.RectF;
import android.widget.FrameLayout;

public class b_2 {
    private final float offset;

    public b_2(float offset) {
        this.offset = offset;
    }

    public void place(RectF lit, FrameLayout.LayoutParams tip) {
        tip.leftMargin = (int) lit.left;
        tip.topMargin = (int) (lit.bottom + offset);
    }
}
