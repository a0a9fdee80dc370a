/*
 * Binds a chat-style list of TalkingInfo messages and picks one of four row layouts from each
 * message's owner code: 0 is the right-aligned user row, 1 the left-aligned service row, 3 a
 * centered row, and any other code a left row with a course card. getItemViewType and getView use
 * the same mapping, so a recycled row the list hands back matches the layout its owner code needs.
 * User rows take their avatar from the AccountManager account, and other rows take a fixed image
 * chosen by serviceType. Owner 2 rows fill the course card from CourseManager and open the course
 * through CourseClickListener when tapped.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter{

    /**
     * Package-private so CourseClickListener can start activities with it.
     */
    Context context;
    private LayoutInflater inflater;
    private List<TalkingInfo> items;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Chooses the avatar for non-user rows: 0 and 1 pick fixed drawables, and other values leave
     * the avatar as it was.
     */
    private int serviceType;

    /**
     * These constants match owner codes 0 and 1; the types for codes 3 and 2 are returned as plain
     * literals in getItemViewType.
     */
    public static final int TYPE_USER_MESSAGE = 0;
    public static final int TYPE_SERVICE_MESSAGE = 1;

    public FeedbackAdapter(Context context,List<TalkingInfo> items, int serviceType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.serviceType = serviceType;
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
    public int getItemViewType(int position) {
        // Requires a non-null list. Owner 0 maps to type 0, 1 to 1 and 3 to 3, and any other code,
        // 2 included, maps to type 2; for example, owner 5 gets type 2 and the course layout.
        int owner = items.get(position).getOwner();
        if (owner == 0){
            return TYPE_USER_MESSAGE;
        }else if (owner == 1){
            return TYPE_SERVICE_MESSAGE;
        }else if (owner == 3){
            return 3;
        }else
            return 2;

    }

    @Override
    public int getViewTypeCount() {
        // Must cover the view types 0 to 3 that getItemViewType returns.
        return 4;
    }

    @Override
    public View getView(final int position,View view,ViewGroup parent) {
        FeedbackViewHolder holder = null;
        final TalkingInfo item = items.get(position);
        View v = null;
        // Only a fresh row is inflated by owner code; a recycled row already has the right layout
        // because the list reuses views of the same view type.
        if (view == null){
            if (1 == item.getOwner()){
                v =  inflater.inflate(R.layout.lizhi_activity_feedback_list_item_left,null);
            }else if (item.getOwner() == 0){
                v =  inflater.inflate(R.layout.lizhi_activity_feedback_list_item_right,null);
            }else if (3 == item.getOwner()){
                v = inflater.inflate(R.layout.lizhi_activity_feedback_list_item_center,null);
            }else{
                v = inflater.inflate(R.layout.lizhi_activity_feedback_list_item_left_course,null);
            }
            // The holder caches the avatar and content views, which every layout has; the course
            // card views are not cached and are looked up again on each bind.
            holder = new FeedbackViewHolder();
            holder.avatar = (ImageView)v.findViewById(R.id.feedback_list_item_img_avatar);
            holder.content = (TextView)v.findViewById(R.id.feedback_list_item_txt_content);
            v.setTag(holder);
        }else {
            holder = (FeedbackViewHolder)view.getTag();
            v = view;
        }
        if (item.getOwner() == 0){// the user's own message
            if(!AccountManager.getInstance(context).isEmpty()){
                LessonDetail detail = AccountManager.getInstance(context).getAccount();
                if (detail.getAvatar() != null) {
                    String url = FileUtil.getAvatarUrl(detail.getAvatar());
                    // Sex 1 gets the female placeholder while the URL loads, and any other value
                    // gets the male one.
                    if (1 == detail.getSex()){
                        imageLoader.displayImage(url, holder.avatar, new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
                    }else{
                        imageLoader.displayImage(url, holder.avatar, new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
                    }

                }else{
                    if (1 == detail.getSex()){
                        holder.avatar.setImageResource(R.drawable.photo_female);
                    }else{
                        holder.avatar.setImageResource(R.drawable.photo_male);
                    }
                }
            }else{
                imageLoader.displayImage("drawable://" + R.drawable.feedback_service_avatar,holder.avatar,new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
            }
        } else {
            // Values other than 0 and 1 set nothing, so a recycled row keeps whatever avatar it
            // showed before.
            switch (serviceType) {
                case 0: holder.avatar.setImageResource(R.drawable.xiaolizhi);break;
                case 1: holder.avatar.setImageResource(R.drawable.customer_service);break;
                default: break;
            }
        }
        holder.content.setText(item.getContent());
        if (item.getOwner() == 2){
            // Only owner 2 fills the course card; other codes that map to the course layout leave
            // its views as they were. The course id must resolve in CourseManager, because the
            // result is read without a null check.
            Course2 course = CourseManager.getInstance(context).getCourseById(item.getCourseId());
            TextView description = (TextView)v.findViewById(R.id.feedback_list_item_course_description);
            description.setText(course.getDescription());
            ImageView image = (ImageView)v.findViewById(R.id.xiaolizhi_course_thumbnail);
            ImageLoader.getInstance().displayImage(course.getThumbnail(), image, new DisplayOptions(DisplayOptions.ImageType.BAR_THUMB).getOptions());
            LinearLayout linearLayout = (LinearLayout)v.findViewById(R.id.xiaolizhi_course_layout);
            // A new listener is set on each bind, so a recycled row opens the course of its
            // current item.
            linearLayout.setOnClickListener(new CourseClickListener(this, item));
        }
        return v;
    }

    private class FeedbackViewHolder{
        ImageView avatar;
        TextView content;
    }
}
