/*
 * Shows the user's group investments (MyRwtListItem) as rows of adapter_myinverst_rwt, with title,
 * the two expected-return parts joined by a literal "+", amounts, times, an open/full label and a
 * progress bar. The status string given to the constructor applies to every row; when it is "2",
 * each row is relabelled as exited. Each bind wires two click handlers: one opens
 * EarningsDetailsActivity with the group id and title, the other requests a group contract on a
 * background thread through StringUtil.RequestPDF. GetDouble turns the progress text into the
 * number that drives both the label and the bar.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.EarningsDetailsActivity;
import com.ixlavik.yasinP2P.entity.getRwtList.MyRwtListItem;
import com.ixlavik.yasinP2P.view.NumberProgressBar;

import java.util.ArrayList;

public class MyinverstRwtAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyRwtListItem> list;
    /**
     * Fixed for the adapter's lifetime and compared with "2" in getView to pick the exited
     * styling.
     */
    private String status;


    /**
     * The list is used without a null check in getCount and getView, so callers must pass a
     * non-null list.
     */
    public MyinverstRwtAdapter(Context context, ArrayList<MyRwtListItem> list, String status) {
        this.context = context;
        this.list = list;
        this.status = status;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHolder = null;

        // With no recycled row, inflate one and cache its views in a holder stored as the tag; a
        // recycled row returns that holder.
        if (convertView == null) {
            viewHolder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_myinverst_rwt, parent, false);
            //标题
            viewHolder.rwt_detail_title = (TextView) convertView.findViewById(R.id.rwt_detail_title);
            //预期年化收益率
            viewHolder.tv_myrwt_yqnhsyl = (TextView) convertView.findViewById(R.id.tv_myrwt_yqnhsyl);
            //加入金额
            viewHolder.tv_myrwt_jrje = (TextView) convertView.findViewById(R.id.tv_myrwt_jrje);
            //加入份数
            viewHolder.tv_myrwt_jrfs = (TextView) convertView.findViewById(R.id.tv_myrwt_jrfs);
            //锁定时间
            viewHolder.tv_myrwt_sdsj = (TextView) convertView.findViewById(R.id.tv_myrwt_sdsjj);
            //已获收益
            viewHolder.tv_myrwt_yhsy = (TextView) convertView.findViewById(R.id.tv_myrwt_yhsyy);
            //期限
            viewHolder.tv_myrwt_qx = (TextView) convertView.findViewById(R.id.tv_myrwt_qx);
            //退出时间
            viewHolder.tv_myrwt_tcsj = (TextView) convertView.findViewById(R.id.tv_myrwt_tcsj);
            //点击下载合同
            viewHolder.iv_myrwt_ht = (ImageView) convertView.findViewById(R.id.iv_myrwt_ht);
            //查看详情
            viewHolder.tv_myinverst_zqzr = (TextView) convertView.findViewById(R.id.tv_myinverst_zqzr);
            //开放状态
            viewHolder.tv_myrwt_kfjr = (TextView) convertView.findViewById(R.id.tv_myrwt_kfjr);
            //进度条
            viewHolder.rwt_detail_numberprogressbar = (NumberProgressBar) convertView.findViewById(R.id.rwt_detail_numberprogressbar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHold) convertView.getTag();
        }


        // Rows whose element is null skip all binding and keep what the recycled view showed
        // before.
        final MyRwtListItem myrwt = list.get(position);
        if (myrwt!=null){
            // Both listeners capture the final myrwt and replace the previous ones on each bind,
            // so a recycled row acts on the item it now shows. FLAG_ACTIVITY_CLEAR_TOP makes an
            // EarningsDetailsActivity already in the task come to the top with the activities
            // above it closed, instead of stacking a second copy.
            viewHolder.tv_myinverst_zqzr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, EarningsDetailsActivity.class);
                    intent.putExtra("projectNo",myrwt.getGroupId());
                    intent.putExtra("earningdetails_title",myrwt.getTitle());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
            //点击下载合同
            viewHolder.iv_myrwt_ht.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contract request runs on a new thread so the click returns at once.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            StringUtil.RequestPDF("downLoadGroupContractFormByGroup",myrwt.getGroupId(), context);
                        }
                    }).start();
                }
            });
            // Visibility is set in both branches because a recycled row keeps whatever the
            // previous item set; getIsDownload must not be null.
            if (myrwt.getIsDownload().equals("1")) {
                viewHolder.iv_myrwt_ht.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_myrwt_ht.setVisibility(View.GONE);
            }
        /*标题*/
            viewHolder.rwt_detail_title.setText(myrwt.getTitle());
        /*预期年化收益率*/
            viewHolder.tv_myrwt_yqnhsyl.setText(myrwt.getExpectedAnnualReturnBefore()+"+"+myrwt.getExpectedAnnualReturnAfter());
        /*加入金额*/
            viewHolder.tv_myrwt_jrje.setText(StringUtil.HasChinase(myrwt.getJoinMoney()));
        /*加入份数*/
            viewHolder.tv_myrwt_jrfs.setText(myrwt.getJoinNumber()+"份");
        /*锁定时间*/
            viewHolder.tv_myrwt_sdsj.setText(myrwt.getLockTime());
        /*已获收益*/
            viewHolder.tv_myrwt_yhsy.setText(StringUtil.HasChinase(myrwt.getEarnedIncome()));
        /*期限*/
            viewHolder.tv_myrwt_qx.setText(StringUtil.HasChinase_qx(myrwt.getTimeLimit(),"dyd"));
        /*退出时间*/
            viewHolder.tv_myrwt_tcsj.setText(myrwt.getExitTime());
            /*开放状态进度条进度*/
            double double_jd = GetDouble(myrwt.getSpeedOfProgress());
            // Exact comparison: only a parsed value of exactly 100 shows the full label. For
            // example "100%" gives 100.0 and shows 满团, while "99.99%" stays 开放加入.
            if (double_jd == 100.00) {
                viewHolder.tv_myrwt_kfjr.setText("满团");
            } else {
                viewHolder.tv_myrwt_kfjr.setText("开放加入");
            }
            // This runs after the open/full label is set, so for status "2" that label is
            // overwritten with the exited text and the orange background. The detail link is
            // hidden in both branches.
            if (status.equals("2")){
                viewHolder.tv_myinverst_zqzr.setVisibility(View.GONE);
                viewHolder.tv_myinverst_zqzr.setText("收益详情");
                viewHolder.tv_myrwt_kfjr.setText("已退出");
                viewHolder.tv_myrwt_kfjr.setBackgroundResource(R.drawable.invest_mark_orange);
            }else{
                viewHolder.tv_myinverst_zqzr.setVisibility(View.GONE);
            }

            // The bar gets the value cut to an int and the unrounded double, e.g. 85.5 is passed
            // as 85 and 85.5.
            viewHolder.rwt_detail_numberprogressbar.setProgress((int) double_jd, double_jd);
        }
        return convertView;
    }

    /**
     * Removes every "%" and parses the rest, e.g. "85.5%" gives 85.5. Text that does not parse
     * yields 0.0, so the row shows open with an empty bar.
     */
    private double GetDouble(String str) {
        String strdou = str;
        if (strdou.contains("%")) {
            strdou = strdou.replace("%", "");
        }
        double m = 0.00;
        try {
            m = Double.parseDouble(strdou);
        } catch (Exception e) {
        }
        return m;
    }

    /**
     * Caches one row's views and is stored as the row's tag.
     */
    class ViewHold {
        private TextView rwt_detail_title, tv_myrwt_yqnhsyl, tv_myrwt_jrje, tv_myrwt_jrfs, tv_myrwt_sdsj, tv_myrwt_yhsy, tv_myrwt_qx, tv_myrwt_tcsj, tv_myinverst_zqzr, tv_myrwt_kfjr;
        private NumberProgressBar rwt_detail_numberprogressbar;
        private ImageView iv_myrwt_ht;

    }

}
