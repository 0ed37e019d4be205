package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  评论列表中的回复行（类型 2）
 */
public class CommentListData implements MultiItemEntity {

    private String id;
    private String main_id;
    private String content;
    private String addTime;
    private String like;
    private boolean isLike;
    private boolean is_show;
    private boolean bg;
    private int count;
    private UserBean user;
    private UserBean be_user;

    public String getId() {
        return id;
    }

    public String getMain_id() {
        return main_id;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getLike() {
        return like;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public boolean isBg() {
        return bg;
    }

    public int getCount() {
        return count;
    }

    public UserBean getUser() {
        return user;
    }

    public UserBean getBe_user() {
        return be_user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public void setBg(boolean bg) {
        this.bg = bg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setBe_user(UserBean be_user) {
        this.be_user = be_user;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
