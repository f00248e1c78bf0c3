/*
 * Shows a horizontal strip with one icon per entry of Utilities.templates and, on a tap, loads
 * that template into the quote creator. onCreateView inflates the layout and fills imageContainer
 * and imageScroll before populateImages runs, since that method reads them. Each icon's tag holds
 * its array index. The click listener reads the index back, calls
 * QuoteCreatorActivity.loadTemplate, and then selects the quote view's current text item.
 */
package com.galrifen.editor;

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

public class FontTypeFragment extends Fragment implements View.OnClickListener {
    public FontTypeFragment() {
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

        // Removes existing children so each template appears only once in the strip.
        imageContainer.removeAllViewsInLayout();
        for (int i = 0; i < Utilities.templates.length; i++) {
            View thumbnailImage = getLayoutInflater().inflate(R.layout.scroll_image_type, null);
            thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int templateNumber = Integer.parseInt(view.getTag().toString());
                    try {
                        // The load comes first, so the current text item is read only after the
                        // template has been applied.
                        QuoteCreatorActivity.loadTemplate(Utilities.templates[templateNumber]);
                        QuoteCreatorActivity.selectTextItem(QuoteCreatorActivity.quoteView.getCurrentTextItem());
                    } catch (Exception e){

                        Log.e("FontTypeFragment", "error in loading template: " + e.toString());
                        e.printStackTrace();

                    }
                }
            });

            ImageView typeImage = thumbnailImage.findViewById(R.id.img_type);
            // Each template entry is treated as a folder; for example, templates/a gives
            // templates/a/icon.jpg.
            String thumbnailPath = Utilities.templates[i] + "/icon.jpg";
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
