/*
 * Shows the screen from R.layout.myrwtclaim titled "债权转让", registers the activity with
 * ActivityHelper, and injects annotated fields through xUtils ViewUtils; both dialog hooks are
 * empty.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.lidroid.xutils.ViewUtils;

public class MyRwtClaim extends BaseActivity
{
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myrwtclaim);
		super.setPageTitle("债权转让");
		ActivityHelper.add(this);
		
		// 添加控件ID注解
		ViewUtils.inject(this);
	}
	
	@Override
	protected String getTAG()
	{
		return null;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.myrwtclaim;
	}
	
	@Override
	public void dismissDialog()
	{
		//TODO 暂无实现
	}
	
	@Override
	public void showDialog()
	{
		//TODO 暂无实现
	}
}
