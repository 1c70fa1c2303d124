/*
 * Lets the user pick images from the device's photo store. In single mode one image is returned at
 * once; in multi mode several, up to a limit, are returned from a done button, both under the
 * "drr" result extra. On start, a background task reads the thumbnail and image tables, keeps
 * existing PNG and JPEG files, and groups them by bucket name into albums, with a combined album
 * first. When the task ends, the grid adapter is built over currentImages. Picking an album in the
 * popup opened from the title refills currentImages, and each multi-mode tap rewrites
 * selectedPaths and redraws the grid, so those two lists are the state that the adapter and the
 * handlers share.
 */
package com.belvavik.gs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.AlbumPopup;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FileUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.ThumbnailsUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.AlbumBean;
import com.belvavik.gs.util.bean.ImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择系统图片
 */
public class SelectPhotoActivity extends TranSlucentActivity implements View.OnClickListener, AlbumPopup.AlbumOnItemOnClickListener {

    private TextView titleText;
    private ContentResolver contentResolver;
    private GridView gridView;
    private PhotoAdapter photoAdapter;
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Albums built by the loader, with the combined album at index 0 once any image is found;
     * popup positions index into this list.
     */
    private List<AlbumBean> albums = new ArrayList<AlbumBean>();
    /**
     * Every accepted image, newest first; it is also the list of the combined album.
     */
    private List<ImageBean> allImages = new ArrayList<ImageBean>();
    /**
     * Images of the chosen album, copied into this separate list so that clearing it never empties
     * an album's own list.
     */
    private List<ImageBean> currentImages = new ArrayList<ImageBean>();
    private Button rightButton;
    /**
     * 0 returns one image at once and 1 allows several; read from the "type" extra, with 0 as the
     * default.
     */
    private int type;
    /**
     * Read from the "max" extra only when type is not 0. With the default of 0, no image can be
     * added, and each tap on an unselected image shows the limit toast.
     */
    private int maxCount;
    private Context context;
    private AlbumPopup albumPopup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectphoto);
        type = getIntent().getIntExtra("type", 0);
        context = this;
        initViews();

        // Closed in onPostExecute once loading ends.
        DialogUtil.getInstance().showDialog(this);
        //初始化系统的contentResolver，用于查询相册
        contentResolver = getContentResolver();
        albums.clear();

        //执行异步任务用于查询相册
        new LoadImagesTask().execute();
        // Fills the shared display metrics whose width PhotoAdapter uses for cell size. This runs
        // before the adapter exists, because onPostExecute runs on the main thread and cannot
        // start until onCreate returns.
        getWindowManager().getDefaultDisplay().getMetrics(DisplayUtil.getInstance().getDisplayMetrics());
    }

    private void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightButton = (Button) findViewById(R.id.btn_right);
        if (type == 0) { //选择单图片的情况，隐藏右边完成按钮
            rightButton.setVisibility(View.GONE);
        } else {
            maxCount = getIntent().getIntExtra("max", 0);
            rightButton.setVisibility(View.VISIBLE);
            // Lets the done button size itself to its text.
            LayoutParams params = rightButton.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            rightButton.setLayoutParams(params);
            rightButton.setOnClickListener(this);
        }
        titleText.setOnClickListener(this);
        gridView.setOnItemClickListener(itemClickListener);
        titleText.setText("全部图片"); //默认全部图片
    }


    //异步查询缩略图和相册中的图片，并按相册分组
    private class LoadImagesTask extends AsyncTask<Void, Void, Object> {

        /**
         * Runs off the main thread and fills albums and allImages directly; onPostExecute then
         * hands the result to the grid.
         */
        @Override
        protected Object doInBackground(Void... params) {
            // Empties ThumbnailsUtil before refilling it from this query.
            ThumbnailsUtil.clear();
            String[] projection = {
                    Thumbnails._ID,
                    Thumbnails.IMAGE_ID,
                    Thumbnails.DATA
            };
            Cursor cursor_Thumbnails = contentResolver.query(
                    Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null
            );

            //从查询的结果中获取图片对应的id和path
            if (cursor_Thumbnails != null && cursor_Thumbnails.moveToFirst()) {
                // Column indexes are looked up once and reused for every row.
                int _image_id = cursor_Thumbnails.getColumnIndex(Thumbnails.IMAGE_ID);
                int _data = cursor_Thumbnails.getColumnIndex(Thumbnails.DATA);
                do {
                    int image_id = cursor_Thumbnails.getInt(_image_id);
                    String path = cursor_Thumbnails.getString(_data);
                    //把图片对应的id和path保存到ThumbnailsUtil中
                    ThumbnailsUtil.put(image_id, "file://" + path);
                } while (cursor_Thumbnails.moveToNext());
            }

            //从相册中查询所有的图片。
            Cursor cursor_origin = contentResolver.query(
                    Media.EXTERNAL_CONTENT_URI, null, null, null, Media.DATE_MODIFIED + " DESC"
            );

            //辅助判断是否已经有此相册
            HashMap<String, AlbumBean> hasBuildImagesBucketList = new HashMap<String, AlbumBean>();

            if (cursor_origin != null && cursor_origin.moveToFirst()) {
                int _id;
                String path;
                String name;
                do {
                    _id = cursor_origin.getInt(cursor_origin.getColumnIndex(Media._ID));
                    path = cursor_origin.getString(cursor_origin.getColumnIndex(Media.DATA));
                    name = cursor_origin.getString(cursor_origin.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
                    // A fresh list per row, used only when the row starts a new album, so each
                    // album keeps its own list.
                    List<ImageBean> imageList = new ArrayList<ImageBean>();
                    // The bean is filled only if the file exists and its lowercased path ends in
                    // .png, .jpg or .jpeg; for example, /sdcard/DCIM/A.JPG passes and a .gif does
                    // not.
                    ImageBean imageBean = new ImageBean();

                    //防止查询出来的图片已经不存在了。
                    if (FileUtil.getInstance().isFileExist(path) && (path.toLowerCase().endsWith(".png") ||path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg"))) {
                        AlbumBean albumBean;
                        //如果已经有此相册，就在此相册中添加图片。
                        if (hasBuildImagesBucketList.containsKey(name)) {
                            // The album is taken out of the map and put back after the image is
                            // added; albums.set writes it at its position from indexOf, or at 0
                            // when there is no match.
                            albumBean = hasBuildImagesBucketList.remove(name);
                            int index = albums.contains(albumBean) ? albums.indexOf(albumBean) : 0;
                            imageBean.setImage_id(_id);
                            imageBean.setPath_file("file://" + path);
                            imageBean.setPath_absolute(path);
                            albumBean.getList().add(imageBean);
                            allImages.add(imageBean);
                            albums.set(index, albumBean);
                            hasBuildImagesBucketList.put(name, albumBean);
                        } else { //没有包含此相册，就新建相册。
                            // The first image seen for a bucket name sets the cover fields. With
                            // the descending modified-date sort, that is the bucket's newest
                            // image.
                            albumBean = new AlbumBean();
                            imageList.clear();
                            imageBean.setImage_id(_id);
                            imageBean.setPath_file("file://" + path);
                            imageBean.setPath_absolute(path);
                            imageList.add(imageBean);
                            allImages.add(imageBean);
                            albumBean.setImage_id(_id);
                            albumBean.setPath_file("file://" + path);
                            albumBean.setPath_absolute(path);
                            albumBean.setName_album(name);
                            albumBean.setList(imageList);
                            //将此相册添加到albums列表，并保存到辅助类中。
                            albums.add(albumBean);
                            hasBuildImagesBucketList.put(name, albumBean);
                        }
                    }
                } while (cursor_origin.moveToNext());
                // When any image was accepted, a combined album sharing the allImages list is
                // inserted at index 0, taking its cover from the newest image; no image id is set
                // on it.
                if (allImages != null && allImages.size() > 0) {
                    AlbumBean albumBean = new AlbumBean();
                    albumBean.setPath_file(allImages.get(0).getPath_file());
                    albumBean.setPath_absolute(allImages.get(0).getPath_absolute());
                    albumBean.setName_album("全部图片");
                    albumBean.setList(allImages);
                    albums.add(0, albumBean);
                }
                cursor_Thumbnails.close();
                cursor_origin.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            DialogUtil.getInstance().dismissDialog();
            // currentImages starts as a copy of allImages, so the grid opens on the combined view
            // that the title already names.
            currentImages.clear();
            currentImages.addAll(allImages);
            // The adapter keeps references to currentImages and selectedPaths, so later changes to
            // either show on the next notifyDataSetChanged.
            photoAdapter = new PhotoAdapter(SelectPhotoActivity.this, currentImages, selectedPaths);
            gridView.setAdapter(photoAdapter);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached only in multi mode, since the button is hidden when type is 0; returns the
            // selected paths as an ArrayList, even when it is empty.
            case R.id.btn_right: {
                Intent intent = new Intent();
                intent.putExtra("drr", selectedPaths);
                setResult(RESULT_OK, intent);
                Util.changeViewOutAnim(this);
                finish();
            }
            break;
            // Closes without setting a result.
            case R.id.ll_back: {
                Util.changeViewOutAnim(this);
                finish();
            }
            break;
            case R.id.tv_title: {
                // Each title tap builds a new popup over the current albums list and shows it
                // under the title; its item clicks come back to onItemClick.
                albumPopup = new AlbumPopup(this.getApplicationContext(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, albums);
                albumPopup.setItemOnClickListener(this);
                albumPopup.setAnimationStyle(R.style.PopScaleAnimation);
                albumPopup.showAsDropDown(v);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the exit animation runs and no result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.changeViewOutAnim(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            if (type == 0) {
                Intent intent = new Intent();
                intent.putExtra("drr", currentImages.get(position).getPath_file());
                setResult(RESULT_OK, intent);
                Util.changeViewOutAnim(SelectPhotoActivity.this);
                finish();
            } else if (type == 1) {
                // Tapping a selected path removes it; otherwise the path is added if the count is
                // below maxCount. Example with maxCount 3 and three selected: a new image is
                // refused with the toast, while tapping a selected one drops the count to 2 with
                // no toast.
                boolean flag = false;
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (selectedPaths.get(i).equals(currentImages.get(position).getPath_file())) {
                        selectedPaths.remove(i);
                        flag = true;
                        break;
                    }
                }
                if (!flag && selectedPaths.size() < maxCount) {
                    selectedPaths.add(currentImages.get(position).getPath_file());
                } else if (selectedPaths.size() == maxCount) {
                    Util.showToast(context, "最多选择" + maxCount + "张图片！");
                }
                // Redraws the grid so the marks match the updated selection.
                refresh(selectedPaths);
            }

        }
    };

    @Override
    public void onItemClick(int position, String albumName) {
        currentImages.clear();
        currentImages.addAll(albums.get(position).getList());
        titleText.setText(albumName);
        refresh(selectedPaths);
    }

    public void refresh(ArrayList<String> selectedPaths) {
        // Passes the same currentImages list the adapter already holds, so this mainly triggers a
        // redraw with the given selection.
        photoAdapter.refreshView(currentImages, selectedPaths);
    }

    /**
     * Grid adapter that draws square thumbnails and marks those whose file path is in the
     * selection list.
     */
    public class PhotoAdapter extends BaseAdapter {

        private List<ImageBean> images;
        private List<String> selected;
        private LayoutInflater inflater;
        private Context context;
        private int itemSize;
        /**
         * Reassigned on every getView call; it only carries the holder of the view being bound.
         */
        private ViewHolder holder;

        public PhotoAdapter(Context context, List<ImageBean> images, List<String> selected) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.images = images;
            this.selected = selected;
            // Cell width is the screen width less two 4 dp gaps, split in three; on a 1080 px
            // screen where 4 dp is 12 px, that gives (1080 − 24) / 3 = 352 px.
            itemSize = (DisplayUtil.getInstance().getDisplayMetrics().widthPixels - DisplayUtil.getInstance().dip2px(context, 4.0F) * 2) / 3;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        public void refreshView(List<ImageBean> images, List<String> selected) {
            this.images = images;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; the ids carry no image identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view without a holder tag is inflated anew rather than reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_selectphoto, null);
                holder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
                holder.selectedMark = (ImageView) convertView.findViewById(R.id.iv_selectImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Hidden first because a recycled cell may still show the mark of a different image.
            holder.selectedMark.setVisibility(View.GONE);

            if (selected != null && selected.size() > 0) {
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i).equals(images.get(position).getPath_file())) {
                        holder.selectedMark.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            holder.thumbnail.setTag("");
            // Each thumbnail is forced square at itemSize.
            LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            holder.thumbnail.setLayoutParams(layoutParams);

            ImageBean imageBean = images.get(position);
            if (imageBean != null) {
                FrescoUtil.setImageUrl(holder.thumbnail, imageBean.getPath_file(), 150, 150);
            }
            return convertView;
        }

        /**
         * Caches the two child views of an inflated cell so getView does not look them up again.
         */
        public class ViewHolder {
            public SimpleDraweeView thumbnail;
            public ImageView selectedMark;
        }

    }
}
