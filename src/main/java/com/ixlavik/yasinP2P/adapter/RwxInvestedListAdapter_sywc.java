/*
 * Feeds a ListView with one row per Mylist from the rwx_inverst_listview_item_main_sywc layout,
 * reusing rows through a ViewHold in the view tag. getView fills the period, amounts, title,
 * authentication type and dates. It then attaches a click listener to the tv_rwx_inverst_sywc
 * area, which asks StringUtil.RequestPDF for the contract of the row's borrowId off the main
 * thread.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.Mylist;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.RwxListItem;

import java.util.ArrayList;

@SuppressLint("HandlerLeak") 
public class RwxInvestedListAdapter_sywc extends BaseAdapter {

    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Held by reference, not copied; getCount and getItem treat null as empty.
     */
    private final ArrayList<Mylist> list;

    // PDF地址
    private String PDFurl= "http://203.0.113.10:7023/rwd/app/downLoadContractForm?borrowId=BORROW_ID&userID=USER_ID";
    public RwxInvestedListAdapter_sywc(final Context context, final ArrayList<Mylist> list, final int ChildPageNo) {
	this.context = context;
	this.list = list;
	inflater = LayoutInflater.from(this.context);
    }

    // 重写父类的四个方法：
    @Override
    public int getCount() {
	return list == null ? 0 : list.size();
    }
    
    @Override
    public Object getItem(final int position) {
	// A null list yields a new RwxListItem; otherwise this returns the Mylist at that position.
	return list == null ? new RwxListItem() : list.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
	// The position is used as the id.
	return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
	ViewHold viewHolder = null;
	
	if (convertView == null) {
	    viewHolder = new ViewHold();
	    // Inflated only when no recycled row is offered; each child is looked up once and cached
	    // in the holder.
	    convertView = inflater.inflate(R.layout.rwx_inverst_listview_item_main_sywc, parent, false);
	    viewHolder.projectTime = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_jkqx);
	    // tv_rwx_inverst_monery
	    viewHolder.projectMoney = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_monery);
	    // tv_rwx_inverst_title
	    viewHolder.tv_rwx_inverst_title = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_title);
	    // tv_rwx_inverst_danbao
	    viewHolder.warrantCompanyName = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_danbao);
	    viewHolder.tv_rwx_inverst_data = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_data);
	    viewHolder.tv_rwx_inverst_yhbx = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_yhbx);
	    viewHolder.tv_rwx_inverst_whbx = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_whbx);
	    viewHolder.tv_rwx_inverst_sywc = (LinearLayout) convertView.findViewById(R.id.tv_rwx_inverst_sywc);
	    viewHolder.tv_rwx_inverst_xyhkr = (TextView) convertView.findViewById(R.id.tv_rwx_inverst_xyhkr);
	    convertView.setTag(viewHolder);
	}
	else {
	    viewHolder = (ViewHold) convertView.getTag();
	}
	// Final so the click listener below can capture this row's item.
	final Mylist entity = list.get(position);
	// 借款期限 
	viewHolder.projectTime.setText(StringUtil.HasChinase_qx(entity.getBorrowPeriod(), entity.getRepayTypeShowName()));
	// 金额 
	viewHolder.projectMoney.setText(StringUtil.HasChinase(entity.getBidMoney()));
	// 标题
	viewHolder.tv_rwx_inverst_title.setText(entity.getBorrowTitle());
	// 担保机构名称
	viewHolder.warrantCompanyName.setText(entity.getAuthenticationType());
	// 起息日 
	viewHolder.tv_rwx_inverst_data.setText(entity.getLongPicketageTime());
	
	// Both amounts go through StringUtil.HasChinase, the same helper as the bid money.
	viewHolder.tv_rwx_inverst_yhbx.setText(StringUtil.HasChinase(entity.getYhbx()));
	viewHolder.tv_rwx_inverst_whbx.setText(StringUtil.HasChinase(entity.getWhbx()));
	// 协议还款日
	viewHolder.tv_rwx_inverst_xyhkr.setText(entity.getPlanDate());
	// A fresh listener replaces the old one on each bind, so a recycled row requests the contract
	// for its current item, not the one it showed before.
	viewHolder.tv_rwx_inverst_sywc.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(final View v) {
		// The click starts a thread whose only job is to start a second one, so RequestPDF runs
		// off the main thread and receives the adapter's context.
		new Thread(new Runnable() {
		    @Override
		    public void run() {
			new Thread(new Runnable() 
			{
			    @Override
			    public void run() {
		                StringUtil.RequestPDF("downLoadContractForm", entity.getBorrowId(), context);
			    }
			}).start();
		    }
		}).start();
	    }
	});
	
	return convertView;
    }
    
    /**
     * Caches eight text views and the clickable layout.
     */
    private static class ViewHold {
	private TextView projectMoney, projectTime, warrantCompanyName, tv_rwx_inverst_title, tv_rwx_inverst_data, tv_rwx_inverst_yhbx,
	        tv_rwx_inverst_whbx, tv_rwx_inverst_xyhkr;
	private LinearLayout tv_rwx_inverst_sywc;
    }

}
