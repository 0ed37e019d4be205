package net.ixlelix.qianjiautorenew.ui.personal.partner;

/**
 * 一级用户：直接推荐的用户
 */
public class PartnerClientsOneActivity extends PartnerClientsActivity {

    @Override
    protected int isOwn() {
        return 1;
    }

    @Override
    protected String title() {
        return "一级用户";
    }
}
