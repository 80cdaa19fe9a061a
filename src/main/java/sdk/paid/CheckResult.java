package sdk.paid;

/**
 * The check's reply as PaidModel.parseResult splits it: the code, and with a full reply the user
 * it verified, the game's open id and the user's state.
 */
public final class CheckResult {
    public String code;
    public String userId;
    public String openId;
    public String state;

    public CheckResult(String code) {
        this.code = code;
    }

    public CheckResult(String code, String userId, String openId, String state) {
        this.code = code;
        this.userId = userId;
        this.openId = openId;
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
