/*
 * Holds a withdrawal-record response: a code and message wrapping a DataBean with a count and a
 * list of ListBean entries. Gson fills each field from the JSON key with the same name, so names
 * such as add_time must match the server keys exactly. A missing key leaves strings and lists null
 * and numbers 0.
 */
package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  提现记录数据
 */
public class WithdrawalRecordData {

    private int code;
    private String msg;
    /**
     * Null if the response carries no data object.
     */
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

        /**
         * Stored as its own value and not derived from list, so nothing here keeps it equal to
         * list.size().
         */
        private int count;
        /**
         * Null, not empty, when the JSON has no list key, so callers that iterate it must check it
         * first.
         */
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
            /**
             * Held as an int, so the JSON value must fit in 32 bits.
             */
            private int add_time;
            private int type;
            /**
             * get_integral is an int while then_integral is a String, so the two cannot be
             * compared without parsing the string first.
             */
            private int get_integral;
            private String then_integral;
            private int process;
            private int state;
            /**
             * Text supplied by the server alongside the numeric state. This class does not derive
             * either one from the other.
             */
            private String statusName;

            public int getId() {
                return id;
            }

            public int getAdd_time() {
                return add_time;
            }

            public int getType() {
                return type;
            }

            public int getGet_integral() {
                return get_integral;
            }

            public String getThen_integral() {
                return then_integral;
            }

            public int getProcess() {
                return process;
            }

            public int getState() {
                return state;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setAdd_time(int add_time) {
                this.add_time = add_time;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setGet_integral(int get_integral) {
                this.get_integral = get_integral;
            }

            public void setThen_integral(String then_integral) {
                this.then_integral = then_integral;
            }

            public void setProcess(int process) {
                this.process = process;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }
    }
}
