/*
 * Fragment that only inflates the fragment_empty layout; it finds no views and loads no data.
 */
package net.ixlelix.qianjiautorenew.fragment;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseFragment;

public class EmptyFragment extends BaseFragment {


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
