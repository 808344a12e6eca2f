/*
 * Backs a ListView of loan applications still in progress, binding each MyLoanList entry into a
 * recycled row through a cached ViewHold. The loan's canGiveup flag picks the progress icon and
 * whether the "supplement materials" and "give up" buttons show. Giving up opens GiveUpMyLoan with
 * the borrowId. Supplementing runs GetBorrowAndInvestStateTask, which POSTs
 * getBorrowAndInvestState in the background and, if the user has no pending loan, opens
 * ApplyLoanActivity with extras chosen by matching the loan's product name.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.ApplyLoanActivity;
import com.ixlavik.yasinP2P.activity.GiveUpMyLoan;
import com.ixlavik.yasinP2P.entity.getBorrowAndInvestState.GetBorrowAndInvestStateInputData;
import com.ixlavik.yasinP2P.entity.getLoanList.LoanListItem;
import com.ixlavik.yasinP2P.entity.getLoanList.MyLoanList;
import com.ixlavik.yasinP2P.utils.MToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLoanListAdapter_SQZ extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<MyLoanList> list;

    public MyLoanListAdapter_SQZ(Context c, List<MyLoanList> list) {
        this.context = c;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A LoanListItem placeholder is returned only when the list is null, which getCount
        // already reports as empty.
        return list == null ? new LoanListItem() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;

        // Views are looked up once per inflated row and reused through the tag on recycled rows.
        if (convertView == null) {

            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.myloanlist_item_sqz, parent, false);
            viewHold.mLoanName = (TextView) convertView.findViewById(R.id.tv_myloan_title);
            viewHold.tv_myloan_dqjd = (ImageView) convertView.findViewById(R.id.tv_myloan_dqjd);
            viewHold.tv_myloan_tbje = (TextView) convertView.findViewById(R.id.tv_myloan_tbje);
            viewHold.tv_myloan_dbrq = (TextView) convertView.findViewById(R.id.tv_myloan_dbrq);
            viewHold.tv_myloan_yhbx = (TextView) convertView.findViewById(R.id.tv_myloan_yhbx);
            viewHold.tv_myloan_jkqx = (TextView) convertView.findViewById(R.id.tv_myloan_jkqx);
            viewHold.tv_myloan_bczl = (TextView) convertView.findViewById(R.id.tv_myloan_bczl);
            viewHold.tv_brrowcode = (TextView) convertView.findViewById(R.id.tv_brrowcode);
            viewHold.tv_myloan_state = (TextView) convertView.findViewById(R.id.tv_myloan_state);
            convertView.setTag(viewHold);

        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // The row data comes straight from the list, not through getItem.
        final MyLoanList loanlist = list.get(position);
        // 注入数据
        if (loanlist != null) {

            // 补充资料
            viewHold.tv_myloan_bczl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 补充资料过程
                    new GetBorrowAndInvestStateTask().execute(loanlist.getRepayTypeShowName(), loanlist.getBorrowId(),
                            loanlist.getTheCrowd());

                }
            });
            // 放弃借款
            viewHold.tv_myloan_state.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GiveUpMyLoan.class);
                    intent.putExtra("borrowId", loanlist.getBorrowId());
                    context.startActivity(intent);
                }
            });

            // 进度条图标的变化

            String canGiveup = loanlist.getCanGiveup();

            // Every branch sets the icon and both buttons so recycled rows are fully reset. When
            // the flag is not "1", the give-up button is INVISIBLE and keeps its layout space,
            // while the supplement button is GONE.
            if (canGiveup.equals("1")) {// 可放弃 表示 需补全资料

                viewHold.tv_myloan_dqjd.setImageResource(R.drawable.myborrow_step_1);
                viewHold.tv_myloan_bczl.setVisibility(View.VISIBLE);
                viewHold.tv_myloan_state.setVisibility(View.VISIBLE);

            } else {// 不可放弃 表示不需要补全资料

                viewHold.tv_myloan_dqjd.setImageResource(R.drawable.myborrow_step_2);
                viewHold.tv_myloan_bczl.setVisibility(View.GONE);
                viewHold.tv_myloan_state.setVisibility(View.INVISIBLE);

            }

            // 以下就是正常的注入 数据的过程
            viewHold.tv_brrowcode.setText(loanlist.getBorrowCode()); // 标号

            viewHold.mLoanName.setText(loanlist.getBorrowTitle()); // 标题

            // The publish time is shown in the tbje view of this layout.
            viewHold.tv_myloan_tbje.setText(loanlist.getLongPublishTime()); // 发布时间(长整型)

            viewHold.tv_myloan_dbrq.setText(StringUtil.HasChinase(loanlist.getLoanFunds())); // 借款金额

            viewHold.tv_myloan_yhbx.setText(loanlist.getYearIr()); // 年化利率

            // 借款期限
            viewHold.tv_myloan_jkqx
                    .setText(StringUtil.HasChinase_qx(loanlist.getBorrowPeriod(), loanlist.getBorrowPhoto()));
        }

        return convertView;
    }

    /**
     * 
     * listview中ViewHolder
     */
    private static class ViewHold {

        private TextView mLoanName; // 借款名字
        private ImageView tv_myloan_dqjd; // 当前进度
        private TextView tv_myloan_tbje;
        private TextView tv_myloan_dbrq;
        private TextView tv_myloan_yhbx;
        private TextView tv_myloan_jkqx; // 借款期限
        private TextView tv_brrowcode;
        private TextView tv_myloan_bczl; // 补充资料
        private TextView tv_myloan_state; // 放弃借款
    }

    // 补充资料的过程的内部类
    private class GetBorrowAndInvestStateTask extends AsyncTask<String, Integer, String> {
        /**
         * These fields are set in doInBackground and read in onPostExecute, which AsyncTask runs
         * afterwards on the UI thread; each click creates a new task, so they are never shared
         * between clicks.
         */
        private String repayTypeShowName;
        private String borrowId;
        private String TheCrowd;
        /**
         * Shown both when no response arrives and when the response is not valid JSON.
         */
        private String msg = "请求失败! 请检查您的网络连接";

        @Override
        protected String doInBackground(String... params) {
            // 获得产品类型
            GetBorrowAndInvestStateInputData inputData = new GetBorrowAndInvestStateInputData();
            String method = "getBorrowAndInvestState";
            repayTypeShowName = params[0];
            borrowId = params[1];
            TheCrowd = params[2];
            // A null result is treated as a network failure in onPostExecute.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // The null check comes first, so a missing response never reaches JSON parsing.
            if (result == null) {
                MToast.makeShortToast(msg);
            } else {
                try {

                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            String existBorrow = data.getString("existBorrow");
                            // The application screen opens only when existBorrow, after trimming,
                            // is "0"; any other value shows the pending-loan toast instead.
                            if (existBorrow.trim().equals("0")) {
                                Intent intent = new Intent(context, ApplyLoanActivity.class);
                                // 按借款产品设置申请参数
                                if (repayTypeShowName.contains("趣花呗")) {
                                    intent.putExtra("loantype", "1");
                                    intent.putExtra("borrowTypeFlag", "1");
                                    intent.putExtra("dtype", "qhb_day");
                                } else if (repayTypeShowName.contains("薪享乐")) {
                                    intent.putExtra("loantype", "2");
                                    intent.putExtra("borrowTypeFlag", "1");
                                    intent.putExtra("dtype", "xxl_day");
                                } else if (repayTypeShowName.contains("购开心")) {
                                    intent.putExtra("loantype", "3");
                                    intent.putExtra("borrowTypeFlag", "gkx_month_xyd");
                                    intent.putExtra("dtype", "gkx_day");
                                } else if (repayTypeShowName.contains("金商贷")) {
                                    intent.putExtra("loantype", "5");
                                    intent.putExtra("borrowTypeFlag", "3");
                                    intent.putExtra("dtype", "jsd_day");
                                } else if (repayTypeShowName.contains("速享贷")) {
                                    intent.putExtra("loantype", "4");
                                    intent.putExtra("borrowTypeFlag", "2");
                                    intent.putExtra("dtype", "sxd_day");
                                } else if (repayTypeShowName.contains("沃开心")) {
                                    intent.putExtra("loantype", "6");
                                    intent.putExtra("borrowTypeFlag", "wkx_month_xyd");
                                    intent.putExtra("dtype", "wkx_day");
                                } else if (repayTypeShowName.contains("零立购")) {
                                    intent.putExtra("loantype", "7");
                                    intent.putExtra("borrowTypeFlag", "zero_interest_xyd");
                                    intent.putExtra("dtype", "llg_day");
                                }

                                intent.putExtra("borrowID", borrowId);
                                // Any crowd value other than "2" is sent as "1"; for example "0"
                                // becomes "1" and "2" passes through unchanged.
                                if (!TheCrowd.equals("2")) {
                                    TheCrowd = "1";
                                }
                                intent.putExtra("isstudnet", TheCrowd);
                                context.startActivity(intent);
                            } else {
                                MToast.makeShortToast("您还有未审核的标！");
                            }
                        }
                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and reported with the same network message.
                    LogUtil.e("e", e.getMessage());
                    MToast.makeShortToast(msg);
                }

                super.onPostExecute(result);
            }
        }

    }

}
