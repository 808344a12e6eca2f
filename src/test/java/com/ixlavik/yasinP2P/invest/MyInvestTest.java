/*
 * Robolectric tests cover the account-side investment screens. myInvestments logs in, opens the
 * account tab, waits for the invest entry and returns MyinverstActivity. Tests then switch its
 * header tabs and find each list by the adapter class behind its rows. The transfer and cancel
 * tests check the form's derived values and then the public transfer list through investTab, so a
 * change on one screen must appear on the other. The remaining tests cover the contract PDF, the
 * gift form and older screens started directly with extras.
 */
package com.ixlavik.yasinP2P.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.CancleClaim;
import com.ixlavik.yasinP2P.activity.InvestInputActivity;
import com.ixlavik.yasinP2P.activity.InvestListActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.MyClaim;
import com.ixlavik.yasinP2P.activity.MyRwtClaim;
import com.ixlavik.yasinP2P.activity.MyinverstActivity;
import com.ixlavik.yasinP2P.activity.RwtDetailActivity;
import com.ixlavik.yasinP2P.activity.RwtInvestedListActivity;
import com.ixlavik.yasinP2P.activity.RwxDetailActivity;
import com.ixlavik.yasinP2P.activity.RwxListActivity;
import com.ixlavik.yasinP2P.activity.RwzDetailActivity;
import com.ixlavik.yasinP2P.activity.RwzDetailOldActivity;
import com.ixlavik.yasinP2P.activity.RwzListActivity;
import com.ixlavik.yasinP2P.activity.ShowGiftSingleActivity;
import com.ixlavik.yasinP2P.activity.Showpdf;
import com.ixlavik.yasinP2P.adapter.MyinverstRwtAdapter;
import com.ixlavik.yasinP2P.adapter.RwtInvestedListAdapter;
import com.ixlavik.yasinP2P.adapter.RwxInvestedListAdapter_syz;
import com.ixlavik.yasinP2P.adapter.RwxInvestedListAdapter_tbz;
import com.ixlavik.yasinP2P.adapter.RwxListAdapter;
import com.ixlavik.yasinP2P.adapter.RwzInvestedListAdapter_kzr;
import com.ixlavik.yasinP2P.adapter.RwzInvestedListAdapter_zrz;
import com.ixlavik.yasinP2P.adapter.RwzListAdapter;
import com.ixlavik.yasinP2P.view.XListView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;

/** My investments from the account tab, my group holding, transfer and cancel, contracts, the gift form, older screens. */
public class MyInvestTest extends InvestTestBase {

	/** 个人中心 → 我的投资 */
	private MyinverstActivity myInvestments() throws Exception {
		loggedIn();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_3);
		// The invest entry is not there right after the tab click, so the test waits for it before
		// clicking.
		waitUntil(() -> main.findViewById(R.id.ll_mine_invest) != null);
		click(main, R.id.ll_mine_invest);
		return opened(MyinverstActivity.class);
	}

	@Test
	public void myInvestmentsByKind() throws Exception {
		MyinverstActivity mine = myInvestments();
		XListView rwt = list(mine, MyinverstRwtAdapter.class);
		assertEquals("任我团2026年第9期", text(row(rwt, 0), R.id.rwt_detail_title));
		// The group plan row shows 5 copies held.
		assertEquals("5份", text(row(rwt, 0), R.id.tv_myrwt_jrfs));
		click(mine, R.id.rela_inverst_rwx);
		assertEquals("经营周转借款第1期", text(row(list(mine, RwxInvestedListAdapter_tbz.class), 0), R.id.tv_rwx_inverst_title));
		// tv_myinverst_title_1 switches the rwx page to its second list, the one behind
		// RwxInvestedListAdapter_syz.
		click(mine, R.id.tv_myinverst_title_1);
		assertEquals("个体经营借款第11期", text(row(list(mine, RwxInvestedListAdapter_syz.class), 0), R.id.tv_rwx_inverst_title));
		click(mine, R.id.rela_inverst_rwz);
		// The rwz page opens on the list behind RwzInvestedListAdapter_kzr.
		assertEquals("5000.00元", text(row(list(mine, RwzInvestedListAdapter_kzr.class), 0), R.id.tv_rwz_tbje));
	}

	@Test
	public void myHoldingInAGroupPlanAndItsLoans() throws Exception {
		tap(list(myInvestments(), MyinverstRwtAdapter.class), 0);
		RwtDetailActivity detail = opened(RwtDetailActivity.class);
		assertEquals("5份", text(detail, R.id.tv_myrwt_jrfs));
		click(detail, R.id.rwt_chlick_2);
		ListView loans = (ListView) detail.findViewById(R.id.rwt_listview_wdgtzq);
		// This loan list is a plain ListView with no header, so position 0 is the first loan and a
		// count of 2 means two loans.
		waitUntil(() -> loans.getAdapter() != null && loans.getAdapter().getCount() == 2);
		loans.performItemClick(loans.getAdapter().getView(0, null, loans), 0, 0);
		// The first loan opens its project's detail with projectNo RWX20231101.
		assertEquals("RWX20231101", opened(RwxDetailActivity.class).getIntent().getStringExtra("projectNo"));
		// The group detail is still live after the loan detail opened, so its transfer entry can
		// be tapped.
		click(detail, R.id.tv_myinverst_zqzr);
		opened(MyRwtClaim.class);
	}

	@Test
	public void transferAClaim() throws Exception {
		MyinverstActivity mine = myInvestments();
		click(mine, R.id.rela_inverst_rwz);
		row(list(mine, RwzInvestedListAdapter_kzr.class), 0).findViewById(R.id.tv_myinverst_zqzr).performClick();
		MyClaim claim = opened(MyClaim.class);
		waitText(claim, R.id.toclaims_money, "3000.00元");
		click(claim, R.id.info_input_next);
		// The form refuses to go on with no transfer amount.
		assertEquals("转出金额为空，请输入", toast());
		type(claim, R.id.transfer_money, "1000");
		type(claim, R.id.transfer_price, "950");
		// Advances the main looper by one second so work posted while the price was typed runs
		// before the copies are entered.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		type(claim, R.id.split_copies, "10");
		// 950 / 1000 = 95.00% as the coefficient, and 950 / 10 copies = 95.00元 a copy.
		assertEquals("95.00%", text(claim, R.id.transfer_coefficient));
		assertEquals("95.00元", text(claim, R.id.pre_amount));
		click(claim, R.id.info_input_next);
		waitUntil(() -> claim.isFinishing());
		assertEquals("转让成功", toast());
		// 新的转让上了任我转列表
		XListView rwz = list(investTab(R.id.rela_inverst_rwz), RwzListAdapter.class);
		// The transfer list grows from two to three entries.
		assertEquals(3 + 2, rwz.getCount());
		// The new transfer is row 2, at 95.00元 a copy.
		assertEquals("95.00元", text(row(rwz, 2), R.id.tv_every_price));
	}

	@Test
	public void cancelAClaimTransfer() throws Exception {
		MyinverstActivity mine = myInvestments();
		click(mine, R.id.rela_inverst_rwz);
		click(mine, R.id.tv_myinverst_title_1);
		row(list(mine, RwzInvestedListAdapter_zrz.class), 0).findViewById(R.id.tv_cancle_zr).performClick();
		CancleClaim cancel = opened(CancleClaim.class);
		// The cancel screen shows 2000.00 as the amount still on transfer.
		waitText(cancel, R.id.tv_claim_syzcje, "2000.00");
		click(cancel, R.id.tv_shure);
		waitUntil(() -> cancel.isFinishing());
		assertEquals("撤销成功", toast());
		// After the cancel, one transfer remains: 1 + 2 with the decorations.
		assertEquals(1 + 2, list(investTab(R.id.rela_inverst_rwz), RwzListAdapter.class).getCount());
	}

	@Test
	public void aGroupContractOpensAsPdf() throws Exception {
		row(list(myInvestments(), MyinverstRwtAdapter.class), 0).findViewById(R.id.iv_myrwt_ht).performClick();
		Showpdf pdf = opened(Showpdf.class);
		// Reading as ISO-8859-1 maps each byte to one character, so the check looks at the file's
		// raw PDF header.
		assertTrue(new String(Files.readAllBytes(Paths.get(pdf.getIntent().getStringExtra("path"))), "ISO-8859-1").startsWith("%PDF-1.4"));
		// 600 ms of main-looper time lets the screen add its single PDF view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(1, ((FrameLayout) pdf.findViewById(R.id.fL_show_pdf)).getChildCount());
	}

	@Test
	public void aGroupPlanWithAGiftShowsTheGiftForm() throws Exception {
		loggedIn();
		RwtDetailActivity detail = start(RwtDetailActivity.class, new Intent().putExtra("projectNo", "G202612")
				.putExtra("projectName", "任我团2026年第12期").putExtra("whitchUi", 0));
		// The gift entry is clicked only once it is visible.
		waitUntil(() -> detail.findViewById(R.id.tv_gift).isShown());
		click(detail, R.id.tv_gift);
		opened(ShowGiftSingleActivity.class);
	}

	@Test
	public void olderListAndDetailScreens() throws Exception {
		loggedIn();
		RwxListActivity rwxList = start(RwxListActivity.class);
		tap(list(rwxList, RwxListAdapter.class), 2);
		// Row 2 of the older list opens project RWX20240503.
		assertEquals("RWX20240503", started(RwxDetailActivity.class).getStringExtra("projectNo"));
		tap(list(start(RwzListActivity.class), RwzListAdapter.class), 0);
		// The older transfer list passes "40份" in its remainDay extra.
		assertEquals("40份", started(RwzDetailActivity.class).getStringExtra("remainDay"));
		click(start(InvestListActivity.class), R.id.invest_rwt);
		// Two invested group plans plus the two decorations.
		assertEquals(2 + 2, list(opened(RwtInvestedListActivity.class), RwtInvestedListAdapter.class).getCount());
		RwzDetailOldActivity old = start(RwzDetailOldActivity.class, new Intent().putExtra("projectNo", "Z1001")
				.putExtra("projectName", "个体经营借款第11期").putExtra("remainDay", "40份").putExtra("status", "1"));
		waitText(old, R.id.transferPrice, "98.00元");
		click(old, R.id.rwz_btn);
		// The older transfer detail opens the input screen with inputType "2", where the group
		// plan used "0".
		assertEquals("2", started(InvestInputActivity.class).getStringExtra("inputType"));
	}
}
