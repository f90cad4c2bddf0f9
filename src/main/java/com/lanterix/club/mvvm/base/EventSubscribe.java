package com.lanterix.club.mvvm.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:EventBus通信注解，标注使用
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscribe {

}
