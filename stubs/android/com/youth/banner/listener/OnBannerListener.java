// Stand-in for Banner 1.x (com.youth.banner): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index, in the images list, of the image that was tapped. */
    void OnBannerClick(int position);
}
