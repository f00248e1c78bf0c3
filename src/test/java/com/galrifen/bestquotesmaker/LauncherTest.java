/*
 * Checks the launcher screen and the saved-images list under Robolectric. The first test confirms
 * the package's launch intent resolves to MainActivity, that the pager shows each slide drawable
 * in order, and that each button starts its screen, which must build and stay open. The second
 * seeds the image folder with two PNG files and a non-image file, then checks listing, sharing,
 * delete with cancel and with confirm, and an image folder replaced by a plain file.
 */
package com.galrifen.bestquotesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrifen.quotes.ImageSaver;
import com.galrifen.quotes.QuoteAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/**
 * Activities are built from explicit or recorded intents; started activities are only recorded,
 * never launched.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsSlidesAndItsButtonsOpenTheirScreens() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        PagerAdapter slides = ((ViewPager) main.findViewById(R.id.pager_slides)).getAdapter();
        // The pager must hold six pages, one per slide drawable.
        assertEquals(6, slides.getCount());
        for (int i = 0; i < 6; i++) {
            // Instantiating into a throwaway FrameLayout yields each page's view without attaching
            // it to the pager.
            View page = (View) slides.instantiateItem(new FrameLayout(main), i);
            ImageView image = (ImageView) page.findViewById(R.id.image);
            // getCreatedFromResId tells which resource the page's drawable came from, so the order
            // of the slides is checked too.
            assertEquals(QuoteAssets.slideDrawables[i].intValue(), shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        int[] buttons = {R.id.btn_categories, R.id.btn_write, R.id.btn_creations};
        Class<?>[] screens = {QuotesCategoryActivity.class, WriteQuoteActivity.class, CreationsActivity.class};
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building each started screen from its intent shows it starts with what MainActivity
            // passes; isFinishing being false means it did not close itself at once.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /**
     * Creates or overwrites the file with the bytes; try-with-resources closes the stream even
     * when the write fails.
     */
    static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /**
     * Idles first so the list lays out its rows, then takes a button from the row at position 0,
     * whichever file the adapter lists first at that moment.
     */
    static View rowButton(RecyclerView list, int id) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void creationsListsSavedImagesAndSharesAndDeletesThem() throws Exception {
        File folder = ImageSaver.getImageFolder(RuntimeEnvironment.getApplication());
        // Empties the folder so the counts below see only the files this test writes.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        File a = new File(folder, "quote_a.png");
        File b = new File(folder, "quote_b.png");
        write(a, PNG);
        write(b, PNG);
        // The text file must not be listed, so two rows are expected, not three.
        write(new File(folder, "notes.txt"), "not an image".getBytes());

        CreationsActivity activity = Robolectric.buildActivity(CreationsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerv_creations);
        assertEquals(2, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        // getItemCount counts the adapter's data; getChildCount after idling counts rows actually
        // laid out.
        assertEquals(2, list.getChildCount());

        rowButton(list, R.id.img_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Cancelling the dialog must keep both files and both rows.
        rowButton(list, R.id.img_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.exists() && b.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        rowButton(list, R.id.img_delete).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one of the two files is gone, whichever row 0 held.
        assertTrue(a.exists() != b.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        // Replacing the folder with a plain file of the same name checks that listing then gives
        // an empty list rather than failing.
        for (File left : folder.listFiles()) {
            left.delete();
        }
        folder.delete();
        write(folder, PNG);
        activity = Robolectric.buildActivity(CreationsActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recyclerv_creations);
        assertEquals(0, list.getAdapter().getItemCount());
        // Removing the plain file leaves no file where the image folder goes.
        folder.delete();
    }
}
