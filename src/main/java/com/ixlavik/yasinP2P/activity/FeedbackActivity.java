/*
 * Collects a feedback message and a contact email and posts both to "submitFeedback" on a
 * background task. A retCode of "0" reveals the success panel, whose text is set in initView. The
 * submit button goes through onClick for validation, then starts FeedBack_ays. The task's
 * onPreExecute, onPostExecute and onCancelled bracket the request with showDialog and
 * dismissDialog. The activity registers itself with ActivityHelper when created.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.tosubmitFeedback.TosubmitFeedbackInput;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_submit, tv_aram;
	private EditText ed_your_message, ed_your_mail;
	private RelativeLayout rela_feedback_scucess;

	/**
	 * Held per activity instance. showDialog dismisses any previous one before replacing it.
	 */
	private WaitDialog mWaitDialog;

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		super.setPageTitle("意见反馈");
		ActivityHelper.add(this);
		initView();
	}

	private void initView() {
		// The success panel's message is set up front; the panel itself is shown only after a
		// successful submit.
		tv_aram = (TextView) findViewById(R.id.iv_view);
		tv_aram.setText("反馈已成功提交,\n谢谢您对示例平台的支持");
		rela_feedback_scucess = (RelativeLayout) findViewById(R.id.rela_feedback_scucess);
		
		

		ed_your_message = (EditText) findViewById(R.id.ed_your_message);
		ed_your_mail = (EditText) findViewById(R.id.your_mail);

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);

		TextView bt_feedback = (TextView) findViewById(R.id.bt_feedback);
		// This button only closes the screen.
		bt_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		
		case R.id.tv_submit:
			// The message is checked before the email, so with both blank only the message warning
			// appears. Whitespace-only input counts as blank.
			if (ed_your_message.getText().toString().trim().equals("")) {
				MToast.makeShortToast("意见不能为空");
				return;
			} else if (ed_your_mail.getText().toString().trim().equals("")) {
				MToast.makeShortToast("邮箱不能为空");
				return;
			}
			FeedBack_ays Ac = new FeedBack_ays();
			// Argument order matters: params[0] becomes the contact and params[1] the content in
			// doInBackground.
			Ac.execute(ed_your_mail.getText().toString(), ed_your_message
					.getText().toString());
			break;
		
		default:
			break;
		}
	}

	private class FeedBack_ays extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			dismissDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			TosubmitFeedbackInput mdpInputData = new TosubmitFeedbackInput();
			mdpInputData.setContact(params[0]);
			mdpInputData.setContent(params[1]);
			// The topic is always the fixed string "无".
			mdpInputData.setToptopic("无");

			String method = "submitFeedback";// 提交反馈 接口方法
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					mdpInputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			try {
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");
				if ("0".equals(flag)) {
					// Success only reveals the panel; both input fields keep their text.
					rela_feedback_scucess.setVisibility(View.VISIBLE);
				} else {
					MToast.makeShortToast(json.optString("retMsg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}
	}

	@Override
	public void showDialog() {
		dismissDialog();
		mWaitDialog = new WaitDialog(FeedbackActivity.this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Does nothing when no dialog exists or it is already closed. showDialog relies on this
		// the first time it runs.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
}
