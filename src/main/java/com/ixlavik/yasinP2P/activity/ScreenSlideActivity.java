/*
 * First-run guide. A ViewPager pages through the slide images, one inflated dot per slide marks
 * the current page, and the enter button appears only on the last page. Tapping it stores isFirst
 * as true, opens IntoWhitchUi and finishes this screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;

/**
 * 首次启动的功能引导页：左右滑动浏览，最后一页进入应用
 */
public class ScreenSlideActivity extends BaseActivity {
	/** 引导页图片 */
	private final int[] slides = { R.drawable.guide_slide_1, R.drawable.guide_slide_2, R.drawable.guide_slide_3 };
	private ImageView[] dots;
	private Button enterAppBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActionBar.hide();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		LinearLayout guideDots = (LinearLayout) findViewById(R.id.guide_dots);
		enterAppBtn = (Button) findViewById(R.id.enterAppBtn);
		enterAppBtn.setOnClickListener(this);
		// Dots are sized from slides, so adding an image to slides adds both a page and a dot with
		// no other change.
		dots = new ImageView[slides.length];
		for (int i = 0; i < slides.length; i++) {
			dots[i] = (ImageView) LayoutInflater.from(this).inflate(R.layout.screen_slide_dot, guideDots, false);
			guideDots.addView(dots[i]);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return slides.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the inflated view returned by instantiateItem, so an
				// identity check is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View item = LayoutInflater.from(ScreenSlideActivity.this).inflate(R.layout.screen_slide_item, container, false);
				((ImageView) item.findViewById(R.id.img)).setImageResource(slides[position]);
				container.addView(item);
				return item;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the page the pager drops; it is inflated again from slides when needed.
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// The listener fires only on page changes, so the first page's dots and button are set
		// here.
		showPage(0);
		ActivityHelper.add(this);
	}

	/** 当前页的圆点点亮，最后一页显示进入按钮 */
	private void showPage(int position) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == position ? R.drawable.new_guide_round_selected : R.drawable.new_guide_round);
		}
		// With three slides the button shows only at position 2. INVISIBLE keeps its space, so the
		// layout does not shift between pages.
		enterAppBtn.setVisibility(position == slides.length - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.enterAppBtn) {
			// 引导只看一次：下次启动由欢迎页直接进入选择页
			PreferencesUtils.putValue("isFirst", true);
			startActivity(new Intent(this, IntoWhitchUi.class));
			// Finishing takes the guide off the back stack.
			finish();
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_screen_slide;
	}

	@Override
	protected String getTAG() {
		return ScreenSlideActivity.class.getSimpleName();
	}

	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}
}
