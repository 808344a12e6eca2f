/*
 * Shows a list of MyLoanList loan records as rows inflated from myloanlist_item_yhk, filling ten
 * text views per row through a cached ViewHold. getCount and getItem treat a null list as empty,
 * so with no list the host view never asks getView for a row. Each bind also attaches a click
 * handler to the contract view. That handler starts a background thread calling
 * StringUtil.RequestPDF with the row's borrow id and the adapter's context.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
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

/***
 * 借贷列表
 */
@SuppressLint("HandlerLeak")
public class MyLoanListAdapter_YHK extends BaseAdapter {

    private final Context context;
    private final List<MyLoanList> list;
    private final LayoutInflater inflater;
    private String PDFurl;

    /**
     * The inflater is taken from the given context once here and reused for every row inflated in
     * getView.
     */
    public MyLoanListAdapter_YHK(Context context, List<MyLoanList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows, so getView, which indexes the list directly, is not
        // reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return list == null ? new LoanListItem() : list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Row ids are plain positions, so an id follows the slot, not the loan, when the list
        // order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;

        // With no recycled row, inflate one, look up its views once and keep them as the tag. A
        // recycled row hands back that same holder, so findViewById runs only once per row view.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.myloanlist_item_yhk, parent, false);
            viewHold.mLoanName = (TextView) convertView.findViewById(R.id.mLoanName);
            viewHold.tv_myloan_danbao = (TextView) convertView.findViewById(R.id.tv_myloan_danbao);
            viewHold.tv_myloan_jkje = (TextView) convertView.findViewById(R.id.tv_myloan_jkje);
            viewHold.tv_myloan_fbrq = (TextView) convertView.findViewById(R.id.tv_myloan_fbrq);
            viewHold.tv_myloan_zt = (TextView) convertView.findViewById(R.id.tv_myloan_zt);
            viewHold.tv_myloan_jkht = (TextView) convertView.findViewById(R.id.tv_myloan_jkht);
            viewHold.tv_brrowcode = (TextView) convertView.findViewById(R.id.tv_brrowcode);
            viewHold.tv_myloan_jbrq = (TextView) convertView.findViewById(R.id.tv_myloan_jbrq);
            viewHold.tv_myloan_jkqx = (TextView) convertView.findViewById(R.id.tv_myloan_jkqx);
            viewHold.tv_myloan_jklv = (TextView) convertView.findViewById(R.id.tv_myloan_jklv);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        final MyLoanList loanlist = list.get(position);

        // A null element skips all binding, so a recycled row keeps the texts and click handler of
        // the item it showed before.
        if (loanlist != null) {

            viewHold.mLoanName.setText(loanlist.getBorrowTitle());
            viewHold.tv_myloan_danbao.setText(loanlist.getAuthenticationType());
            // The amount and the term go through StringUtil helpers; the term helper receives the
            // borrow photo value alongside the period.
            viewHold.tv_myloan_jkje.setText(StringUtil.HasChinase(loanlist.getLoanFunds()));
            viewHold.tv_myloan_fbrq.setText(loanlist.getLongPublishTime());
            viewHold.tv_myloan_zt.setText(loanlist.getStatus());
            viewHold.tv_myloan_jbrq.setText(loanlist.getLongEndTime());
            viewHold.tv_myloan_jkqx.setText(StringUtil.HasChinase_qx(loanlist.getBorrowPeriod(), loanlist.getBorrowPhoto()));
            viewHold.tv_myloan_jklv.setText(loanlist.getYearIr());
            viewHold.tv_brrowcode.setText(loanlist.getBorrowCode());

            // The listener is replaced on every bind, so a recycled row always requests the
            // contract of the item it now shows, read from the captured final loanlist.
            viewHold.tv_myloan_jkht.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RequestPDF runs on a new thread so the click returns at once; each click
                    // starts its own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            StringUtil.RequestPDF("downLoadContractForm", loanlist.getBorrowId() , context);
                        }
                    }).start();
                }
            });
        }

        return convertView;
    }

    /**
     * Holds one row's looked-up views; it is stored as the row's tag and matches only the
     * myloanlist_item_yhk layout.
     */
    private static class ViewHold {

        private TextView mLoanName, tv_myloan_jkqx, tv_myloan_jkje, tv_myloan_jklv, tv_brrowcode, tv_myloan_fbrq, tv_myloan_jbrq, tv_myloan_jkht,
                tv_myloan_danbao, tv_myloan_zt;

    }

}
