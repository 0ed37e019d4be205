package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  激活码或额度的发放记录
 */
public class DistributionRecordData {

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

        private int all;
        private int count;
        private List<ListBean> list;

        public int getAll() {
            return all;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String name;
            private String tel;
            private int num;
            private int use_num;
            private int not_use;
            private String add_time;
            private int is_recall;
            private String recall_time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public int getNum() {
                return num;
            }

            public int getUse_num() {
                return use_num;
            }

            public int getNot_use() {
                return not_use;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getIs_recall() {
                return is_recall;
            }

            public String getRecall_time() {
                return recall_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setUse_num(int use_num) {
                this.use_num = use_num;
            }

            public void setNot_use(int not_use) {
                this.not_use = not_use;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setIs_recall(int is_recall) {
                this.is_recall = is_recall;
            }

            public void setRecall_time(String recall_time) {
                this.recall_time = recall_time;
            }
        }
    }
}
