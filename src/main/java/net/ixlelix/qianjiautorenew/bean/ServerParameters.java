/*
 * Wraps a code, a message and a DataBean describing one server record: hardware, network, access
 * and database details. Every field is a string except an integer id. The class has only
 * accessors, so it neither parses values such as port or ram nor checks that they are present.
 */
package net.ixlelix.qianjiautorenew.bean;

public class ServerParameters {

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
     * Numeric-looking values such as port, hd_size, ram and bandwidth are Strings, so a caller
     * that needs a number must parse them and handle a null or non-numeric value itself; for
     * example, Integer.parseInt on a null port throws NumberFormatException.
     */
    public static class DataBean {

        /**
         * id is the only int field, so an unset id reads 0 while every other unset field reads
         * null.
         */
        private int id;
        private String os;
        private String hd_type;
        private String port;
        private String hd_size;
        private String cpu;
        private String pwd;
        private String ram;
        private String bandwidth;
        /**
         * ip, port and domain_name are separate fields; nothing here combines them into an address
         * or checks that any of them is set.
         */
        private String ip;
        private String account_number;
        private String parser;
        /**
         * parser, db_name and in_key are free text here; this class does not limit their allowed
         * values.
         */
        private String db_name;
        private String in_key;
        private String domain_name;

        public int getId() {
            return id;
        }

        public String getOs() {
            return os;
        }

        public String getHd_type() {
            return hd_type;
        }

        public String getPort() {
            return port;
        }

        public String getHd_size() {
            return hd_size;
        }

        public String getCpu() {
            return cpu;
        }

        public String getPwd() {
            return pwd;
        }

        public String getRam() {
            return ram;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public String getIp() {
            return ip;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getParser() {
            return parser;
        }

        public String getDb_name() {
            return db_name;
        }

        public String getIn_key() {
            return in_key;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setHd_type(String hd_type) {
            this.hd_type = hd_type;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setHd_size(String hd_size) {
            this.hd_size = hd_size;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setRam(String ram) {
            this.ram = ram;
        }

        public void setBandwidth(String bandwidth) {
            this.bandwidth = bandwidth;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setParser(String parser) {
            this.parser = parser;
        }

        public void setDb_name(String db_name) {
            this.db_name = db_name;
        }

        public void setIn_key(String in_key) {
            this.in_key = in_key;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }
    }
}
