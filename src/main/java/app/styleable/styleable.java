/*
 * Holds five fixed int arrays as public static constants. The class is abstract and has no other
 * members, so it only groups them. The array references are final, but their contents can still be
 * changed.
 */
package app.styleable;

public abstract class styleable {
	public static final int[] ColorStateListItem = {
			16843173, 16843551, 16844359, 2130968627, 2130969229
	};
	public static final int[] FontFamily = {
			2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
			2130969116
	};
	public static final int[] FontFamilyFont = {
			16844082, 16844083, 16844095, 16844143, 16844144, 2130969107, 2130969117, 2130969118,
			2130969119, 2130969910
	};
	public static final int[] GradientColor = {
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051
	};
	public static final int[] GradientColorItem = {
			16843173, 16844052
	};
}
