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

    /**
     * The list is kept by reference; changes to it show only after a notify call.
     */
    constructor(permissions: MutableList<PermissionInfo>) {
        this.permissions = permissions
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, _position: Int) {
        // Every holder here comes from onCreateViewHolder, so this cast holds.
        val adapterViewHolder: PermissionViewHolder = viewHolder as PermissionViewHolder
        val pName = this.permissions[_position].label
        // Uppercases only the first character, with Locale.ROOT so the result never depends on
        // device locale: "camera" becomes "Camera". Empty strings pass through, since pName[0]
        // would throw.
        val pNameT = if (pName.length > 0) {
            pName[0].toString().uppercase(Locale.ROOT) + pName.substring(1)
        } else {
            pName
        }
        adapterViewHolder.nameView.text = pNameT

        val pDesc = this.permissions[_position].description
        val pDescT = if (pDesc.length > 0) {
            pDesc[0].toString().uppercase(Locale.ROOT) + pDesc.substring(1)
        } else {
            pDesc
        }
        adapterViewHolder.descriptionView.text = pDescT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_permission, parent, false)
        return PermissionViewHolder(inflate)
    }

    val permissions: MutableList<PermissionInfo>
}
