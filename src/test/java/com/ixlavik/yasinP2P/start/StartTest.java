/*
 * Checks the start-up path from the splash screen. afterSplash starts the splash, advances the
 * main looper four simulated seconds so its hand-off runs, and returns the screen it started. On a
 * first run the slides come first and leaving them stores isFirst as true; with isFirst already
 * true the splash goes straight to the choice screen, where browsing as a tourist reaches the
 * tabbed main screen with an empty user id.
 */
package com.ixlavik.yasinP2P.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.IntoWhitchUi;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.ScreenSlideActivity;
import com.ixlavik.yasinP2P.activity.SplashActivity;
import com.ixlavik.yasinP2P.fragment.LoanFragment;
import com.ixlavik.yasinP2P.fragment.MoreFragment;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTestBase {

	private Activity afterSplash() throws Exception {
		start(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return next();
	}

	@Test
	public void firstRunShowsTheSlidesOnce() throws Exception {
		Activity slides = afterSplash();
		assertTrue(slides instanceof ScreenSlideActivity);
		click(slides, R.id.enterAppBtn);
		assertTrue(next() instanceof IntoWhitchUi);
		assertTrue((Boolean) PreferencesUtils.getValue("isFirst", false));
	}

	@Test
	public void returningUserChoosesToBrowseAndReachesTheTabs() throws Exception {
		PreferencesUtils.putValue("isFirst", true);
		Activity which = afterSplash();
		assertTrue(which instanceof IntoWhitchUi);
		click(which, R.id.tv_tourist);
		MainActivity main = (MainActivity) next();
		assertEquals("", com.ixlavik.base.GlobalState.getInstance().getUserID());
		click(main, R.id.ll_menu_2);
		assertTrue(shown(main) instanceof LoanFragment);
		click(main, R.id.ll_menu_4);
		assertTrue(shown(main) instanceof MoreFragment);
	}

	private static Object shown(FragmentActivity main) {
		// Fragment commits run later on the main thread; executing them now keeps findFragmentById
		// from returning the previous tab's fragment.
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentById(R.id.rL_show);
	}
}
