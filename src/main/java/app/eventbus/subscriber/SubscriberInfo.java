/*
 * Describes a subscriber class: its subscriber methods, an optional parent description and whether
 * to check superclasses.
 */
package app.eventbus.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();

    boolean shouldCheckSuperclass();
}
