// Stand-in for JPush's JPushMessage (cn.jiguang.sdk:jpush, not served): a tag or alias result.
package cn.jpush.android.api;

public class JPushMessage {
}
