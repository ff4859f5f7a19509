/*
 * Renders a nested navigation menu in a RecyclerView. Each row shows a bulleted title, bold when
 * the item has children, and is indented by its level. A row with children hosts another
 * NavigationMenuAdapter for those children at level + 1, with no divider, and tapping it expands
 * the submenu. Tapping a leaf calls onSelected, which is passed down, so a selection at any depth
 * reaches the same callback.
 */
package navigation

import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowMenuItemParentBinding
import units.Dp
import hu.hd.awmn.R
import hu.hd.awmn.service.api.api.response.NavigationMenuItemResponse

class NavigationMenuAdapter(
    items: List<NavigationMenuItemResponse>,
    private val level: Int = 1,
    private val addDivider: Boolean = true,
    private val onSelected: (NavigationMenuItemResponse) -> Unit
) : RecyclerView.Adapter<NavigationMenuAdapter.ViewHolder>() {

    /**
     * Holds a copy of the caller's list; setItems replaces its contents.
     */
    private val items = ArrayList<NavigationMenuItemResponse>()

    init {
        setHasStableIds(true)
        // Passes false because no observer is attached during construction.
        setItems(items, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowMenuItemParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A divider is added only when the RecyclerView has no decorations, so reattaching does
        // not stack dividers.
        if (addDivider && recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        ShapeDrawable().apply {
                            intrinsicHeight = Dp.dpToPx(1)
                            paint.color = recyclerView.resources.getColor(R.color.colorWindowBackgroundDark)
                        }
                    )
                }
            )
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Derived from the item's hash code, so items with equal hash codes share an id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menuItem = items[position]
        // Both null and empty child lists are treated as leaves.
        val hasChildren = !menuItem.children.isNullOrEmpty()

        // update row content
        SpannableStringBuilder().apply {
            append("\u2022  ${menuItem.title}")
            // The span covers the whole text, bullet included.
            if (hasChildren) {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.let {
            holder.binding.itemText.setText(it, TextView.BufferType.SPANNABLE)
        }

        holder.binding.itemText.apply {
            // Left padding grows by 15 dp per level: level 1 gives 15 dp and level 3 gives 45 dp,
            // while the other paddings are kept.
            setPadding(
                level * Dp.dpToPx(15),
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }

        // set up submenu
        holder.binding.submenu.run {
            if (hasChildren) {
                // A new child adapter is built on every bind; the non-null assertion holds because
                // hasChildren was checked.
                adapter = NavigationMenuAdapter(menuItem.children!!, level.inc(), false, onSelected)
                visibility = View.VISIBLE
            } else {
                adapter = null
                visibility = View.GONE
            }
        }

        // Parent rows only expand and never call onSelected.
        holder.binding.itemText.setOnClickListener {
            if (hasChildren) holder.binding.submenuToggle.expand(true)
            else onSelected(menuItem)
        }

        // Runs on every bind so a recycled row doesn't keep the expanded state of its previous
        // item.
        holder.binding.submenuToggle.collapse(false)
    }

    /**
     * With updateList false the list is swapped without notifying, which suits the constructor.
     */
    fun setItems(items: List<NavigationMenuItemResponse>, updateList: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        if (updateList) notifyDataSetChanged()
    }

    class ViewHolder(val binding: RowMenuItemParentBinding) : RecyclerView.ViewHolder(binding.root)
}
