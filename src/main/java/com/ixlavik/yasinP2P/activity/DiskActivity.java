/*
 * Shows a profile page with five tappable rows. Tapping any row shows a toast with the text stored
 * in that view's tag.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.view.View;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MToast;

public class DiskActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		
		return R.layout.activity_disk;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets activity_disk directly. This is the same layout getLayoutId returns.
		this.setContentView(R.layout.activity_disk);
		initView();

		ActivityHelper.add(this);
		super.setPageTitle("我的资料");

	}

	private void initView() {
		// All five views share the same listener, so each one's behavior depends only on its tag.
		this.findViewById(R.id.telId1).setOnClickListener(onclick);
		this.findViewById(R.id.telId2).setOnClickListener(onclick);
		this.findViewById(R.id.telId3).setOnClickListener(onclick);
		this.findViewById(R.id.telId4).setOnClickListener(onclick);
		this.findViewById(R.id.telId5).setOnClickListener(onclick);

	}
	
	private View.OnClickListener onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each of the five views must have a tag set in the layout, otherwise toString() is
			// called on null and the tap fails.
			MToast.makeShortToast(v.getTag().toString());
			
		}
	};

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
