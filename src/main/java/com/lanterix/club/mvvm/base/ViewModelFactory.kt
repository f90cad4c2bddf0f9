/*
 * Holds one lazily created NewInstanceFactory, built on the first getInstance call and returned on
 * every later one; it creates view models through their no-argument constructors.
 */
package com.lanterix.club.mvvm.base

import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    companion object{
        private var instance:ViewModelFactory?=null
        fun getInstance():ViewModelFactory?{
            if (instance == null) {
                setInstance(ViewModelFactory())
            }
            return instance
        }
        private fun setInstance(ins:ViewModelFactory?){
            instance=ins
        }
    }
}
