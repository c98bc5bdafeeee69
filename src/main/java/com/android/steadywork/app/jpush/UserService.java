/*
 * Subclass of the JPush common service that adds no behavior of its own.
 */
package com.android.steadywork.app.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {

}
