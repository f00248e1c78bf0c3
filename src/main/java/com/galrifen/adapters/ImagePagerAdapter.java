/*
 * Shows a list of drawable resources as swipeable background pages. Each page is inflated, given
 * its image and added to the container. The page view itself is returned as the page key, so
 * isViewFromObject matches by that view and destroyItem removes it. The page count is the list
 * size.
 */
package com.galrifen.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrifen.bestquotesmaker.R;

import java.util.ArrayList;

/**
 * Custom PageAdapter for displaying images for Quote Background
 *
 */
public class ImagePagerAdapter extends PagerAdapter {

	private ArrayList<Integer> imageResIds;
	private Context context;
	private LayoutInflater inflater;

	public ImagePagerAdapter(Context context, ArrayList<Integer> imageResIds) {

		this.context = context;
		this.imageResIds = imageResIds;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.adapter_main_quote_slider, view, false);

		ImageView imageView = imageLayout
				.findViewById(R.id.image);

		imageView.setImageResource(imageResIds.get(position));

		// Index 0 puts the new page first among the container's children.
		view.addView(imageLayout, 0);

		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returned this same view as its key.
		return view.equals(object);
	}

	@Override
	public int getCount() {
		return imageResIds.size();
	}

}
