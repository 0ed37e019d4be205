/*
 * Supplies wheel-view rows, each showing one string from the base adapter's mList in an
 * item_spanner layout, and reuses recycled views through a holder stored as the view's tag.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;

public class StringArrayAdapter extends com.wx.wheelview.adapter.BaseWheelAdapter<String> {
    //构造方法
    private Context context;
    public StringArrayAdapter(Context context){
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled; storing its holder as the tag lets a
        // reused view skip findViewById.
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spanner, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.title);
            //为view设置标签
            convertView.setTag(viewHolder);
        }else{
            //取出holder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(mList.get(position));
        return convertView;

    }
    /**
     * Caches the title TextView of one inflated row.
     */
    static class ViewHolder {
        TextView textView;
    }
}
