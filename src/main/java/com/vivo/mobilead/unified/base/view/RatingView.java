/*
 * Wraps a small, read-only RatingBar as the native view of a virtual-view node; setRating passes
 * its value straight to the bar.
 */
package com.vivo.mobilead.unified.base.view;

import android.widget.RatingBar;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

// The template's star rating of an ad's app, out of five.
public class RatingView extends ViewBase {
    private final RatingBar ratingBar;

    public RatingView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        ratingBar = new RatingBar(context.forViewConstruction(), null, android.R.attr.ratingBarStyleSmall);
        ratingBar.setNumStars(5);
        // A step of 0.1 lets a rating such as 4.3 fill part of a star instead of snapping to a
        // coarser step.
        ratingBar.setStepSize(0.1f);
        ratingBar.setIsIndicator(true);
        __mNative = ratingBar;
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
}
