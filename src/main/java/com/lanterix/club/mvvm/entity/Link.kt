/*
 * Groups social and website link strings; Serializable so Java serialization can write it whole.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class Link(
    val Facebook:String,
    val Instagram:String,
    val TikTok:String,
    val Twitter:String,
    val website:String
):Serializable
