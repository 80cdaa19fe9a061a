package model;

/**
 * The outcome of a friend operation for one user: resultCode 0 when it was done.
 */
public class OperationResult {
    public final String userId;
    public final int resultCode;
    public final String resultInfo;

    public OperationResult(String userId, int resultCode, String resultInfo) {
        this.userId = userId;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }
}
