/*
 * Wraps an EditText with a divider image and a show-password checkbox, inflated from a layout.
 * setInputKind sets the hint, input type, length limit and checkbox visibility for one account
 * field. The stored kind also decides whether unticking the checkbox masks the text again. The IME
 * action callback forwards to an optional OnActionDoneListener, and focus changes swap the divider
 * image and pass the event on to an InputFocusListener built around this view.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.Constants.AccountField;

public class ComboTextView extends LinearLayout
{
	EditText inputView;
	private ImageView splitView;
	private CheckBox passwordFlagView;

	AccountField inputKind;
	OnActionDoneListener actionDoneListener;
	View view;
	Context context;
	public boolean initialized = false;

	public ComboTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView(this.context);
	}

	private void initView(Context context)
	{
		view = LayoutInflater.from(context).inflate(R.layout.lizhi_combo_textview, this,true);
		inputView = (EditText) this.findViewById(R.id.combo_textview_content_edittext);
		inputView.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
				// Returning false leaves the event unconsumed, so the editor's default handling of
				// the action still runs after the listener is told.
				if(ComboTextView.this.actionDoneListener!=null){
					ComboTextView.this.actionDoneListener.onActionDone();
				}
				return false;
			}
		});
		this.inputView.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View view, boolean hasFocus){
				// splitView is assigned further down in initView; this works because the callback
				// only runs once focus changes, after initView has finished.
				splitView.setImageResource(hasFocus ? R.drawable.settings_item_splite_shadow : R.drawable.settings_item_splite_gray);
				// Leaving the field validates it.
				new InputFocusListener(ComboTextView.this).onFocusChange(view, hasFocus);
			}
		});
		passwordFlagView = (CheckBox) this.findViewById(R.id.combo_textview_passwordflag_imageview);
		splitView = (ImageView) this.findViewById(R.id.combo_textview_split_imageview);
		passwordFlagView.setChecked(false);
		passwordFlagView.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked){
				// Ticked shows plain text. Unticked re-masks only for PASSWORD, so text of other
				// kinds stays as it is. If setInputKind has not run yet, inputKind is null and
				// nothing is masked.
				if(isChecked){
					inputView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else if(inputKind == AccountField.PASSWORD){
					inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

	}

	public void setInputKind(AccountField inputKind)
	{
		this.inputKind = inputKind;
		// A null kind throws here, since a switch on an enum dereferences it. setFilters replaces
		// the whole filter array, giving limits of 12 characters for NAME, 18 for PASSWORD and 6
		// for VERIFY, while EMAIL and ACCOUNT keep whatever filters the layout gave.
		switch (inputKind)
		{
			case NAME:
				inputView.setHint(getResources().getString(R.string.nickname));
				passwordFlagView.setVisibility(View.GONE);
				InputFilter[] filters;
				filters = new InputFilter[] { new LengthFilter(12) };
				inputView.setFilters(filters);
				break;
			case EMAIL:
				inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				inputView.setHint(getResources().getString(R.string.your_email));
				passwordFlagView.setVisibility(View.GONE);
				break;
			case ACCOUNT:
				inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				inputView.setHint(getResources().getString(R.string.account));
				passwordFlagView.setVisibility(View.GONE);
				break;
			case PASSWORD:
				// The password variation makes the EditText mask its characters, and initView
				// leaves the checkbox unticked, so the field opens hidden.
				inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				inputView.setHint(getResources().getString(R.string.password));
				InputFilter[] filter;
				filter = new InputFilter[] { new LengthFilter(18) };
				inputView.setFilters(filter);
				// Replaces the listener from initView with one that behaves the same: it forwards
				// to actionDoneListener and returns false.
				inputView.setOnEditorActionListener(new OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
						if(ComboTextView.this.actionDoneListener!=null){
							ComboTextView.this.actionDoneListener.onActionDone();
						}
						return false;
					}
				});
				passwordFlagView.setVisibility(View.VISIBLE);
				break;
			case VERIFY:
				inputView.setHint(getResources().getString(R.string.verify_code));
				passwordFlagView.setVisibility(View.GONE);
				InputFilter[] filter_verify;
				filter_verify = new InputFilter[] { new LengthFilter(6) };
				inputView.setFilters(filter_verify);
				break;
		}
	}

	public String getValue()
	{
		return inputView.getText().toString();
	}
	public void setOnActionDoneListener(OnActionDoneListener listener){
		this.actionDoneListener = listener;
	}

	public interface OnActionDoneListener{
		public void onActionDone();
	}
	public boolean isEmpty(){
		// Checks the raw length, so whitespace-only input does not count as empty.
		return inputView.getText().length()==0;
	}
}
