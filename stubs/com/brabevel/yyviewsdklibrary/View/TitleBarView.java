// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary), which no registry serves:
// a title bar of a back icon, a title and a menu word, in that order.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    private final ImageView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#438EDB"));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);
        mBack = new ImageView(context);
        mBack.setImageResource(R.drawable.title_back);
        mBack.setPadding(size / 4, size / 4, size / 4, size / 4);
        addView(mBack, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMenu = new TextView(context);
        mMenu.setTextColor(Color.WHITE);
        mMenu.setPadding(size / 4, 0, size / 4, 0);
        addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mTitle.setText(a.getString(R.styleable.TitleBarView_barTitle));
        mMenu.setText(a.getString(R.styleable.TitleBarView_barMenu));
        a.recycle();
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onMenuClick(v);
            }
        });
    }

    public void setImgBack(int resId) {
        mBack.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMenu(String menu) {
        mMenu.setText(menu);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
