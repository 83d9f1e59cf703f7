/*
 * Six-digit code entry that shows one digit per box, while one transparent EditText takes the
 * actual input. The constructor builds six 40 dp boxes in the container. It then lays the EditText
 * over them with transparent text, no cursor, numeric input and a six-character limit. After every
 * change, the EditText's watcher copies each character into the matching box. getInputContent
 * returns the EditText's text.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;

/**
 * 验证码输入框：6个方格逐位显示输入的数字，getInputContent取得输入内容
 */
public class VerificationCodeView extends RelativeLayout {

    private static final int CODE_COUNT = 6;
    private EditText et;
    /**
     * One box per code position; box i shows character i of the input.
     */
    private TextView[] textViews = new TextView[CODE_COUNT];

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_identifying_code, this);
        LinearLayout containerEt = (LinearLayout) findViewById(R.id.container_et);
        containerEt.setOrientation(LinearLayout.HORIZONTAL);
        // 40 dp in pixels, used for box width and height and for the EditText's height. Each box
        // also gets size/8 margins on both sides, for example 10 px when size is 80 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CODE_COUNT; i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            textViews[i] = textView;
            containerEt.addView(textView);
        }
        // The EditText takes the input over the boxes; its own text stays invisible.
        et = (EditText) findViewById(R.id.et);
        et.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, size));
        et.setBackground(null);
        et.setTextColor(Color.TRANSPARENT);
        et.setCursorVisible(false);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at six characters to match the boxes, so longer pasted input is cut off.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_COUNT)});
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_COUNT; i++) {
                    // Boxes past the text length are emptied, so deleting a digit clears its box.
                    // For example, input 123 fills boxes 0 to 2 and blanks boxes 3 to 5.
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
    }

    /**
     * 获取输入的验证码
     */
    public String getInputContent() {
        // Returns the text as typed, which can be shorter than six digits or empty.
        return et.getText().toString();
    }
}
