package com.brirator.core.common.constant;

/**
 * Application and game Activity callbacks passed on as LifecycleEvent.
 */
public enum LifecycleEventType {
    onApplicationCreate,
    onGameActivityCreate,
    onGameActivityStart,
    onGameActivityResume,
    onGameActivityDestroy,
    onGameActivityResult
}
