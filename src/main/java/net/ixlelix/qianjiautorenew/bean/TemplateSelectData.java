package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class TemplateSelectData {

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
            private String name;
            private String image;
            private String code_image;
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getCode_image() {
                return code_image;
            }

            public boolean isSelect() {
                return select;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setCode_image(String code_image) {
                this.code_image = code_image;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
