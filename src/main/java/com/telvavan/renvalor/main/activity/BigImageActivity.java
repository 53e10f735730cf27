package com.telvavan.renvalor.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net.AppConfig;
import app.util.ImageLoader2;

import com.telvavan.renvalor.common.views.BigImageView;

import java.util.ArrayList;

/**
 * Full-screen viewer for one picture (a URL or a drawable resource) or a list of picture URLs
 * paged from a start position. A tap on a picture closes it. The view that was tapped is where
 * the opening animation starts.
 */
public class BigImageActivity extends AppCompatActivity {

    public static final String EXTRA_URL_LIST = "DATA_URL_LIST";
    public static final String EXTRA_POSITION = "DATA_POSITION";
    public static final String EXTRA_RES_ID = "DATA_RES_ID";

    public ViewPager viewPager;
    public ArrayList<String> urls;
    public int resId;

    public static void startWithUrl(Context context, View from, String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        startWithUrlList(context, from, list, 0);
    }

    public static void startWithResource(Context context, View from, int resId) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra(EXTRA_RES_ID, resId);
        start(context, from, intent);
    }

    public static void startWithUrlList(Context context, View from, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_URL_LIST, urls);
        intent.putExtra(EXTRA_POSITION, position);
        start(context, from, intent);
    }

    private static void start(Context context, View from, Intent intent) {
        Bundle options = null;
        if (from != null) {
            options = ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle();
        }
        context.startActivity(intent, options);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URL_LIST);
        resId = getIntent().getIntExtra(EXTRA_RES_ID, 0);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(viewPager);
    }

    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A resource picture is shown as a single page.
            return urls.isEmpty() ? 1 : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BigImageView imageView = new BigImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (urls.isEmpty()) {
                imageView.setImageResource(resId);
            } else {
                ImageLoader2.loadImage(imageView, AppConfig.resolveImageUrl(urls.get(position)));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
