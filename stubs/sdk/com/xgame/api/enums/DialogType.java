package com.xgame.api.enums;

/**
 * Stand-in for the Imaginecn dialog SDK's dialog kinds (no Imaginecn server here).
 */
public enum DialogType {
    FIRSTSCREEN, EXITDIALOG, MOREAPPS
}
