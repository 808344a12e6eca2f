/*
 * Binds a list of Card entries to rows showing the bank name from BankInfoUtils, the card number,
 * a bank icon chosen by keyword, and a radio button. Single choice is kept in three places:
 * mChosen holds the chosen index, btnList holds the checked button, and each Card's choose flag
 * marks whether it is chosen. Binding a row syncs its button and flag to mChosen. Tapping a button
 * moves the choice to that row.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getBankCardList.Card;
import com.ixlavik.yasinP2P.utils.BankInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Card> list;
    private final LayoutInflater inflater;
    /**
     * Holds at most one button, the currently checked one, so it can be unchecked when another row
     * is chosen.
     */
    private final ArrayList<CompoundButton> btnList;
    /**
     * Starts at 0, so the first card is chosen by default before any tap.
     */
    private int mChosen = 0;

    public BankCardListAdapter(Context context, List<Card> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        btnList = new ArrayList<CompoundButton>();
    }

    @Override
    public int getCount() {
        // A null list is reported as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Card getItem(int position) {
        // With a null list a new empty Card is returned instead of reading a position.
        return list == null ? new Card() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.bank_listview_item, parent, false);
            viewHold.mBankName = (TextView) convertView.findViewById(R.id.choose_bank_name);
            viewHold.mCardNum = (TextView) convertView.findViewById(R.id.choose_bank_card_number);
            viewHold.mChooseBtn = (RadioButton) convertView.findViewById(R.id.bank_choose);
            viewHold.mBankImg = (ImageView) convertView.findViewById(R.id.bank_img);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        final Card entity = list.get(position);
        viewHold.mBankName.setText(BankInfoUtils.getBank(entity.getBank()));
        viewHold.mCardNum.setText(entity.getCardNum());
        char[] charBin = new char[6];
        char[] temp = entity.getCardNum().toCharArray();
        int len = temp.length;
        for (int i = 0; i < 6; i++) {
            if (len > 6) {
                charBin[i] = temp[i];
            } else {
                break;
            }
        }
        // The first matching keyword wins, in this order. If none matches, the icon background is
        // not set during this bind.
        String bankName = BankInfoUtils.getBank(entity.getBank());
        if (bankName.contains("招商")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_zhaoshang_icon);
        } else if (bankName.contains("农业")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_nongye_icon);
        } else if (bankName.contains("北京")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_beijing_icon);
        } else if (bankName.contains("邮政")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_youzheng_icon);
        } else if (bankName.contains("工商")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_gongshang_icon);
        } else if (bankName.contains("光大")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_guangda_icon);
        } else if (bankName.contains("广东发展")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_guangfa_icon);
        } else if (bankName.contains("建设")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_jianse_icon);
        } else if (bankName.contains("交通")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_jiaotong_icon);
        } else if (bankName.contains("民生")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_minsheng_icon);
        } else if (bankName.contains("中国平安")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_pingan_icon);
        } else if (bankName.contains("中国银行")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_zhongguo_icon);
        } else if (bankName.contains("中信")) {
            viewHold.mBankImg.setBackgroundResource(R.drawable.bank_zhongxin_icon);
        }

        // Every bind shows the chosen row as checked and clears the others. Binding the chosen
        // row also makes its button the one held in btnList.
        viewHold.mChooseBtn.setOnCheckedChangeListener(null);
        // The listener was detached just above, so these setChecked calls cannot run a previous
        // row's listener and move mChosen.
        if (position == mChosen) {
            entity.setChoose(true);
            viewHold.mChooseBtn.setChecked(true);
            btnList.clear();
            btnList.add(viewHold.mChooseBtn);
        } else {
            entity.setChoose(false);
            viewHold.mChooseBtn.setChecked(false);
        }

        viewHold.mChooseBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks the button chosen before, so only the tapped row stays checked, then
                // records the tapped button in its place.
                if (btnList.size() != 0) {
                    btnList.get(0).setChecked(false);
                    btnList.clear();
                }
                btnList.add(buttonView);
                entity.setChoose(true);
                // Stored so later binds, after scrolling or recycling, keep this row checked.
                mChosen = position;
                int size = list.size();
                // Clears the flag on every other card, including rows not on screen, so the list
                // holds a single chosen card.
                for (int i = 0; i < size; i++) {
                    if (i != position) {
                        list.get(i).setChoose(false);
                    }
                }
            }
        });

        return convertView;
    }

    private static class ViewHold {
        TextView mBankName;
        TextView mCardNum;
        RadioButton mChooseBtn;
        ImageView mBankImg;
    }
}
