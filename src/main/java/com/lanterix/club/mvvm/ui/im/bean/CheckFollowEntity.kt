/*
 * Carries one flag that tells whether a follow relationship exists.
 */
package com.lanterix.club.mvvm.ui.im.bean

data class CheckFollowEntity(
    val is_follow: Boolean
)
