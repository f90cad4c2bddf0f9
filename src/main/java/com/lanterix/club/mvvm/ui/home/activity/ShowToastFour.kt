/*
 * Ignores its string argument and shows the shared success toast.
 */
package com.lanterix.club.mvvm.ui.home.activity

import com.lanterix.club.R
import com.lanterix.club.utils.ToastUtil

internal val ShowToastFour: (String) -> Unit = {
    ToastUtil.show(R.string.success)
}
