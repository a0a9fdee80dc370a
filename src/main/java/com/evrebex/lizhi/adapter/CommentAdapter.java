/*
 * Feeds a ListView with one row per CommentInfo. getView inflates a row and caches its views in a
 * CommentViewHolder the first time, then on every call rebinds the author, floor label, time,
 * quoted comment, like count and both picture areas. It also attaches new listeners built from
 * this adapter and the row's comment, holder or position. setComments swaps the list and asks the
 * list to redraw, and getCount and getItem treat a null list as empty. The picture and long-click
 * callbacks are stored by the two setters in package-visible fields, and stay null until those
 * setters run.
 */
package com.evrebex.lizhi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Binds CommentInfo rows under a post. It follows the same row rules as PostAdapter, plus floor
 * labels and a quoted comment with its own pictures.
 */
public class CommentAdapter extends BaseAdapter {
	/**
	 * Created from the activity in the constructor and used only when a row has to be inflated
	 * fresh.
	 */
	private LayoutInflater inflater;
	/**
	 * May be null, in which case getCount reports 0. getView indexes it directly by position.
	 */
	private List<CommentInfo> comments;
	/**
	 * Shared ImageLoader singleton, used here for the avatar images.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public boolean enabled = false;
	Activity activity;
	/**
	 * Shared by all rows and overwritten on each bind that has pictures, so it holds the URLs of
	 * the most recently bound row, not of any particular row.
	 */
	private String[] imageUrls;
	private String[] quoteImageUrls;
	/**
	 * Stored by the constructor. The floor labels in getView are computed from the row position,
	 * not from this value.
	 */
	int floor;
	/**
	 * Null until setPictureClickListener is called.
	 */
	CommentPictureClickListener pictureListener;
	/**
	 * Null until setLongClickListener is called.
	 */
	CommentLongClickListener longClickListener;

	/**
	 * The list is kept by reference, so later changes to it show up after the next
	 * notifyDataSetChanged.
	 */
	public CommentAdapter(Activity activity, List<CommentInfo> comments, int floor) {
		this.comments = comments;
		this.activity = activity;
		this.floor = floor;
		inflater = LayoutInflater.from(this.activity);
	}
	
	public void setComments(List<CommentInfo> comments) {
		// Only the reference is replaced. The notify call below makes the list query getCount and
		// getView again; without it the old rows would stay on screen.
		this.comments = comments;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a comment when setComments reorders
		// the list.
		return position;
	}

	/**
	 * Holds the findViewById results for one inflated row. It is stored as the row's tag so that a
	 * recycled row skips the lookups.
	 */
	class CommentViewHolder {
		ComboAvatarLayout avatarLayout;
		TextView nameText, schoolText, orderText, timeText;
		ImageView genderImage;

		LinearLayout quoteLayout;
		TextView quoteNameText, quoteBodyText;

		GridView quotePictureGrid;
		LinearLayout quotePictureLayout;

		TextView bodyText;
		GridView pictureGrid;
		LinearLayout pictureLayout;
		TextView likeText, commentText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;

		// A recycled convertView already carries its holder in the tag, so lookups run only for a
		// freshly inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lizhiba_post_comment_lv_item, null);
			holder = new CommentViewHolder();
			holder.avatarLayout = (ComboAvatarLayout) convertView.findViewById(R.id.lizhiba_post_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_name);
			holder.schoolText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_school);
			holder.orderText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_order);
			holder.timeText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_time);
			holder.genderImage = (ImageView) convertView.findViewById(R.id.lizhiba_post_img_gender);

			holder.quoteLayout = (LinearLayout) convertView.findViewById(R.id.lizhiba_post_layout_quote);
			holder.quoteNameText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_quote_name);
			holder.quoteBodyText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_quote_body);

			holder.bodyText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_comment_body);

			holder.pictureGrid = (GridView) convertView.findViewById(R.id.lizhiba_comment_picture_gridview);
			// Keeping the grid unfocusable stops it from taking focus away from the list row that
			// contains it.
			holder.pictureGrid.setFocusable(false);
			holder.pictureLayout = (LinearLayout)convertView.findViewById(R.id.lizhiba_comment_picture_layout);
			
			holder.quotePictureGrid = (GridView) convertView.findViewById(R.id.lizhiba_comment_quote_picture_gridview);
			holder.quotePictureGrid.setFocusable(false);
			holder.quotePictureLayout = (LinearLayout) convertView.findViewById(R.id.lizhiba_comment_quote_picture_layout);

			holder.likeText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_like);
			holder.commentText = (TextView) convertView.findViewById(R.id.lizhiba_post_txt_comment);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// getView runs only for positions below getCount, so a null list never reaches this line.
		final CommentInfo comment = comments.get(position);

		// handle user info
		holder.nameText.setText(comment.getAccountName());
		String url = FileUtil.getAvatarUrl(comment.getAccountId());
		// A sex of 0 picks the male placeholder options, and any other value picks the female
		// ones.
		if (comment.getSex() == 0) {
			imageLoader.displayImage(url, holder.avatarLayout.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
		} else {
			imageLoader.displayImage(url, holder.avatarLayout.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
		}
		holder.avatarLayout.setOnClickListener(new OthersInfoClickListener(this, comment));
		// Both branches set the badge and the name colour, so a recycled row never keeps the VIP
		// styling of the comment it showed before.
		if (1 == comment.getVip()) {
			holder.avatarLayout.showVerifiedBadge();
			holder.nameText.setTextColor(activity.getResources().getColor(R.color.global_vip_name_color));
		} else {
			holder.avatarLayout.hideVerifiedBadge();
			holder.nameText.setTextColor(activity.getResources().getColor(R.color.lizhiba_black));
		}

		// handle gender image
		if (comment.getSex() == 0) {
			holder.genderImage.setImageResource(R.drawable.icn_male);
		} else {
			holder.genderImage.setImageResource(R.drawable.icn_female);
		}
		holder.schoolText.setText(comment.getSchool());

		// display floor number
		if (position == 0) {
			// Position 0 gets a fixed label. Any other position shows position + 1 followed by the
			// floor suffix.
			holder.orderText.setText("沙发");
		} else {
			// Integer addition runs before the string join, so position 4 gives 5 and then "5楼",
			// not "41楼".
			holder.orderText.setText(position + 1 + "楼");
		}
		
		// create time
		if (comment.getCreateTime() == null) {
			// A null createTime shows a fixed label instead of a formatted time.
			holder.timeText.setText("刚刚");
		} else {
			String time = TimeFormatter.format(comment.getCreateTime());
			holder.timeText.setText(time);
		}

		// handle quote
		if (comment.getQuoteId() != null) {
			// A quoteId of "-1" hides the quote. Any other value shows quoteName as the quoted
			// name and quoteContent as the quoted body.
			if (!comment.getQuoteId().equals("-1")) {
				holder.quoteLayout.setVisibility(View.VISIBLE);
				// The quoted name is wrapped as "@" + name + ":"; a quoteName of "Li" shows
				// "@Li:".
				holder.quoteNameText.setText("@" + comment.getQuoteName() + ":");
				// A null quoteContent is set to empty text so that a recycled row drops the old quote
				// body.
				if (comment.getQuoteContent() == null) {
					holder.quoteBodyText.setText("");
				} else {
					holder.quoteBodyText.setText(comment.getQuoteContent());
				}
			} else {
				holder.quoteLayout.setVisibility(View.GONE);
			}
		} else {
			// A missing quoteId hides the quote just as "-1" does. The hide is needed because the
			// row may be recycled.
			holder.quoteLayout.setVisibility(View.GONE);
		}

		holder.bodyText.setText(comment.getContent());
		
		// handle like
		if (comment.getPraise() != null) {
			// A null praise count shows "0".
			holder.likeText.setText(comment.getPraise().toString());
		} else {
			holder.likeText.setText("0");
		}
		// The icon shows whether PraiseManager has a stored praise for this comment's id. Both
		// branches set the drawable, so a recycled row cannot keep the other state.
		if (PraiseManager.getInstance(activity).hasPraise(comment.getId())) {
			holder.likeText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icn_liked_small), 
					null, null, null);
		} else {
			holder.likeText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icn_like_small_selector),
					null, null, null);
		}

		String images = comment.getPictureId();
		// A null or empty pictureId hides both the grid and the single-image layout.
		if (images == null || images.equals("")) {
			holder.pictureGrid.setVisibility(View.GONE);
			holder.pictureLayout.setVisibility(View.GONE);
		} else {
			// Splitting "a;b;c" gives three URLs. String.split drops trailing empty parts, so "a;"
			// yields a single URL.
			imageUrls = images.split(";");
			// A single image with an aspectRatio is sized by aspect ratio. Anything else goes to the
			// grid.
			if (imageUrls.length == 1 && comment.getAspectRatio() != null){
				holder.pictureGrid.setVisibility(View.GONE);
				holder.pictureLayout.setVisibility(View.VISIBLE);
				
				// aspectRatio is width over height. With a base of 200 and a ratio of 1.5, the image
				// is 200x133 (200/1.5 truncated) and is requested at 133.
				double ratio = comment.getAspectRatio();
				// getDimension returns the size in pixels. The longer side of the image gets this
				// length.
				float base = activity.getResources().getDimension(R.dimen.write_img_diameter_big);
				double width;
				double height;
				if (ratio > 1) { // horizontal
					width = base;
					height = base / ratio;
				} else { // vertical
					// With a base of 200 and a ratio of 0.5, the image is 100x200 and is requested
					// at 100. A ratio of exactly 1 takes this branch and gives 200x200.
					width = ratio * base;
					height = base;
				}

				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
				// The shorter side is passed as the size to request from the server.
				String imageUrl = FileUtil.getResizedUrl(imageUrls[0], (int) Math.min(width, height));
				ImageLoader.getInstance().displayImage(imageUrl, imageView, new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());
				
				// Old children are cleared first, so a recycled row holds only this comment's
				// image.
				holder.pictureLayout.removeAllViews();
				holder.pictureLayout.addView(imageView);
			}  else {
				holder.pictureGrid.setVisibility(View.VISIBLE);
				holder.pictureLayout.setVisibility(View.GONE);
				ViewUtils.setGridLayout(this.activity.getResources(), holder.pictureGrid, imageUrls.length);
			    // Each bind builds a new GalleryAdapter from the URL array and its length.
			    holder.pictureGrid.setAdapter(new GalleryAdapter(activity, imageUrls,imageUrls.length));
			}
		} 
		
		// quotePictureId holds the quoted comment's image URLs. They are sized by quoteAspectRatio in the same
		// way.
		String quoteImages = comment.getQuotePictureId();
		if (quoteImages == null || quoteImages.equals("")) {
			holder.quotePictureGrid.setVisibility(View.GONE);
			holder.quotePictureLayout.setVisibility(View.GONE);
		} else {
			// The quoted pictures use the same rules: a single URL with a quoteAspectRatio goes to
			// the layout, and anything else goes to the grid.
			quoteImageUrls = quoteImages.split(";");
			if (quoteImageUrls.length == 1 && comment.getQuoteAspectRatio() != null){
				holder.quotePictureGrid.setVisibility(View.GONE);
				holder.quotePictureLayout.setVisibility(View.VISIBLE);
				
				// With a base of 200 and a quoteAspectRatio of 2, the quoted image is 200x100 and
				// is requested at 100.
				double ratio = comment.getQuoteAspectRatio();
				float base = activity.getResources().getDimension(R.dimen.write_img_diameter_big);
				double width;
				double height;
				if (ratio > 1) { // horizontal
					width = base;
					height = base / ratio;
				} else { // vertical
					width = ratio * base;
					height = base;
				}

				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
				String imageUrl = FileUtil.getResizedUrl(quoteImageUrls[0], (int) Math.min(width, height));
				ImageLoader.getInstance().displayImage(imageUrl, imageView, new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());
				
				// Cleared for the same reason as the comment's own picture layout.
				holder.quotePictureLayout.removeAllViews();
				holder.quotePictureLayout.addView(imageView);
				
			} else {
				holder.quotePictureGrid.setVisibility(View.VISIBLE);
				holder.quotePictureLayout.setVisibility(View.GONE);
				ViewUtils.setGridLayout(this.activity.getResources(), holder.quotePictureGrid, quoteImageUrls.length);
				holder.quotePictureGrid.setAdapter(new GalleryAdapter(activity, quoteImageUrls, quoteImageUrls.length));
			}
		} 
		
		// Listeners are rebuilt on every bind so that they hold this row's comment. Listeners kept
		// from an earlier bind would act on the comment the row showed before.
		holder.likeText.setOnClickListener(new CommentLikeClickListener(this, comment, holder));

		holder.commentText.setOnClickListener(new ReplyClickListener(this, comment));

		holder.pictureGrid.setOnItemClickListener(new TagItemClickListener(this, comment));
		
		holder.pictureLayout.setOnClickListener(new TagClickListener(this, comment));
		
		// The quoted pictures get their own listener types, separate from the ones on the
		// comment's own pictures.
		holder.quotePictureGrid.setOnItemClickListener(new ImageItemClickListener(this, comment));
		
		holder.quotePictureLayout.setOnClickListener(new ImageClickListener(this, comment));
		
		// The long-click listener receives the row position rather than the comment.
		convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
		return convertView;
	}

	/**
	 * Receives the tapped image index and the image URL array.
	 */
	public static interface CommentPictureClickListener {
		public void onPictureClick(int position, String[] urls);
	}
	
	/**
	 * Receives the position of the long-pressed row.
	 */
	public static interface CommentLongClickListener {
		public void onItemLongClick(int position);
	}

	public void setLongClickListener(CommentLongClickListener listener) {
		this.longClickListener = listener;
	}
	public void setPictureClickListener(CommentPictureClickListener listener) {
		this.pictureListener = listener;
	}
}
