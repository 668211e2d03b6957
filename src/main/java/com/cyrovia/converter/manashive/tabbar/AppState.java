/*
 * Holds static references to a pager, its adapter and a bitmap that any class can read or replace.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

public class AppState {
	
	public static ViewPager viewPager;
	public static MediaPagerAdapter pagerAdapter;
	public static Bitmap sharedBitmap;

}
