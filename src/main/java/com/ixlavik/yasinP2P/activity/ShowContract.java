/*
 * Displays contract or notice content in one of three ways, chosen by the comefrom extra.
 * "wkx_showpdf" hides the WebView and shows the layout's scroll view. "show6S" shows the text
 * extra in a TextView. Any other value, including none, renders the customHtml extra in the
 * WebView. A close button finishes the activity.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

public class ShowContract extends BaseActivity {
	private WebView webview;
	private String customHtml;
	private String comefrom;
	private TextView tv_show_text;
	private String Show6s="";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_contract;
	}

	@Override
	public void showDialog() {
		
	}

	@Override
	public void dismissDialog() {
		
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_contract);
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		// Read only by the show6S branch.
		Show6s=getIntent().getStringExtra("text");
		comefrom=getIntent().getStringExtra("comefrom");
		tv_show_text=(TextView)findViewById(R.id.tv_show_text);
		findViewById(R.id.iv_close_a).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShowContract.this.finish();
					}
				});
		
		// Rendered only in the final branch; the other two branches leave the WebView hidden.
		customHtml=getIntent().getStringExtra("customHtml");
		webview = (WebView) findViewById(R.id.webview_show_conract);
		WebSettings wSet = webview.getSettings();
		wSet.setDefaultTextEncodingName("UTF-8");
		wSet.setJavaScriptEnabled(true);//支持js脚本
		wSet.setSupportZoom(true);//支持缩放
		wSet.setBuiltInZoomControls(true);//内置隐藏缩放页面的工具条
		if (comefrom!=null&&comefrom.equals("wkx_showpdf")) {
			webview.setVisibility(View.GONE);
			findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
		}else if(comefrom!=null&&comefrom.equals("show6S")){
			webview.setVisibility(View.GONE);
			tv_show_text.setVisibility(View.VISIBLE);
			tv_show_text.setText(Show6s);
		} else {
			// loadData takes the HTML string itself; the charset in the MIME type makes non-ASCII
			// text decode as UTF-8.
			webview.loadData(customHtml, "text/html; charset=UTF-8", null);
		}
	}
}
