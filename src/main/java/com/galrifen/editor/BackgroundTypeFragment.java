/*
 * Shows a horizontal strip with one thumbnail per entry of Utilities.stickers and, on a tap, makes
 * that full image the background of the shared quote view. onCreateView inflates the layout and
 * stores the strip views in fields before populateImages runs, since that method reads them. Each
 * thumbnail carries its array index as its tag. Its click listener turns the tag back into a path,
 * loads the bitmap, wraps it in a QuoteRenderer, hands it to QuoteCreatorActivity.quoteView and
 * then refreshes the view.
 */
package com.galrifen.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrifen.bestquotesmaker.QuoteCreatorActivity;
import com.galrifen.bestquotesmaker.QuoteRenderer;
import com.galrifen.bestquotesmaker.R;
import com.galrifen.quotes.Utilities;

public class BackgroundTypeFragment extends Fragment implements View.OnClickListener {
    public BackgroundTypeFragment() {
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_template, container, false);

        imageScroll = rootView.findViewById(R.id.scroll_images);
        imageContainer = rootView.findViewById(R.id.ll_scroll_images);

        populateImages();

        return rootView;
    }

    LinearLayout imageContainer;
    HorizontalScrollView imageScroll;

    private void populateImages() {
        // Clears any earlier children so the strip holds exactly one thumbnail per sticker.
        imageContainer.removeAllViewsInLayout();
        for (int i = 0; i < Utilities.stickers.length; i++) {
            View thumbnailImage = getLayoutInflater().inflate(R.layout.scroll_image_type, null);
            thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag set below is an Integer, so toString then parseInt recovers the
                    // index; for example, tag 3 selects stickers[3].
                    int id = Integer.parseInt(view.getTag().toString());
                    String imagePath = Utilities.stickers[id];

                    Bitmap bm = Utilities.loadBitmapFromPath(getActivity(), imagePath);

                    QuoteRenderer background = new QuoteRenderer();

                    background.name = imagePath;
                    background.canvasBitmap = bm;
                    // The canvas takes the bitmap's own size, so the background renders at the
                    // image's dimensions.
                    background.canvasHeight = bm.getHeight();
                    background.canvasWidth = bm.getWidth();

                    // The refresh follows the renderer swap so the view redraws with the new
                    // background.
                    QuoteCreatorActivity.quoteView.setBackgroundRenderer(background);
                    QuoteCreatorActivity.quoteView.refresh();

                }
            });

            ImageView typeImage = thumbnailImage.findViewById(R.id.img_type);
            // The preview uses the ".thumb.jpg" file stored beside each image
            String thumbnailPath = Utilities.stickers[i].replace(".jpg", ".thumb.jpg").replace(".png", ".thumb.jpg");
            typeImage.setImageBitmap(Utilities.loadBitmapFromPath(getActivity(), thumbnailPath));
            thumbnailImage.setTag(i);
            imageContainer.addView(thumbnailImage);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
