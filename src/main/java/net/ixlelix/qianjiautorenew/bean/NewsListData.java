package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class NewsListData {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int count;

        public List<ListBean> getList() {
            return list;
        }

        public int getCount() {
            return count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String time;
            private String publisher;
            private String avatar;
            private String imageUrl;
            private int number;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getNumber() {
                return number;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
