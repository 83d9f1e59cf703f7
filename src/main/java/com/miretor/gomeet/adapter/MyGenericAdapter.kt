/*
 * Adapts a list known only by its item count: an IMyGenericListener creates each row's ViewBinding
 * and fills it for a given position.
 */
package com.miretor.gomeet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.miretor.gomeet.my_interface.IMyGenericListener

class MyGenericAdapter(
    private var size: Int,
    private var myGenericListener: IMyGenericListener
) :
    RecyclerView.Adapter<MyGenericAdapter.MyHolder>() {
    inner class MyHolder(viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        var itemBinding: ViewBinding = viewBinding
    }

    //刷新数据方法
    fun upDate(size: Int) {
        // Changes only the count and redraws all rows.
        this.size = size
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // viewType is not passed on, so every row is created the same way.
        val binding: ViewBinding = myGenericListener.setViewBinding(parent)
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Receives the base ViewBinding type, so the listener must cast it to the binding it
        // created.
        myGenericListener.getViewBinding(holder.itemBinding, position)
    }
}
