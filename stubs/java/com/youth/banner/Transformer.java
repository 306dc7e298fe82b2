// Stand-in for the com.youth.banner 1.4 Transformer constants, which no registry here serves:
// only Default, the plain slide, which changes nothing about a page.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** The plain slide: pages are left as they are. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
