/*
 * Wraps an EditText with a "typed/limit" counter in a vertical layout inflated from a layout
 * resource. The constructors only inflate and look up the two child views. initEditData must then
 * be called to set the hint, the length limit and the counter, and to attach the text watcher.
 * From then on each text change refreshes the counter and forwards the text to the optional
 * callback. initNoEmoj can be called afterwards to swap the length filter for one that also
 * rejects symbol characters and a lone space.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanralor.coach.R;
import com.lanralor.coach.instance.EditChangeCallback;
import com.lanralor.coach.util.ToastUtil;

public class CustomNumEditView extends LinearLayout {

    private TextView tvEditNum;
    private EditText editInput;
    private EditChangeCallback callback;
    private TextWatcher watcher;

    public CustomNumEditView(Context context) {
        super(context);
        init();
    }

    public CustomNumEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNumEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOrientation(VERTICAL);

        // Inflating with this as the parent attaches the layout to this view, so the returned root
        // is this view and both lookups search the inflated children.
        View contentRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_num_edit, this);
        tvEditNum = contentRoot.findViewById(R.id.tv_edit_num);
        editInput = contentRoot.findViewById(R.id.edit_custom);
    }

    public void initEditData(String hit, int num, boolean isEnter) {
        initEditData(hit, num, isEnter, null);
    }

    /**
     * The counter starts at 0/num whatever text the field already holds; it is corrected only on
     * the next text change. Passing a null callback just updates the counter without notifying
     * anyone.
     */
    public void initEditData(String hit, int num, boolean isEnter, EditChangeCallback callback) {
        this.callback = callback;

        if (!TextUtils.isEmpty(hit)) {
            editInput.setHint(hit);
        }
        // Replaces every filter already on the field, so a filter set earlier by initNoEmoj is
        // lost. For example, num 20 caps input at 20 characters.
        editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        initTvNum(tvEditNum, 0, num);
        initEditChange(editInput, tvEditNum, num);

        if (isEnter) {
            editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true marks the action as handled, which swallows Enter key events.
                    // IME actions with no KeyEvent still fall through to the default handling.
                    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
        }

    }

    public String getEditTextStr() {
        return editInput.getText().toString();
    }

    public EditText getEditText() {
        return editInput;
    }

    /**
     * Counts the length of the full field text, not just the changed range, so typing "ab" with
     * num 10 shows 2/10.
     */
    private void initEditChange(EditText editInput, TextView tvEditNum, int num) {
        // A later call replaces the watcher instead of adding a second one.
        editInput.removeTextChangedListener(watcher);
        editInput.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = editInput.getText().toString();
                int len = content.length();
                initTvNum(tvEditNum, len, num);
                if (callback != null) {
                    callback.editChange(content, len);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTvNum(TextView tvEditNum, int curr, int all) {
        tvEditNum.setText(curr + "/" + all);
    }

    /**
     * Installs a LengthFilter of num that replaces every earlier filter, including the one from
     * initEditData. The counter limit shown by tvEditNum is not changed.
     */
    public void initNoEmoj(int num) {
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(num) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The length-limited result is computed first but returned only when the inserted
                // text passes both checks below.
                CharSequence superSource = super.filter(source, start, end, dest, dstart, dend);
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // A surrogate half or an "other symbol" character anywhere in the inserted
                    // range rejects the whole insertion and shows a toast. Emoji are surrogate
                    // pairs or fall into OTHER_SYMBOL.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        ToastUtil.show(getContext(), "不支持输入表情符号");
                        return "";
                    }
                }
                // Only an insertion that is exactly one space is dropped. Spaces inside longer
                // pasted text pass through.
                if (TextUtils.equals(source, " ")) {
                    return "";
                }
                return superSource;

            }
        };
        editInput.setFilters(new InputFilter[]{lengthFilter});


    }
}
