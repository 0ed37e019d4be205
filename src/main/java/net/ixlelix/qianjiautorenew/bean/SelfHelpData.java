/*
 * Holds a code, a message and a list of titled groups, each holding a list of ContentBean rows.
 * ContentBean.clone turns one row into a SelfHelpListData, the flatter list-item object with a
 * boolean selection flag, so data moves from this nested response into list items one row at a
 * time. A null data or content list is returned as null, not as an empty list.
 */
package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class SelfHelpData {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One titled group. Its content list is stored and returned as the same reference, so changes
     * made through getContent() show up in the group.
     */
    public static class DataBean {

        private String title;
        private List<ContentBean> content;

        public String getTitle() {
            return title;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One row. yewu, number and is_xuan are ints and jiage is a float, matching the int and
         * float parameters that SelfHelpListData's constructor takes.
         */
        public static class ContentBean {

            private int id;
            private String gongsiming;
            private String domain;
            private int yewu;
            private String daoqishijian;
            private String crm_id;
            private String danhao;
            private int number;
            private int is_xuan;
            private float jiage;
            private String crm_xufeijiage;

            public int getId() {
                return id;
            }

            public String getGongsiming() {
                return gongsiming;
            }

            public String getDomain() {
                return domain;
            }

            public int getYewu() {
                return yewu;
            }

            public String getDaoqishijian() {
                return daoqishijian;
            }

            public String getCrm_id() {
                return crm_id;
            }

            public String getDanhao() {
                return danhao;
            }

            public int getNumber() {
                return number;
            }

            public int getIs_xuan() {
                return is_xuan;
            }

            public float getJiage() {
                return jiage;
            }

            public String getCrm_xufeijiage() {
                return crm_xufeijiage;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGongsiming(String gongsiming) {
                this.gongsiming = gongsiming;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setYewu(int yewu) {
                this.yewu = yewu;
            }

            public void setDaoqishijian(String daoqishijian) {
                this.daoqishijian = daoqishijian;
            }

            public void setCrm_id(String crm_id) {
                this.crm_id = crm_id;
            }

            public void setDanhao(String danhao) {
                this.danhao = danhao;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setIs_xuan(int is_xuan) {
                this.is_xuan = is_xuan;
            }

            public void setJiage(float jiage) {
                this.jiage = jiage;
            }

            public void setCrm_xufeijiage(String crm_xufeijiage) {
                this.crm_xufeijiage = crm_xufeijiage;
            }

            // Converts to a list item; is_xuan == 1 marks it as selected
            @Override
            public SelfHelpListData clone(){
                // Maps gongsiming to companyName, yewu to businessType, domain to content, jiage
                // to money, daoqishijian to time, crm_id to crmId and number to num; danhao and
                // crm_xufeijiage are not carried over. Only an is_xuan of exactly 1 gives true, so
                // 0, 2 or -1 all give false. It does not call super.clone, so no Cloneable check
                // applies, and it returns a new object of a different type.
                return new SelfHelpListData(id,gongsiming,yewu,domain,jiage,daoqishijian,crm_id,number,is_xuan==1);
            }
        }
    }
}
