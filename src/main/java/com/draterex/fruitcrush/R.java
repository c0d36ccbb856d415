package com.draterex.fruitcrush;

public final class R {
}
