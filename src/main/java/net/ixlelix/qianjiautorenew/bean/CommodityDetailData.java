package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  商品详情
 */
public class CommodityDetailData {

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

        private int type;
        private String title;
        private String content;
        private String imageUrl;
        private float money;
        private int sell_out;
        private NormsBean norms;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public float getMoney() {
            return money;
        }

        public int getSell_out() {
            return sell_out;
        }

        public NormsBean getNorms() {
            return norms;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setSell_out(int sell_out) {
            this.sell_out = sell_out;
        }

        public void setNorms(NormsBean norms) {
            this.norms = norms;
        }

        public static class NormsBean {

            private List<ListBean> diannao;
            private List<ListBean> shouji;
            private List<ListBean> sanwang;

            public List<ListBean> getDiannao() {
                return diannao;
            }

            public List<ListBean> getShouji() {
                return shouji;
            }

            public List<ListBean> getSanwang() {
                return sanwang;
            }

            public void setDiannao(List<ListBean> diannao) {
                this.diannao = diannao;
            }

            public void setShouji(List<ListBean> shouji) {
                this.shouji = shouji;
            }

            public void setSanwang(List<ListBean> sanwang) {
                this.sanwang = sanwang;
            }

            public static class ListBean {

                private int years;
                private float money;

                public int getYears() {
                    return years;
                }

                public float getMoney() {
                    return money;
                }

                public void setYears(int years) {
                    this.years = years;
                }

                public void setMoney(float money) {
                    this.money = money;
                }
            }
        }
    }
}
