package com.dorrotro.android.client.asm.keyguard;

/**
 * Resource ID used by KgAuthDescriptor.getIcon. It must match the app's generated resources.
 */
public final class R$drawable
{
	public static final int nnl_kg_launcher_icon;

	static
	{
		nnl_kg_launcher_icon = 2131231957;
	}

	private R$drawable()
	{
	}
}
