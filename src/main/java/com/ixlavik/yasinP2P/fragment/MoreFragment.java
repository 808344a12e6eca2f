/*
 * Builds the "more" screen, whose rows all report to one click handler. Most rows choose an
 * activity to start, one opens a store page, one starts an update check and one asks the user to
 * log out. The layout is inflated once and reused each time the view is created again. The update
 * check is an AsyncTask: it shows a wait dialog, posts the user ID, then dismisses the dialog and
 * turns the reply into string extras for UpdateApkActivity. onResume shows the exit row only for a
 * non-empty user ID, and logging out hides it at once.
 */
package com.ixlavik.yasinP2P.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.OsUtils;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.FeedbackActivity;
import com.ixlavik.yasinP2P.activity.HelpCenterActivityNew;
import com.ixlavik.yasinP2P.activity.IntroduceActivity;
import com.ixlavik.yasinP2P.activity.InvateRegistActivity;
import com.ixlavik.yasinP2P.activity.MessageActivity;
import com.ixlavik.yasinP2P.activity.RelationUsActivity;
import com.ixlavik.yasinP2P.activity.UpdateApkActivity;
import com.ixlavik.yasinP2P.entity.checkUpdate.CheckUpdateInputData;
import com.ixlavik.yasinP2P.entity.checkUpdate.CheckUpdateOutputData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.lidroid.xutils.ViewUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout more_checkNewVison, more_Message, more_about_usl, more_encouage, more_feelback, more_contact, more_helpcenter;
    private RelativeLayout iv_yqzc_icon;
    private View view;
    private TextView more_exit, now_vison;
    /**
     * Holds the last parsed update reply; set only when retCode is "0" and a data object is
     * present.
     */
    private CheckUpdateOutputData versionCodeOutputData;
    /**
     * Each showDialog call creates a new dialog here, so dismissDialog closes only the most
     * recently shown one.
     */
    private WaitDialog mWaitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field outlives the fragment's view, so inflation, injection and initView run
        // once per fragment instance, not on every creation.
        if (view == null) {
            view = inflater.inflate(R.layout.more, null);
            ViewUtils.inject(this, view);
            initView();
        }
        // A kept view can still be attached to the container from the previous creation, and a
        // view may have only one parent. Only this view is removed from that old container.
        if (view.getParent() != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            vp.removeView(view);
        }
        return view;
    }

    private void initView() {
        ((TextView) view.findViewById(R.id.tV_top_title)).setText("更多");
        now_vison = (TextView) view.findViewById(R.id.now_vison);
        // This numeric version code is the value the update check compares against when deciding
        // whether a newer build exists.
        now_vison.setText("当前版本号为：" + (StringUtil.getVersionCode(getActivity())));

        more_checkNewVison = (RelativeLayout) view.findViewById(R.id.more_jxgx);
        more_checkNewVison.setOnClickListener(this);

        more_Message = (RelativeLayout) view.findViewById(R.id.more_message);
        more_Message.setOnClickListener(this);

        iv_yqzc_icon = (RelativeLayout) view.findViewById(R.id.rela_yazc);
        iv_yqzc_icon.setOnClickListener(this);


        more_helpcenter = (RelativeLayout) view.findViewById(R.id.more_helpcenter);
        more_helpcenter.setOnClickListener(this);

        more_about_usl = (RelativeLayout) view.findViewById(R.id.more_about_us);
        more_about_usl.setOnClickListener(this);

        more_encouage = (RelativeLayout) view.findViewById(R.id.more_encouage);
        more_encouage.setOnClickListener(this);

        more_feelback = (RelativeLayout) view.findViewById(R.id.more_feelback);
        more_feelback.setOnClickListener(this);

        more_contact = (RelativeLayout) view.findViewById(R.id.more_contact);
        more_contact.setOnClickListener(this);

        more_exit = (TextView) view.findViewById(R.id.more_exit);
        more_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Rows that open a screen inside the app only set cls; the other rows do their own work
        // and leave cls null, so the block after the switch starts nothing for them.
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.more_helpcenter: // ヾ(≧o≦)〃帮助中心
                cls = HelpCenterActivityNew.class;
                break;
            case R.id.more_about_us: // ヾ(≧o≦)〃关于我们
                cls = IntroduceActivity.class;
                break;
            case R.id.more_encouage: // ヾ(≧o≦)〃鼓励我们
                Uri uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.ixlavik.yasinP2P");
                Intent intent_url = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent_url);
                break;
            case R.id.more_feelback: // ヾ(≧o≦)〃意见反馈
                cls = FeedbackActivity.class;
                break;
            case R.id.more_contact: // ヾ(≧o≦)〃联系我们
                cls = RelationUsActivity.class;
                break;
            case R.id.more_message: // ヾ(≧o≦)〃信息公告
                cls = MessageActivity.class;
                break;
            case R.id.rela_yazc:
                cls = InvateRegistActivity.class;
                break;
            case R.id.more_jxgx: // ヾ(≧o≦)〃检查新版本
                // A new task object is made per tap, because an AsyncTask instance can be executed
                // only once.
                new CheckUpdateTask().execute();
                break;
            case R.id.more_exit: // ヾ(≧o≦)〃退出
                logOut();
                break;
        }
        if (cls != null) {
            intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }

    }

    /**
     * Only builds the confirmation dialog; nothing changes until the positive button is pressed.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("退出当前用户吗?");
        builder.setTitle("退出");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                // On confirm, this stores true under lockPatternNotSet, clears the static login
                // flag and the stored user info, then hides the exit row right away instead of
                // waiting for the next onResume.
                PreferencesUtils.putValue("lockPatternNotSet", true, false);
                Constant.isLogin = false;
                StringUtil.CancleUseInfo();
                more_exit.setVisibility(View.GONE);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.create().show();
    }

    private void showDialog() {
        // When the fragment is detached there is no activity to host the dialog, so none is shown
        // and mWaitDialog keeps its old value.
        if (getActivity() != null) {
            mWaitDialog = new WaitDialog(getActivity());
            mWaitDialog.show();
        }
    }

    private void dismissDialog() {
        // Guards both a detached fragment and a task that never got to show a dialog.
        if (getActivity() != null && mWaitDialog != null) {
            if (mWaitDialog.isDialogShowing()) {
                mWaitDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the exit row follows logins or logouts done on other screens; a
        // null or empty ID counts as logged out.
        if (GlobalState.getInstance().getUserID() != null && !GlobalState.getInstance().getUserID().equals("")) {
            more_exit.setVisibility(View.VISIBLE);
        } else {
            more_exit.setVisibility(View.GONE);
        }
    }

    /**
     * Call order: onPreExecute shows the wait dialog on the UI thread, doInBackground posts the
     * request, then onPostExecute or onCancelled dismisses the dialog.
     */
    private class CheckUpdateTask extends AsyncTask<String, Void, String> {
        /**
         * One failure text is shared by a null reply, an unknown retCode and any exception while
         * handling the reply.
         */
        private String msg = "获取版本信息失败，请稍后重试";

        @Override
        protected String doInBackground(String... arg0) {
            // The user ID is read from a fresh CheckUpdateInputData; if the put fails, the error
            // is only printed and an empty JSON object is posted.
            CheckUpdateInputData inputData = new CheckUpdateInputData();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userID", inputData.getUserID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = Constant.BASE_URL + "checkUpdate.json";
            // A null return is treated as failure in onPostExecute.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(url, jsonObject.toString(),
                    HttpUtil.SecurityType.NONE_SECURITY);
        }

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(msg);
            } else {
                JSONObject json;
                // Parsing, mapping and number errors from this block show a toast only, with no
                // navigation. The wait dialog is already gone by then.
                try {
                    json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Every successful path leads to the same screen; only the bundle contents
                    // differ.
                    Class<?> cls = UpdateApkActivity.class;
                    Bundle bundle = new Bundle();
                    // retCode "1" means no update. Any code other than "0" or "1" shows a toast
                    // only, with no navigation.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = new ObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            versionCodeOutputData = mapper.readValue(data.toString(), CheckUpdateOutputData.class);
                            // 和本地的版本号比较
                            if (StringUtil.isNull(versionCodeOutputData.getVersionCode()) || versionCodeOutputData.getVersionCode().equals(OsUtils.getVersionName(getActivity()))) {
                                bundle.putString("hasUpdata", "1");
                                bundle.putString("policy", "0");
                                bundle.putString("vison", "0");
                            } else {
                                // A version that is not one number, such as "2.1.3", throws here
                                // and ends in the catch block's toast. Example: server "2.1"
                                // against a local code of 2.0 gives 2.1 > 2.0, so an update is
                                // offered.
                                Float ff = Float.parseFloat(versionCodeOutputData.getVersionCode());
                                if (ff > StringUtil.getVersionCode(getActivity())) {
                                    // hasUpdata "0" means an update is available and carries
                                    // policy, description and loadUrl. Every "1" path sends policy
                                    // and vison as "0" and no loadUrl.
                                    bundle.putString("hasUpdata", "0");
                                    bundle.putString("policy", versionCodeOutputData.getPolicy());
                                    bundle.putString("vison", versionCodeOutputData.getDescription());
                                    if (versionCodeOutputData.getDownloadUrl() != null) {
                                        bundle.putString("loadUrl", versionCodeOutputData.getDownloadUrl());
                                    } else {
                                        // A missing URL becomes an empty string, so the loadUrl
                                        // key is always present when hasUpdata is "0".
                                        bundle.putString("loadUrl", "");
                                    }
                                } else {
                                    bundle.putString("hasUpdata", "1");
                                    bundle.putString("policy", "0");
                                    bundle.putString("vison", "0");
                                }
                            }
                        } else {
                            // A "0" reply without a data object is handled like "no update".
                            bundle.putString("hasUpdata", "1");
                            bundle.putString("policy", "0");
                            bundle.putString("vison", "0");
                        }
                    } else if ("1".equals(flag)) {
                        bundle.putString("hasUpdata", "1");
                        bundle.putString("policy", "0");
                        bundle.putString("vison", "0");
                    } else {
                        MToast.makeShortToast(msg);
                        return;
                    }
                    Intent mIntent = new Intent(getActivity(), cls);
                    // If UpdateApkActivity is already in the task, the activities above it are
                    // cleared instead of stacking a second copy.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } catch (Exception e) {
                    MToast.makeShortToast(msg);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown on the UI thread before doInBackground starts, so every later
            // path has a dialog to dismiss.
            showDialog();
            super.onPreExecute();
        }
    }

}
