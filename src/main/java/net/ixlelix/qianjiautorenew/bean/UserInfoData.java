/*
 * Wraps a code, a message and a DataBean with one user's profile, location, balance and account
 * flags, offering plain accessors with no checks or derived values. Unset fields keep Java
 * defaults, so a missing data object comes back as null and unset flags read as 0 or false.
 */
package net.ixlelix.qianjiautorenew.bean;

public class UserInfoData {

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

    /**
     * Location is stored twice per level (province, city, area), as an int code and a name string,
     * and the class never checks that a code and its name agree.
     */
    public static class DataBean {

        private String username;
        private String img;
        /**
         * tel is a long, so it holds only digits, with no leading zeros, spaces or plus sign; a
         * number written as 0123 would be stored as 123.
         */
        private long tel;
        /**
         * identity is paired with identity_name in the same way the location codes are paired with
         * their names.
         */
        private int identity;
        private String identity_name;
        private int city;
        private String city_name;
        private int area;
        private String area_name;
        /**
         * integral and next_num are ints while money is a String, so comparing balance with points
         * requires the caller to parse money first.
         */
        private int integral;
        private int next_num;
        private String money;
        /**
         * alipay, wechat, binding and isPay are booleans, while is_card, sign and is_enter are
         * ints. The int flags can hold values other than 0 and 1, and their meaning is left to the
         * caller.
         */
        private boolean alipay;
        private boolean wechat;
        private boolean binding;
        private int province;
        private String province_name;
        private boolean isPay;
        private int is_card;
        private int sign;
        private int is_enter;
        private int id;

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public long getTel() {
            return tel;
        }

        public int getIdentity() {
            return identity;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public int getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getArea() {
            return area;
        }

        public String getArea_name() {
            return area_name;
        }

        public int getIntegral() {
            return integral;
        }

        public int getNext_num() {
            return next_num;
        }

        /**
         * Returns the balance as text; null here means the value was never set.
         */
        public String getMoney() {
            return money;
        }

        public boolean isAlipay() {
            return alipay;
        }

        public boolean isWechat() {
            return wechat;
        }

        public boolean isBinding() {
            return binding;
        }

        public int getProvince() {
            return province;
        }

        public String getProvince_name() {
            return province_name;
        }

        /**
         * The boolean field isPay gets the accessor names isIsPay and setIsPay rather than isPay
         * and setPay.
         */
        public boolean isIsPay() {
            return isPay;
        }

        public int getIs_card() {
            return is_card;
        }

        public int getSign() {
            return sign;
        }

        public int getIs_enter() {
            return is_enter;
        }

        public int getId() {
            return id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTel(long tel) {
            this.tel = tel;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setIdentity_name(String identity_name) {
            this.identity_name = identity_name;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setNext_num(int next_num) {
            this.next_num = next_num;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setAlipay(boolean alipay) {
            this.alipay = alipay;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public void setBinding(boolean binding) {
            this.binding = binding;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setIsPay(boolean isPay) {
            this.isPay = isPay;
        }

        public void setIs_card(int is_card) {
            this.is_card = is_card;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setIs_enter(int is_enter) {
            this.is_enter = is_enter;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
