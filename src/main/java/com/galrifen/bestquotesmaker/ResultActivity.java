/*
 * Shows a finished image and offers to save or share it. The image comes from the static
 * resultBitmap, which must be set before the activity starts, and every button passes that same
 * bitmap to ImageSaver. Save and share are always wired. Three buttons for specific apps are shown
 * and wired only when their package is installed.
 */
package com.galrifen.bestquotesmaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.galrifen.quotes.ImageSaver;
import com.galrifen.quotes.Utilities;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    public static Bitmap resultBitmap;
    ImageView resultImage;

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id; the last three cases share the bitmap to one named
        // package each.
        switch (view.getId()) {
            case R.id.btn_save:
                ImageSaver.saveImage(resultBitmap, this);

                break;
            case R.id.btn_share:
                ImageSaver.shareImage(this, resultBitmap);

                break;
            case R.id.btn_instagram:
                ImageSaver.shareImageToPackage(this, "com.instagram.android", resultBitmap);

                break;
            case R.id.btn_facebook:
                ImageSaver.shareImageToPackage(this, "com.facebook.katana", resultBitmap);
                break;
            case R.id.btn_whatsapp:
                ImageSaver.shareImageToPackage(this, "com.whatsapp", resultBitmap);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        resultImage = findViewById(R.id.img_result);
        // With no bitmap set, the image view keeps whatever the layout gives it.
        if (resultBitmap != null) {
            resultImage.setImageBitmap(resultBitmap);
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        // A button whose package is missing keeps its layout visibility and gets no listener.
        if (Utilities.isPackageInstalled(this, "com.instagram.android")) {
            findViewById(R.id.btn_instagram).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_instagram).setOnClickListener(this);
        }
        if (Utilities.isPackageInstalled(this, "com.facebook.katana")) {
            findViewById(R.id.btn_facebook).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_facebook).setOnClickListener(this);
        }

        if (Utilities.isPackageInstalled(this, "com.whatsapp")) {
            findViewById(R.id.btn_whatsapp).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_whatsapp).setOnClickListener(this);
        }
    }
}
