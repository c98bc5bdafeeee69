/*
 * Lists the quick operations on a message: none, revoke and replace.
 */
package com.im.imsdk.enums;

public enum SGIMQuickOprType {

    SGIMQuickOprTypeNone,            // 无操作
    SGIMQuickOprTypeRevoke,          // 撤回
    SGIMQuickOprTypeReplace          // 替换

}
