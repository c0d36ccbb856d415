package com.draterex.fruitcrush;

/**
 * Generated resource id holder.
 */
public final class R$style {
	
    /* Base application theme. */
    public static final int AppBaseTheme = 0x7f050000;
	
    /* Application theme. */
    public static final int AppTheme = 0x7f050001;
	
}
