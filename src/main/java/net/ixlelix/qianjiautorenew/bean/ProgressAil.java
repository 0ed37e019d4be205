package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ProgressAil {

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

        private List<ProgressArrayBean> progressArray;
        private String company_name;
        private String address;
        private String tel;
        private String name;
        private String surname;

        public List<ProgressArrayBean> getProgressArray() {
            return progressArray;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public void setProgressArray(List<ProgressArrayBean> progressArray) {
            this.progressArray = progressArray;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public static class ProgressArrayBean implements MultiItemEntity {

            private int is_complete;
            private String img_url;
            private String title;
            private String date;
            private String user_name;

            public int getIs_complete() {
                return is_complete;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
