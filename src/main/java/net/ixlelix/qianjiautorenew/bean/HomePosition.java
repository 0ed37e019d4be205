package net.ixlelix.qianjiautorenew.bean;

// EventBus event: the main tab to switch to at once.
public class HomePosition {

    private int position;

    public HomePosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
