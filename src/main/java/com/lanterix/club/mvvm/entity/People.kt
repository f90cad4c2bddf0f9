package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * A person a popup hands back to its listener; PopupActionDispatcher only passes it on.
 */
class People : Serializable
