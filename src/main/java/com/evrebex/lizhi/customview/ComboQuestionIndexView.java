/*
 * A round question-number badge: the index text sits over a RoundedImageView whose fill, border
 * and text colour follow one of four state constants. The constructor inflates the given layout
 * into this view, so that layout must contain the two combo_question_index ids, and then applies
 * the requested state. setCurrentState repaints only when the state changes, but it stores every
 * value it gets. An unknown value is therefore recorded while the last look stays on screen.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;

/**
 * 题目序号view
 */
public class ComboQuestionIndexView extends LinearLayout {
	private Context context;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_WRONG = 2 ;
    public static final int STATE_CORRECT = 3;

    /**
     * Starts at -1, which matches no state, so the first setCurrentState call always paints.
     */
    private int currentState = -1;

    private RoundedImageView imageBg;
    private TextView indexText;

    public ComboQuestionIndexView(Context context, int state, String index, int layoutId) {
        super(context);
        this.context = context;
        initView(this.context, index, layoutId);
        this.setCurrentState(state);
    }

    private void initView(Context context, String index, int layoutId) {
    	LayoutInflater.from(context).inflate(layoutId, this, true);
        imageBg = (RoundedImageView) this.findViewById(R.id.combo_question_index_img_bg);
        imageBg.setBorderColor(this.getResources().getColor(R.color.combo_question_index_grey));
        indexText = (TextView) this.findViewById(R.id.combo_question_index_txt);
        indexText.setText(index);
        // Paints the normal look before the constructor applies the caller's state. For example,
        // constructing with state 5 shows the normal look and stores 5, and a later
        // setCurrentState(STATE_NORMAL) repaints because 5 differs from 0.
        this.setCurrentState(STATE_NORMAL);
    }
    
    public void setCurrentState(int state) {
        if (state != currentState) {
            switch (state) {
                // Normal sets the border colour and width again because the filled states below
                // drop the border to width 0 without restoring them.
                case STATE_NORMAL:
                    imageBg.setImageDrawable(new ColorDrawable(Color.WHITE));
                    imageBg.setBorderColor(this.getResources().
                            getColor(R.color.combo_question_index_grey));
                    imageBg.setBorderWidth(this.getResources().
                            getDimension(R.dimen.combo_option_border_width));
                    indexText.setTextColor(this.getResources().
                            getColor(R.color.combo_question_index_grey));
                    break;
                case STATE_SELECTED:
                    imageBg.setImageDrawable(new ColorDrawable(this.getResources().
                            getColor(R.color.combo_question_index_grey)));
                    // The filled states (selected grey, wrong red, correct green) show no border
                    // and white text.
                    imageBg.setBorderWidth(0f);
                    indexText.setTextColor(Color.WHITE);
                    break;
                case STATE_WRONG:
                    imageBg.setImageDrawable(new ColorDrawable(this.getResources().
                            getColor(R.color.combo_question_index_red)));
                    imageBg.setBorderWidth(0f);
                    indexText.setTextColor(Color.WHITE);
                    break;
                case STATE_CORRECT:
                    imageBg.setImageDrawable(new ColorDrawable(this.getResources().
                            getColor(R.color.combo_question_index_green)));
                    imageBg.setBorderWidth(0f);
                    indexText.setTextColor(Color.WHITE);
                    break;
                default:
                    break;
            }
        }
        // Assigned outside the if so an unhandled value, which matches no case and draws nothing,
        // still becomes the current state.
        currentState = state;
    }

    public int getCurrentState() {
        return currentState;
    }
}
