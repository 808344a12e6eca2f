/*
 * Runs a grid of chosen photos held in the static PhoteUpload_Const.datalist, plus a trailing add
 * cell. getCount sizes the grid from that list. getView draws a thumbnail with a delete button for
 * each entry, or the add image at the index just past the last entry. A delete click removes the
 * entry from the static list and calls notifyDataSetChanged, so the grid reads the count and rows
 * again.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MyBitmapUtils;
import com.ixlavik.yasinP2P.utils.PhoteUpload_Const;

public class UploadImgAdapter  extends BaseAdapter {
	private Context context = null;
	
	public UploadImgAdapter(Context context){
		super();
		this.context = context;
	}
	

	@Override
	public int getCount() {
		// one extra cell for the "add" button until 6 photos are chosen
		if(PhoteUpload_Const.datalist!=null&&PhoteUpload_Const.datalist.size()>0){
			// For example, a null or empty list gives 1 (the add cell only), 3 photos give 4, and
			// 6 photos give 6 with no add cell.
			if(PhoteUpload_Const.datalist.size()!=6){
				return PhoteUpload_Const.datalist.size()+1;
			}else{
				return PhoteUpload_Const.datalist.size();
			}
		}else{
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// No item object or distinct id is exposed; rows are addressed only by their position in
		// datalist.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	 class WeightHoldeView{
		ImageView iv_item = null;
		ImageView iv_delete = null;
	}
	
	 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WeightHoldeView mHoldeView;
		// A new row is inflated with its thumbnail and delete views cached in a holder tag. A
		// recycled row reads the holder back.
		if(convertView==null){
			mHoldeView = new WeightHoldeView();
			convertView = LayoutInflater.from(context).inflate(R.layout.imgload_photoshow_gridviewitem, null);
			mHoldeView.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
			mHoldeView.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(mHoldeView);
		}else{
			mHoldeView = (WeightHoldeView) convertView.getTag();
		}
		
		WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Each thumbnail is made square at a third of the screen width minus 80 px, using integer
		// division. For example, a 1080 px wide display gives (1080-80)/3 = 333 px.
		int screenwidth = window.getDefaultDisplay().getWidth()-80;
		RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) mHoldeView.iv_item.getLayoutParams();
		lParams.width = screenwidth/3;
		lParams.height = screenwidth/3;
		mHoldeView.iv_item.setLayoutParams(lParams);

		if(PhoteUpload_Const.datalist!=null&&PhoteUpload_Const.datalist.size()>0){
			// A position equal to the list size is the extra add cell that getCount appended. Any
			// lower position shows a photo.
			if(position==PhoteUpload_Const.datalist.size()){
				mHoldeView.iv_item.setBackgroundResource(R.drawable.pic_add);
				mHoldeView.iv_delete.setVisibility(View.GONE);
			}else{
				mHoldeView.iv_delete.setVisibility(View.VISIBLE);
				// The entry at this position is decoded into a scaled bitmap through
				// MyBitmapUtils.getSmallBmpFromFile with 240 and 400. It is then set as the image
				// view's background.
				Bitmap bitmap  = MyBitmapUtils.getSmallBmpFromFile(PhoteUpload_Const.datalist.get(position),240,400);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				mHoldeView.iv_item.setBackground(bd);
			}
		}else{
			mHoldeView.iv_item.setBackgroundResource(R.drawable.pic_add);
			mHoldeView.iv_delete.setVisibility(View.GONE);
		}
		
		// The listener is replaced on every bind, so a recycled row deletes the index it shows
		// now. Removing an entry shifts later photos down one place, and the refresh rebuilds the
		// grid from the shorter list.
		mHoldeView.iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PhoteUpload_Const.datalist.remove(position);
				UploadImgAdapter.this.notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

}
