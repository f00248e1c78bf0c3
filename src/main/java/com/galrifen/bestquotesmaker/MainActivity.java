/*
 * Opens the app on a pager of fixed slide images and three buttons, each starting another screen
 * with startActivity, so no result comes back here.
 */
package com.galrifen.bestquotesmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galrifen.adapters.ImagePagerAdapter;
import com.galrifen.quotes.QuoteAssets;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The screen the app opens on: the quote slides, and the ways to the categories, to writing a
 * quote and to the saved images.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager slidesPager = findViewById(R.id.pager_slides);
        // The slide array is copied into a new ArrayList, so the adapter gets a resizable list of
        // its own rather than the fixed-size view that Arrays.asList returns.
        slidesPager.setAdapter(new ImagePagerAdapter(this, new ArrayList<>(Arrays.asList(QuoteAssets.slideDrawables))));
        findViewById(R.id.btn_categories).setOnClickListener(this);
        findViewById(R.id.btn_write).setOnClickListener(this);
        findViewById(R.id.btn_creations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one screen; a click from any other view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_categories:
                startActivity(new Intent(this, QuotesCategoryActivity.class));
                break;
            case R.id.btn_write:
                startActivity(new Intent(this, WriteQuoteActivity.class));
                break;
            case R.id.btn_creations:
                startActivity(new Intent(this, CreationsActivity.class));
                break;
        }
    }
}
