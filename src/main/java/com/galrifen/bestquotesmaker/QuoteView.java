package com.galrifen.bestquotesmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrifen.quotes.Utilities;

import java.util.ArrayList;

/**
 * The editor's picture: a background, the text items over it (one of them current) and over all
 * an optional frame. Background and frame are stretched over the whole view.
 */
public class QuoteView extends View {

    QuoteRenderer backgroundRenderer;
    ArrayList<QuoteRenderer> textItems = new ArrayList<>();
    QuoteRenderer currentTextItem;
    Bitmap frameBitmap;
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public QuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundRenderer(QuoteRenderer background) {
        backgroundRenderer = background;
    }

    /** Adds a text item, sized to this view, and makes it current. */
    public void addTextItem(QuoteRenderer item) {
        // Before the first layout the width is 0. The item then gets its size in onSizeChanged.
        if (getWidth() > 0) {
            item.canvasWidth = getWidth();
            item.canvasHeight = getHeight();
        }
        textItems.add(item);
        currentTextItem = item;
    }

    public QuoteRenderer getCurrentTextItem() {
        return currentTextItem;
    }

    public void setCurrentTextItem(QuoteRenderer item) {
        currentTextItem = item;
    }

    /** Lays a frame, named by its asset path, over the picture; a null bitmap takes it off. */
    public void setFrame(Bitmap frame, String name) {
        frameBitmap = frame;
    }

    public void refresh() {
        invalidate();
    }

    /** The text items are rendered again at the view's new size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (QuoteRenderer item : textItems) {
            item.canvasWidth = w;
            item.canvasHeight = h;
            item.redraw();
        }
    }

    /**
     * Draws each item at its opacity, turned by its rotation round the middle of its text, with
     * its text mirrored under it at the reflection's percent.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        if (backgroundRenderer != null) {
            // The background renderer must carry a bitmap. Only that bitmap is drawn.
            canvas.drawBitmap(backgroundRenderer.canvasBitmap, null, bounds, paint);
        }
        for (QuoteRenderer item : textItems) {
            Bitmap text = item.canvasBitmap;
            // The lines' height plus 10 px, but never taller than the bitmap, e.g. 60 px lines in
            // a 400 px bitmap give 70.
            int textHeight = Math.min(item.getTextHeight() + 10, text.getHeight());
            canvas.save();
            // save and restore keep this turn to the one item.
            canvas.rotate(item.rotation, item.offsetX + text.getWidth() / 2f, item.offsetY + textHeight / 2f);
            // alpha is a percent, e.g. 50 gives 50 × 255 / 100 = 127 by integer division.
            paint.setAlpha(item.alpha * 255 / 100);
            canvas.drawBitmap(text, item.offsetX, item.offsetY, paint);
            if (item.reflection > 0) {
                // Only the text lines are mirrored, and the copy is placed right under them.
                Bitmap textLines = Bitmap.createBitmap(text, 0, 0, text.getWidth(), textHeight);
                canvas.drawBitmap(Utilities.flipWithAlpha(textLines, item.reflection), item.offsetX, item.offsetY + textHeight, paint);
            }
            canvas.restore();
        }
        // The shared paint goes back to opaque, so neither the frame nor the next draw's
        // background is faded.
        paint.setAlpha(255);
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, bounds, paint);
        }
    }

    /** A tap on a text item's lines makes it current; the topmost item wins. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (QuoteRenderer item : textItems) {
                // Only the tap's y is tested, with the same 10 px margin as onDraw. The x plays no
                // part.
                if (event.getY() >= item.offsetY && event.getY() <= item.offsetY + item.getTextHeight() + 10) {
                    QuoteCreatorActivity.selectTextItem(item);
                }
            }
        }
        // Every touch is consumed, so the view keeps getting the rest of the gesture.
        return true;
    }
}
