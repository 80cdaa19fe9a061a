package app.threading;

/** 溢出策略类型 */
public enum OverflowStrategy {

    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE
}
