/*
 * Keeps a file string with its width and height; Serializable for Java serialization.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

class SaveFile(
    var file: String,
    var width: Int,
    var height: Int
) : Serializable {

}
