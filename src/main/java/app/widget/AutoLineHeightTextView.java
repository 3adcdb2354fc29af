package app.widget;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Class definition for a {@link AppCompatTextView} that will generate it's line height from
 * the {@code android:textAppearance} attribute.
 *
 */
public final class AutoLineHeightTextView extends AppCompatTextView {

	public AutoLineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public final void setTextAppearance(Context context, int resid) {
		// The base appearance is applied first; the line height taken from it then overrides
		// whatever the base set.
		super.setTextAppearance(context, resid);
		// Boolean theme attribute that enables taking the line height from the text appearance
		if (MaterialAttributes.resolveBoolean(context, 2130969777, true)) {
			TypedArray style = context.getTheme().obtainStyledAttributes(resid, R.styleable.MaterialTextAppearance);
			// Index 1 is tried before index 2; the first one giving a non-negative size wins.
			int lineHeight = resolveDimensionPixelSize(getContext(), style, 1, 2);
			// The style is recycled right after reading, since the size is already held in lineHeight.
			style.recycle();
			// A negative result means neither index gave a dimension, and the current line height
			// is left as it is.
			if (lineHeight >= 0) {
				setLineHeight(lineHeight);
			}
		}
	}
	/**
	 * Attempts to obtain a dimensionPixelSize from an array of indexes to a TypedArray.
	 * If it was found that the attribute was of type TYPE_ATTRIBUTE, the value will be
	 * treated as attribute in the current theme.
	 * 
	 * @param context Context to get the theme from.
	 * @param array TypedArray to get the dimensionPixelSize from.
	 * @param indexes Int array of indexes that specify values of interest.
	 * @return First dimensionPixelSize found. <code>-1</code> if the array didn't contain any values.
	 */
	public static int resolveDimensionPixelSize(Context context, TypedArray array, int... indexes) {
		int dimension = -1;
		// Stops at the first index that yields a size of zero or more. An empty index list returns
		// -1.
		for (int i = 0; i < indexes.length && dimension < 0; i++) {
			int value = indexes[i];
			TypedValue type = new TypedValue();
			// A theme attribute reference is looked up in the current theme; the temporary array
			// is recycled before the next step.
			if (array.getValue(value, type) && type.type == TypedValue.TYPE_ATTRIBUTE) {
				TypedArray tempStyle = context.getTheme().obtainStyledAttributes(new int[] { type.data });
				dimension = tempStyle.getDimensionPixelSize(0, -1);
				tempStyle.recycle();
			} else {
				dimension = array.getDimensionPixelSize(value, -1);
			}
		}
		return dimension;
	}
}
