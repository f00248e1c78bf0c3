package com.galrifen.bestquotesmaker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The TextView through which every QuoteRenderer paints its text: colours given as strings, a
 * shadow and an outline round the letters, each of which can be set and cleared.
 */
public class TextViewDraw extends TextView {

    /**
     * Kept here because setShadowLayer takes all four values at once. Each setter changes one and
     * sets all four again.
     */
    private int shadowColor = 0;
    private float shadowDx = 0f;
    private float shadowDy = 0f;
    private float shadowRadius = 0f;
    private Integer strokeColor = null;
    private float strokeWidth = 0f;

    /** It is never added to a layout, so it gets its layout parameters here, as setText needs them. */
    public TextViewDraw(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSuperTextColor(String hex) {
        setTextColor(Color.parseColor(hex));
    }

    /**
     * Fills behind the text with a colour ("#RRGGBB" or a colour name) at an opacity from 0 to
     * 100 percent, e.g. ("#FFFFFF", 0) leaves the background clear.
     */
    public void setTextBackground(String color, int opacity) {
        int rgb = Color.parseColor(color);
        // opacity is a percent, e.g. 50 gives alpha 127. Any alpha in the colour string is
        // dropped.
        setBackgroundColor(Color.argb(opacity * 255 / 100, Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
    }

    /** null clears the shadow. */
    public void setShadowColor(Integer color) {
        shadowColor = color == null ? 0 : color;
        applyShadow();
    }

    public void setShadowDx(float dx) {
        shadowDx = dx;
        applyShadow();
    }

    public void setShadowDy(float dy) {
        shadowDy = dy;
        applyShadow();
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        applyShadow();
    }

    private void applyShadow() {
        setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /** null clears the outline. */
    public void setStrokeColor(Integer color) {
        // Takes effect on the next draw, since nothing here invalidates the view.
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /** With a stroke colour, the letters are first drawn as outlines, then filled over them. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeColor != null) {
            // Saved because setTextColor below replaces the fill colours for the outline pass.
            ColorStateList fillColors = getTextColors();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // Style and colours go back before the second pass, which fills the letters over their
            // outlines.
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(fillColors);
        }
        super.onDraw(canvas);
    }
}
