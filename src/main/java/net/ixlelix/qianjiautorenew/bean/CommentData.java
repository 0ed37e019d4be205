package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  评论列表
 */
public class CommentData {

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

        private int count;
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

            private String id;
            private String content;
            private String addTime;
            private String like;
            private boolean isLike;
            private boolean is_show;
            private UserBean user;
            private List<ReplyBean> reply;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getLike() {
                return like;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public boolean isIs_show() {
                return is_show;
            }

            public UserBean getUser() {
                return user;
            }

            public List<ReplyBean> getReply() {
                return reply;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setIs_show(boolean is_show) {
                this.is_show = is_show;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setReply(List<ReplyBean> reply) {
                this.reply = reply;
            }

            public CommentMainData clone() {
                CommentMainData main = new CommentMainData();
                main.setId(id);
                main.setContent(content);
                main.setAddTime(addTime);
                main.setLike(like);
                main.setLike(isLike);
                main.setIs_show(is_show);
                main.setUser(user);
                return main;
            }

            public static class ReplyBean {

                private String id;
                private String content;
                private String addTime;
                private String like;
                private boolean isLike;
                private boolean is_show;
                private UserBean user;
                private UserBean be_user;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public String getAddTime() {
                    return addTime;
                }

                public String getLike() {
                    return like;
                }

                public boolean isIsLike() {
                    return isLike;
                }

                public boolean isIs_show() {
                    return is_show;
                }

                public UserBean getUser() {
                    return user;
                }

                public UserBean getBe_user() {
                    return be_user;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setAddTime(String addTime) {
                    this.addTime = addTime;
                }

                public void setLike(String like) {
                    this.like = like;
                }

                public void setIsLike(boolean isLike) {
                    this.isLike = isLike;
                }

                public void setIs_show(boolean is_show) {
                    this.is_show = is_show;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public void setBe_user(UserBean be_user) {
                    this.be_user = be_user;
                }

                public CommentListData clone() {
                    CommentListData reply = new CommentListData();
                    reply.setId(id);
                    reply.setContent(content);
                    reply.setAddTime(addTime);
                    reply.setLike(like);
                    reply.setLike(isLike);
                    reply.setIs_show(is_show);
                    reply.setUser(user);
                    reply.setBe_user(be_user);
                    return reply;
                }
            }
        }
    }
}
