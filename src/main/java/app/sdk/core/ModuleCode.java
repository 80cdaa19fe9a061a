/*
 * Base offsets for each module's error codes. ResultCodes.withCodeBase adds a positive code to
 * one; for example, CODE_PAY plus 1 gives 130001.
 */
package app.sdk.core;

/**
 * 各模块的异常码
 */
public enum ModuleCode {
	CODE_AUXS(100000),
	CODE_ARCHIVES(110000),
	CODE_LOGIN(120000),
	CODE_PAY(130000),
	CODE_SINGLE(140000),
	CODE_PAID(150000),
	CODE_REVIEW(160000),
	CODE_DLC(170000),
	CODE_BILL(180000),
	CODE_IM(600000);
	
	private int value;

	ModuleCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
