/*
 * Adds no behavior of its own and inherits everything from JCommonService.
 */
package net.ixlelix.qianjiautorenew.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
