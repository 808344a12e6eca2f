/*
 * Shows a fixed tariff-plan page: it sets the title and layout, and its base-class hooks are empty
 * dialog methods and a null tag.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

/**
 * 套餐资费
 */
public class Wkx_TariffActivity extends BaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setPageTitle("套餐资费详情");
		setContentView(R.layout.activity_wkx_triff);

	}

	@Override
	protected String getTAG()
	{
		return null;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_wkx_triff;
	}

	@Override
	public void showDialog()
	{

	}

	@Override
	public void dismissDialog()
	{

	}

}
