/*
 * Read-only ListView adapter for the full list of the user's loans: each MyLoanList entry is bound
 * into a recycled row through a cached ViewHold, with money and period values formatted by
 * StringUtil, and rows have no click actions or network calls.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getLoanList.LoanListItem;
import com.ixlavik.yasinP2P.entity.getLoanList.MyLoanList;

import java.util.List;

public class MyLoanListAdapter_WDQB extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<MyLoanList> list;

    public MyLoanListAdapter_WDQB(Context c, List<MyLoanList> list) {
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
        // The LoanListItem placeholder appears only for a null list, which getCount already
        // reports as empty.
        return list == null ? new LoanListItem() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;

        // Views are looked up once per inflated row and then reused through the tag on recycled
        // rows.
        if (convertView == null) {

            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.myloanlist_item_wdqb, parent, false);
            viewHold.mLoanName = (TextView) convertView.findViewById(R.id.mLoanName);
            viewHold.tv_myloan_danbao = (TextView) convertView.findViewById(R.id.tv_myloan_danbao);
            viewHold.tv_myloan_fbrq = (TextView) convertView.findViewById(R.id.tv_myloan_fbrq);
            viewHold.tv_myloan_jkqx = (TextView) convertView.findViewById(R.id.tv_myloan_jkqx);
            viewHold.tv_myloan_jklv = (TextView) convertView.findViewById(R.id.tv_myloan_jklv);
            viewHold.tv_brrowcode = (TextView) convertView.findViewById(R.id.tv_brrowcode);
            viewHold.tv_myloan_zt = (TextView) convertView.findViewById(R.id.tv_myloan_zt);
            viewHold.tv_myloan_jkje = (TextView) convertView.findViewById(R.id.tv_myloan_jkje);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // getView reads the list directly, so a null list would only reach here if getCount were
        // bypassed.
        final MyLoanList entity = list.get(position);
        //注入数据
        if (entity != null) {

            viewHold.mLoanName.setText(entity.getBorrowTitle());
            viewHold.tv_myloan_danbao.setText(entity.getAuthenticationType());
            viewHold.tv_myloan_fbrq.setText(entity.getLongPublishTime());
            viewHold.tv_brrowcode.setText(entity.getBorrowCode());
            // The period text is built from both borrowPeriod and borrowPhoto.
            viewHold.tv_myloan_jkqx.setText(StringUtil.HasChinase_qx(entity.getBorrowPeriod(), entity.getBorrowPhoto()));
            viewHold.tv_myloan_jklv.setText(entity.getYearIr());
            viewHold.tv_myloan_zt.setText(entity.getStatus());
            // Loan funds are formatted through StringUtil.HasChinase, just as the money fields in
            // the other loan adapters are.
            viewHold.tv_myloan_jkje.setText(StringUtil.HasChinase(entity.getLoanFunds()));

        }

        return convertView;
    }

    /**
     * 
     * listview中ViewHolder
     */
    private static class ViewHold {

        private TextView mLoanName; // 借款名字
        private TextView tv_myloan_danbao; // 担保
        private TextView tv_myloan_fbrq; // 发布日期
        private TextView tv_myloan_jkqx; // 借款期限
        private TextView tv_myloan_jklv; // 借款利率
        private TextView tv_myloan_zt; // 状态
        private TextView tv_myloan_jkje; // 借款金额
        private TextView tv_brrowcode;

    }

}
