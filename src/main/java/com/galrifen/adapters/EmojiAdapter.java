/*
 * Shows one set of emoji images in a grid. The constructor fetches a name-to-resource map for the
 * given set, falling back to the "bell" set when the name is null, and copies its values and keys
 * into two parallel lists. getView and getEmojiRes both index the resource list, so a grid
 * position and getEmojiRes(position) always name the same image.
 */
package com.galrifen.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galrifen.Emojiclassses.EmojiDrawableMap;
import com.galrifen.bestquotesmaker.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Custom GridView Adapter for Fetching and Displaying Emoji to the screen
 *
 */
public class EmojiAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	HashMap<String, Integer> emojiMap;
	ArrayList<Integer> emojiResIds;
	ArrayList<String> emojiNames;
	WindowManager windowManager;
	String emojiSetName;

	int position = 0;

	public EmojiAdapter(Context context, String emojiSetName, WindowManager window) {
		this.context = context;
		this.windowManager = window;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.emojiSetName = emojiSetName;
		if(emojiSetName == null)
		{
			emojiMap =  EmojiDrawableMap.getCategoryEmojis(context,"bell");	
		} else {
			emojiMap =  EmojiDrawableMap.getCategoryEmojis(context,emojiSetName);
		}
		// Both lists come from the same HashMap at the same time, so they iterate in the same
		// order and index i of each describes one emoji.
		emojiResIds = new ArrayList<Integer>(emojiMap.values());
		emojiNames = new ArrayList<String>(emojiMap.keySet());

		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		float size = metrics.widthPixels * 0.08169935F;
		String sizeText = String.valueOf(size);
		int index = sizeText.lastIndexOf(".");
		sizeText = sizeText.substring(0, index);
	}
	

	public int getEmojiRes(int position) {
		return emojiResIds.get(position);
	}

	@Override
	public int getCount() {
		// Equal to the size of each list, since both were copied from this map.
		return emojiMap.size();
	}

	@Override
	public Object getItem(int position) {
		// The position itself is the item, so callers must use getEmojiRes to get the image.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused and only its image is replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.emoji_item, parent, false);
		}
		ImageView emoji = convertView.findViewById(R.id.emoji_iv);
		emoji.setScaleType(ImageView.ScaleType.FIT_CENTER);
		emoji.setImageResource(emojiResIds.get(position));
		
		return convertView;
	}

}
