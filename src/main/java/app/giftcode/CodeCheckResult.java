package app.giftcode;

/**
 * 礼包码/激活码校验结果
 */
public final class CodeCheckResult {
    public String giftBagName;
    public int type;
    public int code;
    public String msg;

    public CodeCheckResult(String giftBagName, int type, int code, String msg) {
        this.giftBagName = giftBagName;
        this.type = type;
        this.code = code;
        this.msg = msg;
    }
}
