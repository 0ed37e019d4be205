package net.ixlelix.qianjiautorenew.bean;

// EventBus event: the main tab to mark now and switch to when the main screen resumes.
public class HomeImgPosition {

    private int position;

    public HomeImgPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
