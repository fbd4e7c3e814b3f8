/*
 * Caches a recycled mic menu row's label view in the row's tag.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.widget.TextView;

class MicMenuViewHolder {
	final MicMenuAdapter owner;
	TextView label;

	MicMenuViewHolder(MicMenuAdapter ref) {
		owner = ref;
	}
}
