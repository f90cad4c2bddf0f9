/*
 * Serializable holder pairing an image string with mutable integer width and height.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

class ImgRatio(
    var img: String,
    var width:Int,
    var height:Int
) : Serializable {

}
