/*
 * Renders product comments in a RecyclerView. Each row shows the time, nickname, text, avatar, a
 * five-star rating and a flow of picture thumbnails. onCreateViewHolder and onBindViewHolder
 * forward to createCommentViewHolder and bindViewHolder, which build and fill a CommentViewHolder
 * from the shared comments list. Each picture is added as a small inflated layout whose tap opens
 * ImagePagerActivity on that comment's pictures, starting at the tapped one. Star images come from
 * two drawables loaded once in the constructor and shared by all rows.
 */
package com.belvavik.gs.goods.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.ImagePagerActivity;
import com.belvavik.gs.bean.CommentBean;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter{

	private Context             context;
    /**
     * Loaded once from star_on and star_un and set on every star view that needs them, instead of
     * being loaded on each bind.
     */
    private Drawable            starOnDrawable;
    private Drawable            starOffDrawable;
    /**
     * The constructor stores the caller's list reference. getItemCount treats null as an empty
     * list.
     */
    private List<CommentBean>   comments;
    private ItemClickListener   listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only because onCreateViewHolder always returns a CommentViewHolder, which
        // extends BaseViewHolder.
        bindViewHolder((com.superrecycleview.superlibrary.adapter.BaseViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createCommentViewHolder(viewGroup, i);
    }

    /**
     * Callbacks registered through setItemClickListener. onCommentClick gets the view, the
     * CommentBean at the tapped position and that position.
     */
    public interface ItemClickListener {
        void onCommentClick(View view, Object data, int position);

        void onPictureClick(View view, int position);

        void onPictureLongClick(View view, int position);
    }

    public CommentAdapter(Context context, List<CommentBean> comments) {
        super();
        this.context = context;
        this.comments = comments;
        starOffDrawable = context.getResources().getDrawable(R.drawable.star_un);
        starOnDrawable = context.getResources().getDrawable(R.drawable.star_on);
    }
    
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView.Adapter's default returns 0, so every row has one view type and
        // createCommentViewHolder ignores its viewType argument.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind is never asked for a position in it.
        return comments == null ? 0 : comments.size();
    }
    
    @NonNull
    public com.superrecycleview.superlibrary.adapter.BaseViewHolder createCommentViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the row layout params from the RecyclerView and leaves
        // attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_appry, parent, false);
        return new CommentViewHolder(view, context);
    }
    
    public void bindViewHolder(@NonNull com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so it is always
        // within comments.
        CommentBean comment = comments.get(position);
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        viewHolder.timeView.setText(comment.getTime());
        viewHolder.nameView.setText(comment.getNickName());
        viewHolder.contentView.setText(comment.getContent());// 评论内容

        // The avatar URL is passed to FrescoUtil with 48 by 48 as the requested size.
        FrescoUtil.setImageUrl(viewHolder.avatarView,comment.getHeadPic(),48,48);

        // 显示5颗星
        if (comment.getStars() == 0) {

            // Each branch sets all five images, so a recycled row never keeps stars from the
            // comment it showed before. For example, 3 stars gives on, on, on, off, off. Ratings
            // outside 0 to 5 match no branch.
            viewHolder.star1Image.setImageDrawable(starOffDrawable);
            viewHolder.star2Image.setImageDrawable(starOffDrawable);
            viewHolder.star3Image.setImageDrawable(starOffDrawable);
            viewHolder.star4Image.setImageDrawable(starOffDrawable);
            viewHolder.star5Image.setImageDrawable(starOffDrawable);
        } else if (comment.getStars() == 1) {

            viewHolder.star1Image.setImageDrawable(starOnDrawable);
            viewHolder.star2Image.setImageDrawable(starOffDrawable);
            viewHolder.star3Image.setImageDrawable(starOffDrawable);
            viewHolder.star4Image.setImageDrawable(starOffDrawable);
            viewHolder.star5Image.setImageDrawable(starOffDrawable);
        } else if (comment.getStars() == 2) {

            viewHolder.star1Image.setImageDrawable(starOnDrawable);
            viewHolder.star2Image.setImageDrawable(starOnDrawable);
            viewHolder.star3Image.setImageDrawable(starOffDrawable);
            viewHolder.star4Image.setImageDrawable(starOffDrawable);
            viewHolder.star5Image.setImageDrawable(starOffDrawable);
        } else if (comment.getStars() == 3) {

            viewHolder.star1Image.setImageDrawable(starOnDrawable);
            viewHolder.star2Image.setImageDrawable(starOnDrawable);
            viewHolder.star3Image.setImageDrawable(starOnDrawable);
            viewHolder.star4Image.setImageDrawable(starOffDrawable);
            viewHolder.star5Image.setImageDrawable(starOffDrawable);
        } else if (comment.getStars() == 4) {

            viewHolder.star1Image.setImageDrawable(starOnDrawable);
            viewHolder.star2Image.setImageDrawable(starOnDrawable);
            viewHolder.star3Image.setImageDrawable(starOnDrawable);
            viewHolder.star4Image.setImageDrawable(starOnDrawable);
            viewHolder.star5Image.setImageDrawable(starOffDrawable);
        } else if (comment.getStars() == 5) {

            viewHolder.star1Image.setImageDrawable(starOnDrawable);
            viewHolder.star2Image.setImageDrawable(starOnDrawable);
            viewHolder.star3Image.setImageDrawable(starOnDrawable);
            viewHolder.star4Image.setImageDrawable(starOnDrawable);
            viewHolder.star5Image.setImageDrawable(starOnDrawable);
        }

        // 显示图片
        viewHolder.picContainer.removeAllViews();
        // The container was emptied just before this loop, so the row holds only this comment's
        // pictures. getPicList() must not be null here.
        for (int i = 0; i < comment.getPicList().size(); i++) {
            addPictureView(viewHolder.picContainer, comment.getPicList().get(i), i, comment.getPicList());
        }
    }


    /**
     * Looks up the row's views in item_good_appry once per holder, so each bind only sets content.
     */
    private class CommentViewHolder extends com.superrecycleview.superlibrary.adapter.BaseViewHolder {


        TextView timeView;
		TextView nameView;
		TextView contentView;
        SimpleDraweeView avatarView;

		ImageView star1Image;
		ImageView star2Image;
		ImageView star3Image;
		ImageView star4Image;
		ImageView star5Image;
        FlowLayout                          picContainer;

		public CommentViewHolder(View itemView, Context c) {
			super(itemView, c);

			timeView = itemView.findViewById(R.id.tv_time);
			nameView = itemView.findViewById(R.id.tv_name);
			contentView = itemView.findViewById(R.id.tv_content);
			avatarView = itemView.findViewById(R.id.sdv);
			star1Image = itemView.findViewById(R.id.img_1);
			star2Image = itemView.findViewById(R.id.img_2);
			star3Image = itemView.findViewById(R.id.img_3);
			star4Image = itemView.findViewById(R.id.img_4);
			star5Image = itemView.findViewById(R.id.img_5);
            picContainer = itemView.findViewById(R.id.fl_logo_img);

		}

	}

    /**
     * Tags the view with its position. On tap it hands the comment at the tagged position to the
     * listener, if one is set. The tag is read at click time, so it reflects the position stored
     * by the last call.
     */
    private void bindClickListener(View view, int position) {
        // 关联点击事件
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    int index = (Integer) view.getTag();
                    listener.onCommentClick(view, comments.get(index), index);
                }
            }
        });
    }

	/**
	 * The layout is inflated with a null root, so the thumbnail's size comes only from the params
	 * built here: a 43 dp square with 10 dp above and 15 dp to the right, converted to pixels by
	 * DisplayUtil.
	 */
	private void addPictureView(FlowLayout  container, String bitmap, final int index, final List<String> pic) {

        View itemLayout = LayoutInflater.from(context).inflate(R.layout.image_del, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.getInstance().dip2px(this.context, 43), DisplayUtil.getInstance().dip2px(this.context, 43));
        params.setMargins(0, DisplayUtil.getInstance().dip2px(this.context, 10), DisplayUtil.getInstance().dip2px(this.context, 15), 0);

		
		SimpleDraweeView imgLogo              = itemLayout.findViewById(R.id.iv_img);
        // The same 43 dp pixel size is requested from FrescoUtil for the thumbnail.
        FrescoUtil.setImageUrl(imgLogo,bitmap,DisplayUtil.getInstance().dip2px(this.context, 43),DisplayUtil.getInstance().dip2px(this.context, 43));

        imgLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The list is built on each tap from all of the comment's pictures, so the pager
                // can swipe through every one of them and open at index.
                ArrayList<Uri> urls = new ArrayList<>();
                if (pic != null) {
                    for (String info : pic) {
                        urls.add(Uri.parse(info.toString()));
                    }
                }
                ImagePagerActivity.startActivity(context, "评价图片", index, urls);
            }
        });

        // image_del carries a delete icon, which is hidden here so the row shows only the picture.
        ImageView imgDel                = (ImageView) itemLayout.findViewById(R.id.iv_del);
        imgDel.setVisibility(View.GONE);

		// Pictures are added in order after removeAllViews, so index always equals the current
		// child count and is a valid insert position.
		container.addView(itemLayout, index, params);
	}

}
