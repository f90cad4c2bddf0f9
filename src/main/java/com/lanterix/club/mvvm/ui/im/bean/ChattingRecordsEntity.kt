package com.lanterix.club.mvvm.ui.im.bean

/**
 * One page of chat history from chat/talk/record, grouped by day. last_record_id is the cursor for
 * the next (older) page and is empty when nothing came back.
 */
data class ChattingRecordsEntity(
    val last_record_id: String,
    val list: List<ListBean>
) {
    /**
     * One day: its date text, the time of its oldest record (seconds) and its records.
     */
    data class ListBean(
        val show_date: String,
        val show_time: String,
        val record: List<RecordList>
    ) {
        /**
         * msg_type 1 is text (content), 2 a file (file.file_type 1 image, 2 video).
         */
        data class RecordList(
            val id: String,
            val record_id: String,
            val receiver_id: String,
            val user_id: String,
            val username: String,
            val avatar: String,
            val talk_type: Int,
            val msg_type: Int,
            val is_revoke: Int,
            val content: String,
            val file: FileBean,
            val show_time: String,
            val created_at: Long
        )
    }

    data class FileBean(
        val file_type: Int,
        val file_url: String,
        val file_name: String,
        val file_size: String
    )
}
