/*
 * Success page shown after a loan application is submitted. Two parts of its hint are drawn in
 * different colours, and the back button is hidden. The return button finishes this page and, if
 * ApplyLoanActivity.Instance_app is set, the application activity too, leaving the application
 * flow.
 */
package com.ixlavik.yasinP2P.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

/**
 * 申请贷款提交成功跳转页
 */
public class SubmitScucessActivity extends BaseActivity {
	private TextView tv_aram;
	private TextView tv_return_homepager;//返回首页按钮
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_submitscucess;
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
		super.setPageTitle("提交成功");
		setContentView(R.layout.activity_submitscucess);
		initView();
	}
	private void initView() {
		tv_aram=(TextView)findViewById(R.id.tv_aram);
		findViewById(R.id.back).setVisibility(View.GONE);
		tv_return_homepager = (TextView) findViewById(R.id.tv_return_homepager);
		tv_return_homepager.setOnClickListener(listener);
		SetTextColor("了解详情请到个人中心>我的借款中进行查看");		
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_return_homepager:
				/**关闭申请贷款界面*/
				if(ApplyLoanActivity.Instance_app!=null){
					ApplyLoanActivity.Instance_app.finish();	
				}
				SubmitScucessActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	private void SetTextColor(String str){
		// Span bounds come from the first index of each marker character. For
		// "了解详情请到个人中心>我的借款中进行查看", 个 is at 6 and 心 at 9, so green covers 6 to 10, "个人中心". 我 is at
		// 11 and 款 at 14, so red covers 11 to 15, "我的借款". Each marker must appear in str, with
		// each start before its end.
		int bstart=str.indexOf("个");
		int bend=str.indexOf("心")+1;
		int bstart_1=str.indexOf("我");
		int bend_1=str.indexOf("款")+1;		
		SpannableStringBuilder style = new SpannableStringBuilder(str);     
        style.setSpan(new ForegroundColorSpan(Color.GREEN),bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED),bstart_1, bend_1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_aram.setText(style);
	}
	
	public CloseActivity callback;
	
	/**
	 * 关闭当前Activity的接口
	 */
	public interface CloseActivity{
		void closeActivity();
	};

	public void setCallback(CloseActivity callback) {
		this.callback = callback;
	}
	
}
