package net.ixlelix.qianjiautorenew.bean;

public class UserBean {

    private String username;
    private String img;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
