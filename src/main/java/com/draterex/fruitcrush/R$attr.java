package com.draterex.fruitcrush;

/**
 * Generated resource id holder.
 */
public final class R$attr {
}
