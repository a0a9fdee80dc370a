/*
 * Binds CommentInfo replies to rows with a title line, a combined avatar, a praise state and
 * count, the content text, and an optional picture. Each bind reads the praise state from
 * PraiseManager by comment id and builds the avatar URL through FileUtil from the account id.
 * Picture taps go to a PostAdapter.PictureClickListener registered through setFeedbackListener; it
 * may be set after rows are bound, because the click handler reads it at tap time. setItems swaps
 * the list and redraws.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboAvatarLayout;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VipFeedbackAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<CommentInfo> items;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public boolean selectionEnabled = false;
    /**
     * Null until setFeedbackListener is called, and picture taps do nothing while it is null.
     */
    private PostAdapter.PictureClickListener pictureListener;

    public VipFeedbackAdapter(Context context,List<CommentInfo> items){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CommentInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list behaves as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VipFeedbackViewHolder holder;
        View v;

        // A row is inflated only when none is recycled; otherwise the tagged holder supplies the
        // six child views.
        if (convertView == null){
            v = inflater.inflate(R.layout.lizhi_vip_feedback_item, null);
            holder = new VipFeedbackViewHolder();
            holder.title = (TextView) v.findViewById(R.id.vip_feedback_item_title_textview);
            holder.avatar = (ComboAvatarLayout) v.findViewById(R.id.vip_feedback_item_avatar_imageview);
            holder.praiseIcon = (ImageView) v.findViewById(R.id.vip_feedback_item_praise_imageview);
            holder.praiseCount = (TextView) v.findViewById(R.id.vip_feedback_item_praise_textview);
            holder.content = (TextView) v.findViewById(R.id.vip_feedback_item_content_textview);
            holder.picture = (ImageView) v.findViewById(R.id.vip_feedback_item_picture_imageview);
            v.setTag(holder);
        }else{
            v = convertView;
            holder = (VipFeedbackViewHolder) v.getTag();
        }

        // Unlike getCount, this step needs items to be non-null.
        final CommentInfo item = items.get(position);
        String title = item.getTitle();
        // A non-empty title replaces the content as the title. If both are missing, the title is
        // left as the recycled row had it.
        if (title == null || title.equals("")){
            if (item.getContent() != null){
                holder.title.setText(item.getContent());
            }
        }else{
            holder.title.setText(title);
        }

        // The avatar URL comes from the account id. Sex 0 uses the male placeholder; any other value
        // uses the female one.
        String url = FileUtil.getAvatarUrl(item.getAccountId());
        if (item.getSex() == 0){
            imageLoader.displayImage(url,holder.avatar.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
        }else{
            imageLoader.displayImage(url,holder.avatar.getPhotoImageView(), new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
        }
        // Asks the combo avatar layout to redraw after its inner photo view receives a new image
        // request.
        holder.avatar.invalidate();
        PraiseManager praiseManager = PraiseManager.getInstance(context);
        // Both branches set the icon, so a recycled row never keeps the previous comment's praise
        // state.
        if (praiseManager.hasPraise(item.getId())){
            holder.praiseIcon.setImageResource(R.drawable.icn_liked_small);
        }else {
            holder.praiseIcon.setImageResource(R.drawable.icn_like_small_selector);
        }

        // A null praise count shows as 0 instead of the text "null".
        if (item.getPraise() != null){
            holder.praiseCount.setText(item.getPraise().toString());
        }else{
            holder.praiseCount.setText("0");
        }

        // Set on every bind, so when the title is empty the content appears both here and in the
        // title line.
        holder.content.setText(item.getContent());

        // pictureId holds the reply's picture URLs, separated by ';': the first is shown, and a
        // tap hands them all to the picture listener.
        final String images = item.getPictureId();
        if (images == null || images.equals("")) {
            // GONE takes the picture out of the layout; its old click listener remains but cannot
            // be reached, because a gone view receives no taps.
            holder.picture.setVisibility(View.GONE);
        } else {
            // For example, "a.jpg;b.jpg" splits into two URLs: a.jpg is displayed, and both URLs
            // go to the listener with index 0.
            final String[] imageUrls = images.split(";");
            holder.picture.setVisibility(View.VISIBLE);
            imageLoader.displayImage(imageUrls[0], holder.picture, new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());
            // A new listener is set on each bind and captures this row's URLs, so a recycled row
            // never opens the previous item's pictures.
            holder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pictureListener != null) {
                        pictureListener.onPictureClick(0, imageUrls);
                    }
                }
            });
        }

        return v;
    }

    /**
     * Caches the six child views found when the row is inflated.
     */
    private class VipFeedbackViewHolder{
        TextView title;
        ComboAvatarLayout avatar;
        ImageView praiseIcon;
        TextView praiseCount;
        TextView content;
        ImageView picture;
    }

    /**
     * Stores the listener used for picture taps; passing null stops forwarding.
     */
    public void setFeedbackListener(PostAdapter.PictureClickListener feedbackActionListener) {
        this.pictureListener = feedbackActionListener;
    }
}
