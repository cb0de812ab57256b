/*
 * Plain RecyclerView adapter over a fixed list of Privilege items. onCreateViewHolder inflates
 * item_pro_introduction, and onBindViewHolder passes the item at that position to the holder,
 * which writes its name and description into the row. The list is used exactly as passed in, and
 * the adapter offers no way to change it, so its item count stays the same for the adapter's
 * lifetime.
 */
package com.zendeza.progress.ui.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zendeza.progress.R
import com.zendeza.progress.bean.Privilege

class PrivilegePageAdapter(
    private val privileges: List<Privilege>
) : RecyclerView.Adapter<PrivilegePageAdapter.PrivilegeViewHolder>() {

    inner class PrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPrivilegeImage: ImageView = itemView.findViewById(R.id.ivPrivilegeImage)
        private val tvPrivilegeName: TextView = itemView.findViewById(R.id.tvPrivilegeName)
        private val tvPrivilegeDescription: TextView = itemView.findViewById(R.id.tvPrivilegeDescription)

        fun bind(privilege: Privilege) {
            // 设置特权名称和描述
            tvPrivilegeName.text = privilege.name
            tvPrivilegeDescription.text = privilege.description
        }
    }

    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        holder.bind(privileges[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pro_introduction, parent, false)
        return PrivilegeViewHolder(view)
    }
}
