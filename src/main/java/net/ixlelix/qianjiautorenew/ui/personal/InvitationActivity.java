package net.ixlelix.qianjiautorenew.ui.personal;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.InvitationAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;

/**
 * 好友邀请：邀请函
 */
public class InvitationActivity extends BaseActivity {

    private TextView titleText;
    private RecyclerView invitationRecycler;
    private List<Integer> invitations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        invitationRecycler = findViewById(R.id.rv_content);
        titleText.setText("好友邀请");
    }

    @Override
    protected void initData() {
        invitations.add(R.mipmap.invitation_1);
        invitations.add(R.mipmap.invitation_2);
        invitations.add(R.mipmap.invitation_3);
        invitationRecycler.setLayoutManager(new LinearLayoutManager(activity));
        invitationRecycler.setAdapter(new InvitationAdapter(invitations));
    }
}
