package com.lanterix.club.mvvm.base

/**
 * The loading states a [BaseViewModel] publishes through uiState; collectUiState in the base
 * activity and fragment shows or hides the loading dialog from them.
 */
sealed class LoadState {
    object LoadDefault : LoadState()
    object Loading : LoadState()
    object LoadEnd : LoadState()
    object LoadError : LoadState()
    object LoadComplete : LoadState()
}
