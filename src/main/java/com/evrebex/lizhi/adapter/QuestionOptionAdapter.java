/*
 * Lists the options of a quiz question, labels each with a letter taken from its position, and
 * colors its row from the option's selected and correct flags. In answer mode, a selected option
 * is green with the selected flag drawable, an unselected correct option is yellow, and any other
 * option is white. In review mode only correctness colors the row, and the flag is cleared.
 * setOptions swaps the list and redraws.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.model.Option;

import java.util.List;

public class QuestionOptionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Option> options;
    private Context context;
    /**
     * Fixed at construction; switches getView between answer coloring and review coloring.
     */
    private boolean isReview = false;

    public QuestionOptionAdapter(Context context,List<Option> options,boolean isReview) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.options = options;
        this.isReview = isReview;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // options must be non-null, because there is no empty fallback here as in other adapters.
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        return options.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QuestionOptionViewHolder holder;
        if (view == null){
            holder = new QuestionOptionViewHolder();
            view = inflater.inflate(R.layout.lizhi_adapter_question_option,null);
            holder.root = (RelativeLayout) view.findViewById(R.id.question_adapter_root_layout);
            holder.content = (TextView) view.findViewById(R.id.question_adapter_content_textview);
            holder.flag = (ImageView) view.findViewById(R.id.question_adapter_flag_imageview);
            view.setTag(holder);
        }else{
            holder = (QuestionOptionViewHolder) view.getTag();
        }

        Option option = options.get(i);
        // The letter comes from the position: 0 gives 'A' and 2 gives 'C', so row 2 reads "C."
        // followed by the option name.
        char o = (char)('A'+i);
        holder.content.setText(o + "." + option.name);
        if (!isReview){
            // Selection is checked before correctness, so a selected option that is also correct
            // shows green, not yellow.
            if (option.selected){
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.green));
                holder.flag.setBackgroundResource(R.drawable.umeng_socialize_title_right_bt_selected);
            }else if (option.correct){
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                // Each branch sets both the background and the flag, so a recycled row never keeps
                // the previous option's flag.
                holder.flag.setBackgroundResource(R.drawable.transparent);
            }else {
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.flag.setBackgroundResource(R.drawable.transparent);
            }
        }else{
            // In review mode the selected flag is ignored; the user's choice does not affect the
            // row.
            if (option.correct){
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            }else{
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            holder.flag.setBackgroundResource(R.drawable.transparent);
        }

        return view;
    }

    private class QuestionOptionViewHolder{
        private RelativeLayout root;
        private TextView content;
        private ImageView flag;
    }
}
