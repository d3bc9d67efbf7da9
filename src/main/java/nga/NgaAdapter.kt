/*
 * Shows NGAEntity items through ListAdapter's diffing, which matches rows by id and redraws them
 * when the entities are unequal. Each row is inflated from item_nga with data binding, and a click
 * passes that row's item to the listener.
 */
package nga

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.NgaItemBindingBase
import androidx.databinding.DataBindingUtil
import com.soldedor.egov.data.model.NGAEntity
import egov.app.R

/** The national government agencies, one card each (name, description); a tap hands the agency on. */
class NgaAdapter(private val listener: ItemClickListener) :
    ListAdapter<NGAEntity, NgaAdapter.ViewHolder>(object : DiffUtil.ItemCallback<NGAEntity>() {
        override fun areItemsTheSame(oldItem: NGAEntity, newItem: NGAEntity) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NGAEntity, newItem: NGAEntity) = oldItem == newItem
    }) {

    interface ItemClickListener {
        fun onItemClick(item: NGAEntity)
    }

    class ViewHolder(val binding: NgaItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    // attachToParent is false because RecyclerView adds the row view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_nga, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setEntity(item)
        holder.binding.titleView.text = item.name
        holder.binding.subtitleView.text = item.description
        /**
         * The listener captures this position's item, so a recycled holder gets a new listener for
         * its new item.
         */
        holder.binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}
