/*
 * Hosts five bottom tabs. Each tab fragment is created on first use and cached in fragments, then
 * swapped into rL_show while every tab's icon and label are restyled. HomePageFragment calls back
 * through setWhitch to jump to the invest or loan tab, and the static ThisMain reference exposes
 * the live instance. Launch extras can open the invest tab first or start a push-message web view
 * on top. Because the class extends FragmentActivity rather than BaseActivity, onResume and onStop
 * call BaseActivity's static helpers themselves.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.fragment.HomePageFragment;
import com.ixlavik.yasinP2P.fragment.InverstFragment;
import com.ixlavik.yasinP2P.fragment.LoanFragment;
import com.ixlavik.yasinP2P.fragment.MoreFragment;
import com.ixlavik.yasinP2P.fragment.UserAccountFragment;
import com.ixlavik.yasinP2P.utils.Constant;

/**
 * 主界面：底部五个标签（首页、我要投资、我要借款、个人中心、更多）
 */
public class MainActivity extends FragmentActivity implements HomePageFragment.MyMianWhitch, View.OnClickListener {
	public static MainActivity ThisMain;
	/**
	 * The id and drawable arrays run in parallel: index i in each one belongs to the same tab, and
	 * fragments uses the same indices.
	 */
	private final int[] menuIds = { R.id.ll_menu_0, R.id.ll_menu_1, R.id.ll_menu_2, R.id.ll_menu_3, R.id.ll_menu_4 };
	private final int[] iconIds = { R.id.iV_menu_0, R.id.iV_menu_1, R.id.iV_menu_2, R.id.iV_menu_3, R.id.iV_menu_4 };
	private final int[] textIds = { R.id.tv_main_0, R.id.tv_main_1, R.id.tv_main_2, R.id.tv_main_3, R.id.tv_main_4 };
	private final int[] icons = { R.drawable.iv_main_0, R.drawable.iv_main_1, R.drawable.iv_main_2, R.drawable.iv_main_3,
			R.drawable.iv_main_4 };
	private final int[] iconsClick = { R.drawable.iv_main_click_0, R.drawable.iv_main_click_1, R.drawable.iv_main_click_2,
			R.drawable.iv_main_click_3, R.drawable.iv_main_click_4 };
	private final Fragment[] fragments = new Fragment[menuIds.length];
	/**
	 * -1 means no tab is shown yet, so the first showTab call is never skipped.
	 */
	private int nowTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		ThisMain = this;
		for (int id : menuIds) {
			findViewById(id).setOnClickListener(this);
		}
		Intent intent = getIntent();
		// A Couponwhitch of 0 goes through setWhitch(0, 0), which sets Constant.ChooseIsHome to 0
		// and shows tab 1. Any other value, or no extra, opens the home tab.
		if (intent.getIntExtra("Couponwhitch", -1) == 0) {
			// 优惠券页“我要去投标”：进入投资标签
			setWhitch(0, 0);
		} else {
			showTab(0);
		}
		// The news screen starts after a tab has been set, so it opens above a populated main
		// screen.
		if (intent.getBooleanExtra("isPush", false)) {
			// 由推送消息进入：打开该消息
			Intent news = new Intent(this, CordovaWebViewActivity.class);
			news.putExtra("isPush", true);
			news.putExtra("newsID", intent.getStringExtra("newsID"));
			news.putExtra("newsType", intent.getStringExtra("newsType"));
			news.putExtra("title", intent.getStringExtra("title"));
			startActivity(news);
		}
		ActivityHelper.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseActivity.relockIfBackgrounded(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BaseActivity.markIfBackgrounded(this);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < menuIds.length; i++) {
			if (v.getId() == menuIds[i]) {
				showTab(i);
			}
		}
	}

	/**
	 * 首页的跳转：whitch_main 为 0 时进入投资标签的第 whitch_child 页，为 1 时进入借款标签
	 */
	@Override
	public void setWhitch(int whitch_main, int whitch_child) {
		// Values other than 0 and 1 leave the current tab unchanged.
		if (whitch_main == 0) {
			Constant.ChooseIsHome = whitch_child;
			showTab(1);
		} else if (whitch_main == 1) {
			showTab(2);
		}
	}

	private void showTab(int tab) {
		// Tapping the current tab again does nothing, so its fragment is not replaced with itself.
		if (tab == nowTab) {
			return;
		}
		if (fragments[tab] == null) {
			// Each index gets one fragment instance, reused on every later switch so its fields
			// survive tab changes.
			fragments[tab] = newFragment(tab);
		}
		// 每次切换都重新挂上标签页，使其 onResume 刷新数据
		getSupportFragmentManager().beginTransaction().replace(R.id.rL_show, fragments[tab]).commitAllowingStateLoss();
		nowTab = tab;
		// Every tab is restyled on each switch: the selected one gets its clicked icon and green
		// text, and all others get their normal icon and color.
		for (int i = 0; i < menuIds.length; i++) {
			((ImageView) findViewById(iconIds[i])).setImageResource(i == nowTab ? iconsClick[i] : icons[i]);
			((TextView) findViewById(textIds[i])).setTextColor(getResources().getColor(
					i == nowTab ? R.color.green_inverst_tab : R.color.main_textview_buttom));
		}
	}

	private Fragment newFragment(int tab) {
		switch (tab) {
		case 1:
			return new InverstFragment();
		case 2:
			return new LoanFragment();
		case 3:
			return new UserAccountFragment();
		case 4:
			return new MoreFragment();
		default:
			// Index 0, and any index not matched above, gives the home fragment.
			return new HomePageFragment();
		}
	}

	@Override
	protected void onDestroy() {
		ActivityHelper.remove(this);
		// The static reference is cleared only while it still points at this instance.
		if (ThisMain == this) {
			ThisMain = null;
		}
		super.onDestroy();
	}
}
