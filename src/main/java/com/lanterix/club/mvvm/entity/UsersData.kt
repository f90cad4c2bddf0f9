/*
 * Groups circles, threads and a page of users into one result.
 */
package com.lanterix.club.mvvm.entity

data class UsersData(
    val circles: Circles,
    val threads: ThreadEntity,
    val users: Users2
)
