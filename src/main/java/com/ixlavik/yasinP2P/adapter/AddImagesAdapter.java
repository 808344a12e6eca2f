/*
 * Shows a list of image file paths with one extra trailing cell that acts as an add-picture
 * button. Each path cell decodes its file into a bitmap, falls back to the launcher icon if
 * decoding fails, and is left blank with no delete icon if the file is missing. Tapping a delete
 * icon removes that path from the list and refreshes the view.
 */
package com.ixlavik.yasinP2P.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.UseMaterialProofActivity;
import com.ixlavik.yasinP2P.utils.AddImagesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddImagesAdapter extends BaseAdapter {

	ArrayList<String> mlistfile = new ArrayList<String>();
	List<View> holderlist;
	AddImagesUtil util;
	private final Activity mActivity;

	public AddImagesAdapter(UseMaterialProofActivity useMaterialProofActivity,
			ArrayList<String> listfile) {
		super();
		mActivity = useMaterialProofActivity;
		// The caller's list is kept by reference, so deletions made here also change that list.
		this.mlistfile = listfile;
		holderlist = new ArrayList<View>();
		util = new AddImagesUtil(useMaterialProofActivity);
	};

	@Override
	public int getCount() {
		// One more than the path count for the add cell; with 3 paths, positions 0 to 2 are images
		// and position 3 is the add button.
		return mlistfile.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		// Valid only for image positions 0 to size minus 1, not for the trailing add cell.
		return mlistfile.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHold holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.add_imgs_item, parent, false);
			holder = new ViewHold();

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.positive_img);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.delete_positive_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		// 最后一项为添加图片按钮
		if (position == mlistfile.size()) {
			holder.imageView.setImageResource(R.drawable.icon_addpic_unfocused);
			holder.deleteView.setVisibility(View.GONE);
		} else {
			final String mImage = mlistfile.get(position);
			File file = new File(mImage);
			if (file.exists()) {
				Bitmap bm = BitmapFactory.decodeFile(mImage);
				if (bm == null) {
					holder.imageView.setImageResource(R.drawable.ic_launcher);
				} else {
					holder.imageView.setImageBitmap(bm);
				}
				holder.deleteView.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setImageBitmap(null);
				holder.deleteView.setVisibility(View.GONE);
			}
			// A delete listener is attached only to cells whose file exists.
			if (holder.deleteView.getVisibility()==View.VISIBLE) {
				final ViewHold hold = holder;
				holder.deleteView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// remove(Object) drops the first path equal to this one, so with duplicate
						// paths the earliest copy goes.
						mlistfile.remove(mlistfile.get(position));
						hold.imageView.setImageBitmap(null);
						hold.deleteView.setVisibility(View.GONE);
						// Refreshing shifts later paths down one position and rebinds them.
						notifyDataSetChanged();
					}
				});
			}
		}
		return convertView;
	}

	class ViewHold {
		ImageView imageView, deleteView;
	}
}
