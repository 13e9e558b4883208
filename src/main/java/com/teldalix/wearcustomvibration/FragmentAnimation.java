/*
 * Selects the transition for MobileActivity.replaceFragment: zoom for OPEN_SETTING, slide
 * otherwise.
 */
package com.teldalix.wearcustomvibration;

public enum FragmentAnimation {
	OPEN_SETTING,
	OPEN_DETAIL
}
