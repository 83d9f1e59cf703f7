/*
 * Contract to create a ViewBinding inside a parent, then populate one for a position.
 */
package com.miretor.gomeet.my_interface

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface IMyGenericListener {

    fun setViewBinding(parent: ViewGroup): ViewBinding

    fun getViewBinding(viewBinding: ViewBinding, position: Int)

}
