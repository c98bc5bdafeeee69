/*
 * Lookup from a subscriber class to its SubscriberInfo description.
 */
package app.eventbus.subscriber;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
