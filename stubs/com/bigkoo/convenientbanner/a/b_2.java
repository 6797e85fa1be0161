// Stand-in for ConvenientBanner's Holder (obfuscated as com.bigkoo.convenientbanner.a.b_2), which no registry
// serves: a(Context) makes a page's view (createView); a(Context, int, T) fills it with that page's data (UpdateUI).
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
