/*
 * Static table of drawable resource ids for menu icons, grouped so that Menu[group][child] gives
 * the icon of one entry in an expandable list.
 */
package com.ixlavik.yasinP2P.LeftChildPic;

import com.ixlavik.yasinP2P.R;

public class More_expandListView_Pic {
	
	/**
	 * Each Menu_n array lists the icons of one group, in the order the children appear.
	 */
	public final static int[] Menu_0={
		R.drawable.more_ico_rwt,
		R.drawable.more_ico_rwt,
		R.drawable.more_ico_rwz,
		R.drawable.more_ico_xxl,
		R.drawable.more_ico_qhb,
		R.drawable.more_ico_gkx,
		R.drawable.more_ico_llg
	};
	
	public final static int[] Menu_1={
		R.drawable.more_ico_gsbz,
		R.drawable.more_ico_zjbz,
		R.drawable.more_ico_hfxbz,
		R.drawable.more_ico_aqjy
	};
	
	public final static int[] Menu_2={
		R.drawable.more_ico_zc,
		R.drawable.more_ico_smrz,
		R.drawable.more_ico_mmgl
	};
	
	public final static int[] Menu_3={
		R.drawable.more_ico_recharge,
		R.drawable.more_ico_withdraw,
		R.drawable.more_ico_bankcard,
		R.drawable.more_ico_coupons
	};
	
	public final static int[] Menu_4={
		R.drawable.more_ico_tzczzy,
		R.drawable.more_ico_sbtz,
		R.drawable.more_ico_zqzr
	};
	
	public final static int[] Menu_5={
		R.drawable.more_ico_jksq,
		R.drawable.more_ico_hqbz,
		R.drawable.more_ico_clws,
		R.drawable.more_ico_shlc
	};
	
	public final static int[] Menu_6={
		R.drawable.more_co_zysyjs,
		R.drawable.more_co_zysyjs,
		R.drawable.more_co_zysyjs,
		R.drawable.more_co_zysyjs
	};
	
	public final static int[] Menu_7={
		R.drawable.more_ico_dhkf
	};
	
	/**
	 * Eight groups in order Menu_0 to Menu_7, holding 7, 4, 3, 4, 3, 4, 4 and 1 icons. So
	 * Menu[3][1] is more_ico_withdraw, and any child index past a group's length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static int[][] Menu = {
		Menu_0,Menu_1,Menu_2,Menu_3,Menu_4,Menu_5,Menu_6,Menu_7
	};

}
