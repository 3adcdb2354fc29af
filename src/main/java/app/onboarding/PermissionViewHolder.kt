/*
 * Holds the views of one permission row. It looks up the name and description TextViews once, when
 * constructed, so binding only has to set their text. toString appends the quoted description
 * text.
 */
package app.onboarding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.sollero.pobya.R

class PermissionViewHolder : RecyclerView.ViewHolder {
    val nameView: TextView
    val descriptionView: TextView

    constructor(view: View) : super(view) {
        this.nameView = view.findViewById<View>(R.id.tvPermissionName) as TextView
        this.descriptionView = view.findViewById<View>(R.id.tvPermissionDescription) as TextView
    }

    override fun toString(): String {
        return "${super.toString()} '${this.descriptionView.text}'"
    }
}
