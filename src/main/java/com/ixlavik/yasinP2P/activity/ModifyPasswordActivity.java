/*
 * Lets a user change their password: two entry fields are compared on the device, and when they
 * match and have at least six characters the value is MD5-hashed and posted as JSON to the server
 * on a background task. A click on the modify button calls modifyPs, which starts a CheckPsd task.
 * The task's onPreExecute shows a progress dialog and disables the button, and its onPostExecute
 * restores both and reads result.flag from the reply. Flag "0" opens a confirmation dialog whose
 * buttons close this screen, and flag "1" shows the server's data text.
 */
package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.MacMD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements OnClickListener{
    
    /**
     * 日志Tag
     */
    private static final String TAG = ModifyPasswordActivity.class.getSimpleName();
    
    private EditText first_password;
    private EditText second_password;
    private CheckBox record_password;
    private String modify_password;
    private RelativeLayout modifypsd_Rl;
    private RelativeLayout tab_bottom;
    private ImageView img_bottom;
    private int btnIndex;
    private String url;
    private Boolean isShowtab = false;
    private AlertDialog myDialog = null;
    
    
    @Override
    protected int getLayoutId() {
	return R.layout.reset_password;
    }
    @Override
    protected String getTAG() {
	return ModifyPasswordActivity.class.getSimpleName();
    }
            
    private void modifyPs(){
	String fristPassword = first_password.getText().toString().trim();
        String secondPassword = second_password.getText().toString().trim();
	// Both fields must be longer than five characters and equal. When this branch starts a task,
	// none of the toast branches below can match, because the fields are then non-empty, equal and
	// at least six long.
	if(fristPassword.length()>5&&secondPassword.length()>5&&fristPassword.equals(secondPassword)){
	    Log.w(TAG, "fristPassword:"+fristPassword.length()+",secondPassword:"+secondPassword.length());
	    checkPsd=new CheckPsd();
	    checkPsd.execute(fristPassword);
	    modify_password = fristPassword;
	}
	// The checks run in this order: empty, mismatch, too short. For example, "" and "abc" reports
	// empty before mismatch, while "12345" typed twice passes the first two checks and gets the
	// length notice.
	if(fristPassword.length()<1 || secondPassword.length()<1){
	    // 弹出"请输入密码"
	    Toast.makeText(
		    getApplicationContext(),
		    getResources().getString(R.string.input_password),
		    Toast.LENGTH_SHORT).show();
	} else if(!fristPassword.equals(secondPassword)) {
	    // 弹出"密码不一致"
	    Toast.makeText(
		    getApplicationContext(),
		    getResources().getString(R.string.passworderror_inputmore),
		    Toast.LENGTH_SHORT).show();
	    
	} else if (fristPassword.length() < 6) {
	    // 密码长度不足6位
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.passwordlength_notice),
                    Toast.LENGTH_SHORT).show();
        }
    }
 
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.modify_password:
        	   modifyPs();
        	break;
        	
        	// Any other clicked id is handed to BaseActivity's handler.
        	default:
        	    super.onClick(v);
        	break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.reset_password);
	super.setPageTitle("修改密码");
	
	first_password = (EditText) findViewById(R.id.firstPassword);
	second_password = (EditText) findViewById(R.id.SecondPassword);
	record_password = (CheckBox) findViewById(R.id.record_password);
        // This is the same view that receives the click listener below, so showDialog and
        // dismissDialog toggle whether the button can be pressed.
        modifypsd_Rl = (RelativeLayout)findViewById(R.id.modify_password);
        // The "inApp" extra defaults to false when the intent lacks it.
        isShowtab = getIntent().getBooleanExtra("inApp", false);
        if(isShowtab && tab_bottom != null){ // 布局中没有底部标签栏
            tab_bottom.setVisibility(View.VISIBLE);
            img_bottom.setVisibility(View.GONE);
        } 
	findViewById(R.id.modify_password).setOnClickListener(this);
	// The progress dialog is created up front; showDialog creates one itself only if this is still
	// null.
	mDlg = new ProgressDialog(this);
	ActivityHelper.add(this);
    }

    private class CheckPsd extends AsyncTask<String, Integer, String> {

	@Override
	protected String doInBackground(String... params) {
	    JSONObject jsonObject = new JSONObject();
	    // Only the MD5 digest is sent, under the key "password". A JSONException is just logged,
	    // so the request is still posted with whatever the object holds.
	    String md5 = MacMD5.md5(params[0].toString());
	    try {	       
	        jsonObject.put("password", md5);
	    } catch (JSONException e) {
		LogUtil.d(TAG, e.getMessage());
	    }
	    String url =  Constant.BASE_URL + "modifyPassword.json";
	    // onPostExecute treats a null result as a failed network request.
	    String result = HttpUtil.getHttpConnectUtil()  
                            .getPostWayResult(url, jsonObject.toString(),
                                    HttpUtil.SecurityType.NONE_SECURITY);
        return result;  
	}

	
	@Override
	protected void onPostExecute(String result) {
	    // Dialogs are dismissed and the button is re-enabled first, so this happens whichever
	    // branch follows, even when parsing throws.
	    dismissDialog();
	    if (result == null ){
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));    
            } else {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // getJSONObject throws when "result" is missing, which lands in the catch
                    // below. optString returns "" when "flag" is missing, and then neither branch
                    // runs, so nothing is shown.
                    String flag = resultObj.getJSONObject("result").optString("flag");
                    if("0".equals(flag)){
                        if(record_password.isChecked()){
                        }

                        myDialog = new AlertDialog.Builder(
                                ModifyPasswordActivity.this).create();
                        myDialog.show();
                        // The custom layout is set after show() so that it replaces the content
                        // the dialog installs when it is first shown.
                        myDialog.getWindow().setContentView(R.layout.mydialog);
                        myDialog.getWindow()
                                .findViewById(R.id.dialog_button_ok)
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        myDialog.dismiss();
                                        // OK opens MainActivity and then closes this screen.
                                        startActivity(new Intent(
                                                getApplicationContext(),
                                                MainActivity.class));
                                        finish();
                                    }
                                });
                        myDialog.getWindow()
                                .findViewById(R.id.dialog_button_cancel)
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel only closes the dialog and this screen.
                                        myDialog.dismiss();
                                        finish();
                                    }
                                });
                    }
                    if("1".equals(flag)){
                        // For flag "1" the server's message in "data" is shown as a long toast. A
                        // missing "data" key throws and falls to the catch.
                        String data = resultObj.getJSONObject("result").getString("data").toString();
                
                        Toast.makeText(getApplicationContext(), data.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any parse failure is reported to the user the same way as having no response
                    // at all.
                    LogUtil.d(TAG, e.getMessage());
                    MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog();
	}

    }

    private ProgressDialog mDlg;
    
    private CheckPsd checkPsd;
    
    public void showDialog() {
        // Making the button unclickable while the request runs stops a second CheckPsd task from
        // starting until dismissDialog re-enables it.
        modifypsd_Rl.setClickable(false); 
        if (mDlg == null) {
            mDlg = new ProgressDialog(mContext);
        }
        mDlg.setMessage(getApplication().getResources().getString(
                R.string.loading_now));
        // The progress dialog cannot be cancelled, so it stays up until onPostExecute dismisses
        // it.
        mDlg.setCancelable(false);
        mDlg.show();
    }
    
    public void dismissDialog() {
        if(mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
        // The confirmation dialog is closed here too, if one is still open from an earlier reply.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        modifypsd_Rl.setClickable(true);
    }
    
    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before the activity is destroyed, so they do not outlive its
        // window.
        if(mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 返回键触发动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and consumes the key; all other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    
    private void toWebView() {
        // Opens the web view screen, passing the url and btnIndex fields as the extras "fileUrl"
        // and "btnIndex".
        Intent mIntent = new Intent(getApplicationContext(), CordovaWebViewActivity.class);
        mIntent.putExtra("fileUrl", url);
        mIntent.putExtra("btnIndex", btnIndex);
        startActivity(mIntent);
    }
}
