package com.dorrotro.android.asmsdk_uaf;

public final class R$string {

	public static final int nnl_asmsdk_uaf_setup_domain = 2132020119;
	public static final int nnl_asmsdk_uaf_sign_in_domain = 2132020120;
	public static final int nnl_asmsdk_uaf_transact_domain = 2132020122;

	private R$string() {
	}
}
