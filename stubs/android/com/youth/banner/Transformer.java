// Stand-in for Banner 1.x (com.youth.banner): only what this app calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /** The plain slide: pages move side by side, untransformed. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
