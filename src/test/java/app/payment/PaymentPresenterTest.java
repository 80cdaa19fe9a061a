package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.pay.SharedServerRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.InitData;
import app.sdk.core.ResultCodes;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.UserUtils;
import platform.PayEndpoints;

@RunWith(SharedServerRunner.class)
public class PaymentPresenterTest {
    private static final String KEY = PayEndpoints.gameKeys.get("10001");
    private final List<String> events = new ArrayList<>();

    /** The game's view of the DLC purchase API: it writes down what it is told. */
    private final PaymentView view = new PaymentView() {
        public boolean isFinishing() { return false; }
        public void onInitSuccess(InitData initData) { events.add("init " + initData.config.optString("gameId")); }
        public void onInitError(int code, String message) { events.add("init error " + code); }
        public void onOrderSuccess(int barrier, String productCode, OrderIdData data) { events.add("order " + barrier + " " + productCode + " " + data.orderId); }
        public void onOrderError(int code, String message) { events.add("order error " + code); }
        public void onQuerySuccess(int status) { events.add("query " + status); }
        public void onQueryError(int code, String message) { events.add("query error " + code + " " + message); }
        public void onExchangeSuccess(int status) { events.add("exchange " + status); }
        public void onExchangeError(int code, String message) { events.add("exchange error " + code); }
    };

    @Before
    public void signIn() {
        SdkConfig.getInstance().init(RuntimeEnvironment.getApplication());
        UserUtils.saveUser("42", "1", "token42");
    }

    private String next() throws InterruptedException {
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events.remove(0);
    }

    @Test
    public void purchaseApiTalksToTheServerAndNeverUnlocks() throws Exception {
        PaymentPresenter presenter = new PaymentPresenter(view);
        presenter.setGameInfo("10001", KEY);

        presenter.initSdk();
        assertEquals("init 10001", next());
        presenter.getOrderId(3, "level3", "6");
        String order = next();
        assertTrue(order, order.startsWith("order 3 level3 DLC"));
        presenter.queryOrder(3);
        assertEquals("query 0", next());
        presenter.exchangeCode(3, "ABCD-EFGH");
        assertEquals("exchange 0", next());
    }

    @Test
    public void aRefusedRequestCarriesTheDlcCode() throws Exception {
        PaymentPresenter presenter = new PaymentPresenter(view);
        presenter.setGameInfo("9999", KEY);

        presenter.queryOrder(1);
        assertEquals("query error " + ResultCodes.dlcCode(1002) + " 游戏不存在", next());
    }
}
