/*
 * Supplies walkthrough pages to a ViewPager. Each page inflates slides_layout and shows the icon,
 * heading and description for its position, taken from three parallel arrays. All four lateinit
 * fields must be set before the pager asks for pages, since getCount reads headings and
 * instantiateItem reads every one of them. Each page view is added to the container and returned
 * as its key object, which isViewFromObject matches by identity.
 */
package app.onboarding

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import ch.sollero.pobya.R
import ch.sollero.pobya.activity.WalkthroughActivity

class WalkthroughSliderAdapter : PagerAdapter() {
    lateinit var activity: WalkthroughActivity
    lateinit var headings: Array<String>
    lateinit var descriptions: Array<String>
    /**
     * Indexed in step with headings, as is descriptions. Each must be at least as long as
     * headings, or a page past its end throws.
     */
    lateinit var iconIds: IntArray

    override fun getCount(): Int {
        return headings.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as ConstraintLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

        val view: View = layoutInflater.inflate(R.layout.slides_layout, container, false)
        val imageView: ImageView = view.findViewById<ImageView>(R.id.iv_image_icon)
        val heading = view.findViewById<TextView>(R.id.tv_heading)
        val description = view.findViewById<TextView>(R.id.tv_description)

        Log.d("SliderAdapter", "instantiateItem called for position: $position")

        imageView.setImageResource(iconIds[position])
        imageView.visibility = View.VISIBLE
        imageView.contentDescription = headings[position]

        heading.text = headings[position]
        description.text = descriptions[position]

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view that instantiateItem added and returned for this page.
        container.removeView(`object` as ConstraintLayout)
    }
}
