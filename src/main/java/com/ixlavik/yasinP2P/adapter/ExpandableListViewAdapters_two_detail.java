/*
 * Adapts a string array of group titles and a parallel list of string arrays of children for an
 * expandable list. Each child containing the marker "detail_imgview_jpg" is treated as an image
 * address: the marker is stripped and Universal Image Loader loads it into a PhotoView, while
 * other children show as plain text. Group rows are inflated fresh on every call and styled by
 * expanded state with a white or cyan dot drawable. The fields viewHolder and options are
 * overwritten on each child bind, so they only hold meaning inside a single getChildView call.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

@SuppressLint("InflateParams")
public class ExpandableListViewAdapters_two_detail extends BaseExpandableListAdapter {

	/**
	 * Shared across calls: set from a new holder or from the recycled view's tag at the start of
	 * each getChildView, then used only within that call.
	 */
	ViewHoler viewHolder;

	private Context mContext;

	private LayoutInflater layoutInflater;

	/**
	 * img_on (white dot) marks an expanded group and img_off (cyan dot) a collapsed one; both are
	 * drawn through setCompoundDrawables in getGroupView.
	 */
	private Drawable img_off, img_on;

	DisplayImageOptions options;

	/**
	 * Replaced by the constructor argument, so this empty list is only seen if the assignment is
	 * removed.
	 */
	private List<String[]> child = new ArrayList<String[]>();

	private String[] group;

	public ExpandableListViewAdapters_two_detail(Context context,
			String[] group, List<String[]> child) {

		this.mContext = context;

		layoutInflater = LayoutInflater.from(mContext);

		Resources res = mContext.getResources();

		img_off = res.getDrawable(R.drawable.more_dot_cyan);

		// Bounds must be set here because setCompoundDrawables draws a drawable at its current
		// bounds, which would otherwise be empty.
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());

		img_on = res.getDrawable(R.drawable.more_dot_white);

		// Sized from img_off's minimum width and height, so both dots occupy the same box and the
		// group text does not shift when a group toggles.
		img_on.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());

		// Keeps the caller's list reference, so child.get(groupPosition) needs an entry for every
		// index of group.
		this.child = child;

		this.group = group;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are looked up as child[group][child]; an out-of-range index in either dimension
		// throws.
		return child.get(groupPosition)[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only positions within their group, so two groups share the same ids;
		// hasStableIds returns false accordingly.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return child.get(groupPosition).length;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A null convertView means no row to recycle, so a layout is inflated and its views are
		// cached in a holder on the tag.
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = layoutInflater.inflate(
					R.layout.more_help_xpandlistview_child_two, null);
			viewHolder.iv_show = (PhotoView) convertView
					.findViewById(R.id.show_helpcenter);
			viewHolder.childName = (TextView) convertView
					.findViewById(R.id.menu_child_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}
		String childN = child.get(groupPosition)[childPosition];

		// 带图片标记的条目按图片地址显示
		if (childN.contains("detail_imgview_jpg")) {
			// replace removes every occurrence of the marker, e.g. "pic/a.jpgdetail_imgview_jpg"
			// becomes "pic/a.jpg", which is then passed to the image loader as its address.
			childN = childN.replace("detail_imgview_jpg", "");
			viewHolder.childName.setText("");
			// Rebuilds options before each image load, since displayImage below reads the options
			// field.
			initImage();
			viewHolder.iv_show.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(childN, viewHolder.iv_show,
					options);
		} else {
			// Hiding the image keeps a recycled row that earlier showed a picture from showing it
			// beside text.
			viewHolder.iv_show.setVisibility(View.GONE);
			viewHolder.childName.setText(childN);
		}

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group[groupPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {

		return group.length;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// convertView is ignored, so every group bind inflates a new layout rather than reusing
		// one.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.more_help_xpandlistview_group_two, null);

		TextView tV_sm_group = (TextView) view.findViewById(R.id.tV_sm_group);

		tV_sm_group.setText(group[groupPosition]);

		LinearLayout ll_more_help_epandlistview = (LinearLayout) view
				.findViewById(R.id.ll_more_help_epandlistview);

		// Expanded: white dot, white text on a teal row; collapsed: grey text, cyan dot, white
		// row.
		if (isExpanded) {
			tV_sm_group.setCompoundDrawables(img_on, null, null, null);
			tV_sm_group.setTextColor(Color.WHITE);
			ll_more_help_epandlistview.setBackgroundColor(Color
					.parseColor("#62BAC6"));
		} else {
			tV_sm_group.setTextColor(Color.parseColor("#999999"));
			tV_sm_group.setCompoundDrawables(img_off, null, null, null);
			ll_more_help_epandlistview.setBackgroundColor(Color.WHITE);
		}

		return view;
	}

	/**
	 * Builds a standalone row TextView 40 pixels high, vertically centred and left aligned, with a
	 * 36-pixel left padding.
	 */
	public TextView getGenericView(String text) {

		// Layout parameters for the ExpandableListView

		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(

		ViewGroup.LayoutParams.MATCH_PARENT, 40);

		TextView textView = new TextView(mContext);

		textView.setLayoutParams(lp);

		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		textView.setPadding(36, 0, 0, 0);

		textView.setText(text);

		return textView;

	}

	@Override
	public boolean hasStableIds() {

		// false tells the list that ids may change with the data, matching the position-based ids
		// above.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	// 初始化图片控件属性
	private void initImage() {
		// Every image state (loading, empty address, failure) shows the same placeholder drawable,
		// and downloads are cached on disc.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_imgbg) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.img_imgbg)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.img_imgbg) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(10)) // 显示圆角矩形图片
				.displayer(new FadeInBitmapDisplayer(100))// 是否图片加载好后渐入的动画时间，可能会出现闪动
				.build();// 构建完成
	}

	/**
	 * Holds the image and text views of one child row so findViewById runs only when a row is
	 * first inflated.
	 */
	class ViewHoler {

		PhotoView iv_show;

		TextView childName;

	}

}
