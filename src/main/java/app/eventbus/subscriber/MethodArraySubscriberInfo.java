/*
 * Subscriber description built from a fixed array of SubscriberMethodInfo entries, with no parent
 * description, that resolves each entry to a SubscriberMethod when asked.
 */
package app.eventbus.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

public class MethodArraySubscriberInfo extends AbstractSubscriberInfo {
    public final SubscriberMethodInfo[] subscriberMethodInfos;

    public MethodArraySubscriberInfo(Class subscriberClass, boolean checkSuperclass, SubscriberMethodInfo[] subscriberMethodInfos) {
        super(subscriberClass, null, checkSuperclass);
        this.subscriberMethodInfos = subscriberMethodInfos;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // A new array is built on every call, one SubscriberMethod per entry in the same order, so
        // the reflective lookup is repeated each time; an empty array yields an empty result.
        int length = subscriberMethodInfos.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            SubscriberMethodInfo info = subscriberMethodInfos[i];
            methods[i] = createSubscriberMethod(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return methods;
    }
}
