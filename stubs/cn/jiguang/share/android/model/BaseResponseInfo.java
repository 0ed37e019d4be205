// Stand-in for JShare 1.x (not served): the data of an authorization answer.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
