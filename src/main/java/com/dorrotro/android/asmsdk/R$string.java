package com.dorrotro.android.asmsdk;

public final class R$string {
	public static final int nnl_asmsdk_select_user = 2132020116;

	private R$string() {
	}
}
