package com.draterex.fruitcrush;

/**
 * Generated resource id holder.
 */
public final class R$integer {
	
    public static final int google_play_services_version = 0x7f060000;
	
}
