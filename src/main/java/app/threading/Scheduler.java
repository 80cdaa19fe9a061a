package app.threading;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 线程调度器
 */
@Documented
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Scheduler {

    /**
     * 表示不使用调度器
     */
    String NONE = "none";


    /**
     * RxJava 的计算型调度器
     */
    String COMPUTATION = "io.reactivex:computation";

    /**
     * RxJava 的 IO 调度器
     */
    String IO = "io.reactivex:io";

    /**
     * RxJava 的新线程调度器
     */
    String NEW_THREAD = "io.reactivex:new-thread";

    /**
     * RxJava 的 trampoline 调度器
     */
    String TRAMPOLINE = "io.reactivex:trampoline";

    /**
     * 自定义调度器
     */
    String CUSTOM = "custom";

    /**
     * 调度器名称
     */
    String value();

}
