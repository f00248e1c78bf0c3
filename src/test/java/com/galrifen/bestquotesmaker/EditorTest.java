/*
 * Drives QuoteCreatorActivity under Robolectric with native graphics, so the quote view really
 * rasterises, and checks each tool by comparing the pixels of the drawn picture before and after.
 * Every test starts from openEditor, which keeps the untouched picture in plain as the reference.
 * Tools are opened by clicking their toolbar buttons and idling the main looper so the fragment
 * transaction commits. Thumbnails, sliders, switches and dialogs are then driven as a user would,
 * and the last test follows the finished image into ResultActivity for saving and sharing.
 */
package com.galrifen.bestquotesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galrifen.quotes.ImageSaver;
import com.galrifen.quotes.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The quote editor's tools, each seen in the picture that the quote view draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class EditorTest {

    QuoteCreatorActivity editor;
    Bitmap plain;

    @Before
    public void openEditor() {
        // quoteText must be set before the editor is built, because its onCreate adds it as the
        // first text item.
        QuoteCreatorActivity.quoteText = new SpannableStringBuilder("Every small step counts");
        editor = Robolectric.buildActivity(QuoteCreatorActivity.class).setup().get();
        // Runs work posted during setup, such as the first tool's fragment transaction, before the
        // reference picture is taken.
        ShadowLooper.idleMainLooper();
        plain = picture();
    }

    /**
     * Renders the quote view into a fresh ARGB bitmap of the view's size, as the Done button does,
     * so two calls can be compared with sameAs.
     */
    Bitmap picture() {
        View view = QuoteCreatorActivity.quoteView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    QuoteRenderer item() {
        return QuoteCreatorActivity.quoteView.getCurrentTextItem();
    }

    /**
     * Unlike click, this idles the main looper afterwards, so a replaced fragment's views or an
     * opened dialog exist before the test looks them up.
     */
    void tool(int id) {
        editor.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
    }

    /**
     * The thumbnail strip that the currently shown tool fills with its choices.
     */
    ViewGroup thumbnails() {
        return (ViewGroup) editor.findViewById(R.id.ll_scroll_images);
    }

    /** Sets a slider as a drag does and returns whether the picture changed. */
    boolean slide(int id, int progress) {
        Bitmap before = picture();
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
        // sameAs compares size, config and every pixel, so any visible change counts.
        return !before.sameAs(picture());
    }

    /**
     * True when the image view's bitmap matches the given drawable's pixel for pixel, which is how
     * a selected or deselected icon is recognised.
     */
    boolean shows(int imageId, int drawableId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(imageId)).getDrawable()).getBitmap();
        return shown.sameAs(((BitmapDrawable) editor.getResources().getDrawable(drawableId)).getBitmap());
    }

    @Test
    public void showsTheQuoteText() {
        assertEquals("Every small step counts", item().getSpannableText().toString());
        assertTrue(plain.getPixel(0, 0) == Color.WHITE);
        // Counts pixels in the band from the top down to the item's text height whose red channel
        // is below 128; more than 100 means dark letters were drawn over the white.
        int dark = 0;
        for (int x = 0; x < plain.getWidth(); x++) {
            for (int y = 0; y < item().getTextHeight(); y++) {
                dark += Color.red(plain.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue(dark > 100);
    }

    @Test
    public void templateAndBackgroundThumbnails() throws Exception {
        // The editor opens with the templates tool already shown, so the strip holds one thumbnail
        // per template without any tool click.
        assertEquals(Utilities.templates.length, thumbnails().getChildCount());
        // Index 4 is the fifth thumbnail, which maps to template folder 05.
        thumbnails().getChildAt(4).performClick();
        assertEquals("[assets]/templates/05/bg.jpg", QuoteCreatorActivity.quoteView.backgroundRenderer.name);
        assertEquals(Utilities.readConfigValue(editor, Utilities.templates[4], "textcolor"), item().colorHex);
        // readConfigValue gives null for the bare "templates/05" path, so callers must pass the
        // entries of Utilities.templates as they stand.
        assertNull(Utilities.readConfigValue(editor, "templates/05", "textcolor"));
        assertTrue(item().fontFamily.startsWith("[assets]/fonts/"));
        Bitmap templated = picture();
        assertFalse(plain.sameAs(templated));

        // The background tool refills the strip with one thumbnail per sticker; picking one
        // replaces only the background renderer.
        tool(R.id.tool_backgrounds);
        assertEquals(Utilities.stickers.length, thumbnails().getChildCount());
        thumbnails().getChildAt(2).performClick();
        assertEquals(Utilities.stickers[2], QuoteCreatorActivity.quoteView.backgroundRenderer.name);
        assertFalse(templated.sameAs(picture()));
    }

    @Test
    public void frameOnAndOff() {
        tool(R.id.tool_frames);
        // The frame strip has one more child than there are frames: index 0 takes the frame off
        // and index 1 lays the first frame.
        assertEquals(Utilities.frames.length + 1, thumbnails().getChildCount());
        thumbnails().getChildAt(1).performClick();
        Bitmap framed = picture();
        // A pixel 5 px in from the bottom-left corner, white in the plain picture, shows the frame
        // is drawn over everything.
        assertNotEquals(Color.WHITE, framed.getPixel(5, framed.getHeight() - 5));
        thumbnails().getChildAt(0).performClick();
        // Removing the frame gives back the exact original pixels.
        assertTrue(plain.sameAs(picture()));
    }

    @Test
    public void shadowSwitchColourAndSliders() {
        tool(R.id.tool_shadow);
        assertEquals(50, ((SeekBar) editor.findViewById(R.id.seekbar_shadow_x)).getProgress());
        assertEquals(50, ((SeekBar) editor.findViewById(R.id.seekbar_shadow_y)).getProgress());
        // Switching off gives back the plain pixels and switching on again the same shadowed ones,
        // so the shadow settings survive being switched off.
        click(R.id.switch_shadow);
        Bitmap shadowed = picture();
        assertFalse(plain.sameAs(shadowed));
        click(R.id.switch_shadow);
        assertTrue(plain.sameAs(picture()));
        click(R.id.switch_shadow);
        assertTrue(shadowed.sameAs(picture()));

        // The colour swatch opens a colour picker dialog; tool idles so the dialog is shown before
        // it is fetched.
        tool(R.id.img_shadow_color);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View satVal = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        // A down event at the top, one pixel past the right edge of the saturation-brightness
        // square, sets the picked colour before OK confirms it; the test expects pure red.
        satVal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, satVal.getWidth() + 1, 0, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, item().pickedShadowColor);
        assertFalse(shadowed.sameAs(picture()));

        // Each slider move must change the picture, showing that every shadow setting reaches the
        // drawing.
        assertTrue(slide(R.id.seekbar_shadow_radius, 3));
        assertTrue(slide(R.id.seekbar_shadow_x, 80));
        assertTrue(slide(R.id.seekbar_shadow_y, 20));
    }

    @Test
    public void textSlidersAndAlignment() {
        tool(R.id.tool_text);
        // Rotation, line spacing, reflection and opacity must each alter the picture when moved
        // from their starting values.
        assertTrue(slide(R.id.seekbar_text_rotation, 30));
        assertTrue(slide(R.id.seekbar_text_line_spacing, 40));
        assertTrue(slide(R.id.seekbar_text_reflection, 50));
        assertTrue(slide(R.id.seekbar_text_opacity, 50));

        // Left alignment is the starting state, shown by the selected left icon.
        assertTrue(shows(R.id.img_align_left, R.drawable.icon_align_left_selected));
        Bitmap left = picture();
        click(R.id.img_align_center);
        assertEquals(Gravity.CENTER_HORIZONTAL, item().getHorizontalGravity());
        assertFalse(left.sameAs(picture()));
        // Reopening the tool rebuilds its icons, so the selected icon must follow the current
        // item's gravity.
        tool(R.id.tool_text);
        assertTrue(shows(R.id.img_align_center, R.drawable.icon_align_center_selected));
        assertTrue(shows(R.id.img_align_right, R.drawable.icon_align_right_deselected));
        click(R.id.img_align_right);
        assertEquals(Gravity.RIGHT, item().getHorizontalGravity());
        tool(R.id.tool_text);
        assertTrue(shows(R.id.img_align_right, R.drawable.icon_align_right_selected));
    }

    @Test
    public void boldUnderlineStrikethroughAndCapsTurnOnAndOff() {
        tool(R.id.tool_text);
        // Each toggle must change the picture when set and restore it exactly when unset.
        for (int toggle : new int[] {R.id.img_bold, R.id.img_underline, R.id.img_strikethough}) {
            click(toggle);
            assertFalse(plain.sameAs(picture()));
            click(toggle);
            assertTrue(plain.sameAs(picture()));
        }
        // Caps rewrites the text itself, and turning it off lowercases all of it rather than
        // restoring the original mixed case.
        click(R.id.img_all_cap);
        assertEquals("EVERY SMALL STEP COUNTS", item().getSpannableText().toString());
        assertFalse(plain.sameAs(picture()));
        click(R.id.img_all_cap);
        assertEquals("every small step counts", item().getSpannableText().toString());
    }

    @Test
    public void addTextMakesANewCurrentItem() {
        QuoteRenderer first = item();
        tool(R.id.tool_text);
        // Add Text starts CreateTextboxActivity; the test builds it from the recorded intent,
        // since it is only recorded, not launched.
        click(R.id.img_add_text);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        CreateTextboxActivity textbox = Robolectric.buildActivity(CreateTextboxActivity.class, intent).setup().get();
        // OK with an empty field only toasts: the screen stays and the current item is unchanged.
        textbox.findViewById(R.id.btn_textbox_ok).performClick();
        assertEquals("Add Text first.", ShadowToast.getTextOfLatestToast());
        assertFalse(textbox.isFinishing());
        assertEquals(first, item());

        ((EditText) textbox.findViewById(R.id.textbox_edittext)).setText("Keep going");
        textbox.findViewById(R.id.btn_textbox_ok).performClick();
        assertTrue(textbox.isFinishing());
        assertEquals("Keep going", item().getSpannableText().toString());
        assertFalse(plain.sameAs(picture()));

        // A tap at (10, 10) falls within the first item's lines at the top, while the second item
        // sits halfway down, so only the first matches and becomes current again.
        long now = SystemClock.uptimeMillis();
        QuoteCreatorActivity.quoteView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(first, item());
    }

    @Test
    public void aNewTextItemTakesNeitherShadowNorFontOfTheOneBefore() {
        // Template 05 gives the first item a font and the switch gives it a shadow; the new item
        // must draw with neither.
        thumbnails().getChildAt(4).performClick();
        tool(R.id.tool_shadow);
        click(R.id.switch_shadow);
        tool(R.id.tool_text);
        click(R.id.img_add_text);
        CreateTextboxActivity textbox = Robolectric.buildActivity(CreateTextboxActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ((EditText) textbox.findViewById(R.id.textbox_edittext)).setText("Keep going");
        textbox.findViewById(R.id.btn_textbox_ok).performClick();
        // textViewDraw is shared by every renderer, so its state after the new item renders shows
        // whether the old item's settings leaked.
        assertEquals(0, QuoteCreatorActivity.textViewDraw.getShadowColor());
        assertEquals(Typeface.DEFAULT, QuoteCreatorActivity.textViewDraw.getTypeface());
    }

    @Test
    public void doneShowsSavesAndSharesTheImage() {
        // With no edits, the bitmap Done hands over must equal the reference picture.
        click(R.id.btn_done);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertTrue(ResultActivity.resultBitmap.sameAs(plain));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // With no matching app installed, its share button stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.btn_whatsapp).getVisibility());

        File folder = ImageSaver.getImageFolder(result);
        int saved = ImageSaver.listSavedImages(result).size();
        // Save adds one file, listed first, whose decoded pixels equal the picture.
        result.findViewById(R.id.btn_save).performClick();
        assertEquals(saved + 1, ImageSaver.listSavedImages(result).size());
        assertTrue(BitmapFactory.decodeFile(ImageSaver.listSavedImages(result).get(0)).sameAs(plain));
        assertEquals("Save Image successfully", ShadowToast.getTextOfLatestToast());

        // Share writes temp.png into the image folder and starts an ACTION_SEND intent.
        result.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(new File(folder, "temp.png").exists());

        // Registering a launcher activity for this package before rebuilding makes ResultActivity
        // show its button while the other app's stays hidden, and the click targets that package.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(result.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(result.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_whatsapp).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.btn_instagram).getVisibility());
        result.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(result).getNextStartedActivity().getPackage());
    }
}
