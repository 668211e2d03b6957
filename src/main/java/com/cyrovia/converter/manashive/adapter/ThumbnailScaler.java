/*
 * Post-processes each loaded thumbnail into a new 150 by 150 bitmap without filtering, so frames
 * that are not square are stretched rather than cropped.
 */
package com.cyrovia.converter.manashive.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ThumbnailScaler
implements BitmapProcessor
{
	final VideoListAdapter adapter;
	
	ThumbnailScaler(VideoListAdapter videolistadapter)
    {
        adapter = videolistadapter;
    }
    public Bitmap process(Bitmap bitmap)
    {
        return Bitmap.createScaledBitmap(bitmap, 150, 150, false);
    }

}
