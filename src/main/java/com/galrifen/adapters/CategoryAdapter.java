package com.galrifen.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.bestquotesmaker.QuotesActivity;
import com.galrifen.bestquotesmaker.QuotesCategoryActivity;
import com.galrifen.bestquotesmaker.R;
import com.galrifen.quotes.CounterPrefs;
import com.galrifen.quotes.QuoteAssets;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Custom Adapter for Category Screen
 *
 */
public class CategoryAdapter extends RecyclerView.Adapter {


    /**
     * Context used to build intents and read preferences; the ad listener below also launches
     * activities with it.
     */
    Context context;
    /**
     * Position of the last tapped category. The click handler sets it and the ad listener reads
     * it, so it must be set before the ad is shown.
     */
    int selectedPosition;

    public CategoryAdapter(Context c) {
        context = c;
        clickCounter = new CounterPrefs(context);

        // The interstitial is a static shared by the screen, so whichever adapter is built last
        // owns its listener. The listener opens the category only after the ad, which keeps the ad
        // in front of the new screen.
        QuotesCategoryActivity.interstitialAd.setAdListener(new AdListener() {
            // Opens the selected category and loads the next ad
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Opens the category stored in selectedPosition, then requests a fresh ad so the
                // next tap has one ready.
                Intent intent = new Intent(context, QuotesActivity.class);
                intent.putExtra("CPos", selectedPosition);
                context.startActivity(intent);
                AdRequest adRequest = new AdRequest.Builder().build();
                QuotesCategoryActivity.interstitialAd.loadAd(adRequest);
            }
        });
    }

    CounterPrefs clickCounter;

    // total number of rows
    @Override
    public int getItemCount() {
        // Row count comes from categoryNames. categoryIcons must be at least as long, or binding
        // the last rows throws.
        return QuoteAssets.categoryNames.length;
    }

    // Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
    // an item.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    // Called by RecyclerView to display the data at the specified position. This method updates the
    // contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
    // position.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindCategory((CategoryViewHolder) viewHolder, position);
    }


    public void bindCategory(CategoryViewHolder holder, final int position) {
        holder.title.setText(QuoteAssets.categoryNames[position]);
        holder.categoryLayout.setTag(position);
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read back from the view tag set in bindCategory, not from the
                // bound parameter.
                selectedPosition = Integer.parseInt(view.getTag().toString());
                // When no ad is shown, open the category here. Otherwise the ad listener opens it
                // once the ad closes, so it is never started twice.
                if (!QuotesCategoryActivity.showInterstitialAd()) {
                    Intent intent = new Intent(context, QuotesActivity.class);
                    intent.putExtra("CPos", selectedPosition);
                    context.startActivity(intent);
                }
                // Counted on every tap, whether or not an ad was shown.
                clickCounter.setCount(clickCounter.getCount() + 1);
            }
        });
        holder.categoryImage.setImageResource(QuoteAssets.categoryIcons[position]);
    }

    // Inflates the cell layout from xml when needed
    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
        return new CategoryViewHolder(view);
    }

    // Category card view layout container and cell views
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout categoryLayout;
        public ImageView categoryImage;

        public CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            categoryLayout = view.findViewById(R.id.ll_category);
            categoryImage = view.findViewById(R.id.img_category);
        }
    }

}
