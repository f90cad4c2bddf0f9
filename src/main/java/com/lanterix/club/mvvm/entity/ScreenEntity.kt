/*
 * Pairs a name with a mutable open flag; being a plain class, it uses identity equality.
 */
package com.lanterix.club.mvvm.entity

class ScreenEntity(var name: String, var isOpen: Boolean) {}
