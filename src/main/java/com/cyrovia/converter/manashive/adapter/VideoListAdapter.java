/*
 * Backs a list of video items in which each row shows an asynchronously loaded thumbnail and the
 * item's display name, and a tap hands the row's position back to SelectVideoActivity. The
 * constructor copies the given items into its own list and sizes every row as a square from 172
 * dp. That conversion is done by the host activity, so the context passed in must be a
 * SelectVideoActivity or construction fails with a ClassCastException. getView reuses recycled
 * rows through a ViewHolder stored as the view's tag and rebinds the image, name and click target
 * on every call.
 */
package com.cyrovia.converter.manashive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.cyrovia.converter.manashive.R;
import com.cyrovia.converter.manashive.SelectVideoActivity;
import com.cyrovia.converter.manashive.model.VideoItem;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter{
	/**
	 * Holds a copy of the caller's items, so later changes to the list passed in do not reach the
	 * adapter unless it is rebuilt.
	 */
	ArrayList<VideoItem>	items				= new ArrayList<>();
	
	final Context			context;
	ImageLoader		imageLoader;
	LayoutInflater			inflater;
	int thumbSize;
	
	public VideoListAdapter(Context context, ArrayList<VideoItem> data,
			ImageLoader imgLoader) {
		this.context = context;
		imageLoader = imgLoader;
		inflater = LayoutInflater.from(this.context);
		this.items.addAll(data);
		
// Square row edge in pixels, converted once from 172 dp by the activity and applied to every newly
// inflated row.
thumbSize = ((SelectVideoActivity)context).dpToPx(172);

	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and are not stable if the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A null convertView means there is no recycled row, so one is inflated, its child views
		// are looked up once, and the holder is stored as the tag for later reuse.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.select_video_row, null);
			holder = new ViewHolder(this);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.image_preview);
			holder.fileName = (TextView)convertView.findViewById(R.id.file_name);
			holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.rl_main);
			holder.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(thumbSize,
					thumbSize));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Display options for the thumbnail, scaled down to 150x150
	    DisplayImageOptions options = new DisplayImageOptions.Builder()
	      .showImageOnLoading(R.color.trans).cacheInMemory(true).cacheOnDisk(true)
	      .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
	      .bitmapConfig(Bitmap.Config.ARGB_8888)
	      .delayBeforeLoading(100)
	      .postProcessor(new ThumbnailScaler(this))
	      .displayer(new SimpleBitmapDisplayer())
	      .build();
	    
	    Log.e("", "File Path"+items.get(position).filePath);
		// Loads through the shared singleton loader, keyed by the item's URI string, into the
		// holder's ImageView.
		ImageLoader.getInstance().displayImage(items.get(position).uri.toString(), holder.thumbnail, options);
		// A new listener is attached on every bind, so a recycled row always reports the position
		// it currently shows rather than the one it was first built for.
		convertView.setOnClickListener(new RowClickListener(this, position));
		// Concatenating with an empty string shows the text null when displayName is null, instead
		// of passing null to setText.
		holder.fileName.setText(""+items.get(position).displayName);
		return convertView;
	}
}
