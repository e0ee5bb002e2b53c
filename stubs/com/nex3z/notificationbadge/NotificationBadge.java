// Stand-in for nex3z's NotificationBadge: a small red oval with a white number in a child TextView.
// The TextView is INVISIBLE while the number is 0; the animate flag is ignored (no animation).
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NotificationBadge extends FrameLayout {
    private final TextView textView;

    public NotificationBadge(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes are ignored; the library reads its badge background, max text length and
     * animation setting from them here.
     */
    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        int minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        int padding = minSize / 6;
        textView = new TextView(context);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(minSize);
        textView.setMinHeight(minSize);
        textView.setPadding(padding, 0, padding, 0);
        textView.setVisibility(View.INVISIBLE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setNumber(int number, boolean animate) {
        textView.setText(String.valueOf(number));
        textView.setVisibility(number == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public TextView getTextView() {
        return textView;
    }
}
