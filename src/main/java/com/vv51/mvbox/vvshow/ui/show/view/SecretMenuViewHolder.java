/*
 * Caches a recycled secret menu row's name button in the row's tag.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.widget.Button;

class SecretMenuViewHolder {
	final SecretMenuAdapter owner;
	Button nameButton;

	SecretMenuViewHolder(SecretMenuAdapter ref) {
		owner = ref;
	}
}
