/*
 * A ListView with a pull-down header that starts a refresh and a footer that starts a load when
 * pulled up past a threshold or clicked. onTouchEvent measures raw Y between moves, divides the
 * drag by a damping factor, and grows either the header's height or the footer's bottom margin. On
 * release it decides whether to call onRefresh or onLoadMore. The mPullRefreshing and mPullLoading
 * flags allow one refresh and one load at a time until stopRefresh or stopLoadMore clears them.
 * Loading more works only after setPullLoadEnable(true) and once setAdapter has added the footer.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView。
 * 头部占第0行，所以数据行的position从1开始。
 */
public class XListView extends ListView {
	/**
	 * A 90 px finger move grows the header or footer by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f; // 拉动阻尼
	private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过该距离松开后加载更多
	private final static int STATE_NORMAL = 0;
	private final static int STATE_READY = 1;
	private final static int STATE_LOADING = 2;

	/**
	 * -1 means no previous Y; it is reset when a gesture ends.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderContent;
	private TextView mHeaderHint, mHeaderTime;
	private View mHeaderProgress;
	private int mHeaderViewHeight; // 松开即刷新的高度
	private boolean mPullRefreshing = false;

	private View mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFooterHint;
	private View mFooterProgress;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterAdded = false;

	public interface IXListViewListener {
		public void onRefresh(XListView v);

		public void onLoadMore(XListView v);
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = (LinearLayout) header.findViewById(R.id.xlistview_header_content);
		// The refresh threshold is whatever fixed height the layout gives the content's first
		// child.
		mHeaderViewHeight = mHeaderContent.getChildAt(0).getLayoutParams().height;
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(header, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = (LinearLayout) mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		// The footer stays in the list but shows nothing until loading is enabled.
		mFooterContent.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 加载更多的底部放在最后，只加一次
		if (!mIsFooterAdded) {
			mIsFooterAdded = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears a pending load flag, so the next pull or click can start a load.
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void stopRefresh() {
		// The guard stops a stray call from collapsing a header the user is still dragging.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no preceding down seeds Y here, so its delta is 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Position 0 is the header. While the header is partly out, upward moves shrink it;
			// otherwise only a downward pull grows it. The footer branch works the same way at the
			// last row, with the sign flipped.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// 在底部上拉：拉出底部
				updateFooterMargin(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Up, cancel and every other action end the gesture.
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				// A refresh starts only once. With a 60 px threshold, releasing at 75 starts a
				// refresh and leaves the header at 60; releasing at 40 collapses it to 0.
				if (!mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh(this);
					}
				}
				// This runs after the flag is set, so a refresh in progress keeps the header at
				// threshold height.
				resetHeaderHeight();
			} else if (getFooterMargin() > 0) {
				// 50 px of margin after damping is about 90 px of finger travel.
				if (getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// The margin snaps back to 0 at once, even when a load started.
				setFooterMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// This blocks duplicate loads, and footer clicks while loading is disabled.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore(this);
		}
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// The height is clamped at 0, so pushing past the top cannot make it negative.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderHeight((int) delta + getHeaderHeight());
		if (!mPullRefreshing) {
			setHeaderState(getHeaderHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// This keeps the list scrolled to the header while it grows.
		setSelection(0);
	}

	/**
	 * 松开后：正在刷新时停在头部高度，否则收起
	 */
	private void resetHeaderHeight() {
		setHeaderHeight(mPullRefreshing ? mHeaderViewHeight : 0);
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
		} else if (state == STATE_LOADING) {
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		// Clamped for the same reason as the header height.
		lp.bottomMargin = Math.max(0, margin);
		mFooterContent.setLayoutParams(lp);
	}

	private void updateFooterMargin(float delta) {
		setFooterMargin((int) delta + getFooterMargin());
		if (!mPullLoading) {
			setFooterState(getFooterMargin() > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			mFooterHint.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			mFooterHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}
}
