/*
 * Shows a popup list of photo albums, one row per AlbumBean with a cover image, the album name and
 * a photo count. The constructor sizes the popup, inflates its layout and attaches
 * PhotoFolderAdapter over the caller's list to the ListView. show places the popup relative to an
 * anchor view. Tapping a row dismisses the popup and passes the row position and that row's
 * displayed name to the listener set with setItemOnClickListener, if one is set.
 */
package com.belvavik.gs.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.bean.AlbumBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopup extends PopupWindow {

    /**
     * Subtracted from the screen width when show computes the popup's x offset.
     */
    protected final int LIST_PADDING = 10;
    private ListView mListView;
    private Context mContext;
    private AlbumOnItemOnClickListener mItemOnClickListener;
    private PhotoFolderAdapter photoFolderAdapter;
    private List<AlbumBean> mlistImageInfo = new ArrayList<AlbumBean>();
    /**
     * Reused on every call to show to hold the anchor's screen position and bounds.
     */
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private boolean mIsDirty;
    private int popupGravity = Gravity.NO_GRAVITY;
    private int mScreenHeight;
    private int mScreenWidth;


    /**
     * w and h become the popup size directly. The list reference is shared with the adapter rather
     * than copied.
     */
    public AlbumPopup(Context context, int w, int h, List<AlbumBean> list) {
        mContext = context;
        mlistImageInfo = list;
        photoFolderAdapter = new PhotoFolderAdapter(mContext, mlistImageInfo);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        //初始化屏幕宽高
        mScreenWidth = DisplayUtil.getInstance().getScreenWidthctx(mContext);
        // Screen size is read once here; show uses only mScreenWidth.
        mScreenHeight = DisplayUtil.getInstance().getScreenHeightctx(mContext);

        setWidth(w);
        setHeight(h);
        // Gives the window a background, which PopupWindow relies on to dismiss on outside touches
        // when outside-touchable is set.
        setBackgroundDrawable(new BitmapDrawable());
        // Inflated with no parent, so the size comes from setWidth and setHeight above.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.fragment_photofolder, null);
        setContentView(view);
        initUI();
    }

    private void initUI() {
        mListView = (ListView) getContentView().findViewById(R.id.listView);
        mListView.setAdapter(photoFolderAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The popup is dismissed before the listener runs. The name is read from the row's
                // text view, so it is whatever getView put there, the album name.
                dismiss();
                TextView text = (TextView) view.findViewById(R.id.info);
                clickFunction(position, text.getText().toString());
            }
        });
    }

    //在锚点视图下方弹出
    public void show(View view) {
        // x is mScreenWidth - LIST_PADDING - getWidth()/2 and y is the anchor's bottom edge. For
        // example, a 1080 wide screen and a 400 wide popup give x = 1080 - 10 - 200 = 870. The
        // anchor's own x position plays no part.
        view.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                mLocation[1] + view.getHeight());
        showAtLocation(view, popupGravity, mScreenWidth - LIST_PADDING - (getWidth() / 2), mRect.bottom);
    }

    public class PhotoFolderAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater mInflater;
        private List<AlbumBean> list;
        private ViewHolder viewHolder;

        public PhotoFolderAdapter(Context cotext, List<AlbumBean> list) {
            this.context = cotext;
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int postion) {
            return list.get(postion);
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(int postion, View view, ViewGroup parent) {
            // A recycled row without a ViewHolder tag is handled like a missing one, and a fresh
            // row is inflated.
            if (view == null || view.getTag() == null) {
                // viewHolder is a field shared across calls, so it holds only the latest row's
                // holder; each call reassigns it before use.
                viewHolder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_photofolder, null);
                viewHolder.image = (SimpleDraweeView) view.findViewById(R.id.imageView);
                viewHolder.text = (TextView) view.findViewById(R.id.info);
                viewHolder.num = (TextView) view.findViewById(R.id.num);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            AlbumBean bean = list.get(postion);
            // Loads the album's cover path at a requested size of 100 by 100.
            FrescoUtil.setImageUrl(viewHolder.image,bean.getPath_file(),100,100);
            viewHolder.text.setText(bean.getName_album());
            // The count is the size of the album's image list, so 12 images show as "(12张)".
            viewHolder.num.setText("(" + list.get(postion).getList().size()
                    + "张)");
            return view;
        }

        public class ViewHolder {
            public SimpleDraweeView image;
            public TextView text;
            public TextView num;
        }

    }


    /**
     * With no listener set, a tap only dismisses the popup.
     */
    private void clickFunction(int postion, String name) {
        if (mItemOnClickListener != null) {
            mItemOnClickListener.onItemClick(postion, name);
        }
    }

    public void setItemOnClickListener(
            AlbumOnItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    public interface AlbumOnItemOnClickListener {
        public void onItemClick(int postion, String name);
    }
}
