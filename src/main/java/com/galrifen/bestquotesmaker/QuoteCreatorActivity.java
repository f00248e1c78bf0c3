package com.galrifen.bestquotesmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.view.View;

import com.galrifen.editor.BackgroundTypeFragment;
import com.galrifen.editor.FontTypeFragment;
import com.galrifen.editor.ShadowFragment;
import com.galrifen.editor.TemplateFragment2;
import com.galrifen.editor.TextStyleFragment;
import com.galrifen.quotes.Utilities;

import java.io.IOException;

/**
 * The quote editor: the quote view over a bar of tools (templates, backgrounds, frames, shadow,
 * text), each a fragment that styles the current text item through the static members below.
 */
public class QuoteCreatorActivity extends AppCompatActivity implements View.OnClickListener {

    /** The one view through which every QuoteRenderer paints its text. */
    public static TextViewDraw textViewDraw;
    /** The text the editor starts with; the screen that opens the editor sets it first. */
    public static Editable quoteText;
    /**
     * Set in onCreate. Every static helper here uses it, so none may run before the editor is
     * created.
     */
    public static QuoteView quoteView;
    /** The running editor, the context of the tools' dialogs. */
    public static QuoteCreatorActivity currentEditor;

    /** Renders the item again with its settings and redraws the quote view. */
    public static void renderTextItem(QuoteRenderer item) {
        // The item's bitmap is rebuilt first, so that the invalidate below draws the new one.
        item.redraw();
        quoteView.refresh();
    }

    /** Gives the current item a shadow of that colour, radius and offset, and shows it. */
    public static void applyShadow(String hex, float radius, float dx, float dy, int color) {
        QuoteRenderer item = quoteView.getCurrentTextItem();
        // parseColor throws on a malformed hex string before anything on the item has changed.
        item.shadowColor = Color.parseColor(hex);
        item.pickedShadowColor = color;
        item.shadowRadius = radius;
        item.shadowDx = dx;
        item.shadowDy = dy;
        renderTextItem(item);
    }

    /** Takes the shadow off the current item; its colour, radius and offsets stay. */
    public static void removeShadow() {
        QuoteRenderer item = quoteView.getCurrentTextItem();
        // A shadow colour of 0 is fully transparent, which stands for no shadow. Radius and
        // offsets stay, so switching the shadow on again gives the same picture, as the tests
        // check.
        item.shadowColor = 0;
        renderTextItem(item);
    }

    /**
     * Applies a template folder: its config.xml names a background, a text colour and a font,
     * which restyle the current item.
     */
    public static void loadTemplate(String template) throws IOException {
        // The background is replaced before the text settings are read. If reading textcolor or
        // font fails, the new background stays with the old text style.
        QuoteRenderer background = new QuoteRenderer();
        // The name is the asset path that config.xml gives, e.g. "[assets]/templates/05/bg.jpg"
        // for the fifth template.
        background.name = Utilities.readConfigValue(currentEditor, template, "background");
        background.canvasBitmap = Utilities.loadBitmapFromPath(currentEditor, background.name);
        quoteView.setBackgroundRenderer(background);
        QuoteRenderer item = quoteView.getCurrentTextItem();
        item.colorHex = Utilities.readConfigValue(currentEditor, template, "textcolor");
        item.fontFamily = Utilities.readConfigValue(currentEditor, template, "font");
        renderTextItem(item);
    }

    /**
     * Makes an existing item current and redraws, as a tap on the quote view does.
     */
    public static void selectTextItem(QuoteRenderer item) {
        quoteView.setCurrentTextItem(item);
        quoteView.refresh();
    }

    /** Adds a text item, the first at the top and later ones halfway down, and makes it current. */
    public static void addTextItem(CharSequence text) {
        QuoteRenderer item = new QuoteRenderer();
        item.setActivity(currentEditor);
        // 24 dp in pixels, e.g. 24 × 3.0 = 72 px on a display of density 3.
        item.textSize = 24 * currentEditor.getResources().getDisplayMetrics().density;
        // Only the first item, added from onCreate, finds no current item, so it stays at the top.
        if (quoteView.getCurrentTextItem() != null) {
            // Later items go halfway down, e.g. 320 px on a 640 px tall view.
            item.offsetY = quoteView.getHeight() / 2f;
        }
        // Added before the text is set, so the item already has the view's size when the view has
        // one.
        quoteView.addTextItem(item);
        item.setSpannableText(new SpannableString(text));
        quoteView.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_creator);
        // Set first, because addTextItem and the tools' dialogs use it as their context.
        currentEditor = this;
        // Must exist before the first item is added, as items paint through it.
        textViewDraw = new TextViewDraw(this);
        quoteView = findViewById(R.id.quote_view);
        QuoteRenderer background = new QuoteRenderer();
        // A plain white background until a template or background is picked. The tests expect a
        // white corner pixel.
        background.canvasBitmap = Utilities.loadBitmapFromPath(this, "[color]/" + Color.WHITE);
        quoteView.setBackgroundRenderer(background);
        // The view is not laid out yet, so this first item gets its size later, in onSizeChanged.
        addTextItem(quoteText);

        findViewById(R.id.tool_templates).setOnClickListener(this);
        findViewById(R.id.tool_backgrounds).setOnClickListener(this);
        findViewById(R.id.tool_frames).setOnClickListener(this);
        findViewById(R.id.tool_shadow).setOnClickListener(this);
        findViewById(R.id.tool_text).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        // The same fragment the templates button shows, so the editor opens on the templates.
        showTool(new FontTypeFragment());
    }

    /**
     * replace keeps at most one tool in the container. The transaction is not added to the back
     * stack, so Back leaves the editor.
     */
    void showTool(Fragment tool) {
        getSupportFragmentManager().beginTransaction().replace(R.id.tool_container, tool).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_templates:
                showTool(new FontTypeFragment());
                break;
            case R.id.tool_backgrounds:
                showTool(new BackgroundTypeFragment());
                break;
            case R.id.tool_frames:
                showTool(new TemplateFragment2());
                break;
            case R.id.tool_shadow:
                showTool(new ShadowFragment());
                break;
            case R.id.tool_text:
                showTool(new TextStyleFragment());
                break;
            case R.id.btn_done:
                // Needs a laid-out view, since createBitmap throws on a width or height of 0. Only
                // the quote view is drawn, without the tool bar.
                Bitmap bitmap = Bitmap.createBitmap(quoteView.getWidth(), quoteView.getHeight(), Bitmap.Config.ARGB_8888);
                quoteView.draw(new Canvas(bitmap));
                // Handed over through a static field, which the result screen reads.
                ResultActivity.resultBitmap = bitmap;
                startActivity(new Intent(this, ResultActivity.class));
                break;
        }
    }
}
