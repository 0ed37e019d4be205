package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class RemarksData {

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

        private List<RemarksBean> remarks;
        private UserBean user;

        public List<RemarksBean> getRemarks() {
            return remarks;
        }

        public UserBean getUser() {
            return user;
        }

        public void setRemarks(List<RemarksBean> remarks) {
            this.remarks = remarks;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class RemarksBean {

            private String add_time;
            private String content;
            private String type;
            private String img;

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        public static class UserBean {

            private String username;
            private String tel;
            private String img;
            private int type;
            private int up_id;
            private String up_name;
            private int one_id;
            private String one_name;
            private String one_title;
            private int two_id;
            private String two_name;
            private String two_title;
            private int three_id;
            private String three_name;
            private String three_title;

            public String getUsername() {
                return username;
            }

            public String getTel() {
                return tel;
            }

            public String getImg() {
                return img;
            }

            public int getType() {
                return type;
            }

            public int getUp_id() {
                return up_id;
            }

            public String getUp_name() {
                return up_name;
            }

            public int getOne_id() {
                return one_id;
            }

            public String getOne_name() {
                return one_name;
            }

            public String getOne_title() {
                return one_title;
            }

            public int getTwo_id() {
                return two_id;
            }

            public String getTwo_name() {
                return two_name;
            }

            public String getTwo_title() {
                return two_title;
            }

            public int getThree_id() {
                return three_id;
            }

            public String getThree_name() {
                return three_name;
            }

            public String getThree_title() {
                return three_title;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUp_id(int up_id) {
                this.up_id = up_id;
            }

            public void setUp_name(String up_name) {
                this.up_name = up_name;
            }

            public void setOne_id(int one_id) {
                this.one_id = one_id;
            }

            public void setOne_name(String one_name) {
                this.one_name = one_name;
            }

            public void setOne_title(String one_title) {
                this.one_title = one_title;
            }

            public void setTwo_id(int two_id) {
                this.two_id = two_id;
            }

            public void setTwo_name(String two_name) {
                this.two_name = two_name;
            }

            public void setTwo_title(String two_title) {
                this.two_title = two_title;
            }

            public void setThree_id(int three_id) {
                this.three_id = three_id;
            }

            public void setThree_name(String three_name) {
                this.three_name = three_name;
            }

            public void setThree_title(String three_title) {
                this.three_title = three_title;
            }
        }
    }
}
