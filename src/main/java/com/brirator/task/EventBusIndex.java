/*
 * Precomputed EventBus subscriber index that lets the bus look up TaskManager's subscriber methods
 * from a static map instead of scanning the class by reflection. The static block registers one
 * SimpleSubscriberInfo listing each handler's method name, event type and thread mode, and
 * getSubscriberInfo answers lookups by exact class.
 */
package com.brirator.task;

import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.init.ReqInitEvent;
import com.brirator.core.common.event.login.ThirdAccountEvent;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;
import com.brirator.core.common.event.pay.CreateOrderEvent;
import com.brirator.core.common.event.pay.NotifyServerEvent;
import com.brirator.core.common.event.pay.QueryOrderEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index for {@link TaskManager}.
 */
public class EventBusIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    // The true argument tells EventBus to also check TaskManager's superclasses. Each name and
    // event class here must match a @Subscribe method in TaskManager, because the method is found
    // by that name and parameter type. All seven are delivered on the main thread.
    putIndex(new SimpleSubscriberInfo(com.brirator.task.TaskManager.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onLifecycleEvent", LifecycleEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onThirdLoginResultEvent", ThirdAccountResultEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onThirdAccountEvent", ThirdAccountEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onCreateOrderEvent", CreateOrderEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onQueryOrderEvent", QueryOrderEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onPayResultEvent", NotifyServerEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onInitEvent", ReqInitEvent.class, ThreadMode.MAIN),
    }));

  }

  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
