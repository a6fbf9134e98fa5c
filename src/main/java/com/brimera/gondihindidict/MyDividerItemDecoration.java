/*
 * Keeps the divider the superclass read from the theme and wraps it, so that each line stops short
 * of the list's edges.
 */
package com.brimera.gondihindidict;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider between rows, inset at both ends by margin pixels.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation, int margin) {
        super(context, orientation);
        Drawable divider = getDrawable();
        // The theme may define no divider, which leaves it null; then nothing is wrapped.
        if (divider != null) {
            setDrawable(orientation == VERTICAL
                    ? new InsetDrawable(divider, margin, 0, margin, 0)
                    : new InsetDrawable(divider, 0, margin, 0, margin));
        }
    }
}
