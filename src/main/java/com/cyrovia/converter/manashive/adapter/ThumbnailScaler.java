package com.cyrovia.converter.manashive.adapter;

import android.graphics.Bitmap;

import com.a.a.b.g.a_2;

/**
 * Resizes every loaded thumbnail to a fixed 150x150, ignoring aspect ratio.
 */
class ThumbnailScaler
implements a_2
{
	final VideoListAdapter adapter;
	
	ThumbnailScaler(VideoListAdapter videolistadapter)
    {
        adapter = videolistadapter;
    }
    public Bitmap a(Bitmap bitmap)
    {
        return Bitmap.createScaledBitmap(bitmap, 150, 150, false);
    }

}
