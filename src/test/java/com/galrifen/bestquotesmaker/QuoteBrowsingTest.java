/*
 * Drives the category and quote screens on Robolectric and checks what they show and what they
 * start. The row() helper forces a full layout so that any adapter position has a bound view.
 * openCategory() chains the categories screen into the quotes screen by replaying the intent that
 * the tap queued. The tests share state through the app's shared preferences and through the
 * static QuoteCreatorActivity.quoteText, so each is reset before the assertions that depend on it.
 */
package com.galrifen.bestquotesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrifen.quotes.QuoteAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteBrowsingTest {

    /** Lays the list out tall enough to bind every row, and returns the row at that position. */
    static View row(RecyclerView list, int position) {
        // An exact height of 20000 pixels lets the RecyclerView bind every row at once. With a
        // screen-sized height, findViewHolderForAdapterPosition would return null for off-screen
        // positions such as 17 or 24, and the return line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Measuring alone creates no view holders; the layout pass is what binds and places the
        // children.
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a category on the categories screen and opens the quotes screen it starts. */
    static QuotesActivity openCategory(int position) {
        QuotesCategoryActivity categories = Robolectric.buildActivity(QuotesCategoryActivity.class).setup().get();
        // The categories screen starts its target rather than switching by itself. The intent is
        // therefore taken from the shadow's queue of started activities and used to build the
        // quotes screen directly.
        row((RecyclerView) categories.findViewById(R.id.recyclerv_category), position).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        return Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesShowNamesAndIconsAndEachTapOpensOneCategory() {
        // Clearing the "bestquotemaker" preferences makes the tap sequence below begin from its
        // initial state, even if another test has already tapped a category.
        RuntimeEnvironment.getApplication().getSharedPreferences("bestquotemaker", Context.MODE_PRIVATE).edit().clear().commit();
        QuotesCategoryActivity activity = Robolectric.buildActivity(QuotesCategoryActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerv_category);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(25, grid.getAdapter().getItemCount());
        for (int i = 0; i < 25; i++) {
            View row = row(grid, i);
            assertEquals(QuoteAssets.categoryNames[i], ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
            // The category name is the failure message, so a missing icon names its category.
            assertNotNull(QuoteAssets.categoryNames[i], ((ImageView) row.findViewById(R.id.img_category)).getDrawable());
        }

        // no stored counter: it starts at 1 (odd), so the first tap opens the category directly
        row(grid, 4).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(4, first.getIntExtra("CPos", -1));
        // getNextStartedActivity removes the intent it returns, so null here means the tap started
        // exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the next tap shows the interstitial, whose closing opens the category
        row(grid, 17).performClick();
        // InterstitialAd.show() calls onAdClosed before it returns. The launch from the ad-closed
        // path is therefore already queued when performClick returns.
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(17, second.getIntExtra("CPos", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoryScreenIsTitledAndListsItsQuotes() {
        QuotesActivity activity = openCategory(8);
        assertEquals("Funny Quotes", activity.getSupportActionBar().getTitle().toString());
        String[] funny = activity.getResources().getStringArray(R.array.funny);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerv_quotes);
        // Category 8 holds three quotes. The loop then checks each row's text against the string
        // array, in order.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < funny.length; i++) {
            assertEquals(funny[i], ((TextView) row(list, i).findViewById(R.id.txt_quote)).getText().toString());
        }
    }

    @Test
    public void quoteRowCopiesSharesAndEdits() {
        QuotesActivity activity = openCategory(8);
        // Quote index 1 is used so that the checks fail if the buttons read the first quote
        // instead of their own row's quote.
        String quote = activity.getResources().getStringArray(R.array.funny)[1];
        View row = row((RecyclerView) activity.findViewById(R.id.recyclerv_quotes), 1);

        row.findViewById(R.id.btn_copy_content).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote copied to Clipboard", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the actual plain-text send.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));

        // quoteText is static and survives between tests. It is cleared first so that the
        // assertion proves the edit tap itself set it.
        QuoteCreatorActivity.quoteText = null;
        row.findViewById(R.id.btn_edit_content).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteCreatorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(quote, QuoteCreatorActivity.quoteText.toString());
    }
}
