// Stand-in for JPush's CmdMessage (cn.jiguang.sdk:jpush, not served): a command result.
package cn.jpush.android.api;

public class CmdMessage {
}
