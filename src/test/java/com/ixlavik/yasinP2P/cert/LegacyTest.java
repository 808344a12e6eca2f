/*
 * Starts two screens directly by intent and checks what they send to the stub server. The
 * loan-entry test compares the repayment plan rows with a count taken from server state, then
 * reads the record that submitting appends. The proof test writes a picture into a storage folder,
 * picks it through the folder browser and counts the user's docs.
 */
package com.ixlavik.yasinP2P.cert;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.DiskActivity;
import com.ixlavik.yasinP2P.activity.ImgFileListActivity;
import com.ixlavik.yasinP2P.activity.LoanInfoInputActivity;
import com.ixlavik.yasinP2P.activity.UseMaterialProofActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The old loan-entry and proof-upload screens, which nothing starts any more (started directly). */
public class LegacyTest extends CertTestBase {
	@Test
	public void oldLoanFormShowsThePlanAndSendsTheChosenApplication() throws Exception {
		loggedIn();
		// Opening the form with no amount shows a toast asking for one.
		Activity a = start(LoanInfoInputActivity.class, new Intent().putExtra("loanType", "1"));
		assertEquals("请输入金额", toast());
		// The amount and spinner position 2 are what the submitted record carries, as loanFunds
		// 5000 and borrowPeriod "3".
		type(a, R.id.loan_amount, "5000");
		((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
		final ListView plan = (ListView) a.findViewById(R.id.repay_plan_list);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return plan.getAdapter() != null;
			}
		});
		// one row for each of the member's loans being repaid or repaid
		int repaying = 0;
		// The plan list is compared with the member's loans whose status begins with D, counted
		// straight from server state.
		for (JSONObject l : server.state().each("loans")) {
			repaying += l.optString("userID").equals("10001") && l.optString("status").startsWith("D") ? 1 : 0;
		}
		assertEquals(repaying, plan.getAdapter().getCount());
		// the application names the amount, type and period chosen on the form
		int loans = server.state().list("loans").length();
		click(a, R.id.info_input_next);
		// Server state is read only after the dialog opened by submitting has closed.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The list length taken before the click is the index of the record this submission
		// appended.
		JSONObject loan = server.state().list("loans").getJSONObject(loans);
		assertEquals("1", loan.getString("loanType"));
		assertEquals(5000, loan.getDouble("loanFunds"), 0);
		assertEquals("3", loan.getString("borrowPeriod"));
	}

	@Test
	public void oldProofScreenUploadsAPictureFromAFolder() throws Exception {
		loggedIn();
		// The picture is written to a folder on mounted external storage, where the folder list
		// finds it.
		picture("Pictures/证件", "front.png");
		Activity proof = start(UseMaterialProofActivity.class, new Intent().putExtra("fileType", "1")
				.putExtra("intentType", "0").putStringArrayListExtra("files", new ArrayList<String>()));
		((GridView) proof.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		// The grid's first cell opens the folder list, and two clicks on the list's first row
		// bring back a proof screen holding the picture.
		ImgFileListActivity picker = (ImgFileListActivity) next();
		ListView list = (ListView) picker.findViewById(R.id.listView1);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 0, 0);
		proof = next();
		click(proof, R.id.uploadMaterialImg);
		says("提交成功");
		// The single upload adds exactly one entry to the user's docs.
		assertEquals(1, server.state().user("10001").getJSONArray("docs").length());

		// DiskActivity's first row answers with a toast naming that proof item.
		Activity disk = start(DiskActivity.class);
		click(disk, R.id.telId1);
		assertEquals("身份认证：身份证正反面", toast());
	}
}
