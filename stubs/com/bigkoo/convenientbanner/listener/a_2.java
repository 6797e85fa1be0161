// Stand-in for ConvenientBanner's OnItemClickListener (obfuscated as com.bigkoo.convenientbanner.listener.a_2),
// which no registry serves: told the position of the page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
