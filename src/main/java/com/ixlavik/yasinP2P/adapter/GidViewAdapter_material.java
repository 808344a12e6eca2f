/*
 * Backs a grid in which the cell count comes from names, each cell showing a name, a count and up
 * to five uploaded images taken from the matching ItemData's auth data. Images are loaded
 * asynchronously and appended, in completion order, to a per-bind list that is handed to the
 * CircularImageView after each load. The view's tag under R.id.iv_showuploadimg records the
 * position it is currently bound to, and each load callback compares it to the tag captured at
 * request time, dropping results for a position the view no longer shows. oldPosition together
 * with that tag skips reloading when the same position is rebound to the same view.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.PicFrame.CircularImageView;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getDocStatus.ItemData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 个人资料上传类型清单的适配器
 *
 */
public class GidViewAdapter_material  extends BaseAdapter{
	
	private Context context;
	private String[] names;
	private String[] counts;
	HolderView holderview = null;
	DisplayImageOptions options;
	
	private ArrayList<ItemData> list;
	/**
	 * Last position whose images were requested; starting at 10000 means no ordinary position
	 * matches before the first load.
	 */
	private int oldPosition=10000;
	
	public GidViewAdapter_material(Context context,String[] names,String[] counts,ArrayList<ItemData> list) {
		this.context = context;
		this.names = names;
		this.counts = counts;
		this.list = list;
	}
	@Override
	public int getCount() {
		// counts and list are indexed by the same position, so both must be at least as long as
		// names.
		return names.length;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			holderview = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gidview_material, null);
			holderview.tv_material_name = (TextView)convertView.findViewById(R.id.tv_material_name);
			holderview.tv_material_name_count = (TextView)convertView.findViewById(R.id.tv_material_name_count);
			holderview.iv_showuploadimg = (CircularImageView)convertView.findViewById(R.id.iv_showuploadimg);
			convertView.setTag(holderview);
		} else {
			holderview = (HolderView) convertView.getTag();
		}
		holderview.tv_material_name.setText(names[position]);
		holderview.tv_material_name_count.setText(counts[position]);
		// Called on every bind, new or recycled, so the image cell always follows the current
		// position.
		createBitmapList(position,holderview.iv_showuploadimg);
		
		return convertView;
	}
	
	class HolderView {
		TextView tv_material_name, tv_material_name_count;
		private CircularImageView iv_showuploadimg;
	}
	
	
	//生成列表，最多取前5条资料
	private void createBitmapList(final int position,CircularImageView iv) {
		// shown is true only when this view was last bound to this same position; a fresh view has
		// no tag, so equals(null) gives false.
		boolean shown = Integer.valueOf(position).equals(iv.getTag(R.id.iv_showuploadimg));
		// The tag is updated before any load starts, so CreateImg captures the current position as
		// its token.
		iv.setTag(R.id.iv_showuploadimg, position);
        // A null item or null auth data loads nothing and clears what a recycled view showed, and
        // a repeat bind of the last loaded position into the same view is skipped to avoid loading
        // the same images again.
        if (list.get(position) == null || list.get(position).getAuthData() == null) {
        	iv.setImageDrawable(null);
        }else if (position == oldPosition && shown) {
        }else {
        	// Records the position only when a load actually starts, so the skip branch above
        	// compares against the latest load.
        	oldPosition = position;
        	// A fresh list per bind; each completed load appends to it and redraws, so the view
        	// shows 1, then 2, and so on up to the number of images loaded.
        	final ArrayList<Bitmap> mBmps_position = new ArrayList<Bitmap>();
            // Stops at the end of auth data or after index 4, e.g. eight entries yield requests
            // for indices 0 to 4 only.
            for (int i = 0; i < list.get(position).getAuthData().size() && i != 5; i++) {
                // A null or empty path is skipped but still counts toward the five, so a cell can
                // request fewer than five images.
                if (list.get(position).getAuthData().get(i).getPath() == null || list.get(position).getAuthData().get(i).getPath().equals("")) {
                }else{
                	String url = list.get(position).getAuthData().get(i).getPath();
                	CreateImg(url,iv,mBmps_position);
                }
            }
        }
   }
	
	private void CreateImg(String url, final CircularImageView iv,
			final ArrayList<Bitmap> bitmaps) {
		// Captures the position the view is bound to now, to be compared when the image arrives.
		final Object token = iv.getTag(R.id.iv_showuploadimg);
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			 
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			 
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			 
			}
			 
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				Log.i("完成", "~~~~~~~");
				// If the view has since been rebound to another position, the bitmap belongs to an
				// old bind and is discarded.
				if (!token.equals(iv.getTag(R.id.iv_showuploadimg))) {
					return;
				}
				// Failed or cancelled loads add nothing, so the list holds only successful images
				// in the order they finished.
				bitmaps.add(loadedImage);
				iv.setImageBitmaps(bitmaps);
				Log.i("list的长度", bitmaps.size()+"");
			}
			 
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		
	}

	

	
}
