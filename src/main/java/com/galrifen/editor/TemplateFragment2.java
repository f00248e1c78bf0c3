/*
 * Fills a horizontal strip with frame thumbnails and applies the tapped frame to
 * QuoteCreatorActivity.quoteView. The strip is built each time the view is created. Each thumbnail
 * carries its position as a tag, and its own click listener turns that tag back into either no
 * frame or an entry of Utilities.frames, then re-renders the current text item.
 */
package com.galrifen.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrifen.bestquotesmaker.QuoteCreatorActivity;
import com.galrifen.bestquotesmaker.R;
import com.galrifen.quotes.Utilities;

public class TemplateFragment2 extends Fragment implements View.OnClickListener {

    View                  rootView;
    HorizontalScrollView  scrollView;

    LinearLayout          imagesContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView        = inflater.inflate(R.layout.layout_template, container, false);
        scrollView      = rootView.findViewById(R.id.scroll_images);
        imagesContainer = rootView.findViewById(R.id.ll_scroll_images);

        populateTemplates();
        return rootView;
    }

    private void populateTemplates() {
        // Clearing first keeps a repeat call from adding a second set of thumbnails.
        imagesContainer.removeAllViewsInLayout();

        // entry 0 is "no frame", the rest map to Utilities.frames
        for (int i = 0; i < Utilities.frames.length+1; i++) {
            // Inflated with no parent; addView below attaches it to the strip.
            View thumbnailImage = getLayoutInflater().inflate(R.layout.scroll_image_type, null);
            thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer i set below. With 3 frames the tags run from 0 to 3,
                    // and tag 2 picks Utilities.frames[1].
                    int index      = Integer.parseInt(v.getTag().toString());

                    if (index == 0) {
                        QuoteCreatorActivity.quoteView.setFrame(null, null);
                        QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                    } else {
                        try {
                            String filename = Utilities.frames[index-1];
                            QuoteCreatorActivity.quoteView.setFrame(Utilities.loadBitmapFromPath(getActivity(), filename), filename);
                            QuoteCreatorActivity.renderTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());

                        } catch (Exception ex) {
                            // If loading the bitmap throws, setFrame is never reached and the
                            // frame already in place is kept.
                            Log.e("TemplateFragment2", "error in setting frame: " + ex.toString());
                            ex.printStackTrace();
                        }
                    }

                }
            });

            ImageView typeImage = thumbnailImage.findViewById(R.id.img_type);
            if (i == 0) {
                typeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_frame));
            } else {
                // Thumbnail names swap the extension: "rose.jpg" and "rose.png" both become
                // "rose.thumb.jpg".
                String thumbnailPath = Utilities.frames[i-1].replace(".jpg", ".thumb.jpg");
                thumbnailPath = thumbnailPath.replace(".png", ".thumb.jpg");
                Bitmap bitmap = Utilities.loadBitmapFromPath(getActivity(), thumbnailPath);
                typeImage.setImageBitmap(bitmap);
            }

            thumbnailImage.setTag(i);

            imagesContainer.addView(thumbnailImage);
        }
    }

    /**
     * Does nothing; each thumbnail handles its own taps through the listener set in
     * populateTemplates.
     */
    @Override
    public void onClick(View v) {
    }

}
