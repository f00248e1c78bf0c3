/*
 * Lists the quotes of one category in a vertical RecyclerView. onCreate reads the category index
 * from the "CPos" intent extra and uses it for the action bar title through
 * QuoteAssets.categoryNames. It then hands the string array chosen by getQuotes to a QuoteAdapter.
 * position must be set before getQuotes is called, since the array is picked from it.
 */
package com.galrifen.bestquotesmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrifen.adapters.QuoteAdapter;
import com.galrifen.quotes.QuoteAssets;

public class QuotesActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    QuoteAdapter adapter;
    int position;

    /**
     * Maps position to a string array resource, with indices 1 to 24 each naming their own array;
     * for example, position 3 yields the moti array and position 20 the attitue array. Each call
     * loads the array from resources again.
     */
    public String[] getQuotes() {
        String[] quotes;
        switch (position) {
            // position 0 and any unknown position show the love quotes
            default:
                quotes = getResources().getStringArray(R.array.love);
                break;
            case 1:
                quotes = getResources().getStringArray(R.array.lessons);
                break;
            case 2:
                quotes = getResources().getStringArray(R.array.family);
                break;
            case 3:
                quotes = getResources().getStringArray(R.array.moti);
                break;
            case 4:
                quotes = getResources().getStringArray(R.array.happiness);
                break;
            case 5:
                quotes = getResources().getStringArray(R.array.birthday);
                break;
            case 6:
                quotes = getResources().getStringArray(R.array.creative);
                break;
            case 7:
                quotes = getResources().getStringArray(R.array.emotional);
                break;
            case 8:
                quotes = getResources().getStringArray(R.array.funny);
                break;
            case 9:
                quotes = getResources().getStringArray(R.array.friendship);
                break;
            case 10:
                quotes = getResources().getStringArray(R.array.parents);
                break;
            case 11:
                quotes = getResources().getStringArray(R.array.sorry);
                break;
            case 12:
                quotes = getResources().getStringArray(R.array.sad);
                break;
            case 13:
                quotes = getResources().getStringArray(R.array.thankful);
                break;
            case 14:
                quotes = getResources().getStringArray(R.array.work);
                break;
            case 15:
                quotes = getResources().getStringArray(R.array.anniversary);
                break;
            case 16:
                quotes = getResources().getStringArray(R.array.food);
                break;
            case 17:
                quotes = getResources().getStringArray(R.array.subm);
                break;
            case 18:
                quotes = getResources().getStringArray(R.array.spiritual);
                break;
            case 19:
                quotes = getResources().getStringArray(R.array.breakup);
                break;
            case 20:
                quotes = getResources().getStringArray(R.array.attitue);
                break;
            case 21:
                quotes = getResources().getStringArray(R.array.music);
                break;
            case 22:
                quotes = getResources().getStringArray(R.array.sports);
                break;
            case 23:
                quotes = getResources().getStringArray(R.array.success);
                break;
            case 24:
                quotes = getResources().getStringArray(R.array.workout);
                break;

        }

        // Every branch assigns quotes, so it is never left unset here.
        return quotes;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
        // The launching intent must carry an extras bundle; without a "CPos" entry the index falls
        // back to 0.
        position = getIntent().getExtras().getInt("CPos", 0);
        // position has to be a valid index into categoryNames, or this lookup throws before the
        // list is built.
        getSupportActionBar().setTitle(QuoteAssets.categoryNames[position] + " Quotes");
        recyclerView = findViewById(R.id.recyclerv_quotes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Quotes are loaded after position is read, so the list matches the category in the title.
        adapter = new QuoteAdapter(QuotesActivity.this, getQuotes());
        recyclerView.setAdapter(adapter);

    }
}
