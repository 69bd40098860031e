package com.dorrotro.android.client.asm.keyguard;

/**
 * Resource IDs for KgAuthDescriptor's title and description and for KgActivity's prompts. They
 * must match the app's generated resources, or the wrong text is shown.
 */
public final class R$string
{
	public static final int nnl_kg_description;
	public static final int nnl_kg_title;
	
	public static final int nnl_asmsdk_uaf_auth_default_prompt;
	public static final int nnl_asmsdk_uaf_reg_default_prompt;
	public static final int nnl_asmsdk_uaf_trans_default_prompt;

	static
	{
		nnl_kg_description = 2132020150;
		nnl_kg_title = 2132020152;
		nnl_asmsdk_uaf_auth_default_prompt = 2132020117;
		nnl_asmsdk_uaf_reg_default_prompt = 2132020118;
		nnl_asmsdk_uaf_trans_default_prompt = 2132020121;
	}

	private R$string()
	{
	}
}
