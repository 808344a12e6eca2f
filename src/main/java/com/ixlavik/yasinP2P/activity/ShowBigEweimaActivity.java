/*
 * Shows one image file full screen and closes when the image is tapped. All setup runs inside
 * setContentView: it finds the ImageView, sets the listeners, reads filePath from the Intent and
 * decodes that file into the view.
 */
package com.ixlavik.yasinP2P.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

public class ShowBigEweimaActivity extends BaseActivity {
    ImageView iv;

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_eweima;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        iv = (ImageView) this.findViewById(R.id.iv_show);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns false, so the long press is not consumed. Lifting the finger still runs the
        // click listener, which finishes the activity.
        iv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {


                return false;

            }
        });
        filePath = this.getIntent().getStringExtra("filePath");
        // The worker thread only posts back to the UI thread, so decodeFile runs on the main
        // thread. A file that cannot be decoded gives a null bitmap and leaves the view empty.
        new Thread(new Runnable() {

            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        iv.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    }
                });
            }
        }).start();

    }

    private String filePath;

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }
}
