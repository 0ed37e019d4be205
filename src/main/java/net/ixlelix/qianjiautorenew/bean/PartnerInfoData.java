/*
 * Holds a code, a message and one DataBean with a name and five numeric counters, exposed through
 * plain accessors only. Nothing is derived or checked, and unset fields keep Java defaults: null
 * for name and data, 0 for numbers.
 */
package net.ixlelix.qianjiautorenew.bean;

public class PartnerInfoData {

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
     * Mixes float and int counters: allintegral and integral are float, while cashintegral,
     * activation and useactivation are int, so a caller with a fractional value must convert it
     * before calling an int setter. No check ties integral to allintegral or useactivation to
     * activation.
     */
    public static class DataBean {

        private String name;
        private float allintegral;
        private float integral;
        private int cashintegral;
        private int activation;
        private int useactivation;

        public String getName() {
            return name;
        }

        public float getAllintegral() {
            return allintegral;
        }

        public float getIntegral() {
            return integral;
        }

        public int getCashintegral() {
            return cashintegral;
        }

        public int getActivation() {
            return activation;
        }

        public int getUseactivation() {
            return useactivation;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAllintegral(float allintegral) {
            this.allintegral = allintegral;
        }

        public void setIntegral(float integral) {
            this.integral = integral;
        }

        public void setCashintegral(int cashintegral) {
            this.cashintegral = cashintegral;
        }

        public void setActivation(int activation) {
            this.activation = activation;
        }

        public void setUseactivation(int useactivation) {
            this.useactivation = useactivation;
        }
    }
}
