// Stand-in for ConvenientBanner's CBViewHolderCreator (obfuscated as com.bigkoo.convenientbanner.a.a_2), which no
// registry serves: makes one page holder (a com.bigkoo.convenientbanner.a.b_2) each time it is asked.
package com.bigkoo.convenientbanner.a;

public interface a_2 {
    Object a();
}
