/*
 * A dialog showing up to two reward items, each a title and an image URL resolved through
 * AppConfig. Callers queue items with addWeal before showing; onStart copies them into two fixed
 * slots. Touches outside the dialog do not close it; only the commit image dismisses it.
 */
package com.telvavan.renvalor.userCenter.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net.AppConfig;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

public class OpenluckyDialog extends BaseDialog {
    @BindView(R.id.iv_lucky_commit)
    public ImageView ivLuckyCommit;
    @BindView(R.id.iv_img_weal1)
    public ImageView ivImgWeal1;
    @BindView(R.id.tv_weal_title1)
    public TextView tvWealTitle1;
    @BindView(R.id.iv_img_weal2)
    public ImageView ivImgWeal2;
    @BindView(R.id.tv_weal_title2)
    public TextView tvWealTitle2;

    /**
     * Filled by addWeal and read only in onStart, so items added after the dialog has started
     * appear only on the next start.
     */
    public List<WealItem> weals = new ArrayList<>();

    public OpenluckyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_openlucky, parent, false);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        ViewClickUtils.setThrottledClick(ivLuckyCommit, new OnViewClickListener<View>() {
            @Override
            public void onClick(View v) throws Exception {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isFirst = true;
        // The first item goes to slot 1 and every later item overwrites slot 2. With three items,
        // the third ends up in slot 2. With an empty list, both slots keep whatever the layout
        // gives them.
        for (WealItem wealItem : weals) {
            if (isFirst) {
                isFirst = false;
                tvWealTitle1.setText(wealItem.title);
                ImageLoader2.load(ivImgWeal1, AppConfig.resolveImageUrl(wealItem.imageUrl));
            } else {
                tvWealTitle2.setText(wealItem.title);
                ImageLoader2.load(ivImgWeal2, AppConfig.resolveImageUrl(wealItem.imageUrl));
            }
        }
    }

    /**
     * Returns this so several items can be chained before show.
     */
    public OpenluckyDialog addWeal(String title, String imageUrl) {
        WealItem wealItem = new WealItem(title, imageUrl);
        weals.add(wealItem);
        return this;
    }

    public class WealItem {
        public String title, imageUrl;

        public WealItem(String title, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }
}
