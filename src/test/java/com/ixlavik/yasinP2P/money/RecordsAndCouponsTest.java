/*
 * Drives the trade-record and coupon screens opened from the account tab and checks what their
 * lists hold against the stub server's seed data. Lists are read through their adapters' items
 * rather than their views, and rows() keeps only items of the entity class so that headers and
 * footers never count. Dates are entered through the real DatePickerDialog via pickDate(). The
 * visible coupon page is found by its position, since the ViewPager also keeps neighbouring pages
 * as children.
 */
package com.ixlavik.yasinP2P.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.CouponActivity;
import com.ixlavik.yasinP2P.activity.CouponExchangeActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.UserTradeRecordActivity;
import com.ixlavik.yasinP2P.entity.getCoupon.CounponOutdata;
import com.ixlavik.yasinP2P.entity.getTransactionRecord.TransactionRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Trade records by date, coupons by tab, exchanging a code. */
public class RecordsAndCouponsTest extends MoneyTestBase {

	/** Picks a date in the screen's date dialog, as the user does. */
	private static void pickDate(Activity a, int field, int year, int month, int day) {
		// The date field opens the picker, and the newest dialog is taken to be it, so nothing
		// else may open a dialog between the click and the cast.
		click(a, field);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at zero, so a caller's month 4 becomes 3 here.
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Settling before returning lets callers read the chosen date from the field straight
		// away.
		settle();
	}

	/** The rows of a list that hold items of the given kind (its header and footer left out). */
	private static List<Object> rows(ListView list, Class<?> kind) {
		List<Object> out = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			// isInstance is false for null and for header or footer objects, so only data rows are
			// kept, in list order.
			if (kind.isInstance(list.getItemAtPosition(i))) {
				out.add(list.getItemAtPosition(i));
			}
		}
		return out;
	}

	@Test
	public void tradeRecordsAreSearchedByDate() throws Exception {
		MainActivity main = accountTab();
		click(main, R.id.ll_mine_loan_transactionlog);
		Activity records = next();
		assertTrue(records instanceof UserTradeRecordActivity);
		final ListView list = (ListView) records.findViewById(R.id.trading_records_list);
		// 还没按日期查：全部记录，新的在前
		assertEquals(4, rows(list, TransactionRecord.class).size());
		assertEquals("2024-04-22 15:00:00", ((TransactionRecord) rows(list, TransactionRecord.class).get(0)).getTime());
		// A two-day range that covers exactly one seed record.
		pickDate(records, R.id.tv_please_choose_starttime, 2024, 4, 20);
		pickDate(records, R.id.tv_please_choose_endtime, 2024, 4, 21);
		assertEquals("2024-04-20", ((TextView) records.findViewById(R.id.tv_please_choose_starttime)).getText().toString());
		click(records, R.id.tv_trading_record_query);
		// The query answers asynchronously, so the test waits until the list shrinks to one row.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list, TransactionRecord.class).size() == 1;
			}
		});
		List<Object> found = rows(list, TransactionRecord.class);
		assertEquals("收益", ((TransactionRecord) found.get(0)).getType());
		assertEquals("120.50", ((TransactionRecord) found.get(0)).getAmount());
		// For a range with no records, the screen toasts and clears the list instead of keeping
		// the old row.
		pickDate(records, R.id.tv_please_choose_starttime, 2024, 5, 1);
		pickDate(records, R.id.tv_please_choose_endtime, 2024, 5, 1);
		click(records, R.id.tv_trading_record_query);
		waitToast("目前您没有更多的交易记录哦");
		assertEquals(0, rows(list, TransactionRecord.class).size());
	}

	/** Waits until the page the pager shows lists coupons of these amounts. */
	private static void shows(final Activity a, final String... amounts) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Each poll lets half a second pass so page loading and tab switches can finish.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
				List<String> shown = new ArrayList<String>();
				for (int i = 0; i < pager.getChildCount(); i++) {
					ListView page = (ListView) pager.getChildAt(i);
					// The visible page is the child whose left edge equals the current index times
					// the pager width; for example, index 2 with width 480 starts at 960.
					if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
						for (Object c : rows(page, CounponOutdata.class)) {
							shown.add(((CounponOutdata) c).getCouponsAmout());
						}
					}
				}
				// The amounts must match in count and order, so an extra or reordered coupon keeps
				// the wait going.
				return shown.equals(Arrays.asList(amounts));
			}
		});
	}

	@Test
	public void couponsByTabAndAnExchangedCode() throws Exception {
		MainActivity main = accountTab();
		click(main, R.id.ll_mine_coupon);
		CouponActivity coupons = (CouponActivity) next();
		// Tab 0 opens first with two coupons; tabs 1 and 2 each hold one.
		shows(coupons, "50", "20");
		click(coupons, R.id.tv_coupon_title_1);
		shows(coupons, "30");
		click(coupons, R.id.tv_coupon_title_2);
		shows(coupons, "10");
		click(coupons, R.id.ll_yhjdh);
		Activity exchange = next();
		assertTrue(exchange instanceof CouponExchangeActivity);
		// An empty code is refused at once; a used code is refused only after the server answers,
		// hence waitToast.
		click(exchange, R.id.tv_couponexchange_shure);
		assertEquals("请输入兑换券", toast());
		type(exchange, R.id.ed_couponexchange_dhm, "DH1111");
		click(exchange, R.id.tv_couponexchange_shure);
		waitToast("该兑换码已被使用");
		type(exchange, R.id.ed_couponexchange_dhm, "DH8888");
		click(exchange, R.id.tv_couponexchange_shure);
		// A valid code is confirmed by a popup window rather than a toast, showing the amount
		// gained.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
			}
		});
		PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("25", ((TextView) done.getContentView().findViewById(R.id.tv_couponexchange_scucess_dhjme)).getText());
		done.getContentView().findViewById(R.id.couponexchange_scucess_fh).performClick();
		// Returning from the popup closes the exchange screen.
		assertTrue(exchange.isFinishing());
		click(coupons, R.id.tv_coupon_title_0);
		// The exchanged coupon now appears last in tab 0, after the two seed coupons.
		shows(coupons, "50", "20", "25");
	}
}
