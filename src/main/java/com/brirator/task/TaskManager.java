/*
 * Central subscriber that routes SDK events to the init, login and pay tasks. Its private
 * constructor registers the singleton with SdkEventManager, so no handler runs until getInstance
 * has been called once. Each handler is indexed in EventBusIndex and is delivered on the main
 * thread. Guest login and logout are answered locally with synthesized results, while other
 * requests start network calls whose outcomes come back as separate result events.
 */
package com.brirator.task;

import com.brirator.core.common.constant.AccountStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.init.ReqInitEvent;
import com.brirator.core.common.event.login.ThirdAccountEvent;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;
import com.brirator.core.common.event.pay.CreateOrderEvent;
import com.brirator.core.common.event.pay.NotifyServerEvent;
import com.brirator.core.common.event.pay.QueryOrderEvent;
import com.brirator.task.constant.TaskConfig;
import com.brirator.task.entity.request.QueryOrderData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManager {

  private TaskManager() {
    // Registration happens inside the holder's class initialization, so it runs only once.
    SdkEventManager.register(this);
  }

  public static TaskManager getInstance() {
    return TaskManagerHolder.TASKMANAGER;
  }

  private static class TaskManagerHolder {

    private static TaskManager TASKMANAGER = new TaskManager();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLifecycleEvent(LifecycleEvent event) {
    LifecycleEventType lifecycleEventType = event.getLifecycleEventType();
    switch (lifecycleEventType) {
      // Only application creation configures TaskConfig from the Application; every other
      // lifecycle stage is ignored.
      case onApplicationCreate:
        TaskConfig.initConfig(event.getApplication());
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onThirdLoginResultEvent(ThirdAccountResultEvent thirdAccountResultEvent) {
    BaseResult baseResult = thirdAccountResultEvent.getRes();

    // Only an AUTHORIZED result is passed to LoginTask; every other status ends here.
    switch (AccountStatusCode.fromStatusCode(baseResult.getCode())) {

      case AUTHORIZED:
        LoginTask.getInstance().handleThirdPlatformLoginSuccess(thirdAccountResultEvent);
        break;

      default:
        break;
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onThirdAccountEvent(ThirdAccountEvent thirdAccountEvent) {
    // Events from non-guest platforms are ignored here.
    if (thirdAccountEvent.getPlatformDef() == PlatformDef.GUEST) {
      switch (thirdAccountEvent.getEventType()) {
        case LOGIN_REQ:
          // The guest LOGIN_RES posted here is itself a ThirdAccountResultEvent with AUTHORIZED
          // status. The bus therefore delivers it back to onThirdLoginResultEvent, which hands it
          // to LoginTask like any third-party login.
          SdkEventManager.postEvent(new ThirdAccountResultEvent.Builder(EventType.LOGIN_RES)
              .res(new BaseResult(AccountStatusCode.AUTHORIZED.getCode(),
                  AccountStatusCode.AUTHORIZED.getDes())).loginPlatform(PlatformDef.GUEST)
              .build());
          break;
        case LOGOUT_REQ:
          SdkEventManager.postEvent(new ThirdAccountResultEvent.Builder(EventType.LOGOUT_RES)
              .res(new BaseResult(AccountStatusCode.LOGOUT_SUCCESS.getCode(),
                  AccountStatusCode.LOGOUT_SUCCESS.getDes())).loginPlatform(PlatformDef.GUEST)
              .build());
          break;
        default:
          break;
      }
    }
  }

  /**
   * 充值，创建订单
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCreateOrderEvent(CreateOrderEvent createOrderEvent) {
    PayTask.getInstance().postCreateOrderData(createOrderEvent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onQueryOrderEvent(QueryOrderEvent<QueryOrderData> queryOrderEvent) {
    // Any event type other than QUERY_ORDER_REQ is ignored.
    if (EventType.QUERY_ORDER_REQ.equals(queryOrderEvent.getEventType())) {
      PayTask.getInstance().postQueryOrderData(queryOrderEvent.getData());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPayResultEvent(NotifyServerEvent notifyServerEvent) {
    PayTask.getInstance().postPayNotifyData(notifyServerEvent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onInitEvent(ReqInitEvent reqInitEvent) {
    // Repeated init events while a request is in flight are dropped inside InitTask.
    InitTask.getInstance().postInitData();
  }

}
