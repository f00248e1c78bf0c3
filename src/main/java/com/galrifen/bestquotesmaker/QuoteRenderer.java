/*
 * Holds the styling of one text layer and renders it to a bitmap by setting up a single
 * TextViewDraw, shared through QuoteCreatorActivity.textViewDraw, and drawing it onto a fresh
 * canvas. Because every layer uses the same view, renderBitmap sets each property on every call.
 * It also clears the shadow, stroke, background and spacing that a layer does not use, so an
 * earlier layer's style does not carry over. redraw renders at the layer's canvas size into
 * canvasBitmap, and setSpannableText calls it, so new text is drawn at once. Each render also
 * stores the laid-out text height.
 */
package com.galrifen.bestquotesmaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galrifen.quotes.Utilities;

public class QuoteRenderer {

    public QuoteCreatorActivity activity;
    public Bitmap canvasBitmap = null;
    public String name = null;
    public Bitmap background = null;
    public Bitmap foreground = null;
    boolean visible = true;
    public Bitmap exportBitmap = null;
    public float canvasHeight = 100f;
    public boolean allCaps = false;
    public boolean shadowEnabled = false;
    public boolean underlined = false;
    public String textBackgroundColor = null;
    public float shadowRadius = 10.0f;
    public float strokeWidth = 0f;
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    public int textColor = Color.RED;
    public int backgroundColor = Color.BLACK;
    public int fillColor = Color.RED;
    boolean bold = false;
    public int textBackgroundOpacity = 70;
    public int lineSpacing = 0;
    boolean italic = false;
    public int alpha = 100;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public int rotation = 0;
    boolean flipped = false;
    boolean locked = false;
    public int padding = 0;
    public boolean selected = false;
    public float maxWidth = 100f;
    public float marginX = 0f;
    public float marginY = 0f;
    public float scale = 100f;
    SpannableString spannableText = new SpannableString("double tap here to edit the text.");
    public String colorHex = "#000000";
    public int highlightColor = Color.BLACK;
    public int maxLines = 3;
    public int textHeight = 0;
    public int shadowColor = Color.BLACK;
    public int strokeColor = 0;
    public float textSize = 10f;
    /**
     * Read from the static when the renderer is built; setActivity reads it again, so a renderer
     * made before the view existed gets it there.
     */
    public TextViewDraw textView = QuoteCreatorActivity.textViewDraw;
    public String renderMode = "bitmap";
    public String fontFamily = null;
    public float canvasWidth = 100f;
    /** The reflection drawn under the text, 0 to 100 percent; 0 draws none. */
    public int reflection = 0;
    /** True while a slider of this item is dragged. */
    public boolean dragging = false;
    /** The shadow colour the user picked; it stays while the shadow is switched off. */
    public int pickedShadowColor = Color.BLACK;

    public SpannableString getSpannableText() {
        return spannableText;
    }

    /**
     * Sets gravity on the shared view, so it holds for the next render of every layer until it is
     * changed.
     */
    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    /** Gravity.LEFT, CENTER_HORIZONTAL or RIGHT, as the text is laid out. */
    public int getHorizontalGravity() {
        return textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * Draws the text into a new ARGB_8888 bitmap of width by height; a mode of "export" stores it
     * in exportBitmap and any other mode in canvasBitmap. Loading a font uses activity, so
     * setActivity must have been called before a layer with a font family is rendered.
     */
    public void renderBitmap(int width, int height, float size, String mode) {
        textView.setText(spannableText);
        // Gives the view the bitmap's bounds, so the text wraps within width pixels.
        textView.layout(0, 0, width, height);
        textView.setPadding(5, 5, 5, 5);
        // Setting size + 1 first makes the next call always a change, so the view lays its text
        // out again even when size equals its previous size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + 1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setSuperTextColor(this.colorHex);

        // With no background colour, white at opacity 0 is set, which leaves the background clear.
        if (this.textBackgroundColor != null) {
            textView.setTextBackground(this.textBackgroundColor, this.textBackgroundOpacity);
        } else {
            textView.setTextBackground("#FFFFFF", 0);
        }

        // A shadowColor of 0 or shadowEnabled false clears the shadow that the shared view may
        // still have from another layer.
        if (this.shadowColor == 0 || !this.shadowEnabled) {
            textView.setShadowColor(null);
        } else {
            textView.setShadowColor(this.shadowColor);
            textView.setSuperTextColor(this.colorHex);
            textView.setShadowDx(this.shadowDx);
            textView.setShadowDy(this.shadowDy);
            textView.setShadowRadius(this.shadowRadius);
        }

        // A strokeColor of 0 clears any outline; otherwise colour and width are set together.
        if (this.strokeColor == 0) {
            textView.setStrokeColor(null);
        } else {
            textView.setStrokeColor(this.strokeColor);
            textView.setStrokeWidth(this.strokeWidth);
        }

        // Set on every render, so a spacing of 0 clears spacing left on the shared view by an
        // earlier render.
        textView.setLineSpacing(this.lineSpacing, 1f);
        // Without a font family the default font is set again, keeping the bold style that the
        // text tools set on the shared view.
        if (this.fontFamily != null && this.fontFamily != "") {
            Typeface typeface = Utilities.loadTypeface(this.activity, this.fontFamily);
            textView.setTypeface(typeface);
        } else {
            textView.setTypeface(Typeface.DEFAULT, textView.getTypeface().getStyle());
        }
        // Each render allocates a new bitmap, and the target field is simply pointed at it.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        textView.setDrawingCacheQuality(TextView.DRAWING_CACHE_QUALITY_LOW);
        textView.draw(c);
        if (mode == "export") {
            this.exportBitmap = b;
        } else {
            this.canvasBitmap = b;
        }

        // Line height times line count, read after this layer's text was laid out; for example, 40
        // px lines over 3 lines give 120.
        this.setTextHeight(textView.getLineHeight() * textView.getLineCount());
    }

    public void setSpannableText(SpannableString spannableText) {
        this.spannableText = spannableText;
        redraw();

    }

    public void setActivity(QuoteCreatorActivity activity) {
        this.activity = activity;
        textView = QuoteCreatorActivity.textViewDraw;
    }

    public void redraw() {
        // Float sizes are truncated to whole pixels, so a canvasWidth of 100.7 renders 100 px
        // wide.
        renderBitmap((int) this.canvasWidth, (int) this.canvasHeight, this.textSize, "canvas");
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getTextHeight() {
        return textHeight;
    }

}
