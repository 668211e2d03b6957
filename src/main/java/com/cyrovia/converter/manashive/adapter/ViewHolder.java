/*
 * Caches the thumbnail, name text and root layout of one inflated row, so recycled rows skip
 * repeated findViewById lookups.
 */
package com.cyrovia.converter.manashive.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder
{
	ImageView thumbnail;
	TextView fileName;
	RelativeLayout rootLayout;
	
	final VideoListAdapter adapter;
	 ViewHolder(VideoListAdapter videolistadapter)
    {
        adapter = videolistadapter;
    
    }
}
