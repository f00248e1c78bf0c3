/*
 * Holds static resource tables and shared mutable state: the slide drawables, the category names
 * with an icon table of matching order, and fields that screens can set to pass a preview bitmap
 * and the chosen category between them. None of these fields is synchronized or guarded.
 */
package com.galrifen.quotes;

import android.graphics.Bitmap;
import android.os.Environment;

import com.galrifen.bestquotesmaker.R;

import java.io.File;

public class QuoteAssets {
    /**
     * Six slide drawables, boxed as Integer objects.
     */
    public static final Integer[] slideDrawables = new Integer[] {
            R.drawable.quote_slide_1,
            R.drawable.quote_slide_2,
            R.drawable.quote_slide_3,
            R.drawable.quote_slide_4,
            R.drawable.quote_slide_5,
            R.drawable.quote_slide_6
    };
    /**
     * Index-aligned with categoryIcons. Both hold 25 entries, so one index picks a name and its
     * icon. A new category needs an entry in both arrays at the same position.
     */
    public static final String[] categoryNames = new String[] {
            "Love",
            "Life",
            "Family",
            "Motivational",
            "Happiness",
            "Birthday",
            "Creative",
            "Emotional",
            "Funny",
            "Friends",
            "Parents",
            "Sorry",
            "Sad",
            "Thankful",
            "Work",
            "Anniversary",
            "Food",
            "Submission",
            "Spiritual",
            "BreakUp",
            "Attitude",
            "Music",
            "Sports",
            "Success",
            "Workout",
    };

    public static final int[] categoryIcons= new int[] {
            R.drawable.icon_love,
            R.drawable.icon_life,
            R.drawable.icon_family,
            R.drawable.icon_motivational,
            R.drawable.icon_happiness,
            R.drawable.icon_birthday,
            R.drawable.icon_creative,
            R.drawable.icon_emotional,
            R.drawable.icon_funny,
            R.drawable.icon_friends,
            R.drawable.icon_parents,
            R.drawable.icon_sorry,
            R.drawable.icon_sad,
            R.drawable.icon_thankful,
            R.drawable.icon_work,
            R.drawable.icon_anniversary,
            R.drawable.icon_food,
            R.drawable.icon_exam,
            R.drawable.icon_spiritual,
            R.drawable.icon_break_up,
            R.drawable.icon_attitude,
            R.drawable.icon_music,
            R.drawable.icon_sports,
            R.drawable.icon_success,
            R.drawable.icon_workout,

        };

    public static Bitmap previewImage;
    public static int selectedCategory;
    public static String currentCategory;
     /**
      * Built once when the class loads, from the external storage root at that moment. The
      * folder's name begins with a dot.
      */
     public static File appFolder = new File(Environment.getExternalStorageDirectory(), ".textgram");
    /**
     * Computed from appFolder at class load. Reassigning appFolder later does not change this
     * path.
     */
    public static String appFolderPath = appFolder.getAbsolutePath();
    public static boolean loaded;

    static {
        // A static boolean already starts as false, so this block only restates that value.
        loaded = false;
    }
}
