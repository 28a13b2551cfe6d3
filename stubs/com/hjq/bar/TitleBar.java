// Stand-in for the title bar library, which no registry serves: back, title and right text over a line.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private static ITitleBarInitializer sInitializer = new LightBarInitializer();

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    /**
     * XML attributes are ignored here: `attrs` only reaches `super`, and the title and texts come
     * only from setters. The library's TitleBar reads its titles from those attributes.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(sInitializer.getBackgroundColor());
        LinearLayout row = new LinearLayout(context);
        mLeftView = addText(row, 0);
        mLeftView.setText("Back");
        mTitleView = addText(row, 1);
        mRightView = addText(row, 0);
        addView(row);
        mLineView = new View(context);
        mLineView.setBackgroundColor(sInitializer.getTextColor());
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private TextView addText(LinearLayout row, int weight) {
        TextView view = new TextView(getContext());
        view.setTextColor(sInitializer.getTextColor());
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        view.setOnClickListener(this);
        row.addView(view, new LinearLayout.LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public static void setDefaultInitializer(ITitleBarInitializer initializer) {
        sInitializer = initializer;
    }

    public void setTitle(int id) {
        mTitleView.setText(id);
    }

    public void setRightTitle(int id) {
        mRightView.setText(id);
    }

    public TextView getRightView() {
        return mRightView;
    }

    public void setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else {
            mListener.onRightClick(view);
        }
    }
}
