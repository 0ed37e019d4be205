package net.ixlelix.qianjiautorenew.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.base.BaseFragment;

public class PointTransferOutFragment extends BaseFragment {
    @BindView(R.id.rv_context)
    RecyclerView rv_context;

    public static PointTransferOutFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("PointTransferOutFragment", index);
        PointTransferOutFragment fragment = new PointTransferOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pointtransferout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
