package com.draterex.fruitcrush;

/**
 * Generated resource id holder.
 */
public final class R$dimen {
	
    public static final int activity_horizontal_margin = 0x7f030000;
    public static final int activity_vertical_margin = 0x7f030001;
	
}
