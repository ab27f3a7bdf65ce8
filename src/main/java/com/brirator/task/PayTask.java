/*
 * Turns the pay events into server requests and the replies back into result events. Each of the
 * three flows (create order, query order and payment notify) serializes its request to JSON and
 * posts it through OkHttpUtil. A transport failure or a null body is mapped to a synthesized
 * failure result, so each request ends in a result event on SdkEventManager. A reply whose code is
 * success but whose signature is not verified is downgraded to the matching FAIL_SIGNATURE_ERROR
 * status. Order creation writes the server's order id, goods id, amount and currency into the
 * caller's PaymentInfo, which is the same object later carried in CreateOrderResultEvent.
 */
package com.brirator.task;

import com.brirator.core.common.constant.CreateOrderStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.NotifyServerStatusCode;
import com.brirator.core.common.constant.QueryOrderStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.pay.CreateOrderEvent;
import com.brirator.core.common.event.pay.CreateOrderResultEvent;
import com.brirator.core.common.event.pay.NotifyServerEvent;
import com.brirator.core.common.event.pay.NotifyServerResultEvent;
import com.brirator.core.common.event.pay.QueryOrderResultEvent;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.common.util.http.OkHttpCallBack;
import com.brirator.core.common.util.http.OkHttpUtil;
import com.brirator.task.constant.TaskConfig;
import com.brirator.task.entity.request.CreateOrderData;
import com.brirator.task.entity.request.PayNotifyData;
import com.brirator.task.entity.request.QueryOrderData;
import com.brirator.task.entity.response.CreateOrderResult;
import com.brirator.task.entity.response.PayNotifyResult;
import com.brirator.task.entity.response.QueryOrderResultData;

public class PayTask {

  public static PayTask getInstance() {
    return PayTaskHolder.PAYTASK;
  }

  private static class PayTaskHolder {

    private static PayTask PAYTASK = new PayTask();
  }

  /**
   * Called from TaskManager's create-order handler; the outcome comes back only as a
   * CreateOrderResultEvent, not as a return value.
   */
  void postCreateOrderData(final CreateOrderEvent createOrderEvent) {
    // The event must carry both payment info and role info, since their fields are read directly
    // into the request body.
    int payChannelId = createOrderEvent.getPaymentInfo().getPayChannelId();
    RoleInfo roleInfo = createOrderEvent.getRoleInfo();
    final PaymentInfo paymentInfo = createOrderEvent.getPaymentInfo();

    CreateOrderData createOrderData = new CreateOrderData.Builder()
        .platformUId(roleInfo.getPlatformUId())
        .payChannelId(payChannelId)
        .productCode(paymentInfo.getProductCode())
        .serverId(roleInfo.getServerId())
        .serverName(roleInfo.getServerName())
        .roleId(roleInfo.getRoleId())
        .roleName(roleInfo.getRoleName())
        .gameOrderId(paymentInfo.getGameOrderId())
        .gameExt(paymentInfo.getGameExt())
        .amount(paymentInfo.getAmount())
        .currency(paymentInfo.getCurrency())
        .build();

    final String json = GsonUtil.getInstance().toJson(createOrderData);
    // The create-order URL is built from the BasicInfo singleton rather than from the request
    // object.
    final String requestUrl = TaskConfig
        .buildPayUrl(TaskConfig.URL_GOOGLE_CREATEORDER, BasicInfo.getInstance());
    OkHttpUtil.getInstance().postJsonData(requestUrl, json, new OkHttpCallBack<CreateOrderResult>() {

      @Override
      public void onFailure() {
        // A failed request is reported with code -1 and an empty message, and it carries the
        // requested product code.
        CreateOrderResult result = new CreateOrderResult();
        result.setRes(new BaseResult(-1, ""));
        result.setProductCode(createOrderEvent.getPaymentInfo().getProductCode());
        handleCreateOrderResult(result, createOrderEvent);
      }

      @Override
      public void onResponse(CreateOrderResult result) {
        if (result == null) {
          onFailure();
          return;
        }
        // The product code in the reply is always replaced by the one that was requested.
        result.setProductCode(createOrderEvent.getPaymentInfo().getProductCode());
        // Server values are copied only for a verified success, so failed orders keep the
        // requested data. handleCreateOrderResult repeats the copy on success.
        if (CreateOrderStatusCode.SUCCESS.getCode() == result.getRes().getCode() && result.isVerified()) {
          paymentInfo.setPlatformOrderId(result.getPlatformOrderId());
          paymentInfo.setGoodsId(result.getGoodsId());
          paymentInfo.setAmount(result.getAmount());
          paymentInfo.setCurrency(result.getCurrency());
        }
        handleCreateOrderResult(result, createOrderEvent);
      }
    }, CreateOrderResult.class);
  }

  void postQueryOrderData(QueryOrderData queryOrderData) {

    final String json = GsonUtil.getInstance().toJson(queryOrderData);
    final String requestUrl = TaskConfig
        .buildPayUrl(TaskConfig.URL_QUERY_ORDER, queryOrderData.getBasicInfo());
    OkHttpUtil.getInstance().postJsonData(requestUrl, json, new OkHttpCallBack<QueryOrderResultData>() {

      @Override
      public void onFailure() {
        // A failed query yields a result whose only content is the FAIL status; no order data is
        // set.
        BaseResult failRes = new BaseResult(QueryOrderStatusCode.FAIL.getCode(),
            QueryOrderStatusCode.FAIL.getDes());
        QueryOrderResultData resultData = new QueryOrderResultData();
        resultData.setRes(failRes);
        handleQueryOrderResult(resultData);
      }

      @Override
      public void onResponse(QueryOrderResultData result) {
        if (result == null) {
          onFailure();
          return;
        }
        // An unverified success is rewritten in place on the response's BaseResult before it is
        // handed on.
        if (QueryOrderStatusCode.SUCCESS.getCode() == result.getRes().getCode() && !result
            .isVerified()) {
          BaseResult response = result.getRes();
          response.setCode(QueryOrderStatusCode.FAIL_SIGNATURE_ERROR.getCode());
          response.setMsg(QueryOrderStatusCode.FAIL_SIGNATURE_ERROR.getDes());
        }
        handleQueryOrderResult(result);
      }
    }, QueryOrderResultData.class);
  }


  private void handleCreateOrderResult(CreateOrderResult createOrderResult,
      CreateOrderEvent createOrderEvent){
    // This downgrade also covers results arriving from onResponse, so an unverified success is
    // reported as FAIL_SIGNATURE_ERROR and skips the write-back below.
    if (CreateOrderStatusCode.SUCCESS.getCode() == createOrderResult.getRes().getCode() && !createOrderResult.isVerified()) {
      createOrderResult.getRes().setCode(CreateOrderStatusCode.FAIL_SIGNATURE_ERROR.getCode());
      createOrderResult.getRes().setMsg(CreateOrderStatusCode.FAIL_SIGNATURE_ERROR.getDes());
    }

    // Only a success writes the server's order id, goods id, amount and currency into the event's
    // PaymentInfo. Both branches then post a result event built from the same res, activity, role
    // info and payment info.
    if (createOrderResult.getRes().getCode() == CreateOrderStatusCode.SUCCESS.getCode()) {
      PaymentInfo paymentInfo = createOrderEvent.getPaymentInfo();
      paymentInfo.setPlatformOrderId(createOrderResult.getPlatformOrderId());
      paymentInfo.setGoodsId(createOrderResult.getGoodsId());
      paymentInfo.setAmount(createOrderResult.getAmount());
      paymentInfo.setCurrency(createOrderResult.getCurrency());

      CreateOrderResultEvent resultEvent = new CreateOrderResultEvent.Builder()
          .res(createOrderResult.getRes())
          .activity(createOrderEvent.getActivity())
          .roleInfo(createOrderEvent.getRoleInfo())
          .paymentInfo(createOrderEvent.getPaymentInfo())
          .build();
      SdkEventManager.postEvent(resultEvent);
    } else {
      CreateOrderResultEvent resultEvent = new CreateOrderResultEvent.Builder()
          .res(createOrderResult.getRes())
          .activity(createOrderEvent.getActivity())
          .roleInfo(createOrderEvent.getRoleInfo())
          .paymentInfo(createOrderEvent.getPaymentInfo())
          .build();
      SdkEventManager.postEvent(resultEvent);
    }
  }

  private void handleQueryOrderResult(QueryOrderResultData queryOrderResultData){
    // The event carries both the status and the whole response object, so order details are read
    // from the data.
    QueryOrderResultEvent resultEvent = new QueryOrderResultEvent(EventType.QUERY_ORDER_RES);
    resultEvent.setRes(queryOrderResultData.getRes());
    resultEvent.setData(queryOrderResultData);
    SdkEventManager.postEvent(resultEvent);
  }

  /**
   * Notifies the server of a payment result; only pay channels 101 and 103 have a verify url.
   */
  void postPayNotifyData(NotifyServerEvent notifyServerEvent) {
    int payChannelId = notifyServerEvent.getPaymentInfo().getPayChannelId();
    String url = "";
    if (101 == payChannelId) {
      url = TaskConfig.buildPayUrl(TaskConfig.URL_GOOGLE_NOTIFY,
          BasicInfo.getInstance());
    } else if (103 == payChannelId) {
      url = TaskConfig
          .buildPayUrl(TaskConfig.URL_ONE_NOTIFY, BasicInfo.getInstance());
    }
    // getData must hold a PayNotifyData, or this cast throws before any request is sent. The same
    // object is serialized as the request body.
    PayNotifyData data = (PayNotifyData) notifyServerEvent.getData();
    final String json = GsonUtil.getInstance().toJson(data);
    OkHttpUtil.getInstance().postJsonData(url, json, new OkHttpCallBack<PayNotifyResult>() {
      @Override
      public void onFailure() {
        // Failure is placed directly in notifyServerResult, which is the field that
        // handlePayNotifyResult reads.
        PayNotifyResult result = new PayNotifyResult.Builder()
            .notifyServerResult(
                new BaseResult(NotifyServerStatusCode.FAIL.getCode(),
                    NotifyServerStatusCode.FAIL.getDes())).build();
        handlePayNotifyResult(result,notifyServerEvent);
      }

      @Override
      public void onResponse(PayNotifyResult result) {
        if (result == null) {
          onFailure();
          return;
        }
        // Every reply path fills notifyServerResult: a signature error for an unverified success,
        // and otherwise the server's res unchanged.
        if (NotifyServerStatusCode.SUCCESS.getCode() == result.getRes().getCode()
            && !result.isVerified()) {
          result.setNotifyServerResult(new BaseResult(
              NotifyServerStatusCode.FAIL_SIGNATURE_ERROR.getCode(),
              NotifyServerStatusCode.FAIL_SIGNATURE_ERROR.getDes()));
        } else {
          result.setNotifyServerResult(result.getRes());
        }
        handlePayNotifyResult(result,notifyServerEvent);
      }
    }, PayNotifyResult.class);
  }

  private void handlePayNotifyResult(PayNotifyResult result,NotifyServerEvent notifyServerEvent){
    NotifyServerResultEvent resultEvent = new NotifyServerResultEvent();
    // The result event echoes the request's payment info and payment result. It takes the purchase
    // order id from the notify data, using an empty string when that data is null.
    resultEvent.setPaymentInfo(notifyServerEvent.getPaymentInfo());
    PayNotifyData data = (PayNotifyData)notifyServerEvent.getData();
    resultEvent.setPurchaseOrderId(data==null?"":data.getPurchaseOrderId());
    // The create-order status is always reported as SUCCESS here, whatever the notify outcome, and
    // supplementary is always false on this path.
    resultEvent.setCreateOrderResult(new BaseResult(CreateOrderStatusCode.SUCCESS.getCode(),
        CreateOrderStatusCode.SUCCESS.getDes()));
    resultEvent.setPaymentResult(notifyServerEvent.getPaymentResult());
    resultEvent.setNotifyServerResult(result.getNotifyServerResult());
    resultEvent.setSupplementary(false);
    SdkEventManager.postEvent(resultEvent);
  }
}
