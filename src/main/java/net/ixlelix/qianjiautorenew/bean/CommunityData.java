package net.ixlelix.qianjiautorenew.bean;

/**
 *  社区列表项
 */
public class CommunityData {

    private int id;
    private boolean like;

    public int getId() {
        return id;
    }

    public boolean isLike() {
        return like;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
