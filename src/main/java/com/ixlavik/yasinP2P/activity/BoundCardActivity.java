/*
 * Bank-card screen with an "add card" button and a three-point tip text. Tapping the button opens
 * RechargeYeepayWebView with the title "绑卡" (bind card) and closes this screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

public class BoundCardActivity extends BaseActivity implements OnClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bound;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("银行卡");
		setContentView(R.layout.activity_bound);
		initView();
	}
	
	private void initView() {
		TextView tv_bound_addcard =(TextView) findViewById(R.id.tv_bound_addcard);
		tv_bound_addcard.setOnClickListener(this);
		TextView tv_boundcard_wxts = (TextView) findViewById(R.id.tv_boundcard_wxts);
		// The tip is one string: a heading and three numbered points joined by newlines, so it
		// shows as four lines in a single TextView.
		String boundcard_wxts="温馨提示"+"\n1："+"点击“添加银行卡”您将跳转到易宝界面操作绑定银行卡"
		                                      +"\n2："+"易宝仅支持绑定一张银行卡"+"\n3："+"建议您根据易宝的“支持银行”提示，绑定一张您常用的银行卡。";
		tv_boundcard_wxts.setText(boundcard_wxts);
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_bound_addcard:
			Intent intent = new Intent(getActivity(),
					RechargeYeepayWebView.class);
			intent.putExtra("title", "绑卡");
			// The web view gets the fixed value "00" for both amount and cardNo in this
			// card-binding flow.
			intent.putExtra("amount", "00");
			intent.putExtra("cardNo", "00");
			startActivity(intent);
			// finish() removes this screen, so pressing back in the web view skips past it.
			finish();
			break;
		default:
			break;
		}
	}


	
}
