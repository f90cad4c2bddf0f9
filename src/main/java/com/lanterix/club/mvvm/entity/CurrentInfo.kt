/*
 * Holds an opening flag with start and end strings, and is Serializable so it can go through Java
 * serialization.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

data class CurrentInfo(val is_opening: Boolean, val start: String, val end: String): Serializable
