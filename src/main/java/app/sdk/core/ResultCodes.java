/*
 * Holds the SDK's numeric result codes, a few package, process and activity name strings used
 * alongside them, and helpers that offset a positive code by a module base from ModuleCode.
 * PAY_CODE_1 to PAY_CODE_3 are computed when the class initialises, through payCode.
 */
package app.sdk.core;

/**
 * SDK结果码常量
 */
public class ResultCodes {
    /**
     * Most constants are named after their own value, so callers compare against the literal
     * number.
     */
    public static final int CODE_2005 = 2005;
	public static final int CODE_2006 = 2006;

    public static final int CODE_NO_REALNAME_AUTH = 2008;

    public static final int CODE_2101 = 2101;
	public static final int CODE_2102 = 2102;
	public static final int CODE_2103 = 2103;
	public static final int CODE_2104 = 2104;
	public static final int CODE_2105 = 2105;
	public static final int CODE_2106 = 2106;

    public static final int CODE_2160 = 2160;
    public static final int CODE_2161 = 2161;

    public static final int CODE_2191 = 2191;
    public static final int CODE_2199 = 2199;

    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;

    public static final int CODE_NEG_1 = -1;
    public static final int CODE_NEG_2 = -2;
    public static final int CODE_NEG_3 = -3;
    public static final int CODE_NEG_4 = -4;
    public static final int CODE_NEG_5 = -5;
    public static final int CODE_NEG_6 = -6;
    public static final int CODE_NEG_7 = -7;
    public static final int CODE_NEG_8 = -8;
    public static final int CODE_NEG_9 = -9;

    public static final int CODE_237 = 237;

    public static final int CODE_NEG_101 = -101;

    public static final int CODE_314 = 314;

    public static final int CODE_NEG_1000 = -1000;
    public static final int CODE_244 = 244;

    public static final int CODE_20001 = 20001;
    public static final int CODE_46= 46;
	public static final int CODE_20002 = 20002;
	public static final int CODE_70 = 70;
    public static final int CODE_20003 = 20003;
    public static final String PACKAGE_MAIN = "com.xmcy.hykb";
    public static final int CODE_20004 = 20004;
    public static final String PACKAGE_GAME = "com.hykb.yuanshenmap";
    public static final int CODE_20005 = 20005;
    public static final String PROCESS_LOGIN = "com.hykb.sdk:login";
    public static final int CODE_20006 = 20006;
    public static final String ACTIVITY_AUTHORIZE_USER = "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity";
    public static final String ACTIVITY_ID_CARD = "com.xmcy.hykb.app.ui.idcard.IdCardActivity";
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final String MESSAGE_NO_CONFIG_FILE = "找不到该功能的配置文件，请查看SDK的接入文档";
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
	public static final int CODE_1006 = 1006;
	public static final int CODE_1007 = 1007;
	public static final int CODE_1008 = 1008;
	public static final int CODE_1009 = 1009;
    public static final int CODE_1101 = 1101;
    public static final int CODE_1102 = 1102;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;

    // 拼装带模块标识的code，code <= 0 时原样返回
    public static int withCodeBase(ModuleCode codeBase, int code) {
		// For example, withCodeBase(CODE_PAY, -1) stays -1, and zero stays 0.
		if (code <= 0) {
			return code;
		}
		// For example, CODE_LOGIN with 5 gives 120005. The sum is not range-checked, so a code
		// near Integer.MAX_VALUE would wrap to a negative number.
		return codeBase.getValue() + code;
	}

    public static int dlcCode(int code) {
        // For example, dlcCode(3) gives 170003, and dlcCode(-2) stays -2.
        return withCodeBase(ModuleCode.CODE_DLC, code);
    }

    /**
     * Evaluates to 130001; PAY_CODE_2 and PAY_CODE_3 follow as 130002 and 130003.
     */
    public static final int PAY_CODE_1 = payCode(1);

    public static final int PAY_CODE_2 = payCode(2);

    public static final int PAY_CODE_3 = payCode(3);

    // 支付统一码，加上支付的模块标识
    public static int payCode(int code) {
        return withCodeBase(ModuleCode.CODE_PAY, code);
    }
}
