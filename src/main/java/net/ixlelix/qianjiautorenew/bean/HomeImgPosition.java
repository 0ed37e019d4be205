package net.ixlelix.qianjiautorenew.bean;

// EventBus event: the main tab to show.
public class HomeImgPosition {

    private int position;

    public HomeImgPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
