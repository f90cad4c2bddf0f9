/*
 * Plain holder for a post id with page number and two nullable totals, all assigned once in init.
 */
package com.lanterix.club.mvvm.ui.im.bean.comment

class MoreEntity(pageNum: Int, totalNum: Int?, zTotalNum: Int?, post_id: String){
    var post_id:String
    var pageNum:Int
    var totalNum:Int?
    var zTotalNum:Int?
    init {
        this.pageNum = pageNum;
        this.totalNum = totalNum;
        this.zTotalNum = zTotalNum;
        this.post_id = post_id;
    }
}
