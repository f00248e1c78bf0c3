/*
 * Exercises the quote-writing screen: the character count, the smileys panel with its emoji pages,
 * the delete key, the clear confirmation and the Next button. A fresh activity and its text field
 * are built before each test. The helpers idle the main looper after each action, so posted work
 * such as dialogs, page fragments and visibility changes has happened before anything is asserted.
 * emojiPage() finds a page's grid through the fragment tag the pager assigns, and tapEmoji() taps
 * the first emoji of the first page.
 */
package com.galrifen.bestquotesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galrifen.Emojiclassses.EmojiDrawableMap;
import com.galrifen.adapters.EmojiPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteQuoteTest {

    WriteQuoteActivity activity;
    EditText text;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(WriteQuoteActivity.class).setup().get();
        text = (EditText) activity.findViewById(R.id.home_edittext);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The emoji grid on the given page of the open smileys panel. */
    GridView emojiPage(int page) {
        ((ViewPager) activity.findViewById(R.id.main_emojis_pager)).setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming.
        // The page's fragment exists only after setCurrentItem and idling, and its root view is
        // the emoji grid.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_emojis_pager + ":" + page);
        return (GridView) fragment.getView();
    }

    void tapEmoji() {
        GridView grid = emojiPage(0);
        // Clicks the view at adapter position 0 with id 0, which inserts the first emoji of the
        // first page at the cursor.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
    }

    /** A back key press as the window delivers it: down, then up. */
    void pressBack() {
        // Activity acts on back at key up only after it has seen the matching down, so sending the
        // up alone would not reach the back handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typingUpdatesCharacterCount() {
        text.setText("Hello");
        // The counter shows the text's length, 5 for "Hello", and follows later edits: appending "
        // world" brings it to 11.
        assertEquals("5", ((TextView) activity.findViewById(R.id.chars_count_tv)).getText().toString());
        text.append(" world");
        assertEquals("11", ((TextView) activity.findViewById(R.id.chars_count_tv)).getText().toString());
    }

    @Test
    public void smileysPanelShowsFivePagesTypesEmojiAndClosesOnBack() {
        click(R.id.main_smileys_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_smileys_ll).getVisibility());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_emojis_pager);
        EmojiPagerAdapter adapter = (EmojiPagerAdapter) pager.getAdapter();
        String[] names = {"face", "flower", "car", "bell", "symbols"};
        int[] icons = {R.drawable.emojis_face, R.drawable.emojis_flower, R.drawable.emojis_car,
                R.drawable.emojis_bell, R.drawable.emojis_symbols};
        assertEquals(5, adapter.getCount());
        // The tab strip's first child holds one view per page, so it must count five, like the
        // adapter.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_emojis_titles)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], adapter.getPageTitle(i));
            assertEquals(icons[i], adapter.getPageIconResId(i));
            int emojis = EmojiDrawableMap.getCategoryEmojis(activity, new String(names[i])).size();
            assertTrue(names[i], emojis > 0);
            // Each page's grid must show exactly as many emojis as the map lists for that
            // category.
            assertEquals(names[i], emojis, emojiPage(i).getAdapter().getCount());
        }

        text.setText("ab");
        text.setSelection(1);
        tapEmoji();
        Editable typed = text.getText();
        // With "ab" and the cursor after 'a', the emoji goes in between as one object replacement
        // character carrying an ImageSpan, which gives length 3. Removing that character leaves
        // "ab", so nothing was overwritten.
        assertEquals(3, typed.length());
        assertEquals('\uFFFC', typed.charAt(1));
        assertEquals(1, typed.getSpans(1, 2, ImageSpan.class).length);
        assertEquals("ab", typed.toString().replace("\uFFFC", ""));

        // The first back only hides the open panel and keeps the screen. The second, with the
        // panel gone, finishes the activity.
        pressBack();
        assertEquals(View.GONE, activity.findViewById(R.id.main_smileys_ll).getVisibility());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesCharacterBeforeCursorAndEmojiAsOne() {
        text.setText("abc");
        click(R.id.main_smileys_btn);
        text.setSelection(2);
        // With the cursor after 'b' in "abc", delete removes the character before the cursor,
        // leaving "ac".
        click(R.id.main_emojis_del);
        assertEquals("ac", text.getText().toString());

        text.setSelection(1);
        tapEmoji();
        text.setSelection(2);
        // The emoji inserted at 1 gives "a", emoji, "c". With the cursor just after the emoji, one
        // delete removes the character and its ImageSpan together.
        click(R.id.main_emojis_del);
        assertEquals("ac", text.getText().toString());
        assertEquals(0, text.getText().getSpans(0, text.length(), ImageSpan.class).length);

        text.setText("a\uD83D\uDE00");
        text.setSelection(3);
        // The text is "a" plus a surrogate pair, length 3. One delete from the end removes both
        // halves of the pair.
        click(R.id.main_emojis_del);
        assertEquals("a", text.getText().toString());
    }

    @Test
    public void clearAsksFirst() {
        text.setText("Keep me");
        // Clear opens a confirmation dialog, and its negative button must leave the text
        // untouched.
        click(R.id.clear_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Keep me", text.getText().toString());

        // Confirming with the positive button empties the field.
        click(R.id.clear_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", text.getText().toString());
    }

    @Test
    public void nextNeedsTextThenOpensEditorWithIt() {
        click(R.id.main_btn_next);
        // With empty text, Next shows a toast and starts nothing.
        assertEquals("Add Quote first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // quoteText is a static field shared across tests. It is reset so the assertion shows that
        // this Next tap set it.
        QuoteCreatorActivity.quoteText = null;
        text.setText("Be yourself");
        click(R.id.main_btn_next);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteCreatorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Be yourself", QuoteCreatorActivity.quoteText.toString());
    }
}
