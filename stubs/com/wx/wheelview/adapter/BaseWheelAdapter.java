// Stand-in for WheelView 1.3.x (not served): list adapter of a WheelView; subclasses make the row views.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = null;

    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        if (parent instanceof WheelView) {
            ((WheelView<?>) parent).styleItem(view, position);
        }
        return view;
    }
}
