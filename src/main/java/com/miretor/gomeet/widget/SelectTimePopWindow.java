/*
 * Popup with three wheels: day (same day or next day), hour 0 to 23, and minute 0 to 59. The
 * confirm button reports the three selected indexes to OnChoiceClickListener, and cancel calls
 * onCancel. Each wheel gets a TextAdapter built here, and hours and minutes start at zero, so the
 * index is the value. Neither button dismisses the popup, so the listener has to do that.
 */
package com.miretor.gomeet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.miretor.gomeet.databinding.LayoutPopSelectTimeBinding;
import com.miretor.gomeet.widget.WheelView.WheelAdapter;

/**
 * 选择时间的弹窗：三个滚轮分别选 当日/次日、时、分，确定后回调onSubmit(day, hour, minute)，day为0当日、1次日
 */
public class SelectTimePopWindow extends PopupWindow {

    private static final String[] DAYS = {"当日", "次日"};
    private LayoutPopSelectTimeBinding binding;
    private OnChoiceClickListener onChoiceClickListener;

    public interface OnChoiceClickListener {
        /**
         * day is 0 or 1, oh is the hour and om is the minute, all taken from the wheel indexes.
         */
        void onSubmit(int day, int oh, int om);

        void onCancel();
    }

    public SelectTimePopWindow(Context context) {
        super(context);
        binding = LayoutPopSelectTimeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes touch and key focus while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        binding.wvDay.setAdapter(new TextAdapter(DAYS.length, DAYS, 0));
        // 24 items padded to two digits; for example, 7 shows as 07.
        binding.wvTime.setAdapter(new TextAdapter(24, null, 2));
        binding.wvMimute.setAdapter(new TextAdapter(60, null, 2));

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, both buttons do nothing.
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onSubmit(binding.wvDay.getCurrentItem(), binding.wvTime.getCurrentItem(), binding.wvMimute.getCurrentItem());
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onCancel();
                }
            }
        });
    }

    public void setOnChoiceClickListener(OnChoiceClickListener onChoiceClickListener) {
        this.onChoiceClickListener = onChoiceClickListener;
    }

    /**
     * Items are the given texts, or the numbers 0..count-1 zero-padded to digits (e.g. "08").
     */
    private static class TextAdapter implements WheelAdapter {
        private final int count;
        private final String[] texts;
        private final int digits;

        TextAdapter(int count, String[] texts, int digits) {
            this.count = count;
            this.texts = texts;
            this.digits = digits;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        public String getItem(int index) {
            // For example, digits 2 builds the format %02d, so index 5 becomes 05.
            return texts != null ? texts[index] : String.format("%0" + digits + "d", index);
        }

        @Override
        public int getMaximumLength() {
            // Each day label is two characters long, hence 2 for text items.
            return texts != null ? 2 : digits;
        }
    }
}
