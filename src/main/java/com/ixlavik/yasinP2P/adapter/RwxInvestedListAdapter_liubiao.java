/*
 * Feeds a ListView with one row per Mylist from the rwx_inverst_listview_item_main_liubiao layout,
 * reusing rows through a ViewHold kept in the view tag. getView fills the date, title, amount and
 * authentication type, plus a period text that StringUtil.HasChinase_qx builds from the borrow
 * period and the repay type name.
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
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.Mylist;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.RwxListItem;

import java.util.ArrayList;

public class RwxInvestedListAdapter_liubiao extends BaseAdapter{

    private final LayoutInflater inflater;

    private final Context context;
    /**
     * Held by reference, not copied; getCount and getItem treat null as empty.
     */
    private final ArrayList<Mylist> list;
    public  RwxInvestedListAdapter_liubiao(final Context context,final ArrayList<Mylist> list,final int ChildPageNo)
    {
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
	// A null list yields a new RwxListItem; a filled list returns its Mylist element.
	return list == null ? new RwxListItem() : list.get(position);
    }

    @Override
    public long getItemId(final int position) {
	// The position is used as the id.
	return position;
    }
    

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            ViewHold viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHold();
                convertView = inflater.inflate(R.layout.rwx_inverst_listview_item_main_liubiao, parent, false);
                // The tag is set before the fields are filled, which works because the tag holds
                // the same holder object that the next lines populate.
                convertView.setTag(viewHolder);
                viewHolder.tv_rwx_inverst_lbrq = (TextView)convertView.findViewById(R.id.tv_rwx_inverst_lbrq);
                viewHolder.projectName = (TextView)convertView.findViewById(R.id.tv_rwx_inverst_title);
                viewHolder.projectMoney = (TextView)convertView.findViewById(R.id.tv_rwx_inverst_monery);
                viewHolder.projectTime = (TextView)convertView.findViewById(R.id.tv_rwx_inverst_jkqx);
                viewHolder.tv_rwx_inverst_danbao = (TextView)convertView.findViewById(R.id.tv_rwx_inverst_danbao);
               } else {
                    viewHolder = (ViewHold)convertView.getTag();
                }
        
            // Valid only for positions below getCount; every field is rewritten so a recycled row
            // shows this item.
            Mylist entity = list.get(position);
            // 流标日期
            viewHolder.tv_rwx_inverst_lbrq.setText(entity.getLongPicketageTime());
             //标题
            viewHolder.projectName.setText(entity.getBorrowTitle());
             // 金额
           viewHolder.projectMoney.setText(StringUtil.HasChinase(entity.getBidMoney()));
            //担保机构
           viewHolder.tv_rwx_inverst_danbao.setText(entity.getAuthenticationType());
           //借款期限
    	viewHolder.projectTime.setText(StringUtil.HasChinase_qx(entity.getBorrowPeriod(), entity.getRepayTypeShowName()));
             
            return convertView;
        }
        
        
       
        /**
         * Caches the five text views of a row.
         */
        private static class ViewHold {
          
         private TextView tv_rwx_inverst_lbrq, projectName, projectMoney, projectTime,tv_rwx_inverst_danbao;
        }
}
