package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  登录设备列表
 */
public class DeviceList {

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

    public static class DataBean {

        private int id;
        private String device_name;

        public int getId() {
            return id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }
    }
}
