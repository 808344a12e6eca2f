/*
 * Shows the questions and answers for one help topic, chosen by group and child positions received
 * from the previous screen. initView first loads eight child URI arrays, eight title arrays and
 * the group array from resources. onCreate then uses the positions to pick the page title and to
 * build a URI from the group part followed by the child part. ToHelpCenterTask posts that URI to
 * "getHelp/xml", turns each item of the reply's "data" array into an Array entry, and shows the
 * questions as groups, each with a single child holding either the answer text or the image value.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.ExpandableListViewAdapters_two_detail;
import com.ixlavik.yasinP2P.entity.getHelpcenter.Array;
import com.ixlavik.yasinP2P.entity.getHelpcenter.ToHelpCenterInputData;
import com.ixlavik.yasinP2P.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterActivity_two_detail extends BaseActivity {

    /**
     * Parsed reply items, in the order of the JSON array.
     */
    ArrayList<Array> array_helpCenter = new ArrayList<Array>();
    /**
     * URI suffixes per group, indexed the same way as child_title.
     */
    private List<String[]> child = new ArrayList<String[]>();

    /**
     * One single-element array per question, holding what its expanded row shows.
     */
    private List<String[]> child_xq = new ArrayList<String[]>();
    private List<String[]> child_title = new ArrayList<String[]>();
    private ExpandableListView listview;

    private String[] group;

    @Override
    protected String getTAG() {
        return HelpCenterActivity_two_detail.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setPageTitle("帮助中心");
        // Missing extras default to 0, which selects the first group and its first child.
        int groupname = getIntent().getIntExtra("groupname", 0);
        int childname = getIntent().getIntExtra("childname", 0);
        ActivityHelper.add(this);
        initView();

        // Both positions must fall inside the loaded arrays, or get() and the array index throw.
        String[] child_title_str = child_title.get(groupname);
        super.setPageTitle(child_title_str[childname]);

        new ToHelpCenterTask().execute(group[groupname]
                + child.get(groupname)[childname]);
    }

    private void initView() {

        // The eight add calls fix list index 0 to 7 to groups 0 to 7, so their order must match
        // the group array and the titles below.
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_0_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_1_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_2_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_3_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_4_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_5_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_6_two));
        child.add(mContext.getResources().getStringArray(
                R.array.more_help_child_7_two));

        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_0));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_1));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_2));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_3));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_4));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_5));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_6));
        child_title.add(mContext.getResources().getStringArray(
                R.array.more_help_child_7));

        group = mContext.getResources().getStringArray(R.array.more_help_2);

        listview = (ExpandableListView) findViewById(R.id.help_expandalistview);

        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Clicks on answer rows do nothing more than return this value.
                return activityResultKeepRunning;
            }
        });

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    private class ToHelpCenterTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            ToHelpCenterInputData inputData = new ToHelpCenterInputData();
            inputData.setUri(params[0]);
            String method = "getHelp/xml";

            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();

            if (result == null) {
                MToast.makeShortToast(mContext
                       .getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);

                    String answer = "";
                    String image = "";
                    String question = "";
                    // getString throws JSONException when "data" is missing, so nothing is parsed
                    // and no adapter is set.
                    String Data = json.getString("data");

                    JSONArray jsonarray = new JSONArray(Data);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        Array array_item = new Array();

                        JSONObject ob_p = (JSONObject) jsonarray.get(i);

                        question = ob_p.getString("question");
                        // An item with a non-empty answer keeps the answer; an item with no
                        // answer, or an empty one, gets an empty answer and reads "image" instead.
                        if(ob_p.has("answer")){
                            if (ob_p.getString("answer") != null
                                    && !ob_p.getString("answer").equals("")) {
                                answer = ob_p.getString("answer");
                            } else {
                                answer = "";
                                image = ob_p.getString("image");
                            }
                        }else {
                            answer = "";
                            image = ob_p.getString("image");
                        }
                        array_item.setAnswer(answer);
                        array_item.setQuestion(question);
                        array_item.setImage(image);
                        array_helpCenter.add(array_item);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (array_helpCenter != null && array_helpCenter.size() > 0) {

                    String[] group_xq = new String[array_helpCenter.size()];
                    for (int i = 0; i < array_helpCenter.size(); i++) {
                        String[] group_child_xq = new String[1];
                        group_xq[i] = array_helpCenter.get(i).getQuestion();


                        // Example: an item with answer "A" puts {"A"} under its question; an item
                        // with no answer and image "x" puts {"x" followed by the fixed suffix}.
                        if (array_helpCenter.get(i).getAnswer() != null
                            && !array_helpCenter.get(i).getAnswer().equals("")) {
                            group_child_xq[0] = array_helpCenter.get(i)
                                .getAnswer();


                            child_xq.add(group_child_xq);
                        } else {
                            group_child_xq[0] = array_helpCenter.get(i)
                                .getImage() + "detail_imgview_jpg";
                            child_xq.add(group_child_xq);
                        }
                    }

                    ExpandableListViewAdapters_two_detail adapter_help_detail = new ExpandableListViewAdapters_two_detail(
                            HelpCenterActivity_two_detail.this, group_xq, child_xq);
                    listview.setAdapter(adapter_help_detail);

                }

            }

        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

    }
}
