/*
 * Holds the init result: the notice switch status, which BillBoardManager treats as off when 0,
 * and the server's notice ids.
 */
package app.billboard;

import java.util.ArrayList;

/**
 * 初始化返回结果对象
 */
public final class BillBoardInitData {
    public int status;
    public ArrayList ids = new ArrayList<Integer>();

    public BillBoardInitData(int status,ArrayList ids) {
        this.status = status;
        // Copies the given ids, so later changes to the caller's list don't affect this object.
        this.ids.clear();
        this.ids.addAll(ids);
    }

    public final ArrayList getIds() {
        return ids;
    }

    public final int getStatus() {
        return status;
    }
}
