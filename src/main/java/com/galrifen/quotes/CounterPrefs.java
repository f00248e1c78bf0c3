/*
 * Keeps two integer counters in the app's private shared preferences; each getter returns 1 until
 * its setter has stored a value, and each setter writes through the single editor with a blocking
 * commit.
 */
package com.galrifen.quotes;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterPrefs {

    SharedPreferences prefs;
    int mode = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;

    Context context;

    public CounterPrefs(Context context) {
        this.context=context;

        // The preferences are private to this app; the editor is created once and reused for every write.
        prefs = this.context.getSharedPreferences("bestquotemaker", mode);
        editor = prefs.edit();
    }

    public int getCount() {
        // The default of 1 is also returned when the key exists but a write never committed.
        return prefs.getInt("count", 1);
    }

    public void setCount(int count) {
        editor.putInt("count", count);
        editor.commit();
    }
    public int getImageCount() {
        return prefs.getInt("countimages", 1);
    }

    public void setImageCount(int countimages) {
        editor.putInt("countimages", countimages);
        editor.commit();
    }
}
