/*
 * Wraps one mutable name, and as a plain class it compares by identity.
 */
package com.lanterix.club.mvvm.ui.im.bean

class SurveyDialogEntity (var name :String)
