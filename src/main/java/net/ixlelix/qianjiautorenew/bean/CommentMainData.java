package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  评论列表中的主评论行（类型 1）
 */
public class CommentMainData implements MultiItemEntity {

    private String id;
    private String content;
    private String addTime;
    private String like;
    private boolean isLike;
    private boolean is_show;
    private boolean bg;
    private int count;
    private UserBean user;

    public String getId() {
        return id;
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

    public void setId(String id) {
        this.id = id;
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

    @Override
    public int getItemType() {
        return 1;
    }
}
