/*
 * Supplies the five emoji tabs of a pager with an icon strip. Each entry of tabTitles is a set
 * name: it builds that tab's fragment through EmojiPageFactory and is its page title. The page
 * count follows the array length.
 */
package com.galrifen.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip.IconTabProvider;
import com.galrifen.bestquotesmaker.R;
import com.galrifen.editor.EmojiPageFactory;

/**
 * Custom PagerAdapter for displaying Emojis
 *
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter implements IconTabProvider {

	/**
	 * Order must match the cases in getPageIconResId, since a position picks both the set and its
	 * icon.
	 */
	String[] tabTitles = { "face", "flower", "car", "bell", "symbols" };

	public EmojiPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return EmojiPageFactory.newInstance(tabTitles[position]);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public int getPageIconResId(int position) {
		switch (position) {
		case 0:
			return R.drawable.emojis_face;
		case 1:
			return R.drawable.emojis_flower;
		case 2:
			return R.drawable.emojis_car;
		case 3:
			return R.drawable.emojis_bell;
		case 4:
			return R.drawable.emojis_symbols;
		// Positions outside 0 to 4 return 0, meaning no icon resource.
		default:
			return 0;
		}
	}

}
