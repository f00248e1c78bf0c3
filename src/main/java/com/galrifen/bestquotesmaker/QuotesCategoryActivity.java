/*
 * Shows the quote categories in a three-column grid with a banner ad, and loads an interstitial ad
 * into static fields. showInterstitialAd reads those statics, so onCreate must have run first to
 * create both the ad and the counter.
 */
package com.galrifen.bestquotesmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrifen.adapters.CategoryAdapter;
import com.galrifen.quotes.CounterPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class QuotesCategoryActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    public static InterstitialAd interstitialAd;
    public static CounterPrefs adCounter;
    private AdView adView;

    /**
     * Shows the interstitial only when it has loaded and the stored count is even: a count of 4
     * shows it, while 5 does not. Returns whether it was shown; the counter is not changed here.
     */
    public static boolean showInterstitialAd() {
        boolean showAd = false;
        if (interstitialAd.isLoaded() && adCounter.getCount() % 2 == 0) {
            interstitialAd.show();
            showAd = true;

        }
        return showAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_category);
        adCounter = new CounterPrefs(QuotesCategoryActivity.this);
        getSupportActionBar().setTitle("Quotes Categories");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Each onCreate replaces the static interstitial with a new one and starts loading it;
        // isLoaded stays false until that load finishes.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.app_ad_unit_id_interstial));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);

        recyclerView = findViewById(R.id.recyclerv_category);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CategoryAdapter(QuotesCategoryActivity.this);
        recyclerView.setAdapter(adapter);


    }
}
