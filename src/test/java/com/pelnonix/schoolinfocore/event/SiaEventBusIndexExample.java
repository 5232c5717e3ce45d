/*
 * Takes class names as arguments and handles them in order: a name the index has an entry for is
 * instantiated and registered as a subscriber, and any other name is instantiated and posted as an
 * event. Subscriber names must therefore come before the event names they should receive.
 */
package com.pelnonix.schoolinfocore.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfo;

public class SiaEventBusIndexExample {
    public static void main(String[] args) throws Exception {
        SiaEventBusIndex index = new SiaEventBusIndex();
        EventBus bus = EventBus.builder().addIndex(index).installDefaultEventBus();
        for (String name : args) {
            Class<?> type = Class.forName(name);
            SubscriberInfo info = index.getSubscriberInfo(type);
            if (info != null) {
                // Both branches need a no-argument constructor, otherwise reflection throws and
                // main stops at that argument.
                bus.register(type.getDeclaredConstructor().newInstance());
                System.out.println("registered " + name + ": " + info.getSubscriberMethods().length + " handlers");
            } else {
                boolean taken = bus.hasSubscriberForEvent(type);
                System.out.println("posting " + name + ": " + (taken ? "has a subscriber" : "no subscriber"));
                bus.post(type.getDeclaredConstructor().newInstance());
            }
        }
    }
}
