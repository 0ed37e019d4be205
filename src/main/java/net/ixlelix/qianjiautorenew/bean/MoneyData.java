/*
 * Wraps a code, a message and a DataBean of seven float amounts, and only stores and returns them.
 * Unset amounts read as 0.0f and an unset data object as null.
 */
package net.ixlelix.qianjiautorenew.bean;

public class MoneyData {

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
     * Holds totals for money, integral and bonus, plus used and not-used splits for integral and
     * bonus. No code here checks that the parts add up: a record with integral 10, use_integral 4
     * and not_integral 3 is kept as it is.
     */
    public static class DataBean {

        /**
         * Amounts are float, so a value such as 0.1 is stored as the nearest float rather than
         * exactly.
         */
        private float money;
        private float integral;
        private float bonus;
        private float use_integral;
        private float not_integral;
        private float use_bonus;
        private float not_bonus;

        public float getMoney() {
            return money;
        }

        public float getIntegral() {
            return integral;
        }

        public float getBonus() {
            return bonus;
        }

        public float getUse_integral() {
            return use_integral;
        }

        public float getNot_integral() {
            return not_integral;
        }

        public float getUse_bonus() {
            return use_bonus;
        }

        public float getNot_bonus() {
            return not_bonus;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setIntegral(float integral) {
            this.integral = integral;
        }

        public void setBonus(float bonus) {
            this.bonus = bonus;
        }

        public void setUse_integral(float use_integral) {
            this.use_integral = use_integral;
        }

        public void setNot_integral(float not_integral) {
            this.not_integral = not_integral;
        }

        public void setUse_bonus(float use_bonus) {
            this.use_bonus = use_bonus;
        }

        public void setNot_bonus(float not_bonus) {
            this.not_bonus = not_bonus;
        }
    }
}
