/*
 * Handles a tap on one video row by casting the adapter's context to SelectVideoActivity and
 * asking it to play the video at this row's position.
 */
package com.cyrovia.converter.manashive.adapter;

import android.view.View;

import com.cyrovia.converter.manashive.SelectVideoActivity;

class RowClickListener implements View.OnClickListener
{
final VideoListAdapter adapter;
final int position;

RowClickListener(VideoListAdapter videolistadapter, int pos)
{
adapter = videolistadapter;
position = pos;
}

public void onClick(View view)
{
	
((SelectVideoActivity)adapter.context).playVideo(position);
}
}
