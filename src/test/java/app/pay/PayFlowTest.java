package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.Helper.SdkHelper;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.pay.R;
import com.m3839.sdk.pay.platform.PayTempActivity;
import login.LoginManager;
import model.AntiPlayListener;
import model.PresenterModelImpl;
import platform.LoginEndpoints;
import platform.PayEndpoints;

@RunWith(SharedServerRunner.class)
public class PayFlowTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void signIn() throws Exception {
        // the player has logged in: the SDK is initialised and the session stored
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        SdkConfig.getInstance().init(game);
        SdkConfig.getInstance().setAppKey("7001");
        SdkConfig.getInstance().setInitialized(true);
        LoginManager.getInstance().activity = game;
        logIn("42", "110101199001011234");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = game.getComponentName();
        shadowOf((ActivityManager) game.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        System.setOut(new PrintStream(out, true));
    }

    /** The player logs in as the SDK does, with this id card on the platform. */
    private void logIn(String uid, String idCard) throws Exception {
        LoginEndpoints.realName(uid, idCard);
        LoginManager.getInstance().loginPresenter.loginWithAccount(uid, "player" + uid, "1", "token" + uid);
        for (int i = 0; i < 20 && !("token" + uid).equals(UserUtils.getToken()); i++) idle();
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    private static String goods(String name, int money, String cpOrderId) {
        return "{'goodsName':'" + name + "','money':" + money + ",'cpOrderId':'" + cpOrderId + "','server':'s1'}";
    }

    private void pay(String goods) {
        ClickUtils.lastClickTime = 0;
        SdkHelper.JS_pay(goods);
        idle();
    }

    /** Runs the main thread, and lets time pass, until the game gets its pay result. */
    private String payResult() throws InterruptedException {
        Pattern result = Pattern.compile("jniPayCallback\\('(.*)'\\)");
        for (int i = 0; i < 500; i++) {
            Matcher found = result.matcher(out.toString());
            if (found.find()) return found.group(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return "none";
    }

    private void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The player taps what shows the text: the view itself, or the row or button holding it. */
    private void tap(String text) {
        View view = find(screen(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        ClickUtils.lastClickTime = 0;
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(game.getPackageManager()).installPackage(app);
    }

    private int searches(String orderId) {
        return out.toString().split("server: pay search " + orderId + "\n", -1).length - 1;
    }

    @Test
    public void theGamePaysThroughTheChannelDialogAndGetsTheUnpaidResult() throws Exception {
        pay(goods("60 gems", 6, "cp-1"));
        assertEquals(Arrays.asList("60 gems", "¥ 6", "支付宝支付", "微信支付", "微信支付", "支付宝支付", "QQ钱包", "确认支付"), texts(screen()));
        ListView channels = screen().findViewById(R.id.M);
        assertTrue(((CheckBox) channels.getChildAt(0).findViewById(R.id.m)).isChecked());

        tap("确认支付");

        assertEquals("{\"code\":6001,\"msg\":\"取消支付操作\"}", payResult());
        assertEquals("取消支付操作", PayEndpoints.notices.get(lastOrder()));
        out.reset();
        pay(goods("60 gems", 6, "cp-2"));
        screen().findViewById(R.id.D).performClick();
        assertEquals("{\"code\":3001,\"msg\":\"支付已取消\"}", payResult());
    }

    private String lastOrder() {
        Matcher order = Pattern.compile("server: pay order (\\S+)").matcher(out.toString());
        String last = null;
        while (order.find()) last = order.group(1);
        return last;
    }

    @Test
    public void payChecksGiveTheirCodesInOrder() {
        List<Integer> codes = new ArrayList<>();
        PayCallback callback = new PayCallback() {
            public void onError(int code, String msg) {
                codes.add(code);
            }

            public void onResult(ErrorResult result) {
                codes.add(result.getCode());
            }
        };
        ClickUtils.lastClickTime = 0;
        PayManager.getInstance().pay(null, goodsOf("gems", 6, "cp"), callback);
        SdkConfig.getInstance().setInitialized(false);
        ClickUtils.lastClickTime = 0;
        PayManager.getInstance().pay(game, goodsOf("gems", 6, "cp"), callback);
        SdkConfig.getInstance().setInitialized(true);
        for (PayGoods goods : new PayGoods[]{goodsOf("", 6, "cp"), goodsOf("12345678901234567", 6, "cp"),
                goodsOf("gems", 0, "cp"), goodsOf("gems", 50001, "cp"), goodsOf("gems", 6, ""),
                goodsOf("gems", 6, new String(new char[129]).replace('\0', 'c'))}) {
            ClickUtils.lastClickTime = 0;
            PayManager.getInstance().pay(game, goods, callback);
        }
        UserUtils.clear();
        ClickUtils.lastClickTime = 0;
        PayManager.getInstance().pay(game, goodsOf("gems", 6, "cp"), callback);

        assertEquals(Arrays.asList(-1000, -2, -4, -5, -6, -7, -8, -9, -3), codes);
    }

    @Test
    public void aSecondPayWhileOneIsOpenLeavesTheResultToTheFirstCaller() {
        List<String> heard = new ArrayList<>();
        for (String caller : new String[]{"first", "second"}) {
            ClickUtils.lastClickTime = 0;
            PayManager.getInstance().pay(game, goodsOf("gems", 6, caller), new PayCallback() {
                public void onError(int code, String msg) {
                    heard.add(caller + " " + code);
                }

                public void onResult(ErrorResult result) {
                    heard.add(caller + " " + result.getCode());
                }
            });
            idle();
        }
        screen().findViewById(R.id.D).performClick();
        idle();
        assertEquals("[first 3001]", heard.toString());
    }

    @Test
    public void aLinkNoAppCanOpenClosesThePayScreen() {
        shadowOf(game.getApplication()).checkActivities(true);
        Intent link = new Intent(game, PayTempActivity.class).putExtra("wxUrl", "weixin://wap/pay?prepayid=1");
        assertTrue(Robolectric.buildActivity(PayTempActivity.class, link).setup().get().isFinishing());
    }

    private static PayGoods goodsOf(String name, int money, String cpOrderId) {
        PayGoods goods = new PayGoods();
        goods.goodsName = name;
        goods.money = money;
        goods.cpOrderId = cpOrderId;
        return goods;
    }

    @Test
    public void anOrderLeftOpenIsQueriedOnReturnUntilTheRetriesRunOut() throws Exception {
        install("com.tencent.mm");
        pay(goods("60 gems", 6, "cp-3"));
        tap("微信支付");
        tap("确认支付");
        assertTrue(texts(screen()).contains("订单已提交，等待处理中"));
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(PayTempActivity.class.getName(), opened.getComponent().getClassName());

        controller.pause().resume();

        assertEquals("{\"code\":2199,\"msg\":\"订单未支付\"}", payResult());
        assertEquals(5, searches(lastOrder()));
    }

    @Test
    public void aPaidAppletOrderIsFoundByItsMark() throws Exception {
        install("com.tencent.mm");
        pay(goods("60 gems", 6, "cp-4"));
        ((ListView) screen().findViewById(R.id.M)).getChildAt(2).performClick();
        tap("确认支付");
        PayEndpoints.paidOrders.add(lastOrder());

        controller.pause().resume();

        assertEquals("{\"code\":9000,\"msg\":\"支付成功\"}", payResult());
        assertEquals("ok", PayEndpoints.notices.get(lastOrder()));
    }

    @Test
    public void theIdCardScreenOfThePlatformAppAnswersTheRealNameDialog() throws Exception {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.xmcy.hykb";
        app.setLongVersionCode(237);
        shadowOf(game.getPackageManager()).installPackage(app);
        // a session the device kept of player 44, whom the platform holds no id card for
        UserUtils.saveUser("44", "1", "token44");
        pay(goods("60 gems", 6, "cp-6"));
        tap("确认支付");
        tap("去完善信息");
        Intent idCard = shadowOf(game).getNextStartedActivity();
        assertEquals("com.xmcy.hykb.app.ui.idcard.IdCardActivity", idCard.getComponent().getClassName());
        assertEquals("44", idCard.getStringExtra("uid"));

        shadowOf(game).receiveResult(idCard, -1, new Intent().putExtra("status", false).putExtra("msg", "身份信息有误"));
        idle();
        assertEquals("身份信息有误", ShadowToast.getTextOfLatestToast());
        tap("去完善信息");
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), -1, new Intent().putExtra("status", true));

        assertEquals("{\"code\":3002,\"msg\":\"支付处理中\"}", payResult());
    }

    @Test
    public void aMinorOutOfTimeGetsTheLimitDialogInsteadOfTheChannels() throws Exception {
        logIn("43", "110101201501011238");
        // the SDK's anti-addiction reports the day's hour played
        new PresenterModelImpl((AntiPlayListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AntiPlayListener.class}, (proxy, method, args) -> null)).check("7001", LoginEndpoints.MINOR_SECONDS, 0);
        idle();
        pay(goods("60 gems", 6, "cp-7"));

        assertEquals("{\"code\":2003,\"msg\":\"根据国家规定，当前时段无法充值\"}", payResult());
        assertTrue(texts(screen()).contains("根据国家规定，当前时段无法充值"));
    }

    @Test
    public void aPlayerWithoutRealNameIsAskedFirst() throws Exception {
        UserUtils.saveUser("44", "1", "token44");
        pay(goods("60 gems", 6, "cp-5"));
        tap("确认支付");
        List<String> shown = texts(screen());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("您的账号未完善实名信息，暂时无法充值", "去完善信息", "退出支付")));

        tap("退出支付");

        assertEquals("{\"code\":3002,\"msg\":\"支付处理中\"}", payResult());
    }

    @Test
    public void aRealNameDialogWithOneButtonRunsItsActionFromThatButton() throws Exception {
        final List<String> got = new ArrayList<>();
        app.pay.ui.RealNameDialog dialog = new app.pay.ui.RealNameDialog();
        dialog.listener = new app.pay.ui.RealNameDialog.IdCardListener() {
            public void onUpdateRequired() {
            }

            public void onPayResult(PayResult result) {
                got.add(result.code + " " + result.message);
            }
        };
        com.m3839.sdk.pay.PayOrder order = new com.m3839.sdk.pay.PayOrder();
        order.buttons = new ArrayList<>(Collections.singletonList(new com.m3839.sdk.common.bean.AccountInfo("退出支付", "exit_popup")));
        dialog.showDialog(game, order, null);
        idle();
        tap("退出支付");
        assertEquals("[3002 支付处理中]", got.toString());
    }
}
