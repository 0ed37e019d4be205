// Stand-in for WheelView 1.3.x (not served): a ListView whose selected row (tapped, scrolled to the top, or set) is highlighted.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList;
    private int mSelection;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && mSelection != getFirstVisiblePosition()) {
                    mSelection = getFirstVisiblePosition();
                    if (mWheelAdapter != null) {
                        mWheelAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        if (mWheelAdapter != null) {
            mWheelAdapter.notifyDataSetChanged();
        }
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        if (mList != null) {
            adapter.setData(mList);
        }
        super.setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        mList = list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(list);
        }
    }

    @Override
    public void setSelection(int selection) {
        mSelection = selection;
        super.setSelection(selection);
        if (mWheelAdapter != null) {
            mWheelAdapter.notifyDataSetChanged();
        }
    }

    public int getCurrentPosition() {
        return mSelection;
    }

    public T getSelectionItem() {
        if (mList == null || mSelection < 0 || mSelection >= mList.size()) {
            return null;
        }
        return mList.get(mSelection);
    }

    /** Colours the row's text by the style; called by BaseWheelAdapter for each row it makes. */
    public void styleItem(View itemView, int position) {
        TextView textView = findTextView(itemView);
        if (textView == null) {
            return;
        }
        int color = position == mSelection ? mStyle.selectedTextColor : mStyle.textColor;
        if (color != -1) {
            textView.setTextColor(color);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class WheelViewStyle {
        /** -1: leave the row's own colour */
        public int textColor = -1;
        public int selectedTextColor = -1;
    }
}
