/*
 * Runs one payment from launch to final result. pay picks a launcher by pay type and starts it.
 * Direct results go to the PayCallback and the order model. A status of "9001" instead shows its
 * text and marks the order for querying. When the activity is back on top after a launch, onResume
 * starts a poll on the main looper: message 101 arrives each second and sends an order query, up
 * to five times. handlePayResult either schedules the next poll or ends polling and reports the
 * status. queryCount, needOrderQuery and destroyed are shared by all of these paths.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ThreadUtil;

import app.pay.OrderResultCallback;
import app.pay.PayApi;
import app.pay.PayGoods;
import app.pay.PayLauncher;
import app.pay.PayOrderCallback;
import app.pay.PayResult;
import paycore.AliPayHandler;
import paycore.LifecycleListener;
import paycore.PayController;
import paycore.QueryHelper;

public final class PayPlatformHandler implements PayController, LifecycleListener {
   public PayCallback callback;
   public Activity activity;
   public PayLauncher platform;
   public PayGoods payRequest;
   public TextView statusText;
   public boolean destroyed = false;
   public boolean needOrderQuery = false;
   public boolean isFromBackground = false;
   /**
    * Number of queries sent in the current poll. Five is the cap checked by handleMessage and
    * handlePayResult, and handlePayResult sets it to 5 to stop polling.
    */
   public int queryCount = 0;
   public String orderId;
   public String payType;
   public QueryHelper queryHelper;
   public Handler handler = new Handler(Looper.getMainLooper()) {
      public void handleMessage(Message msg) {
         switch(msg.what) {
         case 101:
            // Each 101 message sends one query and then counts it, so at most five queries go out
            // per poll.
            if (PayPlatformHandler.this.queryCount < 5) {
               PayPlatformHandler.this.queryOrder();
               ++PayPlatformHandler.this.queryCount;
               LogUtil.info("PayPlatformHandler", "count = " + PayPlatformHandler.this.queryCount);
            }
         default:
         }
      }
   };

   public PayPlatformHandler(Activity activity, PayGoods payRequest, PayCallback callback) {
      this.activity = activity;
      this.payRequest = payRequest;
      this.callback = callback;
      this.queryHelper = new QueryHelper(this);
   }

   public void queryOrder() {
      // Applet orders are looked up by their mark, all others by order id
      String type = "applet".equals(this.payType)?"mark":"orderId";
      // The PayOrderCallback and OrderResultCallback chain hands the response to queryHelper.
      PayApi.searchPay(this.orderId, type, new PayOrderCallback(new OrderResultCallback(this.queryHelper)));
   }

   public void destroy() {
      // Removing all queued messages stops an active poll. pay checks destroyed before it launches
      // anything.
      this.destroyed = true;
      this.statusText = null;
      this.handler.removeCallbacksAndMessages(null);
   }

   public void pay(PayOrder order) {
      this.payType = order.payType;
      // Applet orders keep payParams.ext as their id, which queryOrder later sends as the "mark"
      // lookup key.
      this.orderId = "applet".equals(this.payType)?order.payParams.ext:order.orderId;
      // A pay type that matches none of these branches leaves platform unchanged. On a first call
      // it is still null, so nothing is launched and no result is reported.
      if(TextUtils.equals(order.payType, "wechatH5")) {
         this.platform = new H5PayHandler();
      } else if(TextUtils.equals(order.payType, "alipay")) {
         this.platform = new AliPayHandler();
      } else if(TextUtils.equals(order.payType, "applet")) {
         this.platform = new AppletPayHandler();
      } else if (TextUtils.equals(order.payType, "alipayH5")) {
         this.platform = new UnionPayH5Handler();
      } else if (TextUtils.equals(order.payType, "qqWallet")){
         this.platform = new QqWalletPayHandler();
      }

      if(this.destroyed) {
         LogUtil.info("PayPlatformHandler", "is Destroyed yes");
      } else {
         // Set before launching so that a later onResume is allowed to start polling.
         this.isFromBackground = true;
         if(this.platform != null) {
            this.platform.pay(this.activity, order, new PayLauncher.PayCallback() {
               public void onResult(boolean success, final String status, final String resultInfo) {
                  LogUtil.info("PayPlatformHandler", "doPay onResult success:" + success + ",status:" + status + ",resultInfo:" + resultInfo);
                  // Moves to the main thread because the result updates the TextView and the
                  // handler-driven state.
                  ThreadUtil.runOnMainThread(new Runnable() {
                     public void run() {
                        // 9001 means the outcome is not known yet: the text is shown and polling
                        // waits for onResume. Any other status must be numeric and is reported to
                        // the callback unchanged. A status of 1000 is sent to the order model as
                        // "ok".
                        if(TextUtils.equals(status, "9001")) {
                           PayPlatformHandler.this.statusText.setText(resultInfo);
                           PayPlatformHandler.this.needOrderQuery = true;
                        } else {
                           int result = Integer.parseInt(status);
                           PayPlatformHandler.this.onPayResult(result, resultInfo);
                           String info = result == 1000?"ok":resultInfo;
                           PayPlatformHandler.this.queryHelper.orderModel.notifyPay(PayPlatformHandler.this.orderId, info);
                        }

                     }
                  });
               }
            });
         }

      }
   }

   public void onResume() {
      // Polling starts only when this handler's activity is on top of its task.
      if(!AppUtils.isActivityTopOfTask(this.activity)) {
         LogUtil.info("PayPlatformHandler", "当前的Activity不对等");
      } else {
         LogUtil.info("PayPlatformHandler", "onResume needOrderQuery：" + this.needOrderQuery + ",isFromBackGround:" + this.isFromBackground);
         if(this.needOrderQuery && this.isFromBackground) {
            // Clearing the flag makes one pending result start only one poll. Removing any queued
            // 101 keeps two poll chains from running at once.
            this.needOrderQuery = false;
            this.queryCount = 0;
            this.handler.removeMessages(101);
            this.handler.sendEmptyMessageDelayed(101, 1000L);
         }

      }
   }

   public void handlePayResult(int status, String msg) {
      // A 2199 with fewer than five queries sent means try again in one second. Example: after the
      // fifth query queryCount is 5, so a further 2199 ends polling, is reported as 2199 and sets
      // needOrderQuery. Any status other than 2199 also ends polling.
      if(status != 2199 || this.queryCount >= 5) {
         // Forcing the count to 5 stops an already queued 101 message from sending another query.
         this.queryCount = 5;
         if(status != 1000) {
            // Any result other than success lets a later onResume restart polling.
            this.needOrderQuery = true;
         }

         // Query success 1000 reaches the callback as 9000 and the order model as "ok". Any other
         // status is passed on with its message.
         this.onPayResult(status == 1000?9000:status, msg);
         String state = status == 1000?"ok":msg;
         this.queryHelper.orderModel.notifyPay(this.orderId, state);
      } else {
         this.handler.sendEmptyMessageDelayed(101, 1000L);
      }

   }

   public void onPayResult(int status, String msg) {
      PayResult result = new PayResult();
      result.goods = this.payRequest;
      result.code = status;
      result.message = msg;
      result.payType = this.payType;
      result.orderId = this.orderId;
      // Because listener exceptions are swallowed, the notifyPay that follows in pay and
      // handlePayResult still runs.
      if(this.callback != null) {
         try {
            this.callback.onPayResult(result);
         } catch (Exception e) {
            // Errors from the callback are ignored
         }
      }

   }

   public void bindView(View parent) {
      // A non-null parent only binds the status TextView. A null parent resets the poll state,
      // clears destroyed and starts a fresh five-query poll after one second.
      if(parent != null) {
         this.statusText = parent.findViewById(R.id.i0);
      } else {
         this.queryCount = 0;
         this.destroyed = false;
         this.needOrderQuery = false;
         this.handler.removeMessages(101);
         this.handler.sendEmptyMessageDelayed(101, 1000L);
      }

   }

   public interface PayCallback {
      void onPayResult(PayResult result);
   }
}
