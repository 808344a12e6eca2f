/*
 * Shows a notice center with three rows. Each row opens NewsListActivity and passes an int "type"
 * in the bundle to choose what the list shows. The notice row sends 0, the latest-news row sends
 * 1, and the platform-information row sends 2. One shared listener maps the clicked view id to the
 * type.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

public class NoticeActivity extends BaseActivity {
	private RelativeLayout relyout_notice;// 公告
	private RelativeLayout relyout_information;// 平台资讯
	private RelativeLayout relayout_news;// 最新动态

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("公告中心");
		// Sets the layout explicitly. This is the same layout getLayoutId returns.
		setContentView(R.layout.fragment_notice);
		initView();
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Class cls = null;
			Bundle bundle = new Bundle();
			// The type values do not follow the row order. The information row sends 2 and the
			// news row sends 1.
			int type = 0;
			switch (v.getId()) {

			case R.id.relyout_notice:// 公告
				cls = NewsListActivity.class;
				type = 0;
				break;
			case R.id.relyout_information:// 平台资讯
				cls = NewsListActivity.class;
				type = 2;
				break;
			case R.id.relayout_news:// 最新动态
				cls = NewsListActivity.class;
				type = 1;
				break;
			default:
				break;
			}

			// Unknown view ids leave cls null, so nothing is started and the empty bundle is
			// dropped.
			if (null != cls) {
				Intent mIntent = new Intent(getActivity(), cls);
				bundle.putInt("type", type);
				mIntent.putExtras(bundle);
				NoticeActivity.this.startActivity(mIntent);
			}
		}
	};

	/**
	 * Each row is looked up and given the shared listener. The ids must match the ones in the
	 * switch above, or taps fall through to the default case.
	 */
	private void initView() {
		relyout_notice = (RelativeLayout) findViewById(R.id.relyout_notice);
		relyout_notice.setOnClickListener(listener);
		relyout_information = (RelativeLayout) findViewById(R.id.relyout_information);
		relyout_information.setOnClickListener(listener);
		relayout_news = (RelativeLayout) findViewById(R.id.relayout_news);
		relayout_news.setOnClickListener(listener);
	}

	@Override
	protected int getLayoutId() {

		return R.layout.fragment_notice;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

}
