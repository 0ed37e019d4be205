package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  活动列表数据
 */
public class ActivityData {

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

        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private int type;
            private String title;
            private String publisher;
            private String avatar;
            private String banner;
            private String countdown;
            private String add_time;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getBanner() {
                return banner;
            }

            public String getCountdown() {
                return countdown;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
