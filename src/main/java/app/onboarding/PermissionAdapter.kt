/*
 * Shows a list of PermissionInfo in a RecyclerView. onCreateViewHolder inflates item_permission
 * into a PermissionViewHolder. onBindViewHolder fills that holder's two TextViews with the label
 * and description at the given position, uppercasing the first character of each. The item count
 * is the list size.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.database.entity.PermissionInfo
import ch.sollero.pobya.R
import java.util.Locale

class PermissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    override fun getItemCount(): Int {
        return this.permissions.size
    }

    constructor(permissions: MutableList<PermissionInfo>) {
        this.permissions = permissions
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns PermissionViewHolder.
        val adapterViewHolder: PermissionViewHolder = viewHolder as PermissionViewHolder
        val name = this.permissions[position].label
        // Uppercases only the first character, with Locale.ROOT so the result never depends on
        // device locale: "camera" becomes "Camera". Empty strings pass through, since name[0]
        // would throw.
        val nameText = if (name.length > 0) {
            name[0].toString().uppercase(Locale.ROOT) + name.substring(1)
        } else {
            name
        }
        adapterViewHolder.nameView.text = nameText

        val description = this.permissions[position].description
        // Same first-letter uppercasing as the label, e.g. "allows access" becomes "Allows
        // access", and an empty description is left as is.
        val descriptionText = if (description.length > 0) {
            description[0].toString().uppercase(Locale.ROOT) + description.substring(1)
        } else {
            description
        }
        adapterViewHolder.descriptionView.text = descriptionText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_permission, parent, false)
        return PermissionViewHolder(view)
    }

    /**
     * The constructor keeps the caller's list reference. Later edits to that list show up only
     * after the adapter is notified.
     */
    val permissions: MutableList<PermissionInfo>
}
