// Stand-in for the com.youth.banner 1.4 click listener, which no registry here serves.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /** Called when a page is tapped; position is 1-based. */
    void OnBannerClick(int position);
}
