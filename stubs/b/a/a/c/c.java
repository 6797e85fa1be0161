// Stand-in for the rectangle light shape of the newbie-guide highlight library (obfuscated as b.a.a.c.c; the library
// is not identified and no registry serves it): lights the view's whole rectangle.
package b.a.a.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class c {
    public void draw(Canvas canvas, RectF lit, Paint paint) {
        canvas.drawRect(lit, paint);
    }
}
