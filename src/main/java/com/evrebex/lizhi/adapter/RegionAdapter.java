/*
 * Binds a list of Region entries to rows that show a cover image, a title, a description and two
 * counts. listType 0 writes fixed label texts and shows the all-time and today topic sums. Any
 * other value writes no labels and puts getTopicSum in both count fields, using 0 in the all field
 * when the sum is null. setTopics swaps the list and redraws.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RegionAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<Region> topics;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 0 selects the labeled all/today layout; every other value selects the single-sum layout.
     */
    private int listType;

    public RegionAdapter(Context context,List<Region> topics,int listType) {
        this.topics = topics;
        inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    public void setTopics(List<Region> topics){
        this.topics = topics;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list behaves as empty.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics == null ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v;
        TopicViewHolder holder;
        // The item is read before the row is built, so topics must be non-null here.
        Region item = topics.get(position);
        if (view == null){
            v = inflater.inflate(R.layout.lizhiba_topic_lv_item,null);
            holder = new TopicViewHolder();
            holder.cover = (ImageView)v.findViewById(R.id.lizhiba_topic_lv_item_img);
            holder.title = (TextView)v.findViewById(R.id.lizhiba_topic_lv_item_txt_title);
            holder.intro = (TextView)v.findViewById(R.id.lizhiba_topic_lv_item_txt_intro);
            holder.allLabel = (TextView)v.findViewById(R.id.lizhiba_topic_lv_item_title_txt_all);
            holder.todayLabel = (TextView)v.findViewById(R.id.lizhiba_topic_lv_item_title_txt_today);
            holder.allCount = (TextView)v.findViewById(R.id.lizhiba_topic_lv_item_txt_all);
            holder.todayCount = (TextView)v.findViewById(R.id.lizhiba_topic_lv_item_txt_today);
            v.setTag(holder);
        }else {
            v = view;
            holder = (TopicViewHolder)v.getTag();
        }
        // The cover URL is built from the picture id and the row-height dimension. The dimension
        // is read from application resources and truncated to int by the cast, so for example 72.5
        // becomes 72.
        String url = FileUtil.getResizedUrl(item.getPictureId(),
                    (int) LiZhiApplication.getInstance().getResources().getDimension(R.dimen.lizhiba_lv_item_height));
        imageLoader.displayImage(url,holder.cover, new DisplayOptions(DisplayOptions.ImageType.BACKGROUND).getOptions());
        holder.title.setText(item.getTitle());
        holder.intro.setText(item.getDescription());
        if (listType == 0){
            // Only this mode sets the label texts; in the other mode the labels keep their text
            // from the layout.
            holder.allLabel.setText("所有");
            holder.todayLabel.setText("今日");
            holder.allCount.setText(""+ item.getTopicSum());
            holder.todayCount.setText("" +item.getTodayTopicSum());
        }else{
            // A null sum shows as 0 in the all field.
            if (item.getTopicSum() != null){
                holder.allCount.setText(""+item.getTopicSum());
            }else{
                holder.allCount.setText("0");
            }
            // In this mode the today column shows getTopicSum, not getTodayTopicSum.
            holder.todayCount.setText(""+item.getTopicSum());
        }
        return v;
    }

    /**
     * Caches the seven child views so a recycled row skips findViewById.
     */
    private class TopicViewHolder{
        ImageView cover;
        TextView title;
        TextView intro;
        TextView allLabel;
        TextView allCount;
        TextView todayLabel;
        TextView todayCount;
    }
}
