package com.brirator.core.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The one EventBus that joins the SDK modules. The generated indexes of task and googlepay are
 * added; any other subscriber is found by reflection.
 */
public class SdkEventManager {
    private static final EventBus EVENT_BUS = EventBus.builder()
            .addIndex(new com.brirator.task.EventBusIndex())
            .addIndex(new com.brirator.googlepay.EventBusIndex())
            .build();

    public static void register(Object subscriber) {
        EVENT_BUS.register(subscriber);
    }

    public static void postEvent(Object event) {
        EVENT_BUS.post(event);
    }
}
