/*
 * Shows the given strings as popup rows inflated from popwindow_item. The row at selectPosition is
 * drawn in green and all other rows in gray.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;

public class pop_Adapter extends BaseAdapter {
	private String[] str;
	Context context;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	int selectPosition =0;
	public pop_Adapter(Context context, String[] str){
		this.str = str;
		this.context = context;
	}
	
	/**
	 * Only stores the index. The highlight moves once the owner calls notifyDataSetChanged and the
	 * rows are bound again.
	 */
	public void setSelectedPosition(int position) {
		selectPosition = position;
	}
	
	
	@Override
	public int getCount() {
		return str.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the string itself; position must lie within the array.
		return str[position];
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holeder holeder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_item, null);
			holeder = new Holeder();
			holeder.tv_title = (TextView) convertView.findViewById(R.id.tv_pop_item);
			convertView.setTag(holeder);
		}else{
			holeder = (Holeder) convertView.getTag();
		}
		// Both branches set a colour on every bind, so a recycled row never keeps the highlight
		// from its earlier position.
		if(position==selectPosition){
			holeder.tv_title.setTextColor(Color.GREEN);
		}else{
			holeder.tv_title.setTextColor(Color.GRAY);
		}
		holeder.tv_title.setText(str[position]);
		return convertView;
	}
	 
	class Holeder{
		TextView tv_title = null;
	}


}
