/*
 * Collects a bank card number, checks it with StringUtil.checkBankCard and passes it on as
 * "cardNum" to UserAddBankCardDetailsActivity under a fixed title. The page title comes from the
 * "title" extra of the starting Intent. Both dialog hooks are empty, so the dismissDialog call in
 * onStop does nothing here.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MToast;

public class UserAddBankCardActivity extends BaseActivity implements
		View.OnClickListener {
	private Button mNextStepBtn;
	private String mTitle;
	private EditText mCardHolder, mCardNum;

	@Override
	public void dismissDialog() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_bankcard;
	}

	@Override
	protected String getTAG() {
		return UserAddBankCardActivity.class.getSimpleName();
	}

	private void initView() {
		mNextStepBtn = (Button) findViewById(R.id.add_bank_card);
		mNextStepBtn.setText("下一步");
		mNextStepBtn.setOnClickListener(this);

		mCardHolder = (EditText) findViewById(R.id.card_holder);
		// The holder field is prefilled with a fixed name and is not read when moving to the next
		// step.
		mCardHolder.setText("李华");
		mCardNum = (EditText) findViewById(R.id.card_number);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.add_bank_card:
			String cardNum = mCardNum.getText().toString();
			// Empty input is rejected before checkBankCard runs; a failed check only shows a
			// toast, and the user stays on this screen.
			if (cardNum.isEmpty() || !StringUtil.checkBankCard(cardNum)) {
				MToast.makeShortToast("请输入正确的银行卡号！");
				break;
			}
			Intent intent = new Intent(mContext,
					UserAddBankCardDetailsActivity.class);
			intent.putExtra("title", "填写银行卡信息");
			intent.putExtra("cardNum", cardNum);
			startActivity(intent);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bankcard);
		// getExtras returns null when the Intent has no extras, so callers must supply a "title"
		// extra.
		Bundle extras = getIntent().getExtras();
		mTitle = extras.getString("title");
		super.setPageTitle(mTitle);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		// Returning false stops the inflated menu from being displayed.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {

	}
}
