/*
 * Immutable start and end time strings with a status flag; Serializable lets Java serialization
 * write it whole.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class OpeningTime(
    val end_time: String,//23:00
    val start_time: String,//07:00
    val status: Boolean,//是否开启营业时间 true:开启 false:关闭
    val title: String//星期
) : Serializable
