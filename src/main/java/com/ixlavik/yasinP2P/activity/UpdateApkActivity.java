/*
 * Shows the software-update screen from values in the launching intent's extras. A "hasUpdata"
 * value of "1" shows the up-to-date panel with the installed version; any other value shows the
 * update-available panel. The download button opens UpdateApkActivity_Dialog with hasUpdata "0"
 * and policy "1", which makes that screen start downloading as soon as it opens.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;

public class UpdateApkActivity extends BaseActivity {

	/**
	 * These defaults are replaced in initView by extras; an absent extra leaves the field null.
	 */
	private String updataFlag = "1";
	private String policy = "0";
	private String loadUrl = "";
	private String vison = "0";
	private TextView tv_update_vision;
	private TextView tv_content, tv_content_size;

	@Override
	protected int getLayoutId() {

		return R.layout.activity_update_apk;
	}

	@Override
	protected String getTAG() {

		return null;
	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("软件更新");
		setContentView(R.layout.activity_update_apk);
		initView();
	}

	private void initView() {
		TextView tv_start_dw = (TextView) findViewById(R.id.tv_start_dw);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content_size = (TextView) findViewById(R.id.tv_content_size);
		tv_start_dw.setOnClickListener(listener);
		// The intent must carry extras, since getExtras() is dereferenced directly.
		updataFlag = getIntent().getExtras().getString("hasUpdata");
		policy = getIntent().getExtras().getString("policy");
		vison = getIntent().getExtras().getString("vison");
		loadUrl = getIntent().getExtras().getString("loadUrl");

		tv_update_vision = (TextView) findViewById(R.id.tv_update_vision);
		tv_update_vision.setText(vison);
		tv_content_size.setText("");
		tv_content.setText("");
		if (updataFlag.equals("1")) {
			findViewById(R.id.ll_notupdate).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_need_update).setVisibility(View.GONE);
			TextView now_update = (TextView) findViewById(R.id.now_update);
			// Shows the installed version from StringUtil, not the version passed in the extras.
			now_update.setText("当前的版本为：V" + StringUtil.getVersionCode(this));
		} else {
			findViewById(R.id.ll_need_update).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_notupdate).setVisibility(View.GONE);
		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_start_dw:
				// Forwards the version and download URL, with flags that make the dialog show
				// update buttons and start the download itself.
				Intent intent = new Intent(UpdateApkActivity.this,
						UpdateApkActivity_Dialog.class);
				Bundle bundle = new Bundle();
				bundle.putString("hasUpdata", "0");
				bundle.putString("policy", "1");
				bundle.putString("vison", vison);
				bundle.putString("loadUrl", loadUrl);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
		}
	};
}
