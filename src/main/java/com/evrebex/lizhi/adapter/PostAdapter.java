/*
 * Feeds a ListView with one row per Course topic. getView caches a row's views in a
 * TopicViewHolder the first time the row is inflated. On every call it then rebinds the banner or
 * normal layout, author, time, title and intro with the best marker, like and comment counts, and
 * pictures. It also attaches new listeners from this package that hold the adapter and either the
 * row's topic or its position. The listType fixed at construction decides whether top topics get a
 * banner (NORMAL only) and whether the best marker is drawn (any list but BEST). Listeners read
 * context, pictureListener and longClickListener through package access, so a tap on a picture or
 * a long press does nothing until the matching setter has been called.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.TimeFormatter;
import com.evrebex.lizhi.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PostAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Used to inflate rows, read resources and create image views. The listeners use it to start
	 * activities.
	 */
	Context context;
	/**
	 * May be null, in which case getCount reports 0.
	 */
	private List<Course> topics;
	/**
	 * Assigned only in the constructor, so every row of one adapter follows the same banner and
	 * marker rules.
	 */
	private Constants.ArticleSort listType;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public boolean enabled = false;
	/**
	 * Overwritten on each bind that has pictures, so it holds only the URLs of the most recently
	 * bound row.
	 */
	private String[] imageUrls;
	/**
	 * Read by the picture listeners at tap time. It is null until setPictureListener runs.
	 */
	PictureClickListener pictureListener;
	/**
	 * Null until setLongClickListener runs.
	 */
	ItemLongClickListener longClickListener;

	public PostAdapter(Context context, List<Course> topics,
			Constants.ArticleSort sortRule) {
		this.topics = topics;
		this.context = context;
		this.listType = sortRule;
		inflater = LayoutInflater.from(this.context);
	}

	public void setTopics(List<Course> topics) {
		// Only the reference changes. notifyDataSetChanged makes the list rebind its rows.
		this.topics = topics;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics == null ? null : topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across setTopics.
		return position;
	}

	/**
	 * Caches one row's views and is stored as the row's tag for reuse.
	 */
	class TopicViewHolder {
		LinearLayout topLayout, commonLayout;
		TextView topTitleText;
		ComboAvatarLayout avatarLayout;
		TextView nameText, schoolText, timeText;
		ImageView genderImage;
		TextView titleText;
		RelativeLayout titleLayout;
		ImageView titleImage;
		TextView introText;
		RelativeLayout introLayout;
		ImageView introImage;
		TextView likeText, commentText;
		GridView pictureGrid;
		LinearLayout pictureLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TopicViewHolder holder;

		// Only a freshly inflated row pays for the findViewById lookups. A recycled row reads its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lizhiba_post_lv_item, null);
			holder = new TopicViewHolder();

			holder.topLayout = (LinearLayout) convertView
					.findViewById(R.id.topic_top_layout);
			holder.topTitleText = (TextView) convertView
					.findViewById(R.id.topic_top_title_textview);

			holder.commonLayout = (LinearLayout) convertView
					.findViewById(R.id.topic_common_layout);
			holder.avatarLayout = (ComboAvatarLayout) convertView
					.findViewById(R.id.lizhiba_post_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_name);
			holder.schoolText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_school);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_time);
			holder.genderImage = (ImageView) convertView
					.findViewById(R.id.lizhiba_post_img_gender);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_title);
			holder.titleLayout = (RelativeLayout) convertView
					.findViewById(R.id.lizhiba_post_txt_title_layout);
			holder.titleImage = (ImageView) convertView
					.findViewById(R.id.lizhiba_post_txt_title_imageview);
			holder.introText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_intro);
			holder.introLayout = (RelativeLayout) convertView
					.findViewById(R.id.lizhiba_post_txt_intro_layout);
			holder.introImage = (ImageView) convertView
					.findViewById(R.id.lizhiba_post_txt_intro_imageview);
			holder.likeText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_like);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.lizhiba_post_txt_comment);
			holder.pictureGrid = (GridView) convertView
					.findViewById(R.id.lizhiba_post_picture_gridview);
			holder.pictureLayout = (LinearLayout) convertView
					.findViewById(R.id.lizhiba_post_picture_layout);

			// An unfocusable grid leaves focus with the row, so the row's own click and long-click
			// keep working.
			holder.pictureGrid.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		final Course topic = topics.get(position);

		// check if it is an announcement/top topic
		if (listType == Constants.ArticleSort.NORMAL) {
			// Only NORMAL lists show the top banner, and only for a top of 1. A null
			// top is treated as an ordinary row.
			if (topic.getTop() != null && 1 == topic.getTop()) 
				// 1 stand for true
			{
				String text = topic.getTitle();
				// The banner falls back to the content when the title is null or empty.
				if (text == null || text.length() == 0) {
					text = topic.getContent();
				}
				holder.topTitleText.setText(text);
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.commonLayout.setVisibility(View.GONE);
			} else {
				// Both layouts are set in every branch because a recycled row may still show the
				// banner from an earlier topic.
				holder.topLayout.setVisibility(View.GONE);
				holder.commonLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.topLayout.setVisibility(View.GONE);
			holder.commonLayout.setVisibility(View.VISIBLE);
		}

		// handle user info
		holder.nameText.setText(topic.getAccountName());
		String url = FileUtil.getAvatarUrl(topic.getAccountId());
		// A sex of 0 picks the male placeholder options, and any other value picks the female
		// ones.
		if (topic.getSex() == 0) {
			imageLoader.displayImage(url,
					holder.avatarLayout.getPhotoImageView(),
					new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
		} else {
			imageLoader.displayImage(url,
					holder.avatarLayout.getPhotoImageView(),
					new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
		}
		holder.avatarLayout.setOnClickListener(new AvatarClickListener(this, topic));
		// Both branches set the badge and the name colour, so VIP styling does not carry over to a
		// recycled row.
		if (1 == topic.getVip()) {
			holder.avatarLayout.showVerifiedBadge();
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.global_vip_name_color));
		} else {
			holder.avatarLayout.hideVerifiedBadge();
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.lizhiba_black));
		}

		// handle gender image
		if (topic.getSex() == 0) {
			holder.genderImage.setImageResource(R.drawable.icn_male);
		} else {
			holder.genderImage.setImageResource(R.drawable.icn_female);
		}
		holder.schoolText.setText(topic.getSchool());

		// create time
		if (topic.getCreateTime() == null) {
			// A null createTime shows a fixed label instead of a formatted time.
			holder.timeText.setText("刚刚");
		} else {
			String time = TimeFormatter.format(topic.getCreateTime());
			holder.timeText.setText(time);
		}

		// handle title
		String title = topic.getTitle();
		// An empty title hides the title, and the content becomes the only body text.
		if (title == null || title.equals("")) { // no title
			holder.titleLayout.setVisibility(View.GONE);
			
			// Outside BEST lists, a best of 1 shows the marker image and indents the text with
			// three tab characters. A null best counts as not best.
			if (listType != Constants.ArticleSort.BEST) {
				if (topic.getBest() != null && 1 == topic.getBest()) { // essence
					holder.introText.setText("\t\t\t" + topic.getContent());
					holder.introImage.setVisibility(View.VISIBLE);
				} else {
					holder.introText.setText(topic.getContent());
					// INVISIBLE keeps the image's space in its RelativeLayout, whereas GONE would
					// remove it.
					holder.introImage.setVisibility(View.INVISIBLE);
				}
			} else { // for best list
				holder.introText.setText(topic.getContent());
				holder.introImage.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.titleLayout.setVisibility(View.VISIBLE);
			if (listType != Constants.ArticleSort.BEST) {
				if (topic.getBest() != null && 1 == topic.getBest()) { // essence flag
					holder.titleText.setText("\t\t\t" + title);
					holder.titleImage.setVisibility(View.VISIBLE);
					
				} else {
					holder.titleText.setText(title);
					holder.titleImage.setVisibility(View.INVISIBLE);
				}
				// When there is a title, the marker goes on the title only, and the intro marker
				// is hidden.
				holder.introImage.setVisibility(View.INVISIBLE);
			} else {
				holder.titleText.setText(title);
				// A BEST list never shows the marker or the indent.
				holder.titleImage.setVisibility(View.INVISIBLE);
			}

			holder.introText.setText(topic.getContent());
		}

		// handle like
		if (topic.getPraiseCount() != null) {
			// A null praise count shows "0".
			holder.likeText.setText(topic.getPraiseCount().toString());
		} else {
			holder.likeText.setText("0");
		}
		// Both branches set the icon from PraiseManager's record for the topic id, so a recycled
		// row cannot keep the other state.
		if (PraiseManager.getInstance(context).hasPraise(
				topic.getId())) {
			holder.likeText.setCompoundDrawablesWithIntrinsicBounds(context
					.getResources().getDrawable(R.drawable.icn_liked_small),
					null, null, null);
		} else {
			holder.likeText
					.setCompoundDrawablesWithIntrinsicBounds(
							context.getResources().getDrawable(R.drawable.icn_like_small_selector),
							null, null, null);
		}

		// handle figure
		String images = topic.getPictureId();
		// A null or empty pictureId hides both picture containers.
		if (images == null || images.equals("")) {
			holder.pictureGrid.setVisibility(View.GONE);
			holder.pictureLayout.setVisibility(View.GONE);
		} else {
			imageUrls = images.split(";");
			// A single URL with an aspectRatio goes to a sized single image. Several URLs, or one
			// URL without a ratio, go to the grid.
			if (imageUrls.length == 1 && topic.getAspectRatio() != null) { 
				//handle single photo
				holder.pictureGrid.setVisibility(View.GONE);
				holder.pictureLayout.setVisibility(View.VISIBLE);
				
				double ratio = topic.getAspectRatio();
				float base = context.getResources().getDimension(
						R.dimen.write_img_diameter_big);
				double width;
				double height;
				if (ratio > 1) { // horizontal
					width = base;
					height = base / ratio;
				} else { // vertical
					// With a base of 200 and a ratio of 0.5, the image is 100x200 and is requested
					// at 100, the shorter side.
					width = ratio * base;
					height = base;
				}

				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						(int) width, (int) height));
				String imageUrl = FileUtil.getResizedUrl(imageUrls[0],
						(int) Math.min(width, height));
				ImageLoader.getInstance().displayImage(imageUrl, imageView,
						new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());
				
				// Old children are cleared, so a recycled row shows only this topic's image.
				holder.pictureLayout.removeAllViews();
				holder.pictureLayout.addView(imageView);
				
			} else {
				holder.pictureGrid.setVisibility(View.VISIBLE);
				holder.pictureLayout.setVisibility(View.GONE);
				
				ViewUtils.setGridLayout(context.getResources(),
						holder.pictureGrid, imageUrls.length);
				// The adapter receives a fresh split of pictureId, with the same URLs as
				// imageUrls.
				holder.pictureGrid.setAdapter(new GalleryAdapter(context,
						topic.getPictureId().split(";"), imageUrls.length));
			}
		}

		// The listener receives this holder so it can redraw this row's like text after a toggle.
		holder.likeText.setOnClickListener(new LikeClickListener(this, topic, holder));

		// A null comment count shows 0 comments.
		if (topic.getCommentCount() == null) {
			holder.commentText.setText("0");
		} else {
			holder.commentText.setText(topic.getCommentCount()
					.toString());
		}

		// Tapping the comment count opens the post, just as tapping the row does.
		holder.commentText.setOnClickListener(new CommentButtonClickListener(this, topic));

		holder.pictureGrid.setOnItemClickListener(new PictureItemClickListener(this, topic));

		holder.pictureLayout.setOnClickListener(new PictureLayoutClickListener(this, topic));

        // The long-press listener receives the row position rather than the topic.
        convertView.setOnLongClickListener(new TopicLongClickListener(this, position));
        
        convertView.setOnClickListener(new TopicClickListener(this, topic));
		
		return convertView;
	}

	/**
	 * Receives the position of the long-pressed row.
	 */
	public static interface ItemLongClickListener {
		public void onItemLongClick(int position);
	}

	/**
	 * Receives the tapped image index and every image URL of the topic.
	 */
	public static interface PictureClickListener {
		public void onPictureClick(int position, String[] urls);
	}

	public void setPictureListener(PictureClickListener listener) {
		this.pictureListener = listener;
	}
	
	public void setLongClickListener(ItemLongClickListener listener) {
		this.longClickListener = listener;
	}
}
