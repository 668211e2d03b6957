/*
 * Supplies the two pages of the tab pager: position 0 is an AudioListFragment and 1 a
 * RingtoneListFragment, both created with the application context, with titles taken from the
 * fragment's tabTitles array.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    final int pageCount = 2;
    final VideoListFragement fragment;

    public MediaPagerAdapter(VideoListFragement fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    // Item position: always report that the position changed
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate each page whenever notifyDataSetChanged
        // is called, so pages rebuild their data.
        return POSITION_NONE;
    }

    // Page fragment for the given index
    @Override
    public Fragment getItem(int index) {
        // Indexes other than 0 or 1 return null; getCount keeps the pager within that range.
        Fragment item = null;
        switch (index) {
            case 0:
                item = AudioListFragment.newInstance(index, fragment.getApplicationContext());
                break;
            case 1:
                item = RingtoneListFragment.newInstance(index, fragment.getApplicationContext());
                break;
        }
        return item;
    }

    // Page count
    @Override
    public int getCount() {
        return pageCount;
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabTitles[position];
    }
}
