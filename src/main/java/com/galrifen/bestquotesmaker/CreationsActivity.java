/*
 * Shows the saved quote images as a vertical list whose rows come from ImageSaver.listSavedImages,
 * read once when the screen is created.
 */
package com.galrifen.bestquotesmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrifen.adapters.FileAdapter;
import com.galrifen.quotes.ImageSaver;

/**
 * Lists the saved quote images; sharing and deleting them are FileAdapter's.
 */
public class CreationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations);
        RecyclerView recyclerView = findViewById(R.id.recyclerv_creations);
        // A LinearLayoutManager given no orientation lays the rows out vertically, one under
        // another.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FileAdapter(ImageSaver.listSavedImages(this), this));
    }
}
