/*
 * Words passed into JavaScript calls; toString wraps each in double quotes, so FILL prints as
 * "fill" with the quotes included.
 */
package com.meltetec.android.mcm.ui.neapolitan;

public enum JSParam {
	UP("up"),
	DOWN("down"),
	FILL("fill"),
	TILE("tile"),
	FIT("fit"),
	MOBILE("mobile"),
	DESKTOP("desktop");

	private String param;

	@Override
	public String toString() {
		return "\"" + param + "\"";
	}

	JSParam(String param) {
		this.param = param;
	}
}
