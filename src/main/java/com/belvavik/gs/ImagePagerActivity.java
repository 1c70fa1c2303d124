/*
 * Shows a swipeable set of image Uris passed in the launching Intent, starting at a clamped page.
 * startActivity packs the title, index and Uri list as extras. onCreate reads them back and puts
 * an ImageAdapter over the shared images list. It then jumps to the start page without animation
 * and keeps the title showing "position/count" through a page-change listener. The adapter builds
 * one SimpleDraweeView per page and removes it again when the pager drops that page.
 */
package com.belvavik.gs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：左右滑动查看一组图片，从指定位置开始。
 */
public class ImagePagerActivity extends TranSlucentActivity {

    private TextView commonTitleText;
    private ViewPager viewPager;
    private String title;
    /**
     * Read by both showTitle and ImageAdapter; it is never null after onCreate, and is an empty
     * list when no extra was passed.
     */
    private List<Uri> images;

    public static void startActivity(Context context, String title, int index, ArrayList<Uri> images) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("index", index);
        // The parameter is ArrayList rather than List because putParcelableArrayListExtra requires
        // an ArrayList of Parcelables, which Uri is.
        intent.putParcelableArrayListExtra("images", images);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        commonTitleText = (TextView) findViewById(R.id.common_title_text);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(ImagePagerActivity.this);
            }
        });

        title = getIntent().getStringExtra("title");
        images = getIntent().getParcelableArrayListExtra("images");
        if (images == null) images = new ArrayList<>();
        int index = getIntent().getIntExtra("index", 0);
        // 调用方在找不到图片时会传入列表长度，这里限定在有效范围内
        if (index >= images.size()) index = images.size() - 1;
        // With an empty list the clamp above yields -1, so this brings it back to 0, e.g. size 0,
        // index 5 -> -1 -> 0.
        if (index < 0) index = 0;

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // false skips the scroll animation. ViewPager does not call onPageSelected when the page
        // is already the current page 0, so the title is set directly below.
        viewPager.setCurrentItem(index, false);
        showTitle(index);
    }

    /**
     * Example: title "Photos", position 1, 3 images gives "Photos(2/3)"; with no images only the
     * title is shown.
     */
    private void showTitle(int position) {
        if (images.isEmpty()) {
            commonTitleText.setText(title);
        } else {
            commonTitleText.setText(title + "(" + (position + 1) + "/" + images.size() + ")");
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view itself, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setImageURI(images.get(position));
            // The pager expects instantiateItem to add the view to the container itself; it fills
            // the whole page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
