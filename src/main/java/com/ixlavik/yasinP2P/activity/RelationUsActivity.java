/*
 * Contact page whose four rows each start an intent when tapped: opening a web page, calling a
 * hotline, showing a map location, or launching another app's launcher activity. The base class's
 * onClick runs first, and then a switch on the view id picks the intent. Failures caused by a
 * missing handler app or a denied permission are caught for three of the rows.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MToast;

/**
 * 联系我们页面
 */
public class RelationUsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout Official_blog, Official_tellpnone, open_position, relayout_modification_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationus;
    }

    @Override
    protected String getTAG() {
        return null;
    }

    /**
     * Left empty because this page makes no background requests that need a wait dialog.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationus);
        ActivityHelper.add(this);
        super.setPageTitle("联系我们");
        initView();

    }

    private void initView() {

        open_position = ((RelativeLayout) findViewById(R.id.rela_open_position));
        open_position.setOnClickListener(this);
        Official_blog = ((RelativeLayout) findViewById(R.id.Official_blog));
        Official_blog.setOnClickListener(this);
        Official_tellpnone = ((RelativeLayout) findViewById(R.id.Official_tellpnone));
        Official_tellpnone.setOnClickListener(this);
        relayout_modification_password = ((RelativeLayout) findViewById(R.id.relayout_modification_password));
        relayout_modification_password.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.Official_blog://新浪官方微博
                Uri uri = Uri.parse("http://weibo.com/example-p2p");
                Intent intent_url = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent_url);
                break;
            case R.id.Official_tellpnone://官方联系热线
                // ACTION_CALL needs the phone-call permission. If it is denied, startActivity
                // throws a SecurityException and the code falls back to ACTION_DIAL, which only
                // pre-fills the dialer and needs no permission.
                Intent intentt = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                try {
                    startActivity(intentt);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
                }
                break;
            case R.id.rela_open_position://地图
                // startActivity throws when no installed app handles geo: URIs. That failure is
                // caught and a toast asks the user to install a map app.
                try {
                    Uri urii = Uri.parse("geo:0.0000000000,0.0000000000");
                    Intent intenttt = new Intent(Intent.ACTION_VIEW, urii);
                    startActivity(intenttt);
                } catch (Exception e) {
                    MToast.makeShortToast("您得先安装地图");
                }
                break;
            case R.id.relayout_modification_password://打开微信
                // The explicit ComponentName targets one package's launcher activity, and
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task. If the package is missing, the
                // start throws and the toast says the app is not installed.
                try {
                    Intent intenti = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intenti.setAction(Intent.ACTION_MAIN);
                    intenti.addCategory(Intent.CATEGORY_LAUNCHER);
                    intenti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intenti.setComponent(cmp);
                    startActivityForResult(intenti, 0);
                } catch (Exception e) {
                    MToast.makeShortToast("您还没安装微信!");
                }

                break;

        }
    }
}
