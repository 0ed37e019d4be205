package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  首页轮播图与公告
 */
public class BannersData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BannersBean> banners;
        private List<PlacardBean> placard;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<PlacardBean> getPlacard() {
            return placard;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public void setPlacard(List<PlacardBean> placard) {
            this.placard = placard;
        }

        public static class BannersBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        public static class PlacardBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
