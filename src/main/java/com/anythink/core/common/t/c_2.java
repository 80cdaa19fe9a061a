/*
 * Keeps one shared instance that takes a request type, a bs source and an optional bt unit group,
 * and runs per-type side effects in two phases before handing surviving m_2 results to the
 * superclass. The first phase runs on the caller's thread while holding the source's monitor: the
 * unit-group report for start-time networks, then the load events in e. The second phase is posted
 * through e as a Runnable; it runs the remaining reports and builds the m_2, which the drop filter
 * may discard. The overridden a(List) sends lists of m_2 to u_2 and f_2 tasks chosen by the
 * traffic strategy.
 */
package com.anythink.core.common.t;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdRequest;
import com.anythink.core.common.d.t_2;
import com.anythink.core.common.h.ab;
import com.anythink.core.common.h.bs;
import com.anythink.core.common.h.bt;
import com.anythink.core.common.h.l_2;
import com.anythink.core.common.h.m_2;
import com.anythink.core.common.m.u_2;
import com.anythink.core.common.o_2;
import com.anythink.core.common.u.ak;
import com.anythink.core.common.u.p_2;
import com.anythink.core.common.v_2;
import com.anythink.core.d.k_2;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class c_2 extends com.anythink.core.common.l_2<m_2> {

    /**
     * Lazily created singleton; it is volatile so the double-checked lock in a(Context) never
     * hands out a reference published before construction finished.
     */
    private static volatile c_2 g = null;

    private c_2(Context context) {
        super(context);
    }

    /**
     * Only the first caller's Context reaches the constructor; later calls return the same
     * instance and ignore their argument.
     */
    public static c_2 a(Context context) {
        if (g == null) {
            synchronized (c_2.class) {
                if (g == null) {
                    g = new c_2(context);
                }
            }
        }
        return g;
    }


    /**
     * Delegates with no unit group and returnTime -1, so the result timestamp falls back to the
     * current time.
     */
    public final void a(int requestType, bs bidAdSource) {
        a(requestType, bidAdSource, null, -1L);
    }

    public final void a(final int requestType, final bs bidAdSource, final bt unitGroup) {
        a(requestType, bidAdSource, unitGroup, -1);
    }

    /**
     * A null source is ignored with no side effects. Otherwise the start-phase work runs
     * synchronously and the rest is deferred; if e is null, no m_2 is built or delivered.
     */
    public final void a(final int requestType, final bs bidAdSource, final bt unitGroup, final long returnTime) {
        if (bidAdSource == null) {
            return;
        }

        // Locking on the source serializes the start-phase filter and load events for calls
        // sharing the same bs object; the lock is released before the Runnable is posted.
        synchronized (bidAdSource) {
            // filter adapter
            a(requestType, unitGroup, true);
            // load event
            e(requestType, bidAdSource);
        }

        if (e != null) {
            e.post(new Runnable() {
                @Override
                public void run() {
                    final m_2 adResult = b(requestType, bidAdSource, unitGroup, returnTime);
                    if (adResult == null) {
                        return;
                    }

                    // Calls the superclass implementation directly, with the flag from
                    // c(requestType, bidAdSource), which is evaluated only now, after the m_2
                    // passed the filter.
                    c_2.super.a(adResult, c(requestType, bidAdSource));
                }
            });
        }
    }


    /**
     * @param requestType  请求类型
     * @param bidAdSource  原始数据
     * @param curUnitGroup 当前的unitGroup配置,可能为null
     * @param returnTime   返回时间
     * @return 被过滤时返回null
     */
    private m_2 b(int requestType, bs bidAdSource, bt curUnitGroup,
                                                  long returnTime) {

        // End phase of the unit-group filter: every network that a(..., true) skipped is reported
        // here, so each unit group gets the type-13 report in exactly one of the two phases.
        a(requestType, curUnitGroup, false);

        // notify bids
        b(requestType, bidAdSource, curUnitGroup);

        // price reported
        c(requestType, bidAdSource, curUnitGroup);

        // For type 6, d_2 receives the source's aI, aJ and M values through b(); type 4 sends the
        // same three values through a() in c(requestType, bidAdSource, curUnitGroup).
        if (requestType == 6 && bidAdSource instanceof l_2) {
            com.anythink.core.common.d_2.a().b(bidAdSource.aI(), bidAdSource.aJ(), ((l_2) bidAdSource).M());
        }

        // build result
        final com.anythink.core.d.a_2 traffic = com.anythink.core.d.c_2.a(t_2.b().g()).b(t_2.b().p());

        m_2 adResult = new m_2();
        adResult.a = requestType;
        adResult.b = bidAdSource;
        // A returnTime of 0 or less, as both shorter overloads pass (-1), means the timestamp is
        // taken now; e.g. 1500 is kept, -1 becomes System.currentTimeMillis().
        adResult.c = returnTime > 0 ? returnTime : System.currentTimeMillis();

        // p_2 sees the m_2 with the traffic object before the filter runs, so it also sees results
        // that are then dropped.
        com.anythink.core.common.p_2.a(t_2.b().g()).a(requestType, adResult, traffic);

        // d also runs before the filter, so type-4 sources reach o_2 even when no result is
        // returned.
        d(requestType, bidAdSource);

        // A true answer discards the result after all reports above have already been made.
        if (a(requestType, bidAdSource, traffic)) {
            return null;
        }
        return adResult;
    }

    /**
     * Computes the flag delivered with each result. True when Y() is 67, or when Y() is non-zero,
     * aK is non-empty and au or av is non-empty; otherwise the traffic skip map for this request
     * type decides. Non-l_2 sources always give false.
     */
    private static boolean c(int requestType, bs bidAdSource) {
        if (bidAdSource instanceof l_2) {
            l_2 result = (l_2) bidAdSource;
            if (result.Y() == 67) {
                return true;
            }
            if (result.Y() != 0 && !TextUtils.isEmpty(bidAdSource.aK())) {
                l_2 r = (l_2) bidAdSource;
                if (!TextUtils.isEmpty(r.au()) || !TextUtils.isEmpty(r.av())) {
                    return true;
                }

                com.anythink.core.d.a_2 traffic = com.anythink.core.d.c_2.a(t_2.b().g()).b(t_2.b().p());
                Map<String, String> skipInfo = traffic != null ? traffic.a(requestType) : null;
                if (skipInfo != null) {
                    // A "0" key overrides per-type keys: when present, only its value is checked
                    // and the entry for Y() is never consulted.
                    if (skipInfo.containsKey("0")) {
                        String value = skipInfo.get("0");
                        // Matching is a substring test, so aK "12" matches the value "112,9" as
                        // well as "12".
                        if (!TextUtils.isEmpty(value) && value.contains(bidAdSource.aK())) {
                            return true;
                        }
                    } else {
                        // Without a "0" key, the entry keyed by Y() as a decimal string is used;
                        // e.g. Y() 5 looks up "5", and a missing key leads to false.
                        String key = String.valueOf(r.Y());
                        if (skipInfo.containsKey(key)) {
                            String value = skipInfo.get(key);
                            if (!TextUtils.isEmpty(value) && value.contains(bidAdSource.aK())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only type 4 with an l_2 source: o_2.a() is called first, then o_2.a with the source.
     */
    private static void d(int requestType, bs bidAdSource) {
        if (4 == requestType
                && bidAdSource instanceof l_2) {
            o_2.a();
            o_2.a((l_2) bidAdSource);
        }
    }

    /**
     * Type 4 only. First reports the current unit group's R() data with its sort price and a true
     * flag. Then, for l_2 sources whose placement has a k_2 handler with a non-empty K() list,
     * walks the a_2 entries for the same aI placement.
     */
    private void b(int requestType, bs bidAdSource, bt curUnitGroup) {
        if (requestType == 4) {
            ab curUnitData = curUnitGroup != null ? curUnitGroup.R() : null;
            if (curUnitData != null) {
                com.anythink.core.b.d.c_2.a(curUnitData, true, curUnitData.getSortPrice(), true, false);
            }
            if (bidAdSource instanceof l_2) {
                // 拿到该placement当前可直出的候选广告
                l_2 currentWinnerAdItem = (l_2) bidAdSource;
                String currentPlacementIDAtRequest = currentWinnerAdItem.aI();
                k_2 forceCheckHandler = com.anythink.core.d.m_2.a(d).a(currentPlacementIDAtRequest);
                if (forceCheckHandler != null) {
                    // 该placement直出的有效广告源
                    final List<String> sendNoticeIDs = forceCheckHandler.K();
                    // 没有需要通知的广告源时不通知
                    if (sendNoticeIDs != null && sendNoticeIDs.size() != 0) {
                        List<com.anythink.core.common.h.c_2> off = com.anythink.core.common.a_2.a().a(currentPlacementIDAtRequest);
                        if (off != null) {
                            for (com.anythink.core.common.h.c_2 e : off) {
                                // Only entries whose c() is 0 are considered.
                                if (e != null && e.c() == 0) {
                                    l_2 ad = e.i();
                                    bt unit = e.e().getUnitGroupInfo();
                                    boolean isHeader = false;
                                    // isHeader stays false unless ak.b accepts the unit and it has
                                    // R() data, in which case R().s() decides.
                                    if (ak.b(unit) && unit.R() != null) {
                                        isHeader = unit.R().s();
                                    }
                                    // Reported with a false flag only when the unit's g() id, as a
                                    // string, is in K() and the entry's x() differs from the
                                    // current source's x(); the price passed is p_2.a of the
                                    // current unit group. E.g. K() ["8","15"], g() 15, different
                                    // x() gives a report.
                                    if (sendNoticeIDs.contains(String.valueOf(unit.g())) && !TextUtils.equals(currentWinnerAdItem.x(), ad.x())) {
                                        ab targetData = unit.R();
                                        if (targetData != null) {
                                            com.anythink.core.b.d.c_2.a(targetData, false, p_2.a(curUnitGroup), currentWinnerAdItem.J() == 1, isHeader);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 4 only. l_2 sources go to com.anythink.core.c.a_2 with the unit group, to v_2 when i()
     * is 2, and to d_2 via a(); com.anythink.core.c.b_2 then receives every type-4 source,
     * including non-l_2 ones and a null unit group.
     */
    private static void c(int requestType, bs bidAdSource, bt curUnitGroup) {
        if (requestType == 4) {
            if (bidAdSource instanceof l_2) {
                if (curUnitGroup != null) {
                    com.anythink.core.c.a_2.a().a(((l_2) bidAdSource), curUnitGroup);
                    // e() is set from aC() only when Q() is true and aC() is positive; zero or
                    // negative leaves it unchanged.
                    if (curUnitGroup.Q() && curUnitGroup.aC() > 0) {
                        ((l_2) bidAdSource).e(curUnitGroup.aC());
                    }
                }

                if (((l_2) bidAdSource).i() == 2) {
                    ATAdRequest atAdRequest = ((l_2) bidAdSource).a();
                    v_2.a().a(bidAdSource.aI(), atAdRequest);
                }

                com.anythink.core.common.d_2.a().a(bidAdSource.aI(), bidAdSource.aJ(), ((l_2) bidAdSource).M());
            }
            com.anythink.core.c.b_2.a().a(bidAdSource, curUnitGroup);
        }
    }

    /**
     * Same selection as the loop in b(requestType, bidAdSource, curUnitGroup), without the first
     * report for the current unit group, returning early on a missing handler, empty K() list or
     * absent entries.
     */
    private void a(l_2 currentWinnerAdItem,
                                   bt curUnitGroup) {

        String currentPlacementIDAtRequest = currentWinnerAdItem.aI();

        k_2 forceCheckHandler = com.anythink.core.d.m_2.a(d).a(currentPlacementIDAtRequest);
        if (forceCheckHandler == null) {
            return;
        }

        // 该placement直出的有效广告源
        final List<String> sendNoticeIDs = forceCheckHandler.K();

        // 没有需要通知的广告源时不通知
        if (sendNoticeIDs == null || sendNoticeIDs.size() == 0) {
            return;
        }

        List<com.anythink.core.common.h.c_2> off = com.anythink.core.common.a_2.a().a(currentPlacementIDAtRequest);
        if (off == null) {
            return;
        }

        for (com.anythink.core.common.h.c_2 e : off) {
            if (e != null && e.c() == 0) {
                l_2 ad = e.i();
                bt unit = e.e().getUnitGroupInfo();
                boolean isHeader = false;
                if (ak.b(unit) && unit.R() != null) {
                    isHeader = unit.R().s(); // 拿到哪个广告源是heade bidding
                }

                /*
                 * 判断条件：
                 * 1、该广告源的network id在需要通知的列表中
                 * 2、当前候选广告源不是最终返回的广告源
                 */
                if (sendNoticeIDs.contains(String.valueOf(unit.g()))
                        && !TextUtils.equals(currentWinnerAdItem.x(), ad.x())) {
                    ab targetData = unit.R();
                    if (targetData != null) {
                        com.anythink.core.b.d.c_2.a(targetData, false, p_2.a(curUnitGroup), currentWinnerAdItem.J() == 1, isHeader);
                    }
                }
            }
        }
    }

    /**
     * Non-l_2 sources get no load events. Each listed request type triggers its own step, and this
     * package's b_2 is then called for every type, including ones the switch ignores.
     */
    private static void e(int requestType, bs bidAdSource) {
        if (bidAdSource instanceof l_2) {
            switch (requestType) {
                case 10:
                    Object extra = bidAdSource.ay();
                    // com.anythink.core.common.e_2 is written in full because the unqualified e_2
                    // resolves to the class in this package, a different type; type 10 calls the
                    // local e_2 twice, through a(bidAdSource) and with 1.
                    com.anythink.core.common.e_2.a(extra, "type_start_load", (l_2) bidAdSource);
                    a(bidAdSource);
                    e_2.b((l_2) bidAdSource, 1);
                    break;
                case 6:
                    ((l_2) bidAdSource).n();
                    break;
                case 4:
                    ((l_2) bidAdSource).m();
                    // Likewise com.anythink.core.common.t_2 here is not the imported
                    // com.anythink.core.common.d.t_2 used in case 21.
                    com.anythink.core.common.t_2.a().b(bidAdSource.aI(), bidAdSource.aJ(), ((l_2) bidAdSource).M());
                    break;
                case 21:
                    t_2.b().S();
                    break;
                default:
                    break;

            }
            b_2.a().a(requestType, (l_2) bidAdSource);

        }
    }

    private static void a(bs bidAdSource) {
        if (bidAdSource instanceof l_2) {
            e_2.b((l_2) bidAdSource);
        }
    }

    /**
     * Splits the type-13 unit-group report between phases. Network 79, and network 50 when bg() is
     * 1, are reported at start; others at result-build time. E.g. g() 50 with bg() 0 is skipped at
     * start and reported later; a null unit group is never reported.
     */
    private static void a(int requestType, bt unitGroup, boolean isStartLoad) {
        if (unitGroup != null) {
            int networkFirmId = unitGroup.g();
            if (isStartLoad) {
                if (networkFirmId == 79 || (networkFirmId == 50 && unitGroup.bg() == 1)) {
                    a(requestType, unitGroup);
                }
            } else {
                if (networkFirmId == 79) {
                    return;
                }
                if (networkFirmId == 50 && unitGroup.bg() == 1) {
                    return;
                }
                a(requestType, unitGroup);
            }
        }
    }

    /**
     * Acts only for request type 13 and only when the unit group has R() data, passing it with the
     * unit group and 1.
     */
    private static void a(int requestType, bt unitGroup) {
        if (requestType == 13) {
            ab unitData = unitGroup != null ? unitGroup.R() : null;
            if (unitData != null) {
                com.anythink.core.b.d.c_2.a(unitData, unitGroup, 1);
            }
        }
    }

    /**
     * Decides whether the built result is dropped; checks run in order and the first true wins:
     * the z() flag, the JSON list from ax() matched against Y(), then the av() entry for this
     * request type. With null traffic only z() can drop.
     */
    private static boolean a(int requestType, bs adSource, com.anythink.core.d.a_2 traffic) {
        if (t_2.b().z()) {
            return true;
        }
        if (traffic == null) {
            return false;
        }

        String isOpenAdxStr = traffic.ax();
        if (!TextUtils.isEmpty(isOpenAdxStr) && adSource instanceof l_2) {
            try {
                JSONArray jsonArray = new JSONArray(isOpenAdxStr);
                int size = jsonArray.length();
                String adType = String.valueOf(((l_2) adSource).Y());
                for (int i = 0; i < size; i++) {
                    // Elements are compared as strings, so Y() 3 matches both the string "3" and
                    // the number 3 in the array.
                    if (TextUtils.equals(adType, jsonArray.optString(i))) {
                        return true;
                    }
                }
            } catch (Throwable e) {
            }
        }


        // A malformed ax() value lands in the empty catch and evaluation continues with this rule.
        Map<String, String> skipMissCacheRules = traffic.av();
        if (skipMissCacheRules != null) {
            if (skipMissCacheRules.containsKey(String.valueOf(requestType))) {
                String value = skipMissCacheRules.get(String.valueOf(requestType));
                if (!TextUtils.isEmpty(value)) {
                    String id = adSource.aK();
                    // When the rule for this type is non-empty, a source without an aK id is
                    // always dropped; otherwise the id must appear as a substring of the rule
                    // value.
                    if (TextUtils.isEmpty(id)) {
                        return true;
                    }
                    if (value.contains(id)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Routes the list by the F() strategy: 1 runs only an f_2 task, 2 runs a u_2 and then an f_2,
     * and 0 or any other value runs only u_2. Without traffic, u_2 gets strategy 0.
     */
    @Override
    protected final void a(List<m_2> resultList) {
        final com.anythink.core.d.a_2 trafficGroupBean = com.anythink.core.d.c_2.a(t_2.b().g()).b(t_2.b().p());
        if (trafficGroupBean != null) {
            int strategy = trafficGroupBean.F();
            switch (strategy) {
                case 1: {
                    com.anythink.core.common.m.c.d_2 taskCombine = new com.anythink.core.common.m.c.f_2(resultList);
                    // The first argument mirrors the strategy (1 here, 2 in the next case), E()
                    // comes from the same traffic object, and a(null) is then invoked on the task.
                    taskCombine.a(1, trafficGroupBean.E());
                    taskCombine.a(null);
                }
                break;
                case 2: {
                    u_2 uiRootGroup;

                    com.anythink.core.common.m.c.d_2 taskCombine;

                    // Both tasks receive the same resultList instance, u_2 first.
                    uiRootGroup = new u_2(d, trafficGroupBean.F(), resultList);
                    uiRootGroup.a(0, null);

                    taskCombine = new com.anythink.core.common.m.c.f_2(resultList);
                    taskCombine.a(2, trafficGroupBean.E());
                    taskCombine.a(null);
                }
                break;
                case 0:
                default: {
                    u_2 uiRootGroup;

                    uiRootGroup = new u_2(d, trafficGroupBean.F(), resultList);
                    uiRootGroup.a(0, null);
                }
                break;
            }
        } else {
            // Matches the default branch with strategy 0 passed explicitly.
            u_2 uiRootGroup = new u_2(d, 0, resultList);
            uiRootGroup.a(0, null);
        }
    }
}
