package net.ixlelix.qianjiautorenew.bean;

// One choice of the activation-code count grid.
public class KeyNumData {

    private String text;
    private boolean select;

    public KeyNumData(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
