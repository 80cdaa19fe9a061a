package channel;

import java.util.Map;

/**
 * 支付宝支付结果：payV2 返回的结果中的 resultStatus
 */
public final class PayResult {
    public String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
